/*
 * Immutable holder of a single int code fixed at construction.
 */
package app.selector2;

public final class CodeHolder {
    public final int code;

    public CodeHolder(int code) {
        this.code = code;
    }
}
