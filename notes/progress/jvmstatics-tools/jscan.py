import os,re,json,collections,sys
sys.path.insert(0,'/tmp/js')
kt=json.load(open('/tmp/js/kt.json'))
ROOTS=['/work/main/src/main/java','/work/main/src/pending/java']
exec(open('/tmp/js/scan.py').read().split('decl=re.compile')[0].split('ROOTS=')[0])  # nothing
from importlib import util
src=open('/tmp/js/scan.py').read()
ns={}
exec(src.split("decl=re.compile")[0],ns)
strip=ns['strip']
javacls=set(); pkgs=collections.defaultdict(set); ktfiles={}
facades={}  # fqn facade -> file
for root in ROOTS:
    for dp,dn,fn in os.walk(root):
        rel=os.path.relpath(dp,root).replace('/','.')
        for f in fn:
            if f.endswith('.java'): javacls.add(rel+'.'+f[:-5]); pkgs[rel].add(f[:-5])
            elif f.endswith('.kt'):
                p=os.path.join(dp,f)
                t=open(p,encoding='utf-8',errors='replace').read(4000)
                jm=re.search(r'@file:JvmName\("(\w+)"\)',t)
                pm=re.search(r'^\s*package\s+([\w.]+)',t,re.M); pk=pm.group(1) if pm else rel
                name=jm.group(1) if jm else f[:-3].replace('.','_')+'Kt'
                facades.setdefault(pk+'.'+name,[]).append(p)
                ktfiles.setdefault(pk+'.'+f[:-3],p)
for k in kt: pkgs[k.rsplit('.',1)[0]].add(k.rsplit('.',1)[-1])
def ann(entries):
    a=set()
    for mods,kind,pre in entries:
        if 'JvmStatic' in mods: a.add('static')
        if 'JvmField' in mods: a.add('field')
        if re.search(r'\bconst\b',mods): a.add('const')
        if 'lateinit' in mods: a.add('lateinit')
        a.add(kind)
    return a
res=[];fac=[]
ref=re.compile(r'(?<![\w.])([A-Za-z_][\w]*(?:\.[A-Za-z_]\w*)*)\.([A-Za-z_]\w*)(\s*\()?')
for root in ROOTS:
    for dp,dn,fn in os.walk(root):
        for f in fn:
            if not f.endswith('.java'): continue
            p=os.path.join(dp,f)
            s=strip(open(p,encoding='utf-8',errors='replace').read())
            pm=re.search(r'^\s*package\s+([\w.]+)\s*;',s,re.M); pkg=pm.group(1) if pm else ''
            imps={}; wild=[]
            for m in re.finditer(r'^\s*import\s+(static\s+)?([\w.]+?)(\.\*)?\s*;',s,re.M):
                if m.group(1): continue
                if m.group(3): wild.append(m.group(2))
                else: imps[m.group(2).rsplit('.',1)[-1]]=m.group(2)
            body=re.sub(r'^\s*(import|package)\s+[^;]*;','',s,flags=re.M)
            def resolve(q):
                parts=q.split('.')
                # try fully-qualified prefixes
                cands=[]
                h=parts[0]
                if h in imps: cands.append(imps[h]+('.'+'.'.join(parts[1:]) if len(parts)>1 else ''))
                cands.append(pkg+'.'+q)
                for w in wild: cands.append(w+'.'+q)
                cands.append(q)
                for c in cands:
                    if c in kt or c in facades or c in javacls: return c
                return None
            for m in ref.finditer(body):
                q,mem,call=m.group(1),m.group(2),m.group(3)
                if q.split('.')[-1] in ('INSTANCE','Companion','this','super') or mem in ('INSTANCE','Companion','class','this'): continue
                c=resolve(q)
                if not c or c in javacls: continue
                e=kt.get(c)
                line=s.count('\n',0,m.start()+len(s)-len(body))+1  # approx
                if e is None:
                    continue
                mems=e['m'] if e['kind']=='object' else e.get('comp',{})
                if not mems: continue
                want=[]
                if call:
                    want.append((mem,'fun'))
                    for pre in ('get','set','is'):
                        if mem.startswith(pre) and len(mem)>len(pre) and mem[len(pre)].isupper():
                            n=mem[len(pre)]
                            prop=mem[len(pre)].lower()+mem[len(pre)+1:]
                            want.append((prop,'prop')); 
                            if pre=='is': want.append((mem,'prop'))
                            want.append((mem[len(pre):],'prop'))
                else:
                    want.append((mem,'field'))
                hit=None
                for nm,k in want:
                    if nm in mems:
                        hit=(nm,k,ann(mems[nm])); break
                if not hit: continue
                nm,k,a=hit
                ok = ('static' in a) if k in('fun','prop') and ('fun' in a or k=='prop') else ('field' in a or 'const' in a or 'lateinit' in a)
                if k=='fun' and 'fun' not in a: ok='static' in a
                if ok: continue
                res.append(dict(java=p,line=line,cls=c,kind=e['kind'],member=nm,use=k,java_text=q+'.'+mem+('(' if call else ''),annos=sorted(a),ktfile=e['file']))

            for m in re.finditer(r'(?<![\w.])([A-Z]\w*(?:\.[A-Z]\w*)*)\s*::\s*(\w+)',body):
                c=resolve(m.group(1))
                if not c or c in javacls or c not in kt: continue
                e=kt[c]; mems=e['m'] if e['kind']=='object' else e.get('comp',{})
                if m.group(2) in mems and 'static' not in ann(mems[m.group(2)]):
                    res.append(dict(java=p,line=0,cls=c,kind=e['kind'],member=m.group(2),use='mref',java_text=m.group(0),annos=sorted(ann(mems[m.group(2)])),ktfile=e['file']))
            for m in re.finditer(r'(?<![\w.])([A-Z]\w*Kt)\.(\w+)',body):
                q=m.group(1)
                cands=[imps[q]] if q in imps else [pkg+'.'+q]
                for c in cands:
                    if c in javacls or c in kt or c in facades: continue
                    if c in ktfiles: fac.append((p,c,m.group(0),ktfiles[c]))
json.dump(fac,open('/tmp/js/facade.json','w'),indent=0)
json.dump(res,open('/tmp/js/mismatch.json','w'),indent=0)
print(len(res), len(set(r['java'] for r in res)), len(set((r['cls'],r['member']) for r in res)))
