/*
 * Models a zip central directory entry, adding comment, attribute and offset fields plus its own
 * signature to FileHeader. Equality and hashing use the file name plus one number: the zip64
 * field's createTime when zip64ExtraField is set, or else localHeaderOffset2. toString gives the
 * name alone.
 */
package ezpm.zip;

import java.util.Objects;

import net.lingala.zip4j.headers.HeaderSignature;

public final class CentralDirectoryHeader extends FileHeader {
    public String fileComment;
    public int externalFileAttributes;
    public long localHeaderOffset2;
    public byte[] fileCommentBytes;
    public int versionMadeBy;

    public CentralDirectoryHeader() {
        this.signature = HeaderSignature.CENTRAL_DIRECTORY;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // super.equals compares file names. The getClass check keeps a LocalFileHeader with the
        // same name from counting as equal.
        if (obj == null || getClass() != obj.getClass() || !super.equals(obj)) {
            return false;
        }
        CentralDirectoryHeader centralDirectoryHeader = (CentralDirectoryHeader) obj;
        // The zip64 extra field, when present, overrides the plain offset.
        FileTimestampHeader fileTimestampHeader = this.zip64ExtraField;
        long createTime = fileTimestampHeader != null ? fileTimestampHeader.createTime : this.localHeaderOffset2;
        FileTimestampHeader fileTimestampHeader2 = centralDirectoryHeader.zip64ExtraField;
        // Example: this has zip64 createTime 100, and the other has no zip64 field but
        // localHeaderOffset2 100, so with equal names they are equal.
        return createTime == (fileTimestampHeader2 != null ? fileTimestampHeader2.createTime : centralDirectoryHeader.localHeaderOffset2);
    }

    @Override
    public final int hashCode() {
        FileTimestampHeader fileTimestampHeader = this.zip64ExtraField;
        long createTime = fileTimestampHeader != null ? fileTimestampHeader.createTime : this.localHeaderOffset2;
        // Uses the same name and number as equals, so equal headers always hash alike.
        return Objects.hash(this.fileName, Long.valueOf(createTime));
    }

    @Override
    public final String toString() {
        // Returns null when fileName was never set.
        return this.fileName;
    }
}
