#!/usr/bin/env python3
"""Manifest entries that the build set + the start's closure need (M1).
Finds every concrete Activity / Service / BroadcastReceiver / ContentProvider / androidx.startup
Initializer in src/main/java + the closure files (supertypes resolved through both trees, the
library classes in /work/gaps/classes and android-all), keeps those the code starts or names
(class literal, FQN string, ARouter route whose path other code uses), and collects what the code
shows about them: FileProvider authorities, meta-data read by name, permissions checked/requested.
Writes /work/gaps/manifest-draft.xml and /work/gaps/manifest-notes.md; prints a summary.
usage: manifest_entries.py [closure.txt]   (default /work/gaps/current/start-closure.txt)
Rerun after more files enter: it reads src/main/java afresh every time."""
import collections, os, re, struct, sys, zipfile, xml.etree.ElementTree as ET
ROOT = "/work/main"; MAIN = ROOT + "/src/main/java"; PEND = ROOT + "/src/pending/java"
CLOSURE = sys.argv[1] if len(sys.argv) > 1 else "/work/gaps/current/start-closure.txt"
LIBDIR = "/work/gaps/classes"; LIBCP = "/work/gaps/libcp.txt"
MANIFEST = ROOT + "/src/main/AndroidManifest.xml"
OUT_XML = "/work/gaps/manifest-draft.xml"; OUT_MD = "/work/gaps/manifest-notes.md"
APP = "hik.business.os.convergence.app.App"
LAUNCHER = "hik.business.os.convergence.app.splash.SplashActivity"
A = "{http://schemas.android.com/apk/res/android}"
ROOTS = {"android.app.Activity": "activity", "android.app.Service": "service",
         "android.content.BroadcastReceiver": "receiver", "android.content.ContentProvider": "provider",
         "androidx.startup.Initializer": "initializer"}
# services the system binds through an intent filter that the library documents
SERVICE_FILTERS = {"com.google.firebase.messaging.FirebaseMessagingService": "com.google.firebase.MESSAGING_EVENT",
                   "com.huawei.hms.push.HmsMessageService": "com.huawei.push.action.MESSAGING_EVENT"}

# library classes that work only after their androidx.startup Initializer ran eagerly (the library
# throws otherwise): code that names the class needs the Initializer under InitializationProvider
LIB_INITIALIZERS = {"androidx.lifecycle.ProcessLifecycleOwner": "androidx.lifecycle.ProcessLifecycleInitializer"}

# ---------- sources ----------
def strip(s):  # comments out, string contents kept (FQN strings and routes live there)
    return re.sub(r'//[^\n]*|/\*.*?\*/|("(?:\\.|[^"\\\n])*")', lambda m: m.group(1) or " ", s, flags=re.S)
tree_files = {}
for t in (PEND, MAIN):  # main last: a class in both trees resolves to the build set's copy
    for dp, _, fs in os.walk(t):
        for f in fs:
            if f.endswith((".kt", ".java")) and not re.search(r"\.\d+\.(kt|java)$", f):
                tree_files[os.path.join(dp, f)] = t
cand_files = [p for p, t in tree_files.items() if t == MAIN]
cand_files += [ROOT + "/" + l.split("\t")[2].strip() for l in open(CLOSURE) if not l.startswith("#") and l.count("\t") >= 2]
cand_files = sorted({p for p in cand_files if os.path.exists(p)})

DECL = re.compile(r"\b((?:(?:public|private|internal|protected|abstract|final|open|sealed|data|inner|static|enum|annotation)\s+)*)(class|interface|object)\s+([A-Za-z_]\w*)")
TOK = re.compile(DECL.pattern + r"|[{}]")
classes = {}   # fqn -> dict(file, pkg, kind, abstract, supers(raw), imports)
srcinfo = {}   # file -> (pkg, imports{simple:fqn}, wildcards, text)

