package hik.common.os.videoplayer.view.seekbar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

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
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackPanelPortFragment;

/** Playback's panel-type switch turns the panel to the card view and shows the segment progress bar over the single window. */
@RunWith(RobolectricTestRunner.class)
public class OSVPSegmentPlayProgressFragmentTest {

    @Test
    public void cardViewShowsTheSegmentProgress() throws Exception {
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
        // PlayerVideoHelper.playbackDataReady's player
        new OSVPVideoPlayer().with(device).playMode(4096).clientType("HPP")
                .setPlayResources(Arrays.asList(camera)).setInitWindowNum(1)
                .setAdapterFactory(new HPPAdapterFactory())
                .setEventStatisticDelegate(new OSVPEventRecordImpl())
                .setCustomComps(HPPPlayUtils.INSTANCE.getCustomComp(false))
                .start();

        OSVPVideoActivity player = Robolectric.buildActivity(OSVPVideoActivity.class,
                shadowOf(device).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        OSVPPlaybackPanelPortFragment panel = (OSVPPlaybackPanelPortFragment) find(player.getSupportFragmentManager(), OSVPPlaybackPanelPortFragment.class);
        assertNull(find(player.getSupportFragmentManager(), OSVPSegmentPlayProgressFragment.class));
        View switchView = panel.requireView().findViewById(R.id.panel_type_switch_iv);
        switchView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(switchView.isSelected());
        OSVPSegmentPlayProgressFragment progress = (OSVPSegmentPlayProgressFragment) find(player.getSupportFragmentManager(), OSVPSegmentPlayProgressFragment.class);
        assertNotNull(progress);
        assertTrue(progress.isVisible());
    }

    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return f;
            Fragment inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
