# Print the signatures of an implementer's `override fun` members (one line each), to redeclare
# its interface from them: python3 overrides.py path/to/Impl.kt
import re, sys
s = open(sys.argv[1]).read()
for m in re.finditer(r'\n    override fun ', s):
    i = m.end(); depth = 0; j = i
    while True:
        c = s[j]
        if c == '(': depth += 1
        elif c == ')': depth -= 1
        elif depth == 0 and c in '{=': break
        j += 1
    print(' '.join(s[i:j].split()))
