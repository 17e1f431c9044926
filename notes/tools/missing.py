#!/usr/bin/env python3
"""From a gap report (target/gaps/kotlinc.log) and the tree, list the classes that the tree imports
and nothing holds, by owning part (WORKFLOW.md's folder table applied to the package path), with
the number of importing files and a few importers. Kotlin imports come from the compiler's
unresolved-import errors; Java imports from a scan checked against the tree's declarations and the
class path (Java errors are not in the Kotlin report).
usage: missing.py <kotlinc.log> <outdir>"""
import collections, os, re, sys, zipfile
sys.path.insert(0, "/work/gaps"); from part import part
log, outdir = sys.argv[1], sys.argv[2]
os.makedirs(outdir, exist_ok=True)
ROOTS = ["/work/main/src/pending/java", "/work/main/src/main/java", "/work/main/stubs"]
# declared classes in the tree
decl = set()
DECL = re.compile(r"^\s*(?:(?:public|private|internal|protected|abstract|final|open|sealed|data|enum|annotation|inner|static|value|fun|expect|actual)\s+)*(?:class|interface|object|enum|@interface|record)\s+([A-Za-z_$][\w$]*)", re.M)
pkgs = set()
for root in ROOTS:
    for dp, _, fs in os.walk(root):
        for f in fs:
            if not f.endswith((".kt", ".java")): continue
            t = open(os.path.join(dp, f), encoding="utf-8", errors="replace").read()
            m = re.search(r"^\s*package\s+([\w.]+)", t, re.M)
            pkg = m.group(1) if m else ""
            pkgs.add(pkg)
            base = f.split(".")[0]
            decl.add(pkg + "." + base)
            for n in DECL.findall(t):
                decl.add(pkg + "." + n)
# class path classes
cp = open("/tmp/kc/libcp.txt").read().strip().split(":")
for e in cp:
    if e.endswith(".jar") and os.path.exists(e):
        try:
            for n in zipfile.ZipFile(e).namelist():
                if n.endswith(".class"):
                    decl.add(n[:-6].replace("/", ".").replace("$", "."))
        except Exception: pass
    elif os.path.isdir(e):
        for dp, _, fs in os.walk(e):
            for f in fs:
                if f.endswith(".class"):
                    decl.add(os.path.relpath(os.path.join(dp, f[:-6]), e).replace("/", ".").replace("$", "."))
def resolves(fqn):
    parts = fqn.split(".")
    for i in range(len(parts), 0, -1):  # a.b.C.D (nested) or a.b.C.member
        if ".".join(parts[:i]) in decl: return True
    return False
missing = collections.defaultdict(set)
# Kotlin: unresolved imports from the log
lines = open(log, encoding="utf-8", errors="replace").read().split("\n")
for i, l in enumerate(lines):
    m = re.match(r"^(\S+\.kt):\d+:\d+: error: unresolved reference", l)
    if m and i + 1 < len(lines) and lines[i + 1].startswith("import "):
        fqn = lines[i + 1][7:].strip().split(" as ")[0].strip()
        missing[fqn].add(m.group(1))
# Java: scan imports
for root in ROOTS[:2]:
    for dp, _, fs in os.walk(root):
        for f in fs:
            if not f.endswith(".java"): continue
            p = os.path.join(dp, f)
            for m in re.finditer(r"^import\s+(static\s+)?([\w.]+)\s*;", open(p, encoding="utf-8", errors="replace").read(), re.M):
                fqn = m.group(2)
                if fqn.startswith(("java.", "javax.", "android.", "dalvik.", "org.json.", "org.w3c.", "org.xml.", "org.xmlpull.", "kotlin.")): continue
                if m.group(1): fqn = fqn.rsplit(".", 1)[0]
                if not resolves(fqn):
                    missing[fqn].add(p)
byp = collections.defaultdict(list)
for fqn, users in missing.items():
    segs = fqn.split(".")
    # owning package: drop the class (first capitalised segment on) when there is one
    k = next((i for i, s in enumerate(segs) if s[:1].isupper()), len(segs) - 1)
    pkg = "/".join(segs[:k]) or segs[0]
    byp[part(pkg)].append((len(users), fqn, sorted(users)))
for pt, items in byp.items():
    items.sort(key=lambda x: (-x[0], x[1]))
    with open(os.path.join(outdir, f"missing-{pt}.txt"), "w") as f:
        f.write(f"# {len(items)} imported names that nothing holds, owned by part {pt} (count of importing files, name, importers)\n")
        for n, fqn, users in items:
            short = [u.replace("/work/main/", "") for u in users[:4]]
            f.write(f"{n:5d} {fqn}    <- {', '.join(short)}{' ...' if n > 4 else ''}\n")
    print(f"{pt:22s} {len(items):6d} missing names")
