package app.reflect.factory;

/**
 * Single-method contract for producing objects that may fail reflectively.
 */
public interface InstanceFactory {
    Object make() throws IllegalAccessException, InstantiationException;
}
