#!/usr/bin/env python3
"""Build step run by the pom (generate-sources): the Android part that Maven has no plugin for.

1. Unzips each AAR's classes.jar (and libs/*.jar) into target/classes (test-only AARs into
   target/test-classes), so the AARs' classes are on the class paths.
2. Copies each AAR's res/ into target/aar-res, leaving out what Debian's API-29 aapt can't read.
3. Runs aapt over src/main/AndroidManifest.xml, src/main/res, src/main/assets and the AARs' res:
   the app's R.java, R.txt and the resources apk that Robolectric loads.
4. Writes each library package's R class from its AAR's R.txt with the ids of the app's R.txt.
5. Writes com/android/tools/test_config.properties, which tells Robolectric where they are.
Usage: android-res.py TARGET_DIR
"""
import glob, os, re, shutil, subprocess, sys, zipfile

APP_PACKAGE = "com.coloring.pages.color.games.by.number"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# lifecycle-runtime's R is a first-commit file (src/main/java/androidx/lifecycle/runtime/R.java)
OWN_R = {"androidx.lifecycle.runtime"}
# framework attributes newer than API 29 that library styleables read at run time (android.R.attr)
NEWER_ATTRS = {"lStar": 0x01010647}

target = os.path.abspath(sys.argv[1])
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
manifest = os.path.join(root, "src/main/AndroidManifest.xml")
app_res = os.path.join(root, "src/main/res")
assets = os.path.join(root, "src/main/assets")
aars = sorted(glob.glob(os.path.join(target, "aars/main/*.aar")))
main_names = {os.path.basename(a) for a in aars}
test_aars = [a for a in sorted(glob.glob(os.path.join(target, "aars/test/*.aar")))
             if os.path.basename(a) not in main_names]
gen = os.path.join(target, "generated-sources/r")
apk = os.path.join(target, "resources.ap_")
stamp = os.path.join(target, "android-res.stamp")


def newest(paths):
    t = 0
    for p in filter(os.path.exists, paths):
        for d, _, files in os.walk(p) if os.path.isdir(p) else [(os.path.dirname(p), [], [os.path.basename(p)])]:
            for f in files:
                t = max(t, os.path.getmtime(os.path.join(d, f)))
    return t


inputs = [manifest, app_res, assets, __file__] + aars + test_aars
if os.path.exists(stamp) and os.path.getmtime(stamp) >= newest(inputs) and os.path.isdir(gen):
    sys.exit(0)


# Support-library names in AAR bytecode (SmartRefreshLayout's kernel) mapped to their androidx names, as Android's
# jetifier does: the class file's constant-pool strings are rewritten.
JETIFIER = [
    (b"android/support/v4/view/ViewPager", b"androidx/viewpager/widget/ViewPager"),
    (b"android/support/v4/view/", b"androidx/core/view/"),
    (b"android/support/v4/content/", b"androidx/core/content/"),
    (b"android/support/v4/widget/NestedScrollView", b"androidx/core/widget/NestedScrollView"),
    (b"android/support/v7/widget/RecyclerView", b"androidx/recyclerview/widget/RecyclerView"),
    (b"android/support/design/widget/AppBarLayout", b"com/google/android/material/appbar/AppBarLayout"),
    (b"android/support/design/widget/CoordinatorLayout", b"androidx/coordinatorlayout/widget/CoordinatorLayout"),
    (b"android/support/annotation/", b"androidx/annotation/"),
]
CP_SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(path):
    data = open(path, "rb").read()
    if b"android/support/" not in data:
        return
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], "big")
    i, pos = 1, 10
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = int.from_bytes(data[pos + 1:pos + 3], "big")
            text = data[pos + 3:pos + 3 + n]
            for old, new in JETIFIER:
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            pos += 3 + n
        else:
            size = CP_SIZES[tag]
            out += data[pos:pos + 1 + size]
            pos += 1 + size
            if tag in (5, 6):
                i += 1
        i += 1
    out += data[pos:]
    open(path, "wb").write(bytes(out))


def unzip_classes(aar, out):
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
        for name in jars:
            tmp = os.path.join(target, "tmp.jar")
            with open(tmp, "wb") as f:
                f.write(z.read(name))
            with zipfile.ZipFile(tmp) as j:
                for e in j.namelist():
                    if e.endswith("/") or (e.startswith("META-INF/") and not e.endswith(".kotlin_module")):
                        continue
                    j.extract(e, out)
                    if e.endswith(".class"):
                        jetify(os.path.join(out, e))
            os.remove(tmp)


for a in aars:
    unzip_classes(a, os.path.join(target, "classes"))
for a in test_aars:
    unzip_classes(a, os.path.join(target, "test-classes"))

# framework attributes this aapt knows
dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
framework_attrs = set(re.findall(r"android:attr/(\w+):", dump))


