"""Which views each layout needs: from binding classes and from findViewById / findChildViewById
lookups near the layouts that a file inflates. -> layouts.json {layout: {"root": type|None,
"views": {id: type}, "includes": {id: layout}, "merge": bool}}"""
import os, re, json, sys, collections
ROOTS = ["/work/main/src/main/java", "/work/main/src/pending/java", "/work/main/stubs"]
def strip(t):
    return re.sub(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\\n])*"', lambda m: ' ' * len(m.group(0)) if not m.group(0).startswith('"') else '""' + ' ' * (len(m.group(0)) - 2), t, flags=re.S)
def snake(camel):
    s = re.sub(r'(?<=[a-z0-9])([A-Z])', r'_\1', camel)
    s = re.sub(r'(?<=[A-Z])([A-Z][a-z])', r'_\1', s)
    return s.lower()
RID = r'(?<![\w.])(?!android\.)(?:[\w.]*\.)?(?:R|R\w*|\w+R)\s*\.\s*(?:id|id_2)\s*\.\s*(\w+)'
RLAYOUT = re.compile(r'(?<![\w$])(?:[\w.]*\.)?(?:R|\w+R|R\w*)\s*[.$]\s*layout\s*\.\s*(\w+)')
TYPE = r'([A-Z][\w]*(?:\.[A-Z]\w*)*|(?:[a-z]\w*\.)+[A-Z]\w*(?:\.[A-Z]\w*)*)'
FIND = re.compile(r'\b(findChildViewById|findViewById|requireViewById|findViewWithTag)\s*(?:<\s*' + TYPE + r'\s*\??\s*>)?\s*\(')

def match_paren(t, i):
    d = 0
    for j in range(i, len(t)):
        c = t[j]
        if c in '([{': d += 1
        elif c in ')]}':
            d -= 1
            if d == 0: return j
    return len(t) - 1

files = []
for r in ROOTS:
    for dp, _, fs in os.walk(r):
        for f in fs:
            if (f.endswith('.java') or f.endswith('.kt')) and not re.match(r'R(\.\d+)?\.java$|R\$', f):
                files.append(os.path.join(dp, f))

def imports_of(t, pkg):
    imp = {}
    for m in re.finditer(r'^\s*import\s+([\w.]+)\.(\w+)(?:\s+as\s+(\w+))?\s*;?\s*$', t, re.M):
        imp[m.group(3) or m.group(2)] = m.group(1) + '.' + m.group(2)
    return imp

# view-holder classes whose lookups belong to a layout that another file inflates and hands them
HOSTS = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'layout-hosts.json'))) if os.path.exists(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'layout-hosts.json')) else {}
result = collections.defaultdict(lambda: {"root": None, "views": {}, "includes": {}, "sources": set(), "merge": False})
unassigned = 0
binding_layout = {}   # binding class simple name -> layout
all_layout_refs = collections.Counter()

def qualify(typ, imp, pkg, known_pkg_classes):
    if typ is None: return None
    if '.' in typ and typ[0].islower(): return typ
    head = typ.split('.')[0]
    if head in imp: return imp[head] + typ[len(head):]
    if (pkg, head) in known_pkg_classes: return pkg + '.' + typ
    return typ  # android.widget / android.view simple names, or unknown

# classes per package (to qualify same-package types)
known = set()
for p in files:
    pk = p.split('/java/')[-1] if '/java/' in p else p.split('/stubs/')[-1]
    parts = pk.rsplit('/', 1)
    if len(parts) == 2:
        known.add((parts[0].replace('/', '.'), re.sub(r'(\.\d+)?\.(kt|java)$', '', parts[1])))
# kotlin files may declare classes with other names: add top-level class names
for p in files:
    if p.endswith('.kt'):
        t = open(p, encoding='utf-8', errors='replace').read()
        m = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
        if m:
            for c in re.findall(r'^(?:\w+\s+)*(?:class|object|interface)\s+(\w+)', t, re.M):
                known.add((m.group(1), c))

