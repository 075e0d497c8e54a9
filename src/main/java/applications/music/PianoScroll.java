/*
 * Turns a Piece into a piano-roll list of horizontal lines, one per note: x runs from start time
 * to end time, y holds the note height, and each line carries the note's instrument. Every method
 * works on the same shared list and changes Line objects in place, so doubleTime and setInstrument
 * affect anything that already holds those lines.
 */
package applications.music;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PianoScroll {

    /**
     * x and y are only set by the list constructor and halved by doubleTime.
     */
    private List<Line> lines = new LinkedList();
    private double x = 0;
    private double y = 0;

    public PianoScroll(Piece p) {
        Iterator<Piece.NoteAndTime> it = p.notes.iterator();

        while (it.hasNext()) {

            Piece.NoteAndTime nat = it.next();

            double y1 = nat.getNote().getHeight();

            double y2 = y1;

            double x1 = nat.getTime();

            // A note starting at 2.0 and lasting 1.5 gives a line from x=2.0 to x=3.5.
            double x2 = x1 + nat.getNote().getLength();

            Line line = new Line(x1, y1, x2, y2);

            line.setInstrument(nat.getNote().getInstrument()); 

            lines.add(line);


        }

    }

    /**
     * Keeps the given list itself rather than a copy.
     */
    public PianoScroll(List lines, double x, double y) {

        this.lines = lines;
        this.x = x;
        this.y = y;


    }

    public void doubleTime() {

        Iterator<Line> it = lines.iterator();

        while (it.hasNext()) {

            Line l = it.next();

            l.x1 = l.x1 / 2;
            l.x2 = l.x2 / 2;
        }

        x = x / 2;

    }

    public void setInstrument(String instrumentName) {


        Iterator<Line> it = lines.iterator();

        while (it.hasNext()) {

            Line l = it.next();

            l.setInstrument(instrumentName);

        }

    }


        
    public List<Line> getLines(String filterByInstrumentNamed) {

        List<Line> result = new LinkedList();

        Iterator<Line> it = lines.iterator();

        while (it.hasNext()) {

            Line l = it.next();

            // The filter name must be non-null, and lines with a null instrument never match.
            if (filterByInstrumentNamed.equals(l.instrument))
                result.add(l);

        }

        return result;


    }

   /**
    * Returns the internal list, so changes made to it change this scroll.
    */
   public List<Line> getLines() {

       return lines;
       
   }
                
 
}

// eof
