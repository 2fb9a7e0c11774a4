package cn.melsavio.libraries.base;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import cn.melsavio.libraries.R;
import cn.melsavio.libraries.widget.SimpleToolbar;

/**
 * Root of the app's activities. onCreate reads the intent (initData, initData2), sets the content
 * view from getLayoutId (initContentView), sets up the title bar with id "toolbar" (initToolbar) and
 * then lets the page set itself up (init).
 */
public abstract class BasicActivity extends RxAppCompatActivity {

    public final String logTag = getClass().getSimpleName();
    public BasicActivity selfActivity;
    public BasicActivity mActivity;
    public SimpleToolbar toolbar;
    public boolean dragging;
    private long lastResumeTime;
    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before anything else, so code running during onCreate can already use these fields.
        selfActivity = this;
        mActivity = this;
        super.onCreate(savedInstanceState);
        // The intent is read before the layout is set, so the page's data is ready when the views
        // are bound.
        initData();
        initData2();
        initContentView();
        initToolbar();
        init();
    }

    public abstract int getLayoutId();

    public void initData() {
    }

    public void initData2() {
    }

    public void initContentView() {
        setContentView(getLayoutId());
        // Binding has to come after setContentView, since it looks up the views by id.
        ButterKnife.bind(this);
    }

    public void initToolbar() {
        if (!hasToolbar()) {
            return;
        }
        // The view is looked up only after initContentView, so it exists when the layout has one.
        // It may be a SimpleToolbar wrapping a Toolbar, or a plain Toolbar.
        View view = findViewById(R.id.toolbar);
        if (view instanceof SimpleToolbar) {
            toolbar = (SimpleToolbar) view;
            setupToolbar(toolbar.getToolbar());
        } else if (view instanceof Toolbar) {
            setupToolbar((Toolbar) view);
        }
    }

    public void setupToolbar(Toolbar toolbar) {
        if (toolbar == null) {
            return;
        }
        // An empty title set first keeps the action bar from showing the activity's label.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    public void init() {
    }

    /**
     * The title bar's back arrow, which leaves the page as the back key does.
     */
    public void setupBackNavigation() {
        if (toolbar != null) {
            toolbar.setTitleNavigationIcon();
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    /**
     * The title bar's right icon: its image and what a tap on it does. Whether it shows is left
     * to the page.
     */
    public void setRightButton(int resId, View.OnClickListener listener) {
        if (toolbar != null) {
            toolbar.iv_right.setImageResource(resId);
            toolbar.iv_right.setOnClickListener(listener);
        }
    }

    /**
     * A light status bar with dark icons over the page's own background.
     */
    public void initStatusBar() {
        getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public boolean hasToolbar() {
        return true;
    }

    public void setTitleText(CharSequence title) {
        if (toolbar != null) {
            toolbar.setTextTitle(title);
        }
    }

    public void setToolbarLineViewVisibility(int visibility) {
        if (toolbar != null) {
            toolbar.setLineViewVisibility(visibility);
        }
    }

    /**
     * Whether a copied game link opens its detail page while this page is in front.
     */
    public boolean isCheckJumpGameDetails() {
        return true;
    }

    public boolean isImmersiveStatusBarEnabled() {
        return true;
    }

    public boolean isHelperEnabled() {
        return true;
    }

    public boolean allowsSlideBack() {
        return false;
    }

    public boolean isDragging() {
        return dragging;
    }

    /**
     * Whether the page was last resumed less than the given milliseconds ago.
     */
    public boolean isFastResume(long millis) {
        // elapsedRealtime is not affected by changes to the wall clock.
        long now = SystemClock.elapsedRealtime();
        // The first call is never fast. Each call also records the time, so this both checks and
        // stamps. For example, with millis 500, a resume at 10000 and another at 10300 gives true.
        boolean fast = lastResumeTime != 0 && now - lastResumeTime < millis;
        lastResumeTime = now;
        return fast;
    }

    /**
     * Whether the last click came less than the given milliseconds ago.
     */
    public boolean isFrequentClick(long millis) {
        long now = SystemClock.elapsedRealtime();
        // The first click is never frequent. Every call records a click, including one judged
        // frequent.
        boolean frequent = lastClickTime != 0 && now - lastClickTime < millis;
        lastClickTime = now;
        return frequent;
    }

    public boolean isEmptyText(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public String getTextTrimmed(TextView textView) {
        // The text is trimmed at both ends, so whitespace-only input becomes "".
        return textView.getText().toString().trim();
    }

    public String textOf(TextView textView) {
        return getTextTrimmed(textView);
    }
}
