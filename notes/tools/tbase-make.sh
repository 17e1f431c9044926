#!/bin/bash
# Build /work/gaps/tbase from the last green CI run in /work/ci-clone (classes, AARs' compiled res,
# the app's compiled res); rt-job.sh re-links the manifest and assets of /work/main each run.
set -e
B=/work/gaps/tbase; C=/work/ci-clone/target
rm -rf $B.new; mkdir -p $B.new
cp -a $C/classes $B.new/classes
cp -a $C/aars $B.new/aars
cp -a $C/aapt2 $B.new/aapt2
mkdir -p $B.new/testlibs; cp -a $C/test-classes/androidx $C/test-classes/META-INF $B.new/testlibs/
sed -e "s#$C/aars#$B/aars#g" -e "s#$C/aapt2#$B/aapt2#g" -e "s#--manifest [^ ]*#--manifest /work/main/src/main/AndroidManifest.xml#" \
    -e "s#-A [^ ]*#-A /work/main/src/main/assets#" -e "s# -o [^ ]*# -o OUTAP#" -e "s# --java [^ ]*##" $C/../target/aapt.cmd > $B.new/aapt.cmd
rm -rf $B; mv $B.new $B
echo "tbase ready: $(date)"
