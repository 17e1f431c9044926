package hik.business.os.convergence.feature.me.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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
import hik.business.os.convergence.feature.me.modifypassword.RetrievePasswordActivity;

/** The settings page, as the "me" page's menu opens it (HPCEntryImpl.openHpcMenu): for an account of this app, "modify password" opens the password form. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void modifyPasswordOpensThePasswordForm() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Robolectric.buildActivity(MainFlutterActivity.class, main).setup();
        // the Dart home's "homeRenderingFinish" (HpcFlutterChannel), which runs the main page's init
        CommonService common = ServiceLocator.getService(CommonService.class);
        common.onHomeRenderingFinish(new HashMap<String, Integer>());
        shadowOf(Looper.getMainLooper()).idle();

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.modify_password).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RetrievePasswordActivity.class.getName(), next.getComponent().getClassName());
    }
}
