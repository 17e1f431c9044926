/*
 * Renders an event rule's exceptions as a vertical grid of selectable cells and turns the user's
 * picks back into exception ids. rebuildViews parses "type,subType,level" entries into virtual ids
 * through ExceptionConverter; loadCategory wraps a single category into the shape it takes. It
 * measures each label and drops the view into one of three width buckets, which are then packed
 * into rows of one, two or three cells. The bucket lists and typesByCategory/valueByCategory
 * filled by a rebuild are the state that getSelectedExceptions and computeExceptionIds read, so
 * those only give results after a rebuild. The offline cell is a minutes stepper whose value lives
 * in offlineMinutes and whose listeners receive this layout.
 */
package hik.business.os.convergence.feature.site.eventrule.ui

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.format.CodeUtils
import app.eventrule.ExceptionClassificationHolder
import ezpm.eventrule5.DurationDecreaseListener
import ezpm.eventrule5.DurationIncreaseListener
import ezpm.eventrule5.ExceptionSelectionCallback
import ezpm.eventrule5.ExceptionSelectionClickListener
import ezpm.eventrule5.ExceptionToggleClickListener
import ezpm.eventrule5.NoOpClickListener
import ezpm.extdev.SortComparator
import app.helpers.CommonHelpers
import app.log.Logger2
import ezpm.util6.GsonUtils
import ezpm.util6.SystemUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel
import hik.business.os.convergence.feature.site.eventrule.model.EventSourceType
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionConverter
import hik.business.os.convergence.feature.site.eventrule.model.SourceType
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.device.SiteDeviceSubType

import java.util.Locale

/**
 * Layout widget rendering the exception grid of an event rule.
 *
 * Owns three row buckets keyed by item width (single / half / third column), an
 * offline-minutes +/- stepper, and the user's selection state.
 */
