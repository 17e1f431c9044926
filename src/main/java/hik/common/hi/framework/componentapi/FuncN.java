package hik.common.hi.framework.componentapi;

/**
 * A component API with six or more parameters; it gets them all as one array.
 */
public interface FuncN extends Function {

    Object call(Object... parameters);
}
