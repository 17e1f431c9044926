package app.webview2

import app.dispatch.ActivatePresenter
import com.contrarywind.listener.OnItemSelectedListener
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.config.ui.activate.ActivateDeviceFragment
import hik.business.os.convergence.feature.pridatia.ui.filter.timepicker.EventFilterTimePickerView
import hik.common.os.webview.WrapperWebView
import io.reactivex.functions.Consumer

/**
 * The callbacks that screens and presenters hand out, one object per (target, kind); kind picks
 * the body, target is what the body works on.
 *
 * 1: ActivatePresenter's activation result. 6: EventFilterTimePickerView's month wheel.
 *
 * [getInstance] is the process-wide cache of the terms-of-service page: HPPDeviceAccessNormalService
 * loads it into [webView] ahead of time, and CommonWebViewActivity shows that view when it is told
 * the cache is used.
 */
class AdapterItemListener(@JvmField var target: Any?, @JvmField val kind: Int) :
    Consumer<Any?>, OnItemSelectedListener {

    constructor(kind: Int) : this(null, kind)

    constructor(kind: Int, enabled: Boolean) : this(null, kind) {
        this.enabled = enabled
    }

    @JvmField
    var enabled: Boolean = true

    /** The cached page's view (a WrapperWebView). */
    @JvmField
    var webView: Any? = null

    /** Set when the cached page failed to load in its main frame. */
    @JvmField
    var loadFailed: Boolean = false

    /**
     * Kind 1: the device is activated. The step that started the activation (the static
     * deviceActivator, with the serial kept as defaultPassword) gets the serial and the password
     * that was set.
     */
    override fun accept(value: Any?) {
        when (kind) {
            1 -> {
                val presenter = target as ActivatePresenter
                if (!presenter.isViewAttached) {
                    return
                }
                val fragment = presenter.viewInstance as ActivateDeviceFragment
                fragment.hideLoading()
                fragment.showSuccess(fragment.getString(R.string.kOSCVGActivateSuccess))
                ActivateDeviceFragment.deviceActivator?.onCredentials(
                    ActivateDeviceFragment.defaultPassword,
                    fragment.confirmPasswordEdit.text.toString()
                )
            }

            else -> throw IllegalStateException("AdapterItemListener kind $kind is no consumer")
        }
    }

    /** Kind 6: the month wheel settled; the picker recomputes the date from it. */
    override fun onItemSelected(index: Int) {
        val view = target as EventFilterTimePickerView
        EventFilterTimePickerView.onWheelItemSelected(view, view.monthWheel, index)
    }

    companion object {
        @Volatile
        private var cache: AdapterItemListener? = null

        @JvmStatic
        fun getInstance(): AdapterItemListener =
            cache ?: synchronized(AdapterItemListener::class.java) {
                cache ?: AdapterItemListener(0).also { cache = it }
            }

        /** The page's own loading view is taken down once the page has loaded. */
        @JvmStatic
        fun showLoading(holder: AdapterItemListener, show: Boolean) {
            if (!show) {
                (holder.webView as WrapperWebView?)?.hideNativeLoading()
            }
        }

        @JvmStatic
        fun setErrorState(holder: AdapterItemListener, failed: Boolean) {
            holder.loadFailed = failed
        }
    }
}
