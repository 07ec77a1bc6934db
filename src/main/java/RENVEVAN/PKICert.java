/*
 * One certificate of an all-certificates file: its issuing CA, type, date, subject and domain,
 * whether it is a subject (not a CA) certificate, and its revocation details.
 */
package RENVEVAN;

import java.util.Objects;

public class PKICert
{
    public String ca;
    public String type;
    public String date;
    public String subject;
    public String domain;
    public boolean subjectCert;
    public int flags;
    public String serialNum;
    public String crlServer;
    public boolean revoked;
    public boolean crlNotReached;

    public PKICert(String ca, String type, String date, String subject, String domain,
                   boolean subjectCert, int flags, String serialNum, String crlServer,
                   boolean revoked, boolean crlNotReached)
    {
        this.ca = ca;
        this.type = type;
        this.date = date;
        this.subject = subject;
        this.domain = domain;
        this.subjectCert = subjectCert;
        this.flags = flags;
        this.serialNum = serialNum;
        this.crlServer = crlServer;
        this.revoked = revoked;
        this.crlNotReached = crlNotReached;
    }

    /** The same certificate: same issuer, subject, type and domain. */
    public boolean matches(PKICert other)
    {
        return Objects.equals(ca, other.ca) && Objects.equals(subject, other.subject)
            && Objects.equals(type, other.type) && Objects.equals(domain, other.domain);
    }

    /** True when this CA issued the other certificate. */
    public boolean signed(PKICert other)
    {
        return subject != null && subject.equals(other.ca);
    }

    public String toString()
    {
        return subject + " (issued by " + ca + ")";
    }

    public String debugToString()
    {
        return "ca=" + ca + " type=" + type + " date=" + date + " subject=" + subject
            + " domain=" + domain + " subjectCert=" + subjectCert + " flags=" + flags
            + " serialNum=" + serialNum + " crlServer=" + crlServer + " revoked=" + revoked
            + " crlNotReached=" + crlNotReached;
    }
}
