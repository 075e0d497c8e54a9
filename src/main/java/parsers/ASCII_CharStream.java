package parsers;

/**
 * The stream of characters that a display's parse reads.
 */
public class ASCII_CharStream {

}

// eof
