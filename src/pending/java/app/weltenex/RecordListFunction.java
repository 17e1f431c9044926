/*
 * Function over a record list fragment: kind 0 passes a String to the cover image callback, kind 1
 * a List to applyRecordList, and any other kind a List to applyRecordListWithCount, returning
 * whatever that handler returns.
 */
package app.weltenex;

import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackRecordListFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RecordListFunction implements Function1 {
 public final int kind;
 public final OSVPPlaybackRecordListFragment fragment;

 public RecordListFunction(OSVPPlaybackRecordListFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
 }

 @Override
 public final Object invoke(Object obj) {
    switch(this.kind) {
    case 0:
       return OSVPPlaybackRecordListFragment.onCoverImageLoaded(this.fragment, (String)obj);
    case 1:
       return OSVPPlaybackRecordListFragment.applyRecordList(this.fragment, (List)obj);
    default:
       return OSVPPlaybackRecordListFragment.applyRecordListWithCount(this.fragment, (List)obj);
    }
 }
}
