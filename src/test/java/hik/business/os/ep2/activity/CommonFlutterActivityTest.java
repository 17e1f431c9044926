package hik.business.os.ep2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.feature.account.login.DemoActivity;
import hik.business.os.convergence.feature.manager.view.BusinessViewManager;

/** The Flutter page screen, opened before login for the register page as the onboarding screen opens it, shows that route with its engine. */
@RunWith(RobolectricTestRunner.class)
public class CommonFlutterActivityTest {

    @Test
    public void theRegisterPageOpensBeforeLoginOnItsRoute() {
        Application application = RuntimeEnvironment.getApplication();
        // The onboarding screen opens the register page (a Flutter page allowed before login).
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class, new Intent(application, DemoActivity.class)).setup().get();
        BusinessViewManager.openAccountRegister(demo);
        Intent intent = shadowOf(demo).getNextStartedActivity();
        assertEquals(CommonFlutterActivity.class.getName(), intent.getComponent().getClassName());

        CommonFlutterActivity activity = Robolectric.buildActivity(CommonFlutterActivity.class, intent).setup().get();

        assertEquals("account_register_page", CommonFlutterActivity.Companion.getCurrentRoute());
        assertEquals("account_register_page", activity.resolveRoute());
        assertNotNull(activity.getFlutterEngine());
        assertFalse(activity.isFinishing());
    }
}
