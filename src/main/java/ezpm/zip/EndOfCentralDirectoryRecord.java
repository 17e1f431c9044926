/*
 * Holds the zip end-of-central-directory fields: disk numbers, entry counts, the central
 * directory's offset and size, and a comment that starts empty rather than null.
 */
package ezpm.zip;

import ezpm.pool.BufferPoolBase;

import net.lingala.zip4j.headers.HeaderSignature;

public final class EndOfCentralDirectoryRecord extends BufferPoolBase {
    public long centralDirectoryOffset;
    public long centralDirectorySize;
    public String comment = "";
    public int diskNumber;
    public int diskWithCentralDirectory;
    public int entriesOnDisk;
    public int totalEntries;

    public EndOfCentralDirectoryRecord() {
        this.signature = HeaderSignature.END_OF_CENTRAL_DIRECTORY;
    }
}
