/*
 * Sets up one shared java.util.logging logger when the class is first loaded: the static block
 * runs prepareLogger, which attaches a file handler writing plain-text records to a log file in
 * the user's home directory and opens both handler and logger to every level. If the file cannot
 * be opened, the error goes to standard error and the logger still works without a file handler.
 */
package com.ni.oobe.logging;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * Initializes an instance of Logger for export logging.
 * 
 * <p>
 * Usage:
 * 
 * <pre>
 * Log.LOGGER.log(Level.SEVERE, "Can't log:" + e.getMessage(), e);
 * </pre>
 * 
 * </p>
 */
public class Log {

    /**
     * Declared above the static block so it is already set when prepareLogger adds the handler;
     * moving the block above this line would make LOGGER null there.
     */
    public static final Logger LOGGER = Logger.getLogger("Test");

    private static final String LOG_NAME = "SANtricityQuickConnect.log";
    static {
        prepareLogger();
    }

    private Log() {}

    private static void prepareLogger() {
        String homeDir = System.getProperty("user.home");
        FileHandler myFileHandler = null;
        try {
            myFileHandler = new FileHandler(homeDir + "/" + LOG_NAME);
        } catch (IOException e) {
            System.err.println("Error occurred initializing FileHandler.");
            e.printStackTrace();
        }
        if (myFileHandler != null) {
            // make the format pretty.
            myFileHandler.setFormatter(new SimpleFormatter());
            LOGGER.addHandler(myFileHandler);
            myFileHandler.setLevel(Level.ALL);
        }

        // Runs even when no file handler was attached.
        LOGGER.setLevel(Level.ALL);
    }
}
