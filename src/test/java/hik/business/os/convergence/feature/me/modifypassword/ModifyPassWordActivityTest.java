/*
 * Opens the new-password form with the "TOKEN" extra that the retrieve step passes on, types two
 * passwords that differ only in their last digit, and clicks complete through the LoadingButton's
 * inner button. The form must refuse them with the mismatch toast. The toast is read through its
 * view, so textOf searches that view tree for the first non-empty text and compares it with the
 * mismatch string.
 */
package hik.business.os.convergence.feature.me.modifypassword;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;

/** The new-password form, opened with the check token as the retrieve step hands it on: two different passwords are refused as a mismatch. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPassWordActivityTest {

    @Test
    public void twoDifferentPasswordsAreRefusedAsAMismatch() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // RetrievePasswordPresenter's answer (DispatchHandler): Intent(context, ModifyPassWordActivity) with "TOKEN"
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyPassWordActivity.class).putExtra("TOKEN", "check-token");
        ModifyPassWordActivity activity = Robolectric.buildActivity(ModifyPassWordActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.remakes_password_new_et)).setText("Kettle-4821");
        ((EditText) activity.findViewById(R.id.remakes_password_confirm_et)).setText("Kettle-4822");
        // LoadingButton hands its inner button's click on
        activity.completeBtn.findViewById(R.id.button).performClick();
        // Draining the main looper lets a toast posted by the click appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Only the most recent toast is checked, so an earlier toast from startup cannot satisfy
        // the assertion.
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(activity.getString(R.string.kOSCVGPasswordsMismatch), textOf(toast.getView()));
    }

    /**
     * Searches depth first in child order and returns the text of the first TextView whose text is
     * not empty. Empty TextViews are skipped, so for a layout holding a blank label followed by
     * "Passwords mismatch" the result is the second text.
     */
    private static String textOf(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = textOf(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        // Null means no text was found in this subtree, and the caller's loop then tries the next
        // sibling.
        return null;
    }
}
