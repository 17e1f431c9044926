package ezpm.callbacks

import androidx.fragment.app.FragmentActivity
import ezpm.oblatix.Collection as OblatixDeviceBundle
import ezpm.login3.RegisterLoginView
import app.ui.DialogHelper
import ezpm.util6.SiteDetailNavigator
import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter
import hik.business.os.convergence.feature.device.add.model.AddToHccParamInfo
import hik.business.os.convergence.feature.device.hcc.contract.IPreDeliverToHccDeviceListContract
import hik.business.os.convergence.feature.device.hcc.model.PreDeliverToHccDeviceModel
import hik.business.os.convergence.feature.device.hcc.presenter.PreDeliverToHccDeviceListPresenter
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.device.SiteDeviceSubType
import java.util.ArrayList

/**
 * Holds two captured values, a flag and a case id. invoke's own argument shadows the p1 field, so
 * this.p1 always means the captured value.
 */
class DispatchLambda2 : Function1<Any?,Any?> {
          val scope:Boolean
          val caseId:Int
          val p0:Any?
          val p1:Any?

    constructor(p0:Any?,p1:Any?,scope:Boolean,caseId:Int){
        // The overloaded constructors differ only in argument order. Callers must pass values in
        // the order of the overload they pick, because each branch casts p0 and p1 to fixed types.
        this.caseId=caseId;this.p0=p0;this.p1=p1;this.scope=scope
    }

    constructor(p0:Any?,scope:Boolean,p1:Any?,caseId:Int){
        this.caseId=caseId;this.p0=p0;this.scope=scope;this.p1=p1
    }

    constructor(scope:Boolean,presenter:PreDeliverToHccDeviceListPresenter,paramInfo:AddToHccParamInfo,ignoredFlag:Boolean){
        this.caseId=9;this.scope=scope;this.p0=presenter;this.p1=paramInfo
    }

    constructor(scope:Boolean,p0:Any?,p1:Any?,caseId:Int){
        this.caseId=caseId;this.scope=scope;this.p0=p0;this.p1=p1
    }

     override fun invoke(p1: Any?): Any? {
          // Any caseId not listed falls through to LoginAuthPresenter.onLoginGuideError, which
          // needs a Throwable argument.
          when(caseId){
               // kinds 0-5 (and kind 5's pager constructor): Compose material3 (search bar, segmented button, snackbar host, navigation rail), Navigation Compose DialogHost and foundation pager own lambdas, merged here by R8; nothing in the program builds them.
               // kind 6: the channel-list success lambda of BaseDevicePreviewPresenter.getDeviceInfo(userName, password, callback), whose body stands inline there; nothing builds this kind.
               // kind 7: the site-page success lambda of SiteListPresenter.loadSites, whose body stands inline there; nothing builds this kind.
               8 ->{
                       val dialogHelper=p0 as DialogHelper
                       val activity=this.p1 as FragmentActivity
                       val model=p1 as SiteModel?
                       dialogHelper.dismissLoading()
                       SiteDetailNavigator.navigateToSiteDetail(activity,model!!,dialogHelper,scope)
                       return Unit
                }
               9 ->{
                       val presenter=p0 as PreDeliverToHccDeviceListPresenter
                       val paramInfo=this.p1 as AddToHccParamInfo
                       val oOblatixDeviceBundle=p1 as OblatixDeviceBundle
                       // Only when the flag is false is the Oblatix info cached, both in
                       // presenter.deviceMap and in the repository under the work id. The device
                       // list is shown either way.
                       if(!scope){
                          val oblatixInfoBean=oOblatixDeviceBundle.oblatixInfoBean
                          presenter.deviceMap!!.put(paramInfo,oblatixInfoBean)
                          RepositoryManager.getInstance().addHccOblatixInfo(paramInfo.getWorkId(),oblatixInfoBean)
                       }
                       val requestDeviceListFromHccResponse=oOblatixDeviceBundle.requestDeviceListFromHccResponse
                       val view=presenter.view as IPreDeliverToHccDeviceListContract.View?
                       if(view!==null){
                          val deviceList=requestDeviceListFromHccResponse.deviceList
                          val modules=ArrayList<PreDeliverToHccDeviceModel>()
                          for(deviceInfoBean in deviceList){
                          val model=PreDeliverToHccDeviceModel()
                          model.deviceSerial=deviceInfoBean.deviceSerial
                          model.deviceId=deviceInfoBean.deviceId
                          model.deviceName=deviceInfoBean.deviceName
                          val status=deviceInfoBean.getStatus()
                          // A null status maps to 0. Otherwise the status must be a decimal
                          // string, so "1" gives 1, and a non-numeric value throws
                          // NumberFormatException.
                          model.deviceStatus=if(status==null) 0 else Integer.parseInt(status)
                          // Main and sub types must also be numeric strings. One bad entry throws
                          // and aborts the whole list, not just that device.
                          model.deviceCategory=SiteDeviceCategory.from(Integer.parseInt(deviceInfoBean.getMainType()))
                          model.deviceSubType=SiteDeviceSubType.from(Integer.parseInt(deviceInfoBean.getSubType()))
                           modules.add(model)
                          }
                          view.showDeviceList(modules)
                         }
                       return Unit
                    }
               // kind 10: its body stands inline in BiometricEntryActivity.startBiometricFlow (the challenge success lambda); nothing builds it.
               // kind 11: its body stands inline in SubsystemDetailPresenter.subSysQuickOperate (the doOnNext lambda); nothing builds it.
               // kind 12: the SSE request block of HppAiChatSaasNetworkPort.emitSseMessages in another version (an empty-map or DTO body, with Ktor's own SSE request setup merged in by R8); the current host holds its request block inline; nothing builds this kind.
                 else ->return LoginAuthPresenter.onLoginGuideError(scope,p0 as LoginAuthPresenter,this.p1 as RegisterLoginView,p1 as Throwable)
          }
     }
}
