package hik.business.os.convergence.feature.switches.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import hik.pm.business.hppfoundation.error.APIException;
import hik.pm.business.switches.SwitchUiService;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.observers.TestObserver;

/** The switch UI service, found as TopologyViewModelFactory finds it: with no network the site's port statuses fail with the network error code. */
@RunWith(RobolectricTestRunner.class)
public class SwitchUiServiceImplTest {

    @Test
    public void portStatusesFailWithTheNetworkError() {
        // TopologyViewModelFactory: RouteNavigator (ARouter).getInstance().navigation(SwitchUiService::class.java)
        SwitchUiService service = ARouter.getInstance().navigation(SwitchUiService.class);
        assertTrue(service instanceof SwitchUiServiceImpl);

        // TopologyViewModel: uiService.getPortStatuses(siteId)
        TestObserver<Map<String, Integer>> statuses = service.getPortStatuses("site01").test();
        assertTrue(statuses.awaitTerminalEvent(60, TimeUnit.SECONDS));
        statuses.assertError(APIException.class);
        assertEquals("OSCVG000007", ((APIException) statuses.errors().get(0)).getErrorCodeString());
    }
}