def header_supers(s, i, kt):
    """supertype names written after a class name that ends at s[i]."""
    n = len(s); j = i
    def skip_bal(j, o, c):
        d = 0
        while j < n:
            if s[j] == o: d += 1
            elif s[j] == c:
                d -= 1
                if d == 0: return j + 1
            j += 1
        return j
    while j < n and s[j] in " \t": j += 1
    if j < n and s[j] == "<": j = skip_bal(j, "<", ">")
    end = s.find("{", j); end = n if end < 0 else end
    if kt:
        m = re.match(r"\s*(?:(?:@\w+(?:\([^)]*\))?|private|protected|internal|public)\s+)*constructor\s*", s[j:])
        if m: j += m.end()
        while j < n and s[j] in " \t": j += 1
        if j < n and s[j] == "(": j = skip_bal(j, "(", ")")
        while j < n and s[j] in " \t\r\n": j += 1
        if j >= n or s[j] != ":": return []
        j += 1; k = j; d = 0; out = []
        while k < n:  # up to '{' or an end of line that does not continue the list
            c = s[k]
            if c in "(<": d += 1
            elif c in ")>": d -= 1
            elif d == 0 and c == "{": break
            elif d == 0 and c == "\n" and not s[j:k].rstrip().endswith(",") and s[j:k].strip() and not re.match(r"\s*,", s[k:]): break
            k += 1
        text = s[j:k]
    else:
        text = s[j:end]
        m = re.search(r"\bextends\b(.*?)(?=\bimplements\b|$)", text, re.S); text2 = m.group(1) if m else ""
        m = re.search(r"\bimplements\b(.*)", text, re.S); text = text2 + ("," + m.group(1) if m else "")
    text = re.sub(r"\bby\s+[^,]+", "", text)
    out, d, cur = [], 0, ""
    for c in text:  # top-level split on ','
        if c in "(<": d += 1
        elif c in ")>": d -= 1
        elif c == "," and d == 0: out.append(cur); cur = ""; continue
        if d == 0 and c not in "()<>": cur += c
    out.append(cur)
    return [re.sub(r"\s|\?", "", x).lstrip("@") for x in out if re.search(r"\w", x)]

for p in tree_files:
    s = strip(open(p, encoding="utf-8", errors="replace").read()); kt = p.endswith(".kt")
    m = re.search(r"^\s*package\s+([\w.]+)", s, re.M); pkg = m.group(1) if m else ""
    imps, wild = {}, [pkg]
    for imp, alias in re.findall(r"^\s*import\s+(?:static\s+)?([\w.*]+)(?:\s+as\s+(\w+))?", s, re.M):
        if imp.endswith(".*"): wild.append(imp[:-2])
        else: imps[alias or imp.rsplit(".", 1)[-1]] = imp
    srcinfo[p] = (pkg, imps, wild, s)
    stack, depth = [], 0   # stack of (binary name, body depth)
    pending = None
    for m in TOK.finditer(s):
        t = m.group(0)
        if t == "{":
            depth += 1
            if pending: stack.append((pending, depth)); pending = None
        elif t == "}":
            while stack and stack[-1][1] >= depth: stack.pop()
            depth -= 1
        else:
            mods, kw, name = m.group(1) or "", m.group(2), m.group(3)
            if s[max(0, m.start() - 1)] in ".:" or name in ("is", "in"): continue  # X.class / ::class
            binary = (stack[-1][0] + "$" + name) if stack else (pkg + "." + name if pkg else name)
            classes[binary] = dict(file=p, pkg=pkg, kind=kw, abstract=("abstract" in mods or "sealed" in mods or kw != "class" or "annotation" in mods or "enum" in mods),
                                   supers=header_supers(s, m.end(), kt), outer=stack[-1][0] if stack else None)
            pending = binary
            # a class without body: no '{' before the next declaration/';'/newline-ending header
            rest = s[m.end():m.end() + 400]; b = rest.find("{"); e = re.search(r"\b(class|interface|object|fun|val|var)\b|;", rest)
            if b < 0 or (e and e.start() < b): pending = None
