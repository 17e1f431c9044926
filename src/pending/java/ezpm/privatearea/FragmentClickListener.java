/*
 * Click listener that forwards the clicked view and the captured fragment to one of five static
 * OSVPPrivateAreaFragment handlers. The handler is chosen by the r fixed at construction.
 */
package ezpm.privatearea;

import android.view.View;

import hik.common.os.videoplayer.view.privatearea.OSVPPrivateAreaFragment;

public final class FragmentClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (r) {
            case 0:
                OSVPPrivateAreaFragment.onClearAreaClick(fragment, view);
                break;
            case 1:
                OSVPPrivateAreaFragment.onDeleteAreaClick(fragment, view);
                break;
            case 2:
                OSVPPrivateAreaFragment.onConfirmRegionClick(fragment, view);
                break;
            case 3:
                OSVPPrivateAreaFragment.onCloseClick(fragment, view);
                break;
            // Case 4 falls into default, so both 4 and any value outside 0–3 run focusRegionName.
            case 4:
            default:
                OSVPPrivateAreaFragment.focusRegionName(fragment, view);
        }
    }

    public final int r;
    public final OSVPPrivateAreaFragment fragment;

    public FragmentClickListener(OSVPPrivateAreaFragment fragment, int r) {
        this.r = r;
        this.fragment = fragment;
    }
}
