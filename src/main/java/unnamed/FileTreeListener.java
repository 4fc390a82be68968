package unnamed;

import java.io.File;

/**
 * Told of each directory and file while a directory tree is walked.
 */
public interface FileTreeListener {
    void beforeDirectory(File directory);

    void visitFile(File file);

    void afterDirectory(File directory);
}
