// Stand-in for the host's multi-fight PK core: whether a game is on.
package com.yy.mobile.liveapi.multifightpk;

public class IMultiFightPKCore {
    public boolean gameStarted;

    public boolean isGameStarted() {
        return gameStarted;
    }
}
