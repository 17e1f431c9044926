package ezpm.channel4

import android.text.Editable
import android.text.TextWatcher
import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelSettingFragment
import java.util.regex.Pattern

class ChannelTextWatcher(val fragment:IpcChannelSettingFragment,val mode:Int):TextWatcher {

    private fun beforePasswordTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    private fun onPasswordTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    private fun beforeUserNameTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    private fun onUserNameTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    private fun beforePasswordFilterTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    private fun onPasswordFilterTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    private fun beforePortTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    private fun onPortTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun afterTextChanged(p0: Editable?) {
        when(mode){
           0->{
               // This reads passwordEt directly instead of p0 and marks that a password must be
               // sent.
               fragment.password=fragment.binding!!.passwordEt.text.toString()
               fragment.needPassword = true
           }
            1->{
                val s = p0.toString()
                val pattern = Pattern.compile("[\u4e00-\u9fa5]")
                val matcher = pattern.matcher(s)

                if(matcher.find()){
                    fragment.binding!!.userNameEt.setText(matcher.replaceAll(""))
                    // The cursor moves to the end, because setText would otherwise reset it.
                    fragment.binding!!.userNameEt.setSelection(fragment.binding!!.userNameEt.text.toString().length)

                }
            }
            2->{
                val s = p0.toString()
                val pattern = Pattern.compile("[\u4e00-\u9fa5]")
                val matcher = pattern.matcher(s)

                if(matcher.find()){
                    fragment.binding!!.passwordEt.setText(matcher.replaceAll(""))
                    fragment.binding!!.passwordEt.setSelection(fragment.binding!!.passwordEt.text.toString().length)
                }
            }else->{
            val pwd = p0?.toString()
            // A port that parses to zero, such as "0" or "000", is cleared. The resulting empty
            // text re-enters here and is skipped by the empty check.
            if (!pwd.isNullOrEmpty() && pwd.toInt() == 0) {
                fragment.binding!!.portEt.setText("")
            }
        }
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        when(mode){
            0->{

            }
            else->{

            }
        }
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        when(mode){
            0->{

            }
            else->{

            }
        }
    }
}
