/*
 * A filter panel with five category rows (class, type, theme, size, order) and a size button. It
 * shows either the full rows in layoutCate or a one-line summary in layoutFilterResult. The views
 * are bound by ButterKnife in initViews. Each row's user selection sets changed and is forwarded
 * to the matching CategoryPanelListener method. The checkX methods select rows from code without
 * notifying the listener. updateSummary rebuilds the summary text from the checked entries, but
 * only once changed is set; it runs from showSimple and whenever the panel becomes visible.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanIdTitle;

import java.util.List;

import app.util2.FastClickUtil;

public class CategoryPanel extends FrameLayout {

    /**
     * Set by any user selection or checkX call and never reset in this class. Until it is set,
     * updateSummary leaves the title unchanged.
     */
    public boolean changed;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.layoutFilterResult)
    RelativeLayout layoutFilterResult;
    @BindView(R.id.cateClass)
    CategoryLayout cateClass;
    @BindView(R.id.cateType)
    CategoryLayout cateType;
    @BindView(R.id.cateTheme)
    CategoryLayout cateTheme;
    @BindView(R.id.cateSize)
    CategoryLayout cateSize;
    @BindView(R.id.cateOrder)
    CategoryLayout cateOrder;
    @BindView(R.id.layoutCate)
    RelativeLayout layoutCate;
    @BindView(R.id.tvSize)
    TextView tvSize;

    public interface CategoryPanelListener {
        void onClassChanged(CategoryPanel v, BeanIdTitle categoryEntity);

        void onTypeChanged(CategoryPanel v, BeanIdTitle categoryEntity);

        void onThemeChanged(CategoryPanel v, BeanIdTitle categoryEntity);

        void onSizeChanged(CategoryPanel v, BeanIdTitle categoryEntity);

        void onOrderChanged(CategoryPanel v, BeanIdTitle categoryEntity);

        void onSizeClicked(CategoryPanel v);
    }

    public CategoryPanelListener listener;

    public CategoryPanel(@NonNull Context context) {
        super(context);
        initViews();
    }

    public CategoryPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CategoryPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // A clickable panel consumes touches, so taps on its empty areas do not reach views behind
        // it.
        setClickable(true);
        // Inflates into this view, so the layout's views become the panel's children before
        // ButterKnife binds them.
        View rootView = View.inflate(getContext(), R.layout.layout_category_panel, this);
        ButterKnife.bind(this, rootView);

        cateClass.setOnCategoryChangedListener(new CategoryLayout.OnCategoryChangedListener() {
            @Override
            public void onCategoryChanged(BeanIdTitle categoryEntity) {
                changed = true;
                if (listener != null) {
                    listener.onClassChanged(CategoryPanel.this, categoryEntity);
                }
            }
        });

        cateType.setOnCategoryChangedListener(new CategoryLayout.OnCategoryChangedListener() {
            @Override
            public void onCategoryChanged(BeanIdTitle categoryEntity) {
                changed = true;
                if (listener != null) {
                    listener.onTypeChanged(CategoryPanel.this, categoryEntity);
                }
            }
        });

        cateTheme.setOnCategoryChangedListener(new CategoryLayout.OnCategoryChangedListener() {
            @Override
            public void onCategoryChanged(BeanIdTitle categoryEntity) {
                changed = true;
                if (listener != null) {
                    listener.onThemeChanged(CategoryPanel.this, categoryEntity);
                }
            }
        });

        cateSize.setOnCategoryChangedListener(new CategoryLayout.OnCategoryChangedListener() {
            @Override
            public void onCategoryChanged(BeanIdTitle categoryEntity) {
                changed = true;
                if (listener != null) {
                    listener.onSizeChanged(CategoryPanel.this, categoryEntity);
                }
            }
        });

        cateOrder.setOnCategoryChangedListener(new CategoryLayout.OnCategoryChangedListener() {
            @Override
            public void onCategoryChanged(BeanIdTitle categoryEntity) {
                changed = true;
                if (listener != null) {
                    listener.onOrderChanged(CategoryPanel.this, categoryEntity);
                }
            }
        });

    }

    /**
     * Selects in the type row, despite the name. CategoryLayout.check suppresses its listener, so
     * only changed is set here.
     */
    public void checkCate(BeanIdTitle idTitle) {
        changed = true;
        cateType.check(idTitle);
    }

    public void checkClass(BeanIdTitle idTitle) {
        changed = true;
        cateClass.check(idTitle);
    }

    public void checkOrder(BeanIdTitle idTitle) {
        changed = true;
        cateOrder.check(idTitle);
    }

    public void checkSize(BeanIdTitle idTitle) {
        changed = true;
        cateSize.check(idTitle);
    }

    public void checkTheme(BeanIdTitle idTitle) {
        changed = true;
        cateTheme.check(idTitle);
    }

    /**
     * Joins titles with "·" in the order class, type, theme, order, size, adding a separator only
     * between parts. Class, type and theme are skipped when their id is "0". Order is added
     * whenever something is checked. Size is skipped when its title contains "全部". Example: class
     * id "0", type "RPG", theme id "0", order "Hot", size "全部" gives "RPG·Hot".
     */
    public final void updateSummary() {
        if (changed) {
            StringBuilder category = new StringBuilder();
            BeanIdTitle tempClass = cateClass.getCheckIdTitle();
            if (tempClass != null && !"0".equals(tempClass.getId())) {
                category.append(tempClass.getTitle());
            }
            BeanIdTitle tempA = cateType.getCheckIdTitle();
            if (tempA != null && !"0".equals(tempA.getId())) {
                if (category.length() != 0) {
                    category.append("·");
                }
                category.append(tempA.getTitle());
            }
            BeanIdTitle tempB = cateTheme.getCheckIdTitle();
            if (tempB != null && !"0".equals(tempB.getId())) {
                if (category.length() != 0) {
                    category.append("·");
                }
                category.append(tempB.getTitle());
            }
            BeanIdTitle tempC = cateOrder.getCheckIdTitle();
            if (tempC != null) {
                if (category.length() != 0) {
                    category.append("·");
                }
                category.append(tempC.getTitle());
            }
            BeanIdTitle tempD = cateSize.getCheckIdTitle();
            // Size is filtered by its title text, not by id like the others.
            if (tempD != null && !tempD.getTitle().contains("全部")) {
                if (category.length() != 0) {
                    category.append("·");
                }
                category.append(tempD.getTitle());
            }
            tvTitle.setText(category.toString());
        }
    }

    public void init(List<BeanIdTitle> curClasses, List<BeanIdTitle> curTypes, List<BeanIdTitle> curThemes,
                     List<BeanIdTitle> curSizes, List<BeanIdTitle> curOrders) {
        cateClass.init(curClasses);
        cateType.init(curTypes);
        cateTheme.init(curThemes);
        cateSize.init(curSizes);
        cateOrder.init(curOrders);

        // The size row is always hidden after init, so sizes are offered through tvSize and
        // onSizeClicked instead. tvSize becomes INVISIBLE, keeping its space, when there are no
        // sizes.
        cateSize.setVisibility(GONE);
        if (curSizes == null || curSizes.isEmpty()) {
            tvSize.setVisibility(INVISIBLE);
        } else {
            tvSize.setVisibility(VISIBLE);
        }
    }

    @OnClick({R.id.layoutFilterResult, R.id.tvSize})
    public void onClick(View v) {
        // Clicks that FastClickUtil reports as too fast after the last one are ignored.
        if (FastClickUtil.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.layoutFilterResult:
                showFull();
                break;
            case R.id.tvSize:
                if (listener != null) {
                    listener.onSizeClicked(this);
                }
                break;
        }
    }

    public void setCategoryPanelListener(CategoryPanelListener listener) {
        this.listener = listener;
    }

    public void setSizeText(String text) {
        tvSize.setText(text);
    }

    @Override
    public void setVisibility(int visibility) {
        // Whenever the panel is made visible, the summary is refreshed so it matches the current
        // selections.
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            updateSummary();
        }
    }

    public void showFull() {
        // Switches only from the summary to the full rows; if the rows are already showing,
        // nothing happens.
        if (layoutFilterResult.getVisibility() == VISIBLE) {
            layoutFilterResult.setVisibility(GONE);
            layoutCate.setVisibility(VISIBLE);
        }
    }

    public void showSimple() {
        if (layoutCate.getVisibility() == VISIBLE) {
            layoutFilterResult.setVisibility(VISIBLE);
            layoutCate.setVisibility(GONE);

            // Rebuilt here because selections may have changed while the full rows were showing.
            updateSummary();
        }
    }

}
