/*
 * Stand-in for the outside management-API client library (devmgr.api), which cannot be had here.
 * Written from its callers; only the members they use.
 */
package devmgr.api.symbol;

import java.io.Serializable;

/**
 * Controller settings; an empty array leaves a setting as it is.
 */
public class ControllerChangeableProperties implements Serializable {
    private String[] ipv4DefaultRouterAddress;
    private IpV6AddressData[] ipv6DefaultRouterAddress;
    private boolean[] remoteAccessEnabled;
    private DnsAcquisitionDescriptor[] dnsAcquisitionProperties;
    private NtpAcquisitionDescriptor[] ntpAcquisitionProperties;

    /** @param ipv4DefaultRouterAddress the ipv4DefaultRouterAddress */
    public void setIpv4DefaultRouterAddress(String[] ipv4DefaultRouterAddress) {
        this.ipv4DefaultRouterAddress = ipv4DefaultRouterAddress;
    }

    /** @param ipv6DefaultRouterAddress the ipv6DefaultRouterAddress */
    public void setIpv6DefaultRouterAddress(IpV6AddressData[] ipv6DefaultRouterAddress) {
        this.ipv6DefaultRouterAddress = ipv6DefaultRouterAddress;
    }

    /** @param remoteAccessEnabled the remoteAccessEnabled */
    public void setRemoteAccessEnabled(boolean[] remoteAccessEnabled) {
        this.remoteAccessEnabled = remoteAccessEnabled;
    }

    /** @param dnsAcquisitionProperties the dnsAcquisitionProperties */
    public void setDnsAcquisitionProperties(DnsAcquisitionDescriptor[] dnsAcquisitionProperties) {
        this.dnsAcquisitionProperties = dnsAcquisitionProperties;
    }

    /** @param ntpAcquisitionProperties the ntpAcquisitionProperties */
    public void setNtpAcquisitionProperties(NtpAcquisitionDescriptor[] ntpAcquisitionProperties) {
        this.ntpAcquisitionProperties = ntpAcquisitionProperties;
    }
}
