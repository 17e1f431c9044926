# after tbase-make: libcp.txt (kc-small's class path) and testcp.txt
cd /work/main
{ cat target/gaps/classpath.txt; find /work/gaps/tbase/aars -name '*.jar' | sort | sed 's/^/:/' | tr -d '\n'; echo ":/work/gaps/classes"; } | tr -d '\n' > /work/gaps/libcp.txt
cd /work/ci-clone && mvn -o -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.excludeTypes=aar -Dmdep.outputFile=/work/gaps/testcp.txt
echo done
