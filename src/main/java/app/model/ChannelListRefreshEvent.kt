package app.model

/**
 * Posted on the EventBus after an IPC channel was saved (PresenterObserver kind 18), so that the
 * channel list screen reloads its channels; it carries no data.
 */
class ChannelListRefreshEvent
