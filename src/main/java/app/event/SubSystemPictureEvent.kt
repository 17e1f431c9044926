package app.event

/** EventBus event posted when a subsystem's picture has been loaded (carries no data). */
class SubSystemPictureEvent
