package hik.business.os.aichatComposeui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.localizablemanagement.R;
import hik.business.os.ep2.activity.MainFlutterActivity;
import io.flutter.plugin.common.MethodChannel;

/** The AI chat screen, opened by the main page's "openAiHomePage" call for a site and a device: it shows the chat whose composer the host entry set up (placeholder hc_send_message). */
@RunWith(RobolectricTestRunner.class)
public class AiChatActivityTest {

    @Test
    public void openAiHomePageShowsTheHostsChatComposer() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        MainFlutterActivity home = Robolectric.buildActivity(MainFlutterActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Map<String, Object> args = new HashMap<>();
        args.put("siteId", "site-1");
        args.put("deviceSerial", "Q12345678");
        new MethodChannel(home.getFlutterEngine().getDartExecutor(), "ep2_public_method_channel")
                .invokeMethod("openAiHomePage", args);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(AiChatActivity.class.getName(), started.getComponent().getClassName());
        AiChatActivity chat = Robolectric.buildActivity(AiChatActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(chat.isFinishing());
        List<String> texts = new ArrayList<>();
        collect(((RootForTest) findRoot(chat.getWindow().getDecorView())).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        assertTrue(texts.toString(), texts.contains(chat.getString(R.string.hc_send_message)));
    }

    private static View findRoot(View view) {
        if (view instanceof RootForTest) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(SemanticsNode node, List<String> texts) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) texts.add(s.getText());
        }
        for (SemanticsNode child : node.getChildren()) collect(child, texts);
    }
}
