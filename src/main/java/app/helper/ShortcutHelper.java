/*
 * Creates home-screen shortcuts that launch an activity with a given intent or with a URL extra.
 * On API 25 and later it builds a ShortcutInfo: from API 26 the ShortcutManager is asked to pin
 * it, while on API 25 it replaces the app's dynamic shortcuts. Older releases get the legacy
 * launcher install broadcast. The icon is either a ready bitmap or is fetched first from an image
 * URL, through Glide in createShortcutFromUrl or through an ImageRequestTask in
 * createShortcutAsync. Both loaders hand the decoded bitmap to a posted Runnable that calls the
 * synchronous creators.
 */
package app.helper;

import android.annotation.SuppressLint;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.cwbgamebox.widget.dialog.NewCommonDialog;
import com.a3733.lib_solvevia.utils.HandlerTool;
import com.a3733.pccloud.ui.PcCloudSplashActivity;
import com.a3733.zyy.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding2.view.RxView;

import http.ImageRequestTask;
import http.IpCallback;
import app.util2.ToastUtils2;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ShortcutHelper {

    /**
     * Action of the legacy launcher broadcast used below API 25; if no launcher receives it, no
     * shortcut appears.
     */
    public static final String INSTALL_SHORTCUT_ACTION = "com.android.launcher.action.INSTALL_SHORTCUT";

    /**
     * url serves both as the shortcut id and as the "url" extra for PcCloudSplashActivity, so
     * repeated calls with the same url reuse one shortcut id. showToast is only honored on the
     * broadcast path; the ShortcutManager paths show nothing.
     */
    public static void createShortcutWithUrl(Activity activity, String url, Bitmap bitmap,
                                             String label, boolean showToast) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager mShortcutManager = (ShortcutManager) activity.getSystemService(Context.SHORTCUT_SERVICE);
            Intent intent = new Intent(activity.getApplicationContext(), PcCloudSplashActivity.class);
            intent.putExtra("url", url);
            intent.setAction(Intent.ACTION_VIEW);
            ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(activity, url)
                    .setIcon(Icon.createWithBitmap(bitmap))
                    .setShortLabel(label)
                    .setLongLabel(label)
                    .setIntent(intent)
                    .build();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // When the launcher cannot pin, nothing happens. This variant ignores the boolean
                // returned by requestPinShortcut.
                if (mShortcutManager.isRequestPinShortcutSupported()) {
                    mShortcutManager.requestPinShortcut(pinShortcutInfo, null);
                }
            } else {
                // setDynamicShortcuts replaces every dynamic shortcut the app already published
                // with this single one.
                mShortcutManager.setDynamicShortcuts(Arrays.asList(pinShortcutInfo));
            }
        } else {
            Intent shortcutIntent = new Intent(INSTALL_SHORTCUT_ACTION);
            // duplicate=false asks the launcher not to add a second icon with the same name.
            shortcutIntent.putExtra("duplicate", false);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
            try {
                Intent intent = new Intent(activity.getApplicationContext(), PcCloudSplashActivity.class);
                intent.putExtra("url", url);
                shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.sendBroadcast(shortcutIntent);
            if (showToast)
                ToastUtils2.show(activity, activity.getString(R.string.created_successfully));
        }

    }


    /**
     * Same flow as createShortcutWithUrl, except the caller supplies the launch intent and
     * shortcut id, and on API 26+ a false pin result opens a permission dialog.
     */
    public static void createShortcutWithIntent(Activity activity, Intent intent, Bitmap bitmap,
                                                String label, String id, boolean showToast) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager mShortcutManager = (ShortcutManager) activity.getSystemService(Context.SHORTCUT_SERVICE);
            ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(activity, id)
                    .setIcon(Icon.createWithBitmap(bitmap))
                    .setShortLabel(label)
                    .setLongLabel(label)
                    .setIntent(intent)
                    .build();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (mShortcutManager.isRequestPinShortcutSupported()) {
                    // A false result is treated as the create-shortcut permission being off, and
                    // the user is pointed to system settings.
                    boolean isOK = mShortcutManager.requestPinShortcut(pinShortcutInfo, null);
                    if (!isOK) {
                        // The first callback labels its TextView as cancel and makes it close the
                        // dialog. The second labels its TextView as the go-to-settings action.
                        NewCommonDialog.Companion.create(activity, "权限不足", "请前往系统设置，开启“创建桌面快捷方式权限", new Function2<NewCommonDialog, TextView, Unit>() {
                            @Override
                            @SuppressLint("CheckResult")
                            public Unit invoke(NewCommonDialog newCommonDialog, TextView textView) {
                                textView.setText(activity.getString(R.string.cancel));
                                // throttleFirst keeps only the first tap in each 1000 ms window,
                                // so a double tap dismisses once.
                                RxView.clicks(textView)
                                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                        .subscribe(event -> newCommonDialog.dismiss());

                                return null;
                            }
                        }, new Function2<NewCommonDialog, TextView, Unit>() {
                            @Override
                            @SuppressLint("CheckResult")
                            public Unit invoke(NewCommonDialog newCommonDialog, TextView textView) {
                                textView.setText("前往开启");
                                RxView.clicks(textView)
                                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                        .subscribe(event -> {
                                            // Opens the system details page for this app's
                                            // package, then closes the dialog.
                                            Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                            localIntent.setData(Uri.parse("package:" + activity.getPackageName()));
                                            activity.startActivity(localIntent);
                                            newCommonDialog.dismiss();
                                        });
                                return null;
                            }
                        }).show();
                    }
                }
            } else {
                mShortcutManager.setDynamicShortcuts(Arrays.asList(pinShortcutInfo));
            }
        } else {
            Intent shortcutIntent = new Intent(INSTALL_SHORTCUT_ACTION);
            shortcutIntent.putExtra("duplicate", false);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
            try {
                shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.sendBroadcast(shortcutIntent);
            if (showToast)
                ToastUtils2.show(activity, activity.getString(R.string.created_successfully));
        }

    }

    /**
     * Glide loads url as a bitmap, bound to the activity's lifecycle, and the shortcut is made
     * once it arrives. Only onResourceReady is handled, so a failed load creates nothing.
     */
    public static void createShortcutFromUrl(Activity activity, Intent intent, String url,
                                             String label, String id, boolean showToast) {

        Glide.with(activity)
                .asBitmap()
                .load(url)
                .into(new ShortcutBitmapTarget(activity, intent, label, id, showToast));


    }

    /**
     * Holds the shortcut arguments until Glide delivers the bitmap.
     */
    private static class ShortcutBitmapTarget extends SimpleTarget<Bitmap> {

        private final Activity activity;
        private final Intent intent;
        private final String label;
        private final String id;
        private final boolean showToast;

        public ShortcutBitmapTarget(Activity activity, Intent intent,
                                    String label, String id, boolean showToast) {
            this.activity = activity;
            this.intent = intent;
            this.label = label;
            this.id = id;
            this.showToast = showToast;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
            // Creation is posted through HandlerTool instead of running inside the Glide callback.
            HandlerTool.instance().post(new ShortcutTargetRunnable(this, bitmap));
        }

        private static class ShortcutTargetRunnable implements Runnable {

            private final ShortcutBitmapTarget target;
            private final Bitmap bitmap;

            public ShortcutTargetRunnable(ShortcutBitmapTarget target, Bitmap bitmap) {
                this.target = target;
                this.bitmap = bitmap;
            }

            @Override
            public void run() {
                createShortcutWithIntent(target.activity, target.intent, bitmap,
                        target.label, target.id, target.showToast);
            }
        }

    }

    /**
     * imgUrl is the icon to download and url becomes the shortcut's target. The activity is passed
     * both as the request context and as the activity used afterwards.
     */
    public static void createShortcutAsync(Activity activity, String url, String imgUrl, String label, boolean showToast) {
        new ShortcutIconLoader(activity, imgUrl, null, null, activity, url, label, showToast).execute();
    }

    private static class ShortcutIconLoader extends ImageRequestTask {
        private final Activity activity;
        private final String url;
        private final String label;
        private final boolean showToast;

        /**
         * url is the image request handed to the superclass; url1 is the page URL stored for the
         * shortcut.
         */
        public ShortcutIconLoader(Activity context, String url, Map map,
                                  IpCallback ip, Activity activity, String url1, String label, boolean showToast) {
            super(context, url, map, ip);
            this.activity = activity;
            this.url = url1;
            this.label = label;
            this.showToast = showToast;
        }

        @Override
        public String parseStream(InputStream inputStream) {
            // The decoded bitmap is posted to the main looper so shortcut creation runs on the UI
            // thread. decodeStream yields null for undecodable data, which the runnable skips.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            new Handler(Looper.getMainLooper()).post(new ShortcutPostRunnable(this, bitmap));
            // The returned string carries nothing; the result is delivered only through the posted
            // runnable.
            return "";
        }

        private static class ShortcutPostRunnable implements Runnable {
            private final ShortcutIconLoader loader;
            private final Bitmap bitmap;

            public ShortcutPostRunnable(ShortcutIconLoader loader, Bitmap bitmap) {
                this.loader = loader;
                this.bitmap = bitmap;
            }

            @Override
            public void run() {
                // A null bitmap from a failed decode creates no shortcut and shows no message.
                if (bitmap != null) {
                    Intent intent = new Intent(loader.activity.getApplicationContext(), PcCloudSplashActivity.class);
                    intent.putExtra("url", loader.url);
                    intent.setAction(Intent.ACTION_VIEW);
                    // Delegates with the stored page URL and label, so that URL becomes the
                    // shortcut id and the launch extra.
                    ShortcutHelper.createShortcutWithUrl(loader.activity, loader.url, bitmap, loader.label, loader.showToast);
                }
            }
        }

    }
}
