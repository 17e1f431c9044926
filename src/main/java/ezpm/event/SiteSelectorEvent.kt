package ezpm.event

/**
 * EventBus event asking the main page to open the site selector. Carries no data.
 */
class SiteSelectorEvent
