/*
 * Shows an on-screen full keyboard over the game video and sends each tapped key to the video view
 * as a key press. The constructor sizes the key grid from the video view's current width and
 * height and wires the grid's listener to handleKey. show() hides whichever inner virtual keyboard
 * or stick the video view had active and remembers it, and dismiss() shows that control again, so
 * the two are meant to be paired. Tapping outside the panel closes the dialog.
 */
package com.privilin.hmcp.virtual.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.a3733.gamebox.ui.etc.CutoutModeUtils;
import com.privilin.hmcp.R;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.utils.DialogUtils;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirFullKeyBoardInfoBean;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.views.HmVirFullKeyBoardLayout;
import com.privilin.hmcp.widgets.AbsIjkVideoView;
import com.privilin.hmcp.widgets.beans.VirtualOperateType;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class HmVirInputKBDialog extends Dialog {
    private final String TAG = getClass().getSimpleName();
    private VirtualOperateType operateType = VirtualOperateType.NONE;
    private AbsIjkVideoView rtcVideoView;
    private HmVirFullKeyBoardLayout fullKeyboardLayout;


    /**
     * The video view must already be laid out, because all sizes are fractions of its current
     * width and height; a zero size gives a zero-size keyboard.
     */
    public HmVirInputKBDialog(@NonNull Context context, AbsIjkVideoView baseRtcVideoView) {
        super(context, R.style.privilin_hmcp_virtual_dialog);
        rtcVideoView = baseRtcVideoView;
        Activity activity = HmVirtualDeviceUtils.getActivityFromContext(context);
        if (activity != null) {
            //设置dialog沉浸模式
            int visibilityForDecorView = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                int mode = activity.getWindow().getAttributes().layoutInDisplayCutoutMode;
                WindowManager.LayoutParams params = getWindow().getAttributes();
                CutoutModeUtils.setLayoutInDisplayCutoutMode(params, mode);
                getWindow().setAttributes(params);
            }
            getWindow().getDecorView().setSystemUiVisibility(visibilityForDecorView);
        }

        View root = LayoutInflater.from(context).inflate(R.layout.hm_dialog_fullkeyboard, null, false);

        View secondRoot = root.findViewById(R.id.secondRoot);
        FrameLayout.LayoutParams secondParams = (FrameLayout.LayoutParams) secondRoot.getLayoutParams();
        secondParams.height = (int) (baseRtcVideoView.getHeight() * 0.73066664f);
        secondRoot.setLayoutParams(secondParams);
        // This listener only consumes taps on the panel so they do not reach root, whose listener
        // closes the dialog.
        secondRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Key width scales with the video width, while key height and the gap scale with its
        // height.
        int nowKeyWidth = (int) (rtcVideoView.getWidth() * 0.059970014f);
        int nowKeyHeight = (int) (rtcVideoView.getHeight() * 0.09066667f);
        int childInterval = (int) (rtcVideoView.getHeight() * 0.010666667f);

        fullKeyboardLayout = root.findViewById(R.id.fullKeyboardLayout);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fullKeyboardLayout.getLayoutParams();
        //14个水平间隔 15个按键
        int nowWidth = nowKeyWidth * 15;
        int realWidth = rtcVideoView.getWidth();
        int overWidth = realWidth - nowWidth;
        int hSpaceCount = 14;
        // Fifteen keys plus fourteen gaps must fit the video width. If the gaps do not fit, the
        // gap shrinks to the leftover width divided by 14, using integer division. For example,
        // width 1000 and height 900 give keys 59 wide, 885 used and 115 left; the gap of 9 shrinks
        // to 8, and the panel becomes 997 wide and 81 × 6 + 5 × 8 = 526 high.
        if (overWidth < hSpaceCount * childInterval) {
            childInterval = (int) ((overWidth / hSpaceCount) * 1f);
        }
        lp.width = nowWidth + hSpaceCount * childInterval;
        //5个垂直间隔 6行按键
        lp.height = nowKeyHeight * 6 + 5 * childInterval;
        fullKeyboardLayout.setLayoutParams(lp);
        // The grid receives the same key and gap sizes that set its own bounds.
        fullKeyboardLayout.setChildParams(nowKeyWidth, nowKeyHeight, childInterval);
        CountlyUtil.recordEvent("12702", "HmVirInputKBDialog:container width:" + rtcVideoView.getWidth() +
                ",container height:" + rtcVideoView.getHeight() + ",childInterval:" + childInterval);
        fullKeyboardLayout.setListener(new HmVirFullKeyBoardLayout.FullKBClickListener() {
            @Override
            public void onClick(View view, HmVirFullKeyBoardInfoBean bean) {
                // Beans without keys are ignored. Otherwise every key code is sent in order, so a
                // key with several codes produces several presses.
                if (bean.getKeys() == null) {
                    return;
                }
                LogUtils.d(TAG, "keys = " + bean.getKeys().toString());
                for (HmVirtualViewBean.KeysDTO key : bean.getKeys()) {
                    handleKey(baseRtcVideoView, key.getCode());
                }
            }
        });

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        setContentView(root);
    }

    /**
     * Nothing is sent if there is no view or the view rejects input. Code 20 is not sent as a
     * press; instead it syncs caps lock to the keyboard layout's static IS_UPPER flag. Any other
     * code is sent as a key down, and the matching key up follows 16 ms later on the view's queue.
     */
    private void handleKey(AbsIjkVideoView view, int code) {
        if (view == null) {
            LogUtils.e(TAG, "sendKeyError:view is null");
            return;
        }
        if (!view.isAllowInput()) {
            LogUtils.i(TAG, "not allow handle vir full keyboard event");
            return;
        }
        if (code == 20) {
            view.syncCapLock(HmVirFullKeyBoardLayout.IS_UPPER);
        } else {
            view.sendKeyCodeDown(GSSDK.OneInputOPData.InputOP.forNumber(code));
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.sendKeyCodeUp(GSSDK.OneInputOPData.InputOP.forNumber(code));
                }
            }, 16l);
        }
    }


    /**
     * If the window fails to show, the method returns before touching the inner controls, so they
     * stay visible and operateType keeps its earlier value.
     */
    @Override
    public void show() {
        if (!DialogUtils.isContextValid(getContext())) {
            return;
        }
        try {
            super.show();
            LogUtils.d(TAG, "screen  = " + HmVirtualDeviceManager.rawRootPoint.toString());
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            lp.width = HmVirtualDeviceManager.rawRootPoint.x;
            lp.height = HmVirtualDeviceManager.rawRootPoint.y;
            this.getWindow().setAttributes(lp);
        } catch (WindowManager.BadTokenException e) {
            LogUtils.e(TAG, "BadTokenException when showing dialog: " + e.getMessage());
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }
        // The active type is stored so that dismiss can bring back the same control.
        if (rtcVideoView != null) {
            operateType = rtcVideoView.getOperateType();
            if (operateType == VirtualOperateType.VIRTUAL_KEYBOARD) {
                rtcVideoView.showVirtualKeyboardInner(false);
            } else if (operateType == VirtualOperateType.VIRTUAL_STICK_XBOX) {
                rtcVideoView.showVirtualStickInner(false);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Any stored type other than NONE and the keyboard restores the stick.
        if (rtcVideoView != null && operateType != VirtualOperateType.NONE) {
            if (operateType == VirtualOperateType.VIRTUAL_KEYBOARD) {
                rtcVideoView.showVirtualKeyboardInner(true);
            } else {
                rtcVideoView.showVirtualStickInner(true);
            }
        }
    }

    /**
     * Re-lays out the key grid, and does nothing before the constructor has found it.
     */
    public void updateKeyboardLayout() {
        if (fullKeyboardLayout != null) {
            fullKeyboardLayout.updateLayout();
        }
    }
}
