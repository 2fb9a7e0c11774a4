/*
 * Edit-mode toolbar overlay for on-screen virtual buttons. It is a vertical container holding a
 * draggable bar with exit, save and reset buttons, a scale seek bar, and a guide text below the
 * bar. The host picks a virtual view through selectVirtualView, which puts that view in edit mode
 * and syncs the seek bar; user seek bar moves then rescale it. consumeThisEvent tells the host
 * whether a touch-down lands on the bar. Save and confirmed reset act only when an OperateListener
 * is set; they and exit hide the overlay, call reSet so the next session starts clean, and notify
 * the listener. A step counter drives a five-step guide that advances one step at a time, with
 * steps 4 and 5 fired by the seek bar and by dragging the bar.
 */
package com.privilin.hmcp.virtual.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.privilin.hmcp.R;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.utils.DialogUtils;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ToastUtil;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.dialogs.EnsureDialog;
import com.privilin.hmcp.virtual.dialogs.HmBaseAddDialog;
import com.privilin.hmcp.virtual.listeners.OperateListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class HmVirtualOperatorViewCloudComputer extends HmVirtualOperatorViewBase {

    private final String TAG = getClass().getSimpleName();

    private Context mContext;

    /**
     * The draggable bar holding the buttons, the tip and the seek bar row, and the area
     * consumeThisEvent can claim.
     */
    private RelativeLayout rlOperate;

    /**
     * Expanded when false, and consumeThisEvent then tests each button; reSet sets it back to
     * false.
     */
    private boolean isCollapse;

    private TextView tvTip;
    private TextView tvExit;
    private TextView tvSave;
    private TextView tvReset;
    private TextView tvSeekBar;
    private TextView tvSeekBarPercent;
    private TextView tvGuide;
    private LinearLayout llBtnOperate;
    private SeekBar scaleSeekBar;

    private List<View> firstViewList;
    private List<View> secondViewList;

    private int virtualBtnType;
    /**
     * The one virtual view in edit mode, or null; the seek bar acts on it.
     */
    private HmBaseVirtualView nowVirtualView;
    private HmBaseAddDialog currentAddDialog;

    private OperateListener mOperateListener;

    /**
     * Drag state: the pointer's raw position and the bar's position at ACTION_DOWN, used to offset
     * each move.
     */
    private float initialX;
    private float initialY;
    private float lastX;
    private float lastY;
    int rlOperateHeight = 0;//default 72+11

    /**
     * Set only through setResetEnabled, together with the reset button. It decides whether exit
     * asks for confirmation and is passed to onSave.
     */
    private boolean mIsEdit;//是否修改过
    private LinearLayout.LayoutParams rlOperateLayoutParams;

    /**
     * Bar position read at creation, the base reSet uses to undo drags.
     */
    private float rlOperateX;

    private float rlOperateY;

    private boolean mIsShowGuide = true;//是否要显示指引

    /**
     * Last guide step shown; guide accepts only mStep + 1, and reSet sets it back to 1.
     */
    private int mStep = 1;//默认步骤1
    private ImageView rightPointerImageView;
    private ImageView leftPointerImageView;

    /**
     * Each constructor stores the context before init(), because initGuideView skips the guide
     * when mContext is null.
     */
    public HmVirtualOperatorViewCloudComputer(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public HmVirtualOperatorViewCloudComputer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public HmVirtualOperatorViewCloudComputer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * Only an ACTION_DOWN inside the bar's global visible rectangle can be claimed; every other
     * action returns false. While expanded, the three buttons are tested first, then the seek bar
     * if its row is showing, then the bar's own rectangle from getViewRect.
     */
    @Override
    public boolean consumeThisEvent(MotionEvent event) {

        //触摸点
        if (event == null || rlOperate == null) {
            return false;
        }
        float tx = event.getX();
        float ty = event.getY();
        //工具条区域 判别点屏
        Rect rect = new Rect();
        rlOperate.getGlobalVisibleRect(rect);

        if (event.getAction() == MotionEvent.ACTION_DOWN
                && rect.contains((int) tx, (int) ty)) {//矩形里面才去判断
            if (!isCollapse) {//展开状态
                for (View v : firstViewList) {
                    if (HmVirtualDeviceUtils.isInRect(tx, ty, getViewRect(v))) {
                        return true;
                    }
                }
                if (llBtnOperate.getVisibility() == VISIBLE) {
                    for (View v : secondViewList) {
                        if (HmVirtualDeviceUtils.isInRect(tx, ty, getViewRect(v))) {
                            return true;
                        }
                    }
                }
            }

            if (HmVirtualDeviceUtils.isInRect(tx, ty, getViewRect(rlOperate))) {
                return true;
            }

        }

        return false;
    }

    @Override
    public void setVirType(int type) {
        virtualBtnType = type;
    }

    @Override
    public void setOperateListener(OperateListener listener) {
        mOperateListener = listener;
    }

    /**
     * A seek bar range of 0–200 with progress 100 means 100% maps to scale 1.0. The progress is
     * set before initListeners, so no change callback fires during construction.
     */
    @Override
    public void init() {
        firstViewList = new ArrayList<>();
        secondViewList = new ArrayList<>();
        //申明父容器 高度宽度
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        rlOperateHeight = dp2px(15+54 + 14);
        initViews();
        scaleSeekBar.setMax(200);
        scaleSeekBar.setProgress(100);
        initListeners();
    }

    /**
     * 获取view对应的矩形
     *
     * @param v
     * @return
     */
    private Rect getViewRect(View v) {
        // Builds the rectangle from layout positions. The horizontal side adds this container's
        // left, the vertical side uses the view's own top, and for views inside llBtnOperate that
        // row's left and top are added too, since child positions are relative to it.
        if (v.getParent() != llBtnOperate) {
            return new Rect(getLeft() + v.getLeft(), v.getTop(),
                    getLeft() + v.getLeft() + v.getWidth(), v.getTop() + v.getHeight());
        } else {
            return new Rect(getLeft() + v.getLeft() + llBtnOperate.getLeft(), v.getTop() + llBtnOperate.getTop(),
                    getLeft() + v.getLeft() + v.getWidth() + llBtnOperate.getLeft(),
                    llBtnOperate.getTop() + v.getTop() + v.getHeight());
        }
    }

    /**
     * Prompts only when mIsEdit is set. The dialog can't be cancelled, so the user must pick save
     * or a direct exit. With an invalid context nothing happens and the overlay stays open.
     */
    private void performExit() {
        //修改过才弹框
        if (mIsEdit) {
            if (!DialogUtils.isContextValid(getContext())) {
                return;
            }
            EnsureDialog dialog = new EnsureDialog(getContext(),
                    ResourceManager.getInstance().getString(R.string.privilin_hmcp_edit_keyboard_confirm_tips),
                    ResourceManager.getInstance().getString(R.string.privilin_hmcp_edit_keyboard_save),//"保存"
                    ResourceManager.getInstance().getString(R.string.privilin_hmcp_edit_keyboard_exit_direct),//直接退出
                    new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            performSave();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            exit();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
            dialog.setCancelable(false);
            dialog.show();
            setDialogWidthAndHeight(dialog);

        } else {
            exit();
        }
    }

    /**
     * 重置键位
     */
    private void performReset() {
        // Returns silently when the context can't host a dialog.
        if (!DialogUtils.isContextValid(getContext())) {
            return;
        }
        EnsureDialog dialog = new EnsureDialog(getContext(),
                ResourceManager.getInstance().getString(R.string.privilin_hmcp_edit_keyboard_reset_tips),
                new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The confirm action does nothing without a listener. With one, the host
                        // resets first, then the overlay hides and clears its own state.
                        if (mOperateListener != null) {
                            mOperateListener.onReset();
                            setVisibility(View.GONE);
                            reSet();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, false);
        dialog.setCancelable(false);

        dialog.show();
        setDialogWidthAndHeight(dialog);
    }

    /**
     * onSave gets mIsEdit before reSet clears it through setResetEnabled(false), so this order
     * matters. Without a listener nothing happens, not even the toast.
     */
    private void performSave() {
        if (mOperateListener != null) {
            mOperateListener.onSave(mIsEdit);
            setVisibility(View.GONE);
            reSet();
            //弹出保存成功的提示
            ToastUtil.showToast(mContext,
                    ResourceManager.getInstance().getString(R.string.privilin_hmcp_edit_keyboard_save_success));
        }
    }

    @Override
    public void reSet() {
        // Reapplies the layout params saved at creation, asking for a fresh layout of the bar.
        rlOperate.setLayoutParams(rlOperateLayoutParams);
        isCollapse = false;
        setResetEnabled(false);
        tvTip.setVisibility(VISIBLE);
        llBtnOperate.setVisibility(GONE);
        // Clearing nowVirtualView means the next selectVirtualView for the same view enters edit
        // mode again instead of returning early.
        if (nowVirtualView != null) {
            nowVirtualView.exitEditMode();
            nowVirtualView = null;
        }
        if (currentAddDialog != null) {
            currentAddDialog.dismiss();
        }
        // Drag offsets are undone only while the overlay is hidden. Exit, save and confirmed reset
        // all set GONE before calling here, so those paths put the bar back at its stored position
        // plus margins.
        if (rlOperate != null && getVisibility() != VISIBLE) {
            if (rlOperateLayoutParams != null) {
                rlOperate.setX(rlOperateX + rlOperateLayoutParams.leftMargin);
                rlOperate.setY(rlOperateY + rlOperateLayoutParams.topMargin);
            }
        }
        if (tvGuide !=null){
            tvGuide.setText(ResourceManager.getInstance().getString(R.string.privilin_hmcp_guide_step_one));
            mStep = 1;
            tvGuide.setVisibility(GONE);
        }
        if (rightPointerImageView != null){
            rightPointerImageView.setVisibility(INVISIBLE);
        }
        if (leftPointerImageView !=null){
            leftPointerImageView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Null with nothing selected, or the same view again, is a no-op. Otherwise the old view
     * leaves edit mode first, so only one view is edited at a time. A non-null view gets the seek
     * bar synced to its scale and the control row in place of the tip, while null shows the tip
     * again.
     */
    @Override
    public void selectVirtualView(HmBaseVirtualView vir) {
        LogUtils.d(TAG, "selectVirtualView = " + vir);
        if (vir == null && nowVirtualView == null) {
            return;
        }
        if (nowVirtualView == vir) {
            return;
        }
        if (nowVirtualView != null) {
            nowVirtualView.exitEditMode();
        }
        nowVirtualView = vir;
        if (nowVirtualView != null) {
            nowVirtualView.enterEditMode();
            changeUiByData(nowVirtualView.getViewBean());
            tvTip.setVisibility(GONE);
            llBtnOperate.setVisibility(VISIBLE);
        } else {
            tvTip.setVisibility(VISIBLE);
            llBtnOperate.setVisibility(GONE);
        }

    }

    /**
     * Dispatches by view id; the tracking call runs on every path, including the early return when
     * there is no context.
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (getContext() == null) {
                LogUtils.e(TAG, "top act null");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (v.getId() == R.id.tvExit) {
                performExit();
            } else if (v.getId() == R.id.tvSave) {
                performSave();
            } else if (v.getId() == R.id.tvReset) {
                performReset();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private void initListeners() {
        tvExit.setOnClickListener(onClickListener);
        tvReset.setOnClickListener(onClickListener);
        tvSave.setOnClickListener(onClickListener);
        scaleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Only user drags rescale the view, as progress over 100; for example, 150 gives 1.5.
            // The percent label, the edited flag and guide step 4 update on every change,
            // including progress set by changeUiByData on selection. Repeated calls don't re-run
            // step 4, because guide accepts a step only when it is the next one.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (nowVirtualView != null) {
                    if (fromUser){
                        nowVirtualView.changeScale(progress * 1.0f / 100);
                    }
                }
                tvSeekBarPercent.setText(progress + "%");
                //调整按钮有操作了启用重置
                setResetEnabled(true);
                performGuide(4);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

    /**
     * 根据点击view对应的数据显示ui
     * @param data
     */
    private void changeUiByData(HmVirtualViewBean data) {
        // Scale to progress truncates, so 0.755 becomes 75. Values above 2.0 are clamped by the
        // SeekBar to its max of 200.
        int progress = (int) (data.getScale() * 100);
        scaleSeekBar.setProgress(progress);
    }

    /**
     * 指引功能需要 添加上 textView
     */
    private void initGuideView() {
        // Without a stored context the guide is never built and tvGuide stays null; guide() and
        // reSet() check for that.
        if (mContext == null) {
            return;
        }

        addTvGuide();
    }

    /**
     * 初始化引导的 指引图
     */
    private void addTvGuide() {
        tvGuide = new TextView(mContext);
        tvGuide.setGravity(Gravity.CENTER);
        int tvWidthDimen = (int) ResourceManager.getInstance().getResources().getDimension(R.dimen.privilin_hmcp_guide_text_width);
        int tvPaddingDimen = (int) ResourceManager.getInstance().getResources().getDimension(R.dimen.privilin_hmcp_guide_text_padding_vertical);
        // The dimension comes back in pixels; dividing by scaledDensity turns it into sp for
        // setTextSize. For example, 36 px at scaledDensity 3 gives 12 sp, which is drawn at 36 px
        // again.
        float textSize = ResourceManager.getInstance().getResources().getDimension(R.dimen.privilin_hmcp_guide_text_size)
                / ResourceManager.getInstance().getResources().getDisplayMetrics().scaledDensity;
        tvGuide.setWidth(tvWidthDimen);
        tvGuide.setPadding(0,tvPaddingDimen,0,tvPaddingDimen);
        tvGuide.setText(ResourceManager.getInstance().getString(R.string.privilin_hmcp_guide_step_one));
        tvGuide.setTextColor(Color.parseColor("#6DDCFC"));
        tvGuide.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        Drawable bgDrawable = ContextCompat.getDrawable(getContext(), R.drawable.hm_vir_operate_cloud_computer_guide_bg);
        tvGuide.setBackgroundDrawable(bgDrawable);
        tvGuide.setVisibility(GONE);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams1.topMargin = (int) ResourceManager.getInstance().getResources().getDimension(R.dimen.privilin_hmcp_guide_margin_top);
        // Added after the bar, so in this vertical layout the guide sits below it; it starts
        // hidden.
        addView(tvGuide,layoutParams1);
    }



    /**初始化所有控件*/
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        //加载操作栏
        rlOperate = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.hm_virtual_operate_cloud_computer, this, false);
        //获取操作栏的所有控件
        tvExit = (TextView) rlOperate.findViewById(R.id.tvExit);
        tvSave = (TextView) rlOperate.findViewById(R.id.tvSave);
        tvTip = (TextView) rlOperate.findViewById(R.id.tvTip);
        tvReset = (TextView) rlOperate.findViewById(R.id.tvReset);
        // Reset starts disabled; setResetEnabled turns it on after the first edit.
        tvReset.setEnabled(false);
        tvSeekBar = (TextView) rlOperate.findViewById(R.id.tvSeekBar);
        scaleSeekBar = (SeekBar) rlOperate.findViewById(R.id.scaleSeekBar);
        llBtnOperate = (LinearLayout) rlOperate.findViewById(R.id.llBtnOperate);
        tvSeekBarPercent = (TextView) rlOperate.findViewById(R.id.tvSeekBarPercent);

        // The bar was inflated without attaching so it can be added with its own params: 50 dp
        // left and right margins and an 11 dp top margin, converted with the display metrics.
        LayoutParams layoutParams =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int scaledDensityX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                50, ResourceManager.getInstance().getResources().getDisplayMetrics());
        int scaledDensityY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                11, ResourceManager.getInstance().getResources().getDisplayMetrics());
        layoutParams.topMargin = scaledDensityY;
        layoutParams.leftMargin = scaledDensityX;
        layoutParams.rightMargin = scaledDensityX;
        addView(rlOperate, layoutParams);

        rightPointerImageView = (ImageView) rlOperate.findViewById(R.id.rightPointerImageView);
        leftPointerImageView = (ImageView) rlOperate.findViewById(R.id.leftPointerImageView);
        initGuideView();

        // Drags the bar. ACTION_DOWN stores the raw pointer position and the bar's x/y, and each
        // ACTION_MOVE places the bar at its start plus the raw delta. For example, a down at (100,
        // 200) with the bar at (40, 10), then a move to (130, 190), puts the bar at (70, 0). Raw
        // coordinates are used because the bar moves under the finger. Returning true keeps the
        // rest of the gesture coming here.
        rlOperate.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        LogUtils.e(TAG, "rlOperate==== ACTION_DOWN");
                        initialX = event.getRawX();
                        initialY = event.getRawY();
                        lastX = view.getX();
                        lastY = view.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        LogUtils.e(TAG, "rlOperate==== ACTION_MOVE");
                        float deltaX = event.getRawX() - initialX;
                        float deltaY = event.getRawY() - initialY;
                        view.setX(lastX + deltaX);
                        view.setY(lastY + deltaY);
                        performGuide(5);
                        break;
                    case MotionEvent.ACTION_UP:
                        LogUtils.e(TAG, "rlOperate==== ACTION_UP");
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        // Kept so reSet can reapply these params and add their margins when restoring the
        // position.
        rlOperateLayoutParams = (LinearLayout.LayoutParams) rlOperate.getLayoutParams();

        // Read right after addView during construction, before any layout pass, and used by reSet
        // as the restore base.
        rlOperateX = rlOperate.getX();
        rlOperateY = rlOperate.getY();
        // Hit-test lists for consumeThisEvent; the seek bar is checked only while its row is
        // visible.
        firstViewList.add(tvSave);
        firstViewList.add(tvExit);
        firstViewList.add(tvReset);
        secondViewList.add(scaleSeekBar);

    }



    private void setDialogWidthAndHeight(EnsureDialog dialog) {
        //dialog宽高
        Window dialogWindow = dialog.getWindow();
        // Sizing is skipped if the dialog has no window.
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            //宽300
            int dialogWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    300, ResourceManager.getInstance().getResources().getDisplayMetrics());
            //高168
            int dialogHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    168, ResourceManager.getInstance().getResources().getDisplayMetrics());
            params.width = dialogWidth;
            params.height = dialogHeight;
            dialogWindow.setAttributes(params);
        }
    }


    /**
     * The listener's onExit runs after reSet, so it sees the overlay already hidden and cleared.
     */
    @Override
    public void exit() {
        setVisibility(View.GONE);
        reSet();//每次退出，需要重置，等待下次使用
        if (mOperateListener != null) {
            mOperateListener.onExit();
        }
    }



    /**
     * The edited flag and the reset button share one state. Any enable here also makes performExit
     * ask before leaving, and reSet's false clears both.
     */
    @Override
    public void setResetEnabled(boolean enabled) {
        mIsEdit = enabled;
        tvReset.setEnabled(enabled);
    }

    /**
     * Truncates: 83 dp at density 2.75 is 228.25, giving 228.
     */
    private  int dp2px(int dp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, ResourceManager.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * True shows the guide at its current step. False only stops further steps, and a guide
     * already visible stays until reSet hides it.
     */
    @Override
    public void setShowGuide(boolean isShowGuide) {
        mIsShowGuide = isShowGuide;
        if (isShowGuide){
            tvGuide.setVisibility(VISIBLE);
        }
    }

    @Override
    public void performGuide(int step) {
        if (mIsShowGuide){
            guide(step);
        }
    }

    /**
     * Ignores non-positive steps and calls made when the guide view was never built. A step counts
     * only if it is exactly one past mStep. From step 1, a seek bar change (4) or a drag (5) is
     * ignored until steps 2 and 3 have come in through performGuide. Any accepted step also makes
     * the guide visible.
     */
    private void guide(int step) {
        if (step<=0 || tvGuide==null){
            return;
        }

        // steps only advance one at a time
        if (step != mStep +1){
            return;
        }
        mStep = step;
        tvGuide.setVisibility(View.VISIBLE);

        switch (mStep){
            case 2:
                LogUtils.i(TAG, "step 2");
                tvGuide.setText(ResourceManager.getInstance().getString(R.string.privilin_hmcp_guide_step_two));
                break;
            case 3:
                LogUtils.i(TAG, "step 3");
                tvGuide.setText(ResourceManager.getInstance().getString(R.string.privilin_hmcp_guide_step_three));
                if (rightPointerImageView ==null){
                    break;
                }
                // The pointer images must hold an AnimationDrawable, or this cast throws
                // ClassCastException.
                AnimationDrawable animationDrawable2 = (AnimationDrawable) rightPointerImageView.getDrawable();

                animationDrawable2.start();
                rightPointerImageView.setVisibility(VISIBLE);
                break;
            case 4:
                LogUtils.i(TAG, "step 4");
                tvGuide.setText(ResourceManager.getInstance().getString(R.string.privilin_hmcp_guide_step_four));
                if (rightPointerImageView !=null){
                    // Step 4 hands the pointer animation from the right image to the left one.
                    AnimationDrawable animationDrawable3 = (AnimationDrawable) rightPointerImageView.getDrawable();
                    animationDrawable3.stop();
                    rightPointerImageView.setVisibility(INVISIBLE);
                }
                if (leftPointerImageView ==null){
                    break;
                }
                AnimationDrawable animationDrawable4 = (AnimationDrawable) leftPointerImageView.getDrawable();

                animationDrawable4.start();
                leftPointerImageView.setVisibility(VISIBLE);
                break;
            case 5:
                LogUtils.i(TAG, "step 5");
                if (leftPointerImageView !=null){
                    AnimationDrawable animationDrawable5 = (AnimationDrawable) leftPointerImageView.getDrawable();
                    animationDrawable5.stop();
                    leftPointerImageView.setVisibility(INVISIBLE);
                }
                tvGuide.setText(ResourceManager.getInstance().getString(R.string.privilin_hmcp_guide_step_five));
                break;
            // A step above 5 is still recorded in mStep and shows the guide, but leaves its text
            // as it was.
            default:
                break;
        }

    }
}
