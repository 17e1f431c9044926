/*
 * Shared constants: TRUE always yields true, and FALSE always yields false.
 */
package app.common.observable;

public abstract class Conditions {

    public static final ConstantCondition TRUE = new ConstantCondition(1);
    public static final ConstantCondition FALSE = new ConstantCondition(0);
}
