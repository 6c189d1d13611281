/*
 * Declares native bindings in which createSoundTouch returns a long handle that each other method
 * takes as its first argument, with audio samples passed in and out through ShortBuffer objects.
 */
package io.github.cyrivo.myrepertoirapp;

import java.nio.ShortBuffer;

public final class PitchShiftProcessor {

    // Pointer to the native SoundTouch instance
    public long soundTouchHandle;
    public int channelCount;

    public final native long createSoundTouch(int sampleRate, int numChannels);

    public final native void setPitchSemiTones(long handle, float pitchSemiTones);

    public final native void putSamples(long handle, ShortBuffer samples, int numSamples);

    public final native int receiveSamples(long handle, ShortBuffer output, int maxSamples);

    public final native int flushAndReceiveSamples(long handle, ShortBuffer output, int maxSamples);

    /**
     * None of these methods read soundTouchHandle themselves, so the caller must store the handle
     * and pass it in.
     */
    public final native void destroySoundTouch(long handle);
}
