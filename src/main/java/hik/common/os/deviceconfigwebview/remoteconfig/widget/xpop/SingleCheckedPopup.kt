/*
 * A bottom sheet that lists PopViewModel rows as checkable text and reports one tap through
 * onSelect. onCreate sets the title, makes the back button dismiss the sheet, optionally fixes the
 * root layout height, and attaches an Adapter over the same data list. The adapter only draws the
 * rows; the click listener reads data directly by position. Disabled rows are grey and ignore
 * taps.
 */
package hik.common.os.deviceconfigwebview.remoteconfig.widget.xpop

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lxj.xpopup.core.BottomPopupView

import hik.common.os.deviceconfigwebview.R

@SuppressLint("ViewConstructor")
class SingleCheckedPopup<T>(
    context: Context,
    private val title: String,
    private val data: List<PopViewModel<out T>>,
    private val maxItemHeight: Int? = null,
    private val onSelect: (T, position: Int) -> Unit
) : BottomPopupView(context) {
    /**
     * The check mark comes only from isChecked as the caller supplies it; tapping a row does not
     * change it here.
     */
    class PopViewModel<T>(
        val data: T,
        val text: String,
        var isChecked: Boolean,
        val isEnabled: Boolean = true
    )

    class Adapter<T>(
        private val modelList: List<PopViewModel<out T>>
    ) : BaseAdapter() {
        class ViewHolder<T>(containerView: View) {
            private val item = containerView.findViewById<CheckedTextView>(R.id.list_item)

            fun bind(viewModel: PopViewModel<out T>) {
                item.text = viewModel.text
                item.isChecked = viewModel.isChecked
                // The colour is set in both branches on every bind, so a recycled view from a
                // disabled row does not keep grey text.
                if (viewModel.isEnabled)
                    item.setTextColor(ContextCompat.getColor(item.context, R.color.webconfig_text_common))
                else
                    item.setTextColor(ContextCompat.getColor(item.context, R.color.webconfig_text_disable))
            }
        }

        override fun getCount(): Int = modelList.size

        override fun getItem(position: Int): PopViewModel<out T> = modelList[position]

        override fun getItemId(position: Int): Long = position.toLong()

        @Suppress("UNCHECKED_CAST")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: View
            val viewHolder: ViewHolder<T>
            // Reuses convertView with the ViewHolder kept in its tag, and inflates and tags a new
            // view only when none is given. The unchecked cast depends on every recycled view
            // having been tagged in this method.
            if (convertView != null) {
                view = convertView
                viewHolder = view.tag as ViewHolder<T>
            } else {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.webconfig_item_popmenu, parent, false)
                viewHolder = ViewHolder(view)
                view.tag = viewHolder
            }
            viewHolder.bind(modelList[position])
            return view
        }
    }

    override fun getImplLayoutId(): Int = R.layout.webconfig_choice_camera_dialog

    override fun onCreate() {
        findViewById<TextView>(R.id.title).text = title

        findViewById<ImageView>(R.id.back).setOnClickListener { dismiss() }

        findViewById<ListView>(R.id.list).run {
            if (maxItemHeight != null) {
                // The root layout belongs to the popup, not to the list
                val rootView: View = this@SingleCheckedPopup.findViewById(R.id.rootLayout)
                // maxItemHeight becomes the pixel height of the whole sheet's root layout, not of
                // each row; passing dialogHeight(context), for example, makes the sheet that tall.
                rootView.layoutParams = (rootView.layoutParams as ViewGroup.LayoutParams).apply { height = maxItemHeight }
            }

            adapter = Adapter(data)
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                val model = data[position]
                // A tap on a disabled row does nothing, and the popup stays open.
                if (!model.isEnabled) return@OnItemClickListener
                // onSelect runs before dismiss and receives the row's value and its index in data.
                onSelect.invoke(model.data, position)
                dismiss()
            }
        }
    }
}
