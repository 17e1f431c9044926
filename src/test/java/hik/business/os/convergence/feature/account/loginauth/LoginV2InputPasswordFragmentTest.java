package hik.business.os.convergence.feature.account.loginauth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.callback6.AccountPrefs;
import app.core.CryptoInfo;
import cloudserver.CloudServerStandIn;
import ezpm.torvarex.AppHelper;
import ezpm.util6.GsonUtils;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.AccountStart;
import hik.business.os.convergence.app.CloudServerStart;
import hik.business.os.convergence.app.ServerLogin;
import hik.business.os.convergence.feature.account.login.model.InstallerEntity;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.ep2.activity.MainFlutterActivity;

/**
 * The login as a new user types it: the e-mail step opens the password step for that address; the
 * login button sends the password under the key of the server's key answer, the login answer's
 * user is saved, and the main screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginV2InputPasswordFragmentTest {

    @Test
    public void theLoginOpensTheMainScreenAndSavesTheAnsweredUser() throws Exception {
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            ServerLogin.answersTheKey(server);
            server.answer("/hpp/company/security/v1/account/login", "{\"errorCode\":\"0\",\"data\":{\"installerId\":\"installer-9\","
                    + "\"token\":\"token-9\",\"sessionId\":\"session-9\",\"email\":\"someone@example.com\",\"firstName\":\"Sam\","
                    + "\"lastName\":\"Roe\",\"regionCode\":\"EU\",\"roleId\":\"1\",\"imageUrl\":\"\",\"phone\":\"\",\"country\":\"7\",\"userType\":\"1\",\"companyId\":\"company-9\",\"payMethod\":\"1\"}}");
            server.answer("/hpp/company/dictionary/v1/get/all/ability", "{\"errorCode\":\"0\",\"data\":[]}");
            CloudServerStart.launchLoggedOut();
            LoginV2Activity activity = AccountStart.hpcLogin();

            LoginV2InputPasswordFragment password = AccountStart.passwordStep(activity, "someone@example.com");
            assertEquals("someone@example.com", password.requireArguments().getString("email_address"));
            // A plain login asks for the password alone: the third-party e-mail and company fields are hidden.
            assertEquals(View.VISIBLE, password.requireView().findViewById(R.id.password_input).getVisibility());
            assertEquals(View.GONE, password.requireView().findViewById(R.id.ad_email_input).getVisibility());
            assertEquals(View.GONE, password.requireView().findViewById(R.id.company_id_input).getVisibility());
            // The password field drops what is not printable ASCII, such as a space.
            password.viewBinding.passwordInput.setTextContent("Secret 123");
            assertEquals("Secret123", password.viewBinding.passwordInput.getTextContent());
            ServerLogin.sendsThePassword(activity, password);
            CloudServerStart.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainFlutterActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("token-9", LoginServer.getLoginToken());
            InstallerEntity saved = GsonUtils.GSON.fromJson(AccountPrefs.getInstance().getAutoLoginInfo(), InstallerEntity.class);
            assertEquals("installer-9", saved.getInstallerId());
            // The server reads the password with the private key of its key answer.
            JSONObject login = new JSONObject(server.requests("/hpp/company/security/v1/account/login").get(0).body);
            String privateKey = Base64.getEncoder().encodeToString(server.keyPair().getPrivate().getEncoded());
            assertEquals("Secret-123", new AppHelper(login.getString("password"),
                    new CryptoInfo(login.getString("aesKey"), privateKey).decrypt(),
                    new CryptoInfo(login.getString("aesIV"), privateKey).decrypt()).decrypt());
        }
    }
}
