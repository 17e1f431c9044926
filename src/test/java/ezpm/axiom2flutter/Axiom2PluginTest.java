package ezpm.axiom2flutter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.Collections;

import org.robolectric.Robolectric;

import ezpm.utils.AppUtils2;
import hik.business.os.convergence.app.ChannelAnswer;
import hik.business.os.ep2.activity.CommonFlutterActivity;
import hik.business.os.convergence.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The alarm-hub plugin on a Flutter page; Dart asks for the texts of its string keys. */
@RunWith(RobolectricTestRunner.class)
public class Axiom2PluginTest {

    @Test
    public void getLanguagesAnswersTheTextOfEachKey() {
        // as MainPageManager.openFlutterPage starts a page opened before login
        Intent intent = AppUtils2.Companion.createFlutterIntent(RuntimeEnvironment.getApplication(),
                "account_unfreeze_page", Collections.singletonMap("isBeforeLogin", true)).putExtra("isBeforeLogin", true);
        CommonFlutterActivity page = Robolectric.buildActivity(CommonFlutterActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FlutterEngine engine = page.getFlutterEngine();
        // as a plugin registrant adds it to the page's engine (no file registers it: see the report)
        engine.getPlugins().add(new Axiom2Plugin());

        ChannelAnswer answer = new ChannelAnswer();
        new MethodChannel(engine.getDartExecutor(), "hc_axiom2_plugin").invokeMethod("getLanguages", Collections.singletonList("kOSCVGYes"),
                answer);

        assertEquals(Collections.singletonMap("kOSCVGYes", page.getString(R.string.kOSCVGYes)), answer.get());
    }
}
