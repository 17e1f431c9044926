package hik.business.os.convergence.feature.me.flurry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The analytics test overlay as FlurryTestActivity starts it: a floating "Analytics" button over
 * other apps; tapping it opens the analytics test screen (checked by its intent, not created).
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingWindowServiceTest {

    @Test
    public void theFloatingButtonOpensTheAnalyticsScreen() {
        Application application = RuntimeEnvironment.getApplication();
        FloatingWindowService service = Robolectric.buildService(FloatingWindowService.class,
                new Intent(application, FloatingWindowService.class)).create().startCommand(0, 1).get();
        assertTrue(FloatingWindowService.Companion.isRunning());

        Button button = service.getFloatingButton();
        assertEquals("Analytics", button.getText().toString());
        assertTrue(button.isAttachedToWindow());
        button.performClick();

        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(FlurryTestActivity.class.getName(), next.getComponent().getClassName());
    }
}
