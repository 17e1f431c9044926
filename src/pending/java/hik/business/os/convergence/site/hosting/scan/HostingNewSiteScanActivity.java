/*
 * Screen that scans a QR code with the camera to add a hosted site, with title-bar buttons for the
 * flash and for picking a gallery image. init attaches the presenter, sets up the title bar and
 * then the scanner view. Each decoded text goes to checkScanResult, which shows an invalid-scan
 * tip for empty text and otherwise parses it into a serial number and an optional verification
 * code. A separate button switches to manual site ID entry and closes this screen.
 */
package hik.business.os.convergence.site.hosting.scan;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.site.hosting.contract.HostingNewSiteScanView;
import hik.business.os.convergence.site.hosting.presenter.HostingNewSitePresenter;
import hik.business.os.convergence.site.hosting.siteid.HostingNewSiteIDActivity;
import hik.common.os.hcc.qrcode.QrCodeScannerView;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class HostingNewSiteScanActivity extends BaseMvpActivity<HostingNewSitePresenter> implements View.OnClickListener, HostingNewSiteScanView {
    private QrCodeScannerView scannerView;
    /**
     * Tracks whether the flash is on, updated from the boolean the scanner returns on each open or
     * close.
     */
    private boolean flashLightOn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hosting_new_site_scan;
    }

    @Override
    public void init() {
        presenter = new HostingNewSitePresenter();
        presenter.attachView(this);
        initTitleBar();
        // Manual entry replaces this screen: finish() removes the scanner from the back stack once
        // the ID screen has been started.
        findViewById(R.id.hosting_new_site_scan_site_id_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HostingNewSiteIDActivity.open(HostingNewSiteScanActivity.this);
                finish();
            }
        });
        initScannerView();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }

    private void initTitleBar() {
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.hosting_new_site_scan_add_title);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        TextView title = (TextView) titleLayout.findViewById(R.id.hi_portal_title_text);
        title.setText(R.string.kOSCVGAddDevice);
        title.setTextColor(getResources().getColor(R.color.common_white));
        ImageView left = (ImageView) titleLayout.findViewById(R.id.hi_portal_title_left_image);
        left.setColorFilter(Color.parseColor("#FFFFFF"));
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ImageView openFlash = (ImageView) titleLayout.findViewById(R.id.right_image_1);
        openFlash.setVisibility(View.VISIBLE);
        openFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning off keeps the flag true if closeFlashLight returns false; turning on
                // sets it to whatever openFlashLight returns, so a failed call leaves the state as
                // it was.
                if (flashLightOn) {
                    flashLightOn = !scannerView.closeFlashLight();
                } else {
                    flashLightOn = scannerView.openFlashLight();
                }

            }
        });
        ImageView openGallery = (ImageView) titleLayout.findViewById(R.id.right_image_2);
        openGallery.setVisibility(View.VISIBLE);
        openGallery.setColorFilter(Color.parseColor("#FFFFFF"));
        openGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for any image type from external storage; the picked image comes back under
                // request code 1002.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 1002);
            }
        });
    }

    private void initScannerView() {
        //扫描框相机布局
        scannerView = (QrCodeScannerView) findViewById(R.id.hosting_new_site_scan_scanner_view);
        scannerView.setOnScanResultListener(new QrCodeScannerView.QrScannerListener() {
            @Override
            public void onScanFrame(Rect rect) {

            }

            @Override
            public boolean onScanResult(String s) {
                checkScanResult(s);
                return false;
            }

            @Override
            public void onScanException(QrCodeScannerView.ScanException e) {
                String msg;
                // A camera start failure is reported as a missing camera permission; every other
                // scan exception gets the generic scan error text.
                switch (e) {
                    case START_CAMERA_FAILED:
                        msg = getString(R.string.kOSCVGNoCameraPermission);
                        break;
                    default:
                        msg = getString(R.string.kOSCVGScanError);
                        break;
                }
                showTip(msg);
            }
        });

    }




    /**
     * 校验扫码结果，解析结果是否正确
     *
     * @param result 扫码结果
     */
    private boolean checkScanResult(String result) {
        //二维码为空
        if (TextUtils.isEmpty(result)) {
            showTip(getString(R.string.kOSCVGInvalidScan));
            return false;
        }

        Map<String, String> resMap = parseScanResult(result);
        if (resMap == null) {
            //扫码格式不正确
            showTip(getString(R.string.kOSCVGInvalidScan));
            return false;
        }
        return true;
    }

    /**
     * 解析扫码结果
     *
     * @param result 扫码结果
     * @return 结果map，键值分别为设备序列号、验证码
     */
    private Map<String, String> parseScanResult(String result) {
        // Keys are device_serial_no and, when present, device_verify_code; the map is never null,
        // and empty input gives an empty map.
        Map<String, String> resultMap = new HashMap<>();

        if (TextUtils.isEmpty(result)) {
            return resultMap;
        }

        // Splitting on carriage returns drops trailing empty parts, so "SN\r" gives one part and
        // the whole text, carriage return included, becomes the serial.
        if (result.contains("\r")) { //通用二维码
            String[] qrcode = result.split("\r");
            // With three or more parts the serial is the second and the code the third:
            // "X\rSN\rab" gives serial SN and code AB.
            if (qrcode.length > 2) {   //验证码是第三个参数
                resultMap.put("device_serial_no", qrcode[1]);
                //验证码为大写字母
                resultMap.put("device_verify_code", qrcode[2].toUpperCase());
            } else if (qrcode.length == 2) {
                // With exactly two parts the first is the serial and the second the upper-cased
                // code, e.g. "SN\rab" gives SN and AB.
                resultMap.put("device_serial_no", qrcode[0]);
                resultMap.put("device_verify_code", qrcode[1].toUpperCase());
            } else {
                resultMap.put("device_serial_no", result);
            }
        } else {
            resultMap.put("device_serial_no", result);
        }
        return resultMap;
    }


    /**
     * Tips are shown as error toasts through the base activity.
     */
    private void showTip(String msg) {

        showErrorToast(msg);
    }


}
