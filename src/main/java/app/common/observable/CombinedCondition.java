/*
 * Combines two conditions into one. Mode 0 gives AND, any other mode gives OR, and the result is
 * worked out again on every call.
 */
package app.common.observable;

public final class CombinedCondition implements Condition {
    public final int mode;

    public final Condition left;

    public final Condition right;

    public CombinedCondition(Condition condition, Condition condition2, int mode) {
        this.mode = mode;
        this.left = condition;
        this.right = condition2;
    }

    @Override
    public final boolean value() {
        // Both operands are always evaluated.
        switch (mode) {
            // Example: left true and right false gives false for mode 0 and true for mode 1.
            case 0:
                return left.value() & right.value();
            default:
                return left.value() | right.value();
        }
    }
}
