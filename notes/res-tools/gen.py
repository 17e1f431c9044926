"""Write src/main/res (and fix up given R classes) from: given R classes (given.json), the code's R
references (refs.json), layout lookups (layouts.json), format arguments (fmtargs.json) and the names
that the AARs already define (aar-base-R.java). One-off generator, kept outside the repository."""
import os, re, json, sys, zlib, struct, hashlib, collections, colorsys, shutil, subprocess
T = '/work/gaps/res-tools/'
MAIN = '/work/main/'
RES = MAIN + 'src/main/res/'
given = json.load(open(T + 'given.json'))
refs = json.load(open(T + 'refs.json'))
layinfo = json.load(open(T + 'layouts.json'))
fmt = json.load(open(T + 'fmtargs.json'))
FW_ATTRS = {l.split()[1]: int(l.split()[0], 16) for l in open(T + 'fw-attrs.txt')}
FW_ATTR_BY_ID = {v: k for k, v in FW_ATTRS.items()}

# ---- what the AARs define -------------------------------------------------------------
aar = collections.defaultdict(set); cls = None
aar_sty = {}
src = open(T + 'aar-base-R.java').read()
for line in src.split('\n'):
    m = re.search(r'class (\w+)', line)
    if m: cls = m.group(1)
    m = re.search(r'int(?:\[\])? (\w+)\s*=', line)
    if m: aar[cls].add(m.group(1))
AAR_STYLE = json.load(open(T + 'aar-style-names.json'))

def val(v): return v[1] if isinstance(v, list) else v
# ---- names wanted per type -------------------------------------------------------------
want = collections.defaultdict(set)            # type -> names (R field names)
given_names = collections.defaultdict(set)
for x in given:
    for n in x['fields']: given_names[x['type']].add(n)
    for n in x['arrays']: given_names[x['type']].add(n)
code_names = collections.defaultdict(set)
for p, t, n, f in refs: code_names[t].add(n)
for t in set(given_names) | set(code_names):
    want[t] = given_names[t] | code_names[t]

# drawables that code finds by name through reflection on R.drawable (literal names)
_rp = 'java/hik/common/os/axalarmmodule/utils/MessageDeviceImageResourceHelper.kt'
_refl = open(MAIN + 'src/main/' + _rp).read() if os.path.exists(MAIN + 'src/main/' + _rp) else open(MAIN + 'src/pending/' + _rp).read()
want['drawable'] |= set(re.findall(r'"(img_[a-z0-9_]+)"', _refl))
def create(t):
    return sorted(n for n in want[t] if n not in aar[t])

# ---- helpers ------------------------------------------------------------------------------
def esc(s):
    s = s.replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;').replace("'", "\\'").replace('"', '\\"')
    if s[:1] in '@?': s = '\\' + s
    return s
def tokens(name):
    s = re.sub(r'(?<=[a-z0-9])(?=[A-Z])', '_', name)
    s = re.sub(r'(?<=[A-Z])(?=[A-Z][a-z])', '_', s)
    return [t for t in s.split('_') if t]
first_tok = collections.Counter(tokens(n)[0].lower() for n in want['string'] if tokens(n))
PREFIXES = {t for t, c in first_tok.items() if c >= 15 and len(t) <= 6} - {'add', 'common', 'deploy', 'device', 'host', 'report', 'solar', 'axiom', 'ble', 'ap'} | {'k', 'oscvg'}
BRANDS = {'hik', 'hikvision', 'ezviz', 'hikconnect', 'hikcentral', 'axiom', 'axpro', 'hcc', 'hpp', 'hpc', 'ivms', 'hikpartner', 'hikmall'}
DROP_TAIL = {'name', 'msg', 'str', 'txt', 'string', 'text'}
def human(name):
    tk = tokens(name)
    low = [t.lower() for t in tk]
    i = 0
    while i < len(tk) - 1 and i < 3 and (low[i] in PREFIXES or (tk[i] in ('OSCVG',) and i < 2)):
        i += 1
    tk = tk[i:]
    while len(tk) > 1 and tk[-1].lower() in DROP_TAIL: tk = tk[:-1]
    tk = [t for t in tk if t.lower() not in BRANDS and not re.search(r'hik|ezviz|^axiom|^axpro', t.lower())] or ['text']
    words = [t if (t.isupper() and len(t) > 1) else t.lower() for t in tk]
    s = ' '.join(words) if words else name
    return s[:1].upper() + s[1:]

def h01(s, salt=''):
    return int(hashlib.md5((salt + s).encode()).hexdigest()[:8], 16) / 0xffffffff

NAMED = [('transparent', '#00000000'), ('white', '#FFFFFF'), ('black', '#000000'), ('red', '#E53935'),
         ('error', '#E53935'), ('danger', '#E53935'), ('alarm', '#E53935'), ('warn', '#FB8C00'), ('orange', '#FB8C00'),
         ('yellow', '#FDD835'), ('green', '#43A047'), ('success', '#43A047'), ('online', '#43A047'),
         ('blue', '#1E88E5'), ('purple', '#8E24AA'), ('gray', '#9E9E9E'), ('grey', '#9E9E9E'),
         ('disable', '#BDBDBD'), ('offline', '#9E9E9E'), ('hint', '#9E9E9E'), ('divider', '#E0E0E0'),
         ('line', '#E0E0E0'), ('mask', '#80000000'), ('shadow', '#33000000'), ('dim', '#80000000'),
         ('theme', '#1E88E5'), ('primary', '#1E88E5'), ('accent', '#1E88E5'), ('link', '#1E88E5')]
def color_for(name, role=None):
    """#RRGGBB / #AARRGGBB telling the resource apart; text dark, backgrounds light"""
    m = re.search(r'(?:^|_)([0-9A-Fa-f]{8}|[0-9A-Fa-f]{6})$', name)
    if m and re.search(r'[0-9]', m.group(1)) or (m and re.fullmatch(r'[A-Fa-f]{6}', m.group(1) or '') and name.lower().startswith(('color', 'alarm_color'))):
        return '#' + m.group(1).upper()
    low = name.lower()
    tk = set(re.split(r'[_\d]+', re.sub(r'(?<=[a-z])(?=[A-Z])', '_', name).lower()))
    for k, c in NAMED:
        if k in tk or (len(k) > 4 and k in low): return c
    if tk & {'text', 'txt', 'font', 'title', 'content'}: return '#212121'
    if tk & {'bg', 'background', 'window', 'card', 'panel', 'surface'}: return '#F5F5F5'
    r, g, b = colorsys.hls_to_rgb(h01(name), 0.45, 0.55)
    return '#%02X%02X%02X' % (int(r * 255), int(g * 255), int(b * 255))

