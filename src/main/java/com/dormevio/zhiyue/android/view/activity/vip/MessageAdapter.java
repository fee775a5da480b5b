package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActivity;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.helper.ArticleOpener;
import com.dormevio.zhiyue.android.view.helper.ClickParamsBuilder;
import com.dormevio.zhiyue.android.view.widget.CommentInputController;

import java.util.ArrayList;
import java.util.List;

/**
 * The message center's list: pages of the user's messages, each row made by the holder its type
 * (1 to 12, below in that order) calls for, which wires the message's listeners on the row's views.
 */
public class MessageAdapter extends LoadMoreAdapter<Message> {
    final Activity activity;
    final ZhiyueApplication zhiyueApplication;
    final ArticleOpener articleOpener;
    /** The messages the reply panel was opened on; opening a message's content clears them. */
    final List<Message> selectedItems = new ArrayList<>();
    /** The comment input a message's action opens. */
    CommentInputController replyPanel;
    final LoadMoreListView listView;

    public MessageAdapter(Activity activity, LoadMoreListView listView, View emptyView, BaseListAdapter.DataLoader loader) {
        super(activity, R.layout.list_item_message, listView, emptyView, loader,
                (holder, item, position) -> ((MessageHolder) holder).bind((Message) item, position));
        this.activity = activity;
        this.zhiyueApplication = (ZhiyueApplication) activity.getApplication();
        this.articleOpener = new ArticleOpener(activity);
        this.listView = listView;
    }

    /** Opens the comment input on the message, which becomes the selected one, and brings its row into view. */
    void onMessageAction(Message message, int position) {
        selectedItems.add(message);
        replyPanel.reset(message.getArticle().getId(), message.getItemId(), message.getCommentId());
        replyPanel.setVisible(true);
        listView.getRefreshableView().setSelection(position + listView.getRefreshableView().getHeaderViewsCount());
    }

    /** Opens a contribution in the article screen (comments closed when blockComment is 1), logged as NORMAL content. */
    void openContrib(Activity activity, Message.Ref contrib, int blockComment) {
        LogUtils.logEvent(ClickParamsBuilder.build(ClickParamsBuilder.ClickSource.MESSAGE_NOTICE, contrib.getId(),
                ClickParamsBuilder.ContentType.NORMAL));
        ArticleActivity.start(activity, contrib.getId(), null, false, 1, blockComment);
    }

    @Override
    public int getViewTypeCount() {
        return 13;
    }

