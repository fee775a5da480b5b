/*
 * Drives hold-to-talk recording on its view. A press starts the AudioRecordTask and the
 * volume-update chain and switches the input to its recording look; moving toggles between the
 * recording and cancel hints; release or cancel restores the input, stops the recording and,
 * unless the finger moved past cancelDistance or the clip is too short, hands the file and typed
 * text to audioListener. The controller's touchDownY carries the press position between events.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.storage.StorageManager;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.helper.LoginChecker;

class VoiceRecordTouchListener implements View.OnTouchListener {
    final CommentInputController owner;
    final StorageManager storageManager;
    final Animation animation;
    CommentInputController.AudioRecordTask recordTask;

    VoiceRecordTouchListener(CommentInputController owner, StorageManager storageManager, Animation animation) {
        this.owner = owner;
        this.storageManager = storageManager;
        this.animation = animation;
        // This one AudioRecordTask, an inner instance of the owner writing to the storage
        // manager's record directory, serves every press.
        recordTask = owner.new AudioRecordTask(storageManager.getRecordDir());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A locked, unready or signed-out input refuses the press.
        if (owner.touchLocked
                || !owner.isReady()
                || LoginChecker.needLogin(owner.zhiyueModel.getUser(), owner.activity)) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The text field and other controls stay disabled while the button is held and are
                // enabled again on release or cancel.
                owner.inputView.recordIdleView.setVisibility(View.GONE);
                owner.inputView.recordActiveView.setVisibility(View.VISIBLE);
                owner.inputView.editText.setEnabled(false);
                owner.setControlsEnabled(false);

                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The record panel is aligned to the parent bottom while recording and back to the
                // parent top on release.
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.normal_input);
                owner.inputView.recordPanel.setLayoutParams(params);

                owner.inputView.recordingHint.setVisibility(View.VISIBLE);
                owner.inputView.recordingHint.startAnimation(animation);

                recordTask.startRecording();
                // The volume chain starts at index 0; each RecordLevelTask step adds one until the
                // task stops.
                owner.scheduleVolumeUpdate(0, recordTask);

                owner.touchDownY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                owner.inputView.editText.setEnabled(true);
                owner.setControlsEnabled(true);

                params =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, R.id.normal_input);
                owner.inputView.recordPanel.setLayoutParams(params);

                owner.inputView.recordIdleView.setVisibility(View.VISIBLE);
                owner.inputView.recordActiveView.setVisibility(View.GONE);
                owner.inputView.recordingHint.setVisibility(View.INVISIBLE);
                owner.inputView.cancelHint.setVisibility(View.INVISIBLE);

                owner.stopRecordAnimation(storageManager, animation);

                // A task that already stopped, for example after RecordCallback handled the
                // maximum length, delivers nothing here.
                if (recordTask.isStop())
                    break;

                // The duration is read before stopRecording and is the value checked and delivered
                // below.
                long duration = recordTask.getDuration();
                recordTask.stopRecording();

                boolean isCancel;
                float upY;
                // If reading Y fails, 0 is used, so the distance becomes the press position
                // itself.
                try {
                    upY = event.getY();
                } catch (Exception e) {
                    e.printStackTrace();
                    upY = 0;
                }
                // For example, with touchDownY 500 and cancelDistance 200, release at 250 gives
                // 250 > 200 and the clip is discarded; release at 400 gives 100 and it is kept.
                isCancel = Math.abs(upY - owner.touchDownY) > owner.cancelDistance;
                if (isCancel)
                    break;

                if (owner.audioListener != null) {
                    String text = owner.inputView.editText.getText().toString().trim();
                    // A duration below 2 sends nothing and leaves the typed text in place; the
                    // text is cleared only when a clip is delivered.
                    if (duration >= 2) {
                        owner.audioListener.onAudioRecorded(recordTask.getFileName(), duration, text);
                        owner.setText("");
                    }
                }
                // In VipMessageCenterActivity the voice panel closes after each release that was
                // not a cancel.
                if (owner.activity instanceof VipMessageCenterActivity) {
                    owner.inputView.voicePanel.setVisibility(View.GONE);
                    owner.inputView.voiceButton.setSelected(false);
                }

                break;

            case MotionEvent.ACTION_MOVE:
                if (recordTask.isStop())
                    break;

                boolean isCancelMove;
                float moveY;
                try {
                    moveY = event.getY();
                } catch (Exception e) {
                    e.printStackTrace();
                    moveY = 0;
                }
                // The same distance test as on release picks the hint, so the hint shown before
                // lifting tells whether the clip will be kept.
                isCancelMove = Math.abs(moveY - owner.touchDownY) > owner.cancelDistance;
                if (isCancelMove) {
                    owner.inputView.recordingHint.setVisibility(View.INVISIBLE);
                    owner.inputView.cancelHint.setVisibility(View.VISIBLE);
                } else {
                    owner.inputView.recordingHint.setVisibility(View.VISIBLE);
                    owner.inputView.cancelHint.setVisibility(View.INVISIBLE);
                }
                break;
        }

        // false is returned for every event, so the view's own onTouchEvent still receives it.
        return false;
    }
}
