/*
 * Loads a two-entry pad layout from JSON into the shared HmVirtualDeviceManager, turns it into
 * views, and drives the stick view with a press and a drag. A listener captures the stick's last
 * report for the assertions. The container size must be set before the layout is loaded and
 * converted.
 */
package com.privilin.hmcp.virtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.privilin.hmcp.virtual.bean.HmVirtualLayoutBean;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.listeners.HmVirtualViewListener;
import com.privilin.hmcp.virtual.views.HmBaseVirtualView;
import com.privilin.hmcp.virtual.views.HmVirtualBtn;
import com.privilin.hmcp.virtual.views.HmVirtualHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A pad layout from the service becomes its key views, and the stick reports where it is pushed. */
@RunWith(RobolectricTestRunner.class)
public class HmVirtualDeviceManagerTest {
    /**
     * Two "xbox" entries in this order: one with kT 1, which the test expects to become an
     * HmVirtualBtn, and one with kT 4, which it expects to become an HmVirtualHandle.
     */
    private static final String LAYOUT = "{\"xbox\":["
            + "{\"uuid\":\"a\",\"n\":\"A\",\"kT\":1,\"s\":1.0,\"ks\":[{\"k\":\"A\",\"c\":96}],\"p\":{\"x\":0.8,\"y\":0.6,\"w\":100,\"h\":100}},"
            + "{\"uuid\":\"l\",\"n\":\"LS\",\"kT\":4,\"s\":1.0,\"ks\":[{\"k\":\"LS\",\"c\":106}],\"p\":{\"x\":0.1,\"y\":0.5,\"w\":200,\"h\":200}}"
            + "],\"config\":{\"xbox_alpha\":1.0}}";

    /**
     * Last rocker report: index 0 holds rockerType, 1 holds eventX and 2 holds eventY. It is
     * written by the listener during onTouchEvent and read by the assertions.
     */
    private final float[] stick = new float[3];

    /**
     * Only the rocker callback records anything. The button, mouse, click, edit, move and checkbox
     * callbacks are deliberately empty.
     */
    private final HmVirtualViewListener listener = new HmVirtualViewListener() {
        @Override
        public void onBtnTouchEvent(int action, List<HmVirtualViewBean.KeysDTO> keys, int longPressFlag, int doubleFlag) {
        }

        @Override
        public void onRockerTouchEvent(int action, List<HmVirtualViewBean.KeysDTO> keys, int keytype, int rockerType,
                                       int currentDirectionData, int preDirectionData, float eventX, float eventY) {
            stick[0] = rockerType;
            stick[1] = eventX;
            stick[2] = eventY;
        }

        @Override
        public void onMouseTouchEvent(int category, int key, int x, int y, int longPressFlag) {
        }

        @Override
        public void onClickListener(HmBaseVirtualView view) {
        }

        @Override
        public void onViewEdit() {
        }

        @Override
        public void onBtnMoveEvent(HmBaseVirtualView view) {
        }

        @Override
        public void onCheckBoxStateChanged(boolean isChecked, float aspectRatio) {
        }
    };

    @Test
    public void padLayoutBecomesKeysAndTheStickReportsItsPush() {
        Application app = RuntimeEnvironment.getApplication();
        // The manager is a singleton, so this size applies to the layout loaded and converted just
        // below.
        HmVirtualDeviceManager.get().updateContainerWH(1920, 1080);
        HmVirtualLayoutBean layout = HmVirtualDeviceManager.get().loadingLayoutFromJson(LAYOUT, "game.pkg", app);
        // The views come back in the same order as the JSON entries, which the index-based
        // assertions below rely on.
        List<HmBaseVirtualView> views = HmVirtualDeviceManager.get().convertVirBean2View(layout.getXbox(), app, listener,
                HmVirtualDeviceManager.TYPE_STICK);
        assertEquals(2, views.size());
        assertTrue(views.get(0) instanceof HmVirtualBtn);
        assertTrue(views.get(1) instanceof HmVirtualHandle);

        HmBaseVirtualView handle = views.get(1);
        float cx = handle.getRect().exactCenterX();
        float cy = handle.getRect().exactCenterY();
        // Android's Rect.right is exclusive, so right - 1 is the last pixel inside the stick.
        // Dragging there from the centre is a full push to the right along the centre line.
        float right = handle.getRect().right - 1;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0);
        MotionEvent move = MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_MOVE, right, cy, 0);
        // DOWN must come first so that the MOVE is read as a drag starting at the centre.
        handle.onTouchEvent(down);
        handle.onTouchEvent(move);
        // A full right push is expected to report rockerType 4, with x within 0.05 of 1 and y
        // within 0.05 of 0.
        assertEquals(4f, stick[0], 0f);
        assertEquals(1f, stick[1], 0.05f);
        assertEquals(0f, stick[2], 0.05f);
    }
}
