/*
 * The view and presenter pair for the wizard's host step: the presenter fetches the language
 * options, current language and device info, and applies language and name changes, answering
 * through the view callbacks.
 */
package hik.common.os.axalarmmodule.wizard.steptwo.fragment

import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.http.dto.LanguageTypeDTO

class WizardHostContract {
    interface IWizardHostView: BaseContract.View{
        fun onGetLanguageTypeList(list : List<String>)
        fun onGetDeviceLanguage(languageTypeDTO : LanguageTypeDTO)
        /**
         * A null languageType tells the view that setting the language failed; otherwise it
         * carries the value that was sent.
         */
        fun onSetDeviceLanguageResult(languageType: String?)
        fun onGetAlarmDeviceInfo(alarmDeviceInfo: AlarmDeviceInfo?)
    }
    interface IWizardHostPresenter: BaseContract.Presenter{
        fun getDeviceLanguageCap()
        fun getDeviceLanguage()
        fun setDeviceLanguage(languageType:String)
        fun modifyDeviceName(name : String)
        fun getAlarmDeviceInfo()
    }
}
