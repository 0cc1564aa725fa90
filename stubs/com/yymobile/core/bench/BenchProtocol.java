// Stand-in for the host's compete-bench protocol messages.
package com.yymobile.core.bench;

public class BenchProtocol {
    public static class GrabUserInfoProto {
    }

    public static class BroadInfoProto {
    }
}
