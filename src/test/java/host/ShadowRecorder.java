/*
 * The phone's microphone recorder (android.media.MediaRecorder): as on a phone, a recording to an
 * AAC ADTS file (the format the app's voice messages ask for) leaves, when it stops, a valid file
 * at its output path as long as the time recorded: one ADTS frame of silent AAC-LC per 1024
 * samples, at the sampling rate and channels asked (8000 Hz, mono unless set, the recorder's
 * defaults); stopped before a frame was recorded, it throws, as a phone's does. Robolectric's
 * recorder writes nothing. Registered for every run in
 * src/test/resources/robolectric.properties.
 */
package host;

import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@Implements(MediaRecorder.class)
public class ShadowRecorder extends ShadowMediaRecorder {

    /** AAC sampling frequencies by their ADTS index. */
    private static final int[] RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
    /** A single (mono) or a pair of (stereo) channel elements of silence (max_sfb 0), then the end element. */
    private static final byte[] SILENT_MONO = {0x01, 0x40, 0x20, 0x07};
    private static final byte[] SILENT_STEREO = {0x21, 0x00, 0x49, (byte) 0x90, 0x02, 0x19, 0x00, 0x23, (byte) 0x80};

    private long startedAt;

    @Override
    @Implementation
    protected void start() {
        super.start();
        startedAt = SystemClock.elapsedRealtime();
    }

    @Override
    @Implementation
    protected void stop() {
        super.stop();
        if (getOutputFormat() != MediaRecorder.OutputFormat.AAC_ADTS || getOutputPath() == null) return;
        int rate = getAudioSamplingRate() > 0 ? getAudioSamplingRate() : 8000;
        int index = 11; // 8000 Hz
        for (int i = 0; i < RATES.length; i++) if (RATES[i] == rate) index = i;
        boolean stereo = getAudioChannels() == 2;
        byte[] frame = stereo ? SILENT_STEREO : SILENT_MONO;
        int length = 7 + frame.length;
        byte[] header = {(byte) 0xFF, (byte) 0xF1, // sync word, MPEG-4, no CRC
                (byte) (1 << 6 | index << 2), // AAC-LC, the rate's index
                (byte) ((stereo ? 2 : 1) << 6 | length >> 11), (byte) (length >> 3), (byte) ((length & 7) << 5 | 0x1F), (byte) 0xFC};
        long frames = (SystemClock.elapsedRealtime() - startedAt) * RATES[index] / 1024 / 1000;
        if (frames == 0) throw new RuntimeException("stop failed: no audio was received"); // as a phone's recorder
        try (OutputStream out = new FileOutputStream(getOutputPath())) {
            for (long i = 0; i < frames; i++) {
                out.write(header);
                out.write(frame);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
