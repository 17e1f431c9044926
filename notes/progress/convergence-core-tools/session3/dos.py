import re,os,sys,subprocess,collections
root='/work/main'
def files_for(n):
    r=subprocess.run(['grep','-rlw',n,'src/pending/java','src/main/java','stubs'],cwd=root,capture_output=True,text=True).stdout.split()
    return r
OLD=re.compile(r'hik/business/os/convergence/(alarmhost|home|device|me|site|event|linkage|message|common|login|splash|lincense|password|permission|ralmeno|update|widget|utils|ddns|main|oem|error|bean)/')
for fq in sys.argv[1:]:
    n=fq.split('.')[-1]
    print('='*10,fq)
    for f in files_for(n):
        if OLD.search(f): continue
        src=open(os.path.join(root,f),errors='replace').read();L=src.split('\n')
        imp=[l for l in L if l.startswith('import') and re.search(r'\b'+n+r'\b',l)]
        if imp and not any(fq in l or fq.rsplit('.',1)[0]+'.*' in l for l in imp):
            # imports a different class of same name
            print('  [other import]',f,imp[0]);continue
        print('  --',f)
        vars_=set()
        for p in [r'\b'+n+r'(?:<[^>]*>)?\??\s+(\w+)\s*[;=,)]', r'(\w+)\s*:\s*'+n+r'\b', r'\((\w+)\s+as\s+'+n+r'\b',r'(\w+)\s*=\s*\(?\s*\w+(?:\.\w+)*\s+as\??\s+'+n+r'\b', r'\('+n+r'\)\s*(\w+)', r'(\w+)\s*=\s*(?:new\s+)?'+n+r'(?:\.\w+)*\s*\(']:
            for m in re.finditer(p,src): vars_.add(m.group(1))
        vars_-= {'it','this','return','new','class'}
        shown=set()
        for i,l in enumerate(L):
            if l.startswith('import'): continue
            hit=re.search(r'\b'+n+r'\b',l)
            if not hit:
                for v in vars_:
                    if re.search(r'(?<![\w.])'+re.escape(v)+r'(?:!!|\?)?\.\w+',l): hit=True;break
            if hit and i not in shown:
                shown.add(i); print('   %5d: %s'%(i+1,l.strip()[:170]))
