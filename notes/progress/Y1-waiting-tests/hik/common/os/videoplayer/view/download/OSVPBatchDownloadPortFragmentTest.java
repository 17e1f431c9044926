package hik.common.os.videoplayer.view.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import hik.common.os.videoplayer.constant.ComponentKey;
import hik.common.os.videoplayer.view.base.BaseFragmentComp;
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackPanelPortFragment;
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer;

/** In the card view, the playback download button offers the download choice; "download more" opens the batch download page, with no download badge, and its close hides it. */
@RunWith(RobolectricTestRunner.class)
public class OSVPBatchDownloadPortFragmentTest {

    @Test
    public void downloadMoreOpensBatchPage() throws Exception {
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

        OSVPPlaybackPanelPortFragment panel = find(player.getSupportFragmentManager(), OSVPPlaybackPanelPortFragment.class);
        panel.requireView().findViewById(R.id.panel_type_switch_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the download button's own click
        BaseFragmentComp download = panel.getComponent().<BaseFragmentComp>getComponent(ComponentKey.LOCAL_DOWNLOAD);
        ((IEditableButtonContainer) download).getEditableButton().onButtonOperationClick();
        shadowOf(Looper.getMainLooper()).idle();
        OSVPDownloadChooseDialog choose = (OSVPDownloadChooseDialog)
                player.getSupportFragmentManager().findFragmentByTag("downloadVideoSegment");
        assertNotNull(choose);
        choose.requireView().findViewById(R.id.download_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        OSVPBatchDownloadPortFragment batch = find(player.getSupportFragmentManager(), OSVPBatchDownloadPortFragment.class);
        assertNotNull(batch);
        assertTrue(batch.isVisible());
        assertEquals(View.GONE, batch.requireView().findViewById(R.id.tv_download_num).getVisibility());
        batch.requireView().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(batch.isVisible());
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
