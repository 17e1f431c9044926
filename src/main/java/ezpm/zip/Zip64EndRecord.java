/*
 * Holds a disk number, a disk count and the offset of an end record.
 */
package ezpm.zip;

import ezpm.pool.BufferPoolBase;

public final class Zip64EndRecord extends BufferPoolBase {
    public int diskNumber;
    public long offsetOfEndRecord;
    public int totalDisks;
}
