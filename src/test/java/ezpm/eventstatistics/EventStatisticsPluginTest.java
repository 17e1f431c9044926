/*
 * Calls "beginTime" on the "c_os_eventstatisticsplugin" channel and reads the stored start back
 * from the EventStatisticsTime singleton. The check is a window: the value must lie between the
 * clock read before the call and the clock read after it.
 */
package ezpm.eventstatistics;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import hik.common.os.eventstatistics.EventStatisticsTime;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The statistics plugin, added to an engine as a Flutter plugin: a timed event that Flutter begins has its start time (now) kept for the duration. */
@RunWith(RobolectricTestRunner.class)
public class EventStatisticsPluginTest {

    @Test
    public void aTimedEventThatFlutterBeginsIsTimed() {
        Application application = RuntimeEnvironment.getApplication();
        FlutterEngine engine = new FlutterEngine(application);
        engine.getPlugins().add(new EventStatisticsPlugin());
        // After this five-second advance, before is at least 5000 ms, so a begin time left at zero
        // fails the lower bound.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        long before = SystemClock.elapsedRealtime();

        new MethodChannel(engine.getDartExecutor(), "c_os_eventstatisticsplugin")
                .invokeMethod("beginTime", Collections.singletonMap("key", "manually_add_device_function"));

        long begin = EventStatisticsTime.getInstance().getBeginTime("manually_add_device_function");
        // Both bounds are inclusive because the clock isn't advanced between the two reads, so
        // before and after can be equal.
        assertTrue(begin >= before && begin <= SystemClock.elapsedRealtime());
    }
}
