/*
 * Click listener on the record search mode fragment: kind 0 calls the picture search icon handler,
 * kind 1 the VQA handler, and any other kind the text search handler, each with the fragment and
 * the clicked View.
 */
package app.weltenex;

import android.view.View;

import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackRecordSearchModeFragment;

public final class RecordSearchModeClickListener implements View.OnClickListener {
 public final int kind;
 public final OSVPPlaybackRecordSearchModeFragment fragment;

 public RecordSearchModeClickListener(OSVPPlaybackRecordSearchModeFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
 }

 @Override
 public final void onClick(View view) {
    switch(this.kind) {
    case 0:
       OSVPPlaybackRecordSearchModeFragment.onPictureSearchIconClick(this.fragment, view);
       return;
    case 1:
       OSVPPlaybackRecordSearchModeFragment.onVqaClick(this.fragment, view);
       return;
    default:
       OSVPPlaybackRecordSearchModeFragment.onTextSearchClick(this.fragment, view);
    }
 }
}
