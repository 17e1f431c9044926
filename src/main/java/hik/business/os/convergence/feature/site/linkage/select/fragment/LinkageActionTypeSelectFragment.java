/*
 * Turns the fragment's action types into a flat two-level list for selection, then shows either
 * that list or an empty-state label. initView wires the recycler and adapter, fills the adapter
 * from buildActionItems, then calls updateView. buildActionItems filters each action type through
 * isCategoryMatch. The fields site, actionTypes and dispatchHandler are read during initView, so
 * they must be set before the view is created. A null site yields an empty list and so the no-data
 * label.
 */
package hik.business.os.convergence.feature.site.linkage.select.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import app.device.dispatch.DispatchHandler;
import app.log.Logger2;
import ezpm.util6.DeviceTypeUtils;
import ezpm.util6.GsonUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseFragment;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.linkage.manager.model.DeviceActionType;
import hik.business.os.convergence.feature.site.linkage.select.adpater.LinkageActionNameAdapter;
import hik.business.os.convergence.feature.site.linkage.select.model.ActionTypeSelectModel;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.bean.LinkageActionListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class LinkageActionTypeSelectFragment extends BaseFragment {

	public DispatchHandler dispatchHandler;

	public View view;

	public TextView noDataView;

	public RefreshRecyclerView recyclerView;

	public LinkageActionNameAdapter nameAdapter;

	/**
	 * Raw action types. Each id is parsed as an integer channel type, and each action list
	 * supplies the child rows.
	 */
	public List<LinkageActionListBean.ActionType> actionTypes;

	public SiteModel site;

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_linkage_action_select;
	}

	// Checks whether any device category that supports the given action type id is present.
	public static boolean isCategoryMatch(HashSet<SiteDeviceCategory> categorys,
									 int channelType) {
		List<String> poeSwitchModels = DeviceTypeUtils.POE_SWITCH_MODELS;
		ArrayList<SiteDeviceCategory> categoryTypes =  new ArrayList<>();
		// Type 1 maps to seven camera and recorder categories, types 2, 3 and 6 to the alarm host,
		// 4 to access control and 5 to intercom. Any other type leaves the list empty, so the
		// method returns false.
		switch (channelType) {
			case 1:
				categoryTypes.add(SiteDeviceCategory.IPC);
				categoryTypes.add(SiteDeviceCategory.ThermalCamera);
				categoryTypes.add(SiteDeviceCategory.NVR);
				categoryTypes.add(SiteDeviceCategory.IPC_NVR);
				categoryTypes.add(SiteDeviceCategory.DOOR_BELL);
				categoryTypes.add(SiteDeviceCategory.StorageBox);
				categoryTypes.add(SiteDeviceCategory.BALLMACHINE);

				break;
			case 2:
			case 3:
			case 6:
				categoryTypes.add(SiteDeviceCategory.ALARMHOST);
				break;
			case 4:
				categoryTypes.add(SiteDeviceCategory.ACCESSCONTROL);
				break;
			case 5:
				categoryTypes.add(SiteDeviceCategory.INTERCOM);
				break;
			default:
				break;
		}

		boolean find = false;
		for (SiteDeviceCategory category : categoryTypes) {
			if (categorys.contains(category)) {
				find = true;
				break;
			}
		}
		return find;
	}

	public final ArrayList<ActionTypeSelectModel> buildActionItems() {
		ArrayList<ActionTypeSelectModel> list = new ArrayList<>();
		if (site == null) {
			return list;
		}

		// The set holds every SiteDeviceCategory value, so each type from 1 to 6 matches and only
		// other types are dropped.
		HashSet<SiteDeviceCategory> categorys = new HashSet<>();
		Collections.addAll(categorys, SiteDeviceCategory.values());

		ArrayList<ActionTypeSelectModel> data = new ArrayList<>();
		if (this.actionTypes != null ) {
			for (LinkageActionListBean.ActionType actionType : actionTypes) {
				try {
					// A non-numeric id throws NumberFormatException, which the catch below logs
					// before moving on to the next action type.
					int channelType = Integer.parseInt(actionType.getId());
					if (isCategoryMatch(categorys, channelType)) {
						List<Integer> datas = actionType.getActionList();
						if (datas == null || datas.size() <= 0) {
							continue;
						}
						// Header row with viewType 0 and action type 0, titled by the channel type
						// name; its children follow it directly. For id "4" with actions [a, b],
						// the list gains three rows: the header, then a and b.
						ActionTypeSelectModel gModel = new ActionTypeSelectModel();
						gModel.setActionType(0);
						gModel.setName(DeviceTypeUtils.getChannelTypeName(Integer.parseInt(actionType.getId())));
						gModel.setViewType(0);
						data.add(gModel);
						ActionTypeSelectModel model;
						for (int childType: datas) {
							model = new ActionTypeSelectModel();
							model.setActionType(childType);
							model.setViewType(1);
							model.setName(DeviceActionType.getDescByAction(childType));
							data.add(model);
						}
					}
				} catch (Exception e) {
					Logger2.error("LinkageActionTypeSelectFragment", GsonUtils.GSON.toJson(e));
				}
			}
		}

		return data;
	}


	@Override
	public final void initView(View view) {
		this.view = view;
		recyclerView = view.findViewById(R.id.actionRv);
		noDataView = view.findViewById(R.id.noDataTv);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

		nameAdapter = new LinkageActionNameAdapter(this.view.getContext());
		// The listener is the dispatchHandler assigned to this fragment before initView runs.
		nameAdapter.dispatchHandler = dispatchHandler;
		nameAdapter.addAll(buildActionItems());
		recyclerView.setAdapter(nameAdapter);
		updateView();
	}


	public final void updateView() {
		// Needs initView to have run first, since nameAdapter and both views are created there.
		nameAdapter.notifyDataSetChanged();
		if (nameAdapter.getData().isEmpty()) {
			recyclerView.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
		} else {
			recyclerView.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
		}
	}
}
