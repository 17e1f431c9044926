/*
 * Shows the linkage rule explanation layout; launch starts it from any Context, and init sets the
 * shared title bar's text and makes its left image close the page.
 */
package hik.business.os.convergence.linkage.manager.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseActivity;

/**
 * Description: 联动规则介绍
 */
public class LinkRuleExplainActivity extends BaseActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, LinkRuleExplainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.oscvg_linkage_rule_explain;
    }

    @Override
    public void init() {
        // The title bar is a shared layout, so its text and back image are looked up inside
        // titleLayout rather than across the whole page.
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.linkage_rule_explain_title);
        TextView titleTv = titleLayout.findViewById(R.id.hi_portal_title_text);
        titleTv.setText(getString(R.string.kOSCVGLinkageRuleExplain));
        ImageView backImg = titleLayout.findViewById(R.id.hi_portal_title_left_image);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity is the only action the back image performs.
                finish();
            }
        });
    }
}
