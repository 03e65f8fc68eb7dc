/*
 * Simulates a storage array connection for demo mode: the queries give fixed answers and each
 * setter reports the ok return code without reading its arguments, with pauses that imitate device
 * round trips. Building an instance pauses 500 ms, and most calls pause COMMAND_SLEEP first;
 * determineBareMetal and close return at once.
 */
package com.ni.oobe.model;

import devmgr.api.symbol.ReturnCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Storage array model used for demo mode
 * 
 */
class DemoStorageArrayConnection implements StorageArrayConnection {

    /**
     * Pause in milliseconds per simulated command.
     */
    private static final long COMMAND_SLEEP = 100;

    DemoStorageArrayConnection() {
        // The factory returns only after this pause, as if a connection were being set up.
        sleep(500);
    }

    @Override
    public String determineProjectName() throws Exception {
        sleep(COMMAND_SLEEP);
        return PROJECT_POSTLANCASTER;
    }

    @Override
    public String determineControllerRedundancyMode() throws Exception {
        sleep(COMMAND_SLEEP);

        return DUPLEX_MODE;
    }

    @Override
    public String determineControllerAMacAddress() throws Exception {
        sleep(COMMAND_SLEEP);
        return "001122334401";
    }

    @Override
    public String determineControllerBMacAddress() throws Exception {
        sleep(COMMAND_SLEEP);
        return "001122334402";
    }

    @Override
    public String getControllerRefA() throws Exception {
        sleep(COMMAND_SLEEP);
        // Sleeps twice, since the MAC lookup sleeps too: about 200 ms, giving "001122334455" +
        // "001122334401".
        return "001122334455" + determineControllerAMacAddress();
    }

    @Override
    public String getControllerRefB() throws Exception {
        sleep(COMMAND_SLEEP);
        // Same as controller A, so the reference ends in "02" instead of "01".
        return "001122334455" + determineControllerBMacAddress();
    }

    @Override
    public String setStorageArrayName(StorageArrayData storage) throws Exception {
        sleep(COMMAND_SLEEP);
        return ReturnCode.ok.toString();
    }
    
    @Override
    public String setStorageArrayPassword(StorageArrayData storage) throws Exception {
        sleep(COMMAND_SLEEP);
        return ReturnCode.ok.toString();
    }

    @Override
    public String setStorageArrayPort1Network(StorageArrayData storage, String controllerRef,
            NetworkUpdateData networkProps) throws Exception {
        sleep(COMMAND_SLEEP);
        return ReturnCode.ok.toString();

    }

    @Override
    public String setGateway(StorageArrayData storage, String controllerRef,
            NetworkUpdateData networkProps) throws Exception {
        sleep(COMMAND_SLEEP);
        return ReturnCode.ok.toString();
    }

    @Override
    public String setControllerNTP(String controllerRef, StorageArrayData storage) throws Exception {
        sleep(COMMAND_SLEEP);
        return ReturnCode.ok.toString();
    }

    @Override
    public String setControllerDNS(String controllerRef, StorageArrayData storage) throws Exception {
        sleep(COMMAND_SLEEP);
        return ReturnCode.ok.toString();
    }

    @Override
    public String setDefaultHostType(StorageArrayData storage) throws Exception {
        sleep(COMMAND_SLEEP);
        return ReturnCode.ok.toString();
    }

    @Override
    public HostTypes getHostTypes() {
        sleep(COMMAND_SLEEP);
        // Indices follow insertion order from 0, so FactoryDefault gets 6 and W2KNETCLDMP gets 10;
        // HostTypes then re-sorts by display name, so list position no longer matches index.
        int count = 0;
        List<HostType> hostTypes = new ArrayList<>();
        hostTypes.add(new HostType("AIX", count++));
        hostTypes.add(new HostType("LNX", count++));
        hostTypes.add(new HostType("WINDOWS", count++));
        hostTypes.add(new HostType("WINDOWS_DMP", count++));
        hostTypes.add(new HostType("LnxALUA", count++));
        hostTypes.add(new HostType("VmwTPGSALUA", count++));
        // Kept in a variable so the same object is both a list entry and the default.
        HostType defaultHostType = new HostType("FactoryDefault", count++);
        hostTypes.add(defaultHostType);
        hostTypes.add(new HostType("ONTAP_RDAC", count++));        
        hostTypes.add(new HostType("LnxDHALUA", count++));
        hostTypes.add(new HostType("W2KNETNCLDMP", count++));
        hostTypes.add(new HostType("W2KNETCLDMP", count++));
        return new HostTypes(hostTypes, defaultHostType);
    }

    @Override
    public boolean checkCommunication(long timeout) throws Exception {
        sleep(COMMAND_SLEEP);
        return true;
    }

    @Override
    public boolean determineBareMetal() throws Exception {
        return false;
    }

    @Override
    public void close() throws Exception {
        // no-op
    }

    private void sleep(long time) {
        try {
            // An interrupt ends the pause early and stays set for the caller; callers see no
            // exception.
            Thread.sleep(time);
        }
        catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

}
