/*
 * A Robolectric test that starts the reset guide's first step from a bare host activity with the
 * type "PLC_NVS", builds the page from the intent the host recorded, and clicks the link that
 * raises the hint. The dialog is looked up in the page's fragment manager by its tag, checked for
 * showing and not being cancellable, and then closed through its OK button.
 */
package hik.common.os.deviceaccess.reset.nvs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.R;

/** The PLC NVR's blue-light hint, opened from step one (NvsResetHintStepFirstActivity.start with "PLC_NVS", as the serial search opens it) by its "light not flashing" link: it shows, cannot be cancelled, and its OK closes it. */
@RunWith(RobolectricTestRunner.class)
public class DalriMexBlueFlashHintDialogTest {

    @Test
    public void theHintShowsAndOkClosesIt() throws Exception {
        SavedLogin.logInAtStart();
        FragmentActivity search = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // start only records the launch on the host; getNextStartedActivity hands that intent to
        // buildActivity, so the page is created with the same extras.
        NvsResetHintStepFirstActivity.Companion.start(search, "PLC_NVS");
        FragmentActivity page = Robolectric.buildActivity(NvsResetHintStepFirstActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        assertTrue(page.findViewById(R.id.tv_not_bluelight_quick).isShown());
        page.findViewById(R.id.tv_not_bluelight_quick).performClick();
        // Idling the main looper lets the posted fragment transaction that adds the dialog run;
        // without it the tag lookup below would still find nothing.
        shadowOf(Looper.getMainLooper()).idle();

        DalriMexBlueFlashHintDialog hint = (DalriMexBlueFlashHintDialog) page.getSupportFragmentManager().findFragmentByTag("DalriMexBlueFlashHintDialog");
        assertNotNull(hint);
        assertTrue(hint.getDialog().isShowing());
        assertFalse(hint.isCancelable());
        hint.getDialog().findViewById(R.id.btn_certain).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A null lookup after idling shows that OK removed the fragment rather than only hiding
        // its dialog.
        assertNull(page.getSupportFragmentManager().findFragmentByTag("DalriMexBlueFlashHintDialog"));
    }
}
