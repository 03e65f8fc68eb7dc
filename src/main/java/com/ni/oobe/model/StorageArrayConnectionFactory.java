package com.ni.oobe.model;

import com.ni.oobe.util.UtilityMethods;

import java.io.IOException;

/**
 * Factory used to retrieve {@link StorageArrayConnection} objects
 * 
 */
public class StorageArrayConnectionFactory {

    /**
     * Static access only.
     */
    private StorageArrayConnectionFactory(){
        
    }
    
    /**
     * Initializes {@link StorageArrayConnection}
     * @param path SYMBOL Path value
     * @return storage array model
     * @throws IOException On errors
     */
    public static StorageArrayConnection getConnection(String path) throws IOException {
        // Checked on every call. In demo mode the path is ignored and no connection to a real
        // array is attempted.
        if(UtilityMethods.isDemoMode()) {
            return new DemoStorageArrayConnection();
        }
        
        return new StorageArrayConnectionImpl(path);
    }
}
