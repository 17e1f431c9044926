package hik.common.os.videoplayer.view.fullscreen.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.content.pm.ActivityInfo;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
import hik.common.os.videoplayer.view.OSVPVideoActivity;

/** The live view's full-screen button opens the full-screen player in portrait, playing the handed-over channel in its play fragment. */
@RunWith(RobolectricTestRunner.class)
public class OSVPFullscreenPlayActivityTest {

    @Test
    public void fullScreenPlaysTheChannelInPortrait() throws Exception {
        Intent main = SavedLogin.logInAtStart();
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
        info.setCameraName("Front door", 0, 0);
        OSCVGCameraPlayResource camera = new OSCVGCameraPlayResource(info,
                PlayerVideoHelper.INSTANCE.createDevicePreviewPresenter(device, true, model, null, null, null));
        // PlayerVideoHelper.previewDataReady's player
        new OSVPVideoPlayer().with(device).playMode(256).clientType("HPP")
                .setPlayResources(Arrays.asList(camera))
                .setAdapterFactory(new HPPAdapterFactory())
                .setEventStatisticDelegate(new OSVPEventRecordImpl())
                .setCustomComps(HPPPlayUtils.INSTANCE.getCustomComp(false))
                .start();

        OSVPVideoActivity player = Robolectric.buildActivity(OSVPVideoActivity.class,
                shadowOf(device).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the live view's full-screen button (OSVPFullscreenPortView) hands the channel over and starts the full screen
        player.findViewById(R.id.fullscreen_iv).performClick();
        Intent intent = shadowOf(player).getNextStartedActivity();
        assertEquals(OSVPFullscreenPlayActivity.class.getName(), intent.getComponent().getClassName());
        OSVPFullscreenPlayActivity fullscreen = Robolectric.buildActivity(OSVPFullscreenPlayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        OSVPFullscreenPlayFragment play = find(fullscreen.getSupportFragmentManager());
        assertNotNull(play);
        assertEquals(Arrays.asList(camera), play.getAllPlaySource());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, fullscreen.getRequestedOrientation());
        assertTrue(!fullscreen.isFinishing());
    }

    private static OSVPFullscreenPlayFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof OSVPFullscreenPlayFragment) return (OSVPFullscreenPlayFragment) f;
            OSVPFullscreenPlayFragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }
}
