/*
 * Collects the names of the classes in package PACKAGE from the test class path and writes them,
 * with the app's version name and code, into the SharedPreferences cache that ARouter reads at
 * init. seedCache calls classNames with this class's loader. classNames walks every resource URL
 * of the package directory, whether it is a folder or a jar entry, and add keeps only .class files
 * as dotted class names. seedCache must run before ARouter.init, and any failure is rethrown as an
 * IllegalStateException.
 */
package com.pritedor.appbase;

import android.content.Context;
import android.content.pm.PackageInfo;
import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Lets the real ARouter find its generated route classes under Robolectric.
 *
 * ARouter.init() (LogisticsCenter.init) normally lists the classes of package
 * com.alibaba.android.arouter.routes by opening the APK's dex files (ClassUtils); under
 * Robolectric ApplicationInfo.sourceDir is the resources .ap_, no dex is found and no route is
 * registered. When ARouter is not in debug mode and the app version is unchanged, init() instead
 * reads the class names it cached in SharedPreferences "SP_AROUTER_CACHE" (key "ROUTER_MAP",
 * version in "LAST_VERSION_NAME" / "LAST_VERSION_CODE"). We write that cache from the test class
 * path before init() runs; the library itself is unchanged.
 */
public final class ARouterRoutes {
  public static final String PACKAGE = "com.alibaba.android.arouter.routes";

  /**
   * Every class-path root that holds the package directory is looked at, so a package split across
   * a folder and a jar is merged. The TreeSet drops duplicates and keeps the names sorted. Nested
   * classes such as X$1 are included under their own names.
   */
  public static Set<String> classNames(ClassLoader loader) throws Exception {
    Set<String> names = new TreeSet<>();
    String path = PACKAGE.replace('.', '/');
    for (Enumeration<URL> e = loader.getResources(path); e.hasMoreElements();) {
      URL url = e.nextElement();
      if ("file".equals(url.getProtocol())) {
        // listFiles answers null when the path is not a readable directory, and then that root
        // adds nothing.
        File[] files = new File(url.toURI()).listFiles();
        if (files != null) for (File f : files) add(names, f.getName());
      } else if ("jar".equals(url.getProtocol())) {
        try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
          for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements();) {
            String n = en.nextElement().getName();
            // Keeps only direct children of the package directory. For path a/b, the entry
            // a/b/X.class passes, while a/b/c/X.class fails because a further slash follows;
            // directory entries such as a/b/c/ fail the same way.
            if (n.startsWith(path + "/") && n.indexOf('/', path.length() + 1) < 0) add(names, n.substring(path.length() + 1));
          }
        }
      }
    }
    return names;
  }

  private static void add(Set<String> names, String file) {
    // Turns X.class into PACKAGE.X by cutting off the six characters of ".class"; any other file
    // is skipped.
    if (file.endsWith(".class")) names.add(PACKAGE + "." + file.substring(0, file.length() - 6));
  }

  /** Call before ARouter.init(application). */
  public static void seedCache(Context context) {
    try {
      PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      // commit writes before it returns, so the names and versions are in place when init runs
      // right after this call.
      context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
          .putStringSet("ROUTER_MAP", classNames(ARouterRoutes.class.getClassLoader()))
          .putString("LAST_VERSION_NAME", pi.versionName)
          .putInt("LAST_VERSION_CODE", pi.versionCode)
          .commit();
    } catch (Exception e) {
      throw new IllegalStateException("cannot seed ARouter's route cache", e);
    }
  }

  private ARouterRoutes() {}
}
