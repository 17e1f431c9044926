/*
 * Click listener that routes a click on a share fragment's view to one of two fragment handlers.
 * The kind fixed at construction picks the handler, and the clicked view is passed along.
 */
package ezpm.record;

import android.view.View;

import hik.common.os.videoplayer.view.record.OSVPRecordShareFragment;

public final class ShareClickListener implements View.OnClickListener {
    // Selects which click handler of the fragment runs.
    public final int kind;

    public final OSVPRecordShareFragment fragment;

    public ShareClickListener(OSVPRecordShareFragment oSVPRecordShareFragment, int i) {
        this.kind = i;
        this.fragment = oSVPRecordShareFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 hides the page as a close click; any other value, for example 1, opens the album.
        switch (this.kind) {
            case 0:
                OSVPRecordShareFragment.hidePageOnCloseClick(this.fragment, view);
                return;
            default:
                OSVPRecordShareFragment.gotoAlbumOnClick(this.fragment, view);
                return;
        }
    }
}
