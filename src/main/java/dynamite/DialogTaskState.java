package dynamite;

import android.graphics.Bitmap;

import ezpm.keyset.Validatable;

/**
 * The base of every key of the key registries (AesSivKey and the keys that parseKey builds,
 * createPrimitive and serializeKey take): a key reports its parameters and the id that its
 * prefixed outputs carry (null for a raw key).
 *
 * The static fields hold state that screens share across one run of the program: the HC account
 * of the current login (bind flag, user id, phone, email, user name), the counters of failed HC
 * authorisations, the pending company switch that HPCEntryImpl clears, the add-device flag that
 * ManualAddDeviceActivity reads, and the picture that the PIR camera capture test shows on its
 * detail screen. Each starts empty.
 */
public abstract class DialogTaskState {

    /** The parameters that this key was made for. */
    public abstract Validatable getParameters();

    /** The id that prefixed outputs of this key carry, or null when the key has no prefix. */
    public abstract Integer getIdRequirement();

    /** Whether the HC account of the current login still has to be bound. */
    public static boolean isOpen;
    /** The user id of the HC account to bind. */
    public static String pendingHcAccount;
    /** Phone of the HC account to bind. */
    public static String clientId;
    /** Email of the HC account to bind. */
    public static String clientSecret;
    /** User name of the HC account to bind. */
    public static String clientType;

    public static int bindAuthFailCount;
    public static int loginAuthFailCount;

    public static String pendingCompanyId;
    public static boolean switchPending;
    public static Object pendingAccount;
    public static String pendingToken;
    public static Object pendingCallback;

    public static boolean isActive;

    /** The last picture of the PIR camera capture test; recycled and cleared when it is replaced. */
    public static Bitmap captureBitmap;
}
