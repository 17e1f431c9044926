/*
 * Builds the onboarding pager from a plain intent, counts the indicator's children, and checks
 * that the exit button moves the activity into finishing.
 */
package hik.business.os.convergence.feature.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;

/** The onboarding pager, opened as the guide's demo banner opens it: five pages with one indicator each; its exit button closes it. */
@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

    @Test
    public void showsFivePagesAndExitCloses() {
        // BannerClickListener: context.startActivity(new Intent(context, DemoActivity.class))
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class);
        DemoActivity activity = Robolectric.buildActivity(DemoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup indicator = activity.findViewById(R.id.indicator);
        // There is one indicator child per page, so five matches the five pages.
        assertEquals(5, indicator.getChildCount());
        // Checking this before the click shows that the finishing state below comes from exit.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.exit).performClick();
        // The idle lets any posted part of the exit handling run before the finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
