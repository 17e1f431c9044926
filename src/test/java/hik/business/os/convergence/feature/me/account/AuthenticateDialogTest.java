/*
 * Drives the main Flutter screen through its method channel the way the Dart side would, then
 * walks two native dialogs. The prompt's "authenticate now" text opens the rights sheet, and that
 * sheet's auth button starts the Flutter host screen with a company-certification route. Dialogs
 * are found among the fragment manager's fragments by class and searched through their window's
 * decor view, since their views are not in the activity's own hierarchy.
 */
package hik.business.os.convergence.feature.me.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.ep2.activity.MainFlutterActivity;
import io.flutter.plugin.common.MethodChannel;

/** The rights sheet, opened as the main page's "alert_company_not_authenticated" prompt's "authenticate now" opens it: its auth button opens the company certification page. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticateDialogTest {

    @Test
    public void authButtonOpensCompanyCertification() throws Exception {
        MainFlutterActivity home = SavedLogin.mainScreen();
        // The channel name must match the one the main screen's engine handles; otherwise the call
        // reaches no handler and no prompt appears.
        new MethodChannel(home.getFlutterEngine().getDartExecutor(), "ep_point_service_channel")
                .invokeMethod("alert_company_not_authenticated", Collections.singletonMap("hasPermission", true));
        shadowOf(Looper.getMainLooper()).idle();

        View prompt = dialogRoot(home, hik.common.os.commonwidget.fragment.inner.PromptDialogInternal.class);
        findText(prompt, home.getString(R.string.kOSCVGAuthenticateNow)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each getNextStartedActivity call pops one recorded start, so looping until null empties
        // the queue and the check below sees only the sheet button's start.
        while (shadowOf(home).getNextStartedActivity() != null) { } // drop the main page's own earlier starts

        View sheet = dialogRoot(home, AuthenticateDialog.class);
        // the LoadingButton hands its click listener to its inner button
        sheet.findViewById(R.id.auth_button).findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("hik.business.os.ep2.activity.CommonFlutterActivity", next.getComponent().getClassName());
        assertTrue(next.getStringExtra("route"), next.getStringExtra("route").startsWith("company_certification?"));
    }

    /**
     * Throws an AssertionError listing the fragments present when none is of the type; the cast
     * assumes the match is a DialogFragment.
     */
    private static View dialogRoot(MainFlutterActivity home, Class<?> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return ((androidx.fragment.app.DialogFragment) f).requireDialog().getWindow().getDecorView();
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + home.getSupportFragmentManager().getFragments());
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the string, or null; a
     * null result makes the caller's performClick throw.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
