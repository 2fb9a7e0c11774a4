/*
 * Edit-mode control bar for virtual buttons: a vertical LinearLayout holding an inflated operation
 * panel with a small toggle strip below it. Panel buttons open add dialogs (keyboard or Xbox,
 * chosen by virtualBtnType) or confirmation dialogs whose callbacks pass exit, save, reset and
 * delete on to the OperateListener. selectVirtualView tracks the one button being edited: it moves
 * edit mode from the old button to the new one, fills the scale slider and name field from the new
 * button's bean, and shows the per-button controls. Slider and name edits then write straight back
 * to that button. The toggle slides the panel away by animating its top margin, consumeThisEvent
 * reports which touches land on visible controls, and reSet returns to the expanded, unselected
 * state.
 */
package com.privilin.hmcp.virtual.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.privilin.hmcp.R;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.dialogs.EnsureDialog;
import com.privilin.hmcp.virtual.dialogs.HmAddKeyboardDialog;
import com.privilin.hmcp.virtual.dialogs.HmAddXboxDialog;
import com.privilin.hmcp.virtual.dialogs.HmBaseAddDialog;
import com.privilin.hmcp.virtual.listeners.OperateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 虚拟按键编辑控制栏：添加、缩放、名称、删除等。
 */
public class HmVirtualOperatorView extends HmVirtualOperatorViewBase {

    /**
     * Panel buttons, all looked up in initViews; the click listener tells them apart by view id.
     */
    private TextView tvAddBtn,//添加按钮
            tvAddMoreBtn,//添加多个按钮
            tvExit,//退出编辑
            tvTip,
            tvDelete,
            tvReset,
            tvSave;
    private EditText editName;
    private View viewEdit;
    private RelativeLayout rlOperate;
    private ImageView imgChange;
    /**
     * Layout params of the panel inside this LinearLayout; the animation and reSet change their
     * topMargin to slide the panel.
     */
    private LinearLayout.LayoutParams rlOperateLayoutParams;
    /**
     * True after the toggle has slid the panel up out of view; consumeThisEvent then ignores the
     * panel's controls.
     */
    private boolean isCollapse;//展开还是收起控制框
    /**
     * Set while the slide animation runs so toggle clicks are ignored until it ends or is
     * cancelled.
     */
    private boolean animRunning;//动画播放
    private TextView tvSeekBar, tvSeekBarPercent;//seekBar说明，缩放百分比
    private SeekBar scaleSeekBar;//缩放seekBar
    private LinearLayout llBtnOperate;//删除、名称所在布局，用于隐藏
    private OperateListener mOperateListener;//回调监听
    /**
     * Button currently in edit mode, or null; slider, name, and delete all act on it.
     */
    private HmBaseVirtualView nowVirtualView;//当前选中的虚拟按键
    private final String TAG = this.getClass().getSimpleName();
    /**
     * firstViewList holds controls that are always shown while expanded; secondViewList holds
     * controls shown only when a button is selected. Both are used only for hit testing.
     */
    private List<View> firstViewList, secondViewList;
    private HmBaseAddDialog currentAddDialog;
    /**
     * 1 makes the add buttons open the keyboard dialog; any other value opens the Xbox dialog.
     */
    private int virtualBtnType;

    public HmVirtualOperatorView(Context context) {
        super(context);
        init();
    }

    public HmVirtualOperatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HmVirtualOperatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Maps scale to slider progress as scale*100-50, so 1.0 gives 50 and 2.0 gives 150; 0.3 would
     * give -20 and is clamped to 0 (50%).
     */
    private void changeUiByData(HmVirtualViewBean hmVirtualViewBean) {
        int curProgress = Math.max((int) (hmVirtualViewBean.getScale() * 100 - 50), 0);//大于0 ，至少50
        scaleSeekBar.setProgress(curProgress);
        //只有类型小于3的按键可编辑名称
        boolean canEdit = hmVirtualViewBean.getKeyType() < 3;
        if (canEdit) {
            editName.setVisibility(VISIBLE);
            viewEdit.setVisibility(VISIBLE);
            // Empty names clear the field explicitly so text from a previously selected button
            // does not remain.
            if (hmVirtualViewBean.getName().isEmpty()) {
                editName.setText("");
            } else {
                editName.setText(hmVirtualViewBean.getName());
            }
        } else {
            editName.setVisibility(GONE);
            viewEdit.setVisibility(GONE);
        }
    }