by_simple_pkg = {(c["pkg"], b[len(c["pkg"]) + 1:] if c["pkg"] else b): b for b, c in classes.items()}

# ---------- libraries ----------
libjars = [zipfile.ZipFile(j) for j in open(LIBCP).read().strip().split(":") if j.endswith(".jar") and os.path.exists(j)]
libnames = {}
for z in libjars:
    for n in z.namelist():
        if n.endswith(".class"): libnames.setdefault(n[:-6].replace("/", "."), z)
def lib_exists(fqn): return fqn in libnames or os.path.exists(LIBDIR + "/" + fqn.replace(".", "/") + ".class")
_libcache = {}
def lib_supers(fqn):
    if fqn in _libcache: return _libcache[fqn]
    path = LIBDIR + "/" + fqn.replace(".", "/") + ".class"
    try:
        data = open(path, "rb").read() if os.path.exists(path) else libnames[fqn].read(fqn.replace(".", "/") + ".class")
    except KeyError:
        _libcache[fqn] = None; return None
    cnt = struct.unpack(">H", data[8:10])[0]; pool = [None] * cnt; i = 10; k = 1
    while k < cnt:
        tag = data[i]
        if tag == 1: ln = struct.unpack(">H", data[i + 1:i + 3])[0]; pool[k] = data[i + 3:i + 3 + ln].decode("utf-8", "replace"); i += 3 + ln
        elif tag in (7, 8, 16, 19, 20): pool[k] = ("ref", struct.unpack(">H", data[i + 1:i + 3])[0]); i += 3
        elif tag == 15: i += 4
        elif tag in (3, 4, 9, 10, 11, 12, 17, 18): i += 5
        elif tag in (5, 6): i += 9; k += 1
        else: break
        k += 1
    cls = lambda ix: pool[pool[ix][1]].replace("/", ".") if ix else None
    acc, this, sup, ni = struct.unpack(">HHHH", data[i:i + 8])
    res = [cls(sup)] if sup else []
    res += [cls(struct.unpack(">H", data[i + 8 + 2 * q:i + 10 + 2 * q])[0]) for q in range(ni)]
    _libcache[fqn] = (res, bool(acc & 0x0600))
    return _libcache[fqn]

def resolve(raw, ctx_binary, ctx_file=None):
    """name written in class ctx_binary (or file ctx_file) -> binary name (source or library) or None."""
    raw = re.sub(r"<.*", "", raw)
    pkg, imps, wild, _ = srcinfo[ctx_file or classes[ctx_binary]["file"]]
    first, *rest = raw.split(".")
    def tails(base):
        return base + ("$" + "$".join(rest) if rest else "")
    if first and first[0].islower() and rest:  # fully qualified
        parts = raw.split(".")
        for i in range(len(parts), 0, -1):
            b = ".".join(parts[:i]) + ("$" + "$".join(parts[i:]) if parts[i:] else "")
            if b in classes or lib_exists(b): return b
        return None
    o = ctx_binary  # nested in an enclosing class (or a sibling)
    while o:
        b = o + "$" + tails(first) if False else None
        for cand in (o + "$" + first,):  # noqa
            if cand in classes: return tails(cand)
        o = classes[o]["outer"] if o in classes else None
    if first in imps:
        b = imps[first]
        if b in classes or not rest: return tails(b)
        return tails(b)
    for w in wild + ["java.lang", "kotlin"]:
        b = w + "." + first
        if b in classes or lib_exists(b): return tails(b)
    return None

_kind = {}
def kind_of(b, seen=()):
    if b in ROOTS: return ROOTS[b]
    if b in SERVICE_FILTERS: return "service"  # push SDK base classes, whether or not a jar holds them
    if b in _kind: return _kind[b]
    if b in seen: return None
    _kind[b] = None; sups = []
    if b in classes: sups = [resolve(x, b) for x in classes[b]["supers"]]
    else:
        r = lib_supers(b); sups = r[0] if r else []
    for s in sups:
        if s:
            k = kind_of(s, seen + (b,))
            if k: _kind[b] = k; break
    return _kind[b]
