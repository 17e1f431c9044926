package ezpm.sideeffect

/** Close the feature: the handler calls the feature entry's onDismiss, when there is one. */
object CloseEffect : SideEffect
