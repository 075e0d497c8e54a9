package applications.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

    @Test
    public void showsAPieceAsAScore() throws Exception {
        // Piano lines 0-2, 0-1 and 1-3, and a rest line; violin notes with a gap between them.
        Piece piece = PieceTest.piece("piano", 12, 2, 0, 0, 1, 0, 7, 2, 1, -100, 1, 0);
        piece = Piece.overlay(piece, PieceTest.piece("violin", 24, 1, 0, 24, 1, 3));

        MusicDisplay display = new MusicDisplay();
        display.show(piece);

        Field field = MusicDisplay.class.getDeclaredField("score");
        field.setAccessible(true);
        Part[] parts = ((Score) field.get(display)).getPartArray();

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

}

// eof
