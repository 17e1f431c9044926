package hik.business.os.convergence.app

/**
 * The app's switches that App.appConfig holds (written from its one reader,
 * AlarmModuleServiceImpl.getOTAPListSwitch, which hands otapListSwitch to the alarm module). No
 * file sets it or gives its source, so it stays off: the alarm module interface's own default.
 */
class AppConfig {
    var otapListSwitch: Boolean = false
}
