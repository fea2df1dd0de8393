#!/usr/bin/env bash
# Android resources with Debian's aapt (v1, framework of API 29), for Robolectric binary resources:
#   target/aapt/resources.ap_          resources apk          (test_config android_resource_apk)
#   target/aapt/AndroidManifest.xml                            (test_config android_merged_manifest)
#   target/aapt/assets/                app + AAR assets       (test_config android_merged_assets)
#   target/generated-sources/aapt/     R.java of the app package and of every AAR's package
#   target/classes, target/test-classes  classes.jar (+ libs/*.jar) of every AAR
# Input: AARs copied by maven-dependency-plugin into target/aar/{main,test}-files/
# Needs: apt-get install -y aapt android-framework-res ; python3
set -euo pipefail
cd "${1:-.}"
OUT=target/aapt
GEN=target/generated-sources/aapt
AARS=target/aar/main
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MIN_SDK=${MIN_SDK:-21}
TARGET_SDK=${TARGET_SDK:-34}

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$OUT" "$GEN" "$AARS" target/aar/test
mkdir -p "$OUT/assets" "$GEN" target/classes target/test-classes

# 1. Unpack the AARs (one python process: a pyenv shim costs ~0.2 s a start). classes.jar and
#    libs/*.jar go into target/classes (compile/runtime AARs) or target/test-classes (test-only AARs
#    such as androidx.test:monitor). AARs still built on the old support library (android.support.*,
#    file names matching $JETIFY) are "jetified": the android/support names in their classes'
#    constant pools and in their res/ XML are renamed to the androidx ones.
python3 - "${JETIFY:-com.yalantis.ucrop-}" <<'PY'
import io, os, re, struct, sys, zipfile
jetify_prefixes = [p for p in sys.argv[1].split(',') if p]
MAP = [  # what ucrop 2.2.0 uses; longest prefixes first
    ('android/support/v7/widget/Toolbar', 'androidx/appcompat/widget/Toolbar'),
    ('android/support/v7/app/', 'androidx/appcompat/app/'),
    ('android/support/v4/app/Fragment', 'androidx/fragment/app/Fragment'),
    ('android/support/v4/content/ContextCompat', 'androidx/core/content/ContextCompat'),
    ('android/support/annotation/', 'androidx/annotation/'),
]
def ren(b):
    for a, z in MAP:
        b = b.replace(a.encode(), z.encode()).replace(a.replace('/', '.').encode(), z.replace('/', '.').encode())
    return b
SIZE = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
def jetify_class(data):  # rewrite the CONSTANT_Utf8 entries of the constant pool
    out = bytearray(data[:10]); n = struct.unpack('>H', data[8:10])[0]; i = 10; k = 1
    while k < n:
        tag = data[i]
        if tag == 1:
            ln = struct.unpack('>H', data[i + 1:i + 3])[0]
            s = ren(data[i + 3:i + 3 + ln])
            out += bytes([1]) + struct.pack('>H', len(s)) + s; i += 3 + ln
        else:
            out += data[i:i + 1 + SIZE[tag]]; i += 1 + SIZE[tag]
        k += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])
def extract_jar(data, dest, jet):
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for e in z.infolist():
            if e.is_dir() or e.filename == 'META-INF/MANIFEST.MF':
                continue
            b = z.read(e)
            if jet and e.filename.endswith('.class'):
                b = jetify_class(b)
            p = os.path.join(dest, e.filename)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            open(p, 'wb').write(b)
for files, unpacked, classes in (('target/aar/main-files', 'target/aar/main', 'target/classes'),
                                 ('target/aar/test-files', 'target/aar/test', 'target/test-classes')):
    if not os.path.isdir(files):
        continue
    for f in sorted(os.listdir(files)):
        if not f.endswith('.aar'):
            continue
        d = os.path.join(unpacked, f[:-4])
        jet = any(f.startswith(p) for p in jetify_prefixes)
        with zipfile.ZipFile(os.path.join(files, f)) as z:
            z.extractall(d)
            for n in z.namelist():
                if n == 'classes.jar' or re.fullmatch(r'libs/[^/]+\.jar', n):
                    extract_jar(z.read(n), classes, jet)
        if jet:
            for dp, _, fs in os.walk(os.path.join(d, 'res')):
                for x in fs:
                    if x.endswith('.xml'):
                        p = os.path.join(dp, x); b = open(p, 'rb').read(); c = ren(b)
                        if c != b:
                            open(p, 'wb').write(c)
PY

# 2. Copy app and AAR res/ into target/aapt/res/<name>, rewritten for aapt v1 (see the python).
python3 - src/main/res "$AARS" "$OUT/res" <<'PY'
import os, re, shutil, sys
import xml.etree.ElementTree as ET
app_res, aars, out = sys.argv[1:4]
ANDROID = 'http://schemas.android.com/apk/res/android'

def fix_values(p):
    # aapt2-only syntax in AARs built by the Android Gradle plugin:
    #  <id name="x"/>                       -> <item type="id" name="x"/>
    #  <attr format="f" name="android:x"/>  -> <attr name="android:x"/>  (v1: "already been defined")
    s = open(p, encoding='utf-8').read()
    t = re.sub(r'<id(\s[^>]*?)/>', r'<item type="id"\1/>', s)
    t = re.sub(r'<id(\s[^>]*?)>\s*</id>', r'<item type="id"\1/>', t)
    t = re.sub(r'<attr\b([^>]*?)\sformat="[^"]*"([^>]*?\bname="android:[^"]*")', r'<attr\1\2', t)
    t = re.sub(r'<attr\b([^>]*?\bname="android:[^"]*")([^>]*?)\sformat="[^"]*"', r'<attr\1\2', t)
    if t != s:
        open(p, 'w', encoding='utf-8').write(t)

