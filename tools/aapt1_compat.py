#!/usr/bin/env python3
"""Rewrite AAR res/ dirs (extracted copies, in place) so that aapt v1 accepts them (the build links
them with aapt2, which reads the rewritten copies too; the framework-name removal below is what
it needs: Debian's API 29 table).

AARs are built for aapt2, which accepts things aapt1 rejects:
  * <id name="x"/> in values            -> <item type="id" name="x"/>
  * <macro name="m">value</macro>        -> dropped; every @macro/m reference is replaced by value
  * the same <attr> twice in one <declare-styleable> (constraintlayout) -> later copies dropped
  * <attr format=".." name="android:x"/> in a styleable (aapt1: "already defined") -> format dropped
  * <dimen name="x">30%</dimen> (aapt1: "Fraction types not allowed") -> <item type="dimen" ...>
  * @id/x used before the layout that has @+id/x (aapt1: "No resource found") -> every id used in
    a res dir is declared in its values/zz_aapt1_ids.xml
With --framework <apk> (aapt -I's table; Debian's framework-res.apk is API 29), names that the
table lacks are taken out of the copies: android:x attributes, style items and styleable entries
that it does not define, and values that refer to such an attr; @android:color/x (dimen, drawable)
that it lacks becomes a neutral framework value of that type.
usage: aapt1_compat.py [--framework apk] res_dir [res_dir...]
"""
import os, re, subprocess, sys

FW_ATTRS, FW_NAMES = None, set()
if len(sys.argv) > 2 and sys.argv[1] == "--framework":
    dump = subprocess.run(["aapt", "dump", "resources", sys.argv[2]], capture_output=True, text=True).stdout
    FW_NAMES = set(re.findall(r"spec resource 0x[0-9a-f]+ android:(\w+/[\w.]+):", dump))
    FW_ATTRS = {n.split("/", 1)[1] for n in FW_NAMES if n.startswith("attr/")}
    del sys.argv[1:3]

FW_FALLBACK = {"color": "black", "dimen": "app_icon_size", "drawable": "screen_background_dark_transparent"}
def fw_unknown(name):  # an android: attr that the framework table lacks
    return FW_ATTRS is not None and name not in FW_ATTRS

def has_unknown_ref(v):  # ?android:attr/x or ?android:x that the table lacks
    return any(fw_unknown(n) for n in re.findall(r'\?android:(?:attr/)?(\w+)', v))

def known_ref(m):  # @android:type/x that the table lacks -> a neutral framework value of that type
    if FW_ATTRS is None or f"{m.group(1)}/{m.group(2)}" in FW_NAMES or m.group(1) not in FW_FALLBACK:
        return m.group(0)
    return f"@android:{m.group(1)}/{FW_FALLBACK[m.group(1)]}"

def drop_unknown_android(t, values):
    if FW_ATTRS is None:
        return t
    t = re.sub(r'@android:(\w+)/([\w.]+)', known_ref, t)
    if values:  # <attr name="android:x"/> in styleables, <item name="android:x"> in styles
        t = re.sub(r'\s*<attr\s+name="android:(\w+)"\s*(?:/>|>\s*</attr>)',
                   lambda m: "" if fw_unknown(m.group(1)) else m.group(0), t)
        t = re.sub(r'\s*<item\s+name="([\w:.]+)"\s*>([^<]*)</item>',
                   lambda m: "" if (m.group(1).startswith("android:") and fw_unknown(m.group(1)[8:]))
                   or has_unknown_ref(m.group(2)) else m.group(0), t)
    else:  # android:x="..." on an element
        t = re.sub(r'\s+([\w:]+)="([^"]*)"', lambda m: "" if (m.group(1).startswith("android:")
                   and fw_unknown(m.group(1)[8:])) or has_unknown_ref(m.group(2)) else m.group(0), t)
    return t

ID_RE = re.compile(r'<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)')
MACRO_RE = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
STYLEABLE_RE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR_RE = re.compile(r'\s*<attr\s+[^>]*?name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', re.S)
FRACTION_DIMEN_RE = re.compile(r'<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>')
MACRO_REF_RE = re.compile(r'@macro/([A-Za-z0-9_.]+)')

def dedup_attrs(m):
    seen = set()
    def one(a):
        if a.group(1) in seen:
            return ""
        seen.add(a.group(1))
        if a.group(1).startswith("android:"):  # a reference to a framework attr: no format, no body
            return re.sub(r'<attr\s.*', f'<attr name="{a.group(1)}"/>', a.group(0), flags=re.S)
        return a.group(0)
    return m.group(1) + ATTR_RE.sub(one, m.group(2)) + m.group(3)

files, macros = [], {}
for rd in sys.argv[1:]:
    for dirpath, _, names in os.walk(rd):
        for n in names:
            if n.endswith(".xml"):
                files.append(os.path.join(dirpath, n))

texts = {}
for p in files:
    t = open(p, encoding="utf-8").read()
    o = t
    t = drop_unknown_android(t, os.path.basename(os.path.dirname(p)).startswith("values"))
    if os.path.basename(os.path.dirname(p)).startswith("values"):
        t = ID_RE.sub(r'<item type="id" name="\1"/>', t)
        t = FRACTION_DIMEN_RE.sub(r'<item name="\1" type="dimen">\2</item>', t)
        for name, value in MACRO_RE.findall(t):
            macros[name] = value.strip()
        t = MACRO_RE.sub("", t)
        if "<declare-styleable" in t:
            t = STYLEABLE_RE.sub(dedup_attrs, t)
    texts[p] = (o, t)

def expand(v, depth=0):
    return MACRO_REF_RE.sub(lambda m: expand(macros.get(m.group(1), m.group(0)), depth + 1), v) if depth < 10 else v

ID_USE_RE = re.compile(r'@\+?id/([A-Za-z0-9_.]+)')
ITEM_ID_RE = re.compile(r'<item\s+(?:type="id"\s+name="([^"]+)"|name="([^"]+)"\s+type="id")')
for rd in sys.argv[1:]:
    used, declared = set(), set()
    for p, (o, t) in texts.items():
        if p.startswith(rd.rstrip("/") + "/"):
            used.update(ID_USE_RE.findall(t))
            if os.path.basename(os.path.dirname(p)) == "values":
                declared.update(a or b for a, b in ITEM_ID_RE.findall(t))
    missing = sorted(used - declared)
    if missing:
        os.makedirs(os.path.join(rd, "values"), exist_ok=True)
        with open(os.path.join(rd, "values", "zz_aapt1_ids.xml"), "w", encoding="utf-8") as f:
            f.write("<resources>\n" + "".join(f'  <item type="id" name="{n}"/>\n' for n in missing) + "</resources>\n")

changed = 0
for p, (o, t) in texts.items():
    if "@macro/" in t:
        t = MACRO_REF_RE.sub(lambda m: expand(macros.get(m.group(1), m.group(0))), t)
    if t != o:
        open(p, "w", encoding="utf-8").write(t)
        changed += 1
print(f"aapt1_compat: {len(files)} xml files, {changed} rewritten, {len(macros)} macros inlined")
