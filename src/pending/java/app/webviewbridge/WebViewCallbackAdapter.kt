package app.webviewbridge

import android.content.DialogInterface
import android.media.MediaRouter2
import android.media.metrics.LogSessionId

import androidx.media3.extractor.metadata.id3.Id3Decoder

import com.google.firebase.concurrent.ExecutorsRegistrar

import ezpm.dialog10.PositiveClickListener
import ezpm.util6.GsonUtils

import app.callbacks.StringPairListener

import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.repository.SiteDataManager

import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView

import app.torvarex.AppHelper
import app.navigation.EntryProvider

import java.util.HashMap
import java.util.concurrent.ScheduledExecutorService

/**
 * One class implementing several callback interfaces; [kind] selects which
 * behaviour a given instance performs.
 */
class WebViewCallbackAdapter(
    @JvmField val kind: Int,
) : GeneratedAndroidWebView.WebViewClientFlutterApi.Reply<Void?>,
    GeneratedAndroidWebView.JavaObjectFlutterApi.Reply<Void?>,
    GeneratedAndroidWebView.WebViewFlutterApi.Reply<Void?>,
    StringPairListener,
    PositiveClickListener,
    Id3Decoder.FramePredicate,
    ezpm.ri.e<Any> {

    override fun onPairSubmitted(siteId: String?, extra: String?) {
        // A null siteId throws NullPointerException here, before any lookup.
        val model: SiteModel? = SiteDataManager.get(siteId!!)
        // Opens the site detail page only for a known site and when a current user is present
        if (model != null && AppHelper.getInstance().getCurrentUser() != null) {
            // The destination receives the site as a Gson JSON string under the "siteModel" key,
            // so it must parse that key back into a SiteModel.
            val map = HashMap<String, Any>()
            map["siteModel"] = GsonUtils.GSON.toJson(model)
            EntryProvider.getFrameEntry().openRoute("site_detail_page", map)
        }
    }

    override fun onConfirm(dialog: DialogInterface?) {}

    /**
     * Kind 28 gets the executor from ExecutorsRegistrar.a; every other kind gets c_2. A value that
     * is not a ScheduledExecutorService fails the cast with ClassCastException.
     */
    override fun create(container: ezpm.ri.c): Any = when (kind) {
        28 ->
            ExecutorsRegistrar.a.get() as ScheduledExecutorService

        else ->
            ExecutorsRegistrar.c_2.get() as ScheduledExecutorService
    }

    /**
     * Forwards all five arguments unchanged and in the same order, whatever the kind.
     */
    override fun evaluate(
        layer: Int,
        hk1: Int,
        layer1: Int,
        hk2: Int,
        layer2: Int,
    ): Boolean = Id3Decoder.a(layer, hk1, layer1, hk2, layer2)

    /**
     * Kinds 0 to 8 go to WebViewClientCompatImpl and 9 to 17 to WebViewClientImpl. 18 goes to
     * WebViewFlutterPlugin, and any other value, including 28 and negatives, goes to
     * WebViewPlatformView.a. Renumbering a kind changes both this dispatch and create.
     */
    override fun reply(reply: Void?) {
        when (kind) {
            0 ->
                io.flutter.plugins.webviewflutter.WebViewClientHostApiImpl.WebViewClientCompatImpl.f(
                    reply
                )

            1 ->
                io.flutter.plugins.webviewflutter.WebViewClientHostApiImpl.WebViewClientCompatImpl.b(
                    reply
                )

            2 ->
                io.flutter.plugins.webviewflutter.WebViewClientHostApiImpl.WebViewClientCompatImpl.c(
                    reply
                )

            3 ->
                io.flutter.plugins.webviewflutter.WebViewClientHostApiImpl.WebViewClientCompatImpl.h(
                    reply
                )

            4 ->
                io.flutter.plugins.webviewflutter.WebViewClientHostApiImpl.WebViewClientCompatImpl.a(
                    reply
                )

            5 ->
                io.flutter.plugins.webviewflutter.WebViewClientHostApiImpl.WebViewClientCompatImpl.d(
                    reply
                )

            6 ->
                io.flutter.plugins.webviewflutter.WebViewClientHostApiImpl.WebViewClientCompatImpl.g(
                    reply
                )

            7 ->
                io.flutter.plugins.webviewflutter.WebViewClientHostApiImpl.WebViewClientCompatImpl.e(
                    reply
                )

            8 ->
                io.flutter.plugins.webviewflutter.WebViewClientHostApiImpl.WebViewClientCompatImpl.i(
                    reply
                )

            9 ->
                io.flutter.plugins.webviewflutter.WebViewClientHostApiImpl.WebViewClientImpl.i(reply)

            10 ->
                io.flutter.plugins.webviewflutter.WebViewClientHostApiImpl.WebViewClientImpl.e(reply)

            11 ->
                io.flutter.plugins.webviewflutter.WebViewClientHostApiImpl.WebViewClientImpl.c(reply)

            12 ->
                io.flutter.plugins.webviewflutter.WebViewClientHostApiImpl.WebViewClientImpl.b(reply)

            13 ->
                io.flutter.plugins.webviewflutter.WebViewClientHostApiImpl.WebViewClientImpl.d(reply)

            14 ->
                io.flutter.plugins.webviewflutter.WebViewClientHostApiImpl.WebViewClientImpl.h(reply)

            15 ->
                io.flutter.plugins.webviewflutter.WebViewClientHostApiImpl.WebViewClientImpl.g(reply)

            16 ->
                io.flutter.plugins.webviewflutter.WebViewClientHostApiImpl.WebViewClientImpl.a(reply)

            17 ->
                io.flutter.plugins.webviewflutter.WebViewClientHostApiImpl.WebViewClientImpl.f(reply)

            18 ->
                io.flutter.plugins.webviewflutter.WebViewFlutterPlugin.b(reply)

            else ->
                io.flutter.plugins.webviewflutter.WebViewHostApiImpl.WebViewPlatformView.a(reply)
        }
    }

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
