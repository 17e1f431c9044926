package ezpm.event

/**
 * EventBus event asking the alarm host settings screen to reload the device's converged
 * (trust service) status. Carries no data.
 */
class ConvergeEvent
