#!/usr/bin/env python3
"""Build step: unpacks the AARs that Maven copied to target/aars, puts their classes on the class
path (target/classes), rewrites copies of their resources so that Debian's aapt (v1, API 29) links
them, runs aapt over the app's and the libraries' resources, and writes the R classes.

Usage: resources.py <target dir> <project dir>
"""
import os, re, shutil, subprocess, sys, zipfile

target, project = sys.argv[1], sys.argv[2]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "org.pelberel.apps.expense.tracker"
aars, unpacked, classes = (os.path.join(target, d) for d in ("aars", "aar", "classes"))
rdir = os.path.join(target, "generated-sources", "r")
os.makedirs(classes, exist_ok=True)

# Qualifiers aapt v1 at API 29 does not know, and languages the app does not need.
TOO_NEW = re.compile(r"-v(3\d|[4-9]\d)\b")
LANGUAGE = re.compile(r"^values-(b\+[A-Za-z+]+|[a-z]{2,3}(-r[A-Z]{2})?)$")


def rewrite_values(text):
    text = re.sub(r"<id name=(\"[^\"]*\")\s*/>", r'<item type="id" name=\1/>', text)
    text = re.sub(r"<dimen name=(\"[^\"]*\")>([-0-9.]+%)</dimen>", r'<item type="dimen" name=\1 format="fraction">\2</item>', text)
    text = re.sub(r"<macro name=\"[^\"]*\">[^<]*</macro>\s*", "", text)
    # android:lStar (API 31) stays in declare-styleable as a local attr, since core reads it.
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    # Attributes of the android namespace redefined with a format.
    text = re.sub(r"<attr format=\"[^\"]*\" (name=\"android:)", r"<attr \1", text)
    text = re.sub(r"(<attr name=\"android:[^\"]*\") format=\"[^\"]*\"", r"\1", text)
    return text


def rewrite_any(text, macros):
    text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)
    text = re.sub(r"\s+android:lStar=\"[^\"]*\"", "", text)
    text = re.sub(r"<item name=\"android:lStar\">[^<]*</item>\s*", "", text)
    return text


def extract_inline_attrs(path, text, counter):
    """Moves each inline <aapt:attr name="..."> drawable into a file of its own."""
    res_dir = os.path.dirname(os.path.dirname(path))
    base = os.path.splitext(os.path.basename(path))[0]
    pattern = re.compile(r"<aapt:attr name=\"([^\"]+)\">\s*(.*?)\s*</aapt:attr>", re.S)
    while True:
        m = pattern.search(text)
        if not m:
            return text
        counter[0] += 1
        name = "%s__inline_%d" % (base, counter[0])
        body = m.group(2)
        if "xmlns:android" not in body:
            body = re.sub(r"^<([A-Za-z-]+)", r'<\1 xmlns:android="http://schemas.android.com/apk/res/android"', body, 1)
        folder = os.path.join(res_dir, "drawable")
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, name + ".xml"), "w") as f:
            f.write(body)
        # The attribute goes onto the element that held the inline block.
        attr = ' %s="@drawable/%s"' % (m.group(1), name)
        head = text[:m.start()]
        tag_end = head.rfind(">")
        head = head[:tag_end].rstrip("/") + attr + head[tag_end:]
        text = head + text[m.end():]


def copy_res(src, dst):
    macros = {}
    values = os.path.join(src, "values", "values.xml")
    if os.path.exists(values):
        for m in re.finditer(r"<macro name=\"([^\"]*)\">([^<]*)</macro>", open(values, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()
    counter = [0]
    for folder in sorted(os.listdir(src)):
        if TOO_NEW.search(folder) or LANGUAGE.match(folder):
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, name), os.path.join(dst, folder, name)
            if not name.endswith(".xml"):
                shutil.copy(s, d)
                continue
            text = open(s, encoding="utf-8").read()
            if folder.startswith("values"):
                text = rewrite_values(text)
            if folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            text = rewrite_any(text, macros)
            if "<aapt:attr" in text:
                text = extract_inline_attrs(d, text, counter)
            with open(d, "w", encoding="utf-8") as f:
                f.write(text)


libraries = []
for aar in sorted(os.listdir(aars)):
    name = aar[:-4]
    out = os.path.join(unpacked, name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(os.path.join(aars, aar)) as z:
            z.extractall(out)
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
        if os.path.isdir(os.path.join(out, "res")):
            copy_res(os.path.join(out, "res"), os.path.join(out, "res-aapt"))
    manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
    package = re.search(r"package=\"([^\"]+)\"", manifest).group(1)
    libraries.append((name, package, out))

symbols = os.path.join(target, "rtxt")
os.makedirs(rdir, exist_ok=True)
os.makedirs(symbols, exist_ok=True)
main = os.path.join(project, "src", "main")
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", os.path.join(main, "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-S", os.path.join(main, "res")]
for name, package, out in libraries:
    if os.path.isdir(os.path.join(out, "res-aapt")):
        command += ["-S", os.path.join(out, "res-aapt")]
command += ["-A", os.path.join(main, "assets"), "-J", rdir, "--output-text-symbols", symbols,
            "-F", os.path.join(target, "resources.ap_")]
subprocess.run(command, check=True)

# The libraries' R classes, with the ids aapt gave their names in the app.
ids = {}
for line in open(os.path.join(symbols, "R.txt"), encoding="utf-8"):
    kind, rtype, rname, value = line.rstrip("\n").split(" ", 3)
    ids[(rtype, rname)] = (kind, value)
done = {APP_PACKAGE}
for name, package, out in libraries:
    rtxt = os.path.join(out, "R.txt")
    if package in done or not os.path.exists(rtxt):
        continue
    done.add(package)
    types = {}
    for line in open(rtxt, encoding="utf-8"):
        parts = line.split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in ids:
            types.setdefault(parts[1], []).append(parts[2])
    folder = os.path.join(rdir, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for rtype, names in sorted(types.items()):
            f.write("  public static final class %s {\n" % rtype)
            for rname in names:
                kind, value = ids[(rtype, rname)]
                f.write("    public static final %s %s = %s;\n" % (kind, rname, value))
            f.write("  }\n")
        f.write("}\n")
