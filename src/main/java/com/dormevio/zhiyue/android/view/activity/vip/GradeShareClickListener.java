/*
 * Shares a user's grade card. On tap it dismisses the grade dialog and builds a ShareContent from
 * the meta's title, text, URL and optional image. It then loads the share channels for the
 * dialog's activity and shows the share panel with them. The dialog's activity supplies the
 * application, the settings, the inflater and the channel loader, so it is still read after
 * dismiss().
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.ShareChannel;
import com.dormevio.zhiyue.android.utils.share.ShareChannelLoader;
import com.dormevio.zhiyue.android.view.activity.community.ImageListUtils;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.widget.SharePanel;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class GradeShareClickListener implements View.OnClickListener {
	
	/**
	 * Source of the activity used for every step after the dismissal.
	 */
	final GradeShareDialog dialog;

	/**
	 * Holds the title, text, image and URL that go into the share.
	 */
	final UserGradeShareMeta meta;
	
	GradeShareClickListener(GradeShareDialog dialog, UserGradeShareMeta meta) {
		this.dialog = dialog;
		this.meta = meta;
	}

	@Override
	@Instrumented
	public void onClick(View v) {
	    VdsAgent.onClick(this, v);
	    NBSEventTraceEngine.onClickEventEnter(v, this);
		// The dialog is closed first, so the share panel opens without it.
		dialog.dismiss();
		String title = meta.getTitle();
		String desc = meta.getText();
		// A blank image becomes null, images then stays null, and the share carries no picture list.
		String imgUrl = StringUtils.isNotBlank(meta.getImage()) ? meta.getImage() : null;
		List<String> images = imgUrl == null ? null : ImageListUtils.toImageList(imgUrl);
		// The cast gives access to the settings, whose share source goes into the content. The
		// same application object is handed to the panel.
		ZhiyueApplication app = (ZhiyueApplication) dialog.activity.getApplication();
		// The content carries the meta's URL, 0 as its third argument, and the image list, which
		// may be null.
		ShareContent content = new ShareContent(title, desc, 0, meta.getUrl(), images, app.getSettings().getShareSource());
		ShareChannelLoader channelLoader = new ShareChannelLoader(dialog.activity);
		// The channels are loaded again on each tap; the listener keeps none of them.
		List<ShareChannel> channels = channelLoader.loadChannels();
		// The panel gets the application, the dialog's activity and its inflater, the loaded
		// channels and the content. The remaining arguments are fixed literals.
		SharePanel.show(app, 
				dialog.activity, dialog.activity.getLayoutInflater(), 
				"", 204, 20, 26, 20, 26, 
				0, channels, 5, 0, 0, 45, 3, 20, 3, content, 0, null, null, 1,false,"","");
	    NBSEventTraceEngine.onClickEventExit();
	}

}
