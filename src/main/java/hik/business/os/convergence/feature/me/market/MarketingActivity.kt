/*
 * Shows the user's marketing subscription state, read once from the launching intent, and lets
 * them ask the presenter to switch it. initView binds the layout, sets the title and back action,
 * copies the flag onto the logged-in installer entity when there is one, and attaches a new
 * MarketingPresenter. It then sets the icon, labels, button colour and button background from that
 * same flag. Errors reported through onError go to the base activity's showError.
 */
package hik.business.os.convergence.feature.me.market

import androidx.appcompat.content.res.AppCompatResources
import ezpm.marketing.MarketingPresenter
import ezpm.sadpcallback.SadpCallback
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.databinding.ActivityMarketingBinding
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.pm.business.hppfoundation.error.ErrorInfo

/**
 * 营销活动界面
 */
class MarketingActivity : BaseMvpActivity<MarketingPresenter>(), SadpCallback {

    lateinit var binding: ActivityMarketingBinding
    /**
     * False when the intent lacks "subscribeStatusKey". Every branch in initView and the value
     * sent on tap depend on it.
     */
    var subscribed: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_marketing
    }

    override fun initView() {
        // Must run before any view access below; reading the lateinit binding earlier throws.
        binding= ActivityMarketingBinding.bind(rootView)
        binding.titleLayout.titleText.setText(R.string.kOSCVGMarketing)
        binding.titleLayout.leftImage.setOnClickListener { finish() }
        subscribed = intent.getBooleanExtra("subscribeStatusKey", false)

        //更新用户订阅状态
        LoginServer.getInstance().getInstallerEntity()?.run { setSubscribed(subscribed) }
        // The presenter is attached before the click listener is set, so a tap never reaches an
        // unattached presenter.
        mPresenter = MarketingPresenter()
        mPresenter.attachView(this)
        //根据订阅状态更新界面数据
        binding.subscribeMarketingStatusIv.setImageResource(if (subscribed) R.drawable.app_icon_subscribed_yes else R.drawable.app_icon_subscribed_not)
        binding.subscribeMarketingStatusTv.setText(if (subscribed) R.string.kOSCVGSubscribed else R.string.kOSCVGUnsubscribed)
        binding.subscribeMarketingTipsTv.setText(if (subscribed) R.string.kOSCVGUnsubscribeTips else R.string.kOSCVGSubscribeTips)
        binding.subscribeMarketingButton.setText(if (subscribed) R.string.kOSCVGCancelSubscribe else R.string.kOSCVGSubscribe)
        // Passes the negation. For example, when unsubscribed this gets true, alongside the
        // Subscribe label.
        binding.subscribeMarketingButton.setSubscribeColor(!subscribed)
        binding.subscribeMarketingButton.background =
            AppCompatResources.getDrawable(
                this, if (subscribed) R.drawable.unsubscribe_button_bg_unselector
                else R.drawable.login_button_bg_selector
            )
        // The request carries the toggled value. A successful change updates subscribed, so the
        // next tap asks for the other value.
        binding.subscribeMarketingButton.setOnClickListener { mPresenter.changeSubscribeStatus(!subscribed) }
    }

    override fun onError(info: ErrorInfo?) {
        showError(info)
    }

}
