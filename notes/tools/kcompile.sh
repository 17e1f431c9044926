#!/bin/bash
# usage: kcompile.sh <list> <outdir> <log> : K2 over every file in list (kt+java), classes to outdir
LIST=$1; OUT=$2; LOG=$3
rm -rf "$OUT"; mkdir -p "$OUT"
P=/work/gaps/kotlin-plugins
CP=$(cat /work/gaps/libcp.txt)
{ echo "-d"; echo "$OUT"; echo "-cp"; echo "$CP"; echo "-jvm-target"; echo "17"; echo "-no-stdlib"; echo "-no-reflect"; echo "-nowarn"
  echo "-Xplugin=$P/compose-compiler-plugin.jar"; echo "-Xplugin=$P/serialization-compiler-plugin.jar"; echo "-Xplugin=$P/parcelize-compiler-plugin.jar"
  echo "-Xnullability-annotations=@android.annotation:warn"; echo "-Xcontext-parameters"; cat "$LIST"; } > "$OUT.kargs"
java -Xmx${HEAP:-14g} -Xss16m -cp "$(cat /work/gaps/kc-cp.txt)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler @"$OUT.kargs" > "$LOG" 2>&1
echo "rc=$?"
