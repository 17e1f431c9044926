/*
 * Applies a tapped row from one of the fragment's option dialogs to FTPFragment state. Type 0 uses
 * the directory-structure list, sets the path depth and redraws the directory views. Any other
 * type uses the parent-directory list, stores the row's rule, shows its title and toggles the
 * custom-name row.
 */
package ezpm.ftp

import android.view.View
import com.hikvision.hikconnect.axiom2.setting.communication.ftp.FTPFragment
import com.hikvision.hikconnect.axiom2.setting.communication.ftp.model.DirNameRuleEnum
import ezpm.dialog9.NamedValue
import ezpm.dialog9.OnActionItemClickListener

class FtpRuleItemClickListener (
    private val fragment: FTPFragment,
    private val type: Int,
) : OnActionItemClickListener {
    override fun onActionItemClick(pos: Int) {
        when(type){
            0 -> {
                // A null subtitle leaves pathDepth null, and a non-numeric one makes toInt throw.
                fragment.pathDepth = (fragment.optionDialogs?.directoryStructureItems!![pos] as NamedValue)
                    .subtitle?.toInt()
                fragment.updateDirectoryViews()
            }

            else -> {
                val option = fragment.optionDialogs?.parentDirectoryItems!![pos] as NamedValue
                fragment.topDirNameRule = option.subtitle
                fragment.binding!!.tvParentDirectory.text = option.title
                fragment.binding!!.lyParentDirectoryCustom.setVisibility(
                    if(fragment.topDirNameRule == DirNameRuleEnum.CUSTOM.value) View.VISIBLE else View.GONE)
            }
        }
    }
}
