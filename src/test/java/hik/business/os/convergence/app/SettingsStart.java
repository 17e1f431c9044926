package hik.business.os.convergence.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.HashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.feature.me.account.SettingsActivity;
import hik.business.os.convergence.pro_flutter.arouter.CommonService;

/** The settings tests' common start: logged in at the launcher, the main page open and its init run, the settings page set up. */
public final class SettingsStart {

    private SettingsStart() {
    }

    /** The settings page, opened once the main page has run its init on the Dart home's "homeRenderingFinish". */
    public static SettingsActivity open() throws Exception {
        SavedLogin.mainScreen();
        // the Dart home's "homeRenderingFinish" (HpcFlutterChannel), which runs the main page's init
        CommonService common = ServiceLocator.getService(CommonService.class);
        common.onHomeRenderingFinish(new HashMap<String, Integer>());
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
    }
}
