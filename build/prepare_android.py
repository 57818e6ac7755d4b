#!/usr/bin/env python3
"""Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).

1. Each AAR that maven-dependency-plugin copied to target/aar-files is unpacked under target/aar/<artifact>; it gets its classes.jar (and libs/*.jar)
   unpacked into target/classes (androidx.test's monitor, a test dependency, into target/aar-test-classes), and
   its res/ rewritten once so that Debian's aapt v1 accepts it (shared/ANDROID_BUILD.md, rules 1-6).
2. aapt links src/main/res with every AAR's res against Debian's framework-res.apk, writing R.java for the app,
   for each AAR package and for the view bindings' packages, and the resource table target/risaleinur.ap_.
3. Robolectric finds that table through com/android/tools/test_config.properties on the test class path.
"""
import glob, os, re, shutil, subprocess, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
AAR_DIR = os.path.join(TARGET, 'aar')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
BINDING_PACKAGES = ['com.fenteza.risale_inur_dinle', 'de.zensazo.antennapod.core', 'de.zensazo.antennapod.ui.statistics']
TEST_ONLY = {'monitor'}


def read(path):
    with open(path, encoding='utf-8') as f:
        return f.read()


def write(path, text):
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


def unpack_classes(aar):
    out = os.path.join(TARGET, 'aar-test-classes' if os.path.basename(aar) in TEST_ONLY else 'classes')
    for jar in [os.path.join(aar, 'classes.jar')] + glob.glob(os.path.join(aar, 'libs', '*.jar')):
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(out, [n for n in z.namelist() if not n.startswith('META-INF/')])


def rewrite_res(res):
    for folder in glob.glob(os.path.join(res, '*')):
        m = re.search(r'-v(\d+)', os.path.basename(folder))
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(folder)
    macros = {}
    files = glob.glob(os.path.join(res, '*', '*.xml'))
    for path in files:
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', read(path)):
            macros[name] = value
    for path in files:
        text = read(path)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
        for _ in range(5):
            text = re.sub(r'@macro/([\w.]+)', lambda mm: macros[mm.group(1)], text)
        text = re.sub(r'\s*android:lStar="[^"]*"', '', text)
        text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
        text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
        text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                      r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
        if os.path.basename(os.path.dirname(path)).startswith('layout'):
            text = text.replace('="@id/', '="@+id/')
        write(path, text)


def main():
    packages = list(BINDING_PACKAGES)
    res_dirs = []
    for path in glob.glob(os.path.join(TARGET, 'aar-files', '*.aar')):
        aar = os.path.join(AAR_DIR, os.path.basename(path)[:-4])
        if not os.path.isdir(aar):
            with zipfile.ZipFile(path) as z:
                z.extractall(aar)
    for aar in sorted(glob.glob(os.path.join(AAR_DIR, '*'))):
        marker = os.path.join(aar, '.prepared')
        if not os.path.exists(marker):
            if os.path.isdir(os.path.join(aar, 'res')):
                rewrite_res(os.path.join(aar, 'res'))
            write(marker, '')
        unpack_classes(aar)
        if os.path.basename(aar) in TEST_ONLY:
            continue
        manifest = os.path.join(aar, 'AndroidManifest.xml')
        if os.path.isfile(manifest):
            packages.append(re.search(r'package="([^"]+)"', read(manifest)).group(1))
        if glob.glob(os.path.join(aar, 'res', '*')):
            res_dirs.append(os.path.join(aar, 'res'))
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'),
           '-S', os.path.join(ROOT, 'src/main/res')]
    for res in res_dirs:
        cmd += ['-S', res]
    cmd += ['-A', os.path.join(ROOT, 'src/main/assets'), '-I', FRAMEWORK, '-J', gen,
            '--extra-packages', ':'.join(sorted(set(packages))), '-F', os.path.join(TARGET, 'risaleinur.ap_')]
    subprocess.run(cmd, check=True)
    for r in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        text = read(r)
        text = re.sub(r'(\s*)public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);',
                      r'\g<0>\1public static \2int ColorStateListItem_android_lStar=\3;', text)
        write(r, text)
    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    write(os.path.join(config, 'test_config.properties'),
          'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n'
          'android_custom_package=com.fenteza.risaleinur\n' % (
              os.path.join(TARGET, 'risaleinur.ap_'), os.path.join(ROOT, 'src/main/AndroidManifest.xml'),
              os.path.join(ROOT, 'src/main/assets')))


main()