class ExceptionsLayout(
    c: Context,
    attrs: AttributeSet?,
) : LinearLayout(c, attrs) {

    /**
     * Delegates to the two-argument constructor without using defStyleAttr, so both paths run
     * initSizes through init.
     */
    constructor(c: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(c, attrs)

    /**
     * Screen width in dp minus the start and end padding. Set by initSizes and the base for all
     * three cell widths.
     */
    @JvmField var availableWidthDp: Int = 0
    /**
     * Gap between cells in one row (12 dp). The vertical gap below is the bottom margin of every
     * cell (8 dp).
     */
    @JvmField var itemSpacingDp: Int = 0
    @JvmField var verticalSpacingDp: Int = 0
    /**
     * The two spacings converted to pixels once, so setItemMargins can reuse them for every cell.
     */
    @JvmField var leftMarginPx: Int = 0
    @JvmField var bottomMarginPx: Int = 0
    /**
     * Cell widths in px for rows of one, two or three cells. Example: a 360 dp screen gives 328 dp
     * available, so half = (328 - 12) / 2 = 158 dp and third = (328 - 24) / 3 ≈ 101.3 dp, each
     * converted by dpToPx.
     */
    @JvmField var fullItemWidthPx: Int = 0
    @JvmField var halfItemWidthPx: Int = 0
    @JvmField var thirdItemWidthPx: Int = 0

    // Measures label widths when binning a virtual abnormality into a bucket.
    lateinit var measurePaint: Paint
    /**
     * Current stepper value in minutes. rebuildViews resets it to the supplied value, or to 5 when
     * that value is missing or not positive.
     */
    @JvmField var offlineMinutes: Int = 0
    /**
     * Label colours applied by updateItemState according to the selection state.
     */
    @JvmField var selectedTextColor: Int = 0
    @JvmField var unselectedTextColor: Int = 0
    /**
     * Stepper icons that updateItemState swaps on plusTv and minusTv according to the selection
     * state.
     */
    @JvmField var selectedMinusIcon: Drawable? = null
    @JvmField var unselectedMinusIcon: Drawable? = null
    @JvmField var selectedPlusIcon: Drawable? = null
    @JvmField var unselectedPlusIcon: Drawable? = null
    @JvmField var listener: ExceptionSelectionCallback? = null

    // When false the layout is in read-only mode: items reflect existing config but accept
    // no user interaction.
    @JvmField var enabled: Boolean = true
    /**
     * Subtracted from the screen width in initSizes, so cells fit inside the page's side padding.
     */
    @JvmField val startPaddingDp: Int = 16 //left padding
    @JvmField val endPaddingDp: Int = 16 //right padding

    /**
     * Added to the measured text width before bucketing, so a label is only put in a narrow bucket
     * if it fits with its padding.
     */
    @JvmField val itemPaddingStartDp: Int = 16
    @JvmField val itemPaddingEndDp: Int = 16

    // Views currently in each bucket; used for selection state lookups.
    @JvmField val singleViews: ArrayList<View> = ArrayList()
    /**
     * Besides text cells, this bucket also holds the offline stepper cell, a RelativeLayout;
     * getOfflineMinutes relies on that to find it.
     */
    @JvmField val pairViews: ArrayList<View> = ArrayList()
    @JvmField val tripleViews: ArrayList<View> = ArrayList()

    // Category key -> types parsed during the last rebuild; used to translate selected
    // items back into real exception types.
    @JvmField val typesByCategory: SparseArray<MutableSet<Int>> = SparseArray()
    /**
     * Category key -> third field of the first entry seen for that category. It is passed as the
     * last argument of ExceptionConverter.getRealTypes.
     */
    @JvmField val valueByCategory: SparseArray<Int> = SparseArray()

    /**
     * Sizes, paint, colours and icons must exist before any rebuild, because bucketing and row
     * packing read them.
     */
    init {
        initSizes(c)
    }

    /**
     * Build a horizontal row containing the supplied cells.
     *
     * @param views cells to pack left-to-right.
     * @return a LinearLayout with horizontal orientation.
     */
    fun createRow(vararg views: View?): LinearLayout {
        // Creates a full-width, wrap-content horizontal row. Cell widths and margins are applied
        // afterwards by the caller through setItemMargins.
        val row = LinearLayout(this.context)
        row.layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        row.orientation = HORIZONTAL
        for (view in views) {
            row.addView(view)
        }
        return row
    }

    /**
     * Returns the offline duration if the offline item is currently selected;
     * otherwise the default of 5 minutes.
     */
    fun getOfflineMinutes(): Int {
        // Only the offline cell in pairViews is a RelativeLayout, so the stepper value is returned
        // just when that cell is selected. Example: stepper at 30 but cell unselected returns 5.
        for (view in pairViews) {
            if (view.isSelected && view is RelativeLayout) {
                return this.offlineMinutes
            }
        }
        return 5
    }

    /**
     * Returns the stepper value whether or not the offline cell is selected.
     */
    val realOfflineMinutes: Int
        get() = this.offlineMinutes

    /**
     * Takes any type from the first category in SparseArray key order; HashSet iteration order is
     * unspecified. Returns 0 when nothing was parsed.
     */
    val sourceType: Int
        get() {
            if (typesByCategory != null && typesByCategory.size() > 0 && !typesByCategory.valueAt(0)
                    .isEmpty()
            ) {
                return typesByCategory.valueAt(0).iterator().next()
            }
            return 0
        }

    /**
     * Counts direct children, meaning rows plus single cells added without a row, not individual
     * exception items.
     */
    val exceptionLines: Int
        get() = childCount

    /**
     * Compute cached sizes, load colors and drawables, and force the layout into a
     * vertical orientation.
     */
    fun initSizes(context: Context) {
        // "window" is the WINDOW_SERVICE name. The default display's metrics give the full screen
        // width, not this view's width.
        val display = context.getSystemService("window") as WindowManager
        val metrics = DisplayMetrics()
        display.defaultDisplay.getMetrics(metrics)
        // Converts px to dp and subtracts 32 dp of padding. Example: 1080 px at density 3 gives
        // 360 dp, then 328 dp.
        this.availableWidthDp =
            (metrics.widthPixels / metrics.density).toInt() - this.startPaddingDp - this.endPaddingDp

        this.itemSpacingDp = 12
        this.verticalSpacingDp = 8

        this.leftMarginPx = SystemUtils.dpToPx(this.context, this.itemSpacingDp.toFloat())
        this.bottomMarginPx = SystemUtils.dpToPx(this.context, this.verticalSpacingDp.toFloat())

        this.fullItemWidthPx = SystemUtils.dpToPx(context, this.availableWidthDp.toFloat())
        this.halfItemWidthPx = SystemUtils.dpToPx(
            context,
            ((this.availableWidthDp - this.itemSpacingDp).toFloat() / 2.0f)
        )

        this.thirdItemWidthPx = SystemUtils.dpToPx(
            context,
            ((this.availableWidthDp - (this.itemSpacingDp * 2)).toFloat() / 3.0f)
        )
        this.measurePaint = Paint()
        // Converts 12 sp to px, rounding by adding 0.5 before truncating. Example: scaledDensity 3
        // gives 36.5, so 36 px. Bucketing compares widths measured at this size with the cell
        // widths.
        this.measurePaint.textSize =
            (12.0f * context.resources.displayMetrics.scaledDensity + 0.5f).toInt().toFloat()

        this.selectedTextColor = ContextCompat.getColor(context, R.color.os_theme)
        this.unselectedTextColor = ContextCompat.getColor(context, R.color.unsel_text_color)

        this.selectedMinusIcon =
            ContextCompat.getDrawable(context, R.drawable.icon_step_minus_black)
        this.unselectedMinusIcon =
            ContextCompat.getDrawable(context, R.drawable.icon_step_minus_black)

        this.selectedPlusIcon = ContextCompat.getDrawable(context, R.drawable.icon_step_plus_black)
        this.unselectedPlusIcon = ContextCompat.getDrawable(context, R.drawable.icon_step_plus_black)

        // Vertical orientation stacks rows and single cells top to bottom in the order
        // rebuildViews adds them.
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        this.orientation = VERTICAL
    }

    /**
     * Scans all three buckets and stops at the first selected view. isNoneSelected below is its
     * exact negation.
     */
    val isAnySelected: Boolean
        get() {
            for (view in singleViews) {
                if (view.isSelected) {
                    return true
                }
            }
            for (view in pairViews) {
                if (view.isSelected) {
                    return true
                }
            }
            for (view in tripleViews) {
                if (view.isSelected) {
                    return true
                }
            }
            return false
        }

    val isNoneSelected: Boolean
        get() {
            for (view in singleViews) {
                if (view.isSelected) {
                    return false
                }
            }
            for (view in pairViews) {
                if (view.isSelected) {
                    return false
                }
            }
            for (view in tripleViews) {
                if (view.isSelected) {
                    return false
                }
            }
            return true
        }

    /**
     * Translate the user's click selection back into real exception types, collapsing
     * to a sentinel id when every exception is selected.
     */
    fun getSelectedExceptions(
        eventType: Int,
        eventRuleModel: EventRuleModel?
    ): ArrayList<Int> {
        // Sets the holder's enabled flag and seeds the result with the holder's listeners
        // collection, cast to Int, before any selected ids are added.
        ExceptionClassificationHolder.getInstance().enabled = true
        val exceptionIds: ArrayList<Int> = ArrayList()
        val resultIds: ArrayList<Int> = ArrayList()
        resultIds.addAll(ExceptionClassificationHolder.getInstance().listeners as Collection<Int>)
        // Gathers the Int tags (virtual ids) of selected views from every bucket; views with other
        // tag types are skipped.
        for (view in singleViews) {
            if (view.isSelected && view.tag is Int) {
                exceptionIds.add(view.tag as Int)
            }
        }
        for (view in pairViews) {
            if (view.isSelected && view.tag is Int) {
                exceptionIds.add(view.tag as Int)
            }
        }
        for (view in tripleViews) {
            if (view.isSelected && view.tag is Int) {
                exceptionIds.add(view.tag as Int)
            }
        }
        val realTypeIds: ArrayList<Int> = ArrayList()
        // Each selected virtual id is expanded against every parsed type of every category through
        // getRealTypes. The list is not deduplicated, so the same real type can appear more than
        // once.
        for (selectedValue in exceptionIds) {
            val selectedId: Int = selectedValue
            for (index in 0 until typesByCategory.size()) {
                if (typesByCategory.valueAt(index) != null) {
                    for (typeValue in typesByCategory.valueAt(index)) {
                        val realType: Int = typeValue
                        realTypeIds.addAll(
                            ExceptionConverter.getRealTypes(
                                realType,
                                typesByCategory.keyAt(index),
                                selectedId,
                                valueByCategory[typesByCategory.keyAt(index)]
                            )
                        )
                    }
                }
            }
        }
        resultIds.addAll(realTypeIds)
        // -1 means no total is known. The total is only computed when an event type and a model
        // are given.
        var totalCount: Int = -1
        if (eventType != -1 && eventRuleModel != null) {
            // The source type defaults to DEVICE unless the first sub-event supplies one.
            var sourceType: Int = SourceType.DEVICE.getType()
            if (eventRuleModel.subEvents != null && !eventRuleModel.subEvents.isEmpty()) {
                sourceType = eventRuleModel.subEvents[0].sourceType
            }
            val intValue: Int = eventRuleModel.deviceCategory.value
            totalCount = ExceptionConverter.filterTotalException(
                sourceType,
                intValue,
                eventRuleModel.deviceSubType.value, 0
            )
        }
        // When the result count equals the holder's index or the computed total, the list
        // collapses to one sentinel. -98 is used only if the first category has exactly one type
        // and that type is DEVICE; otherwise -97 is used. Duplicates count toward the size.
        if (ExceptionClassificationHolder.getInstance()
                .index == resultIds.size || totalCount == resultIds.size
        ) {
            resultIds.clear()
            if (typesByCategory.size() <= 0 || typesByCategory.valueAt(0).size != 1 || !typesByCategory.valueAt(
                    0
                ).contains(
                    SourceType.DEVICE.getType()
                )
            ) {
                resultIds.add(-97)
            } else {
                resultIds.add(-98)
            }
        }
        return resultIds
    }

    /**
     * Same selection-to-id translation as {@link #getSelectedExceptions} but parameterized
     * on the source event and the previously saved selection.
     */
    fun computeExceptionIds(
        model: EventRuleModel,
        eventSourceType: Int,
        selectedIndexes: List<Int>?,
        subEvent: EventRuleModel.SubEvent?
    ): ArrayList<Int> {
        // subEvent must not be null because the !! throws. The "current" set is what this source
        // can show; the "all" set is the full set for the device.
        val currentTypeExceptions: Set<Int> = ExceptionConverter.getCurrentTypeExceptions(
            model.deviceType,
            model.deviceCategory.value,
            eventSourceType,
            model.deviceSubType.value,
            ExceptionClassificationHolder.getInstance().model,
            subEvent!!
        )
        val allTypeExceptions: Set<Int> = ExceptionConverter.getAllTypeExceptions(
            model.deviceType,
            model.deviceCategory.value,
            eventSourceType,
            model.deviceSubType.value,
            ExceptionClassificationHolder.getInstance().model,
            subEvent!!
        )
        val uiSelectedIds: ArrayList<Int> = ArrayList()
        // Starts from every exception when the saved selection is a sentinel, or from the saved
        // ids otherwise. In the second case selectedIndexes must be non-null.
        val isAllExceptionsSelected: Boolean = isSpecialSelection(selectedIndexes)
        val specialOptions = listOf(-99, -98, -97)
        val backendErrorCodes: HashSet<Int> = HashSet()
        if (isAllExceptionsSelected) {
            backendErrorCodes.addAll(allTypeExceptions)
        } else {
            backendErrorCodes.addAll(selectedIndexes!!)
        }
        // Removing this source's codes keeps saved codes of other sources, which this grid cannot
        // show. The UI selection then re-adds current codes. Example: saved {1,2,50} with current
        // {1,2} leaves {50}, plus whatever the selected cells map to.
        backendErrorCodes.removeAll(currentTypeExceptions)
        // Sentinels are dropped so they neither count toward the total nor reach the result.
        backendErrorCodes.removeAll(specialOptions)

        // Same tag collection as in getSelectedExceptions: only selected views with Int tags
        // contribute.
        for (view in singleViews) {
            if (view.isSelected && view.tag is Int) {
                uiSelectedIds.add(view.tag as Int)
            }
        }
        for (view in pairViews) {
            if (view.isSelected && view.tag is Int) {
                uiSelectedIds.add(view.tag as Int)
            }
        }
        for (view in tripleViews) {
            if (view.isSelected && view.tag is Int) {
                uiSelectedIds.add(view.tag as Int)
            }
        }
        // Each selected virtual id is mapped to backend codes against every category and type.
        // Codes collected here go into the set, so duplicates collapse.
        val mappedBackendCodes: ArrayList<Int> = ArrayList()
        for (uiId in uiSelectedIds) {
            for (i in 0 until typesByCategory.size()) {
                if (typesByCategory.valueAt(i) != null) {
                    for (eventLevel in typesByCategory.valueAt(i)) {
                        mappedBackendCodes.addAll(
                            ExceptionConverter.getRealTypes(
                                eventLevel,
                                typesByCategory.keyAt(i),
                                uiId,
                                valueByCategory[typesByCategory.keyAt(i)]
                            )
                        )
                    }
                }
            }
        }
        backendErrorCodes.addAll(mappedBackendCodes)

        // If the set reaches the full count, it is replaced by -98 for a DEVICE source or -97 for
        // any other. An empty set is returned as an empty list.
        if (backendErrorCodes.isNotEmpty()) {
            val reducedIds: MutableList<Int> = backendErrorCodes.toMutableList()
            if (eventSourceType == EventSourceType.DEVICE.value
                && backendErrorCodes.size >= allTypeExceptions.size
            ) {
                reducedIds.clear()
                reducedIds.add(-98)
            } else if (backendErrorCodes.size >= allTypeExceptions.size) {
                reducedIds.clear()
                reducedIds.add(-97)
            }
            backendErrorCodes.clear()
            backendErrorCodes.addAll(reducedIds)
        }
        return ArrayList(backendErrorCodes)
    }

    /**
     * Apply pixel-precise margins so wrap-line spacing matches the design (12 dp between
     * columns, 8 dp between rows) regardless of device density; mirrored for Arabic.
     */
    fun setItemMargins(view: View, itemWidth: Int, isFirst: Boolean) {
        // Every cell is 24 dp tall with an 8 dp bottom margin. A cell that is not first gets a 12
        // dp leading gap: a left margin normally, or a right margin when SystemUtils.getLanguage2
        // returns "ar".
        val lp = LayoutParams(itemWidth, SystemUtils.dpToPx(context!!, 24f))
        if (SystemUtils.getLanguage2() == "ar") {
            lp.setMargins(0, 0, if (isFirst) 0 else leftMarginPx, bottomMarginPx)
        } else {
            lp.setMargins(if (isFirst) 0 else leftMarginPx, 0, 0, bottomMarginPx)
        }
        view.layoutParams = lp
    }

    /**
     * Full rebuild of the exception grid: parse the per-category id payload into virtual
     * abnormalities, sort them into row buckets by rendered text width, then materialise
     * views and (in edit mode) restore prior selection.
     */
    fun rebuildViews(
        isLongRange: Boolean,
        idsByCategory: SparseArray<MutableSet<String>>,
        preselectedIds: List<Int>?,
        enabled: Boolean,
        longRange: Int?,
        sourceType: Int,
        sdst: SiteDeviceSubType?
    ) {
        // Views, buckets and the category map are cleared so a rebuild never mixes in cells or
        // types from the previous one.
        this.removeAllViews()
        this.singleViews.clear()
        this.pairViews.clear()
        this.tripleViews.clear()

        this.enabled = enabled

        this.typesByCategory.clear()

        // Example: longRange null or 0 gives 5 minutes, and 30 stays 30.
        if (longRange == null) {
            offlineMinutes = 0
        } else {
            offlineMinutes = longRange
        }
        if (this.offlineMinutes <= 0) {
            offlineMinutes = 5
        }
        val virtualIds: HashSet<Int> = HashSet()
        // Entries are parsed when editable or when the saved selection is a sentinel. A read-only
        // layout with an explicit selection shows only the saved virtuals from toVirtualSelection.
        if (this.enabled || isSpecialSelection(preselectedIds)) {
            for (i in 0 until idsByCategory.size()) {
                if (idsByCategory.valueAt(i) != null) {
                    for (id in idsByCategory.valueAt(i)) {
                        // Entries are "type,subType,level"; trailing empty parts are dropped.
                        val split = id.split(",").dropLastWhile { it.isEmpty() }
                        // Entries without exactly three parts are skipped. A non-numeric part
                        // makes toInt throw. Example: "3,0,0" is type 3, subType 0, level 0.
                        if (split.size == 3) {
                            val typeValue = split[0].toInt()
                            val categoryKey: Int = idsByCategory.keyAt(i)
                            val keyList: java.util.ArrayList<Int> = java.util.ArrayList(1)
                            val keys = CodeUtils.addThenUnmodifiable(categoryKey, keyList, categoryKey, keyList)
                            virtualIds.addAll(
                                ExceptionConverter.getVirtuals(
                                    typeValue,
                                    java.util.ArrayList(keys) as java.util.ArrayList<Int>,
                                    split[1].toInt(),
                                    preselectedIds as MutableList<Int>?,
                                    sourceType,
                                    idsByCategory,
                                    split[2].toInt()
                                )
                            )
                            // Only the first entry of a category records its third field in
                            // valueByCategory; later entries only add their type.
                            var typesForCategory = typesByCategory[idsByCategory.keyAt(i)]
                            if (typesForCategory == null) {
                                typesForCategory = HashSet()
                                typesByCategory.put(idsByCategory.keyAt(i), typesForCategory)
                                valueByCategory.put(
                                    idsByCategory.keyAt(i),
                                    split[2].toInt()
                                )
                            }
                            typesForCategory.add(split[0].toInt())
                        }
                    }
                }
            }
        } else {
            virtualIds.addAll(toVirtualSelection(preselectedIds))
        }
        // Only the first offline type is shown, rendered as the minutes stepper.
        var needOfflineItem = true
        // Iteration order of the HashSet is unspecified; the display order comes from the sort
        // further down.
        for (id in virtualIds) {
            val tag = id
            // Ids that noNeedConfig reports true for get no cell at all.
            if (ExceptionConverter.noNeedConfig(tag)) {
                continue
            } else if (ExceptionConverter.isOfflineType(tag)) {
                if (!needOfflineItem) {
                    continue
                }
                needOfflineItem = false
                // Inflated without a parent; its layout params are set later by setItemMargins.
                val itemView = LayoutInflater.from(this.context)
                    .inflate(R.layout.item_event_rule_offline_layout, null as ViewGroup?) as RelativeLayout
                val minutesTv = itemView.findViewById<TextView>(R.id.minutesTv)
                val plusTv = itemView.findViewById<ImageView>(R.id.plusTv)
                val minusTv = itemView.findViewById<ImageView>(R.id.minusTv)
                val offlineTextView = itemView.findViewById<TextView>(R.id.offlineTv)
                // Example text: "5 " followed by the minutes string, formatted with the default
                // locale's digits.
                minutesTv.text = String.format(
                    Locale.getDefault(),
                    "%d %s",
                    offlineMinutes,
                    context.getString(R.string.kOSCVGMinutes)
                )
                offlineTextView.text =
                    ExceptionConverter.getVirtualName(tag)
                itemView.tag = tag
                // Every cell starts unselected; saved selection is applied at the end through
                // performClick.
                itemView.isSelected = false
                itemView.isEnabled = this.enabled
                minutesTv.isEnabled = this.enabled
                plusTv.isEnabled = this.enabled
                minusTv.isEnabled = this.enabled
                // Read-only: the stepper buttons are hidden but keep their space (INVISIBLE), and
                // the minutes are shown bold in the unselected colour.
                if (!this.enabled) {
                    plusTv.visibility = INVISIBLE
                    minusTv.visibility = INVISIBLE
                    minutesTv.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            android.R.color.transparent
                        )
                    )
                    minutesTv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    minutesTv.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.unsel_text_color
                        )
                    )
                } else {
                    // Maximum is 24 * 60 = 1440 minutes in long range, otherwise 2 * 60 = 120. The
                    // same limit goes to both step listeners.
                    updateStepButtons(minusTv, plusTv, offlineMinutes, (if (isLongRange) 24 else 2) * 60)
                    // Giving the minutes text a click listener makes it clickable, so taps on it
                    // are handled there and do not reach the cell's selection listener.
                    minutesTv.setOnClickListener(NoOpClickListener())
                    minusTv.setOnClickListener(
                        DurationDecreaseListener(
                            this,
                            (if (isLongRange) 24 else 2) * 60,
                            minutesTv,
                            minusTv,
                            plusTv,
                            itemView,
                            offlineTextView
                        )
                    )
                    plusTv.setOnClickListener(
                        DurationIncreaseListener(
                            this,
                            (if (isLongRange) 24 else 2) * 60,
                            minutesTv,
                            minusTv,
                            plusTv,
                            itemView,
                            offlineTextView
                        )
                    )
                    itemView.setOnClickListener(
                        ExceptionSelectionClickListener(
                            this,
                            itemView,
                            plusTv,
                            minusTv,
                            minutesTv,
                            offlineTextView
                        )
                    )
                }
                // The offline cell always goes into the pair bucket, whatever its label width.
                pairViews.add(itemView as View)
            } else if (!ExceptionConverter.filterAxiom2Accessory(
                    tag,
                    sourceType
                ) && !ExceptionConverter.filterEcoAndBattAccessory(sdst, tag)
            ) {
                val virtualName: String
                // Tag 69 takes its label from a string resource instead of
                // ExceptionConverter.getVirtualName.
                if (tag == 69) {
                    virtualName =
                        context.getString(R.string.kOSCVGEventLoopDetectSTP)
                } else {
                    virtualName =
                        ExceptionConverter.getVirtualName(tag)
                }
                // Required width = label width at measurePaint's size + 32 dp of padding in px. It
                // is also stored on the view under R.id.tag_width.
                val itemRequiredWidth: Float = this.measurePaint.measureText(virtualName) +
                        SystemUtils.dpToPx(
                            this.context,
                            (this.itemPaddingStartDp + this.itemPaddingEndDp).toFloat()
                        )
                val textView =
                    LayoutInflater.from(this.context)
                        .inflate(R.layout.item_exception_textview, null) as TextView
                textView.text = virtualName
                textView.tag = tag
                textView.setTag(R.id.tag_width, itemRequiredWidth)
                textView.isSelected = false
                textView.isEnabled = this.enabled
                if (this.enabled) {
                    textView.setOnClickListener(
                        ExceptionToggleClickListener(
                            this,
                            textView
                        )
                    )
                } else {
                    textView.setTextColor(ContextCompat.getColor(this.context, R.color.unsel_text_color))
                }
                // The narrowest bucket that fits wins. Example at density 3 (third 304 px, half
                // 474 px): 250 px goes to triples, 400 px to pairs, 500 px to singles.
                if (itemRequiredWidth <= thirdItemWidthPx) { //1/3
                    this.tripleViews.add(textView)
                } else if (itemRequiredWidth <= halfItemWidthPx) { //1/2
                    this.pairViews.add(textView)
                } else {
                    this.singleViews.add(textView)
                }
            }
        }
        // Each bucket is sorted by SortComparator with its own argument before packing, so row
        // contents follow that order.
        this.singleViews.sortWith(
            SortComparator(
                21
            )
        )
        this.pairViews.sortWith(
            SortComparator(
                22
            )
        )
        this.tripleViews.sortWith(
            SortComparator(
                23
            )
        )
        // Single cells are added directly, with no row wrapper, at full width.
        for (view in singleViews) {
            this.addView(view)
            setItemMargins(view, this.fullItemWidthPx, true)
        }
        // Pairs are packed two per row. Integer division leaves an odd last pair cell for the
        // leftover step below.
        for (row in 0 until this.pairViews.size / 2) {
            val pairs = this.pairViews
            val first = pairs[row * 2]
            val second = this.pairViews[(row * 2) + 1]
            this.addView(createRow(first, second))
            setItemMargins(first, this.halfItemWidthPx, true)
            setItemMargins(second, this.halfItemWidthPx, false)
        }
        // Example: 5 pair cells and 4 triple cells give 2 pair rows and 1 triple row, then one
        // leftover of each, which share a row below.
        val pairRemainder: Int = this.pairViews.size % 2
        val tripleRows: Int = this.tripleViews.size / 3
        for (row in 0 until tripleRows) {
            val triples = this.tripleViews
            val first = triples[row * 3]
            val second = this.tripleViews[(row * 3) + 1]
            val third = this.tripleViews[(row * 3) + 2]
            this.addView(createRow(first, second, third))
            setItemMargins(first, this.thirdItemWidthPx, true)
            setItemMargins(second, this.thirdItemWidthPx, false)
            setItemMargins(third, this.thirdItemWidthPx, false)
        }
        var tripleRemainder: Int = this.tripleViews.size % 3
        if (pairRemainder != 0) {
            // The leftover pair cell shares a row with a leftover third cell when there is one;
            // otherwise it sits alone at half width.
            val lastPair = CommonHelpers.getFromEnd(1, this.pairViews) as View
            if (tripleRemainder > 0) {
                val tripleItem = CommonHelpers.getFromEnd(tripleRemainder, this.tripleViews) as View
                this.addView(createRow(lastPair, tripleItem))
                setItemMargins(lastPair, this.halfItemWidthPx, true)
                setItemMargins(tripleItem, this.thirdItemWidthPx, false)
                // One fewer leftover third cell remains for the block below, so it is not placed
                // twice.
                tripleRemainder--
            } else {
                this.addView(lastPair)
                setItemMargins(lastPair, this.halfItemWidthPx, true)
            }
        }
        // The remaining one or two third cells form a last row; with none left, nothing is added.
        if (tripleRemainder == 1) {
            val lastTriple = CommonHelpers.getFromEnd(1, this.tripleViews) as View
            this.addView(lastTriple)
            setItemMargins(lastTriple, this.thirdItemWidthPx, true)
        } else if (tripleRemainder == 2) {
            val first = CommonHelpers.getFromEnd(2, this.tripleViews) as View
            val second = CommonHelpers.getFromEnd(1, this.tripleViews) as View
            this.addView(createRow(first, second))
            setItemMargins(first, this.thirdItemWidthPx, true)
            setItemMargins(second, this.thirdItemWidthPx, false)
        }
        // Restores selection only when editable. A sentinel clicks every cell; otherwise only
        // cells whose tag is among the saved virtual ids are clicked. performClick runs the
        // listeners attached above, so restoring uses the same path as a user tap.
        if (this.enabled && preselectedIds != null) {
            val special: Boolean = preselectedIds.size == 1 && (preselectedIds[0] == -99 || preselectedIds[0] == -98 || preselectedIds[0] == -97)
            val virtualSelected: java.util.ArrayList<Int> = java.util.ArrayList<Int>()
            if (!special) {
                virtualSelected.addAll(toVirtualSelection(preselectedIds))
            }
            for (view in singleViews) {
                try {
                    // A failing cast or click is logged as JSON and the loop continues with the
                    // next cell.
                    val tag = view.tag as Int
                    if (special) {
                        view.performClick()
                    } else if (virtualSelected.contains(tag)) {
                        view.performClick()
                    }
                } catch (exception: Exception) {
                    Logger2.error(
                        "ExceptionsLayout",
                        GsonUtils.GSON.toJson(exception)
                    )
                }
            }
            for (view in pairViews) {
                try {
                    val tag = view.tag as Int
                    if (special) {
                        view.performClick()
                    } else if (virtualSelected.contains(tag)) {
                        view.performClick()
                    }
                } catch (exception: Exception) {
                    Logger2.error(
                        "ExceptionsLayout",
                        GsonUtils.GSON.toJson(exception)
                    )
                }
            }
            for (view in tripleViews) {
                try {
                    val tag = view.tag as Int
                    if (special) {
                        view.performClick()
                    } else if (virtualSelected.contains(tag)) {
                        view.performClick()
                    }
                } catch (exception: Exception) {
                    Logger2.error(
                        "ExceptionsLayout",
                        GsonUtils.GSON.toJson(exception)
                    )
                }
            }
        }
    }

    /**
     * Convenience entry-point: wrap a single category's exception ids into the keyed map
     * shape expected by {@link #rebuildViews} and then rebuild.
     */
    fun loadCategory(
        isLongRange: Boolean,
        deviceCategory: SiteDeviceCategory?,
        deviceSubType: SiteDeviceSubType?,
        categoryValue: Int,
        preselectedIds: List<Int>?,
        editable: Boolean,
        type: Int?,
        sourceType: Int,
        eventRule: EventRuleModel
    ) {
        // Wraps one entry "category,subType,0" under the device category's key. deviceCategory
        // must be non-null because of the !! below.
        val idsByCategory: SparseArray<MutableSet<String>> = SparseArray<MutableSet<String>>()
        val eventRuleManager = RepositoryManager.getInstance()
        eventRuleManager.getSiteDeviceInfoByDeviceId(eventRule.siteId, eventRule.deviceId)

        val ids: java.util.HashSet<String> = java.util.HashSet<String>()
        // Without a subtype, UNKNOWN's value is used. Locale.ENGLISH keeps ASCII digits so
        // rebuildViews can parse the parts with toInt.
        if (deviceSubType == null) {
            ids.add(
                String.format(
                    Locale.ENGLISH,
                    "%s,%s,0",
                    categoryValue,
                    SiteDeviceSubType.UNKNOWN.value
                )
            )
        } else {
            ids.add(
                String.format(
                    Locale.ENGLISH,
                    "%s,%s,0",
                    categoryValue,
                    deviceSubType.value
                )
            )
        }

        idsByCategory.put(deviceCategory!!.value, ids)
        // type is passed as rebuildViews' longRange, so it becomes the initial offline minutes.
        rebuildViews(
            isLongRange,
            idsByCategory,
            preselectedIds,
            editable,
            type,
            sourceType,
            deviceSubType
        )
    }

    fun setListener(listener: ExceptionSelectionCallback?) {
        this.listener = listener
    }

    companion object {
        /**
         * Mutate the offline grid cell to reflect the supplied selection state, including
         * the stepper icons.
         */
        @JvmStatic
        fun updateItemState(
            exceptionsLayout: ExceptionsLayout,
            selected: Boolean,
            offlineLayout: RelativeLayout,
            plusTv: ImageView,
            minusTv: ImageView,
            minutesTv: TextView,
            offlineTv: TextView
            ) {
            // Only the offline label's colour follows the selection; the minutes text always gets
            // the unselected colour.
            offlineLayout.isSelected = selected
            plusTv.isSelected = selected
            minusTv.isSelected = selected
            minutesTv.isSelected = selected
            minutesTv.setTextColor(exceptionsLayout.unselectedTextColor)
            offlineTv.setTextColor(if (selected) exceptionsLayout.selectedTextColor else exceptionsLayout.unselectedTextColor)
            plusTv.setImageDrawable(if (selected) exceptionsLayout.selectedPlusIcon else exceptionsLayout.unselectedPlusIcon)
            minusTv.setImageDrawable(if (selected) exceptionsLayout.selectedMinusIcon else exceptionsLayout.unselectedMinusIcon)
        }

        /**
         * `true` when the host page passed in one of the three "select all categories"
         * sentinels (-99 / -98 / -97); UI then toggles every visible cell at once.
         */
        @JvmStatic
        fun isSpecialSelection(list: List<Int?>?): Boolean {
            // True only for a list of exactly one sentinel. Example: [-97] is true, and [-97, 5]
            // or [] is false.
            if (list == null || list.size != 1 ||
                (list[0] != -99 &&
                list[0] != -98 &&
                list[0] != -97)
            ) {
                return false
            }
            return true
        }

        @JvmStatic
        fun toVirtualSelection(backendIds: List<Int?>?): List<Int> {
            val virtualIds: ArrayList<Int> = ArrayList<Int>()
            if (backendIds != null) {
                for (id in backendIds) {
                    val tag = id
                    val virtualType: Int = ExceptionConverter.getVirtualType((tag as Int?)!!.toInt())
                    if (virtualType > 0 && !virtualIds.contains(virtualType)) {
                        virtualIds.add(virtualType)
                    }
                }
            }
            return ExceptionConverter.getSelectedVirtuals(virtualIds)
        }

        @JvmStatic
        fun updateStepButtons(minusTv: View, plusTv: View, minutes: Int, maxMinutes: Int) {
            plusTv.isEnabled = true
            plusTv.alpha = 1.0f
            minusTv.isEnabled = true
            minusTv.alpha = 1.0f
            if (minutes >= maxMinutes) {
                plusTv.isEnabled = false
                plusTv.alpha = 0.4f
            } else if (minutes <= 5) {
                minusTv.isEnabled = false
                minusTv.alpha = 0.4f
            }
        }
    }
}
