package unnamed;

import java.io.File;

/**
 * A content file of the disk storage and the resource it holds.
 */
public class StorageEntry {
    public final File file;
    public final String resourceId;

    public StorageEntry(File file, String resourceId) {
        this.file = file;
        this.resourceId = resourceId;
    }
}
