/*
 * Stores a JTable's column names and row data as two serialized Vectors and rebuilds a JTable from
 * such a file. When reading, only Vector, Object[] and classes directly in java.lang may be
 * deserialized. getInference loads two saved tables that share a key column, joins their rows on
 * that key, and returns the first other column whose values, looked up through the join, take few
 * distinct values. main saves a two-row sample table and reads it back.
 */
package RENVEVAN;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**

* A class designed for save and retrieving JTables 
* 
* 
*/
public class TableStorage {
   
    /**
     * The table's model must be a DefaultTableModel, because of the cast. The column names are
     * written before the data rows, which is the order get reads them in. Write errors are only
     * printed, and they may leave a partial file.
     */
    public static void save(JTable jt, String filename) {
        int cols= jt.getColumnCount();
        DefaultTableModel dtm = (DefaultTableModel) jt.getModel();
        Vector cv = new Vector();
        
        for (int i=0; i < cols; i++) 
            cv.addElement(dtm.getColumnName(i));
        
        Vector dv = dtm.getDataVector();
        try (FileOutputStream fos = new FileOutputStream(filename)) {
            
	    ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(cv);
            oos.writeObject(dv);
	    oos.close();
        }
        catch (IOException e) {
            System.err.println("trouble writing table to " + filename + " " + e.getMessage());
        }
        
    }
    /**
     * Always returns a new JTable. If the file cannot be read, both vectors stay null and
     * setDataVector turns them into empty vectors, so the result has no columns or rows.
     */
    public static JTable get(String filename) {
        DefaultTableModel dtm ;
        JTable result;
        dtm = new DefaultTableModel();
        
        result = new JTable(dtm);
        
        Vector dv = null, cv2 = null;
        try (FileInputStream fis = new FileInputStream(filename)) {
	    // resolveClass is consulted for each class named in the stream, so any class outside
	    // isTableClass's list stops the read with an InvalidClassException before an object of
	    // that class is built.
	    ObjectInputStream ois = new ObjectInputStream(fis) {
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    if (!isTableClass(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "unexpected class in table file");
                    }
                    return super.resolveClass(desc);
                }
            };
            // The read order mirrors save: the column names first, then the row vectors.
            cv2 = (Vector)ois.readObject();
            dv = (Vector)ois.readObject();
	    
            ois.close();
        }
        catch (ClassNotFoundException e) {
            System.err.println(e.getMessage());
        }
        catch (IOException e) {
            System.err.println("trouble writing table to " + filename + " " + e.getMessage());
        }
        dtm.setDataVector(dv,cv2);
        return result;
    }
    /**
     * Accepts Vector, Object[] and any class directly inside java.lang, meaning no further dot
     * after the "java.lang." prefix. "java.lang.String" passes, while "java.lang.reflect.Proxy"
     * and "java.util.HashMap" are rejected.
     */
    private static boolean isTableClass(String name) {
        if (name.equals("java.util.Vector") || name.equals("[Ljava.lang.Object;")) {
            return true;
        }
        String lang = "java.lang.";
        return name.startsWith(lang) && name.indexOf('.', lang.length()) < 0;
    }
    /**
     * Returns the index of the first column whose name exactly equals name, or -1 when none does.
     */
    private static int findColumn(JTable jt,String name) {
        int result= -1;
        boolean found=false;
        int i=0;
        while (found == false && i< jt.getColumnCount()) {
            if (jt.getColumnName(i).equals(name)) {
                found=true;
                result= i;
            } else i++;
        }
        return result;
    }
    /**
     * Returns the first row whose cell in col equals value, or -1 when none does. The cells in
     * that column must be Strings because of the cast.
     */
    private static int findRow(DefaultTableModel dtm, int col, String value) {
        int result=-1;
        boolean found=false;
        int i=0;
        while (found == false && i< dtm.getRowCount()) {
            if (((String)dtm.getValueAt(i,col)).equals(value)) {
                result=i;
                found=true;
            } else i++;
        }
        return result;
    }
    /**
     * For each non-key column of the first table, in order, joins every row to the second table by
     * key and counts the distinct values the same-named column takes there. The first column with
     * fewer distinct values than half the first table's row count (integer division) is returned;
     * otherwise the result is "". With 4 rows the limit is 2, so a column whose joined values are
     * all "x" (count 1) is chosen. With 1 row the limit is 0, so no column can be chosen.
     */
    public static String getInference(String filename1, String filename2, String keyName) {
        String result="";
        JTable jt2,jt1;
        jt1= get (filename1);
        jt2=get(filename2);
        DefaultTableModel model1 = (DefaultTableModel) jt1.getModel();
        DefaultTableModel model2 = (DefaultTableModel) jt2.getModel();
        
        boolean found=false;
        int key1= findColumn(jt1,keyName);
        int key2= findColumn(jt2,keyName);
        for(int i=0; found==false && i< jt1.getColumnCount(); i++) {
            if (!jt1.getColumnName(i).equals(keyName)) {
                int correspondingColumn2=findColumn(jt2, jt1.getColumnName(i));
                int count = 0;
                Vector sv= new Vector();
                for(int j=0; j< jt1.getRowCount(); j++) {
                    int r2=findRow(model2, key2,(String)jt1.getValueAt(j,key1));
                    if (r2 < 0) continue; // the second table has no row for this key
                    String vs1=(String)model2.getValueAt(r2,correspondingColumn2);
                    if (!sv.contains(vs1)) {
                        sv.add(vs1);
                        count++;
                    }
                }
                if (count < (jt1.getRowCount()/2)) {
                    found = true;
                    result = jt1.getColumnName(i);
                }
            }
            
        }
      
        
        return result;
    }
    /**
     * Round-trips a table with columns this/that/other and two rows through the file mft.txt in
     * the working directory, and discards the table that is read back.
     */
    public static void main(String args[]) {
        String c0[]= {"this","that","other"};
        String r0[]= {"a","b","c"};
        String r1[]= {"d","e","c"};
        java.util.List listc0=Arrays.asList(c0);
        java.util.List listr0=Arrays.asList(r0);
        java.util.List listr1=Arrays.asList(r1);
        Vector cv = new Vector(listc0);
        Vector rv0= new Vector(listr0);
        Vector rv1 = new Vector(listr1);
        Vector data = new Vector();
        data.addElement(rv0);
        data.addElement(rv1);
        DefaultTableModel dtm = new DefaultTableModel();

        JTable jt = new JTable(dtm);        
        dtm.setDataVector(data,cv);
        save(jt,"mft.txt");
        get("mft.txt");
    }
}