def fix_xml(text, in_values, macros, fractions):
    for name, value in macros.items():
        text = text.replace("@macro/" + name, value)
    # attributes the API-29 framework lacks
    text = re.sub(r'\s+android:(\w+)="[^"]*"',
                  lambda m: m.group(0) if m.group(1) in framework_attrs or m.group(1) in ("id",) else "", text)
    if in_values:
        text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr [^>]*?name="android:(\w+)"[^>]*?/>',
                      lambda m: '<attr name="android:%s"/>' % m.group(1) if m.group(1) in framework_attrs else "", text)
        text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', text)
    for name in fractions:
        text = text.replace("@dimen/" + name + "<", "@fraction/" + name + "<")
    else:
        text = text.replace('"@id/', '"@+id/')
    return text


res_dirs = []
packages = {}  # library package -> list of R.txt texts
shutil.rmtree(os.path.join(target, "aar-res"), ignore_errors=True)
for a in aars:
    name = os.path.basename(a)[:-4]
    with zipfile.ZipFile(a) as z:
        names = z.namelist()
        if "AndroidManifest.xml" in names:
            pkg = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
            if pkg not in OWN_R and "R.txt" in names:
                packages.setdefault(pkg, []).append(z.read("R.txt").decode())
        res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        if not res:
            continue
        macros, fractions = {}, set()
        for n in res:
            if n.startswith("res/values"):
                text = z.read(n).decode("utf-8")
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
                fractions.update(re.findall(r'<dimen name="([^"]+)">[\d.]+%</dimen>', text))
        out = os.path.join(target, "aar-res", name, "res")
        for n in res:
            folder = n.split("/")[1]
            v = re.search(r"-v(\d+)$", folder)
            if v and int(v.group(1)) > 29:
                continue
            dest = os.path.join(out, *n.split("/")[1:])
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            data = z.read(n)
            if n.endswith(".xml"):
                data = fix_xml(data.decode("utf-8"), folder.startswith("values"), macros, fractions).encode("utf-8")
            with open(dest, "wb") as f:
                f.write(data)
        res_dirs.append(out)

shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", manifest, "-I", FRAMEWORK, "-J", gen, "-F", apk, "--output-text-symbols", target,
       "--custom-package", APP_PACKAGE]
for d in [app_res] + res_dirs:
    if os.path.isdir(d):
        cmd += ["-S", d]
if os.path.isdir(assets):
    cmd += ["-A", assets]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode != 0:
    sys.stderr.write(r.stdout + r.stderr)
    sys.exit(r.returncode)

# the app's symbols: (type, name) -> value
symbols = {}
for line in open(os.path.join(target, "R.txt")):
    kind, typ, name, value = line.strip().split(" ", 3)
    symbols[(typ, name)] = value


def put_back_newer_attrs(lib_txt):
    """A styleable whose android: attribute this aapt left out gets it back with its real id,
    the array kept sorted and its indices renumbered (library code reads them at run time)."""
    for attr, attr_id in NEWER_ATTRS.items():
        for name in re.findall(r"int styleable (\w+?)_android_%s " % attr, lib_txt):
            child = "%s_android_%s" % (name, attr)
            if ("styleable", child) in symbols or ("styleable", name) not in symbols:
                continue
            ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", symbols[("styleable", name)])]
            children = {n: ids[int(v)] for (t, n), v in symbols.items()
                        if t == "styleable" and n.startswith(name + "_") and not v.startswith("{")}
            children[child] = attr_id
            ids = sorted(ids + [attr_id])
            for n, i in children.items():
                symbols[("styleable", n)] = str(ids.index(i))
            symbols[("styleable", name)] = "{ %s }" % ", ".join("0x%08x" % i for i in ids)


for txt in (t for ts in packages.values() for t in ts):
    put_back_newer_attrs(txt)

for pkg, txts in packages.items():
    fields = {}
    for txt in txts:
        for line in txt.splitlines():
            parts = line.strip().split(" ", 3)
            if len(parts) == 4:
                fields.setdefault(parts[1], {})[parts[2]] = parts[0]
    if not fields:
        continue
    out = ["package %s;" % pkg, "", "public final class R {"]
    for typ in sorted(fields):
        out.append("  public static final class %s {" % typ)
        for name, kind in sorted(fields[typ].items()):
            value = symbols.get((typ, name))
            if kind == "int[]":
                out.append("    public static int[] %s = new int[] %s;" % (name, value or "{}"))
            else:
                out.append("    public static final int %s = %s;" % (name, value or ("-1" if typ == "styleable" else "0")))
        out.append("  }")
    out.append("}")
    path = os.path.join(gen, *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("\n".join(out) + "\n")

config = os.path.join(target, "test-classes/com/android/tools/test_config.properties")
os.makedirs(os.path.dirname(config), exist_ok=True)
with open(config, "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
            % (manifest, apk, APP_PACKAGE))
open(stamp, "w").close()