def chain(b):
    out = [b]
    while len(out) < 12:
        x = out[-1]
        sups = [resolve(s, x) for s in classes[x]["supers"]] if x in classes else ((lib_supers(x) or [[]])[0])
        nxt = next((s for s in sups if s and kind_of(s)), None)
        if not nxt: break
        out.append(nxt)
    return out

# ---------- which components the code starts or names ----------
cand_set = set(cand_files)
comps = {b: kind_of(b) for b, c in classes.items() if c["file"] in cand_set and not c["abstract"] and kind_of(b)}
texts = {p: srcinfo[p][3] for p in cand_files}
alltext = "\n".join(texts.values())
routes = {}
for b in comps:
    s = srcinfo[classes[b]["file"]][3]
    simple = b.rsplit(".", 1)[-1].split("$")[-1]
    m = re.search(r"@Route\s*\(\s*(?:path\s*=\s*)?([^,)]+)[^)]*\)\s*(?:@\w+(?:\([^)]*\))?\s*)*(?:(?:public|open|final|abstract|internal)\s+)*class\s+" + simple + r"\b", s)
    if m: routes[b] = m.group(1).strip()
def uses(b):
    """why the program starts / names component b (first reason found), or None."""
    simple = b.rsplit(".", 1)[-1].split("$")[-1]; dotted = b.replace("$", ".")
    pkg = classes[b]["pkg"]; outer = dotted[len(pkg) + 1:] if pkg else dotted
    lit = re.compile(r"(?<![\w.])(?:[\w.]*\.)?" + re.escape(outer.split(".")[0]) + r"(?:\.\w+)*\s*(?:::class|\.class\b)")
    own = classes[b]["file"]
    for p, s in sorted(texts.items(), key=lambda x: x[0] == own):  # other files first
        if ('"' + dotted + '"') in s or ('"' + b + '"') in s: return "FQN string in " + os.path.relpath(p, ROOT)
        if simple not in s: continue
        ipkg, imps, wild, _ = srcinfo[p]
        for m in re.finditer(r"(?<![\w])([\w.]*\b" + re.escape(simple) + r")\s*(?:::class|\.class\b)(?!\s*(?:\.\s*java\s*)?\.\s*(?:simpleName|getSimpleName|canonicalName|getCanonicalName)\b)", s):
            w = m.group(1)
            if w == dotted or w.endswith("." + simple) and dotted.endswith(w) or (
                    w == simple and (ipkg == pkg or imps.get(simple, "").replace("$", ".") == dotted or pkg in wild or p == classes[b]["file"])) or (
                    w.split(".")[0] in imps and (imps[w.split(".")[0]] + w[len(w.split(".")[0]):]) == dotted):
                return ("class literal in " if p != own else "class literal in its own file (start helper; its callers not checked): ") + os.path.relpath(p, ROOT)
    if b in routes:
        r = routes[b]
        key = r.split(".")[-1] if not r.startswith('"') else r
        for p, s in texts.items():
            if p != classes[b]["file"] and re.search(r"(?<![\w\"])" + re.escape(key) + r"(?![\w\"])" if not key.startswith('"') else re.escape(key), s):
                return "ARouter route %s used in %s" % (r, os.path.relpath(p, ROOT))
    return None

existing = ET.parse(MANIFEST).getroot()
ex_names = {e.get(A + "name"): e.tag for e in existing.find("application")}
chosen, skipped = {}, {}
for b, k in sorted(comps.items()):
    why = uses(b)
    push = next((x for x in chain(b) if x in SERVICE_FILTERS), None)
    if not why and push: why = "push service: the SDK finds it by the %s intent filter" % SERVICE_FILTERS[push]
    if why or b in ex_names or b == LAUNCHER: chosen[b] = (k, why or "in the current manifest")
    else: skipped[b] = k

