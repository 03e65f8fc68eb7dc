/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

import java.io.Serializable;

/**
 * Argument of setControllerProperties.
 */
public class ControllerPropertiesUpdateDescriptor implements Serializable {
    private String controller;
    private ControllerChangeableProperties settings;

    /** @return the controller */
    public String getController() {
        return controller;
    }

    /** @param controller the controller */
    public void setController(String controller) {
        this.controller = controller;
    }

    /** @param settings the settings */
    public void setSettings(ControllerChangeableProperties settings) {
        this.settings = settings;
    }
}
