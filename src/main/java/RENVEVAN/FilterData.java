package RENVEVAN;

// PLACEHOLDER: to be filled (issue 4)
public class FilterData extends XMLdata
{
    public FilterData(String file, String label, String componentDevice) { super(file, label); }
}
