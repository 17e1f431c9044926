/*
 * Shows the doorbell configuration screen with one chime-type row and loads the doorbell's chime
 * through a DoorBellChimePresenter attached in initView. Its inputs live in public static fields
 * that this class reads but never assigns, apart from chimeType's initial 0. Each onResume asks
 * the presenter to load the chime for the device serial, and onError shows the message as a toast
 * and refreshes the arrow. Tapping the chime row copies the device and chime model into
 * ChimeTypeActivity's static fields and then starts that activity.
 */
package hik.business.os.convergence.feature.device.config;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ezpm.util6.CommonUtils2;
import app.device.config.DoorbellFinishListener;
import app.device.add.DeviceTaskCallback;
import ezpm.doorbell.presenter.DoorBellChimePresenter;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;
import hik.business.os.convergence.feature.device.config.model.OblatixDoorBellChimeModel;
import hik.business.os.convergence.feature.device.config.ui.chime.ChimeTypeActivity;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.pm.business.hppfoundation.error.ErrorInfo;

// 可视门铃设备配置
public class DoorbellDeviceConfigActivity extends BaseMvpActivity<DoorBellChimePresenter> implements DeviceTaskCallback, View.OnClickListener {
    public LinearLayout chimeTypeLayout;
    public TextView chimeTypeValue;
    public ImageView chimeTypeValueIcon;

    /**
     * When null, onResume skips the chime load and tapping the chime row does nothing.
     */
    public static SiteDeviceModel siteDeviceModel;

    public static OblatixDoorBellChimeModel chimeModel;
    // 为 0 时显示铃声类型箭头
    public static int chimeType = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_doorbell_device_config;
    }

    @Override
    public final void initView() {
        mPresenter = new DoorBellChimePresenter();
        mPresenter.attachView(this);
        RelativeLayout titleBar = findViewById(R.id.title_bar);
        TextView hiPortalTitleText = titleBar.findViewById(R.id.hi_portal_title_text);
        hiPortalTitleText.setText(getString(R.string.kOSCVGDoorbellConfig));
        // 设置返回按钮点击事件
        ImageView backView = titleBar.findViewById(R.id.hi_portal_title_left_image);
        backView.setOnClickListener(new DoorbellFinishListener(this));
        chimeTypeLayout = findViewById(R.id.chime_type_layout);
        chimeTypeValue = findViewById(R.id.chime_type_value);
        chimeTypeValueIcon = findViewById(R.id.chime_type_value_iv);
        // Must run after chimeTypeValueIcon is found, because updateArrowVisibility dereferences
        // it; it uses the static chimeType as it is when the view is built.
        updateArrowVisibility(chimeType);
        chimeTypeLayout.setOnClickListener(this);
    }

    // 检测门铃铃声是否可配置, 如果可配置显示
    public final void updateArrowVisibility(int chimeType) {
        // 铃声不可配置,
        if (chimeType != 0) {
            // Any nonzero type hides the arrow, for example 1 or -1; the parameter shadows the
            // static chimeType.
            chimeTypeValueIcon.setVisibility(View.GONE);
        } else {
            chimeTypeValueIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chime_type_layout) {
            SiteDeviceModel siteDeviceModel = DoorbellDeviceConfigActivity.siteDeviceModel;
            if (siteDeviceModel != null) {
                OblatixDoorBellChimeModel oblatixDoorBellChimeModel = DoorbellDeviceConfigActivity.chimeModel;
                // ChimeTypeActivity reads its inputs from these static fields, so they are set
                // before startActivity; chimeModel is passed even if it is null.
                ChimeTypeActivity.siteDevice = siteDeviceModel;
                ChimeTypeActivity.chimeModel = oblatixDoorBellChimeModel;
                Intent intent = new Intent(this, ChimeTypeActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // 展示错误信息
        if (!TextUtils.isEmpty(errorInfo.getErrorMessage())) {
            // Empty or null messages are not shown, but the arrow below is still refreshed.
            CommonUtils2.showToast(this, errorInfo.getErrorMessage());
        }
        // 设置箭头
        updateArrowVisibility(chimeType);

    }

    @Override
    public final void onResume() {
        super.onResume();
        if (siteDeviceModel != null) {
            // Runs on every resume, including the return from ChimeTypeActivity, so the chime is
            // fetched again each time the screen comes back to the front.
            mPresenter.loadDoorBellChime(siteDeviceModel.getDeviceSerial());
        }
    }
}
