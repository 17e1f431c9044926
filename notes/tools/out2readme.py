#!/usr/bin/env python3
"""Render /work/gaps/OUT.md into README.md's last section (after '## What stays out of the build, and why')."""
import re
out = open("/work/gaps/OUT.md").read().splitlines()
items = []
for l in out:
    if l.startswith("# "): continue
    if l.startswith("## "): items.append("\n" + l.replace("## ", "### ", 1) + "\n"); continue
    if l.startswith("- "):
        l = re.sub(r"\s+—\s+[\w-]+(\s+(\d+\w*|helper|\(\w+\)))*(,?\s*to check)?\s*$", "", l)
        l = re.sub(r"\s+—\s+\S.*helper\s*$", "", l)
        l = re.sub(r"^- session \d+, [\w-]+( \(2nd\))?: ", "- ", l)
        items.append(l)
p = "/work/main/README.md"; s = open(p).read()
head = s.split("## What stays out of the build, and why")[0]
body = """## What stays out of the build, and why

Everything in `src/pending/java` is still waiting for the classes that it uses (or, for Java
files, for the mends inside their method bodies); the gap report lists what each file lacks.
Beside those, these stay out on purpose: classes from other versions (the program's current
callers use the other one) and copies of library internals that nothing in the program calls.

"""
open(p, "w").write(head + body + "\n".join(items).lstrip("\n").replace("\n\n###", "\n\n###") + "\n")