# ---- values ---------------------------------------------------------------------------------
def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f: f.write(text)
def values_file(name, body, comment):
    write(RES + 'values/' + name, '<?xml version="1.0" encoding="utf-8"?>\n<!-- ' + comment + ' -->\n<resources>\n' + body + '</resources>\n')

counts = collections.Counter()
# ids (given ids are written by tools/r2public.py into ids.xml)
code_ids = [n for n in create('id') if n not in given_names['id']]
values_file('ids_code.xml', ''.join(f'    <item type="id" name="{n}" />\n' for n in code_ids), 'view and item ids that the code uses and no given R holds')
counts['id'] = len(create('id'))

# strings
args = fmt['args']; braces = fmt['braces']
sl = []
# strings that a hand-kept values file (not one that this script writes) defines, under their
# resource names (a dotted name is the same R field as its underscore form)
_gen_values = {'strings.xml', 'plurals.xml', 'ids_code.xml', 'colors.xml', 'dimens.xml', 'arrays.xml', 'attrs.xml', 'styles.xml', 'public.xml', 'ids.xml'}
hand_strings = set()
for _f in os.listdir(RES + 'values'):
    if _f.endswith('.xml') and _f not in _gen_values:
        hand_strings |= {m.replace('.', '_') for m in re.findall(r'<string\s+name="([^"]+)"', open(RES + 'values/' + _f).read())}
for n in create('string'):
    if n in hand_strings:
        continue
    text = esc(human(n))
    k = args.get('string/' + n, 0)
    if k: text += ': ' + ', '.join(f'%{i}$s' for i in range(1, k + 1))
    b = braces.get('string/' + n, 0)
    if b: text += ' ' + ' '.join('{%d}' % i for i in range(1, b + 1))
    sl.append(f'    <string name="{n}">{text}</string>\n')
if 'app_name' not in create('string'):
    sl.insert(0, '    <string name="app_name">Convergence</string>\n')
values_file('strings.xml', ''.join(sl), 'short plain text told by each name; %n$s where callers pass format arguments, {n} where they replace it')
counts['string'] = len(create('string'))

# plurals
pl = ''
for n in create('plurals'):
    k = max(1, args.get('plurals/' + n, 1))
    a = ' '.join(f'%{i}$s' for i in range(1, k + 1))
    pl += f'    <plurals name="{n}">\n        <item quantity="one">{esc(human(n))} {a}</item>\n        <item quantity="other">{esc(human(n))} {a}</item>\n    </plurals>\n'
if pl: values_file('plurals.xml', pl, 'plurals'); counts['plurals'] = len(create('plurals'))

# colors
cl = ''.join(f'    <color name="{n}">{color_for(n)}</color>\n' for n in create('color'))
values_file('colors.xml', cl, 'colours told by their names: text dark, backgrounds light, states and kinds apart')
counts['color'] = len(create('color'))

# dimens
def dimen_for(n):
    low = n.lower()
    m = re.search(r'(\d+)(?:_(\d+))?_?(dp|sp|px)\b', low) or re.search(r'\b(dp|sp|px)_(\d+)(?:_(\d+))?\b', low)
    if m:
        g = [x for x in m.groups() if x]
        unit = next(x for x in g if x in ('dp', 'sp', 'px')); nums = [x for x in g if x.isdigit()]
        v = nums[0] + ('.' + nums[1] if len(nums) > 1 else '')
        return v + unit
    m = re.search(r'(?:^|_)f(\d+)$', low)
    if m: return str(12 + int(m.group(1))) + 'sp'
    if re.search(r'text|font|textsize|size_\w*sp', low): return '14sp'
    if 'line' in low or 'divider' in low: return '1px'
    if 'radius' in low or 'corner' in low: return '8dp'
    if 'height' in low: return '48dp'
    if 'width' in low: return '280dp'
    return '8dp'
dl = ''.join(f'    <dimen name="{n}">{dimen_for(n)}</dimen>\n' for n in create('dimen'))
values_file('dimens.xml', dl, 'dimensions told by their names')
counts['dimen'] = len(create('dimen'))

# arrays: string arrays unless the code reads ints
int_arrays = set()
for root in (MAIN + 'src/main/java', MAIN + 'src/pending/java'):
    for dp, _, fs in os.walk(root):
        for f in fs:
            if f.endswith(('.kt', '.java')):
                t = open(os.path.join(dp, f), encoding='utf-8', errors='replace').read()
                for m in re.finditer(r'getIntArray\(\s*(?:[\w.]*\.)?R\.array\.(\w+)', t): int_arrays.add(m.group(1))
al = ''
for n in create('array'):
    if n in int_arrays:
        al += f'    <integer-array name="{n}">\n        <item>0</item>\n        <item>1</item>\n    </integer-array>\n'
    else:
        w = human(n)
        k = 12 if 'month' in n else 2  # a month list holds twelve (DatePicker reads months[0..11])
        al += f'    <string-array name="{n}">\n' + ''.join(f'        <item>{esc(w)} {i}</item>\n' for i in range(1, k + 1)) + '    </string-array>\n'
values_file('arrays.xml', al, 'arrays: two plain items each')
counts['array'] = len(create('array'))

# bool / integer (all in AARs today)
for t, tag, v in (('bool', 'bool', 'false'), ('integer', 'integer', '0')):
    if create(t):
        values_file(t + 's.xml', ''.join(f'    <{tag} name="{n}">{v}</{tag}>\n' for n in create(t)), t)
        counts[t] = len(create(t))

# attrs and styleables ----------------------------------------------------------------------
sty = collections.OrderedDict()     # styleable -> list of attr names ('android:x' for framework)
given_attr_id = {}
for x in given:
    if x['type'] == 'attr':
        for n, v in x['fields'].items():
            if isinstance(val(v), int): given_attr_id[n] = val(v)
