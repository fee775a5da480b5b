/*
 * Exercises CommentInputController through the message center's CuttInputView: text sending, image
 * and voice comments, the new-message badge, keyboard detection and the signed-out guard. The
 * controller is taken from the owner of the record panel's touch listener and reset to article a1,
 * item i7, comment cm7 before each test. Posted comments land in the server's comment list, which
 * the tests read back. wait() advances the main looper's clock so recording durations and delayed
 * tasks run. touchRecord() sends a touch at a chosen height to the record panel, where moving far
 * enough up switches to cancelling.
 */
package com.dormevio.zhiyue.android.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.StandInTest;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The comment input in the message center, opened on the reply in article a1, against the stand-in server. */
public class CommentInputTest extends StandInTest {
    VipMessageCenterActivity activity;
    CommentInputController input;
    CuttInputView view;
    VoiceRecordTouchListener recording;

    @Before
    public void openInput() throws Exception {
        app.getAppModel().loadUser();
        activity = Robolectric.buildActivity(VipMessageCenterActivity.class).setup().get();
        view = (CuttInputView) activity.findViewById(R.id.comment_input);
        // The controller is not exposed by the view, so it is reached through the listener's owner
        // field.
        recording = (VoiceRecordTouchListener) shadowOf(view.recordPanel).getOnTouchListener();
        input = recording.owner;
        // reset targets the input at the reply, so every post in these tests goes to article a1.
        input.reset("a1", "i7", "cm7");
    }

    JsonArray comments() {
        return server.data.getAsJsonObject("comment").getAsJsonArray("comments");
    }

