package hik.business.os.convergence.app.retrofit.cloud;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.common.os.platformclient.delegate.HPCRequestDelegate;
import hik.common.os.platformclient.service.hpc.IHPCRequestService;
import hik.common.os.platformclient.type.HPCRequestType;
import retrofit2.Retrofit;

/** The platform request provider, as HPCRequestDelegate builds its Retrofit from it: the platform's requests go to the app's current cloud address. */
@RunWith(RobolectricTestRunner.class)
public class PlatformRequestServiceTest {

    @Test
    public void thePlatformRetrofitUsesTheCloudAddress() {
        IHPCRequestService service = HPCRequestDelegate.Companion.getREQUEST_SERVICE();

        Retrofit retrofit = service.getRetrofitBuilder(HPCRequestType.DEFAULT).build();

        assertEquals(CloudRetrofitClient.DEFAULT_URL, retrofit.baseUrl().toString());
    }
}
