package ezpm.sideeffect

/** A new value for the host's state: the handler stores [value] in its state holder. */
class StateEffect(val value: Any?) : SideEffect
