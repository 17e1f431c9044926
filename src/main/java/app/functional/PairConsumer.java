/*
 * Two-argument callback that takes untyped values and returns nothing.
 */
package app.functional;

public interface PairConsumer {
    void accept(Object t1, Object t2);
}
