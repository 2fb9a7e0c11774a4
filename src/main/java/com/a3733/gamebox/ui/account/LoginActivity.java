/*
 * Runs the username-and-password login screen. It prefills the name and saved password, checks the
 * input, requires agreement to the terms, and hands the credentials to UserManager, recording each
 * successful login in LoginHistory. A dropdown popup lists past logins from LoginHistory, where
 * one can be picked, deleted or all cleared, and the selector arrow stays flipped while the popup
 * is open. Static helpers drive the one-key phone login through UserManager and
 * OneKeyLoginManager, falling back to PcLoginActivity and posting FinishEvent on RxBus, with a
 * static timestamp that spaces out repeated attempts. The toolbar action, the third-party buttons
 * and the agreement links route to other screens or to LoginApi.
 */
package com.a3733.gamebox.ui.account;

import app.settings.IndexConfig;
import app.settings.LoginHistory;
import app.settings.PrefsManager;
import app.settings.UserManager;

import app.helper.ChannelVisibilityHelper;
import app.helper.OneKeyLoginManager;

import app.model.FinishEvent;

import app.settings.EventTracker;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiPaths;
import api.CloudApi;
import api.ResponseCallback;

import butterknife.BindView;
import butterknife.OnClick;

import bus.RxBus;

import cn.melsavio.libraries.util.CommonPopupWindowUtils;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.UserLoginHistroyRecordAdapter;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.BeanUserEx;
import com.a3733.gamebox.bean.JBeanUserEx;
import com.a3733.gamebox.bean.local.BeanUserLogin;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.etc.FakeLoginActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.util.URLSpanUtil;
import com.a3733.gamebox.util.share.login.LoginApi;
import com.a3733.gamebox.widget.TextActionProvider;
import com.a3733.gamebox.widget.dialog.CommonDialog;
import com.a3733.gamebox.widget.dialog.UserPrivacyDialog;
import com.a3733.pccloud.ui.mine.PcLoginActivity;
import com.jakewharton.rxbinding2.view.RxView;

import sharelogin.LoginListener;
import sharelogin.LoginResult;

import app.util2.ActivityUtils;
import app.util2.ClipboardUtil;
import app.util2.DensityUtil;
import app.util2.DialogUtils2;
import app.util2.FastClickUtil;
import util.KeyboardUtil;
import app.util2.LoadingDialogUtil;
import app.util2.ToastUtils2;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import annotations.NonNull2;

import org.json.JSONObject;

/*==================================================================
 * 用户密码登录
 *==================================================================*/

public class LoginActivity extends BaseActivity {

    // 一键登录防重复点击的时间戳
    public static long lastOneKeyLoginTime;

    @BindView(R.id.btnUserSelector)
    View btnUserSelector;
    @BindView(R.id.etUsername)
    EditText etUsername;
    @BindView(R.id.etPassword)
    EditText etPassword;
    /**
     * Its width becomes etUsername's right padding whenever a username error is shown.
     */
    @BindView(R.id.itemRight)
    View itemRight;

    @BindView(R.id.btnUserDelete)
    View btnUserDelete;
    @BindView(R.id.cbSavePassword)
    AppCompatCheckBox cbSavePassword;
    @BindView(R.id.cbCheck)
    CheckBox cbCheck;

