/*
 * InstanceFactory that builds a fresh object of the given Class on each make call, using its
 * no-argument constructor.
 */
package app.reflect.factory;

public final class ClassInstanceFactory implements InstanceFactory {
    public final Class type;

    public ClassInstanceFactory(Class type) {
        this.type = type;
    }

    @Override
    public final Object make() throws IllegalAccessException, InstantiationException {
        return type.newInstance();
    }
}
