/*
 * Runs two Android build steps from the command line. unpack-aars turns a list of AAR files from a
 * Maven-style repository into unpacked directories, one shared classes directory and a
 * tab-separated index. The aapt step reads that index, runs aapt 1 over the app's and the AARs'
 * resources, writes R classes and a Robolectric config. The steps share state only through files,
 * and the index's modification time feeds aapt's up-to-date check. Stamp files, and an .args file
 * beside the APK, let each step skip work whose inputs are unchanged, and resource XML and class
 * files are rewritten on the way in by forAapt1 and jetify.
 */
import java.io.*;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android build steps Maven has no plugin for (run as `java AndroidBuild.java ...`):
 * unpack-aars --aars FILE --repo DIR --out DIR --classes DIR: unpacks each AAR to DIR/GROUP/ARTIFACT/VERSION,
 *     its classes into --classes, and writes DIR/aar-index.txt (g:a:v, dir, manifest package, R.txt lines).
 * aapt --manifest F --res DIRS --assets DIRS --aar-index F --gen DIR --apk F --merged-assets DIR
 *     --extra-packages P1,P2 --test-config F: aapt 1 over the app's res and every AAR's res (first -S wins),
 *     R.java for the app's packages and, trimmed to their R.txt, for each AAR's package, and
 *     Robolectric's test_config.properties.
 */
public class AndroidBuild {
    /**
     * Arguments after the command are read as flag/value pairs, so "aapt --gen g --apk a" gives o
     * = {gen=g, apk=a}. The loop stops when i+1 reaches args.length, so a trailing flag without a
     * value is dropped, and a repeated flag keeps its last value.
     */
    public static void main(String[] args) throws Exception {
        if (args.length == 0) throw new IllegalArgumentException("command: unpack-aars | aapt");
        Map<String, String> o = new HashMap<>();
        for (int i = 1; i + 1 < args.length; i += 2) o.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        switch (args[0]) {
            case "unpack-aars": unpackAars(o); break;
            case "aapt": aapt(o); break;
            default: throw new IllegalArgumentException("unknown command " + args[0]);
        }
    }

    /**
     * Returns the option's value, or fails with an error naming the missing flag.
     */
    static String req(Map<String, String> o, String k) {
        String v = o.get(k);
        if (v == null) throw new IllegalArgumentException("missing --" + k);
        return v;
    }

    /**
     * Splits on the platform path separator and on commas, so on Unix "a:b,c" gives three paths.
     * Blank pieces are skipped and a null string gives an empty list, which lets optional flags
     * such as --res be left out.
     */
    static List<Path> paths(String s) {
        List<Path> r = new ArrayList<>();
        if (s == null) return r;
        for (String p : s.split("[" + File.pathSeparator + ",]")) if (!p.isBlank()) r.add(Paths.get(p.trim()));
        return r;
    }