for x in given:
    if x['type'] != 'styleable': continue
    for s, arr in x['arrays'].items():
        if s in aar['styleable'] or s in sty: continue
        idx = {}
        for f, v in x['fields'].items():
            if f.startswith(s + '_') and isinstance(v, int) and v < len(arr):
                rest = f[len(s) + 1:]
                # the longest styleable name wins (os_cw_badgeView_layout_x belongs to os_cw_badgeView_layout)
                if any(f.startswith(o + '_') and len(o) > len(s) for o in x['arrays']): continue
                idx.setdefault(v, rest)
        names = []
        for i, a in enumerate(arr):
            nm = idx.get(i)
            if isinstance(a, str):                      # R.attr.name
                nm = nm or a.split('.')[-1]
            elif a >> 24 == 1:
                nm = 'android:' + FW_ATTR_BY_ID.get(a, (nm or '')[8:] if (nm or '').startswith('android_') else nm or '')
            if nm and nm.startswith('android_') and not (isinstance(a, int) and a >> 24 == 1): nm = 'android:' + nm[8:]
            names.append(nm or f'unnamed_{s}_{i}')
        sty[s] = names
code_sty = sorted(n for n in code_names['styleable'] if n not in aar['styleable'] and n not in given_names['styleable'])
all_sty_arrays = set(sty) | aar['styleable'] | given_names['styleable'] & {n for x in given for n in x['arrays']}
every = code_names['styleable'] | given_names['styleable']
# styleables that the code hands to obtainStyledAttributes are arrays; a name that only extends
# such an array's name (ArrowItemLayout_arrow_content beside ArrowItemLayout_arrow_content_hint)
# is an index into it
array_use = set()
for root in ('/work/main/src/main/java', '/work/main/src/pending/java'):
    for dp, _, fs in os.walk(root):
        for f in fs:
            if f.endswith(('.kt', '.java')):
                t = open(os.path.join(dp, f), encoding='utf-8', errors='replace').read()
                if 'Attributes(' in t:
                    array_use.update(re.findall(r'obtain(?:Styled)?Attributes\([^;]*?R\.styleable\.(\w+)', t))
for n in code_sty:
    if n in array_use or '_' not in n or (any(o.startswith(n + '_') for o in every)
                                          and not any(n.startswith(m + '_') for m in array_use)):
        all_sty_arrays.add(n)
for n in code_sty:
    if n in all_sty_arrays:
        sty.setdefault(n, [])
for n in code_sty:
    if n in all_sty_arrays: continue
    owners = [o for o in all_sty_arrays if n.startswith(o + '_')]
    if not owners: continue
    o = max(owners, key=len)
    a = n[len(o) + 1:]
    if a.startswith('android_'): a = 'android:' + a[8:]
    if o in aar['styleable'] or o not in sty: continue
    if a not in sty[o]: sty[o].append(a)
attr_defs = set()
for s, names in sty.items():
    for a in names:
        if not a.startswith('android:'): attr_defs.add(a)
al = ''
top_attrs = sorted((set(create('attr')) | attr_defs) - aar['attr'])
for a in top_attrs:
    al += f'    <attr name="{a}" />\n'
dropped = []
for s, names in sty.items():
    al += f'    <declare-styleable name="{s}">\n'
    for a in names:
        if a.startswith('android:') and a[8:] not in FW_ATTRS:
            dropped.append(f'{s}.{a}'); continue
        al += f'        <attr name="{a}" />\n'
    al += '    </declare-styleable>\n'
values_file('attrs.xml', al, 'attributes (any format) and styleables in the order that given R.styleable arrays fix')
counts['attr'] = len(top_attrs); counts['styleable'] = len(sty)
if dropped: print('styleable entries for framework attrs that API 29 lacks (left out):', dropped)

# styles ---------------------------------------------------------------------------------------
style_use = collections.defaultdict(set)
for root in (MAIN + 'src/main/java', MAIN + 'src/pending/java'):
    for dp, _, fs in os.walk(root):
        for f in fs:
            if not f.endswith(('.kt', '.java')): continue
            t = open(os.path.join(dp, f), encoding='utf-8', errors='replace').read()
            for m in re.finditer(r'R\.style\.(\w+)', t):
                ctx = t[max(0, m.start() - 120):m.start()]
                if re.search(r'Dialog\w*\s*\(|AlertDialog|setStyle\(|PopupWindow|BottomSheet', ctx): style_use[m.group(1)].add('dialog')
                elif re.search(r'setTheme\(|ContextThemeWrapper', ctx): style_use[m.group(1)].add('theme')
                elif re.search(r'setTextAppearance|TextAppearance', ctx): style_use[m.group(1)].add('text')
                elif re.search(r'[Aa]nimation', ctx): style_use[m.group(1)].add('anim')
def style_parent(n):
    low = n.lower(); use = style_use.get(n, set())
    if 'anim' in use or 'animation' in low: return None
    if 'bottomsheet' in low.replace('_', '') or 'bottom_sheet' in low: return 'Theme.MaterialComponents.Light.BottomSheetDialog'
    if 'dialog' in use or 'dialog' in low: return 'Theme.MaterialComponents.Light.Dialog'
    if 'theme' in use or low.startswith(('theme', 'apptheme')) or 'theme' in low.split('_'): return 'Theme.MaterialComponents.Light.NoActionBar'
    if 'text' in use or 'textappearance' in low or 'appearance' in low: return 'TextAppearance.AppCompat'
    return None
# default styles whose values a view reads where neither the layout nor the theme sets them (the
# axiom2 TitleBar's default style: dark title, blue text buttons, white bar)
HAND_STYLES = {'TitleBar_Light': [('textColor', '#FF212121'), ('textButtonColor', '#FF1E88E5'), ('titleBackground', '#FFFFFFFF')],
               # Slider.initDefAttr: the images a slider draws unless its own attributes name others
               'os_cw_slider_default': [('cw_sliderProgressSrc', '@drawable/os_cw_slider_point_bg'), ('cw_sliderDisableSrc', '@drawable/os_cw_slider_discrete_cover_curr_d'),
                                        ('cw_sliderRangeLeftProgressSrc', '@drawable/os_cw_slider_point_bg'), ('cw_sliderRangeLeftDisableSrc', '@drawable/os_cw_slider_discrete_cover_curr_d'),
                                        ('cw_sliderBubbleImageSrc', '@drawable/os_cw_slider_msg_bg'), ('cw_sliderDegreeSrc', '@drawable/os_cw_slider_degress'),
                                        ('cw_sliderDiscreteCoverSrc', '@drawable/os_cw_slider_discrete_cover'), ('cw_sliderDiscreteUncoverSrc', '@drawable/os_cw_slider_discrete_uncover'),
                                        ('cw_sliderMax', '100'), ('cw_sliderLineHeight', '2dp'), ('cw_sliderLineCoverColor', '#FF1E88E5'), ('cw_sliderLineUncoverColor', '#FFBDBDBD')]}
