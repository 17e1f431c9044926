package hik.common.os.videoplayer.view.pageindicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import hik.common.os.pageindicatorview.PageIndicatorView;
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

/** Turned to landscape with five channels, the live view's landscape page indicator shows two dots, the first selected. */
@RunWith(RobolectricTestRunner.class)
public class OSVPPageIndicatorLandFragmentTest {

    @Test
    public void landscapeFiveChannelsShowTwoDots() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        FragmentActivity device = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // a site's cloud device and five of its channels, through PlayerVideoHelper's own presenter choice
        SiteDeviceModel model = new SiteDeviceModel();
        model.setDeviceSerial("Q01234567");
        model.setSiteId("site-1");
        model.setHCBDevice(true);
        FetchChannels.getInstance().init(model);
        BaseDevicePreviewPresenter presenter = PlayerVideoHelper.INSTANCE.createDevicePreviewPresenter(device, true, model, null, null, null);
        List<OSCVGCameraPlayResource> cameras = new ArrayList<>();
        for (int no = 1; no <= 5; no++) {
            CameraSimpleInfo channel = new CameraSimpleInfo();
            channel.setDeviceSerial("Q01234567");
            channel.setCameraNo(no);
            cameras.add(new OSCVGCameraPlayResource(channel, presenter));
        }
        // PlayerVideoHelper.previewDataReady's player
        new OSVPVideoPlayer().with(device).playMode(256).clientType("HPP")
                .setPlayResources(cameras)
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

        OSVPPageIndicatorLandFragment indicator = find(controller.get().getSupportFragmentManager());
        assertNotNull(indicator);
        View view = indicator.requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.indicatorLayout).getVisibility());
        PageIndicatorView dots = view.findViewById(R.id.window_group_piv);
        assertEquals(2, dots.getCount());
        assertEquals(0, dots.getSelection());
    }

    private static OSVPPageIndicatorLandFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof OSVPPageIndicatorLandFragment) return (OSVPPageIndicatorLandFragment) f;
            OSVPPageIndicatorLandFragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }
}
