/*
 * Dialog click listener that sends a click, together with its dialog and index, to a static
 * OSVPCruiseTitleBarPortFragment handler for the stored fragment.
 */
package ezpm.titlebar;

import android.content.DialogInterface;

import hik.common.os.videoplayer.view.titlebar.cruise.OSVPCruiseTitleBarPortFragment;

public final class TitleBarClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final OSVPCruiseTitleBarPortFragment fragment;

    public TitleBarClickListener(OSVPCruiseTitleBarPortFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kind 0 sends the click to onDialogButtonClick and any other kind to onDialogItemClick;
        // the dialog and index pass through unchanged.
        switch (this.kind) {
            case 0:
                OSVPCruiseTitleBarPortFragment.onDialogButtonClick(this.fragment, dialogInterface, i);
                return;
            default:
                OSVPCruiseTitleBarPortFragment.onDialogItemClick(this.fragment, dialogInterface, i);
                return;
        }
    }
}