stl = ''
for n in create('style'):
    real = AAR_STYLE.get(n)
    if real: continue
    p = style_parent(n)
    if n in HAND_STYLES:
        stl += f'    <style name="{n}"' + (f' parent="{p}"' if p else '') + '>\n' + ''.join(f'        <item name="{k}">{v}</item>\n' for k, v in HAND_STYLES[n]) + '    </style>\n'
        continue
    stl += f'    <style name="{n}"' + (f' parent="{p}"' if p else '') + ' />\n'
values_file('styles.xml', stl, 'styles and themes: AppCompat/MaterialComponents parents for themes and dialogs')
counts['style'] = len(create('style'))
json.dump({'counts': counts}, open(T + 'gen-values.json', 'w'))
print(dict(counts))

# ===================================================================================================
# file resources
def clean_dir(d):
    if os.path.isdir(RES + d): shutil.rmtree(RES + d)
    os.makedirs(RES + d)
for d in ('layout', 'drawable', 'mipmap', 'anim', 'animator', 'raw', 'xml'):
    clean_dir(d)

# ---- PNG placeholders -------------------------------------------------------------------
def png(w, h, rgba):
    raw = b''.join(b'\x00' + bytes(rgba) * w for _ in range(h))
    def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b'')
def ninepatch(w, h, rgba):
    px = []
    for y in range(h):
        row = []
        for x in range(w):
            border = x in (0, w - 1) or y in (0, h - 1)
            mark = (y == 0 and 1 <= x <= w - 2) or (x == 0 and 1 <= y <= h - 2)
            row.append((0, 0, 0, 255) if mark else (0, 0, 0, 0) if border else rgba)
        px.append(row)
    raw = b''.join(b'\x00' + b''.join(bytes(p) for p in r) for r in px)
    def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b'')

STATE_ON = {'p', 's', 'sel', 'selected', 'pressed', 'press', 'checked', 'check', 'on', 'select', 'focus', 'focused', 'active', 'hl', 'h', 'light', 'open'}
STATE_OFF = {'n', 'normal', 'nor', 'unchecked', 'uncheck', 'off', 'unselect', 'unselected', 'default', 'close', 'closed', 'dark'}
STATE_DIS = {'d', 'dis', 'disable', 'disabled', 'unable', 'gray', 'grey', 'invalid'}
def rgb(hexs):
    hexs = hexs.lstrip('#')
    if len(hexs) == 8: a, hexs = int(hexs[:2], 16), hexs[2:]
    else: a = 255
    return (int(hexs[0:2], 16), int(hexs[2:4], 16), int(hexs[4:6], 16), a)
def drawable_rgba(name):
    tk = [t.lower() for t in tokens(name)]
    base = name; state = None
    for i in range(len(tk) - 1, max(-1, len(tk) - 3), -1):
        if tk[i] in STATE_ON: state = 'on'; base = '_'.join(tk[:i]); break
        if tk[i] in STATE_OFF: state = 'off'; base = '_'.join(tk[:i]); break
        if tk[i] in STATE_DIS: state = 'dis'; base = '_'.join(tk[:i]); break
        if not re.fullmatch(r'\d+(px|dp)?|small|big|large|white|black|blue|red|new|v\d+|\d+x', tk[i]): break
    c = color_for(name)
    if c in ('#00000000',): return (0, 0, 0, 0)
    named = any(k == c for _, k in NAMED) and c not in ('#1E88E5',)
    if state == 'dis': return rgb('#BDBDBD')
    if named: r, g, b, a = rgb(c)
    else:
        hue = h01(base or name)
        bgish = set(tk) & {'bg', 'background', 'shape', 'corner', 'round', 'rect', 'dialog', 'card', 'border', 'frame', 'panel', 'item'}
        light = 0.90 if bgish else 0.60
        if state == 'on': light = 0.45
        elif state == 'off': light = 0.82
        r, g, b = colorsys.hls_to_rgb(hue, light, 0.6)
        r, g, b, a = int(r * 255), int(g * 255), int(b * 255), 255
    return (r, g, b, a)
SELECTOR_RE = re.compile(r'(^|_)(selector|checkbox|check_box|radio|switch|toggle|tab_bg|btn_bg|state)(_|$)')
NINE = {'os_hcw_wait_dialog_bg'}
def is_selector(n):
    tk = [t.lower() for t in tokens(n)]
    return bool(SELECTOR_RE.search(n.lower())) and not (tk[-1] in STATE_ON | STATE_OFF | STATE_DIS)
def shape_item(rgba, state=''):
    col = '#%02X%02X%02X%02X' % (rgba[3], rgba[0], rgba[1], rgba[2])
    return (f'    <item{state}>\n        <shape>\n            <solid android:color="{col}" />\n'
            f'            <size android:width="16dp" android:height="16dp" />\n        </shape>\n    </item>\n')
def write_drawable(d, n):
    if n in NINE:
        open(RES + d + '/' + n + '.9.png', 'wb').write(ninepatch(6, 6, drawable_rgba(n))); return 'ninepatch'
    if d == 'drawable' and n.endswith('_frame_animation'):  # a frame animation (AnimationDrawable): two solid frames
        lo = tuple(int(v * 255) for v in colorsys.hls_to_rgb(h01(n), 0.75, 0.6)) + (255,)
        body = shape_item(drawable_rgba(n)).replace('<item>', '<item android:duration="300">') + shape_item(lo).replace('<item>', '<item android:duration="300">')
        write(RES + d + '/' + n + '.xml', '<?xml version="1.0" encoding="utf-8"?>\n<animation-list xmlns:android="http://schemas.android.com/apk/res/android" android:oneshot="false">\n' + body + '</animation-list>\n')
        return 'frames'
    if d == 'drawable' and is_selector(n):
        h = h01(n); on = colorsys.hls_to_rgb(h, 0.45, 0.6); off = colorsys.hls_to_rgb(h, 0.85, 0.6)
        on = tuple(int(v * 255) for v in on) + (255,); off = tuple(int(v * 255) for v in off) + (255,)
        body = (shape_item(rgb('#BDBDBD'), ' android:state_enabled="false"') + shape_item(on, ' android:state_checked="true"')
                + shape_item(on, ' android:state_selected="true"') + shape_item(on, ' android:state_pressed="true"') + shape_item(off))
        write(RES + d + '/' + n + '.xml', '<?xml version="1.0" encoding="utf-8"?>\n<selector xmlns:android="http://schemas.android.com/apk/res/android">\n' + body + '</selector>\n')
        return 'selector'
    open(RES + d + '/' + n + '.png', 'wb').write(png(16, 16, drawable_rgba(n)))
    return 'png'
