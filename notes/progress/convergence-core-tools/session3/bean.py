"""Generate plain Java beans. Spec lines:
@pkg a.b.c
@class Name [extends X] [implements Y]   (top-level; a new @class starts a new file)
@nested Name [static] [extends X]        (nested class inside the current top-level; '@end' closes nested)
@import x.y.Z
@doc text
type name [jsonName]     (field)
"""
import sys,os,re
root='/work/main/src/pending/java'
def cap(n): return n[0].upper()+n[1:]
def accessor(t,n):
    if t=='boolean':
        g='is'+cap(n[2:]) if re.match(r'is[A-Z]',n) else 'is'+cap(n)
        s='set'+cap(n[2:]) if re.match(r'is[A-Z]',n) else 'set'+cap(n)
    else:
        g='get'+cap(n); s='set'+cap(n)
    return g,s
def render_fields(fields,ind):
    out=[]
    for t,n,j in fields:
        if j: out.append(f'{ind}@SerializedName("{j}")')
        out.append(f'{ind}private {t} {n};')
    out.append('')
    for t,n,j in fields:
        g,s=accessor(t,n)
        out.append(f'{ind}public {t} {g}() {{\n{ind}    return {n};\n{ind}}}\n')
        out.append(f'{ind}public void {s}({t} {n}) {{\n{ind}    this.{n} = {n};\n{ind}}}\n')
    return out
def main(spec):
    pkg=None; files=[]; cur=None
    for raw in open(spec):
        l=raw.rstrip('\n')
        if not l.strip() or l.startswith('#'): continue
        if l.startswith('@pkg'): pkg=l.split()[1]; continue
        if l.startswith('@class'):
            cur={'pkg':pkg,'head':l[7:].strip(),'imports':[],'doc':[],'fields':[],'nested':[],'cn':None}; files.append(cur); continue
        if l.startswith('@import'): cur['imports'].append(l.split()[1]); continue
        if l.startswith('@doc'):
            (cur['cn'] or cur)['doc'].append(l[5:]); continue
        if l.startswith('@nested'):
            cur['cn']={'head':l[8:].strip(),'fields':[],'doc':[]}; cur['nested'].append(cur['cn']); continue
        if l.startswith('@end'): cur['cn']=None; continue
        p=l.split()
        (cur['cn'] or cur)['fields'].append((p[0],p[1],p[2] if len(p)>2 else None))
    for f in files:
        name=f['head'].split()[0]
        allf=f['fields']+[x for n in f['nested'] for x in n['fields']]
        imps=set(f['imports'])
        if any(j for _,_,j in allf): imps.add('com.google.gson.annotations.SerializedName')
        ts=' '.join(t for t,_,_ in allf)
        if re.search(r'\bList<',ts): imps.add('java.util.List')
        if re.search(r'\bMap<',ts): imps.add('java.util.Map')
        out=[f'package {f["pkg"]};','']
        for i in sorted(imps): out.append(f'import {i};')
        if imps: out.append('')
        if f['doc']: out+=['/**']+[' * '+d for d in f['doc']]+[' */']
        out.append(f'public class {f["head"]} {{'); out.append('')
        out+=render_fields(f['fields'],'    ')
        for n in f['nested']:
            h=n['head']; st=''
            if ' static' in ' '+h: h=h.replace('static','').strip(); st='static '
            if n['doc']: out+=['    /**']+['     * '+d for d in n['doc']]+['     */']
            out.append(f'    public {st}class {h} {{'); out.append('')
            out+=render_fields(n['fields'],'        ')
            out.append('    }'); out.append('')
        while out[-1]=='': out.pop()
        out.append('}')
        d=os.path.join(root,f['pkg'].replace('.','/')); os.makedirs(d,exist_ok=True)
        p=os.path.join(d,name+'.java')
        if os.path.exists(p) and '--force' not in sys.argv: print('EXISTS',p); continue
        open(p,'w').write('\n'.join(out)+'\n'); print('wrote',p)
main(sys.argv[1])
