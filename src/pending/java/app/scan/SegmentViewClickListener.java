/*
 * Routes clicks on a SegmentView's two texts: kind 0 calls the left-text handler and any other
 * kind the right-text handler, each given the stored view and the clicked View.
 */
package app.scan;

import android.view.View;

import hik.common.os.scanqrcode.view.SegmentView;

public final class SegmentViewClickListener implements View.OnClickListener {
 public final int kind;
 public final SegmentView segmentView;

 public SegmentViewClickListener(SegmentView segmentView, int kind) {
    this.kind = kind;
    this.segmentView = segmentView;
 }

 @Override
 public final void onClick(View view) {
    switch(this.kind) {
    case 0:
       SegmentView.onLeftTextClick(this.segmentView, view);
       return;
    default:
       SegmentView.onRightTextClick(this.segmentView, view);
    }
 }
}
