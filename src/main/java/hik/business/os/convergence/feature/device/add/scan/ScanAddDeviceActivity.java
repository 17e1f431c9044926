/*
 * Handles a QR code from the camera scan page or from a gallery picture and routes it by content.
 * An empty or invalid code shows an error, ends the scan-result analytics event and resumes
 * scanning. In mode 349 the code is read as a hosting-site id, which goes back to resultCallback.
 * A header version "0001" code is read as a device batch for ScanResultActivity, and a "0002" code
 * first asks for a password. Any other code is split into a serial and verify code for
 * ManualAddDeviceActivity. The static fields that start fills carry the site, mode, listener and
 * business flag into the screen, which reads them in initView and while handling codes.
 */
package hik.business.os.convergence.feature.device.add.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dalsabex.mobileutility.MobileUtility;
import com.dalsabex.mobileutility.QrHeaderInfo;

import app.flutter.callbacks.PasswordFieldConfigurer;
import app.guide.GuideStateHolder;
import app.torvarex.AppHelper;
import ezpm.activityresult.ActivityResultListener;
import ezpm.databinding.ScanActionConfig;
import ezpm.dialog10.DialogBuilder;
import ezpm.dispatch16.TaskRunnable;
import ezpm.scan2.ScanAddDeviceCallback;
import ezpm.scan2.ScanAddDeviceCallback2;
import ezpm.scan2.ScanAddDeviceClickListener;
import ezpm.util6.PromptDialogsKt;
import hik.business.os.convergence.R;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.mvp.BaseActivity;
import hik.business.os.convergence.component.utils.StatusBarUtils;
import hik.business.os.convergence.component.widget.dialog.BeginnerGuideDialog;
import hik.business.os.convergence.component.widget.dialog.CommonDialog;
import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.add.qrcode.LocalDeviceQRCodeInfo;
import hik.business.os.convergence.feature.device.add.qrcode.type.QrCodeHcSite;
import hik.common.os.commonwidget.fragment.PromptDialog;
import hik.common.os.hcc.qrcode.QrCodeUtils;
import hik.common.os.scanqrcode.BarScanner;
import hik.common.os.scanqrcode.type.EntryType;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import static hik.business.os.convergence.component.flurry.FlurryAnalysisEnum.ADD_DEVICE_QRCODE_ERROR;
import static hik.business.os.convergence.component.flurry.FlurryAnalysisEnum.ADD_DEVICE_RESULT_INFORMATION;
import static hik.business.os.convergence.component.flurry.FlurryAnalysisEnum.DEVICE_ADDED;
import static hik.business.os.convergence.component.flurry.FlurryAnalysisEnum.DEVICE_INACTIVATED;
import static hik.business.os.convergence.component.flurry.FlurryAnalysisEnum.DEVICE_NOT_OPEN_HIK_CONNECT;
import static hik.business.os.convergence.component.flurry.FlurryAnalysisEnum.SCAN_ADD_DEVICE_RESULT;
import static hik.business.os.convergence.component.flurry.FlurryAnalysisEnum.SCAN_ADD_DEVICE_SUCCESS_TIME;

/**
 * description: 扫码添加设备界面 <br>
 * The scan itself runs on the app's scan page (BarScanner), opened over this screen once the
 * camera is granted; ScanAddDeviceCallback hands the codes it does not dispatch elsewhere to
 * handleScanResult. A scanned device goes on to the manual add with its serial and verify code.
 */
public class ScanAddDeviceActivity extends BaseActivity {
    /**
     * 选择图片成功
     */
    private static final int SELECT_PIC_SUCCESS = 1002;

    /**
     * The mode that CreateSiteActivity scans a hosting site id with: the id goes back under
     * "SITEID" instead of adding a device.
     */
    private static final int SITE_ID_REQUEST = 349;


