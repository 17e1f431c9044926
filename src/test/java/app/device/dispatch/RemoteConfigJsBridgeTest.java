package app.device.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.feature.device.remoteconfig.RemoteConfigActivity;

/**
 * A device's configuration page asks the app to open an address in the system browser (module
 * R0603, pushSystemWebView). The host is attached, not created (it needs a login); the bridge is
 * built as its initView builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigJsBridgeTest {

    @Test
    public void thePageOpensAnAddressInTheBrowser() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoteConfigActivity.class);
        RemoteConfigActivity activity = Robolectric.buildActivity(RemoteConfigActivity.class, intent).get();
        RemoteConfigJsBridge bridge = new RemoteConfigJsBridge(activity);

        bridge.sendMessageToNative("{\"module\":\"R0603\",\"function\":\"pushSystemWebView\",\"param\":{\"url\":\"https://help.example/device\"}}");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(Uri.parse("https://help.example/device"), next.getData());
        assertTrue(next.hasCategory(Intent.CATEGORY_BROWSABLE));
    }
}
