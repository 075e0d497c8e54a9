package displays;

import java.awt.Component;

import parsers.ASCII_CharStream;
import parsers.ParseException;

import util.list;

/**
 * A display: a view of the objects that it is handed, with the commands it takes.
 */
public abstract class display {

    /**
     * Hands the display an object to show.
     */
    public void show(Object obj) {
        displayObject(obj);
    }

    public abstract Component visualizer();

    public abstract void parse(ASCII_CharStream stream) throws ParseException;

    protected abstract void displayObject(Object obj);

    public abstract list commands();

    public abstract void execute(String command);

}

// eof
