/*
 * Shows a HowToVideoDialog in a bare FragmentActivity and checks that the title view holds the
 * title given to the constructor. It then clicks the close icon and checks that both the onClose
 * and onDismiss callbacks ran.
 */
package hik.business.os.convergence.feature.functiondocs.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import kotlin.Unit;

/** The first-visit video dialog shows the page's video title; its close icon reports and dismisses. */
@RunWith(RobolectricTestRunner.class)
public class HowToVideoDialogTest {

    @Test
    public void showsTheTitleAndTheCloseIconReportsAndDismisses() {
        // A screen opened before login says so; the app restarts itself on any other one.
        Intent beforeLogin = new Intent().putExtra("isBeforeLogin", true);
        // setup() brings the activity to resumed, so its fragment manager can show the dialog.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, beforeLogin).setup().get();
        HowToVideoDialog dialog = new HowToVideoDialog("https://example.com/doc.mp4", "Adding a device", "site");
        // One-element arrays let the lambdas set flags, because captured locals must be
        // effectively final.
        boolean[] closed = {false};
        boolean[] dismissed = {false};
        // The callbacks are Kotlin function types returning Unit, so a Java lambda has to return
        // Unit.INSTANCE.
        dialog.setOnClose(() -> { closed[0] = true; return Unit.INSTANCE; });
        dialog.setOnDismiss(() -> { dismissed[0] = true; return Unit.INSTANCE; });

        dialog.show(activity.getSupportFragmentManager(), "");
        // show() commits its fragment transaction later, so idling runs it before requireView is
        // called.
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = dialog.requireView().findViewById(R.id.funcdocs_video_title);
        assertEquals("Adding a device", title.getText().toString());
        // Showing the dialog alone must not trigger onDismiss.
        assertFalse(dismissed[0]);

        dialog.requireView().findViewById(R.id.fundocs_video_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closed[0]);
        assertTrue(dismissed[0]);
    }
}
