"""Which views each layout needs: from binding classes and from findViewById / findChildViewById
lookups near the layouts that a file inflates. -> layouts.json {layout: {"root": type|None,
"views": {id: type}, "includes": {id: layout}, "merge": bool}}
Also: data-binding XBindingImpl slots (sViewsWithIds ids, slot casts, included bindings); classes
built with a layout argument; FragmentTransaction add/replace containers (FrameLayout); fields of
another object's class (obj.name = findViewById); classes that a layout-hosts.json host builds;
`if (c) R.layout.a else R.layout.b` arms; layout-fragments.json (hand-read fragments no code adds)."""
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
# a list adapter's view holder (BaseViewHolder) sets its row's views by id: helper.setText(R.id.x, ..)
HOLDER = {'setText': 'android.widget.TextView', 'setTextColor': 'android.widget.TextView', 'setTypeface': 'android.widget.TextView',
          'setImageResource': 'android.widget.ImageView', 'setImageDrawable': 'android.widget.ImageView', 'setImageBitmap': 'android.widget.ImageView',
          'setChecked': 'android.widget.CheckBox', 'setProgress': 'android.widget.ProgressBar', 'setVisible': None, 'setGone': None,
          'setBackgroundColor': None, 'setBackgroundRes': None, 'addOnClickListener': None, 'addOnLongClickListener': None, 'getView': None}
RID_NC = RID[:-len('(\\w+)')] + r'\w+'
FIND = re.compile(r'\b(findChildViewById|findViewById|requireViewById|findViewWithTag|(?:' + '|'.join(HOLDER) + r')(?=\s*(?:<[^<>]*>)?\s*\(\s*' + RID_NC + r'\b))\s*(?:<\s*' + TYPE + r'\s*\??\s*>)?\s*\(')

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
containers = set()   # (layout, id) that code fills with a fragment
result = collections.defaultdict(lambda: {"root": None, "views": {}, "includes": {}, "sources": set(), "merge": False})
unassigned = 0
bound_elsewhere = []  # (a binding's own layout, the layout that the code inflates and binds it to)
finish_inflate = {}  # a custom view that looks up its children in onFinishInflate: class -> {id: type}
nested = []   # (layout, id, parent id, type): lookups inside another looked-up view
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
class_file = {}   # qualified class name -> its file
for p in files:
    pk = p.split('/java/')[-1] if '/java/' in p else p.split('/stubs/')[-1]
    parts = pk.rsplit('/', 1)
    if len(parts) == 2:
        known.add((parts[0].replace('/', '.'), re.sub(r'(\.\d+)?\.(kt|java)$', '', parts[1])))
        class_file.setdefault(parts[0].replace('/', '.') + '.' + re.sub(r'(\.\d+)?\.(kt|java)$', '', parts[1]), p)
# kotlin files may declare classes with other names: add top-level class names
for p in files:
    if p.endswith('.kt'):
        t = open(p, encoding='utf-8', errors='replace').read()
        m = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
        if m:
            for c in re.findall(r'^(?:\w+\s+)*(?:class|object|interface)\s+(\w+)', t, re.M):
                known.add((m.group(1), c))

_ftcache = {}
def field_type(fq, name):
    """the declared type of field/property `name` in class fq's file (qualified there), or None"""
    f = class_file.get(fq)
    if not f: return None
    if f not in _ftcache:
        tt = strip(open(f, encoding='utf-8', errors='replace').read())
        mm = re.search(r'^\s*package\s+([\w.]+)', tt, re.M); pk = mm.group(1) if mm else ''
        _ftcache[f] = (tt, pk, imports_of(tt, pk))
    tt, pk, im = _ftcache[f]
    nm = re.escape(name)
    fm = (re.search(r'(?<![\w.])' + TYPE + r'(?:\s*<[^<>]*>)?\s+' + nm + r'\s*[;=]', tt)
          or re.search(r'\b(?:val|var)\s+' + nm + r'\s*:\s*' + TYPE, tt))
    if not fm or fm.group(1) in ('View', 'return', 'new', 'else'): return None
    return qualify(fm.group(1), im, pk, known)

