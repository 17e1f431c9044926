#!/usr/bin/env python3
"""A build-set file M and a waiting-tree file P with the same path: P holds the rest of M's class
(a merged piece). Move M into the waiting tree and append P's imports and declarations to it.
usage: merge_same.py <package path of the file>"""
import os, re, subprocess, sys
rel = sys.argv[1]
M, P = "src/main/java/" + rel, "src/pending/java/" + rel
m, p = open(M, encoding="utf-8").read(), open(P, encoding="utf-8").read()
def split(t):
    lines = t.split("\n"); head, imps, i = [], [], 0
    while i < len(lines) and (lines[i].startswith(("package ", "import ")) or not lines[i].strip()):
        (imps if lines[i].startswith("import ") else head).append(lines[i]); i += 1
    return [l for l in head if l.startswith("package ")], imps, "\n".join(lines[i:])
mpk, mimp, mbody = split(m); ppk, pimp, pbody = split(p)
imps = mimp + [x for x in pimp if x not in mimp]
out = "\n".join(mpk) + "\n\n" + "\n".join(imps) + ("\n\n" if imps else "") + mbody.rstrip("\n") + "\n\n" + pbody.lstrip("\n")
subprocess.run(["git", "rm", "-q", "-f", P], check=False)
if os.path.exists(P): os.remove(P)
os.makedirs(os.path.dirname(P), exist_ok=True)
subprocess.run(["git", "mv", M, P], check=True)
open(P, "w", encoding="utf-8").write(out)
print("merged", rel)
