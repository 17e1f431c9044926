package ezpm.state

/**
 * The type of ezpm.util4.AppHelpers.stateHolder. Written from that one use: the field starts null
 * and no file sets it or calls a member of it, so the class holds none.
 */
class StateHolder