# a host (layout-hosts.json) that builds another class which looks views up and names no layout
# (ArcConfigPanel -> ArcSettingsViews(parent, ...)): that class looks up in the host's layout too
# a class built with a layout argument (new SelectItemViewHolder(this, parent, ctx, R.layout.item_common_type, ..)) that
# looks views up and names no layout itself: its lookups are in that layout (when every such call names one layout)
_built_with = collections.defaultdict(set)
ALL_LAYOUTS = set()
for hp in files:
    ht = strip(open(hp, encoding='utf-8', errors='replace').read())
    if 'R.layout.' not in ht.replace(' ', ''): continue
    ALL_LAYOUTS.update(RLAYOUT.findall(ht))
    mm = re.search(r'^\s*package\s+([\w.]+)', ht, re.M); hpk = mm.group(1) if mm else ''
    him = imports_of(ht, hpk)
    for cm in re.finditer(r'(?<![\w.])(?:new\s+)?([A-Z]\w*)\s*\(', ht):
        args = ht[cm.end():match_paren(ht, cm.end() - 1)]
        lays = set(RLAYOUT.findall(args))
        # Holder(convertView) where convertView = inflater.inflate(R.layout.x, ..) just before: built with x
        vm0 = re.match(r'\s*(\w+)\s*[,)]', ht[cm.end():cm.end() + 80]) if not lays else None
        if vm0:
            am0 = [a.group(1) for a in re.finditer(r'\b' + re.escape(vm0.group(1)) + r'\s*=\s*[\w.()!?\s]*?\binflate\s*\(\s*' + RLAYOUT.pattern, ht[max(0, cm.start() - 600):cm.start()])]
            if am0: lays = {am0[-1]}
        if len(lays) == 1:
            f = class_file.get(qualify(cm.group(1), him, hpk, known))
            if f: _built_with[f] |= lays
MULTI_HOSTS = {}  # a class built with one layout per call, several layouts over all calls: its lookups are in each
for f, lays in _built_with.items():
    if f in HOSTS or any(f.endswith(k) for k in HOSTS): continue
    ft = strip(open(f, encoding='utf-8', errors='replace').read())
    if FIND.search(ft) and not RLAYOUT.search(ft):
        if len(lays) == 1: HOSTS[f] = next(iter(lays))
        else: MULTI_HOSTS[f] = sorted(lays)
_todo = [(suf, lay) for suf, lay in HOSTS.items()]
while _todo:
    suf, lay = _todo.pop()
    for hp in [f for f in files if f.endswith(suf)]:
        ht = strip(open(hp, encoding='utf-8', errors='replace').read())
        mm = re.search(r'^\s*package\s+([\w.]+)', ht, re.M); hpk = mm.group(1) if mm else ''
        him = imports_of(ht, hpk)
        for cm in re.finditer(r'(?<![\w.])(?:new\s+)?([A-Z]\w*)\s*\(', ht):
            fq = qualify(cm.group(1), him, hpk, known)
            f = class_file.get(fq)
            if not f or f in HOSTS or any(f.endswith(k) for k in HOSTS): continue
            ft = strip(open(f, encoding='utf-8', errors='replace').read())
            if FIND.search(ft) and not RLAYOUT.search(ft):
                HOSTS[f] = lay; _todo.append((f, lay))

