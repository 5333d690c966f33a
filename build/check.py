#!/usr/bin/env python3
"""Build check for developers: which sources compile, and the compiler's excludes in pom.xml.

  check.py OUT main [PATH_FILTER]   resources + compile all main sources that compile into OUT/classes;
                                    prints files left out; with PATH_FILTER prints the errors of matching files.
  check.py OUT test CLASS...        compile tests that compile into OUT/test-classes, run the named test classes.
  check.py OUT pom                  write the left-out files into pom.xml's excludes (and testExcludes).
OUT is your own build folder (e.g. /tmp/build-NAME). Run 'main' before 'test'.
"""
import subprocess, re, os, sys, shutil
root = os.environ.get('ROOT', os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
out = os.path.abspath(sys.argv[1]); mode = sys.argv[2]; rest = sys.argv[3:]
import hashlib, fcntl
_pom = open(root + '/pom.xml').read()
_deps = re.search(r'<dependencies>.*</dependencies>', _pom, re.S).group(0)
_h = hashlib.md5(_deps.encode()).hexdigest()[:10]
def _classpath(scope):
    f = '/tmp/cp-%s-%s.txt' % (scope, _h)
    with open('/tmp/cp.lock', 'w') as lock:
        fcntl.flock(lock, fcntl.LOCK_EX)
        if not os.path.exists(f):
            subprocess.run(['mvn', '-B', '-ntp', '-q', 'dependency:build-classpath', '-Dmdep.includeScope=' + scope,
                            '-Dmdep.outputFile=' + f], cwd=root, check=True)
    return open(f).read().strip()
cp_main = _classpath('compile')
cp_test = _classpath('test')
# AARs newly listed in pom.xml are copied into OUT/aar
_stamp = out + '/aar/.deps-' + _h

def sources(bases):
    res = []
    for base in bases:
        for d, _, fs in os.walk(base):
            res += [os.path.join(d, f) for f in fs if f.endswith('.java')]
    return sorted(res)

def loop(srcs, cp, dest, show=None):
    excluded = set(); last = ''
    while True:
        if os.path.exists(dest): shutil.rmtree(dest + '.tmp', ignore_errors=True)
        tmp = dest + '.tmp'; os.makedirs(tmp, exist_ok=True)
        files = [s for s in srcs if s not in excluded]
        lst = out + '/srcs.txt'; open(lst, 'w').write('\n'.join(files))
        r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '100000', '-proc:none', '-d', tmp, '-cp', cp, '@' + lst],
                           capture_output=True, text=True)
        errs = set()
        for line in r.stderr.splitlines():
            m = re.match(r'^(/\S+\.java):\d+: error', line)
            if m: errs.add(m.group(1))
        if show:
            blocks = re.split(r'\n(?=/)', r.stderr)
            mine = [b for b in blocks if show in b.split(':')[0]]
            if mine: print('\n'.join(mine[:300]))
        if r.returncode == 0: break
        if not errs:
            print(r.stderr[-3000:]); sys.exit(1)
        excluded |= errs
    # move compiled classes over dest (keeps unzipped library classes there)
    subprocess.run(['cp', '-r', tmp + '/.', dest]); shutil.rmtree(tmp)
    return excluded

if mode == 'main':
    if not os.path.exists(_stamp):
        subprocess.run(['mvn', '-B', '-ntp', '-q', '-DbuildDir=' + out, 'initialize'], cwd=root, check=True)
        open(_stamp, 'w').close()
    subprocess.run(['bash', root + '/build/resources.sh', out], check=True)
    srcs = sources([root + '/src/main/java', root + '/stubs', out + '/generated-sources/r'])
    ex = loop(srcs, cp_main + ':' + out + '/classes', out + '/classes', rest[0] if rest else None)
    rel = sorted(os.path.relpath(e, root) for e in ex)
    open(out + '/excluded.txt', 'w').write('\n'.join(rel))
    new = [e for e in rel if not subprocess.run(['git', 'ls-files', '--error-unmatch', e], cwd=root, capture_output=True).returncode == 0]
    print('compiled %d of %d; left out %d (%d not from the first commit: %s)' % (len(srcs) - len(ex), len(srcs), len(ex), len(new), ' '.join(new)))
    if rest:
        for e in rel:
            if rest[0] in e: print('LEFT OUT:', e)
elif mode == 'test':
    srcs = sources([root + '/src/test/java'])
    cp = cp_test + ':' + out + '/classes:' + out + '/test-classes'
    ex = loop(srcs, cp, out + '/test-classes', rest[0] if rest else None) if srcs else set()
    for e in ex: print('TEST LEFT OUT:', os.path.relpath(e, root))
    open(out + '/test-excluded.txt', 'w').write('\n'.join(sorted(os.path.relpath(e, root + '/src/test/java') for e in ex)))
    if os.path.isdir(root + '/src/test/resources'):
        subprocess.run(['cp', '-r', root + '/src/test/resources/.', out + '/test-classes'])
    names = [n for n in rest if not n.startswith('/')]
    if names:
        r = subprocess.run(['java', '-Drobolectric.usePreinstrumentedJars=false', '-Xmx3g', '-cp', cp, 'org.junit.runner.JUnitCore'] + names, cwd=root)
        sys.exit(r.returncode)
elif mode == 'pom':
    ex = open(out + '/excluded.txt').read().split()
    rel = [e[len('src/main/java/'):] if e.startswith('src/main/java/') else e[len('stubs/'):] for e in ex]
    lines = ''.join('            <exclude>%s</exclude>\n' % e for e in rel)
    stub_ex = [e for e in ex if not e.startswith('src/main/java/')]
    pom = open(root + '/pom.xml').read()
    pom = re.sub(r'(<excludes>\n).*?(\s*</excludes>)', lambda m: m.group(1) + lines.rstrip('\n') + m.group(2), pom, count=1, flags=re.S)
    tex = open(out + '/test-excluded.txt').read().split() if os.path.exists(out + '/test-excluded.txt') else []
    tlines = ''.join('            <testExclude>%s</testExclude>\n' % e for e in tex)
    pom = re.sub(r'(<testExcludes>\n).*?(\s*</testExcludes>)', lambda m: m.group(1) + tlines.rstrip('\n') + m.group(2), pom, count=1, flags=re.S)
    open(root + '/pom.xml', 'w').write(pom)
    print('test excludes', tex)
    print('excluded', len(ex), 'outside src/main/java that need removing/fixing:', stub_ex)
