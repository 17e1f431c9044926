/*
 * Screen that starts a LAN device firmware upgrade and shows its progress, failure or success.
 * start() puts the device, the upgrade pack address and id, and the close-icon flag into static
 * fields before launching, so init() and onResume() read them from there rather than from the
 * intent. Status reaches handleUpgradeStatus in two ways: onResume() polls RalmeNoHelper and
 * passes null, and onEventBusRefresh() passes each RalmeNoStatusChange posted on the main thread.
 * From the status it picks the success view, the failed view with retry, a progress text, or a new
 * upgrade through adjustTitlePadding. adjustTitlePadding packs the device credentials into a
 * native tagUPGRADE_INFO and registers the returned handle with RalmeNoHelper under the device
 * serial.
 */
package hik.business.os.convergence.device.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.bean.LanDeviceUpgradePackAddressBean;
import hik.business.os.convergence.bean.param.LanDeviceUpgradePackAddressParam;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.device.upgrade.presenter.UpgradePresenter;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.ralmeno.device.RalmeNoHelper;
import hik.business.os.convergence.ralmeno.device.RalmeNoStatus;
import hik.business.os.convergence.ralmeno.device.RalmeNoStatusChange;
import hik.business.os.convergence.ralmeno.device.jna.tagUPGRADE_INFO;
import hik.business.os.convergence.site.detail.model.DetectInfosViewModel;
import hik.business.os.convergence.site.detail.model.LanDeviceUpdateState;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.widget.FeedBackTextView;

