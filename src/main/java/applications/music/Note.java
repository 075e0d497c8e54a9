package applications.music;

/**
 * A note of a Piece: its height in steps above 65.41 Hz, its length and the name of the
 * instrument that plays it.
 */
public class Note {

    int height = 0;
    Float length = 0.0f;
    String instrument = null;

    public Note(int height, Float length, String instrument) {
        this.height = height;
        this.length = length;
        this.instrument = instrument;
    }

    public int getHeight() {
        return height;
    }

    public Float getLength() {
        return length;
    }

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String instrumentName) {
        this.instrument = instrumentName;
    }

}

// eof
