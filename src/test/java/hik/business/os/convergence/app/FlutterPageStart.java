package hik.business.os.convergence.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ezpm.utils.AppUtils2;
import hik.business.os.convergence.feature.account.login.DemoActivity;
import hik.business.os.convergence.feature.manager.view.BusinessViewManager;
import hik.business.os.ep2.activity.CommonFlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

/** The Flutter bridge tests' common start: a Flutter page set up and idle, its engine at hand. */
public final class FlutterPageStart {

    private FlutterPageStart() {
    }

    /** The engine of a page opened before login, as MainPageManager.openFlutterPage starts it. */
    public static FlutterEngine beforeLogin() {
        Intent intent = AppUtils2.Companion.createFlutterIntent(RuntimeEnvironment.getApplication(),
                "account_unfreeze_page", Collections.singletonMap("isBeforeLogin", true)).putExtra("isBeforeLogin", true);
        CommonFlutterActivity page = Robolectric.buildActivity(CommonFlutterActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page.getFlutterEngine();
    }

    /** The register page (a Flutter page allowed before login), as the onboarding screen opens it. */
    public static CommonFlutterActivity registerPage() {
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class)).setup().get();
        BusinessViewManager.openAccountRegister(demo);
        Intent intent = shadowOf(demo).getNextStartedActivity();
        return Robolectric.buildActivity(CommonFlutterActivity.class, intent).setup().get();
    }

    /** An engine of the application with the plugin added, as a plugin registrant adds it. */
    public static FlutterEngine withPlugin(FlutterPlugin plugin) {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(plugin);
        return engine;
    }
}
