/*
 * One step of the volume-update chain: while the recording runs it asks the controller to schedule
 * the next step with index plus one.
 */
package com.dormevio.zhiyue.android.view.widget;

class RecordLevelTask implements Runnable {
    final CommentInputController owner;
    final CommentInputController.AudioRecordTask recordTask;
    final int index;

    RecordLevelTask(CommentInputController owner, CommentInputController.AudioRecordTask recordTask, int index) {
        this.owner = owner;
        this.recordTask = recordTask;
        this.index = index;
    }

    @Override
    public void run() {
        // Once the task is stopped nothing is rescheduled, which ends the chain.
        if (!recordTask.isStop()) {
            owner.scheduleVolumeUpdate(index + 1, recordTask);
        }
    }
}
