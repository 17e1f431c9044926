/*
 * Obtains values from the record search mode fragment when invoked: kind 0 finds the multi-window
 * play page, kind 1 reads VQA preferences, and any other kind adds the VCA search mode item. Each
 * call reruns the helper, because this class stores no result.
 */
package app.weltenex;

import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackRecordSearchModeFragment;

import kotlin.jvm.functions.Function0;

public final class RecordSearchModeSupplier implements Function0 {
 public final int kind;
 public final OSVPPlaybackRecordSearchModeFragment fragment;

 public RecordSearchModeSupplier(OSVPPlaybackRecordSearchModeFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
 }

 @Override
 public final Object invoke() {
    switch(this.kind) {
    case 0:
       return OSVPPlaybackRecordSearchModeFragment.findMultiWindowPlayPage(this.fragment);
    case 1:
       return OSVPPlaybackRecordSearchModeFragment.getVqaPreferences(this.fragment);
    default:
       return OSVPPlaybackRecordSearchModeFragment.addVcaSearchModeItem(this.fragment);
    }
 }
}
