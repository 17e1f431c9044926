package app.event

/**
 * Posted on the EventBus after an existing push phone number was edited and saved
 * (SavePhoneObserver); it carries no data.
 */
class PhoneNoUpdatedEvent
