/*
 * A component API called with two parameters that returns one result.
 */
package hik.common.hi.framework.componentapi;

public interface Func2 extends Function {

    Object call(Object p1, Object p2);
}