for p in files:
    raw = open(p, encoding='utf-8', errors='replace').read()
    if 'R.' not in raw and 'R$' not in raw and 'Binding' not in raw: continue
    t = strip(raw)
    m = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
    pkg = m.group(1) if m else ''
    imp = imports_of(t, pkg)
    q = lambda ty: qualify(ty, imp, pkg, known)
    cls = re.sub(r'(\.\d+)?\.(kt|java)$', '', os.path.basename(p))
    # layout references in this file: (pos, layout)
    lrefs = [(m.start(), m.group(1)) for m in RLAYOUT.finditer(t)]
    sm = re.match(r'kotlinx\.android\.synthetic\.main\.(\w+)', pkg)  # stand-in synthetic accessors of one layout
    if sm: lrefs.append((0, sm.group(1)))
    for suffix, lay in HOSTS.items():  # view holders that look up a layout inflated elsewhere
        if p.endswith(suffix): lrefs.append((0, lay))
    for _, l in lrefs: all_layout_refs[l] += 1
    for m in re.finditer(r'\b([A-Z]\w*)Binding\b\s*(?:\.\s*(?:inflate|bind)\b|\()', t):
        if m.group(1) + 'Binding' == cls and not lrefs: pass
        lrefs.append((m.start(), snake(m.group(1))))
    is_binding = cls.endswith('Binding') and ('ViewBinding' in t or 'ViewDataBinding' in t)
    if is_binding:
        mine = [l for _, l in lrefs if l == snake(cls[:-7])] or [snake(cls[:-7])]
        own = mine[0]
        binding_layout[cls] = own
        rootname = 'rootView'
        gm = re.search(r'\bgetRoot\s*\(\s*\)[^{=]*(?:\{\s*return\s+(?:this\.)?(\w+)|=\s*(\w+))', t)
        if gm: rootname = gm.group(1) or gm.group(2)
        rm = (re.search(r'(?:public|private|protected)?\s*final\s+' + TYPE + r'\s+' + rootname + r'\s*;', t)
              or re.search(r'va[lr]\s+' + rootname + r'\s*:\s*' + TYPE, t))
        if rm and rm.group(1) not in ('View',): result[own]["root"] = q(rm.group(1))
        # the root's own id: a field that is the root view itself, e.g. T x = (T) rootView;
        for am in re.finditer(r'\b' + TYPE + r'\s+(\w+)\s*=\s*\(\s*' + TYPE + r'\s*\)\s*rootView\s*;', t):
            result[own].setdefault("rootid_candidates", []).append(am.group(2))
        if re.search(r'\bmerge\b|parent\s*==\s*null\)\s*\{?\s*throw', t) and re.search(r'inflate\([^)]*,\s*parent\s*\)', t):
            result[own]["merge"] = True
        result[own]["sources"].add(p)
        # data binding: public final T fieldName; (no R.id lookups) -> ids from sViewsWithIds or names
        if 'ViewDataBinding' in t:
            ids = re.findall(r'sViewsWithIds\.put\(\s*' + RID + r'\s*,', t)
            for fm in re.finditer(r'public\s+final\s+' + TYPE + r'\s+(\w+)\s*;', t):
                ty, nm = fm.group(1), fm.group(2)
                if ty.endswith('Binding'): continue
                cand = [i for i in ids if i == nm or i.replace('_', '').lower() == nm.lower()]
                result[own]["views"].setdefault(cand[0] if cand else snake(nm), q(ty))
    for cm in re.finditer(r'\b(?:new\s+)?([A-Z]\w*)Binding\s*\(\s*(?:\(\s*' + TYPE + r'\s*\)\s*\w+|\w+\s+as\s+' + TYPE + r')\s*[,)]', t):
        ty = cm.group(2) or cm.group(3)
        lay = snake(cm.group(1))
        if ty and ty != 'View' and not result[lay]["root"]: result[lay]["root"] = q(ty)
    # id variable assignments (viewbinding codegen style)
    idassign = [(m.start(), m.group(1)) for m in re.finditer(r'\bid\s*=\s*' + RID, t)]
    def target_for(pos):
        if is_binding: return own
        if not lrefs: return None
        pre = [(pos - lp, l) for lp, l in lrefs if lp <= pos]
        post = [(lp - pos, l) for lp, l in lrefs if lp > pos]
        return min(pre)[1] if pre else min(post)[1]
    def put(target, vid, ty):
        e = result[target]; e["sources"].add(p)
        old = e["views"].get(vid)
        if old is None or old in ('View', 'android.view.View') or (old.split('.')[-1] == 'ViewGroup' and ty not in ('View', 'android.view.View')):
            e["views"][vid] = ty
    # view-holder calls: holder.setText(R.id.x, ...), helper.g(R.id.x, true) ...
    for hm in re.finditer(r'\b(\w*[hH]older\w*|helper|vh|h)\s*\??\.\s*(\w+)\s*(?:<\s*' + TYPE + r'\s*>)?\s*\(\s*' + RID + r'\s*(,[^;\n]*)?', t):
        meth, gty, vid, rest = hm.group(2), hm.group(3), hm.group(4), hm.group(5) or ''
        if meth in ('getView', 'findView') and gty: ty = q(gty)
        elif meth in ('setText', 'setTextColor', 'setHint', 'setTextSize'): ty = 'TextView'
        elif meth in ('setImageResource', 'setImageDrawable', 'setImageBitmap'): ty = 'ImageView'
        elif meth == 'setChecked': ty = 'CheckBox'
        elif meth in ('setProgress', 'setMax'): ty = 'ProgressBar'
        elif len(meth) <= 2 and re.search(r'R\s*\.\s*(drawable|mipmap)\s*\.', rest): ty = 'ImageView'
        elif len(meth) <= 2 and re.search(r'R\s*\.\s*string\s*\.|\$\{|""|\.toString\(|format\(|getString\(', rest): ty = 'TextView'
        else: ty = 'View'
        tg = target_for(hm.start())
        if tg: put(tg, vid, ty)
    # root type from a cast of an inflate result: (T) inflater.inflate(R.layout.x ...) / inflate(R.layout.x ...) as T
    for im2 in re.finditer(r'\binflate\s*\(', t):
        op = im2.end() - 1; cp = match_paren(t, op); args = t[op + 1:cp]
        lm = RLAYOUT.search(args)
        if not lm: continue
        bef = t[max(0, im2.start() - 120):im2.start()]; aft = t[cp + 1:cp + 60]
        cm = re.search(r'\(\s*' + TYPE + r'\s*\)\s*(?:[\w.]*\(\s*[\w.]*\s*\)\s*\.|[\w.]*\.)?\s*$', bef) or re.match(r'\s*(?:!!)?\s*as\??\s+' + TYPE, aft)
        if cm and cm.group(1) not in ('View',) and not result[lm.group(1)]["root"]:
            result[lm.group(1)]["root"] = q(cm.group(1))
    # lookups
    for m in FIND.finditer(t):
        kind, gen = m.group(1), m.group(2)
        if kind == 'findViewWithTag': continue
        op = m.end() - 1
        cp = match_paren(t, op)
        args = t[op + 1:cp]
        im = re.search(RID, args)
        if im: vid = im.group(1)
        elif re.search(r'(^|,)\s*id\s*$', args):
            prev = [v for pos, v in idassign if pos < m.start()]
            if not prev: continue
            vid = prev[-1]
        else:
            continue
        ty = gen
        before = t[max(0, m.start() - 200):m.start()]
        after = t[cp + 1:cp + 120]
        if not ty:
            cm = re.search(r'\(\s*' + TYPE + r'\s*\)\s*(?:\(\s*)?(?:[\w.]*\s*\.\s*)?(?:\w+\s*\(\s*\)\s*\.\s*)?$', before)
            if cm: ty = cm.group(1)
        if not ty:
            am = re.match(r'\s*\)?\s*(?:!!)?\s*as\??\s+' + TYPE, after)
            if am: ty = am.group(1)
        if not ty:
            dm = re.search(r'(?:^|[;{}\s])' + TYPE + r'(?:\s*<[^<>]*>)?\s+\w+\s*=\s*(?:[\w.]*\s*\.\s*)?(?:\w+\s*\(\s*\)\s*\.\s*)?$', before)
            if dm and dm.group(1) not in ('return', 'new', 'else', 'int', 'View.OnClickListener'): ty = dm.group(1)
        if not ty:
            km = re.search(r'\b(?:val|var)\s+(?:\w+\.)?\w+\s*:\s*' + TYPE + r'\??\s*(?:get\(\)\s*)?=\s*(?:[\w.?]*\s*\.\s*)?$', before)
            if km: ty = km.group(1)
        if not ty:  # name = ...findViewById(..) where name is a field/variable declared with its type
            am = re.search(r'(?:this\s*\.\s*)?(\w+)\s*=\s*(?:[\w.]*\s*\.\s*)?(?:\w+\s*\(\s*\)\s*\.\s*)?$', before)
            if am:
                nm = re.escape(am.group(1))
                fm = (re.search(r'(?<![\w.])' + TYPE + r'(?:\s*<[^<>]*>)?\s+' + nm + r'\s*[;=,)]', t)
                      or re.search(r'\b(?:val|var)\s+' + nm + r'\s*:\s*' + TYPE, t))
                if fm and fm.group(1) not in ('View', 'return', 'new', 'else'): ty = fm.group(1)
        ty = q(ty) if ty else 'View'
        # include: View x = find...; ... XBinding.bind(x)
        inc = None
        vm = re.search(r'(\w+)\s*=\s*(?:[\w.]*\.)?$', before)
        if vm:
            var = vm.group(1)
            bm = re.search(r'\b([A-Z]\w*)Binding\s*\.\s*bind\(\s*' + re.escape(var) + r'\s*\)', t[cp:cp + 600])
            if bm: inc = snake(bm.group(1))
        if is_binding:
            target = own
        else:
            if not lrefs:
                unassigned += 1; continue
            pre = [(m.start() - pos, l) for pos, l in lrefs if pos <= m.start()]
            post = [(pos - m.start(), l) for pos, l in lrefs if pos > m.start()]
            target = min(pre)[1] if pre else min(post)[1]
        e = result[target]
        e["sources"].add(p)
        if inc:
            e["includes"][vid] = inc
        else:
            old = e["views"].get(vid)
            if old is None or old == 'View' or (old.split('.')[-1] in ('ViewGroup',) and ty != 'View'):
                e["views"][vid] = ty
