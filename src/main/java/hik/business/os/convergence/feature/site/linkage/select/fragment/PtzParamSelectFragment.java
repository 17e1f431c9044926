/*
 * Bottom dialog listing PTZ parameters for one action type and marking the one whose id matches
 * the current selection. The constructor wraps each parameter in a select item and records the
 * selected position. bindView then fills the adapter, switches between the list and a no-data
 * label, and scrolls to the selected row. The caller's callback is handed to the adapter as its
 * listener.
 */
package hik.business.os.convergence.feature.site.linkage.select.fragment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import app.popup.SwitchRunnable;
import ezpm.eventrule.device.PtzParamCallback;
import ezpm.linkage.PtzParamScrollRunnable;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.bottomdialog.BottomDialog;
import hik.business.os.convergence.feature.site.linkage.manager.model.DeviceActionType;
import hik.business.os.convergence.feature.site.linkage.select.adpater.PtzDataAdapter;
import hik.business.os.convergence.feature.site.linkage.select.model.PtzParamSelectItem;
import hik.business.os.convergence.model.bean.PtzParam;

import java.util.ArrayList;
import java.util.List;

public class PtzParamSelectFragment extends BottomDialog implements View.OnClickListener, DialogInterface {

	public final int actionType;

	public final PtzParamCallback callback;

	public final ArrayList<PtzParamSelectItem> items = new ArrayList<>();

	/**
	 * Stays -1 when nothing matches, which skips the scroll in bindView.
	 */
	public int selectedIndex = -1;

	public PtzDataAdapter ptzAdapter;

	public RefreshRecyclerView paramRecycler;

	public TextView noDataView;

	public View rootView;

	public ImageView closeView;

	public ImageView backView;

	public TextView titleView;

	public PtzParamSelectFragment(List<PtzParam> data, int actionType, String currentId, PtzParamCallback callback) {
		this.actionType = actionType;
		this.callback = callback;
		items.clear();
		PtzParamSelectItem item;
		// Null data leaves items empty, so bindView shows the no-data label.
		if (data == null) {
			return;
		}
		for (PtzParam param: data) {
			item = new PtzParamSelectItem();
			item.setParam(param);
			// A param with a null id is never selected, and a null currentId selects nothing.
			item.setSelected(param.getId() != null && param.getId().equals(currentId));
			if (item.isSelected()) {
				// indexOf finds the param's position in data, which lines up with items because
				// each param is appended in order. If several params match, the last one sets the
				// index.
				selectedIndex = data.indexOf(param);
			}
			items.add(item);
		}
	}

	@Override
	public final int getLayoutRes() {
		return R.layout.fragment_linkage_action_ptz_param_select;
	}

	@Override
	public final void bindView(View rootView) {
		this.rootView = rootView;
		paramRecycler = rootView.findViewById(R.id.paramRv);
		noDataView = rootView.findViewById(R.id.noDataTv);
		titleView = this.rootView.findViewById(R.id.titleTv);
		closeView = this.rootView.findViewById(R.id.closeIv);
		backView = this.rootView.findViewById(R.id.backIv);
		closeView.setOnClickListener(this);
		backView.setVisibility(View.INVISIBLE);
		titleView.setText(DeviceActionType.getDescByAction(actionType));
		paramRecycler.setLayoutManager(new LinearLayoutManager(this.rootView.getContext()));
		rootView.post(new SwitchRunnable(this,3));
		ptzAdapter = new PtzDataAdapter(this.rootView.getContext());
		// The adapter receives the caller's callback directly; this dialog does not handle a
		// chosen parameter itself.
		ptzAdapter.ptzListener = callback;
		ptzAdapter.addAll(items);
		paramRecycler.setAdapter(ptzAdapter);
		if (ptzAdapter.getItemCount() > 0) {
			ptzAdapter.notifyDataSetChanged();
			noDataView.setVisibility(View.GONE);
			paramRecycler.setVisibility(View.VISIBLE);
		} else {
			noDataView.setVisibility(View.VISIBLE);
			paramRecycler.setVisibility(View.GONE);
		}
		if (selectedIndex >= 0 ) {
			// Posted so the scroll runs after the current pass, once the adapter is attached and
			// its rows exist.
			paramRecycler.post(new PtzParamScrollRunnable(this));
		}
	}

	// DialogInterface.cancel: as in SetTimePopFragment beside it, nothing to do (its effect is in no file).
	@Override
	public final void cancel() {
	}

	@Override
	public void onClick(View v) {
		if (v == closeView) {
			dismiss();
		}
	}

}
