package com.dormevio.zhiyue.android.view.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.storage.StorageManager;
import com.dormevio.zhiyue.android.utils.KeyboardUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.audio.AudioRecorder;
import com.dormevio.zhiyue.android.view.activity.AttachmentSelector;
import com.dormevio.zhiyue.android.view.activity.MessageCountWatcher;
import com.dormevio.zhiyue.android.view.helper.ActionTask;
import com.dormevio.zhiyue.android.view.helper.LoginChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The comment input in a CuttInputView: text, images and voice on one target (an article, its item,
 * and one of its comments; comment "0" is the article itself). The host opens it on a target with
 * reset(articleId, itemId, commentId) and setVisible(true), and hands it its activity results.
 */
public class CommentInputController {

    public interface CommentListener {
        void onCommentResult(ActionMessage message, boolean success);
    }

    public interface DraftListener {
        void onReset(String text);
    }

    public interface AudioListener {
        void onAudioRecorded(String fileName, long duration, String text);
    }

    public interface PanelListener {
        void onPanelClick();
    }

    public interface KeyboardListener {
        void onKeyboardChanged(boolean open, int keyboardHeight, int visibleHeight);
    }

    static class CommentTarget {
        final String articleId;
        final String articleItemId;
        final String commentId;

        CommentTarget(String articleId, String articleItemId, String commentId) {
            this.articleId = articleId;
            this.articleItemId = articleItemId;
            this.commentId = commentId;
        }
    }

    /** How long touches stay locked after the last one. */
    static final long TOUCH_LOCK_MS = 900;

    final Activity activity;
    final ZhiyueModel zhiyueModel;
    final CuttInputView inputView;
    public final AttachmentSelector imageInput;
    CommentTarget commentTarget;
    public CommentListener commentListener;
    DraftListener draftListener;
    /** Hears each finished voice clip; by default it is sent as a voice comment. */
    AudioListener audioListener = new AudioCommentSubmitter();
    public PanelListener panelListener;
    /** After a sent comment: 1 resets the input (keepVisible) or hides it, 2 collapses it, 3 leaves it. */
    int showType = 1;
    public boolean keepVisible;
    boolean touchLocked;
    long lastTouchTime;
    float touchDownY;
    final float cancelDistance;
    boolean keyboardShown;
    int pendingUploads;
    final View progressView;
    final ImageCommentSubmitter imageSubmitter = new ImageCommentSubmitter();

