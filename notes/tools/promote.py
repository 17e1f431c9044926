#!/usr/bin/env python3
"""Find the waiting-tree files that now compile with what they use, together with the build set and
stubs. Round 0 uses a gap report log (kotlinc.log of the whole tree); then K2 and javac rounds over
build set + stubs + aapt-r + candidates, dropping files with errors, until a fixpoint.
usage: promote.py <gap kotlinc.log> <workdir>   -> <workdir>/compiles.txt (candidate pending files)"""
import os, re, subprocess, sys, time
ROOT = "/work/main"
log0, W = sys.argv[1], sys.argv[2]
os.makedirs(W, exist_ok=True)
def walk(d):
    for dp, _, fs in os.walk(d):
        for f in fs:
            if f.endswith((".kt", ".java")): yield os.path.join(dp, f)
PIECE = re.compile(r"\.[0-9]+\.(kt|java)$")
def isR(p):
    b = os.path.basename(p); return b == "R.java" or b.startswith("R$")
fixed = sorted(list(walk(ROOT + "/src/main/java")) + list(walk(ROOT + "/stubs")) + list(walk(os.environ.get("AAPTR", "/work/ci-clone/target/generated-sources/aapt-r"))))
cand = {p for p in walk(ROOT + "/src/pending/java") if not PIECE.search(p) and not isR(p)}
if os.environ.get("CAND"):  # resume: start from an earlier run's candidate list
    keep = {l.strip() for l in open(os.environ["CAND"]) if l.strip()}
    cand &= keep
LEAVE = ROOT + "/tools/leave-out.txt"
if os.path.exists(LEAVE):
    cand -= {os.path.join(ROOT, l.strip()) for l in open(LEAVE) if l.strip() and not l.startswith("#")}
ERR = re.compile(r"^(\S+?\.(?:kt|java)):\d+:\d+: error:", re.M)
JERR = re.compile(r"^(\S+?\.java):\d+: error:", re.M)
def norm(p): return p if p.startswith("/") else os.path.join(ROOT, p)
log = open(log0, encoding="utf-8", errors="replace").read()
# the gap log may come from another checkout (ci-clone): map its paths onto /work/main
log = re.sub(r"^/work/ci-clone/", "/work/main/", log, flags=re.M)
rnd = 0
KC = "/tmp/kc/kcompile.sh"
while True:
    # the build set as it stands now (helpers may add build-set files while this runs)
    fixed = sorted(list(walk(ROOT + "/src/main/java")) + list(walk(ROOT + "/stubs")) + list(walk(os.environ.get("AAPTR", "/work/ci-clone/target/generated-sources/aapt-r")))); cand = {p for p in cand if os.path.exists(p)}
    if rnd > 0:
        lst = f"{W}/list{rnd}.txt"
        open(lst, "w").write("\n".join(fixed + sorted(cand)) + "\n")
        t = time.time()
        r = subprocess.run([KC, lst, f"{W}/out", f"{W}/log{rnd}.txt"], capture_output=True, text=True, cwd=ROOT)
        log = open(f"{W}/log{rnd}.txt", encoding="utf-8", errors="replace").read()
        print(f"round {rnd}: kotlinc {r.stdout.strip()} in {time.time()-t:.0f}s", flush=True)
    bad = {norm(m) for m in ERR.findall(log)}
    if rnd == 0 and os.environ.get("NOR0"): bad = set()  # the candidate list is chosen already: round 1 checks every file
    if re.search(r"^exception:", log, re.M):
        crash = set(re.findall(r"^(/\S+?\.(?:kt|java)):\d+:\d+$", log, re.M)) | set(re.findall(r"Somewhere in file (/\S+?\.(?:kt|java)):", log))
        print("crash on", crash, flush=True)
        if not crash & cand: print(log[:3000]); sys.exit(1)
        bad |= crash
    fixbad = bad & set(fixed)
    if fixbad and rnd > 0:
        print("ERROR: build-set files fail:", sorted(fixbad)[:20]); sys.exit(1)
    b = bad & cand
    print(f"round {rnd}: {len(b)} candidate files with Kotlin errors; candidates {len(cand)}", flush=True)
    if b or rnd == 0:
        cand -= b; rnd += 1; continue
    out = f"{W}/jout"; subprocess.run(["rm", "-rf", out]); os.makedirs(out)
    jl = [p for p in fixed + sorted(cand) if p.endswith(".java")]
    lst = f"{W}/jlist{rnd}.txt"; open(lst, "w").write("\n".join(jl) + "\n")
    cp = open("/tmp/kc/libcp.txt").read().strip() + f":{W}/out"
    r = subprocess.run(["javac", "-J-Xmx6g", "-nowarn", "-proc:none", "-encoding", "UTF-8", "-Xmaxerrs", "1000000", "-implicit:none",
                        "--release", "17", "-d", out, "-cp", cp, "@" + lst], capture_output=True, text=True)
    jlog = r.stdout + r.stderr; open(f"{W}/jlog{rnd}.txt", "w").write(jlog)
    jbad = set(JERR.findall(jlog))
    if jbad - cand:
        print("ERROR: javac fails on non-candidates:", sorted(jbad - cand)[:20]); sys.exit(1)
    print(f"round {rnd}: javac rc={r.returncode}, {len(jbad)} candidate java files with errors", flush=True)
    if r.returncode != 0 and not jbad: print(jlog[:3000]); sys.exit(1)
    if not jbad: break
    cand -= jbad; rnd += 1
open(f"{W}/compiles.txt", "w").write("\n".join(sorted(cand)) + "\n")
print("DONE", len(cand))
