import json, re, collections, os, sys
sys.path.insert(0, '/work/main/tools')
from r_classes import given_files, parse_r, parse_aapt
refs = json.load(open('/work/gaps/res-tools/refs.json'))
gen, gen_arr = parse_aapt('/tmp/res-target/aapt-r/hik/business/os/convergence/R.java')
allnames = collections.defaultdict(set)
for t, d in gen.items(): allnames[t] |= set(d)
for n in gen_arr: allnames['styleable'].add(n)
given = {}
for p in given_files(['/work/main/src/main/java', '/work/main/src/pending/java']):
    pkg, f, a = parse_r(p)
    t = open(p).read()
    types = set(re.findall(r'class\s+(\w+)\s+extends\s+aapt_all', t))
    given[pkg] = types
genpk = set()
for dp, _, fs in os.walk('/tmp/res-target/generated-sources/aapt-r'):
    if 'R.java' in fs:
        genpk.add(os.path.relpath(dp, '/tmp/res-target/generated-sources/aapt-r').replace('/', '.'))
bad = collections.Counter(); ex = {}
for pkg, t, n, f in refs:
    if pkg in given:
        ok = t in given[pkg] and n in allnames[t]
    elif pkg in genpk:
        ok = n in allnames[t]
    else:
        ok = False
    if not ok:
        bad[(pkg, t)] += 1; ex.setdefault((pkg, t), (n, f))
print(len(refs), 'refs;', sum(bad.values()), 'unresolved')
for k, v in bad.most_common(30): print(v, k, ex[k])
