package ezpm.event

/**
 * EventBus event posted after a device's settings were changed on another screen, so screens
 * showing the device refresh it. Carries no data.
 */
class DeviceUpdatedEvent
