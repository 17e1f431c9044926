#!/usr/bin/env python3
"""R classes around aapt's output (run by tools/android-prebuild.sh).

  r_classes.py generate ALL_R OUT_DIR PKG_LIST SRC_DIR...
      One R per package that reads an R (the AAR packages listed in PKG_LIST, and every package whose
      code in SRC_DIR... names R.type.x: its own package, an imported or a qualified R), except the
      packages that hold a given R.java: each nested class extends aapt_all.R.<type>, so the fields
      are aapt's own constants (javac copies them; `switch` works).
  r_classes.py check AAPT_R FRAMEWORK_APK SRC_DIR...
      Every given R.java under SRC_DIR... against aapt's R (AAPT_R, the full table): each id with a
      literal value (field or static-block assignment) must equal aapt's, and each styleable array
      that the given R spells out must equal aapt's array of that name (framework attrs that the -I
      table lacks cannot be in aapt's array and are left out of the comparison). Exit 1 on a mismatch.
  r_classes.py public-attrs OUT_XML RES_DIR...
      A values file declaring public (no id) every attr that the res dirs define and no <public>
      in them pins: aapt2 moves non-public attrs of a package that has public ones into a second
      type ("^attr-private"), out of R.attr's type.
  r_classes.py given SRC_DIR...
      Lists the given R.java files.
"""
import os, re, subprocess, sys
from collections import defaultdict

TYPES = ("anim|animator|array|attr|bool|color|dimen|drawable|font|fraction|id|integer|interpolator|layout|menu|"
         "mipmap|navigation|plurals|raw|string|style|styleable|transition|xml")


def strip_comments(t):
    return re.sub(r'//[^\n]*|/\*.*?\*/', ' ', t, flags=re.S)


def given_files(src_dirs):
    out = []
    for d in src_dirs:
        for dp, _, fs in os.walk(d):
            if 'R.java' in fs:
                out.append(os.path.join(dp, 'R.java'))
    return sorted(out)


def num(s):
    s = s.strip()
    if re.fullmatch(r'0[xX][0-9a-fA-F]+', s):
        return int(s, 16)
    if re.fullmatch(r'-?\d+', s):
        return int(s)
    return s  # an expression (R.attr.x, aapt_all.R.drawable.x)


def nested_classes(t):
    """(name, body) of each class nested in R (one level)."""
    for m in re.finditer(r'\bclass\s+(\w+)\s*(?:extends\s+[\w.]+\s*)?\{', t):
        if m.group(1) == 'R':
            continue
        i, depth = m.end(), 1
        while depth and i < len(t):
            depth += {'{': 1, '}': -1}.get(t[i], 0)
            i += 1
        yield m.group(1), t[m.end():i - 1]


def parse_r(path):
    """-> package, {type: {name: value}}, {name: [entries]} (styleable arrays)"""
    t = strip_comments(open(path, encoding='utf-8').read())
    pkg = re.search(r'^\s*package\s+([\w.]+)\s*;', t, re.M).group(1)
    fields, arrays = defaultdict(dict), {}
    for typ, body in nested_classes(t):
        for n, v in re.findall(r'(?:(?:public|static|final)\s+){3}int\s*\[\]\s*(\w+)\s*=\s*\{([^}]*)\}\s*;', body):
            arrays[n] = [num(x) for x in v.split(',') if x.strip()]
        body = re.sub(r'int\s*\[\]\s*\w+\s*=\s*\{[^}]*\}\s*;', '', body)
        for n, v in re.findall(r'(?:(?:public|static|final)\s+){3}int\s+(\w+)\s*(?:=\s*([^;]+?))?\s*;', body):
            if v:
                fields[typ][n] = num(v)
        for blk in re.findall(r'static\s*\{(.*?)\}', body, re.S):
            for n, v in re.findall(r'(\w+)\s*=\s*([^;]+?)\s*;', blk):
                fields[typ][n] = num(v)
    return pkg, fields, arrays