    // ---------------------------------------------------------------- unpack-aars
    static void unpackAars(Map<String, String> o) throws IOException {
        // Both repo and every AAR path are made absolute and normalized so that
        // repo.relativize(aar.getParent()) yields the group/artifact/version path; relativize
        // fails when one side is relative and the other absolute.
        Path repo = Paths.get(req(o, "repo")).toAbsolutePath().normalize();
        Path out = Paths.get(req(o, "out")).toAbsolutePath();
        Path classes = Paths.get(req(o, "classes")).toAbsolutePath();
        // One empty stamp file per unpacked AAR lives inside the classes tree, so deleting classes
        // also discards every stamp and forces every AAR to be unpacked again.
        Path stamps = classes.resolve("META-INF/aar-stamps");
        List<Path> aars = new ArrayList<>();
        for (Path aar : paths(new String(Files.readAllBytes(Paths.get(req(o, "aars")))).trim()))
            aars.add(aar.toAbsolutePath().normalize());
        Set<String> wanted = new HashSet<>();
        // Stamp names are the g:a:v with colons turned into underscores, so a:b:1.0 becomes
        // a_b_1.0, the same name given to the stamp files written below.
        for (Path aar : aars) wanted.add(gavOf(repo, aar).replace(':', '_'));
        if (Files.isDirectory(stamps)) {             // an AAR left the list: its classes must go too
            try (Stream<Path> s = Files.list(stamps)) {
                // The shared classes directory keeps no record of which file came from which AAR.
                // A stamp for an AAR no longer listed therefore means the whole tree is deleted,
                // and every AAR is extracted again in the loop below.
                if (s.anyMatch(x -> !wanted.contains(x.getFileName().toString()))) {
                    System.out.println("[android-build] the AAR set changed: re-extracting all classes");
                    deleteTree(classes);
                }
            }
        }
        // Recreated here because the deleteTree above may have removed it.
        Files.createDirectories(stamps);
        StringBuilder index = new StringBuilder();
        int fresh = 0;
        for (Path aar : aars) {
            Path rel = repo.relativize(aar.getParent());            // g/r/o/u/p/artifact/version
            String gav = gavOf(repo, aar);
            Path dest = out.resolve(rel);
            Path stamp = stamps.resolve(gav.replace(':', '_'));
            FileTime t = Files.getLastModifiedTime(aar);
            // An AAR is unpacked when it has no stamp, or when its stamp is older than the AAR.
            // The stamp is later given the AAR's own time, so an AAR replaced by one with a newer
            // date is re-extracted, and one with an older date is not.
            if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(t) < 0) {
                // Clearing dest first keeps files dropped from a newer AAR from lingering.
                deleteTree(dest);
                // Only what later steps read is extracted: the code jars, resources, assets, the
                // manifest and R.txt.
                unzip(aar, dest, name -> name.equals("classes.jar") || name.startsWith("libs/") && name.endsWith(".jar")
                        || name.startsWith("res/") || name.startsWith("assets/")
                        || name.equals("AndroidManifest.xml") || name.equals("R.txt"));
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dest.resolve("classes.jar"))) jars.add(dest.resolve("classes.jar"));
                if (Files.isDirectory(dest.resolve("libs")))
                    try (Stream<Path> s = Files.list(dest.resolve("libs"))) { s.forEach(jars::add); }
                // Every jar's entries land in the one shared classes directory, and a later jar
                // overwrites an earlier one's file of the same name. The jar manifest, signature
                // files and module-info.class are filtered out, so no jar's signature or module
                // metadata reaches the merged directory.
                for (Path jar : jars)
                    unzip(jar, classes, name -> !name.equals("META-INF/MANIFEST.MF") && !name.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")
                            && !name.equals("module-info.class"));
                // The stamp is written only after both unzips finish and then takes the AAR's
                // timestamp, so an interrupted unpack leaves no stamp and is retried next run.
                Files.write(stamp, new byte[0]);
                Files.setLastModifiedTime(stamp, t);
                fresh++;
            }
            // The index is built for every AAR, fresh or not, from what is on disk in dest. pkg
            // stays empty when there is no manifest or no package attribute.
            String pkg = "";
            Path manifest = dest.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // [^>]*? keeps the match inside the manifest start tag, and the first
                // package="..." found there is taken.
                Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
                        .matcher(new String(Files.readAllBytes(manifest), "UTF-8"));
                if (m.find()) pkg = m.group(1);
            }
            // Counts the non-blank R.txt lines. The aapt step reads zero as "this AAR's code has
            // no R of its own".
            long rLines = 0;
            if (Files.exists(dest.resolve("R.txt")))
                try (Stream<String> s = Files.lines(dest.resolve("R.txt"))) { rLines = s.filter(l -> !l.isBlank()).count(); }
            // Each line holds gav, dest, package and count, separated by tabs: for example
            // a:b:1.0, /out/a/b/1.0, com.x, 42. The aapt step splits on tabs and reads these four
            // columns by position.
            index.append(gav).append('\t').append(dest).append('\t').append(pkg).append('\t').append(rLines).append('\n');
        }
        Files.createDirectories(out);
        Path indexFile = out.resolve("aar-index.txt");   // rewritten only on change: aapt's up-to-date check reads its date
        byte[] bytes = index.toString().getBytes("UTF-8");
        if (!Files.exists(indexFile) || !Arrays.equals(Files.readAllBytes(indexFile), bytes)) Files.write(indexFile, bytes);
        // fresh counts only the AARs extracted in this run; the total is the number of index
        // lines.
        System.out.println("[android-build] AARs: " + index.toString().split("\n").length + " (" + fresh + " unpacked now) -> " + out);
    }

    /**
     * Derives group:artifact:version from the repository layout. For
     * repo/com/example/lib/1.2/lib-1.2.aar, the parent relative to repo is com/example/lib/1.2, so
     * n is 4. The first two names are joined with dots, and the result is com.example:lib:1.2. The
     * path needs at least three names below repo, or subpath throws.
     */
    static String gavOf(Path repo, Path aar) {
        Path rel = repo.relativize(aar.getParent());
        int n = rel.getNameCount();
        return rel.subpath(0, n - 2).toString().replace(File.separatorChar, '.') + ":"
                + rel.getName(n - 2) + ":" + rel.getName(n - 1);
    }

    /**
     * Decides, per zip entry name, whether unzip extracts that entry.
     */
    interface NameFilter { boolean accept(String name); }

    /**
     * Streams entries in order and writes each accepted file below dest. Directory entries are
     * skipped because parent directories are created per file.
     */
    static void unzip(Path zip, Path dest, NameFilter f) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !f.accept(e.getName())) continue;
                Path p = dest.resolve(e.getName()).normalize();
                // After normalizing, an entry name that climbs out of dest with "..", such as
                // ../x, fails here before anything is written.
                if (!p.startsWith(dest)) throw new IOException("bad entry " + e.getName() + " in " + zip);
                Files.createDirectories(p.getParent());
                // XML exactly one directory below res/, such as res/values/values.xml or
                // res/layout/a.xml, is decoded as UTF-8 and rewritten by forAapt1. Class files go
                // through jetify, and everything else is copied byte for byte over any existing
                // file. in.readAllBytes() reads only the current entry, since ZipInputStream ends
                // each entry's stream at its end.
                if (e.getName().matches("res/[^/]+/[^/]+\\.xml"))
                    Files.write(p, forAapt1(e.getName(), new String(in.readAllBytes(), "UTF-8")).getBytes("UTF-8"));
                else if (e.getName().endsWith(".class"))
                    Files.write(p, jetify(in.readAllBytes()));
                else
                    Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * AARs are built for aapt2; three of their forms make aapt 1 fail:
     * in res/values, the short {@code <id name="x"/>} (aapt 1 wants {@code <item type="id" name="x"/>})
     * and a {@code format} on a framework attribute inside declare-styleable
     * ({@code <attr format="float" name="android:alpha"/>}: "already been defined");
     * elsewhere (layouts), a forward reference {@code @id/x} to an id declared later in the
     * file (aapt 1 wants {@code @+id/x}).
     */
    static String forAapt1(String name, String xml) {
        // Outside res/values, every quoted value that starts with @id/ becomes @+id/:
        // layout_below="@id/title" turns into "@+id/title". Ordinary references change too, which
        // aapt accepts.
        if (!name.startsWith("res/values")) return xml.replace("\"@id/", "\"@+id/");
        // Both the self-closing form and the empty open/close form of <id> become <item type="id"
        // name="x"/>. The patterns match only when name is the tag's sole attribute.
        xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // Each <attr ...> start tag whose name starts with android: loses its format attribute.
        // quoteReplacement keeps any $ or backslash in the tag literal, and attrs of the app's own
        // attributes keep their format.
        Matcher m = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^>]*>").matcher(xml);
        StringBuilder b = new StringBuilder();
        while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
        m.appendTail(b);
        return b.toString();
    }

    /** Old support-library names in a class (multitype 3.x) rewritten to their androidx twins, as Gradle's jetifier does. */
    static final String[][] JETIFY = {{"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
            {"android/support/annotation/", "androidx/annotation/"}};

    /**
     * Rewrites only the UTF-8 constant-pool entries of a class file, copying every other byte
     * unchanged. Class names, descriptors and signatures holding a JETIFY prefix are renamed, for
     * example android/support/annotation/NonNull becomes androidx/annotation/NonNull.
     */
    static byte[] jetify(byte[] c) throws IOException {
        // ISO-8859-1 maps each byte to one char, so a plain substring test finds the ASCII prefix
        // anywhere in the file. A class without the prefix is returned as the same array.
        if (!new String(c, "ISO-8859-1").contains("android/support/")) return c;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bo);
        // Copies the magic number, then the minor and major version, then the constant-pool count.
        out.writeInt(in.readInt()); out.writeInt(in.readInt());
        int n = in.readUnsignedShort();
        out.writeShort(n);
        // Constant-pool indices run from 1 to count-1, which is why i starts at 1.
        for (int i = 1; i < n; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            // Tag 1 is a UTF-8 entry, stored as a two-byte length plus modified UTF-8, which is
            // the format readUTF and writeUTF use. A longer replacement string changes the length,
            // and writeUTF writes the new length.
            if (tag == 1) {
                String u = in.readUTF();
                for (String[] r : JETIFY) u = u.replace(r[0], r[1]);
                out.writeUTF(u);
                continue;
            }
            // Other entries have fixed sizes after the tag. Long and double (5, 6) take 8 bytes,
            // and int, float, the member refs, name-and-type and the dynamic entries (3, 4, 9–12,
            // 17, 18) take 4. A method handle (15) takes 3, and class, string, method type, module
            // and package (7, 8, 16, 19, 20) take 2.
            int len = tag == 5 || tag == 6 ? 8 : tag == 3 || tag == 4 || tag >= 9 && tag <= 12 || tag == 17 || tag == 18 ? 4
                    : tag == 15 ? 3 : 2;
            out.write(in.readNBytes(len));
            // A long or double occupies two constant-pool slots, so the index skips one.
            if (tag == 5 || tag == 6) { i++; }
        }
        // Everything after the constant pool is copied as is, because it refers to pool entries by
        // index, and the rewrite keeps every index.
        out.write(in.readAllBytes());
        return bo.toByteArray();
    }

    /**
     * Deletes children before parents: in reverse sorted order a path comes before its parent. The
     * walk is collected first, so deletion does not run while the directory is being walked. A
     * missing path is a no-op.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }

    // ---------------------------------------------------------------- aapt
    static void aapt(Map<String, String> o) throws Exception {
        Path manifest = Paths.get(req(o, "manifest")).toAbsolutePath();
        List<Path> appRes = paths(o.get("res"));
        List<Path> appAssets = paths(o.get("assets"));
        Path gen = Paths.get(req(o, "gen")).toAbsolutePath();
        Path apk = Paths.get(req(o, "apk")).toAbsolutePath();
        Path mergedAssets = Paths.get(req(o, "merged-assets")).toAbsolutePath();
        Path testConfig = Paths.get(req(o, "test-config")).toAbsolutePath();
        // --framework and --aapt override the framework APK and the aapt executable. The defaults
        // are a fixed system path and "aapt" looked up on the PATH.
        Path framework = Paths.get(o.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"));
        String aaptExe = o.getOrDefault("aapt", "aapt");

        String manifestText = new String(Files.readAllBytes(manifest), "UTF-8");
        Matcher pm = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL).matcher(manifestText);
        // Unlike unpack-aars, which just leaves the index column empty, the app manifest must name
        // a package.
        if (!pm.find()) throw new IllegalStateException("no package in " + manifest);
        String appPackage = pm.group(1);

        // AARs in priority order; the packages whose code reads its own R (non-empty R.txt)
        List<Path> aarRes = new ArrayList<>(), aarAssets = new ArrayList<>();
        LinkedHashSet<String> appExtras = new LinkedHashSet<>();
        // Extra packages are split on commas or colons. aapt itself writes their full R through
        // --extra-packages, and the app package is removed because aapt already generates its R.
        for (String p : o.getOrDefault("extra-packages", "").split("[,:]")) if (!p.isBlank()) appExtras.add(p.trim());
        appExtras.remove(appPackage);
        Map<String, List<Path>> libR = new LinkedHashMap<>();      // package -> R.txt files
        Path indexFile = Paths.get(req(o, "aar-index"));
        // The index order, which is the --aars order, sets the priority of the AAR resource and
        // asset directories.
        for (String line : Files.readAllLines(indexFile)) {
            if (line.isBlank()) continue;
            String[] c = line.split("\t");
            Path dir = Paths.get(c[1]);
            if (Files.isDirectory(dir.resolve("res"))) aarRes.add(dir.resolve("res"));
            if (Files.isDirectory(dir.resolve("assets"))) aarAssets.add(dir.resolve("assets"));
            // An AAR package gets a trimmed R only when it has a package name, a non-empty R.txt,
            // and is neither the app's package nor an extra package; those two already receive a
            // full R. AARs that share a package pool their R.txt files.
            if (!c[2].isEmpty() && Long.parseLong(c[3]) > 0 && !c[2].equals(appPackage) && !appExtras.contains(c[2]))
                libR.computeIfAbsent(c[2], k -> new ArrayList<>()).add(dir.resolve("R.txt"));
        }

        // up to date?
        List<Path> inputs = new ArrayList<>(List.of(manifest, indexFile));
        inputs.addAll(appRes);
        inputs.addAll(appAssets);
        long newest = 0;
        // newest walks each input tree, so an edit to any file under res or assets, or to the
        // manifest or index, counts. A missing input counts as 0.
        for (Path in : inputs) newest = Math.max(newest, newest(in));
        Path argsStamp = apk.resolveSibling(apk.getFileName() + ".args");   // re-run when the options change
        // The stamp text is the option map sorted by flag plus the framework path. Flag order is
        // irrelevant, but any changed value, including a different default framework, forces a
        // rerun.
        String argsText = String.join("\n", new TreeMap<>(o).toString(), framework.toString());
        // A rerun is skipped only when the APK is at least as new as every input, gen and the test
        // config exist, and the stored options match.
        boolean upToDate = Files.exists(apk) && Files.exists(testConfig) && Files.exists(gen)
                && Files.getLastModifiedTime(apk).toMillis() >= newest
                && Files.exists(argsStamp) && new String(Files.readAllBytes(argsStamp), "UTF-8").equals(argsText);
        if (!upToDate) {
            // Checked only when a run is needed, so an up-to-date build works without aapt
            // installed.
            ensureAapt(aaptExe, framework);
            // merged assets: the app's first, then each AAR's (first wins)
            deleteTree(mergedAssets);
            Files.createDirectories(mergedAssets);
            List<Path> allAssets = new ArrayList<>(appAssets);
            allAssets.addAll(aarAssets);
            for (Path a : allAssets) copyTree(a, mergedAssets);
            // gen is wiped so that R.java files of packages no longer in the build disappear.
            deleteTree(gen);
            Files.createDirectories(gen);
            Files.createDirectories(apk.getParent());
            // -m writes R.java into package directories under -J, and -f overwrites existing
            // output. --auto-add-overlay lets later -S directories add resources the first one
            // lacks, and -I links against the framework resources.
            List<String> cmd = new ArrayList<>(List.of(aaptExe, "package", "-f", "-m", "--auto-add-overlay",
                    "-M", manifest.toString(), "-I", framework.toString()));
            // the app's res, rewritten like the AARs' (aapt2-only forms) into target/android/app-res-N
            for (int i = 0; i < appRes.size(); i++) {
                Path r = appRes.get(i);
                // A listed res directory that does not exist is skipped and gets no -S.
                if (!Files.isDirectory(r)) continue;
                {
                    // Directory i is copied to app-res-i beside the APK. Its XML files go through
                    // forAapt1 under a res/ prefix, so files in values folders get the values
                    // rewrite. Only files one level deep, such as layout/a.xml, are rewritten.
                    Path copy = apk.resolveSibling("app-res-" + i);
                    // The old copy is removed so files deleted from the source do not linger.
                    deleteTree(copy);
                    try (Stream<Path> st = Files.walk(r)) {
                        for (Path x : st.filter(Files::isRegularFile).collect(Collectors.toList())) {
                            // Separators become '/' so the pattern and forAapt1's res/values test
                            // also work on Windows paths.
                            String rel = r.relativize(x).toString().replace(File.separatorChar, '/');
                            Path t = copy.resolve(rel);
                            Files.createDirectories(t.getParent());
                            if (rel.matches("[^/]+/[^/]+\\.xml"))
                                Files.write(t, forAapt1("res/" + rel, new String(Files.readAllBytes(x), "UTF-8")).getBytes("UTF-8"));
                            else
                                Files.copy(x, t);
                        }
                    }
                    // From here r names the rewritten copy, and the -S below passes that copy
                    // rather than the source.
                    r = copy;
                }
                cmd.add("-S");
                cmd.add(r.toString());
            }
            // The AAR res directories follow the app's, in index order.
            for (Path r : aarRes) { cmd.add("-S"); cmd.add(r.toString()); }
            // --output-text-symbols writes an R.txt into the APK's directory. It holds the final
            // ids of all linked resources and is read back below.
            Path symbols = apk.getParent();
            cmd.addAll(List.of("-A", mergedAssets.toString(), "-J", gen.toString(), "-F", apk.toString(),
                    "--output-text-symbols", symbols.toString()));
            if (!appExtras.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", appExtras)); }
            if (System.getenv("ANDROID_BUILD_VERBOSE") != null) System.out.println("[android-build] " + String.join(" ", cmd));
            long t0 = System.currentTimeMillis();
            // stderr is merged into stdout and read to the end before waitFor, so aapt never
            // blocks on a full pipe. The output is shown only on failure or in verbose mode.
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String log = new String(p.getInputStream().readAllBytes(), "UTF-8");
            if (p.waitFor() != 0) {
                System.err.println(log);
                System.err.println("[android-build] FAILED: " + String.join(" ", cmd));
                // Exits the JVM with status 1 before the args stamp is written, so the next run
                // tries again.
                System.exit(1);
            }
            if (!log.isBlank() && System.getenv("ANDROID_BUILD_VERBOSE") != null) System.out.println(log);
            // For each library package, the names in its R.txt ("type name", e.g. "id title") are
            // looked up in the final R.txt. Only names found there are written, with their final
            // values. So an AAR line "int id title 0x7f0b0001" yields title with the value the
            // app's R.txt holds for id title, and names absent from the final R.txt are left out.
            Map<String, String> all = readSymbols(List.of(symbols.resolve("R.txt")));
            for (Map.Entry<String, List<Path>> lib : libR.entrySet()) {
                Map<String, String> mine = new TreeMap<>();
                for (String k : readSymbols(lib.getValue()).keySet()) if (all.containsKey(k)) mine.put(k, all.get(k));
                writeR(gen, lib.getKey(), mine);
            }
            // Written last, so the stamp exists only after aapt and R generation both finished.
            Files.write(argsStamp, argsText.getBytes("UTF-8"));
            System.out.println("[android-build] aapt: " + (System.currentTimeMillis() - t0) + " ms -> " + apk);
        } else {
            System.out.println("[android-build] resources up to date: " + apk);
        }
        // Robolectric's build-system API: read from the test class path
        String config = "# generated by AndroidBuild.java; read by Robolectric's DefaultManifestFactory\n"
                + "android_merged_manifest=" + esc(manifest) + "\n"
                + "android_resource_apk=" + esc(apk) + "\n"
                + "android_custom_package=" + appPackage + "\n";
        // Written on every run, outside the up-to-date branch, but only when its text differs, so
        // its date stays stable otherwise.
        Files.createDirectories(testConfig.getParent());
        if (!Files.exists(testConfig) || !new String(Files.readAllBytes(testConfig), "UTF-8").equals(config))
            Files.write(testConfig, config.getBytes("UTF-8"));
    }

    /** R.txt lines ("int id foo 0x7f0b0001", "int[] styleable Bar { 0x1, 0x2 }") by "type name". */
    static Map<String, String> readSymbols(List<Path> files) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        for (Path f : files)
            for (String line : Files.readAllLines(f)) {
                // Splits into at most four words: kind, resource type, name, value. A styleable
                // value with spaces, such as { 0x1, 0x2 }, stays whole in w[3]. Lines with fewer
                // words are ignored, and a later file's entry with the same key replaces an
                // earlier one.
                String[] w = line.trim().split("\\s+", 4);
                if (w.length == 4) m.put(w[1] + " " + w[2], w[0] + " " + w[3]);   // "int 0x7f.." / "int[] { .. }"
            }
        return m;
    }

    /**
     * Groups symbols by resource type into nested classes, sorted by type name. The key "id title"
     * with value "int 0x7f0b0001" becomes "public static final int title = 0x7f0b0001;" inside
     * class id. The value is split at its first space, so "int[] { 0x1, 0x2 }" becomes an int[]
     * field with an array initializer.
     */
    static void writeR(Path gen, String pkg, Map<String, String> symbols) throws IOException {
        Map<String, StringBuilder> classes = new TreeMap<>();
        for (Map.Entry<String, String> e : symbols.entrySet()) {
            String[] tn = e.getKey().split(" ");
            String[] tv = e.getValue().split(" ", 2);
            classes.computeIfAbsent(tn[0], k -> new StringBuilder())
                    .append("    public static final ").append(tv[0]).append(' ').append(tn[1]).append(" = ")
                    .append(tv[1]).append(";\n");
        }
        StringBuilder b = new StringBuilder("/* generated by AndroidBuild.java from R.txt */\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> c : classes.entrySet())
            b.append("  public static final class ").append(c.getKey()).append(" {\n").append(c.getValue()).append("  }\n");
        b.append("}\n");
        // The file goes under gen in the package's directory path, e.g. com/x/R.java for package
        // com.x.
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.write(f, b.toString().getBytes("UTF-8"));
    }

    /**
     * Doubles backslashes because the properties format reads a backslash as an escape, so Windows
     * paths would otherwise be mangled.
     */
    static String esc(Path p) { return p.toString().replace("\\", "\\\\"); }

    /**
     * Takes the largest File.lastModified over the whole tree, directories included. A missing
     * path gives 0, and so does a time the file system cannot report.
     */
    static long newest(Path p) throws IOException {
        if (!Files.exists(p)) return 0;
        try (Stream<Path> s = Files.walk(p)) {
            return s.mapToLong(x -> x.toFile().lastModified()).max().orElse(0);
        }
    }

    /**
     * Copies regular files under their relative paths and never overwrites. Across several calls
     * into the same target, the first source to supply a path wins, and a missing source is
     * skipped.
     */
    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path x : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path t = to.resolve(from.relativize(x).toString());
                if (Files.exists(t)) continue;
                Files.createDirectories(t.getParent());
                Files.copy(x, t);
            }
        }
    }

    /**
     * Passes only if the framework APK exists and the shell finds aaptExe with command -v.
     * Otherwise it stops with an install hint.
     */
    static void ensureAapt(String aaptExe, Path framework) throws Exception {
        if (Files.exists(framework) && new ProcessBuilder("sh", "-c", "command -v " + aaptExe).start().waitFor() == 0) return;
        throw new IllegalStateException("install them: apt-get install -y aapt android-framework-res");
    }

}
