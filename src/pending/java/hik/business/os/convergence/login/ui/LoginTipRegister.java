/*
 * Shows a screen built from activity_login_tip_register. Its back image closes the activity, and
 * its register_address text shows the cached cloud base URL. onError ignores errors.
 */
package hik.business.os.convergence.login.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.common.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.error.ErrorInfo;

/**
 * 登录注册页⾯
 */
public class LoginTipRegister extends BaseMvpActivity {

    @Override
    public int getLayoutId() {

        return R.layout.activity_login_tip_register;
    }

    @Override
    public void init() {
        RelativeLayout baseTitleView = findViewById(R.id.login_register_tips_title);
        View imgBack = baseTitleView.findViewById(R.id.hi_portal_title_left_image);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTips = findViewById(R.id.register_address);
        String baseUrl = CloudRetrofitClient.getInstance().getCacheUrl();
        // When the cached URL is empty the text keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(baseUrl)) {
            // Only one trailing slash is removed, so "abc/" shows as "abc" and "abc//" shows as
            // "abc/".
            if (baseUrl.endsWith("/"))
                baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
            tvTips.setText(baseUrl);
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
    }
}
