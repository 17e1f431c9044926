/*
 * A bottom sheet that picks from a list with one tap and has no confirm step: tapping a row checks
 * it, reports it and closes the sheet. The nested adapter binds each row through a ViewHolder kept
 * in the view tag. On each tap it rewrites isChecked across the whole shared model list before
 * calling back, so the models passed in are mutated in place. Height is capped by getDialogHeight,
 * and a fixed dialogHeight overrides the default.
 */
package hik.common.os.commonwidget.dialog.xpop

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.lxj.xpopup.core.BottomPopupView

import hik.common.os.commonwidget.R

@SuppressLint("ViewConstructor")
class SingleChoiceLeftStylePopup(
    context: Context,
    private val title: String,
    private var data: List<ChoicePopViewModel>,
    private val isShowTileLine: Boolean,
    private val dialogHeight: Int? = null,
    private val onSelectData: (ChoicePopViewModel, Int) -> Unit
) : BottomPopupView(context) {
    private lateinit var listView: ListView
    override fun beforeShow() {}
    override fun getImplLayoutId(): Int {
        return R.layout.os_cw_single_choice_dialog
    }

    override fun getMaxHeight(): Int {
        return getDialogHeight(context)
    }

    override fun getPopupHeight(): Int {
        // Without an explicit height, the base popup's own height calculation applies, still
        // bounded by getMaxHeight.
        return dialogHeight ?: super.getPopupHeight()
    }

    override fun onCreate() {
        val titleTv = findViewById<TextView>(R.id.titleTv)
        val closeIv = findViewById<ImageView>(R.id.closeIv)
        listView = findViewById<ListView>(R.id.listView)
        val line = findViewById<View>(R.id.line)

        closeIv.setOnClickListener { dismiss() }
        titleTv.text = title
        // GONE, not INVISIBLE, so a hidden divider takes no space under the title.
        line.visibility= if (isShowTileLine) View.VISIBLE else View.GONE
        listView.adapter = ChoiceRightAdapter(data) { model, i ->
            onSelectData(model, i)
            // onSelectData runs before dismiss, so the callback sees the popup still attached.
            dismiss()
        }
    }

    class ChoiceRightAdapter(
        private val modelList: List<ChoicePopViewModel>,
        private val onSelectClick: (ChoicePopViewModel, Int) -> Unit,
    ) : BaseAdapter() {
        companion object {
            private const val NORMAL_ITEM_TYPE = 0
            private const val ADD_ITEM_TYPE = 1
        }

        override fun getCount(): Int = modelList.size

        override fun getItem(position: Int): Any = modelList[position]

        override fun getItemId(position: Int): Long = position.toLong()

        /**
         * Rows are recycled: a new view is inflated only when convertView is null, and its
         * ViewHolder is stored in the tag for reuse.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            if (view == null) {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.os_cw_single_right_choice_item, parent, false)
                view.tag = ViewHolder(view)
            }
            val viewHolder = view.tag as ViewHolder
            val model = modelList[position]
            viewHolder.bind(model)
            // The listener is set again on every bind because a recycled row may now show a
            // different position.
            viewHolder.convertView.setOnClickListener {
                // The comparison uses reference equality, since ChoicePopViewModel is not a data
                // class. For example, tapping position 1 of three rows sets the flags to false,
                // true, false, even if two rows share the same text.
                modelList.forEach {
                    it.isChecked = it == model
                }
                // This redraws all rows so the check icons follow the new flags before the caller
                // is notified.
                notifyDataSetChanged()
                onSelectClick.invoke(model, position)
            }

            return view
        }

    }

    /**
     * isChecked is mutable because the adapter rewrites it on each tap. A null drawableId means
     * the row shows no icon.
     */
    class ChoicePopViewModel(
        val data:String,
        var isChecked:Boolean,
        @DrawableRes val drawableId :Int ?= null,
    )

    class ViewHolder(val convertView:View){
        private val choiceTv:TextView
        private val selectIv:ImageView
        private val imageView: ImageView
        init {
            choiceTv = convertView.findViewById(R.id.choiceTv)
            selectIv = convertView.findViewById(R.id.selectIv)
            imageView = convertView.findViewById(R.id.imageView)
        }
        fun bind(viewModel: ChoicePopViewModel){
            choiceTv.text = viewModel.data
            // INVISIBLE keeps the icon's space, so rows keep the same layout whether or not they
            // are checked.
            selectIv.visibility = if (viewModel.isChecked) View.VISIBLE else View.INVISIBLE

            // A missing drawable hides the image completely, and a present one is shown again,
            // which matters for recycled rows.
            if (viewModel.drawableId == null){
                imageView.visibility = View.GONE
            }else{
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(viewModel.drawableId)
            }
        }
    }

}
