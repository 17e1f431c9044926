/*
 * Adapter for a two-level picker. Group header rows have type 1, child rows type 2, and a hint row
 * of type 9 is added at the end of every rebuilt list. `items` holds the flat full list, where
 * each header is followed by its loaded children. The displayed data, mData, shows the headers
 * plus only the children of the one expanded group. updateSelection, resetSelection and
 * insertChildren rebuild the display from caller data and report a scroll position. A tapped row
 * either selects a child, reported after 50 ms with its expanded header, toggles a group, or asks
 * the pick listener for children of a group that has none loaded. Selection is tracked by
 * selectedItem together with selectedKey, the parent id that a selected child must carry.
 */
package hik.business.os.convergence.linkage.select.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import hik.business.os.convergence.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 从项目选择设备 适配器
 */
public class SelectItemAdapter extends RecyclerAdapter<SelectItem> {

    /**
     * Optional; set with setPickListener and called only when a collapsed group with no loaded
     * children is tapped.
     */
    private PickListener pickListener;
    private SelectListener selectListener;

    /**
     * The full flattened list used to rebuild the display. It is separate from mData, which is
     * what is shown.
     */
    private List<SelectItem> items = new ArrayList<>();
    private SelectItem selectedItem;
    /**
     * The parent id a child must carry to count as selected; see isSameAsSelected.
     */
    private String selectedKey = "";
    /**
     * Id of the group whose children were last shown; findCurrentGroupHeader uses it.
     */
    private String currentGroupKey = "";
    private String bottomHint = "";

    public SelectItemAdapter(Context context, SelectListener listener) {
        super(context);
        this.selectListener = listener;
    }

    @Override
    public BaseViewHolder<SelectItem> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // View types 1 and 2 get clickable rows. Any other type, including the hint type 9, gets
        // the hint layout with no click listener.
        switch (viewType) {
            case 1:
                return new SelectItemViewHolder(parent, getContext(),
                        R.layout.item_linkage_rule_source1, itemClickListener, false);
            case 2:
                return new SelectItemViewHolder(parent, getContext(),
                        R.layout.item_linkage_rule_source2, itemClickListener, false);
            default:
                return new SelectItemViewHolder(parent, getContext(),
                        R.layout.item_linkage_rule_bottom_hint, null, true);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<SelectItem> holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's own type, so each item's type must be set before it is
        // added.
        return mData.get(position).getType();
    }

    /**
     * 设置所有数据
     *
     * @param sourceData
     */
    public void setItems(List<SelectItem> sourceData) {
        // Stores the caller's list reference as is; later inserts change that list.
        items = sourceData;
    }

    /**
     * 设置底部提示语
     *
     * @param bottomHint
     */
    public void setBottomHint(String bottomHint) {
        this.bottomHint = bottomHint;
    }

    /**
     * The hint row gets type 9, which uses the hint layout and is ignored by clicks because its
     * type is greater than 2.
     */
    private void addBottomHint(List<SelectItem> list) {
        SelectItem disableMsg = new SelectItem();
        disableMsg.setType(9);
        disableMsg.setName(bottomHint);
        list.add(disableMsg);
    }

    /**
     * 返回上一层或初始化列表时更新选中状态 Update selection status when returning to the previous level or initializing the list
     *
     * @param list
     * @param needAppinter 是否需要获取选择的项目锚点，默认不设置需要
     * @param appinterName 选择的项目锚点名称
     */
    public void updateSelection(@NonNull List<SelectItem> list, boolean needAppinter, String appinterName) {
        // First pass: groups become unselected type 1 headers and are counted, and other items
        // become type 2 children. While nothing is selected yet, a child whose parent id equals
        // selectedKey and whose id equals appinterName becomes the selection, and selectedIndex
        // records the group it follows. This relies on children appearing after their group.
        List<SelectItem> ret = new ArrayList<>();
        int deviceCount = 0;
        int scrollPosition = 0;
        int selectedIndex = 0;
        for (SelectItem item : list) {
            if (item.isGroup()) {
                item.setSelected(false);
                item.setType(1);
                deviceCount++;
            } else {
                if (needAppinter) {
                    if (null == selectedItem && !TextUtils.isEmpty(selectedKey)) { // 初始化时获取选中的项目id
                        if (TextUtils.equals(item.getParentId(), selectedKey)
                                && !TextUtils.isEmpty(appinterName) && appinterName.equals(item.getId())) {
                            selectedKey = item.getParentId();
                            selectedItem = item;
                            // For example, a match found after the third group has been counted
                            // gives deviceCount 3 and selectedIndex 2.
                            selectedIndex = deviceCount - 1;
                        }
                    }
                }
                item.setSelected(isSameAsSelected(item));
                item.setType(2);
            }
        }
        clear();

        items = list;

        // 判断所有设备列表
        int groupIndex = 0;
        // Second pass: only the group at selectedIndex (the first group by default) is expanded,
        // and its id becomes selectedKey and currentGroupKey. Only that group's children are kept.
        // The scroll target is the last selected child's index in the displayed list, or 0.
        for (SelectItem item : list) {
            switch (item.getType()) {
                case 1:
                    item.setExpanded(groupIndex == selectedIndex);
                    if (item.isExpanded()) {
                        selectedKey = item.getId();
                        currentGroupKey = selectedKey;
                    }
                    ret.add(item);
                    groupIndex++;
                    break;
                default:
                    // groupIndex has already moved past the header, so groupIndex - 1 is the index
                    // of the header this child follows.
                    if (groupIndex - 1 == selectedIndex) {
                        ret.add(item);
                        if (item.isSelected()) {
                            scrollPosition = ret.size() - 1;
                        }
                    }
                    break;
            }
        }
        addBottomHint(ret);
        addAll(ret);
        notifyDataSetChanged();
        if (selectListener != null) {
            selectListener.onScrollTo(scrollPosition);
        }
    }

