package hik.business.os.convergence.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import java.security.KeyPairGenerator;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.callback6.AccountPrefs;
import ezpm.mb0.ConvergenceStore;
import hik.business.os.convergence.feature.account.login.model.InstallerEntity;
import hik.business.os.convergence.feature.account.login.model.PayMethod;
import hik.business.os.convergence.app.splash.SplashActivity;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.business.os.ep2.activity.MainFlutterActivity;

/**
 * What an earlier login leaves on the phone, written through the app's own stores: the user that
 * LoginServer saved (with its token, session and company), the area, the consent, the company abilities'
 * cache and the platform's public key. The user has accepted the service agreement, so the main
 * screen opens no agreement page of its own. With it the launcher logs in again by itself, offline.
 * Here too: the main screen that it opens, and a site as its detail load leaves it.
 */
public final class SavedLogin {

    private SavedLogin() {
    }

    public static void leaveOnThePhone() throws Exception {
        InstallerEntity user = new InstallerEntity();
        user.setEmail("installer@example.com");
        user.setFirstName("Ann");
        user.setLastName("Lee");
        user.setInstallerId("installer-1");
        user.setRegionCode("EU");
        user.setUserType("1");
        user.setCountry("7");
        user.setPayMethod(PayMethod.None);
        user.setToken("token-1");
        user.setSessionId("session-1");
        user.setUserPrivacyAgreement(true);
        user.setCompanyId("company-1");
        LoginServer.getInstance().saveLoginInfo(user, false);
        AccountPrefs.setAreaId(7);
        AccountPrefs.getInstance().getPrefs().edit().putBoolean("can_auto_login", true)
                .putBoolean("oscvg.flurry.promotion.viewed", true).commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("capability_manager_preference", 0).edit()
                .putString("installer-1", "{\"companyAbility2\":\"[]\"}").commit();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        ConvergenceStore.getConvergenceKv().encode("login_public_key",
                Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP));
    }

    /**
     * Leaves the saved login and starts the launcher, whose own auto-login logs in; returns the
     * intent of the main screen that it opens. Tests of screens that need a login begin here.
     */
    public static Intent logInAtStart() throws Exception {
        leaveOnThePhone();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        if (!LoginServer.getInstance().isLogin()) {
            throw new IllegalStateException("the saved login did not log in again");
        }
        return shadowOf(splash).getNextStartedActivity();
    }

    /** The main screen that the launcher's auto-login opens, set up and idle, with the screens it starts by itself taken off. */
    public static MainFlutterActivity mainScreen() throws Exception {
        MainFlutterActivity home = Robolectric.buildActivity(MainFlutterActivity.class, logInAtStart()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        return home;
    }

    /** What a site's detail load leaves (SiteDeviceRepository: setSiteData): the site of group g1 with that id and name. */
    public static void site(String id, String name) {
        SiteModel site = new SiteModel();
        site.setId(id);
        site.setSiteName(name);
        site.setGroupId("g1");
        RepositoryManager.getInstance().setSiteData(site);
    }
}
