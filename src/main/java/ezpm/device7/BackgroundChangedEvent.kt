package ezpm.device7

/**
 * EventBus event posted after a subsystem's background picture changed (set from a crop or
 * deleted), so screens showing it reload. Carries no data.
 */
class BackgroundChangedEvent
