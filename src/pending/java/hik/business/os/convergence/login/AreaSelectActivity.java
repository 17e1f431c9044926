/*
 * A pre-login screen where the user must pick an area before continuing. selectedIndex starts at
 * -1, which disables OK, and presenter.loadData may report a stored position through
 * showSelectedArea. Tapping the area text opens AreaListActivity with the current index as
 * "areaId". The id it returns is stored as selectedIndex and used directly as a PHONE_CODE_INDEX
 * index. OK saves the index in AppSettings, sets the cloud server region for that area, opens
 * LoginActivity and finishes this screen. The back key is ignored.
 */
package hik.business.os.convergence.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.common.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.lincense.UserAgreementActivity;
import hik.business.os.convergence.login.contract.AreaSelectContract;
import hik.business.os.convergence.login.presenter.AreaSelectPresenter;
import hik.business.os.convergence.settings.AppSettings;
import hik.business.os.convergence.site.create.constant.PHONE_CODE_INDEX;
import hik.business.os.convergence.splash.SplashActivity;

/**
 * 区域选择
 */
public class AreaSelectActivity extends BaseMvpActivity<AreaSelectPresenter> implements View.OnClickListener, AreaSelectContract.IView {

    private TextView areaTv;
    private Button okBtn;

    /**
     * -1 means nothing is chosen. updateAreaView disables OK for any negative value.
     */
    private int selectedIndex = -1;

    /**
     * Set when the "USERAGREEMENT" extra matches the user agreement or splash source tag. Here it
     * only decides whether tapping the area logs an analytics event.
     */
    public boolean fromUserAgreement = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_area;
    }

    @Override
    public void init() {
        if (getIntent() != null) {
            // 来源为用户协议页或启动页时记录
            String from = getIntent().getStringExtra("USERAGREEMENT");
            // Checking for null first keeps an intent without this extra from throwing.
            if (from != null && (from.equals(UserAgreementActivity.getSourceTag()) || from.equals(SplashActivity.getSourceTag()))) {
                fromUserAgreement = true;
            }
        }
        presenter = new AreaSelectPresenter();
        presenter.attachView(this);
        areaTv = findViewById(R.id.areaTv);
        okBtn = findViewById(R.id.okBtn);

        areaTv.setOnClickListener(this);
        okBtn.setOnClickListener(this);

        // The placeholder stays while selectedIndex is -1, because updateAreaView returns before
        // touching the text.
        areaTv.setText(R.string.select_area);
        updateAreaView();
        loadSelectedArea();
    }

    private void loadSelectedArea() {
        // 结果通过 showSelectedArea 回调
        presenter.loadData();
    }

    private void updateAreaView() {
        boolean isValid = selectedIndex >= 0;
        okBtn.setEnabled(isValid);
        if (!isValid) {
            return;
        }
        // An index with no PHONE_CODE_INDEX entry shows the placeholder, but OK stays enabled
        // because the index is not negative.
        PHONE_CODE_INDEX country = PHONE_CODE_INDEX.getFromIndex(selectedIndex);
        if (country != null) {
            areaTv.setText(country.getCountry());
        } else {
            areaTv.setText(R.string.select_area);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == areaTv) {
            if (fromUserAgreement) {
                FlurryReporter.logEvent(FlurryAnalysisEnum.MANUAL_COUNTRY_SWITCH_ONCLICK_FUNCTION);
            }
            Intent intent = new Intent(this, AreaListActivity.class);
            intent.putExtra("areaId", this.selectedIndex);
            // Request code 100 is the value onActivityResult checks for.
            startActivityForResult(intent, 100);
        } else if (v == okBtn) {
            // The index is saved even when the lookup below finds no area. In that case the server
            // region is left unchanged.
            AppSettings.getInstance().setAreaIndex(selectedIndex);
            PHONE_CODE_INDEX area = PHONE_CODE_INDEX.getFromIndex(selectedIndex);
            if (area != null) {
                CloudRetrofitClient.getInstance().setServerArea(area.getBelongServer());
            }
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // A cancelled pick, or one with no data, keeps the current selection. RESULT_OK
            // without the extra gives -1, which disables OK.
            if (resultCode == RESULT_OK && data != null) {
                this.selectedIndex = data.getIntExtra("areaId", -1);
               updateAreaView();
            }
        }
    }

    @Override
    public void showSelectedArea(Integer position) {
        // position is unboxed here, so a null would throw NullPointerException.
        this.selectedIndex = position;
        updateAreaView();
    }

    @Override
    public void showError(ErrorInfo errorInfo) {

    }
}
