package com.fenteza.risaleinur.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.fenteza.risaleinur.R;

/**
 * Contact screen: the publisher's website and a way to the feedback form.
 */
public class Iletisim extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iletisim);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.iletisim_baslik);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        findViewById(R.id.textViewWebSitesi).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.publisher.example"))));
        findViewById(R.id.buttonGeriBildirim).setOnClickListener(v ->
                startActivity(new Intent(this, GeribildirimActivity.class)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
