/*
 * Drives three wheels found by id in the given view, so that view must contain all three ids.
 * setPicker stores a tree of items and fills each wheel with the branch under index 0, hiding
 * wheels that have no data. setListener then makes each wheel reload the wheels after it and
 * report indices, while setCurrentItems jumps to given positions. currentItems reads the positions
 * back. setPicker must run first, because itemSelected, currentItems and the listeners read the
 * stored lists.
 */
package hik.common.os.commonwidget.dialog.xpop.pickeroptions

import android.view.View

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.wheelview.adapter.ArrayWheelAdapter
import hik.common.os.commonwidget.wheelview.widget.WheelView

/**
 * Drives the three option wheels of a picker, optionally linked to each other.
 */
class WheelOptions<T>(private val view: View, private val isRestoreItem: Boolean = true) {
    private val wv_options1: WheelView<T>
    private val wv_options2: WheelView<T>
    private val wv_options3: WheelView<T>
    /**
     * options2Items[i] is the second-level list for first-level index i, and options3Items[i][j]
     * is the third-level list for the pair (i, j). Only setPicker assigns these.
     */
    private var options1Items: List<T>? = null
    private var options2Items: List<List<T>>? = null
    private var options3Items: List<List<List<T>>>? = null

    private var optionsSelectChangeListener: OnOptionsSelectChangeListener? = null
    /**
     * When false, selection changes are not passed to optionsSelectChangeListener.
     */
    private var isSelectCallback: Boolean = true

    private var wheelListener_options1: WheelView.OnWheelItemSelectedListener<T>? = null
    private var wheelListener_options2: WheelView.OnWheelItemSelectedListener<T>? = null
    /**
     * When false, setCurrentItems only moves the wheels, and setListener attaches nothing.
     */
    private var linkage: Boolean = true

    init {
        wv_options1 = view.findViewById(R.id.options1WheelView)
        wv_options2 = view.findViewById(R.id.options2WheelView)
        wv_options3 = view.findViewById(R.id.options3WheelView)
    }

    /**
     * Fills each wheel with an independent flat list and stores nothing. itemSelected,
     * currentItems and the listeners therefore still see whatever setPicker stored last, or null.
     */
    fun setNPicker(
        options1Items: List<T>?,
        options2Items: List<T>?,
        options3Items: List<T>?
    ) {
        //select one
        wv_options1.setWheelAdapter(ArrayWheelAdapter<T>(view.context))
        wv_options1.setWheelData(options1Items)
        wv_options1.setSelection(0)
        //select two
        if (options2Items != null) {
            wv_options2.setWheelAdapter(ArrayWheelAdapter<T>(view.context))
            wv_options2.setWheelData(options2Items)
        }
        // Runs even when no second-level data is given, re-applying the wheel's own current
        // selection.
        wv_options2.setSelection(wv_options2.selection)
        //select three
        if (options3Items != null) {
            wv_options3.setWheelAdapter(ArrayWheelAdapter<T>(view.context))
            wv_options3.setWheelData(options3Items)
            wv_options3.setSelection(0)
        }
    }

