/*
 * Observer relaying search state to a time bar fragment: kind 0 handles record search and kind 1
 * smart search, both as RecordSearchState, while kind 2 handles event search and any other value
 * label search, both as EventSearchState.
 */
package app.weltenex;

import androidx.lifecycle.Observer;

import hik.common.os.videoplayer.state.EventSearchState;
import hik.common.os.videoplayer.state.RecordSearchState;
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackTimeBarFragment;

public final class TimeBarObserver implements Observer {
 public final int kind;
 public final OSVPPlaybackTimeBarFragment fragment;

 public TimeBarObserver(OSVPPlaybackTimeBarFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
 }

 @Override
 public final void onChanged(Object obj) {
    switch(this.kind) {
    case 0:
       OSVPPlaybackTimeBarFragment.handleRecordSearchState(this.fragment, (RecordSearchState)obj);
       return;
    case 1:
       OSVPPlaybackTimeBarFragment.handleRecordSmartSearchState(this.fragment, (RecordSearchState)obj);
       return;
    case 2:
       OSVPPlaybackTimeBarFragment.handleEventSearchState(this.fragment, (EventSearchState)obj);
       return;
    // Kinds 3 and up, and negative kinds, all reach the label handler.
    default:
       OSVPPlaybackTimeBarFragment.handleLabelSearchState(this.fragment, (EventSearchState)obj);
    }
 }
}
