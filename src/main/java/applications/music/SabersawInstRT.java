package applications.music;

import jm.audio.Instrument;
import jm.audio.synth.EnvPoint;
import jm.audio.synth.Envelope;
import jm.audio.synth.Oscillator;
import jm.audio.synth.StereoPan;
import jm.audio.synth.Volume;

/**  SabersawInstRT.java

 This is a simple instrument for use with RTLine for realtime musical sound 
 generation created by combining an Oscillator object, an Envelope object, a Volume object
 and a StereoPan object.

*/

public final class SabersawInstRT extends Instrument{

    private EnvPoint[] pointArray = new EnvPoint[10];
    private int sampleRate;
    private int channels;
    
    public SabersawInstRT() {
        // Defaults to 44100 Hz; the next constructor adds a default of two channels.
        this(44100);
    }
    
    /** 
     * Defines the sample rate
     */
    public SabersawInstRT(int sampleRate) {
        this(sampleRate, 2);
        
    }
    
    /** 
     * Defines the sample rate and number of channels
     */    
    public SabersawInstRT(int sampleRate, int channels) {
        
        this.sampleRate = sampleRate;
        this.channels = channels;
        
        // Envelope points as (position, level): a fast rise to full level by 0.02, decay to 0.6 by
        // 0.15, a slow fall to 0.3 by 0.95, then 0 at 1.0. This replaces the ten-slot array set at
        // the field.
        this.pointArray = new EnvPoint[] {new EnvPoint(0.0f, 0.0f),
                                          new EnvPoint(0.02f, 1.0f),
                                          new EnvPoint(0.15f, 0.6f),
                                          new EnvPoint(0.95f, 0.3f),
                                          new EnvPoint(1.0f, 0.0f)};

    } 

    /**
     * Chain order is oscillator, envelope, volume, then pan, with each stage taking the previous
     * one in its constructor.
     */
    public void createChain(){
        
        //Add a wavetable oscillator
        Oscillator wt = new Oscillator(this, Oscillator.SABERSAW_WAVE, sampleRate, channels);
        
        //Add Envelope
        Envelope env = new Envelope(wt, this.pointArray);
        
        //Add Volume
        Volume vol = new Volume(env);
        
        StereoPan pan = new StereoPan(vol);
        
    }
    
}
