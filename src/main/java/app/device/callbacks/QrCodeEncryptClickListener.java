/*
 * Shows the QR code without encryption. A click records a NOT_ENCRYPTED result under the QR-code
 * encryption analytics event, hides the soft keyboard the password field may have raised, and then
 * has QRCodeGenerator show the code. Every piece of state it touches belongs to the generator
 * passed in at construction.
 */
package app.device.callbacks;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.device.detail.qrcode.QRCodeGenerator;

import java.util.HashMap;

public final class QrCodeEncryptClickListener implements View.OnClickListener {
    public final QRCodeGenerator generator;

    public QrCodeEncryptClickListener(QRCodeGenerator qRCodeGenerator) {
        this.generator = qRCodeGenerator;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        HashMap hashMap = new HashMap();
        hashMap.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.NOT_ENCRYPTED);
        FlurryReporter.logEnumEvent(FlurryAnalysisEnum.QR_CODE_ENCRYPTION_RESULT, hashMap);
        QRCodeGenerator qRCodeGenerator = this.generator;
        InputMethodManager inputMethodManager = (InputMethodManager) qRCodeGenerator.activity.getSystemService("input_method");
        if (inputMethodManager.isActive()) {
            // The window token comes from the password field, and flag 2 is HIDE_NOT_ALWAYS, which
            // leaves a keyboard shown with SHOW_FORCED in place.
            inputMethodManager.hideSoftInputFromWindow(qRCodeGenerator.inputEdit.getWindowToken(), 2);
        }
        QRCodeGenerator.showQrCode(qRCodeGenerator);
    }
}
