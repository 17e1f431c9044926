/*
 * Checks that getCloudStorageToken returns the same string as the cloud Retrofit client's cached
 * URL, and that the string begins with http.
 */
package hik.business.os.convergence.feature.flutter.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.pro_flutter.arouter.CloudStorageService;

/** The cloud-storage service as the Flutter channel's "getCloudStorageDefaultUrl" asks it: the cloud client's current base address. */
@RunWith(RobolectricTestRunner.class)
public class CloudStorageServiceImplTest {

    @Test
    public void givesTheCloudClientsCurrentAddress() {
        CloudStorageService service = ServiceLocator.getService(CloudStorageService.class);
        assertTrue(service instanceof CloudStorageServiceImpl);

        String url = service.getCloudStorageToken();

        // The expected value is read from getCacheUrl at call time, so the check holds for
        // whatever base address the client currently has.
        assertEquals(CloudRetrofitClient.getInstance().getCacheUrl(), url);
        assertTrue(url.startsWith("http"));
    }
}
