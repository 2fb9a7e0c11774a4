/*
 * Works out whether the fragment is really on screen from its user visible hint, its hidden flag,
 * resume and pause, and whether its parents are shown. Lifecycle callbacks and setUserVisibleHint
 * all lead into updateShown, which stores the result in shown and reports it through
 * dispatchShown. The first true report is flagged as the first showing, and updateShown then
 * re-runs children not yet shown. The inflated root view is kept across view recreation, and
 * throttled click subscriptions live in one CompositeDisposable cleared in onDestroy.
 */
package cn.melsavio.libraries.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.melsavio.libraries.R;

import com.jakewharton.rxbinding2.view.RxView;

import config.DebugFlags;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

import app.util2.AppLogger;

public abstract class HMBaseFragment extends BasicFragment {

    /**
     * Created on first use by subscribeClick.
     */
    public CompositeDisposable disposables;
    public int shownCount;
    /**
     * Stays true until the first shown report; isFirstShown and the child pass in updateShown read
     * it.
     */
    public boolean notYetShown = true;
    public PauseResumeListener resumeListener;
    public View rootView;
    public Unbinder unbinder;
    /**
     * Set in onActivityCreated; until then, setUserVisibleHint does not call updateShown.
     */
    public boolean viewCreated = false;

    public void subscribeClick(View view, Consumer<Object> consumer) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // Only the first click in each 1000 ms window reaches the consumer. The subscription is
        // cleared in onDestroy.
        Disposable clicks = RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(consumer);
        AppLogger.info(logTag, clicks.toString());
        disposables.add(clicks);
        AppLogger.info(logTag, "size>>  " + disposables.size());
    }

    /**
     * Set by setNeedPopulate; updateShown clears it and skips that one call.
     */
    public boolean populateRequested = false;
    public boolean shown = false;
    /**
     * Copy of the last onHiddenChanged value, also read by child fragments through isParentShown.
     */
    public boolean hidden = false;

    public abstract int getLayoutId();

    public String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    public abstract void initData3();

    public abstract void initViews(View rootView, ViewGroup container, Bundle savedInstanceState);

    public boolean isTextEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    public boolean isCollectionEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    public int getBgRes() {
        return R.color.app_bg;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * May get the same value twice in a row, since onHiddenChanged and setUserVisibleHint call
     * updateShown without checking shown.
     */
    public void dispatchShown(boolean shown, boolean isFirstShown) {
        logShownChanged(shown);
        if (shown) {
            if (resumeListener != null) {
                resumeListener.onResume();
            }
        } else {
            if (resumeListener != null) {
                resumeListener.onPause();
            }
        }
    }

    public final void updateShown(boolean isCurrShown) {
        // a pending populate request swallows this visibility change
        if (populateRequested) {
            populateRequested = false;
            return;
        }

        // Example: onResume passes true, but a hidden fragment, or one whose parent is not shown,
        // still ends up false.
        isCurrShown = isCurrShown && getUserVisibleHint() && !hidden && isParentShown();

        shown = isCurrShown;

        // Only the first true result counts as the first showing; later ones pass false.
        if (isCurrShown && notYetShown) {
            notYetShown = false;
            AppLogger.debug(logTag, "isFirstShown");
            dispatchShown(true, true);
        } else {
            dispatchShown(isCurrShown, false);
        }

        // Children created while this fragment was not shown were narrowed out by it; they are
        // shown for the first time now that it is.
        if (isCurrShown && isAdded()) {
            for (androidx.fragment.app.Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof HMBaseFragment && ((HMBaseFragment) child).viewCreated
                        && ((HMBaseFragment) child).notYetShown) {
                    ((HMBaseFragment) child).updateShown(true);
                }
            }
        }
    }

    /**
     * whether the fragment is visible to the user and has not been shown yet
     */
    public boolean isFirstShown() {
        return notYetShown && getUserVisibleHint();
    }

    /**
     * Walks up the parent chain. A parent of this base class must be shown, not hidden, and have
     * shown parents itself; any other parent only needs a true hint and must not be hidden. No
     * parent, or an exception, counts as shown.
     */
    public boolean isParentShown() {
        try {
            Fragment parentFragment = getParentFragment();
            if (parentFragment == null) {
                return true;
            } else {
                if (parentFragment instanceof HMBaseFragment) {
                    return ((HMBaseFragment) parentFragment).isShown()
                            && !((HMBaseFragment) parentFragment).hidden
                            && ((HMBaseFragment) parentFragment).isParentShown();
                } else {
                    return parentFragment.getUserVisibleHint()
                            && !parentFragment.isHidden();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * the fragment is shown on the screen or not
     */
    public boolean isShown() {
        return shown && getUserVisibleHint();
    }

    /**
     * Debug-only log of a counter that rises on each shown report and falls on each hidden one;
     * reaching 0 is logged as a warning.
     */
    public void logShownChanged(boolean shown) {
        if (!DebugFlags.isDebug()) {
            return;
        }
        String msg;
        if (shown) {
            msg = "onShownChanged -> true, " + ++shownCount;
            if (shownCount == 1) {
                AppLogger.info(logTag, msg);
            } else {
                AppLogger.verbose(logTag, msg);
            }
        } else {
            msg = "onShownChanged -> false, " + --shownCount;
            if (shownCount == 0) {
                AppLogger.warn(logTag, msg);
            } else {
                AppLogger.verbose(logTag, msg);
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        if (view != null) {
            // A resource of 0 leaves the background alone, so subclasses can return 0 to opt out.
            int bgRes = getBgRes();
            if (bgRes != 0) {
                view.setBackgroundResource(bgRes);
            }
        }
        // From here on, setUserVisibleHint drives updateShown; the later onResume covers the first
        // showing.
        viewCreated = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so initData3 cannot rely on views.
        initData3();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The root is inflated and bound once per instance. Later calls reuse it, first detaching
        // it from its old parent, because a view that has a parent cannot be added to another.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
            unbinder = ButterKnife.bind(selfFragment, rootView);
            initViews(rootView, container, savedInstanceState);
        } else {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cached rootView outlives view destruction, so its bindings and click subscriptions
        // are released only here.
        if (unbinder != null)
            unbinder.unbind();
        if (disposables != null) {
            // clear disposes every subscription but keeps the container usable.
            disposables.clear();
            AppLogger.info(logTag, "size>>  " + disposables.size());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        AppLogger.trace(logTag, "onHiddenChanged -> " + hidden);
        super.onHiddenChanged(hidden);
        this.hidden = hidden;

        updateShown(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Reports hiding on pause only for a fragment currently counted as shown.
        if (!hidden && getUserVisibleHint() && shown) {
            updateShown(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks on resume only when not already shown; updateShown can still narrow the result
        // to false.
        if (!hidden && getUserVisibleHint() && !shown) {
            updateShown(true);
        }
    }

    public void setFragmentOnResume(PauseResumeListener listener) {
        this.resumeListener = listener;
    }

    /**
     * makes the next visibility change be ignored
     */
    public void setNeedPopulate() {
        AppLogger.debug(logTag, "setNeedPopulate");
        populateRequested = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppLogger.trace(logTag, "setUserVisibleHint -> " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (viewCreated) {
            updateShown(isVisibleToUser);
        }
    }

    public interface PauseResumeListener {
        void onPause();

        void onResume();
    }

}
