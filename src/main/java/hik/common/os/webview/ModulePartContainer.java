/*
 * Keeps one module instance per class key in an unsynchronized HashMap.
 */
package hik.common.os.webview;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ModulePartContainer {
    private final Map<Class<?>, Object> modules = new HashMap<>();
    private final Map<String, Object> methodMap = new HashMap<>();

    /**
     * Adding a class that is already present replaces its instance.
     */
    public void addModule(Class<?> clazz, Object instance) {
        modules.put(clazz, instance);

    }

    public void clear() {
        modules.clear();
    }

    /**
     * Returns the map's live values view, so later adds and removes show through, and the order is
     * not defined.
     */
    public Collection<Object> modules() {
        return modules.values();
    }

    public void removeModule(Class<?> clazz) {
        modules.remove(clazz);
    }
}
