/*
 * Prepares an Android project's inputs for compilation. main runs unpack over the main and test
 * AAR folders. The main pass fills resPackages with the libraries that hold resources, ordered by
 * rank, and fills packages with the libraries that ship a non-empty R.txt. main then rebuilds the
 * generated source tree through deleteTree and copyTree, and turns both collections into the
 * arguments of one aapt run.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin in generate-sources (JDK only, single-file program).
 * 1. Unpacks each AAR that maven-dependency-plugin copied to target/aars (and target/test-aars): its classes.jar and
 *    libs/*.jar go into target/classes (target/test-classes), its res/ into target/aar-res.
 * 2. Copies the sources that the build compiles into target/generated-sources/main: src/main/java less the files
 *    listed in excluded-sources.txt, and each stubs/NAME/java (but stubs/server, a test source).
 * 3. Runs Debian's aapt: R for the app, the extra packages and each library, and target/resources.ap_ for Robolectric.
 * Args: project base directory, extra R packages (colon separated).
 */
public class Prepare {
    /** The first -S wins a clash: the app, the stubs, then each library before its own dependencies. */
    static final List<String> LIBRARY_ORDER = Arrays.asList("design", "appcompat-v7", "recyclerview-v7",
            "cardview-v7", "transition", "coordinatorlayout", "support-media-compat", "support-compat");

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = base.resolve("target");
        Path aarRes = target.resolve("aar-res");
        // Keys sort by rank, then by name: design (0) comes before support-compat (7), and
        // unlisted libraries (8) follow alphabetically.
        Map<String, String> resPackages = new TreeMap<>(Comparator.comparingInt(Prepare::rank).thenComparing(s -> s));
        // The TreeSet drops duplicate package names and keeps --extra-packages in a stable order.
        Set<String> packages = new TreeSet<>(Arrays.asList(args[1].split(":")));
        unpack(target.resolve("aars"), target.resolve("classes"), aarRes, resPackages, packages);
        // Test AARs get a throwaway map and set, so their res/ is extracted but never reaches
        // aapt.
        unpack(target.resolve("test-aars"), target.resolve("test-classes"), aarRes, new TreeMap<>(), new TreeSet<>());

        Path sources = target.resolve("generated-sources/main");
        // Clearing first stops a deleted or newly excluded source from surviving from an earlier
        // run.
        deleteTree(sources);
        Set<String> excluded = new HashSet<>();
        Path list = base.resolve("excluded-sources.txt");
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                line = line.trim();
                // Blank lines and lines starting with # are skipped; entries are exact paths
                // relative to src/main/java with / separators, such as com/x/Foo.java.
                if (!line.isEmpty() && !line.startsWith("#")) excluded.add(line);
            }
        }
        copyTree(base.resolve("src/main/java"), sources, excluded);
        List<Path> stubs = new ArrayList<>();
        if (Files.isDirectory(base.resolve("stubs"))) {
            try (Stream<Path> s = Files.list(base.resolve("stubs"))) {
                // Name order decides which stub's file wins a shared path and the order of the
                // stubs' -S dirs.
                s.filter(Files::isDirectory).filter(p -> !p.getFileName().toString().equals("server")).sorted().forEach(stubs::add);
            }
        }
        for (Path stub : stubs) {
            // These are copied after src/main/java with REPLACE_EXISTING, so a stub file replaces
            // a source at the same path; exclusions do not apply here.
            if (Files.isDirectory(stub.resolve("java"))) copyTree(stub.resolve("java"), sources, Collections.emptySet());
        }

        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", base.resolve("src/main/res").toString()));
        for (Path stub : stubs) {
            if (Files.isDirectory(stub.resolve("res"))) {
                cmd.add("-S");
                cmd.add(stub.resolve("res").toString());
            }
        }
        // Library res dirs follow the app and the stubs in rank order, at the paths where unpack
        // wrote them.
        for (String lib : resPackages.keySet()) {
            cmd.add("-S");
            cmd.add(aarRes.resolve(lib).resolve("res").toString());
        }
        cmd.add("--extra-packages");
        cmd.add(String.join(":", packages));
        cmd.addAll(Arrays.asList("-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString()));
        // A nonzero exit fails the step and puts the full command in the message.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
    }

    /**
     * Only the text after the last dot is looked up, or the whole name if there is no dot;
     * unlisted names rank LIBRARY_ORDER.size(), which is 8.
     */
    static int rank(String name) {
        int i = LIBRARY_ORDER.indexOf(name.substring(name.lastIndexOf('.') + 1));
        return i < 0 ? LIBRARY_ORDER.size() : i;
    }

    static void unpack(Path aars, Path classes, Path aarRes, Map<String, String> resPackages, Set<String> packages) throws IOException {
        if (!Files.isDirectory(aars)) return;
        Files.createDirectories(classes);
        List<Path> files;
        try (Stream<Path> s = Files.list(aars)) {
            // A later AAR, by file name, overwrites classes of the same name from an earlier one.
            files = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : files) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            boolean hasRes = false;
            String pkg = null;
            boolean hasR = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // classes.jar and the .jar files under libs/ are extracted entry by entry, not
                    // copied whole.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) {
                            unzip(in, classes);
                        }
                    } else if (n.startsWith("res/")) {
                        hasRes = true;
                        // n keeps its res/ prefix, giving aar-res/NAME/res/..., which is the path
                        // main passes to -S.
                        Path out = aarRes.resolve(name).resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    } else if (n.equals("AndroidManifest.xml")) {
                        try (InputStream in = zip.getInputStream(e)) {
                            // Only the first package="..." match counts; with none, pkg stays null
                            // and no extra package is added.
                            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(in.readAllBytes(), "UTF-8"));
                            if (m.find()) pkg = m.group(1);
                        }
                    } else if (n.equals("R.txt")) {
                        // An unrecorded size (-1) also counts as present; only a recorded empty
                        // R.txt does not.
                        hasR = e.getSize() != 0;
                    }
                }
            }
            if (hasRes) resPackages.put(name, pkg);
            if (hasR && pkg != null) packages.add(pkg);
        }
    }

    static void unzip(InputStream jar, Path dir) throws IOException {
        ZipInputStream in = new ZipInputStream(jar);
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/") && e.getName().endsWith(".SF")) continue;
            Path out = dir.resolve(e.getName()).normalize();
            // An entry that normalizes to a path outside dir, such as ../x, is skipped.
            if (!out.startsWith(dir)) continue;
            Files.createDirectories(out.getParent());
            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void copyTree(Path from, Path to, Set<String> excluded) throws IOException {
        if (!Files.isDirectory(from)) return;
        List<Path> files;
        try (Stream<Path> s = Files.walk(from)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            // Using / separators lets these paths match excluded-sources.txt on any platform.
            String rel = from.relativize(f).toString().replace(File.separatorChar, '/');
            if (excluded.contains(rel)) continue;
            Path out = to.resolve(rel);
            Files.createDirectories(out.getParent());
            Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts each child before its parent (a/b sorts after a), so each
            // directory is already empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
