/*
 * Static helpers in three groups that share no state. Stream readers walk a StreamTokenizer
 * through text blocks of the form "Keyword: values :end", and each leaves the tokenizer at a
 * defined spot, usually just past the end of the line, so callers chain them in file order. Tag
 * helpers cut out the text between <name> and </name>, matching nested tags of the same name.
 * Swing helpers turn combo boxes, list models and text fields into "field value :end" lines, or
 * into an empty string when the widget holds nothing usable, and disable dialog components for
 * read-only display. File-name, file-reading, copying and process helpers complete the set.
 */
package RENVEVAN;

import SAT.Utility.Helper;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StreamTokenizer;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
*
*  This class provides static methods to:
* <UL>
*   <li> enquiringly read values from streams </li>
*   <li> do quick logical gets from widget values </li>
*   <li> write xml with widget values </li>
* </UL>
*/



public class SU {




  /**
   * Advances one token and returns its word text unless that word is :end, so an empty block
   * yields an empty string; readToEOL then discards everything else on the line, so a second value
   * on the same line is dropped.
   */
  public static String		readToEndOneNumber(
        // reads a single value from a block ending with :end
    StreamTokenizer		streamTokenizer
  )
  {
    String	 		fString		= "";

    try
    {
      streamTokenizer.nextToken();
      if (!streamTokenizer.sval.equals(":end"))
        fString += streamTokenizer.sval;
      readToEOL(streamTokenizer);
    }
    catch (IOException pE)
    {
      System.out.println("Error reading stream" + pE.toString());
    }

    return fString;
  } // end of readToEndOneNumber


  public static String		readToEndOneStr(
        // EOL must appear immediately after :end
        // appends each word in block with a space
  StreamTokenizer 		streamTokenizer
  )	// initialized tokenizer where next token is the string to read
  {
    String			oneStrring;
    // Collects the words up to :end first, which leaves the tokenizer sitting on :end; readToEOL
    // is then needed to move past the rest of that line before the next block is read.
    oneStrring = readToEndOneStrNoEOL(streamTokenizer);
    readToEOL(streamTokenizer);
    return oneStrring;
  }




  public static String		readToEndFullBlock(
        // reads and appends text  "\n" "text 'qutoed text' " ":<val>"
        // into a string
        // each quoted value is embedded and appended into output String
        // all numbers are appended with a following space
        // reads up to and including corresponding :end
  StreamTokenizer		streamTokenizer
  )
  {
    StringBuffer        sBuffer1		= new StringBuffer();
    // endCnt counts open blocks and starts at 1 for the header the caller has already read; every
    // header word ending in ':' opens one and every :end closes one. For input "Block:" EOL "Size:
    // 3 :end" EOL ":end" the result is "Block: \n\tSize: 3.0 :end \n:end \n".
    int					endCnt			= 1;


    // The current token must be the block header word; it is copied before the first nextToken so
    // the result starts with it.
    sBuffer1.append(streamTokenizer.sval + " ");
    try
    {
      // The EOF test stops an unterminated block from looping, and the partial text is returned as
      // is.
      while ( endCnt > 0 && streamTokenizer.ttype != StreamTokenizer.TT_EOF)
      {
        streamTokenizer.nextToken();

        switch (streamTokenizer.ttype)
        {
          case StreamTokenizer.TT_NUMBER:
                // nval is a double, so integers come out with a decimal part, e.g. 3 is written as
                // 3.0.
                sBuffer1.append(streamTokenizer.nval);
                sBuffer1.append(" ");
                break;
          case StreamTokenizer.TT_EOL:
                // Each newline is followed by one tab per open block, so nested contents are
                // indented by their depth.
                sBuffer1.append("\n");
                for (int i = 0; i < endCnt;i++)
                {
                  sBuffer1.append("\t");
                } // inner for loop ends
                break;
          case StreamTokenizer.TT_WORD:
                if (streamTokenizer.sval.endsWith(":"))
                {
                  // A header ending in TEXT: holds free user text; the header and the text are
                  // appended and readToEndOneStrNoEOL leaves the tokenizer on its :end, which is
                  // appended below, so endCnt is not raised for it.
                  if (streamTokenizer.sval.toUpperCase().endsWith("TEXT:"))
                  {
                    // user text, read to :end
                    sBuffer1.append(streamTokenizer.sval + " " + readToEndOneStrNoEOL(streamTokenizer) + " ");
                  }
                  else
                  {
                    // Any other header opens a nested block that must be matched by a later :end.
                    endCnt++;
                  }
                  sBuffer1.append(streamTokenizer.sval + " ");
                }
                else if (streamTokenizer.sval.equalsIgnoreCase(":end"))
                {
                  // :end does not end with ':', so it reaches this branch; the match ignores case.
                  endCnt--;
                  // The preceding EOL added tabs for the deeper level, so removing one outdents
                  // the :end to its opening header's level. The buffer is never empty here because
                  // the header was appended first.
                  if (sBuffer1.substring(sBuffer1.length()-1).equals("\t"))
                    sBuffer1.setLength(sBuffer1.length()-1);
                  // Closing the outermost block: the rest of the line is appended and its EOL
                  // consumed, so the loop ends with the tokenizer at the start of the next line.
                  if (endCnt == 0)
                  {
                    sBuffer1.append(streamTokenizer.sval + " ");
                    // the remainder of the line has not been read yet!!
                    sBuffer1.append(readStringUntilEOL(streamTokenizer)+"\n");
                  }
                  else
                  {
                    sBuffer1.append(streamTokenizer.sval + " ");
                  }
                }
                else
                {
                  sBuffer1.append(streamTokenizer.sval + " ");
                }
                break;
          // Matches when the tokenizer's quote character is the double quote; the string is
          // re-wrapped in quotes with no trailing space.
          case '\"':
                sBuffer1.append( wrapQuotes(streamTokenizer.sval));
                break;

        } // end switch

      } // outer while loop ends

    }
    catch (IOException pE)
    {
      System.out.println("Error reading stream" + pE.toString());
    }

    return sBuffer1.toString();
  } // end of readToEndFullBlock


