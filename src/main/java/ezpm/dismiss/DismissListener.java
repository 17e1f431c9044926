package ezpm.dismiss;

import android.content.DialogInterface;
import android.widget.ImageView;

import ezpm.devicedetail2.DeviceMenuClickListener;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.detail.SiteReApplyActivity;

/**
 * Dismiss of a title bar's "more" menu: puts the more icon back to its normal, dimmed look.
 * Kind 1: the target is a SiteReApplyActivity (its moreImage); kind 2: a DeviceMenuClickListener
 * (the device detail screen's ivQrCode).
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int kind;

    public DismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ImageView moreIcon;
        if (kind == 1) {
            moreIcon = ((SiteReApplyActivity) target).moreImage;
        } else {
            moreIcon = ((DeviceMenuClickListener) target).activity.ivQrCode;
        }
        moreIcon.setImageResource(R.drawable.ic_common_more_nor);
        moreIcon.setAlpha(0.6986f);
    }
}