    /**
     * Site id from start, copied into every AddDeviceModel and passed to ScanResultActivity; empty
     * when no site was chosen. Being static, it holds whatever the most recent start call set.
     */
    public static String storeId = "";
    /**
     * Mode from start: 349 turns both initScanner and handleScanResult to site-id scanning; any
     * other value is passed on to ManualAddDeviceActivity.
     */
    public static int addMode;
    /**
     * Read only when initView builds universalScan.
     */
    private static boolean forBusiness;


    /**
     * The caller's listener, handed on to the screen that goes on with the add.
     */
    public static ActivityResultListener resultCallback;
    /**
     * Stays null until initView calls initPasswordDialog, which is why handleScanResult checks it
     * for null before showing it.
     */
    private CommonDialog passwordDialog = null;
    /**
     * Limits text to at most 4 characters wherever this filter is applied.
     */
    public final InputFilter passwordFilter = new InputFilter.LengthFilter(4);
    /**
     * The last "0002" code, held while the password dialog is open; handleLocalQrCodes decodes
     * this code with the typed password.
     */
    public String pendingQrCode;

    /**
     * Built in initView; newAddDeviceModel reads its getSupportsUniversal, so no model can be
     * built before initView has run.
     */
    public UniversalScan universalScan;

    /**
     * Read by the network-config step of a scanned device (TaggedCallback tag 0); this screen's
     * code parsing reads no device type.
     */
    public String deviceTypeStr = "";

    /**
     * The guide's real/demo device prompt; ScanAddDeviceClickListener clears it when one of its
     * buttons is pressed.
     */
    public PromptDialog promptDialog;

    /**
     * The beginner guide dialog shown instead of adding while the guide runs;
     * ScanAddDeviceClickListener clears it when it closes.
     */
    public BeginnerGuideDialog beginnerGuideDialog;


