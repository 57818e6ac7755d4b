/*
 * Opens the contact screen and checks where its two taps lead by reading the intents Robolectric
 * records instead of starting them: the web site text starts an ACTION_VIEW for the site address,
 * and the feedback button starts GeribildirimActivity.
 */
package com.fenteza.risaleinur.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenteza.risaleinur.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IletisimTest {

    @Test
    public void baglantiVeGeriBildirimDugmesiHedefeGider() {
        Iletisim activity = Robolectric.buildActivity(Iletisim.class,
                new Intent(RuntimeEnvironment.getApplication(), Iletisim.class)).setup().get();

        activity.findViewById(R.id.textViewWebSitesi).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // feedback button's intent.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.publisher.example", web.getDataString());

        activity.findViewById(R.id.buttonGeriBildirim).performClick();
        assertEquals(GeribildirimActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