# library components that the code starts by class literal (no tree holds them: notes only)
lib_started = collections.defaultdict(set)
lib_bases = {x for b in comps for x in chain(b)} | set(ROOTS)  # base classes: named, not started
for p, s in texts.items():
    for m in re.finditer(r"(?<![\w.])([A-Z][\w.]*)\s*(?:::class\.java|\.class\b)", s):
        b = resolve(m.group(1), None, p)
        if b and b not in classes and b not in lib_bases and kind_of(b) in ("activity", "service", "receiver", "provider"):
            lib_started[b].add(p)
# activities whose file reads the intent's data URI (deep links: filters need scheme/host from code)
reads_data = sorted(b for b, (k, _) in chosen.items() if k == "activity" and re.search(
    r"\bintent\s*[?!]*\.\s*(?:data|dataString)\b|getIntent\(\)\s*\.\s*getData(?:String)?\(", srcinfo[classes[b]["file"]][3]))

# ---------- what the code shows ----------
def call_args(s, start):
    d, i, cur, out = 0, start, "", []
    while i < len(s):
        c = s[i]
        if c in "([{": d += 1
        elif c in ")]}":
            d -= 1
            if d == 0: out.append(cur.strip()); return out
        if d == 1 and c == ",": out.append(cur.strip()); cur = ""
        elif d >= 1 and not (d == 1 and c == "("): cur += c
        i += 1
    return out
def eval_auth(e, p, depth=0):
    e = re.sub(r"\s+", "", e)
    m = re.fullmatch(r'(?:[\w.()!?]*\b(?:packageName|getPackageName\(\)|APPLICATION_ID))\+"([^"$]*)"', e) or \
        re.fullmatch(r'"\$\{?(?:[\w.()!?]*packageName|[\w.]*APPLICATION_ID)\}?([^"$]*)"', e)
    if m: return existing.get("package") + m.group(1), e
    if re.fullmatch(r'"[\w.]+"', e): return e.strip('"'), e
    if depth < 2 and re.fullmatch(r"[\w.]+", e):  # a named value: its one assignment in the files
        name = e.split(".")[-1]
        for q in [p] + cand_files:
            for m in re.finditer(r"(?:\b(?:val|var|String)\s+|\.)" + name + r"\b[^=\n]*(?<![=!<>])=(?!=)\s*([^;\n]+)", texts.get(q, "")):
                r = eval_auth(m.group(1), q, depth + 1)
                if r[0]: return r[0], e + " = " + r[1]
            m = re.search(r"\b(?:val|var)\s+" + name + r"\b[^=\n]*\n?\s*get\(\)\s*=\s*([^\n]+)", texts.get(q, ""))
            if m:
                r = eval_auth(m.group(1), q, depth + 1)
                if r[0]: return r[0], e + " = " + r[1]
    return None, e
authorities = collections.defaultdict(list)  # authority -> [(file, expr)]
unresolved_auth = []
for p, s in texts.items():
    for m in re.finditer(r"\bgetUriForFile\s*\(", s):
        a = call_args(s, m.end() - 1)
        if len(a) >= 2:
            auth, expr = eval_auth(a[1], p)
            (authorities[auth].append((p, expr)) if auth else unresolved_auth.append((p, expr)))
metadata = collections.defaultdict(set)
for p, s in texts.items():
    for m in re.finditer(r"\bmetaData\s*[!?]*\s*\.\s*(?:get\w*|containsKey)\s*\(\s*\"([^\"]+)\"", s):
        metadata[m.group(1)].add(p)
perms = collections.defaultdict(set)
for p, s in texts.items():
    for m in re.finditer(r"(?<![\w.])(?:android\.)?(?:Manifest\.)?permission\.([A-Z][A-Z_0-9]+)\b|\"android\.permission\.([A-Z_0-9]+)\"", s):
        perms["android.permission." + (m.group(1) or m.group(2))].add(p)
