package hik.business.os.convergence.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

import org.robolectric.Robolectric;

import hik.business.os.convergence.feature.device.play.FetchChannels;
import hik.business.os.convergence.feature.device.play.HPPPlayUtils;
import hik.business.os.convergence.feature.device.play.PlayerVideoHelper;
import hik.business.os.convergence.feature.device.play.custom.HPPAdapterFactory;
import hik.business.os.convergence.feature.device.play.model.CameraSimpleInfo;
import hik.business.os.convergence.feature.device.play.model.OSCVGCameraPlayResource;
import hik.business.os.convergence.feature.device.play.model.OSVPEventRecordImpl;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.common.os.videoplayer.OSVPVideoPlayer;
import hik.common.os.videoplayer.view.OSVPVideoActivity;

/**
 * The player tests' common start: logged in at the launcher, a site's cloud device and one of its
 * channels (through PlayerVideoHelper's own presenter choice), the player built as PlayerVideoHelper
 * builds it, and its screen set up and idle.
 */
public final class PlayerStart {

    private PlayerStart() {
    }

    /** PlayerVideoHelper.previewDataReady's player (live view). */
    public static OSVPVideoActivity live() throws Exception {
        return open(256, "Front door", false);
    }

    /** PlayerVideoHelper.playbackDataReady's player (playback, one window). */
    public static OSVPVideoActivity playback() throws Exception {
        return open(4096, "Front door", true);
    }

    /** PlayerVideoHelper.previewDataReady's player for a clicked channel (one window, that channel first). */
    public static OSVPVideoActivity clickedChannel() throws Exception {
        return open(256, "Dome", true);
    }

    private static OSVPVideoActivity open(int playMode, String name, boolean oneWindow) throws Exception {
        SavedLogin.logInAtStart();
        FragmentActivity device = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SiteDeviceModel model = new SiteDeviceModel();
        model.setDeviceSerial("Q01234567");
        model.setSiteId("site-1");
        model.setHCBDevice(true);
        FetchChannels.getInstance().init(model);
        CameraSimpleInfo info = new CameraSimpleInfo();
        info.setDeviceSerial("Q01234567");
        info.setCameraNo(1);
        info.setCameraName(name, 0, 0);
        OSCVGCameraPlayResource camera = new OSCVGCameraPlayResource(info,
                PlayerVideoHelper.INSTANCE.createDevicePreviewPresenter(device, true, model, null, null, null));
        OSVPVideoPlayer.Builder builder = new OSVPVideoPlayer().with(device).playMode(playMode).clientType("HPP")
                .setPlayResources(Arrays.asList(camera));
        if (oneWindow) builder.setInitWindowNum(1);
        if (oneWindow && playMode == 256) builder.setInitPlayIndex(0);
        builder.setAdapterFactory(new HPPAdapterFactory())
                .setEventStatisticDelegate(new OSVPEventRecordImpl())
                .setCustomComps(HPPPlayUtils.INSTANCE.getCustomComp(false))
                .start();
        OSVPVideoActivity player = Robolectric.buildActivity(OSVPVideoActivity.class,
                shadowOf(device).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }
}
