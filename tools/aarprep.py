#!/usr/bin/env python3
"""Does for this Maven build what the Android Gradle plugin would: unpacks the AAR dependencies
(classes to the class path, res/ to aapt), merges the library manifests into the app's, runs
Debian's aapt (v1) to make the app's R class and the resource apk Robolectric loads, and writes an
R class for every library package.

Usage: aarprep.py <basedir> <target> <android-all jar>
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

APP_PACKAGE = "com.meldatro.apps.scoreboard"
ANDROID_NS = "http://schemas.android.com/apk/res/android"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MIN_SDK, TARGET_SDK = "21", "34"

base, target, android_all = sys.argv[1:4]
work = os.path.join(target, "aar")
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")
gen = os.path.join(target, "generated-sources", "r")


def unpack(aar, into_classes):
    """Unzips one AAR and merges its jars into a classes folder; returns its folder."""
    name = os.path.basename(aar)[:-4]
    out = os.path.join(work, name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
    jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
    for jar in jars if into_classes else []:
        if not os.path.isfile(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for entry in z.namelist():
                if entry.endswith("/"):
                    continue
                data = z.read(entry)
                if entry.startswith("META-INF/") and entry.endswith(".kotlin_module"):
                    # Two AARs may ship the same module file name; each keeps its own.
                    entry = "META-INF/%s-%s" % (name, os.path.basename(entry))
                dest = os.path.join(into_classes, entry)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                if entry.startswith("META-INF/services/") and os.path.exists(dest):
                    with open(dest, "ab") as f:
                        f.write(b"\n" + data)
                else:
                    with open(dest, "wb") as f:
                        f.write(data)
    return out


def package_of(folder):
    manifest = os.path.join(folder, "AndroidManifest.xml")
    return ET.parse(manifest).getroot().get("package") if os.path.isfile(manifest) else None


def expand_macros(text):
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)


def normalise_res(src, dest, macros):
    """Copies a res/ folder, rewriting what aapt v1 can't read."""
    for root, _, files in os.walk(src):
        for file in files:
            path = os.path.join(root, file)
            rel = os.path.relpath(path, src)
            out = os.path.join(dest, rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            folder = rel.split(os.sep)[0]
            if not file.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            with open(path, encoding="utf-8") as f:
                text = f.read()
            if folder.startswith("values"):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr [^>]*name="android:[^>]*>',
                              lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            else:
                text = re.sub(r'"@id/', '"@+id/', text)
            text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            with open(out, "w", encoding="utf-8") as f:
                f.write(text)


def collect_macros(res):
    macros = {}
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()))
    return macros


def merge_manifests(app_manifest, libraries, out):
    """Adds each library's application children and permissions to the app's manifest."""
    ET.register_namespace("android", ANDROID_NS)
    ET.register_namespace("tools", "http://schemas.android.com/tools")
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    app = root.find("application")
    name_key = "{%s}name" % ANDROID_NS
    present = {(e.tag, e.get(name_key)) for e in list(root) + list(app)}
    for folder, package in libraries:
        text = open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8").read()
        text = text.replace("${applicationId}", APP_PACKAGE)
        lib = ET.fromstring(text)
        for perm in lib.findall("uses-permission"):
            if ("uses-permission", perm.get(name_key)) not in present:
                root.insert(0, perm)
                present.add(("uses-permission", perm.get(name_key)))
        lib_app = lib.find("application")
        for child in list(lib_app) if lib_app is not None else []:
            name = child.get(name_key) or ""
            if name.startswith("."):
                child.set(name_key, package + name)
            key = (child.tag, child.get(name_key))
            if key in present:
                if child.tag in ("provider", "service"):
                    # Library providers/services of one class (androidx-startup, Firebase's
                    # ComponentDiscoveryService) merge their meta-data.
                    existing = [e for e in app if (e.tag, e.get(name_key)) == key][0]
                    known = {m.get(name_key) for m in existing}
                    existing.extend(meta for meta in child if meta.get(name_key) not in known)
                continue
            app.append(child)
            present.add(key)
    tree.write(out, encoding="utf-8", xml_declaration=True)


def framework_ext(names, out_apk):
    """Builds a small package "android" declaring API 30+ framework names aapt v1 lacks."""
    ids = {}
    for kind in sorted({k for k, _ in names}):
        listing = subprocess.run(["javap", "-constants", "-classpath", android_all, "android.R$" + kind],
                                 capture_output=True, text=True).stdout
        for name, value in re.findall(r"public static final int (\w+) = (-?\d+);", listing):
            ids[(kind, name)] = int(value) & 0xffffffff
    folder = os.path.join(work, "framework-ext")
    shutil.rmtree(folder, ignore_errors=True)
    os.makedirs(os.path.join(folder, "res", "values"))
    rows = []
    for kind, name in sorted(names):
        if (kind, name) not in ids:
            continue
        rows.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, name, ids[(kind, name)]))
        if kind == "attr":
            rows.append('<attr name="%s" format="color|reference|float|dimension|integer|string|boolean"/>' % name)
        elif kind == "color":
            rows.append('<color name="%s">#ff000000</color>' % name)
        elif kind == "dimen":
            rows.append('<dimen name="%s">0dp</dimen>' % name)
        else:
            rows.append('<item type="%s" name="%s"/>' % (kind, name))
    with open(os.path.join(folder, "res", "values", "public.xml"), "w") as f:
        f.write("<resources>\n%s\n</resources>\n" % "\n".join(rows))
    with open(os.path.join(folder, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="%s" package="android"/>\n' % ANDROID_NS)
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(folder, "AndroidManifest.xml"),
                    "-S", os.path.join(folder, "res"), "-F", out_apk], check=True,
                   stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)


