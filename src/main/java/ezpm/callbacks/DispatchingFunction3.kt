package ezpm.callbacks

import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity

import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel

import ezpm.armprocess.InputLimitTextWatcher
import app.ui.DialogHelper

// Three-argument callback that dispatches to one of several handlers selected by [opcode].
class DispatchingFunction3(@JvmField val index: Int, @JvmField val opcode: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        // index is fixed at construction and goes to every handler. It is the second
        // InputLimitTextWatcher argument and the DevicePermissionType code.
        when (opcode) {
            // kinds 0-7: Compose material3 TabRow's own lambdas, merged here by R8; nothing in the program builds them.
            8 -> {
                val text = p0 as EditText
                val view = p1 as TextView
                val button = p2 as AppCompatButton
                // Each call adds one more watcher to the EditText, and earlier watchers stay
                // attached. The trailing 0 is the only difference from the else branch, which
                // passes 1.
                text.addTextChangedListener(InputLimitTextWatcher(text, index, button, view, 0))
                return Unit
            }
            9 -> {
                val activity = p0 as FragmentActivity
                // The cast is to a nullable type, so a null p1 passes. p1 is not used after the
                // check.
                p1 as DialogHelper?
                val model = p2 as SiteDeviceModel
                val type = DevicePermissionType.from(index)
                // The last argument (the task run on resume) is always null on this path.
                BusinessViewManager.openDevicePermissionApply(activity, model, type, null)
                return Unit
            }
            else -> {
                val text = p0 as EditText
                val view = p1 as TextView
                val button = p2 as AppCompatButton
                text.addTextChangedListener(InputLimitTextWatcher(text, index, button, view, 1))
                return Unit
            }
        }
    }
}