initializers = [b for b, (k, _) in chosen.items() if k == "initializer"]
lib_init = {}
for cls, ini in LIB_INITIALIZERS.items():
    users = [p for p, s in texts.items() if re.search(r"\bimport\s+" + re.escape(cls) + r"\b|\b" + re.escape(cls) + r"\b", s)]
    if users and lib_exists(ini):
        lib_init[ini] = (cls, users); initializers.append(ini)

# ---------- draft ----------
ET.register_namespace("android", A[1:-1])
man = ET.fromstring(open(MANIFEST).read()); app = man.find("application")
if APP in classes: app.set(A + "name", APP)
have_perm = {e.get(A + "name") for e in man.findall("uses-permission")}
for pname in sorted(perms):
    if pname not in have_perm:
        e = ET.Element("uses-permission"); e.set(A + "name", pname)
        man.insert(list(man).index(app), e)
old = {e.get(A + "name"): e for e in app}
entries = dict(old)
for b, (k, why) in chosen.items():
    if b in entries or k == "initializer": continue
    e = ET.Element(k); e.set(A + "name", b.replace("$", "$")); e.set(A + "exported", "false")
    for s in chain(b):
        if s in SERVICE_FILTERS:
            f = ET.SubElement(e, "intent-filter"); ET.SubElement(f, "action").set(A + "name", SERVICE_FILTERS[s])
    entries[b] = e
# FileProvider: one <provider> per class; an authority goes to the FileProvider subclass whose
# package names the authority's middle part (pkg.<middle>.fileprovider), else to FileProvider itself
# (several authorities of one class: android:authorities="a;b").
paths = sorted(f[:-4] for f in os.listdir(ROOT + "/src/main/res/xml") if re.search(r"file_?paths\.xml$", f)) if os.path.isdir(ROOT + "/src/main/res/xml") else []
fp_subs = [b for b, c in classes.items() if c["file"] in cand_set and comps.get(b) == "provider" and "androidx.core.content.FileProvider" in chain(b)]
prov_of = {}
for auth in sorted(authorities):
    tail = auth[len(existing.get("package")) + 1:] if auth.startswith(existing.get("package") + ".") else ""
    mid = tail.rsplit(".", 1)[0].lower() if "." in tail else ""
    hit = [b for b in fp_subs if mid and mid in b.lower().split("$")[0]]
    prov_of[auth] = hit[0] if len(hit) == 1 else "androidx.core.content.FileProvider"
def paths_for(cls):  # the R class nearest the provider's package that declares a *file_paths xml
    best, score = None, -1
    for res in paths:
        for p, t in tree_files.items():
            if p.endswith("/R.java") and re.search(r"\bint " + res + r"\b", srcinfo[p][3]):
                q = srcinfo[p][0].split("."); c = cls.split(".")
                n = next((i for i, (x, y) in enumerate(zip(q, c)) if x != y), min(len(q), len(c)))
                if n > score: best, score = res, n
    return best if score >= 3 else None
claimed = {paths_for(c) for c in set(prov_of.values())} - {None}
default_paths = next((r for r in paths if r not in claimed), paths[0] if paths else None)
for cls in sorted(set(prov_of.values())):
    auths = sorted(a for a, c in prov_of.items() if c == cls)
    e = ET.Element("provider"); e.set(A + "name", cls); e.set(A + "authorities", ";".join(auths))
    e.set(A + "exported", "false"); e.set(A + "grantUriPermissions", "true")
    md = ET.SubElement(e, "meta-data"); md.set(A + "name", "android.support.FILE_PROVIDER_PATHS")
    md.set(A + "resource", "@xml/" + (paths_for(cls) or default_paths or "FILE_PATHS_UNSET"))
    entries[cls] = e
