package shared.gesture

/**
 * How a widget reacts to a tap outside it. Written from its one user, HzVoiceInput, which takes it
 * as a parameter (default: defaultTapOutsideBehavior()) and keeps it with rememberUpdatedState; its
 * window callback clears the focus on an outside tap itself. No file reads a member of it.
 */
interface TapOutsideBehavior
