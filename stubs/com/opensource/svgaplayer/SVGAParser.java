// Stand-in for the SVGA player's parser: no network, so it keeps each decode asked for; the host (a test) completes it.
package com.opensource.svgaplayer;

import android.content.Context;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SVGAParser {
    /** {url, completion} of each decode asked for. */
    public static final List<Object[]> DECODES = new ArrayList<>();

    public SVGAParser(Context context) {
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        DECODES.add(new Object[]{url.toString(), callback});
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
