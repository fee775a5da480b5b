/*
 * Opens VipMessageCenterActivity with the signed-in user loaded, and taps parts of message rows
 * the way a user would. Rows come from adapter.getView with a fresh parent each time, so they show
 * the adapter's current items. opened() consumes the next started intent and checks its extras in
 * name, value pairs. lastEvent() reads the newest log line under LogUtils.TAG to check the logged
 * event. Some tests call loadMore(true) to reach positions 10 to 12.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.StandInTest;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticlePostsListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponCustomerListActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.dormevio.zhiyue.android.view.activity.user.UserProfileActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.RedPacketReceiveDetailActivity;
import com.google.gson.JsonNull;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The message center: rows of stubs/data.json's messages, in its order, tapped as a user would. */
public class MessageCenterTest extends StandInTest {
    VipMessageCenterActivity activity;
    MessageAdapter adapter;

    @Before
    public void open() throws Exception {
        // The user is loaded before the activity is built. Without a user, the message load is
        // refused, as loadRefusedWithoutSignedInUserIsShown shows.
        app.getAppModel().loadUser();
        openCenter();
    }

    void openCenter() {
        activity = Robolectric.buildActivity(VipMessageCenterActivity.class).setup().get();
        idle();
        adapter = activity.messageAdapter;
    }

    View view(int position, int id) {
        View row = adapter.getView(position, null, new FrameLayout(activity));
        // An id of 0 returns the whole row, so tap(position, 0) clicks the row itself.
        return id == 0 ? row : row.findViewById(id);
    }

    void tap(int position, int id) {
        view(position, id).performClick();
    }

