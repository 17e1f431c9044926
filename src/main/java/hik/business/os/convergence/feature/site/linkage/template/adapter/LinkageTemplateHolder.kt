/*
 * Binds one linkage template list item: setData looks up the template's resources by id, sets its
 * icon and name at once, and loads its small background from a server file in the background. The
 * load is observed on the host FragmentActivity's lifecycle and decoded by Glide into the layout's
 * background. The id stored on each bind decides whether a late result is still applied. Clicks
 * are forwarded to the listener as the adapter position. onInitializeView must run before setData,
 * because the view fields are lateinit.
 */
package hik.business.os.convergence.feature.site.linkage.template.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import cn.allenex.view.adapter.BaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

import ezpm.util2.CommonUtils2
import ezpm.linkage2.LinkageTemplateItemClickListener
import ezpm.arc.click.OnItemClickListener
import ezpm.serverfiles.ServerFileHelper

import hik.business.os.convergence.R
import hik.business.os.convergence.feature.site.linkage.template.model.LinkageTemplateResModel
import hik.business.os.convergence.model.bean.LinkageTemplateListBean

class LinkageTemplateHolder(
    parent: ViewGroup,
    private val context: Context,
    layoutId: Int,
    clickListener: LinkageTemplateItemClickListener?
) : BaseViewHolder<LinkageTemplateListBean.LinkageTemplateBean>(parent, layoutId) {

    /**
     * The listener is kept as an OnItemClickListener. onItemViewClick calls onSelected on it, so a
     * null listener makes clicks do nothing.
     */
    private val clickListener: OnItemClickListener? = clickListener
    /**
     * These are set in onInitializeView; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var templateLayout: LinearLayout
    private lateinit var templateText: TextView
    private lateinit var templateIcon: ImageView
    // Background id of the item this holder currently shows.
    private var boundBgId: Any? = null

    override fun onInitializeView() {
        super.onInitializeView()
        templateLayout = findViewById(R.id.templateLayout)
        templateText = findViewById(R.id.templateTv)
        templateIcon = findViewById(R.id.templateIv)
    }

    override fun setData(data: LinkageTemplateListBean.LinkageTemplateBean) {
        super.setData(data)
        val model = LinkageTemplateResModel.get(data.id)
        val smallBgId = model.smallBgId
        boundBgId = smallBgId
        // The hosting activity must be a FragmentActivity or this cast throws; it is the lifecycle
        // owner, so the observer stops when the activity is destroyed.
        val activity = CommonUtils2.findHostActivity(templateLayout) as FragmentActivity
        // Load the template background from the server file and apply it to the layout
        ServerFileHelper.loadFile(smallBgId)
            .observe(
                activity,
                {
                    // Results for an item this holder no longer shows are ignored.
                    if (boundBgId != smallBgId) return@observe
                    // A null result clears the background, so a recycled view does not keep the
                    // picture of an earlier item.
                    if (it != null) {
                        // The server file arrives as a Glide model (a DomainSource, as TransferTipDialog
                        // and ParcelUtils load it), so it is decoded to the bitmap the background takes.
                        Glide.with(context).asBitmap().load(it)
                            .into(object : CustomViewTarget<LinearLayout, Bitmap>(templateLayout) {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    // The bitmap is wrapped with the context's resources so that
                                    // it is scaled for the screen density.
                                    view.background = BitmapDrawable(context.resources, resource)
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    // A failed decode also clears the background rather than
                                    // leaving the previous item's image.
                                    view.background = null
                                }

                                override fun onResourceCleared(placeholder: Drawable?) {
                                    // Glide calls this when it frees the bitmap, so the view must
                                    // stop drawing it.
                                    view.background = null
                                }
                            })
                    } else {
                        templateLayout.background = null
                    }
                }
            )
        // The icon and name come from the local model and are set right away, whatever happens to
        // the background load.
        templateIcon.setImageDrawable(ContextCompat.getDrawable(context, model.iconId))
        templateText.setText(model.nameId)
    }

    override fun onItemViewClick(data: LinkageTemplateListBean.LinkageTemplateBean) {
        // adapterPosition can be -1 (RecyclerView.NO_POSITION) while the item is being removed or
        // rebound.
        clickListener?.onSelected(adapterPosition)
    }
}
