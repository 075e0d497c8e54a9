package applications.music;

import displays.display;

import gui.scrollCanvas;

import java.awt.Component;
import java.awt.Graphics;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

import jm.constants.ProgramChanges;
import jm.music.data.Part;
import jm.music.data.Phrase;
import jm.music.data.Rest;
import jm.music.data.Score;
import jm.util.View;

import parsers.ASCII_CharStream;
import parsers.ParseException;

import util.list;

/***************************************
 * The musician and piano roll display.
 *
 ***************************************/
public class MusicDisplay extends display {
    private Score score = null;
    private PianoScroll scroll = null;

    private displayCanvas theCanvas = new displayCanvas();
    
    public class displayCanvas extends scrollCanvas {
	public void translate(Graphics g) {

	}

	public void paint(Graphics g) {

	}

	protected void resizeView() {

	}
    }

    public Component
    visualizer() { return theCanvas; }

    /**
     * Converts a scroll line to a jMusic note. y1 is a step count above 65.41 Hz, turned into a
     * frequency and then a MIDI pitch, and the duration is the line's horizontal extent. A pitch
     * of 0 or less throws an IllegalArgumentException.
     */
    private jm.music.data.Note lineToNote(Line line) {
	double frequency = MusicUtil.algToFreq((long)line.y1);

	int pitch = jm.music.data.Note.freqToMidiPitch(frequency);
	
	if (pitch < 1) {
	    System.err.println("Cannot allow negative pitches");
	    throw new IllegalArgumentException("Cannot allow negative pitches");
	}

	Double duration = line.x2 - line.x1;

        jm.music.data.Note note = new jm.music.data.Note(pitch, duration);
        
        note.setDuration(duration);

	return note;
    }

    private static String piano = "piano";
    private static String clarinet = "clarinet";
    private static String cello = "cello";
    private static String glockenspiel = "glockenspiel";
    private static String violin = "violin";
    private static String viola = "viola";
    private static String violin_cello = "violin_cello";
    private static String bass = "bass";
    private static String percussion = "percussion";
    private static String xylophone = "xylophone";
    private static String english_horn = "english_horn";
    private static String harpsichord = "harpsichord";
    
    /**
     * Parallel to program: instruments[i] is played with program[i], so both arrays must keep the
     * same length and order. This order also sets the order of parts in the score.
     */
    private static String[] instruments = {
	clarinet, glockenspiel, violin, viola, violin_cello, cello, bass, piano, harpsichord, xylophone, english_horn };
    private static Integer[] program = {
	ProgramChanges.CLARINET, ProgramChanges.GLOCKENSPIEL, ProgramChanges.VIOLIN, ProgramChanges.VIOLA,
	ProgramChanges.VIOLIN_CELLO, ProgramChanges.CELLO, ProgramChanges.BASS, ProgramChanges.PIANO,
	ProgramChanges.HARPSICHORD, ProgramChanges.XYLOPHONE, ProgramChanges.ENGLISH_HORN };

    /**
     * Groups the non-rest lines by start time x1, keeping input order within each group. Rest
     * lines (y1 at -100 or below) are dropped, and an empty list gives an empty table.
     */
    private Hashtable<Double, Vector<Line>> hashLines(List<Line> lineSet) {
	Hashtable<Double, Vector<Line>> events = new Hashtable<Double, Vector<Line>>();

	// move all of the lines into the hashtable

	Iterator<Line> l = lineSet.iterator();
	
	while (l.hasNext()) {
	    Line line = l.next();
	    
	    if (MusicUtil.isRest(line.y1))
		continue;

	    Vector<Line> lines = events.get(line.x1);

	    if (lines == null)
		lines = new Vector<Line>();

	    lines.add(line);

	    events.put(line.x1, lines);
	}

	return events;
    }
    
    /**
     * Construct a score from the piano scroll, one part per phrase of each instrument.
     *
     */
    public void buildScore() {
	score = new Score("Score");

	// go through the instruments, turning each of their phrases into a part
	
	for (int i = 0; i < instruments.length; i++) {
	    Vector<Phrase> phrases = buildPhrases(instruments[i]);
	    System.out.println( instruments[i] );
	    for (int j = 0; j < phrases.size(); j++) {
		// One MIDI channel per instrument, skipping 9 (percussion).
		Part part = new Part(instruments[i], program[i], i < 9 ? i : i + 1);
		part.add(phrases.elementAt(j));
		if (! part.getPhraseList().isEmpty()) {
		    score.add(part);
		}
	    }
	}
    }
    
    /**
     * Allocates the instrument's notes to phrases greedily, taking attacks in ascending time
     * order. Each note joins the first phrase, in creation order, that has ended by its attack,
     * with a rest filling any gap; otherwise it opens a new phrase. Example: lines 0-2, 0-1 and
     * 1-3 give two phrases, and the third note follows 0-1.
     */
    public Vector<Phrase> buildPhrases(String instrument) {
	Hashtable<Integer, Line> map = new Hashtable<Integer, Line>();
	Hashtable<Double, Vector<Line>>    attacks = hashLines(scroll.getLines(instrument));
	
	Vector<Phrase> phrases = new Vector<Phrase>();

	// create a sorted set of the keys in the hashtable

	TreeSet<Double> timeline = new TreeSet(attacks.keySet());
	
	// go through the timeline in order, assigning notes to phrases as they occur
	
	Iterator<Double> events = timeline.iterator();
	
	while (events.hasNext()) {
	    Double event = events.next();
	    Vector<Line> lines = attacks.get(event);

	    if (lines == null)
		continue;

	    Iterator<Line> l = lines.iterator();
	    
	    while (l.hasNext()) {
		Line line = l.next();
		jm.music.data.Note note = lineToNote(line);
		// Only reports repeated note hash codes; the map plays no part in phrase assignment.
		if (map.get(note.hashCode()) != null) {
		    System.out.println("Hash smash " + note);
		}
		map.put(note.hashCode(), line);
		// find the first phrase that ends at or before the attack time and add the note to it.
		// if the phrase ends before this attack pad with a rest and add the note.
		// if no phrase ends by the attack, create a new phrase. and add the note
		boolean looking = true;
		Iterator<Phrase> p = phrases.iterator();
		while (p.hasNext() && looking) {
		    Phrase phrase = p.next();
		    if (phrase.getEndTime() <= event) {
			if (phrase.getEndTime() < event) 
			    phrase.addRest(new Rest(event - phrase.getEndTime()));
			phrase.add(note);
			looking = false;
		    }
		}
		if (looking) {
		    Phrase phrase = new Phrase(event);
		    phrase.addNote(note);
		    phrases.add(phrase);
		}
	    }
	}
	return phrases; 
    }
    
    public void parse(ASCII_CharStream stream) throws ParseException {
	
    }

    protected void displayObject(Object obj) {
	if ((obj != null) && (obj instanceof Piece)) {
	    scroll = new PianoScroll((Piece)obj);
	    // Halves all times in place before the score is built.
	    scroll.doubleTime();
	    buildScore();
	    View.show(score, 100,100);
	}

    }

    public list commands() {
	list result = new list();
	return result;
    }

    public void execute(String command) {
	
    }
}

// eof
