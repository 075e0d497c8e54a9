/*
 * Converts between frequencies and whole equal-tempered semitone steps above 65.41 Hz, and treats
 * heights at or below -100 as rests.
 */
package applications.music;

public class MusicUtil {

    public static final double stepsize = Math.pow(2.0, 1.0/12.0);

    public static double log2(double d) { return (Math.log(d)/Math.log(2)); }

    public static long freqToAlg(double frequency) {
	// The result is rounded to the nearest step, so 130.82 Hz gives a ratio of 2 and returns 12.
	double ratio = frequency / 65.41;
	double val = Math.log(ratio)/Math.log(stepsize);
	return Math.round(val);
    }
    
    public static double algToFreq(long power) {
	double val = Math.pow(stepsize, power);
	return 65.41 * val;
    }

    public static boolean isRest(int pitch) { 
	if (pitch <= -100)
	    return true; 
	else 
	    return false; 
    }

    public static boolean isRest(double pitch) { 
	if (pitch <= -100.0)
	    return true; 
	else 
	    return false; 
    }
}

// eof
