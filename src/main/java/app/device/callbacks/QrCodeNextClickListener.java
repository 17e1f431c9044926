/*
 * Drives the QR dialog's positive button in two stages, picked by the button's current label. With
 * the next-step label, it checks the typed password and stores the locked logo as the generator's
 * mode. It then shows a loading dialog and sends a heartbeat whose result goes to
 * CallbackDispatcher along with the password. With the save label, it renders the QR content held
 * in AppSettings, writes it as a JPEG through MediaStore, toasts the path or a failure, and
 * cancels the dialog. Any other label makes the click do nothing.
 */
package app.device.callbacks;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import app.callback.CallbackDispatcher;
import app.device.server.DeviceServer;
import ezpm.settings.AppSettings;
import app.ui.DialogHelper;
import ezpm.util6.SystemUtils;
import ezpm.util6.CommonUtils2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.feature.device.detail.qrcode.QRCodeGenerator;

import java.io.File;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public final class QrCodeNextClickListener implements View.OnClickListener {
    public final QRCodeGenerator generator;

    public QrCodeNextClickListener(QRCodeGenerator qRCodeGenerator) {
        this.generator = qRCodeGenerator;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        String savedPath;
        // Labels are compared against strings fetched from the activity's resources, so the branch
        // choice works in any locale.
        if (this.generator.dialog.positiveButton.getText().toString().equals(this.generator.activity.getString(R.string.kOSCVGNextStep))) {
            Editable text = this.generator.inputEdit.getText();
            Objects.requireNonNull(text);
            String password = text.toString();
            // The checks run in order, and the first failure shows its toast and returns; "abc"
            // only ever reports the length rule.
            if (TextUtils.isEmpty(password)) {
                CommonUtils2.showLongToastRes(this.generator.activity, R.string.kOSCVGInputPassword);
                return;
            } else if (password.length() < 8) {
                CommonUtils2.showLongToastRes(this.generator.activity, R.string.kOSCVGPasswordLengthNotEnough);
                return;
            } else if (!password.matches("^(?![A-Z]*$)(?![a-z]*$)(?![0-9]*$)(?![^a-zA-Z0-9]*$)\\S+$")) {
                CommonUtils2.showLongToastRes(this.generator.activity, R.string.hpp_password_limit_reg_msg);
                return;
            } else if (CommonUtils2.containsWeakKeyword(password)) {
                CommonUtils2.showLongToastRes(this.generator.activity, R.string.hpp_password_limit_admin123_msg);
                return;
            } else if (CommonUtils2.hasRepeatedChars(password)) {
                CommonUtils2.showLongToastRes(this.generator.activity, R.string.hpp_password_limit_aaaa_msg);
                return;
            } else if (CommonUtils2.hasSequentialDigits(password)) {
                CommonUtils2.showLongToastRes(this.generator.activity, R.string.hpp_password_limit_1234_msg);
                return;
            } else if (CommonUtils2.isCommonPassword(password)) {
                CommonUtils2.showLongToastRes(this.generator.activity, R.string.hpp_password_weak_code_msg);
                return;
            } else {
                QRCodeGenerator qRCodeGenerator = this.generator;
                // The mode is kept on the generator because the save branch later passes it to
                // createQrCodeBitmap.
                qRCodeGenerator.mode = R.mipmap.logo_hc_locked;
                DeviceDetailActivity activity = qRCodeGenerator.activity;
                DialogHelper dialogHelper = new DialogHelper(activity);
                dialogHelper.showLoading();
                // The heartbeat runs on the IO scheduler and is observed on the main thread;
                // success goes to CallbackDispatcher with the loading helper and the checked
                // password, and errors go to MultiCallback with the same helper.
                DeviceServer.getInstance().heartBeat().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CallbackDispatcher(this, dialogHelper, password), new MultiCallback(0, this, dialogHelper));
            }
        } else if (this.generator.dialog.positiveButton.getText().toString().equals(this.generator.activity.getString(R.string.kOSCVGSave))) {
            FlurryReporter.logEventKey(FlurryAnalysisEnum.SAVE_QR_CODE_FUNCTION);
            QRCodeGenerator qRCodeGenerator2 = this.generator;
            qRCodeGenerator2.getClass();
            // The content is read from the AppSettings singleton, not from the input field.
            String qrCodeContent = AppSettings.getInstance().qrCodeContent;
            AppSettings appSettings = AppSettings.getInstance();
            Bitmap createQrCodeBitmap = QRCodeGenerator.createQrCodeBitmap(qRCodeGenerator2.mode, qrCodeContent, false);
            appSettings.getClass();
            // A null bitmap skips the write entirely and ends in the failure toast below.
            if (createQrCodeBitmap != null) {
                String qrCodeDirectory = CommonUtils2.getDcimAppDirectory() + "qrcode";
                CommonUtils2.ensureDirectory(qrCodeDirectory);
                File file = new File(qrCodeDirectory);
                if (!file.exists()) {
                    file.mkdirs();
                }
                String appName = SystemUtils.getAppName();
                Calendar calendar = Calendar.getInstance();
                // Calendar fields 1, 2, 5, 11, 12, 13 and 14 are year, month, day, hour, minute,
                // second and millisecond; MONTH counts from zero, hence the +1.
                Object[] objArr = {Integer.valueOf(calendar.get(1)), Integer.valueOf(calendar.get(2) + 1), Integer.valueOf(calendar.get(5)), Integer.valueOf(calendar.get(11)), Integer.valueOf(calendar.get(12)), Integer.valueOf(calendar.get(13)), Integer.valueOf(calendar.get(14))};
                Locale locale = Locale.getDefault();
                // The pattern gives 17 digits (4 for the year, 2 each for month, day, hour, minute
                // and second, 3 for milliseconds), so the file is named appName_device_QR_
                // followed by those digits and .jpg.
                String format = String.format(locale, "%04d%02d%02d%02d%02d%02d%03d", objArr);
                Locale.getDefault();
                String concat = (appName + "_device_QR_" + format).concat(".jpg");
                File file2 = new File(file, concat);
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    // Register the image as pending in MediaStore, write it, then clear the pending flag.
                    long j = currentTimeMillis / 1000;
                    ContentValues contentValues = new ContentValues();
                    ContentResolver contentResolver = App.sInstance.getContentResolver();
                    contentValues.put("_data", file2.getAbsolutePath());
                    contentValues.put("title", concat);
                    contentValues.put("_display_name", concat);
                    contentValues.put("datetaken", Long.valueOf(currentTimeMillis));
                    // datetaken is in milliseconds, while date_added and date_modified take
                    // seconds, which is why j is the same instant divided by 1000.
                    contentValues.put("date_added", Long.valueOf(j));
                    contentValues.put("date_modified", Long.valueOf(j));
                    contentValues.put("mime_type", "image/jpeg");
                    contentValues.put("width", Integer.valueOf(createQrCodeBitmap.getWidth()));
                    contentValues.put("height", Integer.valueOf(createQrCodeBitmap.getHeight()));
                    contentValues.put("relative_path", CommonUtils2.getQrCodeDirectory());
                    contentValues.put("is_pending", (Integer) 1);
                    Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    OutputStream openOutputStream = contentResolver.openOutputStream(insert);
                    if (openOutputStream != null) {
                        // Quality 100 is the top of the 0 to 100 JPEG scale.
                        createQrCodeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, openOutputStream);
                        try {
                            openOutputStream.flush();
                        } catch (Exception unused) {
                            openOutputStream.close();
                        }
                        openOutputStream.close();
                    }
                    // Clearing first makes the update touch only _size and is_pending, leaving the
                    // fields set at insert as they were.
                    contentValues.clear();
                    contentValues.put("_size", Long.valueOf(new File(file2.getAbsolutePath()).length()));
                    contentValues.put("is_pending", (Integer) 0);
                    contentResolver.update(insert, contentValues, null, null);
                    savedPath = file2.toString();
                } catch (Exception e3) {
                    e3.printStackTrace();
                    savedPath = null;
                } finally {
                    // The bitmap is recycled whether or not the save worked, so it cannot be drawn
                    // again after this point.
                    if (!createQrCodeBitmap.isRecycled()) {
                        createQrCodeBitmap.recycle();
                    }
                }
            } else {
                savedPath = null;
            }
            if (savedPath != null) {
                String string = qRCodeGenerator2.activity.getString(R.string.kOSCVGSaveSuccess);
                CommonUtils2.showLongToast(qRCodeGenerator2.activity, string + savedPath);
            } else {
                CommonUtils2.showLongToastRes(qRCodeGenerator2.activity, R.string.kOSCVGSetFail);
            }
            Dialog dialog = qRCodeGenerator2.dialog;
            // The dialog is cancelled and saved reset only while the dialog is still showing.
            if (dialog != null && dialog.isShowing()) {
                qRCodeGenerator2.dialog.cancel();
                qRCodeGenerator2.saved = false;
            }
        }
    }
}