if initializers:
    e = ET.Element("provider"); e.set(A + "name", "androidx.startup.InitializationProvider")
    e.set(A + "authorities", existing.get("package") + ".androidx-startup"); e.set(A + "exported", "false")
    for b in sorted(initializers):
        md = ET.SubElement(e, "meta-data"); md.set(A + "name", b); md.set(A + "value", "androidx.startup")
    entries["androidx.startup.InitializationProvider"] = e
for k in metadata:
    e = ET.Element("meta-data"); e.set(A + "name", k); e.set(A + "value", "VALUE_UNSET")
    entries["~meta~" + k] = e
for e in list(app): app.remove(e)
order = {"meta-data": 0, "activity": 1, "service": 2, "receiver": 3, "provider": 4}
launch = entries.pop(LAUNCHER, None)
if launch is not None: app.append(launch)
for key in sorted(entries, key=lambda x: (order.get(entries[x].tag, 9), entries[x].get(A + "name").rsplit(".", 1)[0], entries[x].get(A + "name"))):
    app.append(entries[key])
ET.indent(man, "    ")
xml = '<?xml version="1.0" encoding="utf-8"?>\n' + ET.tostring(man, encoding="unicode").replace(' xmlns:android="http://schemas.android.com/apk/res/android"', "", 1).replace("<manifest ", '<manifest xmlns:android="http://schemas.android.com/apk/res/android" ', 1) + "\n"
open(OUT_XML, "w").write(xml)

# ---------- checks ----------
ET.fromstring(xml.encode())
bad = []
for e in ET.fromstring(xml.encode()).iter():
    n = e.get(A + "name")
    if (e.tag in ("activity", "service", "receiver", "provider", "application") or e.get(A + "value") == "androidx.startup") and n:
        if n not in classes and not lib_exists(n): bad.append(n)
        elif n in classes and classes[n]["file"] not in cand_set and tree_files[classes[n]["file"]] != MAIN: bad.append(n + " (only in the waiting tree outside the closure)")

# ---------- notes ----------
rel = lambda p: os.path.relpath(p, ROOT)
cnt = collections.Counter(e.tag for e in app)
L = ["# Manifest draft notes (generated by /work/gaps/lead/manifest_entries.py; rerun to refresh)", "",
     "Draft: %s. Sources: %d files (src/main/java + %s). aapt does not merge AAR manifests, so library components are listed here only where code needs them." % (OUT_XML, len(cand_files), CLOSURE), "",
     "Counts: " + ", ".join("%s %d" % (t, cnt[t]) for t in ("activity", "service", "receiver", "provider")) +
     ", uses-permission %d, meta-data (application) %d, initializers %d" % (len(man.findall("uses-permission")), len(metadata), len(initializers)), "",
     "application android:name=%s: the Application class of the start." % APP, "",
     "## Components (name: kind: why)"]
for b, (k, why) in sorted(chosen.items()):
    L.append("- `%s`: %s (%s): %s" % (b, k, " > ".join(x.rsplit(".", 1)[-1] for x in chain(b)[1:]), why))
for b in sorted(old):
    if b not in chosen: L.append("- `%s`: kept from the current manifest (script does not see it as a concrete component in the sources)" % b)
L += ["", "## Providers / authorities"]
for a, uses_ in sorted(authorities.items()):
    L.append("- `%s` -> `%s`; getUriForFile in %s" % (a, prov_of[a], "; ".join(sorted({"%s (`%s`)" % (rel(p), x) for p, x in uses_}))))
