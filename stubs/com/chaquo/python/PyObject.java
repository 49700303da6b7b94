/*
 * Stand-in for Chaquopy's com.chaquo.python.PyObject. A module object calls its functions in a
 * python3 child process: the arguments go in as JSON on stdin, the function's return value comes
 * back as text on stdout, and a call's result is a PyObject whose toString() is that text (as
 * Chaquopy's toString() gives str() of the Python value). Only strings, numbers, booleans and
 * null are passed as arguments, which is all the app sends.
 */
package com.chaquo.python;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class PyObject {

    private static final String BOOTSTRAP =
            "import sys, json\n"
            + "sys.path.insert(0, sys.argv[1])\n"
            + "import importlib\n"
            + "mod = importlib.import_module(sys.argv[2])\n"
            + "args = json.loads(sys.stdin.read())\n"
            + "res = getattr(mod, sys.argv[3])(*args)\n"
            + "sys.__stdout__.write('' if res is None else str(res))\n"
            + "sys.__stdout__.flush()\n";

    private final File sourceDir;
    private final String module;
    private final String value;

    PyObject(File sourceDir, String module, String value) {
        this.sourceDir = sourceDir;
        this.module = module;
        this.value = value;
    }

    /** Calls the module function {@code key} with {@code args}. */
    public PyObject callAttr(String key, Object... args) {
        // A result here is only text, so calling into it fails, unlike Chaquopy's live object.
        if (module == null) {
            throw new PyException("AttributeError: object has no attribute '" + key + "'");
        }
        try {
            // Each call imports the module anew, unlike Chaquopy, which keeps module state.
            Process process = new ProcessBuilder("python3", "-c", BOOTSTRAP,
                    sourceDir.getAbsolutePath(), module, key)
                    .redirectError(ProcessBuilder.Redirect.INHERIT)
                    .start();
            try (OutputStream stdin = process.getOutputStream()) {
                stdin.write(toJson(args).getBytes(StandardCharsets.UTF_8));
            }
            String out = readAll(process.getInputStream());
            int exit = process.waitFor();
            if (exit != 0) {
                throw new PyException("python3 exited with " + exit + " calling " + module + "." + key);
            }
            return new PyObject(sourceDir, null, out);
        } catch (PyException e) {
            throw e;
        } catch (Exception e) {
            throw new PyException(e.toString());
        }
    }

    @Override
    public String toString() {
        return value == null ? "<module '" + module + "'>" : value;
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) >= 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    private static String toJson(Object[] args) {
        return standin.StandinJson.write(java.util.Arrays.asList(args));
    }
}
