/*
 * Holds a set of timed notes plus a total length, and provides static transforms that each build a
 * new Piece from an input: negating, reversing, scaling, transposing, overlaying, concatenating,
 * and snapping heights to a scale or to a grid built by closure. None of the transforms alter the
 * input's note set, but several reuse the input's Note or NoteAndTime objects, and setInstrument
 * changes the input's Notes in place. Length is stored apart from the notes, so each transform
 * carries or combines it explicitly instead of recomputing it.
 */
package applications.music;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/** 
 * A music building block. 
 */
public class Piece {
    
    /**
     * NoteAndTime defines no equals or hashCode, so this set keeps distinct objects even when
     * their note and time match.
     */
    HashSet<NoteAndTime> notes = null;
    /**
     * Only addNote grows this to the latest note end; the two-argument constructor takes it as
     * given, so it can exceed the notes' end, as with mute.
     */
    Float length = 0.0f;

    public Piece() {
        // Starts with an empty set because addNote adds to it directly.
        notes = new HashSet();
    }
    
    
    /**
     * Stores the given set itself and does not check the length against the notes.
     */
    public Piece(HashSet<NoteAndTime> notes, Float length) {
        
        this.notes = notes;
        this.length = length;
        
    }
    
    public void addNote(Note n, Float start) {
        NoteAndTime nat = new NoteAndTime(n, start);
        notes.add(nat);
        
        // A note starting at 2.0 with length 1.5 ends at 3.5, and length becomes the larger of its
        // old value and 3.5.
        Float noteEnd = nat.time + nat.note.getLength();
        
        this.length = Math.max(this.length, noteEnd);
        
    }
    
    /**
     * Pairs a Note with its start time, which is measured in the same units as the piece length.
     */
    public static class NoteAndTime {
        
        Note note = null;
        Float time = 0.0f;
        
        public NoteAndTime(Note n, Float t) {
            note = n;
            time = t;
        }

        /**
         * Get the value of time
         *
         * @return the value of time
         */
        public Float getTime() {
            return time;
        }

        /**
         * Set the value of time
         *
         * @param newtime new value of time
         */
        public void setTime(Float newtime) {
            this.time = newtime;
        }

        /**
         * Get the value of note
         *
         * @return the value of note
         */
        public Note getNote() {
            return note;
        }

        /**
         * Set the value of note
         *
         * @param newnote new value of note
         */
        public void setNote(Note newnote) {
            this.note = newnote;
        }
        
    }
        
    // intervals
    public static Integer[] invI =      { 0,5,8 };
    public static Integer[] invii  =    { 3,7,10};
    public static Integer[] inviii =    { 1,5,8 };
    public static Integer[] invIV =     { 0,3,7 };
    public static Integer[] invV  =     { 1,5,10};
    public static Integer[] invvi =     { 0,3,8 };
    public static Integer[] invviio =   { 1,7,10};
    
    // chords
    public static Integer[] chordI =      { 0,4,7 };
    /**
     * Offsets within a single octave, in the form closure expects for building a grid to pass to
     * grid.
     */
    public static Integer[] chordii  =    { 2,5,9};
    public static Integer[] chordiii =    { 4,7,11 };
    public static Integer[] chordIV =     { 0,5,9 };
    public static Integer[] chordV  =     { 2,7,11};
    public static Integer[] chordvi =     { 0,4,9 };
    public static Integer[] chordviio =   { 2,5,11};
    
    /**
     * Given a collection of offsets within an octave, repeats them every 12 steps
     * and returns the resulting heights, stopping at the first one that reaches 80.
     */
    public static Vector<Integer> closure(Integer[] offsets) {
        Vector<Integer> result = new Vector();
        
        // An empty array returns an empty vector; without this check, offsets[0] would throw.
        if (offsets.length == 0)
            return result;
        
        // The first value is offsets[0] as given, while later values have 12*octave added starting
        // from octave -2; for {0,4,7} the result is 0, -20, -17, -12, -8, -5, 0, 4, 7, 12, and so
        // on up to 76, 79, and the loop stops when the next value would be 84.
        int octave = -2;
        int index = 0;
        
        int current = offsets[index];
        
        // The loop ends because octave rises after each full pass through offsets.
        while (current < 80) {
            result.add(current);
            index++;
            if (index >= offsets.length) {
                index = 0;
                octave++;
            }
            current = offsets[index] + (12 * octave);
        }
        
        return result;
        
    }
    
    static Integer[] invmaj =      { 0, 1, 3, 5, 7, 8, 10};
    /**
     * maj is what major(Integer) snaps to, and min is what minor(Integer) snaps to.
     */
    static Integer[] maj =         { 0, 2, 4, 5, 7, 9, 11};
    
    static Integer[] min =         { 0, 2, 3, 5, 7, 8, 10};
    
