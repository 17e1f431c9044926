/*
 * Gets the message provider by its interface through ARouter. It checks that setHeartbeatEnabled
 * writes the inverse of its argument into the login server singleton's ignoreHeartBeat flag.
 */
package hik.business.os.convergence.feature.web.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.hpc.webview.arouter.MessageService;

/** The web message provider, as MessageJsBridge's "hpcLogin_heartbeat" uses it: the page switches the app's heartbeat off and on again. */
@RunWith(RobolectricTestRunner.class)
public class MessageServiceImplTest {

    @Test
    public void thePageSwitchesTheHeartbeatOffAndOn() {
        MessageService service = ARouter.getInstance().navigation(MessageService.class);
        LoginServer loginServer = LoginServer.getInstance();
        // The flag starts false, so the first call is seen to change it.
        assertFalse(loginServer.ignoreHeartBeat);

        service.setHeartbeatEnabled(false);
        assertTrue(loginServer.ignoreHeartBeat);

        // Turning the heartbeat back on also returns the singleton to its start state for later
        // tests in the same run.
        service.setHeartbeatEnabled(true);
        assertFalse(loginServer.ignoreHeartBeat);
    }
}
