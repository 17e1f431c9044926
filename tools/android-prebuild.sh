#!/usr/bin/env bash
# Called from pom.xml (exec-maven-plugin, phase generate-sources). Does what Maven cannot:
#  1. every AAR listed in target/aars/{main,test}.classpath (written by dependency:build-classpath,
#     consumers before dependencies): extract classes.jar (+ libs/*.jar) into target/classes
#     (main) or target/test-classes (test-only), and res/ + AndroidManifest.xml into target/aars/x/;
#  2. aapt (v1, Debian) compiles src/main/res + the AARs' res/ into one table, ids pinned by
#     src/main/res/values/public.xml, -> target/resources.ap_ (loaded by Robolectric), and R.java
#     for every library package -> target/generated-sources/aapt-r;
#  3. checks the app's own given R.java against aapt's ids.
# Needs: unzip, aapt, python3, jar (JDK) (apt-get install aapt unzip); FRAMEWORK_RES=<apk> is the
# framework table for aapt -I (the pom passes Debian's android-framework-res, API 29; names that it
# lacks are taken out of the AARs' resources by aapt1_compat.py).
set -euo pipefail
BASEDIR=$1 TARGET=$2 APP_PACKAGE=$3
# Framework resources for aapt -I. Default: resources.arsc + AndroidManifest.xml of
# android-all 14 (API 34), unpacked by the pom into target/framework-res/ and re-zipped here.
# aapt1 cannot parse android-all 15's resources.arsc, and Debian's framework-res.apk is API 29
# (no android:lStar, @android:color/system_*; material 1.12 / core 1.13 need them).
FRAMEWORK_RES=${FRAMEWORK_RES:-}
AAPT=${AAPT:-aapt}
X=$TARGET/aars/x
mkdir -p "$X" "$TARGET/classes" "$TARGET/test-classes"
if [[ -z $FRAMEWORK_RES ]]; then
  FRAMEWORK_RES=$TARGET/framework-res.apk
  if [[ ! -f $FRAMEWORK_RES || $TARGET/framework-res/resources.arsc -nt $FRAMEWORK_RES ]]; then
    jar --create --no-compress --no-manifest --file "$FRAMEWORK_RES" -C "$TARGET/framework-res" resources.arsc -C "$TARGET/framework-res" AndroidManifest.xml
  fi
fi

