package com.ni.oobe.properties;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The {@code PropertiesFileFactory} class contains the logic to return the appropriate
 * {@code PropertiesFileConfigurator} object. Valid types are
 * "storagearraysettings" or "networksettings".
 *
 */
public class PropertiesFileFactory {
    /** The storagearraysettings. */
    public static final String STORAGE_ARRAY_PROPERTIES_FILENAME = "storagearraysettings";
    /** The networksettings. */
    public static final String NETWORK_PROPERTIES_FILENAME = "networksettings";
    /** The .properties. */
    public static final String EXTENSION_PROPERTIES = ".properties";
    private static final String PATH = System.getProperty("user.home");
    /** The storage array properties file path. */
    public static final String STORAGE_ARRAY_PROPERTIES_FILE_PATH = PATH + "\\" + STORAGE_ARRAY_PROPERTIES_FILENAME + EXTENSION_PROPERTIES;
    public static final String NETWORK_PROPERTIES_FILE_PATH = PATH + "\\" + NETWORK_PROPERTIES_FILENAME + EXTENSION_PROPERTIES;
    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    private static PropertiesFileFactory ourInstance = new PropertiesFileFactory();

    public static PropertiesFileFactory getInstance() {
        return ourInstance;
    }

    /**
     * Gets the PropertiesFileConfigurator.
     *
     * @param propertiesFileType
     *            the properties file type
     * @return the PropertiesFileConfigurator
     */
    public PropertiesFileConfigurator getConfigurator(final String propertiesFileType) {
    	// Type names match case-insensitively, so "NetworkSettings" works. Any other type returns
    	// null, and a null type throws NullPointerException.
    	if (propertiesFileType.equalsIgnoreCase(STORAGE_ARRAY_PROPERTIES_FILENAME)) {
    		return new StorageArrayPropertiesFile(STORAGE_ARRAY_PROPERTIES_FILE_PATH);
    	} else if (propertiesFileType.equalsIgnoreCase(NETWORK_PROPERTIES_FILENAME)) {
    		return new NetworkPropertiesFile(NETWORK_PROPERTIES_FILE_PATH);
    	}
        return null;
    }

    /**
     * Verifies if the properties file of the given type exists.
     * Note that if something other than
     * STORAGE_ARRAY_PROPERTIES_FILENAME or NETWORK_PROPERTIES_FILENAME
     * are passed, the function will always return false.
     * @param propertiesFileType
     *            the properties file type
     * @return true, if successful
     */
    public boolean isPropertiesFilePresent(final String propertiesFileType) {
    	// Checks the same paths that getConfigurator opens; it neither reads nor validates the
    	// file.
    	if (propertiesFileType.equalsIgnoreCase(STORAGE_ARRAY_PROPERTIES_FILENAME)) {
    		return Files.exists(Paths.get(STORAGE_ARRAY_PROPERTIES_FILE_PATH));
    	} else if (propertiesFileType.equalsIgnoreCase(NETWORK_PROPERTIES_FILENAME)) {
    		return Files.exists(Paths.get(NETWORK_PROPERTIES_FILE_PATH));
    	}
        return false;
    }

}
