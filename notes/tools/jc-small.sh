#!/bin/bash
# Check Java files with javac against the libraries, the build set's classes (/work/gaps/classes) and
# the last promote run's Kotlin / Java classes (PROMOTE=/tmp/k65 by default; its Kotlin classes are ready from about 08:12 UTC: before that, read and mend, and check later). Sources of both
# trees are on the source path: a Java class that has no class file yet (or whose source is newer)
# is read from source, and its errors are printed too: look at the lines of YOUR files.
# usage: /work/gaps/jc-small.sh <outdir> <file.java>...
OUT=$1; shift; rm -rf "$OUT"; mkdir -p "$OUT"
PR=${PROMOTE:-/tmp/none}
CP=$(cat /work/gaps/libcp.txt):/work/gaps/classes:$PR/out:$PR/jout
javac -J-Xmx${HEAP:-2g} -nowarn -proc:none -encoding UTF-8 --release 17 -implicit:none -Xmaxerrs 2000 -d "$OUT" -cp "$CP" \
  -sourcepath /work/main/src/main/java:/work/main/src/pending/java:/work/main/stubs "$@" 2>&1 | grep -v '^Note:'
echo "javac rc=${PIPESTATUS[0]}"
