package app.webviewbridge

import android.content.DialogInterface
import android.media.MediaRouter2
import android.media.metrics.LogSessionId

import ezpm.dialog10.PositiveClickListener
import ezpm.util6.GsonUtils

import app.callbacks.StringPairListener

import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.repository.SiteDataManager

import app.torvarex.AppHelper
import app.navigation.EntryProvider

import java.util.HashMap

/**
 * One class implementing several callback interfaces; [kind] selects which
 * behaviour a given instance performs.
 */
class WebViewCallbackAdapter(
    @JvmField val kind: Int,
) : StringPairListener,
    PositiveClickListener {
    // The webview_flutter Reply (kinds 0-18 and other), Firebase ExecutorsRegistrar component
    // factory (create) and media3 Id3Decoder.FramePredicate (evaluate) roles: those libraries' own
    // lambdas, merged here by R8; nothing in the program builds them (every builder passes 20).

    override fun onPairSubmitted(siteId: String?, extra: String?) {
        // A null siteId throws NullPointerException here, before any lookup.
        val model: SiteModel? = SiteDataManager.get(siteId!!)
        // Opens the site detail page only for a known site and while an activity is on the stack
        if (model != null && AppHelper.getInstance().getCurrentActivity() != null) {
            // The destination receives the site as a Gson JSON string under the "siteModel" key,
            // so it must parse that key back into a SiteModel.
            val map = HashMap<String, Any>()
            map["siteModel"] = GsonUtils.GSON.toJson(model)
            EntryProvider.getFrameEntry().openRoute("site_detail_page", map)
        }
    }

    override fun onConfirm(dialog: DialogInterface?) {}

    companion object {
        /**
         * A null argument returns null; a non-null object that is not a MediaRouter2 throws
         * ClassCastException. LogSessionId needs Android API 31.
         */
        @JvmStatic
        fun asMediaRouter2(any: Any?): MediaRouter2? =
            any as MediaRouter2?

        @JvmStatic
        fun defaultLogSessionId(): LogSessionId = LogSessionId
            .LOG_SESSION_ID_NONE
    }
}
