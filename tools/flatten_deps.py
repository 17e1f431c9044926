#!/usr/bin/env python3
"""Flatten an Android (androidx/Google) dependency graph for Maven.

Maven cannot resolve androidx graphs as published: POMs name AARs without
<type>aar</type> (Maven then looks for a .jar that does not exist), use strict
ranges like [1.7.5,1.7.5] (Maven: "Could not resolve version conflict"), rely on
Gradle-module-metadata version alignment that POMs lack, and KMP "root"
artifacts (e.g. androidx.compose.runtime:runtime) have no classes of their own
but point at an "-android"/"-jvm" artifact.

This script walks the POMs itself, Gradle-like: highest version wins, `pin`
lines force versions (alignment), type is taken from the target POM's
<packaging>, KMP roots are replaced by their platform artifact.  It prints a
flat <dependency> list, each entry with a wildcard exclusion, to paste between
the FLATTENED markers of pom.xml.  Missing POMs are fetched with mvn.

usage: python3 tools/flatten_deps.py tools/roots.txt [pom.xml]
  with pom.xml: rewrites the block between the FLATTENED markers in place;
  without: prints the block.
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

M2 = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"

def pom_path(g, a, v):
    return os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.pom")

def fetch_poms(gavs):
    missing = sorted({x for x in gavs if not os.path.exists(pom_path(*x))})
    if not missing:
        return
    d = tempfile.mkdtemp(prefix="flatten")
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
        for g, a, v in missing)
    with open(os.path.join(d, "pom.xml"), "w") as f:
        f.write(f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                f'<groupId>tmp</groupId><artifactId>tmp</artifactId><version>1</version>'
                f'<dependencies>{deps}</dependencies></project>')
    r = subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(d, "pom.xml"), "dependency:resolve"],
                       capture_output=True, text=True)
    if r.returncode != 0:  # one by one, so that one missing POM does not hide the others
        for g, a, v in missing:
            subprocess.run(["mvn", "-B", "-q", "dependency:get", "-Dtransitive=false",
                            f"-Dartifact={g}:{a}:{v}:pom"], capture_output=True)

def vkey(v):
    out = []
    for p in re.split(r"[.\-]", v):
        out.append((2, int(p), "") if p.isdigit() else (1, 0, p))
    out.append((1.5, 0, ""))
    return out

def clean_version(v):
    v = v.strip()
    if v[:1] in "[(":  # androidx strict ranges [x,x] -> x
        return v.strip("[]()").split(",")[0].strip()
    return v

def read_pom(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        return None
    root = ET.parse(p).getroot()
    def t(el, name, default=None):
        x = el.find(NS + name)
        return x.text.strip() if x is not None and x.text else default
    props = {"project.version": v, "project.groupId": g, "pom.version": v}
    pe = root.find(NS + "properties")
    if pe is not None:
        for c in pe:
            props[c.tag.replace(NS, "")] = (c.text or "").strip()
    def sub(s):
        return re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s) if s else s
    deps = []
    de = root.find(NS + "dependencies")
    if de is not None:
        for d in de.findall(NS + "dependency"):
            scope = t(d, "scope", "compile")
            if scope not in ("compile", "runtime") or t(d, "optional", "false") == "true":
                continue
            dv = sub(t(d, "version"))
            if not dv or "${" in dv:
                print(f"warning: {g}:{a}:{v} -> {t(d,'groupId')}:{t(d,'artifactId')}: no usable version", file=sys.stderr)
                continue
            deps.append((sub(t(d, "groupId")), sub(t(d, "artifactId")), clean_version(dv)))
    return t(root, "packaging", "jar"), deps

def main():
    roots, pins, drops = [], {}, set()
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if not line:
            continue
        if line.startswith("pin "):
            _, what, ver = line.split(); pins[what] = ver; continue
        if line.startswith("drop "):
            drops.add(line.split()[1]); continue
        parts = line.split(":")
        roots.append((parts[0], parts[1], parts[2], parts[3] if len(parts) > 3 else "compile"))

    def pinned(g, a, v):
        return pins.get(f"{g}:{a}", pins.get(g, v))

    best, info = {}, {}
    while True:  # until versions stop moving up
        reached, declared = {}, dict(best)
        frontier = roots
        while frontier:
            frontier = [(g, a, pinned(g, a, v), s) for g, a, v, s in frontier if f"{g}:{a}" not in drops and g not in drops]
            for g, a, v, s in frontier:
                ga = f"{g}:{a}"
                if ga not in declared or vkey(v) > vkey(declared[ga]):
                    declared[ga] = v
            fetch_poms([(g, a, declared[f"{g}:{a}"]) for g, a, v, s in frontier])
            nxt = []
            for g, a, v, s in frontier:
                ga = f"{g}:{a}"
                old = reached.get(ga)
                if old == "compile" or old == s:
                    continue
                reached[ga] = "compile" if "compile" in (old, s) else s
                ver = declared[ga]
                if (ga, ver) not in info:
                    info[(ga, ver)] = read_pom(g, a, ver)
                if info[(ga, ver)] is None:
                    continue
                nxt += [(dg, da, dv, reached[ga]) for dg, da, dv in info[(ga, ver)][1]]
            frontier = nxt
        if declared == best:
            break
        best = declared

    lines = ["    <!-- FLATTENED: generated by tools/flatten_deps.py from tools/roots.txt; do not edit by hand -->"]
    # consumers before their dependencies (reverse post-order): aapt's first -S wins, as the
    # consumer wins in Gradle's resource merge; Maven keeps this order on the class path.
    order, done = [], set()
    def visit(ga):
        if ga in done or ga not in reached:
            return
        done.add(ga)
        pi = info.get((ga, best[ga]))
        for dg, da, _ in (pi[1] if pi else []):
            visit(f"{dg}:{da}")
        order.append(ga)
    for g, a, v, s in roots:
        visit(f"{g}:{a}")
    for ga in sorted(reached):
        visit(ga)
    for ga in reversed(order):
        g, a = ga.split(":"); v = best[ga]
        pi = info.get((ga, v))
        if pi is None:
            print(f"warning: no POM for {ga}:{v} (not served at that version? pin another)", file=sys.stderr)
            continue
        packaging, deps = pi
        ids = {f"{dg}:{da}" for dg, da, _ in deps}
        if packaging == "pom" or f"{g}:{a}-android" in ids or f"{g}:{a}-jvm" in ids:
            continue  # KMP root / BOM-like: no classes of its own
        typ = "<type>aar</type>" if packaging == "aar" else ""
        sc = "" if reached[ga] == "compile" else f"<scope>{reached[ga]}</scope>"
        lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{sc}"
                     f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    lines.append("    <!-- /FLATTENED -->")
    block = "\n".join(lines)
    if len(sys.argv) > 2:
        pom = open(sys.argv[2]).read()
        a = pom.index("    <!-- FLATTENED")
        b = pom.index("<!-- /FLATTENED -->") + len("<!-- /FLATTENED -->")
        open(sys.argv[2], "w").write(pom[:a] + block + pom[b:])
    else:
        print(block)

main()
