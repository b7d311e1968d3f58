/*
 * Holds one shared current color and a list of listeners that receive it; getInstance lazily
 * creates the single instance on its first call.
 */
package com.obrodor.ColorView;

import java.util.ArrayList;
import java.util.List;

public class ColorManager {

    private static ColorManager instance;
    /**
     * 默认的颜色
     */
    public static final int DEFAULT_COLOR = 0xFF224289;
    /**
     * 当前显示的颜色
     */
    private int mCurrentColor = DEFAULT_COLOR;

    private final List<OnColorChangedListener> listeners = new ArrayList<>();

    public static ColorManager getInstance() {
        if (instance == null) {
            instance = new ColorManager();
        }
        return instance;
    }

    public void addListener(OnColorChangedListener listener) {
        // Null and already registered listeners are ignored; a new listener is told the current
        // color at once, before it is added.
        if (listeners.contains(listener) || listener == null) return;
        listener.onColorChanged(mCurrentColor);
        listeners.add(listener);
    }

    public void removeListener(OnColorChangedListener listener) {
        listeners.remove(listener);
    }
}
