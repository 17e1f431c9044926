package hik.business.os.convergence.feature.alarmhost.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import ezpm.service.ServiceLocator;
import hik.pm.business.hppfoundation.error.APIException;
import io.reactivex.observers.TestObserver;

/** The Axiom2 HTTP service, found as DetectorBindCameraActivity finds it: logged out, with no network, the site lookup behind a device request fails with the network error code. */
@RunWith(RobolectricTestRunner.class)
public class Axiom2HttpServiceImplTest {

    @Test
    public void aDeviceRequestFailsWithTheNetworkError() {
        // DetectorBindCameraActivity: ServiceLocator.get(Axiom2HttpService::class.java).getInputChannelStatusList(deviceId!!)
        Axiom2HttpService service = ServiceLocator.get(Axiom2HttpService.class);
        assertTrue(service instanceof Axiom2HttpServiceImpl);

        TestObserver<?> statuses = service.getInputChannelStatusList("E12345678").test();
        assertTrue(statuses.awaitTerminalEvent(60, TimeUnit.SECONDS));
        statuses.assertNoValues();
        statuses.assertError(APIException.class);
        assertEquals("OSCVG000007", ((APIException) statuses.errors().get(0)).getErrorCodeString());
    }
}
