/*
 * Maps a content Uri of the form /root-name/relative-path to a File under a named root directory.
 * getFileForUri decodes both parts and looks the root up in roots. It then canonicalizes the
 * joined path and rejects any result that isInsideRoot finds outside that root.
 */
package app.compat2;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class FileRootResolver {
    public final String authority;
    /**
     * Root name to File. The map starts empty, so every lookup fails until entries are put in.
     */
    public final HashMap roots;

    public FileRootResolver(String authority) {
        this.roots = new HashMap<>();
        this.authority = authority;
    }

    public final File getFileForUri(Uri uri) {
        File canonical;
        String path = uri.getEncodedPath();
        // Searching from index 1 skips the leading slash. For "/files/a%20b/c.txt" the slash is at
        // 6, giving root "files" and relative path "a b/c.txt". A path with no second slash makes
        // substring throw.
        int slash = path.indexOf('/', 1);
        String rootName = Uri.decode(path.substring(1, slash));
        String relativePath = Uri.decode(path.substring(slash + 1));
        HashMap roots = this.roots;
        File root = (File)roots.get(rootName);
        if(root == null) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        File file = new File(root, relativePath);
        try {
            // Canonicalizing resolves ".." segments and symbolic links, so a relative path like
            // "../x" is judged by where it really points, not by its spelling.
            canonical = file.getCanonicalFile();
        }
        catch(IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        String canonicalPath = canonical.getPath();
        if(!isInsideRoot(canonicalPath, root.getPath())) {
            throw new SecurityException("Resolved path jumped beyond configured root");
        }
        return canonical;
    }

    public static boolean isInsideRoot(String path, String rootPath) {
        String normalizedPath = removeTrailingSlash(path);
        String normalizedRoot = removeTrailingSlash(rootPath);
        // The appended '/' stops sibling prefixes from matching: root "/data/files" accepts
        // "/data/files/x" but rejects "/data/files2/x".
        return normalizedPath.equals(normalizedRoot) || normalizedPath.startsWith(normalizedRoot + '/');
    }

    // FileProvider.removeTrailingSlash (private in core): drops one trailing '/'.
    private static String removeTrailingSlash(String path) {
        if (path.length() > 0 && path.charAt(path.length() - 1) == '/') {
            return path.substring(0, path.length() - 1);
        }
        return path;
    }
}
