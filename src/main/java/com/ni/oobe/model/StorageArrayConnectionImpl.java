/*
 * Reads a storage array's configuration and applies its first-time setup over a SYMbol RPC
 * connection to the array's management address. One NIORPCClient is created lazily by
 * connectAndBind, which connects, discovers controllers and binds to the first accessible one.
 * close drops that client so the next use reconnects. Reads go through getCachedObjectGraph, which
 * fetches the array's object graph once and reuses it for controller, firmware, MAC and host-type
 * lookups. Writes go through call, which installs password-based authentication when the procedure
 * needs it, blocks on a RetryCallback until the reply arrives, and re-authenticates and retries
 * while the array answers authFailParam.
 */
package com.ni.oobe.model;

import com.ni.oobe.logging.Log;
import com.ni.oobe.util.UtilityMethods;

import devmgr.api.rpc.NIOClientCallback;
import devmgr.api.rpc.NIORPCClient;
import devmgr.api.rpc.SelectManager;
import devmgr.api.runtime.ApiDefinition;
import devmgr.api.symbol.AccessibleController;
import devmgr.api.symbol.Controller;
import devmgr.api.symbol.ControllerChangeableProperties;
import devmgr.api.symbol.ControllerDescriptor;
import devmgr.api.symbol.ControllerPropertiesUpdateDescriptor;
import devmgr.api.symbol.ControllerRedundancyMode;
import devmgr.api.symbol.DiscoveryResponse;
import devmgr.api.symbol.DnsAcquisitionDescriptor;
import devmgr.api.symbol.DnsAcquisitionMethod;
import devmgr.api.symbol.EncryptedPassword;
import devmgr.api.symbol.EthernetInterfaceChangeableProperties;
import devmgr.api.symbol.EthernetInterfacePropertiesUpdateDescriptor;
import devmgr.api.symbol.EthernetSpeedSetting;
import devmgr.api.symbol.HostSpecificValues;
import devmgr.api.symbol.IpAddressType;
import devmgr.api.symbol.IpConfigState;
import devmgr.api.symbol.IpV4ConfigMethod;
import devmgr.api.symbol.IpV6AddressData;
import devmgr.api.symbol.IpV6AddressState;
import devmgr.api.symbol.IpV6AddressType;
import devmgr.api.symbol.IpV6ConfigMethod;
import devmgr.api.symbol.IpV6RouterAddressState;
import devmgr.api.symbol.IpVxAddress;
import devmgr.api.symbol.NetInterfaceType;
import devmgr.api.symbol.NetInterfaceTypeData;
import devmgr.api.symbol.NetworkAddress;
import devmgr.api.symbol.NetworkAddressType;
import devmgr.api.symbol.NtpAcquisitionDescriptor;
import devmgr.api.symbol.NtpAcquisitionMethod;
import devmgr.api.symbol.ObjectBundle;
import devmgr.api.symbol.ReturnCode;
import devmgr.api.symbol.SAAttributeID;
import devmgr.api.symbol.SAData;
import devmgr.api.symbol.SYMbolAPINIOClientV1;
import devmgr.api.symbol.StorageArrayChangeableProperties;
import devmgr.api.symbol.StorageArrayPropertiesUpdateDescriptor;
import devmgr.api.symbolutils.ByteUtils;
import devmgr.api.symbolutils.SYMbolAuthGenerator;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;

/**
 * close does not reset the cached object graph, so every read after the first reflects the array
 * as it was at the first fetch, even across reconnects.
 */
class StorageArrayConnectionImpl implements StorageArrayConnection {
    /**
     * Milliseconds; connectAndBind divides by MILLIS_PER_SECOND, so the RPC client gets a timeout
     * of 60 seconds.
     */
    private static final long DEFAULT_CLIENT_TIMEOUT = 60_000L;
    private static final long MILLIS_PER_SECOND = 1000L;
    private static final String VERSION_LEHIGH = "1130";
    /**
     * Matched as a substring of the management class name in determineProjectName, and checked
     * before the firmware number.
     */
    private static final String VERSION_LANCASTER = "1125";
    /**
     * Compared with the second dot-separated field of the firmware version string.
     */
    private static final int LANCASTER_MAJOR_VERSION_NUMBER = 25;
    /**
     * Procedure names handed to call, which looks them up in the RPC API table.
     */
    private static final String SYMBOL_SET_CONTROLLER_PROPERTIES = "setControllerProperties";
    private static final String SYMBOL_SET_STORAGE_ARRAY_PROPERTIES = "setStorageArrayProperties";

