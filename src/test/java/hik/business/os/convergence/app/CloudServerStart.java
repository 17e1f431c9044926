package hik.business.os.convergence.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.callback6.AccountPrefs;
import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.app.splash.SplashActivity;

/**
 * The cloud server's stand-in started, and the app pointed at it through its own settings: the
 * area (Germany, area id 7, country code DE) and that area's saved domains (main, HC, support), as
 * the area dictionary's answer leaves them (LoginResponseConsumer: PREFERENCE_AREA_DOMAIN_DE_MAIN,
 * _HC and _SUPPORT). The app takes them up where it sets its server area (CloudRetrofitClient's
 * setServerArea): the launcher, on a start with a saved login (SavedLogin.logInAtStart()) or
 * without one (launchLoggedOut()), and the area pick. Close the stand-in at the test's end.
 */
public final class CloudServerStart {

    private CloudServerStart() {
    }

    public static CloudServerStandIn pointTheAppAtIt() throws IOException {
        CloudServerStandIn server = CloudServerStandIn.start();
        AccountPrefs.setAreaId(7);
        SharedPreferences.Editor editor = AccountPrefs.getInstance().getPrefs().edit();
        for (String type : new String[] {"MAIN", "HC", "SUPPORT"}) {
            editor.putString("PREFERENCE_AREA_DOMAIN_DE_" + type, server.url());
        }
        editor.commit();
        return server;
    }

    /**
     * A start with the area chosen and the consent given, but no login: the launcher sets the
     * server area and opens the register-or-login page, whose intent it returns.
     */
    public static Intent launchLoggedOut() {
        AccountPrefs.getInstance().getPrefs().edit().putBoolean("oscvg.flurry.promotion.viewed", true).commit();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Runs the main looper while the app's requests go out on their own threads, until the
     * condition holds; fails after 20 seconds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there within 20 seconds");
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
