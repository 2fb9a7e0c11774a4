/*
 * Provides the shared base for the add-control pickers. It matches the host activity's immersive
 * and cutout settings, stretches the window to the stored root size on show, and runs a three-slot
 * combination-key editor. Subclasses fill keyList and isMoreKeyMode and then call initMoreViews
 * with their inflated root, after which the slot, clear and confirm views all work on that same
 * list. refreshMoreKeyUI redraws the slots after each change, and confirming wraps the list in a
 * composite bean for the listener.
 */
package com.privilin.hmcp.virtual.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.a3733.gamebox.ui.etc.CutoutModeUtils;
import com.privilin.hmcp.R;
import com.privilin.hmcp.utils.DialogUtils;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public abstract class HmBaseAddDialog extends Dialog {
    protected final String TAG = getClass().getSimpleName();

    /**
     * When the context resolves to an activity, its system UI visibility flags are copied onto the
     * dialog window, along with its display cutout mode on Android 9 and later. This makes the
     * dialog lay out like the activity.
     */
    public HmBaseAddDialog(Context context, int themeResId) {
        super(context, themeResId);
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
    }

    public interface AddListener {
        void onAdd(HmVirtualViewBean bean);
    }

    /**
     * Holds the selected combination keys in slot order. Subclasses must assign it before any
     * handler below runs, since every handler dereferences it.
     */
    protected List<HmVirtualViewBean.KeysDTO> keyList;
    protected boolean isMoreKeyMode;
    protected AddListener mListener;
    protected TextView tvSure;
    protected TextView tvClear;
    /**
     * These arrays hold one entry per slot, so the editor shows at most three keys, and index i in
     * each array belongs to slot i.
     */
    protected FrameLayout[] fls = new FrameLayout[3];
    protected TextView[] tvs = new TextView[3];
    protected ImageView[] ivs = new ImageView[3];

    /**
     * Returns quietly if the context can no longer show a dialog. The window size is set after
     * super.show(), to the stored root point in pixels. A bad window token or a missing window is
     * logged instead of crashing.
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
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a bean at scale 1, centered at the relative point 0.5, 0.5, with a fresh empty key
     * list that callers may append to.
     */
    public HmVirtualViewBean createNoKeyBean(int w, int h, int keyType) {
        HmVirtualViewBean bean = new HmVirtualViewBean();
        bean.setScale(1f);
        HmVirtualViewBean.PositionDTO positionDTO = new HmVirtualViewBean.PositionDTO();
        positionDTO.setW(w);
        positionDTO.setH(h);
        positionDTO.setX(0.5);
        positionDTO.setY(0.5);
        bean.setPosition(positionDTO);
        bean.setKeys(new ArrayList<HmVirtualViewBean.KeysDTO>());
        bean.setKeyType(keyType);//1键值设置、2复合键、3方向键、4左摇杆、5右摇杆

        return bean;
    }

    /**
     * Must run after setContentView, because tvSure and tvClear are found through the dialog while
     * the slots come from root. Each delete icon carries its slot index as its tag.
     */
    public void initMoreViews(View root) {
        tvSure = findViewById(R.id.tvSure);
        tvClear = findViewById(R.id.tvClear);

        fls[0] = root.findViewById(R.id.flMoreKey1);
        fls[1] = root.findViewById(R.id.flMoreKey2);
        fls[2] = root.findViewById(R.id.flMoreKey3);
        tvs[0] = root.findViewById(R.id.tvMoreKey1);
        tvs[1] = root.findViewById(R.id.tvMoreKey2);
        tvs[2] = root.findViewById(R.id.tvMoreKey3);
        ImageView imgDel1 = root.findViewById(R.id.imgMoreDel1);
        imgDel1.setOnClickListener(delClickListener);
        ivs[0] = imgDel1;
        imgDel1.setTag(0);
        ImageView imgDel2 = root.findViewById(R.id.imgMoreDel2);
        imgDel2.setOnClickListener(delClickListener);
        imgDel2.setTag(1);
        ivs[1] = imgDel2;
        ImageView imgDel3 = root.findViewById(R.id.imgMoreDel3);
        imgDel3.setOnClickListener(delClickListener);
        imgDel3.setTag(2);
        ivs[2] = imgDel3;

        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                keyList.clear();
                refreshMoreKeyUI();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mListener != null) {
                    // Confirm builds a composite bean (type 2) of 108 by 108 that holds every
                    // selected key in order, then closes. With no listener the dialog stays open.
                    HmVirtualViewBean bean = createNoKeyBean(108, 108, 2);
                    bean.getKeys().addAll(keyList);
                    mListener.onAdd(bean);
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private final View.OnClickListener delClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The tag is the slot index, so tapping a delete icon on an empty slot changes
            // nothing.
            int index = (int) v.getTag();
            if (index < keyList.size()) {
                keyList.remove(index);
                refreshMoreKeyUI();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * When hidden, Clear keeps its space while Confirm collapses. Slots are drawn from last to
     * first because showKeyUI highlights the next slot, which an ascending pass would let
     * hideKeyUI reset. With one key, slots 2 and 1 are cleared first, then slot 0 is shown and
     * slot 1 is marked as the next free one.
     */
    public void refreshMoreKeyUI() {
        if (keyList.size() >= 1) {
            tvSure.setVisibility(View.VISIBLE);
            tvClear.setVisibility(View.VISIBLE);
        } else {
            tvSure.setVisibility(View.GONE);
            tvClear.setVisibility(View.INVISIBLE);
        }
        for (int i = 2; i >= 0; i--) {
            if (i < keyList.size()) {
                showKeyUI(i);
            } else {
                hideKeyUI(i);
            }
        }
    }

    /**
     * Only the slot right after the last filled one gets the highlight, and no slot does when all
     * three are full.
     */
    public void showKeyUI(int index) {
        fls[index].setBackgroundResource(R.drawable.hm_vir_multiply_bg_off);
        tvs[index].setText(keyList.get(index).getKey());
        ivs[index].setVisibility(View.VISIBLE);
        if (index + 1 == keyList.size() && index != fls.length - 1) {
            fls[index + 1].setBackgroundResource(R.drawable.hm_vir_multiply_bg_on);
        }
    }

    public void hideKeyUI(int index) {
        fls[index].setBackgroundResource(R.drawable.hm_vir_multiply_bg_off);
        tvs[index].setText("");
        ivs[index].setVisibility(View.GONE);
        // With an empty list, slot 0 is the highlighted free slot.
        if (index == 0) {
            fls[index].setBackgroundResource(R.drawable.hm_vir_multiply_bg_on);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
