/*
 * Shows devices decoded from scanned QR codes as a selectable list and submits the chosen ones to
 * a site in one batch. Callers fill the static state through startScanResult and launch with a
 * bare Intent. init builds the adapter over that same static list, so the selection flags set on
 * items are what updateSubmitButton and onClick later read. Submitting turns each selected item
 * into an IPDomainDeviceModel and hands the list to the presenter. Success, or the one error code
 * handled like success, reports RESULT_OK through the stored callback and closes the screen; when
 * the installer may change packages, a footer toggle sets the dev-ops flag sent with every device.
 */
package hik.business.os.convergence.device.add.scan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import hik.business.os.convergence.R;
import hik.business.os.convergence.settings.AppSettings;
import hik.business.os.convergence.bean.LanDeviceUpgradePackAddressBean;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.device.add.presenter.AddDevicePresenter;
import hik.business.os.convergence.device.add.contract.view.AddDeviceView;
import hik.business.os.convergence.device.add.model.AddDeviceModel;
import hik.business.os.convergence.device.add.model.IPDomainDeviceModel;
import hik.business.os.convergence.device.add.qrcode.LocalDeviceQRCodeInfo;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.login.model.InstallerEntity;
import hik.business.os.convergence.site.detail.callback.SiteDetailCallbacks;
import hik.business.os.convergence.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.site.detail.model.DeviceDetectType;
import hik.business.os.convergence.utils.DebouncedClickListener;
import hik.business.os.convergence.widget.ScanResultCheckBox;

import java.util.ArrayList;
import java.util.List;

