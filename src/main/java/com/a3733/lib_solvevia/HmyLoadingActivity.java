package com.a3733.lib_solvevia;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.solvevia.SolveViaManager;

import com.a3733.lb_solvevia.databinding.ActivityHmyLoadingBinding;
import com.a3733.lib_solvevia.bean.GameInfo;
import com.a3733.lib_solvevia.view.LoadingView;

/**
 * The "game starting" page shown between the queue and the play screen: the game's icon and name
 * with a progress bar; when the bar completes it starts the stream. The session finishes it when the
 * stream is ready (status 102).
 */
public class HmyLoadingActivity extends AppCompatActivity {

    public LoadingView loadingView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake and hides the status bar while the progress runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActivityHmyLoadingBinding binding = ActivityHmyLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadingView = binding.loading;
        GameInfo info = SolveViaManager.getInstance().getGameInfo();
        // Without game info, no progress is shown and this page never starts streaming.
        if (info != null) {
            // When the progress completes the session is told to start streaming; the play page
            // opens once the stream is ready (status 102).
            loadingView.showLoading(info, new LoadingView.ProgressListener() {
                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onFinish() {
                    SolveViaManager.getInstance().startStreaming2();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Runs even when no game info was found and showLoading was never called.
        loadingView.cancelCountDown();
        super.onDestroy();
    }
}
