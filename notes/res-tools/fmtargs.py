"""How many format arguments callers pass with each string: getString(R.string.x, a, b),
String.format(getString(R.string.x), a), getString(R.string.x).format(a), stringResource(R.string.x, a),
getQuantityString(R.plurals.x, n, a). -> fmtargs.json {type/name: max args}
Two kinds of callers: String.format / getString(id, a) fill %n$s ('args'); the project's own helpers
that replace {1}, {2} ... (StringFormatter.*, getFormatString / getFormatStringSafely / setFormatText,
CommonUtil.getFormatString, StringUtils.formatPlaceholders, String.formatPlaceholders, .replace("{n}", ..)
on the string, also through a variable that holds it) fill {n} ('braces'). A string read by both
kinds keeps {n} only (see 'both'): the helpers were written for the app's own strings, which mark
their arguments as {n}, and getString(id, a) on a string without %n$s still gives the text whole."""
import os, re, json, sys, collections
ROOTS = ["/work/main/src/main/java", "/work/main/src/pending/java", "/work/main/stubs"]
def strip(t):
    return re.sub(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\\n])*"', lambda m: ' ' * len(m.group(0)) if not m.group(0).startswith('"') else '"' + 'x' * (len(m.group(0)) - 2) + '"', t, flags=re.S)
def match_paren(t, i):
    d = 0
    for j in range(i, len(t)):
        c = t[j]
        if c in '([{': d += 1
        elif c in ')]}':
            d -= 1
            if d == 0: return j
    return len(t) - 1
def split_args(s):
    out, d, cur = [], 0, ''
    for c in s:
        if c in '([{<' and not (c == '<' and False): d += c in '([{'
        if c in ')]}': d -= 1
        if c == ',' and d == 0: out.append(cur); cur = ''
        else: cur += c
    if cur.strip(): out.append(cur)
    return [a.strip() for a in out]
def count_varargs(rest):
    """arguments after the resource id; an explicit array counts its elements"""
    if len(rest) == 1:
        m = re.match(r'(?:new\s+Object\s*\[\s*\]\s*\{(.*)\}|arrayOf(?:<[^>]*>)?\s*\((.*)\))\s*$', rest[0], re.S)
        if m: return len(split_args(m.group(1) if m.group(1) is not None else m.group(2)))
        if rest[0].startswith('*'): return 2
    return len(rest)
