package com.ni.oobe.properties;

import java.io.InputStream;
import java.util.Properties;

/**
 * The {@code PropertiesFileConfigurator} class is the base of the OOBE properties files: it holds
 * the file's path and the properties and stream it was last read with.
 *
 */
public abstract class PropertiesFileConfigurator {

    private String propertyFilename;
    private Properties properties = new Properties();
    private InputStream inputStream;

    /**
     * Instantiates a properties file with no path; nothing is written until one is set.
     */
    public PropertiesFileConfigurator() {
    }

    /**
     * Instantiates a properties file.
     *
     * @param propertiesFilename
     *            the properties file's path
     */
    public PropertiesFileConfigurator(final String propertiesFilename) {
        this.propertyFilename = propertiesFilename;
    }

    /**
     * Gets the properties file's path.
     *
     * @return the path, null if none is set
     */
    public String getPropertyFilename() {
        return propertyFilename;
    }

    /**
     * Gets the properties last read.
     *
     * @return the properties
     */
    public Properties getProperties() {
        return properties;
    }

    /**
     * Sets the properties to read into.
     *
     * @param properties
     *            the properties
     */
    public void setProperties(final Properties properties) {
        this.properties = properties;
    }

    /**
     * Gets the stream the file was last read from.
     *
     * @return the stream, null before the file was first opened
     */
    public InputStream getInputStream() {
        return inputStream;
    }

    /**
     * Sets the stream to read the file from.
     *
     * @param inputStream
     *            the stream
     */
    public void setInputStream(final InputStream inputStream) {
        this.inputStream = inputStream;
    }

    /**
     * Reads a value from the properties file.
     *
     * @param propertiesKey
     *            the key
     * @return the value, null when the key or the file is missing
     */
    public abstract String getPropertyValue(String propertiesKey);

    /**
     * Saves the properties file.
     *
     * @param propertiesFilename
     *            the file to save to
     * @return true if the file was written
     * @throws Exception if the file cannot be written
     */
    public abstract boolean savePropertiesFile(String propertiesFilename) throws Exception;
}
