/*
 * Displays a caller-supplied list of model names in a scrolling RecyclerView inside a popup. The
 * view, layout manager and adapter are wired once at construction. Each show(models) call submits
 * a fresh list to the ListAdapter, detaches the cached view from any previous parent and passes it
 * to GlobalUtil.commonWidget.
 */
package hik.common.os.arinfodisplay.switchboard.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.arinfodisplay.R
import hik.common.os.arinfodisplay.util.GlobalUtil
import hik.common.os.arinfodisplay.util.ResourceUtil

internal class SupportedDeviceModelsPopup(val context: ComponentActivity) {

    private val customView: View = LayoutInflater.from(context)
        .inflate(R.layout.os_arid_supported_device_models_custom_view, null)

    private val recyclerView: RecyclerView = customView.findViewById(R.id.device_models_container)
    private val adapter = ModelsAdapter()

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // Tells RecyclerView that adapter changes do not alter its own size, so item updates need
        // not trigger a relayout of the container.
        recyclerView.setHasFixedSize(true)
    }

    fun show(models: List<String>) {
        // toList() gives the adapter its own snapshot, so later edits to the caller's list cannot
        // reach the diff. The new instance also matters because ListAdapter ignores a resubmission
        // of the very same list object.
        adapter.submitList(models.toList())
        (customView.parent as? ViewGroup)?.removeView(customView)
        GlobalUtil.commonWidget?.showPopup(
            context,
            ResourceUtil.getString(R.string.arid_supported_device_models_name),
            customView,
            ResourceUtil.getString(R.string.kOSCVGIKnown),
            { true },
            { }
        )
    }

    class ModelsAdapter : ListAdapter<String, ModelsAdapter.ViewHolder>(DIFF) {
        companion object {
            /**
             * A model name is its own identity, so two equal strings count as the same item with
             * unchanged content.
             */
            private val DIFF = object : DiffUtil.ItemCallback<String>() {
                override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                    return oldItem == newItem
                }

                override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                    return oldItem == newItem
                }
            }
        }

        override fun getItemCount(): Int = currentList.size
        /**
         * attachToRoot is false so that RecyclerView, not the inflater, adds the row, while the
         * parent's layout params are still applied to it.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.os_arid_supported_device_model_item, parent, false)
            )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.modelTv.text = getItem(position)
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val modelTv: TextView = view.findViewById(R.id.device_model_tv)
        }
    }
}