  public static String		readToEndOneStrNoEOL(
        // does not assume EOL comes immediately after block,
        // only that block terminated with :end
        // increments to next token after last consuming :end
  StreamTokenizer 		streamTokenizer
  )	// initialized tokenizer where next token is the string to read
  {
    String			oneStrring		= "";
    // firstCycle keeps a leading space off the first word; quoted strings always get a leading
    // space, even when they come first.
    boolean			firstCycle		= true;

    try
    {
      streamTokenizer.nextToken();
      // Stops on the word :end, compared case-sensitively, or at EOF, leaving :end as the current
      // token. Number tokens are skipped without being appended, and an empty block returns an
      // empty string.
      while ((streamTokenizer.ttype != StreamTokenizer.TT_WORD ||
              !streamTokenizer.sval.equals(":end")) &&
             (streamTokenizer.ttype != StreamTokenizer.TT_EOF))
      {
        if (streamTokenizer.ttype == StreamTokenizer.TT_WORD)
        {
          if (firstCycle)
          {
            oneStrring += streamTokenizer.sval;
            firstCycle = false;
          }
          else
            oneStrring += " " + streamTokenizer.sval;
        }
        else if (streamTokenizer.ttype == '\"')
          // see if it's a quoted string
          oneStrring += " \"" + streamTokenizer.sval + "\"";

        streamTokenizer.nextToken();
      }
    }
    catch (IOException pE)
    {
      System.out.println("Error reading stream" + pE.toString());
    }
    return oneStrring;
  }


  public static String 		readStringUntilEOL(
        // Returns the remainder of the line until EOL.
        // Consumes that line.
  StreamTokenizer		streamTokenizer
  )
  {
    String			oneStrring		= "";
    boolean			firstCycle		= true;

    try
    {
      // Advances before testing, so the token current on entry is never included; only word tokens
      // are kept, numbers and quoted strings are dropped, and the words are joined with single
      // spaces.
      streamTokenizer.nextToken();
      // Stopping on EOL leaves the line fully consumed; at EOF the words read so far are returned.
      while (streamTokenizer.ttype != StreamTokenizer.TT_EOL &&
             streamTokenizer.ttype != StreamTokenizer.TT_EOF)
      {
        if (streamTokenizer.ttype == StreamTokenizer.TT_WORD)
        {
          if (firstCycle)
          {
            oneStrring += streamTokenizer.sval;
            firstCycle = false;
          }
          else
            oneStrring += " " + streamTokenizer.sval;
        }

        streamTokenizer.nextToken();
      }
    }
    catch (IOException pE)
    {
      System.out.println("Error reading stream" + pE.toString());
    }
    return oneStrring;
  }


  public static boolean 	readToEndOneBoolean(
        // should be given by word "true" "false" "yes" "no"
  StreamTokenizer		streamTokenizer
  )
  {
    String 		booString;
    boolean			bool		= false;

    // Any text other than true or yes, ignoring case, gives false, including false, no, an empty
    // block or several words such as "yes please".
    booString = readToEndOneStr(streamTokenizer);
    if (booString.equalsIgnoreCase("true") ||
        booString.equalsIgnoreCase("yes"))
      bool = true;
    return bool;
  }



  /**
   * Tests the current token before advancing, so it does nothing when the tokenizer already sits
   * on an EOL or EOF. TT_EOL tokens only appear if the tokenizer has eolIsSignificant(true);
   * otherwise this skips to the end of the stream.
   */
  public static void		readToEOL(
  StreamTokenizer		streamTokenizer
  )
  {
    while (streamTokenizer.ttype != StreamTokenizer.TT_EOL &&
           streamTokenizer.ttype != StreamTokenizer.TT_EOF)
    {
      try
      {
        streamTokenizer.nextToken();
      }
      catch (IOException pE)
      {
        System.out.println("Error reading stream" + pE.toString());
      }
    }
  }

  /**
   * Skips tokens until the current one is the word given by until, compared case-sensitively, then
   * discards the rest of that line. If the current token already matches, nothing before it is
   * skipped; if the word never appears, the tokenizer ends at EOF.
   */
  public static void		readUntil(
  String					until,
  StreamTokenizer		streamTokenizer
  )
  {
    while ((streamTokenizer.ttype != StreamTokenizer.TT_WORD ||
            !streamTokenizer.sval.equals(until)) &&
           (streamTokenizer.ttype != StreamTokenizer.TT_EOF))
    {
      try
      {
        streamTokenizer.nextToken();
      }
      catch (IOException pE)
      {
        System.out.println("Error reading stream" + pE.toString());
      }
    }
    readToEOL(streamTokenizer);
  }

