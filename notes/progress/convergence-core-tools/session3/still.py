import os,re,sys,glob
root='/work/main'
out=[]
for l in open(sys.argv[1]):
    if '::' not in l: continue
    cnt,rest=l.strip().split(' ',1)
    fq,imps=rest.split(' :: ')
    parts=fq.split('.')
    found=False
    # find longest package dir
    for i in range(len(parts)-1,0,-1):
        pkg='/'.join(parts[:i]); cls=parts[i]
        for t in ('src/main/java','src/pending/java','stubs'):
            d=os.path.join(root,t,pkg)
            if not os.path.isdir(d): continue
            for ext in ('.kt','.java'):
                if os.path.exists(os.path.join(d,cls+ext)): found=True
            if not found:
                for f in glob.glob(d+'/*.kt'):
                    s=open(f,errors='replace').read()
                    if re.search(r'(class|object|interface|typealias)\s+'+cls+r'\b',s) and re.search(r'^package\s+'+'.'.join(parts[:i])+r'\s*$',s,re.M): found=True;break
        if found: break
    if not found: out.append(l.rstrip())
print('\n'.join(out))
