/*
 * Runs a device firmware upgrade screen backed by an UpgradePresenter. The static start methods
 * store the target device, password and request code in static fields before launching the
 * activity, and onDestroy clears them. On each resume the screen rebuilds its state from the
 * device's stored upgrade status. The presenter then reports back through the view callbacks,
 * which switch between the preparing, progress, restarting, success and failure layouts and mirror
 * the status into the shared Axiom2ModelManager device info. With request code 201, success or
 * failure ends the screen with a status extra.
 */
package hik.business.os.convergence.device.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import app.device2.DeviceInfo2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.alarmhost.service.Axiom2ModelManager;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.common.base.DisableSelectionCallback;
import hik.business.os.convergence.device.upgrade.contract.UpgradeContract;
import hik.business.os.convergence.device.upgrade.presenter.UpgradePresenter;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.site.model.DeviceUpgradeModel.StatueType;
import hik.business.os.convergence.widget.ClearEditText;
import hik.business.os.convergence.widget.FeedBackTextView;
import hik.business.os.convergence.widget.dialog.CommonDialog;

public class DeviceUpgradeActivity extends BaseMvpActivity<UpgradePresenter>
        implements UpgradeContract.UpgradeView {

    /**
     * Static so the launcher can hand the device over without intent extras. It is looked up again
     * from ConvergenceManager by site id and serial, so the screen works on that instance rather
     * than the caller's object. If it is null, onResume finishes the screen.
     */
    private static SiteDeviceModel siteDevice;

    /**
     * Empty unless startUpgradeWithPassword set it or the user entered a password in the retry
     * dialog. onDestroy resets it.
     */
    private static String devicePassword = "";

    /**
     * Only startUpgradeWithPassword sets it; startUpgrade leaves the previous value, which is zero
     * after onDestroy. Values 200 and 201 skip the password prompt on retry, and 201 also makes
     * success and failure close the screen with a result.
     */
    private static int requestCode;

    private TextView versionText;

    private TextView progressTips;

    /**
     * True while an upgrade is treated as running. init seeds it from the stored status, and
     * restoreUpgradeState uses it to resume progress instead of starting a new upgrade.
     */
    private boolean upgrading;

    private LinearLayout failedLayout;

    private LinearLayout upgradeLayout;

    private Button retryButton;

    private LottieAnimationView animationView;

    /**
     * Caps the password typed in the retry dialog at 16 characters.
     */
    private InputFilter passwordFilter = new InputFilter.LengthFilter(16);


    /**
     * 启动设备升级界面
     */
    public static void startUpgrade(Activity context, SiteDeviceModel siteDeviceModel,
            int requestCode) {
        siteDevice = ConvergenceManager.getInstance().getSiteDevice(siteDeviceModel
                .getSiteId(), siteDeviceModel.getDeviceSerial());
        context.startActivityForResult(new Intent(context, DeviceUpgradeActivity.class),
                requestCode);
    }

    public static void startUpgradeWithPassword(Activity context, SiteDeviceModel siteDeviceModel,
            String password, int requestCode) {
        siteDevice = ConvergenceManager.getInstance().getSiteDevice(siteDeviceModel
                .getSiteId(), siteDeviceModel.getDeviceSerial());
        devicePassword = password;
        DeviceUpgradeActivity.requestCode = requestCode;
        context.startActivityForResult(new Intent(context, DeviceUpgradeActivity.class),
                requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_upgrade;
    }

    @Override
    public void init() {
        presenter = new UpgradePresenter();
        presenter.attachView(this);
        initTitleBar();
        // The version label is filled only when a device was handed over.
        if (siteDevice != null) {
            versionText = (TextView) findViewById(
                    R.id.last_device_version);
            String version = getString(R.string.kOSCVGDeviceNewUpgradeVersion) + " " + siteDevice
                    .getLatestVersion();
            versionText.setText(version);
        }
        animationView = findViewById(R.id.animation_view);
        animationView.setAnimation("update_android.json");
        FeedBackTextView feedBackTv = findViewById(R.id.feedbackTv);
        feedBackTv.bringToFront();
        progressTips = findViewById(R.id.upgrade_progress_tips);
        failedLayout = findViewById(R.id.failed_layout);
        retryButton = findViewById(R.id.retry_upgrade_device_button);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With request code 200 or 201, the stored password is reused directly. Any other
                // code first asks for the password in a dialog.
                if (requestCode == 200 || requestCode == 201) {
                    prepareUpgrade();
                    presenter.upgradeDevice(siteDevice
                            .getDeviceSerial(), siteDevice
                            .getSiteId(), devicePassword);
                } else {
                    // Ask for the device password before retrying the upgrade
                    CommonDialog commonDialog = new CommonDialog.Builder()
                            .setTitleType(1)
                            .setContentType(4)
                            .setContent(getString(R.string.kOSCVGUpgradeDeviceNoCertificationTips) + getString(R.string.kOSCVGUpgradeDeviceTips))
                            .addKeyword(getString(R.string.kOSCVGUserName), "manufacturer", "", new CommonDialog.InputValidator() {
                                @Override
                                public void doStrict(ClearEditText clearEditText) {
                                    // The user name field is shown prefilled and locked, so only
                                    // the password can be edited.
                                    clearEditText.setFocusable(false);
                                    clearEditText.setEnabled(false);
                                }
                            }).addKeyword(getString(R.string.kOSCVGPassword), "", getString(R.string.kOSCVGEnterDevicePwd), new CommonDialog.InputValidator() {
                                @Override
                                public void doStrict(ClearEditText clearEditText) {
                                    // The password field is length-limited and masked. Long-press
                                    // and the selection action mode are disabled, so its text
                                    // cannot be selected or copied.
                                    clearEditText.addFilters(passwordFilter);
                                    clearEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                    clearEditText.setLongClickable(false);
                                    clearEditText.setCustomSelectionActionModeCallback(new DisableSelectionCallback());
                                }
                            })
                            .setInputConfirmListener(new CommonDialog.OnInputConfirmListener() {
                                @Override
                                public void onClick(CommonDialog dialog, String... parameters) {
                                    // parameters holds one value per keyword in the order they
                                    // were added, so index 1 is the password. An empty password
                                    // returns early and leaves the dialog open.
                                    if (parameters.length == 2) {
                                        String password = parameters[1];
                                        if (password.isEmpty()) {
                                            return;
                                        }
                                        dialog.dismiss();
                                        // The entered password is kept, so a later resume or retry
                                        // with request code 200 or 201 reuses it.
                                        devicePassword = password;
                                        prepareUpgrade();
                                        presenter.upgradeDevice(siteDevice
                                                .getDeviceSerial(), siteDevice.getSiteId(), password);
                                    }
                                }
                            })
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(true)
                            .setButtonText(getString(R.string.kOSCVGOK)).build();
                    commonDialog.show(getSupportFragmentManager(), "");
                }
            }
        });
        upgradeLayout = findViewById(R.id.upgrade_layout_ll);
        // Read once at creation. restoreUpgradeState and the callbacks update it afterwards.
        upgrading = siteDevice.getDeviceUpgradeStatueType() == StatueType.UPGRADE_ING;
    }

    /**
     * Called on each resume, and the branch order matters. A stored success or restart status
     * takes precedence over the upgrading flag, and a stored failure is only used when no upgrade
     * is marked as running. Example: status UPGRADE_ING with progress 40 takes the upgrading
     * branch, so progress is shown and polling restarts without a new upgrade request. If no
     * branch matches, request code 200 or 201 only starts polling; otherwise a new upgrade request
     * is sent with the stored password.
     */
    private void restoreUpgradeState() {
        // The waiting animation is shown first. Failure paths hide it again, while the success,
        // restart and progress paths leave it running.
        setLoading(true);
        StatueType statueType = siteDevice
                .getDeviceUpgradeStatueType();
        if (StatueType.UPGRADE_SUCCESS == statueType) {
            onUpgradeSuccess();
        } else if (StatueType.UPGRADE_RESTART == statueType) {
            onRestarting();
        } else if (upgrading) {
            onProgress(siteDevice.getDeviceProgressValue());
            adjustTitlePadding();
        } else if (StatueType.UPGRADE_FAIL == statueType) {
            createLoadingDialog();
        } else {
            prepareUpgrade();
            if (requestCode == 200 || requestCode == 201) {
                adjustTitlePadding();
            } else {
                presenter.upgradeDevice(siteDevice
                        .getDeviceSerial(), siteDevice
                        .getSiteId(), devicePassword);
            }
        }
    }

    /**
     * Switches the upgrade layout background and the Lottie animation together, so the two stay in
     * step.
     */
    private void setLoading(boolean show) {
        if (show) {
            upgradeLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.device_upgrade_wait_time_text_shape));
            animationView.setVisibility(View.VISIBLE);
            animationView.playAnimation();
        } else {
            upgradeLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.device_upgrade_normal_text_shape));
            animationView.cancelAnimation();
            animationView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }

    private void initTitleBar() {
        RelativeLayout titlebarRl = (RelativeLayout) findViewById(R.id.upgrade_device_title);
        TextView titlebarTv = (TextView) titlebarRl.findViewById(R.id.hi_portal_title_text);
        titlebarTv.setText(getString(R.string.kOSCVGDeviceUpgrade));
        ImageView backIv = (ImageView) titlebarRl.findViewById(R.id.hi_portal_title_left_image);
        TextView rightTv = (TextView) titlebarRl.findViewById(R.id.common_title_right_text);
        rightTv.setVisibility(View.GONE);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Puts the screen into the preparing state before an upgrade request, hiding the failure
     * layout and its retry button.
     */
    private void prepareUpgrade() {
        failedLayout.setVisibility(View.GONE);
        progressTips.setVisibility(View.VISIBLE);
        progressTips.setText(getString(R.string.kOSCVGPreparing));
        setLoading(true);
    }

    /**
     * Handles a failed request: it shows the retry layout and the error. Unlike
     * createLoadingDialog, it neither stops polling nor updates the shared device info or the
     * activity result.
     */
    @Override
    public void onFailure(ErrorInfo errorInfo) {
        upgrading = false;
        failedLayout.setVisibility(View.VISIBLE);
        progressTips.setVisibility(View.GONE);
        setLoading(false);
        showError(errorInfo);
    }

    /**
     * Marks the upgrade as running, starts progress polling for the device and shows the upgrading
     * text. restoreUpgradeState calls it to resume polling.
     */
    @Override
    public void adjustTitlePadding() {
        upgrading = true;
        presenter.startQueryProgress(siteDevice);
        onProgress(0);
    }

    /**
     * The progress value is not displayed. Each call only sets the shared status to upgrading and
     * shows the generic upgrading text.
     */
    @Override
    public void onProgress(int progress) {
        DeviceInfo2 axiomSettingInfo = Axiom2ModelManager.INSTANCE.getHcDeviceInfo();
        if (axiomSettingInfo != null) {
            axiomSettingInfo.setUpgradeStatus(StatueType.UPGRADE_ING.getStatus());
        }
        progressTips.setVisibility(View.VISIBLE);
        progressTips.setText(getString(R.string.kOSCVGUpgrading2));
        failedLayout.setVisibility(View.GONE);
    }

    /**
     * Handles an upgrade that ended in failure. It records the failed status in the shared device
     * info, shows the retry layout and stops polling. With request code 201 it returns a result
     * with status extra 3 and closes.
     */
    @Override
    public void createLoadingDialog() {
        DeviceInfo2 axiomSettingInfo = Axiom2ModelManager.INSTANCE.getHcDeviceInfo();
        if (axiomSettingInfo != null) {
            axiomSettingInfo.setUpgradeStatus(StatueType.UPGRADE_FAIL.getStatus());
        }
        upgrading = false;
        progressTips.setVisibility(View.GONE);
        failedLayout.setVisibility(View.VISIBLE);
        setLoading(false);
        presenter.stopQueryProgress();
        if (requestCode == 201) {
            Intent intent = new Intent();
            intent.putExtra("EXTRA_UPGRADE_STATUS", 3);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Handles completion. When the shared device info exists, it updates the status, clears the
     * need-upgrade flag and copies the latest version. It then stops polling and clears the
     * device's update flag, while the animation keeps running. With request code 201 it returns
     * status extra 2 and closes.
     */
    @Override
    public void onUpgradeSuccess() {
        DeviceInfo2 axiomSettingInfo = Axiom2ModelManager.INSTANCE.getHcDeviceInfo();
        if (axiomSettingInfo != null) {
            axiomSettingInfo.setUpgradeStatus(StatueType.UPGRADE_SUCCESS.getStatus());
            axiomSettingInfo.setNeedUpgrade(false);
            axiomSettingInfo.setVersion(siteDevice.getLatestVersion());
        }
        setLoading(true);
        presenter.stopQueryProgress();
        failedLayout.setVisibility(View.GONE);
        progressTips.setVisibility(View.VISIBLE);
        progressTips.setText(getString(R.string.kOSCVGUpgradeSuccess));
        siteDevice.setNeedUpdate(false);
        if (requestCode == 201) {
            Intent intent = new Intent();
            intent.putExtra("EXTRA_UPGRADE_STATUS", 2);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Only updates the status and the text. Polling keeps running, so a later callback can still
     * report success or failure.
     */
    @Override
    public void onRestarting() {
        DeviceInfo2 axiomSettingInfo = Axiom2ModelManager.INSTANCE.getHcDeviceInfo();
        if (axiomSettingInfo != null) {
            axiomSettingInfo.setUpgradeStatus(StatueType.UPGRADE_RESTART.getStatus());
        }
        failedLayout.setVisibility(View.GONE);
        progressTips.setVisibility(View.VISIBLE);
        progressTips.setText(getString(R.string.kOSCVGRestarting));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static hand-over state, so a later launch without a password or request code
        // starts from empty values.
        siteDevice = null;
        devicePassword = "";
        requestCode = 0;
        setLoading(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops whenever the screen leaves the foreground. On return, onResume restarts it
        // through restoreUpgradeState when the state calls for it.
        presenter.stopQueryProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Either no device was handed over or onDestroy has cleared it, so the screen closes
        // instead of reading a null device.
        if (siteDevice == null) {
            finish();
            return;
        }
        restoreUpgradeState();
    }

    @Override
    public void onBackPressed() {
        // Leaving by back always reports RESULT_OK without a status extra, whatever state the
        // upgrade is in.
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }
}
