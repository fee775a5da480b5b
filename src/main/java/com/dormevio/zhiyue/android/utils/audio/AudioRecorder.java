package com.dormevio.zhiyue.android.utils.audio;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * Records the microphone into an AMR file with Android's MediaRecorder, for at most 60 s; tells its
 * listener of an error and of reaching the limit.
 */
public class AudioRecorder implements MediaRecorder.OnInfoListener, MediaRecorder.OnErrorListener {
    public static final int MAX_DURATION_MS = 60000;

    public interface RecordListener {
        void onError(String err);

        void onMaxDurationReached();
    }

    private MediaRecorder recorder;
    private RecordListener listener;

    public void start(String fileName, RecordListener listener) {
        this.listener = listener;
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(fileName);
            recorder.setMaxDuration(MAX_DURATION_MS);
            recorder.setOnInfoListener(this);
            recorder.setOnErrorListener(this);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            release();
            listener.onError("录音失败");
        }
    }

    /** The loudness since the last call, 0 to 100. */
    public int getLevel() {
        return recorder == null ? 0 : recorder.getMaxAmplitude() * 100 / 32768;
    }

    public void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any sound was written: the file holds nothing to keep.
        }
        release();
    }

    private void release() {
        recorder.release();
        recorder = null;
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            listener.onMaxDurationReached();
        }
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        listener.onError("录音出错");
    }
}
