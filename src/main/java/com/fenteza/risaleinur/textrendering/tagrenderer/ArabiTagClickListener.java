/*
 * Receives the plain text of an Arabic phrase whose click span was tapped.
 */
package com.fenteza.risaleinur.textrendering.tagrenderer;

public interface ArabiTagClickListener{
    void onArabiTagClick(String arapcaCumle);
}
