/*
 * Asks for a "tutorialCenter" point task from a bare FragmentActivity, then reads the sequence
 * that the request stored first in GainPointTask's task list. It passes PointService a
 * "getExpectedPoints" answer carrying that sequence and 5 points. After the main looper runs, the
 * last child of the screen's content view must be a PointFloatingView. The sequence ties the
 * answer to the asking screen, so it must be read after requestPointTask and before
 * recordPointEvent.
 */
package hik.business.os.convergence.feature.pointtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import ezpm.service.ServiceLocator;
import ezpm.util4.AppHelpers;
import hik.business.os.convergence.feature.pointtask.manager.GainPointTask;
import hik.business.os.convergence.feature.pointtask.view.PointFloatingView;
import hik.business.os.convergence.pro_flutter.arouter.PointService;

/** The points service, found as HpcFlutterChannel finds it: the Dart side's expected points for the screen's task pin the countdown view on that screen. */
@RunWith(RobolectricTestRunner.class)
public class PointServiceImplTest {

    @Test
    public void expectedPointsShowTheCountdownOnTheTaskScreen() {
        Intent intent = new Intent().putExtra("isBeforeLogin", true);
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        // CommonWebViewActivity: AppHelpers.requestPointTask(this, "tutorialCenter")
        AppHelpers.requestPointTask(screen, "tutorialCenter");
        // Index 0 assumes this request is the only task stored so far.
        String sequence = (String) GainPointTask.INSTANCE.getTasks().get(0);

        // HpcFlutterChannel "pointsServiceResponse": ServiceLocator.getService(PointService::class.java).recordPointEvent(argument)
        PointService service = ServiceLocator.getService(PointService.class);
        assertTrue(service instanceof PointServiceImpl);
        // The points sit one level down, giving the answer the shape {name=getExpectedPoints,
        // sequence=..., data={data=5}}.
        Map<String, Object> data = new HashMap<>();
        data.put("data", 5);
        Map<String, Object> answer = new HashMap<>();
        answer.put("name", "getExpectedPoints");
        answer.put("sequence", sequence);
        answer.put("data", data);
        service.recordPointEvent(answer);
        // The floating view is added through the main looper, so it only appears after idling.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup content = screen.findViewById(android.R.id.content);
        // Only the last child is checked, because the countdown view is added after the activity's
        // own content.
        assertEquals(PointFloatingView.class, content.getChildAt(content.getChildCount() - 1).getClass());
    }
}
