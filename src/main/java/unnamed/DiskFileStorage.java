package unnamed;

import java.io.File;

/**
 * Stores each resource as a file under root: "<resourceId>.cnt" once written, "<resourceId>.tmp"
 * while being written.
 */
public class DiskFileStorage {
    public final File root;

    public DiskFileStorage(File root) {
        this.root = root;
    }

    /**
     * A kind-5 StateHolder with the file's type (".cnt" or ".tmp") as primary and its resource id
     * as secondary, or null when the file is not such a file under root.
     */
    public static StateHolder parseFileInfo(DiskFileStorage storage, File file) {
        if (!file.getAbsolutePath().startsWith(storage.root.getAbsolutePath() + File.separator)) {
            return null;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot <= 0) {
            return null;
        }
        String extension = name.substring(dot);
        String type;
        if (extension.equals(".cnt")) {
            type = ".cnt";
        } else if (extension.equals(".tmp")) {
            type = ".tmp";
        } else {
            return null;
        }
        return new StateHolder(5, type, name.substring(0, dot));
    }
}
