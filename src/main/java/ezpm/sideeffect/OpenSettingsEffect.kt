package ezpm.sideeffect

/** Open this app's page of the system settings. */
object OpenSettingsEffect : SideEffect
