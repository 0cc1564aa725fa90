// Stand-in for the host's stream metadata: whether the first mic streams from a phone (null: not known yet).
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.metadata;

public class AudienceMetadataManager {
    private static final AudienceMetadataManager INSTANCE = new AudienceMetadataManager();
    public Boolean firstMicMobileLiveStreaming;

    public static AudienceMetadataManager getInstance() {
        return INSTANCE;
    }

    public Boolean isFirstMicMobileLiveStreaming() {
        return firstMicMobileLiveStreaming;
    }
}
