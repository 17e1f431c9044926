/*
 * Turns a keyset handle into one FallbackAead. Each enabled entry is passed to the supplied
 * primitive constructor, and the resulting PrefixedAead is filed under its key's output prefix.
 * The primary entry's primitive is built separately as the fallback. The prefix comes from
 * AesSivKey or SerializedKey; any other key type, or a prefix that is not 0 or 5 bytes long,
 * aborts with GeneralSecurityException. primitiveEntry is the constructor entry that
 * AesSivRegistration registers next to INSTANCE.
 */
package ezpm.aessiv;

import ezpm.bytes2.Bytes;
import app.crypto.FallbackAead;
import app.crypto.KeysetEntry;
import ezpm.dispatch.CallbackDispatcher;
import ezpm.dispatch.MultiCallbackHandler;
import ezpm.dispatch6.MonitoringRegistry;
import ezpm.dispatch6.PrefixMap;
import ezpm.dispatch6.PrimitiveWrapper;
import ezpm.dispatch6.PromptChipData;
import ezpm.dispatch6.SerializedKey;
import dynamite.DialogTaskState;
import ezpm.keyset.KeyInfo2;
import ezpm.keyset.KeyState;
import ezpm.keyset.PrefixedAead;
import app.task2.ActivateCallback;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Wraps the AES-SIV primitives of a keyset, grouped by output prefix. */
public final class AesSivPrimitiveFactory implements PrimitiveWrapper {
    public static final PromptChipData primitiveEntry;
    public static final AesSivPrimitiveFactory INSTANCE = new AesSivPrimitiveFactory();

    /** Builds the wrapped primitive from the enabled entries, grouped by their output prefix. */
    @Override
    public final Object createPrimitiveSet(final ActivateCallback keysetHandle, final CallbackDispatcher primitiveConstructor) throws GeneralSecurityException {
        // Maps each output prefix to the entries that share it, kept in keyset order; the grouping
        // depends on how Bytes defines equality.
        HashMap<Bytes, List<KeysetEntry>> deterministicAeadsForPrefix = new HashMap<Bytes, List<KeysetEntry>>();
        for (int i = 0; i < ((List) keysetHandle.entries).size(); i++) {
            KeyInfo2 entry = keysetHandle.getEntry(i);
            // Entries in any state other than ENABLED get no primitive and do not appear in the
            // map.
            if (!entry.keyState.equals(KeyState.ENABLED)) {
                continue;
            }
            PrefixedAead primitive =
                    (PrefixedAead) primitiveConstructor.encrypt(entry);
            DialogTaskState key = entry.getKey();
            final Bytes prefix;
            if (key instanceof AesSivKey) {
                prefix = ((AesSivKey) key).outputPrefix;
            } else if (key instanceof SerializedKey) {
                prefix = ((SerializedKey) key).getOutputPrefix();
            } else {
                throw new GeneralSecurityException(
                        "Cannot get output prefix for key of class "
                                + key.getClass().getName()
                                + " with parameters "
                                + key.getParameters());
            }

            KeysetEntry keysetEntry =
                    new KeysetEntry(
                            primitive,
                            entry.id);
            byte[] prefixBytes = prefix.data;
            // Only empty or 5-byte prefixes are allowed: a 1-byte prefix throws here, after that
            // entry's primitive has already been built.
            if (prefixBytes.length != 0 && prefixBytes.length != 5) {
                throw new GeneralSecurityException("PrefixMap only supports 0 and 5 byte prefixes");
            }
            List<KeysetEntry> existingKeysetEntries;
            // The first entry with a given prefix creates its list, and later entries with the
            // same prefix are appended to it.
            if (deterministicAeadsForPrefix.containsKey(prefix)) {
                existingKeysetEntries = deterministicAeadsForPrefix.get(prefix);
            } else {
                existingKeysetEntries = new ArrayList<KeysetEntry>();
                deterministicAeadsForPrefix.put(prefix, existingKeysetEntries);
            }
            existingKeysetEntries.add(keysetEntry);
        }

        // Monitoring annotations are rejected.
        if (((Map) keysetHandle.annotations).get(MonitoringRegistry.class) != null) {
            throw new ClassCastException();
        }
        // The primary goes through the constructor again, so its primitive exists twice: once in
        // the map if it is enabled, and once as the fallback entry.
        return new FallbackAead(
                new KeysetEntry((PrefixedAead) primitiveConstructor.encrypt(keysetHandle.getPrimary()), keysetHandle.getPrimary().id),
                new PrefixMap(deterministicAeadsForPrefix));
    }

    @Override
    public final Class getInputPrimitiveClass() {
        // Input and output primitive types are the same, so the wrapper does not change the
        // primitive interface.
        return PrefixedAead.class;
    }

    @Override
    public final Class getPrimitiveClass() {
        return PrefixedAead.class;
    }

    static {
        primitiveEntry = new PromptChipData(SerializedKey.class, PrefixedAead.class, new MultiCallbackHandler(11));
    }
}
