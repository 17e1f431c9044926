package hik.business.os.convergence.feature.device.play;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.common.os.playersdk.service.IEzLocalService;

/** The player's local store, found as PlayerSDK finds it: a device's stream password saved by the player is given back for that device. */
@RunWith(RobolectricTestRunner.class)
public class HPCEzLocalServiceTest {

    @Test
    public void aSavedStreamPasswordIsGivenBack() {
        // PlayerSDK.init: GlobalHolder.localService = ARouter.getInstance().navigation(IEzLocalService::class.java)
        IEzLocalService service = ARouter.getInstance().navigation(IEzLocalService.class);
        assertEquals(HPCEzLocalService.class, service.getClass());

        // OpenDeviceData.streamPassword's setter, then its getter
        service.saveOpenStreamPassword("DS-2CD0000-I0000000000AAAAE12345678", "abc12345");
        assertEquals("abc12345", service.getOpenStreamPassword("DS-2CD0000-I0000000000AAAAE12345678"));
    }
}
