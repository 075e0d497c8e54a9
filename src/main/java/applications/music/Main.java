package applications.music;

/**
 * The start: a short piece for piano and violin, followed by itself played backwards, shown as
 * a jMusic score.
 */
public class Main {

    public static void main(String[] args) {
        Piece tune = new Piece();
        tune.addNote(new Note(12, 1.0f, "piano"), 0.0f);
        tune.addNote(new Note(16, 1.0f, "piano"), 1.0f);
        tune.addNote(new Note(19, 2.0f, "piano"), 2.0f);
        tune.addNote(new Note(0, 4.0f, "violin"), 0.0f);

        new MusicDisplay().show(Piece.concatenate(tune, Piece.backwards(tune)));
    }

}

// eof
