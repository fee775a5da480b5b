/*
 * Receives recorder events for one AudioRecordTask: errors go to the controller's onRecordError,
 * and reaching the maximum length stops the recording and delivers the clip to the audio listener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.audio.AudioRecorder;

class RecordCallback implements AudioRecorder.RecordListener {
    final CommentInputController.AudioRecordTask recordTask;
    final CommentInputController owner;

    RecordCallback(CommentInputController.AudioRecordTask recordTask, CommentInputController owner) {
        this.recordTask = recordTask;
        this.owner = owner;
    }

    @Override
    public void onError(String err) {
        recordTask.owner.onRecordError(recordTask, err);
    }

    @Override
    public void onMaxDurationReached() {
        // The hints are hidden before the stopped check, so they clear even when the recording has
        // already ended.
        ToastUtils.show(recordTask.owner.activity, "达到最大录音长度60s");
        recordTask.owner.inputView.recordingHint.setVisibility(View.INVISIBLE);
        recordTask.owner.inputView.cancelHint.setVisibility(View.INVISIBLE);

        if (recordTask.isStop())
            return;

        long saveDuration = recordTask.getDuration();

        // At the limit, the recorder is stopped and the file finished before the clip and any
        // typed text are handed over.
        recordTask.stopRecording();
        // The clip and trimmed typed text go to audioListener, and the field is cleared, only when
        // a listener is set; no minimum duration is checked on this path.
        if (recordTask.owner.audioListener != null) {
            String text = recordTask.owner.inputView.editText.getText().toString().trim();
            recordTask.owner.audioListener.onAudioRecorded(recordTask.mFileName, saveDuration, text);
            recordTask.owner.setText("");
        }
    }
}
