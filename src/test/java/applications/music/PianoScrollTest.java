/*
 * Checks that PianoScroll turns each note into a Line from start time to end time at the note's
 * height, that doubleTime rescales those same Line objects, and that filtering by instrument
 * compares names exactly.
 */
package applications.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

public class PianoScrollTest {

    static String show(List<Line> lines) {
        String s = "";
        for (Line l : lines)
            s += "(" + l.x1 + "," + l.y1 + ")-(" + l.x2 + "," + l.y2 + ") " + l.instrument + ";";
        return s;
    }

    @Test
    public void drawsALinePerNote() {
        // The note has height 12 and length 2 and starts at 1, so its line runs from (1,12) to
        // (3,12).
        PianoScroll scroll = new PianoScroll(PieceTest.piece("piano", 12, 2, 1));
        List<Line> lines = scroll.getLines();
        assertEquals("(1.0,12.0)-(3.0,12.0) piano;", show(lines));

        // lines was fetched before this call, yet it now shows 0.5 to 1.5, so doubleTime changes
        // the Line objects already handed out.
        scroll.doubleTime();
        assertEquals("(0.5,12.0)-(1.5,12.0) piano;", show(lines));

        scroll.setInstrument("violin");
        assertEquals(0, scroll.getLines("piano").size());
        assertEquals("(0.5,12.0)-(1.5,12.0) violin;", show(scroll.getLines("violin")));
    }

    @Test
    public void filtersByExactInstrumentName() {
        List<Line> lines = new LinkedList<Line>();
        lines.add(new Line(0, 1, 1, 1));
        Line piano = new Line(1, 2, 2, 2);
        piano.setInstrument("piano");
        lines.add(piano);

        PianoScroll scroll = new PianoScroll(lines, 0, 0);
        assertSame(lines, scroll.getLines());
        assertEquals("(1.0,2.0)-(2.0,2.0) piano;", show(scroll.getLines("piano")));
        // "pian" is a prefix of "piano" and still matches nothing, and the line with no instrument
        // is left out of the "piano" result.
        assertEquals(0, scroll.getLines("pian").size());
    }

}

// eof
