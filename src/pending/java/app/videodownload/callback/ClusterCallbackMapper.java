/*
 * Kotlin Function1 bound to a ClusterCallback that hands the callback, with the list it receives,
 * to a static finishCluster of one of three listener classes and returns that result. Variant 0
 * targets the record download activity's listener, 1 the landscape playback panel's, and 2 or any
 * other value the playback time bar fragment's.
 */
package app.videodownload.callback;

import hik.common.os.timebar.ClusterCallback;
import hik.common.os.videoplayer.view.download.OSVPRecordDownloadActivity$initListener$3;
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackPanelLandFragment$initListener$1;
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackTimeBarFragment$initListener$1;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that passes a cluster list to one of several time bar listeners, selected by {@code variant}.
 */
public final class ClusterCallbackMapper implements Function1 {
    public final int variant;
    public final ClusterCallback callback;

    public ClusterCallbackMapper(ClusterCallback callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object clusters) {
        // The argument is cast to a raw List, so its element type is not checked here.
        switch (variant) {
            case 0:  return OSVPRecordDownloadActivity$initListener$3.finishCluster(callback, (List) clusters);
            case 1:  return OSVPPlaybackPanelLandFragment$initListener$1.finishCluster(callback, (List) clusters);
            case 2:
            default: return OSVPPlaybackTimeBarFragment$initListener$1.finishCluster(callback, (List) clusters);
        }
    }
}