    /**
     * 重置所有项的选中状态 Reset the selection status of all items
     *
     * @param list
     * @param needAnchorPoint 是否需要获取选择的项目锚点，默认不设置需要
     * @param anchorPointId   选择的项目锚点名称
     */
    public void resetSelection(@NonNull List<SelectItem> list, boolean needAnchorPoint, String anchorPointId) {
        // Flattens the list to one level: every item becomes a collapsed type 1 row with an empty
        // parent id and is not marked inserted. Because parent ids are cleared, isSameAsSelected
        // can match only while selectedKey is empty.
        int scrollPosition = 0;

        for (SelectItem item : list) {
            item.setExpanded(false);
            item.setParentId("");
            if (needAnchorPoint && !TextUtils.isEmpty(anchorPointId)) {
                if (anchorPointId.equals(item.getId())) {
                    selectedItem = item;
                    // The scroll target is the anchor's index in the caller's list, which matches
                    // the display because the hint is added after it.
                    scrollPosition = list.indexOf(item);
                }
            }
            item.setSelected(isSameAsSelected(item));
            item.setInserted(false);  // 是否已经插入过，以便进出时判断是否需要插入
            item.setType(1);
        }
        clear();

        items = new ArrayList<>(list);

        // The hint is appended to the caller's list itself; items keeps a copy without it.
        addBottomHint(list);
        addAll(list);
        notifyDataSetChanged();
        if (selectListener != null) {
            selectListener.onScrollTo(scrollPosition);
        }
    }

    /**
     * 插入项目/区域成员并更新UI Insert project/zone members and update the UI
     */
    public void insertChildren(@NonNull String parentId, @NonNull List<SelectItem> list,
                               boolean needChildId, int level, String childId) {
        // Each new child gets type 2 and parentId. A level-0 child takes its parent header's name.
        // When needChildId is true and the parent is the selected group, a child matching childId
        // and level becomes the selection.
        for (SelectItem child : list) {
            child.setType(2);
            if (isTopLevel(child.getLevel())) {
                // 顶层子项与父项保持一致
                for (SelectItem parent : items) {
                    if (parent.getId().equals(parentId)) {
                        child.setName(parent.getName());
                        break;
                    }
                }
            }
            child.setExpanded(false);
            child.setInserted(false); //是否已经插入成功
            child.setParentId(parentId);
            // 初始化选中项
            if (needChildId) {
                if (parentId.equals(selectedKey)) {
                    if (!TextUtils.isEmpty(child.getId())) {
                        if (child.getId().equals(childId) && child.getLevel() == level) {
                            selectedItem = child;
                        }
                    }
                }
            }
            child.setSelected(isSameAsSelected(child));
        }

        List<SelectItem> ret = new ArrayList<>();
        int scrollPosition = 0;
        // Every header in items is copied. Under the header whose id is parentId, the new children
        // are placed in both ret and items, and that header is expanded. Other headers are
        // collapsed, and existing type 2 items are skipped, so only the new children are shown.
        // The scroll target is that header's row.
        for (int position = 0; position < items.size(); position++) {
            SelectItem item = items.get(position);
            switch (item.getType()) {
                case 1:
                    ret.add(items.get(position));
                    if (parentId.equals(items.get(position).getId())) {
                        scrollPosition = ret.size() - 1;
                        ret.get(ret.size() - 1).setExpanded(true);
                        ret.addAll(list);

                        // Both branches put the children right after the header; the first handles
                        // a header that is the last item.
                        if (position + 1 == items.size()) { // 最后一个插入，直接添加
                            items.addAll(list);
                        } else {
                            items.addAll(position + 1, list);
                        }

                        // Skips the children just inserted. For example, a header at 2 with 3
                        // children fills indexes 3 to 5; position becomes 5, and the loop's
                        // increment moves to 6.
                        position += list.size(); // 跳过新插入成功的项目
                    } else {
                        ret.get(ret.size() - 1).setExpanded(false);
                    }
                    break;

                default:
                    break;
            }
        }

        clear();
        addBottomHint(ret);
        addAll(ret);
        notifyDataSetChanged();
        if (selectListener != null) {
            selectListener.onScrollTo(scrollPosition);
        }
    }