    @Override
    public int getItemViewType(int position) {
        int type = getItem(position).getType();
        return type >= 1 && type <= 12 ? type : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.list_item_message, parent, false);
            view.setTag(createHolder(getItemViewType(position)).attach(view));
        }
        bindView((BaseListAdapter.ViewHolder) view.getTag(), getItem(position), position);
        return view;
    }

    MessageHolder createHolder(int type) {
        switch (type) {
            case 1: return new ArticleMessageHolder();
            case 2: return new CommentMessageHolder();
            case 3: return new UserMessageHolder();
            case 4: return new ContribOrArticleHolder();
            case 5: return new ContribUserHolder();
            case 7: return new ReplyHolder();
            case 8: return new SenderHolder();
            case 9: return new OrderHolder();
            case 10: return new SubjectMessageHolder();
            case 11: return new FriendUpdateHolder();
            case 12: return new UserNameHolder();
            default: return new ContribClickHolder();
        }
    }

    /** Shows a text (none hides the view) and sends the view's taps to the listener, if one is given. */
    static void show(TextView view, String text, View.OnClickListener listener) {
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        view.setText(text);
        if (listener != null) {
            view.setOnClickListener(listener);
        }
    }

    /** Shows a text as one link, tapped through the span. */
    static void link(TextView view, String text, ClickableSpan span) {
        SpannableString linked = new SpannableString(text);
        linked.setSpan(span, 0, linked.length(), 0);
        view.setText(linked);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** The title of the contribution a message names, else of its article. */
    static String title(Message m) {
        Message.Ref ref = m.getContrib() != null ? m.getContrib() : m.getArticle();
        return ref == null ? null : ref.getTitle();
    }

    /** A row's views; fill wires the message's listeners on them. */
    abstract class MessageHolder extends BaseListAdapter.ViewHolder {
        final MessageAdapter adapter = MessageAdapter.this;
        View view;
        ImageView avatar;
        TextView name;
        TextView content;
        TextView target;
        TextView action;

        MessageHolder attach(View view) {
            this.view = view;
            avatar = (ImageView) view.findViewById(R.id.message_avatar);
            name = (TextView) view.findViewById(R.id.message_name);
            content = (TextView) view.findViewById(R.id.message_content);
            target = (TextView) view.findViewById(R.id.message_target);
            action = (TextView) view.findViewById(R.id.message_action);
            return this;
        }

        void bind(Message m, int position) {
            name.setText(m.getUser() == null ? null : m.getUser().getName());
            content.setText(m.getText());
            fill(m, position);
        }

        abstract void fill(Message m, int position);
    }

    /** Someone acted on the user's article. */
    class ArticleMessageHolder extends MessageHolder {
        void fill(Message m, int position) {
            avatar.setOnClickListener(new ArticleUserClickListener(this, m));
            show(target, m.getArticle().getTitle(), new ArticleMessageClickListener(this, m));
        }
    }

    /** A comment on the user's article: its commenter, article, item, coupon; close; the load row on the last row. */
    class CommentMessageHolder extends MessageHolder {
        void fill(Message m, int position) {
            avatar.setOnClickListener(new CommentUserClickListener(this, m));
            link(name, m.getUser().getName(), new CommentUserNameClickableSpan(this, m.getUser().getLink()));
            show(target, m.getArticle().getTitle(), new CommentArticleClickListener(this, m));
            content.setOnClickListener(new CommentItemClickListener(this, m));
            show(action, m.getCoupon() == null ? null : m.getCoupon().getTitle(), new CouponClickListener(this, m));
            View close = view.findViewById(R.id.message_close);
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(new CommentCloseClickListener(this, activity));
            View more = view.findViewById(R.id.message_more);
            more.setVisibility(position == getCount() - 1 && !listView.isNoMoreData() ? View.VISIBLE : View.GONE);
            more.setOnClickListener(new CommentLoadClickListener(this));
        }
    }

    /** A user's message, maybe with a red packet. */
    class UserMessageHolder extends MessageHolder {
        void fill(Message m, int position) {
            avatar.setOnClickListener(new UserMessageAvatarClickListener(this, m));
            link(name, m.getUser().getName(), new UserNameClickableSpan(this, m.getUser().getLink()));
            show(action, m.getRedPacket() == null ? null : activity.getString(R.string.message_red_packet),
                    new RedPacketClickListener(this, m));
        }
    }

    /** The user's contribution (or article) was taken up. */
    class ContribOrArticleHolder extends MessageHolder {
        void fill(Message m, int position) {
            avatar.setOnClickListener(new SenderProfileClickListener(this, m));
            show(target, title(m), new ContribOrArticleClickListener(this, m));
        }
    }

    /** A user, maybe anonymous, answered on a contribution or article. */
    class ContribUserHolder extends MessageHolder {
        void fill(Message m, int position) {
            avatar.setOnClickListener(new UserAvatarClickListener(this, m));
            view.setOnClickListener(new MessageRowClickListener(this, m));
            content.setOnClickListener(new MessageContentClickListener(this, m));
            show(target, title(m), new MessageBodyClickListener(this, m));
        }
    }

    /** A notice on a contribution or article, opened from the whole row. */
    class ContribClickHolder extends MessageHolder {
        void fill(Message m, int position) {
            view.setOnClickListener(new MessageItemContribClickListener(this, m));
            show(target, title(m), null);
        }
    }

    /** A reply to the user: its text and reply button open the comment input on it. */
    class ReplyHolder extends MessageHolder {
        void fill(Message m, int position) {
            avatar.setOnClickListener(new ReplyUserClickListener(this, m));
            content.setOnClickListener(new ReplyContentClickListener(this, m, position));
            show(action, activity.getString(R.string.message_reply), new MessageActionClickListener(this, m, position));
        }
    }

    /** A message on a shop product. */
    class SenderHolder extends MessageHolder {
        void fill(Message m, int position) {
            avatar.setOnClickListener(new MessageSenderClickListener(this, m));
            show(target, activity.getString(R.string.message_product), new ProductClickListener(this, m));
        }
    }

    /** A placed order. */
    class OrderHolder extends MessageHolder {
        void fill(Message m, int position) {
            avatar.setOnClickListener(new OrderUserProfileClickListener(this, m));
            show(target, m.getOrder().getTitle(), new OrderPlacedClickListener(this, m));
            content.setOnClickListener(new OrderPlacedDetailClickListener(this, m));
        }
    }

    /** A new topic in a subject. */
    class SubjectMessageHolder extends MessageHolder {
        void fill(Message m, int position) {
            show(target, m.getSubjectInfo().getTitle(), new SubjectClickListener(this, m, activity));
        }
    }

    /** The user's friends posted. */
    class FriendUpdateHolder extends MessageHolder {
        void fill(Message m, int position) {
            view.setOnClickListener(new FriendArticleUpdateClickListener(this, m, activity));
        }
    }

    /** A user followed the user. */
    class UserNameHolder extends MessageHolder {
        void fill(Message m, int position) {
            name.setOnClickListener(new UserNameClickListener(this, m, activity));
        }
    }
}