  /**
   * Moves to the next keyword: at least one token is read, then tokens are skipped until a word
   * that starts or ends with ':' and does not start with //, which is left as the current token
   * for the caller to inspect. EOF also stops the scan.
   */
  public static void		readUntilColon(
  StreamTokenizer		streamTokenizer
  )
  {
    try
    {
      streamTokenizer.nextToken();
      while (!((streamTokenizer.ttype == StreamTokenizer.TT_WORD &&
                (streamTokenizer.sval.endsWith(":") || streamTokenizer.sval.startsWith(":")))
               && !streamTokenizer.sval.startsWith("//")) &&
             (streamTokenizer.ttype != StreamTokenizer.TT_EOF))
      {
        // A word starting with // marks a comment; the rest of its line is skipped so that colon
        // words inside the comment are not taken as keywords.
        if (streamTokenizer.ttype == StreamTokenizer.TT_WORD &&
             streamTokenizer.sval.startsWith("//")
          )
          readToEOL(streamTokenizer);
        else
          streamTokenizer.nextToken();

      }
      return;
    }
    catch (IOException pE)
    {
      System.out.println("Error reading stream" + pE.toString());
    }
  }


  /**
   * Concatenates s1 then s2 into a new array. A null argument counts as empty, so two nulls give a
   * zero-length array. The element references are shared, not copied.
   */
  public static String[]		addStringArrays(
  String[] 				s1,
  String[]				s2
  )
  {
    int					s1l			= 0;
    int					s2l			= 0;
    String 				newString[]	 = null;
    int 				newIdx		= 0;

    if (s1 != null)
      s1l = s1.length;
    if (s2 != null)
      s2l = s2.length;
    newString = new String[s1l+s2l];

    if (s1 != null)
    {
      for (int i = 0;i < s1.length;i++)
      {
        newString[newIdx]	 = s1[i];
        newIdx++;
      } // for
    }

    if (s2 != null)
    {
      for (int i = 0;i < s2.length;i++)
      {
        newString[newIdx]	 = s2[i];
        newIdx++;
      } // for
    }

    return newString;
  } // end of addStringArrays


  /**
   * Collects every top-level <blockName> body in order. Each pass cuts the string to just after
   * the next opening tag, finds its matching close with locateEnd, stores the body, then continues
   * just past the closing tag's '<'. For "<a>1</a><a>2</a>" the result is {"1", "2"}.
   */
  public static String[]		getBlockArray(
  String					blockName,
  String					xmlString
  )
  {
    boolean                  lastRead  = false;
    String                   block     = null;
    int                      start     = -1;
    int                      end       = -1;
    String[]                 parts     = null;
    Vector                   v         = new Vector();

    while (!lastRead)
    {
		start = locateStart(blockName,xmlString,0);
		if (start >= 0)
		{
		  xmlString = xmlString.substring(start);
		}
		end 	= locateEnd(blockName,xmlString,0,0);
		if (end > 0)
		{
		  block     = xmlString.substring(0,end);
		  v.add(block);
		  xmlString = xmlString.substring(end+1);
		}
		else
		{
		  lastRead = true;
		} // else

      // The array is rebuilt from the vector on every pass; when no block is found the result is
      // an empty array rather than null.
      parts = (String[]) v.toArray(new String[v.size()]);
    }

    return parts;
  } // end GetBlockArray


  public static String			getBlock(
      String					blockName,
      String					xmlString
          // unlike getBlockArray, this method returns only the 1st(outer) block
  )
  {
    String                   block     = null;
    int                      start     = -1;
    int                      end       = -1;

    // If the opening tag is absent, the string is left whole and the close search runs over all of
    // it.
    start = locateStart(blockName,xmlString,0);
    if (start >= 0)
    {
      xmlString = xmlString.substring(start);
    }
    end 	= locateEnd(blockName,xmlString,0,0);
    // A closing tag right after the opening one gives end 0, so an empty body returns null, the
    // same as a missing close.
    if (end > 0)
    {
		  block     = xmlString.substring(0,end);
    }

    return block;
  }



  public static int				getBlockInt(
  String						blockName,
  String						xmlString
          // unlike getBlockArray, this method returns only the 1st(outer) block
          // converts the block string to an integer value
  )
  {
    String block = getBlock(blockName,xmlString);
    // A missing block (null) or text that is not a plain integer, including text with surrounding
    // whitespace, makes Integer.parseInt throw NumberFormatException to the caller.
    int		rVal = Integer.parseInt(block);
    return rVal;
  }





  /**
   * Returns the index just past the opening tag rather than the index of the tag itself, or -1
   * when the tag is absent: for "x<ab>y" and name "ab" the tag is at 1 and the result is 1 + 2 + 2
   * = 5, the position of y.
   */
  public static int				locateStart(
  String					blockName,
  String					xmlString,
  int						startInd
  )
  	// should not start with "/"
  {
    String                              strBlockName = null;
    int                                 rVal = -1;

    strBlockName 	= "<" + blockName + ">";
    rVal        	= xmlString.indexOf(strBlockName,startInd);  //able to handle if (start < 0)
    if (rVal >= 0)
      rVal 			= rVal + blockName.length() + 2;

    return rVal;
  }

