/*
 * Shows the event-type filter as an expandable list of groups and their children, seeded from the
 * filter view model held by ConvergenceManager, and writes the user's choice back to it. initView
 * builds the presenter, the adapter and the two buttons, then createLoadingDialog copies the
 * stored groups into filterModels and remembers the view model for later. The reset button marks
 * every group and child as selected. The OK button walks the adapter's groups and collects the
 * real type codes of the selected children; unless no group has anything selected, it stores the
 * result and calls the static callback that newInstance set.
 */
package hik.business.os.convergence.message.ui.filter;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.common.base.BaseMvpFragment;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.event.rule.model.ExceptionConverter;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.message.model.FilterViewModel;
import hik.business.os.convergence.message.ui.filter.contract.MessageFilterContract.EventFilterView;
import hik.business.os.convergence.message.ui.filter.contract.MessageFilterContract.FilterCallback;
import hik.business.os.convergence.message.ui.filter.presenter.MessageFilterPresenter;
import hik.business.os.convergence.message.ui.filter.model.EventFilterModel;
import hik.business.os.convergence.message.ui.filter.model.MessageEventFilterAdapter;
import hik.business.os.convergence.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件筛选fragment
 */

public class EventFilterFragment extends BaseMvpFragment<MessageFilterPresenter> implements EventFilterView {

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private ExpandableListView eventListView;
    private Button resetButton;
    private Button okButton;
    private MessageEventFilterAdapter adapter;
    /**
     * Backing list for the adapter: createLoadingDialog refills it and selectAll edits it in
     * place, and each then passes it to adapter.setData again.
     */
    private List<EventFilterModel> filterModels = new ArrayList<>();
    /**
     * Static, so every instance shares one callback; each newInstance call replaces it, and the
     * fragment that set it clears it when destroyed.
     */
    private static FilterCallback listener;
    /**
     * The field initializer reads the static listener when the instance is constructed, and
     * newInstance assigns that static just before calling the constructor, so this holds the
     * callback that belongs to this fragment.
     */
    private final FilterCallback ownListener = listener;
    private FilterViewModel filterViewModel;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Comparing against the captured value means a fragment created later keeps its callback
        // when this older one is destroyed.
        if (listener == ownListener) {
            listener = null;
        }
    }

    public static EventFilterFragment newInstance(FilterCallback listener) {
        EventFilterFragment.listener = listener;
        return new EventFilterFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_event_filter_layout;
    }

    @Override
    protected void initView(View view) {
        presenter = new MessageFilterPresenter();
        ((MessageFilterPresenter) presenter).attachView(this);
        eventListView = view.findViewById(R.id.event_filter_expandable_list_view);
        adapter = new MessageEventFilterAdapter(context, eventListView, filterModels);
        eventListView.setAdapter(adapter);
        resetButton = view.findViewById(R.id.filter_reset);
        okButton = view.findViewById(R.id.filter_ok);
        setButtonListeners();
        createLoadingDialog();
    }

    /**
     * No dialog is involved. The method reads the shared view model, which applyFilter later
     * writes to, so it must run before OK is pressed. It replaces filterModels only when the
     * stored group list is non-empty; with an empty list the adapter keeps the list it was built
     * with.
     */
    public void createLoadingDialog() {
        filterViewModel = ConvergenceManager.getInstance().getFilterViewModel();
        List<EventFilterModel> eventFilterModelList = filterViewModel.getEventFilterModelList();
        if (!eventFilterModelList.isEmpty()) {
            filterModels.clear();
            filterModels.addAll(eventFilterModelList);
            adapter.setData(filterModels);
        }
    }

    private void setButtonListeners() {
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAll();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter();
                FlurryReporter.logEvent(FlurryAnalysisEnum.OK_IN_EVENT_FILTER_CONTROL_FUNCTION);
            }
        });
    }

    @Override
    public void onError(ErrorInfo error) {
    }


    /**
     * Builds three results from the adapter's current groups. eventTypeList gets the real type
     * codes of each selected child, the title gets each selected child's name plus a comma, and
     * isAllEventSelect stays true only if every group has selected type 3. Example: for groups of
     * type 3, 2 and 1, codes and names come from the first two, isAllEventSelect is false and the
     * unselected count is 1, so the filter is saved as UN_ALL.
     */
    private void applyFilter() {
        List<Integer> eventTypeList = new ArrayList<>();
        int groupCount = adapter.getGroupCount();

        StringBuilder eventFilterTitleName = new StringBuilder();
        boolean isAllEventSelect = true;
        int unSelectEventTitleCount = 0;

        for (int i = 0; i < groupCount; i++) {
            EventFilterModel group = (EventFilterModel) adapter.getGroup(i);
            // selected type 1: nothing selected, 3: everything selected
            if (group.getSelectedType() != 1) {
                if (group.getExceptionEventType() == EventFilterModel.ExceptionEventType.DeviceExceptionEventType) {
                    int childrenCount = adapter.getChildrenCount(i);
                    for (int j = 0; j < childrenCount; j++) {
                        EventFilterModel.EventFilterChildModel child =
                                (EventFilterModel.EventFilterChildModel) adapter.getChild(i,
                                        j);
                        if (child.isSelected()) {
                            // One child can map to several real codes. A null or empty result adds
                            // no codes, but the child's name is still added to the title.
                            List<Integer> realTypes = ExceptionConverter.getRealTypes(child.getTypeValue());
                            if (realTypes != null && !realTypes.isEmpty()) {
                                eventTypeList.addAll(realTypes);
                            }
                            // The trailing comma is kept, so selected children named A and B give
                            // the title "A,B,".
                            eventFilterTitleName.append(child.getEventName()).append(",");
                        }
                    }
                } else {
                    int childrenCount = adapter.getChildrenCount(i);
                    for (int j = 0; j < childrenCount; j++) {
                        EventFilterModel.EventFilterChildModel child =
                                (EventFilterModel.EventFilterChildModel) adapter.getChild(i,
                                        j);
                        if (child.isSelected()) {
                            List<Integer> realTypes = ExceptionConverter.getRealTypes(child.getTypeValue());
                            if (realTypes != null && !realTypes.isEmpty()) {
                                eventTypeList.addAll(realTypes);
                            }
                            eventFilterTitleName.append(child.getEventName()).append(",");
                        }
                    }
                }
            }
            //判断是否都选中了
            isAllEventSelect = isAllEventSelect && group.getSelectedType()
                    == 3;
            if (group.getSelectedType() == 1) {
                unSelectEventTitleCount++;
            }
        }

        // These fields are written only when the check below does not show the toast.

        if (unSelectEventTitleCount == groupCount) {
            // Reached when every group has selected type 1, and also when there are no groups,
            // since 0 equals 0. Nothing in the view model changes and no callback is made.
            ToastUtils.showToast(context, context.getString(R.string.kOSCVGPleaseSelectAtLeastOneException));
        } else {
            filterViewModel.setEventTypeList(eventTypeList);
            filterViewModel.setEventType(isAllEventSelect ? FilterViewModel.FILTER_EVENT_TYPE.ALL_EVENT :
                    FilterViewModel.FILTER_EVENT_TYPE.UN_ALL);
            filterViewModel.setEventFilterTitleName(eventFilterTitleName.toString());
            // The whole group list with its selection states is stored, so the next
            // createLoadingDialog seeds the list with these same states.
            filterViewModel.setEventFilterModelList(adapter.getData());
            ConvergenceManager.getInstance().setFilterViewModel(filterViewModel);
            // The static listener may already have been cleared by onDestroy, so the call is
            // skipped when it is null.
            if (listener != null) {
                listener.onEventFilterCompleted();
            }
        }
    }

    /**
     * 全选
     */
    private void selectAll() {
        // Each group gets selected type 3 and its select flag, and each of its children is marked
        // selected. The shared list is changed in place and then handed back to the adapter.
        for (int i = 0; i < filterModels.size(); i++) {
            EventFilterModel eventFilterModel = filterModels.get(i);
            eventFilterModel.setSelectedType(3);
            eventFilterModel.setSelect(true);
            List<EventFilterModel.EventFilterChildModel> eventFilterChildModelList =
                    eventFilterModel.getEventFilterChildModelList();
            for (EventFilterModel.EventFilterChildModel childModel :
                    eventFilterChildModelList) {
                childModel.setSelected(true);
            }
        }
        adapter.notifyDataSetInvalidated();
        adapter.setData(filterModels);
    }

}
