/*
 * Screen for subscribing to or unsubscribing from marketing. The views and button label are chosen
 * from the subscribed flag, and the button opens a confirmation dialog. Confirming asks the
 * presenter for the opposite state. The presenter then reports back through the view callbacks:
 * adjustTitlePadding and createLoadingDialog each show a success toast and close the screen, and
 * showSubscribeError shows the error. init sets up the title bar first, then creates the presenter
 * and binds the subscription views.
 */
package hik.business.os.convergence.me.market

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import hik.business.os.convergence.R
import hik.business.os.convergence.common.base.BaseMvpActivity
import hik.business.os.convergence.error.ErrorInfo
import hik.business.os.convergence.me.market.contract.MarketingContract.MarketingView
import hik.business.os.convergence.me.market.presenter.MarketingPresenter
import hik.business.os.convergence.widget.dialog.CommonDialog

class MarketingActivity : BaseMvpActivity<MarketingPresenter>(), MarketingView {
    /**
     * Starts false, so the unsubscribed icon, texts and the subscribe action are shown.
     */
    private var subscribed = false
    override fun getLayoutId(): Int {
        return R.layout.activity_marketing
    }

    override fun init() {
        initTitleBar()
        bindSubscribeViews()
    }

    override fun showSubscribeError(errorInfo: ErrorInfo?) {
        showError(errorInfo)
    }

    /**
     * Callback for a successful subscribe: a toast, then the activity finishes.
     */
    override fun adjustTitlePadding() {
        showSuccessToast(getString(R.string.kOSCVGSubscribeSuccess))
        finish()
    }

    /**
     * Callback for a successful unsubscribe: a toast, then the activity finishes.
     */
    override fun createLoadingDialog() {
        showSuccessToast(getString(R.string.kOSCVGUnsubscribeSuccess))
        finish()
    }


    private fun bindSubscribeViews() {
        val context = this
        // The presenter is created and attached before the click listener is registered, so the
        // confirm handler always finds it assigned.
        presenter = MarketingPresenter().apply { attachView(context) }
        findViewById<ImageView>(R.id.subscribe_marketing_status_iv)
                .setImageResource(if (subscribed) R.drawable.ic_app_icon_subscribed_yes else R.drawable.ic_app_icon_subscribed_not)
        findViewById<TextView>(R.id.subscribe_marketing_status_tv)
                .setText(if (subscribed) R.string.kOSCVGSubscribed else R.string.kOSCVGUnsubscribed)
        findViewById<TextView>(R.id.subscribe_marketing_tips_tv)
                .setText(if (subscribed) R.string.kOSCVGUnsubscribeTips else R.string.kOSCVGSubscribeTips)
        findViewById<Button>(R.id.subscribe_marketing_button)
                .setText(if (subscribed) R.string.kOSCVGCancelSubscribe else R.string.kOSCVGSubscribe)
        findViewById<Button>(R.id.subscribe_marketing_button).setOnClickListener { view ->
            val linuxExtralDialog = CommonDialog
                    .Builder().setTitleType(1)
                    .setContentType(0)
            // The dialog asks the user to confirm the action opposite the current state, matching
            // what the confirm listener requests.
            linuxExtralDialog.setContent(getString(if (subscribed) R.string.kOSCVGConfirmUnsubscribeTitle else R.string.kOSCVGConfirmSubscribeTitle))
                    .setButtonText(getString(R.string.kOSCVGOK))
                    .setConfirmListener {
                        // request the opposite of the current subscription state
                        presenter.updateSubscribeStatus(!subscribed)
                    }
                    .setCancelable(true)
                    .build()
                    .show(getSupportFragmentManager(), "")
        }
    }

    private fun initTitleBar() {
        // Both title views are looked up inside the included title_layout; its left image acts as
        // a back button that finishes the activity.
        val view = findViewById<View>(R.id.title_layout)
                .findViewById<TextView>(R.id.hi_portal_title_text)
        view.setText(R.string.kOSCVGMarketing)
        findViewById<View>(R.id.title_layout)
                .findViewById<ImageView>(R.id.hi_portal_title_left_image)

                .setOnClickListener { finish() }
    }

}
