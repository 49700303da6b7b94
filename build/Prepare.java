// Build step run by exec-maven-plugin (JDK only).
// "main": copies src/main/java, less the files the pom lists as not yet built, into target/main-src;
// unpacks each AAR's classes into target/classes; links the AARs' and the app's resources with
// Debian's aapt into target/resources.ap_ and R classes under target/generated-sources/r.
// "test": unpacks the test-only AARs' classes into target/test-classes.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class Prepare {
    /**
     * Set from args[1] at the start of main and read by copySources, so copySources must not run
     * before main assigns it.
     */
    static Path TARGET;

    /**
     * args[0] picks the mode and args[1] is the target folder; both are read unconditionally, so
     * fewer than two arguments throws. An optional args[2] holds the not-built list.
     */
    public static void main(String[] args) throws Exception {
        TARGET = Paths.get(args[1]);
        if (args[0].equals("test")) {
            // Matching is by file name only, so an AAR counts as test-only when no file of that
            // exact name sits in aars/main.
            Set<String> main = names(TARGET.resolve("aars/main"));
            for (Path aar : list(TARGET.resolve("aars/all"))) {
                if (!main.contains(aar.getFileName().toString())) unpackClasses(aar, TARGET.resolve("test-classes"));
            }
            return;
        }
        // With no third argument the empty list skips nothing, and the whole source tree is
        // copied.
        copySources(args.length > 2 ? args[2] : "");
        Path resRoot = TARGET.resolve("aar-res");
        // Cleared first so resources of an AAR dropped since the last run don't reach aapt.
        deleteTree(resRoot);
        List<String> resDirs = new ArrayList<>();
        // The app's own res goes first, and aapt gives the leftmost -S directory precedence, so
        // app resources win over library ones.
        if (Files.isDirectory(Paths.get("src/main/res"))) resDirs.add("src/main/res");
        List<String> packages = new ArrayList<>();
        for (Path aar : list(TARGET.resolve("aars/main"))) {
            unpackClasses(aar, TARGET.resolve("classes"));
            // For example, "core-1.0.aar" becomes "core-1.0", giving each AAR its own folder,
            // aar-res/core-1.0/res.
            String name = aar.getFileName().toString().replace(".aar", "");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                ZipEntry manifest = zip.getEntry("AndroidManifest.xml");
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(manifest).readAllBytes()));
                // Only the first package attribute is taken. The collected packages feed
                // --extra-packages, so R classes are also generated under each library's package.
                if (m.find()) packages.add(m.group(1));
                boolean hasRes = false;
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.isDirectory() || !e.getName().startsWith("res/")) continue;
                    Path out = resRoot.resolve(name).resolve(e.getName());
                    Files.createDirectories(out.getParent());
                    byte[] bytes = zip.getInputStream(e).readAllBytes();
                    // Only XML is rewritten; binary resources such as PNGs are copied byte for
                    // byte. For example, <id name="x"/> becomes <item type="id" name="x"/>.
                    if (e.getName().endsWith(".xml")) {
                        // aapt v1 rejects <id name=".."/> in values and doesn't know android:lStar (API 31).
                        String text = new String(bytes, "UTF-8")
                                .replaceAll("<id name=", "<item type=\"id\" name=")
                                .replaceAll("\\s+android:lStar=\"[^\"]*\"", "")
                                .replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
                        bytes = text.getBytes("UTF-8");
                    }
                    Files.write(out, bytes);
                    hasRes = true;
                }
                // An AAR with no file under res/ adds no -S folder.
                if (hasRes) resDirs.add(resRoot.resolve(name).resolve("res").toString());
            }
        }
        Path rDir = TARGET.resolve("generated-sources/r");
        // Wiped each run so R classes of removed libraries don't stay around.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // -f overwrites the existing resources.ap_, -m creates package folders under -J, and -I
        // supplies the android: framework resources.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", rDir.toString(), "-F", TARGET.resolve("resources.ap_").toString(),
                "--extra-packages", String.join(":", packages)));
        if (Files.isDirectory(Paths.get("src/main/assets"))) {
            cmd.add("-A");
            cmd.add("src/main/assets");
        }
        for (String dir : resDirs) {
            cmd.add("-S");
            cmd.add(dir);
        }
        // inheritIO sends aapt's messages to the Maven log, and a non-zero exit aborts the build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    /** Copies src/main/java into target/main-src, leaving out the listed files and folders (a line each, the path first). */
    static void copySources(String notBuilt) throws IOException {
        // "@file" reads the list from a file instead.
        if (notBuilt.startsWith("@")) notBuilt = Files.readString(Paths.get(notBuilt.substring(1)));
        // Each line that is not blank and not a # comment keeps its first whitespace-separated
        // token, so "ui/Foo.java needs compose" yields "ui/Foo.java".
        List<String> skip = notBuilt.lines().map(String::trim).filter(l -> !l.isEmpty() && !l.startsWith("#"))
                .map(l -> l.split("\\s+")[0]).collect(Collectors.toList());
        Path src = Paths.get("src/main/java");
        Path dest = TARGET.resolve("main-src");
        // Clearing dest lets Files.copy below run without REPLACE_EXISTING and not fail on old
        // files.
        deleteTree(dest);
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Separators are normalized to '/' so list entries also match on Windows.
                String rel = src.relativize(f).toString().replace('\\', '/');
                // An entry ending in "/" skips a whole subtree ("ui/" skips ui/agent/X.java); any
                // other entry must match one path exactly.
                if (skip.stream().anyMatch(s -> rel.equals(s) || (s.endsWith("/") && rel.startsWith(s)))) continue;
                Path out = dest.resolve(rel);
                Files.createDirectories(out.getParent());
                Files.copy(f, out);
            }
        }
    }

    static void unpackClasses(Path aar, Path into) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                // classes.jar and every jar under libs/ are flattened into one class tree.
                if (e.getName().equals("classes.jar") || (e.getName().startsWith("libs/") && e.getName().endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            // JAR manifests are skipped. Other files with the same name are
                            // overwritten, so the later AAR in sorted order wins.
                            if (c.isDirectory() || c.getName().startsWith("META-INF/MANIFEST")) continue;
                            Path out = into.resolve(c.getName());
                            Files.createDirectories(out.getParent());
                            // Copying from the ZipInputStream reads only the current entry's
                            // bytes.
                            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            // Sorting keeps the unpack order, and with it the order of -S folders, the same on
            // every run.
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    static Set<String> names(Path dir) throws IOException {
        return list(dir).stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each folder is empty when it is
            // deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
