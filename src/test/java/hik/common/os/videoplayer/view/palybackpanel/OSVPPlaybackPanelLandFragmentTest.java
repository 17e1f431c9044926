package hik.common.os.videoplayer.view.palybackpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.device.play.FetchChannels;
import hik.business.os.convergence.feature.device.play.HPPPlayUtils;
import hik.business.os.convergence.feature.device.play.PlayerVideoHelper;
import hik.business.os.convergence.feature.device.play.custom.HPPAdapterFactory;
import hik.business.os.convergence.feature.device.play.model.CameraSimpleInfo;
import hik.business.os.convergence.feature.device.play.model.OSCVGCameraPlayResource;
import hik.business.os.convergence.feature.device.play.model.OSVPEventRecordImpl;
import hik.business.os.convergence.feature.device.play.presenter.BaseDevicePreviewPresenter;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.common.os.videoplayer.OSVPVideoPlayer;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.OSVPVideoActivity;

/** Turned to landscape, the playback view's landscape panel offers the 10-second rewind and fast-forward and, on a phone, no day arrows. */
@RunWith(RobolectricTestRunner.class)
public class OSVPPlaybackPanelLandFragmentTest {

    @Test
    public void landscapePlaybackOffersRewindAndFastForward() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        FragmentActivity device = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // a site's cloud device and one of its channels, through PlayerVideoHelper's own presenter choice
        SiteDeviceModel model = new SiteDeviceModel();
        model.setDeviceSerial("Q01234567");
        model.setSiteId("site-1");
        model.setHCBDevice(true);
        FetchChannels.getInstance().init(model);
        BaseDevicePreviewPresenter presenter = PlayerVideoHelper.INSTANCE.createDevicePreviewPresenter(device, true, model, null, null, null);
        CameraSimpleInfo channel = new CameraSimpleInfo();
        channel.setDeviceSerial("Q01234567");
        channel.setCameraNo(1);
        List<OSCVGCameraPlayResource> cameras = new ArrayList<>();
        cameras.add(new OSCVGCameraPlayResource(channel, presenter));
        // PlayerVideoHelper.playbackDataReady's player
        new OSVPVideoPlayer().with(device).playMode(4096).clientType("HPP")
                .setPlayResources(cameras).setInitWindowNum(1)
                .setAdapterFactory(new HPPAdapterFactory())
                .setEventStatisticDelegate(new OSVPEventRecordImpl())
                .setCustomComps(HPPPlayUtils.INSTANCE.getCustomComp(false))
                .start();

        ActivityController<OSVPVideoActivity> controller = Robolectric.buildActivity(OSVPVideoActivity.class,
                shadowOf(device).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // the phone turns to landscape
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(controller.get().getResources().getConfiguration());
        shadowOf(Looper.getMainLooper()).idle();

        OSVPPlaybackPanelLandFragment panel = find(controller.get().getSupportFragmentManager());
        assertNotNull(panel);
        View view = panel.requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.cl_rewind).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.cl_fast_forward).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.btn_date_pre).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.btn_date_after).getVisibility());
    }

    private static OSVPPlaybackPanelLandFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof OSVPPlaybackPanelLandFragment) return (OSVPPlaybackPanelLandFragment) f;
            OSVPPlaybackPanelLandFragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }
}