    /**
     * Turns the asynchronous RPC reply into something call can block on. Each handler records
     * either an error or a return code, then signal sets done and wakes waiters on this object's
     * monitor. call creates a fresh instance for every attempt, so no result carries over.
     */
    private class RetryCallback<T> implements NIOClientCallback<T> {

        Exception lastError;
        ReturnCode lastResults;
        /**
         * Volatile so isDone sees the flag set by the RPC thread. lastError and lastResults are
         * written before signal enters the monitor, so the waiter in call sees them once it leaves
         * its wait.
         */
        volatile boolean done;

        @Override
        public void onTimeout() {
            // call rethrows this, so a timed-out procedure surfaces to the caller as a
            // TimeoutException.
            lastError = new TimeoutException("timeout");
            signal();
        }

        boolean isDone() {
            return done;
        }

        private void signal() {
            // done is set and notifyAll is sent under the same monitor that call holds while
            // checking isDone, so a reply that arrives before call starts waiting is not missed.
            synchronized (this) {
                done = true;
                this.notifyAll();
            }
        }

        @Override
        public void onError(Exception e) {
            lastError = e;
            signal();
        }

        @Override
        public void onSuccess(Object result) {
            try {
                // If the return code cannot be extracted by reflection, the error is logged and
                // lastResults stays null, but signal still runs so the waiting caller is released.
                lastResults = StorageConnectionUtil.findReturnCode(result);
            } catch (InvocationTargetException e) {
                Log.LOGGER.log(Level.SEVERE, "Invocation Target Exception.", e);
            } catch (IllegalAccessException e) {
                Log.LOGGER.log(Level.SEVERE, "Illegal Access Exception.", e);
            }
            signal();
        }
    }

    /**
     * Maps controller A to slot 1 and controller B to slot 2; getController compares slot with
     * each controller's physical location slot.
     */
    private enum ControllerLocation {
        CONTROLLER_A(1),
        CONTROLLER_B(2);

        private final int slot;

        private ControllerLocation(int slot) {
            this.slot = slot;
        }

    }

    /**
     * Only the first entry is used, as the host name that connectAndBind resolves.
     */
    private List<String> mgtPaths = new ArrayList<>();
    /**
     * Shared by every NIORPCClient that connectAndBind creates.
     */
    private SelectManager selMgr;
    private NIORPCClient niorpcClient;
    /**
     * Overwritten on each attempt in call and read back for its log line.
     */
    private ApiDefinition.ProcTableEntry procTableEntry;
    /**
     * Filled on the first read and then reused for the life of this object.
     */
    private ObjectBundle cachedObjectGraph;


    /**
     * No network traffic happens here; the connection is made on the first read or call.
     */
    public StorageArrayConnectionImpl(String path) throws IOException {
        this.mgtPaths.add(path);
        this.selMgr = new SelectManager();
    }

    @Override
    public String determineControllerRedundancyMode() throws Exception {
        // Read from the cached graph, so a change of mode on the array after the first fetch is
        // not seen here. Any mode other than duplex or simplex maps to UNKNOWN.
        ControllerRedundancyMode redundancyMode = getCachedObjectGraph().getSa().getFeatureParameters()
                .getRedundancyMode();
        Log.LOGGER.log(Level.INFO, "Controller redundancy mode: {0}", redundancyMode);
        switch (redundancyMode) {
            case duplex:
                return DUPLEX_MODE;
            case simplex:
                return SIMPLEX_MODE;
            default:
                return UNKNOWN;
        }
    }

    @Override
    public String determineProjectName() throws Exception {
        String projectName;
        SAData saData = getCachedObjectGraph().getSa().getSaData();
        String fwVersion = ByteUtils.handleVersionString(saData.getFwVersion());
        Log.LOGGER.log(Level.INFO, "FW version: {0}", fwVersion);
        int majorVersion = Integer.parseInt(fwVersion.split("\\.")[1]);
        Log.LOGGER.log(Level.INFO, "Major FW version number: {0}", majorVersion);
        String apiVersion = saData.getManagementClassName();
        Log.LOGGER.log(Level.INFO, "API version: {0}", apiVersion);
        // The management class name decides first: if it contains "1125", the result is Lancaster
        // whatever the firmware. Otherwise major 30 gives post-Lancaster, while 25 or lower,
        // including exactly 25, gives pre-Lancaster.
        if (apiVersion.contains(VERSION_LANCASTER)) {
            projectName = PROJECT_LANCASTER;
        } else if (majorVersion > LANCASTER_MAJOR_VERSION_NUMBER) {
            projectName = PROJECT_POSTLANCASTER;
        } else {
            projectName = PROJECT_PRELANCASTER;
        }
        Log.LOGGER.log(Level.INFO, "Project name: {0}", projectName);
        return projectName;
    }

