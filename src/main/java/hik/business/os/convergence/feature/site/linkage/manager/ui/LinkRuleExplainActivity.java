/*
 * Screen that explains linkage rules: it names its layout for BaseActivity, and in initView it
 * sets the explanation title in the title bar and attaches a FinishClickListener to the bar's left
 * image.
 */
package hik.business.os.convergence.feature.site.linkage.manager.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ezpm.linkageui.FinishClickListener;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseActivity;

public class LinkRuleExplainActivity extends BaseActivity {
    public static final int INVALID_VALUE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.oscvg_linkage_rule_explain;
    }

    @Override
    public final void initView() {
        RelativeLayout linkageRuleExplainTitle = findViewById(R.id.linkage_rule_explain_title);
        // The title views are looked up inside the title layout, not across the whole screen.
        TextView title = linkageRuleExplainTitle.findViewById(R.id.hi_portal_title_text);
        title.setText(getString(R.string.kOSCVGLinkageRuleExplain));
        ImageView titleLeftImage = linkageRuleExplainTitle.findViewById(R.id.hi_portal_title_left_image);
        titleLeftImage.setOnClickListener(new FinishClickListener(this));
    }
}
