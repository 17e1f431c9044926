import re,os,sys,json,collections,subprocess
root='/work/main'
# parse dossier: binding -> field -> usage lines
D=collections.OrderedDict(); cur=None; fld=None; FILES={}
for l in open('/tmp/cc/dossier.txt'):
    if l.startswith('======== '):
        cur=l.split()[1]; D[cur]={'fields':collections.OrderedDict(),'inflate':set(),'lines':[]}
    elif l.startswith('  FIELD '):
        f=l.split()[1].lstrip('~'); fld=f; D[cur]['fields'].setdefault(f,[])
    elif l.startswith('      ') and fld:
        D[cur]['fields'][fld].append(l.strip())
    elif l.startswith('  file '):
        p=l.split()[1]; FILES[os.path.basename(p)]=p; fld=None
    elif l.startswith('    L'):
        D[cur]['lines'].append(l.strip()); fld=None
        m=re.search(cur+r'\.inflate\(([^)]*)\)',l)
        if m: D[cur]['inflate'].add(len([a for a in m.group(1).split(',') if a.strip()]))
        if cur+'::inflate' in l: D[cur]['inflate'].add(3)
# binding field index for nested detection
bf=collections.defaultdict(set)
import glob
for p in glob.glob(root+'/src/*/java/**/databinding/*Binding.java',recursive=True):
    s=open(p,errors='replace').read()
    for m in re.finditer(r'public final (\w+) (\w+);',s): bf[os.path.basename(p)[:-5]].add(m.group(2))
memdecl={}
def widget_for(methods):
    best=None
    for m in methods:
        r=subprocess.run("grep -rlE '(fun|void|public [A-Za-z<>]+) %s\\(' src/main/java/hik/business/os/convergence/component src/pending/java/hik/business/os/convergence/component src/main/java/hik/common/os/commonwidget src/pending/java/hik/common/os/commonwidget stubs 2>/dev/null"%m,shell=True,cwd=root,capture_output=True,text=True).stdout.split()
        c=collections.Counter(os.path.basename(x).rsplit('.',1)[0] for x in r)
        best = c if best is None else best & c if (best & c) else best
    if best: return best.most_common(1)[0][0]
    return None
