/*
 * Calls requestHppUserToken directly after registering a login activity, pushing it on AppHelper's
 * activity stack and clearing DeviceAccessManager.addDeviceModel. The callback counts its calls
 * and keeps the token it receives. The test expects a null return value, exactly one callback and
 * a null token.
 */
package hik.business.os.convergence.feature.device.add.deviceaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.torvarex.AppHelper;
import app.webview2.DeviceAccessManager;
import hik.business.os.convergence.app.AccountStart;
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity;
import kotlin.Unit;

/** The HPP user-token request answers its caller even when no add flow is pending. */
@RunWith(RobolectricTestRunner.class)
public class HppDeviceAccessBizServiceImplTest {

    @Test
    public void aRequestWithNoPendingAddAnswersWithNoToken() {
        LoginV2Activity activity = AccountStart.register();
        // Puts the registered activity on top of the shared activity stack before the request.
        AppHelper.getInstance().activityStack.push(activity);
        // Clearing the static model sets up the no-pending-add case. It also removes any model
        // left by an earlier test in the same process.
        DeviceAccessManager.addDeviceModel = null;

        // The token starts as a non-null marker, so a callback that never ran cannot pass the null
        // check.
        String[] token = {"unanswered"};
        int[] answers = {0};
        Object request = new HppDeviceAccessBizServiceImpl().requestHppUserToken("Q12345678", 0, (code, userToken, domain) -> {
            answers[0]++;
            token[0] = userToken;
            return Unit.INSTANCE;
        });

        assertNull(request);
        // Exactly one callback is required, so the answer must be given once and must not be
        // skipped.
        assertEquals(1, answers[0]);
        assertNull(token[0]);
    }
}
