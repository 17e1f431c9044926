package ezpm.ui.binding

import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.hikvision.hikconnect.axiom2.setting.subsystem.activity.Axiom2SubSettingActivity

import talvito.InputLimitWatcher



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
            // kind 0: body inline in AXPROWebConfigFragment's modify-name dialog layoutCallback; nothing builds it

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

            // kind 2: kotlinx.coroutines' own undelivered-element cancellation lambda (bindCancellationFun), merged here by R8; nothing in the program builds it
            // kind 3: body inline in OSVPPlayFragment's buildLayoutManagerRect callbacks; nothing builds it
            // kind 4: Compose's own context-menu lambda (ContextMenuUi), merged here by R8; nothing in the program builds it
            4 -> throw IllegalStateException("CallbackDispatcher id 4 is not built by the program")
            // kind 5: body inline in AddBasicInfoFragment's input dialog layoutCallbacks; kind 6 (the old else): inline in OSVPPtzCruiseFragment's buildLayoutManagerRect callbacks; nothing builds either
            else -> throw IllegalStateException("CallbackDispatcher id $id is not built by the program")
        }
    }
}
