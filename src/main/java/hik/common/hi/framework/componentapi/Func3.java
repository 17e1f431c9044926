/*
 * A component API called with three parameters that returns one result.
 */
package hik.common.hi.framework.componentapi;

public interface Func3 extends Function {

    Object call(Object p1, Object p2, Object p3);
}
