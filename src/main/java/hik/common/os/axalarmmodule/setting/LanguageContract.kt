/*
 * Pairs the language settings screen with its presenter: the presenter reads, lists and sets the
 * device language, and the view gets the current value, the options and the outcome.
 */
package hik.common.os.axalarmmodule.setting

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.http.dto.LanguageTypeDTO

class LanguageContract {
    interface Presenter : BaseContract.Presenter {
        fun setLanguage(language: String)
        fun getLanguage()
        fun getDeviceLanguageCap()
    }

    interface View : BaseContract.View {
        fun getLanguage(languageType: LanguageTypeDTO)
        fun onLanguageChanged(language: String?)
        fun showConfirmDlg(lang: String)
        fun turnToUpgrade()
        fun initLanguageList(list: List<LanguageInfo>)
    }
}
