package ezpm.scanalert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import hik.business.os.convergence.feature.account.login.DemoActivity;
import hik.business.os.convergence.feature.manager.view.BusinessViewManager;
import hik.business.os.ep2.activity.CommonFlutterActivity;
import hik.common.os.commonwidget.R;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The scan alert plugin, added to the engine of a Flutter page (opened before login): an error that Flutter reports shows as the app's error toast with its text. */
@RunWith(RobolectricTestRunner.class)
public class ScanAlertPluginTest {

    @Test
    public void anErrorFromFlutterShowsAsAToast() {
        Application application = RuntimeEnvironment.getApplication();
        // The onboarding screen opens the register page (a Flutter page allowed before login).
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class, new Intent(application, DemoActivity.class)).setup().get();
        BusinessViewManager.openAccountRegister(demo);
        Intent intent = shadowOf(demo).getNextStartedActivity();
        CommonFlutterActivity activity = Robolectric.buildActivity(CommonFlutterActivity.class, intent).setup().get();
        FlutterEngine engine = activity.getFlutterEngine();
        engine.getPlugins().add(new ScanAlertPlugin());

        // Dart awaits the call, so it must be answered
        List<String> answers = new ArrayList<>();
        new MethodChannel(engine.getDartExecutor(), "ep_scan_alert_plugin").invokeMethod("showError", "The code is not valid", new MethodChannel.Result() {
            @Override public void success(Object result) { answers.add("success"); }
            @Override public void error(String code, String message, Object details) { answers.add("error " + code); }
            @Override public void notImplemented() { answers.add("notImplemented"); }
        });
        shadowOf(Looper.getMainLooper()).idle();

        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("The code is not valid", text.getText().toString());
        assertEquals(Collections.singletonList("success"), answers);
    }
}
