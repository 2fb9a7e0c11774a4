/*
 * Dialog on the mini-window binding whose only behavior is a tvCancel label that closes it via
 * BaseDialog.dismiss; showing, sizing and cancel handling come from BaseDialog.
 */
package dialogs;

import android.view.View;

import basedialog.BaseDialog;

import com.a3733.lb_solvevia.databinding.HmyDialogMiniWindowBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class MiniWindowDialog extends BaseDialog<HmyDialogMiniWindowBinding> {

    @Override
    public void initViews() {
        binding.tvCancel.setOnClickListener(v -> {
            onCancelClick2(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void initData() {

    }

    private void onCancelClick2(View view) {
        dismiss();
    }
}
