/*
 * A jMusic instrument whose sound chain is a plucked-string source at the given sample rate and
 * channel count, followed by a volume stage; the one-argument constructor uses one channel.
 */
package applications.music;

import jm.audio.Instrument;
import jm.audio.synth.Pluck;
import jm.audio.synth.Volume;

public final class RTPluckInstrument extends Instrument{

    private int sampleRate;
    private int channels;
    
    public RTPluckInstrument(int sampleRate) {
        this(sampleRate, 1);
        
    }
    
    public RTPluckInstrument(int sampleRate, int channels) {
        
        this.sampleRate = sampleRate;
        this.channels = channels;
     

    } 

    public void createChain(){

        Pluck plk = new Pluck(this, sampleRate, channels);
        
        //Add Volume
        Volume vol = new Volume(plk);
    }
    
}