def parse_aapt(path):
    """aapt's R.java -> {type: {name: value}}, {styleable: [ids]}"""
    t = open(path, encoding='utf-8').read()
    fields, arrays = defaultdict(dict), {}
    for typ, body in nested_classes(t):
        for n, v in re.findall(r'int\[\]\s*(\w+)\s*=\s*\{([^}]*)\}', body):
            arrays[n] = [int(x, 16) if x.strip().lower().startswith('0x') else int(x) for x in v.split(',') if x.strip()]
        for n, v in re.findall(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', body):
            fields[typ][n] = int(v, 0)
    return fields, arrays


def types_of(all_r):
    return re.findall(r'public static (?:final )?class (\w+)\s*\{', open(all_r, encoding='utf-8').read())


def code_packages(src_dirs, reflected=None):
    """packages whose R the code reads; `reflected` collects (package, type) for R.type::class /
    R.type.class (code that looks fields up by name: getDeclaredField)"""
    pk = set()
    ref = re.compile(r'(?<![\w$.])((?:[a-z_]\w*\.)*)R\s*[.$]\s*(?:' + TYPES + r')\s*\.\s*\w')
    for d in src_dirs:
        for dp, _, fs in os.walk(d):
            for f in fs:
                if not f.endswith(('.java', '.kt')) or re.match(r'R(\.\d+)?\.java$|R\$', f):
                    continue
                t = open(os.path.join(dp, f), encoding='utf-8', errors='replace').read()
                if 'R.' not in t and 'R$' not in t:
                    continue
                t = re.sub(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\\n])*"', ' ', t, flags=re.S)
                m = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
                own = m.group(1) if m else ''
                bare = own
                for im in re.finditer(r'^\s*import\s+([\w.]+)\.R(?:\s+as\s+\w+)?\s*;?\s*$', t, re.M):
                    pk.add(im.group(1))
                    if 'as' not in im.group(0).split():
                        bare = im.group(1)
                for im in re.finditer(r'^\s*import\s+([\w.]+)\.R[.$](?:' + TYPES + r')\b', t, re.M):
                    pk.add(im.group(1))
                for rm in ref.finditer(t):
                    q = rm.group(1)
                    pk.add(q[:-1] if q else bare)
                if reflected is not None:
                    for rm in re.finditer(r'(?<![\w$.])((?:[a-z_]\w*\.)*)R\s*\.\s*(' + TYPES + r')\s*(?:::\s*class|\.\s*class\b)', t):
                        reflected.add((rm.group(1)[:-1] if rm.group(1) else bare, rm.group(2)))
    pk.discard('android')
    pk.discard('')
    return pk


