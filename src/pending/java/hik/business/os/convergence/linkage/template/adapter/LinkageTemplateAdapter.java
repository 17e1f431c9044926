/*
 * A recycler adapter for scenario template tiles. The layout is fixed per adapter by the viewType
 * passed in the constructor. Every holder shares one click listener that receives only a position.
 * On a tap, the listener first checks membership expiry. If membership has expired, it shows a
 * reminder dialog. Otherwise, it reports the tap to Flurry and starts the template detail screen
 * with request code 1002.
 */
package hik.business.os.convergence.linkage.template.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.LinkageTemplateListBean;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.linkage.template.LinkageTemplateDetailActivity;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.widget.dialog.CommonDialog;

import java.util.HashMap;
import java.util.Map;

public class LinkageTemplateAdapter extends RecyclerAdapter<LinkageTemplateListBean.LinkageTemplateBean> {

    private SiteModel siteModel;
    private Fragment fragment;
    /**
     * A value of 1 selects the item_linkage_template_h layout, and any other value selects
     * item_linkage_template_v. The viewType argument of onCreateBaseViewHolder is not consulted.
     */
    private int viewType;

    public LinkageTemplateAdapter(Fragment fragment, int viewType) {
        super(fragment.getActivity());
        this.fragment = fragment;
        this.viewType = viewType;
    }

    /**
     * A null template or empty id returns without reporting anything.
     */
    public void reportSceneClick(LinkageTemplateListBean.LinkageTemplateBean data) {
        Map<FlurryAnalysisEnum, FlurryAnalysisEnum> objectMap = new HashMap<>();
        if (data == null || TextUtils.isEmpty(data.getId())) {
            return;
        }
        // Ids 10001 to 10006 each map to one INFO value. Any other id still sends the event, but
        // with an empty map.
        if (data.getId().equals("10001")) {
            objectMap.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.REGIONAL_INTRUSION_SCENARIO);
        } else if (data.getId().equals("10002")) {
            objectMap.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.FORCED_DOOR_OPENING_SCENE);
        } else if (data.getId().equals("10003")) {
            objectMap.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.HOME_OFFICE_SCENE);
        } else if (data.getId().equals("10004")) {
            objectMap.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.OUTING_SCENE);
        } else if (data.getId().equals("10005")) {
            objectMap.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.GUEST_CALL_SCENARIO);
        } else if (data.getId().equals("10006")) {
            objectMap.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.PERIMETER_ZONE_WARNING);
        }
        FlurryReporter.reportEvent(FlurryAnalysisEnum.SCENE_TEMPLATE_BAR_FUNCTION, objectMap);
    }

    public void setSiteModel(SiteModel siteModel) {
        this.siteModel = siteModel;
    }

    /**
     * Holders call this with their adapter position, and that position indexes mData. The parent,
     * view and id arguments are not read.
     */
    private AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
        // 查看当前用户会员是否过期
        boolean hasExpired = LoginManager.getInstance().isMembershipExpired();
        // When membership has expired, only the reminder dialog appears: there is no report and no
        // navigation.
        if (hasExpired) {
            // 会员过期提示
            new CommonDialog.Builder()
                    .setTitleType(0)
                    .setContentType(0)
                    .setTitle(fragment.getString(R.string.kOSCVGMemebershipExpireReminder))
                    .setContent(fragment.getString(R.string.kOSCVGMemebershipExpireContentReminder))
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setButtonText(fragment.getString(R.string.kOSCVGOK))
                    .setConfirmListener(dialog -> {
                        // 确认后无需处理
                    })
                    .build()
                    .show(fragment.getParentFragmentManager(), "");
        } else {
            reportSceneClick(mData.get(position));
            // The same position is used for both the report and the detail launch, together with
            // the site model set through setSiteModel.
            LinkageTemplateDetailActivity.start(fragment, mData.get(position), siteModel, 1002);
        }
    };

    @Override
    public BaseViewHolder<LinkageTemplateListBean.LinkageTemplateBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        if (this.viewType == 1) {
            return new LinkageTemplateHolder(parent, getContext(), R.layout.item_linkage_template_h, siteModel, itemClickListener);
        } else {
            return new LinkageTemplateHolder(parent, getContext(), R.layout.item_linkage_template_v, siteModel, itemClickListener);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<LinkageTemplateListBean.LinkageTemplateBean> holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
