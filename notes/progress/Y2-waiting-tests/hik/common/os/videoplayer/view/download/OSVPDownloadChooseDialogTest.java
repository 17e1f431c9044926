package hik.common.os.videoplayer.view.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import hik.common.os.videoplayer.view.maintoolbar.OSVPMainToolbarPortFragment;
import androidx.recyclerview.widget.RecyclerView;

/** With the playback panel in card view, the download shortcut opens the download chooser; offline no segment plays, so "download current" is off; cancel closes it. */
@RunWith(RobolectricTestRunner.class)
public class OSVPDownloadChooseDialogTest {

    @Test
    public void cardViewDownloadOpensTheChooser() throws Exception {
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

        // the playback panel turned to its card view
        OSVPPlaybackPanelPortFragment panel = (OSVPPlaybackPanelPortFragment) find(player.getSupportFragmentManager(), OSVPPlaybackPanelPortFragment.class);
        panel.requireView().findViewById(R.id.panel_type_switch_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the playback toolbar's download shortcut, as its adapter binds it
        OSVPMainToolbarPortFragment toolbar = (OSVPMainToolbarPortFragment) find(player.getSupportFragmentManager(), OSVPMainToolbarPortFragment.class);
        RecyclerView bar = toolbar.requireView().findViewById(R.id.shortcut_button_rv);
        RecyclerView.Adapter adapter = bar.getAdapter();
        View download = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(bar, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            if ("main_playback_download".equals(toolbar.getShortcutButtonList().get(i).getButtonId())) download = row.itemView.findViewById(R.id.button_icon_iv);
        }
        download.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OSVPDownloadChooseDialog chooser = (OSVPDownloadChooseDialog) player.getSupportFragmentManager().findFragmentByTag("downloadVideoSegment");
        assertNotNull(chooser);
        assertFalse(chooser.requireView().findViewById(R.id.download_current_video).isEnabled());
        assertEquals(View.GONE, chooser.requireView().findViewById(R.id.video_fragment_time).getVisibility());
        chooser.requireView().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(player.getSupportFragmentManager().findFragmentByTag("downloadVideoSegment"));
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
