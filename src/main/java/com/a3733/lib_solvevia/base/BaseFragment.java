/*
 * Base fragment that builds its view binding by reflection from its generic type argument, then
 * runs setup hooks in a fixed order that subclasses fill in. onCreate hands any arguments to
 * getArgumentsVal. onCreateView inflates the binding, restores fragmentTool state from the
 * arguments, then calls initPublicView, initView and initData. The arguments Bundle is created on
 * demand by newArguments, which the chained setArguments overloads, isUm and setResume all go
 * through. onMyPause, onMyResume, touch dispatch and activity results are passed to fragmentTool,
 * lifecycle callbacks are reported to an analytics helper, and post and posts queue work on a
 * shared handler.
 */
package com.a3733.lib_solvevia.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import basedialog.FragmentSwitcher;

import app.util.ConditionalRunnable;
import app.util.ReflectUtils;
import app.util.ToastHelper;

import com.a3733.lib_solvevia.utils.HandlerTool;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * T is the view-binding type. A subclass must extend BaseFragment directly with a concrete binding
 * class, because onCreateView reads the type argument from getGenericSuperclass; a deeper subclass
 * makes that cast fail and leaves the binding unset.
 */
public abstract class BaseFragment<T> extends Fragment {
    public ArrayList<BaseFragment> childFragments = new ArrayList<>();
    public FragmentSwitcher fragmentTool = new FragmentSwitcher();
    /**
     * Single-worker pool, so tasks submitted to it run one at a time in submission order.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * Wall-clock milliseconds taken when the instance is constructed, not when its view is
     * created.
     */
    public long createdTime = System.currentTimeMillis();
    /**
     * Set by onCreateView through reflection; stays null if that step fails.
     */
    public T mBinding;

    /**
     * The binding's root and the view onCreateView returns.
     */
    public View rootView = null;

    public void autoRefresh() {

    }

    /**
     * Separate from the framework onPause below, which does not touch fragmentTool.
     */
    public void onMyPause() {
        fragmentTool.onPause();
    }
    public void onMyResume() {
        fragmentTool.resumeCurrent();
    }

    public abstract void initData();

    public void initHttp() {

    }

