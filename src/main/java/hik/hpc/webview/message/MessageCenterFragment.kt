/*
 * Embeds the message-center web page in a fragment and exposes two functions the page can call by
 * their JsFunction names. onCreateView takes a pooled WebView, adds it to the layout and loads
 * ModuleSettings' base URL with the language appended. An AutoUnregister listener reloads the page
 * whenever that base URL changes, and it leaves ModuleSettings.listeners when the view lifecycle
 * is destroyed. Navigation the page requests opens new screens: presents go through
 * WebViewLauncher and ordinary routes go through MessageActivity.
 */
package hik.hpc.webview.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import hik.common.os.webview.WebViewPool
import hik.common.os.webview.WrapperWebView
import hik.common.os.webview.annotation.JsFunction
import hik.common.os.webview.router.Present
import hik.common.os.webview.router.RouterInfo
import hik.common.os.webview.setup.WebInstaller
import hik.convergence.web.R
import hik.convergence.web.databinding.FragmentMessageCenterBinding
import hik.hpc.webview.arouter.MessageService
import app.webview.WebViewLauncher
import hik.hpc.webview.common.HPCCommonWebRouter
import hik.hpc.webview.common.ViewModelObserver
import hik.hpc.webview.functions.LoginFunctions
import hik.hpc.webview.functions.UtilFunctions
import hik.hpc.webview.utils.RouterParserUtils
import org.json.JSONObject
import ezpm.service.ServiceLocator
import hik.hpc.webview.arouter.CommonService

class MessageCenterFragment : Fragment() {
    companion object {
        const val defaultCode = 0

        /**
         * Each call builds a fresh router and installer against the same WebView, so a base URL
         * change reloads it with the new address. Both navigation callbacks strip the fragment
         * part from baseUrl to get the page base for their bundles.
         */
        private fun MessageCenterFragment.loadWebPage(view: WrapperWebView) {
            val baseUrl = RouterParserUtils.appendLanguage(ModuleSettings.getBaseUrl())
            val router = HPCCommonWebRouter(
                requireActivity(),
                baseUrl,
                null,
                object : ViewModelObserver {
                    override fun onPresent(
                        info: Present,
                        commonWebRouter: HPCCommonWebRouter,
                    ) {
                        val pageBase = RouterParserUtils.removeFragment(baseUrl)
                        // CommonInnerPresentActivity.Launcher.start is WebViewLauncher.launch (it
                        // starts that screen with these extras); 112 was the default-argument mask.
                        WebViewLauncher.launch(
                            requireActivity(),
                            commonWebRouter.toPercentNavBundle(info, pageBase),
                            info.url,
                            pageBase,
                            null
                        )
                    }

                    override fun onRoute(
                        info: RouterInfo,
                        commonWebRouter: HPCCommonWebRouter,
                    ) {
                        val pageBase = RouterParserUtils.removeFragment(baseUrl)
                        val bundle = commonWebRouter.toNavBundle(info, pageBase)
                        // Passing null here also clears any onResult left behind by an earlier
                        // MessageActivity launch.
                        MessageActivity.Launcher.start(requireContext(), bundle, null)
                    }
                },
                null
            )
            // The cookie jar is the common service's (messageService.cookieJar in the old interface).
            val cookies = baseService.cookieJar
            // Registering this fragment next to LoginFunctions and UtilFunctions makes its
            // JsFunction methods callable from the page. Cookies are synced before the router is
            // installed and the page loaded.
            WebInstaller(requireActivity())
                .register(this)
                .register(LoginFunctions)
                .register(UtilFunctions)
                .synCookies(cookies)
                .install(view, router, this)
                .load()
        }
    }

    /**
     * Both services are resolved on first use, not when the fragment is constructed.
     */
    private val messageService: MessageService by lazy {
        ServiceLocator.get(MessageService::class.java)
    }

    private val baseService: CommonService by lazy {
        ServiceLocator.get(CommonService::class.java)
    }

    @JsFunction("hpcMessageCenter_go2PridaTia")
    fun goToPridaTia() {
        // openPridaTia(context) in the old interface: the current one opens it on the hosting page.
        messageService.goToPridaTia(requireActivity() as hik.hpc.webview.common.BaseActivity)
    }

    @JsFunction("hpcMessageCenter_messageCount")
    fun messageCount(data: JSONObject) {
        // optInt yields 0 when total is missing or cannot be read as an int, so such a message
        // sets the count to 0.
        val total = data.optInt("total")
        messageService.setMessageCount(total)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val rootView =
            inflater.inflate(R.layout.fragment_message_center, container, false)
        val binding = FragmentMessageCenterBinding.bind(rootView)
        val activity = requireActivity()
        val webView = WebViewPool.getWebView(activity)

        binding.rootView.addView(webView)
        loadWebPage(webView)

        // 监听基础地址变更，页面销毁时自动注销
        val autoUnregister = ModuleSettings.AutoUnregister({ loadWebPage(webView) }, ModuleSettings.listeners)
        // The same object is put in listeners, so its ON_DESTROY removes exactly this entry. Its
        // lambda keeps webView, so a later URL change reloads that view.
        viewLifecycleOwner.lifecycle.addObserver(autoUnregister)
        ModuleSettings.listeners.add(autoUnregister)
        return binding.root
    }
}
