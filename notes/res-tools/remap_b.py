"""Three given R sections carry ids of a table without the array type (attr 0x7f03, bool 0x7f04,
string 0x7f11); every other given R (and every given styleable) uses this app's table (array 0x03,
attr 0x04, bool 0x05, raw 0x11, string 0x12). Entries match one to one (checked): move the type byte."""
import re
B = '/work/main/src/pending/java/'
def sub_hex(text, old, new):
    return re.sub(r'0[xX]7[fF]' + old + r'([0-9a-fA-F]{4})\b', lambda m: m.group(0)[:4] + new + m.group(1), text)

# 1. hik.business.os.convergence R.attr
p = B + 'hik/business/os/convergence/R.java'
t = open(p).read()
a, b = t.index('    /**\n     * Holds one int id per attribute name'), t.index('        private attr() {')
seg = sub_hex(t[a:b], '03', '04').replace('0x7f03 and', '0x7f04 and').replace('2,130,903,040', '2,130,968,576').replace('2,130,905,538', '2,130,971,074')
seg = seg.replace("     * resources can move them.\n     */\n", "     * resources can move them.\n     * (The first commit gave these ids with type byte 0x03, from a table without the array type;\n     * in this app's table attr is type 0x04, as in every given styleable. Entries are unchanged.)\n     */\n", 1)
t = t[:a] + seg + t[b:]
open(p, 'w').write(t)
# 2. com.hikvision.convergence R.string, the section that was R$string.9
p = B + 'com/hikvision/convergence/R.java'
t = open(p).read()
a = t.index('        // Resource IDs of string entries.\n        /**\n         * Each value follows the Android resource ID layout 0xPPTTEEEE: package byte 0x7f, type byte\n         * 0x11,')
b = t.index('osacap_config_ssid_name = 0x7f11434a;') + 40
seg = sub_hex(t[a:b], '11', '12')
seg = seg.replace("type byte\n         * 0x11, then a 16-bit entry index.", "type byte\n         * 0x12, then a 16-bit entry index.", 1)
seg = seg.replace("        // Resource IDs of string entries.\n", "        // Resource IDs of string entries. (The first commit gave this part with type byte 0x11, from a\n        // table without the array type; in this app's table string is type 0x12. Entries are unchanged.)\n", 1)
t = t[:a] + seg + t[b:]
open(p, 'w').write(t)
# 3. hik.business.os.ep2 R.bool
p = B + 'hik/business/os/ep2/R.java'
t = open(p).read()
a = t.index('    public static final class bool {'); b = t.index('private bool()', a)
seg = sub_hex(t[a:b], '04', '05')
seg = seg.replace('    public static final class bool {\n', "    // Type byte 0x05 as in this app's table (the first commit gave 0x04, from a table without arrays).\n    public static final class bool {\n", 1)
t = t[:a] + seg + t[b:]
open(p, 'w').write(t)
