/*
 * Builds the lesson screen from the intent's ItemPiano: the lesson name goes into the title bar,
 * the title and time go into two text views, and a WebView loads YouTube's embed page for the
 * video id.
 */
package admin.pianolessons.page_activity;

import admin.pianolessons.R;
import admin.pianolessons.model.ItemPiano;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Shows the lesson that MainActivity passes under "item" and plays its video.
 */
public class DetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Precondition: the intent must carry an ItemPiano under "item"; without one, this line or
        // the next throws, and there is no fallback.
        ItemPiano itemPiano = (ItemPiano) getIntent().getExtras().getSerializable("item");
        setTitle(itemPiano.getLesson_name());
        ((TextView) findViewById(R.id.txt_title)).setText(itemPiano.getTitle());
        ((TextView) findViewById(R.id.txt_time)).setText(itemPiano.getSum_time());
        WebView webView = findViewById(R.id.webVideo);
        // The embed player runs on JavaScript, which WebView leaves off by default.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.youtube.com/embed/" + itemPiano.getVideo_id());
    }
}
