/*
 * A right-side dialog that shows a fixed list of scenario templates for one site. The constructor
 * receives the host fragment, the site model and the template list. initView builds the title bar
 * and the recycler, then copies the templates into the adapter. The adapter is created with the
 * host fragment, so taps on a tile act through that fragment rather than through this dialog.
 * onStart sets the dialog's horizontal inset from the screen height before the base dialog starts.
 */
package hik.business.os.convergence.linkage.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.bean.LinkageTemplateListBean;
import hik.business.os.convergence.linkage.template.adapter.LinkageTemplateAdapter;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.site.list.ui.CustomItemSpacesItemDecoration;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.widget.bottomdialog.RightDialog;

import java.util.List;

/**
 * 场景模板弹框
 */
public class LinkageTemplateListFragment extends RightDialog implements View.OnClickListener {

    private View rootView;
    private RefreshRecyclerView templateRecycler;
    private LinkageTemplateAdapter templateAdapter;
    private SiteModel siteModel;
    private List<LinkageTemplateListBean.LinkageTemplateBean> templates;
    private ImageView closeIv;
    private TextView titleTv;

    /**
     * This value and the ratio below feed only the inset calculation in onStart.
     */
    private final int minOffsetDp = 328;
    private final float heightRatio = 0.059720457F;
    private Fragment parentFragment;

    public LinkageTemplateListFragment(Fragment parentFragment,SiteModel siteModel, List<LinkageTemplateListBean.LinkageTemplateBean> templates) {
        this.parentFragment = parentFragment;
        this.siteModel = siteModel;
        this.templates = templates;
    }

    @Override
    public void onStart() {
        //自适应屏幕高度
        int heightPixels = DensityUtils.getScreenHeight();
        int offset = (int) (heightPixels * heightRatio);
        // The larger of the two candidates wins. For example, on a 2000 px screen the ratio gives
        // 119 px. If 328 dp converts to 984 px, the other candidate is 1016 px, so the inset is
        // 1016. On a screen shorter than the dp size plus 119 px, the ratio value is used.
        setHorizontalInset(Math.max(offset, heightPixels - DensityUtils.dp2px(App.getInstance(), minOffsetDp)));
        super.onStart();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_linkage_template_list;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        initRecyclerView(view);
        refreshTemplates();
    }

    private void initRecyclerView(View view) {
        rootView = view;
        initTitleAndClose();
        templateRecycler = view.findViewById(R.id.templateRv);
        templateRecycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
        templateRecycler.a(new CustomItemSpacesItemDecoration(DensityUtils.dp2px(view.getContext(), 12), 5));
        // View type 0 makes the adapter use the item_linkage_template_v layout. The host fragment
        // is used for strings, for the expiry dialog's fragment manager and for starting the
        // detail screen.
        templateAdapter = new LinkageTemplateAdapter(parentFragment, 0);
        templateAdapter.setSiteModel(siteModel);
        templateRecycler.setAdapter(templateAdapter);
    }

    private void initTitleAndClose() {
        titleTv = rootView.findViewById(R.id.titleTv);
        closeIv = rootView.findViewById(R.id.closeIv);
        titleTv.setText(getString(R.string.kOSCVGScenarioTemplate));
        closeIv.setOnClickListener(this);
    }

    /**
     * 刷新场景模板
     */
    private void refreshTemplates() {
        // The adapter is cleared first, so calling this again replaces the rows instead of
        // appending duplicates.
        templateAdapter.clear();
        templateAdapter.addAll(templates);
        templateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == closeIv) {
            dismiss();
        }
    }
}
