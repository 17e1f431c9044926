/*
 * Holds options for adding files to a zip: compression method and level, encryption, AES key
 * strength and version, root folder and hidden file handling, link handling, file size and two
 * offsets. A new instance gets defaults, and the copy constructor duplicates another instance
 * field for field.
 */
package ezpm.zip;

import net.lingala.zip4j.model.ZipParameters$SymbolicLinkAction;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.AesVersion;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

public final class ZipParameters {
    public AesKeyStrength aesKeyStrength;
    public AesVersion aesVersion;
    public boolean includeRootFolder;
    public CompressionMethod compressionMethod = CompressionMethod.DEFLATE;
    public CompressionLevel compressionLevel = CompressionLevel.NORMAL;
    public boolean encryptFiles = false;
    public EncryptionMethod encryptionMethod = EncryptionMethod.NONE;
    public long fileSize;
    public String rootFolderName = null;
    public long startOffset = 0;
    public long endOffset = -1;
    public boolean includeHiddenFiles = true;
    public boolean followLinks;
    public ZipParameters$SymbolicLinkAction symbolicLinkAction;

    /**
     * Defaults are DEFLATE at NORMAL level, no encryption, AES 256 version two, root folder and
     * hidden files included, links followed, endOffset -1, and fileSize and startOffset 0.
     */
    public ZipParameters() {
        this.includeRootFolder = true;
        this.aesKeyStrength = AesKeyStrength.KEY_STRENGTH_256;
        this.aesVersion = AesVersion.TWO;
        this.followLinks = true;
        this.symbolicLinkAction = ZipParameters$SymbolicLinkAction.INCLUDE_LINKED_FILE_ONLY;
    }

    /**
     * Copies all fourteen fields from the given instance; the enum and String values are shared
     * references, which is harmless since they cannot change.
     */
    public ZipParameters(ZipParameters zipParameters) {
        this.includeRootFolder = true;
        this.aesKeyStrength = AesKeyStrength.KEY_STRENGTH_256;
        this.aesVersion = AesVersion.TWO;
        this.followLinks = true;
        this.symbolicLinkAction = ZipParameters$SymbolicLinkAction.INCLUDE_LINKED_FILE_ONLY;
        // Each default set just above is replaced from here on, so the copy matches the source
        // exactly; a null source throws NullPointerException at this line.
        this.compressionMethod = zipParameters.compressionMethod;
        this.compressionLevel = zipParameters.compressionLevel;
        this.encryptFiles = zipParameters.encryptFiles;
        this.encryptionMethod = zipParameters.encryptionMethod;
        this.includeRootFolder = zipParameters.includeRootFolder;
        this.aesKeyStrength = zipParameters.aesKeyStrength;
        this.aesVersion = zipParameters.aesVersion;
        this.fileSize = zipParameters.fileSize;
        this.rootFolderName = zipParameters.rootFolderName;
        this.startOffset = zipParameters.startOffset;
        this.endOffset = zipParameters.endOffset;
        this.includeHiddenFiles = zipParameters.includeHiddenFiles;
        this.followLinks = zipParameters.followLinks;
        this.symbolicLinkAction = zipParameters.symbolicLinkAction;
    }
}
