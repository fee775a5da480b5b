/*
 * Holds one message as plain fields, each with a getter and none with a setter, so nothing in this
 * class changes a message once it is built. Besides the type, text and ids, it nests small holders
 * for what the message points at (Ref), who sent it (Sender), a subject (SubjectInfo) and a
 * friend's article update. Reference fields start as null, and nothing here fills them, so callers
 * must expect null for any part a message lacks.
 */
package com.dormevio.zhiyue.android.model.meta.message;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;

/** One message of the user's message center; its type picks the row it shows in (MessageAdapter). */
public class Message {

    /** What a message points at: an article, a contribution, a coupon or an order. */
    public static class Ref {
        String id;
        String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /** The user a message comes from; an anonymous one (1) shows no profile. */
    public static class Sender {
        String userId;
        String name;
        String link;
        /**
         * Kept as an int and returned unchanged by getAnonymous, so callers compare it with 1
         * rather than test it as a boolean.
         */
        int anonymous;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getLink() {
            return link;
        }

        public int getAnonymous() {
            return anonymous;
        }
    }

    public static class SubjectInfo {
        String subjectId;
        String clipId;
        String title;

        public String getSubjectId() {
            return subjectId;
        }

        public String getClipId() {
            return clipId;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class FriendArticleUpdate {
        /**
         * Kept as the raw string; this class never parses it into a date.
         */
        String updateDate;

        public String getUpdateDate() {
            return updateDate;
        }
    }

    int type;
    String text;
    /**
     * The ids are strings, so compare them with equals, not ==.
     */
    String tabloidItemId;
    String itemId;
    String commentId;
    /**
     * These four Ref fields share one shape (id and title); no code here ties which of them is
     * filled to the message type.
     */
    Ref article;
    Ref contrib;
    Ref coupon;
    Ref order;
    Sender user;
    /**
     * Reuses the API layer's red-packet model rather than a holder of its own.
     */
    RedPacketData redPacket;
    SubjectInfo subjectInfo;
    FriendArticleUpdate friendArticleUpdate;

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getTabloidItemId() {
        return tabloidItemId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getCommentId() {
        return commentId;
    }

    public Ref getArticle() {
        return article;
    }

    public Ref getContrib() {
        return contrib;
    }

    public Ref getCoupon() {
        return coupon;
    }

    public Ref getOrder() {
        return order;
    }

    public Sender getUser() {
        return user;
    }

    public RedPacketData getRedPacket() {
        return redPacket;
    }

    public SubjectInfo getSubjectInfo() {
        return subjectInfo;
    }

    public FriendArticleUpdate getFriendArticleUpdate() {
        return friendArticleUpdate;
    }
}