dk = collections.Counter()
for n in create('drawable'): dk[write_drawable('drawable', n)] += 1
for n in create('mipmap'): dk['mipmap'] += 1; write_drawable('mipmap', n)
counts['drawable'] = len(create('drawable')); counts['mipmap'] = len(create('mipmap'))
print('drawables:', dict(dk))

# ---- anim / animator ------------------------------------------------------------------------
A = 'xmlns:android="http://schemas.android.com/apk/res/android"'
def anim_xml(n):
    low = n.lower()
    out = bool(re.search(r'(^|_)(out|exit|hide|dismiss|close)(_|$)', low))
    if re.search(r'rotat|loading|refresh|arming', low):
        return f'<rotate {A} android:fromDegrees="0" android:toDegrees="360" android:pivotX="50%" android:pivotY="50%" android:duration="1000" android:repeatCount="-1" android:interpolator="@android:anim/linear_interpolator" />\n'
    for word, axis, sign in (('bottom', 'Y', 1), ('down', 'Y', 1), ('top', 'Y', -1), ('up', 'Y', -1), ('right', 'X', 1), ('left', 'X', -1)):
        if re.search(r'(^|_)' + word + r'(_|$)', low) and ('slide' in low or 'in' in low.split('_') or out or 'dialog' in low or 'fragment' in low or 'transition' in low):
            far = f'{sign * 100}%'
            fr, to = ('0', far) if out else (far, '0')
            return f'<translate {A} android:from{axis}Delta="{fr}" android:to{axis}Delta="{to}" android:duration="250" />\n'
    fr, to = ('1', '0') if out else ('0', '1')
    return f'<alpha {A} android:fromAlpha="{fr}" android:toAlpha="{to}" android:duration="250" />\n'
for n in create('anim'):
    write(RES + 'anim/' + n + '.xml', '<?xml version="1.0" encoding="utf-8"?>\n' + anim_xml(n))
for n in create('animator'):
    write(RES + 'animator/' + n + '.xml', f'<?xml version="1.0" encoding="utf-8"?>\n<objectAnimator {A} android:propertyName="alpha" android:valueFrom="0" android:valueTo="1" android:duration="250" />\n')
counts['anim'] = len(create('anim')); counts['animator'] = len(create('animator'))

# ---- raw ---------------------------------------------------------------------------------------
def wav():
    rate, n = 8000, 800          # 0.1 s of silence, 8-bit mono
    data = b'\x80' * n
    return b'RIFF' + struct.pack('<I', 36 + n) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, rate, rate, 1, 8) + b'data' + struct.pack('<I', n) + data
LOTTIE = '{"v":"5.7.4","fr":30,"ip":0,"op":30,"w":48,"h":48,"nm":"placeholder","ddd":0,"assets":[],"layers":[]}\n'
GIF = (b'GIF89a\x01\x00\x01\x00\x80\x00\x00\xcc\xcc\xcc\x00\x00\x00!\xf9\x04\x01\x00\x00\x00\x00,'
       b'\x00\x00\x00\x00\x01\x00\x01\x00\x00\x02\x02D\x01\x00;')
RAW = {'beep': ('wav', wav()), 'bell': ('wav', wav()), 'paizhao': ('wav', wav()), 'record': ('wav', wav()),
       'download_guide': ('gif', GIF), 'ext_device_model': ('json', b'{"data": []}\n'),
       'oslm_version': ('json', b'{"version": "1.0.0", "buildNumber": "1"}\n'),
       'keep': ('xml', b'<?xml version="1.0" encoding="utf-8"?>\n<resources xmlns:tools="http://schemas.android.com/tools" />\n')}
for n in create('raw'):
    ext, data = RAW.get(n, ('json', LOTTIE.encode()))
    open(RES + 'raw/' + n + '.' + ext, 'wb').write(data if isinstance(data, bytes) else data.encode())
counts['raw'] = len(create('raw'))

# ---- xml ---------------------------------------------------------------------------------------
for n in create('xml'):
    if 'path' in n:
        body = ('<paths>\n    <files-path name="files" path="." />\n    <cache-path name="cache" path="." />\n'
                '    <external-files-path name="external_files" path="." />\n    <external-cache-path name="external_cache" path="." />\n</paths>\n')
    elif 'network_security' in n:
        body = '<network-security-config>\n    <base-config cleartextTrafficPermitted="false" />\n</network-security-config>\n'
    elif 'scene' in n:
        body = '<MotionScene xmlns:android="http://schemas.android.com/apk/res/android"\n    xmlns:motion="http://schemas.android.com/apk/res-auto" />\n'
    else:
        body = '<PreferenceScreen xmlns:android="http://schemas.android.com/apk/res/android" />\n'
    write(RES + 'xml/' + n + '.xml', '<?xml version="1.0" encoding="utf-8"?>\n' + body)
counts['xml'] = len(create('xml'))

