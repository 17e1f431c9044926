package hik.common.os.videoplayer.view.palybackpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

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

/** Tapping the playback panel's date opens the calendar on the current month; its close button closes it. */
@RunWith(RobolectricTestRunner.class)
public class OSVPlaybackDateDialogTest {

    @Test
    public void dateOpensTheCalendarOnThisMonth() throws Exception {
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

        OSVPPlaybackPanelPortFragment panel = find(player.getSupportFragmentManager());
        panel.requireView().findViewById(R.id.record_date_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        OSVPlaybackDateDialog calendar = (OSVPlaybackDateDialog) player.getSupportFragmentManager()
                .findFragmentByTag("PlaybackDateDialog");
        assertNotNull(calendar);
        assertEquals(new SimpleDateFormat("yyyy/MM", Locale.getDefault()).format(Calendar.getInstance().getTime()),
                ((TextView) calendar.requireView().findViewById(R.id.cur_month)).getText().toString());
        calendar.requireView().findViewById(R.id.closeIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(calendar.isAdded());
    }

    private static OSVPPlaybackPanelPortFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof OSVPPlaybackPanelPortFragment) return (OSVPPlaybackPanelPortFragment) f;
            OSVPPlaybackPanelPortFragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }
}
