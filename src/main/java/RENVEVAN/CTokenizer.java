/*
 * The tokenizer every reader in SU assumes: each non-blank character is part of a word, so
 * "Name:", ":end", "//" and numbers such as "3.5" all come back as words in sval; a double quote
 * starts a quoted string, and line ends come back as TT_EOL.
 */
package RENVEVAN;

import java.io.Reader;
import java.io.StreamTokenizer;

public class CTokenizer extends StreamTokenizer
{
    public CTokenizer(Reader reader)
    {
        super(reader);
        resetSyntax();
        whitespaceChars(0, ' ');
        wordChars(' ' + 1, 255);
        quoteChar('"');
        eolIsSignificant(true);
    }
}
