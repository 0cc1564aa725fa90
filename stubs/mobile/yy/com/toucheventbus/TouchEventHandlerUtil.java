// Stand-in for the host's touch helper.
package mobile.yy.com.toucheventbus;

public final class TouchEventHandlerUtil {
    private TouchEventHandlerUtil() {
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }
}