  /**
   * Finds the closing tag that matches the opening tag the string was cut after. startInd is where
   * the search for the next </name> begins, and s is where the search for the next nested <name>
   * begins. If a nested opening appears before the close found, that close belongs to it, so the
   * search recurses past that close and past the nested opening. For body "x<a>y</a>z</a>": the
   * first close is at 5 and the nested open ends at 4, so the search recurses from 8 and finds 10
   * with no further open; the result 10 cuts out "x<a>y</a>z".
   */
  public static int				locateEnd(
  String					blockName,
  String					xmlString,
  int						startInd,
  int						s
  )
  {
    int					rVal				= -1;
    String				endBlock			= null;
    int					nextIn				= 0;
    int					c					= 0;
    // An out-of-range start returns -1 without searching.
    if (xmlString.length() > startInd && startInd >= 0)
    {
		endBlock 	= "</" + blockName + ">";
		c 			= xmlString.indexOf(endBlock,startInd);

		if (c >= 0)
		{
			nextIn 	= locateStart(blockName,xmlString,s);
			// nextIn is either -1 or at least the name length plus 2, so the > 0 test only filters
			// out the not-found case.
			if (nextIn > 0  && nextIn < c)
				rVal 	= locateEnd(blockName,xmlString,c + blockName.length() + 2,nextIn);
			else
			rVal 	= c;
		} // if
    } // if
    return rVal;
  } // locateEnd


    /**
     * Reads the whole file with one read call into a char array sized from File.length().
     * IOExceptions are passed to logger.logError, and one in the read step leaves the result null.
     */
    public static String        	readFile(
    String        file
    )
    {
        String                      retString       = null;
        FileReader                  fr              = null;
        char                        ca[]            = null;
        try{
        java.io.File                iFile           = new java.io.File(file);
        fr                          = new FileReader(iFile);
        ca                          = new char[(int) iFile.length()];
        } catch (IOException pE){
            logger.logError(pE);
        }
        try{
            fr.read(ca);
            fr.close();
            retString                   = new String(ca);
        } catch (IOException pE) {
            logger.logError(pE);
        }
        return retString;
    }


  /**
   * Same as the String version but takes the File directly.
   */
  public static String 		readFile(
  File file
  )
  {
    String					retString		= null;
    FileReader				fr				= null;
    char					ca[]			= null;
    try
    {
      fr 			= new FileReader(file);
      ca			= new char[(int) file.length()];
    }
    catch (IOException pE)
    {
        logger.logError(pE);
    }
    try
    {
      fr.read(ca);
      fr.close();
      retString		= new String(ca);
    }
    catch (IOException pE)
    {
        logger.logError(pE);
    }
    return retString;
  }



// above are general methods for reading xml files
// below are general methods for doing quick Swing gets




  public static boolean		comboValue(
    JComboBox				combo
  )
  {
    // True only for a non-null selection whose text is not blank after trimming; the selected item
    // must be a String or the cast throws ClassCastException.
    boolean					rb			= false;
    if (combo.getSelectedItem() != null &&
        ((String)(combo.getSelectedItem())).trim().length() > 0)
    rb 	= true;

    return rb;
  }

  /**
   * Emits field, then the element, then " :end" and a newline for each entry, in model order.
   * Field is joined without a space, so it must carry its own separator. An empty model gives an
   * empty string.
   */
  public static String 		listBlank(
    DefaultListModel		model,
    String					field
  )
  {
    String 				returnString		= "";
    String				element				= null;

    for (int i = 0;i < model.getSize();i++)
    {
      element	= (String)model.elementAt(i);
      returnString	= returnString + field + element + " :end\n";
    }

    return returnString;
  }




  /**
   * Unlike listBlank, this inserts a space after field; a blank or missing selection yields an
   * empty string, so the field is left out of the output.
   */
  public static String 		comboBlank(
    JComboBox				combo,
    String					field
  )
  {
    String 				returnString		= "";
    if (combo.getSelectedItem() != null &&
         ((String)(combo.getSelectedItem())).trim().length() != 0)
    returnString 			= field + " "
                          + combo.getSelectedItem() + " :end\n";

    return returnString;
  }



  /**
   * Also leaves the field out when the selection is exactly "none"; that test is case-sensitive
   * and uses the untrimmed text.
   */
  public static String 		comboNone(
    JComboBox				combo,
    String					field
  )
  {
    String 				returnString		= "";

    if (combo.getSelectedItem() != null &&
         ((String)(combo.getSelectedItem())).trim().length() != 0
         && !((String)(combo.getSelectedItem())).equals("none")
       )
    returnString 			= field + " "
                                  + combo.getSelectedItem() + " :end\n";

    return returnString;
  }


  /**
   * Returns the selection as is, untrimmed, or an empty string when nothing non-blank is selected.
   */
  public static String    	comboStringValue(
    JComboBox					combo
  )
  {
    String 					box		= "";
    if (combo.getSelectedItem() != null &&
        ((String)(combo.getSelectedItem())).trim().length()>0)
    box = (String)(combo.getSelectedItem());
    return box;
  }


