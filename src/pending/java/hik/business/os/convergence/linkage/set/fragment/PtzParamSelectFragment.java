/*
 * Shows a bottom-sheet list of PTZ parameters for one device action type, with the current value
 * preselected and scrolled into view. The constructor turns the PtzParam list into
 * PtzParamSelectItems, marks those whose id equals selectedId and records the index. initViews
 * then binds the views, hands the items and the callback to a PtzDataAdapter, and switches between
 * the list and the empty message. Responding to a choice is left to the callback given to the
 * adapter.
 */
package hik.business.os.convergence.linkage.set.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.PtzParam;
import hik.business.os.convergence.linkage.manager.model.DeviceActionType;
import hik.business.os.convergence.linkage.set.adapter.PtzDataAdapter;
import hik.business.os.convergence.linkage.set.model.PtzParamSelectItem;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.widget.bottomdialog.BottomDialog;

import java.util.ArrayList;
import java.util.List;

public class PtzParamSelectFragment extends BottomDialog implements android.content.DialogInterface, View.OnClickListener {
    private int paramType;
    private PtzDataAdapter adapter;
    private List<PtzParamSelectItem> items = new ArrayList<>();
    /**
     * Stays -1 when no parameter id matches selectedId; only fillItems changes it.
     */
    private int selectedIndex = -1;
    private View rootView;
    private TextView titleView;
    private ImageView closeView;
    private ImageView backView;
    private RefreshRecyclerView paramListView;
    private TextView noDataView;
    private PtzDataAdapter.PtzParamSelectListener callback;

    /**
     * Items are built right away, before any view exists, so they are ready when initViews creates
     * the adapter.
     */
    public PtzParamSelectFragment(@NonNull List<PtzParam> ptzParamList, int paramType, String selectedId, PtzDataAdapter.PtzParamSelectListener callback) {
        this.paramType = paramType;
        this.callback = callback;
        fillItems(ptzParamList, selectedId);
    }

    /**
     * Used by the framework when the dialog is recreated from saved state.
     */
    public PtzParamSelectFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A first creation has null state, so a newly opened dialog is never closed here; only a
        // recreated instance built without a callback is.
        if (savedInstanceState != null && callback == null) {
            // The constructor arguments are not kept across recreation, so the dialog closes.
            dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_linkage_action_ptz_param_select;
    }

    /**
     * The order matters: setupAdapter needs the list view bound first, and refreshView needs the
     * adapter.
     */
    @Override
    public void initViews(View view) {
        bindViews(view);
        setupAdapter();
        refreshView();
    }

    private void bindViews(View view) {
        rootView = view;

        paramListView = view.findViewById(R.id.paramRv);
        noDataView = view.findViewById(R.id.noDataTv);
        initTitleBar();

        paramListView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));

        // Layout params exist only after the view is attached, hence the post; the cast requires a
        // FrameLayout parent and sets a 139 dp top margin.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                params.setMargins(0, DensityUtils.dpToPx(rootView.getContext(), 139.0F), 0, 0);
                rootView.setLayoutParams(params);
            }
        });
    }

    private void initTitleBar() {
        titleView = rootView.findViewById(R.id.titleTv);
        closeView = rootView.findViewById(R.id.closeIv);
        backView = rootView.findViewById(R.id.backIv);

        closeView.setOnClickListener(this);
        backView.setVisibility(View.INVISIBLE);
        // The title text comes from the action type given to the constructor.
        titleView.setText(DeviceActionType.getDescByType(paramType));
    }

    private void setupAdapter() {
        adapter = new PtzDataAdapter(rootView.getContext(), callback);

        adapter.addAll(items);
        paramListView.setAdapter(adapter);
    }

    private void refreshView() {
        // The adapter's item count, not the items field, decides between the list and the
        // placeholder.
        if (adapter.getItemCount() > 0) {
            adapter.notifyDataSetChanged();
            noDataView.setVisibility(View.GONE);
            paramListView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            paramListView.setVisibility(View.GONE);
        }

        if (selectedIndex >= 0) {
            // Posted so the scroll runs after the list has been laid out; offset 0 puts the
            // selected row at the top, so an index of 5 makes row 5 the first one shown.
            paramListView.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayoutManager manager = (LinearLayoutManager) paramListView.getRecyclerView().getLayoutManager();
                    if (manager != null) {
                        manager.scrollToPositionWithOffset(selectedIndex, 0);
                    }
                }
            });
        }
    }

    /**
     * Null params leave the list empty, and a parameter with a null id is never selected. If
     * several ids match, all of them are marked and selectedIndex keeps the position of the last
     * match.
     */
    private void fillItems(List<PtzParam> params, String selectedId) {
        this.items.clear();

        if (params != null) {
            for (PtzParam par : params) {
                PtzParamSelectItem item = new PtzParamSelectItem();
                item.setParam(par);
                item.setSelected(par.getId() != null && par.getId().equals(selectedId));
                if (item.isSelected()) {
                    // indexOf returns the first element equal to par. Example: ids a, b and c with
                    // selectedId "b" give index 1.
                    selectedIndex = params.indexOf(par);
                }
                this.items.add(item);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            dismiss();
        }
    }

    /**
     * Cancelling closes the dialog the same way as dismiss.
     */
    @Override
    public void cancel() {
        dismiss();
    }
}
