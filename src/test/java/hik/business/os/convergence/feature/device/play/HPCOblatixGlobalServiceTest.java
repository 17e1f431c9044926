package hik.business.os.convergence.feature.device.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.common.os.ezdevicemgr.model.account.AccountInfo;
import hik.common.os.playersdk.service.IEzGlobalService;

/** The player's global service, found as PlayerSDK finds it: logged out, the open-platform account it gives the player has no session and no server. */
@RunWith(RobolectricTestRunner.class)
public class HPCOblatixGlobalServiceTest {

    @Test
    public void loggedOutTheAccountHasNoSession() {
        // PlayerSDK.init: ARouter.getInstance().navigation(IEzGlobalService::class.java) ?: throw NoRouteFoundException(...)
        IEzGlobalService service = ARouter.getInstance().navigation(IEzGlobalService.class);
        assertTrue(service instanceof HPCOblatixGlobalService);

        // PlayerSDK.init: ezGlobal.account().isOpenPlatform; RecordCoverFetchManager: account()?.sessionId
        AccountInfo account = service.account();
        assertTrue(account.isOpenPlatform());
        assertEquals("", account.getSessionId());
        assertEquals("", account.getServerAddress());
        // PlayerSDK.init: OpenConfig.hardwareCode = ezGlobal.hardwareCode()
        assertFalse(service.hardwareCode().isEmpty());
    }
}
