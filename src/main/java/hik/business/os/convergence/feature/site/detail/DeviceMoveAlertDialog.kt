/*
 * Shows a bottom popup about a device move for one site, which slides up over 600 ms and fills
 * nearly the whole screen height. Its close, main and review-record buttons go to
 * MoveDialogClickListener with indexes 0 to 2. openFlutterMovePage packs the site's fields into a
 * map and opens a Flutter page from the activity that hosts this view.
 */
package hik.business.os.convergence.feature.site.detail

import android.annotation.SuppressLint
import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator
import app.navigation.EntryProvider
import ezpm.sitedetail.MoveDialogClickListener
import ezpm.util2.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.DialogDeviceMoveBinding
import hik.business.os.convergence.feature.site.list.model.SiteModel

/**
 *  Bottom popup alerting about a device move
 */
@SuppressLint("ViewConstructor")
class DeviceMoveAlertDialog @JvmOverloads constructor(
    context: Context,
    private val onClick: ()->Boolean = {true},
    val siteModel: SiteModel
) : BottomPopupView(context) {
    companion object {
        const val DEFAULT_COUNT = 0
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_device_move
    }

    override fun getPopupAnimator(): PopupAnimator {
        return TranslateAnimator(
            popupImplView,
            600, PopupAnimation.TranslateFromBottom
        )
    }

    override fun onCreate() {
        val mBinding: DialogDeviceMoveBinding = DialogDeviceMoveBinding.bind(popupImplView)
        val manager: DisplayMetrics = CommonUtils2.getDisplayMetrics2(context)
        val layoutParams: ViewGroup.LayoutParams = mBinding.root.layoutParams as ViewGroup.LayoutParams
        // Leaves 81 dp free at the top. If dpToPx turns 81 dp into 243 px, a 2400 px screen gives
        // a popup 2157 px tall, and toInt drops any fraction.
        layoutParams.height =
            (manager.heightPixels - CommonUtils2.dpToPx(context, 81.0f)).toInt()
        mBinding.root.layoutParams = layoutParams
        mBinding.close.setOnClickListener(MoveDialogClickListener(this,0))
        mBinding.button.setOnClickListener(MoveDialogClickListener(this,1))
        mBinding.reviewDeviceMoveRecord.setOnClickListener(MoveDialogClickListener(this,2))

    }


    // The hcType argument is passed to openFlutterPage as its second argument, separate from the
    // site's own hcType stored in the map.
    fun openFlutterMovePage(hcType:String){
        val map = hashMapOf<String,Any?>().apply {
            this["siteId"] = siteModel.id
            this["siteName"] = siteModel.siteName
            this["timeZone"] = siteModel.timeZone
            this["siteOwnerAccount"] = siteModel.siteOwnerAccount
            this["siteModel"] = siteModel.siteMode
            this["hcType"] = siteModel.hcType
        }
        EntryProvider.getFrameEntry().openFlutterPage(
            CommonUtils2.findHostActivity(this@DeviceMoveAlertDialog),hcType,map)
    }
}