  public static String 		comboStringValueNot(
      JComboBox             combo,
      String                xmlTag,
      String             	 n       // filter out this value
  )
  {
    String 					returnString		= "";
    String 					value				= null;

    // The selection is trimmed before both the blank test and the case-insensitive comparison with
    // n, and the trimmed value is what gets written; for selection " None " and n "none" nothing
    // is emitted.
    value		= (String)combo.getSelectedItem();
    if (value != null)
      value		= value.trim();
    if (value != null &&
         value.length()>0
        && !value.equalsIgnoreCase(n)
       )
      returnString 	= xmlTag + " " + value + " :end\n";

    return returnString;
  }



  public static int 			comboIndex(
    JComboBox				combo
      // if the combo box has a valid selection, this method tries to find an
      // integer in the combo's stringand return that.
      //else, it uses JComboBox.SelectedIndex() as the return value.
  )
  {
    // Stays -1 when nothing, or an empty string, is selected. For a selected "12" the result is
    // 12; for "High" at list position 2 the parse fails and 2 is returned. Text with surrounding
    // spaces also fails the parse and falls back to the position.
    int						index		= -1;

    if (combo.getSelectedItem() != null &&
         ((String)(combo.getSelectedItem())).length()>0
       )
    {
      try
      {
        index	= Integer.parseInt((String)(combo.getSelectedItem()));
      }
      catch (NumberFormatException pE)
      {
        index	= combo.getSelectedIndex();
      }
    }
    return index;
  }



  /**
   * Substitutes "0" for an empty field; whitespace-only text is returned unchanged.
   */
  public static String    	text0(
    JTextField				field
  )
  {
    if (field.getText() == null || field.getText().length() == 0)
    return "0";
    else
    return field.getText();
  }



  /**
   * Same rule as text0, with "99" as the default.
   */
  public static String    	text99(
    JTextField				field
  )
  {
    if (field.getText() == null || field.getText().length() == 0)
    return "99";
    else
    return field.getText();
  }



  /**
   * Leaves the field out for null or whitespace-only text; otherwise field and txt are joined with
   * no space and closed with " :end".
   */
  public static String 		textBlank(
    String					field,
    String					txt
  )
  {
    String 				returnString		= "";

    if (txt != null && txt.trim().length() != 0)
    returnString 		+= field + txt + " :end\n";

    return returnString;
  }



  /**
   * Writes boolVal under field only when checkbox is true; textBooleanFalse below is its mirror
   * and writes only when checkbox is false.
   */
  public static String 		textBoolean(
    String					field,
    boolean					checkbox,
    String					boolVal
  )
  {
    String 				returnString		= "";
    if (checkbox == false)
        return returnString;
    returnString += field + boolVal + " :end\n";
    return returnString;
  }




  public static String 		textBooleanFalse(
    String					field,
    boolean					checkbox,
    String					boolVal
  )
  {
    String 				returnString		= "";
    if (checkbox == true)
      return returnString;
    returnString += field + boolVal + " :end\n";
    return returnString;
  }






  /**
   * Negative values are left out, but zero is still written, unlike the JTextField version, which
   * also leaves out zero.
   */
  public static String 		intBlank(
    String					field,
    int						i
  )
  {
    String 				returnString		= "";
    if (i < 0)
      return returnString;
    returnString += field + i + " :end\n";
    return returnString;
  }



  public static String 		intBlank(
    String					field,
    JTextField				textField
  )
  {
    int					i					= 0;
    String 				returnString		= "";


    // Only the emptiness test trims; parseInt sees the raw text, so " 5" counts as a bad integer
    // and is left out. For "5" the result is field followed by "5 :end" and a newline; for "0",
    // "-3" or "abc" it is empty.
    if (textField.getText().trim().length() > 0)
    {
      try
      {
        i = Integer.parseInt(textField.getText());
        System.out.println("intblank value is " + i);
      }
      catch (NumberFormatException pE)
      {
        System.out.println("bad integer " + pE );
        return returnString;
      }
      if (i <= 0)
        return returnString;
      returnString += field + i + " :end\n";
      return returnString;
    }
    return returnString;
  }



  /**
   * Deep-copies object by serializing it into a byte array and deserializing a new instance, so
   * every object in the graph must be Serializable. Any exception, including a failure of that
   * kind, prints a message and returns null.
   */
  public static Object 		copy(
  Object					object
  )
  {
    try
    {
   // serialize into a byte array and read it back as a deep copy
      ByteArrayOutputStream 	ostream     	= new ByteArrayOutputStream();
      ObjectOutputStream 	outStream     	= null;
      ObjectInputStream 	inStream     	= null;
      outStream     			= new ObjectOutputStream(ostream);
      outStream.writeObject(object);
      outStream.flush();

      ByteArrayInputStream 	istream    	= new ByteArrayInputStream(ostream.toByteArray());
      inStream    			= new ObjectInputStream(istream);
      return (inStream.readObject());
    }
    catch (Exception pE)
    {
      System.out.println("Exception in ObjectCloner = " + pE);
      return null;
    }
  }


