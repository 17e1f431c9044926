/*
 * Supplies values computed from a portrait playback panel on demand: kinds 0 to 2 build record
 * filter, card list and time line fragment info, and kinds 3 to 6 check whether the segment, time
 * bar, SD or cloud guide is needed.
 */
package app.weltenex;

import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackPanelPortFragment;

import kotlin.jvm.functions.Function0;

public final class PlaybackPortSupplier implements Function0 {
 public final int kind;
 public final OSVPPlaybackPanelPortFragment fragment;

 public PlaybackPortSupplier(OSVPPlaybackPanelPortFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
 }

 @Override
 public final Object invoke() {
    switch(this.kind) {
    case 0:
       return OSVPPlaybackPanelPortFragment.createRecordFilterFragmentInfo(this.fragment);
    case 1:
       return OSVPPlaybackPanelPortFragment.createCardListFragmentInfo(this.fragment);
    case 2:
       return OSVPPlaybackPanelPortFragment.createTimeLineFragmentInfo(this.fragment);
    case 3:
       return OSVPPlaybackPanelPortFragment.isSegmentGuideNeeded(this.fragment);
    case 4:
       return OSVPPlaybackPanelPortFragment.isTimeBarGuideNeeded(this.fragment);
    case 5:
       return OSVPPlaybackPanelPortFragment.isSdGuideNeeded(this.fragment);
    // Any kind outside 0 to 5 lands here, and primitive results come back boxed to fit the Object
    // return.
    default:
       return OSVPPlaybackPanelPortFragment.isCloudGuideNeeded(this.fragment);
    }
 }
}
