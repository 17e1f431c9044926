/*
 * Presents a bottom-sheet list of linkage triggers (devices when the type is 0, events when it is
 * 1) and hands the chosen one back. The constructor stores every argument in static fields,
 * initViews binds the views and sets the title, and onStart builds the adapter and asks the host
 * activity's rule data, obtained through adjustTitlePadding on LinkageRuleStepSetActivity, to load
 * triggers. Items then arrive through showItems, setSearchResults or updateItems, and showItems
 * preselects the earlier choice or the first selectable item after 100 ms. Picking an item is
 * forwarded to selectTrigger on the rule data, while selecting one notifies the listener and
 * closes the dialog.
 */
package hik.business.os.convergence.linkage.set.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.linkage.select.ui.SelectItem;
import hik.business.os.convergence.linkage.select.ui.SelectItemAdapter;
import hik.business.os.convergence.linkage.set.LinkageRuleStepSetActivity;
import hik.business.os.convergence.linkage.set.control.LinkageRuleStepData;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.widget.bottomdialog.BottomDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Objects;

/**
 * @Description Linkage 触发条件选择。
 */

public class LinkageTriggerSelectFragment extends BottomDialog implements android.content.DialogInterface, View.OnClickListener {
    /**
     * These configuration fields are static, so every instance shares them and each constructor
     * call overwrites the values left by the previous one.
     */
    private static int triggerType;
    private static String presetKey;
    private static String ruleTag;

    private static SiteModel site;
    private static SiteDeviceModel siteDevice;

    /**
     * Passed unchanged to insertChildren in setSearchResults; it stays 0 unless the constructor
     * sets it.
     */
    private static int selectMode = 0;

    private static String sortField;

    private static String selectedId;

    private View rootView;
    private static OnItemSelectedListener2 listener;
    private TextView titleView;
    private TextView okView;
    private ImageView closeView;
    private ImageView backView;

    private SelectItemAdapter itemAdapter;

    private RefreshRecyclerView listView;
    private TextView noDataView;

    /**
     * Stays true until the first result arrives through setSearchResults or updateItems, and is
     * handed to the adapter so it can treat that first batch differently.
     */
    private boolean firstLoad = true;

    /**
     * Routes the DialogInterface cancel call to dismiss, so cancelling and dismissing close the
     * dialog the same way.
     */
    @Override
    public void cancel() {
        dismiss();
    }

    /**
     * Source-only marker with no members for the int trigger type; the code handles the values 0
     * and 1.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SelectType {
    }

    /**
     * Package-private and writes only static fields, so nothing is put into fragment arguments.
     */
    LinkageTriggerSelectFragment(@SelectType int type, SiteModel site, SiteDeviceModel device, String ruleTag, String presetKey, int selectMode, String sortField, String selectedId, OnItemSelectedListener2 l) {
        LinkageTriggerSelectFragment.triggerType = type;
        LinkageTriggerSelectFragment.ruleTag = ruleTag;
        LinkageTriggerSelectFragment.presetKey = presetKey;
        LinkageTriggerSelectFragment.site = site;
        LinkageTriggerSelectFragment.siteDevice = device;
        LinkageTriggerSelectFragment.selectMode = selectMode;
        LinkageTriggerSelectFragment.sortField = sortField;
        LinkageTriggerSelectFragment.selectedId = selectedId;
        LinkageTriggerSelectFragment.listener = l;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_linkage_trigger_select;
    }

    @Override
    public void initViews(View view) {
        bindViews(view);
    }

    /**
     * Runs every time the dialog starts, so the adapter is rebuilt and the triggers are requested
     * again on each start.
     */
    @Override
    public void onStart() {
        super.onStart();
        setupAdapter();
    }

    private void bindViews(View view) {
        rootView = view;

        titleView = view.findViewById(R.id.titleTv);
        closeView = view.findViewById(R.id.closeIv);
        backView = view.findViewById(R.id.backIv);
        okView = view.findViewById(R.id.okTv);

        initTitleBar();

        noDataView = view.findViewById(R.id.noDataTv);
        listView = view.findViewById(R.id.typeSelectRv);

        // 设置弹框的顶部外边距。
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
        closeView.setOnClickListener(this);
        // INVISIBLE keeps the back icon's space in the title bar, whereas the ok text is removed
        // with GONE.
        backView.setVisibility(View.INVISIBLE);
        okView.setVisibility(View.GONE);

        // Any type other than 0 or 1 leaves the title as the layout defines it.
        switch (triggerType) {
            case 0:
                titleView.setText(getString(R.string.kOSCVGTriggerDevice));
                break;
            case 1:
                titleView.setText(getString(R.string.kOSCVGTriggerEvent));
                break;
        }
    }

