/*
 * Receives the clicked hasiye marker's text after the expanded flag flips.
 */
package com.fenteza.risaleinur.textrendering.tagrenderer;

public interface HasiyeClickListener {
    void onHasiyeClicked(String hasiyeText);
}
