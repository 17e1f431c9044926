/*
 * A three-argument function object whose behaviour is chosen by kind, with each branch first
 * casting its arguments and the stored target to the types it needs. Kind 1, which the secondary
 * constructor always picks, applies legacyHeightInLines to a Modifier with the stored TextStyle
 * and the two stored numbers. Any other kind makes an EditText a masked numeric field and attaches
 * a NameLengthWatcher that ties the length limits to a button and a hint TextView.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ezpm.usermanage

import android.text.InputType
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.foundation.text.legacyHeightInLines
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.hikvision.hikconnect.axiom2.main.status.Axiom2DeviceStatusActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailActivity
import kotlin.Function3

class InputFilterListener(maxSize: Int, minSize: Int, private val target: Any, private val kind: Int) : Function3<Any, Any, Any, Any> {
    private val maxLength = maxSize
    private val minLength = minSize

    /**
     * Width goes into maxLength and height into minLength, and kind is fixed at 1, so both numbers
     * reach legacyHeightInLines in that order.
     */
    constructor(style: TextStyle, width: Int, height: Int): this(width, height, style, 1)

    override fun invoke(param1: Any, param2: Any, param3: Any): Any {
        // A wrong argument type for the chosen kind throws ClassCastException; kind 1 returns the
        // new Modifier, while the other branches return Unit.
        return when(kind) {
            1 -> { //height in lines of a text style
                @Suppress("NAME_SHADOWING") val target = target as TextStyle
                @Suppress("NAME_SHADOWING") val param1 = param1 as Modifier
                @Suppress("NAME_SHADOWING") val param2 = param2 as Composer
                @Suppress("NAME_SHADOWING") val param3 = param3 as Int
                param1.legacyHeightInLines(target, maxLength, minLength)
            }
            0 -> { //numeric password input with length limits in the user detail page
                @Suppress("NAME_SHADOWING") val target = target as UserDetailActivity
                val param1 = param1 as EditText
                val param2 = param2 as TextView
                val param3 = param3 as AppCompatButton
                val default = UserDetailActivity.DEFAULT_CODE
                // The number class combined with the password variation gives a digits-only
                // keyboard that hides what is typed.
                param1.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                // Watcher kind 0 makes the watcher cast its activity to UserDetailActivity when it
                // builds the minimum-length hint.
                param1.addTextChangedListener(NameLengthWatcher(maxLength, minLength, param1, param3, param2, target, 0))
                return Unit
            }
            else -> { //numeric password input with length limits in the device status page
                @Suppress("NAME_SHADOWING") val target = target as Axiom2DeviceStatusActivity
                val param1 = param1 as EditText
                val param2 = param2 as TextView
                val param3 = param3 as AppCompatButton
                param1.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                // Watcher kind 1 makes the watcher cast its activity to Axiom2DeviceStatusActivity
                // instead, so the target must be that type.
                param1.addTextChangedListener(NameLengthWatcher(maxLength, minLength, param1, param3, param2, target, 1))
            }
        }
    }

}
