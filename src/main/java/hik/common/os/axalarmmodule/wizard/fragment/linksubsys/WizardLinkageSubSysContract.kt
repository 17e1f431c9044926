/*
 * Declares the two sides of a wizard step: presenter actions for adding a sub-system, reading
 * device capabilities and saving names or basic info, and viewer callbacks for showing names and
 * linked sub-systems. Both interfaces extend the shared BaseContract types.
 */
package hik.common.os.axalarmmodule.wizard.fragment.linksubsys

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.http.resp.ZoneBasicInfoResp
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo

class WizardLinkageSubSysContract {


    interface IWizardLinkageSubSysViewer : BaseContract.View {


        fun onSubSystemAddSuccess(subSchemeId: Int, subSchemeName: String)

        fun setSubDeviceName(subDeviceName: String?)

        fun setLinkSubSystems(subSchemas: MutableList<Int>?)

        fun setLinkSubSystem(linkSubSystem: String?)

        fun dismissAddSubSysDialog()

        fun updateExtDeviceInfo(extDeviceInfo: ExtDeviceInfo?)
    }

    interface IWizardLinkageSubSysPresenter : BaseContract.Presenter {

        fun addSubSys(subSystemName: String)

        fun getDevBasicInfoCap(extDevType: ExtDevType?)

        fun setName(name: String)

        /**
         * Here extDevType is non-null and subSchemas is a read-only list, while getDevBasicInfoCap
         * accepts a null type.
         */
        fun setExtDevBasicInfo(name: String?,
                               subSchemas: List<Int>?,
                               extDevType: ExtDevType)

        /**
         * Only the response object is required; zoneId and subSysName may be null.
         */
        fun setZoneBasicInfo(zoneBasicInfoResp: ZoneBasicInfoResp,
                             zoneId: String?,
                             subSysName: String?)
    }
}
