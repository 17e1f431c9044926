import re,os,sys,collections
root='/work/main'
tests={}
for d,_,fs in os.walk(root+'/src/test/java'):
    for f in fs:
        if f.endswith('.java'): tests[f[:-5]]=open(os.path.join(d,f),errors='ignore').read()
alltext='\n'.join(tests.values())
area=kind=None; out=collections.OrderedDict()
for line in open('/work/shared/inventory/JOBS.md'):
    if line.startswith('## '): area=line[3:].strip()
    elif line.startswith('### '): kind=line[4:].strip()
    m=re.match(r'- `([\w.$]+)` `([^`]+)`(.*)',line)
    if not m or area is None: continue
    fq,path,rest=m.groups()
    if 'abstract' in rest or 'base (' in rest: continue
    if not os.path.exists(root+'/src/main/java/'+path): continue
    simple=fq.split('.')[-1]
    if simple+'Test' in tests or re.search(r'\b'+re.escape(simple)+r'\b',alltext): continue
    out.setdefault(area,[]).append((kind,fq,path))
n=0
for a,l in out.items():
    print('##',a,len(l)); n+=len(l)
    for k,fq,p in l: print(' ',k,'|',fq,'|',p)
print('total',n)