  /**
   * Reads everything left in the stream into one string. A space precedes every token, EOL
   * included, so lines after the first start with a space; numbers appear as doubles such as 3.0,
   * and quoted strings are re-wrapped in quotes.
   */
  public static String		stringFromStreamTokenizer(
    StreamTokenizer				streamTokenizer
  )
  {
    StringBuffer        sBuffer		= new StringBuffer();


    try
    {
      streamTokenizer.nextToken();
      while (streamTokenizer.ttype != StreamTokenizer.TT_EOF)
      {
        sBuffer.append(" "); // not needed, but without word tokens run together
        switch (streamTokenizer.ttype)
        {
          case StreamTokenizer.TT_NUMBER:
                sBuffer.append(streamTokenizer.nval);
                break;
          case StreamTokenizer.TT_EOL:
                sBuffer.append("\n");
                break;
          case StreamTokenizer.TT_WORD:
                sBuffer.append(streamTokenizer.sval);
                break;
          case '\"':
                sBuffer.append( wrapQuotes(streamTokenizer.sval));
                break;

        } // end switch
        streamTokenizer.nextToken();
      }
    }
    catch (IOException pE)
    {
        System.out.println("stringFromStreamTokenizer: "+ pE);
        // An IOException ends the whole JVM with status 0 rather than returning partial text.
        System.exit(0);
    } // catch

    return sBuffer.toString();
  } // end stringFromStreamTokenizer


    /**
     * Opens a fresh tokenizer on the file and reads tokens until lineno() reaches lineNo, so the
     * caller resumes at the first token of that line. On IOException the message is printed and
     * the tokenizer is returned, or null if opening the file failed.
     */
    public static CTokenizer      restoreTokenizer(
        // restores a new stream tokenizer pointing to the given filename
        // and positioned to line number
    String			    fileName,
    int					lineNo
    )
    {
        CTokenizer	          ctokenizer		= null;
        try
        {
            ctokenizer = new CTokenizer(new FileReader(fileName));
            while (ctokenizer.lineno() < lineNo)
            {
                ctokenizer.nextToken();
            };
        }
        catch (IOException pE)
        {
            System.out.println("restoreTokenizer: "+ pE);
        }
        return ctokenizer;
    }


  /**
   * Writes the tokens remaining after the tokenizer's current position to file, with each word,
   * number and quoted string followed by a space and each EOL written as a newline; numbers come
   * out as doubles. The file is replaced, not appended to.
   */
  public static void				fileFromStreamTokenizer(
    StreamTokenizer				streamTokenizer,
        // used with a partially read stream tokenizer to put into a file
    File						file
  )
  {
    PrintWriter					fw		= null;
    try {
    	fw		= new PrintWriter (
            new FileOutputStream(file));
      } catch (IOException pE) {
          System.out.println("fileFromStreamTokenizer: "+ pE);
          return;
      }

    try
    {
      streamTokenizer.nextToken();
      while (streamTokenizer.ttype != StreamTokenizer.TT_EOF)
      {

        switch (streamTokenizer.ttype)
        {
          case StreamTokenizer.TT_NUMBER:
                fw.print(streamTokenizer.nval);
                fw.print(" ");
                break;
          case StreamTokenizer.TT_EOL:
                fw.print("\n");
                break;
          case StreamTokenizer.TT_WORD:
                fw.print(streamTokenizer.sval);
                fw.print(" ");
                break;
          case '\"':
                fw.print("\"" + streamTokenizer.sval + "\"");
                fw.print(" ");
                break;

        } // end switch

        streamTokenizer.nextToken();
      }

        // The writer is flushed and closed only after EOF is reached; an IOException while reading
        // exits the JVM.
        fw.flush();
        fw.close();

    }
    catch (IOException pE) {
        System.out.println("fileFromStreamTokenizer: "+ pE);
        System.exit(0);
    } // catch
  } // end fileFromStreamTokenizer


    /**
     * Takes the text between the last separator and the last dot: for "c:/xxx/sample.fid" the
     * slash at 6 and the dot at 13 give substring(7, 13) = "sample". Backslashes are looked at
     * only when there is no forward slash, and a name with no dot is returned whole.
     */
    public static String  			getFIDName(
        // given a FID like c:/xxx/sample.fid
        // return sample
    String							fullFileName
    )
    {
    String							fidName		= fullFileName;
    int								lastPt		= -1;
    int								lastSlash	= -1;

    lastPt		= fullFileName.lastIndexOf(".");
    lastSlash	= fullFileName.lastIndexOf("/");
    if (lastSlash < 0)
    {
	    lastSlash	= fullFileName.lastIndexOf("\\");
        if (lastSlash < 0)
            lastSlash	= 0;
        else
            lastSlash	++;
    }
    else
    {
        lastSlash	++;
    }
    if (lastPt >= 0)
        fidName		= fullFileName.substring(lastSlash,lastPt);

    return fidName;
    }


    public static void 			findDiff(
        // utility method for finding a diff between two strings
        // quite helpful for determining why file rewrites are not
        // producing identical files!
    String						old,
    String						newS
    )
    {
        int							loopTil		= 0;
        // Prints diagnostics only: the last character of each string, both strings in full when
        // their lengths differ, then the text of old up to the first differing index and the
        // character of newS at that index. Both strings must be non-empty because their last
        // characters are read unconditionally.
        System.out.println("last old is " + old.charAt(old.length()-1));
        System.out.println("last new is " + newS.charAt(newS.length()-1));
        boolean						sent		= false;
        if (old.length() != newS.length())
        {
            System.out.println("findDiff DIFFERENT LENGTHS Old is " + old.length() + " new is " + newS.length());
            System.out.println("OLD\n" + old + "]");
            System.out.println("NEW\n" + newS + "]");
        }

        loopTil		= Math.min(newS.length(),old.length());
        for (int i = 0;i < loopTil && !sent;i++)
        {
            if (old.charAt(i) != newS.charAt(i))
            {
                System.out.println(i + " OLD\n" + old.substring(0,i));
                System.out.println("NEW\n" + newS.charAt(i));
                sent	= true;
            }
        } // for
        // Reached when no character differs within the shorter length, which is also the case for
        // identical strings.
        if (!sent)
            System.out.println("MUST BE LAST CHARACTER");
    } // findDiff


