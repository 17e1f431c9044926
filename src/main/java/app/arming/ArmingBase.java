package app.arming;

/**
 * Empty abstract type with no members, so it cannot be instantiated directly.
 */
public abstract class ArmingBase {
}
