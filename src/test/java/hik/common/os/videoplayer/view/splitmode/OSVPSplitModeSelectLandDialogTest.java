package hik.common.os.videoplayer.view.splitmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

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
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.common.os.videoplayer.OSVPVideoPlayer;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.OSVPVideoActivity;
import hik.common.os.videoplayer.view.maintoolbar.OSVPMainToolbarLandFragment;
import hik.common.os.videoplayer.view.playview.OSVPPlayFragment;

/** In landscape, the toolbar's window-mode button opens the split-mode panel with the five live layouts; picking 9 lays out nine windows and closes it. */
@RunWith(RobolectricTestRunner.class)
public class OSVPSplitModeSelectLandDialogTest {

    @Test
    public void pickingNineLaysOutNineWindows() throws Exception {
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

        ActivityController<OSVPVideoActivity> controller = Robolectric.buildActivity(OSVPVideoActivity.class,
                shadowOf(device).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // the phone turns to landscape
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(controller.get().getResources().getConfiguration());
        shadowOf(Looper.getMainLooper()).idle();
        OSVPVideoActivity player = controller.get();

        OSVPMainToolbarLandFragment toolbar = (OSVPMainToolbarLandFragment) find(player.getSupportFragmentManager(), OSVPMainToolbarLandFragment.class);
        RecyclerView bar = toolbar.requireView().findViewById(R.id.more_button_rv);
        View windowMode = null;
        // the bar's rows as its adapter binds them
        RecyclerView.Adapter adapter = bar.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(bar, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            if ("main_window_mode".equals(toolbar.getMoreCustomButtonList().get(i).getButtonId())) windowMode = row.itemView.findViewById(R.id.button_icon_iv);
        }
        windowMode.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        OSVPSplitModeSelectLandDialog dialog = (OSVPSplitModeSelectLandDialog) find(player.getSupportFragmentManager(), OSVPSplitModeSelectLandDialog.class);
        assertNotNull(dialog);
        RecyclerView options = dialog.requireView().findViewById(R.id.option_list);
        RecyclerView.Adapter optionAdapter = options.getAdapter();
        assertEquals(5, optionAdapter.getItemCount());
        RecyclerView.ViewHolder nine = optionAdapter.createViewHolder(options, optionAdapter.getItemViewType(2));
        optionAdapter.bindViewHolder(nine, 2);
        assertEquals("9", ((TextView) nine.itemView.findViewById(R.id.item_option_tv)).getText().toString());
        nine.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OSVPPlayFragment play = (OSVPPlayFragment) find(player.getSupportFragmentManager(), OSVPPlayFragment.class);
        assertEquals(9, play.getWindowGroup().getWindowCount());
        assertNull(find(player.getSupportFragmentManager(), OSVPSplitModeSelectLandDialog.class));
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