import java.io.IOException;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LanDeviceUpgradeActivity extends BaseMvpActivity<UpgradePresenter> {

    private TextView progressTipsText;
    private LinearLayout failedLayout;
    private Button retryButton;
    private LinearLayout upgradeLayout;
    private LottieAnimationView animationView;
    /**
     * Static so that start() can hand it to the new instance; if it is null, onResume() finishes
     * the activity at once.
     */
    private static SiteDeviceModel deviceModel;
    /**
     * Keeps the value from an earlier start() call when start() is given a null address bean,
     * because it is only overwritten when the bean is non-null.
     */
    private static String upgradePackAddress = "";
    private static String upgradePackId = "";
    /**
     * Read once, in createLoadingDialog() from init(): true shows the right close image, false
     * shows the left image. Both images call onBackPressed().
     */
    private static boolean showCloseIcon;//close icon show up or not
    /**
     * Lets a START status begin an upgrade automatically only on the first check after creation.
     * handleUpgradeStatus clears it at the end of every call.
     */
    private boolean isFirstStatusCheck = true;//if this call is first time or not

    /**
     * The statics are written before the intent is sent, so the new instance sees them. The caller
     * receives RESULT_OK for requestCode only when the user leaves through onBackPressed().
     */
    public static void start(Activity activity, SiteDeviceModel siteDeviceModel, LanDeviceUpgradePackAddressBean.AddressListBean currentAddressListBean, int requestCode, boolean show) {
        if (currentAddressListBean != null) {
            upgradePackAddress = currentAddressListBean.getUpgradePackAddress();
            upgradePackId = currentAddressListBean.getUpgradePackID();
        }
        deviceModel = siteDeviceModel;
        showCloseIcon = show;
        Intent intent = new Intent(activity, LanDeviceUpgradeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_upgrade;
    }

    @Override
    public void init() {
        // Sets up the title bar. It has to run before anything reads the views, and after start()
        // has set showCloseIcon.
        createLoadingDialog();
        // Unregistered in onDestroy(). Posted status changes arrive through onEventBusRefresh().
        EventBus.getDefault().register(this);
        animationView = findViewById(R.id.animation_view);
        animationView.setAnimation("update_android.json");
        FeedBackTextView feedBackTextView = findViewById(R.id.feedbackTv);
        // Draws the feedback view above its siblings in the same parent.
        feedBackTextView.bringToFront();
        progressTipsText = findViewById(R.id.upgrade_progress_tips);
        failedLayout = findViewById(R.id.failed_layout);
        retryButton = findViewById(R.id.retry_upgrade_device_button);
        // Retry starts a new upgrade: adjustTitlePadding shows Preparing and calls upgradeDevice
        // again.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adjustTitlePadding();
            }
        });
        upgradeLayout = findViewById(R.id.upgrade_layout_ll);
    }

    /**
     * A null argument means poll RalmeNoHelper (from onResume); a non-null one comes from the
     * event bus.
     */
    private void handleUpgradeStatus(RalmeNoStatusChange ralmeNoStatusChange) {
        int status;
        if (ralmeNoStatusChange != null) {
            status = ralmeNoStatusChange.getStatus();
        } else {
            status = RalmeNoHelper.getUpgradeStatusEnum(deviceModel.getDeviceSerial()).getValue();
        }

        // Terminal states are checked first. RebootSucc shows success; any of the four failure
        // states shows the failed view. Everything else is START or an in-progress state.
        if (status == LanDeviceUpdateState.RebootSucc.getValue()) {
            showUpgradeSuccess();
        } else if (status == LanDeviceUpdateState.DownloadFailed.getValue()
                || status == LanDeviceUpdateState.UncompressFailed.getValue()
                || status == LanDeviceUpdateState.UpgradeFail.getValue()
                || status == LanDeviceUpdateState.RebootFail.getValue()) { // Upgrade failed
            // When polled, the argument is null, so only the failed layout is shown and no error
            // code is reported.
            showUpgradeFailed(ralmeNoStatusChange);
        } else {
            if (status == LanDeviceUpdateState.START.getValue()) {// initialized
                // For example, the first onResume() on a device that reports START begins the
                // upgrade. A START seen later leaves the UI unchanged.
                if (isFirstStatusCheck) {
                    adjustTitlePadding();
                }
            } else {
                // When polling, a status change is built from the helper. While the device is
                // upgrading, the polled status is paired with the current progress, or 0 if there
                // is no status object. Otherwise the stored finished info is used; if that is
                // null, updateProgressText shows Preparing.
                if (ralmeNoStatusChange == null) {
                    if (RalmeNoHelper.isUpgrading(deviceModel.getDeviceSerial())) {
                        RalmeNoStatus ralmeNoStatus = RalmeNoHelper.getUpgradeStatus(deviceModel.getDeviceSerial(), true);
                        ralmeNoStatusChange = new RalmeNoStatusChange(deviceModel.getDeviceSerial(), status, ralmeNoStatus == null ? 0 : ralmeNoStatus.getProgress(), 0, false);
                    } else {
                        ralmeNoStatusChange = RalmeNoHelper.getFinishedInfo(deviceModel.getDeviceSerial());
                    }
                }
                setWaitAnimation(true);
                updateProgressText(ralmeNoStatusChange);
            }
        }
        // Cleared after any status, so a START reported by a later event or resume no longer
        // starts an upgrade.
        isFirstStatusCheck = false;
    }

    /**
     * Shows Preparing, then fills the native upgrade info from the detected device's address,
     * password, username and HTTP port plus the pack address, and calls upgradeDevice. A
     * non-negative handle is stored with the serial, site, firmware info and pack id, so that
     * later status can be looked up by serial. Missing detect info, or a negative handle, reports
     * an error code through showError, and the Preparing view stays.
     */
    private void adjustTitlePadding() {
        showPreparing();
        DetectInfosViewModel detectInfosViewModel = deviceModel.getDetectInfosViewModel();
        if (detectInfosViewModel == null) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setErrorCodeString("OSCVG000000");
            showError(errorInfo);
            return;
        }
        tagUPGRADE_INFO pUpgradeInfo = new tagUPGRADE_INFO();
        try {
            // Each non-empty string is encoded as GB2312 and copied up to the size of its fixed
            // array. For example, a 20-byte string going into a 16-byte field keeps its first 16
            // bytes. Empty or null strings leave the field as it was created.
            if (!TextUtils.isEmpty(detectInfosViewModel.getSadpDeviceIPV4Address())) {
                int len = minLength(pUpgradeInfo.byDeviceAddress,
                        detectInfosViewModel.getSadpDeviceIPV4Address().getBytes("GB2312"));
                System.arraycopy(detectInfosViewModel.getSadpDeviceIPV4Address().getBytes("GB2312"), 0, pUpgradeInfo.byDeviceAddress, 0, len);
            }
            if (!TextUtils.isEmpty(detectInfosViewModel.getPassword())) {
                int len = minLength(pUpgradeInfo.byPassword, detectInfosViewModel.getPassword().getBytes("GB2312"));
                System.arraycopy(detectInfosViewModel.getPassword().getBytes("GB2312"), 0, pUpgradeInfo.byPassword, 0, len);
            }
            if (!TextUtils.isEmpty(upgradePackAddress)) {
                int len = minLength(pUpgradeInfo.byUpgradeAddress, upgradePackAddress.getBytes("GB2312"));
                System.arraycopy(upgradePackAddress.getBytes("GB2312"), 0, pUpgradeInfo.byUpgradeAddress, 0, len);
            }
            if (!TextUtils.isEmpty(detectInfosViewModel.getUsername())) {
                int len = minLength(pUpgradeInfo.byUserName, detectInfosViewModel.getUsername().getBytes("GB2312"));
                System.arraycopy(detectInfosViewModel.getUsername().getBytes("GB2312"), 0, pUpgradeInfo.byUserName, 0, len);
            }
            // The int port is narrowed to a 16-bit short, keeping only its low 16 bits.
            pUpgradeInfo.wPort = (short) detectInfosViewModel.getSadpDeviceHttpPort();
            int lhandle = RalmeNoHelper.upgradeDevice(pUpgradeInfo, null);
            if (lhandle >= 0) {
                LanDeviceUpgradePackAddressParam.FirmwareInfosBean firmwareInfosBean = ConvergenceManager.getInstance().getFirmwareInfosBean(deviceModel.getDeviceSerial());
                RalmeNoHelper.addUpgradeInfo(lhandle, deviceModel.getDeviceSerial(), deviceModel.getSiteId(), firmwareInfosBean, upgradePackId);
            } else {
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setErrorCodeString("OSCVG000016");
                showError(errorInfo);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    //control the wait animation if display or not.
    private void setWaitAnimation(boolean needWait) {
        // true switches the layout to the wait background and plays the animation; false restores
        // the normal background and hides the animation.
        if (needWait) {
            upgradeLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.device_upgrade_wait_time_text_shape));
            animationView.setVisibility(View.VISIBLE);
            animationView.playAnimation();
        } else {
            upgradeLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.device_upgrade_normal_text_shape));
            animationView.cancelAnimation();
            animationView.setVisibility(View.GONE);
        }
    }

    /**
     * Routes presenter errors to the same showError used elsewhere on this screen.
     */
    @Override
    public void showError19(ErrorInfo errorInfo) {
        showError(errorInfo);
    }


    private void createLoadingDialog() {
        // Sets the title text, then hides the right text and both images. Exactly one navigation
        // image is shown again afterwards, chosen by showCloseIcon.
        RelativeLayout upgrade_device_title = findViewById(R.id.upgrade_device_title);
        ((TextView) upgrade_device_title.findViewById(R.id.hi_portal_title_text)).setText(getString(R.string.kOSCVGDeviceUpgrade));
        upgrade_device_title.findViewById(R.id.common_title_right_text).setVisibility(View.GONE);
        ImageView leftImageView = upgrade_device_title.findViewById(R.id.hi_portal_title_left_image);
        leftImageView.setVisibility(View.GONE);
        ImageView rightImageView = upgrade_device_title.findViewById(R.id.hi_portal_title_right_image);
        rightImageView.setVisibility(View.GONE);
        if (showCloseIcon) {
            rightImageView.setVisibility(View.VISIBLE);
            rightImageView.setImageResource(R.drawable.ic_icon_nav_close_n);
            rightImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else {
            leftImageView.setVisibility(View.VISIBLE);
            leftImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    private void showPreparing() {
        failedLayout.setVisibility(View.GONE);
        progressTipsText.setVisibility(View.VISIBLE);
        progressTipsText.setText(getString(R.string.kOSCVGPreparing));
        setWaitAnimation(true);
    }

    /**
     * Sets Preparing first, so a null argument or a status outside the cases below (such as START)
     * shows Preparing. Downloaded and Uncompressing share the uncompressing text, and Uncompressed
     * and Upgrading share the upgrading text. In each pair the first state is forced to 0%. For
     * example, Downloading at progress 42 shows the downloading text followed by "42%".
     */
    private void updateProgressText(RalmeNoStatusChange ralmeNoStatusChange) {
        progressTipsText.setVisibility(View.VISIBLE);
        progressTipsText.setText(R.string.kOSCVGPreparing);
        if (ralmeNoStatusChange != null) {
            if (ralmeNoStatusChange.getStatus() == LanDeviceUpdateState.Downloading.getValue()) {
                // %d%% prints the number followed by a literal percent sign.
                progressTipsText.setText(String.format(Locale.getDefault(), "%s %d%%", getString(R.string.kOSCVGUpgradePackageDownloading), ralmeNoStatusChange.getProgress()));
            } else if (ralmeNoStatusChange.getStatus() == LanDeviceUpdateState.Downloaded.getValue()
                    || ralmeNoStatusChange.getStatus() == LanDeviceUpdateState.Uncompressing.getValue()) {
                int progress = ralmeNoStatusChange.getStatus() == LanDeviceUpdateState.Downloaded.getValue() ? 0 : ralmeNoStatusChange.getProgress();
                progressTipsText.setText(String.format(Locale.getDefault(), "%s %d%%", getString(R.string.kOSCVGUpgradePackageUncompressing), progress));
            } else if (ralmeNoStatusChange.getStatus() == LanDeviceUpdateState.Uncompressed.getValue()
                    || ralmeNoStatusChange.getStatus() == LanDeviceUpdateState.Upgrading.getValue()) {
                int progress = ralmeNoStatusChange.getStatus() == LanDeviceUpdateState.Uncompressed.getValue() ? 0 : ralmeNoStatusChange.getProgress();
                progressTipsText.setText(String.format(Locale.getDefault(), "%s %d%%", getString(R.string.kOSCVGUpgrading2), progress));
            } else if (ralmeNoStatusChange.getStatus() == LanDeviceUpdateState.Upgraded.getValue()) {
                progressTipsText.setText(R.string.kOSCVGRestarting);
            }
        }

        failedLayout.setVisibility(View.GONE);
    }

    /**
     * Ends the same timed analytics event as success, shows the failed layout with its retry
     * button, and stops the animation.
     */
    private void showUpgradeFailed(RalmeNoStatusChange ralmeNoStatusChange) {
        FlurryReporter.endTimedEvent(FlurryAnalysisEnum.LAN_UPGRADE_SUCCESS_TIME);
        failedLayout.setVisibility(View.VISIBLE);
        progressTipsText.setVisibility(View.GONE);
        setWaitAnimation(false);

        if (ralmeNoStatusChange != null) {
            showError(ralmeNoStatusChange.getErrorCode());
        }

    }

    private void showUpgradeSuccess() {
        // Ends the timed analytics event started elsewhere. The wait animation keeps running
        // beside the success text.
        FlurryReporter.endTimedEvent(FlurryAnalysisEnum.LAN_UPGRADE_SUCCESS_TIME);
        setWaitAnimation(true);
        failedLayout.setVisibility(View.GONE);
        progressTipsText.setVisibility(View.VISIBLE);
        progressTipsText.setText(getString(R.string.kOSCVGUpgradeSuccess));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animation is stopped after super.onDestroy(). The unregister call is guarded so that
        // it only runs if init() registered this instance.
        setWaitAnimation(false);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // deviceModel is null when start() has not run in this process, and then there is nothing
        // to show.
        super.onResume();
        if (deviceModel == null) {
            finish();
            return;
        }
        // Polls on every resume so the UI matches the helper's current state.
        handleUpgradeStatus(null);
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set on every back or close exit, whatever the upgrade outcome.
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }

    /**
     * Returns the smaller of the two lengths, so a copy never overruns the field or the source.
     * For example, (16, 20) gives 16 and (16, 9) gives 9.
     */
    private int minLength(byte[] byDeviceAddress, byte[] bytes) {
        return byDeviceAddress.length > bytes.length ? bytes.length : byDeviceAddress.length;
    }


    /**
     * Delivered on the main thread, so handleUpgradeStatus can update views. Null events are
     * dropped, because a null argument would mean polling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusRefresh(RalmeNoStatusChange ralmeNoStatusChange) {
        if (ralmeNoStatusChange != null) {
            handleUpgradeStatus(ralmeNoStatusChange);
        }
    }

}
