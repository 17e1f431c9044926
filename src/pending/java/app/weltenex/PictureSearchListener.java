/*
 * Relays picture-search active changes to the handler of one of four playback fragments, chosen by
 * the final kind: 0 the portrait panel, 1 record search mode, 2 OSVPStorageLandFragment, and
 * anything else OSVPPictureSearchFragment.
 */
package app.weltenex;

import hik.common.os.videoplayer.view.base.BaseCacheFragment;
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackPanelPortFragment;
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackRecordSearchModeFragment;
import hik.common.os.videoplayer.view.palybackpanel.OSVPStorageLandFragment;
import hik.common.os.videoplayer.view.picturesearch.OSVPPictureSearchControl;
import hik.common.os.videoplayer.view.picturesearch.OSVPPictureSearchFragment;

public final class PictureSearchListener implements OSVPPictureSearchControl.PictureSearchStateListener {
 public final int kind;
 /**
  * Held as the shared base type, so the cast in each branch needs the runtime class to match kind;
  * otherwise onPictureSearchActiveChanged throws ClassCastException. For example, kind 2 paired
  * with a portrait panel fragment fails on the first callback.
  */
 public final BaseCacheFragment fragment;

 public PictureSearchListener(BaseCacheFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
 }

 @Override
 public final void onPictureSearchActiveChanged(boolean active) {
    switch(this.kind) {
    case 0:
       OSVPPlaybackPanelPortFragment.onPictureSearchStateChanged((OSVPPlaybackPanelPortFragment)this.fragment, active);
       return;
    case 1:
       OSVPPlaybackRecordSearchModeFragment.onPictureSearchStateChanged((OSVPPlaybackRecordSearchModeFragment)this.fragment, active);
       return;
    case 2:
       OSVPStorageLandFragment.onPictureSearchStateChange((OSVPStorageLandFragment)this.fragment, active);
       return;
    default:
       OSVPPictureSearchFragment.onPictureSearchStateChanged((OSVPPictureSearchFragment)this.fragment, active);
    }
 }
}
