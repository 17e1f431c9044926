#!/usr/bin/env bash
# Called from pom.xml (exec-maven-plugin, phase generate-sources). Does what Maven cannot:
#  1. every AAR listed in target/aars/{main,test}.classpath (written by dependency:build-classpath,
#     consumers before dependencies): extract classes.jar (+ libs/*.jar) into target/classes
#     (main) or target/test-classes (test-only), and res/ + AndroidManifest.xml into target/aars/x/;
#  2. aapt2 (Debian's aapt package) compiles src/main/res + the AARs' res/ into one table, ids
#     pinned by src/main/res/values/public.xml, -> target/resources.ap_ (loaded by Robolectric);
#     R classes -> target/generated-sources/aapt-r: aapt's full R in package aapt_all, and an R
#     extending it for every library package and every package whose code reads an R that no
#     given R.java holds (tools/r_classes.py);
#  3. checks every given R.java (src/main/java, src/pending/java) against aapt's ids.
# aapt2, not aapt: the given R classes put attr at type 0x04 after anim/animator/array, and aapt v1
# aborts unless attr is type 0x01 ("First type is not attr!").
# Needs: unzip, aapt (for aapt2 and `aapt dump`), python3, jar (JDK) (apt-get install aapt unzip);
# FRAMEWORK_RES=<apk> is the framework table for -I (the pom passes Debian's android-framework-res,
# API 29; names that it lacks are taken out of the AARs' resources by aapt1_compat.py).
set -euo pipefail
BASEDIR=$1 TARGET=$2 APP_PACKAGE=$3
# Framework resources for aapt -I. Default: resources.arsc + AndroidManifest.xml of
# android-all 14 (API 34), unpacked into target/framework-res/ and re-zipped here.
# aapt1 cannot parse android-all 15's resources.arsc, and Debian's framework-res.apk is API 29
# (no android:lStar, @android:color/system_*; material 1.12 / core 1.13 need them).
FRAMEWORK_RES=${FRAMEWORK_RES:-}
AAPT2=${AAPT2:-aapt2}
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
# Jetifier's step: the libraries' references to support classes that no library holds point at androidx
python3 "$BASEDIR/tools/jetify.py" "$TARGET/classes" $(for d in "${MAIN_DIRS[@]}"; do ls "$d"/classes.jar "$d"/libs/*.jar 2>/dev/null; done)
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
PACKAGES=()
LIB_FLAT=()   # compiled AAR res, dependencies first: with aapt2 the last overlay wins
for d in "${MAIN_DIRS[@]}"; do
  if [[ -d $d/res ]]; then
    if [[ ! -f $d/res.flat.zip || $COMPAT_STAMP -nt $d/res.flat.zip ]]; then
      "$AAPT2" compile --no-crunch --dir "$d/res" -o "$d/res.flat.zip"
    fi
    LIB_FLAT=(-R "$d/res.flat.zip" "${LIB_FLAT[@]}")
  fi
  [[ -f $d/AndroidManifest.xml ]] && PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
ASSETS=()
[[ -d $BASEDIR/src/main/assets ]] && ASSETS=(-A "$BASEDIR/src/main/assets")

A2=$TARGET/aapt2
rm -rf "$A2"; mkdir -p "$A2/public-attrs/values"
"$AAPT2" compile --no-crunch --dir "$BASEDIR/src/main/res" -o "$A2/app.flat.zip"
# Every attr that no pin makes public is made public without an id: aapt2 would otherwise move
# the app's private attrs into a second type ("^attr-private"), out of R.attr's type 0x04.
python3 "$BASEDIR/tools/r_classes.py" public-attrs "$A2/public-attrs/values/public_attrs.xml" \
  "$BASEDIR/src/main/res" $(for d in "${MAIN_DIRS[@]}"; do [[ -d $d/res ]] && echo "$d/res"; done)
"$AAPT2" compile --dir "$A2/public-attrs" -o "$A2/public-attrs.flat.zip"

RGEN=$TARGET/aapt-r
rm -rf "$RGEN"; mkdir -p "$RGEN"
AAPT_CMD=("$AAPT2" link --auto-add-overlay --no-version-vectors
  --manifest "$BASEDIR/src/main/AndroidManifest.xml"
  -I "$FRAMEWORK_RES" "${ASSETS[@]}"
  "${LIB_FLAT[@]}" -R "$A2/app.flat.zip" -R "$A2/public-attrs.flat.zip"
  -o "$TARGET/resources.ap_"
  --java "$RGEN")
printf '%q ' "${AAPT_CMD[@]}" > "$TARGET/aapt.cmd"   # the exact command, for debugging
"${AAPT_CMD[@]}"

# R classes. aapt --extra-packages would write one full copy of the table per package (javac:
# minutes). Instead: one full copy, non-final nested classes, in package $ALL_PKG, and per package
# a tiny R whose nested classes extend it (tools/r_classes.py). Library bytecode reads R fields
# with getstatic, which the JVM resolves through superclasses; javac and kotlinc find the inherited
# constants (still compile-time constants, so `switch` on them works).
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
python3 "$BASEDIR/tools/r_classes.py" generate "$OUT/$ALL_PKG/R.java" "$OUT" <(printf '%s\n' "${PACKAGES[@]}") \
  "$BASEDIR/src/main/java" "$BASEDIR/src/pending/java" "$BASEDIR/stubs"

# ---- every id in a given R.java must equal aapt's (pinned by public.xml) -------------------
python3 "$BASEDIR/tools/r_classes.py" check "$RGEN/$APP_R_REL" "$FRAMEWORK_RES" "$BASEDIR/src/main/java" "$BASEDIR/src/pending/java"
echo "aapt2: $(( ${#LIB_FLAT[@]} / 2 + 1 )) res dirs -> $TARGET/resources.ap_; R for $(find "$OUT" -name R.java | wc -l) packages"
