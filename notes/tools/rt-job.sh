#!/bin/bash
# Run Robolectric test classes against the last green build (/work/gaps/tbase), each class in its
# own JVM (as surefire does). No Maven.
# usage: /work/gaps/rt-job.sh <outdir> <Test.java>...      (test sources: src/test/java/...)
# - compiles the given test sources (plus the shared test stand-ins in src/test/java/hik/business/os/convergence/app/)
#   against tbase's classes; main-code classes you changed: compile them first with
#   `KOUT=<outdir>/main /work/gaps/kc-small.sh ...` and pass EXTRA=<outdir>/main/k (their classes go before tbase's).
# - prints each class's JUnit summary; full output in <outdir>/<Class>.log
OUT=$1; shift; mkdir -p "$OUT/tc"; rm -rf "$OUT/tc"/*
B=${TB:-/work/gaps/tbase}  # TB=<another tbase>, e.g. /work/gaps/tbase-lead for resource checks
CP="${EXTRA:+$EXTRA:}$B/classes:$B/testlibs:$(cat /work/gaps/testcp.txt)"
SH=$(ls /work/main/src/test/java/hik/business/os/convergence/app/*.java)
javac -nowarn -proc:none -encoding UTF-8 --release 17 -d "$OUT/tc" -cp "$CP" $SH "$@" 2>&1 | grep -v '^Note:' || true
cp /work/main/src/test/resources/robolectric.properties "$OUT/tc/"
# the manifest and assets of /work/main, linked with the last green build's compiled resources
bash -c "$(sed "s#OUTAP#$OUT/resources.ap_#" $B/aapt.cmd)" > "$OUT/aapt.log" 2>&1 || { echo "aapt failed: $OUT/aapt.log"; tail -3 "$OUT/aapt.log"; }
mkdir -p "$OUT/tc/com/android/tools"
printf 'android_merged_manifest=/work/main/src/main/AndroidManifest.xml\nandroid_resource_apk=%s\nandroid_custom_package=hik.business.os.convergence\n' "$OUT/resources.ap_" > "$OUT/tc/com/android/tools/test_config.properties"
for f in "$@"; do
  c=$(sed -n 's/^package \(.*\);/\1/p' "$f" | head -1).$(basename "$f" .java)
  timeout ${TMO:-300} java ${JOPTS:--XX:TieredStopAtLevel=1} --add-opens java.base/java.lang=ALL-UNNAMED --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Xmx3g -cp "$OUT/tc:$CP" org.junit.runner.JUnitCore "$c" > "$OUT/$(basename "$f" .java).log" 2>&1
  echo "$c rc=$? $(grep -a -E '^OK \(|^Tests run:' "$OUT/$(basename "$f" .java).log" | tail -1)"
done
