#!/usr/bin/env python3
"""The waiting-tree closure of some start files: files they use (imports, same-package names,
supertypes), transitively. Prints the closure per part with the gap report's error counts, and
writes /work/gaps/current/start-closure.txt (part, errors, file).
usage: closure.py <kotlinc.log> <start file>..."""
import collections, os, re, sys
sys.path.insert(0, "/work/gaps"); from part import part
ROOT = "/work/main"
TREES = [ROOT + "/src/pending/java", ROOT + "/src/main/java"]
files = {}
for t in TREES:
    for dp, _, fs in os.walk(t):
        for f in fs:
            if f.endswith((".kt", ".java")):
                files[os.path.join(dp, f)] = t
byfqn = collections.defaultdict(set); bypkg = collections.defaultdict(dict); text = {}
DECL = re.compile(r"^\s*(?:(?:public|private|internal|protected|abstract|final|open|sealed|data|enum|annotation|inner|static|value|fun)\s+)*(?:class|interface|object|enum)\s+([A-Za-z_][\w]*)", re.M)
for p, t in files.items():
    s = open(p, encoding="utf-8", errors="replace").read(); text[p] = s
    m = re.search(r"^\s*package\s+([\w.]+)", s, re.M); pkg = m.group(1) if m else ""
    names = set(DECL.findall(s)) | {os.path.basename(p).split(".")[0]}
    # top-level functions/properties of Kotlin files
    if p.endswith(".kt"):
        names |= set(re.findall(r"^(?:[\w@]+\s+)*fun\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?(\w+)\s*\(", s, re.M))
    for n in names:
        byfqn[pkg + "." + n].add(p); bypkg[pkg].setdefault(n, set()).add(p)
    text[p] = (pkg, s)
def deps(p):
    pkg, s = text[p]; out = set()
    for imp in re.findall(r"^import\s+(?:static\s+)?([\w.]+)", s, re.M):
        parts = imp.split(".")
        for i in range(len(parts), 1, -1):
            q = ".".join(parts[:i])
            if q in byfqn: out |= byfqn[q]; break
    # fully qualified names in code (`ezpm.biometric.BiometricResultCallback(...)`)
    for q in set(re.findall(r"\b([a-z]\w*(?:\.[a-z]\w*)+\.[A-Z]\w*)", re.sub(r"//[^\n]*|/\*.*?\*/", " ", s, flags=re.S))):
        if q in byfqn: out |= byfqn[q]
    words = set(re.findall(r"\b[A-Za-z_]\w*\b", re.sub(r"//[^\n]*|/\*.*?\*/", " ", s, flags=re.S)))  # comments name no dependency
    # star imports (`import a.b.*`): the names of that package that the file uses
    for sp in re.findall(r"^import\s+(?:static\s+)?([\w.]+)\.\*", s, re.M):
        for n, ps in bypkg.get(sp, {}).items():
            if n in words: out |= ps
    for n, ps in bypkg.get(pkg, {}).items():
        if n in words: out |= ps
    out.discard(p); return out
PIECE = re.compile(r"\.\d+\.(kt|java)$")  # A.2 pieces and other versions: out of the gap report
LEFT = {l.strip().replace("/work/ci-clone/", ROOT + "/") for l in open("/work/gaps/current/left-out.txt") if l.strip()}
errs = collections.Counter()
for m in re.finditer(r"^(\S+?\.(?:kt|java)):\d+:\d+: error:", open(sys.argv[1], encoding="utf-8", errors="replace").read(), re.M):
    f = m.group(1); f = f if f.startswith("/") else ROOT + "/" + f
    errs[f.replace("/work/ci-clone/", "/work/main/")] += 1
seen, todo = set(), [os.path.abspath(a) for a in sys.argv[2:]]
while todo:
    p = todo.pop()
    if p in seen or p not in files or PIECE.search(os.path.basename(p)) or p in LEFT: continue
    seen.add(p)
    if files[p].endswith("pending/java"): todo.extend(deps(p))
pend = [p for p in seen if files[p].endswith("pending/java")]
byp = collections.defaultdict(list)
for p in pend: byp[part(os.path.relpath(p, ROOT + "/src/pending/java"))].append(p)
with open("/work/gaps/current/start-closure.txt", "w") as f:
    f.write("# waiting-tree files that the start's files use, transitively (part, errors in the gap report, file)\n")
    for pt in sorted(byp):
        for p in sorted(byp[pt], key=lambda x: -errs[x]):
            f.write(f"{pt}\t{errs[p]}\t{os.path.relpath(p, ROOT)}\n")
print(f"closure: {len(pend)} waiting-tree files, {sum(errs[p] for p in pend)} errors")
for pt in sorted(byp, key=lambda x: -len(byp[x])):
    print(f"  {pt:22s} {len(byp[pt]):5d} files {sum(errs[p] for p in byp[pt]):7d} errors")
