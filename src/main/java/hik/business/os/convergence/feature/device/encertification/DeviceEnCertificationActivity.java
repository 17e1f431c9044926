/*
 * Screen for entering a user name and password to certify a device. The device comes from one of
 * two places. One is start, which stores it with the editable flag and a callback in static fields
 * before launching with a bare Intent. The other is router JSON, whose serial is looked up in
 * RepositoryManager. initView reads that static state, so start or the router params must come
 * first. The presenter is created and attached in initView, and listeners in other packages reach
 * it through presenterOf.
 */
package hik.business.os.convergence.feature.device.encertification;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import ezpm.account.DeviceDetailPresenter;
import ezpm.encertification.CloseClickListener;
import ezpm.encertification.SubmitClickListener;
import app.ui.BasePresenter2;
import ezpm.sitedetail.SiteDetailView;
import ezpm.sitedetail.SiteDeviceListener;
import ezpm.util6.CommonUtils2;
import ezpm.util6.DeviceTypeUtils;
import ezpm.util6.GsonUtils;
import app.hosting.siteid.MultiTextWatcher;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;
import hik.business.os.convergence.component.widget.ClearEditText;
import hik.business.os.convergence.component.widget.LoadingButton;
import hik.business.os.convergence.feature.device.encertification.model.DeviceEnCertificationIntentParam;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.common.os.universalrouter.UniversalRouter;
import hik.pm.business.hppfoundation.error.ErrorInfo;

@Route(path = "/device/enauth")
public class DeviceEnCertificationActivity extends BaseMvpActivity<DeviceDetailPresenter>
    implements SiteDetailView {

    /**
     * These are static so start can pass values without Intent extras. Each start call overwrites
     * all three, while a router launch replaces only currentDevice and keeps the last editable
     * flag, which is false if start was never called.
     */
    public static SiteDeviceModel currentDevice;
    public static boolean editable;
    public static SiteDeviceListener enterCallback;

    public boolean hasRouteParams = false;
    public TextView serialText;
    public ClearEditText userNameEdit;
    public ClearEditText passwordEdit;
    public LoadingButton okButton;
    public RelativeLayout titleBar;

    public static BasePresenter2 presenterOf(DeviceEnCertificationActivity activity) {
        return activity.mPresenter;
    }

    public static void start(
            Context context,
            SiteDeviceModel currentDevice,
            boolean editable,
            SiteDeviceListener forwardCallback) {
    DeviceEnCertificationActivity.currentDevice = currentDevice;
    enterCallback = forwardCallback;
    DeviceEnCertificationActivity.editable = editable;
    context.startActivity(
        new Intent(context, DeviceEnCertificationActivity.class));
  }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_device_en_certification;
    }

    @Override
    public final void initView() {
        mPresenter = new DeviceDetailPresenter();
        mPresenter.attachView(this);
        serialText = findViewById(R.id.deviceSerialTv);
        userNameEdit = findViewById(R.id.userNameTv);
        // A non-empty router payload takes precedence over the device from start: its serial is
        // looked up again, and the lookup may give null.
        String jsonParams = UniversalRouter.INSTANCE.getParams(getIntent());
        if (!TextUtils.isEmpty(jsonParams)) {
            DeviceEnCertificationIntentParam intentParam =
                    GsonUtils.GSON.fromJson(jsonParams, DeviceEnCertificationIntentParam.class);
            currentDevice =
                    RepositoryManager.getInstance().getSiteDeviceInfo(intentParam.getDeviceSerial());
            hasRouteParams = true;
        }

    // currentDevice is null when the router's serial is not in the repository or the process was
    // recreated; the user name then defaults to admin.
    if (currentDevice != null && DeviceTypeUtils.isAxProOrHybrid(currentDevice.getDeviceSubType())) {
      // AX Pro or hybrid subtypes default to installer; every other case gets admin.
      userNameEdit.setText("installer");
    } else {
      userNameEdit.setText("admin");
    }
    // When the screen is not editable, the preset name is locked and no watcher is attached, so
    // only the password watcher reacts to typing.
    userNameEdit.setEnabled(editable);
    if (editable) {
      userNameEdit.addTextChangedListener(new MultiTextWatcher(this, 8));
    }

    passwordEdit = findViewById(R.id.passwordEt);
    passwordEdit.addTextChangedListener(new MultiTextWatcher(this, 8));

    okButton = findViewById(R.id.inputOkBtn);
    okButton.setEnabled(false);

    titleBar = findViewById(R.id.title_bar);
    TextView titleText = titleBar.findViewById(R.id.hi_portal_title_text);
    titleText.setText(getString(R.string.kOSCVGEnCertificate));
    ImageView closeView = titleBar.findViewById(R.id.hi_portal_title_left_image);
    closeView.setOnClickListener(new CloseClickListener(this));

    // With no device, the serial shows empty and the submit listener receives an empty string.
    String serial = currentDevice == null ? "" : currentDevice.getDeviceSerial();
    serialText.setText(serial);
    okButton.setOnClickListener(new SubmitClickListener(this, serial));
  }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Presenter failures appear only as a toast of the error message; the fields keep what the
        // user entered.
        CommonUtils2.showToast(this, errorInfo.getErrorMessage());
    }
}
