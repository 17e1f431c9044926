package hik.business.os.convergence.feature.me.flurry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;

/** The analytics log screen, opened from the floating analytics button, saves the recorded events to a file. */
@RunWith(RobolectricTestRunner.class)
public class FlurryTestActivityTest {

    @Test
    public void saveWritesTheAnalyticsLogFile() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Application application = RuntimeEnvironment.getApplication();
        // the floating analytics button (DialogCloseListener kind 19), from FloatingWindowService
        Intent intent = new Intent(application, FlurryTestActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FlurryTestActivity screen = Robolectric.buildActivity(FlurryTestActivity.class, intent).setup().get();

        screen.findViewById(R.id.fab_save).performClick();
        File dir = new File(application.getExternalFilesDir(null), "AnalyticsLog");
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("save success",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        String[] files = dir.list();
        assertEquals(1, files.length);
        assertTrue(files[0], files[0].startsWith("analytics_log_"));
    }
}