# a binding's View field that a reader casts (`binding.startUseButton as TextView`) is of that type
casts = 0
for p in files:
    if not p.endswith('.kt'): continue
    raw = open(p, encoding='utf-8', errors='replace').read()
    if 'Binding' not in raw or ' as ' not in raw: continue
    t = strip(raw)
    m = re.search(r'^\s*package\s+([\w.]+)', t, re.M); pkg = m.group(1) if m else ''
    imp = imports_of(t, pkg)
    lays = {snake(b) for b in re.findall(r'\b([A-Z]\w*)Binding\b', t)}
    for cm in re.finditer(r'\b\w*[bB]inding[?)!]*\.(\w+)\s+as\??\s+([A-Z]\w*)\b', t):
        vid = snake(cm.group(1))
        for l in lays:
            cur = result[l]["views"].get(vid) if l in result else None
            ty = qualify(cm.group(2), imp, pkg, known)
            # a plain View, or a framework view that the reader casts to the project's own subclass
            if cur in ('View', 'android.view.View') or (cur and cur.startswith('android.') and '.' in ty and not ty.startswith('android')):
                result[l]["views"][vid] = ty; casts += 1
print('typed by casts', casts, file=sys.stderr)
print('unassigned lookups', unassigned, file=sys.stderr)
out = {k: {"root": v["root"], "rootid_candidates": v.get("rootid_candidates", []), "views": v["views"], "includes": v["includes"], "merge": v["merge"], "sources": sorted(v["sources"])} for k, v in result.items()}
json.dump(out, open(sys.argv[1], 'w'), indent=1)
print(len(out), 'layouts with info;', sum(len(v["views"]) for v in out.values()), 'views', file=sys.stderr)
