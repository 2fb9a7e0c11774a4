/*
 * Tests ConfirmDialog: each test shows it with texts and a callback that appends to calls, clicks
 * one button, idles the main looper, then checks which callback ran and that the dialog closed.
 */
package com.a3733.gamebox.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util2.FastClickUtil;
import com.a3733.gamebox.R;

/** The confirm dialog's buttons reach its callback: confirm reports onConfirm, the close icon onCancel. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {
    private Activity activity;
    /**
     * Records callbacks in order, e.g. "confirm;" after one confirm; it would show a double call
     * as "confirm;confirm;".
     */
    private final StringBuilder calls = new StringBuilder();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // FastClickUtil.lastClickTime is static, so it is reset here rather than carried over from
        // an earlier test in the same JVM.
        FastClickUtil.lastClickTime = 0;
    }

    private ConfirmDialog show() {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitleText("Title").setContent("Log out now?").setConfirmText("OK").setCancelText("No");
        dialog.setOnClickCallback(new ConfirmDialog.OnConfirmCallback() {
            @Override
            public void onCancel() {
                calls.append("cancel;");
            }

            @Override
            public void onConfirm() {
                calls.append("confirm;");
            }
        });
        dialog.show();
        return dialog;
    }

    private void click(ConfirmDialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling runs any posted dismissal before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmReachesOnConfirmAndCloses() {
        ConfirmDialog dialog = show();
        assertEquals("Log out now?", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        click(dialog, R.id.btnConfirm);
        assertEquals("confirm;", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeIconReportsCancel() {
        ConfirmDialog dialog = show();
        // The close icon is turned on before it is clicked.
        dialog.showCloseIcon(true);
        click(dialog, R.id.ivClose);
        assertEquals("cancel;", calls.toString());
        assertFalse(dialog.isShowing());
    }
}