public class ScanResultActivity
        extends BaseMvpActivity<AddDevicePresenter>
        implements View.OnClickListener, AddDeviceView {
    /**
     * Shared with the adapter and with the submit code. It is a static list that outlives any one
     * activity instance and is refilled in startScanResult.
     */
    private static List<LocalDeviceQRCodeInfo> sScanResults = new ArrayList<>();

    private static String sSiteId = "";

    private static int sRequestCode = 0;

    /**
     * Cleared once it has been called and again in onDestroy, so a finished screen is not reported
     * twice and the static field does not keep the callback after the activity is gone.
     */
    private static SiteDetailCallbacks.ActivityResultCallback sAddCallback;

    private ListView scanResultListView;

    private Button addButton;

    private TextView selectAllTextView;

    private ScanResultAdapter scanResultAdapter;

    /**
     * Tracks only the title toggle; item clicks change the items' own flags and leave this value
     * as it is.
     */
    private boolean allSelected = false;

    /**
     * Read once in init from the logged-in installer; it is false when no installer entity exists.
     */
    private boolean packageChangeable = false;

    private LinearLayout tipsLayout;

    private ImageView tipsCloseView;

    /**
     * Assigned only in createLoadingDialog, so it stays null unless packageChangeable was true
     * during init.
     */
    private ImageView selectIconView;

    /**
     * Must run before the activity starts, because init reads these static fields rather than
     * Intent extras. The caller's items are added to the cleared shared list, so later adds or
     * removes in the caller's list have no effect here, although the item objects themselves are
     * shared.
     */
    public static void startScanResult(Context context, int requestCode, String siteId,
                                       @NonNull SiteDetailCallbacks.ActivityResultCallback addCallback,
                                       List<LocalDeviceQRCodeInfo> scanResults) {
        ScanResultActivity.sRequestCode = requestCode;
        ScanResultActivity.sSiteId = siteId;
        sAddCallback = addCallback;
        sScanResults.clear();
        sScanResults.addAll(scanResults);
        Intent intent = new Intent(context, ScanResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onAddDeviceSuccess() {
        showSuccessToast(getString(R.string.kOSCVGAddSuccess));
        FlurryReporter.endTimedEvent(FlurryAnalysisEnum.IPDOMAIN_ADD_IN_BATCH_COMPLETION_TIME);
        if (sAddCallback != null) {
            sAddCallback.onActivityResult(sRequestCode, RESULT_OK, null);
            sAddCallback = null;
            finish();
        }
    }

    @Override
    public void onUpgradePackAddressLoaded(DetectInfosViewModel detectInfosViewModel,
                  LanDeviceUpgradePackAddressBean.AddressListBean addressListBean) {

    }

    @Override
    public void onDeviceAdded(AddDeviceModel addDeviceModel) {

    }

    @Override
    public void onDeviceDetected(DeviceDetectType successType, DetectInfosViewModel detectInfos,
                  AddDeviceModel addDeviceModel) {

    }

    @Override
    public void onDetectInfoLoaded(DetectInfosViewModel detectInfosViewModel) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sAddCallback = null;
    }

    @Override
    public void onError(ErrorInfo error) {
        showError(error);
        FlurryReporter.endTimedEvent(FlurryAnalysisEnum.IPDOMAIN_ADD_IN_BATCH_COMPLETION_TIME);
        // For this one error code the error is still shown, but the caller gets RESULT_OK and the
        // screen closes just as on success. Other codes leave the screen open for another attempt.
        if (error.getErrorCodeString().equals("OSCVG000020")) {
            if (sAddCallback != null) {
                sAddCallback.onActivityResult(sRequestCode, RESULT_OK, null);
                sAddCallback = null;
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.scan_result_list;
    }

    @Override
    public void init() {
        // The presenter is attached here, before checkDevOpsPackage below, whose answer arrives
        // through setSelectIconEnabled.
        presenter = new AddDevicePresenter();
        presenter.attachView(this);

        // Must come before the visibility branch below, since setupTitleBar is where
        // selectAllTextView gets assigned.
        setupTitleBar();
        addButton = findViewById(R.id.ll_scan_result_add);
        scanResultListView = findViewById(R.id.scan_result_list);
        scanResultAdapter = new ScanResultAdapter(this, sScanResults);
        scanResultListView.setAdapter(scanResultAdapter);
        // With no results both the list and the select-all toggle are hidden; INVISIBLE keeps the
        // toggle's space in the title bar.
        if (sScanResults.size() == 0) {
            scanResultListView.setVisibility(View.GONE);
            selectAllTextView.setVisibility(View.INVISIBLE);
        } else {
            scanResultListView.setVisibility(View.VISIBLE);
            selectAllTextView.setVisibility(View.VISIBLE);
        }
        tipsLayout = findViewById(R.id.ipdomian_add_tips_layout);
        // Once closed, the tip stays hidden on later visits, because the close click stores the
        // flag in AppSettings.
        if (AppSettings.getInstance().isIpDomainAddTipsClosed()) {
            tipsLayout.setVisibility(View.GONE);
        } else {
            tipsLayout.setVisibility(View.VISIBLE);
        }
        tipsCloseView = findViewById(R.id.ipdomian_add_tips_close);
        tipsCloseView.setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    protected void onSingleClick(View view) {
                        tipsLayout.setVisibility(View.GONE);
                        AppSettings.getInstance().setIpDomainAddTipsClosed(true);
                    }
                });
        // Needs addButton and scanResultListView, so it runs after both have been found.
        setupListeners();
        InstallerEntity mInstallerEntity = LoginManager.getInstance().getInstallerEntity();
        packageChangeable = mInstallerEntity != null ? mInstallerEntity.isPackageChangeable() : false;
        // The footer is added before the presenter is asked, since setSelectIconEnabled writes to
        // selectIconView.
        if (packageChangeable) {
            createLoadingDialog();
            presenter.checkDevOpsPackage();
        }

    }

    private void createLoadingDialog() {
        // Adds the dev-ops toggle as a non-selectable list footer, so it scrolls below the results
        // and taps on it do not reach the item click listener. The icon flips its own selected
        // state, which isDevOpsSelected reads at submit time.
        View header = getLayoutInflater().inflate(R.layout.dev_ops_select_layout, null);
        selectIconView = header.findViewById(R.id.select_iv);
        scanResultListView.addFooterView(header, null, false);
        selectIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
            }
        });
    }

    private void setupTitleBar() {
        RelativeLayout titleLayout = findViewById(R.id.scan_result_add_title);
        TextView title = titleLayout.findViewById(R.id.hi_portal_title_text);
        title.setText(getString(R.string.kOSCVGScanResultTitle));
        ImageView iv = titleLayout.findViewById(R.id.hi_portal_title_left_image);
        iv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaving by the back arrow also ends the batch timing event, as success
                        // and error do.
                        FlurryReporter.endTimedEvent(FlurryAnalysisEnum.IPDOMAIN_ADD_IN_BATCH_COMPLETION_TIME);
                        finish();
                    }
                });

        selectAllTextView
                = (TextView) titleLayout.findViewById(R.id.common_title_right_text);
        selectAllTextView.setText(getString(R.string.kOSCVGSelectAll));
        selectAllTextView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the label, passes the new state to the adapter, and then
                        // recomputes the submit button from the item flags.
                        allSelected = !allSelected;
                        if (allSelected) {
                            selectAllTextView.setText(
                                    getString(R.string.kOSCVGUnSelectAll));
                        } else {
                            selectAllTextView.setText(
                                    getString(R.string.kOSCVGSelectAll));
                        }
                        scanResultAdapter.setAllSelected(allSelected);
                        updateSubmitButton();
                    }
                });
    }

    private void updateSubmitButton() {
        // Enables submit when at least one item is selected. An empty list leaves count at 0 and
        // the button disabled.
        int count = 0;
        for (LocalDeviceQRCodeInfo scanInfo : sScanResults) {
            if (scanInfo.getIsSelected()) {
                count++;
            }
        }
        if (count > 0) {
            addButton.setEnabled(true);
        } else {
            addButton.setEnabled(false);
        }
    }

    private void setupListeners() {
        scanResultListView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        LocalDeviceQRCodeInfo model =
                                ScanResultActivity.this.scanResultAdapter.getDeviceInfo(position);
                        // getDeviceInfo may return null for a position it does not map; in that
                        // case the click is ignored.
                        if (model != null) {
                            ScanResultCheckBox checkBox =
                                    (ScanResultCheckBox)
                                            view.findViewById(
                                                    R.id.scan_result_state_imageview);
                            // Type 1 is set when the item becomes unselected and type 0 when it
                            // becomes selected. The list is then redrawn so each row matches its
                            // flag.
                            if (model.getIsSelected()) {
                                model.setIsSelected(false);
                                checkBox.setCheckBoxType(1);
                            } else {
                                model.setIsSelected(true);
                                checkBox.setCheckBoxType(0);
                            }
                            updateSubmitButton();
                            ScanResultActivity.this.scanResultAdapter.notifyDataSetChanged();
                        }
                    }
                });
        addButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_scan_result_add) {
            // Builds one model per selected item. An empty result list skips the presenter call,
            // but the click is still logged.
            if (sScanResults.size() > 0) {
                List<IPDomainDeviceModel> deviceInfoList = new ArrayList();
                for (LocalDeviceQRCodeInfo deviceQRCodeInfo : sScanResults) {
                    if (deviceQRCodeInfo.getIsSelected()) {
                        IPDomainDeviceModel deviceInfo = new IPDomainDeviceModel();
                        deviceInfo.setDeviceName(deviceQRCodeInfo.getDeviceName());
                        // Falls back to the domain when the address is null or empty. For example,
                        // an address of "" and a domain of "cam.example" gives "cam.example".
                        deviceInfo.setDeviceAddress(!TextUtils.isEmpty(deviceQRCodeInfo.getAddress())
                                ? deviceQRCodeInfo.getAddress()
                                : deviceQRCodeInfo.getDomain());
                        // The port is sent as decimal text; for example, 8000 becomes "8000".
                        deviceInfo.setDevicePort(String.valueOf(deviceQRCodeInfo.getPort()));
                        deviceInfo.setDeviceUserName(deviceQRCodeInfo.getUser());
                        deviceInfo.setDeviceUserPassword(deviceQRCodeInfo.getPassword());
                        // The same dev-ops flag is applied to every device in the batch.
                        deviceInfo.setDeviceDevOps(isDevOpsSelected());
                        deviceInfoList.add(deviceInfo);
                    }
                }
                FlurryReporter
                        .logEvent(FlurryAnalysisEnum.IPDOMAIN_ADD_IN_BATCH_DEVICE_COUNT, String.valueOf(
                                deviceInfoList.size()));
                // When nothing is selected, an empty list is still passed here.
                presenter.addDevices(deviceInfoList, sSiteId);
            }
            FlurryReporter.logEvent(FlurryAnalysisEnum.IPDOMAIN_ADD_IN_BATCH_ONCLICK_FUNCTION);
        }
    }

    @Override
    public void setSelectIconEnabled(boolean enable) {
        selectIconView.setEnabled(enable);
        if (enable) {
            selectIconView.setSelected(true);
        }
    }

    private boolean isDevOpsSelected() {
        // Without package permission, dev-ops is always requested. Otherwise it follows the footer
        // toggle and is false while that toggle does not exist.
        if (!packageChangeable) {
            return true;
        }
        return selectIconView != null && selectIconView.isSelected();
    }
}
