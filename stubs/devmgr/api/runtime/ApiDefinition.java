/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.runtime;

import java.util.HashMap;
import java.util.Map;

/**
 * Table of the procedures the array answers.
 */
public class ApiDefinition {

    /**
     * One procedure of the table.
     */
    public static class ProcTableEntry {
        /** Name of the procedure. */
        public final String procName;
        /** Number of the procedure. */
        public final int procNumber;
        /** Whether a call must carry a credential. */
        public final boolean requiresAuthentication;

        ProcTableEntry(String procName, int procNumber, boolean requiresAuthentication) {
            this.procName = procName;
            this.procNumber = procNumber;
            this.requiresAuthentication = requiresAuthentication;
        }
    }

    private final Map<String, ProcTableEntry> procs = new HashMap<>();

    /**
     * Builds the table.
     */
    public ApiDefinition() {
        String[] open = {"discoverControllers", "bindToController", "getObjectGraph"};
        String[] authenticated = {"setSAUserLabel", "setSAPassword", "validatePassword",
                "setEthernetInterfaceProperties", "setControllerProperties", "setStorageArrayProperties"};
        for (String name : open) {
            procs.put(name, new ProcTableEntry(name, procs.size() + 1, false));
        }
        for (String name : authenticated) {
            procs.put(name, new ProcTableEntry(name, procs.size() + 1, true));
        }
    }

    /**
     * @param name procedure name
     * @return its entry, null for a name the table doesn't hold
     */
    public ProcTableEntry getProcByName(String name) {
        return procs.get(name);
    }
}
