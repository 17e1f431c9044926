#!/usr/bin/env python3
"""Splits the gap report's compiler log (target/gaps/kotlinc.log) by part: target/gaps/<part>.txt
holds that part's error lines (with the source line and caret that follow each), report.txt all of
them; prints errors and files per part. A part is a group of packages (part() below)."""
import collections, os, re, sys

VIDEO = {"videoplayer", "playersdk", "hiplayer", "playctrl", "playwindowgroup", "timebar", "hidevicestream", "dynamicmedia"}

def part(rel):
    p = rel.split("/")
    if p[:5] == ["hik", "business", "os", "convergence", "feature"]: return "convergence-feature"
    if p[:4] == ["hik", "business", "os", "convergence"]: return "convergence-core"
    if p[:4] == ["hik", "common", "os", "axalarmmodule"]: return "axalarm"
    if p[:3] == ["hik", "common", "os"] and len(p) > 3 and p[3] in VIDEO: return "video"
    if p[0] == "hik" and len(p) > 1 and p[1] in ("common", "pm", "hpc", "os"): return "common-os"
    if p[:2] == ["com", "hikvision"] or p[:3] == ["hik", "business", "os"]: return "hikvision"
    if p[0] == "ezpm" and len(p) > 1:
        c = p[1][0].lower()
        return "ezpm-a-c" if c <= "c" else "ezpm-d-l" if c <= "l" else "ezpm-m-r" if c <= "r" else "ezpm-s-z"
    if p[0] == "app": return "app"
    return "other"

basedir, g = sys.argv[1], sys.argv[2]
ROOTS = [os.path.join(basedir, r) + "/" for r in ("src/pending/java", "src/main/java", "stubs")]
def rel(path):
    path = os.path.join(basedir, path) if not path.startswith("/") else path
    for r in ROOTS:
        if path.startswith(r):
            return path[len(r):]
    return None

HEAD = re.compile(r"^(\S+?\.(?:kt|java)):\d+:\d+: error: ")
errors, files, out = collections.Counter(), collections.defaultdict(set), collections.defaultdict(list)
cur = None
for line in open(os.path.join(g, "kotlinc.log"), encoding="utf-8", errors="replace"):
    m = HEAD.match(line)
    if m:
        r = rel(m.group(1))
        cur = part(r) if r else "generated"
        errors[cur] += 1; files[cur].add(m.group(1))
    elif line.startswith(("warning:", "info:", "exception:")) or re.match(r"^\S+?\.(?:kt|java):\d+:\d+: ", line):
        cur = None
    if cur:
        out[cur].append(line)
with open(os.path.join(g, "report.txt"), "w") as all_:
    for pt in sorted(out):
        with open(os.path.join(g, pt + ".txt"), "w") as f:
            f.writelines(out[pt])
        all_.writelines(out[pt])
pieces = [l.strip() for l in open(os.path.join(g, "pieces.txt"))]
crashed = [l.strip() for l in open(os.path.join(g, "crashed.txt")) if l.strip()]
print(f"{'part':22s} {'errors':>8s} {'files':>6s}")
for pt, n in sorted(errors.items(), key=lambda x: -x[1]):
    print(f"{pt:22s} {n:8d} {len(files[pt]):6d}")
print(f"{'total':22s} {sum(errors.values()):8d} {sum(len(v) for v in files.values()):6d}")
print(f"piece files left out (to merge into their class): {len(pieces)}; compiler crashed on: {len(crashed)}")
for c in crashed:
    print("  crashed:", c)
print(f"per part: {g}/<part>.txt, all: {g}/report.txt")