    /**
     * Converts dp to pixels with the display density from ResourceManager, e.g. 48dp at density 2
     * gives 96px.
     */
    private int dp2px(int dp) {
        DisplayMetrics displayMetrics = ResourceManager.getInstance().getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    /**
     * Builds a hit-test rectangle. Horizontally it adds this view's left; for children of
     * llBtnOperate it also adds that layout's left and top offsets.
     */
    private Rect getViewRect(View view) {
        if (view.getParent() == llBtnOperate) {
            return new Rect(getLeft() + view.getLeft() + llBtnOperate.getLeft(), view.getTop() + llBtnOperate.getTop(), getLeft() + view.getLeft() + view.getWidth() + llBtnOperate.getLeft(), llBtnOperate.getTop() + view.getTop() + view.getHeight());
        } else {
            return new Rect(getLeft() + view.getLeft(), view.getTop(), getLeft() + view.getLeft() + view.getWidth(), view.getTop() + view.getHeight());
        }
    }

    /**
     * 初始化监听
     */
    private void initListeners() {
        tvExit.setOnClickListener(onClickListener);
        tvAddBtn.setOnClickListener(onClickListener);
        tvReset.setOnClickListener(onClickListener);
        tvDelete.setOnClickListener(onClickListener);
        tvAddMoreBtn.setOnClickListener(onClickListener);
        tvSave.setOnClickListener(onClickListener);
        // Slider progress 0..150 stands for 50%..200%; the label updates for every change,
        // including setProgress calls from changeUiByData.
        scaleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags rescale the button, so filling the slider from a bean does not
                // write the scale back.
                if (null != nowVirtualView && fromUser) {//减少不必要调用
                    // Example: progress 100 gives (100+50)/100 = 1.5, i.e. 150%.
                    nowVirtualView.changeScale((progress + 50) * 1.f / 100);
                }
                tvSeekBarPercent.setText(progress + 50 + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        imgChange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prevents a second animation from starting with old margins while one is still
                // moving the panel.
                if (animRunning) {
                    return;
                }
                if (!isCollapse) {//当前为展开状态
                    // Slides the top margin from 0 to minus the panel height, so the panel moves
                    // fully above the bar and the toggle strip moves up with it; the icon then
                    // shows the expand arrow.
                    startAnim(0, -rlOperateHeight);
                    imgChange.setImageResource(R.mipmap.hm_vir_operate_down);
                    isCollapse = true;
                } else {
                    startAnim(-rlOperateHeight, 0);
                    imgChange.setImageResource(R.mipmap.hm_vir_operate_up);
                    isCollapse = false;
                }
            }
        });
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits with no selected button are ignored; changeUiByData's setText also reaches
                // this watcher and writes the same name back.
                if (null == nowVirtualView) {
                    return;
                }
                // Null or empty text is stored as an empty name.
                if (null != s && !s.toString().isEmpty()) {
                    nowVirtualView.changeName(s.toString());
                } else {
                    nowVirtualView.changeName("");
                }
            }
        });
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        // Inflated without attaching so it can be added first, putting the toggle strip below it
        // in this vertical layout.
        rlOperate = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.hm_virtual_operate, this, false);
        tvAddBtn = rlOperate.findViewById(R.id.tvAddBtn);//添加按钮
        tvAddMoreBtn = rlOperate.findViewById(R.id.tvAddMoreBtn);//添加多个按钮
        tvExit = rlOperate.findViewById(R.id.tvExit);
        tvSave = rlOperate.findViewById(R.id.tvSave);
        tvTip = rlOperate.findViewById(R.id.tvTip);
        editName = rlOperate.findViewById(R.id.editName);
        viewEdit = rlOperate.findViewById(R.id.viewEdit);
        tvDelete = rlOperate.findViewById(R.id.tvDelete);
        tvReset = rlOperate.findViewById(R.id.tvReset);
        tvSeekBar = rlOperate.findViewById(R.id.tvSeekBar);
        scaleSeekBar = rlOperate.findViewById(R.id.scaleSeekBar);
        llBtnOperate = rlOperate.findViewById(R.id.llBtnOperate);
        tvSeekBarPercent = rlOperate.findViewById(R.id.tvSeekBarPercent);
        addView(rlOperate);
        // Read after addView, when the params have been generated by this LinearLayout, so the
        // cast to LinearLayout.LayoutParams holds.
        rlOperateLayoutParams = (LinearLayout.LayoutParams) rlOperate.getLayoutParams();
        // Toggle strip is built in code: 48x12dp, semi-transparent black (alpha 0x88), with
        // padding that narrows the arrow icon.
        imgChange = new ImageView(getContext());
        imgChange.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams layoutParams = new LayoutParams(dp2px(48), dp2px(12));
        imgChange.setLayoutParams(layoutParams);
        imgChange.setBackgroundColor(Color.parseColor("#88000000"));
        imgChange.setPadding(dp2px(17), dp2px(3), dp2px(17), dp2px(3));
        imgChange.setImageResource(R.mipmap.hm_vir_operate_up);
        addView(imgChange);
        //屏蔽EditText长按事件
        editName.setLongClickable(false);
        editName.setTextIsSelectable(false);
        // Returning false from onCreateActionMode stops the copy/paste action mode from starting,
        // together with the long-click settings above.
        editName.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        // Order of these lists does not matter; consumeThisEvent only checks whether any rectangle
        // contains the touch.
        firstViewList.add(tvAddBtn);
        firstViewList.add(tvAddMoreBtn);
        firstViewList.add(tvSave);
        firstViewList.add(tvExit);
        firstViewList.add(tvReset);

        secondViewList.add(scaleSeekBar);
        secondViewList.add(editName);
        secondViewList.add(tvDelete);
    }

    /**
     * Shared click handler for all panel buttons; destructive or exiting actions go through an
     * EnsureDialog, and their work runs in the callback passed to it.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Context context = getContext();
            // Dialogs need a context, so the click is logged and dropped without one.
            if (null == context) {
                LogUtils.e(TAG, "top act null");
                return;
            }
            EnsureDialog ensureDialog;
            if (v.getId() == R.id.tvExit) {
                ensureDialog = new EnsureDialog(getContext(), "确定要退出编辑页面？", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the bar and clears selection and dialogs before telling the
                        // listener that editing ended.
                        setVisibility(GONE);
                        reSet();
                        if (null != mOperateListener) {
                            mOperateListener.onExit();
                        }
                    }
                });
                ensureDialog.show();

            } else if (v.getId() == R.id.tvAddBtn) {
                // Single-add variant: the dialog is created with false; the multi-add branch below
                // passes true.
                if (virtualBtnType == 1) {
                    currentAddDialog = new HmAddKeyboardDialog(HmVirtualOperatorView.this.getContext(), false, new HmBaseAddDialog.AddListener() {
                        @Override
                        public void onAdd(HmVirtualViewBean hmVirtualViewBean) {
                            if (mOperateListener != null) {
                                mOperateListener.onAdd(hmVirtualViewBean);
                            }
                        }
                    });
                } else {
                    currentAddDialog = new HmAddXboxDialog(HmVirtualOperatorView.this.getContext(), false, new HmBaseAddDialog.AddListener() {
                        @Override
                        public void onAdd(HmVirtualViewBean hmVirtualViewBean) {
                            if (mOperateListener != null) {
                                mOperateListener.onAdd(hmVirtualViewBean);
                            }
                        }
                    });
                }
                // Kept in currentAddDialog so reSet can dismiss it.
                currentAddDialog.show();
            } else if (v.getId() == R.id.tvSave) {
                ensureDialog = new EnsureDialog(getContext(), "保存当前方案并返回游戏？", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOperateListener != null) {
                            mOperateListener.onSave(true);
                            // Hiding and resetting happen only when a listener is set, after
                            // onSave(true) is delivered.
                            setVisibility(GONE);
                            reSet();
                        }
                    }
                });
                ensureDialog.show();
            } else if (v.getId() == R.id.tvReset) {
                ensureDialog = new EnsureDialog(getContext(), "确定要恢复默认方案？", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOperateListener != null) {
                            mOperateListener.onReset();
                            // Resets the bar after the listener restores the defaults, which also
                            // drops the current selection.
                            reSet();
                        }
                    }
                });
                ensureDialog.show();
            } else if (v.getId() == R.id.tvDelete) {
                ensureDialog = new EnsureDialog(getContext(), "确定删除此按钮吗？", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Needs both a listener and a selection; the deleted button is passed
                        // before reSet clears nowVirtualView.
                        if (null != mOperateListener && null != nowVirtualView) {
                            mOperateListener.onDelete(nowVirtualView);
                            reSet();
                        }
                    }
                });
                ensureDialog.show();
            } else if (v.getId() == R.id.tvAddMoreBtn) {//添加多个按钮
                if (virtualBtnType == 1) {
                    currentAddDialog = new HmAddKeyboardDialog(HmVirtualOperatorView.this.getContext(), true, hmVirtualViewBean -> {
                        if (mOperateListener != null) {
                            mOperateListener.onAdd(hmVirtualViewBean);
                        }
                    });
                } else {
                    currentAddDialog = new HmAddXboxDialog(HmVirtualOperatorView.this.getContext(), true, hmVirtualViewBean -> {
                        if (mOperateListener != null) {
                            mOperateListener.onAdd(hmVirtualViewBean);
                        }
                    });
                }
                currentAddDialog.show();
            }
        }
    };

    /**
     * Panel height in pixels, set to 83dp in init; used both as the slide distance and as the
     * hit-test height.
     */
    int rlOperateHeight = 0;

    /**
     * 开启动画 切换控制栏显示。
     */
    private synchronized void startAnim(int start, int end) {
        // Set before start so clicks during the 200ms run are rejected.
        animRunning = true;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(200);//默认300
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame moves the panel by reassigning its params, which triggers a new
                // layout.
                rlOperateLayoutParams.topMargin = (int) animation.getAnimatedValue();
                rlOperate.setLayoutParams(rlOperateLayoutParams);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Both end and cancel clear the flag, so a cancelled animation cannot lock the
                // toggle.
                animRunning = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                animRunning = false;
            }
        });
        valueAnimator.start();
    }


    /**
     * Returns true only for ACTION_DOWN events above the bottom of the toggle strip (panel height
     * plus strip height) that hit the toggle or a visible control. All other touches, including
     * moves and ups, return false.
     */
    @Override
    public boolean consumeThisEvent(MotionEvent event) {
        //只处理控制栏区域内的按下事件
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && (event.getY() < rlOperateHeight + imgChange.getHeight())) {
            //判断事件是否落在控制栏的控件上
            float x = event.getX();
            float y = event.getY();
            //展开/收起控制栏的按钮
            if (HmVirtualDeviceUtils.isInRect(x, y, getViewRect(imgChange))) {
                // The toggle counts in both expanded and collapsed states.
                return true;
            } else if (!this.isCollapse) {//展开状态
                // When collapsed the panel is off screen, so only the toggle is tested.
                for (View view : this.firstViewList) {
                    if (HmVirtualDeviceUtils.isInRect(x, y, getViewRect(view))) {
                        return true;
                    }
                }
                // Per-button controls count only while llBtnOperate is shown, which
                // selectVirtualView does for a non-null selection.
                if (llBtnOperate.getVisibility() == View.VISIBLE) {//选中了虚拟按钮
                    for (View view : this.secondViewList) {
                        if (HmVirtualDeviceUtils.isInRect(x, y, getViewRect(view))) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Called from every constructor; lists must exist before initViews fills them and the slider
     * must exist before initListeners.
     */
    @Override
    public void init() {
        firstViewList = new ArrayList<>();
        secondViewList = new ArrayList<>();
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Example: at density 3 this is 249px.
        rlOperateHeight = dp2px(83);
        initViews();
        // Max 150 plus the default progress 50 gives an initial 100% scale.
        scaleSeekBar.setMax(100 + 50);
        scaleSeekBar.setProgress(50);//进度0~150对应缩放50%~200%
        initListeners();
    }

    @Override
    public void reSet() {
        // Puts the panel back to expanded without animation and hides per-button controls.
        rlOperateLayoutParams.topMargin = 0;
        rlOperate.setLayoutParams(rlOperateLayoutParams);
        isCollapse = false;
        tvTip.setVisibility(VISIBLE);
        llBtnOperate.setVisibility(GONE);
        // Takes the selected button out of edit mode before dropping the reference.
        if (null != nowVirtualView) {
            nowVirtualView.exitEditMode();//切换编辑状态
            nowVirtualView = null;
        }
        // Closes the last add dialog if it is still showing.
        if (currentAddDialog != null) {
            currentAddDialog.dismiss();
        }
    }

    /**
     * Passing null clears the selection; the UI goes back to the tip text.
     */
    @Override
    public void selectVirtualView(HmBaseVirtualView virtualView) {
        LogUtils.d(TAG, "selectVirtualView = " + virtualView);
        // Nothing selected before or now: no state change.
        if (virtualView == null && this.nowVirtualView == null) {
            return;
        }
        // Reselecting the current button skips exiting and re-entering edit mode.
        if (this.nowVirtualView == virtualView) {
            return;
        }
        // Only one button is in edit mode at a time, so the old one leaves before the new one
        // enters.
        if (null != this.nowVirtualView) {
            this.nowVirtualView.exitEditMode();
        }
        this.nowVirtualView = virtualView;
        // Controls are filled from the bean before being shown, so the old button's values never
        // appear for the new one.
        if (null != virtualView) {
            this.nowVirtualView.enterEditMode();
            changeUiByData(this.nowVirtualView.getViewBean());
            tvTip.setVisibility(GONE);
            llBtnOperate.setVisibility(VISIBLE);
        } else {
            tvTip.setVisibility(VISIBLE);
            llBtnOperate.setVisibility(GONE);
        }
    }

    /**
     * Read on each add click, so it can change between clicks.
     */
    @Override
    public void setVirType(int virType) {
        this.virtualBtnType = virType;
    }

    /**
     * Listener may stay null; every callback site checks it first.
     */
    @Override
    public void setOperateListener(OperateListener operateListener) {
        this.mOperateListener = operateListener;
    }
}