# data binding: what each XBindingImpl maps by slot (bindings[n]): sViewsWithIds ids, the casts
# that type the slots, included bindings (YBinding.bind(bindings[n]) / sIncludes.setIncludes) and
# the slots it hands to the XBinding constructor, in order -> impl_info[XBinding]
impl_info = {}
SLOT = r'bindings\s*\[\s*(\d+)\s*\]'
for p in files:
    if not re.search(r'BindingImpl\.(java|kt)$', p): continue
    t = strip(open(p, encoding='utf-8', errors='replace').read())
    m = re.search(r'^\s*package\s+([\w.]+)', t, re.M); pkg = m.group(1) if m else ''
    imp = imports_of(t, pkg)
    base = re.sub(r'Impl\.(java|kt)$', '', os.path.basename(p))
    info = {"ids": {}, "types": {}, "incl": {}, "super": [], "pkg": pkg, "imp": imp, "text": t}
    for m in re.finditer(r'\bput\s*\(\s*' + RID + r'\s*,\s*(\d+)\s*\)', t):
        info["ids"][int(m.group(2))] = m.group(1)
    for m in re.finditer(r'\(\s*' + TYPE + r'\s*\)\s*' + SLOT, t):
        info["types"].setdefault(int(m.group(2)), m.group(1))
    for m in re.finditer(SLOT + r'\s*as\??\s+' + TYPE, t):
        info["types"].setdefault(int(m.group(1)), m.group(2))
    for m in re.finditer(r'\b([A-Z]\w*)Binding\s*\.\s*bind\s*\(\s*(?:\(\s*View\s*\)\s*)?' + SLOT + r'(?:\s*as\??\s+View)?\s*\)', t):
        info["incl"][int(m.group(2))] = snake(m.group(1))
    for m in re.finditer(r'setIncludes\s*\(', t):  # setIncludes(n, new String[]{names}, new int[]{slots}, new int[]{R.layout.y})
        cp = match_paren(t, m.end() - 1); a = t[m.end():cp]
        arrs = re.findall(r'\{([^{}]*)\}|(?:intArrayOf|arrayOf)\s*\(([^()]*)\)', a)
        arrs = [x or y for x, y in arrs]
        if len(arrs) >= 3:
            slots = re.findall(r'\d+', arrs[1]); lays = RLAYOUT.findall(arrs[2])
            for sl, ly in zip(slots, lays): info["incl"][int(sl)] = ly
    sm = re.search(r'\bsuper\s*\(|\)\s*:\s*' + base + r'\s*\(', t)
    if sm:
        cp = match_paren(t, sm.end() - 1)
        info["super"] = [int(x) for x in re.findall(SLOT, t[sm.end():cp])]
    impl_info[base] = info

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
    if p in MULTI_HOSTS and not lrefs:
        lrefs.append((0, MULTI_HOSTS[p][0]))
        alts_multi = MULTI_HOSTS[p]
    else:
        alts_multi = None
    for _, l in lrefs: all_layout_refs[l] += 1
    for m in re.finditer(r'\b([A-Z]\w*)Binding\b\s*(?:\.\s*(?:inflate|bind)\b|\()', t):
        if m.group(1) + 'Binding' == cls and not lrefs: pass
        lrefs.append((m.start(), snake(m.group(1))))
    is_binding = cls.endswith('Binding') and ('ViewBinding' in t or 'ViewDataBinding' in t)
    def target_for_pos(pos):
        pre = [(pos - lp, l) for lp, l in lrefs if lp <= pos]
        post = [(lp - pos, l) for lp, l in lrefs if lp > pos]
        return min(pre)[1] if pre else min(post)[1]
    # two layouts as the arms of one conditional (`if (c) R.layout.a else R.layout.b`, `c ? a : b`):
    # the lookups near either are in both
    # (a lookup inside `if (c) {` / `if (!c) {` on that same flag c is in the one arm only)
    alts, LR = {}, r'(?:[\w.]*\.)?R\s*\.\s*layout\s*\.\s*(\w+)'
    for am in re.finditer(r'(?:\bif\s*\(\s*([\w.]+)\s*\)|([\w.]+)\s*\?)?\s*(?<![\w$])' + LR + r'\s*\}?\s*(?:\belse\b|:)\s*\{?\s*' + LR, t):
        flag, a, b = am.group(1) or am.group(2), am.group(3), am.group(4)
        # the block form (`if (c) { R.layout.a } else { R.layout.b }`) only where the file names no other layout
        if re.search(r'[{}]', am.group(0)) and len({l for _, l in lrefs}) != 2: continue
        arms = []
        if flag:
            for im in re.finditer(r'\bif\s*\(\s*(!?)\s*' + re.escape(flag) + r'\s*\)\s*\{', t):
                arms.append((im.end() - 1, match_paren(t, im.end() - 1), b if im.group(1) else a))
        alts[a] = alts[b] = ([a, b], arms)
    def alt_targets(tg, pos):
        if alts_multi: return alts_multi
        if tg not in alts: return [tg]
        both, arms = alts[tg]
        for lo, hi, arm in arms:
            if lo <= pos <= hi: return [arm]
        return both
    if is_binding:
        mine = [l for _, l in lrefs if l == snake(cls[:-7])] or [snake(cls[:-7])]
        d = re.sub(r'(?<=[a-z])(\d+)', r'_\1', mine[0])  # ActivityDemo5Binding: activity_demo_5 where the code names that
        if mine[0] not in ALL_LAYOUTS and d in ALL_LAYOUTS: mine = [d]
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
            # the XBindingImpl's slots: a field handed a slot that sViewsWithIds names takes that id
            ii = impl_info.get(cls, {"ids": {}, "types": {}, "incl": {}, "super": []})
            fieldslot, cm2 = {}, re.search(r'\b' + cls + r'\s*\(([^()]*)\)\s*(?:\{|:|throws)', t)
            if cm2 and ii["super"]:
                names = [re.sub(r':.*', '', x).split()[-1] for x in cm2.group(1).split(',') if x.strip()]
                fieldslot = dict(zip(names[len(names) - len(ii["super"]):], ii["super"]))
            used = set()
            for fm in re.finditer(r'public\s+final\s+' + TYPE + r'\s+(\w+)\s*;', t):
                ty, nm = fm.group(1), fm.group(2)
                if ty.endswith('Binding'): continue
                sl = fieldslot.get(nm)
                if sl in ii["ids"]:
                    used.add(sl); result[own]["views"].setdefault(ii["ids"][sl], q(ty)); continue
                cand = [i for i in ids if i == nm or i.replace('_', '').lower() == nm.lower()]
                result[own]["views"].setdefault(cand[0] if cand else snake(nm), q(ty))
            # an include that sViewsWithIds doesn't name takes the name of the field it is bound to
            slotfield = {v: k for k, v in fieldslot.items()}
            for am in re.finditer(r'\b(?:this\s*\.\s*)?(\w+)\s*=\s*[^;\n]*?' + SLOT, ii.get("text", "")):
                slotfield.setdefault(int(am.group(2)), am.group(1))
            for sl, ly in ii["incl"].items():
                if sl not in ii["ids"] and sl in slotfield: result[own]["includes"].setdefault(snake(slotfield[sl]), ly)
            for sl, vid in ii["ids"].items():
                if sl in used: continue
                if sl in ii["incl"]: result[own]["includes"][vid] = ii["incl"][sl]; continue
                ty = ii["types"].get(sl)
                result[own]["views"].setdefault(vid, qualify(ty, ii["imp"], ii["pkg"], known) if ty else 'View')
            if 0 in ii["types"] and ii["types"][0] != 'View' and not result[own]["root"]:
                result[own]["root"] = qualify(ii["types"][0], ii["imp"], ii["pkg"], known)
    for cm in re.finditer(r'\b(?:new\s+)?([A-Z]\w*)Binding\s*\(\s*(?:\(\s*' + TYPE + r'\s*\)\s*\w+|\w+\s+as\s+' + TYPE + r')\s*[,)]', t):
        ty = cm.group(2) or cm.group(3)
        lay = snake(cm.group(1))
        if ty and ty != 'View' and not result[lay]["root"]: result[lay]["root"] = q(ty)
    # a class built with a layout in its arguments (Holder(parent, R.layout.x), new Holder(inflate(
    # R.layout.x ..))): its lookups, and those of the classes it extends here, are in each such layout
    cls_ranges, cls_super, cls_direct = [], {}, collections.defaultdict(set)
    for km in re.finditer(r'\b(?:class|object)\s+([A-Z]\w*)', t):
        j, d = km.end(), 0
        while j < len(t) and not (t[j] in '{;' and d == 0) and not (t[j] == '\n' and d == 0 and re.match(r'\n\s*(?:@|(?:private|public|internal|protected|abstract|open|data|inner|sealed|class|fun|val|var|object)\b|\}|$)', t[j:])):
            if t[j] in '(<': d += 1
            elif t[j] in ')>': d -= 1
            j += 1
        hdr = t[km.end():j]
        sp = re.search(r'(?:\)\s*:|^\s*:|\bextends)\s*(?:[\w.]*\.)?([A-Z]\w*)', hdr)
        if sp: cls_super[km.group(1)] = sp.group(1)
        if j < len(t) and t[j] == '{': cls_ranges.append((j, match_paren(t, j), km.group(1)))
    for nm in {c for _, _, c in cls_ranges}:
        for cm in re.finditer(r'(?<![\w.])(?<!class )(?<!object )(?:new\s+)?' + nm + r'\s*\(', t):
            args = t[cm.end():match_paren(t, cm.end() - 1)]
            for lm in RLAYOUT.finditer(args): cls_direct[nm].add(lm.group(1))
    def cls_lays(nm, seen=()):
        out = set(cls_direct.get(nm, ()))
        for sub, sup in cls_super.items():
            if sup == nm and sub not in seen: out |= cls_lays(sub, seen + (nm,))
        return out
    lay_ranges = sorted(((a, b, cls_lays(c)) for a, b, c in cls_ranges if cls_lays(c)), key=lambda r: r[1] - r[0])
    def layouts_at(pos):
        for a, b, ls in lay_ranges:
            if a <= pos <= b: return sorted(ls)
        return None
    # fragment containers: FragmentTransaction add/replace(R.id.x, fragment ..)
    if re.search(r'beginTransaction|FragmentTransaction', t) and not is_binding:
        for fm in re.finditer(r'\b(?:add|replace)\s*\(\s*' + RID + r'\s*,\s*(?!\d)', t):
            tgs = layouts_at(fm.start()) or ([target_for_pos(fm.start())] if lrefs else [])
            for tg in tgs: containers.add((tg, fm.group(1)))
    # id variable assignments (viewbinding codegen style)
    idassign = [(m.start(), m.group(2), m.group(1)) for m in re.finditer(r'\b(\w+)\s*=\s*' + RID, t)]
    # a file's own lookup helpers (fun <T : View> requireChild(id: Int): T = ..findChildViewById<T>(view, id))
    helpers = {hm.group(1): hm.start() for hm in re.finditer(r'\bfun\s*<\s*T\s*:\s*View\s*>\s*(\w+)\s*\(([^()]*)\)[^{=]*[{=]', t)
               if hm.group(1) not in ('findViewById',) and re.search(r'findChildViewById|findViewById', t[hm.end():hm.end() + 300])}
    find_here = re.compile(FIND.pattern.replace('requireViewById|', 'requireViewById|' + ''.join(h + '|' for h in helpers))) if helpers else FIND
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
    cm2 = [c.group(1) for c in re.finditer(r'\bsetContentView\s*\(\s*' + RLAYOUT.pattern, t)] + \
          [c.group(1) for c in re.finditer(r'\bfun\s+get(?:Content)?LayoutId\s*\(\s*\)\s*(?::\s*Int\s*)?(?:=|\{\s*return)\s*' + RLAYOUT.pattern, t)]
    content_lay = cm2[0] if len(set(cm2)) == 1 and re.search(r'\bclass\s+\w+\s*:\s*\w*Activity\w*\b', t) else None
    inflated_only = {l for _, l in lrefs if all(re.search(r'inflate\s*\(\s*$', t[max(0, lp - 40):lp]) for lp, l2 in lrefs if l2 == l)}
    # XBinding.bind(inflater.inflate(R.layout.y ..)): y holds X's views too
    for bm in re.finditer(r'\b([A-Z]\w*)Binding\s*\.\s*bind\s*\(\s*[\w.]*?(?:\([^()]*\)\s*\.\s*)?inflate\s*\(\s*' + RLAYOUT.pattern, t):
        if snake(bm.group(1)) != bm.group(2): bound_elsewhere.append((snake(bm.group(1)), bm.group(2)))
    # binding.group.check(R.id.x): x is a RadioButton inside that RadioGroup
    for cm in re.finditer(r'\b\w*[bB]inding\w*\s*[?!]*\.\s*(\w+)\s*[?!]*\.\s*check\s*\(\s*' + RID + r'\s*\)', t):
        tg = layouts_at(cm.start()) or ([target_for_pos(cm.start())] if lrefs else [])
        for tgt in (tg if isinstance(tg, list) else [tg]):
            put(tgt, cm.group(2), 'android.widget.RadioButton'); nested.append((tgt, cm.group(2), snake(cm.group(1)), 'android.widget.RadioButton'))
    # lookups
    for m in find_here.finditer(t):
        kind, gen = m.group(1), m.group(2)
        if kind == 'findViewWithTag': continue
        op = m.end() - 1
        cp = match_paren(t, op)
        args = t[op + 1:cp]
        im = re.search(RID, args)
        if im: vid = im.group(1)
        elif re.search(r'(^|,)\s*\w+\s*$', args) and re.search(r'(\w+)\s*$', args).group(1) in {n for _, _, n in idassign}:
            var = re.search(r'(\w+)\s*$', args).group(1)
            prev = [v for pos, v, n in idassign if pos < m.start() and n == var]
            if not prev: continue
            vid = prev[-1]
        else:
            continue
        ty = gen or HOLDER.get(kind)
        before = t[max(0, m.start() - 200):m.start()]
        after = t[cp + 1:cp + 120]
        if ty in ('View', 'android.view.View'):  # (findViewById<View>(..) as T): the cast's type
            am = re.match(r'\s*\)?\s*(?:!!)?\s*as\??\s+' + TYPE, after)
            if am: ty = am.group(1)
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
            km = re.search(r'\b(?:val|var)\s+(?:\w+\.)?\w+\s*:\s*' + TYPE + r'\??\s*(?:get\(\)\s*)?=\s*(?:[\w.?!]*\s*\.\s*)?$', before)
            if km: ty = km.group(1)
        if not ty:  # name = ...findViewById(..) where name is a field/variable declared with its type
            am = re.search(r'(?:this\s*\.\s*)?(\w+)\s*=\s*(?:[\w.?!]*\s*\.\s*)?(?:\w+\s*\(\s*\)\s*\.\s*)?$', before)
            if am:
                nm = re.escape(am.group(1))
                fm = (re.search(r'(?<![\w.])' + TYPE + r'(?:\s*<[^<>]*>)?\s+(?:\w+\s*,\s*)*' + nm + r'\s*[;=,)]', t)
                      or re.search(r'\b(?:val|var)\s+' + nm + r'\s*:\s*' + TYPE, t))
                if fm and fm.group(1) not in ('View', 'return', 'new', 'else'): ty = fm.group(1)
                # obj.name = ...findViewById(..): name is a field of obj's class (another file)
                om = re.search(r'(?<![\w.])(\w+)\s*\.\s*' + nm + r'\s*=\s*(?:[\w.?!]*\s*\.\s*)?(?:\w+\s*\(\s*\)\s*\.\s*)?$', before)
                if not ty and om:
                    rv = re.escape(om.group(1))
                    # the declaration of obj nearest before the lookup (a file may declare obj in several scopes)
                    decls = [d for pat in (r'\b(?:val|var)\s+' + rv + r'\s*(?::\s*' + TYPE + r'\??\s*)?=\s*(?:new\s+)?' + TYPE + r'\s*\(',
                                           r'\b(?:val|var)\s+' + rv + r'\s*:\s*' + TYPE + r'()',
                                           r'(?<![\w.])' + TYPE + r'()\s+' + rv + r'\s*[=;]')
                             for d in re.finditer(pat, t)]
                    before_decls = [d for d in decls if d.start() < m.start()]
                    rm = max(before_decls, key=lambda d: d.start()) if before_decls else (min(decls, key=lambda d: d.start()) if decls else None)
                    if rm:
                        ft = field_type(q(rm.group(2) or rm.group(1)), am.group(1))
                        if ft: ty = ft
                # name = ...findViewById(..) where name is a field of a class this file's class extends
                sup, hops = cls_super.get(cls), 0
                while not ty and not om and sup and hops < 4:
                    fq = q(sup); ty = field_type(fq, am.group(1)); hops += 1
                    sf = class_file.get(fq)
                    sm2 = re.search(r'\bclass\s+' + sup + r'\b[^{]*?(?:\)\s*:|^\s*:|\bextends)\s*(?:[\w.]*\.)?([A-Z]\w*)', open(sf, encoding='utf-8', errors='replace').read(), re.S | re.M) if sf else None
                    sup = sm2.group(1) if sm2 else None
        if ty in (None, 'View', 'android.view.View'):  # val x = find<View>(..) ... x as T: the later cast's type
            xm = re.search(r'\b(?:val|var)\s+(\w+)\s*=\s*(?:[\w.]*\.)?$', before)
            cm2 = re.search(r'\b' + re.escape(xm.group(1)) + r'\s+as\??\s+' + TYPE, t[cp:cp + 1500]) if xm else None
            if cm2: ty = cm2.group(1)
        ty = q(ty) if ty else 'View'
        # include: View x = find...; ... XBinding.bind(x)
        inc = None
        vm = re.search(r'(\w+)\s*=\s*(?:[\w.]*\.)?$', before)
        if vm:
            var = vm.group(1)
            bm = re.search(r'\b([A-Z]\w*)Binding\s*\.\s*bind\(\s*' + re.escape(var) + r'\s*\)', t[cp:cp + 600])
            if bm: inc = snake(bm.group(1))
        bm = re.search(r'\b([A-Z]\w*)Binding\s*\.\s*bind\s*\(\s*$', before)
        if bm and kind in helpers: inc = snake(bm.group(1))
        if is_binding:
            targets = [own]
        elif kind in helpers:  # a file's own helper looks up in the layout that the file holds where the helper stands
            targets = layouts_at(helpers[kind]) or ([target_for_pos(helpers[kind])] if lrefs else [])
        elif layouts_at(m.start()):
            targets = layouts_at(m.start())
        else:
            if not lrefs:
                if 'onFinishInflate' in t: finish_inflate.setdefault(pkg + '.' + cls, {})[vid] = ty
                unassigned += 1; continue
            targets = [target_for_pos(m.start())]
            targets = alt_targets(targets[0], m.start())
            # an activity's own findViewById (no receiver) looks in its content layout, not in a
            # layout inflated on the way for a dialog
            if (content_lay and targets == [target_for_pos(m.start())] and targets[0] != content_lay
                    and targets[0] in inflated_only and not re.search(r'\.\s*$', before)):
                targets = [content_lay]
        # a lookup inside another looked-up view (v = findViewById(R.id.a); v.findViewById(R.id.b),
        # binding.a.findViewById(R.id.b)): b is nested under a (see `nested` below)
        par = None
        pm = re.match(r'\s*(\w+)\s*,', args) if kind in helpers else None
        if pm:
            pa = [am.group(1) for am in re.finditer(r'\b' + re.escape(pm.group(1)) + r'\s*=\s*' + kind + r'\s*(?:<[^<>]*>)?\s*\([^()]*?' + RID, t[:m.start()])]
            if pa: par = pa[-1]
        # findChildViewById(v, id) where v = findChildViewById(root, id) took R.id.a before: nested under a
        fa = re.match(r'\s*(\w+)\s*,', args) if kind == 'findChildViewById' and not par else None
        if fa:
            pv = [am for am in re.finditer(r'\b' + re.escape(fa.group(1)) + r'\s*=\s*(?:[\w.]*\.)?findChildViewById\s*(?:<[^<>]*>)?\s*\(\s*\w+\s*,\s*(\w+)\s*\)', t[:m.start()])]
            if pv:
                pid = [v for pos, v, n in idassign if pos < pv[-1].start() and n == pv[-1].group(1)]
                if pid: par = pid[-1]
        rm = re.search(r'(?<![\w.])(?:(\w+)\s*[?!]*\s*\.\s*)?(\w+)\s*[?!]*\s*\.\s*$', before)
        if rm and not inc and not par:
            ra, rb = rm.group(1), rm.group(2)
            if ra and re.match(r'\w*[bB]inding\w*$', ra): par = snake(rb)
            elif ra in (None, 'this'):
                asg = [(am.start(), am.group(1)) for am in re.finditer(r'(?<![\w.])' + re.escape(rb) + r'\s*(?::\s*[\w.<>?]+)?\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?(?:this\s*\.\s*)?(?:[\w.()]+\s*\.\s*)?(?:findViewById|requireViewById|findChildViewById)\s*(?:<[^<>]*>)?\s*\([^()]*?' + RID, t)]
                asg += [(am.start(), snake(am.group(1))) for am in re.finditer(r'(?<![\w.])' + re.escape(rb) + r'\s*(?::\s*[\w.<>?]+)?\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?\w*[bB]inding\w*\s*[?!]*\.\s*(\w+)\s*(?:as\??\s+[\w.]+\s*)?[;\n]', t)]
                pre = [a for a in asg if a[0] < m.start()]
                if pre: par = max(pre)[1]
                elif asg: par = min(asg)[1]
        for target in targets:
            e = result[target]
            e["sources"].add(p)
            if par and par != vid: nested.append((target, vid, par, ty))
            if inc:
                e["includes"][vid] = inc
            else:
                old = e["views"].get(vid)
                if (old is None or old in ('View', 'android.view.View') or (old.split('.')[-1] in ('ViewGroup',) and ty not in ('View', 'android.view.View'))
                        # a custom subclass named after the plain widget (RoundImageView over ImageView)
                        or (old.startswith('android.widget.') and ty != old and ty.split('.')[-1].endswith(old.split('.')[-1]))):
                    e["views"][vid] = ty
