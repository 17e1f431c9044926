package hik.business.os.convergence.feature.device.remoteconfig.arouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ezpm.service.ServiceLocator;
import hik.common.os.deviceconfigwebview.model.DeviceType;
import hik.common.os.deviceconfigwebview.model.LocalCacheRequest;
import hik.common.os.deviceconfigwebview.service.ILocalCacheRequestService;
import kotlin.Pair;

/** The config web view's local-cache service, found as LocalCacheRequest finds it: an access controller's product profile goes to the local cache, which refuses a device that is in no site. */
@RunWith(RobolectricTestRunner.class)
public class LocalCacheRequestServiceImplTest {

    @Test
    public void aProfileRequestIsInterceptedAndRefusedForADeviceInNoSite() throws Exception {
        String url = "https://device.example/iot/otap/product/profile";
        // LocalCacheRequest: ServiceLocator.getService(ILocalCacheRequestService::class.java)
        ILocalCacheRequestService service = ServiceLocator.getService(ILocalCacheRequestService.class);
        assertTrue(service instanceof LocalCacheRequestServiceImpl);

        LocalCacheRequest cache = new LocalCacheRequest();
        assertTrue(cache.needCacheInterceptorUrl(url, "GET", DeviceType.AC));
        assertFalse(cache.needCacheWithOTAPUrl(url, "GET"));

        // LocalCacheRequest.requestCacheInterceptor: localCacheRequest?.requestCacheInterceptor(deviceSerialCache, url, method, body)
        Pair<Integer, String> answer = service.requestCacheInterceptor("E12345678", url, "GET", null);
        assertEquals(Integer.valueOf(403), answer.getFirst());
        assertEquals("", answer.getSecond());
    }
}
