// Build step run by the pom (generate-sources): Maven puts no AAR on a class path, so this unpacks
// each AAR's classes into the class output, runs aapt over the app's and the AARs' resources to make R,
// and writes the config Robolectric reads.
// Args: basedir, target dir, "x" + runtime AAR paths, "x" + test AAR paths (':'-separated).
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Builds one aapt command step by step in main: the app's manifest, res and optional assets, plus
 * one extra -S per runtime AAR that has a res folder. Each runtime AAR is unpacked under
 * target/aar and its jars are merged into classes; its manifest package goes into a deduplicated
 * list for --extra-packages. Test-only AARs are unpacked the same way but merged into test-classes
 * and give no resources. Only after all AARs are unpacked does aapt run, and the properties file
 * is written only if aapt exits with 0.
 */
public class AarPrep {
    public static void main(String[] a) throws Exception {
        Path base = Paths.get(a[0]), target = Paths.get(a[1]);
        // substring(1) drops the leading "x", so an argument of just "x" yields an empty list
        // rather than a missing argument.
        List<String> runtime = split(a[2].substring(1)), test = split(a[3].substring(1));
        // An AAR listed in both sets is handled once, as a runtime AAR, so its classes land only
        // in classes.
        test.removeAll(runtime);
        Path aarDir = target.resolve("aar");
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", target.resolve("generated-sources/r").toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        List<String> packages = new ArrayList<>();
        for (String aar : runtime) {
            // Each AAR gets its own folder, named after the AAR's file name.
            Path out = aarDir.resolve(Paths.get(aar).getFileName().toString());
            unzip(Paths.get(aar), out);
            copyJars(out, target.resolve("classes"));
            if (Files.isDirectory(out.resolve("res"))) {
                cmd.add("-S");
                cmd.add(out.resolve("res").toString());
            }
            String pkg = manifestPackage(out.resolve("AndroidManifest.xml"));
            // Keeps first-seen order and drops repeats, so two AARs sharing a package add it once.
            if (pkg != null && !packages.contains(pkg)) packages.add(pkg);
        }
        for (String aar : test) {
            Path out = aarDir.resolve(Paths.get(aar).getFileName().toString());
            unzip(Paths.get(aar), out);
            copyJars(out, target.resolve("test-classes"));
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        // Each package here makes aapt write one more R class, with ':' joining them, e.g.
        // "a.b:c.d".
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        // Created before aapt runs so that -J has a folder to write R into.
        Files.createDirectories(target.resolve("generated-sources/r"));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO sends aapt's output to the build log; a nonzero exit stops the build with the
        // full command in the message.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + cmd);
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Properties props = new Properties();
        props.setProperty("android_merged_manifest", base.resolve("src/main/AndroidManifest.xml").toString());
        props.setProperty("android_resource_apk", target.resolve("resources.ap_").toString());
        props.setProperty("android_custom_package", "com.ixvafen.muliao");
        try (OutputStream os = Files.newOutputStream(cfg)) {
            props.store(os, null);
        }
    }

    /**
     * Empty pieces are skipped: "" gives an empty list, and "a::b" gives [a, b].
     */
    static List<String> split(String s) {
        List<String> l = new ArrayList<>();
        for (String p : s.split(File.pathSeparator)) if (!p.isEmpty()) l.add(p);
        return l;
    }

    static void unzip(Path zip, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path f = out.resolve(e.getName()).normalize();
                // normalize plus startsWith skips any entry whose path leaves out, such as "../x".
                // Directory entries are skipped because parents are created per file.
                if (!f.startsWith(out) || e.isDirectory()) continue;
                Files.createDirectories(f.getParent());
                // Copies just the current entry's bytes. REPLACE_EXISTING lets a rerun overwrite
                // the files left by the previous build.
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyJars(Path aar, Path classes) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
        if (Files.isDirectory(aar.resolve("libs"))) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(aar.resolve("libs"), "*.jar")) {
                for (Path j : ds) jars.add(j);
            }
        }
        for (Path j : jars) {
            try (ZipInputStream in = new ZipInputStream(Files.newInputStream(j))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    // META-INF entries are left out so manifests and signature files from
                    // different jars don't land in the shared output.
                    if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                    Path f = classes.resolve(e.getName()).normalize();
                    if (!f.startsWith(classes)) continue;
                    Files.createDirectories(f.getParent());
                    Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Regex rather than XML parsing; it takes the first package="..." in the text and returns
        // null if there is none.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest), "UTF-8"));
        return m.find() ? m.group(1) : null;
    }
}
