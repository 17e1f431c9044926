"""Step 1: merge top-level R$type[.N].java pieces and R.N.java pieces into one R.java per package.
Members move in unchanged (fields, their comments, static blocks); one private constructor per
nested class; a name declared again in a later piece (a repeated blank final) is kept once.
usage: merge_r.py [--dry]"""
import os, re, sys, collections
ROOTS = ["/work/main/src/main/java", "/work/main/src/pending/java"]
DRY = '--dry' in sys.argv

def match_brace(t, i):
    """t[i] == '{' -> index of matching '}' (skips comments / strings)."""
    depth, j = 0, i
    while j < len(t):
        if t.startswith('//', j): j = t.index('\n', j); continue
        if t.startswith('/*', j): j = t.index('*/', j) + 2; continue
        c = t[j]
        if c == '"': j = t.index('"', j + 1) + 1; continue
        if c == '{': depth += 1
        elif c == '}':
            depth -= 1
            if depth == 0: return j
        j += 1
    raise ValueError('unbalanced')

CTOR = lambda cls: re.compile(r'(?:[ \t]*/\*\*(?:(?!\*/).)*\*/\s*\n)?[ \t]*private\s+' + re.escape(cls) + r'\s*\(\s*\)\s*\{\s*\}[ \t]*\n?', re.S)

def dedent_block(lines):
    ls = [l for l in lines if l.strip()]
    if not ls: return lines
    ind = min(len(l.expandtabs(4)) - len(l.expandtabs(4).lstrip()) for l in ls)
    return [l.expandtabs(4)[ind:] if l.strip() else '' for l in lines]

def piece_parts(path, cls):
    """-> (leading class comment, body text) of a top-level class `cls` in file path."""
    t = open(path, encoding='utf-8').read()
    m = re.search(r'^[ \t]*public\s+final\s+class\s+' + re.escape(cls) + r'\s*\{', t, re.M)
    head = t[:m.start()]
    doc = ''
    dm = re.search(r'((?:[ \t]*(?:/\*(?:(?!\*/).)*\*/|//[^\n]*)[ \t]*\n)+)\s*$', head, re.S)
    if dm: doc = dm.group(1)
    ob = t.index('{', m.start())
    cb = match_brace(t, ob)
    body = t[ob + 1:cb]
    body = CTOR(cls).sub('', body)
    return doc, body

def nested_parts(path, typ):
    t = open(path, encoding='utf-8').read()
    m = re.search(r'public\s+static\s+final\s+class\s+' + typ + r'\s*\{', t)
    ob = t.index('{', m.start()); cb = match_brace(t, ob)
    head = t[:m.start()]
    # comment right before the nested class and the file's top comment
    top = ''
    cm = re.search(r'package[^\n]*\n((?:\s*(?:/\*(?:(?!\*/).)*\*/|//[^\n]*))*)\s*public\s+final\s+class\s+R\b', t, re.S)
    if cm and cm.group(1).strip(): top = cm.group(1).strip('\n') + '\n'
    body = CTOR(typ).sub('', t[ob + 1:cb])
    return top, body

FIELD_DECL = re.compile(r'^\s*(?:(?:public|static|final)\s+){3}int\s+(\w+)\s*(=[^;]*)?;', re.M)

def drop_repeats(bodies):
    seen, out = set(), []
    for doc, body in bodies:
        lines = body.split('\n'); keep = []
        for l in lines:
            m = FIELD_DECL.match(l)
            if m:
                if m.group(1) in seen and not m.group(2):
                    # a repeated blank final: drop it and the blank line before it
                    if keep and not keep[-1].strip(): keep.pop()
                    continue
                seen.add(m.group(1))
            keep.append(l)
        out.append((doc, '\n'.join(keep)))
    return out

def indent(text, n):
    return '\n'.join((' ' * n + l) if l.strip() else '' for l in text.split('\n'))

def as_block_comment(doc):
    return re.sub(r'/\*\*', '/*', doc, count=1)