def generate(all_r, out, pkg_list, src_dirs):
    types = types_of(all_r)
    given = {parse_pkg(p) for p in given_files(src_dirs)}
    reflected = set()
    pkgs = {l.strip() for l in open(pkg_list) if l.strip()} | code_packages(src_dirs, reflected)
    all_src = open(all_r, encoding='utf-8').read()
    bodies = dict(nested_classes(all_src))
    n = 0
    for pkg in sorted(pkgs - given):
        d = os.path.join(out, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as f:
            f.write(f'package {pkg};\n/** Generated by tools/r_classes.py: ids live in aapt_all.R (aapt). */\n'
                    'public final class R {\n    private R() {}\n')
            for t in types:
                if (pkg, t) in reflected:
                    # fields of its own, for code that finds them by name (getDeclaredField)
                    fields = re.findall(r'public static final int (\w+)=(0x[0-9a-fA-F]+);', bodies.get(t, ''))
                    f.write(f'    public static final class {t} extends aapt_all.R.{t} {{\n        private {t}() {{}}\n')
                    f.writelines(f'        public static final int {n} = {v};\n' for n, v in fields)
                    f.write('    }\n')
                    continue
                f.write(f'    public static final class {t} extends aapt_all.R.{t} {{ private {t}() {{}} }}\n')
            f.write('}\n')
        n += 1
    print(f'r_classes: {n} generated R classes, {len(given)} given R classes')


def parse_pkg(path):
    with open(path, encoding='utf-8') as f:
        for line in f:
            m = re.match(r'\s*package\s+([\w.]+)\s*;', line)
            if m:
                return m.group(1)
    return ''


def framework_attr_ids(apk):
    try:
        dump = subprocess.run(['aapt', 'dump', 'resources', apk], capture_output=True, text=True).stdout
    except OSError:
        return None
    return {int(x, 16) for x in re.findall(r'spec resource (0x[0-9a-f]+) android:attr/', dump)}


def check(aapt_r, framework_apk, src_dirs):
    gen, gen_arrays = parse_aapt(aapt_r)
    fw = framework_attr_ids(framework_apk)
    bad, n_ids, n_arrays, left_out = [], 0, 0, []
    for path in given_files(src_dirs):
        pkg, fields, arrays = parse_r(path)
        rel = os.path.relpath(path)
        for typ, fs in fields.items():
            if typ == 'styleable':
                continue
            for name, v in fs.items():
                if not isinstance(v, int):
                    continue
                n_ids += 1
                got = gen.get(typ, {}).get(name)
                if got != v:
                    bad.append(f'{rel}: R.{typ}.{name} = 0x{v:08x}, aapt: ' + (f'0x{got:08x}' if got is not None else 'missing'))
        skip = set()
        for name, entries in arrays.items():
            ids = []
            for e in entries:
                if isinstance(e, int):
                    ids.append(e)
                else:  # R.attr.x / attr.x: the given R's own attr, else aapt's
                    a = e.split('.')[-1]
                    ids.append(fields.get('attr', {}).get(a) if isinstance(fields.get('attr', {}).get(a), int) else gen.get('attr', {}).get(a))
            want = [i for i in ids if not (i is not None and i >> 24 == 1 and fw is not None and i not in fw)]
            if len(want) != len(ids):
                left_out.append(f'{pkg}.R.styleable.{name}')
                skip.add(name)
            n_arrays += 1
            if gen_arrays.get(name) != want:
                bad.append(f'{rel}: R.styleable.{name} = {fmt(want)}, aapt: {fmt(gen_arrays.get(name))}')
        # index constants (CW_StepView_x = 3) of the arrays compared above
        for iname, v in fields.get('styleable', {}).items():
            owners = [a for a in arrays if iname.startswith(a + '_')]
            if not owners or not isinstance(v, int) or max(owners, key=len) in skip:
                continue
            n_ids += 1
            got = gen.get('styleable', {}).get(iname)
            if got != v:
                bad.append(f'{rel}: R.styleable.{iname} = {v}, aapt: {got}')
    for b in bad[:40]:
        print('R mismatch:', b, file=sys.stderr)
    if len(bad) > 40:
        print(f'... {len(bad) - 40} more', file=sys.stderr)
    note = f' ({len(left_out)} arrays hold framework attrs that the -I table lacks: {", ".join(left_out)})' if left_out else ''
    print(f'r_classes: given R ids checked against aapt: {n_ids} ids, {n_arrays} styleable arrays, '
          f'{len(bad)} mismatches{note}')
    return 1 if bad else 0


def fmt(a):
    return 'missing' if a is None else '{' + ', '.join(f'0x{x:08x}' if isinstance(x, int) else str(x) for x in a) + '}'


def public_attrs(out, res_dirs):
    names, pinned = set(), set()
    for rd in res_dirs:
        for dp, _, fs in os.walk(rd):
            if not os.path.basename(dp).startswith('values'):
                continue
            for f in fs:
                if not f.endswith('.xml'):
                    continue
                t = re.sub(r'<!--.*?-->', '', open(os.path.join(dp, f), encoding='utf-8', errors='replace').read(), flags=re.S)
                names.update(n for n in re.findall(r'<attr\s[^>]*?\bname="([^":]+)"', t))
                pinned.update(re.findall(r'<public\s[^>]*?type="attr"[^>]*?name="([^"]+)"', t))
                pinned.update(re.findall(r'<public\s[^>]*?name="([^"]+)"[^>]*?type="attr"', t))
    with open(out, 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for n in sorted(names - pinned):
            f.write(f'    <public type="attr" name="{n}" />\n')
        f.write('</resources>\n')


if __name__ == '__main__':
    cmd, rest = sys.argv[1], sys.argv[2:]
    if cmd == 'generate':
        generate(rest[0], rest[1], rest[2], rest[3:])
    elif cmd == 'check':
        sys.exit(check(rest[0], rest[1], rest[2:]))
    elif cmd == 'public-attrs':
        public_attrs(rest[0], rest[1:])
    elif cmd == 'given':
        print('\n'.join(given_files(rest)))
    else:
        sys.exit(__doc__)
