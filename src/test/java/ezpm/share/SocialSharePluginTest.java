/*
 * Adds SocialSharePlugin to a new FlutterEngine on the test application and calls "system_share"
 * with a message over the plugin's channel. The call must answer "SUCCESS", and the application's
 * next started activity must be a chooser that wraps an ACTION_SEND intent carrying that text.
 */
package ezpm.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.ChannelAnswer;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The share plugin, added to an engine as a Flutter plugin: a system share of a text opens the chooser with that text. */
@RunWith(RobolectricTestRunner.class)
public class SocialSharePluginTest {

    @Test
    public void aSystemShareOpensTheChooserWithTheText() {
        Application application = RuntimeEnvironment.getApplication();
        FlutterEngine engine = new FlutterEngine(application);
        engine.getPlugins().add(new SocialSharePlugin());

        ChannelAnswer answer = new ChannelAnswer();
        new MethodChannel(engine.getDartExecutor(), "ep_social_share_plugin").invokeMethod("system_share",
                Collections.singletonMap("message", "Have a look at this site"), answer);

        // The answer is read without idling the main looper, so the plugin must reply within
        // invokeMethod.
        assertEquals("SUCCESS", answer.get());
        Intent chooser = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Have a look at this site", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