    /**
     * Returns the text before the last occurrence of delim, or null when delim is absent; for
     * "a.b.c" and "." the result is "a.b".
     */
    public static String		getBefore(
        // useful when the string has a delimeter and part sits on each side
    String 						text,
    String						delim
    )
    {
    int						pos			= -1;
    String					res			= null;

    pos = text.lastIndexOf(delim);
    if (pos >= 0)
    {
        res = text.substring(0,pos);
    }

    return res;
    }


    /**
     * Returns the text after the last occurrence of delim, or null when delim is absent. The cut
     * starts one character past the match, so delim is taken to be one character long; for "a.b.c"
     * and "." the result is "c".
     */
    public static String		getAfter(
        // useful when the string has a delimeter and part sits on each side
    String 						text,
    String						delim
    )
    {
    int						pos			= -1;
    String					res			= null;

    pos = text.lastIndexOf(delim);
    if (pos >= 0)
    {
        res = text.substring(pos + 1);
    }

    return res;
    }



    /**
     * For a name with no dot the whole input is returned; a dot in a directory name counts if it
     * is the last one.
     */
    public static String		getFIDExt(
        // give me sample.java returns java
    String						file
        )
        {
    String						extension		= file;
    int								lastPt		= -1;

    lastPt		= file.lastIndexOf(".");
    if (lastPt >= 0)
    {
        extension = file.substring(lastPt + 1);
    }
    return extension;
    }


    /**
     * Keeps what follows the last separator. When both / and \ occur, each tail is computed and
     * the shorter one wins, which is the part after whichever separator comes last:
     * "c:\dir/sub\f.txt" gives "f.txt". Names without separators come back unchanged.
     */
    public static String                stripDirFromFID(
    String                                  fileName
            )
    {
    String                                  relName         = fileName;

    if (fileName.indexOf("/") >= 0 || fileName.indexOf("\\") >= 0)
    {
        if (fileName.indexOf("/") >= 0)
            relName = fileName.substring(fileName.lastIndexOf("/")+1);

        if (fileName.indexOf("\\") >= 0)
        {
            String              ext     = fileName.substring(fileName.lastIndexOf("\\")+1);
            if (ext.length() < relName.length())
                relName = ext;
        }
    }
    return relName;
    }


    /**
     * Keeps everything up to and including the last separator. When both kinds are present the
     * cut falls at whichever of the two last separators comes later: "a/b\c" gives "a/b\". Names
     * without separators come back unchanged.
     */
    public static String            stripFIDFromDir(
    String                                  fileName
            )
    {
    String                                  relName         = fileName;

    if (fileName.indexOf("/") >= 0 || fileName.indexOf("\\") >= 0)
    {
        if (fileName.indexOf("/") >= 0)
            relName = fileName.substring(0,fileName.lastIndexOf("/")+1);

        if (fileName.indexOf("\\") >= 0)
        {
            String              ext     = fileName.substring(0,fileName.lastIndexOf("\\")+1);
            if (fileName.lastIndexOf("\\") > fileName.lastIndexOf("/"))
                relName = ext;
        }
    }
    return relName;
    }

    public static String    yesNoFromBoolean(
            // A convenience getter used to display common 'yesno' response
            // "YES" for true, "NO" for false
            boolean value
    )
    {
    String response	= "YES";

    if (value != true)
    {
        response = "NO";
    }

    return response;
    } // yesNoFromBoolean



    /**
     * Chooses which datapath.ini to use. A copy in a folder under the user's home directory, with
     * a path built from backslash separators, is preferred. If that copy does not exist and the
     * file under the working directory is not writable, or when test is true, the folder is
     * created and Helper.copyFile is called to copy the working-directory file there. If only the
     * working-directory file exists and is writable, it is used in place. The chosen File is
     * returned whether or not it exists.
     */
    public static File getDataPathIni(boolean test)
    {
        File            iniFile = new File("./CyberCIEGE/datapath.ini");
        String          curDir  = System.getProperty("user.home") + "/CyberCIEGE";
        File            userIni = new File(curDir+"/datapath.ini");


        if ((!userIni.exists() && !iniFile.canWrite()) || test == true)
        {
            new File(curDir).mkdir();
            System.out.println("making dir at " + curDir);
            Helper.copyFile("./CyberCIEGE/datapath.ini", curDir+"/datapath.ini");
        }
        else if (!userIni.exists() && iniFile.canWrite())
        {
            userIni = iniFile;
        }
        System.out.println("ini file at " + userIni.getAbsolutePath());
        return userIni;
    } // getDataPathIni


