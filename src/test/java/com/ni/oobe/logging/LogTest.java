/*
 * Checks that a message logged at INFO through Log.LOGGER ends up in some .log file directly in
 * the user's home folder.
 */
package com.ni.oobe.logging;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.logging.Level;

import org.junit.jupiter.api.Test;

class LogTest {

    @Test
    void loggerWritesToItsFileInTheHomeFolder() throws Exception {
        // The nanoTime suffix makes the text unique, so lines left over from earlier runs can't
        // make the test pass.
        String marker = "log test " + System.nanoTime();
        Log.LOGGER.log(Level.INFO, marker);
        boolean found = false;
        for (File file : new File(System.getProperty("user.home")).listFiles((dir, name) -> name.endsWith(".log"))) {
            found |= Files.readString(file.toPath()).contains(marker);
        }
        assertTrue(found);
    }
}
