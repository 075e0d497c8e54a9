package applications.music;

/**
 * A piano-roll line from (x1, y1) to (x2, y2): x is time and y is height. active is the
 * highlight that a Voice sets while the line's note sounds.
 */
public class Line {

    double x1, y1, x2, y2;
    String instrument = null;
    boolean active = false;

    public Line(double x1, double y1, double x2, double y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    public void setInstrument(String instrumentName) {
        this.instrument = instrumentName;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

}

// eof
