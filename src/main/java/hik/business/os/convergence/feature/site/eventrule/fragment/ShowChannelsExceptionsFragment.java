/*
 * Lists channel exception entries in a refreshable recycler. initView wires a
 * ChannelExceptionsAdapter with the device category, sub-type and rule held in this fragment's
 * fields, fills it from dataList, and reports clicks through a DispatchCallback built on the
 * parent ChannelsExceptionsFragment. Those fields must be assigned before the view is created.
 */
package hik.business.os.convergence.feature.site.eventrule.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import app.callbacks3.DispatchCallback;
import app.eventrule.ExceptionClassificationHolder;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseFragment;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.eventrule.adapter.ChannelExceptionsAdapter;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel;
import hik.pm.business.hppfoundation.device.SiteDeviceSubType;

import java.util.List;
import java.util.Objects;

public class ShowChannelsExceptionsFragment extends BaseFragment {

    public RefreshRecyclerView channelsRecycler;
    public ChannelExceptionsAdapter adapter;
    public List dataList;
    public TextView noDataText;
    public SiteDeviceCategory deviceCategory;
    public EventRuleModel eventRule;
    public SiteDeviceSubType subType;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_show_channels_exceptions;
    }

    @Override
    public final void initView(View view) {
        channelsRecycler = view.findViewById(R.id.channelsRv);
        noDataText = view.findViewById(R.id.noDataTv);
        // Fails unless this fragment is nested in a ChannelsExceptionsFragment:
        // requireParentFragment throws when there is no parent, and the cast throws for any other
        // type.
        final ChannelsExceptionsFragment parentFragment = (ChannelsExceptionsFragment) requireParentFragment();
        Objects.requireNonNull(parentFragment);
        DispatchCallback dispatchCallback = new DispatchCallback(parentFragment, 29);
        channelsRecycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
        final Context context = getContext();
        adapter = new ChannelExceptionsAdapter(context);
        adapter.callback = dispatchCallback;

        adapter.deviceCategory = deviceCategory;
        adapter.deviceSubType = subType;
        adapter.eventRuleModel = eventRule;

        channelsRecycler.setAdapter(adapter);
        adapter.addAll(dataList);

        // A null or empty list shows the no-data label, and nothing here hides it again.
        boolean empty = dataList == null || dataList.isEmpty();
        if (empty) {
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onResume() {
        // Listeners registered on the shared classification holder are cleared before the base
        // resume runs.
        ExceptionClassificationHolder.getInstance().listeners.clear();
        super.onResume();
    }
}