# nesting: a view looked up inside another goes under it; inside an include's root it goes into
# the included layout, whose root takes the type that the include's lookup casts to
for src, dst in bound_elsewhere:
    es, ed = result[src], result[dst]
    for vid, ty in es["views"].items(): ed["views"].setdefault(vid, ty)
    for vid, il in es["includes"].items(): ed["includes"].setdefault(vid, il)
    if es["root"] and not ed["root"]: ed["root"] = es["root"]
    ed["sources"].update(es["sources"])
# those children stand inside each element of that class in the layouts that hold it
for lay, e in list(result.items()):
    for vid0, ty0 in list(e["views"].items()):
        for vid, ty in finish_inflate.get(ty0, {}).items():
            if vid not in e["views"]: e["views"][vid] = ty; nested.append((lay, vid, vid0, ty))
for target, vid, par, ty in nested:
    e = result[target]
    if par in e["includes"]:
        il = e["includes"][par]; ie = result[il]
        old = ie["views"].get(vid)
        if old is None or old in ('View', 'android.view.View'): ie["views"][vid] = ty
        ie["sources"].update(e["sources"])
        if e["views"].get(vid) == ty or e["views"].get(vid) in ('View', 'android.view.View'): e["views"].pop(vid, None)
        pt = e["views"].get(par)
        if not ie["root"] and pt and pt.split('.')[-1] not in ('View', 'ViewGroup'): ie["root"] = pt
    elif par in e["views"] and vid in e["views"]:
        e.setdefault("parents", {}).setdefault(vid, par)
