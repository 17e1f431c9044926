"""Parse the given R classes (R.java and R$type[.N].java) of both trees."""
import os, re, glob, json, sys
ROOTS = ["/work/main/src/main/java", "/work/main/src/pending/java"]
def strip_comments(t):
    return re.sub(r'//[^\n]*|/\*.*?\*/', lambda m: '' if m.group(0).startswith('//') else ' ' * 0, t, flags=re.S)
FIELD = re.compile(r'(?:(?:public|static|final)\s+){3}int\s+(\w+)\s*(?:=\s*([^;]+?))?\s*;')
ARR = re.compile(r'(?:(?:public|static|final)\s+){3}int\s*\[\]\s*(\w+)\s*=\s*\{([^}]*)\}\s*;')
def num(s):
    s = s.strip()
    if re.fullmatch(r'0[xX][0-9a-fA-F]+', s): return int(s, 16)
    if re.fullmatch(r'-?\d+', s): return int(s)
    return s
def parse_body(body):
    fields, arrays = {}, {}
    for n, v in ARR.findall(body):
        arrays[n] = [num(x) for x in v.split(',') if x.strip()]
    body2 = ARR.sub('', body)
    for n, v in FIELD.findall(body2):
        if v: fields[n] = num(v)
        else: fields.setdefault(n, None)
    for blk in re.findall(r'static\s*\{(.*?)\}', body2, re.S):
        for n, v in re.findall(r'(\w+)\s*=\s*([^;]+?)\s*;', blk):
            if fields.get(n) is None: fields[n] = ('static', num(v))
    return fields, arrays
def files():
    out = []
    for r in ROOTS:
        for dp, _, fs in os.walk(r):
            for f in fs:
                if re.fullmatch(r'R(\.\d+)?\.java', f) or (f.startswith('R$') and f.endswith('.java')):
                    out.append(os.path.join(dp, f))
    return sorted(out)
def parse_all():
    """-> list of dict(file, pkg, type, fields, arrays)"""
    res = []
    for p in files():
        t = strip_comments(open(p, encoding='utf-8').read())
        pkg = re.search(r'^\s*package\s+([\w.]+)\s*;', t, re.M).group(1)
        base = os.path.basename(p)
        if re.fullmatch(r'R(\.\d+)?\.java', base):
            for m in re.finditer(r'public\s+static\s+(?:final\s+)?class\s+(\w+)\s*(?:extends\s+[\w.]+\s*)?\{', t):
                # body: until matching brace
                i, depth = m.end(), 1
                while depth:
                    c = t[i]; depth += c == '{'; depth -= c == '}'; i += 1
                f, a = parse_body(t[m.end():i - 1])
                res.append(dict(file=p, pkg=pkg, type=m.group(1), fields=f, arrays=a))
        else:
            typ = re.match(r'R\$(\w+?)(?:\.\d+)?\.java', base).group(1)
            f, a = parse_body(t)
            res.append(dict(file=p, pkg=pkg, type=typ, fields=f, arrays=a))
    return res
if __name__ == '__main__':
    json.dump(parse_all(), open(sys.argv[1], 'w'), indent=0)
