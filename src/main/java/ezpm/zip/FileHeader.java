/*
 * Shared base for local and central zip headers, holding name, sizes, offset, compression and
 * encryption details. Sizes and offset start at zero and encryption at NONE, so a new header
 * describes an empty, unencrypted entry.
 */
package ezpm.zip;

import ezpm.pool.BufferPoolBase;

import java.util.List;

import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

public abstract class FileHeader extends BufferPoolBase {
    public AesExtraDataHeader aesExtraData;
    public byte[] extraBytes;
    public CompressionMethod compressionMethod;
    public long lastModifiedTime;
    public int version;
    public int nameLength;
    public int extraLength;
    public String fileName;
    public boolean encrypted;
    public boolean hasDataDescriptor;
    public FileTimestampHeader zip64ExtraField;
    public boolean utf8Name;
    public List extraRecords;
    public boolean directory;
    public long compressedSize = 0;
    public long uncompressedSize = 0;
    public long localHeaderOffset = 0;
    public EncryptionMethod encryptionMethod = EncryptionMethod.NONE;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof FileHeader)) {
            return false;
        }
        // Compares only file names, so a LocalFileHeader and a CentralDirectoryHeader with the
        // same name are equal here; CentralDirectoryHeader narrows this in its own override.
        return this.fileName.equals(((FileHeader) obj).fileName);
    }

    @Override
    public int hashCode() {
        // A null name hashes to 0 and any other name to its String hash, matching equals, which
        // looks only at the name.
        return fileName == null ? 0 : fileName.hashCode();
    }
}
