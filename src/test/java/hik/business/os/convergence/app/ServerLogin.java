package hik.business.os.convergence.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.Iterator;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import app.callback6.AccountPrefs;
import cloudserver.CloudServerStandIn;
import dialog.manager.DialogTaskManager;
import ezpm.dialogtask.ConditionalPopupDialogTask;
import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity;
import hik.business.os.convergence.feature.account.loginauth.LoginV2InputPasswordFragment;
import hik.business.os.ep2.activity.MainFlutterActivity;

/**
 * A login typed on the login screen against the cloud server's stand-in, for the screens that open
 * on what the login answer or the company abilities answer hold: the stand-in answers the key, the
 * login (a user with the given fields added or put in place, e.g. "\"forceType\":true") and the
 * abilities (a JSON array); the main screen that the login opens is returned, set up and idle.
 * The dialogs that the main screen queues at its start run one after another, each a moment after
 * the last: shown() and runUntil() let the main looper's clock go on while they wait.
 */
public final class ServerLogin {

    private ServerLogin() {
    }

    public static MainFlutterActivity mainScreen(CloudServerStandIn server, String loginFields, String abilities) throws Exception {
        answersTheKey(server);
        JSONObject user = new JSONObject("{\"installerId\":\"installer-9\",\"token\":\"token-9\",\"sessionId\":\"session-9\","
                + "\"email\":\"someone@example.com\",\"firstName\":\"Sam\",\"lastName\":\"Roe\",\"regionCode\":\"EU\",\"roleId\":\"1\","
                + "\"country\":\"7\",\"userType\":\"1\",\"companyId\":\"company-9\",\"payMethod\":\"1\","
                + "\"userPrivacyAgreement\":true}");
        JSONObject fields = new JSONObject("{" + loginFields + "}");
        for (Iterator<String> names = fields.keys(); names.hasNext(); ) {
            String name = names.next();
            user.put(name, fields.get(name));
        }
        server.answer("/hpp/company/security/v1/account/login", "{\"errorCode\":\"0\",\"data\":" + user + "}");
        server.answer("/hpp/company/dictionary/v1/get/all/ability", "{\"errorCode\":\"0\",\"data\":" + abilities + "}");
        CloudServerStart.launchLoggedOut();
        LoginV2Activity login = AccountStart.hpcLogin();
        LoginV2InputPasswordFragment password = AccountStart.passwordStep(login, "someone@example.com");
        sendsThePassword(login, password);
        CloudServerStart.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainFlutterActivity home = Robolectric.buildActivity(MainFlutterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The stand-in answers the key request with its own public key, which the login encrypts with. */
    public static void answersTheKey(CloudServerStandIn server) {
        server.answer("/hpp/ccfauth/public/key/v1/secret/get",
                "{\"errorCode\":\"0\",\"data\":{\"productId\":1,\"publicKey\":\"" + server.publicKey() + "\"}}");
    }

    /** Types the password on the password step and taps its login button (earlier started screens put aside). */
    public static void sendsThePassword(LoginV2Activity login, LoginV2InputPasswordFragment password) {
        password.viewBinding.passwordInput.setTextContent("Secret-123");
        while (shadowOf(login).getNextStartedActivity() != null) { }
        password.viewBinding.next.findViewById(R.id.button).performClick();
    }

    /** Runs the main looper, its clock going on, until the condition holds; fails after 20 seconds. */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there within 20 seconds");
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Gets past the notes that the main screen queues ahead of the later dialogs: closes the
     * device-transfer tip (ConditionalPopupDialogTask 1, queued at every start) as its user closes
     * it, and the SADP feature note (a page of its own, shown once an installer) counts as seen.
     */
    public static void passTheStartNotes() throws InterruptedException {
        AccountPrefs.getInstance().setFlag("installer-9_sadp_feature_online_dialog", true);
        runUntil(() -> DialogTaskManager.currentTask() instanceof ConditionalPopupDialogTask
                && ((ConditionalPopupDialogTask) DialogTaskManager.currentTask()).getPopup() != null);
        ((ConditionalPopupDialogTask) DialogTaskManager.currentTask()).getPopup().findViewById(R.id.tip_close).performClick();
    }

    /** The dialog of that type once the activity shows it. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) throws InterruptedException {
        runUntil(() -> find(activity, type) != null);
        return find(activity, type);
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }
}
