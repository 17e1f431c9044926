package ezpm.axiom2

/**
 * The per-engine session of the "hc_axiom2_plugin" channel: Axiom2Plugin creates one each time it
 * is attached to a Flutter engine. No caller reads a member of it.
 */
class Axiom2Session
