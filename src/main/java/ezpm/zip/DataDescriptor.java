/*
 * Holds a CRC-32 value, extra bytes and a version number, alongside what BufferPoolBase supplies.
 */
package ezpm.zip;

import ezpm.pool.BufferPoolBase;

public final class DataDescriptor extends BufferPoolBase {
    public long crc32;
    public byte[] extraBytes;
    public int version;
}
