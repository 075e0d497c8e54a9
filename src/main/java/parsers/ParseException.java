package parsers;

/**
 * Thrown when parse meets input that it cannot read.
 */
public class ParseException extends Exception {

}

// eof
