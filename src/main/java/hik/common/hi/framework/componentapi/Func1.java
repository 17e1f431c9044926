/*
 * A component API called with one parameter that returns one result.
 */
package hik.common.hi.framework.componentapi;

public interface Func1 extends Function {

    Object call(Object p1);
}
