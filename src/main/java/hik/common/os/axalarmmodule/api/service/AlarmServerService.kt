/*
 * ARouter provider contract whose one call returns the subsystem arm status of a device serial as
 * an Observable of String.
 */
package hik.common.os.axalarmmodule.api.service

import com.alibaba.android.arouter.facade.template.IProvider
import io.reactivex.Observable

interface AlarmServerService : IProvider {

    /**
     * 获取分区的布撤防状态
     */
    fun searchSubSystemArmStatus(
        deviceSerial: String
    ) : Observable<String>
}
