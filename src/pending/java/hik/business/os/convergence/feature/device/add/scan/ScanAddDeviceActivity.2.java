package hik.business.os.convergence.feature.device.add.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsabex.mobileutility.MobileUtility;
import com.dalsabex.mobileutility.QrHeaderInfo;

import hik.business.os.convergence.AppResources;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.data.ConvergenceManager;
import hik.business.os.convergence.bean.LanDeviceUpgradePackAddressBean;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.common.base.DisableSelectionCallback;
import hik.business.os.convergence.constant.SiteDelegateState;
import hik.business.os.convergence.device.add.contract.AddDeviceContract;
import hik.business.os.convergence.device.add.presenter.AddDevicePresenter;
import hik.business.os.convergence.device.add.verify.DeviceVerifier;
import hik.business.os.convergence.device.add.manual.ManualAddDeviceActivity;
import hik.business.os.convergence.device.add.model.AddDeviceModel;
import hik.business.os.convergence.device.add.qrcode.LocalDeviceQRCodeInfo;
import hik.business.os.convergence.device.add.qrcode.parser.QrCodeParser;
import hik.business.os.convergence.device.add.view.AddDeviceResultActivity;
import hik.business.os.convergence.device.config.DeviceConfigActivity;
import hik.business.os.convergence.device.upgrade.LanDeviceUpgradeActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryManager;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.manager.ActivityStack;
import hik.business.os.convergence.site.detail.SiteDetailActivity;
import hik.business.os.convergence.site.detail.callback.SiteDetailCallbacks;
import hik.business.os.convergence.site.detail.presenter.SiteDetectPresenter;
import hik.business.os.convergence.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.site.detail.model.DeviceDetectType;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.utils.DeviceCategoryUtils;
import hik.business.os.convergence.utils.StatusBarUtils;
import hik.business.os.convergence.widget.ClearEditText;
import hik.business.os.convergence.widget.dialog.CommonDialog;
import hik.common.os.hcc.qrcode.QrCodeScannerView;
import hik.common.os.hcc.qrcode.QrCodeUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static hik.business.os.convergence.flurry.FlurryAnalysisEnum.ADD_DEVICE_QRCODE_ERROR;
import static hik.business.os.convergence.flurry.FlurryAnalysisEnum.ADD_DEVICE_RESULT_INFORMATION;
import static hik.business.os.convergence.flurry.FlurryAnalysisEnum.DEVICE_ADDED;
import static hik.business.os.convergence.flurry.FlurryAnalysisEnum.DEVICE_INACTIVATED;
import static hik.business.os.convergence.flurry.FlurryAnalysisEnum.DEVICE_NOT_CONNECTED_TO_NETWORK;
import static hik.business.os.convergence.flurry.FlurryAnalysisEnum.DEVICE_NOT_OPEN_HIK_CONNECT;
import static hik.business.os.convergence.flurry.FlurryAnalysisEnum.SCAN_ADD_DEVICE_RESULT;
import static hik.business.os.convergence.flurry.FlurryAnalysisEnum.SCAN_ADD_DEVICE_SUCCESS_TIME;

/**
 * description: 扫码添加设备界面 <br>
 */
