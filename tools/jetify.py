"""The Jetifier step of a Gradle build, for the libraries' classes that android-prebuild.sh
extracts: a reference to an Android support library class that no library in the build holds is
pointed at its androidx home (the standard Jetifier mapping, for the names that the libraries
use), so that, for example, ARouter's navigation reaches androidx's ActivityCompat and Fragment.
Support names that androidx itself still holds (android/support/v4/os/ResultReceiver, the AIDL
stubs, ...) are left alone. Rewrites the class files' constant pools in place.
usage: jetify.py <class dir> <jar>...   (the jars whose classes were extracted into <class dir>)"""
import os, re, struct, sys, zipfile

MAPPING = {
    'android/support/v4/app/ActivityCompat': 'androidx/core/app/ActivityCompat',
    'android/support/v4/app/ActivityOptionsCompat': 'androidx/core/app/ActivityOptionsCompat',
    'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment',
    'android/support/v4/app/FragmentActivity': 'androidx/fragment/app/FragmentActivity',
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/v4/view/ViewCompat': 'androidx/core/view/ViewCompat',
    'android/support/v4/view/GravityCompat': 'androidx/core/view/GravityCompat',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/widget/ViewDragHelper': 'androidx/customview/widget/ViewDragHelper',
    'android/support/v4/widget/SwipeRefreshLayout': 'androidx/swiperefreshlayout/widget/SwipeRefreshLayout',
    'android/support/v4/widget/CursorAdapter': 'androidx/cursoradapter/widget/CursorAdapter',
    'android/support/v4/widget/SimpleCursorAdapter': 'androidx/cursoradapter/widget/SimpleCursorAdapter',
    'android/support/v7/app/ActionBar': 'androidx/appcompat/app/ActionBar',
    'android/support/v7/app/AlertDialog': 'androidx/appcompat/app/AlertDialog',
    'android/support/v7/app/AppCompatActivity': 'androidx/appcompat/app/AppCompatActivity',
    'android/support/v7/view/menu/ListMenuItemView': 'androidx/appcompat/view/menu/ListMenuItemView',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
    'android/support/v7/widget/Toolbar': 'androidx/appcompat/widget/Toolbar',
}
NAME = re.compile(rb'android/support/[A-Za-z0-9_/]+')


def rewrite(data, mapping):
    """The class file with its Utf8 constants remapped, or None when nothing changes."""
    if b'android/support/' not in data:
        return None
    count = struct.unpack('>H', data[8:10])[0]
    out, i, k, changed = bytearray(data[:10]), 10, 1, False
    while k < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + length]
            new = NAME.sub(lambda m: mapping.get(m.group(0), m.group(0)), text)
            changed |= new != text
            out += b'\x01' + struct.pack('>H', len(new)) + new
            i += 3 + length
        else:
            size = {7: 3, 8: 3, 16: 3, 19: 3, 20: 3, 15: 4, 3: 5, 4: 5, 9: 5, 10: 5, 11: 5, 12: 5,
                    17: 5, 18: 5, 5: 9, 6: 9}[tag]
            out += data[i:i + size]
            i += size
            k += 1 if tag in (5, 6) else 0
        k += 1
    return bytes(out + data[i:]) if changed else None


def main():
    dest, jars = sys.argv[1], sys.argv[2:]
    exists = lambda name: os.path.exists(os.path.join(dest, name + '.class'))
    mapping = {k.encode(): v.encode() for k, v in MAPPING.items() if not exists(k) and exists(v)}
    done = 0
    for jar in jars:
        with zipfile.ZipFile(jar) as z:
            names = [n for n in z.namelist() if n.endswith('.class')]
        for name in names:
            path = os.path.join(dest, name)
            if not os.path.isfile(path):
                continue
            with open(path, 'rb') as f:
                new = rewrite(f.read(), mapping)
            if new is not None:
                with open(path, 'wb') as f:
                    f.write(new)
                done += 1
    print(f'jetify: {done} class files point at androidx')


if __name__ == '__main__':
    main()
