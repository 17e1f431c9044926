"""Collect every R.type.name the code uses (both trees + stubs), resolved to the package whose R it reads.
-> refs.json: list of [pkg, type, name, file]"""
import os, re, json, sys
ROOTS = ["/work/main/src/main/java", "/work/main/src/pending/java", "/work/main/stubs"]
TYPES = "string|id|layout|drawable|color|dimen|style|styleable|attr|anim|animator|array|raw|xml|mipmap|bool|integer|plurals|font|menu|interpolator|transition|navigation|fraction"
RFILE = re.compile(r'^R(\.\d+)?\.java$|^R\$')
def strip(t):
    # drop comments and string literals (keep line structure roughly)
    # a Kotlin string template's ${...} is code: keep it
    return re.sub(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\\n])*"',
                  lambda m: ' ' + ' '.join(re.findall(r'\$\{([^}]*)\}', m.group(0))) + ' ', t, flags=re.S)
out = []
for root in ROOTS:
    for dp, _, fs in os.walk(root):
        for f in fs:
            if not (f.endswith('.java') or f.endswith('.kt')) or RFILE.match(f):
                continue
            p = os.path.join(dp, f)
            raw = open(p, encoding='utf-8', errors='replace').read()
            t = strip(raw)
            m = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
            pkg = m.group(1) if m else ''
            rpkg = pkg            # package whose R a bare "R" means
            alias = {}            # alias -> pkg (R as X)
            nested = {}           # bare name -> (pkg, type) for import p.R.string / p.R$string [as X]
            for im in re.finditer(r'^\s*import\s+(static\s+)?([\w.$]+?)(?:\s+as\s+(\w+))?\s*;?\s*$', t, re.M):
                q, al = im.group(2), im.group(3)
                m2 = re.fullmatch(r'([\w.]+)\.R', q)
                if m2:
                    if al: alias[al] = m2.group(1)
                    else: rpkg = m2.group(1)
                    continue
                m2 = re.fullmatch(r'([\w.]+)\.R[.$](' + TYPES + r')', q)
                if m2:
                    nested[al or ('R$' + m2.group(2) if '$' in q else m2.group(2))] = (m2.group(1), m2.group(2))
                    if '$' in q: nested[m2.group(2)] = nested.get(m2.group(2), (m2.group(1), m2.group(2)))
                    continue
                m2 = re.fullmatch(r'([\w.]+)\.R[.$](' + TYPES + r')\.(\w+)', q)
                if m2: out.append([m2.group(1), m2.group(2), m2.group(3), p])
            # qualified and bare R.type.name / R$type.name
            for m3 in re.finditer(r'(?<![\w$.])((?:[a-z_][\w]*\.)*)(R|[A-Z]\w*R|R\w*|\w+R)\s*[.$]\s*(' + TYPES + r'|id_2)\s*\.\s*(\w+)', t):
                q, rn, typ, name = m3.group(1), m3.group(2), m3.group(3), m3.group(4)
                if typ == 'id_2': typ = 'id'
                if rn != 'R':
                    if q or rn not in alias: continue
                    tp = alias[rn]
                elif q:
                    tp = q[:-1]
                else:
                    tp = rpkg
                if tp == 'android': continue
                out.append([tp, typ, name, p])
            # R$type.name with the R$type class imported or same package
            for m3 in re.finditer(r'(?<![\w$.])R\$(' + TYPES + r')\.(\w+)', t):
                pass  # already matched above via [.$]
            # bare nested: string.x where "import p.R.string" (Kotlin) or alias
            for bare, (np, nt) in nested.items():
                if bare.startswith('R$'): continue
                for m4 in re.finditer(r'(?<![\w$.])' + re.escape(bare) + r'\.(\w+)', t):
                    out.append([np, nt, m4.group(1), p])
json.dump(out, open(sys.argv[1], 'w'))
import collections
c = collections.Counter((x[0]) for x in out)
print(len(out), len(c))
for k, v in c.most_common(): print(v, k)
