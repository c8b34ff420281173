#!/usr/bin/env python3
"""Build step between Maven and javac, for Android code built without the Android SDK.

prepare.py TARGET FRAMEWORK_RES_APK
- unpacks every AAR that Maven copied to TARGET/aars: its classes.jar and libs/*.jar into TARGET/classes,
  its res/ and manifest into TARGET/aar/NAME (with the fixes Debian's aapt needs);
- rewrites the old support-library names that SmartRefreshLayout's classes still use to their AndroidX names;
- runs aapt: R for the app and every library package with resources, into TARGET/generated-sources/r,
  and the resource apk TARGET/resources.ap_ that Robolectric loads.
"""
import glob
import io
import os
import re
import struct
import subprocess
import sys
import zipfile

TARGET, FRAMEWORK = sys.argv[1], sys.argv[2]
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
CLASSES = os.path.join(TARGET, 'classes')
SUPPORT = [
    ('android/support/v4/view/animation/', 'androidx/interpolator/view/animation/'),
    ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    ('android/support/v4/view/PagerAdapter', 'androidx/viewpager/widget/PagerAdapter'),
    ('android/support/v4/view/', 'androidx/core/view/'),
    ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
    ('android/support/v4/widget/ListViewCompat', 'androidx/core/widget/ListViewCompat'),
    ('android/support/v4/widget/', 'androidx/core/widget/'),
    ('android/support/v4/app/', 'androidx/fragment/app/'),
    ('android/support/v4/content/', 'androidx/core/content/'),
    ('android/support/v4/graphics/', 'androidx/core/graphics/'),
    ('android/support/v7/widget/', 'androidx/recyclerview/widget/'),
    ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    ('android/support/design/widget/', 'com/google/android/material/appbar/'),
    ('android/support/annotation/', 'androidx/annotation/'),
]


def remap(text):
    for old, new in SUPPORT:
        text = text.replace(old, new).replace(old.replace('/', '.'), new.replace('/', '.'))
    return text


def rewrite_class(data):
    """Rewrites the class file's UTF-8 constants through remap(); everything after the pool is copied."""
    count = struct.unpack('>H', data[8:10])[0]
    out, i, n = [data[:10]], 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            text = remap(data[i + 3:i + 3 + length].decode('utf-8', 'surrogatepass')).encode('utf-8', 'surrogatepass')
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            i += 3 + length
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}[tag]
            out.append(data[i:i + 1 + size])
            i += 1 + size
            n += 1 if tag in (5, 6) else 0
        n += 1
    out.append(data[i:])
    return b''.join(out)


def unpack_jar(data):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            if entry.is_dir() or entry.filename.startswith('META-INF/'):
                continue
            body = jar.read(entry)
            if entry.filename.endswith('.class') and b'android/support/' in body:
                body = rewrite_class(body)
            path = os.path.join(CLASSES, entry.filename)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(body)


def fix_values(path):
    with open(path, encoding='utf-8') as f:
        text = f.read()
    fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    fixed = re.sub(r'<attr ([^>]*name="android:[^"]+"[^>]*)>', lambda m: '<attr %s>' % re.sub(r'\s*format="[^"]*"', '', m.group(1)), fixed)
    if fixed != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(fixed)


def main():
    res_dirs, packages, ids = [], [], set()
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        home = os.path.join(TARGET, 'aar', name)
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    unpack_jar(z.read(entry))
                elif entry.startswith('res/') or entry == 'AndroidManifest.xml':
                    z.extract(entry, home)
        res = os.path.join(home, 'res')
        if os.path.isdir(res) and any(os.scandir(res)):
            for values in glob.glob(os.path.join(res, 'values*', '*.xml')):
                fix_values(values)
            res_dirs.append(res)
            manifest = open(os.path.join(home, 'AndroidManifest.xml'), encoding='utf-8').read()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    app_res = os.path.join(ROOT, 'src', 'main', 'res')
    for folder in [app_res] + res_dirs:
        for xml in glob.glob(os.path.join(folder, '*', '*.xml')):
            ids.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', open(xml, encoding='utf-8').read()))
    id_res = os.path.join(TARGET, 'aapt-ids')
    os.makedirs(os.path.join(id_res, 'values'), exist_ok=True)
    with open(os.path.join(id_res, 'values', 'ids.xml'), 'w', encoding='utf-8') as f:
        f.write('<resources>\n%s</resources>\n' % ''.join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)))
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    os.makedirs(gen, exist_ok=True)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
               '-S', app_res]
    for res in res_dirs + [id_res]:
        command += ['-S', res]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        command += ['-A', assets]
    command += ['-I', FRAMEWORK, '-J', gen, '--extra-packages', ':'.join(sorted(set(packages))),
                '-F', os.path.join(TARGET, 'resources.ap_')]
    subprocess.run(command, check=True)


if __name__ == '__main__':
    main()
