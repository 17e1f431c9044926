/*
 * Handles a tap on a linkage template in the list. Free members get a membership reminder prompt
 * and go no further. Everyone else has the tap logged for analytics with a scenario tag matched
 * from the template ID, and then the detail activity opens for the tapped template and the
 * adapter's site. The template and site reach the detail activity through its static fields, not
 * the intent, so they are set before the activity starts.
 */
package ezpm.linkage2;

import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import ezpm.arc.click.OnItemClickListener;
import ezpm.dialog10.DialogBuilder;
import app.webviewbridge.WebViewCallbackAdapter;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.site.linkage.template.LinkageTemplateDetailActivity;
import hik.business.os.convergence.feature.site.linkage.template.adapter.LinkageTemplateAdapter;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.bean.LinkageTemplateListBean;

import java.util.HashMap;

public final class LinkageTemplateItemClickListener implements OnItemClickListener {
    public final LinkageTemplateAdapter adapter;

    public LinkageTemplateItemClickListener(LinkageTemplateAdapter linkageTemplateAdapter) {
        this.adapter = linkageTemplateAdapter;
    }

    @Override
    public final void onSelected(int i) {
        LinkageTemplateAdapter adapter = this.adapter;
        AppCompatActivity inflateLayout = adapter.activity;
        // The free-member check comes first, so no analytics event or navigation happens for such
        // users.
        if (LoginServer.getInstance().isFreeMember()) {
            DialogBuilder dialogBuilder = new DialogBuilder();
            dialogBuilder.mode = 0;
            dialogBuilder.variant = 0;
            dialogBuilder.title = inflateLayout.getString(R.string.kOSCVGMemebershipExpireContentReminder);
            dialogBuilder.hint = inflateLayout.getString(R.string.kOSCVGMemebershipExpireReminder);
            dialogBuilder.button = inflateLayout.getString(R.string.kOSCVGOK);
            dialogBuilder.cancelable = true;
            dialogBuilder.showPositive = true;
            dialogBuilder.positiveListener = new WebViewCallbackAdapter(20);
            dialogBuilder.buildPrompt().show(inflateLayout.getSupportFragmentManager(), "");
            return;
        }
        // Position i indexes the list returned by dataOf; a null item or one with an empty ID
        // skips the analytics call entirely.
        LinkageTemplateListBean.LinkageTemplateBean linkageTemplateBean = (LinkageTemplateListBean.LinkageTemplateBean) LinkageTemplateAdapter.dataOf(adapter).get(i);
        HashMap hashMap = new HashMap();
        if (linkageTemplateBean != null && !TextUtils.isEmpty(linkageTemplateBean.getId())) {
            // Only IDs 10001 to 10006 get a scenario tag; any other non-empty ID still logs the
            // event, with an empty map.
            if (linkageTemplateBean.getId().equals("10001")) {
                hashMap.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.REGIONAL_INTRUSION_SCENARIO);
            } else if (linkageTemplateBean.getId().equals("10002")) {
                hashMap.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.FORCED_DOOR_OPENING_SCENE);
            } else if (linkageTemplateBean.getId().equals("10003")) {
                hashMap.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.HOME_OFFICE_SCENE);
            } else if (linkageTemplateBean.getId().equals("10004")) {
                hashMap.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.OUTING_SCENE);
            } else if (linkageTemplateBean.getId().equals("10005")) {
                hashMap.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.GUEST_CALL_SCENARIO);
            } else if (linkageTemplateBean.getId().equals("10006")) {
                hashMap.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.PERIMETER_ZONE_WARNING);
            }
            FlurryReporter.logEnumEvent(FlurryAnalysisEnum.SCENE_TEMPLATE_BAR_FUNCTION, hashMap);
        }
        // The template handed to the detail screen comes from dataListOf, a separate accessor from
        // the one used for analytics, read at the same position.
        LinkageTemplateListBean.LinkageTemplateBean linkageTemplateBean2 = (LinkageTemplateListBean.LinkageTemplateBean) LinkageTemplateAdapter.dataListOf(adapter).get(i);
        SiteModel siteModel = adapter.siteModel;
        LinkageTemplateDetailActivity.template = linkageTemplateBean2;
        LinkageTemplateDetailActivity.site = siteModel;
        Intent intent = new Intent(inflateLayout, LinkageTemplateDetailActivity.class);
        // Started for a result, which returns to the adapter's activity under request code 1002.
        inflateLayout.startActivityForResult(intent, 1002);
    }
}
