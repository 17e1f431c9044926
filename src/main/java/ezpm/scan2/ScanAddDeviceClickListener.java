/*
 * One listener class serves several dialogs on the scan-to-add screen, with kind choosing the
 * branch. The no-argument callbacks log an analytics event, may open the virtual device screen,
 * clear the dialog reference the activity holds and resume the scanner. The two-argument onClick
 * checks a typed password against the one found for the pending QR code. It then runs a heartbeat
 * on the io scheduler and, back on the main thread, passes the password to handleLocalQrCodes
 * whether the heartbeat succeeds or fails.
 */
package ezpm.scan2;

import com.dalsabex.mobileutility.MobileUtility;

import app.device.server.DeviceServer;
import app.ui.Action2;
import ezpm.dialog10.ClickCallback2;
import ezpm.dialog10.InputConfirmListener;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.widget.dialog.CommonDialog;
import hik.business.os.convergence.feature.device.add.scan.ScanAddDeviceActivity;
import hik.business.os.convergence.feature.me.guide.AddVirtualDeviceActivity;
import hik.common.os.scanqrcode.BarScanner;

public final class ScanAddDeviceClickListener implements ClickCallback2, InputConfirmListener, Action2 {

    public final int kind;
    public final ScanAddDeviceActivity activity;

    public ScanAddDeviceClickListener(final ScanAddDeviceActivity activity, final int i) {
        kind = i;
        this.activity = activity;
    }

    @Override
    public void invoke() {
        // Kind 4 logs the real-device event and only resumes scanning; any other kind logs the
        // demo event and also starts AddVirtualDeviceActivity with the store id.
        switch (kind) {
            case 4:
                final String refreshType = ScanAddDeviceActivity.storeId;
                FlurryReporter.logEventKey(FlurryAnalysisEnum.GUIDE_ADD_REAL_DEVICE_CLICK);
                // The activity's promptDialog reference is dropped before scanning resumes.
                activity.promptDialog = null;
                BarScanner.INSTANCE.continueScan();
                break;
            default:
                final String refreshType2 = ScanAddDeviceActivity.storeId;
                FlurryReporter.logEventKey(FlurryAnalysisEnum.GUIDE_ADD_DEMO_DEVICE_CLICK);
                AddVirtualDeviceActivity.start(activity, ScanAddDeviceActivity.storeId);
                activity.promptDialog = null;
                BarScanner.INSTANCE.continueScan();
                break;
        }
    }

    @Override
    public void onClick(final CommonDialog dialog, final String[] args) {
        final String refreshType = ScanAddDeviceActivity.storeId;
        // Only a single-field input is handled; any other array length does nothing.
        if (args.length == 1) {
            final String password = args[0];
            // A blank or whitespace-only entry shows a prompt toast and returns without checking
            // the QR password.
            if (password.trim().isEmpty()) {
                activity.showOSCVGToast(activity.getString(R.string.kOSCVGInputPassword));
                return;
            }
            MobileUtility.getInstance();
            // The typed text is compared untrimmed, so an entry with an extra leading space
            // differs from the expected password and shows the error.
            if (!MobileUtility.getInstance().findQRPassword(activity.pendingQrCode).equals(password)) {
                activity.showSweetError(activity.getString(R.string.kOSCVGErrorSADPSDK2024));
                return;
            }
            activity.showLoading();
            // The kind-1 consumer takes the Boolean success value and the kind-0 consumer the
            // error, so the QR codes are handled with the password on either outcome.
            DeviceServer.getInstance().heartBeat()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new PasswordResultConsumer(activity, password, 1), new PasswordResultConsumer(activity, password, 0));
        }
    }

    @Override
    public void onClick() {
        // Kind 0 also logs the demo event and opens the virtual device screen; kind 1 and all
        // other kinds only resume scanning, and every branch clears beginnerGuideDialog.
        switch (kind) {
            case 0:
                final String refreshType = ScanAddDeviceActivity.storeId;
                FlurryReporter.logEventKey(FlurryAnalysisEnum.GUIDE_ADD_DEMO_DEVICE_CLICK);
                AddVirtualDeviceActivity.start(activity, ScanAddDeviceActivity.storeId);
                BarScanner.INSTANCE.continueScan();
                activity.beginnerGuideDialog = null;
                break;
            case 1:
                final String refreshType2 = ScanAddDeviceActivity.storeId;
                BarScanner.INSTANCE.continueScan();
                activity.beginnerGuideDialog = null;
                break;
            default:
                final String refreshType3 = ScanAddDeviceActivity.storeId;
                BarScanner.INSTANCE.continueScan();
                activity.beginnerGuideDialog = null;
                break;
        }
    }

}