print('nested lookups', len(nested), file=sys.stderr)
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
# fragments that no code adds, declared in a panel (layout-fragments.json: single hand-read cases)
_lf = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'layout-fragments.json')
FRAGS = {k: v for k, v in json.load(open(_lf)).items() if not k.startswith('_')} if os.path.exists(_lf) else {}
for lay, ids in FRAGS.items():
    for vid, fr in ids.items():
        result[lay]["views"][vid] = 'FrameLayout'; result[lay].setdefault("fragments", {})[vid] = fr
# a fragment container that no lookup types (or types as a plain View) is a FrameLayout
for lay, vid in sorted(containers):
    e = result[lay]
    if vid not in e["includes"] and e["views"].get(vid) in (None, 'View', 'android.view.View'):
        e["views"][vid] = 'FrameLayout'
print('fragment containers', len(containers), file=sys.stderr)
print('typed by casts', casts, file=sys.stderr)
print('unassigned lookups', unassigned, file=sys.stderr)
# a view class that only the waiting tree holds (another version) cannot be inflated: the build
# set's class of the same simple name stands in, else the waiting class's own superclass
_MAIN, _PEND = "/work/main/src/main/java", "/work/main/src/pending/java"
def _src(fqn, root):
    for ext in ('.kt', '.java'):
        f = os.path.join(root, fqn.replace('.', '/') + ext)
        if os.path.exists(f): return f
    return None
