/*
 * Function applied to a selection on the record search mode fragment: kind 0 casts the argument to
 * OSVPRecordSearchMode for handleSearchModeSelected, and any other kind casts it to OSVPRecordType
 * for onRecordTypeSelected. The handler's return value becomes invoke's result, and an argument of
 * the wrong type throws ClassCastException.
 */
package app.weltenex;

import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackRecordSearchModeFragment;
import hik.common.os.videoplayer.view.palybackpanel.OSVPRecordSearchMode;
import hik.common.os.videoplayer.view.palybackpanel.OSVPRecordType;

import kotlin.jvm.functions.Function1;

public final class RecordSearchModeFunction implements Function1 {
 public final int kind;
 public final OSVPPlaybackRecordSearchModeFragment fragment;

 public RecordSearchModeFunction(OSVPPlaybackRecordSearchModeFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
 }

 @Override
 public final Object invoke(Object obj) {
    switch(this.kind) {
    case 0:
       return OSVPPlaybackRecordSearchModeFragment.handleSearchModeSelected(this.fragment, (OSVPRecordSearchMode)obj);
    default:
       return OSVPPlaybackRecordSearchModeFragment.onRecordTypeSelected(this.fragment, (OSVPRecordType)obj);
    }
 }
}