TXT={'text','setText','textSize','setTextSize','setTextColor','movementMethod','hint','setHint','typeface','paint','setCompoundDrawablesWithIntrinsicBounds','setCompoundDrawables','gravity','maxLines','setMaxLines','ellipsize','setTypeface','highlightColor','setHighlightColor','setTextAppearance','lineCount','compoundDrawables','textColors','currentTextColor','addTextChangedListener','setMovementMethod','getText','setLinkTextColor','append','setSingleLine','maxEms','length','setHintTextColor','filters','setFilters','inputType','setInputType'}
EDIT={'selectionStart','setSelection','setTransformationMethod','transformationMethod','requestFocus','setSelectAllOnFocus','imeOptions','setOnEditorActionListener','selectionEnd'}
IMG={'setImageResource','setImageBitmap','setImageDrawable','setImageURI','imageTintList','setImageTintList','drawable','setColorFilter','scaleType','setImageLevel'}
RV={'adapter','layoutManager','addItemDecoration','setAdapter','setLayoutManager','scrollToPosition','smoothScrollToPosition','itemAnimator','setHasFixedSize','addOnScrollListener','findViewHolderForAdapterPosition','isNestedScrollingEnabled'}
VIEWM={'visibility','setOnClickListener','isVisible','isSelected','isEnabled','setVisibility','setEnabled','setSelected','post','postDelayed','alpha','setBackgroundColor','setBackgroundResource','background','setBackground','context','layoutParams','tag','setTag','isGone','isInvisible','width','height','measuredHeight','measuredWidth','getLocationOnScreen','getLocalVisibleRect','getGlobalVisibleRect','rootView','animate','setPadding','setOnTouchListener','isClickable','setClickable','callOnClick','performClick','viewTreeObserver','translationY','translationX','startAnimation','clearAnimation','setLayoutParams','invalidate','requestLayout','left','top','bottom','right','y','x','id','parent','isActivated','setActivated','isShown','getVisibility','getContext','setAlpha','clipToOutline','outlineProvider','elevation','setOnLongClickListener','foreground','backgroundTintList','isFocusable','removeCallbacks','hasFocus','clearFocus','isPressed','paddingTop','paddingBottom','scrollY','scrollX'}
def guess(name,uses):
    mem=set(); nested=set()
    extra=[]
    for u in uses:
        m=re.match(r'(\S+?):(\d+) (?:val|var) (\w+)\s*(?::\s*\w+\??)?\s*=\s*[\w.()!?]*\b'+re.escape(name)+r'\s*$',u)
        if m and m.group(1) in FILES:
            loc=m.group(3)
            src=open(os.path.join(root,FILES[m.group(1)]),errors='replace').read()
            for mm in re.finditer(r'(?<![\w.])'+re.escape(loc)+r'(?:!!|\?)?\.(\w+)(?:(?:!!|\?)?\.(\w+))?',src):
                extra.append(name+'.'+mm.group(1)+('.'+mm.group(2) if mm.group(2) else ''))
    uses=list(uses)+extra
    for u in uses:
        for m in re.finditer(r'(?<![\w])'+re.escape(name)+r'(?:!!|\?)?\.(\w+)(?:(?:!!|\?)?\.(\w+))?',u):
            mem.add(m.group(1))
            if m.group(1)=='root' or (m.group(1)[0].islower() and m.group(1) not in TXT|EDIT|IMG|RV|VIEWM and m.group(2) and m.group(1) not in ('text','context','adapter','layoutParams','paint','background','parent','viewTreeObserver','rootView','drawable','compoundDrawables','animate','filters','textColors','itemAnimator')):
                nested.add(m.group(1))
        if re.search(r'Glide\.with\([^)]*\)\.load\([^)]*\)\.into\([^)]*'+re.escape(name),u): mem.add('setImageResource')
    mem2={m for m in mem if m not in nested or m=='root'}
    if 'root' in mem or (nested - {'root'} and all(m[0].islower() for m in nested)):
        want=nested-{'root'}
        # choose a binding with those fields
        c=[b for b,fs in bf.items() if want and want<=fs]
        if 'root' in mem and not want: return 'NESTED?',mem
        if len(c)==1: return c[0],mem
        if c: return 'NESTED:'+'|'.join(sorted(c)[:4]),mem
        if 'root' in mem: return 'NESTED?',mem
    if mem & EDIT or re.match(r'^(et|edit)[A-Z]',name) or name.endswith('Edit') or name.endswith('EditText'): return 'EditText',mem
    if mem & IMG: return 'ImageView',mem
    if mem & RV: 
        if 'setCurrentItem' in mem or 'currentItem' in mem or 'registerOnPageChangeCallback' in mem: return 'ViewPager2',mem
        return 'RecyclerView',mem
    if {'setCurrentItem','currentItem','registerOnPageChangeCallback','offscreenPageLimit'} & mem: return 'ViewPager2',mem
    if {'setRefreshing','isRefreshing','setOnRefreshListener'} & mem: return 'SwipeRefreshLayout',mem
    if {'isChecked','setChecked','setOnCheckedChangeListener','toggle'} & mem: return 'CheckBox',mem
    if {'fullScroll','smoothScrollTo','scrollTo','setOnScrollChangeListener'} & mem: return 'NestedScrollView',mem
    if {'loadUrl','settings','evaluateJavascript','webViewClient','webChromeClient','canGoBack','goBack','addJavascriptInterface','reload'} & mem: return 'WebView',mem
    if mem & TXT: return 'TextView',mem
    if {'addView','removeAllViews','childCount','getChildAt','removeView'} & mem: return 'LinearLayout',mem
    unknown={m for m in mem if m not in VIEWM and m[0].islower()}
    if unknown:
        w=widget_for(sorted(unknown)[:3])
        if w: return w,mem
        return 'UNKNOWN',mem
    n=name
    if re.search(r'(Tv|Text|Title|Label|Btn|Button|Tip|Tips|Desc|Hint|Name)\d*$',n) or re.match(r'^(tv|btn|text)[A-Z0-9]',n): return 'TextView',mem
    if re.search(r'(Iv|Img|Image|Icon|Logo|Arrow)\d*$',n) or re.match(r'^(iv|img|image|icon)[A-Z0-9]',n): return 'ImageView',mem
    if re.search(r'(Rv|Recycler|List)\d*$',n) or re.match(r'^rv[A-Z]',n): return 'RecyclerView',mem
    if re.search(r'(Cl)$',n) or re.match(r'^cl[A-Z]',n): return 'ConstraintLayout',mem
    if re.search(r'(Ll)$',n) or re.match(r'^ll[A-Z]',n): return 'LinearLayout',mem
    return 'View',mem
out=[]
for B,d in D.items():
    inf=d['inflate']
    opt=''
    if inf: opt=' inflate=1'
    out.append('%s%s doc='%(B,opt))
    for f,uses in d['fields'].items():
        if f in ('binding','root','this'): continue
        t,mem=guess(f,uses)
        out.append('%s %s   // %s'%(f,t,','.join(sorted(mem))[:120]))
    out.append('')
open('/tmp/cc/draft.spec','w').write('\n'.join(out))
