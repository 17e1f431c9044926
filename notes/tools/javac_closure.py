#!/usr/bin/env python3
"""Split a promote run's javac log into per-part files for the start's closure: errors of closure
Java files, less the knock-ons of Kotlin/Java files that the run dropped (their names are listed).
usage: javac_closure.py <promote dir> <root (snapshot) prefix>  -> /work/gaps/current/jc-<part>.txt"""
import re, sys, os, glob, collections
sys.path.insert(0, "/work/gaps"); from part import part
W, SNAP = sys.argv[1], sys.argv[2].rstrip("/") + "/"
clos = {l.split("\t")[2].strip() for l in open("/work/gaps/current/start-closure.txt") if not l.startswith("#")}
dropped = set()
for f in glob.glob(W + "/log*.txt"):
    for m in re.finditer(r"^(?:%s)?(src/pending/java/\S+?\.(?:kt|java)):\d+:\d+: error" % re.escape(SNAP), open(f, errors="replace").read(), re.M):
        dropped.add(m.group(1))
dnames = {os.path.basename(p).split(".")[0] for p in dropped}
jl = sorted(glob.glob(W + "/jlog*.txt"), key=lambda p: int(re.search(r"(\d+)\.txt$", p).group(1)))[0]
blocks = collections.defaultdict(list); cur = None
for line in open(jl, errors="replace"):
    m = re.match(r"^%s(src/(?:pending|main)/java/(\S+?\.java)):\d+: error: (.*)" % re.escape(SNAP), line)
    if m:
        cur = [m.group(1), m.group(2), line.replace(SNAP, ""), m.group(3)]; blocks[m.group(1)].append(cur); continue
    if re.match(r"^\d+ errors?$", line): cur = None; continue
    if cur: cur[2] += line
out = collections.defaultdict(list); tot = collections.Counter(); knock = 0
for f, bs in blocks.items():
    if f not in clos: continue
    for b in bs:
        txt = b[2]
        sym = re.search(r"symbol:\s+(?:class|variable|method)\s+(\w+)", txt)
        pk = re.search(r"package ([\w.]+) does not exist", txt)
        if (sym and sym.group(1) in dnames) or (pk and pk.group(1).split(".")[-1] in dnames):
            knock += 1; continue
        out[part(b[1])].append(txt); tot[part(b[1])] += 1
os.makedirs("/work/gaps/current", exist_ok=True)
for p, ls in out.items():
    open(f"/work/gaps/current/jc-{p}.txt", "w").writelines(ls)
open("/work/gaps/current/dropped.txt", "w").write("\n".join(sorted(dropped)) + "\n")
print("javac log", jl, "closure Java errors (less knock-ons):", sum(tot.values()), "knock-ons:", knock, "dropped files:", len(dropped))
for p, n in tot.most_common(): print(f"  {p:22s} {n:6d} errors in {len({l.split(':')[0] for l in out[p]})} files")
