# Waiting-tree files against the README's "What stays out" section: named by path, by folder or package, by simple name, or not at all;
# writes /tmp/s26/cov-<kind>.txt (session 26: the "name" and "none" lists went to round AE's helpers).
import os,re
R="/work/main"; P=R+"/src/pending/java"; M=R+"/src/main/java"
readme=open(R+"/README.md").read()
so=readme[readme.index("## What stays out of the build"):]
m=re.search(r"convergence/\{([^}]*)\}",so); olds=[x.strip() for x in m.group(1).split(",")]
mainnames=set()
for dp,_,fs in os.walk(M):
    for f in fs: mainnames.add(f.split(".")[0])
words=set(re.findall(r"[A-Za-z_][\w$]*",so))
def folder_mentioned(d):
    segs=d.split("/")
    for i in range(2,len(segs)+1):
        sub="/".join(segs[-i:]); dot=".".join(segs[-i:])
        if re.search(r"(?<![\w/])"+re.escape(sub)+r"(?![\w])",so) or re.search(r"(?<![\w.])"+re.escape(dot)+r"(?![\w])",so): return True
    return False
res={"path":[],"folder":[],"name":[],"name_dup":[],"none":[]}
for dp,_,fs in os.walk(P):
    for f in fs:
        if not f.endswith((".kt",".java")): continue
        rel=os.path.relpath(os.path.join(dp,f),P); name=f.split(".")[0]; d=os.path.dirname(rel)
        base=rel.rsplit(".",1)[0]
        if base in so or base.replace("/",".") in so: res["path"].append(rel)
        elif any(rel.startswith("hik/business/os/convergence/"+o+"/") for o in olds) or folder_mentioned(d): res["folder"].append(rel)
        elif name in words: (res["name_dup"] if name in mainnames else res["name"]).append(rel)
        else: res["none"].append(rel)
for k,v in res.items():
    print(k,len(v)); open("cov-"+k+".txt","w").write("\n".join(sorted(v))+"\n")
