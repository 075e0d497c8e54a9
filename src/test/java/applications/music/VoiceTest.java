/*
 * Checks that both real-time instruments produce sound for a note, and that a Voice plays its
 * notes in order while marking each note's Line active only during that note.
 */
package applications.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jm.audio.Instrument;

import org.junit.Test;

/**
 * Runs the instruments' audio chains with a listener in place of jMusic's RTMixer, so no sound
 * card is needed.
 */
public class VoiceTest {

    /**
     * Gives the largest absolute sample, or 0 for an empty buffer.
     */
    static float peak(float[] buffer) {
        float peak = 0;
        for (float f : buffer)
            peak = Math.max(peak, Math.abs(f));
        return peak;
    }

    @Test
    public void instrumentsRenderNotes() throws Exception {
        for (Instrument inst : new Instrument[] { new SabersawInstRT(8000), new RTPluckInstrument(8000) }) {
            float[] peak = { 0 };
            inst.createChain();
            inst.setBufSize(400);
            inst.setBlock(false);
            inst.addAudioChainListener((buffer, returned, finished) -> peak[0] = Math.max(peak[0], peak(buffer)));

            // One call to iterateChain after renderNote must reach the listener with samples above
            // 0.01.
            inst.renderNote(new jm.music.data.Note(60, 1.0), 0.0);
            inst.setFinished(false);
            inst.iterateChain();
            assertTrue(inst.getClass().getSimpleName(), peak[0] > 0.01);
        }
    }

    @Test
    public void voicePlaysItsNotesAndLightsTheirLines() throws Exception {
        Instrument inst = new RTPluckInstrument(8000);
        Voice voice = new Voice(new Instrument[] { inst }, 0.1, 400, "melody");
        Line a = new Line(0, 12, 1, 12);
        Line b = new Line(1.3, 16, 2.3, 16);
        voice.add(new jm.music.data.Note(48, 1.0), a);
        // The pad leaves a gap from 1.0 to 1.3, which toString shows as "__". b then ends at 2.3.
        voice.pad(1.3);
        voice.add(new jm.music.data.Note(52, 1.0), b);
        voice.pad(1.0);
        assertEquals("====__====", voice.toString());
        assertEquals(2.3, voice.getEndTime(), 1e-9);

        // The lines lit as the first 80 buffers (4 seconds) come out, and those lit while a
        // buffer sounds.
        List<String> lit = new ArrayList<String>();
        Set<String> sounding = new TreeSet<String>();
        // The count lives in an array so that the listener lambda can change it.
        int[] buffers = { 0 };
        CountDownLatch done = new CountDownLatch(1);
        inst.addAudioChainListener((buffer, returned, finished) -> {
            // The 81st buffer releases the latch. That buffer and later ones are ignored, so
            // exactly 80 are recorded.
            if (buffers[0]++ == 80)
                done.countDown();
            if (buffers[0] > 80)
                return;
            String state = (a.active ? "a" : "") + (b.active ? "b" : "");
            // A state is stored only when it differs from the last one, so lit holds the changes
            // of state and not one entry per buffer.
            if (lit.isEmpty() || !lit.get(lit.size() - 1).equals(state))
                lit.add(state);
            if (peak(buffer) > 0)
                sounding.add(state);
        });
        voice.reset();
        inst.setBlock(false);
        // A daemon thread cannot keep the JVM alive after the test finishes.
        inst.setDaemon(true);
        inst.start();
        assertTrue(done.await(20, TimeUnit.SECONDS));
        voice.pause();

        // a lights, goes dark during the gap, then b lights. The two lines are never lit together.
        assertEquals("[, a, , b, ]", lit.toString());
        // Sound came only while a line was lit, so the gap and the time after b were silent.
        assertEquals("[a, b]", sounding.toString());
    }

}

// eof
