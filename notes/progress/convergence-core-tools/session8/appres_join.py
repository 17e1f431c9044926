import re,sys,subprocess
M={'IdRes2':'id','IdRes':'id','Id':'id','id':'id','StringRes2':'string','StringRes':'string','string':'string',
'LayoutRes2':'layout','LayoutRes':'layout','Layout':'layout','layout':'layout','DrawableRes2':'drawable','DrawableRes':'drawable','drawable':'drawable',
'Color2':'color','Colors':'color','Color':'color','color':'color','Style':'style','style':'style','Styleable':'styleable','StyleableRes':'styleable','styleable':'styleable',
'AnimRes':'anim','DimenRes':'dimen','dimen':'dimen','AttrRes':'attr'}
files=subprocess.run(['grep','-rl','hik.business.os.convergence.AppResources','src/pending/java/hik/business/os/convergence'],capture_output=True,text=True).stdout.split()
files=[f for f in files if '/convergence/feature/' not in f]
changed=0
for f in files:
    s=open(f).read(); o=s
    java=f.endswith('.java'); semi=';' if java else ''
    nested=re.findall(r'^import hik\.business\.os\.convergence\.AppResources\.(\w+);?\s*$',s,re.M)
    for n in nested:
        if n not in M: print('UNKNOWN nested',n,f); sys.exit(1)
    # remove nested imports
    s=re.sub(r'^import hik\.business\.os\.convergence\.AppResources\.\w+;?[ \t]*\n','',s,flags=re.M)
    # main import -> R
    if re.search(r'^import hik\.business\.os\.convergence\.AppResources;?\s*$',s,re.M):
        s=re.sub(r'^import hik\.business\.os\.convergence\.AppResources;?[ \t]*$','import hik.business.os.convergence.R'+semi,s,count=1,flags=re.M)
    else:
        # insert R import after package line's following imports: put before first import
        s=re.sub(r'^(import )',r'import hik.business.os.convergence.R'+semi+r'\n\1',s,count=1,flags=re.M)
    # qualified uses
    def rq(m):
        n=m.group(1)
        if n not in M: raise SystemExit('UNKNOWN qualified %s in %s'%(n,f))
        return 'R.'+M[n]+'.'
    s=re.sub(r'(?<![\w.])AppResources\.(\w+)\.',rq,s)
    s=re.sub(r'(?<![\w.])hik\.business\.os\.convergence\.AppResources\.(\w+)\.',rq,s)
    for n in set(nested):
        s=re.sub(r'(?<![\w.])'+n+r'\.(?=\w)', 'R.'+M[n]+'.', s)
    if 'AppResources' in s:
        print('LEFT',f,[l for l in s.split('\n') if 'AppResources' in l][:3]); sys.exit(1)
    if s!=o:
        open(f,'w').write(s); changed+=1
print('changed',changed,'of',len(files))
