package com.fenteza.risaleinur.materialsearchbar;

/**
 * Generic search suggestion entries.
 * Both real time search based suggestions
 * and history based suggestions are to be
 * included in this type so that type safety
 * is preserved.
 */
public abstract class Suggestion {
}
