/*
 * Points the app at a local server primed with a company-info answer and a check-in rules answer,
 * then opens the main screen from a saved session. It waits for the points value, calls
 * "alert_auth_state" over the Flutter channel and reads the tip dialog's text. The wait comes
 * before the channel call so that the dialog is built only after the rules answer has arrived.
 */
package hik.business.os.convergence.feature.me.account;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.CloudServerStart;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.app.ServerLogin;
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel;
import hik.business.os.ep2.activity.MainFlutterActivity;
import io.flutter.plugin.common.MethodChannel;

/**
 * The main page's "alert_auth_state" asks for the company's authentication state: a company-info
 * answer with the company under review (authFlag 3) opens the authenticating tip, which names the
 * points that the check-in rules answer gives for the authentication.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticatingTipDialogTest {

    @Test
    public void aCompanyUnderReviewGetsTheAuthenticatingTip() throws Exception {
        // Closing the server at the end of the block stops it even when an assertion fails.
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            // authFlag 3 is the under-review state that should lead to the authenticating tip.
            server.answer("/hpp/company/v1", "{\"errorCode\":\"0\",\"data\":{\"authFlag\":3,\"companyType\":0,\"companyName\":\"Acme\",\"dppAccount\":\"\",\"dppBindStatus\":false}}");
            // The single rule, of pointType 4, gives 50 points, and 50 is the number the expected
            // text puts in place of {1}.
            server.answer("/hpp/mall/query/v1/rule/staircase/get", "{\"errorCode\":\"0\",\"data\":{\"enable\":true,"
                    + "\"staircaseRules\":[{\"pointType\":4,\"rules\":[{\"total\":1,\"point\":50,\"installerAuthFlag\":true}]}]}}");
            MainFlutterActivity home = SavedLogin.mainScreen();
            MainViewModel main = new ViewModelProvider(home).get(MainViewModel.class);
            ServerLogin.runUntil(() -> main.getPointsLiveData().getValue() != null);
            new MethodChannel(home.getFlutterEngine().getDartExecutor(), "ep2_public_method_channel").invokeMethod("alert_auth_state", null);
            AuthenticatingTipDialog tip = ServerLogin.shown(home, AuthenticatingTipDialog.class);

            String text = ((TextView) tip.requireView().findViewById(R.id.content_text_view)).getText().toString();
            // Expected text: the first description, one space, then the points tip with its {1}
            // placeholder replaced by 50.
            assertEquals(home.getString(R.string.kOSCVGAuthenticatingDes1) + " "
                    + home.getString(R.string.kOSCVGAuthToGetPointTip).replace("{1}", "50"), text);
        }
    }
}