    private void setupAdapter() {
        // The host must be LinkageRuleStepSetActivity, or the cast fails; when it returns null
        // rule data, no adapter is created and no load starts.
        LinkageRuleStepData ruleData = ((LinkageRuleStepSetActivity) Objects.requireNonNull(getActivity())).adjustTitlePadding();
        if (ruleData == null) {
            return;
        }

        itemAdapter = new SelectItemAdapter(rootView.getContext(), new SelectItemAdapter.SelectListener() {
            @Override
            public void onScrollTo(int position) {
                // Scrolls only when the target is off screen: with rows 3 to 8 visible, position
                // 10 scrolls and position 5 does not.
                int first = ((LinearLayoutManager) Objects.requireNonNull(listView.getRecyclerView().getLayoutManager())).findFirstVisibleItemPosition();
                int last = ((LinearLayoutManager) Objects.requireNonNull(listView.getRecyclerView().getLayoutManager())).findLastVisibleItemPosition();
                if (position < first || position > last) {
                    listView.getRecyclerView().scrollToPosition(position);
                }
            }

            @Override
            public void onItemSelected(SelectItem item, SelectItem parent) {
                if (listener != null) {
                    listener.onItemSelected(item);
                }
                dismiss();
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        listView.setAdapter(itemAdapter);
        // Each pick is forwarded with the current trigger type and site, without closing the
        // dialog.
        itemAdapter.setPickListener(new SelectItemAdapter.PickListener() {
            @Override
            public void onPicked(String itemId) {
                ruleData.selectTrigger(triggerType, itemId, site);
            }
        });
        itemAdapter.setBottomHint(getString(R.string.kOSCVGRuleSelectHint));
        // The previous choice is given to the adapter before loading starts.
        if (!TextUtils.isEmpty(selectedId)) {
            itemAdapter.setSelectedKey(selectedId);
        }

        // Initial load, using the same arguments as the refresh action below.
        ruleData.loadTriggers(triggerType, site, siteDevice, ruleTag, presetKey);

        // On the list's refresh action, only event triggers (type 1) are reloaded; in both cases
        // listView.c() is then called.
        listView.a(new cn.allenex.view.adapter.a() {
            @Override
            public void onAction() {
                if (triggerType == 1) {
                    // 更新事件列表。
                    ruleData.loadTriggers(triggerType, site, siteDevice, ruleTag, presetKey);
                }
                listView.c();
            }
        });
    }

    /**
     * 显示数据。
     *
     * @param items 条目列表。
     */
    public void showItems(@NonNull List<SelectItem> items) {
        // An empty list shows the placeholder and hides the list but leaves the adapter's contents
        // and the placeholder text as they were.
        if (items.isEmpty()) {
            noDataView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            itemAdapter.clear();
            itemAdapter.setItems(items);
            itemAdapter.addAll(items);
            itemAdapter.notifyDataSetChanged();

            // The key becomes the earlier choice if it is present and selectable, otherwise the
            // first selectable key. Example: selectedId "b" with a (selectable), b (not
            // selectable) and c (selectable) gives "a".
            String key = "";

            // 定位到原选中项。
            if (!TextUtils.isEmpty(selectedId)) {
                for (SelectItem item : items) {
                    if (selectedId.equals(item.getKey()) && item.isSelectable()) {
                        key = selectedId;
                        break;
                    }
                }
            }

            // 定位到第一个可选条目。
            if (TextUtils.isEmpty(key)) {
                for (SelectItem item : items) {
                    if (item.isSelectable()) {
                        key = item.getKey();
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(key)) {
                String finalKey = key;
                // The 100 ms delay runs after the adapter refresh above; the rule data is fetched
                // from the activity again, and finalKey exists because the anonymous class can
                // capture only an effectively final value.
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((LinkageRuleStepSetActivity) Objects.requireNonNull(getActivity())).adjustTitlePadding().selectTrigger(
                                triggerType, finalKey, site);
                    }
                }, 100);
            }
        }
    }

    /**
     * Results are inserted under the keyword; only the first call sees firstLoad as true.
     */
    public void setSearchResults(List<SelectItem> items, String keyword) {
        itemAdapter.insertChildren(keyword, items, firstLoad, selectMode, sortField);
        firstLoad = false;
    }

    /**
     * Null and empty both show the "no data" text. A true update flag keeps the current selection
     * through updateSelection, and false goes through resetSelection. firstLoad is cleared in
     * every case, including an empty result.
     */
    public void updateItems(List<SelectItem> items, boolean update) {
        if (items == null || items.isEmpty()) {
            noDataView.setText(getString(R.string.kOSCVGNoData));
            noDataView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            if (update) {
                itemAdapter.updateSelection(items, firstLoad, sortField);
            } else {
                itemAdapter.resetSelection(items, firstLoad, sortField);
            }
            noDataView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

        firstLoad = false;
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            dismiss();
        } else if (v == backView) {
            dismiss();
        }
    }

    /**
     * Receives the item the user selected in the list, never null.
     */
    public interface OnItemSelectedListener2 {
        void onItemSelected(@NonNull SelectItem item);
    }
}
