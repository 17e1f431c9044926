/*
 * Discovers the app's modules at startup and serves module-level lookups for the rest of the
 * process. initModules reads asset entries ending in .Hi plus the app package, loads each module's
 * generated info and application-delegate proxies by class name, and builds the
 * HiApplicationDelegateManager. It then has HiMenuManager load menus; most other methods rely on
 * the names and proxies it fills. Afterwards the class maps class names to modules by the longest
 * matching package and finds implementations of an interface through InterfaceManager or a
 * reflective scan of loaded classes. It also dispatches component API calls by path and argument
 * count, forwards messages to listeners, and gives each calling module its own directories and
 * preferences.
 */
package hik.common.hi.framework.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.format.CodeUtils;
import ezpm.strings.StringUtils;

import app.helpers.CommonHelpers;

import hik.common.hi.framework.componentapi.Func0;
import hik.common.hi.framework.componentapi.Func1;
import hik.common.hi.framework.componentapi.Func2;
import hik.common.hi.framework.componentapi.Func3;
import hik.common.hi.framework.componentapi.Func4;
import hik.common.hi.framework.componentapi.Func5;
import hik.common.hi.framework.componentapi.FuncN;
import hik.common.hi.framework.componentapi.Function;
import hik.common.hi.framework.menu.entity.HiMenu;
import hik.common.hi.framework.module.entity.HiModuleInfo;
import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;
import hik.common.hi.framework.module.interfaces.IHiModuleMsgDelegate;
import hik.common.hi.framework.module.utils.CollectionUtils;
import hik.common.hi.framework.module.utils.SdCardUtils;
import hik.common.hi.framework.modulecompiler.info.MenuProxyInfo;
import hik.common.hi.framework.modulecompiler.proxy.IHiApplicationDelegateProxy;
import hik.common.hi.framework.modulecompiler.proxy.IHiModuleInfoProxy;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public class HiModuleManager {

    /**
     * Stays null until initModules builds it, so receiveRemoteNotification does nothing before
     * then.
     */
    private HiApplicationDelegateManager applicationDelegateManager = null;

    /**
     * Classes loaded by MultiDexHelper for the module packages, filled on the first reflective
     * scan; a null load result leaves it null so the next scan tries again.
     */
    private List<Class> cachedClasses = null;

    /**
     * module proxy for every modules
     */
    private List<IHiModuleInfoProxy> moduleProxies = null;
    /**
     * the 'package name' of every modules
     */
    private List<String> moduleNames = null;
    /**
     * app delegate of every modules
     */
    private List<String> appDelegateClassNames = null;

    /**
     * Listeners for dispathMsgToModules in registration order; addMsgListener keeps the list free
     * of duplicates.
     */
    private List<IHiModuleMsgDelegate> msgListeners;

    private HiModuleManager() {
        super();
        msgListeners = new ArrayList<>();
        moduleProxies = new ArrayList<>();
    }

    private <V extends Function> V findFunction(String componentApiKey, Class<V> cls) {

        // Picks the first implementation of cls whose getKey equals the given key, which
        // callComponentAPI passes as the full path. When MultiDexHelper.isCheckRequired is true,
        // finding no implementations or no key match throws AssertionError while strictMode is
        // false and returns null while it is true; when the check is not required, both cases
        // simply return null.
        List<V> fs = getNewObjectsWithInterface(cls);
        if (fs.size() == 0 && MultiDexHelper.isCheckRequired(this.getApplicationContext())) {
            if (!strictMode) {
                throw new AssertionError(CodeUtils.sandwichClass("应用中没有找到任何实现了", cls, "的类"));
            }
            return null;
        }
        V v = null;
        for (V f : fs) {
            if (f != null && componentApiKey.equals(f.getKey())) {
                v = f;
                break;
            }
        }
        if (v == null && MultiDexHelper.isCheckRequired(this.getApplicationContext())) {
            if (!strictMode) {
                throw new AssertionError("没有找到和指定key匹配的" + cls.getSimpleName() + "类对象,请确认key是否正确.");
            }
            return null;
        }
        return v;
    }

    private String findPackageName(String className) {
        // A null class name or no match gives the empty string, not null.
        String packageName = "";
        if (className != null) {
			/* 最选出最"长"的包名 */
            TreeSet<String> packages = new TreeSet<String>(
                    new Comparator<String>() {
                        @Override
                        public int compare(String object1, String object2) {
                            if (object1.length() > object2.length()) {
                                return 1;
                            } else if (object1.length() < object2.length()) {
                                return -1;
                            }
                            return 0;
                        }
                    });
            // The comparator orders by length only, so names of equal length count as equal and
            // only the first one added is kept; last() then yields the longest match. Matching
            // uses contains, so the name plus a dot may occur anywhere in the class name. Example:
            // for a.b.c.Foo with names a.b and a.b.c, both match and a.b.c is chosen.
            for (String name : moduleNames) {
                if (className.contains(appendDot(name))) {
                    packages.add(name);
                }
            }

            if (!packages.isEmpty()) {
                packageName = packages.last();
            }
        }
        return packageName;
    }

    /**
     * Appends a dot to the given package name.
     *
     * @param packageName
     * @return the package name followed by ".", or null
     */
    private String appendDot(String packageName) {
        if (packageName == null) {
            return null;
        }
        // The trailing dot makes a match stop at a package boundary: a.b. is found in a.b.Foo but
        // not in a.bc.Foo.
        return packageName + ".";
    }

    public static HiModuleManager getInstance() {
        return HiModuleManagerHolder.getInstance4();
    }

    public void addMsgListener(IHiModuleMsgDelegate delegate) {
        if (!msgListeners.contains(delegate)) {
            msgListeners.add(delegate);
        }
    }

    public HiApplicationDelegateManager getApplicationDelegateManager() {
        return applicationDelegateManager;
    }

    /**
     * 判断路径是否是合法的, 路径形如 /Component/Function
     *
     * @param path
     * @return
     */
    private boolean isValidPath(String path) {
        // Example of the accepted shape: /Login/getUser, two non-empty segments with no slash
        // inside either.
        String regex = "^/[^/]+/[^/]+";
        return CommonHelpers.matchesRegex(regex, path);
    }

    public <T> T callComponentAPI(String path, Object... parameters) {
        if (path == null) {
            return null;
        }

        // A bare null as the only argument is passed by Java as the array itself, so
        // callComponentAPI(path, null) lands here and returns null rather than calling a
        // one-argument function.
        if (parameters == null) {
            return null;
        }
        if (!isValidPath(path)) {
            return null;
        }
        // The argument count picks the interface: zero to five use Func0 to Func5 with spread
        // arguments, six or more use FuncN with the whole array. In each case InterfaceManager is
        // asked by path first, then findFunction scans implementations. Example: two arguments
        // resolve a Func2 and call it with parameters[0] and parameters[1].
        int parametersSize = parameters.length;
        switch (parametersSize) {
            case 0: {
                Func0 func = null;
                func = InterfaceManager.getComponentFun(path);

                if (func == null) {
                    func = findFunction(path, Func0.class);
                }
                if (func != null) {
                    // The cast to T is unchecked, so a type mismatch only shows up as a
                    // ClassCastException where the caller uses the result.
                    return (T) func.call();
                }
                break;
            }
            case 1: {
                Func1 func = null;
                func = InterfaceManager.getComponentFun1(path);
                if (func == null) {
                    func = findFunction(path, Func1.class);
                }
                if (func != null) {
                    return (T) func.call(parameters[0]);
                }
                break;
            }
            case 2: {
                Func2 func = null;
                func = InterfaceManager.getComponentFun2(path);

                if (func == null) {
                    func = findFunction(path, Func2.class);
                }
                if (func != null) {
                    return (T) func.call(parameters[0], parameters[1]);
                }
                break;
            }
            case 3: {
                Func3 func = null;
                func = InterfaceManager.getComponentFun3(path);

                if (func == null) {
                    func = findFunction(path, Func3.class);
                }
                if (func != null) {
                    return (T) func.call(parameters[0], parameters[1], parameters[2]);
                }
                break;
            }
            case 4: {
                Func4 func = null;
                func = InterfaceManager.getComponentFun4(path);
                if (func == null) {
                    func = findFunction(path, Func4.class);
                }
                if (func != null) {
                    return (T) func.call(parameters[0], parameters[1], parameters[2], parameters[3]);
                }
                break;
            }
            case 5: {
                Func5 func = null;
                func = InterfaceManager.getComponentFun5(path);

                if (func == null) {
                    func = findFunction(path, Func5.class);
                }
                if (func != null) {
                    return (T) func.call(parameters[0], parameters[1], parameters[2], parameters[3],
                            parameters[4]);
                }
                break;
            }
            default: {
                FuncN funcN = null;
                funcN = InterfaceManager.getComponentFunN(path);
                if (funcN == null) {
                    funcN = findFunction(path, FuncN.class);
                }
                if (funcN != null) {
                    return (T) funcN.call(parameters);
                }
                break;
            }
        }
        // Reached when no function is found; a found function may also return null, so callers
        // cannot tell the two cases apart.
        return null;
    }

    public void dispathMsgToModules(String message) {
        // Runs listeners synchronously on the calling thread in list order; a listener that adds
        // or removes listeners during the loop makes the ArrayList iterator throw
        // ConcurrentModificationException.
        for (IHiModuleMsgDelegate moduleMsgDelegate : msgListeners) {
            moduleMsgDelegate.dispathMsgToModules(message);
        }
    }

    public Context getApplicationContext() {
        return HiFrameworkApplication.getInstance().getApplicationContext();
    }

    public String getCurrentModuleDirectory(Context applicationContext) {
        // getCurrentModuleName reads a fixed stack depth, so these directory and preference
        // methods must call it directly; an extra call layer would shift which class decides the
        // module.
        String moduleName = this.getCurrentModuleName();

        // The path is built with CodeUtils.appendTwo from the app's internal files directory, the
        // separator and the module name; an empty module name leaves just the files directory plus
        // a separator.
        String path = CodeUtils.appendTwo(new StringBuilder().append(applicationContext.getFilesDir().getAbsolutePath()), File.separator, moduleName);
        File file = new File(path);
        // A plain file already at that path blocks the directory: the error is recorded through
        // HiErrorManager and null is returned; otherwise mkdirs creates any missing parents.
        if (file.exists() && file.isFile()) {
            HiErrorManager.setLastError("frame", 100, "has same file name");
            return null;
        }
        file.mkdirs();
        return path;
    }

    public String getCurrentModuleExternalPrivateDirectory(Context applicationContext) {
        String moduleName = this.getCurrentModuleName();

        // Same rules as the internal directory, but rooted at the path
        // SdCardUtils.getSdCardPrivateDirPath gives for this app.
        String path = CodeUtils.appendTwo(new StringBuilder().append(SdCardUtils.getSdCardPrivateDirPath(applicationContext)), File.separator, moduleName);
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            HiErrorManager.setLastError("frame", 100, "has same file name");
            return null;
        }
        file.mkdirs();
        return path;
    }

    public String getCurrentModuleExternalPublicDirectory(Context applicationContext) {
        String moduleName = this.getCurrentModuleName();

        // Here the root is the shared SD card base directory with the app's package name inserted,
        // giving base/package/module.
        String path = SdCardUtils.getSDCardBaseDir() + File.separator + applicationContext.getPackageName() + File.separator + moduleName;
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            HiErrorManager.setLastError("frame", 100, "has same file name");
            return null;
        }
        file.mkdirs();
        return path;
    }

    public SharedPreferences getCurrentModuleSharePreference(Context applicationContext) {
        String moduleName = this.getCurrentModuleName();

        // With no module found, the app package name becomes the preferences file name, so all
        // such callers share one file; each module otherwise gets its own private file named after
        // it.
        if (moduleName == null || moduleName.length() == 0) {
            moduleName = applicationContext.getPackageName();
        }
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(
                moduleName, Context.MODE_PRIVATE);
        return sharedPreferences;
    }

    public List<HiModuleInfo> getModuleInfoArray() {
        ArrayList<HiModuleInfo> moduleArray = new ArrayList<>();
        // Builds new HiModuleInfo and HiMenu objects on every call from the proxies loaded by
        // initModules, in proxy order. Each menu's index is its position in its module's proxy
        // list, so indexes restart at 0 per module; a null proxy list yields an empty menu list.
        for (IHiModuleInfoProxy moduleInfoProxy : moduleProxies) {
            HiModuleInfo moduleInfo = new HiModuleInfo();
            ArrayList<HiMenu> menu = new ArrayList<>();

            List<MenuProxyInfo> menuProxyInfoList = moduleInfoProxy.getMenuProxyInfoList();
            if (menuProxyInfoList != null) {
                int count = menuProxyInfoList.size();

                for (int i = 0; i < count; i++) {
                    MenuProxyInfo menuProxyInfo = menuProxyInfoList.get(i);
                    HiMenu hiMenu = new HiMenu(menuProxyInfo.menuNameKey,
                            menuProxyInfo.menuImageKey, menuProxyInfo.menuTabImageKey, i, moduleInfoProxy.getModuleName());
                    menu.add(hiMenu);
                }
            }

            moduleInfo.setHiMenuList(menu);

            moduleInfo.setModuleName(moduleInfoProxy.getModuleName());

            moduleArray.add(moduleInfo);
        }
        return moduleArray;
    }

    /**
     * first get the object from InterfaceManager
     * if null then HiModuleManager
     * get a new object with given interface class
     *
     * @param cls the class of interface
     * @param <T> the interface type
     * @return new object
     */
    public <T> T getNewObjectWithInterface(Class<T> cls) {
        // Returns only the first element, so with several implementations the choice follows the
        // order of getNewObjectsWithInterface; null when there are none.
        List<T> list = getNewObjectsWithInterface(cls);
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(0);
    }

    /**
     *
     * first get the object from InterfaceManager
     * if null then HiModuleManager
     * get object list
     * @param cls
     * @param <T>
     * @return
     */
    public <T> List<T> getNewObjectsWithInterface(Class<T> cls) {

        cls.getSimpleName();

        //** first get object from InterfaceManager
        List<T> objs = InterfaceManager.getAllProvider(cls.getCanonicalName());
        if (CollectionUtils.isNotEmpty(objs)) {
            return objs;
        }

        Context context = HiFrameworkApplication.getInstance().getApplicationContext();
        ArrayList<T> arrayList = new ArrayList<>();

        try {
            // The class list is loaded once and reused; it depends on moduleNames, so initModules
            // must have run first.
            if (cachedClasses == null) {
                cachedClasses = MultiDexHelper.loadClasses(context,
                        moduleNames);
            }
            if (cachedClasses == null) {
                return arrayList;
            }
            int size = cachedClasses.size();
            // Skips cls itself, interfaces and abstract classes, and makes each hit a new instance
            // through the no-arg constructor. A class that cannot be instantiated is logged and
            // skipped. The result is never null.
            for (int i = 0; i < size; i++) {
                Class<?> c = cachedClasses.get(i);

                boolean assignableFrom = cls.isAssignableFrom(c);

                if (assignableFrom) {
                    if (cls.equals(c)) {
                        continue;
                    }

                    if (c.isInterface()) {
                        continue;
                    }

                    int mod = c.getModifiers();
                    if (Modifier.isAbstract(mod)) {
                        continue;
                    }
                    try {
                        arrayList.add((T) c.newInstance());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // An exception outside the per-class try ends the scan early, but the instances
            // gathered before it are still returned.
            e.printStackTrace();
        }

        return arrayList;
    }

    public void receiveRemoteNotification(boolean isReceiveFromBackgroundLaunch, Map<String, Object> response) {
        if (applicationDelegateManager == null) {
            return;
        }
        applicationDelegateManager.receiveRemoteNotification(isReceiveFromBackgroundLaunch, response);
    }

    public void remvoeMsgListener(IHiModuleMsgDelegate delegate) {
        // addMsgListener prevents duplicates, so removing one occurrence removes the listener
        // entirely.
        if (msgListeners.contains(delegate)) {
            msgListeners.remove(delegate);
        }
    }

    public String getModuleName(StackTraceElement ste) {
        // Returns the empty string, not null, when the class lies in no module package.
        String packageName = findModuleNameByClass(ste.getClassName());
        return packageName;
    }

    private String findModuleNameByClass(String className) {
        String moduleName = "";
        if (className != null) {

			/* 最选出最"长"的包名 */
            TreeMap<String, String> modulePackageMap = new TreeMap<String, String>(
                    new Comparator<String>() {
                        @Override
                        public int compare(String object1, String object2) {
                            if (object1.length() > object2.length()) {
                                return 1;
                            } else if (object1.length() < object2.length()) {
                                return -1;
                            }
                            return 0;
                        }
                    });
            // Keys are module packages and values module names; the length-only comparator keeps
            // the longest package as the last entry. When two matching packages have the same
            // length, put replaces the value but keeps the first key, so the later proxy's module
            // name wins. Example: class a.b.c.X with packages a.b and a.b.c picks the name for
            // a.b.c.
            for (IHiModuleInfoProxy moduleInfoProxy : moduleProxies) {
                if (className.contains(appendDot(moduleInfoProxy.getModulePackage()))) {
                    modulePackageMap.put(moduleInfoProxy.getModulePackage(), moduleInfoProxy.getModuleName());
                }
            }

            if (!modulePackageMap.isEmpty()) {
                moduleName = modulePackageMap.lastEntry().getValue();
            }
        }
        return moduleName;
    }

    public void initModules() {
        Context context = this.getApplicationContext();

        ArrayList<IHiApplicationDelegate> applicationDelegateList = new ArrayList<IHiApplicationDelegate>();

        // The name lists are reset but moduleProxies is not, so initModules is meant to run once;
        // a second call would append every proxy again.
        moduleNames = new ArrayList<String>();
        appDelegateClassNames = new ArrayList<String>();

        /*
         * 首先获取apk最外面的一层名字列表
         * 用来找到第一层名字以.Hi为结尾的名字,这些名字是对应的module名字
         */
        String[] list = null;
        try {
            // Asset root entries name the modules: each ending in .Hi gives a module name with
            // that suffix removed, e.g. an entry com.x.login.Hi gives com.x.login. A failed
            // listing leaves an empty array, so only the app package is registered.
            list = context.getResources().getAssets().list("");
        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
        }

        if (list == null) {
            list = new String[0];
        }

        for (String name : list) {
            if (name.endsWith(".Hi")) {
                name = name.substring(0, name.lastIndexOf(".Hi"));
                if (!TextUtils.isEmpty(name)) {
                    if (!moduleNames.contains(name)) {
                        moduleNames.add(name);

                        try {
                            // Each module is expected to ship classes named HiModuleInfo$$HiProxy
                            // and HiApplicationDelegate$$HiProxy in its package; a missing or
                            // failing class is logged and skipped, while the name stays in
                            // moduleNames.
                            IHiModuleInfoProxy moduleProxy = (IHiModuleInfoProxy) Class.forName(this.appendDot(name) + "HiModuleInfo$$HiProxy").newInstance();
                            moduleProxies.add(moduleProxy);
                        } catch (Exception e) {
                            e.toString();
                            e.printStackTrace();
                        }

                        try {
                            IHiApplicationDelegateProxy applicationDelegateProxy = (IHiApplicationDelegateProxy) Class.forName(this.appendDot(name) + "HiApplicationDelegate$$HiProxy").newInstance();
                            appDelegateClassNames.add(applicationDelegateProxy.getCanonicalName());
                        } catch (Exception e) {
                            e.toString();
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        String packagename = context.getPackageName();
        // The app's own package is always treated as a module, added after the asset ones unless
        // an asset entry already named it.
        if (!moduleNames.contains(packagename)) {
            moduleNames.add(packagename);

            try {
                IHiModuleInfoProxy moduleProxy = (IHiModuleInfoProxy) Class.forName(this.appendDot(packagename) + "HiModuleInfo$$HiProxy").newInstance();
                moduleProxies.add(moduleProxy);
            } catch (Exception e) {
                e.toString();
                e.printStackTrace();
            }

            try {
                IHiApplicationDelegateProxy applicationDelegateProxy = (IHiApplicationDelegateProxy) Class.forName(this.appendDot(packagename) + "HiApplicationDelegate$$HiProxy").newInstance();
                appDelegateClassNames.add(applicationDelegateProxy.getCanonicalName());
            } catch (Exception e) {
                e.toString();
                e.printStackTrace();
            }
        }

        ArrayList<IHiApplicationDelegate> appDelegates = new ArrayList<IHiApplicationDelegate>();
        // The proxies only supply class names; the delegates themselves are created here by name
        // through their no-argument constructors, and any that fail are left out of the manager.
        for (String className : appDelegateClassNames) {
            try {
                Class<?> classApplicationDelegate = Class.forName(className);
                IHiApplicationDelegate applicationDelegateObj = (IHiApplicationDelegate) classApplicationDelegate.newInstance();
                appDelegates.add(applicationDelegateObj);
            } catch (Exception e) {
                e.toString();
                e.printStackTrace();
            }
        }

        applicationDelegateList.addAll(appDelegates);

        /*
         * 用modules中的delegate来初始化applicationDelegateManager
         */
        this.applicationDelegateManager = new HiApplicationDelegateManager(applicationDelegateList);

        // Menus are loaded last because loadMenus reads getModuleInfoArray, which needs the
        // proxies gathered above.
        HiMenuManager.getInstance().loadMenus();
    }

    /**
     * Finds the name of the module that the calling class belongs to.
     *
     * @return the module name, or "" if none matches
     */
    private String getCurrentModuleName() {
        /**
         * 1.找到上层类名， 即本类的调用者
         */
        StackTraceElement[] stacks = StringUtils.getStackTrace();
        String moduleName = "";
        if (stacks.length > 1) {
            // Element 2 of the trace is taken as the class whose module is wanted; findPackageName
            // matches it against moduleNames, not against module packages as findModuleNameByClass
            // does.
            StackTraceElement thisStackElement = stacks[2];
            String className = thisStackElement.getClassName();
            moduleName = findPackageName(className);
        }
        return moduleName;
    }

    public static class HiModuleManagerHolder {
        /**
         * Holder idiom: the JVM creates INSTANCE once, on first use of this class, without
         * explicit locking.
         */
        private static final HiModuleManager INSTANCE = new HiModuleManager();

        public static HiModuleManager getInstance4() {
            return INSTANCE;
        }
    }

    /**
     * Package-private and false unless set elsewhere; it only affects findFunction, where false
     * throws AssertionError on a failed lookup under the check and true returns null.
     */
    boolean strictMode = false;

}
