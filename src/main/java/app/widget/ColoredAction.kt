package app.widget

/**
 * An action together with the colour it is shown in (a resolved colour int), as
 * ContentHelpers.createColoredAction builds it from a colour resource. Written from that one
 * builder: it holds only the two values it is given.
 */
class ColoredAction(val action: () -> Unit, val color: Int)
