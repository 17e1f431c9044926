package ezpm.sideeffect

/** Leave the screen: the handler calls its back callback. */
object BackEffect : SideEffect
