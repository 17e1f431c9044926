/*
 * Builds the privacy protection screen after a saved-session login, from the plain explicit intent
 * the About screen's row uses, and checks that it set a content view and did not close itself
 * during setup.
 */
package hik.business.os.convergence.feature.me.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;

/** Privacy protection, opened with the About screen's intent, shows its page. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyProtectionActivityTest {

    @Test
    public void theAboutRowOpensThePrivacyPage() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Application application = RuntimeEnvironment.getApplication();
        // the About screen's privacy row (AboutClickListener kind 3): Intent(activity, PrivacyProtectionActivity::class.java)
        Intent intent = new Intent(application, PrivacyProtectionActivity.class);

        PrivacyProtectionActivity privacy = Robolectric.buildActivity(PrivacyProtectionActivity.class, intent).setup().get();

        ViewGroup content = privacy.findViewById(android.R.id.content);
        // One child under android.R.id.content means the screen set its layout; a count of zero
        // would mean no layout was set.
        assertEquals(1, content.getChildCount());
        // isFinishing stays false only if nothing during create, start or resume called finish.
        assertFalse(privacy.isFinishing());
    }
}
