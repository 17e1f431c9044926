/*
 * Binds each RegisterGuideInfo to one row of the register guide list. Each row shows a media view
 * for the guide url, plus the model, product name and text fields.
 */
package hik.common.os.axalarmmodule.add.registermode

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import hik.common.os.axalarmmodule.R
import hik.common.os.dynamicmedia.MediaView

class RegisterGuideAdapter : BaseQuickAdapter<RegisterGuideInfo, BaseViewHolder>(
    R.layout.item_register_guide_layout_axalarmmodule,
    null
) {

    /**
     * Runs once per bound row. A null item leaves the row's views as they were, including any text
     * or media set when the view was last bound.
     */
    override fun convert(helper: BaseViewHolder, item: RegisterGuideInfo?) {
        val mediaView = helper.getView<MediaView>(R.id.media_view)
        val modelItem = helper.getView<TextView>(R.id.tv_model)
        val productName = helper.getView<TextView>(R.id.tv_product_name)
        val text = helper.getView<TextView>(R.id.tv_text)
        item?.run {
            // A null or empty url skips setMediaUrl and hides the media view for that
            // item.
            if (!url.isNullOrEmpty()) {
                mediaView.visibility = View.VISIBLE
                mediaView.setMediaUrl(url!!)
            } else {
                // INVISIBLE, unlike GONE, keeps the media view's layout space, so rows without a
                // url keep the same height.
                mediaView.visibility = View.INVISIBLE
            }
            modelItem?.text = model
            productName?.text = this.productName
            text?.text = this.text
        }
    }
}
