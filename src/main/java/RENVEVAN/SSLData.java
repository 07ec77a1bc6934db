package RENVEVAN;

import java.io.File;

// PLACEHOLDER: to be filled (issue 4)
public class SSLData extends XMLdata
{
    public SSLData(String file, String label) { super(file, label); }
    public String getType() { return ""; }
    public void setType(String type) { }
    public void saveXML(File file) { }
    public String toStringClient(String user) { return ""; }
    public String toStringServer() { return ""; }
}
