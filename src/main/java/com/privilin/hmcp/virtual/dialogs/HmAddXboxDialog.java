/*
 * Shows a picker of gamepad controls and turns a tap into a virtual-control description for the
 * listener given at construction. Every control view shares one click listener, which maps the
 * tapped view to a key name, code, key type and size and then calls createViewBean. In single mode
 * that builds an HmVirtualViewBean centered on the screen, hands it to the listener and closes the
 * dialog. In more-key mode it instead collects up to three keys in the inherited keyList and
 * redraws the slots, and the base class handles confirmation.
 */
package com.privilin.hmcp.virtual.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privilin.hmcp.R;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 虚拟输入控制器键盘
 */

public class HmAddXboxDialog extends HmBaseAddDialog {
    private final String TAG = getClass().getSimpleName();

    /**
     * keyList and isMoreKeyMode must be set before initMoreViews runs, because its clear, confirm
     * and delete handlers read them. The combination row is only made visible in more-key mode,
     * but its views are wired in both modes.
     */
    public HmAddXboxDialog(@NonNull Context context, boolean isMoreKeyMode, AddListener listener) {
        super(context, R.style.privilin_hmcp_virtual_dialog);
        mListener = listener;
        keyList = new ArrayList<>();
        this.isMoreKeyMode = isMoreKeyMode;
        View root = LayoutInflater.from(getContext()).inflate(R.layout.hm_dialog_add_xbox, null, false);
        // The lookups below go through the dialog itself, which only finds views once
        // setContentView has attached root.
        setContentView(root);
        TextView tvBack = root.findViewById(R.id.tvBack);
        tvBack.setText(" < 返回");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Back only closes the dialog; the listener is not called, so nothing is added.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if (isMoreKeyMode) {
            root.findViewById(R.id.llMoreBtn).setVisibility(View.VISIBLE);
        }
        initMoreViews(root);
        findViewById(R.id.imgDirection).setOnClickListener(clickListener);
        findViewById(R.id.imgRRocker).setOnClickListener(clickListener);
        findViewById(R.id.imgLRocker).setOnClickListener(clickListener);

        findViewById(R.id.imgA).setOnClickListener(clickListener);
        findViewById(R.id.imgB).setOnClickListener(clickListener);
        findViewById(R.id.imgX).setOnClickListener(clickListener);
        findViewById(R.id.imgY).setOnClickListener(clickListener);

        findViewById(R.id.imgLT).setOnClickListener(clickListener);
        findViewById(R.id.imgRT).setOnClickListener(clickListener);
        findViewById(R.id.imgLS).setOnClickListener(clickListener);
        findViewById(R.id.imgLB).setOnClickListener(clickListener);
        findViewById(R.id.imgRB).setOnClickListener(clickListener);
        findViewById(R.id.imgRS).setOnClickListener(clickListener);

        findViewById(R.id.imgSelect).setOnClickListener(clickListener);
        findViewById(R.id.imgStart).setOnClickListener(clickListener);
    }