    @BindView(R.id.layoutTPLogin)
    View layoutTPLogin;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvQuickRegister)
    TextView tvQuickRegister;

    /**
     * Built on the first selector click and reused on later clicks.
     */
    private CommonPopupWindowUtils userPopup;
    /**
     * Name to prefill: the intent's "name" extra, or the last saved login name when that extra is
     * empty. Deleted history entries are also compared against it.
     */
    private String loginName;

    /**
     * Starts UserManager's one-key login. After a login, when the saved verify type is 1, it also
     * asks CloudApi for the extended user info and ignores any error.
     */
    public static void refreshUserInfo(Activity activity, boolean forResult) {
        UserManager.getInstance().oneKeyLogin(activity, forResult, new UserManager.LoginCallback() {
            @Override
            public void onLogin(BeanUser user) {
                if (PrefsManager.getInstance().getVerifyType() == 1) {
                    CloudApi.getInstance().requestUserInfoEx(activity, new ResponseCallback<JBeanUserEx>() {
                        @Override
                        public void onError(int code, String msg) {

                        }

                        @Override
                        public void onSuccess(JBeanUserEx userEx) {
                            if (userEx != null) {
                                BeanUserEx data = userEx.getData();
                                if (data != null) {
                                    data.getAuthStatus();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Ignores calls that arrive within 1000 ms of the last accepted one. An accepted call at 5000
     * ms stores that time, a call at 5600 ms returns at once (600 < 1000), and one at 6100 ms goes
     * through. The timestamp is static, so the spacing applies across all callers.
     */
    public static void oneKeyLogin(Activity activity, boolean forResult) {
        long now = System.currentTimeMillis();
        if (now - lastOneKeyLoginTime < 1000L) {
            return;
        }
        lastOneKeyLoginTime = now;
        OneKeyLoginManager.getInstance().login(activity, new OneKeyLoginManager.LoginCallback() {
            @Override
            public void onResult(boolean openPasswordLogin) {
                LoadingDialogUtil.dismiss();
                // When password login is requested, the clipboard is cleared and PcLoginActivity
                // opens, for result with request code 1001 if forResult is set. FinishEvent is
                // then posted.
                if (openPasswordLogin) {
                    ClipboardUtil.clear();
                    if (forResult) {
                        ActivityUtils.startActivityForResult(activity, PcLoginActivity.class, 1001);
                    } else {
                        ActivityUtils.startActivity(activity, PcLoginActivity.class);
                    }
                    RxBus.getDefault().post(new FinishEvent());
                }
            }

            @Override
            public void verifyToken(String token, OneKeyLoginManager.DoneCallback resultCallback) {
                UserManager.getInstance().loginWithPhoneCode(activity, token, new UserManager.LoginListener() {
                    @Override
                    public void onSuccess(BeanUser user) {
                        // Stores the account's mobile number as the last login phone, using an
                        // empty string when the user has none.
                        PrefsManager.getInstance().setLastLoginPhone(
                                user.getMobile() == null ? "" : user.getMobile());
                        if (forResult) {
                            // In forResult mode, FakeLoginActivity is started on the calling
                            // activity for result with request code 1001.
                            startFakeLogin();
                        }
                        RxBus.getDefault().post(new FinishEvent());
                        if (resultCallback != null) {
                            resultCallback.onDone(true);
                        }
                    }

                    public final void startFakeLogin() {
                        if (activity != null) {
                            activity.startActivityForResult(new Intent(activity, FakeLoginActivity.class), 1001);
                        }
                    }

                    @Override
                    public void onFailure(String err) {
                        // FinishEvent is posted on failure too, before false is reported.
                        RxBus.getDefault().post(new FinishEvent());
                        if (resultCallback != null) {
                            resultCallback.onDone(false);
                        }
                    }
                });
            }
        });
    }

    /**
     * Neither entry point starts this activity directly. Both go through the one-key flow in
     * refreshUserInfo and differ only in the forResult flag.
     */
    public static void start(Activity activity) {
        refreshUserInfo(activity, false);
    }

    public static void startForResult(Activity activity) {
        refreshUserInfo(activity, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initData2() {
        // 名称为空时，显示最新一次登录名称
        loginName = getIntent().getStringExtra("name");
        if (isEmptyText(loginName)) {
            loginName = PrefsManager.getInstance().getLastLoginName();
        }
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        super.setupToolbar(toolbar);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the screen launched with request code 1002 returns RESULT_OK, this login screen
        // closes as well.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @OnClick({2131296472, 2131296473, 2131296453, 2131296449, 2131296467, 2131296469, 2131296468, 2131297736})
    public void onClick(View v) {
        // Taps that FastClickUtil flags as too quick are ignored before any action is chosen.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btnUserDelete:
                etUsername.setText("");
                break;
            case R.id.btnUserSelector:
                // Opens the history popup, flips the selector arrow down and hides the keyboard.
                showUserPopup();
                animateSelector(true);
                KeyboardUtil.hideKeyboard(selfActivity, etUsername);
                break;
            case R.id.btnLogin:
                attemptLogin();
                break;
            case R.id.btnTPLoginWechat:
                // The third-party buttons pass a platform name string straight to LoginApi.
                loginThirdParty("Wechat");
                break;
            case R.id.btnTPLoginQQ:
                loginThirdParty("QQ");
                break;
            case R.id.btnTPLoginSina:
                loginThirdParty("SinaWeibo");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Switches the status bar icons to dark mode and pushes the toolbar down by the status bar
        // height through its top margin.
        ActivityUtils.setStatusBarDarkMode(selfActivity, true);

        int statusHeight = DensityUtil.getStatusBarHeight(getResources());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        params.topMargin = statusHeight;
        toolbar.setLayoutParams(params);

        // The watcher is attached before the name is set, so the prefill itself shows or hides the
        // delete button.
        etUsername.addTextChangedListener(createUsernameWatcher());
        etUsername.setText(loginName);
        // The keyboard opens only when there is no name to prefill.
        if (isEmptyText(loginName)) {
            KeyboardUtil.showKeyboard(selfActivity, etUsername);
        }

        // The selector arrow shows only when LoginHistory has entries.
        btnUserSelector.setVisibility(LoginHistory.getInstance().hasLoginHistory() ? View.VISIBLE : View.GONE);

        String lastPassword = PrefsManager.getInstance().getLastLoginPassword();
        etPassword.setText(lastPassword);

        // 是否保存密码
        cbSavePassword.setChecked(PrefsManager.getInstance().isSavePassword());
        // Each toggle writes the choice straight back to PrefsManager, so it persists even without
        // a login.
        cbSavePassword.setOnCheckedChangeListener((buttonView, isChecked)
                -> PrefsManager.getInstance().setSavePassword(isChecked));

        // The agreement string is a format template filled with the user agreement and privacy
        // policy URLs and rendered as HTML. The box starts unchecked on every open, so
        // attemptLogin asks for consent unless the channel is exempt.
        String html = getString(R.string.by_logging_in_you_have_agreed) ;
        html = String.format(html,ApiPaths.AgreementUrls.getUserAgreementUrl(),ApiPaths.AgreementUrls.getPrivacyPolicyUrl());
        cbCheck.setText(Html.fromHtml(html));
        cbCheck.setChecked(false);

        ChannelVisibilityHelper.setVisibleUnlessCps(selfActivity, cbCheck);
        // Link taps in the agreement text open the URL in WebViewActivity.
        URLSpanUtil.process(cbCheck, 0xfffe6600, false, url -> {
            WebViewActivity.start(selfActivity, url);
        });

        // getLoginType returns 0, so the quick register link stays hidden. Types 1 and 2 would
        // show it underlined.
        int loginType = getLoginType();
        if (loginType == 1
                || loginType == 2) {
            tvQuickRegister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvQuickRegister.setVisibility(View.VISIBLE);
        }else {
            tvQuickRegister.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        // The loading dialog and the keyboard are dismissed before every finish, including the
        // ones after a successful login and after switching to PcLoginActivity.
        LoadingDialogUtil.dismiss();
        KeyboardUtil.hideKeyboard(selfActivity, etUsername);
        super.finish();
    }

    @Override
    public String getActName() {
        return "密码登录/注册";
    }

    @Override
    public String getPageTrackName() {
        return "loginpage_view";
    }

    @Override
    public JSONObject getPageProperties() {
        // Page tracking reports sourceName as the referrer page.
        return new EventTracker.PropertyBuilder().add("referrer_page_name", sourceName);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_trans_form,menu);

        android.view.MenuItem searchItem = menu.findItem(R.id.action_trans_form);
        TextActionProvider textActionProvider = (TextActionProvider) MenuItemCompat.getActionProvider(searchItem);
        // With login type 0, the action shows the verification-code login label and a tap opens
        // PcLoginActivity. Type 3 would label it quick register instead.
        String showText = getString(getLoginType() == 3 ?
                R.string.quick_register :R.string.verification_code_login);
        textActionProvider.setText(showText);
        textActionProvider.setTextSize(14);

        textActionProvider.setTextColor(Color.BLACK);
        textActionProvider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastClick()) {
                    return;
                }

                // Only type 2 shows the explanatory dialog. Every other type switches to
                // PcLoginActivity.
                if (getLoginType() != 2) {
                    openPcLogin();
                }  else {
                    // 弹出框显示说明
                    CommonDialog dialog = new CommonDialog(LoginActivity.this);
                        dialog.setTitle(getString(R.string.important_note));
                        dialog.setHtmlMsg(IndexConfig.getInstance().getLoginType().getMsg());
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        // The copy link button puts the configured text on the clipboard, or shows
                        // a copy failure toast when that text is empty.
                        dialog.setPositiveBtn(getString(R.string.copy_link),v->{
                            String textString = IndexConfig.getInstance()
                                    .getLoginType()
                                    .getCopeText();
                            if (TextUtils.isEmpty(textString)) {
                                ToastUtils2.show(selfActivity,
                                        selfActivity.getString(R.string.copy_fail));
                            }else {
                                ClipboardUtil.copyText(selfActivity, textString);

                                ToastUtils2.show(selfActivity,
                                        selfActivity.getString(R.string.copy_link_successful));
                            }
                        });
                        dialog.show();
                    }
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    // 动画显示
    private void animateSelector(boolean isDown) {
        // Without history, the selector is hidden and any flip is cleared. This also covers
        // history that was emptied while the popup was open.
        boolean has = LoginHistory.getInstance().hasLoginHistory();
        if (!has) {
            btnUserSelector.clearAnimation();
            btnUserSelector.setVisibility(View.GONE);
            return;
        }

        Animation animation;
        btnUserSelector.clearAnimation();
        if (isDown) {
            // Scaling Y from 1 to -1 about the view's centre mirrors the arrow vertically, and the
            // other branch flips it back. fillAfter keeps the end state after the 200 ms run.
            animation = new ScaleAnimation(1f, 1f, 1f, -1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animation = new ScaleAnimation(1f, 1f, -1f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }
        animation.setDuration(200);
        animation.setFillAfter(true);
        btnUserSelector.startAnimation(animation);
    }

    private int getLoginType() {
        // Returns 0, which selects the branches taken in onCreate and onCreateOptionsMenu.
        return 0;
    }

    @NonNull2
    private TextWatcher createUsernameWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //实时监测输入的用户名,有内容时显示删除按钮,否则隐藏
                btnUserDelete.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * Checks run in order: username present and at least 6 characters, password present and at
     * least 6 characters, then the agreement. The first failure focuses its field, shows the error
     * and stops. Both values are trimmed first, so "  abcde " counts as 5 characters and is
     * rejected.
     */
    private void attemptLogin() {

        final String username = getTextTrimmed(etUsername);
        final String password;

        if (isEmptyText(username)) {
            etUsername.requestFocus();
            etUsername.setError(getString(R.string.enter_one_user_name));
            // Sets the right padding to itemRight's width, keeping the typed text clear of that
            // area while the error shows.
            etUsername.setPadding(etUsername.getPaddingLeft(), etUsername.getPaddingTop(), itemRight.getWidth(), etUsername.getPaddingBottom());
            return;
        }

        // 要求用户名最少6字符
        if (username.length() < 6) {
            etUsername.requestFocus();
            etUsername.setError(getString(R.string.user_name_cannot_be_less_than_6_characters));
            etUsername.setPadding(etUsername.getPaddingLeft(), etUsername.getPaddingTop(), itemRight.getWidth(), etUsername.getPaddingBottom());
            return;
        }

        password = getTextTrimmed(etPassword);
        if (isEmptyText(password)) {
            etPassword.requestFocus();
            etPassword.setError(getString(R.string.please_input_a_password));
            return;
        }
        if (password.length() < 6) {
            etPassword.requestFocus();
            etPassword.setError(getString(R.string.the_password_cannot_be_less_than_6_digits));
            return;
        }

        // If the agreement is unticked and isCps2363Channel does not exempt the channel, the
        // privacy dialog opens. Agreeing there ticks the box and reruns this method, which then
        // passes this check.
        if (!cbCheck.isChecked() && !ChannelVisibilityHelper.isCps2363Channel(selfActivity)) {
            showPrivacyDialog();
            return;
        }

        // cbSavePassword's state is passed along with the credentials.
        UserManager.getInstance().loginWithCaptcha(selfActivity, username, password, cbSavePassword.isChecked(),
                new UserManager.LoginListener() {
                    @Override
                    public void onSuccess(BeanUser user) {
                        String avatar = user.getAvatar();
                        // On success, the login is added to history with its avatar and the mobile
                        // number is stored (empty if there is none). RESULT_OK is then set for any
                        // caller and the screen closes.
                        LoginHistory.getInstance().saveLogin(username, password, avatar);
                        PrefsManager.getInstance().setLastLoginPhone(
                                user.getMobile() == null ? "" : user.getMobile());

                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(String err) {

                    }
                });
    }

    @NonNull
    private ViewGroup.LayoutParams historyListParams(RecyclerView rvShowUserLoginHistory) {
        // Each row counts as 40 dp. With more than 3 saved logins the list is capped at 3 rows, so
        // 5 logins give a 120 dp list that scrolls, while 3 or fewer wrap their content.
        ViewGroup.LayoutParams params = rvShowUserLoginHistory.getLayoutParams();
        int showCount = LoginHistory.getInstance().getRecentLogins().size();
        int height = DensityUtil.dpToPx(40f);
        params.height = showCount > 3 ? 3 * height : ViewGroup.LayoutParams.WRAP_CONTENT;
        return params;
    }

    private void showUserPopup() {
        // The popup is built once and reused on later clicks. Its content is bound through the
        // view-created listener, and dismissing it flips the selector arrow back up.
        if (userPopup == null) {

            userPopup = new CommonPopupWindowUtils.Builder(this)
                    .setLayoutId(R.layout.popup_user_login)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setAlpha(1.0f)
                    .setOnViewCreatedListener((view, position) -> bindHistoryPopup(view))
                    .setFocusable(true)
                    .build();

            userPopup.setOnDismissListener(() -> {
                animateSelector(false);
            });
        }
        userPopup.showAsDropDown(btnUserSelector);
    }

    private void bindHistoryPopup(View contentView) {
        RecyclerView rvShowUserLoginHistory = contentView.findViewById(R.id.rvShowUserLoginHistroy);
        TextView btnDeleteAllUserLogin = contentView.findViewById(R.id.btnDeleteAllUserLogin);
        TextView btnNoUserRecord = contentView.findViewById(R.id.btnNoUserRecord);

        UserLoginHistroyRecordAdapter adapter = new UserLoginHistroyRecordAdapter(selfActivity);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(selfActivity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(new ColorDrawable(Color.parseColor("#B4F0AC")));
        rvShowUserLoginHistory.addItemDecoration(itemDecoration);
        rvShowUserLoginHistory.setItemAnimator(new DefaultItemAnimator());

        // Applies the height rule from historyListParams before the adapter is attached.
        rvShowUserLoginHistory.setLayoutParams(historyListParams(rvShowUserLoginHistory));

        rvShowUserLoginHistory.setLayoutManager(new LinearLayoutManager(selfActivity));

        List<BeanUserLogin> recentLogins = LoginHistory.getInstance().getRecentLogins();

        // The adapter is attached only when LoginHistory returns a list.
        if (recentLogins != null) {
            adapter.addItems(recentLogins, false);
            rvShowUserLoginHistory.setAdapter(adapter);
        }

        adapter.setGetUserClickLogin(new UserLoginHistroyRecordAdapter.OnLoginItemClickListener() {
            @Override
            public void onItemClick(BeanUserLogin beanUserLogin, int flag, int position) {
                // Flag 0 deletes the tapped entry, and flag 1 fills the form from it.
                switch (flag) {
                    case 0:
                        if (beanUserLogin != null) {
                            // Removes the entry from the stored history. If it matches the name
                            // this screen opened with, the saved last login is also reset to empty
                            // values.
                            LoginHistory.getInstance().getDao().delete(beanUserLogin);
                            if (loginName.equals(beanUserLogin.getUsername())) {
                                PrefsManager.getInstance().setLastLogin("", "");
                            }
                            // 删除的账号正在输入框中时清空输入
                            String name = getTextTrimmed(etUsername);
                            if (!isEmptyText(name) && name.equals(beanUserLogin.getUsername())) {
                                etUsername.setText("");
                                etPassword.setText("");
                            }
                        }

                        // The adapter is updated even when the entry is null. Once no rows remain,
                        // the popup closes.
                        adapter.removeItem(beanUserLogin);
                        adapter.notifyItemRemoved(position);
                        adapter.notifyDataSetChanged();

                        // 当用户清空历史记录时,取消弹窗
                        if (adapter.getItemCount() <= 0) {
                            userPopup.dismiss();
                        }

                        break;
                    case 1:
                        if (beanUserLogin == null) {
                            return;
                        }
                        etUsername.setText(beanUserLogin.getUsername());
                        // The stored password is decrypted through PrefsManager before it goes
                        // into the field.
                        etPassword.setText(PrefsManager.getInstance().decrypt(beanUserLogin.getPassword()));
                        userPopup.dismiss();
                        break;
                }

            }
        });

        // Delete-all taps are throttled to one per 500 ms and then need confirmation. Confirming
        // wipes the history table, hides the selector and closes the popup.
        RxView.clicks(btnDeleteAllUserLogin)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        DialogUtils2.showMessageWithAction(selfActivity,
                                getString(R.string.are_you_sure_to_delete_all_historical_account_records),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        LoginHistory.getInstance().getDao().deleteAll();
                                        adapter.notifyDataSetChanged();
                                        btnUserSelector.setVisibility(View.GONE);

                                        userPopup.dismiss();
                                    }
                                });
                    }
                });
    }

    /**
     * 未勾选协议时弹出隐私协议窗口，同意后继续登录
     */
    private void showPrivacyDialog() {
        UserPrivacyDialog userPrivacyDialog = new UserPrivacyDialog(selfActivity);
        userPrivacyDialog.setOnUserChoose(new UserPrivacyDialog.UserPrivacyChoiceListener() {
            @Override
            public void onChoose(boolean isChooseAgree) {
                // Declining leaves the box unticked and does nothing else. cbCheck is checked for
                // null before use.
                if (isChooseAgree && cbCheck != null) {
                    cbCheck.setChecked(true);
                    attemptLogin();
                }
            }
        });
        userPrivacyDialog.show();
    }

    private void openPcLogin() {
        // Passes the typed name and sourceName to PcLoginActivity, then closes this screen so only
        // the new one remains.
        Intent intent = new Intent(selfActivity, PcLoginActivity.class);
        intent.putExtra("name",etUsername.getText().toString());
        intent.putExtra("source_page_name",sourceName);
        startActivity(intent);
        finish();
    }

    private void loginThirdParty(String name) {
        // A new LoginApi is created for each tap. Its listener answers true for onLogin and false
        // for onUserInfo.
        LoginApi loginApi = new LoginApi();
        loginApi.setPlatform(name);
        loginApi.setOnLoginListener(new LoginListener() {
            @Override
            public boolean onLogin(LoginResult result) {
                return true;
            }

            @Override
            public boolean onUserInfo(String s, HashMap<String, Object> hashMap) {
                return false;
            }
        });
        loginApi.login(this);
    }
}