    @Override
    public String determineControllerAMacAddress() throws Exception {
        return getMacAddress(ControllerLocation.CONTROLLER_A);
    }

    @Override
    public String determineControllerBMacAddress() throws Exception {
        return getMacAddress(ControllerLocation.CONTROLLER_B);
    }

    @Override
    public String setStorageArrayName(StorageArrayData storageArrayData) throws Exception {
        String returnString;
        // A null name skips the RPC and reports ok. An empty string is not null and is still sent.
        if (storageArrayData.getArrayName() != null) {
            returnString = call("setSAUserLabel", storageArrayData.getArrayName(), storageArrayData.getArrayPassword())
                    .toString();
        } else {
            Log.LOGGER.log(Level.INFO, "Storage array name not specified, skipping");
            returnString = ReturnCode.ok.toString();
        }
        return returnString;
    }

    @Override
    public String setStorageArrayPassword(StorageArrayData storageArrayData) throws Exception {
        String returnString;
        if (storageArrayData.getArrayPassword() != null) {
            // The new password is encrypted against an empty current password, and call
            // authenticates with "". This succeeds only while the array has no password set.
            EncryptedPassword encryptedPassword = StorageConnectionUtil.encryptPassword("",
                    storageArrayData.getArrayPassword());
            returnString = call("setSAPassword", encryptedPassword, "").toString();
            // authFailPassword means the array already has a password. The supplied password is
            // then checked with validatePassword. If it matches, ok is returned; otherwise the
            // method falls through and returns authFailPassword.
            if (returnString.equalsIgnoreCase(ReturnCode.authFailPassword.toString())) {
                Log.LOGGER.log(Level.INFO, "Storage array password not empty, checking if supplied password is valid");
                String validationReturn = call("validatePassword", null, storageArrayData.getArrayPassword()).toString();
                if (validationReturn.equalsIgnoreCase(ReturnCode.ok.toString())) {
                    return validationReturn;
                }
                Log.LOGGER.log(Level.SEVERE, "User supplied password doesn't match existing array password");
            }
        } else {
            Log.LOGGER.log(Level.INFO, "Storage array password not specified, skipping");
            returnString = ReturnCode.ok.toString();
        }
        return returnString;
    }

    @Override
    public String setStorageArrayPort1Network(StorageArrayData storageArrayData, String controllerRef,
                                              NetworkUpdateData networkUpdateData) throws Exception {
        // Targets ethernet channel 1 of the controller named by controllerRef. Each setting is a
        // one-element array when a value is supplied and a zero-length array when it is not.
        EthernetInterfacePropertiesUpdateDescriptor desc = new EthernetInterfacePropertiesUpdateDescriptor();

        Controller controller = getController(controllerRef);

        NetInterfaceTypeData netInterfaceTypeDataPort1 = getEthernetPort1(controller);
        desc.setEthernetInterface(netInterfaceTypeDataPort1.getEthernet().getInterfaceRef());
        EthernetInterfaceChangeableProperties props = new EthernetInterfaceChangeableProperties();
        // Speed is sent only when a speed/duplex mode is given; null yields an empty array.
        props.setConfiguredSpeedSetting(networkUpdateData.getSpeedDuplexMode() != null ? new EthernetSpeedSetting[]{
                StorageConnectionUtil.getEthernetSpeedSetting(networkUpdateData.getSpeedDuplexMode())}
                : new EthernetSpeedSetting[0]);
        props.setInterfaceName(new String[]{netInterfaceTypeDataPort1.getEthernet().getInterfaceName()});
        props.setIpv4Enabled(new boolean[]{networkUpdateData.isIpv4Enabled()});
        // Manual configuration means static addressing, and only then are the address and netmask
        // supplied. Otherwise DHCP is used and both are sent as empty arrays.
        props.setIpv4AddressConfigMethod(new IpV4ConfigMethod[]{networkUpdateData.isIpv4ManualConfig()
                ? IpV4ConfigMethod.configStatic : IpV4ConfigMethod.configDhcp});
        if (networkUpdateData.isIpv4ManualConfig()) {
            props.setIpv4Address(new String[]{networkUpdateData.getIpv4Address()});
            props.setIpv4SubnetMask(new String[]{networkUpdateData.getIpv4Netmask()});
        } else {
            props.setIpv4Address(new String[0]);
            props.setIpv4SubnetMask(new String[0]);
        }
        props.setIpv6Enabled(new boolean[]{networkUpdateData.isIpv6Enabled()});
        // Manual IPv6 sends both a link-local and a static routable address, each fully notated.
        // Otherwise stateless configuration is used and both arrays are empty.
        props.setIpv6AddressConfigMethod(new IpV6ConfigMethod[]{networkUpdateData.isIpv6ManualConfig()
                ? IpV6ConfigMethod.configStatic : IpV6ConfigMethod.configStateless});
        if (networkUpdateData.isIpv6ManualConfig()) {
            //IPv6 Local Address
            IpV6AddressData ipv6AddressData = new IpV6AddressData();
            ipv6AddressData.setAddress(StorageConnectionUtil
                    .createFullyNotatedIPv6Address(networkUpdateData.getIpv6Address()));
            // configureState marks the address as an interface address in the acquiring state.
            configureState(ipv6AddressData);
            props.setIpv6LocalAddress(new IpV6AddressData[]{ipv6AddressData});
            //IPv6 Routable Address
            IpV6AddressData ipv6RoutableAddressData = new IpV6AddressData();
            ipv6RoutableAddressData.setAddress(StorageConnectionUtil
                    .createFullyNotatedIPv6Address(networkUpdateData.getIpv6RoutableAddress()));
            configureState(ipv6RoutableAddressData);
            props.setIpv6PortStaticRoutableAddress(new IpV6AddressData[]{ipv6RoutableAddressData});
        } else {
            props.setIpv6PortStaticRoutableAddress(new IpV6AddressData[0]);
            props.setIpv6LocalAddress(new IpV6AddressData[0]);
        }

        desc.setSettings(props);

        // The array password authenticates the call if the procedure requires it; call turns null
        // into "".
        return call("setEthernetInterfaceProperties", desc, storageArrayData.getArrayPassword()).toString();
    }

