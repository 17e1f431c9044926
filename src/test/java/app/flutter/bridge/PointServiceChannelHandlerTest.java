/*
 * Checks that should_hide_points, sent on the points service channel of an engine started before
 * login, answers Boolean.FALSE.
 */
package app.flutter.bridge;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import hik.business.os.convergence.app.ChannelAnswer;
import hik.business.os.convergence.app.FlutterPageStart;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The points service channel of a Flutter page opened before login; Dart asks whether to hide the points. */
@RunWith(RobolectricTestRunner.class)
public class PointServiceChannelHandlerTest {

    @Test
    public void shouldHidePointsAnswersFalse() {
        FlutterEngine engine = FlutterPageStart.beforeLogin();

        ChannelAnswer answer = new ChannelAnswer();
        new MethodChannel(engine.getDartExecutor(), "ep_point_service_channel").invokeMethod("should_hide_points", null, answer);
        // Idling the main looper delivers the reply posted there. The assertion compares with
        // Boolean.FALSE, so a null answer or an error string also fails.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Boolean.FALSE, answer.get());
    }
}
