package hik.business.os.convergence.feature.device.hcc.presenter

import hik.business.os.convergence.component.mvp.AbsPresenter
import hik.business.os.convergence.component.mvp.BaseView
import hik.business.os.convergence.feature.device.add.model.AddToHccParamInfo
import hik.business.os.convergence.feature.device.hcc.contract.IPreDeliverToHccDeviceListContract
import hik.business.os.convergence.model.bean.OblatixInfoBean

class PreDeliverToHccDeviceListPresenter(view:IPreDeliverToHccDeviceListContract.View) : AbsPresenter<IPreDeliverToHccDeviceListContract.View>(view) {

    /**
     * The Oblatix info already fetched for each request parameter set. Starts null, so readers
     * must handle that until the screen assigns the map.
     */
    public var deviceMap:HashMap<AddToHccParamInfo,OblatixInfoBean>? = null

}
