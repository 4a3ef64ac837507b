/*
 * Copies the contents of every .aar under a folder into a form an older aapt can build. All jars
 * go into one class folder, and each AAR gets its own res folder. The XML files are then rewritten
 * in place. The first pass over the zips fills the kept set and the droppedOnly map. Stubs are
 * chosen only after every AAR is read, so a resource kept by any AAR gets no stub. Macro values
 * are gathered from every copied XML file before any file is rewritten, so a reference can expand
 * from another AAR's definition.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Unpacks the AARs for a Maven build: merges classes.jar and libs/*.jar of each AAR into the class
 * output folder, and copies each res/ folder, fixed for Debian's aapt v1 (API 29), into resOut.
 * Writes resOut/aapt-S.txt (the -S arguments) and resOut/extra-packages.txt (packages with an R).
 *
 * usage: java AarPrep.java AAR_DIR CLASSES_OUT RES_OUT
 */
public class AarPrep {
    /**
     * Matches -vN only when an end or another hyphen follows, so "values-v30" and
     * "drawable-v31-land" match; group 1 holds N.
     */
    static final Pattern QUALIFIER_V = Pattern.compile("-v(\\d+)(?=$|-)");
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern ID_TAG_BODY = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*>[^<]*</id>");
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
    /**
     * A '%' is required, so this catches "50%" and "10%p". A bare number is left to UNITLESS, and
     * the two never match the same tag.
     */
    static final Pattern FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
    static final Pattern UNITLESS = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+)\\s*</dimen>");
    /**
     * DOTALL with a lazy body keeps each match inside one declare-styleable block even when the
     * block spans lines. Groups 1 and 3 are the open and close tags; group 2 is the body.
     */
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    /**
     * Covers both a self-closing attr and one with a body up to its first closing tag, so enum or
     * flag children are consumed with their attr.
     */
    static final Pattern ATTR_IN_STYLEABLE = Pattern.compile("<attr\\s[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
    /**
     * Group 1 is the tag, group 2 the name, and group 3 a type attribute, which is captured only
     * when it comes after name.
     */
    static final Pattern VALUE_ENTRY = Pattern.compile("<(item|color|dimen|string|bool|integer|style|attr|drawable|array|string-array|integer-array|plurals|fraction)\\b[^>]*?\\bname=\"([^\"]+)\"(?:[^>]*?\\btype=\"([^\"]+)\")?");
    static final Set<String> LSTAR = Set.of("android:lStar");

    public static void main(String[] args) throws Exception {
        // Arguments are positional; fewer than three throws before anything is written.
        Path aarDir = Paths.get(args[0]), classesOut = Paths.get(args[1]), resOut = Paths.get(args[2]);
        Files.createDirectories(classesOut);
        // resOut is emptied so only this run's folders reach aapt-S.txt; classesOut is only
        // created, not cleared.
        deleteTree(resOut);
        Files.createDirectories(resOut);
        List<Path> aars;
        try (Stream<Path> s = Files.walk(aarDir)) {
            // Sorting fixes the AAR order, which decides which AAR keeps a duplicate class and the
            // order of the -S arguments.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        Set<String> seenClasses = new HashSet<>();
        List<String> sArgs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        // resource (type/name) -> defined in a kept folder; dropped-only ones get stubs
        Set<String> kept = new HashSet<>();
        // The values are unused; the TreeMap keeps the keys sorted, so the stub file lists them by
        // type/name.
        Map<String, String> droppedOnly = new TreeMap<>();
        for (Path aar : aars) {
            // The folder name is the file name without .aar, so two AARs of the same file name in
            // different subfolders share one resDir.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path resDir = resOut.resolve(name).resolve("res");
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    // Any .jar path under libs/ qualifies, including ones in deeper subfolders.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) {
                            unpackJar(in, classesOut, seenClasses, name);
                        }
                    } else if (n.equals("AndroidManifest.xml")) {
                        String manifest = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                        // The package is listed only when the AAR has an R.txt whose size is not
                        // zero; an unknown size (-1) also counts as not zero.
                        if (pm.find() && zip.getEntry("R.txt") != null && zip.getEntry("R.txt").getSize() != 0) {
                            packages.add(pm.group(1));
                        }
                    } else if (n.startsWith("res/") && !e.isDirectory()) {
                        String[] parts = n.split("/");
                        if (parts.length != 3) continue;
                        String folder = parts[1], file = parts[2];
                        // The type is the folder name up to its first hyphen, e.g. "values-v21"
                        // gives "values" and "drawable-hdpi" gives "drawable".
                        String type = folder.split("-")[0];
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        Matcher vm = QUALIFIER_V.matcher(folder);
                        // For example, "values-v30" is dropped, while "values-v29" and
                        // "values-night" are kept.
                        boolean drop = vm.find() && Integer.parseInt(vm.group(1)) >= 30;
                        if (drop) {
                            recordDropped(type, file, data, droppedOnly);
                            continue;
                        }
                        recordKept(type, file, data, kept);
                        Path out = resDir.resolve(folder).resolve(file);
                        Files.createDirectories(out.getParent());
                        Files.write(out, data);
                        hasRes = true;
                    }
                }
            }
            // An AAR with no kept resource file adds no -S argument.
            if (hasRes) sArgs.add("-S " + resDir);
        }
        // expand macros everywhere, then fix the values and files
        Map<String, String> macros = new HashMap<>();
        List<Path> resFiles;
        try (Stream<Path> s = Files.walk(resOut)) {
            resFiles = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path p : resFiles) {
            // A name defined in several files keeps the last value read, trimmed.
            Matcher m = MACRO.matcher(Files.readString(p));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path p : resFiles) {
            String s = Files.readString(p), original = s;
            boolean values = p.getParent().getFileName().toString().startsWith("values");
            s = MACRO.matcher(s).replaceAll("");
            // Up to ten passes let a macro whose value names another macro expand fully; @macro/a
            // set to "@macro/b", with b set to "4dp", becomes "4dp" on the second pass. An unknown
            // name is put back unchanged, so such a file stops only at the pass limit.
            for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
                StringBuilder b = new StringBuilder();
                while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                m.appendTail(b);
                s = b.toString();
            }
            if (values) {
                s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
                s = ID_TAG_BODY.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
                // <dimen name="w">50%</dimen> becomes <item type="dimen" format="fraction"
                // name="w">50%</item>.
                s = FRACTION.matcher(s).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                // A unitless value such as 1.5 becomes a dimen item with format float.
                s = UNITLESS.matcher(s).replaceAll("<item type=\"dimen\" format=\"float\" name=\"$1\">$2</item>");
                s = fixStyleables(s);
            } else {
                // Outside values folders, every "@id/ reference becomes "@+id/, which also
                // declares the id.
                s = s.replace("\"@id/", "\"@+id/");
            }
            // Removes android:lStar both as an attribute and as a style item, in every file.
            s = s.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            s = s.replaceAll("<item\\s+name=\"android:lStar\"[^>]*>[^<]*</item>", "");
            // Only changed files are written back.
            if (!s.equals(original)) Files.writeString(p, s);
        }
        // resources that stood only in folders for API 30 and above
        StringBuilder stubs = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        int n = 0;
        for (Map.Entry<String, String> e : droppedOnly.entrySet()) {
            // A resource defined in any kept folder of any AAR gets no stub.
            if (kept.contains(e.getKey())) continue;
            String[] tn = e.getKey().split("/", 2);
            String stub = stubFor(tn[0], tn[1]);
            // stubFor returns null for types it has no placeholder for; n counts only the stubs
            // written.
            if (stub != null) { stubs.append("  ").append(stub).append('\n'); n++; }
        }
        stubs.append("</resources>\n");
        // The stub file and its -S argument are written even when there are no stubs, and that
        // argument always comes after every AAR's.
        Path stubDir = resOut.resolve("zz-api29-stubs/res/values");
        Files.createDirectories(stubDir);
        Files.writeString(stubDir.resolve("stubs.xml"), stubs.toString());
        sArgs.add("-S " + resOut.resolve("zz-api29-stubs/res"));
        Files.writeString(resOut.resolve("aapt-S.txt"), String.join(" ", sArgs));
        // Packages are separated by newlines with a trailing newline; an empty set gives a single
        // newline.
        Files.writeString(resOut.resolve("extra-packages.txt"), String.join("\n", packages) + "\n");
        System.out.println("AarPrep: " + aars.size() + " AARs, " + seenClasses.size() + " classes, "
                + packages.size() + " R packages, " + n + " API-30+ stubs");
    }

    /**
     * Rewrites each declare-styleable body: the first attr of each name stays, later duplicates
     * and android:lStar are removed, and any other android: attr becomes a bare reference with its
     * format and children dropped. Text outside the blocks is copied unchanged by appendTail.
     */
    static String fixStyleables(String s) {
        Matcher m = STYLEABLE.matcher(s);
        StringBuilder b = new StringBuilder();
        while (m.find()) {
            String body = m.group(2);
            Set<String> names = new HashSet<>();
            Matcher a = ATTR_IN_STYLEABLE.matcher(body);
            StringBuilder nb = new StringBuilder();
            while (a.find()) {
                String name = a.group(1);
                String rep = a.group();
                if (!names.add(name) || LSTAR.contains(name)) rep = "";
                else if (name.startsWith("android:")) rep = "<attr name=\"" + name + "\"/>";
                a.appendReplacement(nb, Matcher.quoteReplacement(rep));
            }
            a.appendTail(nb);
            // quoteReplacement keeps any '$' or '\' in the XML from being read as a group
            // reference.
            m.appendReplacement(b, Matcher.quoteReplacement(m.group(1) + nb + m.group(3)));
        }
        m.appendTail(b);
        return b.toString();
    }

    /**
     * A values file adds type/name for each entry; any other file adds type/file with everything
     * from the first dot removed, e.g. "ic_x.9.png" gives "drawable/ic_x".
     */
    static void recordKept(String type, String file, byte[] data, Set<String> kept) {
        if (type.equals("values")) {
            Matcher m = VALUE_ENTRY.matcher(new String(data, StandardCharsets.UTF_8));
            while (m.find()) kept.add(valueType(m) + "/" + m.group(2));
        } else {
            kept.add(type + "/" + file.replaceAll("\\..*$", ""));
        }
    }

    /**
     * Builds the same type/name keys as recordKept, so the two can be compared when stubs are
     * chosen.
     */
    static void recordDropped(String type, String file, byte[] data, Map<String, String> dropped) {
        if (type.equals("values")) {
            Matcher m = VALUE_ENTRY.matcher(new String(data, StandardCharsets.UTF_8));
            while (m.find()) dropped.put(valueType(m) + "/" + m.group(2), "");
        } else {
            dropped.put(type + "/" + file.replaceAll("\\..*$", ""), "");
        }
    }

    /**
     * An item takes its type attribute, or "item" when it has none; string-array and integer-array
     * map to "array", and every other tag is its own type.
     */
    static String valueType(Matcher m) {
        String tag = m.group(1);
        if (tag.equals("item")) return m.group(3) == null ? "item" : m.group(3);
        if (tag.endsWith("-array")) return "array";
        return tag;
    }

    static String stubFor(String type, String name) {
        switch (type) {
            case "color": return "<color name=\"" + name + "\">#FF808080</color>";
            case "dimen": return "<dimen name=\"" + name + "\">0dp</dimen>";
            case "bool": return "<bool name=\"" + name + "\">false</bool>";
            case "integer": return "<integer name=\"" + name + "\">0</integer>";
            case "string": return "<string name=\"" + name + "\"></string>";
            case "style": return "<style name=\"" + name + "\"/>";
            // A drawable stub is a plain color value.
            case "drawable": return "<item type=\"drawable\" name=\"" + name + "\">#FF808080</item>";
            case "id": return "<item type=\"id\" name=\"" + name + "\"/>";
            default: return null;
        }
    }

    static void unpackJar(InputStream in, Path out, Set<String> seen, String from) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Skips directories, module-info, multi-release copies under META-INF/versions,
            // signature files and the jar manifest.
            if (e.isDirectory() || n.equals("module-info.class") || n.startsWith("META-INF/versions/")
                    || n.endsWith(".SF") || n.endsWith(".RSA") || n.endsWith(".DSA") || n.equals("META-INF/MANIFEST.MF")) continue;
            // Only .class files are checked across AARs; the first one kept wins. Other files with
            // the same path overwrite earlier ones.
            if (n.endsWith(".class") && !seen.add(n)) {
                System.out.println("AarPrep: warning: " + n + " stands twice (" + from + ")");
                continue;
            }
            Path p = out.resolve(n);
            // A second kotlin_module of the same path is renamed with the AAR's name as a prefix,
            // e.g. a clashing foo.kotlin_module from bar becomes bar-foo.kotlin_module.
            if (n.endsWith(".kotlin_module") && Files.exists(p)) p = p.resolveSibling(from + "-" + p.getFileName());
            Files.createDirectories(p.getParent());
            Files.write(p, zin.readAllBytes());
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order visits children before their parents, so each folder is empty when it
            // is deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
