/*
 * Untyped three-argument function that returns one Object result.
 */
package app.functional;

public interface TripleFunction {
    Object transformTriple(Object t1, Object t2, Object t3);
}
