/*
 * Reaches the feedback form through the settings screen's feedback row, taps the type row to open
 * the type sheet, and finds that sheet among the form's fragments by class. It lays out the
 * sheet's list with PhoneScreen, scrolls to the device-compatibility row and clicks its view
 * holder. It then checks that the sheet was removed, that the type row shows the new type and that
 * the device model layout is visible.
 */
package hik.business.os.convergence.feature.me.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.PhoneScreen;
import hik.business.os.convergence.app.SettingsStart;
import hik.business.os.convergence.feature.me.account.SettingsActivity;

/** The feedback type sheet, opened from the form's type row: titled "Type"; picking "device compatibility" closes it and the form shows the device-model field. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTypeSelectFragmentTest {

    @Test
    public void pickingDeviceCompatibilityShowsTheDeviceModelField() throws Exception {
        SettingsActivity settings = SettingsStart.open();
        settings.findViewById(R.id.feedback).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        feedback.findViewById(R.id.typeTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FeedbackTypeSelectFragment sheet = null;
        for (Fragment f : feedback.getSupportFragmentManager().getFragments()) {
            // Keeps the last matching fragment; the assertion below fails if the click added none.
            if (f instanceof FeedbackTypeSelectFragment) sheet = (FeedbackTypeSelectFragment) f;
        }
        assertNotNull(sheet);
        assertEquals(feedback.getString(R.string.kOSCVGType), sheet.titleTv.getText().toString());
        RecyclerView types = sheet.typesRv.getRecyclerView();
        // The row index comes from the adapter's data, so the test follows the list's order rather
        // than a fixed position.
        int row = sheet.adapter.getData().indexOf(FeedbackType.DEVICE_COMPATIBILITY);
        // the user scrolls the list to the row
        PhoneScreen.layOut(types);
        // A RecyclerView only has holders for rows it has laid out, so the list is laid out on
        // both sides of the scroll; without a holder for the row, findViewHolderForAdapterPosition
        // returns null and the click throws.
        types.scrollToPosition(row);
        PhoneScreen.layOut(types);
        types.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(sheet.isAdded());
        assertEquals(FeedbackType.DEVICE_COMPATIBILITY.getDesc(),
                ((TextView) feedback.findViewById(R.id.typeTv)).getText().toString());
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.device_model_layout).getVisibility());
    }
}
