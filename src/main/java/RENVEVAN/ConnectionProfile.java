/*
 * One VPN connection profile as VPNdata reads and writes it.
 */
package RENVEVAN;

/**
 * A plain holder whose fields are public and can be changed after construction; nothing checks the
 * values, so any of them may be null.
 */
public class ConnectionProfile
{
    public String lan;
    public String lanHost;
    public String protection;
    public String domain;
    public String remoteHost;
    public String keyId;
    public String policyId;

    /**
     * Each argument goes to the field of the same name, in the order the fields are declared.
     */
    public ConnectionProfile(String lan, String lanHost, String protection, String domain,
                             String remoteHost, String keyId, String policyId)
    {
        this.lan = lan;
        this.lanHost = lanHost;
        this.protection = protection;
        this.domain = domain;
        this.remoteHost = remoteHost;
        this.keyId = keyId;
        this.policyId = policyId;
    }
}
