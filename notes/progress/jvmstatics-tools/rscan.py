import json,re,os,collections
exec(open('/tmp/js/jscan.py').read().split('res=[]')[0])
out=[];stats=collections.Counter()
ref=re.compile(r'(?<![\w.])([A-Za-z_]\w*(?:\.[A-Za-z_]\w*)*)\.(INSTANCE|Companion)\.([A-Za-z_]\w*)(\s*\()?')
for root in ROOTS:
    for dp,dn,fn in os.walk(root):
        for f in fn:
            if not f.endswith('.java'): continue
            p=os.path.join(dp,f); s=strip(open(p,encoding='utf-8',errors='replace').read())
            pm=re.search(r'^\s*package\s+([\w.]+)\s*;',s,re.M); pkg=pm.group(1) if pm else ''
            imps={m.group(1).rsplit('.',1)[-1]:m.group(1) for m in re.finditer(r'^\s*import\s+([\w.]+)\s*;',s,re.M)}
            wild=[m.group(1) for m in re.finditer(r'^\s*import\s+([\w.]+)\.\*\s*;',s,re.M)]
            body=re.sub(r'^\s*(import|package)\s+[^;]*;','',s,flags=re.M)
            for m in ref.finditer(body):
                q,via,mem,call=m.groups()
                h=q.split('.')[0]
                cands=([imps[h]+q[len(h):]] if h in imps else [])+[pkg+'.'+q]+[w+'.'+q for w in wild]+[q]
                c=next((x for x in cands if x in kt or x in javacls),None)
                if not c or c in javacls: continue
                e=kt[c]; stats[via]+=1
                if via=='INSTANCE' and e['kind']!='object': out.append((p,m.group(0),'INSTANCE on non-object')); continue
                if via=='Companion' and e['kind']=='object': out.append((p,m.group(0),'Companion on object')); continue
                if via=='Companion':
                    if not e.get('comp') and 'compname' not in e: out.append((p,m.group(0),'no companion')); continue
                    if e.get('compname','Companion')!='Companion': out.append((p,m.group(0),'companion named '+e['compname'])); continue
                mems=e['m'] if via=='INSTANCE' else e.get('comp',{})
                if call:
                    for pre in ('get','set','is'):
                        if mem.startswith(pre) and len(mem)>len(pre) and mem[len(pre)].isupper():
                            prop=mem[len(pre)].lower()+mem[len(pre)+1:]
                            for nm in (prop, mem if pre=='is' else None):
                                if nm and nm in mems and mem not in mems:
                                    a=ann(mems[nm])
                                    if 'fun' not in a and ('field' in a or 'const' in a): out.append((p,m.group(0),'getter of @JvmField/const '+nm))
                else:
                    if mem in mems:
                        a=ann(mems[mem])
                        if 'fun' not in a and not ('field' in a or 'const' in a or 'lateinit' in a): out.append((p,m.group(0),'field read of plain property (needs getter/JvmField)'))
for o in out: print(o[0].replace('/work/main/src/',''),'|',o[1],'|',o[2])
print(len(out))
print(stats)
