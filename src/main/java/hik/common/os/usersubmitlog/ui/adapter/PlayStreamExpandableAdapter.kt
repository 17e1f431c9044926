/*
 * Shows stream files grouped by device serial. A file that has not been uploaded gets a checkbox,
 * and an uploaded file gets an uploaded label instead. Unlike the log adapter, selection is read
 * and written through each StreamFileData's own select property. The companion sets are only
 * created by the constructor and nulled by clearData, and no method of this adapter reads them.
 * Row taps toggle select and notify the registered CheckBoxListener, and getSelectedList returns
 * the selected files that are still not uploaded.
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
import hik.common.os.usersubmitlog.ui.model.StreamEntity

class PlayStreamExpandableAdapter(private val context: Context, private var streamEntity : List<StreamEntity>) : BaseExpandableListAdapter() {
    private var checkBoxListener : CheckBoxListener?= null

    init {
        // Each construction replaces both shared sets with new empty ones, dropping whatever an
        // earlier instance put in them.
        isSelectedData = HashSet<String>()
        isUploadedData = HashSet<String>()
    }

    companion object{
        // Selected and uploaded stream files, shared by all adapter instances
        var isSelectedData :HashSet<String>? = null
        var isUploadedData :HashSet<String>? = null

        fun clearData(){
            isSelectedData = null
            isUploadedData = null
        }

    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return streamEntity[groupPosition].streamFileDataList[childPosition]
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
        val viewHolder = if(view == null){
            val cview = LayoutInflater.from(context).inflate(R.layout.osul_play_stream_child_item, null)
            val cholder = ChildHolder()
            cholder.tvChild = cview?.findViewById(R.id.tv_child)
            cholder.checkBox = cview?.findViewById(R.id.checkbox)
            cholder.tvUpload = cview?.findViewById(R.id.tv_upload)
            cview?.tag = cholder
            view = cview
            cholder
        }else{
            view.tag as ChildHolder
        }
        val streamFile =  streamEntity[groupPosition].streamFileDataList[childPosition]
        // The row is bound only when all three views were found. If any is missing, the row is
        // returned with whatever it showed before.
        viewHolder.checkBox?.let {checkBox->
            viewHolder.tvChild?.let {child->
                viewHolder.tvUpload?.let {upload->
                    if(streamFile.isUploaded){
                        // For an uploaded file, the box is cleared and hidden and the label is
                        // shown. The text click is removed so that a row recycled from a
                        // selectable file cannot toggle this one.
                        checkBox.isChecked = false
                        checkBox.visibility = View.GONE
                        upload.visibility = View.VISIBLE
                        child.setOnClickListener(null)
                    }else {
                        // For a file not yet uploaded, the checked state comes from select and
                        // both listeners are rebound to this row's file, replacing any bound
                        // earlier to a recycled row.
                        checkBox.isChecked = streamFile.select
                        checkBox.visibility = View.VISIBLE
                        upload.visibility = View.GONE
                        checkBox.setOnClickListener {
                            val isCheck = !streamFile.select
                            streamFile.select = isCheck
                            // This dereferences the listener with !!, so setCheckBoxListener must
                            // be called before a checkbox can be tapped.
                            checkBoxListener!!.checkStateListener(groupPosition, childPosition, isCheck)
                        }
                        child.setOnClickListener {
                            val isCheck = !streamFile.select
                            // A tap on the name checks the box by hand, because the click did not
                            // land on it.
                            checkBox.isChecked = isCheck
                            streamFile.select = isCheck
                            checkBoxListener?.checkStateListener(groupPosition, childPosition, isCheck)
                        }
                    }
                    // The name is set in both branches, so uploaded and selectable rows both show
                    // it.
                    child.text = streamFile.name
                }
            }
        }
        return view!!
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return streamEntity[groupPosition].streamFileDataList.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return streamEntity[groupPosition].deviceSerial
    }

    override fun getGroupCount(): Int {
        return streamEntity.size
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
        val viewHolder = if(view == null){
            val pview = LayoutInflater.from(context).inflate(R.layout.osul_item,null)
            val pholder = ParentHolder()
            pholder.tvParent = pview.findViewById(R.id.tv_parent)
            pholder.imageDown = pview.findViewById(R.id.img_down)
            pview.tag = pholder
            view = pview
            pholder
        }else{
            view.tag as ParentHolder
        }

        viewHolder.tvParent!!.text = streamEntity[groupPosition].deviceSerial
        if (isExpanded) {
            viewHolder.imageDown!!.rotation = 180F
        } else {
            viewHolder.imageDown!!.rotation = 0F
        }
        return view!!
    }

    fun getSelectedList(): List<StreamEntity.StreamFileData> {
        val result: MutableList<StreamEntity.StreamFileData> = ArrayList<StreamEntity.StreamFileData>()
        for (entity in streamEntity) {
            for (data in entity.streamFileDataList) {
                // Uploaded files are excluded even if their select flag is still true. For
                // example, with A selected and not uploaded, B selected and uploaded, and C
                // unselected, the result is [A].
                if (data.select && !data.isUploaded) {
                    result.add(data)
                }
            }
        }
        return result
    }

    override fun hasStableIds(): Boolean {
        // Ids are plain positions, which can refer to different files after refreshData, so they
        // are not reported as stable.
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    /**
     * Since select lives on the entries, the selection shown after a refresh is whatever the new
     * objects carry.
     */
    fun refreshData(streamEntity: List<StreamEntity>){
        this.streamEntity = streamEntity
        this.notifyDataSetChanged()
    }

    class ParentHolder {
        var tvParent : TextView? = null
        var imageDown: ImageView? = null
    }

    class ChildHolder {
        var tvChild: TextView? = null
        var tvUpload: TextView? = null
        var checkBox: CheckBox? = null
    }

    interface CheckBoxListener{
        fun checkStateListener(groupPosition: Int,childPosition: Int, isChecked : Boolean)
    }

    fun setCheckBoxListener(checkBoxListener: CheckBoxListener){
        this.checkBoxListener = checkBoxListener
    }
}
