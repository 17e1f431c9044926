/*
 * Lets the user edit a device's name, IP or domain address, port, user name and password. initView
 * first creates the IPDomainModifyPresenter and attaches this view. It then wires the title back
 * arrow and the OK button to click handlers, and puts a ConfigTextWatcher on each of the five
 * fields. Finally it fills the fields from the SiteDeviceModel passed as extra_data and asks the
 * presenter to load account info for that device's serial. Listener classes reach the presenter
 * through accessPresenter.
 */
package hik.business.os.convergence.feature.device.detail.modify;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ezpm.accountui.ClickActionHandler;
import ezpm.device.modify.IPDomainModifyPresenter;
import ezpm.ipdomain.IPDomainModifyView;
import ezpm.dialog9.PatternInputFilter;
import ezpm.onehikid.ClickRouter;
import ezpm.textinput.ConfigTextWatcher;
import app.ui.BasePresenter2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;
import hik.business.os.convergence.component.widget.ClearEditText;
import hik.business.os.convergence.component.widget.LoadingButton;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.pm.business.hppfoundation.error.ErrorInfo;

/**
 * IP/域名编辑界面
 */
public class IPDomainModifyActivity extends BaseMvpActivity<IPDomainModifyPresenter> implements IPDomainModifyView {

    public static final int DEFAULT_VALUE = 0;

    public EditText nameEdit, portEdit, userNameEdit;
    public ClearEditText addressEdit;
    public ClearEditText pwdEdit;
    public LoadingButton okButton;

    public SiteDeviceModel deviceModel;
    public LinearLayout tipsLayout;
    public TextView errorTipsView;

    /**
     * 供外部监听器访问当前界面的 presenter
     */
    public static BasePresenter2 accessPresenter(IPDomainModifyActivity activity) {
        // Static accessor, so listener classes holding the activity can reach the presenter; this
        // class assigns the presenter in initView.
        return activity.mPresenter;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_ip_domain_modify;
    }

    @Override
    public final void initView() {
        // The presenter must exist and be attached before the account load at the end of this
        // method uses it.
        mPresenter = new IPDomainModifyPresenter();
        mPresenter.attachView(this);

        RelativeLayout titleLayout = findViewById(R.id.hi_portal_title_layout);
        TextView titleView = titleLayout.findViewById(R.id.hi_portal_title_text);
        titleView.setText(getString(R.string.kOSCVGIPDomain));
        ImageView leftView = titleLayout.findViewById(R.id.hi_portal_title_left_image);
        leftView.setOnClickListener(new ClickRouter(this, 10));

        nameEdit = findViewById(R.id.create_device_name);

        addressEdit = findViewById(R.id.create_device_address);
        addressEdit.addFilters(new PatternInputFilter(1));

        portEdit = findViewById(R.id.create_device_port);
        userNameEdit = findViewById(R.id.create_device_user_name);
        pwdEdit = findViewById(R.id.create_device_user_pwd);

        // Replacing the filters with an empty array removes every input filter on the password
        // field, including any length limit set by the layout.
        pwdEdit.setFilters(new InputFilter[0]);

        nameEdit.addTextChangedListener(new ConfigTextWatcher(this, nameEdit, 0));

        addressEdit.addTextChangedListener(new ConfigTextWatcher(this, addressEdit, 0));

        portEdit.addTextChangedListener(new ConfigTextWatcher(this, portEdit, 0));

        userNameEdit.addTextChangedListener(new ConfigTextWatcher(this, userNameEdit, 0));

        pwdEdit.addTextChangedListener(new ConfigTextWatcher(this, pwdEdit, 0));

        okButton = findViewById(R.id.ok);
        okButton.setOnClickListener(new ClickActionHandler(this, 1));

        tipsLayout = findViewById(R.id.tips_layout);
        errorTipsView = findViewById(R.id.error_tips);

        // Without extra_data every field stays empty, the tips area keeps its layout visibility,
        // and no account info is requested.
        deviceModel = (SiteDeviceModel) getIntent().getSerializableExtra("extra_data");
        if (deviceModel != null) {
            nameEdit.setText(deviceModel.getDeviceName());
            addressEdit.setText(deviceModel.getIp());
            portEdit.setText(deviceModel.getPort());
            // Statuses 3 to 6 show the tips area and any other status hides it. The tip text is
            // set from getTipsByDipStatus in both cases.
            if (deviceModel.getDipStatus() == 3 || deviceModel.getDipStatus() == 4 || deviceModel.getDipStatus() == 5 || deviceModel.getDipStatus() == 6) {
                tipsLayout.setVisibility(View.VISIBLE);
            } else {
                tipsLayout.setVisibility(View.GONE);
            }
            errorTipsView.setText(deviceModel.getTipsByDipStatus());

            mPresenter.loadAccountInfo(deviceModel.getDeviceSerial());
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }
}
