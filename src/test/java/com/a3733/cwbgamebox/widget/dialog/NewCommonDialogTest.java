/*
 * Tests NewCommonDialog.Companion.create, which takes an activity, a title, an HTML message and
 * two callbacks that receive the dialog and its cancel or sure view. The callbacks are Kotlin
 * functions, so the Java lambdas return Unit.INSTANCE.
 */
package com.a3733.cwbgamebox.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.a3733.zyy.R;

import kotlin.Unit;

/** The common prompt shows its title and HTML message; a caller that hides cancel also loses the divider. */
@RunWith(RobolectricTestRunner.class)
public class NewCommonDialogTest {

    @Test
    public void hidingCancelHidesDividerAndShowsTexts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewCommonDialog dialog = NewCommonDialog.Companion.create(activity, "Clear history", "<b>All</b> records go",
                (d, cancel) -> {
                    cancel.setVisibility(View.GONE);
                    return Unit.INSTANCE;
                },
                (d, sure) -> {
                    sure.setText("Clear");
                    return Unit.INSTANCE;
                });
        dialog.show();

        assertEquals("Clear history", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        // The message is rendered as HTML, so "<b>All</b> records go" reads "All records go" with
        // the tags removed.
        assertEquals("All records go", ((TextView) dialog.findViewById(R.id.tvMsg)).getText().toString());
        assertEquals("Clear", ((TextView) dialog.findViewById(R.id.tvSure)).getText().toString());
        // The divider follows the cancel button: hiding cancel in its callback also hides vline.
        assertEquals(View.GONE, dialog.findViewById(R.id.vline).getVisibility());
    }

    @Test
    public void noDialogForFinishedActivity() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // Once the activity is finishing, create returns null, even with null callbacks.
        controller.get().finish();
        assertNull(NewCommonDialog.Companion.create(controller.get(), "t", "m", null, null));
    }
}
