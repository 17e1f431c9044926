/*
 * Screen where the user types a site ID to add a hosted site. init attaches the presenter, shows a
 * tip when the logged-in user lacks transfer permission, and hooks a text watcher that keeps the
 * add button enabled only while the field holds text. Tapping add sends the trimmed ID to the
 * presenter and reports an analytics event. On success the screen returns RESULT_OK and closes;
 * errors go to the base error display.
 */
package hik.business.os.convergence.site.hosting.siteid;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.site.hosting.contract.siteid.HostingNewSiteIdView;
import hik.business.os.convergence.site.hosting.presenter.HostingNewSiteIdPresenter;

public class HostingNewSiteIDActivity extends BaseMvpActivity<HostingNewSiteIdPresenter> implements View.OnClickListener, HostingNewSiteIdView {

    private EditText siteIdEditText;
    private Button addButton;
    private TextView tipsText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hosting_new_site_id;
    }

    /**
     * Starts this screen with a plain intent and no extras.
     */
    public static void open(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HostingNewSiteIDActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        presenter = new HostingNewSiteIdPresenter();
        presenter.attachView(this);
        initTitleBar();
        addButton = (Button) findViewById(R.id.hosting_new_site_add_button);
        tipsText = (TextView) findViewById(R.id.only_site_transfer_permissions_tips);
        if (!LoginManager.getInstance().hasTransferPermission()) {
            tipsText.setVisibility(View.VISIBLE);
        } else {
            tipsText.setVisibility(View.GONE);
        }
        addButton.setOnClickListener(this);
        siteIdEditText = (EditText) findViewById(R.id.hosting_new_site_id);
        // The watcher is added before the text is cleared, so setText("") already runs it; the
        // cursor is then placed at the end and the field focused.
        siteIdEditText.addTextChangedListener(new SiteIdTextWatcher(siteIdEditText));
        siteIdEditText.setText("");
        Editable editable = siteIdEditText.getText();
        Selection.setSelection(editable, editable.length());
        siteIdEditText.requestFocus();
        // Sets the initial button state explicitly so the button starts disabled for the empty
        // field.
        updateAddButtonState();
    }

    @Override
    public void onClick(View v) {
        if (v == addButton) {
            //添加托管
            presenter.addSite(siteIdEditText.getText().toString().trim());
            FlurryReporter.report(FlurryAnalysisEnum.SITE_TRUSTEESHIP_FUNCTION);
        }
    }

    @Override
    public void onAddSiteSuccess() {
        // RESULT_OK tells a caller that started this screen for a result that the site was added.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }

    /**
     * 实例化加载标题栏控件对象以及点击监听事件
     */
    private void initTitleBar() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.hosting_new_site_title);
        relativeLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        TextView title = (TextView) relativeLayout.findViewById(R.id.hi_portal_title_text);
        title.setText(R.string.kOSCVGHostingNewSite);
        ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.hi_portal_title_left_image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    /**
     * Enabled exactly when the field's raw text is non-empty; spaces count as text here.
     */
    private void updateAddButtonState() {
        boolean buttonEnable = !TextUtils.isEmpty(siteIdEditText.getText().toString());
        addButton.setEnabled(buttonEnable);
    }

    /**
     * 站点ID输入框监听事件，判断按钮是否可用
     */
    private class SiteIdTextWatcher implements TextWatcher {
        private final EditText editText;
        private String lastText;
        private boolean shouldHandleChange = true;

        SiteIdTextWatcher(EditText editText) {
            this.editText = editText;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastText = s.toString();
            if (lastText.length() == 0) {
                addButton.setEnabled(false);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // While shouldHandleChange is false the next change is skipped once and the flag
            // resets to true; it starts true.
            if (!shouldHandleChange) {
                shouldHandleChange = true;
                return;
            }
            updateAddButtonState();
        }
    }
}