_by_simple = {}
for f in files:
    if f.startswith(_MAIN + '/'):
        _by_simple.setdefault(os.path.basename(f).rsplit('.', 1)[0], set()).add(f[len(_MAIN) + 1:].rsplit('.', 1)[0].replace('/', '.'))
def _built(ty, depth=0):
    if '.' not in ty or ty.startswith(('android.', 'androidx.', 'com.google.')) or _src(ty, _MAIN) or _src(ty, "/work/main/stubs"): return ty
    same = _by_simple.get(ty.rsplit('.', 1)[-1], set())
    def _shared(c): return len(os.path.commonprefix([c.split('.'), ty.split('.')]))
    best = [c for c in same if same and _shared(c) == max(map(_shared, same))]
    if len(best) == 1: return best[0]
    f = _src(ty, _PEND)
    if not f or depth > 3: return ty
    t = strip(open(f, encoding='utf-8', errors='replace').read())
    pm = re.search(r'^\s*package\s+([\w.]+)', t, re.M); pkg = pm.group(1) if pm else ''
    sm = re.search(r'\bclass\s+' + re.escape(ty.rsplit('.', 1)[-1]) + r'\b[^{]*?(?:extends\s+|:\s*)([A-Z]\w*)', t)
    return _built(qualify(sm.group(1), imports_of(t, pkg), pkg, known), depth + 1) if sm else ty
