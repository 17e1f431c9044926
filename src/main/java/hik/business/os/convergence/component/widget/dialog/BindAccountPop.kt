/*
 * An XPopup centre popup showing a banner carousel with a close button and a bind-account button.
 * onCreate wires both buttons to BindAccountClickListener with indexes 0 and 1, then stores the
 * activity and banner together in bannerHelper. On large screens it may shrink the banner. It then
 * picks three drawables according to the account's area, gives the banner its adapter, indicator
 * and data through bannerHelper, and starts it.
 */
package hik.business.os.convergence.component.widget.dialog

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.youth.banner.Banner
import app.action.ActionHandler
import ezpm.banner.DrawableBannerViewModel
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator
import ezpm.dialog10.BindAccountClickListener
import app.callback6.AccountPrefs
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.PopBindAccountBinding
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.home.banner.BannerViewModel
import hik.business.os.convergence.feature.home.banner.BannerViewModelAdapter
import hik.business.os.convergence.feature.site.list.ui.RoundRectangleIndicator

/**
 * 账号绑定的弹窗
 */
@SuppressLint("ViewConstructor")
class BindAccountPop(val context: FragmentActivity) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.pop_bind_account

    override fun getPopupAnimator(): PopupAnimator {
        return TranslateAnimator(
            popupImplView,
            600,
            PopupAnimation.NoAnimation
        )
    }

    companion object {
        internal const val defaultPosition = 0
    }

    /**
     * XPopup calls this after inflating getImplLayoutId into popupImplView, which is why the
     * binding is made from popupImplView.
     */
    override fun onCreate() {
        val binding = PopBindAccountBinding.bind(popupImplView)
        val banner = binding.popBanner
        binding.popClose.setOnClickListener(BindAccountClickListener(this, 0))
        // 绑定账号按钮
        binding.popBindAccount.setOnClickListener(
            BindAccountClickListener(
                this,
                1
            )
        )

        // Pairs the activity with the banner. The unchecked cast assumes the layout's banner holds
        // DrawableBannerViewModel items.
        bannerHelper = ActionHandler(context, banner as Banner<DrawableBannerViewModel, BannerViewModelAdapter>)
        // Masking screenLayout with SCREENLAYOUT_SIZE_MASK yields the size class, so this holds
        // for large and xlarge screens only.
        if (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            // A missing preference reads as 1, which keeps the layout height.
            val orientation =
                AccountPrefs.getInstance().prefs.getInt("orientation", 1)
            // For any other stored value, the banner height becomes a third of the window; a 1800
            // px window gives 600 px.
            if (orientation != 1) {
                val layoutParams = banner.layoutParams
                layoutParams.height = SystemUtils.getWindowHeight() / 3
                // Clearing the minimum stops the view's minimum height from overriding the smaller
                // height.
                banner.minimumHeight = 0
            }
        }
        // The first slide is the same either way. Only the second and third slides switch between
        // the EP images and the "noep" images, depending on whether LoginServer supports EP for
        // the stored area id.
        val list: List<DrawableBannerViewModel> =
            if (LoginServer.getInstance()
                    .isSupportEpByAreaId(AccountPrefs.getInstance().getAreaId2())
            ) {
                listOf(
                    DrawableBannerViewModel(R.drawable.hc_bind_banner1_2x),
                    DrawableBannerViewModel(R.drawable.img_hikconnect_bind_2),
                    DrawableBannerViewModel(R.drawable.img_hikconnect_bind_3)
                )
            } else {
                listOf(
                    DrawableBannerViewModel(R.drawable.hc_bind_banner1_2x),
                    DrawableBannerViewModel(R.drawable.hc_bind_banner2_noep),
                    DrawableBannerViewModel(R.drawable.hc_bind_banner3_noep)
                )
            }

        // 设置轮播适配器、指示器和数据
        val helper = bannerHelper
        if (helper != null) {
            // The holder keeps the activity in first and the banner in second (its kind 8).
            @Suppress("UNCHECKED_CAST")
            val helperBanner = helper.second as Banner<DrawableBannerViewModel, BannerViewModelAdapter>
            val helperActivity = helper.first as FragmentActivity
            // The adapter starts with an empty list; setDatas below supplies the three items.
            helperBanner.setAdapter(BannerViewModelAdapter(ArrayList(), helperActivity))
            helperBanner.setIndicator(RoundRectangleIndicator(helperActivity))
            helperBanner.setDatas(list)
        }
        (bannerHelper?.second as Banner<*, *>?)?.start()
    }

    /**
     * Null until onCreate runs. After that it holds the activity and the banner, and it is exposed
     * as a bare field for Java callers.
     */
    @JvmField
    internal var bannerHelper: ActionHandler? = null
}
