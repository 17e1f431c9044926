#!/usr/bin/env bash
# Regenerate src/main/res (and the given R classes' fix-ups) from the code as it stands.
# One-off tooling, kept outside the repository. Steps:
#   refs.py      every R.type.name the code uses, resolved to the package whose R it reads
#   layouts.py   views each layout needs (binding classes, findViewById/findChildViewById, holders)
#   fmtargs.py   format arguments / {n} placeholders that callers pass with each string
#   (aapt2 link of the AARs alone: the names they already define -> aar-base-R.java)
#   gen.py       src/main/res/values/* (but public.xml, ids.xml), layout/, drawable/, ... files
#   r2public.py  (tools/) public.xml + ids.xml from the given R classes
#   fix_given_r.py  given R: nested classes extend aapt_all.R.<type>, missing types, blank finals
# Then runs the build's prebuild into $TG and javac over generated + given R classes.
set -euo pipefail
T=/work/gaps/res-tools M=/work/main TG=${TG:-/tmp/res-target}
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$TG/aars"; cp "$M"/target/aars/*.classpath "$TG/aars/"
cd "$T"
python3 rparse.py given.json
python3 refs.py refs.json > /dev/null
python3 layouts.py layouts.json
python3 fmtargs.py fmtargs.json
# a prebuild run extracts the AARs and compiles their res (needs the current res to link; a
# failure there is fine: only the AAR flats are used below)
FRAMEWORK_RES=$FW bash "$M/tools/android-prebuild.sh" "$M" "$TG" hik.business.os.convergence > "$T/prebuild-1.log" 2>&1 || true
B=$T/base; rm -rf "$B"; mkdir -p "$B/res/values"; echo '<resources/>' > "$B/res/values/x.xml"
aapt2 compile --dir "$B/res" -o "$B/empty.zip"
LIBS=$(grep -o "\-R [^ ]*res.flat.zip" "$TG/aapt.cmd" | tr '\n' ' ')
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="hik.business.os.convergence"><application/></manifest>' > "$B/AndroidManifest.xml"
aapt2 link -o "$B/base.ap_" --manifest "$B/AndroidManifest.xml" -I "$FW" --auto-add-overlay --no-version-vectors $LIBS -R "$B/empty.zip" --java "$B/java"
cp "$(find "$B/java" -name R.java | head -1)" "$T/aar-base-R.java"
python3 - <<'PY'
import glob, re, json
names = {}
for f in glob.glob('/tmp/res-target/aars/x/*/res/values*/*.xml'):
    for m in re.finditer(r'<style\s+name="([^"]+)"', open(f, encoding='utf-8', errors='replace').read()):
        names.setdefault(m.group(1).replace('.', '_'), m.group(1))
json.dump(names, open('/work/gaps/res-tools/aar-style-names.json', 'w'))
PY
for d in "$TG"/aars/x/*/; do [[ -f $d/AndroidManifest.xml ]] && sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1; done | sort -u > "$T/aar-pkgs.txt"
# the framework's attribute ids (gen.py keeps the styleables' android: entries that the framework has)
aapt2 dump resources "$FW" | awk '$3 ~ /^attr\// {sub("attr/", "", $3); print $2, $3}' > "$T/fw-attrs.txt"
python3 gen.py
cd "$M"
python3 tools/r2public.py src/main/res/values/public.xml --src src/main/java src/pending/java --res src/main/res "$TG"/aars/x/*/res
FRAMEWORK_RES=$FW bash tools/android-prebuild.sh "$M" "$TG" hik.business.os.convergence > "$T/prebuild-2.log" 2>&1 || { tail -20 "$T/prebuild-2.log"; exit 1; }
python3 "$T/fix_given_r.py"
FRAMEWORK_RES=$FW bash tools/android-prebuild.sh "$M" "$TG" hik.business.os.convergence | tail -3
rm -rf /tmp/r-out; mkdir -p /tmp/r-out
javac -nowarn -d /tmp/r-out $(find "$TG/generated-sources" -name '*.java') $(python3 tools/r_classes.py given src/main/java src/pending/java)
python3 "$T/verify_refs.py" | head -5
echo "regen: ok"