for e in result.values():
    for vid, ty in list(e["views"].items()):
        if isinstance(ty, str): e["views"][vid] = _built(ty)
# a view that the code only ever shows (sets VISIBLE, and nothing in the build set hides a view of
# that name) starts hidden: the code shows it when its condition holds
_txt = {}
def _read(f):
    if f not in _txt: _txt[f] = open(f, encoding='utf-8', errors='replace').read()
    return _txt[f]
_mainf = [f for f in files if f.startswith(_MAIN + '/') and not f.endswith('Binding.java')]
_users = collections.defaultdict(set)
for f in _mainf:
    for b in set(re.findall(r'\b(\w+Binding)\b', _read(f))): _users[b].add(f)
_VIS = r'\??\.(visibility\s*=(?!=)|setVisibility\(|isVisible\s*=(?!=)|isGone\s*=(?!=)|isInvisible\s*=(?!=)|visible\(|gone\(|invisible\()([^\n;]*)'
def _vis_sets(name, texts):
    show = other = 0
    for t in texts:
        for m in re.finditer(r'\.' + re.escape(name) + _VIS, t):
            k, rhs = m.group(1), m.group(2).strip()
            r = rhs.rstrip(')').strip() if k.startswith('set') else rhs
            if (k.startswith(('visibility', 'setVisibility')) and re.fullmatch(r'(?:View\.)?VISIBLE|0', r)) or (k.startswith('isVisible') and r == 'true') or k == 'visible(': show += 1
            else: other += 1
    return show, other
