// Stand-in for the host's live audio: whether the room's audio is open.
package com.yy.mobile.sdkwrapper.flowmanagement.api.audio;

public class AudioManager {
    private static final AudioManager INSTANCE = new AudioManager();
    public boolean audioOpen = true;

    public static AudioManager getInstance() {
        return INSTANCE;
    }

    public void closeAudio() {
        audioOpen = false;
    }

    public void openAudio() {
        audioOpen = true;
    }
}
