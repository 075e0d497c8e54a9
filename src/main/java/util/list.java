package util;

import java.util.LinkedList;

/**
 * A list of commands, such as a display's commands() gives.
 */
public class list extends LinkedList<String> {

}

// eof
