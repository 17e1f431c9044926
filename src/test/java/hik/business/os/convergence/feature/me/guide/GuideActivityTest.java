package hik.business.os.convergence.feature.me.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.guide.GuideStateHolder;
import ezpm.service.ServiceLocator;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.entry.IHPCEntry;

/** The guide's entry screen, opened from the main page's "noviceGuidance" call, starts the guide on the main page. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void startingTheGuideSetsItsFirstStepAndReturnsToTheMainPage() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        // what the main screen opened on its own (e.g. an agreement page) is not the job's
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        // MethodCallTask "noviceGuidance": IHPCEntry.openHpcSearch(the current activity)
        ServiceLocator.getService(IHPCEntry.class).openHpcSearch(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        guide.findViewById(R.id.start_guide).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(GuideState.Step.AddSite, GuideStateHolder.getCurrentStep());
        assertTrue(guide.isFinishing());
    }
}
