/*
 * Builds a metadata summary of a keyset: the primary key id, plus each key's type URL, status,
 * output prefix type and id, in list order. Key material is not copied; from each key's data only
 * the type URL is read.
 */
package ezpm.keyset;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;

import ezpm.proto.KeyProto;
import ezpm.proto.KeyProtoBuilder;
import ezpm.proto.KeysetProto;
import ezpm.proto.KeysetProtoSource;
import ezpm.protolite.ProtoBuilder;

import java.nio.charset.Charset;
import java.util.Iterator;

public abstract class KeysetProtoConverter {
    /**
     * Always 0, set in the static block.
     */
    public static final int VERSION;

    static {
        VERSION = 0;
        Charset.forName("UTF-8");
    }

    // Copies the primary key id and each key's metadata into a new summary message
    public static KeysetProto toProto(KeysetProtoSource keyset) {
        ProtoBuilder builder = KeysetProto.newBuilder();
        int primaryKeyId = keyset.getPrimaryKeyId();
        builder.copyOnWrite();
        KeysetProto.setPrimaryKeyId((KeysetProto) builder.instance, primaryKeyId);
        Iterator it = keyset.getKeyList().iterator();
        while (it.hasNext()) {
            KeyProto keyInfo = (KeyProto) it.next();
            // A fresh builder per key, so fields from one key never carry into the next.
            ProtoBuilder keyBuilder = KeyProtoBuilder.newBuilder();
            String typeUrl = keyInfo.getKeyData().getTypeUrl();
            keyBuilder.copyOnWrite();
            KeyProtoBuilder.setTypeUrl((KeyProtoBuilder) keyBuilder.instance, typeUrl);
            KeyStatusType keyStatus = keyInfo.getStatus();
            keyBuilder.copyOnWrite();
            KeyProtoBuilder.setStatus((KeyProtoBuilder) keyBuilder.instance, keyStatus);
            OutputPrefixType outputPrefixType = keyInfo.getOutputPrefixType();
            keyBuilder.copyOnWrite();
            KeyProtoBuilder.setOutputPrefixType((KeyProtoBuilder) keyBuilder.instance, outputPrefixType);
            int keyId = keyInfo.getKeyId();
            keyBuilder.copyOnWrite();
            KeyProtoBuilder.setKeyId((KeyProtoBuilder) keyBuilder.instance, keyId);
            // Each key summary is finished before it is appended, so the keyset builder stores
            // complete key messages.
            KeyProtoBuilder keyProtoBuilder = (KeyProtoBuilder) keyBuilder.build();
            builder.copyOnWrite();
            KeysetProto.addKeyInfo((KeysetProto) builder.instance, keyProtoBuilder);
        }
        // An empty key list yields a message that holds only the primary key id.
        return (KeysetProto) builder.build();
    }
}
