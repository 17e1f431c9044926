package ezpm.event

/**
 * EventBus event posted after a subsystem's settings were saved, so screens listing subsystems
 * refresh them. Carries no data.
 */
class SubSystemChangedEvent
