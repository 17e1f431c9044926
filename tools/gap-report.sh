#!/usr/bin/env bash
# The gap report (pom profile "gaps": mvn -B -Pgaps process-classes). K2 analyses the files that
# wait (src/pending/java) together with the build, stubs/ and the R classes, and prints every error;
# tools/gap_split.py then writes them per part (a group of packages, see its part()) into
# target/gaps/ and prints a count per part. Piece files (A.2.kt, A.2.java) are left out of the
# compile, as they repeat their class's name; they are listed instead.
# A file on which the compiler itself crashes is left out, named, and the compile is run again.
set -uo pipefail
BASEDIR=$1 TARGET=$2
G=$TARGET/gaps
mkdir -p "$G"
PIECE='\.[0-9]+\.(kt|java)$'
find "$BASEDIR/src/main/java" "$BASEDIR/stubs" "$TARGET/generated-sources/aapt-r" "$BASEDIR/src/pending/java" \
  \( -name '*.kt' -o -name '*.java' \) 2>/dev/null | sort > "$G/all-sources.txt"
grep -E "$PIECE" "$G/all-sources.txt" > "$G/pieces.txt" || true
grep -vE "$PIECE" "$G/all-sources.txt" > "$G/sources.txt"
# Files of src/pending/java that stand beside the class built from them in another form (README): left out.
if [[ -f $BASEDIR/tools/leave-out.txt ]]; then
  grep -v '^#' "$BASEDIR/tools/leave-out.txt" | sed "s#^#$BASEDIR/#" > "$G/left-out.txt"
  grep -vxFf "$G/left-out.txt" "$G/sources.txt" > "$G/sources.tmp"; mv "$G/sources.tmp" "$G/sources.txt"
fi
: > "$G/crashed.txt"
KC=$(find "$TARGET/kotlin-compiler" -name '*.jar' | paste -sd:)
P=$TARGET/kotlin-plugins
for attempt in 1 2 3 4 5 6; do
  grep -vxFf "$G/crashed.txt" "$G/sources.txt" > "$G/compiled.txt" || true
  {
    echo -d; echo "$G/out"; echo -cp; echo "$(cat "$G/classpath.txt"):$TARGET/classes"
    echo -jvm-target; echo 17; echo -no-stdlib; echo -no-reflect; echo -nowarn
    echo "-Xplugin=$P/compose-compiler-plugin.jar"; echo "-Xplugin=$P/serialization-compiler-plugin.jar"
    echo "-Xplugin=$P/parcelize-compiler-plugin.jar"; echo "-Xnullability-annotations=@android.annotation:warn"; echo -Xcontext-parameters
    cat "$G/compiled.txt"
  } > "$G/kotlinc.args"
  rm -rf "$G/out"
  java ${GAPS_JAVA_OPTS:--Xmx16g -Xss16m} -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler @"$G/kotlinc.args" > "$G/kotlinc.log" 2>&1
  grep -q '^exception:' "$G/kotlinc.log" || break
  crash=$( { grep -oE 'Somewhere in file [^:]+\.(kt|java)' "$G/kotlinc.log" | sed 's/Somewhere in file //';
             grep -oE '^/[^ :]+\.(kt|java):[0-9]+:[0-9]+$' "$G/kotlinc.log" | sed -E 's/:[0-9]+:[0-9]+$//'; } | sort -u)
  [[ -z $crash ]] && { echo "gap report: the compiler crashed, see $G/kotlinc.log"; exit 1; }
  echo "$crash" | tee -a "$G/crashed.txt" | sed 's/^/gap report: the compiler crashed on /'
done
python3 "$BASEDIR/tools/gap_split.py" "$BASEDIR" "$G"
