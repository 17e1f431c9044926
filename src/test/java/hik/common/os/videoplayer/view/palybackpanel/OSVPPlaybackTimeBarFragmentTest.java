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
import hik.common.os.timebar.TimeBar;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.OSVPVideoActivity;

/** The playback time bar shows today's play time at the start, and moves to yesterday when the panel's previous-day arrow is tapped. */
@RunWith(RobolectricTestRunner.class)
public class OSVPPlaybackTimeBarFragmentTest {

    @Test
    public void timeBarFollowsThePreviousDay() throws Exception {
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

        OSVPPlaybackTimeBarFragment timeBar = find(player.getSupportFragmentManager());
        assertNotNull(timeBar);
        TimeBar bar = timeBar.requireView().findViewById(R.id.timebar);
        SimpleDateFormat day = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        assertEquals(day.format(Calendar.getInstance().getTime()), day.format(bar.getCurrentTime()));
        assertEquals(new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(bar.getCurrentTime()),
                ((TextView) timeBar.requireView().findViewById(R.id.play_time_text)).getText().toString());

        timeBar.getParentFragment().requireView().findViewById(R.id.record_date_subtract_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        assertEquals(day.format(yesterday.getTime()), day.format(bar.getCurrentTime()));
    }

    private static OSVPPlaybackTimeBarFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof OSVPPlaybackTimeBarFragment) return (OSVPPlaybackTimeBarFragment) f;
            OSVPPlaybackTimeBarFragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }
}
