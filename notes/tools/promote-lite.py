#!/usr/bin/env python3
# promote-lite: waiting files that compile against the built classes (/work/gaps/classes in libcp)
# usage: promote-lite.py (after a gap report in /tmp/gapsrun): K2 + javac rounds over the waiting files against the built classes
# (/work/gaps/classes on libcp.txt), dropping files with errors until a fixpoint; writes /tmp/s26/pl/compiles.txt.
import os,re,subprocess,sys
ROOT="/work/main"; P=ROOT+"/src/pending/java"; W="/tmp/s26/pl"
os.makedirs(W,exist_ok=True)
PIECE=re.compile(r"\.[0-9]+\.(kt|java)$")
cand=set()
for dp,_,fs in os.walk(P):
    for f in fs:
        if f.endswith((".kt",".java")) and not PIECE.search(f) and f!="R.java" and not f.startswith("R$"):
            cand.add(os.path.join(dp,f))
for lf in ["/tools/leave-out.txt","/notes/tools/stay-out.txt"]:
    cand-={os.path.join(ROOT,l.strip()) for l in open(ROOT+lf) if l.strip() and not l.startswith("#")}
rep=open("/tmp/gapsrun/gaps/kotlinc.log",errors="replace").read()
bad={os.path.join(ROOT,m) if not m.startswith("/") else m for m in re.findall(r"^(\S+?\.(?:kt|java)):\d+:\d+: error:",rep,re.M)}
bad={re.sub(r"^/work/ci-clone/","/work/main/",b) for b in bad}
cand-=bad
print("start",len(cand),flush=True)
KP="/work/gaps/kotlin-plugins"; CP=open("/work/gaps/libcp.txt").read().strip()
ERR=re.compile(r"^(\S+?\.(?:kt|java)):\d+:\d+: error:",re.M)
JERR=re.compile(r"^(\S+?\.java):\d+: error:",re.M)
rnd=0
while True:
    rnd+=1
    lst=sorted(cand)
    subprocess.run(["rm","-rf",W+"/k"]); os.makedirs(W+"/k")
    args=["-d",W+"/k","-cp",CP,"-jvm-target","17","-no-stdlib","-no-reflect","-nowarn",f"-Xplugin={KP}/compose-compiler-plugin.jar",f"-Xplugin={KP}/serialization-compiler-plugin.jar",f"-Xplugin={KP}/parcelize-compiler-plugin.jar","-Xnullability-annotations=@android.annotation:warn","-Xcontext-parameters","-module-name","convergence","-Xfriend-paths=/work/gaps/classes"]+lst
    open(W+"/kargs","w").write("\n".join(args)+"\n")
    r=subprocess.run(["java","-Xmx8g","-Xss16m","-cp",open("/work/gaps/kc-cp.txt").read().strip(),"org.jetbrains.kotlin.cli.jvm.K2JVMCompiler","@"+W+"/kargs"],capture_output=True,text=True)
    log=r.stdout+r.stderr; open(f"{W}/klog{rnd}.txt","w").write(log)
    kb={os.path.realpath(m) for m in ERR.findall(log)} & cand
    if re.search(r"^exception:",log,re.M):
        cr=set(re.findall(r"^(/\S+?\.(?:kt|java)):\d+:\d+$",log,re.M))|set(re.findall(r"Somewhere in file (/\S+?\.(?:kt|java)):",log))
        print("crash",cr,flush=True); kb|=cr&cand
        if not kb: print(log[:2000]); sys.exit(1)
    print(f"round {rnd}: kotlin rc={r.returncode} bad {len(kb)} of {len(cand)}",flush=True)
    if kb: cand-=kb; continue
    if r.returncode!=0: print(log[:3000]); sys.exit(1)
    jl=[p for p in sorted(cand) if p.endswith(".java")]
    subprocess.run(["rm","-rf",W+"/j"]); os.makedirs(W+"/j")
    open(W+"/jlist","w").write("\n".join(jl)+"\n")
    r=subprocess.run(["javac","-J-Xmx6g","-nowarn","-proc:none","-encoding","UTF-8","-Xmaxerrs","1000000","-implicit:none","--release","17","-d",W+"/j","-cp",CP+":"+W+"/k","@"+W+"/jlist"],capture_output=True,text=True)
    jlog=r.stdout+r.stderr; open(f"{W}/jlog{rnd}.txt","w").write(jlog)
    jb={os.path.realpath(m) for m in JERR.findall(jlog)}&cand
    print(f"round {rnd}: javac rc={r.returncode} bad {len(jb)}",flush=True)
    if not jb:
        if r.returncode!=0: print(jlog[:3000]); sys.exit(1)
        break
    cand-=jb
open(W+"/compiles.txt","w").write("\n".join(sorted(cand))+"\n"); print("DONE",len(cand))
