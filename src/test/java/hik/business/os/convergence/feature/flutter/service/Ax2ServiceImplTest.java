package hik.business.os.convergence.feature.flutter.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.R;
import hik.business.os.convergence.pro_flutter.arouter.Ax2Service;

/** The AX2 service as the Flutter channel's error lookup asks it: a device error code becomes its localized message. */
@RunWith(RobolectricTestRunner.class)
public class Ax2ServiceImplTest {

    @Test
    public void anArmingFailureCodeGivesItsMessage() {
        Application application = RuntimeEnvironment.getApplication();
        Ax2Service service = ServiceLocator.getService(Ax2Service.class);
        assertTrue(service instanceof Ax2ServiceImpl);

        // The channel parses the Dart side's "0x40008000" as base 16.
        assertEquals(application.getString(R.string.arm_fail), service.getErrorMessage(Integer.parseInt("40008000", 16)));
        // 0 is no error code: the network message stands in.
        assertEquals(application.getString(R.string.kErrorNetworkNotReachable), service.getErrorMessage(0));
    }
}
