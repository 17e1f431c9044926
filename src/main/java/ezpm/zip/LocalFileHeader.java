/*
 * A zip local file header: the FileHeader fields plus a data descriptor flag, with the local
 * header signature set.
 */
package ezpm.zip;

import net.lingala.zip4j.headers.HeaderSignature;

public final class LocalFileHeader extends FileHeader {
    public boolean dataDescriptorFlag;

    public LocalFileHeader() {
        this.signature = HeaderSignature.LOCAL_FILE_HEADER;
    }
}
