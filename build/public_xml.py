#!/usr/bin/env python3
"""Writes values/public.xml from R.java, so that aapt gives each resource the id R.java holds.
Usage: public_xml.py R.java OUT_RES_DIR"""
import os, re, sys

src = open(sys.argv[1]).read()
out, typ, arrays = [], None, {}
for m in re.finditer(r'class (\w+)|int\[\] (\w+) = \{([^}]*)\}|int (\w+) = (0x[0-9a-f]+|\d+);', src):
    if m.group(1):
        typ = m.group(1)
    elif m.group(2):
        arrays[m.group(2)] = re.findall(r'0x[0-9a-f]+', m.group(3))
    elif typ == 'styleable':
        array, attr = next((a, m.group(4)[len(a) + 1:]) for a in arrays if m.group(4).startswith(a + '_'))
        out.append(('attr', attr, arrays[array][int(m.group(5))]))
    else:
        out.append((typ, m.group(4), m.group(5)))
os.makedirs(os.path.join(sys.argv[2], 'values'), exist_ok=True)
with open(os.path.join(sys.argv[2], 'values', 'public.xml'), 'w') as f:
    f.write('<resources>\n' + ''.join(f'  <public type="{t}" name="{n}" id="{i}" />\n' for t, n, i in out) + '</resources>\n')
