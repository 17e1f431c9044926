/*
 * Object whose only constructor fixes kind at 1, so toString always returns REMOVE_FROZEN.
 */
package app.selector2;

public final class RemoveFrozenFlag {
    public final int kind;

    public RemoveFrozenFlag() {
        kind = 1;
    }

    @Override
    public String toString() {
        if (kind == 1) {
            return "REMOVE_FROZEN";
        } else {
            return super.toString();
        }
    }
}