    @Override
    public String setGateway(StorageArrayData storageArrayData, String controllerRef,
                             NetworkUpdateData networkUpdateData) throws Exception {
        ControllerPropertiesUpdateDescriptor desc = new ControllerPropertiesUpdateDescriptor();
        desc.setController(controllerRef);
        ControllerChangeableProperties properties = new ControllerChangeableProperties();

        // The IPv4 gateway is set only for an enabled, manually configured IPv4 setup; otherwise
        // this method leaves that property unset.
        if (networkUpdateData.isIpv4Enabled() && networkUpdateData.isIpv4ManualConfig()) {
            properties.setIpv4DefaultRouterAddress(new String[]{networkUpdateData.getIpv4Gateway()});
        }
        if (networkUpdateData.isIpv6Enabled() && networkUpdateData.isIpv6ManualConfig()) {
            IpV6AddressData data = new IpV6AddressData();
            String address = StorageConnectionUtil.createFullyNotatedIPv6Address(networkUpdateData.getIpv6RouterAddress());
            data.setAddress(address);
            // A router entry carries typeRouter, an undefined interface state and an unknown
            // router state, unlike the interface addresses built by configureState.
            IpV6AddressState state = new IpV6AddressState();
            state.setAddressType(IpV6AddressType.typeRouter);
            state.setInterfaceAddressState(IpConfigState.__UNDEFINED);
            state.setRouterAddressState(IpV6RouterAddressState.unknown);
            data.setAddressState(state);
            properties.setIpv6DefaultRouterAddress(new IpV6AddressData[]{data});
        }
        desc.setSettings(properties);
        return call(SYMBOL_SET_CONTROLLER_PROPERTIES, desc, storageArrayData.getArrayPassword()).toString();
    }

