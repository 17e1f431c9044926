package hik.business.os.convergence.feature.me.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.guide.GuideStateHolder;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.device.play.comp.livepanel.HPPPreviewConfigPanelFragment;

import static org.robolectric.Shadows.shadowOf;

/** During the guide's preview step the demo live view opens with its config panel; backing out moves the guide on to Invite. */
@RunWith(RobolectricTestRunner.class)
public class DemoPreviewActivityTest {

    @Test
    public void demoLiveViewShowsPanelAndBackMovesGuideToInvite() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // RemoteConfigActivity sets the Preview step; PlayerVideoHelper then opens the demo while a step is pending
        GuideStateHolder.setStep(GuideState.Step.Preview);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemoPreviewActivity.class);

        DemoPreviewActivity demo = Robolectric.buildActivity(DemoPreviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(demo.getString(R.string.kOSCVGLiveView),
                ((TextView) demo.findViewById(R.id.common_title_center_text)).getText().toString());
        assertTrue(demo.getSupportFragmentManager().findFragmentById(R.id.preview_config_container)
                instanceof HPPPreviewConfigPanelFragment);

        demo.onBackPressed();
        assertEquals(GuideState.Step.Invite, GuideStateHolder.getCurrentStep());
        assertTrue(demo.isFinishing());
    }
}
