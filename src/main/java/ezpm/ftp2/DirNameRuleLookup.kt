/*
 * Maps a string back to the DirNameRuleEnum whose value matches exactly; null or no match gives
 * null.
 */
package ezpm.ftp2

import com.hikvision.hikconnect.axiom2.setting.communication.ftp.model.DirNameRuleEnum

object DirNameRuleLookup {
    @JvmStatic
    fun findByValue(value: String?): DirNameRuleEnum? {
        for (rule in DirNameRuleEnum.values()) {
            if (rule.value == value ) {
                return rule
            }
        }
        return null;
    }
}
