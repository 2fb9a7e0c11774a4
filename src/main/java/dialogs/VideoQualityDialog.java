/*
 * Dialog on the video-quality binding whose only behavior is a tvCancel label that closes it via
 * BaseDialog.dismiss; showing, sizing and cancel handling come from BaseDialog.
 */
package dialogs;

import android.view.View;

import basedialog.BaseDialog;

import com.a3733.lb_solvevia.databinding.HmyDialogVideoQuailtyBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class VideoQualityDialog extends BaseDialog<HmyDialogVideoQuailtyBinding> {

    @Override
    public void initViews() {
        binding.tvCancel.setOnClickListener(v -> {
            onCancelClick3(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void initData() {

    }

    private void onCancelClick3(View view) {
        dismiss();
    }
}
