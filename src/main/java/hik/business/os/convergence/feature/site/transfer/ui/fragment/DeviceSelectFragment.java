/*
 * Shows a three-row single-choice list (all, own, and other-shared devices) inside a dropdown
 * panel and reports the chosen row's text to the static FilterPopupHelper held in sharedDropdown.
 * initView builds the models, hands them to the adapter and wires the row and overlay taps. A row
 * tap reselects exactly one model and forwards its value, while a tap on the transparent overlay
 * collapses the dropdown. Because sharedDropdown is static, every instance talks to whichever
 * helper was assigned last, and when it is null, taps only change the list.
 */
package hik.business.os.convergence.feature.site.transfer.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.transfer.listener.DeviceListListeners;
import ezpm.devicelist.FilterPopupHelper;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseFragment;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.BaseMassageFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageSiteFilterListAdapter;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.SiteFilterModel;

import java.util.ArrayList;

public class DeviceSelectFragment extends BaseFragment implements View.OnClickListener {

    public DeviceListListeners filterPanel;

    /**
     * Static and assigned outside this class; both click paths check it for null before using it.
     */
    public static FilterPopupHelper sharedDropdown;

    public RecyclerView siteListView;

    public View transparentView;

    public MessageSiteFilterListAdapter siteAdapter;

    /**
     * Backing models for the rows, rebuilt on each initView; the row click handler keeps the
     * selection state on these.
     */
    public final ArrayList<BaseMassageFilterModel> alarmFilterSiteModels = new ArrayList<>();


    @Override
    public final int getLayoutId() {
        return R.layout.fragment_device_select_layout;
    }

    @Override
    public final void initView(View rootView) {
        siteListView = rootView.findViewById(R.id.site_list_recycler_view);
        transparentView = rootView.findViewById(R.id.transparent_view);
        transparentView.setOnClickListener(this);
        siteListView.setLayoutManager(new LinearLayoutManager(hostContext));
        siteAdapter = new MessageSiteFilterListAdapter(hostContext);
        siteAdapter.setOnItemClickListener(position -> {
            // The listener hands over the tapped row's position; the row's model is read from it.
            BaseMassageFilterModel item = siteAdapter.get(position);
            // Clearing every flag first keeps the list single-choice; then the first model whose
            // value equals the tapped row's value is selected, compared by text rather than by
            // reference. Tapping the second row, for example, leaves only that model selected.
            for (BaseMassageFilterModel mode: alarmFilterSiteModels) {
                mode.setSelect(false);
            }
            for (BaseMassageFilterModel mode: alarmFilterSiteModels) {
                if (item.getValue().equals(mode.getValue())) {
                    mode.setSelect(true);
                    break;
                }
            }
            siteAdapter.notifyDataSetChanged();

            if (sharedDropdown != null) {
                sharedDropdown.dealWithShareCheck(item.getValue());
            }

        });
        siteListView.setLayoutManager(new LinearLayoutManager(hostContext));
        siteListView.setAdapter(siteAdapter);
        ArrayList<String> siteTypeList = new ArrayList<>();
        siteTypeList.add(getString(R.string.kOSCVGAll));
        siteTypeList.add(getString(R.string.kOSCVGMyDevice));
        siteTypeList.add(getString(R.string.kOSCVGOtherShareDevice));
        // Clearing before refilling keeps the list at three models if initView runs again.
        DeviceSelectFragment.this.alarmFilterSiteModels.clear();
        for (String startTime : siteTypeList) {
            BaseMassageFilterModel model = new SiteFilterModel();
            // A model starts selected only when its text equals R.string.kOSCVGAll.
            model.setSelect(getString(R.string.kOSCVGAll).equals(startTime));
            model.setValue(startTime);
            DeviceSelectFragment.this.alarmFilterSiteModels.add(model);
        }

        siteAdapter.addAll(alarmFilterSiteModels);
        siteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if(view == transparentView){
            // Collapse the dropdown when tapping outside the list
            if (sharedDropdown != null) {
                sharedDropdown.contentView.setVisibility(View.GONE);
                sharedDropdown.filterIcon.setBackgroundResource(R.drawable.ic_common_angle_down_sm);
                sharedDropdown.isShowing = false;
            }
        }
    }

}
