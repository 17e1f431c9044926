/*
 * Bottom dialog that lists the sites handed to show and passes a row tap to the caller's listener.
 * Callers use show(fragmentManager, sites, listener), which stores both values before showing.
 * Later setupView binds the views and fills the list from them. A null or empty list shows the
 * no-data text instead. The close icon dismisses the dialog, tapping outside does not cancel it,
 * and the root view is pushed down 139dp after layout.
 */
package hik.business.os.convergence.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.home.adapter.SimpleSiteAdapter;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.widget.bottomdialog.BottomDialog;

import java.util.List;

public class AllSitesFragment extends BottomDialog {

    private List<SiteModel> sites;

    private View rootView;

    private SimpleSiteAdapter adapter;

    private RefreshRecyclerView siteList;

    private AdapterView.OnItemClickListener itemClickListener;

    private TextView emptyView;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_all_site_list;
    }

    @Override
    public void setupView(View v) {
        // bindViews must run first, because refreshSites reads rootView, emptyView and siteList.
        bindViews(v);
        refreshSites();
    }

    /**
     * This overload must be used so that sites and the listener are set before setupView runs.
     * Otherwise the list stays empty.
     */
    public void show(FragmentManager fragmentManager, List<SiteModel> sites, AdapterView.OnItemClickListener itemClickListener) {
        this.sites = sites;
        this.itemClickListener = itemClickListener;
        setCancelOutside(false);
        show(fragmentManager);
    }

    private void refreshSites() {
        // With no sites, only the empty text is shown and siteList gets no adapter.
        if (sites == null || sites.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            // A new adapter is built on every refresh, and the listener is attached before any
            // rows exist.
            adapter = new SimpleSiteAdapter(rootView.getContext());
            adapter.setItemClickListener(itemClickListener);
            adapter.clear();
            adapter.addAll(sites);
            adapter.notifyDataSetChanged();
            siteList.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
            siteList.setAdapter(adapter);
        }
    }

    private void bindViews(View rootView) {
        this.rootView = rootView;
        if (this.rootView == null) {
            return;
        }
        initTitleBar();
        siteList = (RefreshRecyclerView) rootView.findViewById(R.id.siteRv);
        emptyView = (TextView) rootView.findViewById(R.id.noDataTv);
        // Posted so that it runs once the root is attached and has layout params from its parent.
        // The cast requires that parent's params to be FrameLayout.LayoutParams.
        this.rootView.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) AllSitesFragment.this.rootView.getLayoutParams();
                // Sets only a top margin of 139dp, converted to pixels for this screen, and leaves
                // the other sides at 0.
                params.setMargins(0, DensityUtils.dp2px(AllSitesFragment.this.rootView.getContext(), 139.0F), 0, 0);
                AllSitesFragment.this.rootView.setLayoutParams(params);
            }
        });
    }

    private void initTitleBar() {
        TextView titleTv = (TextView) rootView.findViewById(R.id.titleTv);
        ImageView rightIv = (ImageView) rootView.findViewById(R.id.closeIv);
        // The title and close icon live inside the dialog's own layout, so they are found from
        // rootView.
        titleTv.setText(R.string.kOSCVGSelectSite);
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
