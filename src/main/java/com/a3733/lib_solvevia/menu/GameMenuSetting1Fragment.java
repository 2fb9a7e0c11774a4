/*
 * Drives the first page of the in-game settings menu: collecting the game, choosing stream
 * resolution, pinning a home-screen shortcut, toggling the network readout, opening the keyboard,
 * restarting play, and showing membership and play-time figures. initView wires the buttons and
 * schedules two tasks, one refreshing the delay and packet-loss text, the other counting down the
 * membership time kept in remainingSeconds. initData fills the cover, favourite button and
 * resolution list, and only once game info exists. updateSvipUi recomputes remainingSeconds from
 * the controller's user info, and autoRefresh re-runs it together with updatePlayTime. Shortcut
 * creation loads the icon bitmap, then calls addShortCutCompact, which asks getShortcutUrl whether
 * a matching pinned shortcut already exists before requesting a new one.
 */
package com.a3733.lib_solvevia.menu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.solvevia.CloudConstants;
import app.solvevia.SolveViaManager;
import app.solvevia.PipWindowManager;

import dialogs.VideoQualityDialog;

import app.util.Callbacks;
import app.util.ConditionalRunnable;
import app.util.DateUtils;
import app.util.ToastHelper;

import com.a3733.lb_solvevia.R;
import com.a3733.lb_solvevia.databinding.HmyDialogVideoQuailtyBinding;
import com.a3733.lb_solvevia.databinding.HmyMenuSetting1Binding;
import com.a3733.lb_solvevia.databinding.ItemHmyClarityBinding;
import com.a3733.lib_solvevia.base.BaseNewAdapter;
import com.a3733.lib_solvevia.bean.GameInfo;
import com.a3733.lib_solvevia.utils.HandlerTool;
import com.a3733.lib_solvevia.utils.MyOnClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.privilin.hmcp.beans.ResolutionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameMenuSetting1Fragment extends GameMenuSettingBaseFragment<HmyMenuSetting1Binding> {

    /**
     * Read back in initView from the stored isShowPing parameter, with true as the fallback, and
     * flipped by the ping switch.
     */
    public boolean showPing = true; // 显示网络状态
    /**
     * Set in updateSvipUi as membership expiry minus server time, then reduced by 60 on each run
     * of the one-minute task in initView; at zero or below, a member is marked as non-member.
     */
    public long remainingSeconds; // 剩余秒数
    public String shortcutBeanKey = "SHORTCUT_BEAN";
    public String isShortcutKey = "IS_SHORTCUT";

    @Override
    public void initData() {
        // Everything below reads the game info, so without the host activity or its info nothing
        // is bound.
        if (getGameActivity() == null || getGameActivity().getGameInfo() == null) {
            return;
        }
        updateSvipUi();
        updatePlayTime();

        setImageSize(mBinding.gameCover, getGameActivity().getGameInfo().getIcon(), 200);

        mBinding.favorite.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned code is not inspected: any success callback flips the local
                // collected flag and redraws the button, so the icon and text follow that flag.
                getGameActivity().getListener().queryGameState(getActivity(), getGameActivity().getGameInfo(), new Callbacks.IntCallback() {
                    @Override
                    public void onSu(int retCode) {
                        getGameActivity().getGameInfo().setCollect(!getGameActivity().getGameInfo().isCollect());
                        setUi();

                        toast(getGameActivity().getGameInfo().isCollect() ? "收藏成功~" : "取消收藏成功~");
                    }

                    @Override
                    public void onError() {

                    }
                });
            }

            @Override
            public void setUi() {
                // Picks the red icon and 已收藏 label when collected, and the plain ones otherwise.
                mBinding.favorite.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                        getGameActivity().getGameInfo().isCollect() ? R.mipmap.hmy_collection_red : R.mipmap.hmy_collection,
                        0, 0);
                mBinding.favorite.setText(getGameActivity().getGameInfo().isCollect() ? "已收藏" : "收藏");
            }
        });

        if (getGameActivity().getHmcpVideoView().getResolutionList() != null) {
            // A reversed copy is used so the player's own list keeps its order; with five entries
            // the last one becomes position 0, and positions 3 and up are drawn as VIP rows.
            List<ResolutionInfo> resolutionList = new ArrayList<>(getGameActivity().getHmcpVideoView().getResolutionList());
            Collections.reverse(resolutionList);

            mBinding.rvClarity.setAdapter(new BaseNewAdapter<ResolutionInfo>(resolutionList,
                    new int[]{
                            R.layout.item_hmy_clarity,
                            R.layout.item_hmy_clarity_red,
                            R.layout.item_hmy_clarity_vip,
                            R.layout.item_hmy_clarity_red_vip
                    }) {

                // -1 means nothing has been picked yet, so the player's current resolution decides
                // the highlight; after that the stored position wins.
                public int selectedPosition = -1;

                @Override
                public int getItemViewType(int position) {
                    boolean isRed = false;

                    if (selectedPosition == -1) {
                        ResolutionInfo curResolution = getGameActivity().getHmcpVideoView().getCurResolution();
                        // Reference comparison: only the very ResolutionInfo object the player
                        // holds counts as current, and the match is then remembered in
                        // selectedPosition.
                        isRed = curResolution == getListData(position);
                    } else {
                        isRed = selectedPosition == position;
                    }
                    if (isRed) {
                        selectedPosition = position;
                    }

                    // The type is a sum: +1 when highlighted and +2 from position 3 on, indexing
                    // the four layouts passed above. For example, position 4 highlighted gives 3
                    // (red VIP layout), and position 1 not highlighted gives 0.
                    int viewType = 0; // 0：普通
                    if (isRed) { // 1：选中
                        viewType++;
                    }
                    if (position >= 3) { // 2：vip
                        viewType += 2;
                    }

                    return viewType;
                }

                @Override
                public void myConvert(@NonNull RecyclerView.ViewHolder holder, int position, ResolutionInfo resolutionInfo, int viewType) {
                    ItemHmyClarityBinding binding = ItemHmyClarityBinding.bind(holder.itemView);

                    binding.title.setText(resolutionInfo.name);
                    // viewType is the value captured when this row was bound, so the branch
                    // follows the row's state at bind time.
                    binding.getRoot().setOnClickListener(v -> {
                        // Switching needs a live video view and a CONNECTED network state;
                        // otherwise only a toast is shown.
                        if (SolveViaManager.getInstance().getVideoView() == null || SolveViaManager.getInstance().getNetStatus() != CloudConstants.NetStatus.CONNECTED) {
                            ToastHelper.showToast(getActivity(), "已经断开连接，无法切换清晰度");
                            return;
                        }

                        // Tapping the already highlighted row only re-marks it; no resolution
                        // switch is sent.
                        if (viewType == 1 || viewType == 3) { // 选中状态点击
                            selectedPosition = position;
                            notifyDataSetChanged();
                        } else if (viewType == 2) { // vip 未选中状态点击
                            // For non-members, an unhighlighted VIP row opens the upgrade dialog,
                            // whose button leads to the membership guide; members switch just as
                            // with an ordinary row.
                            if (!isSvipUser()) {
                                new VideoQualityDialog().showDialog(getGameActivity(), true, dialog -> {
                                    ((HmyDialogVideoQuailtyBinding) dialog.binding).openVip.setOnClickListener(view -> {
                                        getGameActivity().getListener().showVipGuide(getGameActivity(), 1001);
                                        dialog.dismiss();
                                    });
                                });
                            } else {
                                selectedPosition = position;
                                notifyDataSetChanged();
                                // The switch call runs in a posted task, after the highlight
                                // refresh has been requested.
                                post(() -> {
                                    getGameActivity().getHmcpVideoView().onSwitchResolution(0, resolutionInfo, 0);
                                });
                                ToastHelper.showToast(getContext(), String.format("已切换%s画质", resolutionInfo.name));
                            }
                        } else if (viewType == 0) {   // 未选中状态点击切换
                            selectedPosition = position;
                            notifyDataSetChanged();
                            post(() -> {
                                getGameActivity().getHmcpVideoView().onSwitchResolution(0, resolutionInfo, 0);
                            });
                            ToastHelper.showToast(getContext(), String.format("已切换%s画质", resolutionInfo.name));
                        }
                    });
                }
            });
        }
    }

    @Override
    public void autoRefresh() {
        super.autoRefresh();
        // A refresh can arrive while no view is bound, so the binding is checked before any label
        // is touched.
        if (mBinding == null) {
            return;
        }
        updateSvipUi();
        updatePlayTime();
    }

    @Override
    public void initView() {
        showPing = PipWindowManager.getInstance().getBooleanParam("isShowPing", showPing);

        mBinding.addHome.setOnClickListener(v -> {
            // The icon is loaded as a bitmap because the shortcut icon is built from one; the
            // shortcut itself is then created inside HandlerTool's post.
            Glide.with(this).asBitmap().load(getGameActivity().getGameInfo().getIcon())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            HandlerTool.instance().post(() -> {
                                addShortCutCompact(getGameActivity().getGameInfo(), bitmap);
                            });
                        }
                    });
        });

        mBinding.showPingIv.setOnClickListener(new MyOnClickListener() {
            @Override
            public void setUi() {
                mBinding.showPingIv.setImageResource(showPing ? R.mipmap.hmy_setting_open2 : R.mipmap.hmy_setting_close2);
            }

            @Override
            public void onClick(View v) {
                // Flips the in-memory flag and the ping view on the play screen together; nothing
                // here writes the isShowPing parameter back.
                showPing = !showPing; // 显示 or 隐藏
                getGameActivity().playView.getBinding().gamePing.setVisibility(showPing ? View.VISIBLE : View.GONE);
                setUi();
                ToastHelper.showToast(getContext(), showPing ? "已显示网络状态" : "已隐藏网络状态");
            }
        });

        mBinding.openKeyboardIv.setOnClickListener(v -> {
            // Shows the stream's keyboard, then closes the menu through finish().
            getGameActivity().getHmcpVideoView().switchKeyboard(true);
            finish();
        });

        mBinding.gameReset.setOnClickListener(v -> {
            // A restart is refused without a video view; otherwise play starts again and the menu
            // closes before the toast.
            if (SolveViaManager.getInstance().getVideoView() == null) {
                ToastHelper.showToast(getActivity(), "已经断开连接，无法重启游戏~");
            } else {
                getGameActivity().playView.getPlayView().startPlay();
                finish();
                ToastHelper.showToast(getContext(), "游戏已重新连接~");
            }
        });

        // isReady always reports false here; the task is handed to posts with a 2000 argument and
        // returns early once the binding, activity or play view is gone.
        posts(new ConditionalRunnable() {
            @Override
            public boolean isReady() {
                return false;
            }

            @Override
            public void run() {
                if (mBinding == null) return;
                if (getGameActivity() == null) return;
                if (getGameActivity().playView == null) return;
                // Shows delay and loss as, e.g., 45ms｜丢包：0.5%. Style 1 or 2 from the play view
                // selects one of the two other colours, and any other value keeps the first.
                mBinding.ping.setText(getGameActivity().playView.getNetDelay() + "ms｜丢包：" + getGameActivity().playView.getPacketsLostRate() + "%");
                int style = getGameActivity().playView.getPingColorStyle();
                int color = 0xff32b768;
                if (style == 1) {
                    color = 0xffff9500;
                } else if (style == 2) {
                    color = 0xffff453a;
                }
                mBinding.ping.setTextColor(color);
            }
        }, 2000);

        mBinding.openVip.setOnClickListener(v -> {
            getGameActivity().getListener().showVipGuide(getGameActivity(), 1001);
        });

        mBinding.buyPlayTime.setOnClickListener(v -> {
            getGameActivity().getListener().showLoginDialog(getGameActivity(), 1001);
        });

        // Handed to posts with 60 * 1000; each run subtracts 60 from remainingSeconds and, once
        // that is used up for a member, clears the user's membership flag on the controller.
        posts(new ConditionalRunnable() {
            @Override
            public boolean isReady() {
                return false;
            }

            @Override
            public void run() {
                remainingSeconds -= 60;
                if (remainingSeconds <= 0 && isSvipUser()) {
                    getGameMenuTool().getUserInfo().setSvipUser(false);
                }
            }
        }, 60 * 1000);
    }

    @Override
    public void updateSvipUi() {
        if (mBinding == null) {
            return;
        }
        if (getGameMenuTool() == null) {
            return;
        }
        if (getGameMenuTool().getUserInfo() == null) {
            return;
        }

        // When the server time is 0, the previous remainingSeconds is kept instead of being
        // recomputed.
        if (getGameMenuTool().getUserInfo().getSystemDate() != 0) {
            remainingSeconds = getGameMenuTool().getUserInfo().getUserSvipMaturityDate() - getGameMenuTool().getUserInfo().getSystemDate();
        }

        if (isSvipUser()) {
            // The expiry value is turned into a string, formatted by DateUtils and followed by 到期;
            // non-members see the sign-up texts instead.
            mBinding.vipData.setText(DateUtils.getInstance().formatDotMinute(getGameMenuTool().getUserInfo().getUserSvipMaturityDate() + "") + "到期");
            mBinding.tvOpen.setText("立即续费");
        } else {
            mBinding.vipData.setText("开通送免费时长");
            mBinding.tvOpen.setText("开通会员");
        }
    }

    /**
     * Fills played and extra time from the SolveViaManager counters and remaining time from the
     * play view; all three go through PlayTimeStr, which yields 0 when there is no play view.
     */
    public void updatePlayTime() {
        // 已游戏时长
        mBinding.tvUse.setText(PlayTimeStr(SolveViaManager.getInstance().playTime));
        mBinding.tvExpend.setText(PlayTimeStr(SolveViaManager.getInstance().extraPlayTime));
        // 剩余时长
        mBinding.remainingTime.setText(getGameActivity() == null || getGameActivity().playView == null
                ? "0" : PlayTimeStr(getGameActivity().playView.getPlayTime()));
    }

    /**
     * Splits seconds into hours and minutes and drops leftover seconds. For 3725: second is 5,
     * minute is (3720 % 3600) / 60 = 2, hour is (3725 - 2 - 5) / 3600 = 1, giving 1小时2分钟. Under an
     * hour only minutes show, and 100000 hours or more shows hours alone.
     */
    public String PlayTimeStr(long seconds) {
        if (getGameActivity() == null) {
            return "0";
        }
        if (getGameActivity().playView == null) {
            return "0";
        }
        long second = seconds % 60;
        long minute = (seconds - second) % (60 * 60) / 60;
        long hour = (seconds - minute - second) / 60 / 60;

        if (hour >= 100000) {
            return String.format("%s小时", hour);
        } else if (hour > 0) {
            return String.format("%s小时%s分钟", hour, minute);
        } else {
            return String.format("%s分钟", minute);
        }
    }

    public void setImageSize(ImageView view, String url, int size) {
        // A null or empty URL clears the image with resource 0; a null view just returns.
        if (url == null || view == null || url.equals("")) {
            if (view != null)
                view.setImageResource(0);
            return;
        }

        // 判断是不是int型
        if (url.matches("-?[0-9]*")) {
            // A string of digits, optionally signed, is taken as a drawable resource id.
            int drawableId = Integer.parseInt(url);
            view.setImageResource(drawableId);
            return;
        }

        // 增加本地文件支持
        if (url.toLowerCase().startsWith("/")) {
            url = "file://" + url;
        }

        // Decoded at size by size pixels, which is 200 when called from initData.
        RequestOptions option = new RequestOptions().override(size, size);
        Glide.with(getContext())
                .load(url)
                .apply(option)
                .into(view);
    }

    public void addShortCutCompact(GameInfo gameInfo, Bitmap bitmap) {
        // Pinned shortcuts need Android 8.0 (API 26) and a launcher that accepts pin requests;
        // failing either check shows the same toast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            ToastHelper.showToast(getContext(), "该设备不支持快捷方式");
            return;
        }
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(getContext())) {
            ToastHelper.showToast(getContext(), "该设备不支持快捷方式");
            return;
        }
        String gameName = gameInfo.getName();
        String ei = gameInfo.getId();
        String ci = gameInfo.getClass_id();
        boolean isSteam = gameInfo.isSteam();

        // The deep link carries the game's name, id, class id and Steam flag; the same URI string
        // is used to detect an existing shortcut and is passed to addHomeVerification.
        String url = String.format("a3733cloud://launch?inl=true&gameName=%s&ei=%s&ci=%s&ac=103&isSteam=%s",
                gameName, ei, ci, isSteam);
        Uri uri = Uri.parse(url);

        Intent intent = new Intent();
        intent.setPackage(getActivity().getPackageName());
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        // The game id doubles as the shortcut id.
        ShortcutInfoCompat shortcutInfoCompat = new ShortcutInfoCompat.Builder(getContext(), ei)
                        .setIcon(IconCompat.createWithBitmap(bitmap))
                        .setShortLabel(gameName)
                        .setIntent(intent)
                        .build();

        // A pinned shortcut with the same URI stops a second request.
        if (getShortcutUrl(uri)) {
            ToastHelper.showToast(getContext(), "该游戏的快捷方式已存在。");
        } else {
            // A false result from the pin request shows the play view's permission dialog; a true
            // result passes the URI to the activity.
            if (!ShortcutManagerCompat.requestPinShortcut(getContext(), shortcutInfoCompat, null)) {
                getGameActivity().playView.noPermissionDialog();
            } else {
                getGameActivity().addHomeVerification(uri.toString());
            }
        }
    }

    /**
     * 判断 指定路径的快捷方式是否添加过
     */
    public boolean getShortcutUrl(Uri targetUrl) {
        try {
            // Only pinned shortcuts are listed, and one matches when it belongs to this package
            // and its intent data equals the target URI string.
            List<ShortcutInfoCompat> mDeskTopShortCutList =
                    ShortcutManagerCompat.getShortcuts(getActivity(),
                            ShortcutManagerCompat.FLAG_MATCH_PINNED);
            if (mDeskTopShortCutList == null) {
                return false;
            }
            for (ShortcutInfoCompat shortcut : mDeskTopShortCutList) {
                if (shortcut.getPackage().equals(getActivity().getPackageName())
                        && targetUrl.toString().
                        equals(shortcut.getIntent().
                                getData().toString())
                ) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception ends the scan and falls through to false, even if a later shortcut
            // would have matched.
            e.printStackTrace();
        }
        return false;
    }
}
