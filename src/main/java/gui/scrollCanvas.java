package gui;

import java.awt.Canvas;
import java.awt.Graphics;

/**
 * A canvas over a view that may be larger than it: translate moves the graphics to the part
 * in sight, and resizeView fits the view when the canvas changes.
 */
public abstract class scrollCanvas extends Canvas {

    public abstract void translate(Graphics g);

    protected abstract void resizeView();

}

// eof