# ---- layouts ---------------------------------------------------------------------------------
# class -> superclass, from the source trees (Java extends, Kotlin ": Super(")
supers = {}; simple_index = collections.defaultdict(set)
for root in (MAIN + 'src/main/java', MAIN + 'src/pending/java', MAIN + 'stubs'):
    for dp, _, fs in os.walk(root):
        for f in fs:
            if not f.endswith(('.kt', '.java')): continue
            t = open(os.path.join(dp, f), encoding='utf-8', errors='replace').read()
            pm = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
            pkg = pm.group(1) if pm else ''
            imps = {m.group(2): m.group(1) + '.' + m.group(2) for m in re.finditer(r'^\s*import\s+([\w.]+)\.(\w+)\s*;?\s*$', t, re.M)}
            for m in re.finditer(r'(?:^|\n)[ \t]*(?:(?:public|private|internal|protected|open|abstract|final|data|sealed|inner|static)\s+)*(class|interface|object)\s+(\w+)[^{;]*?(?:extends\s+([\w.]+)|:\s*([\w.]+)\s*[({,])', t):
                name = pkg + '.' + m.group(2)
                simple_index[m.group(2)].add(name)
                sup = m.group(3) or m.group(4)
                if sup:
                    sup = imps.get(sup.split('.')[0], pkg + '.' + sup if (pkg, sup) else sup) if '.' not in sup or sup[0].isupper() else sup
                    supers[name] = sup
            for m in re.finditer(r'(?:^|\n)[ \t]*(?:(?:public|private|internal|protected|open|abstract|final|data|sealed|static)\s+)*(?:class|interface|object)\s+(\w+)', t):
                simple_index[m.group(1)].add(pkg + '.' + m.group(1))
W = 'android.widget.'
GROUPS = {'LinearLayout', 'RelativeLayout', 'FrameLayout', 'TableLayout', 'TableRow', 'GridLayout', 'AbsoluteLayout', 'RadioGroup',
          'ViewFlipper', 'ViewAnimator', 'ViewSwitcher', 'TextSwitcher', 'ImageSwitcher', 'TabHost', 'Toolbar', 'ActionMenuView',
          'ConstraintLayout', 'MotionLayout', 'CoordinatorLayout', 'DrawerLayout', 'CardView', 'MaterialCardView', 'AppBarLayout',
          'CollapsingToolbarLayout', 'LinearLayoutCompat', 'FragmentContainerView', 'TextInputLayout', 'ChipGroup',
          'SmartRefreshLayout', 'ShadowLayout', 'MaterialToolbar', 'BottomNavigationView', 'NavigationView', 'SlidingPaneLayout',
          'FlexboxLayout', 'ViewGroup', 'MaterialButtonToggleGroup', 'Group', 'WebView', 'BubbleLayout', 'Banner', 'MaskableFrameLayout'}
SINGLE = {'ScrollView', 'HorizontalScrollView', 'NestedScrollView', 'SwipeRefreshLayout'}  # (a SwipeRefreshLayout lays out one child)
NOKIDS = {'ListView', 'GridView', 'Spinner', 'ExpandableListView', 'Gallery', 'AdapterView', 'AbsListView', 'RecyclerView',
          'ViewPager', 'ViewPager2', 'TabLayout', 'AppCompatSpinner', 'StackView', 'AdapterViewFlipper'}
ABSTRACT = {'ViewGroup': 'FrameLayout', 'CompoundButton': 'CheckBox', 'AbsListView': 'ListView', 'AdapterView': 'ListView',
            'Checkable': 'CheckBox', 'AbsSeekBar': 'SeekBar', 'ViewParent': 'FrameLayout', 'ViewStub': 'View'}
ANDROID_SIMPLE = {'View', 'TextView', 'ImageView', 'Button', 'EditText', 'CheckBox', 'RadioButton', 'ProgressBar', 'SeekBar',
                  'Switch', 'ToggleButton', 'ImageButton', 'CheckedTextView', 'RatingBar', 'SurfaceView', 'TextureView', 'WebView',
                  'VideoView', 'Space', 'Chronometer', 'AutoCompleteTextView', 'MultiAutoCompleteTextView', 'NumberPicker',
                  'DatePicker', 'TimePicker', 'CalendarView', 'SearchView', 'ViewStub', 'QuickContactBadge', 'TextClock',
                  'TabWidget'} | GROUPS | SINGLE | NOKIDS
def simple(q): return q.split('.')[-1]
def kind(q, depth=0):
    """'group' / 'single' / 'nokids' / 'view' / None (unknown)"""
    s = simple(q)
    if s in NOKIDS: return 'nokids'
    if s in SINGLE: return 'single'
    if s in GROUPS: return 'group'
    if s in ANDROID_SIMPLE and (q == s or q.startswith(('android.', 'androidx.appcompat'))): return 'view'
    if re.match(r'AppCompat(TextView|ImageView|Button|EditText|CheckBox|RadioButton|ImageButton|SeekBar|CheckedTextView|AutoCompleteTextView|RatingBar)$', s): return 'view'
    if re.match(r'Material(Button|TextView|CheckBox|RadioButton|Switch)|Switch(Compat|Material)|ShapeableImageView|Chip$|LottieAnimationView|FloatingActionButton', s): return 'view'
    sup = supers.get(q)
    if sup and depth < 12:
        k = kind(sup, depth + 1)
        if k: return 'group' if k in ('single', 'nokids') and depth == 0 and False else k
    if depth == 0:
        if re.search(r'(Layout|Group|Container|Panel|Bar|Pager|Scroll\w*|Card|Banner|Header|Footer|Item\w*)$', s): return 'group'
        return 'view'
    return None
def tag_of(q):
    if not q: return None
    q = ABSTRACT.get(simple(q), q) if simple(q) in ABSTRACT else q
    if '.' not in q:
        if q in ANDROID_SIMPLE: return q
        cands = simple_index.get(q, set())
        if len(cands) == 1: return next(iter(cands))
        return 'View'
    if re.match(r'android\.(widget|view|webkit)\.\w+$', q): return simple(q)
    return q
ids_known = want['id']
LAY_AAR = aar['layout']
layouts = set(create('layout'))
for l, e in list(layinfo.items()):
    for inc in e['includes'].values():
        if inc not in LAY_AAR and inc not in layouts and inc in layinfo: layouts.add(inc)
made_incl = set()
# data-binding layouts (a <Name>BindingImpl class in the code): DataBindingUtil matches the root by
# its tag "layout/<name>_0", and ViewDataBinding.mapBindings finds each view that the binding takes by
# position (bindings[n] with no id in sViewsWithIds) by its tag "binding_<n>"
def _close_paren(t, i):
    d = 0
    for j in range(i, len(t)):
        d += {'(': 1, ')': -1}.get(t[j], 0)
        if d == 0: return j
    return len(t)
