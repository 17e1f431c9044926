package ezpm.zip;

import ezpm.pool.BufferPoolBase;

/**
 * When attached, CentralDirectoryHeader compares and hashes by its createTime.
 */
public final class FileTimestampHeader extends BufferPoolBase {
    public long accessTime;
    public long createTime;
    public int flags;
    public long modifiedTime;
}
