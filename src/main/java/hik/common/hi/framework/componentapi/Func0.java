/*
 * A component API that takes no parameters and returns one result.
 */
package hik.common.hi.framework.componentapi;

public interface Func0 extends Function {

    Object call();
}
