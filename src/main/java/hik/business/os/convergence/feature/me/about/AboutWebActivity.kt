/*
 * Shows a titled web page whose title and URL come from the intent extras set by openAboutWeb,
 * using the web view and title bar from BaseWebActivity. setupWebView gives page scripts an
 * AboutWebJsBridge and loads the URL. onPageStarted sends PDF, mailto and tel links to other apps
 * and loads every other link here. Back presses step through web history except on help pages and
 * the price list. Destroying a help page reports a usage-time analytics event.
 */
package hik.business.os.convergence.feature.me.about

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageView
import ezpm.about.AboutWebJsBridge
import app.callback6.ResultHandler2
import ezpm.util4.AppHelpers
import ezpm.util6.SystemUtils
import app.device.DeviceCallback as WebViewHost
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseWebActivity

class AboutWebActivity : BaseWebActivity(), WebViewHost {
	private val showTitle: String by AppHelpers.provideActivityExtra(this, "INTENT_TITLE")
	private val loadUrl: String by AppHelpers.provideActivityExtra(this,"INTENT_URL")
	/**
	 * This is read under the key "HELP", which openAboutWeb does not put in the intent.
	 */
	private val isHelp: Boolean by AppHelpers.provideActivityArg(this,"HELP")

	companion object {
		private val logger: ResultHandler2 = ResultHandler2(23)
		internal val mainHandler: Handler = Handler(Looper.getMainLooper())

		@JvmStatic
		fun openAboutWeb(context: Context, title: String, url: String?) {
			val intent = Intent(context, AboutWebActivity::class.java)
			intent.putExtra("INTENT_TITLE", title)
			intent.putExtra("INTENT_URL", url)
			context.startActivity(intent)
		}
	}

	override fun getUrl(): String {
		return getLoadUrl2()
	}

	override fun initData() {
		hasLoadError = true
	}

	override fun setupWebView(webview: WebView) {
		val jsBridge: AboutWebJsBridge = AboutWebJsBridge(this)
		// Page scripts reach the bridge through the JavaScript object named "app".
		webView.addJavascriptInterface(jsBridge, "app")
		// With an empty URL nothing is loaded.
		if (getLoadUrl2().length > 0) {
			webView.loadUrl(getLoadUrl2())
		}
	}

	override fun onBackPressed() {
		// This tests the URL the screen opened with, not the page shown now, so links followed
		// from the price list still close on back.
		val isPriceList: Boolean = getLoadUrl2().contains("/price_list/index.html")
		// Help pages and the price list close the screen instead of navigating back
		if (webView.canGoBack()) {
			if (!this.isHelp && !isPriceList) {
				webView.goBack()
				return
			}
		}
		// The keyboard is hidden after the default back handling runs.
		super.onBackPressed()
		SystemUtils.hideKeyboardInActivity(this)
	}

	override fun onDestroy() {
		// The web view is torn down before the base class's own destruction runs.
		webView.destroy()
		if (this.isHelp) {
			FlurryReporter.submitEvent(FlurryAnalysisEnum.ME_HELP_USAGE_TIME)
		}
		super.onDestroy()
	}

	override fun updateErrorState() {
		titleTv.setText(this.showTitle)
		// The device help URL is built from the cached base URL. The "" + prefix turns a null base
		// into the text "null" instead of failing.
		if (getLoadUrl2() == "" + CloudRetrofitClient.getInstance().getCacheUrl() + "add_device_help/index.html") {
			// Scale the device help page to the screen width
			val wm: android.view.WindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
			val width: Int = wm.getDefaultDisplay().getWidth()
			// Each check is strictly greater than. For example, a width of 600 px gets scale 160,
			// and exactly 300 px falls through to 100.
			if (width > 650) {
				webView.setInitialScale(190)
			} else if (width > 520) {
				webView.setInitialScale(160)
			} else if (width > 450) {
				webView.setInitialScale(140)
			} else if (width > 300) {
				webView.setInitialScale(120)
			} else {
				webView.setInitialScale(100)
			}
		}
		val view: ImageView = titleBar.findViewById<ImageView>(R.id.hi_portal_title_right_image)
		view.setVisibility(View.VISIBLE)
		// The right-hand title image is shown, filled with the white color resource.
		view.setImageResource(R.color.common_white)
	}

	override fun onPageTitleReceived(view: WebView, title: String) {
		// Titles sent by the page are ignored, so the bar always shows the title from the intent.
		titleTv.setText(this.showTitle)
	}

	override fun onPageStarted(view: WebView, url: String) {
		// PDF, mail and phone links go to the app that handles them; other links load here.
		val scheme = Uri.parse(url).scheme
		// The ".pdf" test is case-sensitive, while the scheme tests ignore case. So "MAILTO:" is
		// handed off, but "file.PDF" loads in the web view.
		if (url.endsWith(".pdf") || "mailto".equals(scheme, true) || "tel".equals(scheme, true)) {
			val uri = Uri.parse(url)
			val i = Intent(Intent.ACTION_VIEW, uri)
			try {
				startActivity(i)
			} catch (e: ActivityNotFoundException) {
				// If no app can handle the link, the error is only printed and nothing loads.
				e.printStackTrace()
			}
		} else {
			webView.loadUrl(url)
		}
	}

	fun getLoadUrl2(): String {
		return this.loadUrl
	}

}
