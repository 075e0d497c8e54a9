package applications.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Frame;
import java.lang.reflect.Field;

import jm.music.data.Part;
import jm.music.data.Phrase;
import jm.music.data.Score;

import org.junit.Test;

/**
 * Opens jMusic's score window, so it runs under Xvfb.
 */
public class MusicDisplayTest {

    static String show(Part part) {
        String s = part.getTitle() + " " + part.getInstrument() + ":";
        for (Phrase phrase : part.getPhraseArray())
            for (jm.music.data.Note n : phrase.getNoteArray())
                s += " " + (n.isRest() ? "rest" : "" + n.getPitch()) + "/" + n.getRhythmValue();
        return s;
    }

    /** Shows the piece and returns the parts of the score that the display built. */
    static Part[] showParts(Piece piece) throws Exception {
        MusicDisplay display = new MusicDisplay();
        display.show(piece);
        Field field = MusicDisplay.class.getDeclaredField("score");
        field.setAccessible(true);
        return ((Score) field.get(display)).getPartArray();
    }

    @Test
    public void showsAPieceAsAScore() throws Exception {
        // Piano lines 0-2, 0-1 and 1-3, and a rest line; violin notes with a gap between them.
        Piece piece = PieceTest.piece("piano", 12, 2, 0, 0, 1, 0, 7, 2, 1, -100, 1, 0);
        piece = Piece.overlay(piece, PieceTest.piece("violin", 24, 1, 0, 24, 1, 3));

        Part[] parts = showParts(piece);

        // Times are halved; parts follow the order of the instrument table.
        assertEquals(3, parts.length);
        assertEquals("violin 40: 60/0.5 rest/1.0 60/0.5", show(parts[0]));
        String piano = show(parts[1]) + " | " + show(parts[2]);
        assertTrue(piano, piano.equals("piano 0: 48/1.0 | piano 0: 36/0.5 43/1.0")
            || piano.equals("piano 0: 36/0.5 43/1.0 | piano 0: 48/1.0"));

        boolean shown = false;
        for (Frame frame : Frame.getFrames())
            shown |= frame.isVisible() && frame.getTitle().equals("jMusic Show: 'Score'");
        assertTrue(shown);
    }

    @Test
    public void keepsMelodicChannelsAndRefusesLowPitches() throws Exception {
        // Ten piano notes at once give ten parts, all on the piano's channel, never 9 (percussion).
        Piece chord = new Piece();
        for (int h = 0; h < 10; h++)
            chord.addNote(new Note(h, 1f, "piano"), 0f);
        Part[] parts = showParts(chord);
        assertEquals(10, parts.length);
        for (Part part : parts)
            assertEquals(7, part.getChannel());

        try {
            new MusicDisplay().show(PieceTest.piece("piano", -40, 1, 0));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Cannot allow negative pitches", e.getMessage());
        }
    }

}

// eof
