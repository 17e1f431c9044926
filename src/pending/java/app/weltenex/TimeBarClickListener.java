/*
 * Routes time bar button clicks by the final kind: 0 time selection, 1 forward, any other value
 * rewind, with each handler receiving the fragment and the clicked View. For example, new
 * TimeBarClickListener(f, 1) calls onForwardClick(f, view).
 */
package app.weltenex;

import android.view.View;

import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackTimeBarFragment;

public final class TimeBarClickListener implements View.OnClickListener {
 public final int kind;
 public final OSVPPlaybackTimeBarFragment fragment;

 public TimeBarClickListener(OSVPPlaybackTimeBarFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
 }

 @Override
 public final void onClick(View view) {
    switch(this.kind) {
    case 0:
       OSVPPlaybackTimeBarFragment.onTimeSelectClick(this.fragment, view);
       return;
    case 1:
       OSVPPlaybackTimeBarFragment.onForwardClick(this.fragment, view);
       return;
    default:
       OSVPPlaybackTimeBarFragment.onRewindClick(this.fragment, view);
    }
 }
}
