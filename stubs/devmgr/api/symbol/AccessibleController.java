/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

import java.io.Serializable;

/**
 * A controller that discoverControllers reports.
 */
public class AccessibleController implements Serializable {
    private final String thisController;
    private final String saId;

    /**
     * Creates the AccessibleController.
     */
    public AccessibleController(String thisController, String saId) {
        this.thisController = thisController;
        this.saId = saId;
    }

    /** @return the thisController */
    public String getThisController() {
        return thisController;
    }

    /** @return the saId */
    public String getSaId() {
        return saId;
    }
}
