#!/usr/bin/env python3
"""Staged compile: finds the largest set of src/main/java files that compiles on its own
(closed under references: no sourcepath), then writes the rest as the compiler excludes
in pom.xml. Run after `mvn compile -Pfull` has made R and unpacked the AARs:
  python3 build-tools/staged.py [build dir]   (default target)"""
import glob, os, re, subprocess, sys, collections
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
build = sys.argv[1] if len(sys.argv) > 1 else root + '/target'
subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + build + '/cp.txt'],
               cwd=root, check=True)
cp = build + '/aar-classes:' + open(build + '/cp.txt').read().strip()
src = root + '/src/main/java/'
files = set(glob.glob(src + '**/*.java', recursive=True))
extra = glob.glob(root + '/stubs/src/main/java/**/*.java', recursive=True) + \
    glob.glob(build + '/generated-sources/r/**/*.java', recursive=True)
out = build + '/staged'
while True:
    subprocess.run(['rm', '-rf', out]); os.makedirs(out)
    with open(out + '.args', 'w') as f:
        f.write('\n'.join(['-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '100000',
                           '-d', out, '-cp', cp, '-sourcepath', '', '-implicit:none']
                          + sorted(files) + extra))
    err = subprocess.run(['javac', '@' + out + '.args'], capture_output=True, text=True).stderr
    bad = set(re.findall(r'^(/\S+\.java):\d+: error', err, re.M))
    if bad - files:
        sys.exit('errors outside the app files:\n' + err[:4000])
    print(len(files), 'compile,', len(bad), 'fail')
    if not bad:
        break
    files -= bad
# the excluded files, a whole folder as one pattern where none of its files compiles
excluded = collections.defaultdict(list)
for f in glob.glob(src + '**/*.java', recursive=True):
    if f not in files:
        excluded[os.path.dirname(f)[len(src):]].append(os.path.basename(f))
lines = []
for d in sorted(excluded):
    # (not where R lives: an exclude applies to every source root)
    if len(excluded[d]) == len(glob.glob(src + d + '/*.java')) and not glob.glob(build + '/generated-sources/r/' + d + '/*.java'):
        lines.append(d + '/*.java')
    else:
        lines += [d + '/' + n for n in sorted(excluded[d])]
pom = open(root + '/pom.xml').read()
# '?' for '$': Maven's interpolation would take '$$' for an escaped '$'
body = ''.join('            <exclude>%s</exclude>\n' % l.replace('$', '?') for l in lines)
pom = re.sub(r'(<!-- EXCLUDES[^\n]*-->\n).*?(          </excludes>)', lambda m: m.group(1) + body + m.group(2),
             pom, flags=re.S)
open(root + '/pom.xml', 'w').write(pom)
print(len(lines), 'exclude lines written')
