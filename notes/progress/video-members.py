import re,sys
def strip_strings(s):
    # replace string/char literal contents and comments with spaces to ease brace matching
    out=[];i=0;n=len(s)
    while i<n:
        c=s[i]
        if s.startswith('//',i):
            j=s.find('\n',i); j=n if j<0 else j; out.append(' '*(j-i)); i=j; continue
        if s.startswith('/*',i):
            j=s.find('*/',i+2); j=n if j<0 else j+2; out.append(re.sub(r'[^\n]',' ',s[i:j])); i=j; continue
        if s.startswith('"""',i):
            j=s.find('"""',i+3); j=n if j<0 else j+3; out.append(re.sub(r'[^\n]',' ',s[i:j])); i=j; continue
        if c=='"':
            j=i+1; depth=0
            while j<n:
                if s[j]=='\\': j+=2; continue
                if s[j]=='$' and j+1<n and s[j+1]=='{':
                    # template expression: skip to matching brace
                    d=1; j+=2
                    while j<n and d>0:
                        if s[j]=='{': d+=1
                        elif s[j]=='}': d-=1
                        j+=1
                    continue
                if s[j]=='"': break
                j+=1
            out.append('"'+' '*(j-i-1)+'"'); i=j+1; continue
        if c=="'" and i+2<n and (s[i+2]=="'" or (s[i+1]=='\\' and s.find("'",i+2)-i<8)):
            j=s.find("'",i+2 if s[i+1]=='\\' else i+1)
            out.append(' '*(j-i+1)); i=j+1; continue
        out.append(c); i+=1
    return ''.join(out)
def parse(path):
    s=open(path).read(); t=strip_strings(s)
    assert len(s)==len(t),path
    m=re.search(r'^(open |abstract |internal )*class OSVPPlaybackControl\b',t,re.M)
    start=m.start()
    # find class body open brace at depth 0 after start (skip parens)
    i=start; depth=0
    while True:
        c=t[i]
        if c in '(<': depth+=1
        elif c in ')>': depth-=1
        elif c=='{' and depth==0: break
        i+=1
    body_open=i; d=0
    while True:
        c=t[i]
        if c=='{': d+=1
        elif c=='}':
            d-=1
            if d==0: break
        i+=1
    body_close=i
    return s,t,start,body_open,body_close
def members(s,t,bo,bc):
    # split body into top-level member chunks by scanning statements at depth 1
    res=[]; i=bo+1; d=0; p=0; chunk_start=i
    line_start=i
    while i<bc:
        c=t[i]
        if c in '{': d+=1
        elif c=='}': d-=1
        elif c=='(' : p+=1
        elif c==')': p-=1
        if c=='\n' and d==0 and p==0:
            # end of a line at depth 0: decide if a member ended
            seg=t[chunk_start:i+1]
            nxt=t[i+1:bc].lstrip(' \t')
            # continuation if next line starts with '.', '?', ':', '=', '->' or operator, or current line ends with '=', ',', '(' etc
            cur=seg.rstrip()
            if cur and not re.search(r'(=|,|\(|:|->|\+|&&|\|\|)$',cur) and not re.match(r'(\.|\?\.|\?:|:|=|->|\+|&&|\|\|)',nxt) and not re.match(r'(get|set)\b',nxt.strip()) :
                if seg.strip():
                    res.append((chunk_start,i+1))
                chunk_start=i+1
        i+=1
    if t[chunk_start:bc].strip(): res.append((chunk_start,bc))
    out=[]
    for a,b in res:
        seg=t[a:b]
        code=re.sub(r'@\w+(\([^)]*\))?','',seg)
        m=re.search(r'\b(fun|val|var|class|object|interface|enum class|companion object|init)\b\s*(<[^>]*>\s*)?([\w.]+)?',code)
        kind=m.group(1) if m else '?'
        name=m.group(3) if m else None
        sig=None
        if kind=='fun':
            mm=re.search(r'\bfun\s*(<[^>]*>\s*)?([\w.]+)\s*\(',code)
            if mm:
                # param types
                j=code.find('(',mm.end()-1); dd=0; k=j
                while True:
                    if code[k]=='(': dd+=1
                    elif code[k]==')':
                        dd-=1
                        if dd==0: break
                    k+=1
                params=code[j+1:k]
                types=re.findall(r'\w+\s*:\s*([^,=]+)',params)
                sig=mm.group(2)+'('+','.join(x.strip() for x in types)+')'
                name=mm.group(2)
        out.append((kind,name,sig,a,b))
    return out
if __name__=='__main__':
    for p in sys.argv[1:]:
        s,t,st,bo,bc=parse(p)
        for k,n,sig,a,b in members(s,t,bo,bc):
            print(p.split('/')[-1],k,sig or n, s[a:b].count('\n'))
