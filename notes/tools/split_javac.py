#!/usr/bin/env python3
"""Split a javac log (promote.py's jlog) by part: current/javac-<part>.txt. usage: split_javac.py <jlog>"""
import re, sys, collections
sys.path.insert(0, "/work/gaps"); from part import part
out = collections.defaultdict(list); cur = None
for line in open(sys.argv[1], encoding="utf-8", errors="replace"):
    m = re.match(r"^/work/main/src/(?:pending|main)/java/(\S+?\.java):\d+: (?:error|warning):", line)
    if m: cur = part(m.group(1))
    elif re.match(r"^\d+ errors?$", line) or line.startswith("Note:"): cur = None; continue
    if cur: out[cur].append(line)
for p, ls in out.items():
    open(f"/work/gaps/current/javac-{p}.txt", "w").writelines(ls)
    print(p, sum(1 for l in ls if ": error:" in l))
