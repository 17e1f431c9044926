import os,re,sys,collections,json
ROOTS=['/work/main/src/main/java','/work/main/src/pending/java']
def strip(s):
    # remove comments and string literals (keep length roughly; replace with spaces)
    out=[];i=0;n=len(s)
    while i<n:
        c=s[i]
        if s.startswith('//',i):
            j=s.find('\n',i); j=n if j<0 else j; out.append(' '*(j-i)); i=j
        elif s.startswith('/*',i):
            j=s.find('*/',i+2); j=n if j<0 else j+2; out.append(re.sub(r'[^\n]',' ',s[i:j])); i=j
        elif s.startswith('"""',i):
            j=s.find('"""',i+3); j=n if j<0 else j+3; out.append('""'+re.sub(r'[^\n]',' ',s[i+2:j-2])+'""' if j-i>=4 else s[i:j]); i=j
        elif c=='"':
            j=i+1
            while j<n and s[j]!='"' and s[j]!='\n':
                if s[j]=='\\': j+=1
                j+=1
            j=min(j+1,n); out.append('"'+' '*(j-i-2)+'"'); i=j
        elif c=="'":
            j=i+1
            while j<n and s[j]!="'" and s[j]!='\n':
                if s[j]=='\\': j+=1
                j+=1
            j=min(j+1,n); out.append(' '*(j-i)); i=j
        else:
            out.append(c); i+=1
    return ''.join(out)
def match_brace(s,i):
    d=0
    for j in range(i,len(s)):
        if s[j]=='{': d+=1
        elif s[j]=='}':
            d-=1
            if d==0: return j
    return len(s)
decl=re.compile(r'((?:@[\w.]+(?:\([^)]*\))?\s+|(?:private|public|internal|protected|override|open|final|const|lateinit|inline|suspend|operator|infix|tailrec|external|abstract)\s+)*)(fun|val|var)\s+(?:<[^>]*>\s*)?(?:([\w.<>?, ]+?)\.)?`?(\w+)`?')
objre=re.compile(r'\b(companion\s+)?object\b\s*(\w*)')
clsre=re.compile(r'\b(?:class|interface)\s+(\w+)')
kt={}  # fqn -> dict(kind, members{name:(annos,kind)}, file)
def members_of(body):
    # top-level depth-0 declarations in body
    res={}
    d=0;i=0;n=len(body)
    depth=[0]*(n+1)
    # compute depth per index
    cur=0
    dl=[]
    for k,ch in enumerate(body):
        dl.append(cur)
        if ch=='{': cur+=1
        elif ch=='}': cur-=1
    for m in decl.finditer(body):
        if dl[m.start(2)]!=0: continue
        if m.group(3): continue  # extension
        mods=m.group(1)
        # also look back for annotations on previous lines
        pre=body[max(0,m.start()-200):m.start()]
        res.setdefault(m.group(4),[]).append((mods,m.group(2),pre))
    return res
for root in ROOTS:
    for dp,dn,fn in os.walk(root):
        for f in fn:
            if not f.endswith('.kt'): continue
            p=os.path.join(dp,f)
            try: s=strip(open(p,encoding='utf-8',errors='replace').read())
            except Exception: continue
            pm=re.search(r'^\s*package\s+([\w.]+)',s,re.M); pkg=pm.group(1) if pm else ''
            # find class/object declarations with nesting
            def walk(text,off,prefix):
                pos=0
                while True:
                    cm=re.compile(r'\b(?:(companion)\s+)?(?:data\s+)?(object|class|interface)\s+(\w*)').search(text,pos)
                    if not cm: return
                    # find body brace: next '{' before a newline-following-decl... approximate: first '{' or end
                    j=cm.end()
                    # skip to '{' at paren depth 0 unless a newline followed by decl keyword before
                    pd=0;k=j;body=None
                    while k<len(text):
                        ch=text[k]
                        if ch in '([': pd+=1
                        elif ch in ')]': pd-=1
                        elif ch=='{' and pd==0:
                            e=match_brace(text,k); body=(k+1,e); break
                        elif pd==0 and ch=='\n':
                            rest=text[k+1:k+200].lstrip()
                            if re.match(r'(@|fun\b|val\b|var\b|class\b|object\b|interface\b|private\b|public\b|internal\b|data\b|enum\b|sealed\b|abstract\b|open\b|typealias\b|\}|import\b|companion\b|override\b|const\b|inline\b|annotation\b)',rest): break
                        k+=1
                    comp,kind,name=cm.group(1),cm.group(2),cm.group(3)
                    if body is None:
                        if kind=='object' and not comp and name:
                            kt.setdefault(prefix+name,{'kind':'object','m':{},'file':p})
                        pos=k if k>pos else cm.end(); pos=max(pos,cm.end()); continue
                    b=text[body[0]:body[1]]
                    if kind=='object' and comp:
                        owner=prefix.rstrip('.')
                        e=kt.setdefault(owner,{'kind':'class','m':{},'file':p,'comp':{}})
                        e.setdefault('comp',{}).update(members_of(b)); e['compname']=name or 'Companion'
                        walk(b,0,owner+'.'+(name or 'Companion')+'.')
                    elif kind=='object' and name:
                        e=kt.setdefault(prefix+name,{'kind':'object','m':{},'file':p})
                        e['kind']='object'; e['m'].update(members_of(b)); e['file']=p
                        walk(b,0,prefix+name+'.')
                    elif kind in('class','interface') and name:
                        kt.setdefault(prefix+name,{'kind':'class','m':{},'file':p})
                        walk(b,0,prefix+name+'.')
                    pos=body[1]+1
            walk(s,0,(pkg+'.') if pkg else '')
json.dump(kt,open('/tmp/js/kt.json','w'))
print(len(kt), sum(1 for v in kt.values() if v['kind']=='object'), sum(1 for v in kt.values() if v.get('comp')))
