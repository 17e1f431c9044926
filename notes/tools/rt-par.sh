#!/bin/bash
# rt-job.sh with the test classes run P at a time (P=6 default): compile once, then one JVM per class.
OUT=$1; shift; mkdir -p "$OUT/tc"; rm -rf "$OUT/tc"/*
B=${TB:-/work/gaps/tbase}  # TB=<another tbase>, e.g. /work/gaps/tbase-lead for resource checks
CP="${EXTRA:+$EXTRA:}$B/classes:$B/testlibs:$(cat /work/gaps/testcp.txt)"
SH=$(ls /work/main/src/test/java/hik/business/os/convergence/app/*.java)
javac -nowarn -proc:none -encoding UTF-8 --release 17 -d "$OUT/tc" -cp "$CP" $SH "$@" 2>&1 | grep -v '^Note:' || true
cp /work/main/src/test/resources/robolectric.properties "$OUT/tc/"
bash -c "$(sed "s#OUTAP#$OUT/resources.ap_#" $B/aapt.cmd)" > "$OUT/aapt.log" 2>&1 || { echo "aapt failed"; }
mkdir -p "$OUT/tc/com/android/tools"
printf 'android_merged_manifest=/work/main/src/main/AndroidManifest.xml\nandroid_resource_apk=%s\nandroid_custom_package=hik.business.os.convergence\n' "$OUT/resources.ap_" > "$OUT/tc/com/android/tools/test_config.properties"
export OUT CP
for f in "$@"; do echo "$(sed -n 's/^package \(.*\);/\1/p' "$f" | head -1).$(basename "$f" .java)"; done | \
  xargs -P ${P:-6} -I{} bash -c 'c={}; n=${c##*.}; timeout ${TMO:-600} java --add-opens java.base/java.lang=ALL-UNNAMED --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -XX:TieredStopAtLevel=1 -Xmx2g -cp "$OUT/tc:$CP" org.junit.runner.JUnitCore "$c" > "$OUT/$n.log" 2>&1; echo "$c rc=$? $(grep -a -E "^OK \(|^Tests run:" "$OUT/$n.log" | tail -1)"'