    /**
     * Negates each height and keeps its length, instrument and start time, so 7 becomes -7; a new
     * Note is built for each entry.
     */
    public static Piece invert(Piece pA) {
        
        HashSet<NoteAndTime> notes = new HashSet();
        
        Iterator<NoteAndTime> it = pA.notes.iterator();
        
        while (it.hasNext()) {
            NoteAndTime nat = it.next();
            
            Note n = new Note(-1 * nat.getNote().getHeight(), nat.getNote().getLength(), nat.getNote().getInstrument());
            NoteAndTime inat = new NoteAndTime(n, nat.getTime());
            
            notes.add(inat);
            
        }
        
        return new Piece(notes, pA.length);
        
    }
    
    public static Piece backwards(Piece pA) {
        
        HashSet<NoteAndTime> notes = new HashSet();
        
        Iterator<NoteAndTime> it = pA.notes.iterator();
        
        while (it.hasNext()) {
            NoteAndTime nat = it.next();
            
            Note n = nat.getNote();
            
            // Mirrors the note within 0..length: for length 8, a note at 1 lasting 2 moves to
            // start at 5 and end at 7. The Note object is shared with the input.
            Float time = pA.length - nat.getTime() - nat.getNote().getLength();
            
            NoteAndTime bnat = new NoteAndTime(n, time );
            
            notes.add(bnat);
            
        }
        
        return new Piece(notes, pA.length);
        
    }
    
    /**
     * Scale a piece by the input factor. All attack times and durations are adjusted
     * accordingly. Pitches and instruments are unaffected.
     * 
     */
    public static Piece scale(Piece pA, Float q) {
        
        HashSet<NoteAndTime> notes = new HashSet();
        
        Iterator<NoteAndTime> it = pA.notes.iterator();
        
        while (it.hasNext()) {
            NoteAndTime nat = it.next();
            
            // Heights and instruments are left unchanged; with q=0.5, a note at 4 lasting 2
            // becomes a note at 2 lasting 1, and a length of 10 becomes 5.
            Note n = new Note(nat.getNote().getHeight(), q * nat.getNote().getLength(), nat.getNote().getInstrument());
            NoteAndTime nnat = new NoteAndTime(n, q * nat.getTime());
            
            notes.add(nnat);
            
        }
        
        return new Piece(notes, q * pA.length);
        
    }
    
    /**
     * The result holds the same NoteAndTime objects as both inputs, and its length is the longer
     * of the two.
     */
    public static Piece overlay(Piece pA, Piece pB) {
        
        HashSet<NoteAndTime> notes = new HashSet();
        notes.addAll(pA.notes);
        notes.addAll(pB.notes);
        
        Float length = Math.max(pA.length, pB.length);
        
        return new Piece(notes, length);
        
    }
    
    /**
     * Returns the lowest height among the notes with the earliest start: an earlier time resets h,
     * and an equal time keeps the minimum. For (t=0,h=5), (t=0,h=2), (t=1,h=-4) the result is 2.
     */
    public static Integer first(Piece pA) {
        // this returns the pitch in the first moment
        
        int h = 0;
        Float start = Float.MAX_VALUE;
        
        
        Iterator<NoteAndTime> it = pA.notes.iterator();
        
        while (it.hasNext()) {
            NoteAndTime nat = it.next();
            
            if (nat.getTime().floatValue() == start.floatValue()) {
                h = Math.min(h, nat.getNote().getHeight());
            }
            
            if (nat.getTime() < start) {
                start = nat.getTime();
                h = nat.getNote().getHeight();
 
            }
        }
        
        
        // start is still MAX_VALUE only when no note was seen, so an empty piece returns 0.
        if (start == Float.MAX_VALUE)
            return 0;
        
        return h;          
        
    }
    
    /**
     * h starts at 0, so the result is never below 0; an empty piece or one with only negative
     * heights gives 0.
     */
    public static Integer highest(Piece pA) {
        
        int h = 0;
        
        Iterator<NoteAndTime> it = pA.notes.iterator();
        
        while (it.hasNext()) {
            NoteAndTime nat = it.next();
            h = Math.max(h, nat.getNote().getHeight());
        }
        
        return h;
        
        
    }
    
    public static Float lengthOf(Piece pA) {
        return pA.length;
    }
    
    public static Piece raise(Piece pA, Integer h) {
        
        HashSet<NoteAndTime> notes = new HashSet();
        
        Iterator<NoteAndTime> it = pA.notes.iterator();
        
        while (it.hasNext()) {
            NoteAndTime nat = it.next();
            
            // Transposes by h steps, so h=12 moves height 5 to 17; lengths, times and instruments
            // are kept.
            Note n = new Note(nat.getNote().getHeight() + h, nat.getNote().getLength(), nat.getNote().getInstrument());
            NoteAndTime hnat = new NoteAndTime(n, nat.getTime());
            
            notes.add(hnat);
        }
        
        return new Piece(notes, pA.length);
        
    }
    
    /**
     * Keeps the length with no notes, so concatenating it adds silence of that length.
     */
    public static Piece mute(Piece pA) {
        
        return new Piece( new HashSet(), pA.length );
        
    }
    