res = collections.defaultdict(int)
repl = collections.defaultdict(int)
REF = re.compile(r'(?:[\w.]*\b)?R\w*\s*\.\s*(string|plurals)\s*\.\s*(\w+)')
for r in ROOTS:
    for dp, _, fs in os.walk(r):
        for f in fs:
            if not (f.endswith('.kt') or f.endswith('.java')) or re.match(r'R(\.\d+)?\.java$', f): continue
            raw = open(os.path.join(dp, f), encoding='utf-8', errors='replace').read()
            t = strip(raw)
            if 'string' not in t and 'plurals' not in t: continue
            pk = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
            # axalarmmodule.utils' Fragment.getFormatStringSafely is getString(id, a): the % kind
            safely_pct = (pk and pk.group(1) == 'hik.common.os.axalarmmodule.utils') or 'import hik.common.os.axalarmmodule.utils.getFormatStringSafely' in raw
            # import aliases: app.log.StringFormatter as X; ...getFormatString as y
            sf_names = {'StringFormatter'} | set(re.findall(r'^\s*import\s+app\.log\.StringFormatter\s+as\s+(\w+)', raw, re.M))
            br_calls = {'getFormatString', 'setFormatText'} | set(re.findall(r'^\s*import\s+[\w.]+\.(?:getFormatString|setFormatText)\s+as\s+(\w+)', raw, re.M))
            for m in REF.finditer(t):
                typ, name = m.group(1), m.group(2)
                # innermost enclosing call
                depth, j = 0, m.start() - 1
                while j >= 0:
                    c = t[j]
                    if c in ')]}': depth += 1
                    elif c in '([{':
                        if depth == 0: break
                        depth -= 1
                    elif c == ';' and depth == 0: j = -1; break
                    j -= 1
                if j < 0 or t[j] != '(': continue
                cm = re.search(r'(\w+)\s*(?:<[^<>]*>)?\s*$', t[max(0, j - 60):j])
                callee = cm.group(1) if cm else ''
                cp = match_paren(t, j)
                args = split_args(t[j + 1:cp])
                idx = next((i for i, a in enumerate(args) if REF.search(a) and REF.search(a).group(2) == name), None)
                if idx is None: continue
                key = f'{typ}/{name}'
                cstart = max(0, j - 60) + cm.start(1) if cm else j
                qm = re.search(r'(\w+)\s*\.\s*$', t[max(0, cstart - 40):cstart])
                qual = qm.group(1) if qm else ''
                if qual in sf_names or callee in br_calls or (callee == 'getFormatStringSafely' and not safely_pct):
                    # the {n} kind: helpers that take the id and replace {1}, {2} ...
                    repl[key] = max(repl[key], count_varargs(args[idx + 1:])); continue
                if idx == 0 and len(args) == 1 and callee in ('getString', 'getText', 'stringResource'):
                    # formatPlaceholders(getString(R.string.x), a, b) / getString(R.string.x).formatPlaceholders(arrayOf(a))
                    pre = t[max(0, j - 120):j]
                    em = re.search(r'\bformatPlaceholders\s*\(\s*(?:[\w.()!?]*\.)?\w+\s*$', pre)
                    if em:
                        op = max(0, j - 120) + pre.rindex('(', 0, em.end())
                        fa = split_args(t[op + 1:match_paren(t, op)])
                        repl[key] = max(repl[key], count_varargs(fa[1:])); continue
                    am = re.match(r'\s*\)?\s*\.\s*formatPlaceholders\s*\(', t[cp + 1:cp + 40])
                    if am:
                        op = cp + am.end()
                        repl[key] = max(repl[key], count_varargs(split_args(t[op + 1:match_paren(t, op)]))); continue
                    # a variable that holds the string: v = getString(R.string.x); ... formatPlaceholders(v, a) / v.replace("{1}", a)
                    vm = re.search(r'(?:\b(?:val|var|String)\s+)?\b(\w+)\s*(?::\s*[\w?]+\s*)?=\s*(?:[\w.()!?]*\.)?$', t[max(0, cstart - 80):cstart])
                    if vm:
                        v = vm.group(1)
                        seg = t[cp + 1:cp + 3000]
                        k = 0
                        for fm in re.finditer(r'\bformatPlaceholders\s*\(\s*' + v + r'\s*,', seg):
                            op = cp + 1 + fm.start() + seg[fm.start():].index('(')
                            k = max(k, count_varargs(split_args(t[op + 1:match_paren(t, op)])[1:]))
                        for rm in re.finditer(r'\b' + v + r'\s*(?:!!|\?)?\s*\.\s*replace\s*\(\s*"', seg):
                            lm = re.match(r'"\{(\d+)\}"', raw[cp + 1 + rm.end() - 1:cp + 1 + rm.end() + 10])
                            if lm: k = max(k, int(lm.group(1)))
                        if k:
                            repl[key] = max(repl[key], k); continue
                if idx > 0 and re.search(r'(?i)format', callee):
                    res[f'{typ}/{name}'] = max(res[f'{typ}/{name}'], count_varargs(args[idx + 1:]))
                    continue
                if idx != 0: continue
                n = 0
                ph = re.findall(r'^\s*\)?\s*\.\s*replace\s*\(\s*"(x+)"', t[cp + 1:cp + 40])
                pos = cp + 1
                k = 0
                while True:
                    rm = re.match(r'\s*\.\s*replace\s*\(', t[pos:pos + 200])
                    if not rm: break
                    op = pos + rm.end() - 1
                    cl = match_paren(t, op)
                    lm = re.match(r'\s*"\{(\d+)\}"', raw[op + 1:cl])
                    if lm: k = max(k, int(lm.group(1)))
                    pos = cl + 1
                if k: repl[f'{typ}/{name}'] = max(repl[f'{typ}/{name}'], k)
                if typ == 'plurals' and callee in ('getQuantityString', 'pluralStringResource') and len(args) >= 2:
                    n = count_varargs(args[2:]) if len(args) > 2 else 1
                elif re.search(r'(?i)format|getstring|stringresource|gettext|getstr|showtoast', callee) and len(args) > 1 and not REF.search(args[0]).group(0) != args[0].replace(' ', '') or callee in ('getString', 'stringResource', 'getText'):
                    n = count_varargs(args[1:]) if len(args) > 1 else 0
                    if n == 0:
                        # String.format(getString(R.string.x), a) / getString(R.string.x).format(a)
                        after = t[cp + 1:cp + 20]
                        fm = re.match(r'\s*\)?\s*\.\s*format\s*\(', after)
                        if fm:
                            op = cp + 1 + after.index('format') + after[after.index('format'):].index('(')
                            n = len(split_args(t[op + 1:match_paren(t, op)]))
                        else:
                            # enclosing String.format( getString(..), a, b )
                            k = j - 1
                            pre = t[max(0, j - 80):j]
                            em = re.search(r'\bformat\s*\(\s*(?:[\w.]*\s*,\s*)?(?:[\w.]*\.)?\w+\s*$', pre)
                            if em:
                                op = max(0, j - 80) + pre.rindex('(', 0, em.end())
                                fa = split_args(t[op + 1:match_paren(t, op)])
                                for idx, a in enumerate(fa):
                                    if REF.search(a) and REF.search(a).group(2) == name:
                                        n = count_varargs(fa[idx + 1:]); break
                res[f'{typ}/{name}'] = max(res[f'{typ}/{name}'], n)
both = sorted(k for k in res if res[k] and repl.get(k))
for k in both: res[k] = 0  # read by both kinds: {n} only (see the top)
json.dump({'args': res, 'braces': repl, 'both': both}, open(sys.argv[1], 'w'), indent=0)
print(len(both), 'strings read by both kinds (kept {n}):', ' '.join(both[:40]))
print(len(repl), 'strings with {n} placeholders')
print(sum(1 for v in res.values() if v), 'strings with args;', collections.Counter(res.values()).most_common())
