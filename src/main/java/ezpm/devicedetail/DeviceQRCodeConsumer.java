/*
 * Builds and shows a login QR code for one device, once the account list for the device's domain
 * arrives. It looks for the account whose serial matches the stored serial and copies its user and
 * password into the stored LocalDeviceQRCodeInfo. It caches those credentials, then makes that
 * info the only item in the activity's QRCodeGenerator. The QR string is encoded with a timestamp
 * in seconds and drawn as a bitmap. The dialog is built only on the first call and reused later.
 * The dialog is shown when a bitmap exists, and cancelled with a toast when it does not.
 */
package ezpm.devicedetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dalsabex.mobileutility.MobileUtility;

import ezpm.accountui.DialogButtonListener;
import ezpm.contract3.ViewContract;
import app.device.callbacks.QrCodeEncryptClickListener;
import app.device.callbacks.QrCodeNextClickListener;
import ezpm.settings.AppSettings;
import ezpm.util6.CommonUtils2;
import ezpm.util6.SystemUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.device.add.qrcode.LocalDeviceQRCodeInfo;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.feature.device.detail.qrcode.CancelClickListener;
import hik.business.os.convergence.feature.device.detail.qrcode.CloseClickListener;
import hik.business.os.convergence.feature.device.detail.qrcode.NegativeButtonClickListener;
import hik.business.os.convergence.feature.device.detail.qrcode.QRCodeDialog;
import hik.business.os.convergence.feature.device.detail.qrcode.QRCodeGenerator;
import hik.business.os.convergence.model.bean.IPDomainDeviceAccountBean;
import hik.business.os.convergence.model.repository.RepositoryManager;

import java.util.ArrayList;
import java.util.List;

public final class DeviceQRCodeConsumer implements io.reactivex.functions.Consumer {
    public final DeviceDetailPresenter presenter;
    /**
     * The serial looked up in the account list and used as the cache key for the credentials.
     */
    public final String deviceSerial;
    /**
     * Filled in with credentials when a matching account is found, then used as the single item
     * encoded into the QR code.
     */
    public final LocalDeviceQRCodeInfo qrCodeInfo;

    public DeviceQRCodeConsumer(DeviceDetailPresenter presenter, String deviceSerial, LocalDeviceQRCodeInfo qrCodeInfo) {
        this.presenter = presenter;
        this.deviceSerial = deviceSerial;
        this.qrCodeInfo = qrCodeInfo;
    }

