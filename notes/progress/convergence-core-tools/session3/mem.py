import re,os,sys,subprocess,collections
root='/work/main'
OLD=re.compile(r'hik/business/os/convergence/(alarmhost|home|device|me|site|event|linkage|message|common|login|splash|lincense|password|permission|ralmeno|update|widget|utils|ddns|main|oem|error|bean)/')
for n in sys.argv[1:]:
    last=n.split('.')[-1]
    ne=re.escape(n)
    fl=subprocess.run(['grep','-rl',n,'src/pending/java','src/main/java'],cwd=root,capture_output=True,text=True).stdout.split()
    mems=collections.defaultdict(set)
    for f in fl:
        if OLD.search(f): continue
        src=open(os.path.join(root,f),errors='replace').read()
        vars_=set()
        for p in [r'\b'+ne+r'(?:<[^>]*>)?\??\s+(\w+)\s*[;=,):]', r'(\w+)\s*:\s*'+ne+r'\b', r'(\w+)\s*=\s*\(?\s*[\w.()!]+\s+as\??\s+'+ne+r'\b', r'\(\s*'+ne+r'\s*\)\s*(\w+)', r'(\w+)\s*=\s*(?:new\s+)?'+ne+r'\s*\(', r'\(\s*(\w+)\s*:\s*'+ne]:
            for m in re.finditer(p,src): vars_.add(m.group(1))
        vars_-={'it','this','return','new','class','val','var'}
        for v in vars_:
            for m in re.finditer(r'(?<![\w.])'+re.escape(v)+r'(?:!!|\?)?\.(\w+)(\s*\(|\s*=[^=])?',src):
                mems[m.group(1)+('()' if m.group(2) and '(' in m.group(2) else ('=' if m.group(2) else ''))].add(os.path.basename(f))
        for m in re.finditer(r'\(\(\s*'+ne+r'\s*\)\s*[\w.()]+\)\.(\w+)',src): mems[m.group(1)+'()'].add(os.path.basename(f))
        for m in re.finditer(r'\(\s*[\w.()]+\s+as\??\s+'+ne+r'\??\s*\)\??\.(\w+)',src): mems[m.group(1)].add(os.path.basename(f))
        for m in re.finditer(r'(?<![\w.])'+ne+r'\.(\w+)',src): mems['STATIC '+m.group(1)].add(os.path.basename(f))
    print('==',n)
    for k in sorted(mems): print('   ',k,' <- ',', '.join(sorted(mems[k]))[:150])
