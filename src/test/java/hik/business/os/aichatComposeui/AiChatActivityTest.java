/*
 * Opens the main Flutter page after a saved login and sends "openAiHomePage" with a site id and a
 * device serial on the page's public method channel. It checks that the started intent targets
 * AiChatActivity. That intent is then built into the chat screen, which must stay open and show
 * the localized hc_send_message text among its Compose texts.
 */
package hik.business.os.aichatComposeui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.ComposeText;
import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.localizablemanagement.R;
import hik.business.os.ep2.activity.MainFlutterActivity;
import io.flutter.plugin.common.MethodChannel;

/** The AI chat screen, opened by the main page's "openAiHomePage" call for a site and a device: it shows the chat whose composer the host entry set up (placeholder hc_send_message). */
@RunWith(RobolectricTestRunner.class)
public class AiChatActivityTest {

    @Test
    public void openAiHomePageShowsTheHostsChatComposer() throws Exception {
        MainFlutterActivity home = SavedLogin.mainScreen();

        Map<String, Object> args = new HashMap<>();
        args.put("siteId", "site-1");
        args.put("deviceSerial", "Q12345678");
        new MethodChannel(home.getFlutterEngine().getDartExecutor(), "ep2_public_method_channel")
                .invokeMethod("openAiHomePage", args);
        // Idling the main looper lets the channel call run and start the activity before the next
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(AiChatActivity.class.getName(), started.getComponent().getClassName());
        AiChatActivity chat = Robolectric.buildActivity(AiChatActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(chat.isFinishing());
        List<String> texts = ComposeText.of(chat);
        // The list is the failure message, so a miss shows every text the screen did show.
        assertTrue(texts.toString(), texts.contains(chat.getString(R.string.hc_send_message)));
    }
}
