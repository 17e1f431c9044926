package hik.business.os.convergence.app.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.common.os.platformclient.delegate.HPCRequestDelegate;
import hik.common.os.platformclient.service.hpc.IHPCDataService;

/** The platform data provider, as HPCRequestDelegate hands it the server's date from a reply: the app keeps the server-to-phone time difference and the last active time. */
@RunWith(RobolectricTestRunner.class)
public class PlatformDataServiceTest {

    @Test
    public void theServerDateSetsTheTimeDifference() {
        IHPCDataService service = HPCRequestDelegate.Companion.getDATA_SERVICE();
        long serverDate = System.currentTimeMillis() + 2 * 60 * 60 * 1000L;

        service.saveSaasDate(serverDate);

        double difference = RepositoryManager.getInstance().getSaasDateTimeDifference();
        assertTrue(String.valueOf(difference), Math.abs(difference - 2 * 60 * 60 * 1000L) < 60_000);
        assertEquals(Long.valueOf(serverDate), LoginServer.getInstance().lastActiveTime);
    }
}