    public void setPickListener(PickListener pickListener) {
        this.pickListener = pickListener;
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // 底部提示等项不可点击
            if (mData.get(position).getType() > 2) {
                return;
            }
            // 禁用状态无法点击 Disabled state cannot be clicked
            if (!mData.get(position).isEnabled()) {
                return;
            }

            // A child tap moves the selection and refreshes the list. Only the position is
            // captured: the row is read from mData when the delayed callback runs, and it is
            // reported with the expanded header of the current group.
            if (!mData.get(position).isGroup()) {
                if (selectedItem != null) {
                    selectedItem.setSelected(false);
                }
                mData.get(position).setSelected(true);
                selectedItem = mData.get(position);
                notifyDataSetChanged();

                // 延迟50毫秒回调 Callback delayed by 50 milliseconds
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (selectListener != null) {
                            selectListener.onItemSelected(mData.get(position), findCurrentGroupHeader());
                        }
                    }
                }, 50);
            } else {
                // Tapping an expanded header passes an empty key so the headers are shown
                // collapsed without children.
                if (mData.get(position).isExpanded()) { // 已展开的分组，收起
                    List<SelectItem> devices = buildGroupList("");
                    clear();
                    addBottomHint(devices);
                    addAll(devices);
                    notifyDataSetChanged();
                } else {          // 普通节点
                    // Tapping a collapsed header makes it the current group. If its children are
                    // already in items they are shown and the list scrolls to the header;
                    // otherwise pickListener is asked for that id.
                    String key = mData.get(position).getId();
                    currentGroupKey = key;
                    if (hasChildren(key)) {
                        List<SelectItem> regions = buildGroupList(key);
                        clear();
                        addBottomHint(regions);
                        addAll(regions);
                        notifyDataSetChanged();
                        int scrollPosition = 0;
                        for (int i = 0; i < mData.size(); i++) {
                            if (mData.get(i).getId().equals(key)) {
                                scrollPosition = i;
                                break;
                            }
                        }
                        if (selectListener != null) {
                            selectListener.onScrollTo(scrollPosition);
                        }
                        return;
                    }
                    if (pickListener != null) {
                        pickListener.onPicked(key);
                    }
                }
            }
        }
    };

    /**
     * Returns true when the header with this id is directly followed in items by a non-header. For
     * [A(1), a1(2), B(1)], A gives true and B gives false, as does a header that is the last item.
     */
    private boolean hasChildren(String key) {
        for (int j = 0; j < items.size(); j++) {
            if (items.get(j).getType() != 1) {
                continue;
            }
            if (!key.equals(items.get(j).getId())) {
                continue;
            }
            if (j + 1 == items.size()) {
                return false;
            }
            if (items.get(j + 1).getType() != 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies every header. For the header matching key, it marks it expanded and appends the
     * non-headers that follow, refreshing their selection and parent id. For example, items [A,
     * a1, a2, B] with key A gives A expanded, a1, a2, then B collapsed; the inner i++ makes the
     * outer loop resume at B.
     */
    private List<SelectItem> buildGroupList(String key) {
        List<SelectItem> list = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == 1) {
                list.add(items.get(i));
            }
            if (key.equals(items.get(i).getId())) {
                list.get(list.size() - 1).setExpanded(true);
                for (int j = i + 1; j < items.size(); j++) {
                    if (items.get(j).getType() == 1) {
                        break;
                    }
                    items.get(j).setSelected(isSameAsSelected(items.get(j)));
                    items.get(j).setParentId(key);
                    list.add(items.get(j));
                    i++;
                }
            } else {
                list.get(list.size() - 1).setExpanded(false);
            }
        }
        return list;
    }

    private boolean isTopLevel(int level) {
        return level == 0;
    }

    /**
     * An item matches the selection only when its id, its parent id (compared with selectedKey)
     * and its level all agree, so the same id under two groups is told apart.
     */
    private boolean isSameAsSelected(SelectItem item) {
        return selectedItem != null
                && selectedItem.getId().equals(item.getId())
                && selectedKey.equals(item.getParentId())
                && selectedItem.getLevel() == item.getLevel();
    }

    /**
     * Sets both keys; updateSelection and insertChildren compare against selectedKey when choosing
     * an initial selection.
     */
    public void setSelectedKey(String key) {
        selectedKey = key;
        currentGroupKey = key;
    }

    /**
     * Returns the expanded group row in the displayed data whose id is currentGroupKey, or null
     * when the key is empty or no such row is shown.
     */
    private SelectItem findCurrentGroupHeader() {
        if (TextUtils.isEmpty(currentGroupKey)) {
            return null;
        }
        for (SelectItem item : mData) {
            if (item.isGroup() && item.isExpanded() && currentGroupKey.equals(item.getId())) {
                return item;
            }
        }
        return null;
    }

    public interface PickListener {
        void onPicked(String id);
    }

    /**
     * onScrollTo receives an index into the displayed list. onItemSelected receives the tapped
     * child and its group header, which may be null.
     */
    public interface SelectListener {
        void onScrollTo(int position);

        void onItemSelected(SelectItem selectedItem, SelectItem appinterItem);
    }
}
