/*
 * Static helpers that concatenate strings, numbers, files and classes into new or caller-supplied
 * StringBuilders, plus a few that fill maps, lists and builders. Each string method stands alone.
 * Those that take a StringBuilder append to it and return its entire contents, so text already in
 * the builder comes back too. The option builders each start a fresh zzfa, set the given tag with
 * zza and finish with zzb. buildWith then hands that result to an AnnotationHolder and returns
 * what the holder builds.
 */
package app.format;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdn;
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo;

import com.google.firebase.encoders.FieldDescriptor;
import ezpm.util6.AnnotationHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/** Small shared helpers for string building, size computation and builder setup. */
public abstract class CodeUtils {
    /**
     * new StringBuilder(first) throws NullPointerException when first is null, while a null second
     * or third is appended as the text null; the same holds for every method here that starts from
     * new StringBuilder(prefix).
     */
    public static StringBuilder buildStringBuilder3(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /**
     * The unmodifiable view wraps source, not target, so the added element shows in the result
     * only when both arguments are the same list; required is checked first, so a null throws
     * before target changes.
     */
    public static List addThenUnmodifiable(Object required, ArrayList target, Object element, ArrayList source) {
        Objects.requireNonNull(required);
        target.add(element);
        return Collections.unmodifiableList(source);
    }

    public static void putEntryAndSeal(zzfe key, HashMap target, zzfe value, HashMap source) {
        // Entries are keyed by the annotation type of key, so a later value for the same type
        // replaces the earlier one.
        target.put(key.annotationType(), value);
        Collections.unmodifiableMap(new HashMap(source));
    }

    // uint32Size and varintSizeSum: protobuf's own CodedOutputStream size arithmetic, copied here by the shrinker; nothing in the program calls them.

    public static char charFromEnd(int offset, String text) {
        // offset counts back from the end: with text "abc", offset 1 gives 'c' and offset 3 gives
        // 'a'; offset 0 or above the length throws StringIndexOutOfBoundsException.
        return text.charAt(text.length() - offset);
    }

    public static int varintSize(int value, int first, int second) {
        return zzdn.zzA(value) + first + second;
    }

    // placeWithOffset: Compose UI's own Placeable placement offset step, copied here by the shrinker; nothing in the program calls it.

    public static zzfe buildOptions(int tag) {
        zzfa builder = new zzfa();
        builder.zza(tag);
        return builder.zzb();
    }

    public static zzfe buildOptionsWithMap(zzfe key, HashMap target, zzfe value, HashMap source, int tag) {
        target.put(key.annotationType(), value);
        Collections.unmodifiableMap(new HashMap(source));
        zzfa builder = new zzfa();
        builder.zza(tag);
        return builder.zzb();
    }

    public static SystemManageInfo.Manage ensureManage(SystemManageInfo info) {
        // Always installs a new Manage, discarding any existing one, then returns what the getter
        // reads back.
        info.setManage(new SystemManageInfo.Manage());
        return info.getManage();
    }

    public static FieldDescriptor buildWith(int tag, AnnotationHolder holder) {
        zzfa builder = new zzfa();
        builder.zza(tag);
        // The built options are added to the holder before build() is called, so they are part of
        // its state when it builds.
        holder.addAnnotation(builder.zzb());
        return holder.build();
    }

    public static String joinWithChar(char separator, String left, String right) {
        // Because left is a String, the char is appended as a character, not its numeric code:
        // ('-', "a", "b") gives "a-b".
        return left + separator + right;
    }

    public static String substringTrimmed(int endTrim, int start, String text) {
        // Drops start characters from the front and endTrim from the end: ("hello", start 1,
        // endTrim 1) gives "ell"; it throws if start exceeds length minus endTrim.
        return text.substring(start, text.length() - endTrim);
    }

    public static String buildPairString(int first, int second, String prefix, String middle) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).toString();
    }

    public static String prefixWith(int value, String suffix) {
        // (5, "px") gives "5px": the number is written first and the suffix after it.
        return value + suffix;
    }

    public static String sandwichInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String appendLongAndSuffix(long value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendFile(File file, String prefix) {
        return new StringBuilder(prefix).append(file).toString();
    }

    public static String appendClass(Class type, String prefix) {
        // Class.toString adds a kind word, so String.class appends "class java.lang.String" and an
        // interface gets "interface " before its name.
        return new StringBuilder(prefix).append(type).toString();
    }

    public static String sandwichClass(String prefix, Class type, String suffix) {
        return new StringBuilder(prefix).append(type).append(suffix).toString();
    }

    public static String concatTwo(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String concatThreeStrings(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static String concatFour(String first, String second, String third, String fourth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).toString();
    }

    public static String appendAllLong(StringBuilder builder, String prefix, long value, String suffix) {
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendBoolean(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder newBuilderLong(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilderMixed(String prefix, long value, String middle, String suffix) {
        return new StringBuilder(prefix).append(value).append(middle).append(suffix);
    }

    public static StringBuilder newBuilderPair(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
