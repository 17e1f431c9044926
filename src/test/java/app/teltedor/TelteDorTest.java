package app.teltedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hik.business.os.convergence.app.ChannelAnswer;
import hik.common.os.errorcode.management.ErrorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The error-message plugin added to an engine; Dart asks for the text of an error code. */
@RunWith(RobolectricTestRunner.class)
public class TelteDorTest {

    @Test
    public void getMessageAnswersTheErrorManagersTextForTheCode() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        // as a plugin registrant adds it (no file registers it: see the report)
        engine.getPlugins().add(new TelteDor());

        ChannelAnswer answer = new ChannelAnswer();
        new MethodChannel(engine.getDartExecutor(), "c_os_teltedor").invokeMethod("getMessage", "OSCVG000027",
                answer);

        String text = ErrorManager.getInstance().getErrorString("OSCVG000027");
        assertTrue(text, !text.isEmpty());
        assertEquals(text, answer.get());
    }
}
