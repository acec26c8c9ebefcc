package app.referrer.modes;

import app.mode.Mode;

/**
 * Maps Mode ordinals to switch case labels.
 */
public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$app$mode$Mode;

    static {
        // Needs at least three Mode constants; with fewer, this initializer throws on indexing.
        int[] map = new int[Mode.values().length];
        map[0] = 1;
        map[1] = 2;
        map[2] = 3;
        $SwitchMap$app$mode$Mode = map;
    }
}
