/*
 * Shows log files grouped by date in an expandable list, with a checkbox on each file row. A
 * file's selection is not stored on the entry itself. It is kept in the companion set of file
 * paths and read and written through the getSelect and setSelect extensions. Because the set is
 * keyed by path, a selection carries across refreshData when the new entries have the same paths.
 * Constructing an adapter replaces the set with an empty one. After clearData the set is null, so
 * nothing reads as selected until another adapter is built. Row taps update the set, then report
 * to the registered CheckBoxListener, and selectedList gathers every entry whose path is in the
 * set.
 */
package hik.common.os.usersubmitlog.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import hik.common.os.usersubmitlog.R
import hik.common.os.usersubmitlog.ui.model.LoggerEntity

class LoggerExpandableAdapter(private val context: Context, private var loggerEntity : List<LoggerEntity>) : BaseExpandableListAdapter() {
    /**
     * A tap on the checkbox dereferences this with !!, so it must be set through
     * setCheckBoxListener before rows can be tapped.
     */
    private var checkBoxListener : CheckBoxListener? = null

    init {
        // The set is shared by all instances, so building a new adapter discards any selection
        // made through an earlier one.
        isSelectedData = HashSet<String>()
    }

    companion object{
        // File paths of the selected logs, shared by all adapter instances
        var isSelectedData :HashSet<String>? =null

        fun clearData(){
            // Once this is null, getSelect returns false for every file and setSelect does nothing
            // until another adapter is constructed.
            isSelectedData = null
        }

    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return loggerEntity[groupPosition].logFileDataList[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var view = convertView
        // On first use the row is inflated and its views are cached in a holder kept in the tag. A
        // recycled row reuses the holder instead of looking the views up again.
        val viewHolder =  if(view == null){
            val cview = LayoutInflater.from(context).inflate(R.layout.osul_children_item, null)
            val cholder = ChildHolder()
            cholder.tvChild = cview.findViewById(R.id.tv_child)
            cholder.tvUpload = cview.findViewById(R.id.tv_upload)
            cholder.checkBox = cview.findViewById(R.id.checkbox)
            cview.tag = cholder
            view = cview
            cholder
        }else{
            view.tag as ChildHolder
        }
        val logFileData =  loggerEntity[groupPosition].logFileDataList[childPosition]
        // The checked state is reapplied on every bind, because a recycled row may still show the
        // previous file's state.
        viewHolder.checkBox!!.isChecked = logFileData.getSelect()
        viewHolder.tvChild!!.text = logFileData.timeStr
        if (logFileData.isUploaded) {
            viewHolder.tvUpload!!.text = context.getText(R.string.osul_uploaded_name)
        }else{
            viewHolder.tvUpload!!.text = ""
        }
        // The listener is replaced on each bind, so the closure always toggles the file now shown
        // in this row. The new state is worked out from the shared set, not from the widget.
        viewHolder.checkBox!!.setOnClickListener {
            val isCheck = !logFileData.getSelect()
            logFileData.setSelect(isCheck)
            checkBoxListener!!.checkStateListener(groupPosition, childPosition, isCheck)
        }
        // A tap on the time text acts like a checkbox tap. The box is checked by hand here because
        // the click did not land on it.
        viewHolder.tvChild?.setOnClickListener {
            val isCheck = !logFileData.getSelect()
            viewHolder.checkBox?.isChecked = isCheck
            logFileData.setSelect(isCheck)
            checkBoxListener?.checkStateListener(groupPosition, childPosition, isCheck)
        }
        return view!!
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return loggerEntity[groupPosition].logFileDataList.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return loggerEntity[groupPosition].dateStr
    }

    override fun getGroupCount(): Int {
        return loggerEntity.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var view = convertView
        val viewHolder =  if(view == null){
            val pview = LayoutInflater.from(context).inflate(R.layout.osul_item, null)
            val pholder = ParentHolder()
            pholder.tvParent = pview.findViewById(R.id.tv_parent)
            pholder.imageDown = pview.findViewById(R.id.img_down)
            pview.tag = pholder
            view = pview
            pholder
        }else{
            view.tag as ParentHolder
        }

        viewHolder.tvParent!!.text = loggerEntity[groupPosition].dateStr
        // The arrow is turned 180 degrees while the group is open and 0 degrees while it is
        // closed.
        if (isExpanded) {
            viewHolder.imageDown!!.rotation = 180F
        }else{
            viewHolder.imageDown!!.rotation = 0F
        }
        return view!!
    }

    /**
     * Walks the groups and their files in order and collects each entry whose filePath is in the
     * shared set. For example, with two groups of two files where the first file of each is
     * selected, it returns those two in list order. It is empty after clearData, and each read
     * builds a new list.
     */
    val selectedList: List<LoggerEntity.LogFileData>
        get() {
            val result: MutableList<LoggerEntity.LogFileData> = ArrayList()
            for (entity in loggerEntity) {
                for (data in entity.logFileDataList) {
                    if (data.getSelect()) {
                        result.add(data)
                    }
                }
            }
            return result
        }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * With false, the list does not treat child rows as clickable. Selection happens only through
     * the click listeners set in getChildView.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    /**
     * The selection stays in place across the swap, because it lives in the shared set keyed by
     * file path rather than on the old entries.
     */
    fun refreshData(loggerEntity: List<LoggerEntity>) {
        this.loggerEntity = loggerEntity
        this.notifyDataSetChanged()
    }

    class ParentHolder{
        var tvParent : TextView? = null
        var imageDown: ImageView? = null
    }

    class ChildHolder{
        var tvChild : TextView? = null
        var tvUpload : TextView? = null
        var checkBox: CheckBox? = null

    }

    fun setCheckBoxListener(checkBoxListener: CheckBoxListener) {
        this.checkBoxListener = checkBoxListener
    }

    interface CheckBoxListener {
        fun checkStateListener(groupPosition: Int, childPosition: Int, isChecked: Boolean)
    }

}
