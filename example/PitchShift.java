// Shifts a raw 16-bit little-endian PCM file by the given semitones through PitchShiftProcessor.
// The library must be loaded by the class loader of PitchShiftProcessor, so compile it first (see the README):
//   javac -cp target/classes -d target/example example/PitchShift.java
//   java -cp target/classes:target/example -Djava.library.path=target/native PitchShift
//        INPUT.raw OUTPUT.raw SEMITONES [SAMPLE_RATE=44100] [CHANNELS=1]
import io.github.cyrivo.myrepertoirapp.PitchShiftProcessor;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.file.Files;
import java.nio.file.Path;

public class PitchShift {
    private static final int BLOCK_FRAMES = 4096;

    public static void main(String[] args) throws Exception {
        int sampleRate = args.length > 3 ? Integer.parseInt(args[3]) : 44100;
        int channels = args.length > 4 ? Integer.parseInt(args[4]) : 1;
        System.loadLibrary("pitchshift");

        byte[] input = Files.readAllBytes(Path.of(args[0]));
        ShortBuffer samples = ByteBuffer.allocateDirect(input.length).order(ByteOrder.nativeOrder()).asShortBuffer();
        samples.put(ByteBuffer.wrap(input).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer());

        PitchShiftProcessor processor = new PitchShiftProcessor();
        processor.channelCount = channels;
        processor.soundTouchHandle = processor.createSoundTouch(sampleRate, channels);
        processor.setPitchSemiTones(processor.soundTouchHandle, Float.parseFloat(args[2]));
        processor.putSamples(processor.soundTouchHandle, samples, input.length / 2 / channels);

        ShortBuffer block = ByteBuffer.allocateDirect(BLOCK_FRAMES * channels * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int frames = processor.receiveSamples(processor.soundTouchHandle, block, BLOCK_FRAMES);
        boolean flushed = false;
        while (frames > 0 || !flushed) {
            if (frames == 0) {
                frames = processor.flushAndReceiveSamples(processor.soundTouchHandle, block, BLOCK_FRAMES);
                flushed = true;
            }
            ByteBuffer bytes = ByteBuffer.allocate(frames * channels * 2).order(ByteOrder.LITTLE_ENDIAN);
            for (int i = 0; i < frames * channels; i++) bytes.putShort(block.get(i));
            output.write(bytes.array());
            frames = processor.receiveSamples(processor.soundTouchHandle, block, BLOCK_FRAMES);
        }
        processor.destroySoundTouch(processor.soundTouchHandle);
        Files.write(Path.of(args[1]), output.toByteArray());
    }
}
