/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

import java.io.Serializable;

/**
 * Names the controller that bindToController binds to.
 */
public class ControllerDescriptor implements Serializable {
    private String controllerRef;
    private String saId;

    /** @return the controllerRef */
    public String getControllerRef() {
        return controllerRef;
    }

    /** @return the saId */
    public String getSaId() {
        return saId;
    }

    /** @param controllerRef the controllerRef */
    public void setControllerRef(String controllerRef) {
        this.controllerRef = controllerRef;
    }

    /** @param saId the saId */
    public void setSaId(String saId) {
        this.saId = saId;
    }
}
