package ezpm.sideeffect

/**
 * A one-off effect that a screen's state holder hands to its host. Written from its handler
 * (ezpm.alarm.DispatchLambda kind 12), which matches the three object effects by equality and
 * [StateEffect] by type, and throws for any other effect.
 */
sealed interface SideEffect
