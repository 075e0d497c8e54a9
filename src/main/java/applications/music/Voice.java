/*
 * Feeds notes one at a time to a jMusic real-time line. add queues a note with an optional Line to
 * highlight, pad fills the queue with a rest up to a given time, and after reset getNextNote walks
 * the queue and marks the current note's line as active. endTime is the sum of the queued rhythm
 * values, so pad and getEndTime measure from the start of the queue.
 */
package applications.music;

import java.util.Iterator;
import java.util.Vector;

import jm.audio.Instrument;
import jm.music.rt.RTLine;

class Voice extends RTLine {

    
    private Vector<Node> notes = null;
    /**
     * The sum of the rhythm values added so far; notes of 1.0 and 0.5 give 1.5.
     */
    private double endTime = 0.0;
    private Iterator<Node> n = null;
    private String name;
    private Line prev = null;

    public Voice(Instrument[] inst, double controlRate, int bufferSize, String name) {
        super(inst);
        super.setBufferSize(bufferSize);
        this.name = name;
        notes = new Vector<Node>();
    }

    /**
     * Must be called before getNextNote, which reads the iterator set here.
     */
    public void reset() { 
	n = notes.iterator();
    }

    /**
     * Clears the highlight on the previous note's line and sets it on the next one. Once the notes
     * run out, each call returns a note of pitch jm.music.data.Note.REST lasting 4.0.
     */
    public jm.music.data.Note getNextNote() {
	jm.music.data.Note note = null;
	if (prev != null) {
	    prev.setActive(false);
	    prev = null;
	}
	if (n.hasNext()) {
	    Node node = n.next();
	    note = node.note;
	    if (node.line != null) {
		node.line.setActive(true);
		prev = node.line;
	    }
	} else {
	    note = new jm.music.data.Note(jm.music.data.Note.REST, 4.0);
	}
	return note;
    }

    public void externalAction(Object ob, int i) {

    }


    /**
     * line may be null, as it is for rests added by pad; such nodes highlight nothing when played.
     */
    public void add(jm.music.data.Note note, Line line) {
        if (notes == null)
            notes = new Vector<Node>();
        notes.add(new Node(note, line));
	endTime += note.getRhythmValue();
    }

    private class Node {
	jm.music.data.Note note = null;
	Line line = null;

	public Node(jm.music.data.Note note, Line line) {
	    this.note = note;
	    this.line  = line;
	}
    }

    public String toString() {
	String str = new String();
	Iterator<Node> i = notes.iterator();
	while (i.hasNext()) {
	    jm.music.data.Note note = i.next().note;
	    // Writes one character per quarter of a rhythm value, "_" for a rest pitch and "="
	    // otherwise; 1.0 gives four characters, and 0.3 gives two, for steps 0 and 0.25.
	    for (double a = 0; a < note.getRhythmValue(); a = a + 0.25) {
		if (MusicUtil.isRest(note.getPitch())) {
		    str = str + "_";
		}
		else
		    str = str + "=";
	    }
	}
	return str;
    }

    public void pad(double time) {
	// With endTime 3, pad(5) adds a 2.0 rest; a time at or before endTime adds nothing.
	if (time > endTime) 
	    add(new jm.music.data.Note(jm.music.data.Note.REST, time - endTime), null);
    }

    double getEndTime() {
	return endTime;
    }
	    
    

}

// eof
