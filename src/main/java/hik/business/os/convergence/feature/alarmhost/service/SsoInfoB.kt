package hik.business.os.convergence.feature.alarmhost.service

/**
 * The alarm device's user account that SmsServer.getAlarmDeviceUserByDeviceId yields; written from
 * its one reader (Axiom2HttpServiceImpl.getRealUserInfo), which reads only the email.
 */
data class SsoInfoB(val email: String? = null)
