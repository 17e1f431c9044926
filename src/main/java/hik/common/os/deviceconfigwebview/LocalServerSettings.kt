package hik.common.os.deviceconfigwebview

/**
 * Debug switches of the device config web server, all off by default. With debugPort set the
 * server listens on the fixed debug port and pages load from debugUrl; debugPathSwitch then also
 * replaces the requested page with debugPath. ignoreDigestAuth turns off digest auth and HTTPS.
 */
object LocalServerSettings {

    var debugPort = false

    var ignoreDigestAuth = false

    var debugUrl = ""

    var debugPath = ""

    var debugPathSwitch = false
}
