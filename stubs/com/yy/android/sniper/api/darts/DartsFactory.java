// Stand-in for the host's Darts service locator: a module's generated registry.
package com.yy.android.sniper.api.darts;

import java.util.Map;

public interface DartsFactory {
    Map<Class, Darts> getDartsMap();
}