    @Override
    public String setControllerNTP(String controllerRef, StorageArrayData storageArrayData)
            throws Exception {
        ControllerPropertiesUpdateDescriptor desc = new ControllerPropertiesUpdateDescriptor();
        desc.setController(controllerRef);
        ControllerChangeableProperties properties = new ControllerChangeableProperties();
        // set empty values here so that things don't change underneath us
        properties.setIpv4DefaultRouterAddress(new String[0]);
        properties.setIpv6DefaultRouterAddress(new IpV6AddressData[0]);
        properties.setRemoteAccessEnabled(new boolean[0]);
        properties.setDnsAcquisitionProperties(new DnsAcquisitionDescriptor[0]);
        // Enabled NTP with manual setup sends the primary server plus the backup when it is
        // neither null nor empty; otherwise NTP comes from DHCP. Disabled NTP sends the disabled
        // method with an empty server list.
        if (storageArrayData.isNTPEnabled()) {
            NtpAcquisitionDescriptor ntpAcquisitionDescriptor = new NtpAcquisitionDescriptor();
            if (storageArrayData.isNTPManual()) {
                ntpAcquisitionDescriptor.setNtpAcquisitionType(NtpAcquisitionMethod.stat);
                List<NetworkAddress> networkAddresses = new ArrayList<>();
                // createNetworkAddress sends a literal IPv4 or IPv6 address as an IP entry and
                // anything else as a domain name.
                networkAddresses.add(createNetworkAddress(storageArrayData.getPrimaryNTPServer()));
                if (storageArrayData.getBackupNTPServer() != null
                        && !storageArrayData.getBackupNTPServer().isEmpty()) {
                    networkAddresses.add(createNetworkAddress(storageArrayData.getBackupNTPServer()));
                }
                ntpAcquisitionDescriptor.setNtpServers(networkAddresses
                        .toArray(new NetworkAddress[networkAddresses.size()]));
            } else {
                ntpAcquisitionDescriptor.setNtpAcquisitionType(NtpAcquisitionMethod.dhcp);
            }
            properties.setNtpAcquisitionProperties(new NtpAcquisitionDescriptor[]{ntpAcquisitionDescriptor});
        } else {
            NtpAcquisitionDescriptor ntpAcquisitionDescriptor = new NtpAcquisitionDescriptor();
            ntpAcquisitionDescriptor.setNtpAcquisitionType(NtpAcquisitionMethod.disabled);
            ntpAcquisitionDescriptor.setNtpServers(new NetworkAddress[0]);
            properties.setNtpAcquisitionProperties(new NtpAcquisitionDescriptor[]{ntpAcquisitionDescriptor});
        }
        desc.setSettings(properties);
        return call(SYMBOL_SET_CONTROLLER_PROPERTIES,
                desc,
                storageArrayData.getArrayPassword()).toString();
    }

    @Override
    public String getControllerRefA() throws Exception {
        // Found by slot in the cached graph; throws if no controller sits in slot 1.
        Controller controller = getController(ControllerLocation.CONTROLLER_A);
        return controller.getControllerRef();
    }

    @Override
    public String getControllerRefB() throws Exception {
        Controller controller = getController(ControllerLocation.CONTROLLER_B);
        return controller.getControllerRef();
    }

    @Override
    public String setControllerDNS(String controllerRef, StorageArrayData storageArrayData) throws Exception {
        ControllerPropertiesUpdateDescriptor desc = new ControllerPropertiesUpdateDescriptor();
        desc.setController(controllerRef);
        ControllerChangeableProperties properties = new ControllerChangeableProperties();
        // set empty values here so that things don't change underneath us
        properties.setIpv4DefaultRouterAddress(new String[0]);
        properties.setIpv6DefaultRouterAddress(new IpV6AddressData[0]);
        properties.setRemoteAccessEnabled(new boolean[0]);
        properties.setNtpAcquisitionProperties(new NtpAcquisitionDescriptor[0]);
        // A DNS descriptor is always sent: a static server list when manual, otherwise DHCP. This
        // method has no path that disables DNS.
        DnsAcquisitionDescriptor dnsAcquisitionDescriptor = new DnsAcquisitionDescriptor();
        if (storageArrayData.isDNSManual()) {
            dnsAcquisitionDescriptor.setDnsAcquisitionType(DnsAcquisitionMethod.stat);
            List<IpVxAddress> dnsAddresses = new ArrayList<>();
            // createIpVxAddress treats any string that is not valid IPv4 as IPv6, so a host name
            // here would be passed to the IPv6 notation helper.
            dnsAddresses.add(createIpVxAddress(storageArrayData.getPrimaryDNSServer()));
            if (storageArrayData.getBackupDNSServer() != null
                    && !storageArrayData.getBackupDNSServer().isEmpty()) {
                dnsAddresses.add(createIpVxAddress(storageArrayData.getBackupDNSServer()));
            }
            dnsAcquisitionDescriptor.setDnsServers(dnsAddresses.toArray(new IpVxAddress[dnsAddresses.size()]));
        } else {
            dnsAcquisitionDescriptor.setDnsAcquisitionType(DnsAcquisitionMethod.dhcp);
        }
        properties.setDnsAcquisitionProperties(new DnsAcquisitionDescriptor[]{dnsAcquisitionDescriptor});
        desc.setSettings(properties);
        return call(SYMBOL_SET_CONTROLLER_PROPERTIES,
                desc,
                storageArrayData.getArrayPassword()).toString();
    }

