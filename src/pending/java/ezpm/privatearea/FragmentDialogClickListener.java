/*
 * Dialog button listener that passes the dialog, the pressed button index and the captured
 * fragment to one of four static OSVPPrivateAreaFragment handlers selected by r.
 */
package ezpm.privatearea;

import android.content.DialogInterface;

import hik.common.os.videoplayer.view.privatearea.OSVPPrivateAreaFragment;

public final class FragmentDialogClickListener implements DialogInterface.OnClickListener {
    public final int r;

    public final OSVPPrivateAreaFragment fragment;

    public FragmentDialogClickListener(OSVPPrivateAreaFragment fragment, int r){
        this.r = r;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        switch (r){

            case 0:
                OSVPPrivateAreaFragment.onClearRegionClick(fragment, dialog, which);
                break;
            case 1:
                OSVPPrivateAreaFragment.onSaveChangesClick(fragment, dialog, which);
                break;
            case 2:
                OSVPPrivateAreaFragment.finishActivityOnConfirm(fragment, dialog, which);
                break;
            // Any r other than 0, 1 or 2 lands here and runs onDeleteRegionClick.
            default:
                OSVPPrivateAreaFragment.onDeleteRegionClick(fragment, dialog, which);
        }

    }

}