    /** The screen opened next, checked with its extras (name, value pairs). */
    Intent opened(Class<?> screen, Object... extras) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Extras are read in pairs, so an odd count would index past the array.
        for (int i = 0; i < extras.length; i += 2) {
            // Values are compared boxed, so the expected type must match the extra: an Integer 1
            // does not equal a stored Long 1.
            assertEquals(extras[i + 1], intent.getExtras().get((String) extras[i]));
        }
        return intent;
    }

    String lastEvent() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(LogUtils.TAG);
        // With nothing logged under the tag this calls get(-1) and throws, rather than returning
        // null.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void messagesLoadAndTheLoadRowBringsMore() {
        // The first page holds ten messages, and row 9 carries the load row. Loading more brings
        // the total to 13, sets no-more-data and hides that row.
        assertEquals(10, adapter.getCount());
        View more = view(9, R.id.message_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        idle();
        assertEquals(13, adapter.getCount());
        assertTrue(activity.messageList.isNoMoreData());
        assertEquals(View.GONE, view(9, R.id.message_more).getVisibility());
    }

    @Test
    public void contentOpensByTabloidIdOrArticleAndContributionFirstLogged() {
        tap(0, R.id.message_target);
        opened(ArticleActivity.class, "articleId", "a1", "tabloidItemId", "t1");
        // Row 0 opens article a1 with its tabloid item t1 and logs the event with type UNKNOW. Row
        // 1 has no tabloid, so it passes fromPush false and source 1 instead.
        assertEquals("user_center_system {source=MESSAGE_NOTICE, id=a1, type=UNKNOW}", lastEvent());
        tap(1, R.id.message_target);
        opened(ArticleActivity.class, "articleId", "a2", "tabloidItemId", null, "fromPush", false, "source", 1);
        tap(3, R.id.message_target);
        opened(ArticleActivity.class, "articleId", "c1");
        assertTrue(lastEvent().endsWith("id=c1, type=NORMAL}"));
        // A selection is planted on item 6 before tapping row 4, so the assertion below shows that
        // opening content clears every selection.
        adapter.selectedItems.add(adapter.getItem(6));
        tap(4, R.id.message_content);
        opened(ArticleActivity.class, "articleId", "c2", "blockComment", 0);
        assertTrue(adapter.selectedItems.isEmpty());
        // Tapping row 5 as a whole opens article a4, the same as tapping its target.
        tap(5, 0);
        opened(ArticleActivity.class, "articleId", "a4");
    }

    @Test
    public void avatarOpensProfileButNotForAnonymous() {
        tap(0, R.id.message_avatar);
        opened(UserProfileActivity.class, "userId", "1002", "fromPush", false);
        // Row 4's avatar opens no profile; it is the anonymous sender.
        tap(4, R.id.message_avatar);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void nameLinkOpensOnceForTwoTapsWithinASecond() {
        TextView name = (TextView) view(9, R.id.message_name);
        // Both clicks go to the first ClickableSpan in the name. Two quick clicks start one
        // profile, so the second intent is null.
        ClickableSpan span = ((Spanned) name.getText()).getSpans(0, name.length(), ClickableSpan.class)[0];
        span.onClick(name);
        span.onClick(name);
        opened(UserProfileActivity.class, "userId", "1003");
        assertNull(shadowOf(activity).getNextStartedActivity());
        adapter.loadMore(true);
        idle();
        tap(12, R.id.message_name);
        opened(UserProfileActivity.class, "userId", "1008");
    }

    @Test
    public void orderOpensItsDetail() {
        // The target tap adds from=1, while the content tap opens the same order without that
        // extra.
        tap(8, R.id.message_target);
        opened(OrderPlacedDetailActivity.class, "orderId", "o9", "from", 1);
        tap(8, R.id.message_content);
        assertFalse(opened(OrderPlacedDetailActivity.class, "orderId", "o9").hasExtra("from"));
    }

    @Test
    public void productOpensItsDetailLogged() {
        tap(7, R.id.message_target);
        opened(OrderProductDetailInfoActivity.class, "itemId", "p8", "preview", false, "fromShop", false);
        assertEquals("user_center_system {source=MESSAGE_NOTICE, id=p8, type=PRODUCT}", lastEvent());
    }

    @Test
    public void couponRedPacketSubjectAndFriendPostsOpenTheirScreens() {
        // Row 9's action opens coupon cp9 and row 2's opens red packet rp1. After loading more,
        // row 10 opens subject s10, and row 11 as a whole opens the user's posts for one day.
        tap(9, R.id.message_action);
        opened(CouponCustomerListActivity.class, "couponId", "cp9");
        tap(2, R.id.message_action);
        opened(RedPacketReceiveDetailActivity.class, "redPacketId", "rp1");
        adapter.loadMore(true);
        idle();
        tap(10, R.id.message_target);
        opened(TopicListActivity.class, "subjectId", "s10", "clipId", "cl10", "from", "other", "index", 0);
        tap(11, 0);
        opened(ArticlePostsListActivity.class, "userId", "1001", "updateDate", "2024-05-01", "type", "10000");
    }

    @Test
    public void replyAndContentOpenTheCommentInputOnTheMessage() {
        // Reply points the shared comment input at article a1, item i7 and comment cm7, while a
        // content tap on the same row only selects the message.
        tap(6, R.id.message_action);
        assertEquals("a1", activity.commentInput.getArticleId());
        assertEquals("i7", activity.commentInput.getArticleItemId());
        assertEquals("cm7", activity.commentInput.getCommentId());
        tap(6, R.id.message_content);
        assertEquals(1, adapter.selectedItems.size());
        assertEquals(adapter.getItem(6), adapter.selectedItems.get(0));
    }

    @Test
    public void closeFinishesWithResultOne() {
        tap(9, R.id.message_close);
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
    }

    @Test
    public void gradeSharesThroughTheShareIntentOnce() {
        // The grade dialog is already showing after the activity opens. Its positive button closes
        // it and opens the share panel, whose last channel starts a chooser around a send intent
        // carrying the text and no images.
        AlertDialog grade = (AlertDialog) ShadowDialog.getLatestDialog();
        grade.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(grade.isShowing());
        Dialog panel = ShadowDialog.getLatestDialog();
        ViewGroup channels = (ViewGroup) panel.findViewById(R.id.share_channels);
        channels.getChildAt(channels.getChildCount() - 1).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("恭喜升到 Lv3\n你在知悦已升到 Lv3\nhttp://example.com/grade/3\n来自知悦", send.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(send.getStringArrayListExtra("images"));
        // A second message center shows no new dialog, so the grade prompt appears once.
        openCenter();
        assertEquals(panel, ShadowDialog.getLatestDialog());
    }

    @Test
    public void loadRefusedWithoutSignedInUserIsShown() {
        // A null user makes the server refuse the load. The toast shows its message and the list
        // stays empty.
        server.data.add("user", JsonNull.INSTANCE);
        openCenter();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, adapter.getCount());
    }
}
