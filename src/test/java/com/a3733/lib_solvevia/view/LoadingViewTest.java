/*
 * Drives LoadingView through one showLoading call on a Robolectric activity. It checks that the
 * game's name and the 0% label show at once. It then advances the main looper by hand to see the
 * bar climb past 90 with a matching label, and checks that the listener's onFinish fires only
 * after about three seconds.
 */
package com.a3733.lib_solvevia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.a3733.lib_solvevia.bean.GameInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicBoolean;

/** The "game starting" page between the queue and the play screen. */
@RunWith(RobolectricTestRunner.class)
public class LoadingViewTest {

    @Test
    public void showsTheGameAndCountsUpUntilTheStart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The AppCompat theme is set before the view is constructed, so the view's inflation sees
        // it.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        LoadingView view = new LoadingView(activity);
        GameInfo info = new GameInfo();
        info.setName("Cloud Racer");
        AtomicBoolean finished = new AtomicBoolean();

        view.showLoading(info, new LoadingView.ProgressListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFinish() {
                finished.set(true);
            }
        });
        assertEquals("Cloud Racer", view.nameView.getText().toString());
        assertEquals("游戏启动中0%", view.loadingText.getText().toString());

        // 2990 ms sits just under the finish point: progress must be above 90 but onFinish not yet
        // called. The extra 100 ms (3090 in total) must cross it.
        ShadowLooper.idleMainLooper(2990, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(view.progressBar.getProgress() > 90);
        // The label must track the bar's current value, e.g. a progress of 96 must read 游戏启动中96%.
        assertEquals("游戏启动中" + view.progressBar.getProgress() + "%", view.loadingText.getText().toString());
        assertTrue(!finished.get());
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(finished.get());
    }
}
