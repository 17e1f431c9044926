package app.misc3

import android.app.Person
import android.os.Bundle
import android.view.View

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.WindowInsetsHeightCalculator
import androidx.compose.foundation.layout.WindowInsetsSizeKt
import androidx.compose.foundation.layout.WindowInsetsWidthCalculator
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.alibaba.fastjson.JSON
import com.dalsabex.hui.huiwitch.HUISwitch

import app.log.Logger2
import app.callback6.AccountPrefs
import ezpm.prefs.putBooleanApply
import ezpm.context.ContextHolder
import com.google.android.datatransport.Transformer
import ezpm.trace.ErrorCallback
import ezpm.trace.SadpTaskBase

import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.common.os.qualitystatics.QualityStaticsAgent
import hik.pm.business.hppfoundation.error.APIException

import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * One class serves many single-method interfaces. Where a method has several behaviours, mode
 * picks the branch. The ContextHolder constructor always uses mode 13.
 */
class ModeDispatcher(val mode: Int) : Arrangement.SpacingAlignmentCalculator, WindowInsetsWidthCalculator, WindowInsetsHeightCalculator, HUISwitch.OnCheckedChangeListener, OnApplyWindowInsetsListener, ezpm.mg.c, ezpm.oj.b, Transformer<Any?, Any?>, ErrorCallback {

    constructor(contextHolder: ContextHolder) : this(13)



    override fun align(size: Int, layoutDirection: LayoutDirection): Int {
        return Arrangement.e(size, layoutDirection)
    }

    override fun calculate(insets: androidx.compose.foundation.layout.WindowInsets, density: androidx.compose.ui.unit.Density): Int {
        // Only mode 4 takes b. Every other mode, including 13, takes a.
        return if (mode == 4) {
            WindowInsetsSizeKt.b(insets, density)
        } else {
            WindowInsetsSizeKt.a(insets, density)
        }
    }

    override fun calculate(
        insets: androidx.compose.foundation.layout.WindowInsets,
        layoutDirection: androidx.compose.ui.unit.LayoutDirection,
        density: androidx.compose.ui.unit.Density
    ): Int {
        // Only mode 2 takes c. Every other mode takes d.
        return if (mode == 2) {
            WindowInsetsSizeKt.c(insets, layoutDirection, density)
        } else {
            WindowInsetsSizeKt.d(insets, layoutDirection, density)
        }
    }

    /**
     * The stored preference and both reporting switches are set from the same value, so they stay
     * in step.
     */
    override fun onCheckedChanged(huis: HUISwitch?, checked: Boolean) {
        AccountPrefs.getInstance().prefs.putBooleanApply("oscvg.flurry.enable", checked)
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

    // Encoding failures are ignored; whatever was written so far is returned.
    override fun apply(input: Any?): Any? {
        // A null input, or one of any other type, throws here.
        val event = input as ezpm.ak.b
        val encoder: ezpm.op.f = ezpm.zj.m.a_3
        val stream = ByteArrayOutputStream()
        try {
            encoder.o(stream, event)
        } catch (e: IOException) {
        }
        return stream.toByteArray()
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

    @Throws(IOException::class)
    override fun then(task: ezpm.mg.j): Any? {
        // Modes 10 and 11 return a constant without reading the task.
        val i = mode
        if (i == 10) {
            return 403
        }
        if (i == 11) {
            return -1
        }

        val bundle = task.j() as Bundle?
        if (bundle == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        // The keys are tried in order: registration_id, then unregistered, then error.
        var string = bundle.getString("registration_id")
        if (string == null && bundle.getString("unregistered").also { string = it } == null) {
            string = bundle.getString("error")
            // The error value "RST" becomes INSTANCE_ID_RESET. Any other error text becomes the
            // exception message.
            if ("RST" == string) {
                throw IOException("INSTANCE_ID_RESET")
            }
            if (string != null) {
                throw IOException(string)
            }
            bundle.toString()
            Throwable()
            // When none of the three keys is present, this is reported as the service not being
            // available.
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        return string
    }

    companion object {
        @JvmStatic
        fun toPerson(obj: Any?): Person? {
            return obj as Person?
        }
    }

}
