/*
 * An androidx Observer that routes updates to BasePlaybackFragment dispatchers: kind 0 sends file
 * search status and kind 1 VCA search status, both cast to RecordSearchState, while any other kind
 * sends a monthly result cast to List.
 */
package app.weltenex;

import androidx.lifecycle.Observer;

import hik.common.os.videoplayer.state.RecordSearchState;
import hik.common.os.videoplayer.view.palybackpanel.BasePlaybackFragment;

import java.util.List;

public final class PlaybackFragmentObserver implements Observer {
 public final int kind;
 public final BasePlaybackFragment fragment;

 public PlaybackFragmentObserver(BasePlaybackFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
 }

 @Override
 public final void onChanged(Object obj) {
    switch(this.kind) {
    case 0:
       BasePlaybackFragment.dispatchFileSearchStatus(this.fragment, (RecordSearchState)obj);
       return;
    case 1:
       BasePlaybackFragment.dispatchVcaSearchStatus(this.fragment, (RecordSearchState)obj);
       return;
    // A value of the wrong type throws ClassCastException here; null passes through the cast.
    default:
       BasePlaybackFragment.dispatchMonthlyDataSearchResult(this.fragment, (List)obj);
    }
 }
}