def strip_databinding(d, f, p):
    # <layout><data/>VIEW</layout> -> VIEW with android:tag="<dir>/<name>_0"; views with @{..}
    # lose those attributes and get android:tag="binding_N" (N = 1.. in document order),
    # as the data-binding compiler does before aapt sees the layout.
    text = open(p, encoding='utf-8').read()
    if not re.search(r'<layout[\s>]', text):
        return
    for prefix, uri in re.findall(r'xmlns:(\w+)="([^"]+)"', text):
        ET.register_namespace(prefix, uri)
    root = ET.fromstring(text)
    if root.tag != 'layout':
        return
    view = [c for c in root if c.tag != 'data'][0]
    n = [1]
    def walk(e, is_root):
        bound = [k for k, v in e.attrib.items() if v.strip().startswith(('@{', '@={'))]
        for k in bound:
            del e.attrib[k]
        if is_root:
            if e.tag != 'merge':
                e.set('{%s}tag' % ANDROID, '%s/%s_0' % (d, f[:-4]))
        elif bound:
            e.set('{%s}tag' % ANDROID, 'binding_%d' % n[0]); n[0] += 1
        for c in e:
            walk(c, False)
    walk(view, True)
    ET.ElementTree(view).write(p, encoding='utf-8', xml_declaration=True)

def prepare(src, dst, app):
    shutil.copytree(src, dst)
    for d in sorted(os.listdir(dst)):
        # aapt v1 has no "navigation" type: graphs become xml resources (R.xml.x, @xml/x);
        # NavInflater only calls getXml(), so app:navGraph="@xml/x" works.
        if d == 'navigation' or d.startswith('navigation-'):
            to = os.path.join(dst, 'xml' + d[len('navigation'):])
            os.makedirs(to, exist_ok=True)
            for f in os.listdir(os.path.join(dst, d)):
                shutil.move(os.path.join(dst, d, f), os.path.join(to, f))
            os.rmdir(os.path.join(dst, d))
    for d in sorted(os.listdir(dst)):
        for f in sorted(os.listdir(os.path.join(dst, d))):
            p = os.path.join(dst, d, f)
            if not f.endswith('.xml'):
                continue
            if d.startswith('values'):
                fix_values(p)
            elif app and d.startswith('layout'):
                strip_databinding(d, f, p)
            s = open(p, encoding='utf-8').read()
            t = s.replace('@navigation/', '@xml/')
            if not d.startswith('values'):
                # aapt v1 rejects a reference to an id declared further down ("@id/x" before
                # "@+id/x"); "@+id/x" declares-or-references, so every "@id/" becomes "@+id/".
                t = t.replace('"@id/', '"@+id/')
            if t != s:
                open(p, 'w', encoding='utf-8').write(t)

os.makedirs(out)
prepare(app_res, os.path.join(out, '_app'), True)
for a in sorted(os.listdir(aars)):
    r = os.path.join(aars, a, 'res')
    if os.path.isdir(r) and os.listdir(r):
        prepare(r, os.path.join(out, a), False)
PY

# 3. Resource dirs (app first = highest priority), library R packages (manifest package=), assets.
APP_PKG=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
RES_ARGS=(-S "$OUT/res/_app")
for r in "$OUT"/res/*/; do
  [ "$r" = "$OUT/res/_app/" ] || RES_ARGS+=(-S "${r%/}")
done
PKGS=()
for d in "$AARS"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then PKGS+=("$pkg"); fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$OUT/assets/"; fi
done
if [ -d src/main/assets ]; then cp -r src/main/assets/. "$OUT/assets/"; fi

# 4. Link: resources apk + R.java (final ids) of the app package.
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${RES_ARGS[@]}" -A "$OUT/assets" \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  -J "$GEN" -F "$OUT/resources.ap_"
cp src/main/AndroidManifest.xml "$OUT/AndroidManifest.xml"

# 5. R of every library package. (aapt --extra-packages would copy the full ~2.4 MB R into each of
#    ~60 packages: 140 MB of source.) Instead the app R's nested classes are made non-final and
#    each library R.<type> extends them: static fields are inherited, so the libraries' compiled
#    getstatic androidx/appcompat/R$attr.colorPrimary resolves to the app's value.
python3 - "$GEN" "$APP_PKG" "${PKGS[@]}" <<'PY'
import os, re, sys
gen, app = sys.argv[1], sys.argv[2]
libs = sorted(set(sys.argv[3:]) - {app})
rp = os.path.join(gen, *app.split('.'), 'R.java')
src = open(rp, encoding='utf-8').read()
types = re.findall(r'public static final class (\w+) \{', src)
open(rp, 'w', encoding='utf-8').write(src.replace('public static final class ', 'public static class '))
for pkg in libs:
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    body = ''.join('    public static final class %s extends %s.R.%s {}\n' % (t, app, t) for t in types)
    open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write(
        'package %s;\n\npublic final class R {\n    private R() {}\n%s}\n' % (pkg, body))
print('aapt: R for %s (%s) and %d library packages' % (app, ' '.join(types), len(libs)))
PY