for p, x in unresolved_auth: L.append("- UNCLEAR authority `%s` in %s: not evaluated, no provider written for it" % (x, rel(p)))
L.append("- FILE_PROVIDER_PATHS: %s (a provider takes the *file_paths xml that the R class nearest its package declares, else %s; files in src/main/res/xml: %s)" % (", ".join("%s=@xml/%s" % (c.rsplit(".", 1)[-1], paths_for(c) or default_paths) for c in sorted(set(prov_of.values()))), default_paths, ", ".join(paths)))
L += ["", "## androidx.startup Initializers (InitializationProvider, authority <package>.androidx-startup)"] + ["- `%s`: %s" % (b, ("library requirement: code uses %s (%s); the library throws unless this Initializer runs eagerly from the manifest" % (lib_init[b][0].rsplit(".", 1)[-1], ", ".join(rel(p) for p in lib_init[b][1][:3]))) if b in lib_init else chosen[b][1]) for b in initializers] + (["- none that code names"] if not initializers else [])
L += ["", "## meta-data read by name"] + ["- `%s`: %s (value: no file gives it; VALUE_UNSET in the draft)" % (k, ", ".join(rel(p) for p in sorted(v))) for k, v in sorted(metadata.items())] + (["- none"] if not metadata else [])
L += ["", "## Permissions (Manifest.permission.X / \"android.permission.X\" in the files)"]
for k, v in sorted(perms.items()):
    L.append("- `%s`: %s%s" % (k, rel(sorted(v)[0]), " (+%d)" % (len(v) - 1) if len(v) > 1 else ""))
L += ["", "## Library components the code starts by class literal (not in the draft: no tree holds them; add if that start must work)"] + ["- `%s` (%s): %s" % (b, kind_of(b), ", ".join(rel(p) for p in sorted(v)[:3])) for b, v in sorted(lib_started.items())] + (["- none"] if not lib_started else [])
L += ["", "## Activities whose code reads the intent's data URI (deep links; no filter written)"] + ["- `%s`" % b for b in reads_data]
if LAUNCHER in reads_data:
    L.append("  - UNCLEAR: SplashActivity.launchByUrl handles a URI only when ezpm/app/navigation/PageUrlRouter.isAppLaunchUri accepts it: scheme http, https or the app's custom scheme (written at PageUrlRouter.kt:59), path containing /app/launch; no host is in any file. A VIEW/DEFAULT/BROWSABLE filter on the custom scheme is what that code shows; http(s) filters would need a host that no file gives. Not in the draft: the lead decides (exported stays true for the launcher either way).")
L += ["", "## Concrete components the code does not start or name (left out)"] + ["- `%s` (%s)" % (b, k) for b, k in sorted(skipped.items())]
libnamed = sorted({e.get(A + "name") for e in app.iter() if (e.tag in ("activity", "service", "receiver", "provider") or e.get(A + "value") == "androidx.startup") and e.get(A + "name") not in classes})
L += ["", "## Not derived (for the lead)",
      "- Permissions come only from permission constants/strings in the files (checked or requested there, or passed to a helper that does). Permissions that an API call needs without any check in code (e.g. wifi/bluetooth state, wake lock, foreground service) are not derived.",
      "- FirebaseApp.getInstance() in: %s; FirebaseApp.initializeApp in: %s; google_app_id in src/main/res/values: %s. The library's FirebaseInitProvider (needs google_app_id) is not in the draft: no file names it." % (
          ", ".join(rel(p) for p, t in texts.items() if "FirebaseApp.getInstance(" in t) or "none",
          ", ".join(rel(p) for p, t in texts.items() if "initializeApp(" in t) or "none",
          "yes" if any('name="google_app_id"' in open(os.path.join(ROOT + "/src/main/res/values", f), errors="replace").read() for f in os.listdir(ROOT + "/src/main/res/values")) else "no"),
      "- A component only named in a comment, a cast (`as X`) or `is X` is not a start; nested receivers registered with registerReceiver stay out (listed below)."]
L += ["", "## Check"] + (["- XML well-formed; every component android:name (and Initializer meta-data name) is a class in src/main/java or the closure, except these library classes: " + ", ".join("`%s`" % n for n in libnamed)] if not bad else ["- UNRESOLVED: `%s`" % b for b in bad])
open(OUT_MD, "w").write("\n".join(L) + "\n")
print("\n".join(L[:5]))
print("written:", OUT_XML, OUT_MD, "| unresolved names:", len(bad))
