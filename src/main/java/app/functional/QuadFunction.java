/*
 * Untyped four-argument function that returns one Object result.
 */
package app.functional;

public interface QuadFunction {
    Object transformQuad(Object t1, Object t2, Object t3, Object t4);
}
