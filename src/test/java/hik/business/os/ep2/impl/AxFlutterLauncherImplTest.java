/*
 * Builds a launch intent through FlutterJsonResultContract.createIntent and checks the target
 * activity and its "route" extra.
 */
package hik.business.os.ep2.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.feature.flutter.FlutterJsonResultContract;
import hik.business.os.ep2.activity.CommonFlutterActivity;

/** The AX2 Flutter launcher, as FlutterJsonResultContract finds it: the contract's intent opens the Flutter host on the page with its JSON parameters. */
@RunWith(RobolectricTestRunner.class)
public class AxFlutterLauncherImplTest {

    @Test
    public void theContractOpensTheFlutterPageWithItsParameters() {
        Application application = RuntimeEnvironment.getApplication();

        // A singleton map keeps the JSON to one key, so the expected string does not depend on map
        // iteration order.
        Intent intent = new FlutterJsonResultContract().createIntent(application,
                Collections.<String, Object>singletonMap("deviceSerial", "Q12345678"));

        assertEquals(CommonFlutterActivity.class.getName(), intent.getComponent().getClassName());
        // The route is the page name, a "?" and the parameters as compact JSON:
        // {deviceSerial=Q12345678} becomes sub_device_upgrade_page?{"deviceSerial":"Q12345678"}.
        // The page name comes from the contract, not from the caller.
        assertEquals("sub_device_upgrade_page?{\"deviceSerial\":\"Q12345678\"}", intent.getStringExtra("route"));
    }
}
