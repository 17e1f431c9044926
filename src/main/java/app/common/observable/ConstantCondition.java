/*
 * Condition with a fixed answer: constant 0 yields false, and any other value, such as 1 or -5,
 * yields true.
 */
package app.common.observable;

public final class ConstantCondition implements Condition {
    public final int constant;

    public ConstantCondition(int constant) {
        this.constant = constant;
    }

    @Override
    public final boolean value() {
        switch (constant) {
            case 0:
                return false;
            default:
                return true;
        }
    }
}
