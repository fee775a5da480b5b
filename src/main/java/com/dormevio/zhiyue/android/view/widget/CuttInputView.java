/*
 * Builds the comment input's view tree once, in the constructor, and keeps each part in a
 * package-private final field. CommentInputController sits in the same package and reads these
 * fields directly to wire listeners, toggle visibility and enable or disable controls. The view
 * itself holds no other state or behaviour.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * The comment input's views: the new-message panel, the picked images' preview, the input row (count
 * button and badge, voice and image buttons, edit text, send button) and the voice panel with its
 * press-to-record panel and hints. A CommentInputController drives them.
 */
public class CuttInputView extends LinearLayout {
    /**
     * Each field is assigned once in the constructor. Any id the inflated layout lacks leaves its
     * field null, since findViewById returns null.
     */
    final View countPanel;
    final LinearLayout imagePreview;
    final View confirmButton;
    final View countButton;
    final TextView countBadge;
    final View voiceButton;
    final View imageButton;
    final View imageTab;
    final EditText editText;
    final View progressView;
    final View actionButton;
    final View voicePanel;
    final View recordingHint;
    final View cancelHint;
    final View recordPanel;
    final View recordIdleView;
    /**
     * Typed as ProgressBar because the controller sets its progress to the recorder's level while
     * a clip records.
     */
    final ProgressBar recordActiveView;

    public CuttInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children inflated into this view stack top to bottom.
        setOrientation(VERTICAL);
        // Passing this as the root attaches the layout's views as children. The lookups below
        // depend on that, or each would find nothing.
        inflate(context, R.layout.cutt_input_view, this);
        countPanel = findViewById(R.id.count_panel);
        imagePreview = findViewById(R.id.image_preview);
        confirmButton = findViewById(R.id.confirm_button);
        countButton = findViewById(R.id.count_button);
        countBadge = findViewById(R.id.count_badge);
        voiceButton = findViewById(R.id.voice_button);
        imageButton = findViewById(R.id.image_button);
        imageTab = findViewById(R.id.image_tab);
        editText = findViewById(R.id.edit_text);
        progressView = findViewById(R.id.progress);
        actionButton = findViewById(R.id.action_button);
        voicePanel = findViewById(R.id.voice_panel);
        recordingHint = findViewById(R.id.recording_hint);
        cancelHint = findViewById(R.id.cancel_hint);
        recordPanel = findViewById(R.id.record_panel);
        recordIdleView = findViewById(R.id.record_idle);
        recordActiveView = findViewById(R.id.record_active);
    }
}
