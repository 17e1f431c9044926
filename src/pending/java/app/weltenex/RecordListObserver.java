/*
 * Observer feeding four search streams into a record list fragment: kinds 0 and 1 expect
 * RecordSearchState for record and smart search, while kind 2 and every other value expect
 * EventSearchState for event and label search. Feeding it a value of another type throws
 * ClassCastException on the first update.
 */
package app.weltenex;

import androidx.lifecycle.Observer;

import hik.common.os.videoplayer.state.EventSearchState;
import hik.common.os.videoplayer.state.RecordSearchState;
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackRecordListFragment;

public final class RecordListObserver implements Observer {
 public final int kind;
 public final OSVPPlaybackRecordListFragment fragment;

 public RecordListObserver(OSVPPlaybackRecordListFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
 }

 @Override
 public final void onChanged(Object obj) {
    switch(this.kind) {
    case 0:
       OSVPPlaybackRecordListFragment.onRecordSearchStateChanged(this.fragment, (RecordSearchState)obj);
       return;
    case 1:
       OSVPPlaybackRecordListFragment.onSmartSearchStateChanged(this.fragment, (RecordSearchState)obj);
       return;
    case 2:
       OSVPPlaybackRecordListFragment.onEventSearchStateChanged(this.fragment, (EventSearchState)obj);
       return;
    default:
       OSVPPlaybackRecordListFragment.onLabelSearchStateChanged(this.fragment, (EventSearchState)obj);
    }
 }
}
