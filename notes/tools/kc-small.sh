#!/bin/bash
# Compile a few Kotlin/Java files against the project's libraries (no Maven), for quick checks.
# usage: /work/gaps/kc-small.sh <outdir> <file-or-dir>...   (dirs: every .kt/.java under them)
# Extra class path: EXTRA_CP=a:b ; heap: HEAP=2g (keep it small: other work shares the machine).
# Kotlin errors are printed; then javac compiles the .java files among them against Kotlin's output.
OUT=$1; shift
HEAP=${HEAP:-2g}
rm -rf "$OUT"; mkdir -p "$OUT/k" "$OUT/j"
LIST=$OUT/sources.txt
for a in "$@"; do if [[ -d $a ]]; then find "$(realpath "$a")" -name '*.kt' -o -name '*.java'; else realpath "$a"; fi; done | sort -u > "$LIST"
P=/work/gaps/kotlin-plugins
CP=$(cat /work/gaps/libcp.txt)${EXTRA_CP:+:$EXTRA_CP}
{ echo "-d"; echo "$OUT/k"; echo "-cp"; echo "$CP"; echo "-jvm-target"; echo "17"; echo "-no-stdlib"; echo "-no-reflect"; echo "-nowarn"
  echo "-Xplugin=$P/compose-compiler-plugin.jar"; echo "-Xplugin=$P/serialization-compiler-plugin.jar"; echo "-Xplugin=$P/parcelize-compiler-plugin.jar"
  echo "-Xnullability-annotations=@android.annotation:warn"; echo "-Xcontext-parameters"; echo "-module-name"; echo "convergence"; echo "-Xfriend-paths=/work/gaps/classes"; cat "$LIST"; } > "$OUT/kargs"
rc=0
if grep -q '\.kt$' "$LIST"; then
  java -Xmx$HEAP -Xss16m -cp "$(cat /work/gaps/kc-cp.txt)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler @"$OUT/kargs" 2>&1 | grep -v '^warning:'
  rc=${PIPESTATUS[0]}
fi
if [[ $rc != 0 ]]; then echo "kotlinc failed ($rc)"; exit $rc; fi
grep '\.java$' "$LIST" > "$OUT/jlist" || true
if [[ -s $OUT/jlist ]]; then
  javac -J-Xmx$HEAP -nowarn -proc:none -encoding UTF-8 --release 17 -implicit:none -d "$OUT/j" -cp "$CP:$OUT/k" @"$OUT/jlist" || { echo "javac failed"; exit 1; }
fi
echo "OK: compiled $(wc -l < "$LIST") files into $OUT"
