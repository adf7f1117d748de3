#!/usr/bin/env python3
"""Build step run by Maven in generate-sources.

Unpacks the AARs (their classes into target/classes, the test ones into target/test-classes), builds the
dictionary database from src/main/data/dictionary.sql into the asset dictionary.zip, compiles the app's and
the libraries' resources with Debian's aapt into R classes and target/resources.ap_, and tells Robolectric
where they are.
"""
import glob, os, re, shutil, sqlite3, subprocess, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(base, "target")
unpacked = os.path.join(target, "aars", "unpacked")
framework = "/usr/share/android-framework-res/framework-res.apk"


def unpack(aar, classes_dir):
    # Extracts an AAR, its classes into classes_dir; returns (res dir or None, package name)
    name = os.path.splitext(os.path.basename(aar))[0]
    out = os.path.join(unpacked, name)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes_dir, [n for n in z.namelist() if not n.startswith("META-INF/")])
    manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    res = os.path.join(out, "res")
    if not os.path.isdir(res) or not os.listdir(res):
        return None, package
    # aapt v1 rejects <id name="x"/> in values files: rewrite it as an item
    for values in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(values, encoding="utf-8").read()
        fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        fixed = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', fixed)
        if fixed != text:
            open(values, "w", encoding="utf-8").write(fixed)
    return res, package


def build_assets(assets):
    # Copies the checked-in assets and adds the dictionary database as dictionary.zip
    if os.path.isdir(assets):
        shutil.rmtree(assets)
    shutil.copytree(os.path.join(base, "src", "main", "assets"), assets)
    db = os.path.join(target, "dictionary.db")
    if os.path.exists(db):
        os.remove(db)
    connection = sqlite3.connect(db)
    connection.executescript(open(os.path.join(base, "src", "main", "data", "dictionary.sql"), encoding="utf-8").read())
    connection.commit()
    connection.close()
    with zipfile.ZipFile(os.path.join(assets, "dictionary.zip"), "w", zipfile.ZIP_DEFLATED) as z:
        z.write(db, "dictionary.db")


def main():
    shutil.rmtree(unpacked, ignore_errors=True)
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(target, "aars", "main", "*.aar"))):
        res, package = unpack(aar, classes)
        if res:
            res_dirs.append(res)
            packages.append(package)
    for aar in glob.glob(os.path.join(target, "aars", "test", "*.aar")):
        unpack(aar, test_classes)
    assets = os.path.join(target, "assets")
    build_assets(assets)
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
    apk = os.path.join(target, "resources.ap_")
    command = ["aapt", "package", "-f", "-m", "-J", gen, "-M", manifest, "-S", os.path.join(base, "src", "main", "res")]
    for res in res_dirs:
        command += ["-S", res]
    command += ["--auto-add-overlay", "--extra-packages", ":".join(sorted(set(packages))),
                "-I", framework, "-A", assets, "-F", apk]
    subprocess.run(command, check=True)
    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.bddroid.android.prepurdu\n"
                % (apk, manifest))


main()
