/*
 * A component API called with five parameters that returns one result.
 */
package hik.common.hi.framework.componentapi;

public interface Func5 extends Function {

    Object call(Object p1, Object p2, Object p3, Object p4, Object p5);
}
