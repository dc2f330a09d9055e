#!/usr/bin/env python3
"""Rebuilds build/out-of-build.txt: keeps its head (up to the line '# Waiting on classes not yet
written:'), then compiles from a clean target/classes again and again, appending each file that
fails with its first error, until the build passes. Usage: python3 build/rebuild-out-of-build-list.py
(run from the project's root; Maven offline; a few minutes)."""
import os, re, shutil, subprocess, sys

LIST = 'build/out-of-build.txt'
MARK = '# Waiting on classes not yet written:\n'
root = os.getcwd()
target = os.path.join(root, 'target')
sources = re.escape(os.path.join(target, 'main-sources')) + '/'
text = open(LIST).read()
open(LIST, 'w').write(text[:text.index(MARK) + len(MARK)])
for round_ in range(100):
    shutil.rmtree(os.path.join(target, 'classes'), ignore_errors=True)  # stale classes let files through
    out = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True).stdout
    if 'BUILD SUCCESS' in out:
        print('build passes after', round_, 'rounds')
        break
    failing = {}
    for m in re.finditer(r'^\[ERROR\] ' + sources + r'(\S+?\.(?:kt|java))(?::\[\d+,\d+\]|: \(\d+, \d+\)) (.*)$', out, re.M):
        failing.setdefault(m.group(1), m.group(2))
    for m in re.finditer(r'^\[ERROR\] ' + sources + r'(\S+?\.java):\[\d+,\d+\] cannot find symbol\n\[ERROR\]\s+symbol:\s+(.*)$', out, re.M):
        if failing.get(m.group(1), '').startswith('cannot find symbol'):
            failing[m.group(1)] = 'cannot find symbol ' + m.group(2).strip()
    if not failing:
        sys.exit('the build fails, but on no source file:\n' + out[-3000:])
    with open(LIST, 'a') as f:
        for path, error in failing.items():
            f.write(path + '  # ' + error[:150] + '\n')
    print('round', round_, 'leaves out', len(failing))
