// The Android part of the Maven build, run by the pom in generate-sources (JDK only, no Android plug-in):
// 1. copies src/main/java less the pom's exclude list to target/generated-sources/app;
// 2. unpacks each AAR that maven-dependency-plugin copied (classes.jar, libs/*.jar, Kotlin module files)
//    into target/classes (test AARs into target/test-classes) and stages its resources for aapt 1;
// 3. stages src/main/res (navigation graphs as xml, which aapt 1 lacks), merges the manifests;
// 4. links everything with Debian's aapt against framework-res.apk into target/resources.ap_;
// 5. writes the R classes: the app's and the packages that import a copy of it (final), and each library's
//    own symbols (not final);
// 6. writes com/android/tools/test_config.properties, through which Robolectric finds the linked resources.

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Each step reads or writes fixed paths under target, and run calls them in order because later
 * steps use what earlier ones fill in: libraries comes from unpackAars, navigationNames from
 * stageAppResources, and the merged manifest and R.txt from link.
 */
public class AndroidBuild {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /**
     * From the first three arguments: the project directory, the build output directory and the
     * framework-res.apk that aapt links against.
     */
    final Path base, target, frameworkRes;
    final String appPackage;
    /**
     * Packages that get a final copy of the app's R class, split on ':', so "a.b:c.d" gives two
     * packages.
     */
    final List<String> copyPackages;
    final List<String> excludes;
    /**
     * Filled only from main AARs, in sorted file-name order; mergeManifests, link and
     * writeRClasses all iterate it in that order.
     */
    final List<Library> libraries = new ArrayList<>();
    /**
     * File names of the app's navigation graphs without ".xml", sorted and deduplicated across
     * qualified navigation directories.
     */
    final Set<String> navigationNames = new TreeSet<>();

    /**
     * One unpacked main AAR: name is the file name without ".aar", pkg stays null without a
     * manifest, res stays null without a res directory, and symbols stays empty without R.txt.
     */
    static class Library {
        String name, pkg;
        Path res, manifest;
        List<String> symbols = new ArrayList<>();
    }

    AndroidBuild(String[] args) {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        frameworkRes = Paths.get(args[2]);
        appPackage = args[3];
        copyPackages = Arrays.asList(args[4].split(":"));
        // Empty strings are dropped because leading whitespace makes split return one, e.g. " a b"
        // gives "", "a", "b".
        excludes = Arrays.stream(args.length > 5 ? args[5].split("\\s+") : new String[0])
                .filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }

    public static void main(String[] args) throws Exception {
        new AndroidBuild(args).run();
    }

    void run() throws Exception {
        copySources();
        // Main AARs add classes and staged resources; test AARs add classes only and create no
        // Library.
        unpackAars(target.resolve("aars/main"), target.resolve("classes"), true);
        unpackAars(target.resolve("aars/test"), target.resolve("test-classes"), false);
        Path appRes = stageAppResources();
        Path manifest = mergeManifests();
        Path symbols = link(appRes, manifest);
        writeRClasses(symbols);
        writeTestConfig(manifest);
    }

    // ---- 1. sources ----

