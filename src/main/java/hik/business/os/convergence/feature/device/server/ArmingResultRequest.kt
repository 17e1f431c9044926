package hik.business.os.convergence.feature.device.server

/**
 * The arming-result request of one group (written from ArmingServer.armingControl2, which sets a
 * new one on the group's task after each arming; the task's polling asks by that group id).
 */
class ArmingResultRequest(val groupId: String)
