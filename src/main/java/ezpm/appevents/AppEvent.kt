package ezpm.appevents

/**
 * An app-wide EventBus event that carries only its kind: BooleanDispatchFunction's manual
 * app-info check posts AppEvent(1) once the user confirmed the support check.
 */
class AppEvent(@JvmField val type: Int)
