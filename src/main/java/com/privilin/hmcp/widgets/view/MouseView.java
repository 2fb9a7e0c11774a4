/*
 * Shows a cursor image whose style is picked by setMouseStyle: NORMAL clears the image, while
 * WORKING and BUSY each show a looping 14-frame animation at 50 ms per frame, a 700 ms cycle. Both
 * animations are built once per view in init, from ResourceManager's resources when it has them
 * and from the context's resources otherwise. setMouseStyle maps the style to a private code,
 * getAnimDrawable turns that code into the prebuilt drawable, and setResId installs and starts it.
 * stop() halts whichever animation is installed and removes the image.
 */
package com.privilin.hmcp.widgets.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privilin.hmcp.R;
import com.privilin.hmcp.business.ResourceManager;

public class MouseView extends ImageView {

    /**
     * Frames in playback order; init adds each one with WORKING_DURATION.
     */
    public static final int[] WORKING_FRAMES = {R.drawable.hm_working_frame_01, R.drawable.hm_working_frame_02, R.drawable.hm_working_frame_03,
            R.drawable.hm_working_frame_04, R.drawable.hm_working_frame_05, R.drawable.hm_working_frame_06,
            R.drawable.hm_working_frame_07, R.drawable.hm_working_frame_08, R.drawable.hm_working_frame_09,
            R.drawable.hm_working_frame_10, R.drawable.hm_working_frame_11, R.drawable.hm_working_frame_12,
            R.drawable.hm_working_frame_13, R.drawable.hm_working_frame_14};

    public static final int[] BUSY_FRAMES = {R.drawable.hm_busy_frame_01, R.drawable.hm_busy_frame_02, R.drawable.hm_busy_frame_03,
            R.drawable.hm_busy_frame_04, R.drawable.hm_busy_frame_05, R.drawable.hm_busy_frame_06,
            R.drawable.hm_busy_frame_07, R.drawable.hm_busy_frame_08, R.drawable.hm_busy_frame_09,
            R.drawable.hm_busy_frame_10, R.drawable.hm_busy_frame_11, R.drawable.hm_busy_frame_12,
            R.drawable.hm_busy_frame_13, R.drawable.hm_busy_frame_14};

    public enum MouseStyle {  //鼠标样式
        NORMAL,              //正常
        WORKING,              //工作中
        BUSY,            //忙碌
    }

    /**
     * Private codes linking a style to its prebuilt drawable; any other code maps to null.
     */
    private static final int WORKING_RES = 1;
    private static final int BUSY_RES = 2;

    /**
     * Milliseconds each frame stays on screen.
     */
    private static final int WORKING_DURATION = 50;
    private static final int BUSY_DURATION = 50;

    /**
     * Starts as NORMAL, so setMouseStyle(NORMAL) on a new view returns without changing anything.
     */
    private MouseStyle currentStyle = MouseStyle.NORMAL;

    public MouseView(Context context) {
        super(context);
        init();
    }

    public MouseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MouseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private AnimationDrawable workingAnim;
    private AnimationDrawable busyAnim;

    private AnimationDrawable getAnimDrawable(int resId) {
        switch (resId) {
            case WORKING_RES:
                return workingAnim;
            case BUSY_RES:
                return busyAnim;
            default:
                return null;
        }
    }

    /**
     * Called again for every frame in init, so each frame comes from ResourceManager's resources
     * when it has them and from the context otherwise.
     */
    private Resources getResourcesObj() {
        if (ResourceManager.getInstance() != null && ResourceManager.getInstance().getResources() != null) {   //优先使用ResourceManager的资源
            return ResourceManager.getInstance().getResources();
        } else {
            return getContext().getResources();
        }
    }

    private void init() {
        workingAnim = new AnimationDrawable();
        for (int i : WORKING_FRAMES) {
            workingAnim.addFrame(getResourcesObj().getDrawable(i), WORKING_DURATION);
        }
        // Loops until stop() halts it.
        workingAnim.setOneShot(false);

        busyAnim = new AnimationDrawable();
        for (int i : BUSY_FRAMES) {
            busyAnim.addFrame(getResourcesObj().getDrawable(i), BUSY_DURATION);
        }
        busyAnim.setOneShot(false);
    }

    /**
     * An unknown code, for which getAnimDrawable returns null, leaves the current image alone.
     */
    private void setResId(int mouseResId) {
        AnimationDrawable anim = getAnimDrawable(mouseResId);
        if (anim == null) {
            return;
        }
        setImageDrawable(anim);
        anim.start();
    }

    /**
     * Stops the current drawable only if it is an AnimationDrawable, then clears the image either
     * way.
     */
    private void stop() {
        Drawable current = getDrawable();
        if (current instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) current;
            animation.stop();
        }
        setImageDrawable(null);
    }

    public MouseStyle getMouseStyle() {
        return currentStyle;
    }

    /**
     * These overrides only call super; visibility and screen changes do not start or stop the
     * animation here.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    public void setMouseStyle(MouseStyle style) {
        // Null or unchanged styles return early, so repeating WORKING does not restart its
        // animation.
        if (style == null || currentStyle == style) {
            return;
        }
        currentStyle = style;
        // The -1 is never passed on, since every enum case sets a code or returns.
        int res = -1;
        switch (style) {
            case NORMAL:
                stop();
                return;
            case WORKING:
                res = WORKING_RES;
                break;
            case BUSY:
                res = BUSY_RES;
                break;
        }
        setResId(res);
    }
}
