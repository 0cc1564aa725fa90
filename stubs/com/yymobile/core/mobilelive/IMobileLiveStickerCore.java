// Stand-in for the host's core interface IMobileLiveStickerCore.
package com.yymobile.core.mobilelive;

public interface IMobileLiveStickerCore {
}