    void pickImage(byte[] content) throws Exception {
        view.imageButton.performClick();
        // The image button must start a GET_CONTENT picker for a result, or this consumes nothing
        // and the next line fails.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File file = File.createTempFile("picked", ".jpg");
        // The bytes written become the picked image. An empty array makes the upload step fail in
        // failedImageStepPostsNothingAndKeepsTheInput.
        Files.write(file.toPath(), content);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    void touchRecord(int action, float y) {
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state, so only the
        // height varies; 300 is the start position, and 100 is far enough up to cancel.
        view.recordPanel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, y, 0));
    }

    static void wait(int millis) {
        // idleFor moves Robolectric's looper clock and runs the tasks that come due, without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sendKeySendsTheText() {
        // Blank text is refused with a toast, and the NEXT action does not send. DONE sends, which
        // makes two toasts in total, clears the field and stores the comment for user 1001 on a1.
        view.editText.setText("  ");
        view.editText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("评论内容不能为空", toast());
        view.editText.setText("周末见");
        view.editText.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        idle();
        assertEquals(0, comments().size());

        view.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals("评论成功", toast());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("", view.editText.getText().toString());
        JsonObject comment = comments().get(0).getAsJsonObject();
        assertEquals("周末见", comment.get("text").getAsString());
        assertEquals("a1", comment.get("articleId").getAsString());
        assertEquals("1001", comment.get("userId").getAsString());
    }

    @Test
    public void imageCommentPostsTextWithUploadedImages() throws Exception {
        pickImage(new byte[] {1, 2, 3});
        assertTrue(view.imageTab.isSelected());
        assertEquals(View.VISIBLE, view.imagePreview.getVisibility());
        view.editText.setText("现场照片");
        view.actionButton.performClick();
        // While the image uploads, the send button is disabled and the progress view is shown.
        // Afterwards the progress view becomes INVISIBLE rather than GONE, the preview closes and
        // the text clears.
        assertFalse(view.actionButton.isEnabled());
        assertEquals(View.VISIBLE, view.progressView.getVisibility());
        idle();

        assertEquals("评论成功", toast());
        JsonObject comment = comments().get(0).getAsJsonObject();
        assertEquals("现场照片", comment.get("text").getAsString());
        assertEquals("image1", comment.getAsJsonArray("images").get(0).getAsString());
        assertTrue(view.actionButton.isEnabled());
        assertEquals(View.INVISIBLE, view.progressView.getVisibility());
        assertEquals(View.GONE, view.imagePreview.getVisibility());
        assertEquals("", view.editText.getText().toString());
    }

    @Test
    public void failedImageStepPostsNothingAndKeepsTheInput() throws Exception {
        // An empty image fails the upload, so no comment is posted and the picked image, the typed
        // text and an enabled send button all remain for a retry.
        pickImage(new byte[0]);
        view.editText.setText("空图");
        view.actionButton.performClick();
        idle();
        assertEquals("上传内容为空", toast());
        assertEquals(0, comments().size());
        assertEquals(1, input.imageInput.getImageInfos().size());
        assertEquals("空图", view.editText.getText().toString());
        assertTrue(view.actionButton.isEnabled());
    }

    @Test
    public void imagesAloneGoUpAsADraftTheServerPosts() throws Exception {
        pickImage(new byte[] {4, 5});
        // The confirm button with only an image counts one pending upload and reports not ready
        // until the idle() lets the upload and the post complete.
        view.confirmButton.performClick();
        assertEquals(1, input.pendingUploads);
        assertFalse(input.isReady());
        idle();
        assertEquals(0, input.pendingUploads);
        assertEquals("评论成功", toast());
        JsonObject comment = comments().get(0).getAsJsonObject();
        assertEquals("image1", comment.getAsJsonArray("images").get(0).getAsString());
        assertEquals(View.GONE, view.imagePreview.getVisibility());
    }

    @Test
    public void heldClipIsUploadedAsVoiceComment() throws Exception {
        view.voiceButton.performClick();
        assertEquals(View.VISIBLE, view.voicePanel.getVisibility());
        view.editText.setText("听听");
        // Pressing at y 300 starts recording, shows the active view and locks the text field.
        touchRecord(MotionEvent.ACTION_DOWN, 300);
        assertEquals(View.VISIBLE, view.recordActiveView.getVisibility());
        assertFalse(view.editText.isEnabled());
        // Bytes are written into the recorder's output file so there is audio to upload.
        Files.write(new File(recording.recordTask.getFileName()).toPath(), new byte[] {9, 9, 9});
        wait(3000);
        // The three seconds waited become the duration 3. Releasing at y 320 is still close to the
        // start, so the clip is sent along with the typed text.
        touchRecord(MotionEvent.ACTION_UP, 320);
        idle();

        assertEquals("上传成功", toast());
        JsonObject comment = comments().get(0).getAsJsonObject();
        assertEquals("audio1", comment.get("audio").getAsString());
        assertEquals(3, comment.get("duration").getAsInt());
        assertEquals("听听", comment.get("text").getAsString());
        assertEquals(View.GONE, view.voicePanel.getVisibility());
        assertEquals(View.VISIBLE, view.recordIdleView.getVisibility());
        assertTrue(view.editText.isEnabled());
        assertEquals("", view.editText.getText().toString());
    }

    @Test
    public void cancelledShortAndOverlongClips() {
        List<Long> clips = new ArrayList<>();
        // The listener is replaced to log each clip's duration, or -1 if the recording task had
        // not stopped when the clip was handed over.
        input.audioListener = (file, duration, text) -> clips.add(recording.recordTask.isStop() ? duration : -1);
        view.editText.requestFocus();
        view.voiceButton.performClick();
        touchRecord(MotionEvent.ACTION_DOWN, 300);
        assertEquals(View.VISIBLE, view.voicePanel.getVisibility());
        wait(3000);
        // Moving up to y 100 swaps the recording hint for the cancel hint, and releasing there
        // sends nothing.
        touchRecord(MotionEvent.ACTION_MOVE, 100);
        assertEquals(View.VISIBLE, view.cancelHint.getVisibility());
        assertEquals(View.INVISIBLE, view.recordingHint.getVisibility());
        touchRecord(MotionEvent.ACTION_UP, 100);
        assertTrue(clips.isEmpty());

        view.editText.setText("留着");
        touchRecord(MotionEvent.ACTION_DOWN, 300);
        // A 1500 ms hold sends no clip and keeps the typed text.
        wait(1500);
        touchRecord(MotionEvent.ACTION_UP, 300);
        assertTrue(clips.isEmpty());
        assertEquals("留着", view.editText.getText().toString());

        touchRecord(MotionEvent.ACTION_DOWN, 300);
        wait(60000);
        // The max-duration notice stops recording at 60 seconds, sends that clip with a toast and
        // clears the text. The later release adds no second clip.
        recording.recordTask.recorder.onInfo(null, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
        assertEquals("达到最大录音长度60s", toast());
        assertEquals(1, clips.size());
        assertEquals(60L, (long) clips.get(0));
        assertEquals("", view.editText.getText().toString());
        touchRecord(MotionEvent.ACTION_UP, 300);
        assertEquals(1, clips.size());
    }

    @Test
    public void badgePanelKeyboardTouchAndButtons() throws Exception {
        // The first page shows 10 of the 13 messages: 3 new ones are left unread.
        idle();
        // 13 messages minus the 10 shown on the first page leaves a badge of 3.
        assertEquals("3", view.countBadge.getText().toString());
        // The new-message panel reloads the list; with no new message left, badge and panel close.
        server.data.add("messages", new JsonArray());
        view.countButton.performClick();
        view.countPanel.performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.message_empty).getVisibility());
        assertEquals(View.GONE, view.countBadge.getVisibility());
        assertEquals(View.GONE, view.countPanel.getVisibility());
        assertFalse(view.countButton.isSelected());

        // A visible frame under 80% of the root's height is an open keyboard: the voice panel closes.
        view.voiceButton.performClick();
        View root = new View(activity) {
            @Override
            public void getWindowVisibleDisplayFrame(Rect r) {
                // A 1500 visible height against the 2000-pixel root is 75%, below the 80%
                // threshold, so the listener reports the keyboard as shown.
                r.set(0, 0, 100, 1500);
            }
        };
        root.layout(0, 0, 100, 2000);
        new KeyboardVisibilityListener(input, root, input::onKeyboardChanged).onGlobalLayout();
        assertTrue(input.keyboardShown);
        assertEquals(View.GONE, view.voicePanel.getVisibility());

        // A picked image can be taken back from the preview.
        pickImage(new byte[] {7});
        view.imagePreview.getChildAt(0).performClick();
        // Cancelling the preview dialog keeps the image, while OK removes it and hides the
        // preview.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        assertEquals(1, input.imageInput.getImageInfos().size());
        view.imagePreview.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertTrue(input.imageInput.getImageInfos().isEmpty());
        assertEquals(View.GONE, view.imagePreview.getVisibility());

        // A double tap on send sends once.
        view.editText.setText("一次");
        view.actionButton.performClick();
        // The second tap comes before the send completes, and only one comment reaches the server.
        view.actionButton.performClick();
        idle();
        assertEquals(1, comments().size());

        // Touching the input with nobody signed in says so, except in the moment after it opens.
        server.data.add("user", JsonNull.INSTANCE);
        app.getAppModel().loadUser();
        input.setVisible(true);
        // Clearing the toasts makes the count below cover only this touch.
        ShadowToast.reset();
        // A touch right after setVisible(true) shows no sign-in toast.
        view.editText.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(0, ShadowToast.shownToastCount());
        Thread.sleep(1000); // the touch lock's release (ClickGuardReset) reads the wall clock
        wait(1000);
        view.editText.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals("请先登录", toast());
        // Without a user, pressing the record panel does not start recording.
        touchRecord(MotionEvent.ACTION_DOWN, 300);
        assertEquals(View.GONE, view.recordActiveView.getVisibility());
    }
}
