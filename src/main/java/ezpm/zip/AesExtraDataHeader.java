/*
 * Holds the fields of a zip AES extra data record. The constructor presets them to AES version two
 * with a 256-bit key over DEFLATE, so a new header describes that setup until the fields are
 * overwritten. The signature field it sets is declared in BufferPoolBase.
 */
package ezpm.zip;

import ezpm.pool.BufferPoolBase;

import net.lingala.zip4j.headers.HeaderSignature;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.AesVersion;
import net.lingala.zip4j.model.enums.CompressionMethod;

public final class AesExtraDataHeader extends BufferPoolBase {
    public AesKeyStrength aesKeyStrength;
    public AesVersion aesVersion;
    public CompressionMethod compressionMethod;
    public int versionNeeded;
    public String vendorId = "AE";

    public AesExtraDataHeader() {
        this.signature = HeaderSignature.AES_EXTRA_DATA_RECORD;
        this.versionNeeded = 7;
        this.aesVersion = AesVersion.TWO;
        this.aesKeyStrength = AesKeyStrength.KEY_STRENGTH_256;
        this.compressionMethod = CompressionMethod.DEFLATE;
    }
}
