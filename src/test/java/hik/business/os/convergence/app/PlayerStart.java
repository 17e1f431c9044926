package hik.business.os.convergence.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
import hik.common.os.videoplayer.constant.ComponentKey;
import hik.common.os.videoplayer.view.OSVPVideoActivity;
import hik.common.os.videoplayer.view.maintoolbar.OSVPMainToolbarPortFragment;
import hik.common.os.videoplayer.view.ptz.OSVPPtzComp;
import hik.common.os.videoplayer.view.ptz.OSVPPtzPortFragment;

/**
 * The player tests' common start: logged in at the launcher, a site's cloud device and its channels
 * (through PlayerVideoHelper's own presenter choice), the player built as PlayerVideoHelper builds it,
 * and its screen set up and idle.
 */
public final class PlayerStart {

    private PlayerStart() {
    }

    /** PlayerVideoHelper.previewDataReady's player (live view). */
    public static OSVPVideoActivity live() throws Exception {
        return open(256, false, false, new ArrayList<>(), "Front door").get();
    }

    /** PlayerVideoHelper.playbackDataReady's player (playback, one window). */
    public static OSVPVideoActivity playback() throws Exception {
        return open(4096, false, false, new ArrayList<>(), "Front door").get();
    }

    /** PlayerVideoHelper.previewDataReady's player for a clicked channel (one window, that channel first). */
    public static OSVPVideoActivity clickedChannel() throws Exception {
        return open(256, true, false, new ArrayList<>(), "Dome").get();
    }

    /** live()'s player as the on-site (SADP list) page opens it, with that page's custom components. */
    public static OSVPVideoActivity onSite() throws Exception {
        return open(256, false, true, new ArrayList<>(), "Front door").get();
    }

    /** The live view of channels named so (numbered from 1, null: no name); their play resources go into cameras. */
    public static OSVPVideoActivity liveOf(List<OSCVGCameraPlayResource> cameras, String... names) throws Exception {
        return open(256, false, false, cameras, names).get();
    }

    /** The live view (playMode 256) or playback (4096) of channels named so, after the phone turns to landscape. */
    public static OSVPVideoActivity landscape(int playMode, String... names) throws Exception {
        ActivityController<OSVPVideoActivity> controller = open(playMode, false, false, new ArrayList<>(), names);
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(controller.get().getResources().getConfiguration());
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** clickedChannel()'s portrait PTZ page, opened by the PTZ button's own click (the toolbar enables it once the stream plays). */
    public static OSVPPtzPortFragment ptzPage() throws Exception {
        OSVPVideoActivity player = clickedChannel();
        OSVPMainToolbarPortFragment toolbar = find(player.getSupportFragmentManager(), OSVPMainToolbarPortFragment.class);
        OSVPPtzComp ptz = toolbar.getComponent().<OSVPPtzComp>getComponent(ComponentKey.PTZ);
        ptz.getEditableButton().onButtonOperationClick();
        shadowOf(Looper.getMainLooper()).idle();
        return find(player.getSupportFragmentManager(), OSVPPtzPortFragment.class);
    }

    /** The player's screen, set up and idle, of PlayerVideoHelper's player as the callers choose it. */
    private static ActivityController<OSVPVideoActivity> open(int playMode, boolean clicked, boolean onSite,
            List<OSCVGCameraPlayResource> cameras, String... names) throws Exception {
        SavedLogin.logInAtStart();
        FragmentActivity device = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SiteDeviceModel model = new SiteDeviceModel();
        model.setDeviceSerial("Q01234567");
        model.setSiteId("site-1");
        model.setHCBDevice(true);
        FetchChannels.getInstance().init(model);
        BaseDevicePreviewPresenter presenter =
                PlayerVideoHelper.INSTANCE.createDevicePreviewPresenter(device, true, model, null, null, null);
        for (int i = 0; i < names.length; i++) {
            CameraSimpleInfo info = new CameraSimpleInfo();
            info.setDeviceSerial("Q01234567");
            info.setCameraNo(i + 1);
            if (names[i] != null) info.setCameraName(names[i], 0, 0);
            cameras.add(new OSCVGCameraPlayResource(info, presenter));
        }
        OSVPVideoPlayer.Builder builder = new OSVPVideoPlayer().with(device).playMode(playMode).clientType("HPP")
                .setPlayResources(cameras);
        if (clicked || playMode == 4096) builder.setInitWindowNum(1);
        if (clicked) builder.setInitPlayIndex(0);
        builder.setAdapterFactory(new HPPAdapterFactory())
                .setEventStatisticDelegate(new OSVPEventRecordImpl())
                .setCustomComps(HPPPlayUtils.INSTANCE.getCustomComp(onSite))
                .start();
        ActivityController<OSVPVideoActivity> player = Robolectric.buildActivity(OSVPVideoActivity.class,
                shadowOf(device).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    /** The first fragment of that class in the manager or its fragments' child managers. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
