package com.a3733.zyy;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.settings.UserManager;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README: {@code mvn -B test -Dtest=StartApp}). Runs the app under Robolectric as
 * Android would: the stand-in server starts on a free loopback port and the API URL setting points at
 * it, then the Application and the launcher activity start. It does the host's part (the user ticks
 * and accepts the privacy tips; time passes) and prints the screen reached and its visible texts after
 * each step.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Static, as the class-level setup and teardown that own it are static.
     */
    static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
        // Set before the Application starts, so the app's requests reach the stub server.
        System.setProperty("api.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("api.url");
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== Application " + app.getClass().getName() + ", API " + server.baseUrl());

        Activity splash = launch(app);
        print("launcher", splash);

        Dialog privacy = ShadowDialog.getLatestDialog();
        // There may be no dialog, or a closed one, so the accept step is skipped then.
        if (privacy != null && privacy.isShowing()) {
            print("privacy tips", privacy);
            acceptPrivacy(privacy);
            System.out.println("-- the user ticks the agreement and taps \"" + text(privacy, "tvAgree") + "\"");
        }

        Intent next = waitForNextActivity(splash, 15000);
        // Null when the wait timed out or a retry dialog appeared; the screen reached so far is
        // printed.
        if (next == null) {
            print("still on the launcher", splash);
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) {
                print("dialog", d);
            }
            return;
        }
        Activity main = Robolectric.buildActivity(activityClass(next), next).setup().get();
        print("main screen", main);
        // The home tabs load from the server after the main screen shows, so they are waited for.
        waitUntil(() -> tabTitles(main).size() > 0, 15000);
        print("main screen, home tabs loaded", main);
        System.out.println("== home tabs " + tabTitles(main));
    }

    /**
     * Starts the launcher activity of the manifest, as the home screen would, on a fresh install: the
     * user that an earlier test logged in (kept by the UserManager singleton across tests) is logged out.
     */
    public static Activity launch(Application app) throws ClassNotFoundException {
        // The screens of an earlier test in this sandbox are never destroyed: their bus
        // subscriptions (e.g. the home tabs reloading on a login) would act on dead windows.
        try {
            java.lang.reflect.Field bus = Class.forName("bus.RxBus").getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // Clearing the static instance drops the earlier screens' subscriptions with it.
            bus.set(null, null);
            // androidx's FileProvider keeps each authority's roots (an earlier test's temporary
            // folders) in a static cache; an APK handed to the installer here would not be found.
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            // Android creates the manifest's content providers as the app starts (blankj's sets its
            // Utils up for this app); Robolectric creates one only when it is first asked for.
            for (android.content.pm.ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PROVIDERS).providers) {
                // Every provider in the manifest is created up front, as on a device.
                Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(android.content.ContentProvider.class));
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            // A failed reset fails the test rather than running it on an earlier test's state.
            throw new AssertionError(e);
        }
        UserManager.getInstance().logout(null);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The launcher activity is resolved from the manifest, not named here.
        String name = app.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        launch.setClassName(app.getPackageName(), name);
        return Robolectric.buildActivity(activityClass(launch), launch).setup().get();
    }

    /** The user's way in: the launcher on a fresh install, the privacy tips accepted; returns the main screen's start. */
    public static Intent launchToMainScreen() throws ClassNotFoundException {
        Activity splash = launch(RuntimeEnvironment.getApplication());
        // Expects the privacy tips as the latest dialog; with none, getWindow on null throws.
        acceptPrivacy(ShadowDialog.getLatestDialog());
        Intent next = waitForNextActivity(splash, 15000);
        org.junit.Assert.assertNotNull("the main screen is reached", next);
        return next;
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // The intent must name its component explicitly, else getComponent is null and this
        // throws.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** What the user does on the privacy tips: ticks the agreement box and taps agree. */
    public static void acceptPrivacy(Dialog dialog) {
        View box = find(dialog.getWindow().getDecorView(), "cbCheck");
        // The box is ticked only when it is a visible CheckBox; tvAgree is tapped either way.
        if (box instanceof CheckBox && box.getVisibility() == View.VISIBLE) {
            ((CheckBox) box).setChecked(true);
        }
        find(dialog.getWindow().getDecorView(), "tvAgree").performClick();
        idle();
    }

    /** Lets the main thread run what is due while real time passes (network answers, timers). */
    public static Intent waitForNextActivity(Activity from, long timeoutMs) {
        // Wall-clock time, since the stub server answers on its own thread in real time.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Dialog d = ShadowDialog.getLatestDialog();
            // Each dialog is printed once, however many rounds it stays up.
            if (d != null && d.isShowing() && d != lastPrinted) {
                print("dialog", d);
                lastPrinted = d;
                // A retry dialog means loading failed; null is returned at once instead of waiting
                // out the timeout.
                if (hasText(d, RuntimeEnvironment.getApplication().getString(R.string.retry))) {
                    return null;
                }
            }
            sleep(50);
        }
        return null;
    }

    /**
     * Kept across calls, so a dialog printed by one wait is not printed again by the next.
     */
    private static Dialog lastPrinted;

    public static boolean waitUntil(Supplier<Boolean> condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            idle();
            // Checked after idle, so work already due runs first; returns false only once the time
            // is up.
            if (condition.get()) {
                return true;
            }
            sleep(50);
        }
        return false;
    }

    /** Opens a game's detail page as the lists do (PcCloudGameDetailActivity.start) and waits until it shows the text. */
    public static Activity openDetail(String id, String shown) {
        // A plain activity as the context for start; the detail intent is then taken from it.
        Activity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        com.a3733.pccloud.ui.gdetail.PcCloudGameDetailActivity.Companion.start(host, id);
        Intent next = waitForNextActivity(host, 15000);
        Activity detail = Robolectric.buildActivity(com.a3733.pccloud.ui.gdetail.PcCloudGameDetailActivity.class, next).setup().get();
        // A null text skips the wait.
        if (shown != null && !waitUntil(() -> visibleTexts(detail.getWindow().getDecorView()).toString().contains(shown), 15000)) {
            throw new AssertionError("the detail page shows " + shown);
        }
        return detail;
    }

    /** Logs in with account and password, as the login screen's password mode does, and waits for it. */
    public static void login(String account, String password) {
        Activity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // The listener does nothing; success is seen through isLoggedIn below.
        UserManager.getInstance().loginWithCaptcha(host, account, password, false, new UserManager.LoginListener() {
            @Override
            public void onSuccess(com.a3733.gamebox.bean.BeanUser beanUser) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
        if (!waitUntil(() -> UserManager.getInstance().isLoggedIn(), 15000)) {
            throw new AssertionError("logged in as " + account);
        }
    }

    /** Runs the main thread's due work and moves the app's clock on by 100 ms. */
    public static void idle() {
        // App time runs ahead of real time: a 15000 ms wait of 50 ms rounds moves the app's clock
        // up to 30 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching cleared.
            Thread.currentThread().interrupt();
        }
    }

    public static View find(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        // getIdentifier gives 0 for an unknown name; the caller then gets null, and a click on it
        // throws.
        return id == 0 ? null : root.findViewById(id);
    }

    public static String text(Dialog dialog, String idName) {
        View v = find(dialog.getWindow().getDecorView(), idName);
        // Empty when the view is missing or not a TextView.
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    public static boolean hasText(Dialog dialog, String text) {
        return visibleTexts(dialog.getWindow().getDecorView()).contains(text);
    }

    /** The titles of the visible tab bars of the screen, in order. */
    public static List<String> tabTitles(Activity activity) {
        List<String> titles = new ArrayList<>();
        collectTabs(activity.getWindow().getDecorView(), titles);
        return titles;
    }

    private static void collectTabs(View view, List<String> out) {
        // isShown is false under a hidden ancestor, so the whole subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                TabLayout.Tab tab = tabs.getTabAt(i);
                CharSequence t = tab.getText();
                // Tabs with a custom view and no text take the first visible text inside it.
                if ((t == null || t.length() == 0) && tab.getCustomView() != null) {
                    List<String> inner = visibleTexts(tab.getCustomView());
                    t = inner.isEmpty() ? "" : inner.get(0);
                }
                out.add(String.valueOf(t));
            }
            // A tab bar's children are not searched for nested tab bars.
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectTabs(g.getChildAt(i), out);
            }
        }
    }

    /** The first shown text view whose text contains the given words. */
    public static View findText(View root, String words) {
        // Depth first, so the first match in layout order is returned.
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView
                && ((TextView) root).getText().toString().contains(words)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), words);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts the user can see in a view tree, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collectTexts(root, out);
        return out;
    }

    private static void collectTexts(View view, List<String> out) {
        // Only the view's own visibility is checked; the recursion stops at a hidden parent, so
        // its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            // Texts are trimmed and blank ones left out, so contains matches whole trimmed texts.
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectTexts(g.getChildAt(i), out);
            }
        }
    }

    public static void print(String step, Activity activity) {
        System.out.println("== " + step + ": " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.println("   " + visibleTexts(activity.getWindow().getDecorView()));
    }

    public static void print(String step, Dialog dialog) {
        System.out.println("== " + step + ": " + dialog.getClass().getSimpleName());
        System.out.println("   " + visibleTexts(dialog.getWindow().getDecorView()));
    }
}
