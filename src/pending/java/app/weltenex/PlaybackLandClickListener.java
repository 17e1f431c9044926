/*
 * Maps the final kind to one of five landscape playback panel click handlers: 0 forward seek, 1
 * rewind seek, 2 calendar, 3 previous day, and any other value next day. The clicked View is
 * passed through together with the fragment.
 */
package app.weltenex;

import android.view.View;

import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackPanelLandFragment;

public final class PlaybackLandClickListener implements View.OnClickListener {
 public final int kind;
 public final OSVPPlaybackPanelLandFragment fragment;

 public PlaybackLandClickListener(OSVPPlaybackPanelLandFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
 }

 @Override
 public final void onClick(View view) {
    switch(this.kind) {
    case 0:
       OSVPPlaybackPanelLandFragment.onForwardSeekClick(this.fragment, view);
       return;
    case 1:
       OSVPPlaybackPanelLandFragment.onRewindSeekClick(this.fragment, view);
       return;
    case 2:
       OSVPPlaybackPanelLandFragment.onCalendarClick(this.fragment, view);
       return;
    case 3:
       OSVPPlaybackPanelLandFragment.onPreviousDayClick(this.fragment, view);
       return;
    default:
       OSVPPlaybackPanelLandFragment.onNextDayClick(this.fragment, view);
    }
 }
}
