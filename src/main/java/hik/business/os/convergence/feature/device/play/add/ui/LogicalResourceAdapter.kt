/*
 * RecyclerView adapter listing camera resources, each row with a select toggle. A row's image
 * follows the resource's enable and isSelect flags. Tapping an enabled toggle flips it, records
 * the change in ResourceCacheManager and reports the new selected count to the callback.
 */
package hik.business.os.convergence.feature.device.play.add.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import cn.allenex.view.adapter.BaseViewHolder
import cn.allenex.view.adapter.RecyclerAdapter

import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.play.add.presenter.ResourceCacheManager
import hik.business.os.convergence.feature.device.play.model.OSCVGCameraPlayResource

class LogicalResourceAdapter(context: Context, var resourceSelectCallback: OnResourceSelectCallback?) :
    RecyclerAdapter<OSCVGCameraPlayResource>(context) {


    override fun getItemCount(): Int {
        // mData comes from RecyclerAdapter; the count is its size.
        return mData.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder<OSCVGCameraPlayResource>, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateBaseViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.oscvg_logical_res_item_layout, parent, false
            ), resourceSelectCallback
        )
    }

    class ViewHolder(private val view: View, private val callback: OnResourceSelectCallback?) : BaseViewHolder<OSCVGCameraPlayResource>(view) {
        private var resNameTv: AppCompatTextView = view.findViewById(R.id.res_name)
        private var selectIv: ImageView = view.findViewById(R.id.res_select_iv)
        private var enableLayout: View = view.findViewById(R.id.enable_layout)
        override fun setData(logicalResource: OSCVGCameraPlayResource) {
            super.setData(logicalResource)
            resNameTv.text = logicalResource.name.toString()
            selectIv.isEnabled = logicalResource.enable
            // The listener is set again on each bind, so a recycled holder acts on the resource
            // now bound to it.
            selectIv.setOnClickListener { handleSelect(selectIv, logicalResource) }
            selectIv.isSelected = logicalResource.isSelect
        }

        private fun handleSelect(selectIv: ImageView, logicalResource: OSCVGCameraPlayResource) {
            // Disabled rows (already playing resources) do nothing when tapped.
            if(selectIv.isEnabled){
                // The view flips first, and the cache then copies the view's new state.
                selectIv.isSelected = selectIv.isSelected.not()
                ResourceCacheManager.updateSelectResource(logicalResource, selectIv.isSelected)
                // The count includes locked playing resources, since they sit in the selected list
                // too; for example, 2 playing plus 1 tapped gives 3.
                val selectSize = ResourceCacheManager.getSelectResourceList().size
                this.callback?.onSelect(size = selectSize)
            }
        }
    }

    interface OnResourceSelectCallback{
        fun onSelect(size: Int)
        fun onMaxSelectLimitTips()
    }
}
