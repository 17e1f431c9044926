/*
 * Screen for entering a site ID and submitting it: pressing the add button passes the trimmed text
 * to a LoadPresenter, and errors from the presenter are shown through the base activity. initView
 * creates and attaches the presenter, wires the title bar's back icon, and shows the
 * transfer-permissions tip only when the login check fails. It then attaches a text watcher to the
 * input before resetting the field.
 */
package hik.business.os.convergence.feature.site.hosting.siteid;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ezpm.presenter.LoadPresenter;
import ezpm.data.DataProducer;

import app.hosting.siteid.MultiTextWatcher;
import app.hosting.siteid.SiteIdBackListener;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;
import hik.business.os.convergence.component.widget.LoadingButton;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.pm.business.hppfoundation.error.ErrorInfo;

/**
 * 新增运维管理：siteid绑定
 */
public class HostingNewSiteIDActivity extends BaseMvpActivity<LoadPresenter> implements View.OnClickListener, DataProducer {
    public static final int INITIAL_VALUE = 0;
    public LoadingButton addButton;
    public TextView transferPermissionsTip;
    public EditText siteIdInput;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_hosting_new_site_id;
    }

    @Override
    public final void initView() {
        // The presenter is created and attached here, before the click listener is set, so onClick
        // can always call loadData.
        mPresenter = new LoadPresenter();
        mPresenter.attachView(this);

        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.hosting_new_site_title);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        TextView textView = titleLayout.findViewById(R.id.hi_portal_title_text);
        textView.setText(R.string.kOSCVGHostingNewSite);
        ImageView backIcon = titleLayout.findViewById(R.id.hi_portal_title_left_image);
        backIcon.setOnClickListener(new SiteIdBackListener(HostingNewSiteIDActivity.this));

        addButton = (LoadingButton) findViewById(R.id.hosting_new_site_add_button);
        transferPermissionsTip = (TextView) findViewById(R.id.only_site_transfer_permissions_tips);
        // The tip is visible exactly when hasPermission2Or7 returns false and hidden otherwise.
        if (!LoginServer.getInstance().hasPermission2Or7()) {
            transferPermissionsTip.setVisibility(View.VISIBLE);
        } else {
            transferPermissionsTip.setVisibility(View.GONE);
        }

        addButton.setOnClickListener(this);
        siteIdInput = (EditText) findViewById(R.id.hosting_new_site_id);
        // The watcher is added before the field is reset, so the setText("") below also passes
        // through it.
        MultiTextWatcher watcher = new MultiTextWatcher(HostingNewSiteIDActivity.this, 0);
        siteIdInput.addTextChangedListener(watcher);
        siteIdInput.setText("");
        Editable editable = siteIdInput.getText();
        Selection.setSelection(editable, editable.length());//set cursor at the tail of the edittext
        siteIdInput.requestFocus();
        // The button is enabled only when the field holds text; right after the reset the field is
        // normally empty, so the button starts disabled.
        boolean isEnabled = !TextUtils.isEmpty(siteIdInput.getText().toString());
        addButton.setEnabled(isEnabled);
    }

    @Override
    public void onClick(View v) {
        if (v == addButton) {
            // trim() drops leading and trailing spaces, so an input of only spaces is sent as an
            // empty string.
            mPresenter.loadData(siteIdInput.getText().toString().trim());
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }
}
