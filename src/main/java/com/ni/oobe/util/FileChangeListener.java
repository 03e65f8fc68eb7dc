package com.ni.oobe.util;

import java.io.IOException;

/**
 * Told when a file it reads has changed.
 */
public interface FileChangeListener {

    /**
     * Called after the file has changed
     * @param fileName path of the changed file
     * @throws IOException when the file can't be read again
     */
    void fileChanged(String fileName) throws IOException;
}
