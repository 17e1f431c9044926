package ezpm.event

/**
 * EventBus event: the alarm host verification that precedes a device delete succeeded, so the
 * settings screen goes on to delete the device. Carries no data.
 */
class ArmDeviceSuccessEvent
