/*
 * Fills a RecyclerView with an adapter over the sorted time-zone constants and closes on a tap of
 * the close icon. bindView does all setup in one pass: it finds the views, posts a
 * DispatchRunnable, clears the title, builds and sorts the list, then attaches and fills the
 * adapter.
 */
package hik.business.os.convergence.feature.site.transfer.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ezpm.ui.DispatchRunnable;
import ezpm.util6.CameraSortComparator;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.bottomdialog.BottomDialog;
import hik.business.os.convergence.feature.site.create.constant.TIME_ZONE_INDEX;
import hik.business.os.convergence.feature.site.transfer.ui.adapter.SiteCommonUIAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;

/**
 * Bottom dialog listing every TIME_ZONE_INDEX constant in the order set by CameraSortComparator(0).
 */
public class SiteCommonUIFragment extends BottomDialog implements View.OnClickListener {
    public View rootView;
    public TextView titleView;
    public ImageView closeView;
    public RecyclerView siteRecyclerView;
    public SiteCommonUIAdapter adapter;

    @Override
    public final void bindView(View view) {
        rootView = view;
        siteRecyclerView = view.findViewById(R.id.rv_site_common);
        closeView = view.findViewById(R.id.closeIv);
        titleView = view.findViewById(R.id.titleTv);

        rootView.post(new DispatchRunnable(this, 21));
        titleView.setText(null);

        EnumSet<TIME_ZONE_INDEX> objects = EnumSet.allOf(TIME_ZONE_INDEX.class);
        // EnumSet iterates in declaration order and Collections.sort is stable, so constants the
        // comparator ranks equal keep that order.
        ArrayList<TIME_ZONE_INDEX> list = new ArrayList<>(objects);
        Collections.sort(list, new CameraSortComparator(0));

        siteRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SiteCommonUIAdapter(getContext());
        adapter.typeName = null;
        siteRecyclerView.setAdapter(adapter);
        adapter.addAll(list);
        adapter.notifyDataSetChanged();

        closeView.setOnClickListener(this);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_site_common_ui;
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
    }

}
