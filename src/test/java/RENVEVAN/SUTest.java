/*
 * Tests helpers in SU and XMLdata. They cover reading a whole block from a CTokenizer, writing
 * tokenizer text to a file, cutting the file name off a path, and writing a DOM document that a
 * standard parser reads back.
 */
package RENVEVAN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SUTest
{
    @Test
    public void fullBlockKeepsANestedTextHeaderAndItsText() throws Exception
    {
        CTokenizer tok = new CTokenizer(new StringReader("Block:\n\tText: hello world :end\n:end\n"));
        tok.nextToken();
        // The expected text still begins with Block: and puts a space after every token, including
        // each :end.
        assertEquals("Block: \n\tText: hello world :end \n:end \n", SU.readToEndFullBlock(tok));
    }

    @Test
    public void fileFromStreamTokenizerIntoAMissingFolderWritesNothing() throws Exception
    {
        // The missing folder is not created, so no file appears, and the call must not throw
        // either, since an exception would fail the test.
        File out = new File(Files.createTempDirectory("su").toFile(), "missing/out.txt");
        SU.fileFromStreamTokenizer(new CTokenizer(new StringReader("a b\n")), out);
        assertFalse(out.exists());
    }

    @Test
    public void stripFIDFromDirCutsAtTheLastSeparatorOfEitherKind()
    {
        // Both separators count, and the result keeps everything up to and including whichever
        // comes last.
        assertEquals("a/b\\", SU.stripFIDFromDir("a/b\\c.txt"));
        assertEquals("a\\b/", SU.stripFIDFromDir("a\\b/c.txt"));
    }

    /** Public and system ids, an attribute with ", & and <, a CDATA section and an entity reference. */
    @Test
    public void writtenDocumentReadsBackWithDoctypeAttributeCdataAndEntity() throws Exception
    {
        File dir = Files.createTempDirectory("xml").toFile();
        // The DTD declares entity ent as E, so the reparsed text has E where the reference stood.
        TestProject.write(new File(dir, "root.dtd"), "<!ELEMENT root (#PCDATA)>\n<!ATTLIST root a CDATA #IMPLIED>\n<!ENTITY ent \"E\">\n");
        DOMImplementation di = DocumentBuilderFactory.newInstance().newDocumentBuilder().getDOMImplementation();
        Document doc = di.createDocument(null, "root", di.createDocumentType("root", "-//T//DTD root//EN", "root.dtd"));
        Element root = doc.getDocumentElement();
        root.setAttribute("a", "say \"hi\" & <bye>");
        root.appendChild(doc.createCDATASection("x < y "));
        root.appendChild(doc.createEntityReference("ent"));
        File file = new File(dir, "root.xml");
        try (FileOutputStream out = new FileOutputStream(file))
        {
            // writeXMLFile is given the stream's channel, and the try block closes the stream
            // after it returns.
            new XMLdata("root").writeXMLFile(doc, out.getChannel());
        }

        Document back = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
        assertEquals("-//T//DTD root//EN", back.getDoctype().getPublicId());
        assertEquals("say \"hi\" & <bye>", back.getDocumentElement().getAttribute("a"));
        // The CDATA text and the expanded entity join into x < y E, with trim removing whitespace
        // around it.
        assertEquals("x < y E", back.getDocumentElement().getTextContent().trim());
    }
}