    /**
     * pA's NoteAndTime objects are reused as they are; pB's notes are shifted by pA.length, so
     * with pA length 4 a pB note at 1 starts at 5.
     */
    public static Piece concatenate(Piece pA, Piece pB) {
        
        HashSet<NoteAndTime> notes = new HashSet();
        
        notes.addAll(pA.notes);
        
        Iterator<NoteAndTime> it = pB.notes.iterator();
        
        while (it.hasNext()) {
            NoteAndTime nat = it.next();
            
            NoteAndTime nnat = new NoteAndTime(nat.getNote(), nat.getTime() + pA.length);
            
            notes.add(nnat);
            
        }
        
        return new Piece(notes, pA.length + pB.length);
        
    }
    
    /**
     * A map based on C Major.
     * <p>
     * C
     * D
     * E
     * F
     * G
     * A 
     * H
     */
    
    public static Piece major(Piece pA) {
        HashSet<NoteAndTime> notes = new HashSet();
        
        Iterator<NoteAndTime> it = pA.notes.iterator();
        
        while (it.hasNext()) {
            NoteAndTime nat = it.next();
            // Snaps each height separately and keeps the note's start time, length and instrument.
            Integer h = Piece.major( nat.getNote().getHeight() );
            Note n = new Note(h, nat.getNote().getLength(), nat.getNote().getInstrument());
            NoteAndTime nnat = new NoteAndTime(n, nat.getTime());
            
            notes.add(nnat);
        }
        
        
        return new Piece(notes, pA.length);
        
        
    }
    
    /**
     * Picks the maj entry closest in absolute distance, with no octave folding, so 14 gives 11 and
     * -3 gives 0. Because the comparison is strict, ties keep the earlier, lower entry: 6 gives 5,
     * not 7.
     */
    public static Integer major(Integer note) {
        
        
        
        Integer delta = Integer.MAX_VALUE;
        Integer height = 0;
        
        
        for (int i = 0; i < maj.length; i++) {
            Integer d = Math.abs(note - maj[i]);
            if (d < delta) {
                delta = d;
                height = maj[i];
            }
            
        }
        
        return height;
        
        
    }        
    
    public static Piece minor(Piece pA) {
        HashSet<NoteAndTime> notes = new HashSet();
        
        Iterator<NoteAndTime> it = pA.notes.iterator();
        
        while (it.hasNext()) {
            NoteAndTime nat = it.next();
            Integer h = Piece.minor( nat.getNote().getHeight() );
            
            Note n = new Note(h, nat.getNote().getLength(), nat.getNote().getInstrument());
            NoteAndTime nnat = new NoteAndTime(n, nat.getTime());
            
            notes.add(nnat);
        }
        
        
        return new Piece(notes, pA.length);
        
        
    }
    
    /**
     * Works like major(Integer) but over min: 4 is equally close to 3 and 5 and gives 3, and 13
     * gives 10.
     */
    public static Integer minor(Integer note) {
        
        
        
        Integer delta = Integer.MAX_VALUE;
        Integer height = 0;
        
        
        for (int i = 0; i < min.length; i++) {
            Integer d = Math.abs(note - min[i]);
            if (d < delta) {
                delta = d;
                height = min[i];
            }
            
        }
        
        return height;
        
        
    }        
    
    /**
     * Snaps each height to the nearest value in applicable, for example a vector built by
     * closure(chordI).
     */
    public static Piece grid(Piece pA, Vector<Integer> applicable) {
        HashSet<NoteAndTime> notes = new HashSet();
        
        Iterator<NoteAndTime> it = pA.notes.iterator();
        
        while (it.hasNext()) {
            NoteAndTime nat = it.next();
            Integer h = Piece.chord( nat.getNote().getHeight(), applicable );
            
            Note n = new Note(h, nat.getNote().getLength(), nat.getNote().getInstrument());
            NoteAndTime nnat = new NoteAndTime(n, nat.getTime());
            
            notes.add(nnat);
        }
        
        
        return new Piece(notes, pA.length);
        
    
    }
    
    /**
     * An empty applicable returns 0 for every note, and ties go to the earlier index; with
     * {0,4,7}, note 6 gives 7, and 2 gives 0.
     */
    public static Integer chord(Integer note, Vector<Integer> applicable) {
        

        
        Integer delta = Integer.MAX_VALUE;
        Integer height = 0;
        
        
        for (int i = 0; i < applicable.size(); i++) {
            Integer d = Math.abs(note - applicable.get(i));
            if (d < delta) {
                delta = d;
                height = applicable.get(i);
            }
            
        }
        
        return height;
        
        
    }    
    
    public static Piece setInstrument(Piece pA, String instrumentName) {
        HashSet<NoteAndTime> notes = new HashSet();
        
        Iterator<NoteAndTime> it = pA.notes.iterator();
        
        while (it.hasNext()) {
            NoteAndTime nat = it.next();
            Note n = nat.getNote();
            // This changes the instrument on the input's own Note objects, so both the input and
            // the result see the new name; only the NoteAndTime wrappers are new.
            n.setInstrument(instrumentName);
            NoteAndTime hnat = new NoteAndTime(n, nat.getTime());
            
            notes.add(hnat);
        }
        
        return new Piece(notes, pA.length);
        
    }
    
    
    
}

// eof