    /**
     * Walks the tree depth-first: each view's background drawable loses its callback, and every
     * child of a group is cleared before the group drops all its children.
     */
    public final void clearViewTree(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // AdapterView is skipped because its removeAllViews throws UnsupportedOperationException.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
                clearViewTree(((ViewGroup)view).getChildAt(i));
            }
            ((ViewGroup)view).removeAllViews();
        }
    }

    /**
     * Not a framework override on Fragment; it forwards the event to fragmentTool and always
     * reports it as consumed.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        fragmentTool.dispatchTouch(event);
        return true;
    }

    /**
     * Needs a created view: getView() is null until onCreateView returns, including while initView
     * runs inside it, and after the view is destroyed, and then this throws NullPointerException.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        return getView().findViewById(id);
    }

    public void getArgumentsVal(Bundle bundle) {

    }

    public String getMyTitle() {
        return "";
    }

    public abstract void initView();

    public void initPublicView() {

    }

    /**
     * Filter used by setFragments; the default true removes every child fragment.
     */
    public boolean isDelFragment(Fragment fragment) {
        return true;
    }

    public boolean isLoginContent() {
        return false;
    }

    /**
     * Reads the boolean "isUm" argument, false when the key is absent; calling it attaches an
     * empty arguments Bundle if none existed.
     */
    public boolean isUm() {
        if (newArguments() == null) {
            return false;
        }

        Bundle extras = newArguments();
        return extras.getBoolean("isUm");
    }

    /**
     * Creates and attaches an empty Bundle on first use so callers get a Bundle to write into; the
     * framework's setArguments throws IllegalStateException once the fragment's state has been
     * saved.
     */
    public Bundle newArguments() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }

        return getArguments();
    }

    @Override
    public void onActivityResult(int i, int i2, @Nullable Intent intent) {
        super.onActivityResult(i, i2, intent);
        // The "toast" extra of a returned intent is shown before the result is passed on.
        if (intent != null) {
            String stringExtra = intent.getStringExtra("toast");
            ToastHelper.show(getContext(), stringExtra);
        }

        // Forwarded whether or not intent is null.
        fragmentTool.forwardActivityResult(i, i2, intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // getArgumentsVal runs only when arguments exist, and anything it throws is printed so
            // creation continues.
            if (getArguments() != null) {
                getArgumentsVal(getArguments());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // 反射调用泛型参数中绑定类的 inflate 创建绑定实例
            Class<?> bindingClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            mBinding = (T) ReflectUtils.invokeStatic(bindingClass, "inflate",
                    LayoutInflater.class, getLayoutInflater());

            // 反射调用 getRoot 获取根视图
            rootView = (View) ReflectUtils.invoke(mBinding, "getRoot");
            rootView.setFocusable(true);
            rootView.setFocusableInTouchMode(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when binding failed, so the hooks may see a null rootView and mBinding. A
        // throw in one hook skips the ones after it.
        try {
            fragmentTool.restoreState(newArguments());

            initPublicView();
            // initView runs before initData, so data loading can fill views that already exist.
            initView();
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null if the reflective inflate failed.
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This and the other annotated overrides only add an analytics call after the framework
        // callback.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    public void post(Runnable runnable) {
        // Runs on the handler held by HandlerTool, which does not track this fragment's lifecycle.
        HandlerTool.instance().post(runnable);
    }

    public void post(Runnable runnable, int i) {
        // i is the delay in milliseconds.
        HandlerTool.instance().postDelayed(runnable, i);
    }

    public void posts(ConditionalRunnable runnable, int i) {
        // The wrapper takes its readiness from the caller's runnable and is posted after i
        // milliseconds; each run checks that the host Activity exists and is not finishing before
        // running the task.
        HandlerTool.instance().postDelayed(new ConditionalRunnable() {
            @Override
            public boolean isReady() {
                return runnable.isReady();
            }

            @Override
            public void run() {
                // 未就绪时重新投递；只要宿主 Activity 仍存活就执行一次任务
                try {
                    if (!isReady() && BaseFragment.this.getActivity() != null && !BaseFragment.this.getActivity().isFinishing()) {
                        BaseFragment.this.posts(runnable, i);
                    }
                } catch (Throwable t) {
                    try {
                        if (BaseFragment.this.getActivity() != null && !BaseFragment.this.getActivity().isFinishing()) {
                            runnable.run();
                            throw t;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                try {
                    if (BaseFragment.this.getActivity() != null && !BaseFragment.this.getActivity().isFinishing()) {
                        runnable.run();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, i);
    }

    /**
     * Each overload returns this, so values can be chained onto a new instance before it is
     * attached.
     */
    public BaseFragment setArguments(String str, int i) {
        newArguments().putInt(str, i);
        return this;
    }

    public BaseFragment setArguments(String str, Serializable serializable) {
        try {
            newArguments().putSerializable(str, serializable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public BaseFragment setArguments(String str, String str2) {
        newArguments().putString(str, str2);
        return this;
    }

    public BaseFragment setArguments(String str, List list) {
        // A list that is not an ArrayList is copied into one before it is stored.
        newArguments().putSerializable(str, list == null || list instanceof ArrayList ? (ArrayList)list : new ArrayList(list));
        return this;
    }

    public void setFragments(ViewPager viewPager) {
        try {
            // Removes, in one transaction, every child fragment that isDelFragment accepts;
            // commitAllowingStateLoss lets this run after state is saved, and
            // executePendingTransactions applies it before the pager is reset.
            List<Fragment> fragments = this.getChildFragmentManager().getFragments();
            FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
            for (Fragment next : fragments) {
                if (isDelFragment(next)) {
                    beginTransaction.remove(next);
                }
            }
            beginTransaction.commitAllowingStateLoss();
            getChildFragmentManager().executePendingTransactions();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only with a pager that has an adapter: the list is emptied, the adapter notified, then
        // detached from the pager.
        if (viewPager != null && viewPager.getAdapter() != null) {
            // 1、清空数据
            this.childFragments.clear();
            // 2、刷新数据
            viewPager.getAdapter().notifyDataSetChanged();
            // 3、修改适配器
            viewPager.setAdapter(null);
        }
    }

    public BaseFragment setResume(boolean z) {
        // No boolean overload exists, so z is boxed to Boolean and stored through the Serializable
        // overload.
        setArguments("isResume", z);
        return this;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, visible);
    }

    public void toast(String toast) {
        ToastHelper.show(getContext(), toast);
    }
}
