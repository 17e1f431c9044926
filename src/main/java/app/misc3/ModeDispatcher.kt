package app.misc3

import android.app.Person
import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.alibaba.fastjson.JSON
import com.dalsabex.hui.huiwitch.HUISwitch

import app.log.Logger2
import app.callback6.AccountPrefs
import ezpm.text.format.ReflectionHelpers
import ezpm.trace.ErrorCallback
import ezpm.trace.SadpTaskBase

import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.common.os.qualitystatics.QualityStaticsAgent
import hik.pm.business.hppfoundation.error.APIException


/**
 * One class serves many single-method interfaces. Where a method has several behaviours, mode
 * picks the branch.
 */
class ModeDispatcher(val mode: Int) : HUISwitch.OnCheckedChangeListener, OnApplyWindowInsetsListener, ErrorCallback {

    // Compose's Arrangement spacing and WindowInsets size calculators (align, calculate x2, with the
    // (ContextHolder) constructor that built their mode 13) and datatransport's event-encoding
    // Transformer (apply, with its supertype): those libraries' own lambdas, merged here by R8; nothing in the program builds them.

    /**
     * The stored preference and both reporting switches are set from the same value, so they stay
     * in step.
     */
    override fun onCheckedChanged(huis: HUISwitch?, checked: Boolean) {
        ReflectionHelpers.putBooleanApply(AccountPrefs.getInstance().prefs, "oscvg.flurry.enable", checked)
        FlurryReporter.enabled = checked
        QualityStaticsAgent.switchUploadEvent(checked)
    }

    /**
     * Mode 16 reports closing SADP, and every other mode reports a refresh. A null exception means
     * success. A failed close is logged at debug level as JSON, and a failed refresh at error
     * level.
     */
    override fun onError2(sadpTask: SadpTaskBase?, apiException: APIException?) {
        val i = mode
        val error = apiException
        if (i == 16) {
            if (apiException == null) {
                Logger2.debug("SADPServer", "sadp 关闭成功")
            } else {
                Logger2.debug("SADPServer", "sadp 关闭失败: " + JSON.toJSONString(error))
            }
        } else if (apiException == null) {
            Logger2.debug("SADPServer", "refreshSADP 成功")
        } else {
            Logger2.error("SADPServer", "refreshSADP 失败: ", error)
        }
    }

    /**
     * Only status-bar insets become padding, and they replace any existing padding. The insets are
     * returned unconsumed.
     */
    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars())
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        return windowInsetsCompat
    }

    // then(task), modes 10/11 and the Bundle reply: Firebase Messaging's own GMS RPC continuation, merged here by R8; nothing in the program builds it.

    companion object {
        @JvmStatic
        fun toPerson(obj: Any?): Person? {
            return obj as Person?
        }
    }

}