    @Override
    public final void accept(Object value) {
        IPDomainDeviceAccountBean accountInfoBean = (IPDomainDeviceAccountBean) value;
        DeviceDetailPresenter presenter = this.presenter;
        // The whole step is skipped when the view is gone, so neither the credential cache nor the
        // dialog changes.
        if (presenter.isViewAttached()) {
            DeviceDetailPresenter.getViewForAccountLoading(presenter).hideLoading();
            IPDomainDeviceAccountBean.IPDomainDeviceAccount localAccount = null;
            List<IPDomainDeviceAccountBean.IPDomainDeviceAccount> list = accountInfoBean.getList();
            String deviceSerial = this.deviceSerial;
            if (list != null) {
                // The loop does not stop at a match, so if several accounts share the serial, the
                // last one wins.
                for (IPDomainDeviceAccountBean.IPDomainDeviceAccount ipDomainDeviceAccount : list) {
                    if (ipDomainDeviceAccount.getDeviceSerial().equals(deviceSerial)) {
                        localAccount = ipDomainDeviceAccount;
                    }
                }
            }
            LocalDeviceQRCodeInfo qrCodeInfo = this.qrCodeInfo;
            // With no match, qrCodeInfo keeps whatever credentials it already had and nothing is
            // cached.
            if (localAccount != null) {
                qrCodeInfo.setUser(localAccount.getAccount());
                qrCodeInfo.setPassword(localAccount.getPassword());
                RepositoryManager.getInstance().cacheDeviceAccountInfo(deviceSerial, qrCodeInfo.getUser(), qrCodeInfo.getPassword());
            }
            QRCodeGenerator qrCodeDialog = ((DeviceDetailActivity) DeviceDetailPresenter.getViewForQrCode(presenter)).qrCodeDialog;
            qrCodeDialog.getClass();
            ArrayList<LocalDeviceQRCodeInfo> localDeviceQRCodeInfos = new ArrayList<>();
            localDeviceQRCodeInfos.add(qrCodeInfo);
            Context mContext = qrCodeDialog.activity;
            ArrayList<LocalDeviceQRCodeInfo> mDevices = qrCodeDialog.items;
            // Replaces the generator's items rather than adding to them, so only this one device
            // is ever encoded.
            mDevices.clear();
            mDevices.addAll(localDeviceQRCodeInfos);
            qrCodeDialog.mode = R.mipmap.logo_hc_unlock;
            AppSettings appSettings = AppSettings.getInstance();
            // lastActiveTime is in milliseconds and is cut to whole seconds; for example 90500 ms
            // becomes 90.
            long timeStamp = LoginServer.getInstance().lastActiveTime / 1000L;
            String qrCodeString;
            if (mDevices != null && !mDevices.isEmpty()) {
                qrCodeString = MobileUtility.getInstance()
                        .getDeviceQRStringExWithTimeStamp(LocalDeviceQRCodeInfo.switchToQrDeviceInfos(mDevices), "", 2, timeStamp);
                // The encoded string is also kept in AppSettings.qrCodeContent.
                appSettings.qrCodeContent = qrCodeString;
            } else {
                qrCodeString = null;
            }
            Bitmap qrBitmap = QRCodeGenerator.createQrCodeBitmap(qrCodeDialog.mode, qrCodeString, true);
            // The dialog is built lazily and stored in qrCodeDialog.dialog, so later calls skip
            // this block and only refresh the image and listeners.
            if (qrCodeDialog.dialog == null) {
                QRCodeDialog.Builder primaryListener = new QRCodeDialog.Builder(mContext);
                primaryListener.title = mContext.getString(R.string.kOSCVGGenerateQRCode);
                primaryListener.contentView = qrCodeDialog.hintLayout;
                // The builder's message text ends up on the positive button, and its positiveText
                // ends up on the negative button.
                primaryListener.message = (String) primaryListener.context.getText(R.string.kOSCVGNextStep);
                primaryListener.positiveText = (String) primaryListener.context.getText(R.string.kCancel);
                primaryListener.negativeListener = new DialogButtonListener(qrCodeDialog, 1);
                QRCodeDialog qrCodeDialog2 = new QRCodeDialog(primaryListener.context, primaryListener.themeResId);
                qrCodeDialog2.initViews(primaryListener.context);
                qrCodeDialog2.addContentView(qrCodeDialog2.rootView, new ViewGroup.LayoutParams(-2, -2));
                qrCodeDialog2.titleText.setText(primaryListener.title);
                // Gravity 17 is Gravity.CENTER and visibility 8 is View.GONE. With the non-empty
                // title set above, this branch is not taken here.
                if (primaryListener.title == null || primaryListener.title.trim().length() == 0) {
                    qrCodeDialog2.messageText.setGravity(17);
                    qrCodeDialog2.titleText.setVisibility(8);
                }
                if (primaryListener.message != null) {
                    qrCodeDialog2.positiveButton.setText(primaryListener.message);
                    qrCodeDialog2.positiveButton.setOnClickListener(new CancelClickListener(qrCodeDialog2));
                } else {
                    qrCodeDialog2.positiveButton.setVisibility(8);
                    qrCodeDialog2.negativeButton.setBackgroundResource(R.drawable.common_dialog_single_btn_selector);
                }
                if (primaryListener.positiveText != null) {
                    qrCodeDialog2.negativeButton.setText(primaryListener.positiveText);
                    if (primaryListener.negativeListener != null) {
                        qrCodeDialog2.negativeButton.setOnClickListener(new NegativeButtonClickListener(primaryListener, qrCodeDialog2));
                    } else {
                        qrCodeDialog2.negativeButton.setOnClickListener(new CloseClickListener(qrCodeDialog2));
                    }
                } else {
                    qrCodeDialog2.negativeButton.setVisibility(8);
                    qrCodeDialog2.positiveButton.setBackgroundResource(R.drawable.common_dialog_single_btn_selector);
                }
                // The button bar is hidden and the minimum size dropped only when both button
                // texts are blank. Both are set here, so the buttons stay.
                if (!(primaryListener.positiveText != null && primaryListener.positiveText.trim().length() != 0) && !(primaryListener.message != null && primaryListener.message.trim().length() != 0)) {
                    qrCodeDialog2.dividerLayout.setVisibility(8);
                    qrCodeDialog2.buttonLayout.setVisibility(8);
                    qrCodeDialog2.rootView.setMinimumHeight(0);
                    qrCodeDialog2.rootView.setMinimumWidth(0);
                }
                if (primaryListener.contentView != null) {
                    qrCodeDialog2.contentLayout.removeAllViews();
                    qrCodeDialog2.contentLayout.addView(primaryListener.contentView, new ViewGroup.LayoutParams(-2, -2));
                }
                // The dialog cannot be dismissed by back or by an outside tap; only its buttons
                // close it.
                qrCodeDialog2.setCancelable(false);
                qrCodeDialog2.setCanceledOnTouchOutside(false);
                qrCodeDialog2.setOnDismissListener(null);
                qrCodeDialog2.setContentView(qrCodeDialog2.rootView);
                Window dialogWindow = qrCodeDialog2.getWindow();
                if (dialogWindow != null) {
                    WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                    // The window is fixed at 303 dp wide, converted to pixels for the dialog's
                    // context.
                    layoutParams.width = SystemUtils.dpToPx(primaryListener.context, 303.0f);
                    dialogWindow.setAttributes(layoutParams);
                }
                qrCodeDialog.dialog = qrCodeDialog2;
            }
            // A null bitmap means encoding or drawing failed, so a toast is shown and the dialog
            // is cancelled instead of shown.
            if (qrBitmap == null) {
                CommonUtils2.showLongToastRes(mContext, R.string.kOSCVGGenerateQRCodeFail);
                qrCodeDialog.dialog.cancel();
            } else {
                qrCodeDialog.qrImage.setImageBitmap(qrBitmap);
                qrCodeDialog.resultLayout.setVisibility(0);
                qrCodeDialog.inputEdit.setText("");
                qrCodeDialog.dialog.positiveButton.setText(R.string.kOSCVGNextStep);
                // The QR image starts faded to 20% opacity, and the input field is cleared.
                qrCodeDialog.qrImage.setAlpha(0.2f);
                qrCodeDialog.dialog.show();
                qrCodeDialog.toolLayout.setVisibility(0);
            }
            // Set after the dialog is built, so this listener replaces the CancelClickListener
            // attached at build time. The positive button then always moves to the next step.
            qrCodeDialog.dialog.positiveButton.setOnClickListener(new QrCodeNextClickListener(qrCodeDialog));
            qrCodeDialog.hintText.setOnClickListener(new QrCodeEncryptClickListener(qrCodeDialog));
            qrCodeDialog.logoImage.setImageResource(R.drawable.ic_oscvg_register_eye_close);
            // The input is masked as a password, to match the closed-eye icon set just above.
            qrCodeDialog.inputEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