    public CommentInputController(Activity activity, CuttInputView inputView, MessageCountWatcher countWatcher) {
        this.activity = activity;
        this.zhiyueModel = ((ZhiyueApplication) activity.getApplication()).getAppModel();
        this.inputView = inputView;
        this.imageInput = new AttachmentSelector(activity, new AttachmentSelectListener(this, inputView, activity));
        this.cancelDistance = 80 * activity.getResources().getDisplayMetrics().density;
        this.progressView = inputView.progressView;
        countWatcher.addListener(new BadgeCountListener(this, inputView));
        inputView.editText.setOnEditorActionListener(new EditorSendListener(this));
        inputView.editText.setOnTouchListener(new TouchFocusListener(this));
        inputView.editText.setOnFocusChangeListener(new FocusChangeListener(this));
        inputView.actionButton.setOnClickListener(new ActionClickListener(this));
        inputView.confirmButton.setOnClickListener(new ConfirmClickListener(this));
        inputView.countPanel.setOnClickListener(new PanelClickListener(this));
        inputView.countButton.setOnClickListener(v -> {
            boolean open = !inputView.countButton.isSelected();
            inputView.countButton.setSelected(open);
            inputView.countPanel.setVisibility(open ? View.VISIBLE : View.GONE);
        });
        inputView.imageButton.setOnClickListener(imageInput::select);
        inputView.voiceButton.setOnClickListener(v -> toggleVoicePanel());
        Animation blink = new AlphaAnimation(1f, 0.3f);
        blink.setDuration(500);
        blink.setRepeatMode(Animation.REVERSE);
        blink.setRepeatCount(Animation.INFINITE);
        inputView.recordPanel.setOnTouchListener(new VoiceRecordTouchListener(this, new StorageManager(activity), blink));
        View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, root, this::onKeyboardChanged));
    }

    /** The keyboard and the voice panel share the space under the input row. */
    void onKeyboardChanged(boolean open, int keyboardHeight, int visibleHeight) {
        if (open) {
            inputView.voicePanel.setVisibility(View.GONE);
            inputView.voiceButton.setSelected(false);
        }
    }

    void toggleVoicePanel() {
        boolean open = inputView.voicePanel.getVisibility() != View.VISIBLE;
        if (open && activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[] {Manifest.permission.RECORD_AUDIO}, 0);
        }
        if (open) {
            KeyboardUtils.hideSoftInput(inputView.editText, activity, false);
        }
        inputView.voicePanel.setVisibility(open ? View.VISIBLE : View.GONE);
        inputView.voiceButton.setSelected(open);
    }

    /** A target is set and no image draft is still uploading. */
    boolean isReady() {
        return commentTarget != null && StringUtils.isNotBlank(commentTarget.articleId) && pendingUploads <= 0;
    }

    /** Keeps touches and sends locked until TOUCH_LOCK_MS pass without a touch. */
    void lockTouches() {
        touchLocked = true;
        lastTouchTime = System.currentTimeMillis();
        inputView.postDelayed(new ClickGuardReset(this), TOUCH_LOCK_MS);
    }

    void onInputTouched() {
        // A focus change while a recording has the text field disabled is not a touch on the input.
        if (!inputView.editText.isEnabled()) {
            return;
        }
        if (touchLocked) {
            lockTouches();
        }
        inputView.voicePanel.setVisibility(View.GONE);
        inputView.voiceButton.setSelected(false);
    }

    /** Sends the input: text alone as the keyboard's send key does; images, with any text, as an image comment. */
    void performAction() {
        if (touchLocked) {
            return;
        }
        lockTouches();
        if (imageInput.getImageInfos().isEmpty()) {
            inputView.editText.onEditorAction(EditorInfo.IME_ACTION_SEND);
            return;
        }
        if (!isReady() || LoginChecker.needLogin(zhiyueModel.getUser(), activity)) {
            return;
        }
        imageSubmitter.submit(new TextImageCommentDraft(System.currentTimeMillis(), getArticleId(), getArticleItemId(),
                getCommentId(), inputView.editText.getText().toString().trim(), false, 0,
                new ArrayList<>(imageInput.getImageInfos())));
    }

    /** Opens the input on a target; the text and images stay only when it is the same target and the images were not sent. */
    public void reset(String articleId, String itemId, String commentId) {
        boolean same = commentTarget != null && StringUtils.equals(commentTarget.articleId, articleId)
                && StringUtils.equals(commentTarget.articleItemId, itemId) && StringUtils.equals(commentTarget.commentId, commentId);
        commentTarget = new CommentTarget(articleId, itemId, commentId);
        if (!same || !imageInput.isModified()) {
            imageInput.getImageInfos().clear();
            imageInput.setModified(false);
            inputView.imageTab.setSelected(false);
            showImagePreview();
        }
        if (!same) {
            setText("");
        }
    }

    public String getArticleId() {
        return commentTarget == null ? null : commentTarget.articleId;
    }

    public String getArticleItemId() {
        return commentTarget == null ? null : commentTarget.articleItemId;
    }

    public String getCommentId() {
        return commentTarget == null ? null : commentTarget.commentId;
    }

    public void setText(String text) {
        inputView.editText.setText(text);
        inputView.editText.setSelection(text.length());
    }

    /** Closes the keyboard and the panels; the text stays. */
    public void collapseInput() {
        KeyboardUtils.hideSoftInput(inputView.editText, activity, true);
        inputView.voicePanel.setVisibility(View.GONE);
        inputView.voiceButton.setSelected(false);
        inputView.countPanel.setVisibility(View.GONE);
        inputView.countButton.setSelected(false);
    }

    public void resetInput() {
        setText("");
        collapseInput();
    }

    public void setVisible(boolean visible) {
        inputView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            // The tap that opened the input is not taken as a touch on it.
            lockTouches();
            KeyboardUtils.toggleSoftInput(inputView.editText, activity, false);
        } else {
            collapseInput();
        }
    }

    void setControlsEnabled(boolean enabled) {
        inputView.actionButton.setEnabled(enabled);
        inputView.confirmButton.setEnabled(enabled);
        inputView.imageButton.setEnabled(enabled);
        inputView.voiceButton.setEnabled(enabled);
    }

    void onSubmitResult(boolean success) {
        if (success) {
            setText("");
            KeyboardUtils.hideSoftInput(inputView.editText, activity, true);
        }
    }

    /** Shows the picked images above the input row (a tap offers to remove one), or hides the row when none. */
    void showImagePreview() {
        LinearLayout preview = inputView.imagePreview;
        preview.removeViews(0, preview.getChildCount() - 1);
        List<String> images = imageInput.getImageInfos();
        int size = (int) (56 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < images.size(); i++) {
            ImageView image = new ImageView(activity);
            image.setImageBitmap(BitmapFactory.decodeFile(images.get(i)));
            final int index = i;
            image.setOnClickListener(v -> confirmRemoveImage(index));
            preview.addView(image, i, new LinearLayout.LayoutParams(size, size));
        }
        preview.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
    }

    void confirmRemoveImage(final int index) {
        Dialog dialog = new Dialog(activity, R.style.common_dialog);
        dialog.setContentView(R.layout.dialog_remove_image);
        DialogInterface.OnClickListener remove = (d, which) -> {
            imageInput.getImageInfos().remove(index);
            imageInput.setModified(true);
            d.dismiss();
            showImagePreview();
        };
        dialog.findViewById(R.id.dialog_ok).setOnClickListener(
                new DialogButtonClickListener(remove, dialog, DialogInterface.BUTTON_POSITIVE));
        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new DialogCancelClickListener(null, dialog));
        dialog.show();
    }

    /** Moves the level meter and asks for the next move in 100 ms, while the clip records. */
    void scheduleVolumeUpdate(int index, AudioRecordTask recordTask) {
        inputView.recordActiveView.setProgress(recordTask.recorder.getLevel());
        inputView.postDelayed(new RecordLevelTask(this, recordTask, index), 100);
    }

    void stopRecordAnimation(StorageManager storageManager, Animation animation) {
        animation.cancel();
        inputView.recordingHint.clearAnimation();
    }

    void onRecordError(AudioRecordTask recordTask, String err) {
        recordTask.stopRecording();
        ToastUtils.show(activity, err);
        inputView.recordIdleView.setVisibility(View.VISIBLE);
        inputView.recordActiveView.setVisibility(View.GONE);
        inputView.recordingHint.clearAnimation();
        inputView.recordingHint.setVisibility(View.INVISIBLE);
        inputView.cancelHint.setVisibility(View.INVISIBLE);
        inputView.editText.setEnabled(true);
        setControlsEnabled(true);
    }

    /**
     * Sends an image draft: with text it is posted as the comment, controls locked under the progress
     * view; images alone go up as a draft the server posts as the user's image comment (commentGrab).
     */
    class ImageCommentSubmitter {
        final CommentInputController owner = CommentInputController.this;

        void submit(TextImageCommentDraft draft) {
            if (StringUtils.isBlank(draft.getPostText())) {
                pendingUploads++;
                new ActionTask(new ImageDraftUploadTask(this, draft)).execute();
                return;
            }
            setControlsEnabled(false);
            progressView.setVisibility(View.VISIBLE);
            new ActionTask(new ArticleCommentSubmitTask(this, draft)).execute();
        }
    }

    /** Sends each finished clip, with the text typed with it, as a voice comment on the target. */
    class AudioCommentSubmitter implements AudioListener {
        final CommentInputController owner = CommentInputController.this;

        @Override
        public void onAudioRecorded(String fileName, long duration, String text) {
            new ActionTask(new AudioCommentUploadTask(this, new AudioCommentDraft(System.currentTimeMillis(), getArticleId(),
                    getArticleItemId(), getCommentId(), text, false, 0, fileName, duration))).execute();
        }
    }

    /** One press of the record panel: records a clip into the record folder; its duration in seconds. */
    class AudioRecordTask {
        final CommentInputController owner = CommentInputController.this;
        final File dir;
        final AudioRecorder recorder = new AudioRecorder();
        String mFileName;
        long startTime;
        boolean stopped = true;

        AudioRecordTask(File dir) {
            this.dir = dir;
        }

        void startRecording() {
            mFileName = new File(dir, "record" + System.currentTimeMillis() + ".amr").getPath();
            startTime = SystemClock.uptimeMillis();
            stopped = false;
            recorder.start(mFileName, new RecordCallback(this, owner));
        }

        boolean isStop() {
            return stopped;
        }

        long getDuration() {
            return (SystemClock.uptimeMillis() - startTime) / 1000;
        }

        void stopRecording() {
            if (!stopped) {
                stopped = true;
                recorder.stop();
            }
        }

        String getFileName() {
            return mFileName;
        }
    }
}
