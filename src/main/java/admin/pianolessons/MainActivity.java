/*
 * Shows piano lessons scraped from a lesson web page one unit at a time, with a navigation drawer
 * to pick the unit and with banner and interstitial ads. onCreate wires the views, ads and list,
 * then getLessons downloads the page for key_get as a String. It parses the lesson panels with
 * Jsoup into ItemPiano objects and appends them to itemPianos, the same list the adapter holds.
 * Choosing a drawer entry sets key_get, empties the list and fetches again, and tapping a row
 * opens DetailActivity with that ItemPiano. A response whose URL no longer matches key_get is
 * dropped, so only the selected unit fills the list.
 */
package admin.pianolessons;

import admin.pianolessons.custom.AdapterItem;
import admin.pianolessons.model.CGlobal;
import admin.pianolessons.model.ItemPiano;
import admin.pianolessons.network.DataConnec;
import admin.pianolessons.network.ToStringConverterFactory;
import admin.pianolessons.page_activity.DetailActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Built in initRecyclerView around itemPianos; it must exist before getLessons runs, because
     * the response callback notifies it.
     */
    AdapterItem adapterItem;
    /**
     * Created and given a load request in CreateAdmob from onCreate, so it is set before any
     * drawer selection calls isLoaded on it.
     */
    InterstitialAd mInterstitialAd;
    SharedPreferences pre;//RATE
    @BindView(R.id.proHome)
    ProgressBar progressBar;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * Address of the unit page currently selected; it starts at unit 1, matching the nav_1 entry,
     * and each response's URL is compared with it to drop stale results.
     */
    String key_get = "https://www.hoffmanacademy.com/lessons/piano/unit-1/";
    String host = "https://www.hoffmanacademy.com/";
    /**
     * This same list object is handed to AdapterItem, so adds and clears here change what the
     * adapter shows once it is notified.
     */
    List<ItemPiano> itemPianos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before initRecyclerView and getLessons, which use recyclerView and
        // progressBar.
        ButterKnife.bind(this);
        pre = getSharedPreferences("rate_data", MODE_PRIVATE);//RATE
        // When the value read through CGlobal from the rate_data preferences is "1",
        // CGlobal.KhoiTaoBienRate is called with "NO" on the same preferences.
        if (CGlobal.LayBienRate(pre).equals("1")) {
            CGlobal.KhoiTaoBienRate("NO", pre);
        }
        CreateAdmob();
        setupBanner();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The adapter is set up before the first fetch so the callback has an adapter to notify.
        initRecyclerView();
        getLessons(key_get);
    }

    public void initRecyclerView() {
        adapterItem = new AdapterItem(getApplicationContext(), itemPianos);
        recyclerView.setAdapter(adapterItem);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setNestedScrollingEnabled(false);
        // AdapterItem calls this listener whenever it binds the last row; here it loads nothing
        // more.
        adapterItem.setLoadMore(new AdapterItem.LoadMore() {
            @Override
            public void setOnload() {

            }
        });
        // open the lesson details
        adapterItem.setSetItemClick(new AdapterItem.SetItemClick() {
            @Override
            public void ItemClick(ItemPiano itemPiano) {
                Bundle bundle = new Bundle();
                // The whole ItemPiano goes in as a Serializable extra under the key "item".
                bundle.putSerializable("item", itemPiano);
                Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the spinner, then fetches url asynchronously through DataConnec with a String body;
     * the callback appends to itemPianos without clearing it, so a caller that switches units
     * clears the list first.
     */
    public void getLessons(String url) {
        progressBar.setVisibility(View.VISIBLE);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .addConverterFactory(new ToStringConverterFactory())
                .build();
        DataConnec dataConnec = retrofit.create(DataConnec.class);
        Call<String> call = dataConnec.getDataHTML(url);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Response<String> response, Retrofit retrofit) {
                progressBar.setVisibility(View.GONE);
                // A null body ends the call with the spinner hidden and the list unchanged.
                if (response.body() == null) {
                    return;
                }
                // If unit 2 is chosen and then unit 3 before the unit-2 page arrives, key_get
                // already holds the unit-3 address, so the unit-2 rows are dropped rather than
                // mixed into the list.
                if (!url.equals(key_get)) return;
                String html = response.body();
                org.jsoup.nodes.Document document = Jsoup.parse(html);
                // Matches each div whose class attribute starts with this prefix, one div per
                // lesson panel.
                Elements elements = document.select("div[class^=panel panel--lesson panel--lesson]");
                for (org.jsoup.nodes.Element element : elements) {
                    // A child is found by one of its classes; a panel that lacks one is skipped.
                    org.jsoup.nodes.Element elesson_name = element.select("span.panel--lesson__number").first();
                    org.jsoup.nodes.Element etitle = element.select("span.panel--lesson__title").first();
                    org.jsoup.nodes.Element etime = element.select("div.lesson-component__meta").first();
                    org.jsoup.nodes.Element eimg = element.select("div.video-thumbnail").first();
                    if (elesson_name == null || etitle == null || etime == null || eimg == null) continue;

                    ItemPiano itemPiano = new ItemPiano();
                    // Each field takes the element's text with nested tags stripped.
                    itemPiano.setSum_time(etime.text());
                    itemPiano.setTitle(etitle.text());
                    itemPiano.setLesson_name(elesson_name.text());

                    // The thumbnail address sits in an inline background style after a fixed
                    // play-icon layer; removing that literal prefix and the trailing ")
                    // center/cover" leaves a protocol-relative address, which gets "http:" in
                    // front. If the style text differs, these literal replacements match nothing
                    // and the raw style is kept.
                    String style = eimg.attr("style").replace("background: url(https://www.hoffmanacademy.com/wp-content/themes/hoffman-academy-theme/dist/images/play@2x.png) center/30px no-repeat, url(","");
                    style = style.replace(") center/cover","");
                    itemPiano.setImage("http:"+style);
                    // Removing the path before the id and the file name after it turns an address
                    // of the form //…/vi/ID/hqdefault.jpg into just ID, stored as the video id.
                    style = style.replace("//img.youtube.com/vi/","");
                    style = style.replace("/hqdefault.jpg","");

                    itemPiano.setVideo_id(style);
                    itemPianos.add(itemPiano);
                }
                // One full refresh after all panels of the page are added.
                adapterItem.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable t) {
                // On a network failure the list stays as it was.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer is closed first; only a back press with the drawer shut leaves the
        // activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings entry is consumed with no action.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // An id matching no case leaves key_get unchanged, so the current unit is fetched again.
        switch (id) {
            case R.id.nav_1:
                key_get = "https://www.hoffmanacademy.com/lessons/piano/unit-1/";
                break;
            case R.id.nav_2:
                key_get = "https://www.hoffmanacademy.com/lessons/piano/unit-2/";
                break;
            case R.id.nav_3:
                key_get = "https://www.hoffmanacademy.com/lessons/piano/unit-3/";
                break;
            case R.id.nav_4:
                key_get = "https://www.hoffmanacademy.com/lessons/piano/unit-4/";
                break;
            case R.id.nav_5:
                key_get = "https://www.hoffmanacademy.com/lessons/piano/unit-5/";
                break;
            case R.id.nav_6:
                key_get = "https://www.hoffmanacademy.com/lessons/piano/unit-6/";
                break;
            case R.id.nav_7:
                key_get = "https://www.hoffmanacademy.com/lessons/piano/unit-7/";
                break;
            case R.id.nav_8:
                key_get = "https://www.hoffmanacademy.com/lessons/piano/unit-8/";
                break;
            case R.id.nav_9:
                key_get = "https://www.hoffmanacademy.com/lessons/piano/unit-9/";

                break;
        }

        setTitle(item.getTitle());
        // The old unit's rows are removed and the adapter told before the new fetch, so the list
        // is empty while loading and the new rows are not appended after the old ones.
        itemPianos.clear();
        adapterItem.notifyDataSetChanged();
        getLessons(key_get);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        // The interstitial is shown only if its load has finished; otherwise the selection goes on
        // without an ad.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        return true;
    }

    ///Quang cao
    private void requestNewInterstitial() {
        // Builds a default ad request and starts loading it into mInterstitialAd.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void CreateAdmob() {
        mInterstitialAd = new InterstitialAd(this);
        // The ad unit id comes from the string resource named full.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.full));
        requestNewInterstitial();
    }

    public void setupBanner() {
        // The banner is built in code and appended to the lnAds container rather than declared in
        // the layout.
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getResources().getString(R.string.banner));
        AdRequest adRequest = new AdRequest.Builder().build();
        if (mAdView.getAdSize() != null) mAdView.loadAd(adRequest);
        LinearLayout ll = findViewById(R.id.lnAds);
        ll.addView(mAdView);
    }
}
