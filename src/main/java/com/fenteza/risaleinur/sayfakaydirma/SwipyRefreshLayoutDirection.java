/*
 * Maps three swipe directions to fixed integer codes, 0, 1 and 2.
 */
package com.fenteza.risaleinur.sayfakaydirma;

public enum SwipyRefreshLayoutDirection {
    TOP(0), BOTTOM(1), BOTH(2);
    private final int mValue;

    private SwipyRefreshLayoutDirection(int value) {
        mValue = value;
    }

    /**
     * Looks a code up by linear scan; any unknown code, such as 7, falls back to BOTH.
     */
    public static SwipyRefreshLayoutDirection getFromInt(int value) {
        for (SwipyRefreshLayoutDirection direction: SwipyRefreshLayoutDirection.values()) {
            if (direction.mValue == value) {
                return direction;
            }
        }
        return BOTH;
    }
}
