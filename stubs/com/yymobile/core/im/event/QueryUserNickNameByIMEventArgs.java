// Stand-in for the host's event: a nickname from the IM service.
package com.yymobile.core.im.event;

public class QueryUserNickNameByIMEventArgs {
    private final long uid;
    private final String nick;

    public QueryUserNickNameByIMEventArgs(long uid, String nick) {
        this.uid = uid;
        this.nick = nick;
    }

    public long getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }
}
