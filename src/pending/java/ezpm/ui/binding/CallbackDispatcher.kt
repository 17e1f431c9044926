package ezpm.ui.binding

import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity

import com.hikvision.hikconnect.axiom2.setting.subsystem.activity.Axiom2SubSettingActivity

import ezpm.coroutine.channel.CoroutineLauncher
import talvito.InputLimitWatcher

import hik.common.os.axalarmmodule.setting.user.add.AddBasicInfoFragment
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigFragment
import hik.common.os.videoplayer.view.playview.OSVPPlayFragment
import hik.common.os.videoplayer.view.ptz.cruise.OSVPPtzCruiseFragment

import kotlin.coroutines.CoroutineContext

/**
 * Three-argument callback where id picks the handler. Target and argument are fixed at
 * construction and p1 to p3 come from the caller. Each branch casts all of them to its own types,
 * so an id paired with other types throws ClassCastException.
 */
class CallbackDispatcher(

    val id: Int,

    val target: Any,

    val argument: Any

) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Binds id 1, storing the prefill text as argument.
     */
    constructor(text: String, activity: Axiom2SubSettingActivity) : this(1, activity, text)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (id) {
            0 -> {
                AXPROWebConfigFragment.setupModifyNameInput(
                    this.target as AXPROWebConfigFragment,
                    this.argument as String,
                    p1 as EditText,
                    p2 as TextView,
                    p3 as AppCompatButton
                )
            }

            1 -> {
                val text = this.argument as String?
                val activity = this.target as Axiom2SubSettingActivity
                val editText = p1 as EditText
                val textView = p2 as TextView
                val button = p3 as AppCompatButton
                editText.setText(text)
                // Place the cursor after the prefilled text
                editText.setSelection(editText.text.toString().length)
                // The watcher is attached after the prefill, so the initial setText does not pass
                // through it.
                editText.addTextChangedListener(InputLimitWatcher(editText, activity, button, textView))
                // The Unit result keeps this branch's value consistent with the Any? return type.
                Unit
            }

            // Only p3 is used here, as the coroutine context; p1 and p2 are ignored.
            2 -> {
                CoroutineLauncher.launch(
                    this.target as (Any?) -> Unit,
                    this.argument,
                    p3 as CoroutineContext
                )
                Unit
            }
            3 -> {
                OSVPPlayFragment.onChangeWindowSizeLayout(
                    this.target as OSVPPlayFragment,
                    this.argument as View,
                    p1 as Int?,
                    p2 as Int?,
                    p3 as Rect
                )
            }
            // kind 4: Compose's own context-menu lambda (ContextMenuUi), merged here by R8; nothing in the program builds it
            4 -> throw IllegalStateException("CallbackDispatcher id 4 is not built by the program")
            5 -> {
                AddBasicInfoFragment.setupPhoneInput(
                    this.target as AddBasicInfoFragment,
                    this.argument as FragmentActivity,
                    p1 as EditText,
                    p2 as TextView,
                    p3 as AppCompatButton
                )
            }
            else -> {
                // Catches id 6 and every other id not listed above.
                OSVPPtzCruiseFragment.onWindowSizeChanged(
                    this.target as OSVPPtzCruiseFragment,
                    this.argument as View,
                    p1 as Int?,
                    p2 as Int?,
                    p3 as Rect
                )
            }
        }
    }
}
