/*
 * Shows a bottom popup offering a single product, the first entry of productList, as a tappable
 * name and logo. Callers set isMigrate and productList before the popup is shown, because onCreate
 * reads them to build the view. In migrate mode a fixed Hik-Connect entry goes to the front, so it
 * is the one displayed. Taps on the name, the logo and the close icon go to listeners that receive
 * this popup.
 */
package hik.business.os.convergence.feature.site.invite

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupAnimation
import ezpm.callbacks2.DispatchFunction
import ezpm.onehikid.ClickRouter
import ezpm.dialog2.ProductSelectClickListener
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.databinding.PopSelectOtherAppBinding
import hik.business.os.convergence.model.bean.OemConnectBean

class SelectOtherProductPop(context: Context) : BottomPopupView(context) {
    var itemCallback: DispatchFunction? = null
    var isMigrate: Boolean = false
    var productList = mutableListOf<OemConnectBean>()

    override fun onCreate() {
        PopSelectOtherAppBinding.bind(popupImplView).let {
            it.closeIv.setOnClickListener(ClickRouter(this, 12))
            if (isMigrate) {
                // Inserting at index 0 pushes any supplied product out of the displayed slot.
                productList.add(0, OemConnectBean().let { product ->
                    product.name = "Hik-Connect"
                    product.type = 0
                    product
                })
                it.selectOtherApp.text = context.getString(R.string.kOSCVGSelectMigrateApp)
            }
            // With an empty list only the close icon works: the name stays unset and no product
            // click listener is attached.
            if (productList.isNotEmpty()) {
                val item = productList[0]
                it.otherApp.text = item.name
                if (isMigrate) {
                    it.otherAppImg.setImageResource(R.drawable.logo_hc_80)
                } else {
                    // A null or empty url shows the error logo without any network load.
                    if (item.url.isNullOrEmpty()) {
                        it.otherAppImg.setImageResource(R.drawable.logo_error)
                    } else {
                        var url = CloudRetrofitClient.getInstance().cacheUrl
                        // Avoid a double slash when joining the cache host and the relative path
                        if (item.url.startsWith("/")) {
                            // For example, a cache url ending in "/" joined with "/img/a.png"
                            // first loses its trailing slash, leaving one slash at the join. url!!
                            // throws if the client has no cache url.
                            url = url!!.substring(0, url!!.length - 1)
                        }
                        // The same error logo serves as placeholder and failure image. Disk
                        // caching is off, so each display loads again unless the image is still in
                        // memory.
                        val options = RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.logo_error)
                            .error(R.drawable.logo_error)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(false)

                        Glide.with(context).load("${url}${item.url}")
                            .apply(options).into(it.otherAppImg)
                    }
                }

                // Name and logo pass the same product but different indexes to
                // ProductSelectClickListener.
                it.otherApp.setOnClickListener(ProductSelectClickListener(this@SelectOtherProductPop, item, 0))
                it.otherAppImg.setOnClickListener(ProductSelectClickListener(this@SelectOtherProductPop, item, 1))
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_select_other_app
    }

    override fun getPopupAnimator(): PopupAnimator {
        // Slides the popup in from the bottom over 600 ms.
        return TranslateAnimator(popupImplView, 600, PopupAnimation.TranslateFromBottom)
    }
}
