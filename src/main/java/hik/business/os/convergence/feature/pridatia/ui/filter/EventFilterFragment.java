/*
 * Shows two expandable checklists of event filter models, one for device events and one for
 * channel events, each with a header row holding a three-state select-all icon and an expand
 * toggle. initView finds the views, builds one adapter per list over the fragment's own
 * deviceEventList and channelEventList, wires click listeners that each receive this fragment, and
 * then calls loadFilterData. loadFilterData copies the cached FilterViewModel lists from
 * RepositoryManager into those owned lists and sets each header icon through updateSelectAllIcon,
 * which reduces the models' selected types to one of three icon states drawn by updateSelectIcon.
 * The public fields are the state those listener classes read and change.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ezpm.sitefilter.SiteFilterPresenter;
import ezpm.callback8.RoamCallback;

import pridatia.filter.EventFilterChildClickListener;
import pridatia.filter.EventFilterChannelChildClickListener;
import pridatia.filter.EventFilterDeviceSelectClickListener;
import pridatia.filter.EventFilterChannelSelectClickListener;
import pridatia.filter.EventFilterDeviceExpandClickListener;
import pridatia.filter.EventFilterChannelExpandClickListener;
import pridatia.filter.EventFilterSelectAllClickListener;
import pridatia.filter.EventFilterConfirmClickListener;
import pridatia.filter.FilterBarController;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseMvpFragment;
import hik.business.os.convergence.feature.pridatia.model.FilterViewModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.EventFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageEventFilterAdapter;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

public class EventFilterFragment extends BaseMvpFragment<SiteFilterPresenter> implements RoamCallback {

    public static FilterBarController hostFragment;
    /**
     * Captures whatever host is in the static field when this instance is constructed, so the host
     * must be assigned before the fragment is created for onDestroy to recognise and clear it; if
     * a newer fragment has since replaced the static host, that newer value is left in place.
     */
    private final FilterBarController ownHost = hostFragment;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released by the fragment it was set for, so it does not keep the closed screen alive.
        if (hostFragment == ownHost) {
            hostFragment = null;
        }
    }
    public RelativeLayout deviceLayout;
    public RelativeLayout channelLayout;
    public ImageView deviceSelectedIcon;
    public ImageView deviceExpandableIcon;
    public ImageView channelSelectedIcon;
    public ImageView channelExpandableIcon;
    public Button resetButton;
    public Button okButton;
    public ExpandableListView deviceListView;
    public ExpandableListView channelListView;
    public FilterViewModel filterViewModel;
    public MessageEventFilterAdapter deviceAdapter;
    public MessageEventFilterAdapter channelAdapter;
    public final ArrayList<EventFilterModel> deviceEventList = new ArrayList<>();
    public final ArrayList<EventFilterModel> channelEventList = new ArrayList<>();

    /**
     * Stores the state in the view's tag as well as its drawable so other code can read it back: 3
     * gives tag 3 with multi_select_s, 1 gives tag 1 with ic_common_multi_select_n, and every
     * other value, such as 0 or 2, falls through to tag 2 with the half-select drawable.
     */
    public static void updateSelectIcon(ImageView imageView, int status) {
        if (status == 3) {
            imageView.setTag(3);
            imageView.setImageResource(R.drawable.multi_select_s);
        } else if (status == 1) {
            imageView.setTag(1);
            imageView.setImageResource(R.drawable.ic_common_multi_select_n);
        } else {
            imageView.setTag(2);
            imageView.setImageResource(R.drawable.common_half_selects);
        }
    }

    /**
     * Derives the header state from the whole list: status 3 only when every model has selected
     * type 3, status 1 only when every model has type 1, otherwise the mixed status 2. For types
     * 3, 3, 1 the counts are 2 and 1, neither equals the size 3, so the mixed icon is shown; a
     * model of any other type counts toward neither. An empty list passes the first test, since 0
     * equals size 0, and gets status 3.
     */
    public static void updateSelectAllIcon(ImageView imageView, List<EventFilterModel> list) {
        int unselectCount = 0;
        int selectCount = 0;

        for (EventFilterModel model : list) {
            if (model.getSelectedType() == 1) {
                ++unselectCount;
            } else if (model.getSelectedType() == 3) {
                ++selectCount;
            }
        }

        if (selectCount == list.size()) {
            updateSelectIcon(imageView, 3);
        } else if (unselectCount == list.size()) {
            updateSelectIcon(imageView, 1);
        } else {
            updateSelectIcon(imageView, 2);
        }

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_event_filter_layout;
    }

    @Override
    public void onError(ErrorInfo error) {
    }

    @Override
    public void initView(View rootView) {
        presenter = new SiteFilterPresenter();
        presenter.attachView(this);
        deviceSelectedIcon = rootView.findViewById(R.id.device_exception_selected_iv);
        deviceExpandableIcon = rootView.findViewById(R.id.device_exception_expandable_iv);
        channelSelectedIcon = rootView.findViewById(R.id.channel_exception_selected_iv);
        channelExpandableIcon = rootView.findViewById(R.id.channel_exception_expandable_iv);
        // Both header icons start with tag 1 so they carry a state before any data arrives;
        // loadFilterData replaces it only for a section whose cached list is non-empty.
        deviceSelectedIcon.setTag(1);
        channelSelectedIcon.setTag(1);

        deviceLayout = rootView.findViewById(R.id.device_exception_layout);
        channelLayout = rootView.findViewById(R.id.channel_exception_layout);
        deviceListView = rootView.findViewById(R.id.event_filter_expandable_list_view);
        channelListView = rootView.findViewById(R.id.event_filter_expandable_list_view1);
        resetButton = rootView.findViewById(R.id.filter_reset);
        okButton = rootView.findViewById(R.id.filter_ok);
        // Each adapter is built over the fragment's own final list, which loadFilterData later
        // clears and refills in place rather than replacing.
        deviceAdapter = new MessageEventFilterAdapter(hostContext, deviceListView, deviceEventList);
        deviceListView.setAdapter(deviceAdapter);
        channelAdapter = new MessageEventFilterAdapter(hostContext, channelListView, channelEventList);
        channelListView.setAdapter(channelAdapter);

        // Both child lists start hidden; loadFilterData changes only the visibility of the header
        // layouts, never of these lists.
        deviceListView.setVisibility(View.GONE);
        channelListView.setVisibility(View.GONE);

        deviceAdapter.setOnChildClickListener(new EventFilterChildClickListener(this));
        channelAdapter.setOnChildClickListener(new EventFilterChannelChildClickListener(this));
        deviceSelectedIcon.setOnClickListener(new EventFilterDeviceSelectClickListener(this));

        channelSelectedIcon.setOnClickListener(new EventFilterChannelSelectClickListener(this));
        deviceLayout.setOnClickListener(new EventFilterDeviceExpandClickListener(this));
        channelLayout.setOnClickListener(new EventFilterChannelExpandClickListener(this));

        resetButton.setOnClickListener(new EventFilterSelectAllClickListener(this));
        okButton.setOnClickListener(new EventFilterConfirmClickListener(this));

        loadFilterData();
    }

    public void loadFilterData() {
        // The cached view model may be null, in which case nothing below runs, the header layouts
        // keep their current visibility and the lists keep whatever they held.
        filterViewModel = RepositoryManager.getInstance().getCacheFilterViewModelInfo();
        if (filterViewModel != null) {
            List<EventFilterModel> deviceFilter = filterViewModel.getDeviceEventList();
            List<EventFilterModel> channelFilter = filterViewModel.getChannelEventList();

            // The section is hidden first and shown again only when at least one model has a
            // non-empty child list, so a list whose models all lack children stays hidden even
            // though its data is still copied below. Each model's child list must be non-null for
            // this check.
            deviceLayout.setVisibility(View.GONE);
            if (deviceFilter != null && !deviceFilter.isEmpty()) {
                for (EventFilterModel model : deviceFilter) {
                    if (!model.getEventFilterChildModelList().isEmpty()) {
                        deviceLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                }

                // Copied into the owned list the adapter was built on; a null or empty cached list
                // skips this block and leaves both the old contents and the old icon state
                // untouched.
                deviceEventList.clear();
                deviceEventList.addAll(deviceFilter);
                deviceAdapter.setData(deviceEventList);
                updateSelectAllIcon(deviceSelectedIcon, deviceFilter);
            }

            channelLayout.setVisibility(View.GONE);
            if (channelFilter != null && !channelFilter.isEmpty()) {
                for (EventFilterModel model : channelFilter) {
                    if (!model.getEventFilterChildModelList().isEmpty()) {
                        channelLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                }

                channelEventList.clear();
                channelEventList.addAll(channelFilter);
                channelAdapter.setData(channelEventList);
                updateSelectAllIcon(channelSelectedIcon, channelFilter);
            }
        }
    }
}
