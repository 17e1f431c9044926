package ezpm.channel4

import android.text.Editable
import android.text.TextWatcher
import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelSettingFragment
import java.util.regex.Pattern

class ChannelTextWatcher(val fragment:IpcChannelSettingFragment,val mode:Int):TextWatcher {

    private fun beforePasswordTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    private fun onPasswordTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun beforeUserNameTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    private fun onUserNameTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun beforePasswordFilterTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    private fun onPasswordFilterTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun beforePortTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    private fun onPortTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        when(mode){
           0->{
               // This reads passwordEt directly instead of editable and marks that a password must be
               // sent.
               fragment.password=fragment.binding!!.passwordEt.text.toString()
               fragment.needPassword = true
           }
            1->{
                val s = editable.toString()
                val pattern = Pattern.compile("[\u4e00-\u9fa5]")
                val matcher = pattern.matcher(s)

                // setText calls this watcher again, but on that second pass nothing matches, so it
                // stops there. For "ab中c" the field becomes "abc" and the cursor moves to 3.
                if(matcher.find()){
                    fragment.binding!!.userNameEt.setText(matcher.replaceAll(""))
                    // setText puts the cursor back at the start, so it is moved to the end of the
                    // new text.
                    fragment.binding!!.userNameEt.setSelection(fragment.binding!!.userNameEt.text.toString().length)

                }
            }
            2->{
                val s = editable.toString()
                val pattern = Pattern.compile("[\u4e00-\u9fa5]")
                val matcher = pattern.matcher(s)

                if(matcher.find()){
                    fragment.binding!!.passwordEt.setText(matcher.replaceAll(""))
                    fragment.binding!!.passwordEt.setSelection(fragment.binding!!.passwordEt.text.toString().length)
                }
            }else->{
            val pwd = editable?.toString()
            // "0" and "00" both clear the field, while "10" is kept. Clearing calls the watcher
            // again with empty text, which passes the isNullOrEmpty check and does nothing.
            if (!pwd.isNullOrEmpty() && pwd.toInt() == 0) {
                fragment.binding!!.portEt.setText("")
            }
        }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when(mode){
            0->{

            }
            else->{

            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when(mode){
            0->{

            }
            else->{

            }
        }
    }
}
