package hik.common.os.axalarmmodule.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ezpm.service.ServiceLocator;
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService;
import hik.common.os.axalarmmodule.utils.VersionUtil;
import hik.common.os.deviceconfigwebview.model.LocalCacheRequest;
import kotlin.Pair;

/** The alarm module's inner service, as the config web view's profile request reaches it: a device with no stored product profile answers the 404 reply. */
@RunWith(RobolectricTestRunner.class)
public class AlarmModuleInnerServiceImplTest {

    @Test
    public void aDeviceWithNoStoredProfileAnswers404() {
        // LocalCacheRequestServiceImpl.requestProfile: ServiceLocator.getService(AlarmModuleInnerService::class.java)
        assertTrue(ServiceLocator.getService(AlarmModuleInnerService.class) instanceof AlarmModuleInnerServiceImpl);

        // LocalCacheRequest.requestProfile(deviceSerial, body): localCacheRequest?.requestProfile(deviceSerial, body)
        Pair<Integer, String> answer = new LocalCacheRequest().requestProfile("E12345678", null);
        assertEquals(Integer.valueOf(200), answer.getFirst());
        assertEquals("{\"code\":404,\"data\":{}}", answer.getSecond());

        // isSupportHCSaas: a type-1 hub on exactly 1.0.1 is not below the required version
        assertFalse(VersionUtil.INSTANCE.isLowerVersion("1.0.1", "1.0.1"));
    }
}
