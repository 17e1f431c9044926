package hik.business.os.convergence.feature.flutter.service;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.pro_flutter.arouter.GlobalServiceService;

/** The global-service settings as the Flutter channel's "fetchServiceGlobalInfo" asks them: logged out, no sections at all. */
@RunWith(RobolectricTestRunner.class)
public class GlobalServiceServiceImplTest {

    @Test
    public void loggedOutTheSettingsAreEmpty() {
        GlobalServiceService service = ServiceLocator.getService(GlobalServiceService.class);
        assertTrue(service instanceof GlobalServiceServiceImpl);

        assertTrue(service.getGlobalSettings().isEmpty());
    }
}
