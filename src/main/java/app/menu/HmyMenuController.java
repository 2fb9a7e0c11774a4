/*
 * Drives the in-game menu overlay of the play activity. show inflates the menu binding once into
 * the given FrameLayout, takes user info, wires clicks, builds a two-entry tab list and shows the
 * settings fragment; hideMenu and the back and content clicks set the overlay GONE and restore the
 * play window. The visibility of the binding root is the shared state, and canShowMenu allows
 * showing only while the overlay is absent or GONE. Ad placement, guides, the floating window and
 * user info are delegated to the activity's PlayDialogListener, and an SVIP check gates the
 * mini-window shortcut and the ad refresh.
 */
package app.menu;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Callbacks;

import basedialog.BaseDialog;

import dialogs.MiniWindowDialog;

import com.a3733.lb_solvevia.R;
import com.a3733.lb_solvevia.databinding.ActivityHmyMenuBinding;
import com.a3733.lb_solvevia.databinding.HmyDialogMiniWindowBinding;
import com.a3733.lb_solvevia.databinding.ItemHmyMenuTabBinding;
import com.a3733.lib_solvevia.NewHmyPlayActivity;
import com.a3733.lib_solvevia.base.BaseFragment;
import com.a3733.lib_solvevia.base.BaseNewAdapter;
import com.a3733.lib_solvevia.bean.UserInfo;
import com.a3733.lib_solvevia.menu.GameMenuSetting1Fragment;
import com.a3733.lib_solvevia.view.PlayView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class HmyMenuController {


    /**
     * Created eagerly and reused as the settings page; switchFragment adds it to the fragment
     * manager only when it is not already there.
     */
    public GameMenuSetting1Fragment menuFragment = new GameMenuSetting1Fragment();
    public NewHmyPlayActivity activity;
    /**
     * Null until the first show; methods that use it directly, such as hideMenuLayout, assume show
     * has run.
     */
    public ActivityHmyMenuBinding binding;
    /**
     * Holds the first child that attachMenuLayout placed in the ad container, detached again so it
     * can later be passed to tryShowFloatingWindow.
     */
    public View adViewChild;
    public UserInfo userInfo;

    public HmyMenuController(NewHmyPlayActivity playActivity) {
        this.activity = playActivity;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void refreshAdView() {
        // The listener fills adView, its first child is remembered, then the container is emptied;
        // with no child, adViewChild becomes null.
        getPlayActivity().getListener().attachMenuLayout(activity, binding.adView);
        adViewChild = binding.adView.getChildCount() >= 1 ? binding.adView.getChildAt(0) : null;
        binding.adView.removeAllViews();
    }

    public void setUserInfo(UserInfo info) {
        this.userInfo = info;
    }

    public void refreshSettings() {
        menuFragment.autoRefresh();
    }

    public void show(FrameLayout menuLayout) {
        try {
            // Returns early while the overlay is visible, so repeated calls neither rebind nor
            // re-add it.
            if (!canShowMenu()) {
                return;
            }
            getPlayActivity().hideWindow();
            // Inflate and attach only once; later shows reuse the same binding and root view.
            if (binding == null) {
                binding = ActivityHmyMenuBinding.inflate(activity.getLayoutInflater());
                menuLayout.addView(binding.getRoot());
                menuLayout.invalidate();
                binding.getRoot().invalidate();
            }
            if (activity.getListener() != null) {
                this.userInfo = activity.getListener().getUserInfo();
            }
            // bindClicks adds and shows the settings fragment before refreshSettings asks it to
            // refresh.
            bindClicks();
            setupTabs();
            refreshSettings();
            binding.getRoot().setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void switchFragment(BaseFragment targetFragment) {
        try {
            FragmentManager fragmentManager = getContext().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The settings fragment is hidden first so only the target stays visible; a target not
            // yet in the manager is added to settingLayout under its class simple name.
            transaction.hide(menuFragment);
            if (targetFragment != null) {
                if (!fragmentManager.getFragments().contains(targetFragment)) {
                    transaction.add(R.id.settingLayout, targetFragment, targetFragment.getClass().getSimpleName());
                }
                transaction.show(targetFragment);
            }
            transaction.commitAllowingStateLoss();
            targetFragment.autoRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMenuLayout() {
        binding.getRoot().setVisibility(View.VISIBLE);
    }

    public void loadUserInfo() {
        getPlayActivity().getListener().fetchUserInfo(getPlayActivity(), new Callbacks.ResultCallback<UserInfo>() {
            @Override
            public void onSu(UserInfo data) {
                // On success the cached info is replaced, the settings page updates its SVIP
                // display, and SVIP users get the ad container refreshed; errors keep the previous
                // info.
                userInfo = data;
                menuFragment.updateSvipUi();
                if (isSvipUser2()) {
                    refreshAdView();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    public NewHmyPlayActivity getContext() {
        return activity;
    }

    public void hideMenu() {
        hideMenuWindow(true);
    }

    public void hideMenuWindow(boolean broadcast) {
        try {
            // Hides the overlay, repeats the ad attach-and-detach step, then shows the play window
            // that show hid.
            binding.getRoot().setVisibility(View.GONE);
            refreshAdView();
            getPlayActivity().showWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public NewHmyPlayActivity getPlayActivity() {
        return activity;
    }


    public PlayView getPlayView() {
        return getPlayActivity().playView;
    }

    public void hideMenuLayout() {
        binding.getRoot().setVisibility(View.GONE);
    }

    public void setupTabs() {
        try {
            // 1、加载个人信息
            loadUserInfo();

            // 2、绑定tab列表
            List<String> list = new ArrayList<>();
            // Labels double as identities: the click handler compares the clicked item with these
            // two strings.
            list.add("我的云玩");
            list.add("帮助反馈");
            // The adapter is built once per binding, so the list captured here stays in use on
            // later shows.
            if (binding.rvTab.getAdapter() == null) {
                binding.rvTab.setAdapter(new BaseNewAdapter<String>(list, new int[]{R.layout.item_hmy_menu_tab, R.layout.item_hmy_menu_tab_red}) {
                    @Override
                    public int getItemViewType(int pos) {
                        // When nothing is selected, the first item queried becomes selected; view
                        // type 1 marks the selected label and 0 the others.
                        if (select == null) {
                            select = getListData(pos);
                        }
                        return select == getListData(pos) ? 1 : 0;
                    }

                    @Override
                    public void myConvert(@NonNull RecyclerView.ViewHolder vh, int position, String item, int type) {
                        ItemHmyMenuTabBinding detail = ItemHmyMenuTabBinding.bind(vh.itemView);
                        detail.title.setText(item);

                        detail.getRoot().setOnClickListener(v -> {
                            // The first tab shows the settings fragment and selects itself; the
                            // second opens the help guide with request code 1003 without changing
                            // selection; any other label only changes selection.
                            if (item.toString().equals(list.get(0))) {
                                // 系统设置
                                switchFragment(menuFragment);
                                this.select = item;
                                notifyDataSetChanged();
                            } else if (item.toString().equals(list.get(1))) {
                                getPlayActivity().getListener().showHelpGuide(getPlayActivity(), 1003);
                            } else {
                                this.select = item;
                                notifyDataSetChanged();
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
                    }
                });
            }
            // Passes the ad container and the remembered ad child to the listener each time the
            // tabs are set up.
            getPlayActivity().getListener().tryShowFloatingWindow(activity, binding.adView, adViewChild);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindClicks() {
        try {
            // Every show runs this again, switching back to the settings fragment and replacing
            // all five click listeners.
            switchFragment(menuFragment);

            binding.content.setOnClickListener(v -> onContentClick(v));
            binding.tvBack.setOnClickListener(v -> onBackClick(v));
            binding.menuLayout.setOnClickListener(v -> onMenuLayoutClick(v));
            binding.outGame.setOnClickListener(v -> onQuitClick(v));
            binding.miniWindow.setOnClickListener(v -> onMiniWindowClick(v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean canShowMenu() {
        if (binding == null)
            return true;

        // Showing is allowed when the menu was never inflated or its root is GONE; VISIBLE or
        // INVISIBLE both block it.
        return binding.getRoot().getVisibility() == View.GONE;
    }

    /**
     * 系统设置界面是否打开
     *
     * @return boolean
     */
    public boolean isSettingFragmentOpen() {
        return menuFragment != null ? menuFragment.showPing : false;
    }

    public boolean isTestUser() {
        return getUserInfo() == null ? false : getUserInfo().isTestId();
    }

    public boolean isSvipUser2() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return false;
        }
        if (!getUserInfo().isLogin()) {
            return false;
        }

        // A logged-in SVIP user passes unless the system date is non-zero and the maturity date is
        // not after it; maturity 100 with system date 100 gives 0 and returns false.
        boolean result = getUserInfo().isSvipUser();

        if (result) {
            if (getUserInfo().getSystemDate() != 0) {
                long a = getUserInfo().getUserSvipMaturityDate() - getUserInfo().getSystemDate();
                if (a <= 0) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } else {
            return false;
        }

    }

    @SensorsDataInstrumented
    public static void onMenuLayoutClick(View v) {
        // Setting a click listener makes the view clickable so it consumes its taps; this handler
        // only records the click.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onContentClick(View v) {
        hideMenu();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        hideMenu();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onQuitClick(View v) {
        getPlayView();
        PlayView.quitGameDialog(getPlayActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onMiniWindowClick(View view) {
        try {
            // SVIP users go straight to picture-in-picture with the menu hidden; others get the
            // mini-window dialog, whose open-VIP button bindVipButton wires.
            if (isSvipUser2()) {
                hideMenu();
                getPlayActivity().openPip();
            } else {
                new MiniWindowDialog().showDialog(getPlayActivity(), true, this::bindVipButton);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onOpenVipClick(BaseDialog d, View v) {
        // Opens the VIP guide with request code 1001, then closes the dialog.
        getPlayActivity().getListener().showVipGuide(getPlayActivity(), 1001);
        d.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void bindVipButton(BaseDialog dialog) {
        // The cast requires the dialog's binding to be the mini-window layout binding, as for the
        // dialog created in onMiniWindowClick.
        HmyDialogMiniWindowBinding vipBinding = (HmyDialogMiniWindowBinding) dialog.binding;
        vipBinding.openVip.setOnClickListener(v -> onOpenVipClick(dialog, v));
    }
}
