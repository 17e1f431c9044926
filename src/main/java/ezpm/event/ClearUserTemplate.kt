package ezpm.event

/**
 * EventBus event asking the device status screen to reload the user permission template.
 * Carries no data.
 */
class ClearUserTemplate
