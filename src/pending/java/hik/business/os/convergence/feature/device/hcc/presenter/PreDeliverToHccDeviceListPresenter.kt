package hik.business.os.convergence.feature.device.hcc.presenter

import hik.business.os.convergence.component.mvp.AbsPresenter
import hik.business.os.convergence.component.mvp.BaseView
import hik.business.os.convergence.feature.device.add.model.AddToHccParamInfo
import hik.business.os.convergence.feature.device.hcc.contract.IPreDeliverToHccDeviceListContract

class PreDeliverToHccDeviceListPresenter(view:IPreDeliverToHccDeviceListContract.View) : AbsPresenter<IPreDeliverToHccDeviceListContract.View>(view) {

    /**
     * Starts null, so readers must handle that until a caller assigns the String-keyed map.
     */
    public var deviceMap:HashMap<String,AddToHccParamInfo>? = null

}
