package ezpm.device7

/**
 * EventBus event posted after an IPC channel's settings were loaded or saved, so screens showing
 * the channel refresh it. Carries no data.
 */
class IpcChannelUpdateEvent