def read_symbols(path):
    symbols = {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, wanted, symbols):
    """Writes package.R holding the app's final values of the symbols a library lists."""
    kinds = {}
    for kind, name in wanted:
        if (kind, name) in symbols:
            kinds.setdefault(kind, []).append((name,) + symbols[(kind, name)])
    lines = ["package %s;" % package, "", "public final class R {"]
    for kind in sorted(kinds):
        lines.append("  public static final class %s {" % kind)
        for name, java_type, value in sorted(kinds[kind]):
            value = "new int[] " + value if java_type == "int[]" else value
            lines.append("    public static final %s %s = %s;" % (java_type, name, value))
        lines.append("  }")
    lines.append("}")
    folder = os.path.join(gen, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write("\n".join(lines) + "\n")


def main():
    os.makedirs(work, exist_ok=True)
    main_aars = sorted(glob.glob(os.path.join(target, "aars", "*.aar")))
    main_names = {os.path.basename(a) for a in main_aars}
    test_aars = [a for a in sorted(glob.glob(os.path.join(target, "test-aars", "*.aar")))
                 if os.path.basename(a) not in main_names]
    merged = os.path.join(classes, ".aars-merged")
    libraries = []
    for aar in main_aars:
        folder = unpack(aar, None if os.path.exists(merged) else classes)
        libraries.append((folder, package_of(folder)))
    for aar in test_aars:
        unpack(aar, None if os.path.exists(merged) else test_classes)
    open(merged, "w").close()

    inputs = [os.path.join(base, "src", "main", "AndroidManifest.xml")]
    for root, _, files in os.walk(os.path.join(base, "src", "main", "res")):
        inputs += [os.path.join(root, f) for f in files]
    apk = os.path.join(target, "resources.ap_")
    if os.path.exists(apk) and os.path.getmtime(apk) > max(os.path.getmtime(p) for p in inputs):
        return

    res_dirs = []
    for folder, package in libraries:
        res = os.path.join(folder, "res")
        if os.path.isdir(res) and os.listdir(res):
            dest = os.path.join(folder, "res-aapt")
            if not os.path.isdir(dest):
                normalise_res(res, dest, collect_macros(res))
            res_dirs.append(dest)

    manifest = os.path.join(target, "AndroidManifest.xml")
    merge_manifests(os.path.join(base, "src", "main", "AndroidManifest.xml"),
                    [(f, p) for f, p in libraries if p and os.path.isfile(os.path.join(f, "AndroidManifest.xml"))],
                    manifest)

    ext_apk = os.path.join(work, "framework-ext.apk")
    os.makedirs(gen, exist_ok=True)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "--min-sdk-version", MIN_SDK, "--target-sdk-version", TARGET_SDK, "-M", manifest,
               "-I", FRAMEWORK, "-I", ext_apk, "-S", os.path.join(base, "src", "main", "res")]
    for res in res_dirs:
        command += ["-S", res]
    command += ["-J", gen, "--output-text-symbols", target, "-F", os.path.join(target, "resources.ap_")]
    names = {("attr", "lStar")}
    for res in res_dirs:
        for path in glob.glob(os.path.join(res, "values*", "*.xml")):
            with open(path, encoding="utf-8") as f:
                names |= set(re.findall(r"@android:(color)/(system_\w+)", f.read()))
    for _ in range(8):
        framework_ext(names, ext_apk)
        run = subprocess.run(command, capture_output=True, text=True)
        if run.returncode == 0:
            break
        missing = {("attr", n) for n in re.findall(r"attribute '(\w+)' in package 'android'", run.stderr)}
        missing |= {("attr", n) for n in re.findall(r"given name: attr 'android:(\w+)'", run.stderr)}
        missing |= set(re.findall(r"with value '@android:(\w+)/(\w+)'", run.stderr))
        if not missing - names:
            break
        names |= missing
    if run.returncode != 0:
        sys.stderr.write(run.stderr)
        sys.exit(1)

    symbols = read_symbols(os.path.join(target, "R.txt"))
    wanted = {}
    for folder, package in libraries:
        r_txt = os.path.join(folder, "R.txt")
        if package and package != APP_PACKAGE and os.path.isfile(r_txt):
            wanted.setdefault(package, set()).update(read_symbols(r_txt).keys())
    for package, names in wanted.items():
        write_r(package, names, symbols)


main()