public class ScanAddDeviceActivity extends BaseMvpActivity<AddDevicePresenter> implements AddDeviceContract.AddDeviceView,
        SiteDetectPresenter.DetectCallback {
    /**
     * 选择图片成功
     */
    private static final int SELECT_PIC_SUCCESS = 1002;


    private static String storeId;
    private static int addMode;


    /**
     * Cleared after it fires once, so the list caller gets at most one RESULT_OK even when both
     * onDeviceAdded and onAddSuccess run.
     */
    private static SiteDetailCallbacks.ActivityResultCallback resultCallback;
    private QrCodeScannerView scannerView;
    private CommonDialog networkConfigDialog;
    public String currentSerial;
    private SiteDetectPresenter detectPresenter;
    private CommonDialog passwordDialog = null;
    /**
     * Limits the password typed into the password dialog to 4 characters.
     */
    private InputFilter passwordFilter = new InputFilter.LengthFilter(4);
    private String pendingQrCode;


    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes2.device_add_scan_activity;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.getDecorView().setSystemUiVisibility(View
                    .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }


    @Override
    public void init() {
        initTitleBar();
        findViewById(AppResources.IdRes2.add_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manual entry is always opened with mode 2 here, whatever addMode this screen was
                // started with. This screen then closes.
                ManualAddDeviceActivity.start(ScanAddDeviceActivity.this, 2, storeId, resultCallback);
                finish();
            }
        });
        initScanner();


        this.detectPresenter = new SiteDetectPresenter(getSupportFragmentManager(), this);
        this.detectPresenter.setDetectCallback(this);


        initPasswordDialog();
    }


    private void initPasswordDialog() {
        // Built once and reused for every "0002" scan. handleScanResult checks isDialogShowing so
        // it is never shown twice.
        this.passwordDialog = new CommonDialog.Builder()
                .setTitleType(0)
                .setContentType(2)
                .setMessage(App.getInstance().getString(AppResources.StringRes2.kOSCVGInputPassword))
                .addKeyword(
                        App.getInstance().getString(AppResources.StringRes2.kOSCVGPassword),
                        "",
                        App.getInstance().getString(AppResources.StringRes2.kOSCVGInputPassword),
                        new CommonDialog.EditTextStrictListener() {
                            @Override
                            public void doStrict(ClearEditText clearEditText) {
                                clearEditText.addFilters(passwordFilter);
                                clearEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                clearEditText.setLongClickable(false);
                                clearEditText.setCustomSelectionActionModeCallback(new DisableSelectionCallback());
                            }
                        })
                .setInputConfirmListener(new CommonDialog.OnInputConfirmListener() {
                    @Override
                    public void onClick(CommonDialog dialog, String... strings) {
                        // The dialog has exactly one keyword field. Any other count is ignored
                        // without feedback.
                        if (strings.length != 1) {
                            return;
                        }
                        String pwd = strings[0];
                        if (pwd.trim().isEmpty()) {
                            showHintToast(getString(AppResources.StringRes2.kOSCVGInputPassword));
                            return;
                        }
                        // The password is checked against the pending code first. The device list
                        // is decoded with it only after that check passes.
                        if (!DeviceVerifier.getInstance().verify(pendingQrCode, pwd)) {
                            showMessage(getString(AppResources.StringRes2.kOSCVGErrorSADPSDK2024));
                            return;
                        }
                        List<LocalDeviceQRCodeInfo> deviceList = LocalDeviceQRCodeInfo.switchToLocalDeviceQRCodeInfos(
                                MobileUtility.getInstance().getDeviceListEx(pendingQrCode, pwd));
                        ScanResultActivity.startScanResult(ScanAddDeviceActivity.this,
                                1, storeId, resultCallback, deviceList);
                        FlurryReporter.endTimedEvent(FlurryAnalysisEnum.IPDOMAIN_ADD_IN_BATCH_COMPLETION_TIME);
                        finish();
                    }
                })
                .setButtonText(App.getInstance().getString(AppResources.StringRes2.kOSCVGOK))
                .setCancelable(true)
                .setCloseListener(new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(false)
                .build();
    }


    @Override
    public void handleError(ErrorInfo error) {
        // Shows the error first, then records the analytics outcome for known codes.
        super.showError(error);
        reportAddError(error);
    }


    /**
     * 跳转到扫码添加页面
     *
     * @param resultCallback 列表操作回调
     */
    public static void start(Context context, int addMode, String siteId, @NonNull SiteDetailCallbacks.ActivityResultCallback resultCallback) {
        Intent intent = new Intent();
        intent.setClass(context, ScanAddDeviceActivity.class);
        context.startActivity(intent);
        ScanAddDeviceActivity.storeId = siteId;
        ScanAddDeviceActivity.addMode = addMode;
        ScanAddDeviceActivity.resultCallback = resultCallback;
    }


    private void initTitleBar() {
        // The presenter is created here rather than in init(). init() calls this before
        // initScanner(), so a scan result can never reach addDevice with a null presenter.
        presenter = new AddDevicePresenter();
        presenter.attachView(this);


        RelativeLayout titleBarLayout = findViewById(AppResources.IdRes2.scan_add_title);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBarLayout.getLayoutParams();
        // onCreate lays the window out behind the status bar. This margin pushes the title bar
        // below it; for example, a 24 px status bar gives a 24 px top margin.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight((Context) this);
        titleBarLayout.setLayoutParams(layoutParams);
        titleBarLayout.setBackgroundColor(getResources().getColor(AppResources.Color2.transparent));


        TextView title = titleBarLayout.findViewById(AppResources.IdRes2.hi_portal_title_text);
        title.setText(AppResources.StringRes2.kOSCVGAddDevice);
        title.setTextColor(getResources().getColor(AppResources.Color2.common_white));


        ImageView leftImage = titleBarLayout.findViewById(AppResources.IdRes2.hi_portal_title_left_image);
        leftImage.setColorFilter(Color.parseColor("#FFFFFF"));
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        TextView rightText = titleBarLayout.findViewById(AppResources.IdRes2.title_right_text);
        rightText.setText(getString(AppResources.StringRes2.kOSCVGPhoto));
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextSize(18);
        rightText.setTextColor(Color.parseColor("#FFFFFF"));
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //图库
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, SELECT_PIC_SUCCESS);
            }
        });
    }


    private void initScanner() {
        scannerView = (QrCodeScannerView) findViewById(AppResources.IdRes2.scanner_view);
        scannerView.setOnScanResultListener(new QrCodeScannerView.QrScannerListener() {


            @Override
            public void onScanFrame(Rect rect) {


            }


            @Override
            public void onScanException(QrCodeScannerView.ScanException e) {
                String errorHint;
                switch (e) {
                    case START_CAMERA_FAILED:
                        errorHint = getString(AppResources.StringRes2.kOSCVGNoCameraPermission);
                        break;
                    default:
                        errorHint = getString(AppResources.StringRes2.kOSCVGScanError);
                        break;
                }
                showMessage(errorHint);
            }


            @Override
            public boolean onScanResult(String result) {
                handleScanResult(result);
                return false;
            }
        });

        scannerView.setTopTips1(getString(AppResources.StringRes2.kOSCVGScanTips), null);

        TextPaint details1Paint = new TextPaint();
        details1Paint.setColor(Color.parseColor("#FFFFFF"));
        details1Paint.setStyle(Paint.Style.FILL);
        details1Paint.setTextSize(QrCodeUtils.dp2px(this, 14.0F));
        details1Paint.setTextAlign(Paint.Align.CENTER);
        String text = getString(AppResources.StringRes2.kOSCVGScanDetailTips1) + "\n\n" +
                getString(AppResources.StringRes2.kOSCVGScanDetailTips2);
        scannerView.setBottomTips1(text,
                details1Paint);
        scannerView.setLayoutMarginBottom(QrCodeUtils.dp2px(this, 83.0F));
    }


    private boolean handleScanResult(String result) {
        if (TextUtils.isEmpty(result)) {
            showMessage(getString(AppResources.StringRes2.kOSCVGInvalidScan));
            Map<FlurryAnalysisEnum, FlurryAnalysisEnum> paramMap = new HashMap<>();
            paramMap.put(ADD_DEVICE_RESULT_INFORMATION, ADD_DEVICE_QRCODE_ERROR);
            FlurryReporter.endTimedEvent(SCAN_ADD_DEVICE_RESULT, paramMap);
            return false;
        }

        // 判断二维码类型
        QrHeaderInfo headerInfo = MobileUtility.getInstance().getQRHeaderInfo(result);
        if (null != headerInfo) {
            String version = headerInfo.getVersion();
            if ("0001".equals(version)) {
                // 处理批量-加密的二维码
                QrCodeParser qrcodeParser = QrCodeParser.parse(result);
                if (null != qrcodeParser) {
                    if (qrcodeParser.hasContent()) {
                        // From here on, result may hold the parser's inner content instead of the
                        // raw scan. That replaced value is also what the plain parsing below sees
                        // if the device list turns out empty.
                        result = qrcodeParser.getContent();
                    }
                }
                // 调用SDK接口
                List<LocalDeviceQRCodeInfo> deviceList = LocalDeviceQRCodeInfo.switchToLocalDeviceQRCodeInfos(
                        MobileUtility.getInstance().getDeviceList(result));
                // An empty batch list does not return. It falls through and the content is tried
                // as a single-device code.
                if (!deviceList.isEmpty()) {
                    ScanResultActivity.startScanResult(ScanAddDeviceActivity.this,
                            1, storeId, resultCallback, deviceList);
                    FlurryReporter.endTimedEvent(FlurryAnalysisEnum.IPDOMAIN_ADD_IN_BATCH_COMPLETION_TIME);
                    finish();
                    return true;
                }
            } else if ("0002".equals(version)) {
                // While the password dialog is up, further scans are ignored and pendingQrCode
                // keeps the first code. The method still returns true for them.
                if (null != passwordDialog && !passwordDialog.isDialogShowing()) {
                    // Must be set before the dialog shows, because the confirm listener reads it
                    // to verify the password and decode the device list.
                    pendingQrCode = result;
                    passwordDialog.show(getSupportFragmentManager(), "");
                }
                return true;
            }
        }

        Map<String, String> deviceIdInfo = parseQrContent(result);
        String serial = deviceIdInfo.get("device_serial_no");
        String verifyCode = deviceIdInfo.get("device_verify_code");
        if (verifyCode == null) {
            verifyCode = "";
        }

        if (!isValidDeviceInfo(serial, verifyCode)) {
            showMessage(getString(AppResources.StringRes2.kOSCVGInvalidScan));
            Map<FlurryAnalysisEnum, FlurryAnalysisEnum> paramMap = new HashMap<>();
            paramMap.put(ADD_DEVICE_RESULT_INFORMATION, ADD_DEVICE_QRCODE_ERROR);
            FlurryReporter.endTimedEvent(SCAN_ADD_DEVICE_RESULT, paramMap);
            return false;
        }

        addDevice(serial, verifyCode);

        return true;
    }

    private Map<String, String> parseQrContent(String result) {
        Map<String, String> deviceIdInfo = new HashMap<>();
        if (TextUtils.isEmpty(result)) {
            return deviceIdInfo;
        }
        String[] split;
        if (result.contains("\r")) {
            // Splitting with limit -1 keeps trailing empty fields, so a payload ending in "\r"
            // yields a final empty entry that is dropped just below. Any "\r" takes priority, and
            // the "\n" branch is reached only when no "\r" is present.
            split = result.split("\r", -1);
            //兼容把码识别成“serial\r\n”这样的
            String[] requestSplit;
            if (TextUtils.isEmpty(split[split.length - 1])) {
                requestSplit = Arrays.copyOf(split, split.length - 1);
            } else {
                requestSplit = Arrays.copyOf(split, split.length);
            }
            // With three or more fields, the serial and verify code come from positions 1 and 2
            // and position 0 is skipped. For "A\rB\rC\r" the fields are A, B, C, so the serial is
            // "B" and the code is "C".
            if (requestSplit.length > 2) {
                deviceIdInfo.put("device_serial_no", requestSplit[1]);
                deviceIdInfo.put("device_verify_code", requestSplit[2]);
            } else if (requestSplit.length == 2) {
                deviceIdInfo.put("device_serial_no", requestSplit[0]);
                deviceIdInfo.put("device_verify_code", requestSplit[1]);
            } else {
                // With one field left, the whole unsplit input becomes the serial, separators
                // included. So "S\r" yields the serial "S\r", which is ten characters and fails
                // the nine-character check in isValidDeviceInfo.
                deviceIdInfo.put("device_serial_no", result);
            }
        } else {
            if (result.contains("\n")) {
                // Same field rules as the "\r" branch, applied to "\n"-separated payloads.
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
                // With no line breaks, the whole payload is the serial and no verify code is set,
                // so the caller substitutes "".
                deviceIdInfo.put("device_serial_no", result);
            }
        }
        return deviceIdInfo;
    }


    private boolean isValidDeviceInfo(String deviceSerial, String deviceVerifyCode) {
        // The serial must be exactly 9 characters. An empty verify code is accepted here so that
        // addDevice can send the user to manual entry. A non-empty code must be 6 to 12 ASCII
        // letters or digits.
        return !TextUtils.isEmpty(deviceSerial) && deviceSerial.length() == 9
                && (TextUtils.isEmpty(deviceVerifyCode) || deviceVerifyCode.matches("[a-zA-Z0-9]{6,12}"));
    }

    private void addDevice(String deviceSerial, String deviceVerifyCode) {
        if (TextUtils.isEmpty(deviceSerial)) {
            hideLoading();
            showMessage(getString(AppResources.StringRes2.kOSCVGInvalidDeviceSerial));
            return;
        }
        // A valid serial with no verify code cannot be added from the scan. The user is sent to
        // manual entry with the serial prefilled, and this screen closes.
        if (TextUtils.isEmpty(deviceVerifyCode)) {
            hideLoading();
            showMessage(getString(AppResources.StringRes2.kOSCVGNoVerifyCode));
            ManualAddDeviceActivity.startWithSerial(ScanAddDeviceActivity.this, addMode,
                    deviceSerial, storeId, resultCallback);
            finish();
            return;
        }
        // While the network-config dialog is attached, new scans do not start another add request.
        if (null != networkConfigDialog && networkConfigDialog.isAdded()) {
            return;
        }

        AddDeviceModel addDeviceModel = new AddDeviceModel();
        addDeviceModel.setSerial(deviceSerial);
        addDeviceModel.setStoreId(storeId);
        addDeviceModel.setVerifyCode(deviceVerifyCode);
        addDeviceModel.setAddToDevops(true);
        // Remembered so that onDeviceDetected can look up the site device even when the detection
        // result carries no serial.
        currentSerial = deviceSerial;

        FlurryReporter.logEvent(SCAN_ADD_DEVICE_SUCCESS_TIME, FlurryManager.getInstance().getAddDeviceParams());
        presenter.addDevice(addDeviceModel);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK. Cancelled picks and other request codes only reach super.
        if (resultCode == -1) {
            if (requestCode == SELECT_PIC_SUCCESS) {
                // 选择图片成功
                // 获取选择图片的Uri
                Uri uri = intent.getData();
                // 多返回的uri 进行转化
                // 声明需要信息列的数据
                String[] columnNames = {MediaStore.Images.Media.DATA};
                assert uri != null;
                Cursor cursor = getContentResolver().query(uri, columnNames, null, null, null);
                assert cursor != null;
                cursor.moveToFirst();
                // Reads the file path from the MediaStore DATA column of the first row and decodes
                // the bitmap from that path.
                String path = cursor.getString(cursor.getColumnIndex(columnNames[0]));
                cursor.close();

                Bitmap bitmap = BitmapFactory.decodeFile(path);
                String qrCode = QrCodeUtils.decodeFromImage(bitmap);
                // An image with no readable QR code is reported as a QR-code error, the same way
                // an empty camera scan is.
                if (qrCode == null || qrCode.isEmpty()) {
                    String message = getString(AppResources.StringRes2.kOSCVGScanError);
                    Map<FlurryAnalysisEnum, FlurryAnalysisEnum> paramMap = new HashMap<>();
                    paramMap.put(ADD_DEVICE_RESULT_INFORMATION, ADD_DEVICE_QRCODE_ERROR);
                    FlurryReporter.endTimedEvent(SCAN_ADD_DEVICE_RESULT, paramMap);
                    showMessage(message);
                } else {
                    handleScanResult(qrCode);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }


    private void showMessage(String message) {
        showErrorToast(message);
    }


    @Override
    public void onDeviceNotConnected(final AddDeviceModel addDeviceModel) {
        // The dialog is built once, and addDeviceModel is captured only on that first build. Later
        // calls re-show the same instance only if it is not already attached.
        if (null == networkConfigDialog) {
            networkConfigDialog = new CommonDialog.Builder()
                    .setTitle(getString(AppResources.StringRes2.kOSCVGAddDeviceErrorNetConfigTitle))
                    .setTips(getString(AppResources.StringRes2.kOSCVGAddDeviceErrorNetConfigTip))
                    .setConfirmListener(new CommonDialog.OnConfirmListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            FlurryReporter.logEvent(FlurryAnalysisEnum.DEVICE_NOT_CONNECTED_NETWORK_OF_CONNECTION_NETWORK_FUNCTION);
                            FlurryManager.getInstance().getAddDeviceParams().put(FlurryAnalysisEnum.ADD_DEVICE_ENTER_NETWORK_CONFIG_TAG,
                                    FlurryAnalysisEnum.YES);
                            DeviceConfigActivity.start(ScanAddDeviceActivity.this, addDeviceModel, addMode, resultCallback);
                        }
                    })
                    .setButtonText(getString(AppResources.StringRes2.kOSCVGAddDeviceErrorNetConfigButtonText))
                    .setCancelable(true)
                    .build();

            networkConfigDialog.show(getSupportFragmentManager(), "");
        } else if (!networkConfigDialog.isAdded()) {
            networkConfigDialog.show(getSupportFragmentManager(), "");
        }
        Map<FlurryAnalysisEnum, FlurryAnalysisEnum> paramMap = new HashMap<>();
        // The analytics outcome is recorded each time, even when the dialog was already showing.
        paramMap.put(ADD_DEVICE_RESULT_INFORMATION, DEVICE_NOT_CONNECTED_TO_NETWORK);
        FlurryReporter.endTimedEvent(SCAN_ADD_DEVICE_RESULT, paramMap);
    }


    @Override
    public void onDeviceAdded(DetectInfosViewModel addTempLiveData, boolean isSiteArea) {
        // The callback fires at most once and closes this screen. The checks below still run
        // afterwards.
        if (resultCallback != null) {
            resultCallback.onResult(addMode, Activity.RESULT_OK, null);
            resultCallback = null;
            finish();
        }
        if (isSiteArea) {
            return;
        }
        // The result screen opens only when there is no current site or that site is not
        // delegated, and only for supported device categories.
        if (SiteDetailActivity.currentSite == null || !SiteDelegateState.isDelegated(SiteDetailActivity.currentSite.getDelegateState())) {
            if (!DeviceCategoryUtils.isSupportedCategory(addTempLiveData.getDeviceCategory())) {
                return;
            }
            startActivity(new Intent(this, AddDeviceResultActivity.class)
                    .putExtra(AddDeviceResultActivity.EXTRA_ADD_RESULT, true)
                    .putExtra(AddDeviceResultActivity.EXTRA_DEVICE_SERIAL, addTempLiveData.getDeviceSerial()));
        }
    }


    @Override
    public void refreshDetectInfo(DetectInfosViewModel detectDeviceInfos) {
        if (null != detectDeviceInfos) {
            presenter.refreshDetectInfo(detectDeviceInfos);
        }
    }


    /**
     * 添加成功：仅当本界面在栈顶时提示并回调
     */
    @Override
    public void onAddSuccess() {
        // Toast, callback and refresh flag only apply while this screen is on top. A success that
        // arrives after navigating away is ignored here.
        if (ActivityStack.getInstance().getTopActivity() instanceof ScanAddDeviceActivity) {
            showSuccessToast(getString(AppResources.StringRes2.kOSCVGAddSuccess));
            if (resultCallback != null) {
                resultCallback.onResult(addMode, Activity.RESULT_OK, null);
                resultCallback = null;
                finish();
            }
            ConvergenceManager.getInstance().setNeedRefresh(true);
        }
    }


    @Override
    public void onLoadingChanged(boolean isLoading) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detached so that late presenter callbacks do not reach a destroyed view.
            presenter.detachView();
        }
    }


    @Override
    public void onDetectInfoChanged(DetectInfosViewModel detectInfos) {
        if (null != this.detectPresenter) {
            this.detectPresenter.updateDetectInfo(detectInfos);
        }
    }


    @Override
    public void onDeviceDetected(DetectInfosViewModel detectedDeviceInfos, LanDeviceUpgradePackAddressBean.AddressListBean
            addressListBean) {
        if (detectedDeviceInfos != null) {
            ConvergenceManager
                    .getInstance()
                    .saveDeviceAccount(detectedDeviceInfos.getDeviceSerial(),
                            detectedDeviceInfos.getUsername(),
                            detectedDeviceInfos.getPassword());
            // A serial captured by addDevice wins over the one in the detection result.
            if (TextUtils.isEmpty(currentSerial)) {
                currentSerial = detectedDeviceInfos.getDeviceSerial();
            }
        }

        // An existing site device is reused when found. Otherwise a temporary unnamed model with
        // the same site and serial is passed, so the upgrade screen always gets a device.
        SiteDeviceModel device = ConvergenceManager.getInstance().getSiteDevice(storeId,
                currentSerial);

        if (device != null) {
            device.setDetectInfosViewModel(detectedDeviceInfos);
            LanDeviceUpgradeActivity.start(this, device, addressListBean, 1000, true);
            finish();
        } else {
            SiteDeviceModel tempDevice = new SiteDeviceModel();
            tempDevice.setSiteId(storeId);
            tempDevice.setDeviceSerial(currentSerial);
            tempDevice.setDeviceName("");
            tempDevice.setDetectInfosViewModel(detectedDeviceInfos);
            LanDeviceUpgradeActivity.start(this, tempDevice, addressListBean, 1000, true);
            finish();
        }
        // This runs after finish(). finish() does not end this method, so the detect dialog is
        // still dismissed.
        if (detectPresenter != null && detectPresenter.isDetectDialogShowing()) {
            detectPresenter.dismissDetectDialog();
        }
    }


    @Override
    public void onDetectTypeResult(DeviceDetectType type, DetectInfosViewModel deviceInfos, AddDeviceModel addModel) {
        if (null == detectPresenter) {
            return;
        }
        // UNAVAILABLE is handed back to the add presenter. Every other type starts detection with
        // the logged-in user.
        switch (type) {
            case UNAVAILABLE:
                presenter.handleDetectUnavailable();
                break;
            default:
                detectPresenter.startDetect(deviceInfos, LoginManager.getInstance().getCurrentUser(), addModel);
                break;
        }
    }


    /**
     * Only three error codes map to an analytics outcome: LAP006008 to DEVICE_ADDED, OSCVG000002
     * to DEVICE_INACTIVATED and OSCVG000003 to DEVICE_NOT_OPEN_HIK_CONNECT. Other codes end no
     * timed event.
     */
    public void reportAddError(ErrorInfo errorInfo) {
        if (errorInfo.getErrorCodeString().equals("LAP006008")) {
            Map<FlurryAnalysisEnum, FlurryAnalysisEnum> map = new HashMap<>();
            map.put(ADD_DEVICE_RESULT_INFORMATION, DEVICE_ADDED);
            FlurryReporter.endTimedEvent(SCAN_ADD_DEVICE_RESULT, map);
        }
        if (errorInfo.getErrorCodeString().equals("OSCVG000002")) {
            Map<FlurryAnalysisEnum, FlurryAnalysisEnum> map = new HashMap<>();
            map.put(ADD_DEVICE_RESULT_INFORMATION, DEVICE_INACTIVATED);
            FlurryReporter.endTimedEvent(SCAN_ADD_DEVICE_RESULT, map);
        }
        if (errorInfo.getErrorCodeString().equals("OSCVG000003")) {
            Map<FlurryAnalysisEnum, FlurryAnalysisEnum> map = new HashMap<>();
            map.put(ADD_DEVICE_RESULT_INFORMATION, DEVICE_NOT_OPEN_HIK_CONNECT);
            FlurryReporter.endTimedEvent(SCAN_ADD_DEVICE_RESULT, map);
        }
    }
}