    /**
     * Runs command through Runtime.exec and echoes its standard output to the console until that
     * stream closes, then its standard error. The method does not wait for an exit code; an
     * IOException, such as one for an unknown program, prints the command and returns.
     */
    public static void runCommand(
        String command
    )
    {

    try
    {
    Process p = Runtime.getRuntime().exec(command);

    BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
    BufferedReader err = new BufferedReader(new InputStreamReader(p.getErrorStream()));
    String line;

    System.out.println("Here is the standard output of the command:\n");
    while ((line = in.readLine()) != null)
    {
        System.out.println(line);
    }

    System.out.println("Here is the standard error of the command (if any):\n");
    while ((line = err.readLine()) != null)
    {
        System.out.println(line);
    }

    }
    catch (java.io.IOException xe)
    {
        System.out.println("Error encountered executing:\n\n" + command);
    }
    }

    /**
     * Inserts newDesc before the first element that is not less than it, ignoring case, so an
     * already sorted vector stays sorted. An equal entry goes ahead of the existing one, and in an
     * empty vector, or when newDesc is the largest value, it goes at the end. Inserting "Beta"
     * into [alpha, gamma] puts it at index 1. Elements must be Strings.
     */
    public static void orderDescriptor(
    Vector		    vector,
    String			    newDesc
    )
    {
    int                 i       = 0;
    String              desc    = null;

    boolean             found   = false;
    while (!found && i < vector.size())
    {
        desc    = (String) vector.get(i);
        if (newDesc.compareToIgnoreCase(desc) <= 0)
           found = true;
        else
            i++;
    }
    vector.insertElementAt(newDesc,i);

    } // orderDescriptor



  /**
   * Wraps words into an HTML string, starting a new line with <br> when the next word would push
   * the running length past lineLen. For lineLen 10 and "aaa bbbb ccccc" the running lengths are 4
   * and 9, then 5 + 9 > 10 forces a break, giving "<html> aaa bbbb<br>ccccc ". No closing tag is
   * added.
   */
  public static String		htmlText(
  int						lineLen,		// if word is greater, still places
  String 					s
  )
  {
  	StringTokenizer				tok			= new StringTokenizer(s);
  	String 					t			= null;
  	String					line		= "<html>";		// cannot have spaces a beginning of lines
  	int						lineLength  = 0;

  	while (tok.hasMoreTokens())
  	{
  	  t = tok.nextToken();
  	  if (t.length() + lineLength > lineLen)
  	  {
  	    line += "<br>" + t+ " ";
  	    lineLength = t.length()+1;
  	  }
  	  else
  	  {
  		line += " " + t;
  		lineLength += t.length()+1;
  	  }
  	} //while

  	return line;
  } // htmlText



  private static String		wrapQuotes(
  String 					s
  )
  {
    return "\""+s+"\"";
  }





  /**
   * Makes a dialog read-only by passing each top-level component that is a Container to
   * makeStatic; top-level components that are not Containers are left as they are.
   */
  public static void 		doStatic(
    Dialog					d
  )
  {
    Component				comp[]		= d.getComponents();
    Component				jcomp		= null;
    for (int i = 0;i < comp.length;i++)
    {
      jcomp = comp[i];
      if (jcomp instanceof Container)
        makeStatic((Container)jcomp);
    }
  }




  private static void makeStatic(
    Container 				cont
  )
  	// disables all components below the container, except those named "NotStatic"
  {

    Component				comp[]		= null;
    Component				jcomp		= null;
    String					cName		= cont.getName();
    // A container named ClosePanel or NotStatic, ignoring case, is skipped along with everything
    // inside it; an unnamed container is processed.
    if (cName == null || (!cName.equalsIgnoreCase("ClosePanel")) &&
        (!cName.equalsIgnoreCase("NotStatic"))
       )
    {
      comp			= cont.getComponents();
      jcomp			= null;

      for (int i = 0;i < comp.length;i++)
      {
        jcomp			= comp[i];
        // Buttons, combo boxes and tables are Containers too, so they are tested before the
        // Container branch; otherwise they would be recursed into instead of disabled. Plain
        // containers are not disabled themselves, only their contents.
        if (jcomp instanceof AbstractButton)
        {

          // A button named NotStatic, ignoring case, keeps its current enabled state.
          if (jcomp.getName() != null && jcomp.getName().equalsIgnoreCase("NotStatic"))
          {
          }
          else
          {
            jcomp.setEnabled(false);
          }
        }
        else if (jcomp instanceof JComboBox)
          jcomp.setEnabled(false);
        else if (jcomp instanceof JTable)
          jcomp.setEnabled(false);
        else if (jcomp instanceof Container)
          makeStatic((Container)jcomp);
        else
          jcomp.setEnabled(false);
      }
    }
  }

  private static void		staticNotice(
  )
  {
    // Shows a modal warning with no parent frame.
    JOptionPane.showMessageDialog(null,
                                    "This component cannot be modified.",
                                    "Warning", JOptionPane.ERROR_MESSAGE);
  }

    public static boolean stringVectorContains(
    Vector		        v,
    String			    s
    )
    {
    boolean                 contained       = false;
    String                  b               = null;

    // Linear scan with equals that stops at the first match and logs each comparison to the
    // console; elements must be Strings.
    for (int i = 0;i < v.size() && !contained;i++)
    {
        b = (String) v.get(i);
        System.out.println("comparing " + b + " to " + s);
        if (b.equals(s))
        contained = true;
    }

    return contained;

    }



}
