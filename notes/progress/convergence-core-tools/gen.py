import re,os,sys,subprocess
root='/work/main'
OUT=root+'/src/pending/java/hik/business/os/convergence/databinding/'
STD={'View':'android.view.View','ViewGroup':'android.view.ViewGroup','TextView':'android.widget.TextView','ImageView':'android.widget.ImageView',
'EditText':'android.widget.EditText','Button':'android.widget.Button','LinearLayout':'android.widget.LinearLayout','FrameLayout':'android.widget.FrameLayout',
'RelativeLayout':'android.widget.RelativeLayout','ScrollView':'android.widget.ScrollView','CheckBox':'android.widget.CheckBox','ProgressBar':'android.widget.ProgressBar',
'ListView':'android.widget.ListView','Switch':'android.widget.Switch','RadioButton':'android.widget.RadioButton','RadioGroup':'android.widget.RadioGroup','WebView':'android.webkit.WebView',
'ImageButton':'android.widget.ImageButton','SeekBar':'android.widget.SeekBar','Space':'android.widget.Space','HorizontalScrollView':'android.widget.HorizontalScrollView','GridView':'android.widget.GridView','ExpandableListView':'android.widget.ExpandableListView',
'ConstraintLayout':'androidx.constraintlayout.widget.ConstraintLayout','Group':'androidx.constraintlayout.widget.Group','Guideline':'androidx.constraintlayout.widget.Guideline',
'RecyclerView':'androidx.recyclerview.widget.RecyclerView','SwipeRefreshLayout':'androidx.swiperefreshlayout.widget.SwipeRefreshLayout',
'NestedScrollView':'androidx.core.widget.NestedScrollView','SwitchCompat':'androidx.appcompat.widget.SwitchCompat','AppCompatTextView':'androidx.appcompat.widget.AppCompatTextView',
'AppCompatImageView':'androidx.appcompat.widget.AppCompatImageView','AppCompatCheckBox':'androidx.appcompat.widget.AppCompatCheckBox','AppCompatEditText':'androidx.appcompat.widget.AppCompatEditText','CardView':'androidx.cardview.widget.CardView',
'ViewPager':'androidx.viewpager.widget.ViewPager','ViewPager2':'androidx.viewpager2.widget.ViewPager2','TabLayout':'com.google.android.material.tabs.TabLayout',
'AppBarLayout':'com.google.android.material.appbar.AppBarLayout','CoordinatorLayout':'androidx.coordinatorlayout.widget.CoordinatorLayout','Toolbar':'androidx.appcompat.widget.Toolbar',
'TextInputLayout':'com.google.android.material.textfield.TextInputLayout','TextInputEditText':'com.google.android.material.textfield.TextInputEditText','MaterialButton':'com.google.android.material.button.MaterialButton',
'LottieAnimationView':'com.airbnb.lottie.LottieAnimationView','FragmentContainerView':'androidx.fragment.app.FragmentContainerView','ComposeView':'androidx.compose.ui.platform.ComposeView'}
_idx=None
def find_fqn(simple):
    if simple in STD: return STD[simple]
    if simple.endswith('Binding'):
        return None
    r=subprocess.run("grep -rlE '(class|interface|object) %s\\b' src/main/java src/pending/java stubs --include=*.java --include=*.kt"%simple,shell=True,cwd=root,capture_output=True,text=True).stdout.split()
    c=[]
    for f in r:
        pk=None
        for l in open(os.path.join(root,f),errors='replace'):
            m=re.match(r'package\s+([\w.]+)',l)
            if m: pk=m.group(1);break
        if pk: c.append(pk+'.'+simple)
    c=sorted(set(c),key=lambda x:(0 if 'convergence.component.widget' in x else 1 if 'convergence' in x else 2,len(x)))
    if not c: raise SystemExit('type not found: '+simple)
    if len(c)>1: print('  note: %s -> %s (also %s)'%(simple,c[0],c[1:]),file=sys.stderr)
    return c[0]
