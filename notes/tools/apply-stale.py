import re,sys,glob
base=open("/work/gaps/README-s26-base.md").read().split("\n")
cur=open("/work/main/README.md").read().split("\n")
assert base==cur, "README changed since base"
edits={}
for f in sorted(glob.glob("/work/gaps/progress/stale-s26-AG*.md"), key=lambda x: ("extra" in x, x)):
    txt=open(f).read()
    for m in re.finditer(r"^LINE (\d+)\n(KEEP|DROP|EDIT):[^\n]*\n(?:NEW: ([^\n]*)\n)?",txt,re.M):
        n=int(m.group(1)); act=m.group(2); new=m.group(3)
        if n in edits and edits[n]!=(act,new): print("conflict",n,f); continue
        edits[n]=(act,new)
cnt={"KEEP":0,"DROP":0,"EDIT":0}
for n in sorted(edits,reverse=True):
    act,new=edits[n]; cnt[act]+=1
    if act=="DROP": del cur[n-1]
    elif act=="EDIT":
        assert new and new.startswith("- "), (n,new)
        cur[n-1]=new
print(cnt)
open("/work/main/README.md","w").write("\n".join(cur))
