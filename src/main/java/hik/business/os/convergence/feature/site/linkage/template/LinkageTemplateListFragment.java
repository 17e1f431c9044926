/*
 * Shows a right-side dialog that lists the linkage templates of one site. The caller supplies the
 * activity, site and template list at construction. bindView then sets the title and close icon
 * and builds a vertical RecyclerView whose adapter receives the site and the list. onStart works
 * out the horizontal margin from the screen width before the inherited start logic runs, and
 * tapping the close icon dismisses the dialog.
 */
package hik.business.os.convergence.feature.site.linkage.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import ezpm.util6.SystemUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.component.widget.bottomdialog.RightDialog;
import hik.business.os.convergence.feature.site.linkage.template.adapter.LinkageTemplateAdapter;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.feature.site.list.ui.CustomItemSpacesItemDecoration;

import java.util.List;

/**
 * 联动模板列表界面
 *
 */

public class LinkageTemplateListFragment extends RightDialog implements View.OnClickListener {

    /**
     * Raw list kept from the constructor; it is read only in bindView, where it is passed straight
     * to the adapter's addAll.
     */
    public final List templateList;
    public final SiteModel siteModel;
    public final AppCompatActivity activity;
    public LinkageTemplateAdapter templateAdapter;
    public RefreshRecyclerView templateRecyclerView;
    public View contentView;
    public TextView titleView;
    public ImageView closeView;

    public LinkageTemplateListFragment(AppCompatActivity activity, SiteModel siteModel, List templateList) {
        this.activity = activity;
        this.siteModel = siteModel;
        this.templateList = templateList;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_linkage_template_list;
    }

    @Override
    public final void bindView(View contentView) {
        this.contentView = contentView;
        titleView = this.contentView.findViewById(R.id.titleTv);
        closeView = this.contentView.findViewById(R.id.closeIv);
        titleView.setText(getString(R.string.kOSCVGScenarioTemplate));
        closeView.setOnClickListener(this);
        templateRecyclerView = contentView.findViewById(R.id.templateRv);
        templateRecyclerView.setLayoutManager(new LinearLayoutManager(contentView.getContext()));
        templateRecyclerView.addItemDecoration(new CustomItemSpacesItemDecoration(SystemUtils.dpToPx(contentView.getContext(), 12f), 5));
        // Style 0 selects the vertical item layout; only style 1 gives the horizontal one.
        templateAdapter = new LinkageTemplateAdapter(activity, 0);
        // The adapter's constructor does not take the site, so it is set here before the adapter
        // is attached and any item is bound.
        templateAdapter.siteModel = siteModel;
        templateRecyclerView.setAdapter(templateAdapter);
        // The adapter was just created, so clear() starts from empty; addAll and
        // notifyDataSetChanged then make the list draw every template in one pass.
        templateAdapter.clear();

        templateAdapter.addAll(templateList);
        templateAdapter.notifyDataSetChanged();

    }


    @Override
    public final void onStart() {
        // The margin is the larger of a fixed share of the screen width and the width left over
        // beyond 328dp. For example, on a 1080px screen the share is 1080 × 0.0597…, truncated to
        // 64; if 328dp is 984px the remainder is 96, so the margin becomes 96.
        int screenWidth = SystemUtils.getRealScreenWidth();
        float percent = 0.05972045743329098f;
        int width = (int) (screenWidth * percent);
        horizontalMargin = Math.max(width, screenWidth - SystemUtils.dpToPx(App.instance, 328f));
        // horizontalMargin is assigned before super.onStart(), so the value is already in place
        // when the inherited start logic runs.
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        // Only the close icon reacts; clicks from any other view fall through and do nothing.
        if (v == closeView) {
            dismiss();
            return;
        }
    }
}