def snake(n):
    if re.match(r'^[a-z]+[A-Z][a-z]+\d+$',n): return n
    s=re.sub(r'(?<=[a-z0-9])([A-Z])',r'_\1',n); s=re.sub(r'(?<=[A-Z])([A-Z][a-z])',r'_\1',s); return s.lower()
def layout_of(B):
    s=B[:-7]; s=s[0].lower()+s[1:]
    s=re.sub(r'(?<=[a-z0-9])([A-Z])',r'_\1',s); s=re.sub(r'(?<=[A-Z])([A-Z][a-z])',r'_\1',s); return s.lower()
def gen(spec):
    lines=[l.rstrip() for l in spec.strip().split('\n') if l.strip() and not l.strip().startswith('#')]
    h=lines[0]; doc=None
    if ' doc=' in h: h,doc=h.split(' doc=',1)
    head=h.split()
    B=head[0]; opts=dict((o.split('=')+[True])[:2] for o in head[1:])
    layout=opts.get('layout') if isinstance(opts.get('layout'),str) else layout_of(B)
    L=root+'/src/main/res/layout/'
    if not os.path.exists(L+layout+'.xml'):
        alts=[re.sub(r'(?<=[a-z])(\d)',r'_\1',layout), layout.replace('_v_2','_v2'), re.sub(r'(?<=[a-z])(\d)',r'_\1',layout).replace('_v_2','_v2')]
        for a in alts:
            if os.path.exists(L+a+'.xml'): layout=a;break
        else: print('  WARN no layout file for',B,layout,file=sys.stderr)
    rootT=opts.get('root') if isinstance(opts.get('root'),str) else 'View'
    fields=[]
    for l in lines[1:]:
        if l.startswith('//'): continue
        p=l.split()
        name=p[0]; typ=p[1]; fid=None; nullable=False
        for x in p[2:]:
            if x.startswith('id='): fid=x[3:]
            if x=='?': nullable=True
        if '=' in name: name,fid=name.split('=')
        fields.append((name,fid or snake(name),typ,nullable))
    imports={'android.view.View','androidx.annotation.NonNull','androidx.viewbinding.ViewBinding','hik.business.os.convergence.R'}
    inflate=opts.get('inflate')
    if inflate: imports.update(['android.view.LayoutInflater','android.view.ViewGroup','androidx.annotation.Nullable'])
    if any(f[3] for f in fields): imports.add('androidx.annotation.Nullable')
    if any(not f[2].endswith('Binding') for f in fields): imports.add('androidx.viewbinding.ViewBindings')
    def T(t):
        if '.' in t:
            imports.add(t); return t.rsplit('.',1)[1]
        if t.endswith('Binding'): return t
        fq=find_fqn(t); imports.add(fq); return t
    rT=T(rootT)
    ftypes=[(n,i,T(t),nl) for (n,i,t,nl) in fields]
    o=[]
    o.append('package hik.business.os.convergence.databinding;\n')
    imp=sorted(imports, key=lambda x:(0 if x.startswith('android.') else 1 if x.startswith('androidx.') else 3 if x.startswith('hik.') else 2, x))
    groups=[]; last=None
    for x in imp:
        g=0 if x.startswith('android.') else 1 if x.startswith('androidx.') else 3 if x.startswith('hik.') else 2
        if last is not None and g!=last: o.append('')
        o.append('import %s;'%x); last=g
    o.append('')
    o.append('/**')
    o.append(' * View binding of layout %s%s'%(layout, (': '+doc) if doc else '.'))
    o.append(' */')
    o.append('public final class %s implements ViewBinding {'%B)
    o.append('  @NonNull')
    o.append('  private final %s rootView;\n'%rT)
    for (n,i,t,nl) in ftypes:
        o.append('  @%s'%('Nullable' if nl else 'NonNull'))
        o.append('  public final %s %s;\n'%(t,n))
    params=',\n      '.join(['@NonNull %s rootView'%rT]+['@%s %s %s'%('Nullable' if nl else 'NonNull',t,n) for (n,i,t,nl) in ftypes])
    o.append('  %s %s(%s) {'%('public' if 'public' in opts else 'private',B,params))
    o.append('    this.rootView = rootView;')
    for (n,i,t,nl) in ftypes: o.append('    this.%s = %s;'%(n,n))
    o.append('  }\n')
    o.append('  @Override\n  @NonNull\n  public %s getRoot() {\n    return rootView;\n  }\n'%rT)
    if inflate:
        if inflate in (True,'1','both'):
            o.append('  @NonNull\n  public static %s inflate(@NonNull LayoutInflater inflater) {\n    return inflate(inflater, null, false);\n  }\n'%B)
        o.append('  @NonNull\n  public static %s inflate(@NonNull LayoutInflater inflater,\n      @Nullable ViewGroup parent, boolean attachToParent) {\n    View root = inflater.inflate(R.layout.%s, parent, false);\n    if (attachToParent) {\n      parent.addView(root);\n    }\n    return bind(root);\n  }\n'%(B,layout))
    if 'nobind' in opts:
        o.append('}')
        txt='\n'.join(x for x in o if x is not None)+'\n'
        txt=txt.replace('import androidx.viewbinding.ViewBindings;\n','').replace('import hik.business.os.convergence.R;\n','')
        path=OUT+B+'.java'
        if os.path.exists(path) and 'force' not in opts: raise SystemExit('exists '+path)
        open(path,'w').write(re.sub(r'\n\n\n+','\n\n',txt)); print('wrote',B,len(ftypes),'fields'); return
    o.append('  /**\n   * Throws NullPointerException naming the first view id that the layout lacks.\n   */')
    o.append('  @NonNull\n  public static %s bind(@NonNull View rootView) {'%B)
    req=[f for f in ftypes if not f[3]]
    if req:
        o.append('    int id;\n    missingId: {')
    ind='      ' if req else '    '
    for (n,i,t,nl) in ftypes:
        o.append(ind+'id = R.id.%s;'%i if req else ind+'int id%s = R.id.%s;'%(n,i))
        idv='id' if req else 'id'+n
        if t.endswith('Binding'):
            o.append(ind+'View %sView = ViewBindings.findChildViewById(rootView, %s);'%(n,idv)) if False else None
            o.append(ind+'View %sView = rootView.findViewById(%s);'%(n,idv))
            if nl:
                o.append(ind+'%s %s = %sView == null ? null : %s.bind(%sView);'%(t,n,n,t,n))
            else:
                o.append(ind+'if (%sView == null) {\n%s  break missingId;\n%s}'%(n,ind,ind))
                o.append(ind+'%s %s = %s.bind(%sView);'%(t,n,t,n))
        else:
            o.append(ind+'%s %s = ViewBindings.findChildViewById(rootView, %s);'%(t,n,idv))
            if not nl:
                o.append(ind+'if (%s == null) {\n%s  break missingId;\n%s}'%(n,ind,ind))
        o.append('')
    if rT!='View':
        args=', '.join(['(%s) rootView'%rT]+[f[0] for f in ftypes])
    else:
        args=', '.join(['rootView']+[f[0] for f in ftypes])
    o.append(ind+'return new %s(%s);'%(B,args))
    if req:
        o.append('    }\n    String missingId = rootView.getResources().getResourceName(id);\n    throw new NullPointerException("Missing required view with ID: ".concat(missingId));')
    o.append('  }\n}')
    txt='\n'.join(x for x in o if x is not None)+'\n'
    path=OUT+B+'.java'
    if os.path.exists(path) and 'force' not in opts: raise SystemExit('exists '+path)
    open(path,'w').write(txt)
    print('wrote',B,len(ftypes),'fields')
if __name__=='__main__':
    specs=open(sys.argv[1]).read().split('\n\n')
    for s in specs:
        if s.strip(): gen(s)