    /**
     * The layout must provide the scan_add_title bar and the add_device button, which initView and
     * initTitleBar look up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.device_add_scan_activity;
    }


    /**
     * On Lollipop and later the content is drawn behind a transparent status bar; initTitleBar
     * then moves the title bar down by the status bar height so the bar stays visible.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set, so the flag is
            // cleared before the color is applied.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // LAYOUT_FULLSCREEN lets the layout extend under the status bar; LAYOUT_STABLE keeps
            // the insets the same as system bars show and hide.
            window.getDecorView().setSystemUiVisibility(View
                    .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }


    /**
     * Order matters: universalScan must exist before either the manual-add button or a scan result
     * builds an AddDeviceModel.
     */
    @Override
    public void initView() {
        initTitleBar();
        findViewById(R.id.add_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to manual entry with an empty serial and verify code and a fixed mode of 2,
                // not addMode, then closes this screen.
                ManualAddDeviceActivity.Companion.start(ScanAddDeviceActivity.this, 2, newAddDeviceModel("", ""),
                        true, resultCallback);
                finish();
            }
        });
        universalScan = new UniversalScan(this, forBusiness);
        // The scanner opens once the camera is granted and this screen is laid out; a refusal
        // closes the screen (ScanAddDeviceCallback2).
        requestPermissionsWithCallback(null, null, new ScanAddDeviceCallback2(this, () -> {
            getWindow().getDecorView().post(new TaskRunnable(this, 12));
            return Unit.INSTANCE;
        }), Manifest.permission.CAMERA);


        // Built here so that it already exists when the first "0002" code arrives.
        initPasswordDialog();
    }


    private void initPasswordDialog() {
        // Built once and reused for every "0002" scan. handleScanResult checks isDialogShowing so
        // it is never shown twice. The typed password goes to ScanAddDeviceClickListener, which
        // checks it against the pending code and goes on to handleLocalQrCodes.
        DialogBuilder builder = new DialogBuilder();
        builder.mode = 0;
        builder.variant = 2;
        builder.hint = getString(R.string.kOSCVGInputPassword);
        builder.addEntry(
                getString(R.string.kOSCVGPassword),
                "",
                getString(R.string.kOSCVGInputPassword),
                new PasswordFieldConfigurer(this, 3));
        builder.dismissListener = new ScanAddDeviceClickListener(this, 3);
        builder.button = getString(R.string.kOSCVGOK);
        builder.cancelable = true;
        builder.showPositive = false;
        this.passwordDialog = builder.buildCommonDialog();
    }


    /**
     * Decodes the device list of the password-protected code with the checked password and opens
     * the batch result.
     */
    public void handleLocalQrCodes(String pwd) {
        // Clears any loading indicator from the password check before leaving the screen.
        hideLoading();
        // Needs pendingQrCode from an earlier "0002" scan. Unlike the "0001" path, an empty list
        // still opens ScanResultActivity.
        List<LocalDeviceQRCodeInfo> deviceList = LocalDeviceQRCodeInfo.switchToLocalDeviceQRCodeInfos(
                MobileUtility.getInstance().getDeviceListEx(pendingQrCode, pwd));
        ScanResultActivity.launch(ScanAddDeviceActivity.this, storeId, resultCallback, deviceList);
        FlurryReporter.submitEvent(FlurryAnalysisEnum.IPDOMAIN_ADD_IN_BATCH_COMPLETION_TIME);
        // The scan page is stopped before finishing so that it does not stay open over the next
        // screen.
        BarScanner.INSTANCE.stop();
        finish();
    }


    /**
     * Shows the error as usual and, for the three codes that reportAddError knows, also ends the
     * scan-result analytics event.
     */
    @Override
    public void handleError(ErrorInfo error) {
        super.showError(error);
        reportAddError(error);
    }


    /**
     * 跳转到扫码添加页面
     *
     * @param resultCallback 列表操作回调
     */
    public static void start(Context context, int addMode, String siteId, ActivityResultListener resultCallback,
                             FlurryAnalysisEnum source, boolean forBusiness) {
        // The intent carries no extras; every parameter reaches the new screen through the static
        // fields set below.
        Intent intent = new Intent();
        intent.setClass(context, ScanAddDeviceActivity.class);
        context.startActivity(intent);
        ScanAddDeviceActivity.storeId = siteId;
        ScanAddDeviceActivity.addMode = addMode;
        ScanAddDeviceActivity.resultCallback = resultCallback;
        ScanAddDeviceActivity.forBusiness = forBusiness;
        // A scan started without a site records where the site-less add came from.
        if (siteId.isEmpty()) {
            FlurryReporter.logSingleEntry(FlurryAnalysisEnum.ADD_DEVICE_NEED_SITE_SELECT, FlurryAnalysisEnum.INFO, source);
        }
    }


    private void initTitleBar() {
        RelativeLayout titleBarLayout = findViewById(R.id.scan_add_title);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBarLayout.getLayoutParams();
        // Pushes the bar below the status bar, which onCreate made the content draw under.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight();
        titleBarLayout.setLayoutParams(layoutParams);
        titleBarLayout.setBackgroundColor(getResources().getColor(R.color.transparent));


        TextView title = titleBarLayout.findViewById(R.id.hi_portal_title_text);
        title.setText(R.string.kOSCVGAddDevice);
        title.setTextColor(getResources().getColor(R.color.common_white));


        ImageView leftImage = titleBarLayout.findViewById(R.id.hi_portal_title_left_image);
        // Tints the back arrow white to match the white title over the camera view.
        leftImage.setColorFilter(Color.parseColor("#FFFFFF"));
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        TextView rightText = titleBarLayout.findViewById(R.id.title_right_text);
        rightText.setText(getString(R.string.kOSCVGPhoto));
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextSize(18);
        rightText.setTextColor(Color.parseColor("#FFFFFF"));
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //图库
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                // Lets the user pick any image from external media; the pick comes back to
                // onActivityResult under SELECT_PIC_SUCCESS.
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, SELECT_PIC_SUCCESS);
            }
        });
    }


    /**
     * Opens the scan page over this screen, for the hosting site id in mode 349 and for devices
     * otherwise.
     */
    public void initScanner() {
        // A deferred call that arrives after the screen has begun to close opens no scan page.
        if (isFinishing()) {
            return;
        }
        LinkedHashSet<EntryType> entryTypes = new LinkedHashSet<>();
        // Exactly one entry type is requested: site codes in mode 349, device codes otherwise.
        entryTypes.add(addMode == SITE_ID_REQUEST ? EntryType.HC_SITE : EntryType.ADD_DEVICE);
        BarScanner.INSTANCE.start(this, new ScanActionConfig(entryTypes, 4), new ScanAddDeviceCallback(this));
    }


    /**
     * Returns false for an empty code, an unhandled site code or an invalid serial and verify
     * code, and true otherwise, including while a dialog takes over. Checks run in this order:
     * empty, site mode, header version, then plain serial parsing.
     */
    public boolean handleScanResult(String result) {
        // An empty code resumes scanning and reports a QR-code error as the outcome of the
        // scan-result event.
        if (TextUtils.isEmpty(result)) {
            showMessage(getString(R.string.kOSCVGInvalidScan));
            Map<FlurryAnalysisEnum, FlurryAnalysisEnum> paramMap = new HashMap<>();
            paramMap.put(ADD_DEVICE_RESULT_INFORMATION, ADD_DEVICE_QRCODE_ERROR);
            FlurryReporter.endTimedEvent(SCAN_ADD_DEVICE_RESULT.getKey(), FlurryReporter.toEventParams(paramMap));
            BarScanner.INSTANCE.continueScan();
            return false;
        }

        // Checked before any header parsing, so in site mode a code is never treated as a device
        // code.
        if (addMode == SITE_ID_REQUEST) {
            boolean handled = new QrCodeHcSite().handleScan(result, id -> {
                // The id goes back under "SITEID" with addMode as the request code; resultCallback
                // must be set by start before a site code is scanned.
                resultCallback.onActivityResult2(addMode, Activity.RESULT_OK, new Intent().putExtra("SITEID", id));
                BarScanner.INSTANCE.stop();
                finish();
                return Unit.INSTANCE;
            });
            if (!handled) {
                showMessage(getString(R.string.kOSCVGInvalidScan));
                BarScanner.INSTANCE.continueScan();
            }
            return handled;
        }

        // 判断二维码类型
        QrHeaderInfo headerInfo = MobileUtility.getInstance().getQRHeaderInfo(result);
        if (null != headerInfo) {
            String version = headerInfo.getVersion();
            if ("0001".equals(version)) {
                // 处理批量-加密的二维码 (the code goes to the SDK as scanned: the inner-content
                // parser that another version applied first is in no file)
                // 调用SDK接口
                List<LocalDeviceQRCodeInfo> deviceList = LocalDeviceQRCodeInfo.switchToLocalDeviceQRCodeInfos(
                        MobileUtility.getInstance().getDeviceList(result));
                // An empty batch list does not end handling: the code falls through to plain
                // serial parsing below.
                if (!deviceList.isEmpty()) {
                    ScanResultActivity.launch(ScanAddDeviceActivity.this, storeId, resultCallback, deviceList);
                    FlurryReporter.submitEvent(FlurryAnalysisEnum.IPDOMAIN_ADD_IN_BATCH_COMPLETION_TIME);
                    BarScanner.INSTANCE.stop();
                    finish();
                    return true;
                }
            } else if ("0002".equals(version)) {
                // While the dialog is already open, a new "0002" code is dropped and the earlier
                // pendingQrCode is kept; true is returned either way.
                if (null != passwordDialog && !passwordDialog.isDialogShowing()) {
                    pendingQrCode = result;
                    // Shown over the scan page, which covers this screen.
                    Activity top = AppHelper.getInstance().getCurrentActivity();
                    // Falls back to this screen when the top activity cannot host a fragment
                    // dialog.
                    FragmentActivity host = top instanceof FragmentActivity ? (FragmentActivity) top : this;
                    passwordDialog.show(host.getSupportFragmentManager(), "");
                }
                return true;
            }
        }

        // Example: "ABC123456\nXYZ789" gives serial "ABC123456" and verify code "XYZ789"; a plain
        // "ABC123456" gives only a serial.
        Map<String, String> deviceIdInfo = parseQrContent(result);
        String serial = deviceIdInfo.get("device_serial_no");
        String verifyCode = deviceIdInfo.get("device_verify_code");
        // A missing verify code becomes empty, which both isValidDeviceInfo and addDevice treat as
        // "no verify code" rather than as invalid.
        if (verifyCode == null) {
            verifyCode = "";
        }

        // Example: serial "ABC123456" (9 chars) with verify code "XYZ789" (6 alphanumerics)
        // passes; an 8-char serial or a verify code such as "AB-12" fails.
        if (!isValidDeviceInfo(serial, verifyCode)) {
            showMessage(getString(R.string.kOSCVGInvalidScan));
            Map<FlurryAnalysisEnum, FlurryAnalysisEnum> paramMap = new HashMap<>();
            paramMap.put(ADD_DEVICE_RESULT_INFORMATION, ADD_DEVICE_QRCODE_ERROR);
            FlurryReporter.endTimedEvent(SCAN_ADD_DEVICE_RESULT.getKey(), FlurryReporter.toEventParams(paramMap));
            BarScanner.INSTANCE.continueScan();
            return false;
        }

        // 新手引导流程: during the guide a scanned device is not added; the guide dialog offers the
        // demo device instead, and scanning goes on when it closes.
        if (GuideStateHolder.hasStep()) {
            // At most one guide dialog is open at a time: later scans during the guide return true
            // without opening another until the listener clears the field.
            if (beginnerGuideDialog == null) {
                beginnerGuideDialog = PromptDialogsKt.showBeginnerGuideDialog(
                        new ScanAddDeviceClickListener(this, 0),
                        new ScanAddDeviceClickListener(this, 1),
                        new ScanAddDeviceClickListener(this, 2));
            }
            return true;
        }

        // Reached only with a 9-character serial and a verify code that is empty or valid.
        addDevice(serial, verifyCode);

        return true;
    }

    /**
     * Splits the code on "\r" if it holds one, otherwise on "\n", otherwise keeps it whole. With
     * three or more fields, the second and third are the serial and verify code; with two, the
     * first and second are.
     */
    private Map<String, String> parseQrContent(String result) {
        Map<String, String> deviceIdInfo = new HashMap<>();
        // An empty code gives an empty map, so the serial read from it is null and validation
        // fails.
        if (TextUtils.isEmpty(result)) {
            return deviceIdInfo;
        }
        String[] split;
        // "\r" takes precedence: a code holding both separators is split on "\r" only.
        if (result.contains("\r")) {
            // Limit -1 keeps trailing empty fields; exactly one trailing empty field is then
            // dropped below.
            split = result.split("\r", -1);
            //兼容把码识别成“serial\r\n”这样的
            String[] requestSplit;
            if (TextUtils.isEmpty(split[split.length - 1])) {
                requestSplit = Arrays.copyOf(split, split.length - 1);
            } else {
                requestSplit = Arrays.copyOf(split, split.length);
            }
            // Example: "\rABC123456\rXYZ789\r" splits to ["", "ABC123456", "XYZ789", ""], drops
            // the last field, and reads fields 1 and 2. The first field and any beyond the third
            // are ignored.
            if (requestSplit.length > 2) {
                deviceIdInfo.put("device_serial_no", requestSplit[1]);
                deviceIdInfo.put("device_verify_code", requestSplit[2]);
            } else if (requestSplit.length == 2) {
                deviceIdInfo.put("device_serial_no", requestSplit[0]);
                deviceIdInfo.put("device_verify_code", requestSplit[1]);
            } else {
                // With one field left, the whole unsplit result, separator included, becomes the
                // serial, with no verify code.
                deviceIdInfo.put("device_serial_no", result);
            }
        } else {
            // Same field rules as the "\r" branch, applied to line feeds.
            if (result.contains("\n")) {
                split = result.split("\n", -1);
                String[] requestSplit2;
                if (TextUtils.isEmpty(split[split.length - 1])) {
                    requestSplit2 = Arrays.copyOf(split, split.length - 1);
                } else {
                    requestSplit2 = Arrays.copyOf(split, split.length);
                }
                if (requestSplit2.length > 2) {
                    deviceIdInfo.put("device_serial_no", requestSplit2[1]);
                    deviceIdInfo.put("device_verify_code", requestSplit2[2]);
                } else if (requestSplit2.length == 2) {
                    deviceIdInfo.put("device_serial_no", requestSplit2[0]);
                    deviceIdInfo.put("device_verify_code", requestSplit2[1]);
                } else {
                    deviceIdInfo.put("device_serial_no", result);
                }
            } else {
                // No separator at all: the whole code is the serial.
                deviceIdInfo.put("device_serial_no", result);
            }
        }
        return deviceIdInfo;
    }


    /**
     * The serial must be exactly 9 characters. The verify code may be empty or must be 6 to 12
     * ASCII letters or digits, matched against the whole string.
     */
    private boolean isValidDeviceInfo(String deviceSerial, String deviceVerifyCode) {
        return !TextUtils.isEmpty(deviceSerial) && deviceSerial.length() == 9
                && (TextUtils.isEmpty(deviceVerifyCode) || deviceVerifyCode.matches("[a-zA-Z0-9]{6,12}"));
    }

    /**
     * Uses the static storeId and universalScan, so it must only be called after initView.
     */
    private AddDeviceModel newAddDeviceModel(String deviceSerial, String deviceVerifyCode) {
        AddDeviceModel addDeviceModel = new AddDeviceModel();
        addDeviceModel.setSerial(deviceSerial);
        addDeviceModel.setStoreId(storeId);
        addDeviceModel.setVerifyCode(deviceVerifyCode);
        addDeviceModel.setAddToHcc(universalScan.getSupportsUniversal());
        return addDeviceModel;
    }

    /**
     * Every path here either shows a message or hands off to ManualAddDeviceActivity and closes
     * the screen.
     */
    private void addDevice(String deviceSerial, String deviceVerifyCode) {
        // An empty serial shows an error and leaves the screen and scan page as they are.
        if (TextUtils.isEmpty(deviceSerial)) {
            hideLoading();
            showMessage(getString(R.string.kOSCVGInvalidDeviceSerial));
            return;
        }
        // A scan with no verify code still reaches manual entry, with the serial filled in and the
        // verify code left for the user, after a message says it is missing.
        if (TextUtils.isEmpty(deviceVerifyCode)) {
            hideLoading();
            showMessage(getString(R.string.kOSCVGNoVerifyCode));
            ManualAddDeviceActivity.Companion.start(ScanAddDeviceActivity.this, addMode,
                    newAddDeviceModel(deviceSerial, ""), true, resultCallback);
            BarScanner.INSTANCE.stop();
            finish();
            return;
        }

        // The manual add goes on with the scanned serial and verify code, and reports the outcome
        // to resultCallback; this screen closes.
        FlurryReporter.startTimer(SCAN_ADD_DEVICE_SUCCESS_TIME);
        ManualAddDeviceActivity.Companion.start(ScanAddDeviceActivity.this, addMode,
                newAddDeviceModel(deviceSerial, deviceVerifyCode), true, resultCallback);
        // The scan page is stopped before this screen finishes so that both close together.
        BarScanner.INSTANCE.stop();
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled picks and other request codes only reach super.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_PIC_SUCCESS) {
                // 选择图片成功
                // 获取选择图片的Uri
                Uri uri = intent.getData();
                // 多返回的uri 进行转化
                // 声明需要信息列的数据
                String[] columnNames = {MediaStore.Images.Media.DATA};
                assert uri != null;
                // Asks the content provider for the picture's file path through the DATA column.
                Cursor cursor = getContentResolver().query(uri, columnNames, null, null, null);
                String path = null;
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndex(columnNames[0]);
                    // A provider without that column returns -1, and an empty cursor fails
                    // moveToFirst; in both cases the path stays null.
                    if (columnIndex >= 0 && cursor.moveToFirst()) {
                        path = cursor.getString(columnIndex);
                    }
                    cursor.close();
                }

                // With no path, a null bitmap goes to decodeFromImage, and a null or empty decode
                // ends in the scan-error message below.
                Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
                String qrCode = QrCodeUtils.decodeFromImage(bitmap);
                // Reports the same QR-code error outcome as a failed camera scan, but shows the
                // kOSCVGScanError text and does not resume scanning.
                if (qrCode == null || qrCode.isEmpty()) {
                    String message = getString(R.string.kOSCVGScanError);
                    Map<FlurryAnalysisEnum, FlurryAnalysisEnum> paramMap = new HashMap<>();
                    paramMap.put(ADD_DEVICE_RESULT_INFORMATION, ADD_DEVICE_QRCODE_ERROR);
                    FlurryReporter.endTimedEvent(SCAN_ADD_DEVICE_RESULT.getKey(), FlurryReporter.toEventParams(paramMap));
                    showMessage(message);
                } else {
                    // A decoded picture takes the same route as a camera scan; the boolean result
                    // is not used here.
                    handleScanResult(qrCode);
                }
            }
        }
        // super is called for every result, including the one handled above.
        super.onActivityResult(requestCode, resultCode, intent);
    }


    /**
     * Every user-facing message on this screen is shown as an error-style alert.
     */
    private void showMessage(String message) {
        showSweetError(message);
    }


    // onDeviceNotConnected, onDeviceAdded, refreshDetectInfo, onAddSuccess, onLoadingChanged, onDetectInfoChanged, onDeviceDetected and onDetectTypeResult answered another version's add and detect presenters (in no file); the manual add that a scan goes on to reports those outcomes.


    public void reportAddError(ErrorInfo errorInfo) {
        // Only these three error codes end the scan-result event, each with its own outcome
        // (added, inactivated, not open); any other code reports nothing. getErrorCodeString must
        // be non-null, since equals is called on it.
        if (errorInfo.getErrorCodeString().equals("LAP006008")) {
            Map<FlurryAnalysisEnum, FlurryAnalysisEnum> map = new HashMap<>();
            map.put(ADD_DEVICE_RESULT_INFORMATION, DEVICE_ADDED);
            FlurryReporter.endTimedEvent(SCAN_ADD_DEVICE_RESULT.getKey(), FlurryReporter.toEventParams(map));
        }
        if (errorInfo.getErrorCodeString().equals("OSCVG000002")) {
            Map<FlurryAnalysisEnum, FlurryAnalysisEnum> map = new HashMap<>();
            map.put(ADD_DEVICE_RESULT_INFORMATION, DEVICE_INACTIVATED);
            FlurryReporter.endTimedEvent(SCAN_ADD_DEVICE_RESULT.getKey(), FlurryReporter.toEventParams(map));
        }
        if (errorInfo.getErrorCodeString().equals("OSCVG000003")) {
            Map<FlurryAnalysisEnum, FlurryAnalysisEnum> map = new HashMap<>();
            map.put(ADD_DEVICE_RESULT_INFORMATION, DEVICE_NOT_OPEN_HIK_CONNECT);
            FlurryReporter.endTimedEvent(SCAN_ADD_DEVICE_RESULT.getKey(), FlurryReporter.toEventParams(map));
        }
    }
}