# $1 = .aar, $2 = class output dir. Re-extracts only when the .aar is newer than its stamp.
extract() {
  local aar=$1 dest=$2 name d
  name=$(basename "$aar" .aar)-$(echo "$aar" | md5sum | cut -c1-6)   # artifactId-version-pathhash
  d=$X/$name
  if [[ -f $d/.stamp && $d/.stamp -nt $aar && -f $dest/.aars-unpacked ]]; then echo "$d"; return; fi
  rm -rf "$d"; mkdir -p "$d"
  unzip -qq -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' 'assets/*' -d "$d" 2>/dev/null || [[ $? == 11 ]]
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [[ -f $j ]] && { unzip -qq -o "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'module-info.class' -d "$dest" 2>/dev/null || [[ $? == 11 ]]; }
  done
  touch "$d/.stamp"
  echo "$d"
}

read_list() { [[ -f $1 ]] && tr ':' '\n' < "$1" | grep '\.aar$' || true; }

MAIN_DIRS=()
for aar in $(read_list "$TARGET/aars/main.classpath"); do MAIN_DIRS+=("$(extract "$aar" "$TARGET/classes")"); done
touch "$TARGET/classes/.aars-unpacked"
for aar in $(read_list "$TARGET/aars/test.classpath"); do extract "$aar" "$TARGET/test-classes" >/dev/null; done
touch "$TARGET/test-classes/.aars-unpacked"

# ---- resources -------------------------------------------------------------------------
# aapt2-only syntax in AAR res -> aapt1 syntax (on the extracted copies; redone after any re-extraction)
COMPAT_STAMP=$X/.compat-stamp
if [[ ! -f $COMPAT_STAMP ]] || [[ -n $(find "$X" -maxdepth 2 -name .stamp -newer "$COMPAT_STAMP") ]]; then
  RES_DIRS=(); for d in "${MAIN_DIRS[@]}"; do [[ -d $d/res ]] && RES_DIRS+=("$d/res"); done
  python3 "$BASEDIR/tools/aapt1_compat.py" --framework "$FRAMEWORK_RES" "${RES_DIRS[@]}"
  touch "$COMPAT_STAMP"
fi
RES_ARGS=(-S "$BASEDIR/src/main/res")
PACKAGES=()
for d in "${MAIN_DIRS[@]}"; do
  [[ -d $d/res ]] && RES_ARGS+=(-S "$d/res")
  [[ -f $d/AndroidManifest.xml ]] && PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
ASSETS=()
[[ -d $BASEDIR/src/main/assets ]] && ASSETS=(-A "$BASEDIR/src/main/assets")

RGEN=$TARGET/aapt-r
rm -rf "$RGEN"; mkdir -p "$RGEN"
AAPT_CMD=("$AAPT" package -f --auto-add-overlay --no-version-vectors
  -M "$BASEDIR/src/main/AndroidManifest.xml"
  "${RES_ARGS[@]}" "${ASSETS[@]}"
  -I "$FRAMEWORK_RES"
  -F "$TARGET/resources.ap_"
  -m -J "$RGEN")
printf '%q ' "${AAPT_CMD[@]}" > "$TARGET/aapt.cmd"   # the exact command, for debugging
"${AAPT_CMD[@]}"

# Library R classes. aapt --extra-packages would write one full copy of the table per library
# package (66 x 40k lines here: javac 14 s). Instead: one full copy, non-final nested classes, in
# package $ALL_PKG, and per library package a tiny R whose nested classes extend it. Library
# bytecode reads R fields with getstatic, which the JVM resolves through superclasses.
APP_R_REL=${APP_PACKAGE//.//}/R.java
ALL_PKG=aapt_all
OUT=$TARGET/generated-sources/aapt-r
rm -rf "$OUT"; mkdir -p "$OUT/$ALL_PKG"
sed -e "s/^package $APP_PACKAGE;/package $ALL_PKG;/" -e 's/public static final class /public static class /' \
  "$RGEN/$APP_R_REL" > "$OUT/$ALL_PKG/R.java"
# A styleable entry for a framework attr that aapt's -I table lacks (aapt1_compat.py took it out,
# e.g. ColorStateListItem_android_lStar) is read by library code: it points at the entry of the
# library's own attr of that name (ColorStateListItem_lStar) where there is one.
python3 - "$OUT/$ALL_PKG/R.java" "$X" <<'PY'
import glob, re, sys
path = sys.argv[1]
src = open(path, encoding="utf-8").read()
have = dict(re.findall(r"int (\w+)\s*=\s*(\w+);", src))
add = set()
for rt in glob.glob(sys.argv[2] + "/*/R.txt"):
    for line in open(rt, encoding="utf-8"):
        p = line.split()
        if len(p) >= 3 and p[1] == "styleable" and p[2] not in have and "_android_" in p[2]:
            alias = p[2].replace("_android_", "_", 1)
            if alias in have:
                add.add(f"        public static int {p[2]} = {have[alias]};\n")
if add:
    src = re.sub(r"(public static class styleable \{\n)", lambda m: m.group(1) + "".join(sorted(add)), src, 1)
    open(path, "w", encoding="utf-8").write(src)
PY
TYPES=$(sed -n 's/^ *public static final class \([A-Za-z_]*\) .*/\1/p' "$RGEN/$APP_R_REL")
for pkg in $(printf '%s\n' "${PACKAGES[@]}" | grep -vx "$APP_PACKAGE" | sort -u); do
  mkdir -p "$OUT/${pkg//.//}"
  {
    echo "package $pkg;"
    echo "/** Generated by tools/android-prebuild.sh: ids live in $ALL_PKG.R (aapt). */"
    echo "public final class R {"
    echo "    private R() {}"
    for t in $TYPES; do echo "    public static final class $t extends $ALL_PKG.R.$t { private $t() {} }"; done
    echo "}"
  } > "$OUT/${pkg//.//}/R.java"
done

# ---- every id in the given R.java must equal aapt's (pinned by public.xml) --------------
GIVEN=$(find "$BASEDIR/src/main" -path "*/$APP_R_REL" | head -1)
if [[ -n $GIVEN ]]; then
  python3 - "$GIVEN" "$RGEN/$APP_R_REL" <<'PY'
import re, sys
def ids(p):
    out, cls = {}, None
    for line in open(p, encoding="utf-8"):
        m = re.search(r"class (\w+)", line)
        if m: cls = m.group(1)
        m = re.search(r"int (\w+)\s*=\s*(0x[0-9a-fA-F]+)", line)
        if m and cls != "styleable": out[(cls, m.group(1))] = int(m.group(2), 16)
    return out
given, gen = ids(sys.argv[1]), ids(sys.argv[2])
bad = [(k, hex(v), hex(gen.get(k, -1))) for k, v in given.items() if gen.get(k) != v]
for b in bad[:20]: print("R id mismatch (given, aapt):", *b, file=sys.stderr)
sys.exit(1 if bad else 0)
PY
fi
echo "aapt: $(( ${#RES_ARGS[@]} / 2 )) res dirs -> $TARGET/resources.ap_; R for $(find "$OUT" -name R.java | wc -l) packages"
