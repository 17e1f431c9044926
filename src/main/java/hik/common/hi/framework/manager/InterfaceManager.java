/*
 * Static registry that files each provider under the canonical name of every interface it
 * implements. It finds them by walking the provider's class, its superclasses and each interface's
 * super-interfaces, and it also files component functions by key. List lookups return a fresh
 * copy, and a function lookup returns null unless the registered function has the asked type.
 * Every map access goes through synchronized static methods, so registering and looking up share
 * one lock on the class.
 */
package hik.common.hi.framework.manager;

import hik.common.hi.framework.componentapi.Func0;
import hik.common.hi.framework.componentapi.Func1;
import hik.common.hi.framework.componentapi.Func2;
import hik.common.hi.framework.componentapi.Func3;
import hik.common.hi.framework.componentapi.Func4;
import hik.common.hi.framework.componentapi.Func5;
import hik.common.hi.framework.componentapi.FuncN;
import hik.common.hi.framework.componentapi.Function;
import hik.common.hi.framework.itemview.interfaces.IHiItemViewDelegate;
import hik.common.hi.framework.itemview.interfaces.IHiItemViewDelegateV2;
import hik.common.hi.framework.menu.interfaces.IHiMenuDelegate;
import hik.common.hi.framework.menu.interfaces.IHiMenuExtraViewDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Providers registered ahead of time, which the managers ask before they scan the module classes.
 * A provider is filed under every interface that its class implements, and a component function
 * also under its key. Nothing registered: every lookup answers empty (or null) and the managers
 * fall back to the scan.
 */
public class InterfaceManager {

    /**
     * Keyed by interface canonical name; each list keeps providers in registration order, without
     * equal duplicates.
     */
    private static final Map<String, List<Object>> providers = new HashMap<>();

    /**
     * Keyed by Function.getKey(); registering a second function under the same key replaces the
     * first.
     */
    private static final Map<String, Function> functions = new HashMap<>();

    private InterfaceManager() {
    }

    public static synchronized void register(Object provider) {
        LinkedHashSet<Class<?>> interfaces = new LinkedHashSet<>();
        // Climbs the superclass chain so that interfaces declared only on a parent class are filed
        // too.
        for (Class<?> c = provider.getClass(); c != null; c = c.getSuperclass()) {
            collectInterfaces(c, interfaces);
        }
        for (Class<?> i : interfaces) {
            List<Object> list = providers.get(i.getCanonicalName());
            if (list == null) {
                list = new ArrayList<>();
                providers.put(i.getCanonicalName(), list);
            }
            // Registering the same provider twice does not list it twice under an interface.
            if (!list.contains(provider)) {
                list.add(provider);
            }
        }
        if (provider instanceof Function) {
            Function function = (Function) provider;
            // A function with a null key is filed only under its interfaces, not in the key map.
            if (function.getKey() != null) {
                functions.put(function.getKey(), function);
            }
        }
    }

    private static void collectInterfaces(Class<?> c, LinkedHashSet<Class<?>> out) {
        for (Class<?> i : c.getInterfaces()) {
            // add returns false for an interface already seen, which stops a shared
            // super-interface from being walked again.
            if (out.add(i)) {
                collectInterfaces(i, out);
            }
        }
    }

    /**
     * The providers filed under the interface of that canonical name; an empty list when none.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> List<T> getAllProvider(String interfaceName) {
        List<Object> list = providers.get(interfaceName);
        if (list == null) {
            return new ArrayList<>();
        }
        // Returns a copy, so callers may change it and later registrations do not appear in it;
        // the cast is unchecked, so a wrong T fails only when an element is used.
        return (List<T>) new ArrayList<>(list);
    }

    private static synchronized <F> F getFunction(String key, Class<F> type) {
        Function function = functions.get(key);
        // isInstance is false for null, so an unknown key gives null, and so does a function of
        // another arity: a Func2 under a key asked for through getComponentFun1 returns null.
        if (type.isInstance(function)) {
            return type.cast(function);
        }
        return null;
    }

    public static Func0 getComponentFun(String key) {
        return getFunction(key, Func0.class);
    }

    public static Func1 getComponentFun1(String key) {
        return getFunction(key, Func1.class);
    }

    public static Func2 getComponentFun2(String key) {
        return getFunction(key, Func2.class);
    }

    public static Func3 getComponentFun3(String key) {
        return getFunction(key, Func3.class);
    }

    public static Func4 getComponentFun4(String key) {
        return getFunction(key, Func4.class);
    }

    public static Func5 getComponentFun5(String key) {
        return getFunction(key, Func5.class);
    }

    public static FuncN getComponentFunN(String key) {
        return getFunction(key, FuncN.class);
    }

    public static List<IHiMenuDelegate> getMenuAll() {
        return getAllProvider(IHiMenuDelegate.class.getCanonicalName());
    }

    public static List<IHiMenuExtraViewDelegate> getMenuExtraViewAll() {
        return getAllProvider(IHiMenuExtraViewDelegate.class.getCanonicalName());
    }

    public static List<IHiItemViewDelegate> getItemViewAll() {
        return getAllProvider(IHiItemViewDelegate.class.getCanonicalName());
    }

    public static List<IHiItemViewDelegateV2> getItemViewV2All() {
        return getAllProvider(IHiItemViewDelegateV2.class.getCanonicalName());
    }
}
