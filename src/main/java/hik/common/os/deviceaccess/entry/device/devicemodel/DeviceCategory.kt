/*
 * Device category names as string constants; each value is the exact, case-sensitive text a
 * comparison must match. The spellings follow no single pattern: some are camel case, some are all
 * caps, and some start with HIK_ or HK. A value therefore can't be rebuilt from its constant's
 * name.
 */
package hik.common.os.deviceaccess.entry.device.devicemodel

object DeviceCategory {
    const val SPORT = "Sport"
    const val DVR = "DVR"
    const val IPC = "IPC"
    const val CARDVR = "CarDvr"
    const val HIK_ITCAMERA = "HIK_ITCamera"
    const val HIK_MOVCAMERA = "HIK_MovCamera"
    const val SCENEPANEL = "ScenePanel"
    const val HIKACS = "HIKACS"
    const val NVR = "NVR"
    const val IGATEWAY = "IGateWay"
    const val HIKVIS = "HIKVIS"
    const val BDOORBELL = "BDoorBell"
    const val DETECTOR = "Detector"
    const val AIRDETECTOR = "AirDetector"
    const val IBRACELET = "IBracelet"
    const val VIDEOLOCK = "VideoLock"
    const val SOCKET = "Socket"
    const val HIK_TERMINAL = "HIK_Terminal"
    const val ICURTAIN = "ICurtain"
    const val VIDEOBOX = "VideoBox"
    const val BATTERYCAMERA = "BatteryCamera"
    const val DOORLOCK = "DoorLock"
    const val SWITCH = "Switch"
    const val ROUTER = "Router"
    const val DBCHIME = "DBChime"
    const val WRISTBAND = "Wristband"
    const val WATCH = "Watch"
    const val PHONEDETECTOR = "PhoneDetector"
    /**
     * The only value holding a space, which the constant's name drops.
     */
    const val WIRELESS_DOORBELL = "Wireless Doorbell"
    const val INFRARED = "Infrared"
    const val CATEYE = "CatEye"
    const val ALARMBOX = "AlarmBox"
    const val COMMON = "COMMON"
    const val HKIPC = "HKIPC"
    const val HKDVR = "HKDVR"
    const val HKCVR = "HKCVR"
    const val HKNVR = "HKNVR"
    const val SECURITYLAMP = "SecurityLamp"
    const val ROUTERW3 = "RouterW3"
    const val ROUTERW5C = "RouterW5C"
    /**
     * RouterW5 is a prefix of RouterW5C, so a startsWith check for it would match both; compare
     * whole strings.
     */
    const val ROUTERW5 = "RouterW5"
    const val SWEEPINGROBOT = "SweepingRobot"
    const val CHILDROBOT = "ChildRobot"
    const val PETFEEDER = "PetFeeder"
    const val HIK_FRONT_END_PRODUCTS = "HIK_FRONT_END_PRODUCTS"
    const val HIK_ALARM_PRODUCTS = "HIK_ALARM_PRODUCTS"
    const val XVR = "XVR"
}