def norm_body(body):
    lines = body.split('\n')
    while lines and not lines[0].strip(): lines.pop(0)
    while lines and not lines[-1].strip(): lines.pop()
    return '\n'.join(dedent_block(lines))

def piece_key(f):
    m = re.match(r'R(?:\$(\w+?))?(?:\.(\d+))?\.java$', f)
    return (m.group(1) or '', int(m.group(2) or 1))

for root in ROOTS:
    for dp, _, fs in sorted(os.walk(root)):
        pieces = sorted([f for f in fs if re.match(r'R\$\w+?(\.\d+)?\.java$', f)], key=piece_key)
        rparts = sorted([f for f in fs if re.match(r'R\.\d+\.java$', f)], key=piece_key)
        if not pieces and not rparts: continue
        pkg = re.search(r'package\s+([\w.]+)', open(os.path.join(dp, (pieces or rparts)[0])).read()).group(1)
        rpath = os.path.join(dp, 'R.java')
        if pieces:
            assert not os.path.exists(rpath), rpath
            bytype = collections.OrderedDict()
            for f in pieces:
                typ = piece_key(f)[0]
                bytype.setdefault(typ, []).append(piece_parts(os.path.join(dp, f), 'R$' + typ))
            out = [f'package {pkg};', '', 'public final class R {', '    private R() {', '    }']
            for typ in sorted(bytype):
                parts = drop_repeats(bytype[typ])
                out.append('')
                doc0 = parts[0][0]
                if doc0.strip(): out.append(indent(norm_body(doc0), 4))
                out.append(f'    public static final class {typ} {{')
                for k, (doc, body) in enumerate(parts):
                    if k and doc.strip():
                        out.append(''); out.append(indent(norm_body(as_block_comment(doc)), 8))
                    b = norm_body(body)
                    if b: out.append(indent(b, 8))
                out.append('')
                out.append(f'        private {typ}() {{')
                out.append('        }')
                out.append('    }')
            out.append('}')
            text = '\n'.join(out) + '\n'
            print(f'{pkg}: R.java from {len(pieces)} pieces ({", ".join(sorted(bytype))})')
            if not DRY:
                open(rpath, 'w', encoding='utf-8').write(text)
                for f in pieces: os.remove(os.path.join(dp, f))
        else:
            # R.java + R.N.java pieces: nested class bodies move into R's nested classes
            t = open(rpath, encoding='utf-8').read()
            add = collections.defaultdict(list)
            for f in rparts:
                pt = open(os.path.join(dp, f), encoding='utf-8').read()
                for m in re.finditer(r'public\s+static\s+final\s+class\s+(\w+)\s*\{', pt):
                    add[m.group(1)].append((f, nested_parts(os.path.join(dp, f), m.group(1))))
            for typ, items in add.items():
                m = re.search(r'public\s+static\s+final\s+class\s+' + typ + r'\s*\{', t)
                ob = t.index('{', m.start()); cb = match_brace(t, ob)
                inner = t[ob + 1:cb]
                cm = CTOR(typ).search(inner)
                ctor = cm.group(0) if cm else ''
                inner_wo = CTOR(typ).sub('', inner) if cm else inner
                base_ind = re.search(r'\n([ \t]*)\S', inner_wo).group(1).expandtabs(4)
                parts = drop_repeats([('', inner_wo)] + [(top, body) for f, (top, body) in items])
                chunks = [inner_wo.rstrip()]
                for (top, body) in parts[1:]:
                    chunks.append('')
                    if top.strip(): chunks.append(indent(norm_body(top), len(base_ind)))
                    chunks.append(indent(norm_body(body), len(base_ind)))
                new_inner = '\n'.join(chunks) + '\n\n' + (ctor.rstrip('\n') + '\n' if ctor else '') + ' ' * (len(base_ind) - 4)
                t = t[:ob + 1] + new_inner + t[cb:]
            print(f'{pkg}: {len(rparts)} R.N pieces into R.java ({", ".join(add)})')
            if not DRY:
                open(rpath, 'w', encoding='utf-8').write(t)
                for f in rparts: os.remove(os.path.join(dp, f))