    @Override
    public String setDefaultHostType(StorageArrayData storageArrayData)
            throws Exception {
        // A null host type skips the RPC and reports ok.
        if (storageArrayData.getDefaultHostType() == null) {
            Log.LOGGER.log(Level.INFO, "Default host type not specified, skipping");
            return ReturnCode.ok.toString();
        }
        StorageArrayChangeableProperties settings = new StorageArrayChangeableProperties();
        // The index is the position in the array's host-specific values list, as assigned by
        // getHostTypes.
        settings.setDefaultHostTypeIndex(new int[]{storageArrayData.getDefaultHostType().getIndex()});
        // The other storage-array settings are sent as zero-length arrays, so only the default
        // host type is supplied.
        settings.setNextBatteryLearnCycle(new long[0]);
        settings.setSyslogEnabled(new boolean[0]);
        settings.setSyslogServerIpAddress(new IpVxAddress[0]);
        settings.setSyslogServerPortNumber(new int[0]);
        StorageArrayPropertiesUpdateDescriptor desc = new StorageArrayPropertiesUpdateDescriptor();
        desc.setSettings(settings);
        return call(SYMBOL_SET_STORAGE_ARRAY_PROPERTIES,
                desc,
                storageArrayData.getArrayPassword()).toString();
    }

    @Override
    public HostTypes getHostTypes() throws Exception {
        // Walks the array's host-specific values and skips null or empty labels. The first
        // occurrence of each label is kept, and the default index is always included even when its
        // label repeats. Example: labels [A, B, A] with default 2 add A@0, B@1 and A@2, and A@2
        // becomes the default.
        Set<String> addedLabels = new HashSet<>();
        Set<HostType> hostTypes = new HashSet<>();
        HostType defaultHostType = null;
        ObjectBundle objectGraph = getCachedObjectGraph();
        int defaultHostTypeIndex = objectGraph.getSa().getDefaultHostPortTypeIndex();
        for (int i = 0; i < objectGraph.getSa().getHostSpecificVals().length; i++) {
            HostSpecificValues hostSpecificValues = objectGraph.getSa().getHostSpecificVals()[i];
            if (hostSpecificValues.getHostPortType() != null && !hostSpecificValues.getHostPortType().isEmpty()) {
                //If two or more elements have the same label only include the first UNLESS that's the default
                if (i == defaultHostTypeIndex || !addedLabels.contains(hostSpecificValues.getHostPortType())) {
                    HostType hostType = new HostType(hostSpecificValues.getHostPortType(), i);
                    hostTypes.add(hostType);
                    addedLabels.add(hostSpecificValues.getHostPortType());
                    if (i == defaultHostTypeIndex) {
                        defaultHostType = hostType;
                    }
                }
            }
        }
        // Thrown when the default index points at an empty label or lies outside the list.
        if (defaultHostType == null) {
            throw new Exception("No matching host type for index " + defaultHostTypeIndex);
        }
        // The list follows HashSet iteration order, not array position.
        return new HostTypes(new ArrayList<>(hostTypes), defaultHostType);
    }

    @Override
    public boolean checkCommunication(long timeout) throws Exception {
        Log.LOGGER.log(Level.INFO, "Checking array communication");
        try {
            // Closing first forces a fresh connect and bind with the given timeout, so the result
            // reflects whether the array answers now rather than reusing an old client.
            close();
            connectAndBind(timeout);
            Log.LOGGER.log(Level.INFO, "SYMbol bind completed");
            return true;
        } catch (Exception e) {
            Log.LOGGER.log(Level.INFO, "Error occurred polling for SYMbol availability: {0}", e.toString());
        }
        return false;
    }

    @Override
    public boolean determineBareMetal() throws Exception {
        ObjectBundle objectGraph = getCachedObjectGraph();
        int[] attributes = objectGraph.getSa().getSaData().getArrayAttributes();
        // The attributes are read as id/value pairs at even and odd positions. For example,
        // [veosArray.value, 1] returns false. A value of 0, a missing value slot, or an absent id
        // all return true.
        for (int i = 0; i < attributes.length; i += 2) {
            if (attributes[i] == SAAttributeID.veosArray.value) {
                return !(i + 1 < attributes.length && attributes[i + 1] != 0);
            }

        }
        return true;
    }

