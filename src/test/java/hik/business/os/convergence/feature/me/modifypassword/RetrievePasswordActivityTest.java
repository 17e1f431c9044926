package hik.business.os.convergence.feature.me.modifypassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import ezpm.service.ServiceLocator;
import hik.business.os.convergence.pro_flutter.arouter.CommonService;
import hik.business.os.ep2.activity.MainFlutterActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.me.account.SettingsActivity;

/** The change-password form, from the settings' "modify password" row: the account's email, and "complete" waits for the current password. */
@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordActivityTest {

    @Test
    public void showsTheEmailAndWaitsForThePassword() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Robolectric.buildActivity(MainFlutterActivity.class, main).setup();
        // the Dart home's "homeRenderingFinish" (HpcFlutterChannel), which runs the main page's init
        CommonService common = ServiceLocator.getService(CommonService.class);
        common.onHomeRenderingFinish(new HashMap<String, Integer>());
        shadowOf(Looper.getMainLooper()).idle();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        settings.findViewById(R.id.modify_password).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        RetrievePasswordActivity activity = Robolectric.buildActivity(RetrievePasswordActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = activity.findViewById(R.id.me_retrieve_password_title).findViewById(R.id.hi_portal_title_text);
        assertEquals(activity.getString(R.string.kOSCVGChangePassword), title.getText().toString());
        assertEquals("installer@example.com", ((TextView) activity.findViewById(R.id.retrieve_email_et)).getText().toString());
        // LoadingButton enables its inner button
        View complete = activity.findViewById(R.id.retrieve_password_complete_btn).findViewById(R.id.button);
        assertFalse(complete.isEnabled());

        ((EditText) activity.findViewById(R.id.retrieve_password_original_et)).setText("Secret-123");
        assertTrue(complete.isEnabled());
    }
}
