import re,os,sys,json,collections,glob,subprocess
root='/work/main'
scan=json.load(open('/tmp/cc/scan.json'))
# unresolved index
unres=collections.defaultdict(list)
for f in glob.glob('/work/gaps/current/*.txt'):
    if os.path.basename(f) in ('report.txt','kotlinc.log','all-sources.txt','sources.txt','compiled.txt','classpath.txt','start-closure.txt','pieces.txt','TIME') or os.path.basename(f).startswith('missing'): continue
    for l in open(f,errors='replace'):
        m=re.match(r"(src/\S+?):(\d+):(\d+): error: unresolved reference '(\w+)'",l)
        if m: unres[m.group(1)].append((int(m.group(2)),int(m.group(3)),m.group(4)))
def scopes(lines,starts):
    res=[]
    for i in starts:
        depth=0;started=False
        for j in range(i,len(lines)):
            for ch in lines[j]:
                if ch=='{': depth+=1;started=True
                elif ch=='}': depth-=1
            if started and depth<=0: res.append((i,j));break
    return res
names=sys.argv[1:] or list(scan)
for B in names:
    r=scan[B]
    print('='*8,B,'layout:',re.sub(r'(?<!^)(?=[A-Z])','_',B[:-7]).lower().replace('v_2','v2'))
    fields=collections.defaultdict(list)
    for f in r['files']:
        src=open(os.path.join(root,f),errors='replace').read(); lines=src.split('\n')
        print('  file',f)
        for i,l in enumerate(lines):
            if re.search(r'\b'+B+r'\b',l) and not l.startswith('import'): print('    L%d: %s'%(i+1,l.strip()[:150]))
        vars_=set()
        pats=[r'(?:val|var)\s+(\w+)\s*:\s*'+B+r'\b', r'(?:val|var)\s+(\w+)\s*=\s*'+B+r'\.(?:inflate|bind)',
              r'\b'+B+r'\s+(\w+)\s*[;=,)]', r'(\w+)\s*:\s*'+B+r'\??\s*[,)=]',r'\((\w+)\s+as\s+'+B+r'\)', r'(?:val|var)\s+(\w+)\s*=\s*\(?[\w.]+\s+as\s+'+B+r'\b']
        for p in pats:
            for m in re.finditer(p,src): vars_.add(m.group(1))
        generic = bool(re.search(r'<'+B+r'[,>]',src))
        if generic: vars_.update(['binding','mBinding','viewBinding','mViewBinding','vb','viewbinding','getBinding()','getMBinding()','getViewBinding()','_binding'])
        vars_.discard('it')
        starts=[]
        for i,l in enumerate(lines):
            if re.search(r'fun\s+'+B+r'\.\w+\s*\(',l): starts.append(i)
            for v in vars_:
                if re.search(r'(?<![\w.])'+re.escape(v)+r'(?:!!|\?)?\.(?:apply|run|also\s*\{\s*\w+\s*->|let)\s*\{',l) or re.search(r'with\s*\(\s*'+re.escape(v)+r'(?:!!)?\s*\)\s*\{',l): starts.append(i)
            if re.search(B+r'\.(?:inflate|bind)\([^)]*\)\)?\s*\.(?:apply|run)\s*\{',l): starts.append(i)
        # scope of each variable: from its declaration to the end of the enclosing block
        vscope=collections.defaultdict(list)
        for p in pats:
            for m in re.finditer(p,src):
                v=m.group(1); i=src[:m.start()].count('\n'); depth=0; end=len(lines)-1
                for j in range(i,len(lines)):
                    seg=lines[j] if j>i else lines[j][lines[j].find(m.group(1)):] if m.group(1) in lines[j] else lines[j]
                    for ch in seg:
                        if ch=='{': depth+=1
                        elif ch=='}': depth-=1
                    if depth<0: end=j;break
                vscope[v].append((i,end))
        if generic:
            for v in ['binding','mBinding','viewBinding','mViewBinding','vb','viewbinding','getBinding()','getMBinding()','getViewBinding()','_binding']: vscope[v].append((0,len(lines)-1))
        for v in vars_:
            ve=re.escape(v)
            for i,l in enumerate(lines):
                if not any(a<=i<=b for (a,b) in vscope.get(v,[(0,len(lines)-1)])): continue
                for m in re.finditer(r'(?<![\w.])'+ve+r'(?:!!|\?)?\.(\w+)',l):
                    fld=m.group(1)
                    if fld in ('root','getRoot','javaClass','let','apply','also','run','hashCode','equals','toString','setLifecycleOwner','lifecycleOwner','executePendingBindings','setVariable'): continue
                    fields[fld].append((f,i+1,l.strip()))
        for m in re.finditer(r'\(\('+B+r'\)\s*[^;]*?\)\.(\w+)',src):
            ln=src[:m.start()].count('\n')
            fields[m.group(1)].append((f,ln+1,lines[ln].strip()))
        sc=scopes(lines,starts)
        for (a,b) in sc:
            for (ln,col,name) in unres.get(f,[]):
                if a<ln-1<=b:
                    l=lines[ln-1]
                    if col-2>=0 and l[col-2]=='.': continue
                    if name[0].islower() and name not in ('it','model','context','intent'): fields['~'+name].append((f,ln,l.strip()))
    # holder classes: class H(... val p: B ...) -> other files' x.p.field
    holders=[]
    for f in r['files']:
        src=open(os.path.join(root,f),errors='replace').read()
        for m in re.finditer(r'class\s+(\w+)[^{]*?\b(?:val|var)\s+(\w+)\s*:\s*'+B+r'\b',src,re.S):
            holders.append((m.group(1),m.group(2),f))
        for m in re.finditer(r'(?:public\s+)?(?:final\s+)?'+B+r'\s+(\w+)\s*;',src):
            cm=re.search(r'class\s+(\w+)',src)
            if cm: holders.append((cm.group(1),m.group(1),f))
    for (H,p,hfile) in holders:
        hf=subprocess.run(['grep','-rlw',H,'src/pending/java','src/main/java'],cwd=root,capture_output=True,text=True).stdout.split()
        hf=[x for x in hf if x in r['files'] or os.path.dirname(x)==os.path.dirname(hfile)]
        for f in hf:
            hs=open(os.path.join(root,f),errors='replace').read(); lines=hs.split('\n')
            hv={'holder','viewHolder'}|set(re.findall(r'(\w+)\s*:\s*'+H+r'\b',hs))|set(re.findall(r'(?:val|var)\s+(\w+)\s*=\s*\(?\w+\s+as\s+'+H+r'\b',hs))|set(re.findall(r'\b'+H+r'\s+(\w+)\s*[=;,)]',hs))
            for i,l in enumerate(lines):
                for m in re.finditer(r'(?<![\w.])(?:'+'|'.join(map(re.escape,hv))+r')\)?(?:!!|\?)?\.'+re.escape(p)+r'(?:!!|\?)?\.(\w+)',l):
                    fld=m.group(1)
                    if fld in ('root','getRoot','let','apply','also','run'): continue
                    fields[fld].append((f,i+1,l.strip()))
    for fld,us in sorted(fields.items()):
        print('  FIELD',fld,len(us))
        seen=set()
        for (f,ln,l) in us[:4]:
            print('      %s:%d %s'%(os.path.basename(f),ln,l[:160]))