_hidden_anywhere = {}
for lay, e in result.items():
    srcs = {f for f in e["sources"] if not f.endswith('Binding.java')}
    for f in e["sources"]:
        if f.endswith('Binding.java'): srcs |= _users[os.path.basename(f)[:-5]]
    texts = [_read(f) for f in srcs if os.path.exists(f)]
    for vid in e["views"]:
        c = re.sub(r'_([a-z0-9])', lambda m: m.group(1).upper(), vid)
        show, other = _vis_sets(c, texts)
        if show and not other:
            if c not in _hidden_anywhere: _hidden_anywhere[c] = _vis_sets(c, [_read(f) for f in _mainf])[1]
            if not _hidden_anywhere[c]: e.setdefault("shown", []).append(vid)
    # a view whose layout params the code casts to X.LayoutParams sits in an X
    camel = {re.sub(r'_([a-z0-9])', lambda m: m.group(1).upper(), v): v for v in e["views"]}
    for t in texts:
        for m in re.finditer(r'\.(\w+)\??\.(?:layoutParams|getLayoutParams\(\))\s+as\??\s+(FrameLayout|RelativeLayout|ConstraintLayout|LinearLayout)\.LayoutParams', t):
            if m.group(1) in camel: e.setdefault("lp_parent", {})[camel[m.group(1)]] = m.group(2)
out = {k: {"root": v["root"], "rootid_candidates": v.get("rootid_candidates", []), "views": v["views"], "includes": v["includes"], "merge": v["merge"], "fragments": v.get("fragments", {}), "parents": v.get("parents", {}), "sources": sorted(v["sources"]), "shown": sorted(v.get("shown", [])), "lp_parent": v.get("lp_parent", {})} for k, v in result.items()}
json.dump(out, open(sys.argv[1], 'w'), indent=1)
print(len(out), 'layouts with info;', sum(len(v["views"]) for v in out.values()), 'views', file=sys.stderr)
