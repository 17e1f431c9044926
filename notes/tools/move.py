#!/usr/bin/env python3
"""git mv the listed src/pending/java files to src/main/java. usage: move.py <list>"""
import collections, os, subprocess, sys
os.chdir("/work/main")
by = collections.defaultdict(list)
n = 0
# files that the lead keeps out of the build (another version that compiles beside the built one)
STAY = {l.strip() for l in open("/work/gaps/lead/stay-out.txt") if l.strip() and not l.startswith("#")} if os.path.exists("/work/gaps/lead/stay-out.txt") else set()
for l in open(sys.argv[1]):
    f = l.strip()
    if not f: continue
    rel = os.path.relpath(f, "/work/main")
    if not rel.startswith("src/pending/java/") or not os.path.exists(rel) or rel in STAY: continue
    dst = "src/main/java/" + rel[len("src/pending/java/"):]
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    by[os.path.dirname(dst)].append(rel); n += 1
for d, srcs in by.items():
    for i in range(0, len(srcs), 200):
        subprocess.run(["git", "add", "--"] + srcs[i:i+200], check=True)
        subprocess.run(["git", "mv"] + srcs[i:i+200] + [d + "/"], check=True)
print("moved", n)
