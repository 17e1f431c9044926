/*
 * Finds the classes of the given packages by listing class names and then loading each one without
 * running its static initialisers. It reads the base APK and any split APKs as dex files. Only
 * when that matches no names does it ask the class loader for each package's resources and walk
 * their folders or jar entries. Names are deduplicated and kept in first-seen order before
 * loading.
 */
package hik.common.hi.framework.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Lists the classes of the module packages: from the app's dex files on a device, from the class
 * path's folders and jars on a JVM host (tests).
 */
public class MultiDexHelper {

    private MultiDexHelper() {
    }

    /**
     * Component checks are enforced in debuggable builds.
     */
    public static boolean isCheckRequired(Context context) {
        // Tests the debuggable bit of the application flags; without that bit the answer is false.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Every class whose name lies in one of the packages (or below), loaded without being
     * initialised; classes that fail to load are left out.
     */
    public static List<Class> loadClasses(Context context, List<String> packageNames) {
        List<Class> classes = new ArrayList<>();
        // With no packages there is nothing to match, so it returns an empty, modifiable list.
        if (packageNames == null || packageNames.isEmpty()) {
            return classes;
        }
        ClassLoader loader = context.getClassLoader();
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (String sourcePath : getSourcePaths(context)) {
            names.addAll(dexClassNames(sourcePath, packageNames));
        }
        // The class-path scan runs only when the dex scan matched nothing, for example when the
        // source paths are absent or are not dex files.
        if (names.isEmpty()) {
            for (String packageName : packageNames) {
                names.addAll(classPathClassNames(loader, packageName));
            }
        }
        for (String name : names) {
            try {
                // Passing false for initialize means static initialisers do not run here; they run
                // when the class is first used.
                classes.add(Class.forName(name, false, loader));
            } catch (Throwable e) {
                // a class whose dependencies are absent is not a module class that can be made
            }
        }
        return classes;
    }

    private static List<String> getSourcePaths(Context context) {
        List<String> paths = new ArrayList<>();
        ApplicationInfo info = context.getApplicationInfo();
        if (info.sourceDir != null) {
            paths.add(info.sourceDir);
        }
        // Split paths are added after the base path, so the base APK's classes are listed first.
        if (info.splitSourceDirs != null) {
            for (String split : info.splitSourceDirs) {
                paths.add(split);
            }
        }
        return paths;
    }

    private static boolean inPackages(String className, List<String> packageNames) {
        for (String packageName : packageNames) {
            // The appended dot matches subpackages but not a package that only shares a prefix:
            // for a.b, both a.b.C and a.b.x.D match, but a.bc.D does not.
            if (className.startsWith(packageName + ".")) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    private static List<String> dexClassNames(String sourcePath, List<String> packageNames) {
        List<String> names = new ArrayList<>();
        if (sourcePath == null || !new File(sourcePath).isFile()) {
            return names;
        }
        dalvik.system.DexFile dexFile = null;
        try {
            dexFile = new dalvik.system.DexFile(sourcePath);
            Enumeration<String> entries = dexFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement();
                if (inPackages(name, packageNames)) {
                    names.add(name);
                }
            }
        } catch (Throwable e) {
            // A failure to open or read the dex keeps the names found so far and is only printed.
            e.printStackTrace();
        } finally {
            if (dexFile != null) {
                try {
                    dexFile.close();
                } catch (IOException ignored) {
                }
            }
        }
        return names;
    }

    private static List<String> classPathClassNames(ClassLoader loader, String packageName) {
        List<String> names = new ArrayList<>();
        // Resource paths use slashes, so package a.b becomes a/b.
        String path = packageName.replace('.', '/');
        try {
            Enumeration<URL> urls = loader.getResources(path);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    // URL paths escape characters such as a space (%20), so the path is decoded
                    // before it is used as a file.
                    File dir = new File(URLDecoder.decode(url.getPath(), "UTF-8"));
                    walk(dir, packageName, names);
                } else if ("jar".equals(url.getProtocol())) {
                    URLConnection connection = url.openConnection();
                    if (connection instanceof JarURLConnection) {
                        JarFile jar = ((JarURLConnection) connection).getJarFile();
                        Enumeration<JarEntry> entries = jar.entries();
                        while (entries.hasMoreElements()) {
                            String entry = entries.nextElement().getName();
                            // The slash after the path keeps out sibling packages that share a
                            // prefix, while classes in subpackages still match.
                            if (entry.startsWith(path + "/") && entry.endsWith(".class")) {
                                // Drops the 6-character ".class" suffix and turns slashes into
                                // dots, so a/b/C.class becomes a.b.C.
                                names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return names;
    }

    private static void walk(File dir, String packageName, List<String> names) {
        File[] files = dir.listFiles();
        // listFiles returns null for a path that is not a directory or on an I/O error, and such a
        // folder is skipped.
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                // Each subfolder adds its own name to the package, so a/b/x/D.class under package
                // a.b gives a.b.x.D.
                walk(file, packageName + "." + name, names);
            } else if (name.endsWith(".class")) {
                names.add(packageName + "." + name.substring(0, name.length() - 6));
            }
        }
    }
}