dbtags = {}
for _r, _, _fs in os.walk(MAIN + 'src/main/java'):
    for _f in _fs:
        _m = re.match(r'(\w+)BindingImpl\.(java|kt)$', _f)
        if not _m: continue
        _b = _m.group(1) + 'Binding'
        _bf = next((os.path.join(_r, _b + x) for x in ('.java', '.kt') if os.path.exists(os.path.join(_r, _b + x))), None)
        if not _bf: continue
        impl, base = open(os.path.join(_r, _f)).read(), open(_bf).read()
        byid = {int(n) for _, n in re.findall(r'put\(\s*R\.id\.(\w+)\s*,\s*(\d+)\s*\)', impl)}
        cm = re.search(r'\b' + _b + r'\s*\(\s*(?:Object|DataBindingComponent|\w+)\s+_?\w+\s*,\s*View\s+_?\w+\s*,', base)
        names = []
        if cm:
            ps = base[cm.start():_close_paren(base, base.index('(', cm.start()))].split('(', 1)[1].split(',')
            names = [x.split()[-1] for x in ps if x.strip() and x.split()[0] not in ('Object', 'DataBindingComponent', 'View', 'int')]
        sm = re.search(r'(?:super|\b' + _b + r')\(\s*\w+\s*,\s*\w+\s*,', impl[impl.find('class'):]) 
        args = []
        if sm:
            st = impl.find('class') + sm.start()
            seg = impl[st:_close_paren(impl, impl.index('(', st))]
            args = [int(n) for n in re.findall(r'bindings\[(\d+)\]', seg)]
        imps = dict((q.split('.')[-1], q) for q in re.findall(r'^import\s+([\w.]+);?\s*$', impl, re.M))
        types = {}
        for m2 in re.finditer(r'(?:\(\s*([\w.]+)\s*\)\s*bindings\[(\d+)\]|bindings\[(\d+)\]\s+as\s+([\w.]+))', impl):
            ty = m2.group(1) or m2.group(4); q = imps.get(ty, ty)
            types[int(m2.group(2) or m2.group(3))] = simple(q) if re.match(r'android\.(widget|view|webkit)\.\w+$', q) else q
        tags = {}
        for i, n in enumerate(args):
            if n and n not in byid and i < len(names): tags[n] = ('id', re.sub(r'(?<=[a-z0-9])([A-Z])', r'_\1', names[i]).lower(), types.get(n, 'View'))
        for n, ty in types.items():
            if n and n not in byid and n not in tags: tags[n] = ('new', None, ty)
        dbtags[re.sub(r'(?<=[a-z0-9])([A-Z])', r'_\1', _m.group(1)).lower()] = tags
def databinding_tags(l, text):
    if l not in dbtags or text.startswith('<merge'): return text
    text = re.sub(r'^<([\w.]+) ', lambda m: f'<{m.group(1)} android:tag="layout/{l}_0" ', text, count=1)
    extra = ''
    for n, (k, v, ty) in sorted(dbtags[l].items()):
        if k == 'id' and f'android:id="@+id/{v}"' in text:
            text = text.replace(f'android:id="@+id/{v}"', f'android:id="@+id/{v}" android:tag="binding_{n}"', 1)
        else:
            vid = f' android:id="@+id/{v}"' if v else ''
            extra += f'    <{ty}{vid} android:tag="binding_{n}" android:layout_width="match_parent" android:layout_height="{"1dp" if ty == "View" else "wrap_content"}" />\n'
    if extra:
        rt = re.match(r'<([\w.]+)', text).group(1)
        if text.rstrip().endswith('/>') and f'</{rt}>' not in text: text = text.rstrip()[:-2].rstrip() + f'>\n{extra}</{rt}>\n'
        else: text = text[:text.rindex(f'</{rt}>')] + extra + text[text.rindex(f'</{rt}>'):]
    return text
lk = collections.Counter()
def view_line(vid, q, ind, frag=None):
    tg = tag_of(q) or 'View'
    if frag:  # a panel that declares a fragment no code adds (layout-fragments.json)
        vis = ' android:visibility="gone"' if frag.get('hidden') else ''
        return (f'{ind}<{tg} android:id="@+id/{vid}" android:layout_width="match_parent" android:layout_height="wrap_content"{vis}>\n'
                f'{ind}    <fragment android:name="{frag["fragment"]}" android:layout_width="match_parent" android:layout_height="wrap_content" />\n'
                f'{ind}</{tg}>\n')
    if tg == 'androidx.constraintlayout.widget.Guideline':  # ConstraintLayout anchors a guideline by its orientation
        return f'{ind}<{tg} android:id="@+id/{vid}" android:layout_width="wrap_content" android:layout_height="wrap_content" android:orientation="horizontal" />\n'
    if simple(q).endswith('TextInputLayout'):  # its field: the code reads the layout's editText
        return (f'{ind}<{tg} android:id="@+id/{vid}" android:layout_width="match_parent" android:layout_height="wrap_content">\n'
                f'{ind}    <com.google.android.material.textfield.TextInputEditText android:layout_width="match_parent" android:layout_height="wrap_content" />\n'
                f'{ind}</{tg}>\n')
    if simple(q) == 'WeekLayout':  # each screen that holds one reads its picked days (getSelectedDays is empty unless canSelect)
        return f'{ind}<{tg} xmlns:app="http://schemas.android.com/apk/res-auto" android:id="@+id/{vid}" android:layout_width="match_parent" android:layout_height="wrap_content" app:canSelect="true" />\n'
    if tg == 'View':  # a plain View measures wrap_content as all the height left: a line instead
        return f'{ind}<View android:id="@+id/{vid}" android:layout_width="match_parent" android:layout_height="1dp" />\n'
    return f'{ind}<{tg} android:id="@+id/{vid}" android:layout_width="match_parent" android:layout_height="wrap_content" />\n'
