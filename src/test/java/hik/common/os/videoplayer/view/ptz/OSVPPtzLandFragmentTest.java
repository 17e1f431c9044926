/*
 * Builds a landscape live player the way a clicked channel is started. It logs in, makes a bare
 * host activity, registers a site's cloud device model with FetchChannels and wraps one channel
 * with a preview presenter from PlayerVideoHelper. The OSVPVideoPlayer builder's start() records
 * an intent on the host, and the test launches that intent as OSVPVideoActivity after switching
 * the qualifiers to landscape. It then clicks the PTZ component's button directly, finds the
 * landscape PTZ panel and opens its more section. There it checks that the shown speed equals
 * OSVPSettingConfig's stored PTZ speed and that plus raises both by one.
 */
package hik.common.os.videoplayer.view.ptz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import hik.business.os.convergence.app.PlayerStart;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.device.play.FetchChannels;
import hik.business.os.convergence.feature.device.play.HPPPlayUtils;
import hik.business.os.convergence.feature.device.play.PlayerVideoHelper;
import hik.business.os.convergence.feature.device.play.custom.HPPAdapterFactory;
import hik.business.os.convergence.feature.device.play.model.CameraSimpleInfo;
import hik.business.os.convergence.feature.device.play.model.OSCVGCameraPlayResource;
import hik.business.os.convergence.feature.device.play.model.OSVPEventRecordImpl;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.common.os.videoplayer.OSVPVideoPlayer;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.constant.ComponentKey;
import hik.common.os.videoplayer.state.OSVPSettingConfig;
import hik.common.os.videoplayer.view.OSVPVideoActivity;
import hik.common.os.videoplayer.view.maintoolbar.OSVPMainToolbarLandFragment;

/** In landscape, the PTZ button opens the landscape PTZ panel; its speed section shows the stored speed and plus raises and stores it. */
@RunWith(RobolectricTestRunner.class)
public class OSVPPtzLandFragmentTest {

    @Test
    public void landscapeSpeedPlusRaisesTheStoredSpeed() throws Exception {
        // The returned intent is not used below; only the call's effects matter to this test.
        Intent main = SavedLogin.logInAtStart();
        // A bare FragmentActivity hosts the builder call, so the intent started by start() can be
        // read back from its shadow.
        FragmentActivity device = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // a site's cloud device and one of its channels, through PlayerVideoHelper's own presenter choice
        SiteDeviceModel model = new SiteDeviceModel();
        model.setDeviceSerial("Q01234567");
        model.setSiteId("site-1");
        model.setHCBDevice(true);
        FetchChannels.getInstance().init(model);
        CameraSimpleInfo info = new CameraSimpleInfo();
        info.setDeviceSerial("Q01234567");
        info.setCameraNo(1);
        info.setCameraName("Dome", 0, 0);
        // The channel's serial matches the device model's serial set above, so channel and model
        // describe the same device.
        OSCVGCameraPlayResource camera = new OSCVGCameraPlayResource(info,
                PlayerVideoHelper.INSTANCE.createDevicePreviewPresenter(device, true, model, null, null, null));
        // PlayerVideoHelper.previewDataReady's player for a clicked channel
        new OSVPVideoPlayer().with(device).playMode(256).clientType("HPP")
                .setPlayResources(Arrays.asList(camera)).setInitWindowNum(1).setInitPlayIndex(0)
                .setAdapterFactory(new HPPAdapterFactory())
                .setEventStatisticDelegate(new OSVPEventRecordImpl())
                .setCustomComps(HPPPlayUtils.INSTANCE.getCustomComp(false))
                .start();
        // the phone is held in landscape
        RuntimeEnvironment.setQualifiers("+land");
        // The qualifiers change before the activity is built, so it is created under a landscape
        // configuration from its first onCreate.
        OSVPVideoActivity player = Robolectric.buildActivity(OSVPVideoActivity.class,
                shadowOf(device).getNextStartedActivity()).setup().get();
        // Runs work posted during setup before the toolbar fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // the PTZ button's own click (the toolbar enables it once the stream plays)
        OSVPMainToolbarLandFragment toolbar = PlayerStart.find(player.getSupportFragmentManager(), OSVPMainToolbarLandFragment.class);
        OSVPPtzComp ptz = toolbar.getComponent().<OSVPPtzComp>getComponent(ComponentKey.PTZ);
        ptz.getEditableButton().onButtonOperationClick();
        shadowOf(Looper.getMainLooper()).idle();

        OSVPPtzLandFragment panel = PlayerStart.find(player.getSupportFragmentManager(), OSVPPtzLandFragment.class);
        assertNotNull(panel);
        View view = panel.requireView();
        // The stored speed is read before any click, so the checks below start from whatever value
        // OSVPSettingConfig already held rather than from a fixed number.
        int stored = OSVPSettingConfig.Companion.get(player).getPtzSpeed();
        // Opening the more section makes the more layout VISIBLE and the control layout GONE, and
        // both are checked right after the click with no looper idle.
        view.findViewById(R.id.ptz_more_title_layout).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.ptz_more_layout).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ptz_control_layout).getVisibility());
        TextView value = view.findViewById(R.id.ptz_speed_value_tv);
        assertEquals(String.valueOf(stored), value.getText().toString());
        view.findViewById(R.id.speed_plus_btn).performClick();
        // With a stored speed of 4, for example, the label reads 4 before the click and 5 after
        // it, and 5 is also read back from OSVPSettingConfig.
        assertEquals(String.valueOf(stored + 1), value.getText().toString());
        assertEquals(stored + 1, OSVPSettingConfig.Companion.get(player).getPtzSpeed());
    }
}
