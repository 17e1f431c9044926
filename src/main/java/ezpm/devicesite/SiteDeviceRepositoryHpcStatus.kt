package ezpm.devicesite

/**
 * The status refresh that DeliveryObserveModel's invitation and handover-by-share run before their
 * request (both callers pass nothing and use no result, and no file holds the
 * request or the state it would refresh). A suspend member, so written as an extension of the Java
 * repository.
 */
// Its effect is in no file: does nothing.
suspend fun SiteDeviceRepository.updateHpcConnectStatusSuspend() {
}
