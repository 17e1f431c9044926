package ezpm.scan2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.feature.device.add.scan.ScanResultWebActivity;

/**
 * The scan result page shares its text through the system's share sheet. The host is attached,
 * not created (it needs a login); the bridge is built as its onBindingCreated builds it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebJsBridgeTest {

    @Test
    public void thePageSharesItsTextThroughTheChooser() {
        // A device has the system's share chooser; the JVM's package manager knows none.
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(chooser);
        IntentFilter chooserFilter = new IntentFilter(Intent.ACTION_CHOOSER);
        chooserFilter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(chooser, chooserFilter);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanResultWebActivity.class)
                .putExtra("URL", "https://scan.example/result")
                .putExtra("DATA", "{}");
        ScanResultWebActivity activity = Robolectric.buildActivity(ScanResultWebActivity.class, intent).get();
        WebJsBridge bridge = new WebJsBridge(activity);

        bridge.appShare("{\"data\":{\"content\":\"Device ABC123\"}}");
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Device ABC123", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