for l in sorted(layouts):
    e = layinfo.get(l, {'root': None, 'views': {}, 'includes': {}, 'merge': False, 'rootid_candidates': []})
    root_q = e['root']
    root_tag = tag_of(root_q) if root_q else 'LinearLayout'
    if root_tag == 'View' and root_q and simple(root_q) not in ('View',): root_tag = 'LinearLayout'
    rk = kind(root_q) if root_q else 'group'
    rootid = next((c for c in [snake_c for cand in e.get('rootid_candidates', []) for snake_c in (cand, re.sub(r'(?<=[a-z0-9])([A-Z])', r'_\1', cand).lower())] if c in ids_known), None)
    views = {k: v for k, v in e['views'].items() if k != rootid}
    incs = {k: v for k, v in e['includes'].items() if v in layouts or v in LAY_AAR}
    for k in incs: views.pop(k, None)
    # a view that an included layout holds is found through the include: not a second copy here
    def _inc_ids(lay, seen=()):
        hf = T + 'layout-hand/' + lay + '.xml'
        if os.path.exists(hf): return {i: tag for tag, i in re.findall(r'<([\w.]+)\s[^>]*?android:id="@\+id/(\w+)"', open(hf).read())}
        e2 = layinfo.get(lay, {})
        if e2.get('merge') is False and e2.get('root') and kind(e2['root']) in ('nokids', 'view'): return {}
        out = dict(e2.get('views', {}))
        for l2 in e2.get('includes', {}).values():
            if l2 not in seen and l2 != lay: out.update(_inc_ids(l2, seen + (lay,)))
        return out
    inc_ids = {}
    for v in incs.values(): inc_ids.update(_inc_ids(v))
    # (only where both copies are the same kind of view, or the include's is an AppCompat kind of it: the code reads one copy by its id)
    # (but the layout's own binding class binds only the layout's own views: those ids stay beside the include's)
    _own = set()
    for _s in e.get('sources', []):
        if os.path.basename(_s) == re.sub(r'(?:^|_)([a-z0-9])', lambda m: m.group(1).upper(), l) + 'Binding.java' and os.path.exists(_s):
            _own |= set(re.findall(r'\bid = R\.id\.(\w+);', open(_s).read()))
    views = {k: v for k, v in views.items() if k not in inc_ids or k in _own or not (v in ('View', 'android.view.View') or simple(inc_ids[k]).endswith(simple(v)))}
    A2 = 'xmlns:android="http://schemas.android.com/apk/res/android"'
    attrs = f'{A2}\n    android:layout_width="match_parent"\n    android:layout_height="match_parent"'
    if rootid: attrs += f'\n    android:id="@+id/{rootid}"'
    if root_tag in ('LinearLayout', 'androidx.appcompat.widget.LinearLayoutCompat'): attrs += '\n    android:orientation="vertical"'
    kids = ''
    ind = '    '
    # a view that the code looks up inside another looked-up view (layouts.py 'parents') goes under
    # it; the outer view keeps the code's type (a plain View / ViewGroup becomes a FrameLayout)
    par = {k: v for k, v in e.get('parents', {}).items() if k in views and v in views}
    for k in list(par):
        seen, c = {k}, par[k]
        while c in par and c not in seen: seen.add(c); c = par[c]
        if c in seen: par.pop(k)  # a cycle: leave it flat
    for k in list(par):
        pk = kind(views[par[k]]) if tag_of(views[par[k]]) not in ('View', 'FrameLayout') else 'group'
        if pk not in ('group', 'single'): par.pop(k)
    def view_tree(vid, ind):
        q, ch = views[vid], sorted(c for c in par if par[c] == vid)
        if not ch: return view_line(vid, q, ind, e.get('fragments', {}).get(vid))
        tg = tag_of(q) or 'View'
        if tg == 'View': tg = 'FrameLayout'
        inner = ''.join(view_tree(c, ind + '    ') for c in ch)
        if kind(q) == 'single' and tg != 'FrameLayout':
            inner = (f'{ind}    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">\n'
                     + ''.join(view_tree(c, ind + '        ') for c in ch) + f'{ind}    </LinearLayout>\n')
        ori = ' android:orientation="vertical"' if tg in ('LinearLayout', 'androidx.appcompat.widget.LinearLayoutCompat') else ''
        lk['nested'] += len(ch)
        return f'{ind}<{tg} android:id="@+id/{vid}" android:layout_width="match_parent" android:layout_height="wrap_content"{ori}>\n{inner}{ind}</{tg}>\n'
    for vid in sorted(views):
        if vid not in par:
            lp = e.get('lp_parent', {}).get(vid)  # the code casts its layout params to lp.LayoutParams
            lpt = 'androidx.constraintlayout.widget.ConstraintLayout' if lp == 'ConstraintLayout' else lp
            if lp and (rk == 'single' or simple(root_tag) != lp):
                kids += f'{ind}<{lpt} android:layout_width="match_parent" android:layout_height="wrap_content">\n{view_tree(vid, ind + "    ")}{ind}</{lpt}>\n'
            else: kids += view_tree(vid, ind)
    for vid, inc in sorted(incs.items()): kids += f'{ind}<include android:id="@+id/{vid}" layout="@layout/{inc}" />\n'
    if e.get('merge') and kids:
        text = f'<merge {A2}>\n{kids}</merge>\n'; lk['merge'] += 1
    elif not kids:
        text = f'<{root_tag} {attrs} />\n'; lk['empty'] += 1
    elif rk == 'nokids' or rk == 'view':
        text = f'<{root_tag} {attrs} />\n'; lk['root-cannot-hold'] += 1
    elif rk == 'single':
        inner = ''.join('    ' + k for k in kids.splitlines(True))
        text = (f'<{root_tag} {attrs}>\n    <LinearLayout\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content"\n'
                f'        android:orientation="vertical">\n{inner}    </LinearLayout>\n</{root_tag}>\n'); lk['scroll'] += 1
    else:
        text = f'<{root_tag} {attrs}>\n{kids}</{root_tag}>\n'; lk['views'] += 1
    hand = T + 'layout-hand/' + l + '.xml'  # hand-read structure (nesting, containers) that no lookup shows
    if os.path.exists(hand):
        write(RES + 'layout/' + l + '.xml', open(hand).read()); lk['hand'] += 1; continue
    for v in e.get('shown', []):  # a view that the code only ever shows starts hidden (layouts.py)
        text = re.sub(r'(android:id="@\+id/' + v + r'")(?![^>]*android:visibility)', r'\1 android:visibility="gone"', text, count=1)
    text = databinding_tags(l, text)
    write(RES + 'layout/' + l + '.xml', '<?xml version="1.0" encoding="utf-8"?>\n' + text)
counts['layout'] = len(layouts)
print('layouts:', dict(lk))

json.dump({'counts': counts}, open(T + 'gen-counts.json', 'w'), indent=1)
print(dict(counts))
