package hik.common.os.videoplayer.view.ptz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
import hik.common.os.commonwidget.slider.Slider;
import hik.common.os.commonwidget.slider.SliderCore;
import hik.common.os.videoplayer.constant.ComponentKey;
import hik.common.os.videoplayer.state.OSVPSettingConfig;
import hik.common.os.videoplayer.view.OSVPVideoActivity;
import hik.common.os.videoplayer.view.maintoolbar.OSVPMainToolbarPortFragment;

/** The PTZ page's speed tab starts the slider at the stored PTZ speed, and a new speed on the slider is stored for the next time. */
@RunWith(RobolectricTestRunner.class)
public class OSVPPtzPortSpeedFragmentTest {

    @Test
    public void speedTabStoresTheSlidersSpeed() throws Exception {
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
        info.setCameraName("Dome", 0, 0);
        OSCVGCameraPlayResource camera = new OSCVGCameraPlayResource(info,
                PlayerVideoHelper.INSTANCE.createDevicePreviewPresenter(device, true, model, null, null, null));
        // PlayerVideoHelper.previewDataReady's player for a clicked channel
        new OSVPVideoPlayer().with(device).playMode(256).clientType("HPP")
                .setPlayResources(Arrays.asList(camera)).setInitWindowNum(1).setInitPlayIndex(0)
                .setAdapterFactory(new HPPAdapterFactory())
                .setEventStatisticDelegate(new OSVPEventRecordImpl())
                .setCustomComps(HPPPlayUtils.INSTANCE.getCustomComp(false))
                .start();
        OSVPVideoActivity player = Robolectric.buildActivity(OSVPVideoActivity.class,
                shadowOf(device).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the PTZ button's own click (the toolbar enables it once the stream plays)
        OSVPMainToolbarPortFragment toolbar = find(player.getSupportFragmentManager(), OSVPMainToolbarPortFragment.class);
        OSVPPtzComp ptz = (OSVPPtzComp) toolbar.getComponent().<OSVPPtzComp>getComponent(ComponentKey.PTZ);
        ptz.getEditableButton().onButtonOperationClick();
        shadowOf(Looper.getMainLooper()).idle();

        OSVPPtzPortFragment page = find(player.getSupportFragmentManager(), OSVPPtzPortFragment.class);
        page.requireView().findViewById(R.id.speed_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OSVPPtzPortSpeedFragment speed = (OSVPPtzPortSpeedFragment)
                page.getChildFragmentManager().findFragmentById(R.id.ptz_content_layout);
        assertNotNull(speed);
        Slider bar = speed.requireView().findViewById(R.id.ptz_speed_bar);
        SliderCore core = bar.findViewById(hik.common.os.commonwidget.R.id.seek_bar);
        assertEquals(OSVPSettingConfig.Companion.get(player).getPtzSpeed(), core.getProgress());
        bar.setProgress(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, OSVPSettingConfig.Companion.get(player).getPtzSpeed());
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