    /**
     * In more-key mode the key only joins keyList, and type, w and h are ignored. Otherwise a new
     * bean at scale 1, sized w by h and centered at the relative point 0.5, 0.5, goes to the
     * listener. When not in more-key mode and there is no listener, nothing happens.
     */
    private void createViewBean(String key, int code, int type, int w, int h) {

        if (isMoreKeyMode) {
            // At most three keys are kept, because a fourth tap replaces the last slot instead of
            // growing the list. For example, A, B, X followed by Y gives A, B, Y.
            if (keyList.size() >= 3) {
                keyList.remove(2);
            }
            keyList.add(new HmVirtualViewBean.KeysDTO(key, code));
            refreshMoreKeyUI();
        } else if (mListener != null) {
            HmVirtualViewBean bean = new HmVirtualViewBean();
            bean.setScale(1f);
            HmVirtualViewBean.PositionDTO positionDTO = new HmVirtualViewBean.PositionDTO();
            positionDTO.setW(w);
            positionDTO.setH(h);
            positionDTO.setX(0.5);
            positionDTO.setY(0.5);
            bean.setPosition(positionDTO);

            List<HmVirtualViewBean.KeysDTO> keysDTOList = new ArrayList<>();
            HmVirtualViewBean.KeysDTO keysDTO = new HmVirtualViewBean.KeysDTO();
            // A direction pad ignores key and code and gets four keys: UP, DOWN, LEFT and RIGHT
            // with codes 1, 2, 4 and 8, one bit each. RIGHT is added by the shared add after this
            // branch.
            if (type == 3) {
                keysDTO.setKey("UP");
                keysDTO.setCode(1);
                keysDTOList.add(keysDTO);

                keysDTO = new HmVirtualViewBean.KeysDTO();
                keysDTO.setKey("DOWN");
                keysDTO.setCode(2);
                keysDTOList.add(keysDTO);

                keysDTO = new HmVirtualViewBean.KeysDTO();
                keysDTO.setKey("LEFT");
                keysDTO.setCode(4);
                keysDTOList.add(keysDTO);

                keysDTO = new HmVirtualViewBean.KeysDTO();
                keysDTO.setKey("RIGHT");
                keysDTO.setCode(8);
            } else {
                keysDTO.setKey(key);
                keysDTO.setCode(code);
            }
            keysDTOList.add(keysDTO);
            bean.setKeys(keysDTOList);
            bean.setKeyType(type);

            mListener.onAdd(bean);
            // The dialog closes only after the listener has received the bean.
            dismiss();
        }
    }

    /**
     * The defaults describe a plain key (type 1) of 108 by 108. The direction pad and right stick
     * override the size to 240 and the left stick to 380.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            String dd = "";
            int code = 0;
            int keyType = 1;//1键值设置、2复合键、3方向键、4左摇杆、5右摇杆
            int w = 108;
            int h = 108;
            if (v.getId() == R.id.imgDirection) {
                // The direction pad and both sticks cannot be part of a combination, so in
                // more-key mode they only show a toast and add nothing.
                if (isMoreKeyMode) {
                    showToast("此类型不支持组合键");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                keyType = 3;
                dd = "Direction";
                code = 1;
                w = h = 240;
            } else if (v.getId() == R.id.imgRRocker) {
                if (isMoreKeyMode) {
                    showToast("此类型不支持组合键");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                keyType = 5;
                dd = "RRocker";
                code = 1;
                w = h = 240;
            } else if (v.getId() == R.id.imgLRocker) {
                if (isMoreKeyMode) {
                    showToast("此类型不支持组合键");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                keyType = 4;
                dd = "LRocker";
                code = 1;
                w = h = 380;
            } else if (v.getId() == R.id.imgA) {
                dd = "A";
                code = 0x1000;
            } else if (v.getId() == R.id.imgB) {
                dd = "B";
                code = 0x2000;
            } else if (v.getId() == R.id.imgX) {
                dd = "X";
                code = 0x4000;
            } else if (v.getId() == R.id.imgY) {
                dd = "Y";
                code = 0x8000;
            } else if (v.getId() == R.id.imgLT) {
                dd = "LT";
                code = 0x401;
            } else if (v.getId() == R.id.imgRT) {
                dd = "RT";
                code = 0x402;
            } else if (v.getId() == R.id.imgLB) {
                dd = "LB";
                code = 0x100;
            } else if (v.getId() == R.id.imgRB) {
                dd = "RB";
                code = 0x200;
            } else if (v.getId() == R.id.imgLS) {
                dd = "LS";
                code = 0x40;
            } else if (v.getId() == R.id.imgRS) {
                dd = "RS";
                code = 0x80;
            } else if (v.getId() == R.id.imgStart) {
                dd = "START";
                code = 0x10;
            } else if (v.getId() == R.id.imgSelect) {
                dd = "SELECT";
                code = 0x20;
            }
            // A view not matched above leaves dd empty and the tap is ignored.
            if (TextUtils.isEmpty(dd)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            createViewBean(dd, code, keyType, w, h);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

}
