/*
 * Lets the user pick a doorbell chime type from three rows: mechanical, electronic and not
 * installed, coded 1, 2 and 3. A check mark shows on the current type. The device and its current
 * chime settings come from the static fields siteDevice and chimeModel, which nothing in this
 * class assigns. initView marks the type taken from chimeModel, and each row tap hands its type
 * and both static values to ChimeTypeOperationActivity.open. On every resume where siteDevice is
 * set, the cloud chime settings for its serial are fetched off the main thread and handed to
 * subscribers built around the presenter on the main thread.
 */
package hik.business.os.convergence.feature.device.config.ui.chime;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ezpm.dispatch23.TaskDispatcher;
import ezpm.device.contract.DeviceViewContract;
import ezpm.webview2.ScanOwner;
import app.chime.ui.ChimeTypeFinishListener;
import ezpm.doorbell.presenter.ChimeSettingsPresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.device.server.DeviceServer;
import app.device.server.ResponseMapper;
import ezpm.util6.CommonUtils2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;
import hik.business.os.convergence.feature.device.config.model.OblatixDoorBellChimeModel;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.pm.business.hppfoundation.error.ErrorInfo;

/**
 * Doorbell chime type selection activity.
 */
public class ChimeTypeActivity extends BaseMvpActivity<ChimeSettingsPresenter> implements DeviceViewContract,
        View.OnClickListener {

    /**
     * Row and check-mark views bound in initView; updateChimeTypeSelection toggles the three check
     * images so that, for a known type, exactly one is visible.
     */
    public RelativeLayout machineLayout;
    public RelativeLayout electronLayout;
    public RelativeLayout notInstalledLayout;
    public ImageView machineSelectImg;
    public ImageView electronSelectImg;
    public ImageView declarationImg;
    public ImageView notInstalledSelectImg;

    /**
     * Static, so the values are shared by every instance and outlive the activity; initView and
     * onResume read them, and a null siteDevice skips the cloud fetch.
     */
    public static SiteDeviceModel siteDevice = null;
    public static OblatixDoorBellChimeModel chimeModel = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chime_type;
    }

    @Override
    public void initView() {
        // onResume passes mPresenter to both subscribers, so it must be created and attached
        // before a resume fetch runs.
        mPresenter = new ChimeSettingsPresenter();
        mPresenter.attachView(this);

        RelativeLayout title = findViewById(R.id.title_bar);
        TextView titleText = title.findViewById(R.id.hi_portal_title_text);
        titleText.setText(getString(R.string.kOSCVGChimeType));
        ImageView titleBack = title.findViewById(R.id.hi_portal_title_left_image);
        titleBack.setOnClickListener(new ChimeTypeFinishListener(this));

        declarationImg = findViewById(R.id.chime_type_declaration);
        machineLayout = findViewById(R.id.chime_type_machine);
        machineSelectImg = findViewById(R.id.chime_type_machine_select_img);
        electronLayout = findViewById(R.id.chime_type_electron);
        electronSelectImg = findViewById(R.id.chime_type_electron_select_img);
        notInstalledLayout = findViewById(R.id.chime_type_not_installed);
        notInstalledSelectImg = findViewById(R.id.chime_type_not_installed_select_img);

        declarationImg.setOnClickListener(this);
        machineLayout.setOnClickListener(this);
        electronLayout.setOnClickListener(this);
        notInstalledLayout.setOnClickListener(this);

        // Without a loaded model the mechanical row (type 1) is checked by default; otherwise the
        // model's own type is shown.
        if (null != chimeModel) {
            updateChimeTypeSelection(chimeModel.getChimeType());
        } else {
            updateChimeTypeSelection(1);
        }
    }

    /**
     * Maps type codes to check marks: 1 mechanical, 2 electronic, 3 not installed. Any other
     * value, such as 0 or 4, changes nothing and leaves the marks as they were.
     */
    public final void updateChimeTypeSelection(final int chimeType) {
        switch (chimeType) {
            case 1:
                machineSelectImg.setVisibility(View.VISIBLE);
                electronSelectImg.setVisibility(View.INVISIBLE);
                notInstalledSelectImg.setVisibility(View.INVISIBLE);
                break;
            case 2:
                electronSelectImg.setVisibility(View.VISIBLE);
                machineSelectImg.setVisibility(View.INVISIBLE);
                notInstalledSelectImg.setVisibility(View.INVISIBLE);
                break;
            case 3:
                electronSelectImg.setVisibility(View.INVISIBLE);
                machineSelectImg.setVisibility(View.INVISIBLE);
                notInstalledSelectImg.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping a row does not move the check mark here; it opens the operation screen for that
        // type, which sends the setting. The declaration image instead opens the explanation
        // screen and records an analytics event.
        if (v.getId() == R.id.chime_type_declaration) {
            Intent intent = new Intent(this, ChimeTypeDeclarationActivity.class);
            startActivity(intent);
            FlurryReporter.logEventKey(FlurryAnalysisEnum.CHIME_DESCRIPTION_FUNCTION);
        } else if (v.getId() == R.id.chime_type_machine) {
            ChimeTypeOperationActivity.open(this, 1, siteDevice, chimeModel);
        } else if (v.getId() == R.id.chime_type_electron) {
            ChimeTypeOperationActivity.open(this, 2, siteDevice, chimeModel);
        } else if (v.getId() == R.id.chime_type_not_installed) {
            ChimeTypeOperationActivity.open(this, 3, siteDevice, chimeModel);
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // TextUtils.isEmpty treats null and an empty string alike, so errors without a message
        // show no toast.
        if (!TextUtils.isEmpty(errorInfo.getErrorMessage())) {
            CommonUtils2.showToast(this, errorInfo.getErrorMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch repeats on each resume, so returning from the operation screen reloads the
        // settings from the cloud.
        if (siteDevice != null) {
            ChimeSettingsPresenter presenter = mPresenter;
            String deviceSerial = siteDevice.getDeviceSerial();
            // The request runs on the io scheduler and is observed on the main thread so the
            // presenter can touch views. The first subscriber takes each response after both
            // mapping steps; the second takes any error from the request or either mapper.
            DeviceServer.getInstance();
            // Load the current chime settings of the doorbell from the cloud.
            CloudRetrofitClient.getInstance().getApi().getOblatixDoorBellChime(deviceSerial)
                    .map(new ResponseMapper(2)).map(new ResponseMapper(10))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TaskDispatcher(presenter, 18), new ScanOwner(presenter, 22));
        }
    }

}