    @Override
    public void close() {
        // The client is cleared even when close throws, so the next connectAndBind always builds a
        // new one.
        if (niorpcClient != null) {
            try {
                niorpcClient.close();
            } catch (IOException e) {
                Log.LOGGER.log(Level.SEVERE, "Unable to close current connection.", e);
            }
        }
        niorpcClient = null;
    }

    private NetworkAddress createNetworkAddress(String serverSetting) {
        NetworkAddress networkAddress = new NetworkAddress();
        // A literal IPv4 or IPv6 address becomes an IP entry; anything else is sent as a domain
        // name.
        if (UtilityMethods.isValidIPv4Address(serverSetting)
                || UtilityMethods.isValidIPv6Address(serverSetting)) {
            networkAddress.setAddrType(NetworkAddressType.ipvx);
            networkAddress.setIpvxAddress(createIpVxAddress(serverSetting));
        } else {
            networkAddress.setAddrType(NetworkAddressType.domainName);
            networkAddress.setDomainName(serverSetting);
        }
        return networkAddress;
    }

    private IpVxAddress createIpVxAddress(String ipAddress) {
        IpVxAddress ipVxAddress = new IpVxAddress();
        // IPv4 is tested first; every other string goes through full IPv6 notation.
        if (UtilityMethods.isValidIPv4Address(ipAddress)) {
            ipVxAddress.setAddressType(IpAddressType.ipv4);
            ipVxAddress.setIpv4Address(ipAddress);
        } else {
            ipVxAddress.setAddressType(IpAddressType.ipv6);
            ipVxAddress.setIpv6Address(StorageConnectionUtil
                    .createFullyNotatedIPv6Address(ipAddress));
        }
        return ipVxAddress;
    }

    private void connectAndBind() throws Exception {
        connectAndBind(DEFAULT_CLIENT_TIMEOUT);
    }

    private void connectAndBind(long timeout) throws Exception {
        // An existing client is reused as is; this block runs only after close or before the first
        // connection.
        if (niorpcClient == null) {
            NIORPCClient newRpcClient = new NIORPCClient(selMgr);
            // Integer division truncates, so a 1500 ms timeout becomes 1 second and anything under
            // 1000 ms becomes 0.
            newRpcClient.setTimeout((int) (timeout / MILLIS_PER_SECOND));
            // Resolves the first management path, which may be a host name or an IP literal.
            InetAddress addr = InetAddress.getByName(this.mgtPaths.get(0));
            try {
                newRpcClient.connect(addr);
                SYMbolAPINIOClientV1 client = new SYMbolAPINIOClientV1(newRpcClient);
                DiscoveryResponse discoveryResponse = client.discoverControllers();
                AccessibleController[] controllers = discoveryResponse.getControllers();
                AccessibleController controllerToUse = null;
                // The first controller reported by discovery is the one bound to; an empty list
                // ends in the exception below.
                if (controllers.length > 0) {
                    controllerToUse = controllers[0];
                }
                if (controllerToUse == null) {
                    throw new Exception("No Accessible Controller");
                }
                ControllerDescriptor desc = new ControllerDescriptor();
                desc.setControllerRef(controllerToUse.getThisController());
                desc.setSaId(controllerToUse.getSaId());
                client.bindToController(desc);
            } catch (Exception e) {
                try {
                    newRpcClient.close();
                } catch (Exception closeException) {
                    Log.LOGGER.log(Level.WARNING, "Unable to close client after exception in connectAndBind");
                }
                throw e;
            }
            // The client is published only after a successful bind, so niorpcClient never refers
            // to an unbound connection.
            this.niorpcClient = newRpcClient;
        }
    }

    /**
     * Runs one named SYMbol procedure and returns the array's return code. Errors and timeouts
     * reported by the callback are thrown, and authFailParam triggers re-authentication and
     * another attempt.
     */
    private ReturnCode call(String proc, Object args, String password) throws Exception {
        if (password == null) {
            password = "";
        }

        while (true) {
            RetryCallback callback = new RetryCallback();
            // Reuses the current client when there is one, and reconnects after close or a failed
            // bind.
            connectAndBind();

            // An auth generator is installed only for procedures the API table marks as requiring
            // authentication.
            procTableEntry = NIORPCClient.api.getProcByName(proc);
            if (procTableEntry.requiresAuthentication) {
                setupAuthentication(niorpcClient, password);
            }


            this.niorpcClient.call(proc, args, callback);
            // Waits on the callback's monitor until signal sets done; the loop guards against
            // spurious wakeups.
            synchronized (callback) {
                while (!callback.isDone()) {
                    callback.wait();
                }
            }
            if (callback.lastError != null) {
                throw callback.lastError;
            }
            Log.LOGGER.log(Level.INFO, "{0} ({1}) procedure returned with code {2} ({3})",
                    new Object[]{procTableEntry.procName, Integer.toString(procTableEntry.procNumber),
                            callback.lastResults.name(), Integer.toString(callback.lastResults.value)});
            // authFailParam rebuilds the auth generator from a freshly fetched object graph and
            // repeats the whole attempt with a new callback. The loop keeps going for as long as
            // the array answers authFailParam; every other code is returned to the caller.
            switch (callback.lastResults) {
                case authFailParam:
                    Log.LOGGER.log(Level.INFO, "AuthFailParam");
                    setupAuthentication(niorpcClient, password);
                    continue;
                default:
                    return callback.lastResults;
            }
        }
    }

