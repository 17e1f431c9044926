/*
 * A dialog button listener whose index picks both the action and the type target is cast to. Index
 * 0 dismisses and then runs an AuthenticateDialog's confirm callback. Index 1 clears a
 * QRCodeGenerator's saved flag and recycles its image bitmap. Any other index returns a
 * TimeSelectActivity's pending time and finishes it. A target of the wrong type throws
 * ClassCastException at click time.
 */
package ezpm.accountui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.hikvision.hikconnect.axiom2.setting.subsystem.TimeSelectActivity;

import hik.business.os.convergence.feature.device.detail.qrcode.QRCodeGenerator;
import hik.business.os.convergence.feature.me.account.AuthenticateDialog;

import kotlin.jvm.functions.Function0;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int index;
    public final Object target;

    public DialogButtonListener(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.index) {
            case 0:
                // A null dialogInterface is allowed here, and the confirm callback still runs.
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                Function0 function0 = ((AuthenticateDialog) this.target).getOnConfirm();
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                QRCodeGenerator qRCodeGenerator = (QRCodeGenerator) this.target;
                qRCodeGenerator.saved = false;
                // The image's drawable must be a BitmapDrawable or the cast throws. The bitmap is
                // recycled only when it exists and is not yet recycled.
                if (((BitmapDrawable) qRCodeGenerator.qrImage.getDrawable()).getBitmap() != null && !((BitmapDrawable) qRCodeGenerator.qrImage.getDrawable()).getBitmap().isRecycled()) {
                    ((BitmapDrawable) qRCodeGenerator.qrImage.getDrawable()).getBitmap().recycle();
                    return;
                }
                return;
            default:
                Intent intent = new Intent();
                TimeSelectActivity timeSelectActivity = (TimeSelectActivity) this.target;
                intent.putExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME", timeSelectActivity.mPendingTime);
                // -1 is Activity.RESULT_OK, so the caller reads the chosen time from the extra.
                timeSelectActivity.setResult(-1, intent);
                timeSelectActivity.finish();
                return;
        }
    }
}
