#!/usr/bin/env python3
"""Android side of the Maven build (run at generate-sources by exec-maven-plugin).

1. Unpacks the AARs that maven-dependency-plugin copied to target/aars/{main,test}: their classes.jar (and libs/*.jar)
   go into target/classes (test-only AARs into target/test-classes), their res/ into target/aar/<name>/res, their
   assets (threetenabp's TZDB.dat) beside the app's into the resource package.
2. Normalises the libraries' aapt2-era resources so Debian's aapt v1 accepts them.
3. Runs aapt over the manifest, src/main/res and the libraries' res, linking against Debian's framework-res.apk:
   the app's R.java and target/android/resources.ap_.
4. Writes each library's own R class from its R.txt with the app's final ids.
5. Writes com/android/tools/test_config.properties, which Robolectric reads to find the manifest and resources.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
TARGET = os.path.join(BASE, "target")
MANIFEST = os.path.join(BASE, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(BASE, "src/main/res")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MAX_API = 29  # the framework-res.apk that aapt links against


def unpack(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(TARGET, "aar", name)
    stamp = os.path.join(classes_dir, ".aar-stamps", name)  # kept with the classes: gone when they are
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
        return name, out
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    jars = [os.path.join(out, "classes.jar")]
    libs = os.path.join(out, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for member in z.namelist():
                    if member.startswith("META-INF/") and not (member.startswith("META-INF/services/")
                                                              or member.endswith(".kotlin_module")):
                        continue
                    if member.endswith("module-info.class"):
                        continue
                    z.extract(member, classes_dir)
    normalise(os.path.join(out, "res"))
    os.makedirs(os.path.dirname(stamp), exist_ok=True)
    open(stamp, "w").close()
    return name, out


MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
FORMAT_ON_ANDROID_ATTR = re.compile(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"')


def normalise(res):
    if not os.path.isdir(res):
        return
    for folder in list(os.listdir(res)):
        m = re.search(r"-v(\d+)", folder)
        if m and int(m.group(1)) > MAX_API:
            shutil.rmtree(os.path.join(res, folder))
    macros = {}
    for folder in os.listdir(res):
        if folder.startswith("values"):
            for f in os.listdir(os.path.join(res, folder)):
                text = open(os.path.join(res, folder, f), encoding="utf-8").read()
                macros.update({n: v.strip() for n, v in MACRO.findall(text)})
    for folder in os.listdir(res):
        values = folder.startswith("values")
        for f in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, f)
            if not f.endswith(".xml"):
                continue
            text = open(path, encoding="utf-8").read()
            new = MACRO.sub("", text)
            for n, v in macros.items():
                new = new.replace("@macro/" + n, v)
            if values:
                new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = FORMAT_ON_ANDROID_ATTR.sub(r"\1", new)
                new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", new)
                new = new.replace('<attr name="android:lStar"', '<attr name="lStar"')
                new = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                             r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
            else:
                new = new.replace('="@id/', '="@+id/')
                new = re.sub(r'\s+android:lStar="[^"]*"', "", new)
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def package_of(manifest):
    m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
    return m.group(1) if m else None


def read_symbols(path):
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, lib_symbols, app_symbols, out_root):
    classes = {}
    for (kind, name), (jtype, value) in lib_symbols.items():
        if (kind, name) in app_symbols:
            jtype, value = app_symbols[(kind, name)]
        elif (kind, name.replace("_android_", "_")) in app_symbols:
            jtype, value = app_symbols[(kind, name.replace("_android_", "_"))]
        elif jtype == "int[]":
            continue
        classes.setdefault(kind, []).append((jtype, name, value))
    folder = os.path.join(out_root, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    lines = ["package %s;" % package, "", "public final class R {"]
    for kind in sorted(classes):
        lines.append("    public static final class %s {" % kind)
        for jtype, name, value in sorted(classes[kind], key=lambda e: e[1]):
            lines.append("        public static final %s %s = %s;" % (jtype, name, value))
        lines.append("    }")
    lines.append("}")
    open(os.path.join(folder, "R.java"), "w", encoding="utf-8").write("\n".join(lines) + "\n")


def main():
    classes = os.path.join(TARGET, "classes")
    test_classes = os.path.join(TARGET, "test-classes")
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    main_aars = sorted(os.listdir(os.path.join(TARGET, "aars/main")))
    libs = [unpack(os.path.join(TARGET, "aars/main", a), classes) for a in main_aars]
    test_dir = os.path.join(TARGET, "aars/test")
    if os.path.isdir(test_dir):
        for a in sorted(os.listdir(test_dir)):
            if a not in main_aars:
                unpack(os.path.join(test_dir, a), test_classes)

    gen = os.path.join(TARGET, "generated-sources/r")
    android = os.path.join(TARGET, "android")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(android, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-S", APP_RES]
    for _, out in libs:
        if os.path.isdir(os.path.join(out, "res")):
            cmd += ["-S", os.path.join(out, "res")]
    assets = os.path.join(android, "assets")
    shutil.rmtree(assets, ignore_errors=True)
    for folder in [os.path.join(out, "assets") for _, out in libs] + [os.path.join(BASE, "src/main/assets")]:
        if os.path.isdir(folder):
            shutil.copytree(folder, assets, dirs_exist_ok=True)
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", gen, "--output-text-symbols", android, "-F", os.path.join(android, "resources.ap_")]
    subprocess.run(cmd, check=True)

    app_package = package_of(MANIFEST)
    app_symbols = read_symbols(os.path.join(android, "R.txt"))
    done = {app_package}
    for _, out in libs:
        package = package_of(os.path.join(out, "AndroidManifest.xml"))
        r_txt = os.path.join(out, "R.txt")
        if package and package not in done and os.path.exists(r_txt):
            done.add(package)
            write_r(package, read_symbols(r_txt), app_symbols, gen)

    tools = os.path.join(test_classes, "com/android/tools")
    os.makedirs(tools, exist_ok=True)
    with open(os.path.join(tools, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_resource_apk=%s\n" % os.path.join(android, "resources.ap_"))
        f.write("android_custom_package=%s\n" % app_package)


if __name__ == "__main__":
    main()
