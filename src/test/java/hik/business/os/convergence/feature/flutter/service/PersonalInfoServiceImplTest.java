package hik.business.os.convergence.feature.flutter.service;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alibaba.android.arouter.launcher.ARouter;

import hik.business.os.convergence.pro_flutter.arouter.PersonalInfoService;

/** The personal-info service as the Flutter channel asks it: logged out, it has no installer to describe. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoServiceImplTest {

    @Test
    public void loggedOutTheFlutterSideGetsAnEmptyMap() {
        PersonalInfoService service = ARouter.getInstance().navigation(PersonalInfoService.class);
        assertTrue(service instanceof PersonalInfoServiceImpl);

        assertTrue(service.getPersonalInfo().isEmpty());
    }
}
