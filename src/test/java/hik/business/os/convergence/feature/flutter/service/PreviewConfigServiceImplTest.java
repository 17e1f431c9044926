/*
 * Passes loadPreviewConfig an OnceResult wrapping a MethodChannel.Result that records each answer.
 * It checks that a single success answer came back before the call returned: a map of eight
 * entries whose leftUpX and rightDownY are 0.0 while no play window has been laid out.
 */
package hik.business.os.convergence.feature.flutter.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.flutter.bridge.OnceResult;
import ezpm.service.ServiceLocator;
import hik.business.os.convergence.pro_flutter.arouter.PreviewConfigService;
import io.flutter.plugin.common.MethodChannel;

/** The preview-config service as the Flutter handler's "getNativePlayWindowInfo" asks it: before any play window is laid out, an empty window's corners. */
@RunWith(RobolectricTestRunner.class)
public class PreviewConfigServiceImplTest {

    @Test
    public void withNoPlayWindowYetFlutterGetsAllCornersAtZero() {
        PreviewConfigService service = ServiceLocator.getService(PreviewConfigService.class);
        assertTrue(service instanceof PreviewConfigServiceImpl);
        List<Object> answers = new ArrayList<>();
        // Every callback appends to answers. An error or notImplemented shows up as a string,
        // which fails the size check or the Map cast below.
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override public void success(Object value) { answers.add(value); }
            @Override public void error(String code, String message, Object details) { answers.add("error " + code); }
            @Override public void notImplemented() { answers.add("notImplemented"); }
        };

        // FlutterMethodHandler wraps the channel's Result in an OnceResult.
        service.loadPreviewConfig(new OnceResult(result));

        // One answer shows the result was answered once, and synchronously, since nothing was
        // idled or awaited.
        assertEquals(1, answers.size());
        Map<?, ?> window = (Map<?, ?>) answers.get(0);
        assertEquals(8, window.size());
        // 0.0 is compared as a Double, so an Integer 0 in the map would not equal it.
        assertEquals(0.0, window.get("leftUpX"));
        assertEquals(0.0, window.get("rightDownY"));
    }
}
