/*
 * Points the app at a local cloud server whose subscribe path answers error code 0, logs in, and
 * opens the marketing page with "subscribeStatusKey" true. The page must show the subscribed text
 * and the cancel button, and LoginServer's installer must be marked subscribed. Two taps on the
 * button's inner view then toggle the subscription: the first cancels it, and the second, made
 * only after the flag has flipped, subscribes again. The server must have recorded both requests
 * in that order.
 */
package hik.business.os.convergence.feature.me.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.CloudServerStart;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.component.widget.LoadingButton;
import hik.business.os.convergence.feature.account.login.server.LoginServer;

/** The marketing page, opened with the user's subscription as the main page's entry opens it, shows it and records it on the user. */
@RunWith(RobolectricTestRunner.class)
public class MarketingActivityTest {

    @Test
    public void aSubscribedUserSeesTheSubscribedStateAndTheCancelButton() throws Exception {
        CloudServerStandIn server = CloudServerStart.pointTheAppAtIt();
        String path = "/hpp/company/manager/v1/installer/subscribe";
        // The same success body answers every call on this path, so both toggles succeed.
        server.answer(path, "{\"errorCode\":\"0\",\"data\":{}}");
        Intent main = SavedLogin.logInAtStart();
        // IHPCEntry.openHpcLogin(activity, subscribeStatusKey) and SettingsActivity.setPushEnabled build this intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketingActivity.class)
                .putExtra("subscribeStatusKey", true);

        MarketingActivity marketing = Robolectric.buildActivity(MarketingActivity.class, intent).setup().get();

        assertEquals(marketing.getString(R.string.kOSCVGSubscribed),
                ((TextView) marketing.findViewById(R.id.subscribe_marketing_status_tv)).getText().toString());
        assertEquals(marketing.getString(R.string.kOSCVGCancelSubscribe),
                ((LoadingButton) marketing.findViewById(R.id.subscribe_marketing_button)).getText());
        assertTrue(LoginServer.getInstance().getInstallerEntity().isSubscribed());

        // LoadingButton handles clicks on its inner R.id.button child, so the tap goes to that
        // view.
        View tap = marketing.findViewById(R.id.subscribe_marketing_button).findViewById(R.id.button);
        tap.performClick();
        // Waiting for the flag to flip ensures the second tap starts from the unsubscribed state,
        // so it asks to subscribe.
        CloudServerStart.waitFor(() -> !LoginServer.getInstance().getInstallerEntity().isSubscribed());
        tap.performClick();
        CloudServerStart.waitFor(() -> server.requests(path).size() == 2);
        // Request order mirrors tap order: the cancel carries false and the re-subscribe carries
        // true.
        assertTrue(server.requests(path).get(0).body.contains("false"));
        assertTrue(server.requests(path).get(1).body.contains("true"));
        server.close();
    }
}
