package ezpm.about;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.feature.me.about.AboutWebActivity;

/**
 * The offline-purchase tips page's call closes the about page. The host is attached, not created
 * (it restarts the app while nobody is logged in); the bridge is built as its setupWebView builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutWebJsBridgeTest {

    @Test
    public void theOfflinePurchaseTipsCallClosesThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutWebActivity.class)
                .putExtra("INTENT_TITLE", "")
                .putExtra("INTENT_URL", "");
        AboutWebActivity activity = Robolectric.buildActivity(AboutWebActivity.class, intent).get();
        AboutWebJsBridge bridge = new AboutWebJsBridge(activity);

        bridge.jumpOfflinePurchaseTips();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }
}
