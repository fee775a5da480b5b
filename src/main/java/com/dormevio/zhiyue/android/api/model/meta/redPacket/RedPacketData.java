package com.dormevio.zhiyue.android.api.model.meta.redPacket;

/** A red packet a message carries. */
public class RedPacketData {
    String redPacketId;

    public String getRedPacketId() {
        return redPacketId;
    }
}