    /**
     * Only the first branch is shown at the start. For example, options2Items = [[a, b], [c]]
     * fills wheel 2 with a, b.
     */
    fun setPicker(
        options1Items: List<T>?,
        options2Items: List<List<T>>?,
        options3Items: List<List<List<T>>>? = null
    ) {
        this.options1Items = options1Items
        this.options2Items = options2Items
        this.options3Items = options3Items

        // 选项1
        wv_options1.setWheelAdapter(ArrayWheelAdapter<T>(view.context))// 设置显示数据
        wv_options1.setWheelData(options1Items)// 添加数据
        wv_options1.setSelection(0)
        // 选项2
        if (this.options2Items != null && this.options2Items!!.isNotEmpty()) {
            wv_options2.setWheelAdapter(ArrayWheelAdapter<T>(view.context))// 设置显示数据
            wv_options2.setWheelData(options2Items!![0])
        }
        wv_options2.setSelection(wv_options2.selection)
        // 选项3
        if (this.options3Items != null && this.options3Items!!.isNotEmpty()) {
            wv_options3.setWheelAdapter(ArrayWheelAdapter<T>(view.context))// 设置显示数据
            // This is the third-level list under the first entries of wheels 1 and 2.
            wv_options3.setWheelData(options3Items!![0][0])// 添加数据
        }
        wv_options3.setSelection(wv_options3.selection)

        // A wheel whose level has no data is hidden rather than left empty.
        wv_options2.visibility = if (this.options2Items != null && this.options2Items!!.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        wv_options3.visibility = if (this.options3Items != null && this.options3Items!!.isNotEmpty()
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setLinkage(linkage: Boolean) {
        this.linkage = linkage
    }

    fun setSelectCallback(isSelectCallback: Boolean) {
        this.isSelectCallback = isSelectCallback
    }

    /**
     * With linkage, the dependent wheels are reloaded for the new parents before the positions are
     * set. Without it, the positions are set on the data already shown.
     */
    fun setCurrentItems(options1: Int, options2: Int, options3: Int) {
        if (linkage) {
            itemSelected(options1, options2, options3)
        } else {
            wv_options1.setSelection(options1)
            wv_options2.setSelection(options2)
            wv_options3.setSelection(options3)
        }
    }

    /**
     * opt1Select must be a valid index into options2Items and options3Items, and opt2Select must
     * be a valid index into options3Items[opt1Select]. An index out of range throws
     * IndexOutOfBoundsException.
     */
    private fun itemSelected(opt1Select: Int, opt2Select: Int, opt3Select: Int) {
        if (options1Items != null && options1Items!!.isNotEmpty()) {
            wv_options1.setSelection(opt1Select)
        }
        if (options2Items != null && options2Items!!.isNotEmpty()) {
            wv_options2.setWheelAdapter(ArrayWheelAdapter<T>(view.context))// 设置显示数据
            wv_options2.setWheelData(options2Items!![opt1Select])
            wv_options2.setSelection(opt2Select)
        }
        if (options3Items != null && options3Items!!.isNotEmpty()) {
            wv_options3.setWheelAdapter(ArrayWheelAdapter<T>(view.context))// 设置显示数据
            wv_options3.setWheelData(options3Items!![opt1Select][opt2Select])
            wv_options3.setSelection(opt3Select)
        }
    }

    /**
     * A wheel position past the end of its current branch is reported as 0. For example, if
     * options2Items[currentItems[0]] has 2 entries and wheel 2 is at position 4, then
     * currentItems[1] is 0.
     */
    val currentItems: IntArray
        get() {
            val currentItems = IntArray(3)
            currentItems[0] = wv_options1.currentPosition
            if (options2Items != null && options2Items!!.isNotEmpty()) {
                currentItems[1] =
                    if (wv_options2.currentPosition > options2Items!![currentItems[0]].size - 1) 0 else wv_options2.currentPosition
            } else {
                currentItems[1] = wv_options2.currentPosition
            }
            if (options3Items != null && options3Items!!.isNotEmpty()) {
                currentItems[2] =
                    if (wv_options3.currentPosition > options3Items!![currentItems[0]][currentItems[1]].size - 1) 0 else wv_options3.currentPosition
            } else {
                currentItems[2] = wv_options3.currentPosition
            }
            return currentItems
        }

    /**
     * The null and empty checks read the lists stored by setPicker, while the rows loaded into the
     * wheels come from these arguments.
     */
    fun setListener(
        options2Items: List<List<T>>?,
        options3Items: List<List<List<T>>>?
    ) {
        // Moving wheel 1 to index loads options2Items[index] into wheel 2 and
        // options3Items[index][0] into wheel 3, resets both to 0, and reports (index, 0, 0).
        wheelListener_options1 = WheelView.OnWheelItemSelectedListener<T> { index, _ ->
            this.options2Items?.let {
                if (it.isNotEmpty()) {
                    wv_options2.setWheelAdapter(ArrayWheelAdapter<T>(view.context))
                    wv_options2.setWheelData(options2Items!![index])
                    wv_options2.setSelection(0)
                }
            }

            this.options3Items?.let {
                if (it.isNotEmpty()) {
                    wv_options3.setWheelAdapter(ArrayWheelAdapter<T>(view.context))
                    wv_options3.setWheelData(options3Items!![index][0])
                    wv_options3.setSelection(0)
                }
            }
            //Listener
            optionsSelectChangeListener?.let {
                if (isSelectCallback) {
                    it.onOptionsSelectChanged(index, 0, 0)
                }
            }
        }
        // The first-level index comes from wv_options1.selection, while the report uses
        // wv_options1.currentPosition. Wheel 3 is reset to 0.
        wheelListener_options2 = WheelView.OnWheelItemSelectedListener<T> { index, _ ->
            this.options3Items?.let {
                if (it.isNotEmpty()) {
                    wv_options3.setWheelAdapter(ArrayWheelAdapter<T>(view.context))
                    wv_options3.setWheelData(options3Items!![wv_options1.selection][index])
                    wv_options3.setSelection(0)
                }
            }
            optionsSelectChangeListener?.let {
                if (isSelectCallback) {
                    it.onOptionsSelectChanged(wv_options1.currentPosition, index, 0)
                }
            }
        }
        // Both listeners are built on every call but only attached when linkage is on.
        if (!linkage) return
        wv_options1.setOnWheelItemSelectedListener(wheelListener_options1)
        wv_options2.setOnWheelItemSelectedListener(wheelListener_options2)
        // The wheel 3 listener is attached only if a change listener exists and callbacks are on
        // at the time of this call. Enabling either one later does not attach it.
        if (optionsSelectChangeListener != null && isSelectCallback) {
            wv_options3.setOnWheelItemSelectedListener(WheelView.OnWheelItemSelectedListener<T> { index, _ ->
                optionsSelectChangeListener!!.onOptionsSelectChanged(
                    wv_options1.currentPosition,
                    wv_options2.currentPosition,
                    index
                )
            })
        }
    }

    /**
     * Turns looping on or off for all three wheels at once.
     */
    fun setCyclic(cyclic: Boolean) {
        wv_options1.setLoop(cyclic)
        wv_options2.setLoop(cyclic)
        wv_options3.setLoop(cyclic)
    }

    fun setCyclic(cyclic1: Boolean, cyclic2: Boolean, cyclic3: Boolean) {
        wv_options1.setLoop(cyclic1)
        wv_options2.setLoop(cyclic2)
        wv_options3.setLoop(cyclic3)
    }
}
