/*
 * Shows a set of selectable exception items as a vertical grid of rows and converts the user's
 * picks back into type codes. setItems, or setItem, which wraps one tag, clears everything and
 * derives virtual types through ExceptionConverter. It sorts each type into a one-, two- or
 * three-per-row width class by its measured label, lays the rows out and, when enabled, replays
 * the given selection by clicking matching items. Click handlers keep each view's selected flag,
 * which hasSelection, getSelectedTypes and getOfflineMinutes later read, and report changes to the
 * listener. The offline item carries a minute stepper whose value lives in a shared field.
 */
package hik.business.os.convergence.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import hik.business.os.convergence.R;
import hik.business.os.convergence.event.rule.model.ExceptionConverter;
import hik.business.os.convergence.event.rule.model.SourceType;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.JsonUtils;
import hik.business.os.convergence.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ExceptionsLayout extends LinearLayout {

    /**
     * Log tag used when clickMatching reports a failed tag cast.
     */
    private final String TAG = "ExceptionsLayout";
    /**
     * Left margin in pixels placed before every item except the first in a line; derived from
     * itemGapDp in init.
     */
    int marginLeft;
    /**
     * Bottom margin in pixels under every item, derived from rowGapDp, which is what separates the
     * rows.
     */
    int marginBottom;

    // 容器是否可用
    private boolean enabled = true;
    // 一行一个content内的宽度
    private int oneColumnWidth;
    // 一行两个content内的宽度
    private int twoColumnWidth;
    // 一行三个content内的宽度
    private int threeColumnWidth;

    /**
     * Paint set to 12sp text, used only to measure labels so each item can be put into a width
     * class.
     */
    private Paint textPaint;
    // 水平左侧的padding
    private int horizontalPaddingLeft = 16;
    // 水平右侧的padding
    private int horizontalPaddingRight = 16;
    /**
     * Padding in dp on each side of a label; both are added to the measured text width before
     * classifying, so an item is wider than its text by their sum.
     */
    private int textPaddingLeft = 16;
    private int textPaddingRight = 16;
    // 一行内的item间隔
    private int itemGapDp;
    // 行之间的间隔
    private int rowGapDp;
    /**
     * Screen width in dp minus both horizontal paddings; the base from which all three column
     * widths are derived.
     */
    private int contentWidthDp;
    /**
     * Notified after each selection change; may be null, and every call site checks for that.
     */
    ExceptionsLayoutListener listener;

    /**
     * Text colors applied when an item is toggled on or off by a click.
     */
    private int selectedTextColor;
    private int unselectedTextColor;

    /**
     * Icons for the offline stepper; the white versions are shown while the offline item is
     * selected, the black ones otherwise.
     */
    private Drawable minusWhiteDrawable;
    private Drawable minusBlackDrawable;
    private Drawable plusWhiteDrawable;
    private Drawable plusBlackDrawable;

    /**
     * Items grouped by width class. Each list is filled in setItems and read by the layout, the
     * selection queries and clickMatching; the offline item always goes into mediumItems.
     */
    private List<View> largeItems = new ArrayList<>();
    private List<View> mediumItems = new ArrayList<>();
    private List<View> smallItems = new ArrayList<>();

    /**
     * Current stepper value for the offline item, kept between 5 and 120 in steps of 5 by the
     * buttons; shared by every offline view created in one setItems call.
     */
    private int offlineMinutes;
    /**
     * Keyed by source type, holding the first number of each "a,b" tag seen in setItems. Filled
     * only on the enabled or special path, and used to turn selected virtual types back into real
     * types.
     */
    private SparseArray<Set<Integer>> sourceTypeMap = new SparseArray<>();

    /**
     * Floor for offlineMinutes, and also the value reported when no offline item is selected.
     */
    private final int defaultOfflineMinutes = 5;

    /**
     * 构造
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public ExceptionsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 构造
     *
     * @param context      上下文
     * @param attrs        属性
     * @param defStyleAttr 默认样式
     */
    public ExceptionsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 初始化
     * 计算宽度
     *
     * @param context 上下文
     * @param attrs   属性
     */
    private void init(Context context, AttributeSet attrs) {
        // Width comes from the whole display, not from this view's parent, so the column widths
        // assume the layout spans the screen minus 16dp on each side.
        WindowManager tempWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        tempWm.getDefaultDisplay().getMetrics(metrics);
        // Example: 720px at density 2 gives 360dp, and minus 32 leaves a contentWidthDp of 328.
        contentWidthDp = (int) (metrics.widthPixels / metrics.density) - horizontalPaddingLeft - horizontalPaddingRight;
        itemGapDp = 12;
        rowGapDp = 8;
        marginLeft = DensityUtils.dp2px(getContext(), itemGapDp);
        marginBottom = DensityUtils.dp2px(getContext(), rowGapDp);
        oneColumnWidth = DensityUtils.dp2px(context, contentWidthDp);
        // Two items plus one gap fill the content width: (328 - 12) / 2 = 158dp in the example;
        // three items plus two gaps give (328 - 24) / 3 ≈ 101.3dp.
        twoColumnWidth = DensityUtils.dp2px(context, (contentWidthDp - itemGapDp) / 2f);
        threeColumnWidth = DensityUtils.dp2px(context, (contentWidthDp - (itemGapDp * 2)) / 3f);
        textPaint = new Paint();
        textPaint.setTextSize(DensityUtils.sp2px(context, 12.0F));

        selectedTextColor = ContextCompat.getColor(context, R.color.common_white);
        unselectedTextColor = ContextCompat.getColor(context, R.color.unsel_text_color);

        // 初始化+-按钮资源
        minusWhiteDrawable = ContextCompat.getDrawable(context, R.drawable.ic_icon_step_minus_white);
        minusBlackDrawable = ContextCompat.getDrawable(context, R.drawable.ic_icon_step_minus_black);
        plusWhiteDrawable = ContextCompat.getDrawable(context, R.drawable.ic_icon_step_plus_white);
        plusBlackDrawable = ContextCompat.getDrawable(context, R.drawable.ic_icon_step_plus_black);

        // Stacks the lines vertically; each row or lone item added later becomes one child.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setListener(ExceptionsLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * 是否有选中内容（包括离线告警，不管分钟数）
     *
     * @return 没有选中内容为false
     */
    public boolean hasSelection() {
        // Scans every width class, so the offline item counts as soon as it is selected, whatever
        // its minute value.
        for (View view : largeItems) {
            if (view.isSelected()) {
                return true;
            }
        }
        for (View view : mediumItems) {
            if (view.isSelected()) {
                return true;
            }
        }
        for (View view : smallItems) {
            if (view.isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns real types for the selected items; with withDefault, a full selection is reported as
     * a single special code instead.
     */
    @SuppressWarnings("SuspiciousMethodCalls")
    public List<Integer> getSelectedTypes(boolean withDefault) {
        // Selected views carry their virtual type as the Integer tag set when they were created.
        List<Integer> virtualTypes = new ArrayList<>();
        for (View view : largeItems) {
            if (view.isSelected()) {
                Object object = view.getTag();
                if (object instanceof Integer) {
                    virtualTypes.add((Integer) object);
                }
            }
        }
        for (View view : mediumItems) {
            if (view.isSelected()) {
                Object object = view.getTag();
                if (object instanceof Integer) {
                    virtualTypes.add((Integer) object);
                }
            }
        }
        for (View view : smallItems) {
            if (view.isSelected()) {
                Object object = view.getTag();
                if (object instanceof Integer) {
                    virtualTypes.add((Integer) object);
                }
            }
        }
        // Each virtual type is expanded against every source type and every recorded number in
        // sourceTypeMap, so the result can hold duplicates. It is empty when setItems took the
        // disabled path and left the map empty.
        List<Integer> selectedList = new ArrayList<>();
        for (int virtualType : virtualTypes) {
            for (int i = 0; i < sourceTypeMap.size(); i++) {
                if (sourceTypeMap.valueAt(i) != null) {
                    for (Integer subType : sourceTypeMap.valueAt(i)) {
                        selectedList.addAll(ExceptionConverter.getRealTypes(subType, sourceTypeMap.keyAt(i), virtualType));
                    }
                }
            }
        }
        // 如果全部选中才认为是选中了全部
        if (withDefault) {
            // An empty layout passes all three checks, so with no items the result is also the
            // single special value.
            boolean allSelected = true;
            for (View largeItem : largeItems) {
                if (!largeItem.isSelected()) {
                    allSelected = false;
                    break;
                }
            }
            if (allSelected) {
                for (View mediumItem : mediumItems) {
                    if (!mediumItem.isSelected()) {
                        allSelected = false;
                        break;
                    }
                }
            }
            if (allSelected) {
                for (View smallItem : smallItems) {
                    if (!smallItem.isSelected()) {
                        allSelected = false;
                        break;
                    }
                }
            }
            if (allSelected) {
                // 全选时用特殊值代替具体类型：-98 设备，-97 其他
                selectedList.clear();
                // -98 is chosen only when the lowest source-type key holds exactly one number and
                // that number equals the device type; any other mix gives -97.
                if (sourceTypeMap.size() > 0 && sourceTypeMap.valueAt(0).size() == 1
                        && sourceTypeMap.valueAt(0).contains(SourceType.DEVICE.getType())) {
                    selectedList.add(-98);
                } else {
                    selectedList.add(-97);
                }
            }
        }
        return selectedList;
    }

    public int getOfflineMinutes() {
        // Only the offline item is a RelativeLayout, so this detects whether it is selected; if it
        // is not, the floor value is reported instead of the stepper value.
        int selectedCount = 0;
        for (View mediumView : mediumItems) {
            if (mediumView.isSelected() && mediumView instanceof RelativeLayout) {
                selectedCount = 1;
                break;
            }
        }
        if (selectedCount != 0) {
            return offlineMinutes;
        }
        return defaultOfflineMinutes;
    }

    public int getSourceType() {
        // SparseArray keeps its keys sorted, so index 0 is the lowest source-type key. The value
        // returned is a number from that key's set, and when the set holds more than one, the
        // HashSet iteration order decides which. Returns 0 when nothing was recorded.
        if (sourceTypeMap != null && sourceTypeMap.size() > 0 && sourceTypeMap.valueAt(0).size() > 0) {
            Iterator<Integer> iterator = sourceTypeMap.valueAt(0).iterator();
            return iterator.next();
        }
        return 0;
    }

    // 是否只含一个特殊值（-99、-98、-97）
    private boolean isSpecialSelection(List<Integer> selectedTypes) {
        // Special means a single-element list holding one of the three codes; a code mixed with
        // other values is treated as ordinary types.
        if (selectedTypes != null && selectedTypes.size() == 1) {
            if (selectedTypes.get(0) == -99 ||
                    selectedTypes.get(0) == -98 ||
                    selectedTypes.get(0) == -97) {
                return true;
            }
        }
        return false;
    }

    /**
     * 行数
     *
     * @return 行数
     */
    public int getExceptionLines() {
        // Each large item, each row and each lone leftover item is one child, so this counts
        // visual lines.
        return getChildCount();
    }

    // 设置添加项
    public void setItem(int sourceType, int subType, int exceptionType, List<Integer> selectedTypes, boolean enable,
                        Integer offlineMinutes) {
        // Wraps the single entry as the tag "exceptionType,subType" under sourceType, the same
        // format that setItems parses.
        SparseArray<Set<String>> sourceTypes = new SparseArray<>();
        Set<String> sourceSub = new HashSet<>();
        String hash = String.format(Locale.ENGLISH, "%d,%d", exceptionType, subType);
        sourceSub.add(hash);
        sourceTypes.put(sourceType, sourceSub);
        setItems(sourceTypes, selectedTypes, enable, offlineMinutes);
    }

    public void setItems(SparseArray<Set<String>> sourceTypes, List<Integer> selectedTypes, boolean enable, Integer offlineMinutes) {
        // Every call rebuilds from scratch: views, width classes, sourceTypeMap and the minute
        // value are all reset before new items are made.
        removeAllViews();
        largeItems.clear();
        mediumItems.clear();
        smallItems.clear();
        this.enabled = enable;
        sourceTypeMap.clear();
        // A null or too-small value becomes 5 before any offline view is created, since
        // createOfflineView reads this field.
        this.offlineMinutes = offlineMinutes == null ? 0 : offlineMinutes;
        if (this.offlineMinutes < defaultOfflineMinutes) {
            this.offlineMinutes = defaultOfflineMinutes;
        }
        Set<Integer> virtualTypes = new HashSet<>();

        // Enabled layouts, and disabled ones whose selection is a special code, show every type
        // the tags allow; a disabled layout with ordinary selections shows only the types that
        // were selected.
        if (enabled || isSpecialSelection(selectedTypes)) {
            // 获取显示的异常虚拟类型
            for (int i = 0; i < sourceTypes.size(); i++) {
                if (sourceTypes.valueAt(i) != null) {
                    for (String typeTag : sourceTypes.valueAt(i)) {
                        // Tags must be two comma-separated integers. Other shapes are skipped,
                        // while non-numeric parts make parseInt throw NumberFormatException.
                        String[] array = typeTag.split(",");
                        if (array.length == 2) {
                            virtualTypes.addAll(ExceptionConverter.getVirtuals(Integer.parseInt(array[0]), sourceTypes.keyAt(i), Integer.parseInt(array[1])));
                            Set<Integer> subSourceTypes = sourceTypeMap.get(sourceTypes.keyAt(i));
                            if (subSourceTypes == null) {
                                subSourceTypes = new HashSet<>();
                                sourceTypeMap.put(sourceTypes.keyAt(i), subSourceTypes);
                            }
                            subSourceTypes.add(Integer.parseInt(array[0]));
                        }
                    }
                }
            }
        } else {
            virtualTypes.addAll(getVirtualTypes(selectedTypes));
        }
        for (int virtualType : virtualTypes) {
            View view;
            if (ExceptionConverter.isOfflineType(virtualType)) {
                view = createOfflineView(virtualType);
                mediumItems.add(view);
            } else {
                String text = ExceptionConverter.getVirtualName(virtualType);
                // Width is the label measured at 12sp plus the padding on both sides, in pixels,
                // and is compared with the column widths computed in init.
                float width = textPaint.measureText(text) + DensityUtils.dp2px(getContext(), textPaddingLeft + textPaddingRight);
                view = createTextView(virtualType, width);
                // Example with a contentWidthDp of 328: a label measuring 80dp becomes 112dp,
                // which is over the 101.3dp three-column width but within 158dp, so it goes to
                // mediumItems.
                if (width <= threeColumnWidth) {
                    smallItems.add(view);
                } else if (width <= twoColumnWidth) {
                    mediumItems.add(view);
                } else {
                    largeItems.add(view);
                }
            }
        }
        // Order matters: sorting must happen before layoutViews pairs neighbours, and
        // clickMatching needs the views already built, since it selects them by clicking.
        sortViews();
        layoutViews();
        // Click listeners exist only when enabled, so a disabled layout shows every item
        // unselected.
        if (this.enabled) {
            clickMatching(selectedTypes);
        }
    }

    // 按宽度升序排序
    private void sortViews() {
        // Sorts each class by measured width, narrowest first. Views without a width tag, which is
        // the offline view, sort first.
        Collections.sort(largeItems, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareViews((View) o1, (View) o2);
            }

            public int compareViews(View view1, View view2) {
                if (view1.getTag(R.id.tag_width) == null) {
                    return -1;
                }
                if (view2.getTag(R.id.tag_width) == null) {
                    return 1;
                }
                return Float.compare((float) view1.getTag(R.id.tag_width), (float) view2.getTag(R.id.tag_width));
            }
        });
        Collections.sort(mediumItems, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareViews((View) o1, (View) o2);
            }

            public int compareViews(View view1, View view2) {
                if (view1.getTag(R.id.tag_width) == null) {
                    return -1;
                }
                if (view2.getTag(R.id.tag_width) == null) {
                    return 1;
                }
                return Float.compare((float) view1.getTag(R.id.tag_width), (float) view2.getTag(R.id.tag_width));
            }
        });
        Collections.sort(smallItems, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareViews((View) o1, (View) o2);
            }

            public int compareViews(View view1, View view2) {
                if (view1.getTag(R.id.tag_width) == null) {
                    return -1;
                }
                if (view2.getTag(R.id.tag_width) == null) {
                    return 1;
                }
                return Float.compare((float) view1.getTag(R.id.tag_width), (float) view2.getTag(R.id.tag_width));
            }
        });
    }

    // 创建异常item
    private TextView createTextView(int virtualType, float width) {
        // The virtual-type tag drives the selection lookup and clickMatching; the width tag drives
        // sortViews.
        final TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_exception_textview, null);
        textView.setText(ExceptionConverter.getVirtualName(virtualType));
        textView.setTag(virtualType);
        textView.setTag(R.id.tag_width, width);
        // Items start unselected; a preselected state comes only through clickMatching's
        // performClick.
        textView.setSelected(false);
        textView.setEnabled(enabled);
        if (enabled) {
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click toggles the item. Selecting reports true directly, while
                    // deselecting asks hasSelection so the listener learns whether anything else
                    // stays selected.
                    boolean selected = !textView.isSelected();
                    textView.setSelected(selected);
                    textView.setTextColor(selected ? selectedTextColor : unselectedTextColor);
                    if (listener != null) {
                        if (selected) {
                            listener.onSelectionChanged(true);
                        } else {
                            listener.onSelectionChanged(hasSelection());
                        }
                    }
                }
            });

        } else {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.unsel_text_color));
        }
        return textView;
    }

    // 创建离线告警item
    private RelativeLayout createOfflineView(int virtualType) {
        // No width tag is set on this view, so sortViews puts it ahead of the measured items in
        // mediumItems.
        final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_event_rule_offline_layout, null);
        final TextView offlineTime = layout.findViewById(R.id.minutesTv);
        final ImageView tvAdd = layout.findViewById(R.id.plusTv);
        final ImageView tvReduce = layout.findViewById(R.id.minusTv);
        final TextView tvOffline = layout.findViewById(R.id.offlineTv);
        // Shows the already-clamped offlineMinutes followed by the localized word for minutes.
        offlineTime.setText(String.format(Locale.getDefault(), "%d %s", offlineMinutes, getContext().getString(R.string.kOSCVGMinutes)));
        tvOffline.setText(ExceptionConverter.getVirtualName(virtualType));
        layout.setTag(virtualType);
        layout.setSelected(false);
        layout.setEnabled(enabled);
        offlineTime.setEnabled(enabled);
        tvAdd.setEnabled(enabled);
        tvReduce.setEnabled(enabled);
        if (!enabled) {
            // 没启用的清空增加减少选择器，将设备离线分钟灰色背景去掉
            tvAdd.setVisibility(INVISIBLE);
            tvReduce.setVisibility(INVISIBLE);
            offlineTime.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            offlineTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            offlineTime.setTextColor(ContextCompat.getColor(getContext(), R.color.unsel_text_color));
        } else {
            // Greys out whichever stepper button is at its limit for the starting value.
            updateOfflineButtons(tvReduce, tvAdd, offlineMinutes);
            // Giving the minutes text a listener makes it clickable, so taps on it are handled
            // there and do not toggle the whole item.
            offlineTime.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            tvReduce.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Steps down by 5 and snaps to a multiple of 5: 17 becomes 12, then 10. The
                    // lower clamp keeps the result at 5 or more.
                    if (offlineMinutes > 5) {
                        offlineMinutes -= 5;
                        offlineMinutes = offlineMinutes / 5 * 5;
                        if (offlineMinutes < defaultOfflineMinutes) {
                            offlineMinutes = defaultOfflineMinutes;
                        }
                        if (offlineMinutes > 120) {
                            offlineMinutes = 120;
                        }
                        offlineTime.setText(String.format(Locale.getDefault(), "%d %s", offlineMinutes, getContext().getString(R.string.kOSCVGMinutes)));
                        updateOfflineButtons(tvReduce, tvAdd, offlineMinutes);
                        // Changing the minutes also selects the item, so the listener is told
                        // true.
                        updateOfflineSelection(true, layout, tvAdd, tvReduce, offlineTime, tvOffline);
                        if (listener != null) {
                            listener.onSelectionChanged(true);
                        }
                    }
                }
            });
            tvAdd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (offlineMinutes < 120) {
                        // Steps up by 5 and snaps down to a multiple of 5: 17 goes to 20, and 118
                        // goes to 120; the guard stops further steps at 120.
                        offlineMinutes += 5;
                        offlineMinutes = offlineMinutes / 5 * 5;
                        offlineTime.setText(String.format(Locale.getDefault(), "%d %s", offlineMinutes, getContext().getString(R.string.kOSCVGMinutes)));
                        updateOfflineButtons(tvReduce, tvAdd, offlineMinutes);
                        updateOfflineSelection(true, layout, tvAdd, tvReduce, offlineTime, tvOffline);
                        if (listener != null) {
                            listener.onSelectionChanged(true);
                        }
                    }
                }
            });
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the item body toggles it and syncs all child views through
                    // updateOfflineSelection.
                    boolean selected = !layout.isSelected();
                    updateOfflineSelection(selected, layout, tvAdd, tvReduce, offlineTime, tvOffline);
                    if (listener != null) {
                        if (selected) {
                            listener.onSelectionChanged(true);
                        } else {
                            listener.onSelectionChanged(hasSelection());
                        }
                    }
                }
            });
        }
        return layout;
    }

    private void updateOfflineSelection(boolean selected, RelativeLayout layout, ImageView tvAdd, ImageView tvReduce,
                                        TextView offlineTime, TextView tvOffline) {
        // Selection state, text colors and stepper icons of every child follow the item, so they
        // always match it.
        layout.setSelected(selected);
        tvAdd.setSelected(selected);
        tvReduce.setSelected(selected);
        offlineTime.setSelected(selected);
        offlineTime.setTextColor(selected ? selectedTextColor : unselectedTextColor);
        tvOffline.setTextColor(selected ? selectedTextColor : unselectedTextColor);
        tvAdd.setImageDrawable(selected ? plusWhiteDrawable : plusBlackDrawable);
        tvReduce.setImageDrawable(selected ? minusWhiteDrawable : minusBlackDrawable);
    }

    /**
     * The offlineMinutes parameter shadows the field, so the caller's value decides which button
     * is disabled.
     */
    private void updateOfflineButtons(View tvReduce, View tvAdd, int offlineMinutes) {
        // 先设为可用
        tvAdd.setEnabled(true);
        tvAdd.setAlpha(1f);
        tvReduce.setEnabled(true);
        tvReduce.setAlpha(1f);
        // 再判断
        if (offlineMinutes >= 120) {
            tvAdd.setEnabled(false);
            tvAdd.setAlpha(0.4f);
        } else if (offlineMinutes <= 5) {
            tvReduce.setEnabled(false);
            tvReduce.setAlpha(0.4f);
        }
    }

    // 布局
    private void layoutViews() {
        View firstView;
        View secondView;
        View thirdView;
        // Large items go straight into the container, one full-width line each.
        for (Iterator<View> iterator = largeItems.iterator(); iterator.hasNext(); ) {
            firstView = iterator.next();
            addView(firstView);
            setItemLayout(firstView, oneColumnWidth, true);
        }
        // Medium items are paired in sorted order; an odd last one is handled after the small
        // rows.
        int rowCount = mediumItems.size() / 2;
        for (int i = 0; i < rowCount; i++) {
            firstView = mediumItems.get(i * 2);
            secondView = mediumItems.get(i * 2 + 1);
            addView(createRow(firstView, secondView));
            setItemLayout(firstView, twoColumnWidth, true);
            setItemLayout(secondView, twoColumnWidth, false);
        }
        int lastRowMedium = mediumItems.size() % 2;
        // Small items fill rows of three; up to two left over are placed at the end.
        int rowSmall = smallItems.size() / 3;
        for (int i = 0; i < rowSmall; i++) {
            firstView = smallItems.get(i * 3);
            secondView = smallItems.get(i * 3 + 1);
            thirdView = smallItems.get(i * 3 + 2);
            addView(createRow(firstView, secondView, thirdView));
            setItemLayout(firstView, threeColumnWidth, true);
            setItemLayout(secondView, threeColumnWidth, false);
            setItemLayout(thirdView, threeColumnWidth, false);
        }
        int lastRowSmall = smallItems.size() % 3;
        // An odd medium item shares its line with the first leftover small item when one exists.
        // Example: 3 medium and 5 small items give a medium pair, a small triple, medium #3 with
        // small #4, and then small #5 alone.
        if (lastRowMedium != 0) {
            firstView = mediumItems.get(mediumItems.size() - 1);
            if (lastRowSmall > 0) {
                secondView = smallItems.get(smallItems.size() - lastRowSmall);
                addView(createRow(firstView, secondView));
                setItemLayout(firstView, twoColumnWidth, true);
                setItemLayout(secondView, threeColumnWidth, false);
                // The small item just used is no longer left over, so the final step places only
                // the rest.
                lastRowSmall--;
            } else {
                addView(firstView);
                setItemLayout(firstView, twoColumnWidth, true);
            }
        }
        if (lastRowSmall == 1) {
            firstView = smallItems.get(smallItems.size() - 1);
            addView(firstView);
            setItemLayout(firstView, threeColumnWidth, true);
        } else if (lastRowSmall == 2) {
            firstView = smallItems.get(smallItems.size() - 2);
            secondView = smallItems.get(smallItems.size() - 1);
            addView(createRow(firstView, secondView));
            setItemLayout(firstView, threeColumnWidth, true);
            setItemLayout(secondView, threeColumnWidth, false);
        }
    }

    private void setItemLayout(View view, int width, boolean first) {
        // Every item gets a fixed 24dp height and the row gap below it; only the first item in a
        // line has no left margin, so a full line spans the content width exactly.
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(width, DensityUtils.dp2px(getContext(), 24.0F));
        rowParams.setMargins(first ? 0 : marginLeft, 0, 0, marginBottom);
        view.setLayoutParams(rowParams);
    }

    private LinearLayout createRow(View... views) {
        // Builds a horizontal row that fills the width; views are added in the order given, which
        // is left to right.
        LinearLayout row = new LinearLayout(getContext());
        LinearLayout.LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(rowParams);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (View view : views) {
            row.addView(view);
        }
        return row;
    }

    /**
     * Maps real types to virtual ones, keeping positive results only and dropping repeats in
     * first-seen order; null gives an empty list.
     */
    private List<Integer> getVirtualTypes(List<Integer> types) {
        List<Integer> virtualTypes = new ArrayList<>();
        if (types != null) {
            for (Integer type : types) {
                int virtualType = ExceptionConverter.getVirtualType(type);
                if (virtualType > 0 && !virtualTypes.contains(virtualType)) {
                    virtualTypes.add(virtualType);
                }
            }
        }
        return virtualTypes;
    }

    private void clickMatching(List<Integer> types) {
        if (types != null) {
            // A special code selects every item; otherwise only items whose virtual type matches
            // one of the given types are clicked.
            boolean special = types.size() == 1 &&
                    (types.get(0) == -99 ||
                            types.get(0) == -98 ||
                            types.get(0) == -97);
            List<Integer> virtualTypes = new ArrayList<>();
            if (!special) {
                virtualTypes = getVirtualTypes(types);
            }
            for (View view : largeItems) {
                try {
                    // performClick runs the item's own listener, so selection, color and the
                    // listener callback follow as for a user tap. Each item is clicked at most
                    // once here, so none ends up toggled back off.
                    int type = (Integer) view.getTag();
                    if (special || virtualTypes.contains(type)) {
                        view.performClick();
                    }
                } catch (Exception e) {
                    LogUtils.log(TAG, JsonUtils.toJson2(e));
                }
            }
            for (View view : mediumItems) {
                try {
                    int type = (Integer) view.getTag();
                    if (special || virtualTypes.contains(type)) {
                        view.performClick();
                    }
                } catch (Exception e) {
                    LogUtils.log(TAG, JsonUtils.toJson2(e));
                }
            }
            for (View view : smallItems) {
                try {
                    int type = (Integer) view.getTag();
                    if (special || virtualTypes.contains(type)) {
                        view.performClick();
                    }
                } catch (Exception e) {
                    LogUtils.log(TAG, JsonUtils.toJson2(e));
                }
            }
        }
    }

    /**
     * Receives true when an item was just selected or adjusted, and otherwise whether any item is
     * still selected.
     */
    public interface ExceptionsLayoutListener {
        void onSelectionChanged(boolean selected);
    }
}