    /**
     * Returns the first controller in the cached graph whose physical slot equals the location's
     * slot.
     */
    private Controller getController(ControllerLocation location) throws Exception {
        ObjectBundle objectGraph = getCachedObjectGraph();
        for (Controller controller : objectGraph.getController()) {
            if (controller.getPhysicalLocation().getSlot() == location.slot) {
                return controller;
            }
        }
        throw new Exception("Unable to find controller " + location);
    }

    /**
     * Matches on controller reference in the cached graph; throws when none matches.
     */
    private Controller getController(String controllerRef) throws Exception {
        ObjectBundle objectGraph = getCachedObjectGraph();
        for (Controller controller : objectGraph.getController()) {
            if (controllerRef.equals(controller.getControllerRef())) {
                return controller;
            }
        }
        throw new Exception("Unable to find controller " + controllerRef);
    }


    private String getMacAddress(ControllerLocation controllerLocation) throws Exception {
        Controller controller = getController(controllerLocation);
        NetInterfaceTypeData netInterfaceTypeDataPort1 = getEthernetPort1(controller);
        // The MAC is taken from the controller's ethernet channel 1, as found by getEthernetPort1.
        return netInterfaceTypeDataPort1.getEthernet().getMacAddr().toString();
    }

    /**
     * Connects if needed and fetches the graph only on first use; later calls return the same
     * bundle.
     */
    private ObjectBundle getCachedObjectGraph() throws Exception {
        if (cachedObjectGraph == null) {
            connectAndBind();
            SYMbolAPINIOClientV1 symbolClient = new SYMbolAPINIOClientV1(this.niorpcClient);
            cachedObjectGraph = symbolClient.getObjectGraph();
        }
        return cachedObjectGraph;
    }

    private void setupAuthentication(NIORPCClient rpcClient, String password) throws Exception {
        SYMbolAPINIOClientV1 clientV1 = new SYMbolAPINIOClientV1(rpcClient);
        // Fetches a fresh object graph rather than the cached one, so the generator gets the
        // array's current configuration generation.
        ObjectBundle objectGraph = clientV1.getObjectGraph();

        SYMbolAuthGenerator authGenerator = new SYMbolAuthGenerator(NIORPCClient.api,
                rpcClient.getLocalAddress(),
                objectGraph.getSa().getSaData());
        authGenerator.setConfigGeneration(objectGraph.getConfigGeneration());
        authGenerator.setPassword(password);

        rpcClient.setAuthGenerator(authGenerator);
    }

    /**
     * Returns the first ethernet interface on channel 1; throws naming the controller's slot if
     * there is none.
     */
    private NetInterfaceTypeData getEthernetPort1(Controller controller) throws Exception {
        NetInterfaceTypeData[] networkInterfaces = controller.getNetInterfaces();
        for (NetInterfaceTypeData networkInterface : networkInterfaces) {
            if (networkInterface.getInterfaceType().equals(NetInterfaceType.ethernet)) {
                if (networkInterface.getEthernet().getChannel() == 1) {
                    return networkInterface;
                }
            }
        }
        throw new Exception("Unable to find port 1 of controller in slot "
                + controller.getPhysicalLocation().getSlot());
    }

    /**
     * Fills the state for the link-local and static routable addresses in
     * setStorageArrayPort1Network: interface type, undefined router state, and acquiring.
     */
    private void configureState(IpV6AddressData addressData) {
        IpV6AddressState state = new IpV6AddressState();
        state.setAddressType(IpV6AddressType.typeInterface);
        state.setRouterAddressState(IpV6RouterAddressState.__UNDEFINED);
        state.setInterfaceAddressState(IpConfigState.acquiring);
        addressData.setAddressState(state);
    }
}
