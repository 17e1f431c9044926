package ezpm.dispatch6

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import app.linkrule.LinkRuleListener
import com.google.crypto.tink.proto.KeyTemplate
import com.hikvision.hikconnect.axiom2.setting.system.fragment.RegisterModeFragment
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog
import ezpm.bytes2.Bytes
import ezpm.linkage.rule.LinkRulePresenter
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel
import hik.common.os.hcc.imageloader.core.listener.ImageLoadingListener
import hik.pm.business.hppfoundation.error.ErrorMapper
import io.reactivex.functions.Consumer
import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Shared callback; [kind] selects the behaviour, [target] and [extra] hold what it acts on.
 *
 * - Kind 0: the proto form of key-type parameters; [target] is the key template, [extra] the
 *   type URL as bytes (its object identifier).
 * - Kind 2: item click of RegisterModeFragment's device-type sheet; [target] the fragment, [extra]
 *   the sheet's items.
 * - Kind 14: error of LinkRulePresenter.updateRuleEnable; [target] the presenter, [extra] the rule.
 * - Kind 19: image load into [target] (an ImageView); [extra] is the bitmap shown when the load
 *   fails.
 * - Kind 25: HTTP reply of HttpRequester.request; [extra] gets the body text, [target] the error
 *   key ("networkTimeoutError", "passError") or the error text.
 */
class CallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val flag: Boolean,
    @JvmField val extra: Any?,
) : KeySerialization, Consumer<Any?>, ImageLoadingListener, Callback, ActionSheetListDialog.OnActionItemClickListener {

    constructor(kind: Int, target: Any?, extra: Any?) : this(kind, target, false, extra)

    /** Kind 0: the key template this serialization stands for. */
    val keyTemplate: KeyTemplate
        get() = target as KeyTemplate

    /** Kind 0: the type URL of the template as bytes, which parsers are registered under. */
    override fun getObjectIdentifier(): Bytes = extra as Bytes

    override fun accept(value: Any?) {
        when (kind) {
            14 -> {
                val error = value as Throwable
                val presenter = target as LinkRulePresenter
                // An error that arrives after the view detached is dropped.
                if (presenter.isViewAttached()) {
                    val view = LinkRulePresenter.viewOf(presenter) as LinkRuleListener
                    view.hideLoading()
                    view.onRuleError(ErrorMapper.toErrorInfo(error), extra as LinkRuleModel)
                }
            }
            else -> throw IllegalStateException("CallbackAdapter kind $kind is no consumer")
        }
    }

    /**
     * Kind 2: the picked device type is shown on the register-mode row the way RegisterModeCapObserver
     * preselects a single type (the localized name as text, the enum name as tag), and the sheet,
     * which does not close itself, is dismissed. The binding's `d` is that row's text (the
     * observer's txtRegisterMode).
     */
    override fun onActionItemClick(position: Int) {
        when (kind) {
            2 -> {
                val fragment = target as RegisterModeFragment
                val item = (extra as List<ActionSheetListDialog.ActionSheetItem>)[position]
                fragment.binding?.d?.text = item.text
                fragment.binding?.d?.tag = item.value
                fragment.actionSheetDialog?.dismiss()
            }
            else -> throw IllegalStateException("CallbackAdapter kind $kind is no item click listener")
        }
    }

    override fun onLoadingCancelled() {
    }

    /**
     * The loader has put the image in the view already, so nothing is left to do.
     */
    override fun onLoadingComplete(imageUri: String?, view: View?, imageBitmap: Bitmap?) {
    }

    override fun onLoadingFailed(imageUri: String?, view: View?) {
        (target as ImageView).setImageBitmap(extra as Bitmap)
    }

    override fun onDecodingFailed(imageUri: String?, view: View?) {
        (target as ImageView).setImageBitmap(extra as Bitmap)
    }

    /**
     * A timeout is reported as "networkTimeoutError"; any other failure as its message.
     */
    override fun onFailure(call: Call, e: IOException) {
        val onError = target as Function1<Any?, Any?>
        if (e is SocketTimeoutException) {
            onError.invoke("networkTimeoutError")
        } else {
            onError.invoke(e.message ?: "")
        }
    }

    /**
     * A successful reply hands its body text to the success callback. 401 (the device refused the
     * password) is reported as "passError", any other status as the reply's message.
     */
    override fun onResponse(call: Call, response: Response) {
        val onSuccess = extra as Function1<Any?, Any?>
        val onError = target as Function1<Any?, Any?>
        response.use {
            if (it.isSuccessful) {
                onSuccess.invoke(it.body?.string() ?: "")
            } else if (it.code == 401) {
                onError.invoke("passError")
            } else {
                onError.invoke(it.message)
            }
        }
    }

    companion object {
        /**
         * Kind 0 for a key template; the object identifier is the template's type URL in ASCII.
         */
        @JvmStatic
        fun create(template: KeyTemplate): CallbackAdapter =
            CallbackAdapter(0, template, ByteArrays.fromAscii(template.typeUrl))
    }
}
