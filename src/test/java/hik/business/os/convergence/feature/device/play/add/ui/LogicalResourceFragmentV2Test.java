package hik.business.os.convergence.feature.device.play.add.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import hik.business.os.convergence.feature.device.play.presenter.BaseDevicePreviewPresenter;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.common.os.videoplayer.OSVPVideoPlayer;
import hik.common.os.videoplayer.view.playview.OSVPPlayFragment;
import hik.common.os.videoplayer.view.playview.OSVPPlayWindowAdapter;
import hik.common.os.videoplayer.view.OSVPVideoActivity;

/** Tapping the add sign of an empty window of the live view opens the channel picker page (with its channel list), and back hides it again. */
@RunWith(RobolectricTestRunner.class)
public class LogicalResourceFragmentV2Test {

    @Test
    public void anEmptyWindowOpensTheChannelPickerAndBackHidesIt() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        FragmentActivity device = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // a site's cloud device and two of its channels, through PlayerVideoHelper's own presenter choice
        SiteDeviceModel model = new SiteDeviceModel();
        model.setDeviceSerial("Q01234567");
        model.setSiteId("site-1");
        model.setHCBDevice(true);
        FetchChannels.getInstance().init(model);
        CameraSimpleInfo info = new CameraSimpleInfo();
        info.setDeviceSerial("Q01234567");
        info.setCameraNo(1);
        info.setCameraName("Front door", 0, 0);
        CameraSimpleInfo info2 = new CameraSimpleInfo();
        info2.setDeviceSerial("Q01234567");
        info2.setCameraNo(2);
        info2.setCameraName("Garden", 0, 0);
        BaseDevicePreviewPresenter presenter = PlayerVideoHelper.INSTANCE.createDevicePreviewPresenter(device, true, model, null, null, null);
        OSCVGCameraPlayResource camera = new OSCVGCameraPlayResource(info, presenter);
        OSCVGCameraPlayResource camera2 = new OSCVGCameraPlayResource(info2, presenter);
        // PlayerVideoHelper.previewDataReady's player
        new OSVPVideoPlayer().with(device).playMode(256).clientType("HPP")
                .setPlayResources(Arrays.asList(camera, camera2))
                .setAdapterFactory(new HPPAdapterFactory())
                .setEventStatisticDelegate(new OSVPEventRecordImpl())
                .setCustomComps(HPPPlayUtils.INSTANCE.getCustomComp(false))
                .start();

        OSVPVideoActivity player = Robolectric.buildActivity(OSVPVideoActivity.class,
                shadowOf(device).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        OSVPPlayFragment play = (OSVPPlayFragment) player.getSupportFragmentManager().getFragments().get(0);
        // the add sign of a window that holds no channel (two of the four)
        for (int i = 0; i < play.getWindowGroup().getChildCount(); i++) {
            if (play.getWindowGroup().getChildAt(i) instanceof OSVPPlayWindowAdapter.EmptyPlayWindow) {
                ((OSVPPlayWindowAdapter.EmptyPlayWindow) play.getWindowGroup().getChildAt(i)).getAddIv().performClick();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        LogicalResourceFragmentV2 picker = find(player.getSupportFragmentManager());
        assertNotNull(picker);
        assertTrue(picker.isVisible());
        assertTrue(picker.getChildFragmentManager().getFragments().get(0) instanceof LogicalResourceFragment);
        player.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isVisible());
    }

    private static LogicalResourceFragmentV2 find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof LogicalResourceFragmentV2) return (LogicalResourceFragmentV2) f;
            LogicalResourceFragmentV2 inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }
}
