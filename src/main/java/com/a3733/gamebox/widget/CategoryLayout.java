/*
 * A titled, horizontally scrolling row of radio buttons, one per BeanIdTitle category, with a 1dp
 * divider along the bottom. init rebuilds the buttons and selects the first category without
 * notifying anyone. The group's change listener bolds the checked button, unbolds the others and
 * reports the checked button's tag to OnCategoryChangedListener. Selections made through check are
 * hidden from the listener by the suppressChange flag.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanIdTitle;

import java.util.List;

import app.helper.AppUtils;
import app.util2.DensityUtil;

public class CategoryLayout extends FrameLayout {

    public RadioGroup radioGroup;
    /**
     * Set true by check, so selections it makes do not reach the listener; a posted runnable
     * clears it 10 ms later.
     */
    public boolean suppressChange;

    public OnCategoryChangedListener listener;

    public CategoryLayout(Context context) {
        super(context);
        initView(null);
    }

    public CategoryLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public CategoryLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public final void initView(AttributeSet attrs) {
        View contentView = View.inflate(getContext(), R.layout.layout_category, null);
        // -1 is MATCH_PARENT in both directions.
        addView(contentView, new LayoutParams(-1, -1));
        TextView tvTitle = contentView.findViewById(R.id.tvTitle);
        HorizontalScrollView scrollView = contentView.findViewById(R.id.scrollView);
        radioGroup = contentView.findViewById(R.id.rgCategory);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CategoryLayout);
            // Index 0 of the CategoryLayout styleable gives the title text; without it the
            // inflated layout's title is kept.
            CharSequence charSequence = a.getText(0);
            if (charSequence != null) {
                tvTitle.setText(charSequence);
            }
            a.recycle();
        }

        // Also runs on clearCheck; the checked id is then -1, so no button matches and every
        // button is unbolded.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            int childCount = radioGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = radioGroup.getChildAt(i);
                if (view instanceof RadioButton) {
                    if (view.getId() == checkedId) {
                        if (listener != null && !suppressChange) {
                            // Relies on each button's tag being the BeanIdTitle it shows.
                            listener.onCategoryChanged((BeanIdTitle) ((RadioButton) view).getTag());
                        }
                        ((RadioButton) view).getPaint().setFakeBoldText(true);
                    } else {
                        ((RadioButton) view).getPaint().setFakeBoldText(false);
                    }
                }
            }
        });

        View view = new View(getContext());
        view.setBackgroundColor(getResources().getColor(R.color.gray245));
        // 1dp tall and full width, pinned to the bottom edge by gravity.
        LayoutParams params = new LayoutParams(-1, DensityUtil.dpToPx(1.0F));
        params.gravity = Gravity.BOTTOM;
        addView(view, params);
    }

    public void check(BeanIdTitle categoryEntity) {
        if (categoryEntity == null) {
            return;
        }
        suppressChange = true;
        int childCount = radioGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = radioGroup.getChildAt(i);
            // Compares references, not equality, so only the same instance given to init selects a
            // button; an equal copy selects nothing.
            if (categoryEntity == view.getTag()) {
                radioGroup.check(view.getId());
                break;
            }
        }

        // The flag stays set for 10 ms after check returns, so any change in that window also
        // skips the listener.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                suppressChange = false;
            }
        }, 10);
    }

    public BeanIdTitle getCheckIdTitle() {
        if (radioGroup.getChildCount() == 0) {
            // An empty row returns null, and updateSummary then skips it.
            return null;
        }
        View checkedView = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
        return (BeanIdTitle) checkedView.getTag();
    }

    public void init(List<BeanIdTitle> categoryEntities) {
        // A null or empty list hides the whole layout and leaves the old buttons in place.
        if (categoryEntities == null || categoryEntities.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // The selection is cleared before the old buttons are removed, so the group keeps no
        // checked id from a button that is gone.
        radioGroup.clearCheck();
        radioGroup.removeAllViews();
        int i = 0;
        for (int size = categoryEntities.size(); i < size; i++) {
            int textColor = getResources().getColor(R.color.colorPrimary);
            radioGroup.addView(AppUtils.createCategoryRadioButton(getContext(),
                    categoryEntities.get(i), i + 1, textColor));
        }
        // Selects the first category through check, so the listener is not called for this initial
        // choice.
        check(categoryEntities.get(0));
    }

    public interface OnCategoryChangedListener {
        void onCategoryChanged(BeanIdTitle categoryEntity);
    }

    public void setOnCategoryChangedListener(OnCategoryChangedListener listener) {
        this.listener = listener;
    }

}
