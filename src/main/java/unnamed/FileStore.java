/*
 * Holds one directory, fixed at construction, for the crash reporting files.
 */
package unnamed;

import java.io.File;

/**
 * Where crash reporting keeps its files.
 */
public final class FileStore {
    public final File filesDir;

    public FileStore(File filesDir) {
        this.filesDir = filesDir;
    }
}