    void copySources() throws IOException {
        Path from = base.resolve("src/main/java"), to = target.resolve("generated-sources/app");
        // Cleared first so sources deleted from src/main/java, or newly excluded, do not stay in
        // the copy.
        deleteTree(to);
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Separators are turned into '/' so the exclude entries match on any platform.
                String rel = from.relativize(file).toString().replace(File.separatorChar, '/');
                if (excluded(rel)) continue;
                Path dest = to.resolve(rel);
                Files.createDirectories(dest.getParent());
                Files.copy(file, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    boolean excluded(String rel) {
        for (String e : excludes) {
            if (e.endsWith("/") ? rel.startsWith(e) : rel.matches(Pattern.quote(e).replace("*", "\\E[^/]*\\Q"))) return true;
        }
        return false;
    }

    // ---- 2. AARs ----

    void unpackAars(Path dir, Path classes, boolean withResources) throws Exception {
        // Without the directory there are no AARs of that kind, and nothing is created.
        if (!Files.isDirectory(dir)) return;
        Files.createDirectories(classes);
        List<Path> aars;
        try (Stream<Path> s = Files.list(dir)) {
            // Sorting keeps the library order, and so the -S order and R output, the same from run
            // to run.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            // Each AAR is staged in its own directory under target/aar, cleared first so stale
            // resources from an earlier unpack are gone.
            Path staged = target.resolve("aar/" + name);
            deleteTree(staged);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry entry : Collections.list(zip.entries())) {
                    String n = entry.getName();
                    if (entry.isDirectory()) continue;
                    // classes.jar and every libs/ jar go into the same classes directory,
                    // overwriting files already there, so a class present in two AARs ends up as
                    // the copy from the later one in sorted order.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(entry)) {
                            unpackJar(in, classes);
                        }
                    } else if (withResources && (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt"))) {
                        Path dest = staged.resolve(n);
                        Files.createDirectories(dest.getParent());
                        try (InputStream in = zip.getInputStream(entry)) {
                            Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
            if (!withResources) continue;
            Library lib = new Library();
            lib.name = name;
            lib.manifest = staged.resolve("AndroidManifest.xml");
            if (Files.exists(lib.manifest)) {
                // The library's package is read from its manifest's package attribute;
                // writeRClasses uses it as the package of the library's R class.
                lib.pkg = parse(lib.manifest).getDocumentElement().getAttribute("package");
            }
            Path rTxt = staged.resolve("R.txt");
            if (Files.exists(rTxt)) lib.symbols = Files.readAllLines(rTxt);
            Path res = staged.resolve("res");
            if (Files.isDirectory(res)) {
                // Rewritten in place before link passes the directory to aapt.
                normaliseLibraryResources(res);
                lib.res = res;
            }
            libraries.add(lib);
        }
    }

    static void unpackJar(InputStream in, Path classes) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory()) continue;
            // Class files are kept except module-info and the per-version copies of a
            // multi-release jar; among other files, .kotlin_module files are kept even under
            // META-INF, anything else under META-INF is dropped, and .java sources are dropped.
            // For example, META-INF/x.kotlin_module is kept and META-INF/MANIFEST.MF is not.
            boolean keep = n.endsWith(".class") ? !n.equals("module-info.class") && !n.startsWith("META-INF/versions/")
                    : n.endsWith(".kotlin_module") || (!n.startsWith("META-INF/") && !n.endsWith(".java"));
            if (!keep) continue;
            Path dest = classes.resolve(n);
            Files.createDirectories(dest.getParent());
            // Copying from the ZipInputStream reads only the current entry's bytes, since the
            // stream ends at the entry boundary.
            Files.copy(jar, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Rewrites what aapt 1 rejects in library resources (they were written for aapt 2). */
    void normaliseLibraryResources(Path res) throws IOException {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) {
            dirs = s.collect(Collectors.toList());
        }
        // Matches an API-level qualifier followed by '-' or the end, so "values-night-v31" gives
        // 31; directories above 29 are deleted whole, so values-v29 stays and values-v30 goes.
        Pattern version = Pattern.compile("-v(\\d+)(-|$)");
        for (Path dir : dirs) {
            Matcher m = version.matcher(dir.getFileName().toString());
            if (m.find() && Integer.parseInt(m.group(1)) > 29) {
                deleteTree(dir);
                continue;
            }
            // The resource type is the text before the first '-', so "values-night" and "values"
            // are both treated as values.
            String type = dir.getFileName().toString().split("-")[0];
            try (Stream<Path> s = Files.list(dir)) {
                for (Path file : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                    String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                    // Non-values XML gets "@id/ references turned into "@+id/", which declares the
                    // id if nothing else does.
                    String fixed = type.equals("values") ? normaliseValues(text) : text.replace("\"@id/", "\"@+id/");
                    // Files are rewritten only when something changed.
                    if (!fixed.equals(text)) Files.write(file, fixed.getBytes(StandardCharsets.UTF_8));
                }
            }
        }
    }

    static String normaliseValues(String text) {
        // Both the self-closing and the empty-body <id> forms become <item type="id">.
        text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        text = text.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // Percentage dimensions become generic items: <dimen name="x">50%</dimen> becomes <item
        // type="dimen" name="x">50%</item>.
        text = text.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
        // Inside a styleable, an android: attribute is a reference only: no format.
        Matcher styleable = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(text);
        StringBuffer out = new StringBuffer();
        while (styleable.find()) {
            String block = styleable.group();
            // The two replaces cover format written before or after the name, so <attr
            // format="string" name="android:text"/> and <attr name="android:text"
            // format="string"/> both become <attr name="android:text"/>.
            block = block.replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1")
                    .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            Set<String> seen = new HashSet<>();
            // Matches one attr, self-closing or with a body, together with the whitespace before
            // it; seen is reset for each styleable, so only repeats within the same block are
            // removed.
            Matcher attrs = Pattern.compile("(?s)\\s*<attr name=\"([^\"]+)\"(\\s*/>|[^/]*?>.*?</attr>)").matcher(block);
            StringBuffer dedup = new StringBuffer();
            while (attrs.find()) {
                // The first attr of each name is kept as written; later ones are replaced by "",
                // whitespace included. quoteReplacement stops '$' and '\' in the text from being
                // read as group references.
                attrs.appendReplacement(dedup, seen.add(attrs.group(1)) ? Matcher.quoteReplacement(attrs.group()) : "");
            }
            attrs.appendTail(dedup);
            styleable.appendReplacement(out, Matcher.quoteReplacement(dedup.toString()));
        }
        // Text outside every styleable is copied through unchanged.
        styleable.appendTail(out);
        return out.toString();
    }

    // ---- 3. app resources and manifest ----

    Path stageAppResources() throws IOException {
        Path from = base.resolve("src/main/res"), to = target.resolve("res/app");
        deleteTree(to);
        Files.createDirectories(to);
        // The empty staging directory is still returned, so aapt always gets an existing -S
        // directory.
        if (!Files.isDirectory(from)) return to;
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path rel = from.relativize(file);
                String dir = rel.getName(0).toString();
                // Qualified directories are moved too: navigation-land/main.xml goes to
                // xml-land/main.xml, and "main" is recorded for writeRClasses.
                if (dir.startsWith("navigation")) {
                    navigationNames.add(file.getFileName().toString().replaceFirst("\\.xml$", ""));
                    rel = Paths.get(dir.replaceFirst("^navigation", "xml")).resolve(rel.subpath(1, rel.getNameCount()));
                }
                Path dest = to.resolve(rel);
                Files.createDirectories(dest.getParent());
                if (file.toString().endsWith(".xml")) {
                    String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                    // References are rewritten in every XML file, so layouts and menus that point
                    // at a graph follow it into xml.
                    text = text.replace("@navigation/", "@xml/").replace("type=\"navigation\"", "type=\"xml\"");
                    Files.write(dest, text.getBytes(StandardCharsets.UTF_8));
                } else {
                    Files.copy(file, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return to;
    }

    /** The app's manifest with the libraries' permissions and application components. */
    Path mergeManifests() throws Exception {
        Document app = parse(base.resolve("src/main/AndroidManifest.xml"));
        Element root = app.getDocumentElement();
        Element application = (Element) root.getElementsByTagName("application").item(0);
        // Keys have the form tag:android:name, e.g. "activity:com.x.Main"; they hold what the app
        // already declares and grow as library entries are added, so every duplicate is found.
        Set<String> names = new HashSet<>();
        for (Element e : children(root)) names.add(e.getTagName() + ":" + e.getAttributeNS(ANDROID_NS, "name"));
        for (Element e : children(application)) names.add(e.getTagName() + ":" + e.getAttributeNS(ANDROID_NS, "name"));
        for (Library lib : libraries) {
            if (!Files.exists(lib.manifest)) continue;
            Element libRoot = parse(lib.manifest).getDocumentElement();
            for (Element e : children(libRoot)) {
                // The prefix also takes uses-permission-sdk-23; each permission is added once and
                // is inserted before application, so it stays among the top-level elements ahead
                // of it.
                if (e.getTagName().startsWith("uses-permission") && names.add(e.getTagName() + ":" + e.getAttributeNS(ANDROID_NS, "name"))) {
                    root.insertBefore(app.importNode(e, true), application);
                }
                if (!e.getTagName().equals("application")) continue;
                for (Element c : children(e)) {
                    String name = c.getAttributeNS(ANDROID_NS, "name");
                    // Relative class names are resolved against the library's package: ".Foo" and
                    // "Foo" both become pkg.Foo, while an empty name stays empty.
                    if (name.startsWith(".")) name = lib.pkg + name;
                    if (!name.isEmpty() && !name.contains(".")) name = lib.pkg + "." + name;
                    // A component declared already, by the app or an earlier library, is not
                    // copied again; only its meta-data is joined.
                    if (!names.add(c.getTagName() + ":" + name)) {
                        mergeMetaData(application, c, name);
                        continue;
                    }
                    Element copy = (Element) app.importNode(c, true);
                    // The copy gets the resolved name so aapt does not resolve it against the
                    // app's package.
                    copy.setAttributeNS(ANDROID_NS, "android:name", name);
                    application.appendChild(copy);
                }
            }
        }
        StringWriter text = new StringWriter();
        javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.transform(new DOMSource(app), new StreamResult(text));
        // The placeholder is replaced in the serialised text, so it is filled in in every
        // attribute, whichever library it came from.
        String merged = text.toString().replace("${applicationId}", appPackage);
        Path out = target.resolve("AndroidManifest.xml");
        Files.write(out, merged.getBytes(StandardCharsets.UTF_8));
        return out;
    }

    /**
     * A component that several libraries declare (Firebase's ComponentDiscoveryService, whose
     * meta-data name each library's component registrar) gets the meta-data of every declaration,
     * as the manifest merger joins them.
     */
    static void mergeMetaData(Element application, Element declared, String name) {
        for (Element same : children(application)) {
            // Every declaration in application with the same tag and name receives the meta-data,
            // not only the first.
            if (!same.getTagName().equals(declared.getTagName()) || !same.getAttributeNS(ANDROID_NS, "name").equals(name)) continue;
            Set<String> present = new HashSet<>();
            // Collects the names of all existing children, not only meta-data, so a name already
            // present is never added twice.
            for (Element m : children(same)) present.add(m.getAttributeNS(ANDROID_NS, "name"));
            for (Element m : children(declared)) {
                if (m.getTagName().equals("meta-data") && present.add(m.getAttributeNS(ANDROID_NS, "name"))) {
                    same.appendChild(same.getOwnerDocument().importNode(m, true));
                }
            }
        }
    }

    // ---- 4. aapt ----

    Path link(Path appRes, Path manifest) throws Exception {
        Path symbols = target.resolve("aapt/symbols"), rJava = target.resolve("aapt/r-java");
        // The whole aapt directory is cleared so no R.txt from an earlier run survives a failed
        // link.
        deleteTree(target.resolve("aapt"));
        Files.createDirectories(symbols);
        Files.createDirectories(rJava);
        Path assets = base.resolve("src/main/assets");
        // The app's resources come first among the -S directories, then each library's in sorted
        // order; --auto-add-overlay allows the later directories to add resources the earlier ones
        // lack.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", frameworkRes.toString(), "-S", appRes.toString()));
        for (Library lib : libraries) {
            if (lib.res != null) {
                cmd.add("-S");
                cmd.add(lib.res.toString());
            }
        }
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // resources.ap_ is what writeTestConfig points Robolectric at; R.txt in the symbols
        // directory feeds writeRClasses.
        cmd.addAll(Arrays.asList("-F", target.resolve("resources.ap_").toString(), "-J", rJava.toString(),
                "--output-text-symbols", symbols.toString()));
        // inheritIO shows aapt's messages in the build output; a non-zero exit stops the build
        // before any R class is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        return symbols.resolve("R.txt");
    }

    // ---- 5. R classes ----

    static class Symbol {
        String javaType, type, name, value;
    }

    void writeRClasses(Path rTxt) throws IOException {
        // Sorted by resource type, so the inner classes are written in name order; within a type
        // the R.txt order is kept, and a repeated name keeps the last line.
        Map<String, Map<String, Symbol>> linked = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            Symbol s = parseSymbol(line);
            if (s != null) linked.computeIfAbsent(s.type, k -> new LinkedHashMap<>()).put(s.name, s);
        }
        // aapt 1 knows no navigation type: the graphs were linked as xml.
        Map<String, Symbol> xml = linked.getOrDefault("xml", Collections.emptyMap());
        for (String name : navigationNames) {
            Symbol s = xml.get(name);
            if (s == null) continue;
            Symbol nav = new Symbol();
            nav.javaType = "int";
            nav.type = "navigation";
            nav.name = name;
            // R.navigation.x gets the same value as R.xml.x, which is the id the graph was linked
            // under.
            nav.value = s.value;
            linked.computeIfAbsent("navigation", k -> new LinkedHashMap<>()).put(name, nav);
        }
        Path out = target.resolve("generated-sources/r");
        deleteTree(out);
        List<String> finals = new ArrayList<>(copyPackages);
        finals.add(0, appPackage);
        // The app's package and each copy package get the same full symbol set, with final fields.
        for (String pkg : finals) writeR(out, pkg, linked, true);
        // Marks the packages already written, so a library sharing one of them, or a package
        // repeated among libraries, is skipped.
        Set<String> done = new HashSet<>(finals);
        for (Library lib : libraries) {
            // Libraries without a package or without R.txt get no R class.
            if (lib.pkg == null || lib.symbols.isEmpty() || !done.add(lib.pkg)) continue;
            Map<String, Map<String, Symbol>> own = new TreeMap<>();
            // Every library with this package adds its R.txt lines to one class.
            for (Library other : libraries) {
                if (!lib.pkg.equals(other.pkg)) continue;
                for (String line : other.symbols) {
                    Symbol s = parseSymbol(line);
                    if (s == null) continue;
                    Symbol v = linked.getOrDefault(s.type, Collections.emptyMap()).get(s.name);
                    if (v == null) {
                        // A symbol missing from the linked set gets 0, or an empty array for
                        // int[]; otherwise the linked value replaces the one in the library's
                        // R.txt.
                        s.value = s.javaType.equals("int[]") ? "{ }" : "0";
                    } else {
                        s.value = v.value;
                    }
                    own.computeIfAbsent(s.type, k -> new LinkedHashMap<>()).put(s.name, s);
                }
            }
            // Library R classes are written with non-final fields.
            writeR(out, lib.pkg, own, false);
        }
    }

    static Symbol parseSymbol(String line) {
        Matcher m = Pattern.compile("^(int\\[\\]|int) (\\w+) (\\w+) (.*)$").matcher(line.trim());
        // Blank or otherwise shaped lines return null, and callers skip them.
        if (!m.matches()) return null;
        Symbol s = new Symbol();
        s.javaType = m.group(1);
        s.type = m.group(2);
        s.name = m.group(3);
        // For int[] the value keeps its braces, e.g. "{ 0x1, 0x2 }"; writeR strips and re-adds
        // them.
        s.value = m.group(4).trim();
        return s;
    }

    static void writeR(Path out, String pkg, Map<String, Map<String, Symbol>> types, boolean constant) throws IOException {
        StringBuilder java = new StringBuilder();
        java.append("// Generated by src/build/AndroidBuild.java from aapt's symbols.\npackage ").append(pkg)
                .append(";\n\npublic final class R {\n");
        // constant decides between final fields and plain static fields.
        String modifiers = constant ? "public static final " : "public static ";
        for (Map.Entry<String, Map<String, Symbol>> type : types.entrySet()) {
            java.append("    public static final class ").append(type.getKey()).append(" {\n");
            for (Symbol s : type.getValue().values()) {
                // Braces are stripped and added again, so "{ 0x1 }" stays "{ 0x1 }" and "{ }"
                // stays a valid empty initialiser.
                String value = s.javaType.equals("int[]") ? "{ " + s.value.replaceAll("[{}]", "").trim() + " }" : s.value;
                java.append("        ").append(modifiers).append(s.javaType).append(' ').append(s.name).append(" = ")
                        .append(value).append(";\n");
            }
            java.append("    }\n");
        }
        java.append("}\n");
        // The file's path follows the package, e.g. a.b gives a/b/R.java under
        // generated-sources/r.
        Path file = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.write(file, java.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- 6. Robolectric ----

    void writeTestConfig(Path manifest) throws IOException {
        // Placed in test-classes so the properties file is on the test classpath at that resource
        // path.
        Path file = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(file.getParent());
        Properties p = new Properties();
        // Absolute paths, so the tests find the files whatever their working directory.
        p.setProperty("android_resource_apk", target.resolve("resources.ap_").toAbsolutePath().toString());
        p.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
        p.setProperty("android_custom_package", appPackage);
        try (Writer w = Files.newBufferedWriter(file)) {
            p.store(w, "Written by src/build/AndroidBuild.java");
        }
    }

    // ---- helpers ----

    static Document parse(Path file) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Without namespace awareness, the getAttributeNS lookups with ANDROID_NS would not find
        // android: attributes.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(file.toFile());
    }

    /**
     * Returns only element children, skipping text and comments, as a list built in advance, so
     * nodes appended while callers iterate it are not visited.
     */
    static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) list.add((Element) n);
        }
        return list;
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts each child path before its parent, so directories are empty when
            // they are deleted; a missing path is a no-op.
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}
