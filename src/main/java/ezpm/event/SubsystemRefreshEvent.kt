package ezpm.event

/**
 * EventBus event asking the subsystem list to reload (SubsystemEnableFragment subscribes to it).
 * Carries no data.
 */
class SubsystemRefreshEvent
