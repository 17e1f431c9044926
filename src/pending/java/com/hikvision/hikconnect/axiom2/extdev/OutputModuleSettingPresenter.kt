/*
 * Loads one output module's details from the device and lets the screen rename it, unrelate it, or
 * switch its outputs on and off. loadModuleDetail fires five requests together and stores each
 * response in a presenter field according to its type, then draws the screen once all of them have
 * completed. Later calls reuse those fields, so loadModuleDetail must run first for the others to
 * have a module to act on. Renaming and unrelating go through saveModuleConfig, which patches the
 * cached module after the device accepts the change. Output status also lives in the shared
 * Axiom2DataManager cache, which the load refills and toggling updates.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import ezpm.subscriber.BaseISAPISubscriber as RequestObserver
import com.hikvision.hikconnect.axiom2.extdev.model.RelayItemInfo
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputModuleInfo
import com.hikvision.hikconnect.axiom2.http.bean.ControlOutputReq
import com.hikvision.hikconnect.axiom2.http.bean.GetOutputResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapInfo
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputCondReq
import com.hikvision.hikconnect.axiom2.http.bean.OutputCtrlIdReq
import com.hikvision.hikconnect.axiom2.http.bean.OutputCtrlReq
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleInfo
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneCondReq
import com.hikvision.hikconnect.axiom2.http.bean.constant.ModuleTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.OutputCtrl
import com.hikvision.hikconnect.axiom2.http.bean.constant.OutputStatus
import ezpm.launcher.ActivityLauncher
import com.hikvision.hikconnect.axiom2.util.Axiom2DataManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.UUID

class OutputModuleSettingPresenter(
    val context: Context,
    val view: OutputModuleSettingContract.OutputModuleView
) : BasePresenter(view), OutputModuleSettingContract.Presenter{
    /**
     * Read once when the presenter is built; loadModuleDetail returns early if it is null, while
     * the other requests pass it on as is.
     */
    private val deviceId = Axiom2DataManager.getInstance().deviceId
    /**
     * Module found by loadModuleDetail; it stays null until a matching module arrives, and rename
     * and unrelate do nothing while it is null.
     */
    private var moduleInfo: OutputModuleInfo? = null
    private var moduleCapResp: OutputModuleCapResp? = null
    private var outputCapInfo: OutputCapInfo? = null

    /**
     * Outputs of this module, cleared and refilled by both loadModuleDetail and refreshOutputs;
     * the same list instance is handed to the view each time.
     */
    private var outputList: MutableList<OutputInfo> = mutableListOf()

    override fun loadModuleDetail(moduleId: Int) {
        val deviceId = deviceId ?: return
        view.showLoading()

        val allOutputModObservable = Axiom2HttpUtil.getAllOutputMod(deviceId)
        val outputModCapObservable = Axiom2HttpUtil.getOutputModCap(deviceId)
        val outputConfigObservable = Axiom2HttpUtil.getOutputConfig(deviceId)
        val outputCapObservable = Axiom2HttpUtil.getOutputCap(deviceId)
        val outputStatusObservable = Axiom2HttpUtil.getOutputStatusByPage(
            deviceId,
            buildOutputSearchReq(moduleId)
        )

        // The five requests run concurrently and their responses arrive in any order, so onNext
        // tells them apart by type. Because merge stops at the first error, one failed request
        // ends the whole load without reaching onComplete, and the screen is not drawn.
        Observable.mergeArray<BaseResponseStatusResp>(
            allOutputModObservable, outputModCapObservable, outputConfigObservable,
            outputCapObservable, outputStatusObservable
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RequestObserver<BaseResponseStatusResp>(view) {
                override fun onNext(t: BaseResponseStatusResp) {
                    if (t is OutputModuleResp) {
                        var moduleList = t.list
                        if (moduleList != null && moduleList.isNotEmpty()) {
                            // Picks the first entry whose id matches; if none does, the field
                            // keeps its earlier value, which is null on a first load.
                            val moduleInfo = moduleList.firstOrNull { it.OutputModule.id == moduleId }
                            if (moduleInfo != null) {
                                this@OutputModuleSettingPresenter.moduleInfo = moduleInfo.OutputModule
                            }
                        }
                    }else if (t is OutputModuleCapabilityResp) {
                        moduleCapResp = t.OutputModuleCap
                    } else if (t is GetOutputResp) {
                        // Keeps outputs that have no address, are related, and whose
                        // outputModuleNo equals the requested moduleId.
                        outputList.clear()
                        t.list.forEach {
                            if (it.Output.address == null && it.Output.related) {
                                // Uses moduleId, so this does not depend on the module list
                                // response arriving first.
                                if (it.Output.outputModuleNo == moduleId){
                                    outputList.add(it.Output)
                                }
                            }
                        }
                    } else if (t is OutputCapResp) {
                        outputCapInfo = t.OutputCap
                    }else if (t is OutputSearchResp) {
                        // Refills the shared output cache only when the search returns at least
                        // one output; an empty or missing result leaves the previous cache in
                        // place.
                        if (t.OutputSearch != null && t.OutputSearch.OutputList != null
                            && t.OutputSearch.OutputList.isNotEmpty()) {
                            Axiom2DataManager.getInstance().clearOutputs()
                            for (outputResp in t.OutputSearch.OutputList) {
                                Axiom2DataManager.getInstance().addOutput(outputResp.Output)
                            }
                        }
                    }
                }

                // Drawn only after all five responses are in, so the view gets module,
                // capabilities and outputs together; any field whose response had no usable data
                // keeps its earlier value, null on a first load.
                override fun onComplete() {
                    view.hideLoading()
                    view.showOutputModule(moduleInfo, moduleCapResp, outputList, outputCapInfo)
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    view.hideLoading()
                    super.onError(e)
                }
            })
    }

    override fun unrelateModule() {
        if (moduleInfo == null) {
            return
        }
        // Sends only id, seq and related = false; type 3 makes saveModuleConfig open the main page
        // once the device accepts it.
        val configOutputModuleInfo = ConfigOutputModuleInfo()
        configOutputModuleInfo.OutputModule = OutputModuleInfo()
        configOutputModuleInfo.OutputModule.id = moduleInfo!!.id
        configOutputModuleInfo.OutputModule.seq = moduleInfo?.seq
        configOutputModuleInfo.OutputModule.related = false
        saveModuleConfig(moduleInfo!!.id, configOutputModuleInfo, 3)

    }

    override fun renameModule(name: String) {
        if (moduleInfo == null) {
            return
        }
        // Sends id, seq, the new name and related = true; type 1 copies the name into moduleInfo
        // once the device accepts it.
        val configOutputModuleInfo = ConfigOutputModuleInfo()
        configOutputModuleInfo.OutputModule = OutputModuleInfo()
        configOutputModuleInfo.OutputModule.id = moduleInfo!!.id
        configOutputModuleInfo.OutputModule.name = name
        configOutputModuleInfo.OutputModule.related = true
        configOutputModuleInfo.OutputModule.seq = moduleInfo?.seq
        saveModuleConfig(moduleInfo!!.id, configOutputModuleInfo, 1)
    }

    override fun refreshOutputs() {
        // Re-fetches only the output configuration, reusing the module and capability data from
        // the last load.
        val observable = Axiom2HttpUtil.getOutputConfig(deviceId)
        subscribeRequest(observable, object : RequestObserver<GetOutputResp>(view) {
            override fun onNext(t: GetOutputResp) {
                this@OutputModuleSettingPresenter.outputList.clear()
                t.list.forEach {
                    if (it.Output.address == null && it.Output.related) {
                        // Filters by the cached module's id, so this needs a prior
                        // loadModuleDetail that found the module; as in the load, only related
                        // outputs with no address are kept.
                        if (it.Output.outputModuleNo == moduleInfo!!.id) {
                            outputList.add(it.Output)
                        }
                    }
                }
                this@OutputModuleSettingPresenter.view.showOutputModule(moduleInfo, moduleCapResp, outputList, outputCapInfo)
            }
        })
    }

    override fun toggleOutput(itemInfo: RelayItemInfo) {
        if (itemInfo.outputInfo == null || itemInfo.status == null) {
            return
        }
        val outputReq = ControlOutputReq()
        outputReq.OutputsCtrl = OutputCtrlReq()
        // The command is the opposite of the current state: off gives OPEN, while on or any other
        // status gives CLOSE.
        outputReq.OutputsCtrl.sch = if (itemInfo.status == OutputStatus.off)
            OutputCtrl.OPEN.getValue() else OutputCtrl.CLOSE.getValue()
        outputReq.OutputsCtrl.list = ArrayList()
        // The body lists a single id, the same output id that goes into the request path.
        val outputCtrlIdReq = OutputCtrlIdReq()
        outputCtrlIdReq.id = itemInfo.outputInfo!!.id
        outputReq.OutputsCtrl.list.add(outputCtrlIdReq)
        view.showLoading()
        val observable = Axiom2HttpUtil.ctrlOutput(deviceId, itemInfo.outputInfo!!.id, outputReq)
        subscribeRequest(observable, object : RequestObserver<BaseResponseStatusResp>(view) {
            override fun onNext(t: BaseResponseStatusResp) {
                // The new status is derived locally by flipping the old one rather than re-read
                // from the device; for example, off becomes on after an OPEN command succeeds.
                if (itemInfo.status == OutputStatus.off) {
                    itemInfo.status = OutputStatus.on
                } else {
                    itemInfo.status = OutputStatus.off
                }
                // Mirrors the new status into the shared cache entry for this output, if the cache
                // holds one.
                val outputResp = Axiom2DataManager.getInstance()
                    .getOutputById(itemInfo.outputInfo!!.id)
                if (outputResp != null) {
                    outputResp.status = itemInfo.status
                }
                this@OutputModuleSettingPresenter.view.showOutputModule(moduleInfo, moduleCapResp, outputList, outputCapInfo)
                view.hideLoading()
            }

            override fun onError(e: Throwable) {
                view.hideLoading()
                super.onError(e)
            }
        })
    }

    private fun buildOutputSearchReq(moduleId: Int): OutputCondReq {
        val req = OutputCondReq()
        req.OutputCond = ZoneCondReq.ZoneCond()
        // A fresh 32-character hex search id for each call, made from a random UUID with its
        // dashes removed.
        req.OutputCond.searchID = UUID.randomUUID().toString().replace("-","")
        // Asks for one page of up to 1000 outputs starting at position 0, limited to this module
        // and the extendWireless module type; no later page is requested here.
        req.OutputCond.maxResults = 1000
        req.OutputCond.searchResultPosition = 0
        req.OutputCond.outputModuleNo = moduleId
        req.OutputCond.moduleType = ModuleTypeEnum.extendWireless.name
        return req
    }

    // type: 1 = rename, 2 = check time, 3 = unrelate and go back to the main page
    private fun saveModuleConfig(moduleId: Int, config: ConfigOutputModuleInfo, type: Int) {
        view.showLoading()
        val observable = Axiom2HttpUtil.setOutputModConfig(deviceId, moduleId, config)
        subscribeRequest(observable, object : RequestObserver<BaseResponseStatusResp>(view) {
            override fun onNext(t: BaseResponseStatusResp) {
                // Each type copies the field it saved into moduleInfo, so the redraw below shows
                // the change without a new load; type 3 opens the main page instead, and other
                // values only redraw.
                when(type) {
                    1 -> {
                        moduleInfo?.name = config.OutputModule.name
                    }

                    2 -> {
                        moduleInfo?.checkTime = config.OutputModule.checkTime
                    }

                    3 -> {
                        ActivityLauncher.openAxiom2Main(context, 9, true)
                    }
                    else -> {
                    }
                }
                view.showOutputModule(moduleInfo, moduleCapResp, outputList, outputCapInfo)
                view.hideLoading()
            }

            // Hides the loading indicator before handing the error to the base observer, so the
            // spinner does not stay up on failure.
            override fun onError(e: Throwable) {
                view.hideLoading()
                super.onError(e)

            }
        })

    }

}
