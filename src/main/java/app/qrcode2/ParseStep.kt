package app.qrcode2

import app.qrcode.parse.QrSectionParser
import app.task.dispatch.BackgroundTask
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function
import hik.common.os.axalarmmodule.common.qrcode.parse.templates.AbstractTemplate
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.transparent.usecase.dto.BatchTipDto
import hik.common.os.axalarmmodule.http.resp.DeviceUpgradeTipsResp

class ParseStep(private val templates: List<*>, private val kind: Int) : Function<Any?, Any?>, ObservableOnSubscribe<Any?> {

    /**
     * kind 0 expects a QrSectionParser and any other kind an AbstractTemplate; a mismatched input
     * throws ClassCastException.
     */
    override fun apply(o1: Any): Any? {
        if (kind == 0) {
            o1 as QrSectionParser
            val parser = o1
            // The task runs on subscription through fromCallable, not when apply is called.
            return Observable.fromCallable(BackgroundTask(10, parser, templates))
        }
        val abstractTemplate = o1 as AbstractTemplate
        val template = abstractTemplate
        // The same step QRCodeParser.parse writes inline: the template checks the sliced fields.
        return Observable.fromCallable { template.checkContent(templates as List<String>) }
    }

    override fun subscribe(c: ObservableEmitter<Any?>) {
        // The emitter step of HcTeamApiService (kind 1) and HppApiService (other kinds)
        // getDeviceUpgradeTips, which both services write inline with the same body: templates is
        // the batch-tips answer, one tip per device.
        if (templates.isNotEmpty()) {
            val data = DeviceUpgradeTipsResp.Data()
            data.list = templates.map { dto ->
                dto as BatchTipDto
                DeviceUpgradeTipsResp.Data.DeviceUpgradeTips().apply {
                    deviceSerial = dto.deviceSerial
                    tipType = dto.tipLevel
                }
            }
            c.onNext(DeviceUpgradeTipsResp().apply { this.data = data })
            c.onComplete()
        } else {
            c.onError(AlarmException(""))
        }
    }
}
