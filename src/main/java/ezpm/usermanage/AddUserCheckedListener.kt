/*
 * Toggles password masking on the add-user screen, with mode 0 driving the keypad password field
 * and any other mode the duress password field.
 */
package ezpm.usermanage

import android.widget.CompoundButton
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.AddUserActivity

class AddUserCheckedListener(
    @JvmField val activity: AddUserActivity,
    @JvmField val mode: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton?, z: Boolean) {
        when (this.mode) {
            0 -> {
                // The stored flag is the inverse of the checked state, so checking the box sets it
                // false, and the field is then updated from that flag.
                this.activity.keypadPwdVisible = !z
                with(AddUserActivity) {
                    this@AddUserCheckedListener.activity.binding.etKeypadPwd.setPasswordVisible(this@AddUserCheckedListener.activity.keypadPwdVisible)
                }
                return
            }
            else -> {
                // Same inversion as mode 0, applied to the duress password flag and field.
                this.activity.duressPwdVisible = !z
                with(AddUserActivity) {
                    this@AddUserCheckedListener.activity.binding.etDuressPwd.setPasswordVisible(this@AddUserCheckedListener.activity.duressPwdVisible)
                }
                return
            }
        }
    }
}
