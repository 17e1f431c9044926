"""Given R classes: nested classes extend aapt_all.R.<type> (so they gain every other name and keep
their own constants); a nested class for each type that the code reads from that R and it lacks;
a blank final that no line of the first commit gives a value takes aapt's."""
import os, re, json, sys, collections
sys.path.insert(0, '/work/main/tools')
from r_classes import given_files, parse_r
refs = json.load(open('/work/gaps/res-tools/refs.json'))
used = collections.defaultdict(set)
for p, t, n, f in refs: used[p].add(t)
aapt_types = set(re.findall(r'public static (?:final )?class (\w+)', open(os.environ.get('TG', '/tmp/res-target') + '/generated-sources/aapt-r/aapt_all/R.java').read()))
aar_pkgs = set(open('/work/gaps/res-tools/aar-pkgs.txt').read().split())
for path in given_files(['/work/main/src/main/java', '/work/main/src/pending/java']):
    t = open(path, encoding='utf-8').read()
    pkg, fields, arrays = parse_r(path)
    o = t
    have = []
    def ext(m):
        have.append(m.group(2))
        return f'{m.group(1)}class {m.group(2)} extends aapt_all.R.{m.group(2)} {{'
    t = re.sub(r'(public\s+static\s+final\s+)class\s+(\w+)\s*(?:extends\s+aapt_all\.R\.\w+\s*)?\{', ext, t)
    # blank finals with no value anywhere (no initializer, no static-block assignment)
    def blank(m):
        typ = m.group(0)
        return m.group(0)
    for typ in have:
        assigned = {n for n, v in fields.get(typ, {}).items()}
        # find the nested class body span
        cm = re.search(r'class\s+' + typ + r'\s+extends\s+aapt_all\.R\.' + typ + r'\s*\{', t)
        i, depth = cm.end(), 1
        while depth:
            depth += {'{': 1, '}': -1}.get(t[i], 0); i += 1
        body = t[cm.end():i - 1]
        nb = re.sub(r'((?:(?:public|static|final)\s+){3}int\s+(\w+))\s*;',
                    lambda m: m.group(0) if m.group(2) in assigned else f'{m.group(1)} = aapt_all.R.{typ}.{m.group(2)};', body)
        t = t[:cm.end()] + nb + t[i - 1:]
    # an AAR package's R is read by the library's own bytecode too: every type
    need = aapt_types if pkg in aar_pkgs else used.get(pkg, set())
    missing = sorted((need - set(have)) & aapt_types)
    if missing:
        # indentation of the file's nested classes (or 4 spaces)
        im = re.search(r'\n([ \t]+)public\s+static\s+final\s+class', t)
        ind = im.group(1) if im else '    '
        add = ''.join(f'\n{ind}public static final class {m} extends aapt_all.R.{m} {{\n{ind}{ind}private {m}() {{\n{ind}{ind}}}\n{ind}}}\n' for m in missing)
        k = t.rstrip().rindex('}')
        t = t[:k].rstrip('\n') + '\n' + add + '}\n'
    if t != o:
        open(path, 'w', encoding='utf-8').write(t)
        print(pkg, 'extends', len(have), 'added', missing)
