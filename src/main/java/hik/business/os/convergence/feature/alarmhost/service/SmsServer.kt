package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.Observable

/**
 * Written from its one caller, Axiom2HttpServiceImpl.getRealUserInfo (the investigated installer's
 * real-name pair for an alarm device): the cloud lookup of the device's user account. Its cloud
 * path is in no file, so the lookup fails, and the caller's onErrorReturnItem gives ("", "").
 */
object SmsServer {

    fun getAlarmDeviceUserByDeviceId(deviceId: String): Observable<SsoInfoB?> {
        // The cloud path of the alarm device's user lookup is in no file.
        return Observable.error(UnsupportedOperationException("the cloud path of getAlarmDeviceUserByDeviceId is in no file"))
    }
}
