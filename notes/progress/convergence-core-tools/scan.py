import re,os,sys,subprocess,json,collections
root='/work/main'
names=[l.strip().split('.')[-1] for l in open('/tmp/cc/missing_bindings.txt') if l.strip()]
# index all source files containing any binding name
files=subprocess.run(['grep','-rlE','|'.join(names),'src/pending/java','src/main/java','stubs'],cwd=root,capture_output=True,text=True).stdout.split()
out={}
for B in names:
    res={'files':[], 'fields':collections.defaultdict(set), 'calls':set()}
    for f in files:
        s=open(os.path.join(root,f),errors='replace').read()
        if not re.search(r'\b'+B+r'\b',s): continue
        res['files'].append(f)
        for m in re.finditer(r'\b'+B+r'\.(\w+)\s*\(',s): res['calls'].add(m.group(1))
        if re.search(B+r'::inflate',s): res['calls'].add('inflate(ref)')
        vars_=set()
        pats=[r'(?:val|var)\s+(\w+)\s*:\s*'+B+r'\b', r'(?:val|var)\s+(\w+)\s*=\s*'+B+r'\.(?:inflate|bind)',
              r'\b'+B+r'\s+(\w+)\s*[;=,)]', r'(\w+)\s*:\s*'+B+r'\??\s*[,)=]',r'\((\w+)\s+as\s+'+B+r'\)', r'(?:val|var)\s+(\w+)\s*=\s*\(?\w+(?:\.\w+)*\s+as\s+'+B+r'\b',
              r'\(\(' + B + r'\)\s*([\w.()]+?)\)\.']
        for p in pats:
            for m in re.finditer(p,s): vars_.add(m.group(1))
        if re.search(r'<'+B+r'[,>]',s) or re.search(r'\b'+B+r'\b[^\n]*>\(',s):
            vars_.update(['binding','mBinding','viewBinding','getBinding()','getMBinding()','getViewBinding()','mViewBinding','vb','getVb()','viewbinding'])
        vars_.discard('it')
        for v in vars_:
            ve=re.escape(v)
            for m in re.finditer(r'(?<![\w.])'+ve+r'(?:!!|\?)?\.(\w+)((?:!!|\?)?\.(\w+))?',s):
                fld=m.group(1)
                if fld in ('root','getRoot','javaClass','let','apply','also','run','hashCode','equals','toString'): continue
                res['fields'][fld].add(m.group(3) or '')
        # casts ((B) x).field
        for m in re.finditer(r'\(\('+B+r'\)\s*[^;]*?\)\.(\w+)((?:\.)(\w+))?',s):
            res['fields'][m.group(1)].add(m.group(3) or '')
    out[B]={'files':res['files'],'calls':sorted(res['calls']),'fields':{k:sorted(v) for k,v in res['fields'].items()}}
json.dump(out,open('/tmp/cc/scan.json','w'),indent=1)
for B,r in out.items():
    print(B,len(r['files']),r['calls'],len(r['fields']))
