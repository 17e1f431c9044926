/*
 * Gathers the state of one zip archive: end record, zip64 locator and record, file headers,
 * archive size and file, starting with size -1 and no file. clone is Object's shallow copy, so a
 * clone shares the same fileHeaders list and record objects with the original.
 */
package ezpm.zip;

import ezpm.webview2.ScanOwner;

import java.io.File;
import java.util.ArrayList;

public final class ZipModel implements Cloneable {
    public EndOfCentralDirectoryRecord endRecord;

    public ScanOwner indexBuffer;
    public boolean splitArchive;
    public boolean zip64Format;
    public Zip64EndLocator zip64Locator;
    public Zip64EndRecord zip64EndRecord;
    public final ArrayList fileHeaders = new ArrayList();
    public long archiveSize = -1;

    public File zipFile = null;

    public ZipModel() {
        new ArrayList();
        this.indexBuffer = new ScanOwner(25);
        this.endRecord = new EndOfCentralDirectoryRecord();
        this.zip64EndRecord = new Zip64EndRecord();
        this.zip64Locator = new Zip64EndLocator();
        this.splitArchive = false;
    }

    @Override // java.lang.Object
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
