/*
 * Stand-in for Chaquopy's com.chaquo.python.Python (the embedded CPython runtime of the Android
 * build), which is not served from any registry reachable here. Only the members the app calls
 * are present: start(Platform), getInstance() and getModule(String). Modules are looked up as
 * <name>.py in the app's Python source folder (system property "chaquopy.python.path", default
 * src/main/python) and their functions run in the machine's python3 (see PyObject).
 */
package com.chaquo.python;

import java.io.File;

public final class Python {

    /** Stand-in for Chaquopy's Python.Platform, the base class of AndroidPlatform. */
    public abstract static class Platform {
    }

    private static volatile Python instance;

    private final File sourceDir;

    private Python(File sourceDir) {
        this.sourceDir = sourceDir;
    }

    /** Starts the runtime once; later calls are ignored, as in Chaquopy. */
    public static synchronized void start(Platform platform) {
        if (instance == null) {
            // The platform argument is unused here; modules come from the chaquopy.python.path
            // folder.
            instance = new Python(new File(System.getProperty("chaquopy.python.path", "src/main/python")));
        }
    }

    /** The started runtime; throws when start was never called, as Chaquopy does. */
    public static Python getInstance() {
        Python current = instance;
        if (current == null) {
            throw new IllegalStateException("Python is not started");
        }
        return current;
    }

    /** The module {@code name}; its functions are called through {@link PyObject#callAttr}. */
    public PyObject getModule(String name) {
        File file = new File(sourceDir, name.replace('.', '/') + ".py");
        if (!file.isFile()) {
            throw new PyException("ModuleNotFoundError: No module named '" + name + "'");
        }
        return new PyObject(sourceDir, name, null);
    }
}
