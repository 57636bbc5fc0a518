#!/usr/bin/env python3
"""The Android build steps that Maven lacks (no Gradle here); run by pom.xml at generate-sources.

usage: python3 tools/android_build.py <project dir> <build dir>

1. Unpacks the AARs that maven-dependency-plugin copied to <build>/aar/{main,test}: classes.jar
   and libs/*.jar into <build>/classes (test AARs into <build>/test-classes), services files
   concatenated.
2. Copies each AAR's res to <build>/aar-res/<name>, rewritten where Debian's aapt v1 rejects it.
3. Merges the libraries' manifests into src/main/AndroidManifest.xml: <build>/AndroidManifest.xml.
4. Copies src/main/res to <build>/app-res with values/public.xml pinning every resource that
   exists to the id the committed com/app/yarn/R.java gives it.
5. Runs aapt: <build>/resources.ap_ and R classes for the libraries (<build>/generated-sources/r),
   then fails if the compiled table and R.java disagree on any resource.
"""
import glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.app.yarn"
ANDROID_NS = "http://schemas.android.com/apk/res/android"

project, build = (os.path.abspath(a) for a in sys.argv[1:3])
r_java = os.path.join(project, "src/main/java/com/app/yarn/R.java")


def unpack_aars(kind, classes):
    for aar in sorted(glob.glob(os.path.join(build, "aar", kind, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(build, "aar-x", name)
        stamp = os.path.join(out, ".unpacked")
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
        if not os.path.exists(os.path.join(classes, ".aar-" + name)):
            os.makedirs(classes, exist_ok=True)
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if not os.path.exists(jar):
                    continue
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if entry.endswith("/"):
                            continue
                        target = os.path.join(classes, entry)
                        os.makedirs(os.path.dirname(target), exist_ok=True)
                        data = z.read(entry)
                        if entry.startswith("META-INF/services/") and os.path.exists(target):
                            with open(target, "ab") as f:
                                f.write(b"\n" + data)
                        elif entry.startswith("META-INF/") and not (
                                entry.endswith(".kotlin_module") or entry.startswith("META-INF/services/")):
                            continue
                        else:
                            with open(target, "wb") as f:
                                f.write(data)
            open(os.path.join(classes, ".aar-" + name), "w").close()
        open(stamp, "w").close()
        yield name, out


def rewrite_library_res(name, src):
    """Copies one library's res, rewritten into the forms aapt v1 accepts."""
    dst = os.path.join(build, "aar-res", name)
    shutil.rmtree(dst, ignore_errors=True)
    for d in os.listdir(src):
        m = re.search(r"-v(\d+)$", d)
        if m and int(m.group(1)) >= 30:
            continue  # framework resources newer than the framework-res.apk aapt reads
        shutil.copytree(os.path.join(src, d), os.path.join(dst, d))
    files = glob.glob(os.path.join(dst, "*", "*.xml"))
    texts = {f: open(f, encoding="utf-8").read() for f in files}
    macros = {}
    for text in texts.values():
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    declared = set()
    used = set()
    for f, text in texts.items():
        text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
        for k, v in macros.items():
            text = text.replace("@macro/" + k + "<", v + "<").replace('"@macro/' + k + '"', '"' + v + '"')
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                      r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
        text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
        text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
        declared.update(re.findall(r'<item type="id" name="([^"]+)"', text))
        declared.update(re.findall(r'<item name="([^"]+)" type="id"', text))
        used.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', text))
        texts[f] = text
        with open(f, "w", encoding="utf-8") as out:
            out.write(text)
    if used - declared:
        os.makedirs(os.path.join(dst, "values"), exist_ok=True)
        with open(os.path.join(dst, "values", "zz_forward_ids.xml"), "w") as out:
            out.write("<resources>\n" + "".join('<item type="id" name="%s"/>\n' % i
                                              for i in sorted(used - declared)) + "</resources>\n")
    return dst


def resources_in(res_dir, found):
    """Adds (type, name) for every resource defined under one res dir."""
    for d in os.listdir(res_dir):
        kind = d.split("-")[0]
        for f in glob.glob(os.path.join(res_dir, d, "*")):
            base = os.path.basename(f)
            if kind != "values":
                found.add((kind, base.split(".")[0]))
            if not base.endswith(".xml"):
                continue
            text = open(f, encoding="utf-8").read()
            for i in re.findall(r'@\+id/([A-Za-z0-9_.]+)', text):
                found.add(("id", i))
            if kind == "values":
                for tag, attrs in re.findall(r'<([a-z-]+)\s([^>]*?name="[^"]+"[^>]*)>', text):
                    name = re.search(r'\bname="([^"]+)"', attrs).group(1)
                    if tag == "item":
                        t = re.search(r'\btype="([^"]+)"', attrs)
                        if not t:
                            continue
                        tag = t.group(1)
                    tag = {"string-array": "array", "integer-array": "array"}.get(tag, tag)
                    if tag in ("enum", "flag"):
                        tag = "id"  # aapt v1 makes an id of every enum and flag name
                    if tag in ("attr", "declare-styleable", "public", "macro", "eat-comment"):
                        continue
                    found.add((tag, name))


def r_java_ids():
    ids, kind = {}, None
    for line in open(r_java, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = m.group(1)
        m = re.match(r"\s*public static final int (\w+) = (-?\d+);", line)
        if m and kind not in ("attr", "styleable"):
            ids[(kind, m.group(1))] = int(m.group(2))
    return ids


def merge_manifests(libraries):
    ET.register_namespace("android", ANDROID_NS)
    ET.register_namespace("tools", "http://schemas.android.com/tools")
    tree = ET.parse(os.path.join(project, "src/main/AndroidManifest.xml"))
    root = tree.getroot()
    app = root.find("application")
    key = "{%s}name" % ANDROID_NS
    have = {(e.tag, e.get(key)) for e in list(root) + list(app)}
    for lib in libraries:
        path = os.path.join(lib, "AndroidManifest.xml")
        if not os.path.exists(path):
            continue
        text = open(path, encoding="utf-8").read().replace("${applicationId}", APP_PACKAGE)
        lib_root = ET.fromstring(text)
        for e in lib_root:
            if e.tag in ("uses-permission", "permission") and (e.tag, e.get(key)) not in have:
                root.insert(0, e)
                have.add((e.tag, e.get(key)))
        lib_app = lib_root.find("application")
        for e in (lib_app if lib_app is not None else []):
            ident = (e.tag, e.get(key))
            if ident in have:
                old = next(o for o in app if (o.tag, o.get(key)) == ident)
                for child in e:  # e.g. one registrar meta-data per Firebase library
                    if child.get(key) not in {c.get(key) for c in old}:
                        old.append(child)
                continue
            app.append(e)
            have.add(ident)
    out = os.path.join(build, "AndroidManifest.xml")
    tree.write(out, encoding="utf-8", xml_declaration=True)
    return out


def framework_extension():
    """aapt v1 reads the framework of API 29: a second package named android declares the newer
    public framework attributes at their real ids, read from android-all's android.R$attr."""
    out = os.path.join(build, "framework-extra")
    apk = out + ".apk"
    if os.path.exists(apk):
        return apk
    jar = glob.glob(os.path.expanduser(
        "~/.m2/repository/org/robolectric/android-all/*/android-all-*.jar"))[0]
    constants = subprocess.run(["javap", "-constants", "-cp", jar, "android.R$attr"],
                               capture_output=True, text=True, check=True).stdout
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK],
                          capture_output=True, text=True, check=True).stdout
    known = set(re.findall(r"spec resource 0x\w+ android:attr/(\w+)", dump))
    os.makedirs(os.path.join(out, "res", "values"), exist_ok=True)
    with open(os.path.join(out, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="%s" package="android"/>\n' % ANDROID_NS)
    with open(os.path.join(out, "res", "values", "public.xml"), "w") as f:
        f.write("<resources>\n")
        for name, value in re.findall(r"int (\w+) = (\d+);", constants):
            if name not in known:
                f.write('<attr name="%s"/><public type="attr" name="%s" id="0x%08x"/>\n'
                        % (name, name, int(value)))
        f.write("</resources>\n")
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(out, "AndroidManifest.xml"),
                    "-S", os.path.join(out, "res"), "-F", apk], check=True)
    return apk


def main():
    libraries = []
    for name, out in unpack_aars("main", os.path.join(build, "classes")):
        libraries.append(out)
    list(unpack_aars("test", os.path.join(build, "test-classes")))

    lib_res, packages = [], []
    for lib in libraries:
        res = os.path.join(lib, "res")
        if os.path.isdir(res) and os.listdir(res):
            lib_res.append(rewrite_library_res(os.path.basename(lib), res))
        r_txt = os.path.join(lib, "R.txt")
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            packages.append(ET.parse(os.path.join(lib, "AndroidManifest.xml")).getroot().get("package"))

    app_res = os.path.join(build, "app-res")
    shutil.rmtree(app_res, ignore_errors=True)
    shutil.copytree(os.path.join(project, "src/main/res"), app_res)
    found = set()
    resources_in(app_res, found)
    for res in lib_res:
        resources_in(res, found)
    real_name = {(t, n.replace(".", "_")): n for t, n in found}
    ids = r_java_ids()
    pins = {k: v for k, v in ids.items() if k in real_name}
    declared_ids = set()
    for f in glob.glob(os.path.join(app_res, "values*", "*.xml")):
        text = open(f).read()
        declared_ids.update(re.findall(r'<item[^>]*name="([^"]+)"[^>]*type="id"', text))
        declared_ids.update(re.findall(r'<item[^>]*type="id"[^>]*name="([^"]+)"', text))
    os.makedirs(os.path.join(app_res, "values"), exist_ok=True)
    with open(os.path.join(app_res, "values", "public.xml"), "w") as out:
        out.write("<resources>\n")
        for (kind, name), value in sorted(pins.items()):
            if kind == "id" and real_name[(kind, name)] not in declared_ids:
                out.write('  <item type="id" name="%s"/>\n' % real_name[(kind, name)])
            out.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, real_name[(kind, name)], value))
        out.write("</resources>\n")

    manifest = merge_manifests(libraries)
    gen = os.path.join(build, "generated-sources", "r")
    symbols = os.path.join(build, "r-txt")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(symbols, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--no-crunch", "--auto-add-overlay", "-M", manifest,
           "-I", FRAMEWORK, "-I", framework_extension(), "-S", app_res]
    for res in lib_res:
        cmd += ["-S", res]
    cmd += ["--extra-packages", ":".join(sorted(set(packages))), "-J", gen,
            "--output-text-symbols", symbols, "-F", os.path.join(build, "resources.ap_")]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.exit("aapt failed:\n" + result.stderr[-20000:])
    os.remove(os.path.join(gen, *APP_PACKAGE.split("."), "R.java"))

    table = {}
    for line in open(os.path.join(symbols, "R.txt")):
        parts = line.split()
        if parts[0] == "int" and parts[1] not in ("attr", "styleable"):
            table[(parts[1], parts[2])] = int(parts[3], 16)
    wrong = ["R.%s.%s: R.java 0x%08x, table 0x%08x" % (k + (ids[k], table[k]))
             for k in sorted(table) if k in ids and ids[k] != table[k]]
    if wrong:
        sys.exit("R.java and the compiled resources disagree:\n" + "\n".join(wrong))


main()
