/*
 * Checks Piece's static operations, its fitting of heights to keys and chords, its queries and
 * MusicUtil's conversions. Each result is built with piece and compared as text through show, so
 * note order does not matter.
 */
package applications.music;

import static org.junit.Assert.assertEquals;

import java.util.TreeSet;
import java.util.Vector;

import org.junit.Test;

public class PieceTest {

    /**
     * The notes as sorted "time/height/length/instrument" entries, then the piece length.
     */
    static String show(Piece p) {
        TreeSet<String> notes = new TreeSet<String>();
        for (Piece.NoteAndTime nat : p.notes)
            notes.add(nat.getTime() + "/" + nat.getNote().getHeight() + "/" + nat.getNote().getLength() + "/" + nat.getNote().getInstrument());
        return notes + " " + Piece.lengthOf(p);
    }

    /**
     * Reads the numbers in triples of height, length and start. A count that is not a multiple of
     * three throws on the missing entries.
     */
    static Piece piece(String instrument, float... heightLengthStart) {
        Piece p = new Piece();
        for (int i = 0; i < heightLengthStart.length; i += 3)
            p.addNote(new Note((int) heightLengthStart[i], heightLengthStart[i + 1], instrument), heightLengthStart[i + 2]);
        return p;
    }

    @Test
    public void composesPieces() {
        // The note at 0 ends before the one at 1, so the length stays 2.
        Piece a = piece("piano", 2, 1, 1, 5, 1, 0);
        // b has notes at 1 and 3, each of length 1, so b lasts 4.
        Piece b = piece("violin", 7, 1, 1);
        b.addNote(new Note(9, 1f, "violin"), 3f);

        assertEquals("[0.0/5/1.0/piano, 1.0/2/1.0/piano] 2.0", show(a));
        // b is shifted by a's length 2, so its notes move to 3 and 5, and the total is 2 + 4 = 6.
        assertEquals("[0.0/5/1.0/piano, 1.0/2/1.0/piano, 3.0/7/1.0/violin, 5.0/9/1.0/violin] 6.0", show(Piece.concatenate(a, b)));
        // Overlay keeps every time, and its length is the larger of 2 and 4.
        assertEquals("[0.0/5/1.0/piano, 1.0/2/1.0/piano, 1.0/7/1.0/violin, 3.0/9/1.0/violin] 4.0", show(Piece.overlay(a, b)));
        // mute drops every note but keeps a's length of 2.
        assertEquals("[] 2.0", show(Piece.mute(a)));
        // Scaling by 0.5 halves both the start times and the lengths.
        assertEquals("[0.0/5/0.5/piano, 0.5/2/0.5/piano] 1.0", show(Piece.scale(a, 0.5f)));
        assertEquals("[0.0/8/1.0/piano, 1.0/5/1.0/piano] 2.0", show(Piece.raise(a, 3)));
        assertEquals("[0.0/-5/1.0/piano, 1.0/-2/1.0/piano] 2.0", show(Piece.invert(a)));
        // A note moves to 4 minus its start minus its length: 4 - 3 - 1 = 0 for height 9, and 4 -
        // 1 - 1 = 2 for height 7.
        assertEquals("[0.0/9/1.0/violin, 2.0/7/1.0/violin] 4.0", show(Piece.backwards(b)));

        // setInstrument changes the shared notes, so a changes too.
        assertEquals("[0.0/5/1.0/cello, 1.0/2/1.0/cello] 2.0", show(Piece.setInstrument(a, "cello")));
        assertEquals("[0.0/5/1.0/cello, 1.0/2/1.0/cello] 2.0", show(a));
    }

    @Test
    public void fitsHeightsToKeysAndChords() {
        assertEquals("[0.0/0/1.0/piano, 1.0/5/1.0/piano, 2.0/11/1.0/piano] 3.0", show(Piece.major(piece("piano", -3, 1, 0, 6, 1, 1, 13, 1, 2))));
        assertEquals("[0.0/3/1.0/piano, 1.0/10/1.0/piano] 2.0", show(Piece.minor(piece("piano", 4, 1, 0, 12, 1, 1))));

        Vector<Integer> closure = Piece.closure(Piece.chordI);
        // The closure starts with 0, then climbs from -20, and ends at 79.
        assertEquals("[0, -20, -17, -12, -8, -5, 0, 4]", closure.subList(0, 8).toString());
        assertEquals(79, (int) closure.lastElement());
        assertEquals(0, Piece.closure(new Integer[0]).size());

        // 2 lies between 0 and 4: the earlier entry wins.
        assertEquals(0, (int) Piece.chord(2, closure));
        // -18 snaps to the nearest entry, -17. 90 lies above every entry and takes the top one,
        // 79.
        assertEquals("[0.0/-17/1.0/piano, 1.0/79/1.0/piano] 2.0", show(Piece.grid(piece("piano", -18, 1, 0, 90, 1, 1), closure)));
        // With an empty grid, the height becomes 0.
        assertEquals("[0.0/0/1.0/piano] 1.0", show(Piece.grid(piece("piano", 7, 1, 0), new Vector<Integer>())));
    }

    @Test
    public void asksAPiece() {
        // Heights 5 and 2 both start at 0. The note of length 3 starting at 2 sets the length to
        // 5.
        Piece p = piece("piano", 5, 1, 0, 2, 1, 0, 1, 3, 2);
        assertEquals(2, (int) Piece.first(p));
        assertEquals(5, (int) Piece.highest(p));
        assertEquals(5.0f, Piece.lengthOf(p), 0);

        assertEquals(0, (int) Piece.first(new Piece()));
        // highest gives 0 when every height is negative, as it does for an empty piece.
        assertEquals(0, (int) Piece.highest(piece("piano", -3, 1, 0)));
    }

    @Test
    public void convertsStepsAndFrequencies() {
        // Twelve steps double the 65.41 Hz base, giving 130.82 Hz.
        assertEquals(12, MusicUtil.freqToAlg(130.82));
        assertEquals(130.82, MusicUtil.algToFreq(12), 1e-9);
        assertEquals(3.0, MusicUtil.log2(8), 1e-9);
        // Only -100 marks a rest, both as an int and as a double. Values near it, such as -99 or
        // -99.5, do not.
        assertEquals(true, MusicUtil.isRest(-100) && MusicUtil.isRest(-100.0));
        assertEquals(false, MusicUtil.isRest(-99) || MusicUtil.isRest(-99.5));
    }

}

// eof
