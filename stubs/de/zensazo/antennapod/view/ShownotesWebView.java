// Stand-in for the podcast module's ShownotesWebView view (the podcast player is not part of this project): a plain WebView for the layouts.
package de.zensazo.antennapod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ShownotesWebView extends WebView {
    public ShownotesWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
