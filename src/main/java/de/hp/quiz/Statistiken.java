/*
 * Shows a two-page statistics screen: a ViewPager whose page 0 holds online-game rankings and page
 * 1 single-player rankings. Each page loads through Retrofit calls to ApiClient, using the
 * username and password_hash that SQLiteHandler returns in onCreate. A page change, by swipe or by
 * the _online/_einzel buttons, runs getOnlineStat or getEinzelStat. Each picks one of two server
 * actions from check_tab or check_tab2, refills the six shared index-aligned lists, binds a fresh
 * adapter, writes the user's own figures and re-binds the page's toggle and popup buttons. A
 * progress dialog created in onCreate is shown before each stats request, and a separate info
 * panel shows a reward text cached in SharedPreferences and refreshed on a background thread.
 */
package de.hp.quiz;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;

import de.hp.adapters.EinzelStatAdapter;
import de.hp.adapters.OnlineStatAdapter;
import de.hp.database.SQLiteHandler;
import de.hp.global.ServerAddress;
import de.hp.modeles.geteinzelstat.GeteinzelStat;
import de.hp.modeles.getonlinestat.GetonlineStat;
import de.hp.webservices.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;

/**
 * The Retrofit callbacks below run on the main thread and look up views inside the pager pages, so
 * they depend on onCreate having set the pager adapter, the user map and progressDialog before the
 * first request.
 */
public class Statistiken extends Activity {
    /**
     * One layout resource per pager page; the array index is the page position, so position 0 is
     * the online page and getCount returns its length, 2.
     */
    private int[] layouts;
    private ViewPager viewPager;
    private Button _online;
    private Button _einzel;
    private ImageView _back;

    /**
     * Used only in onCreate to load the stored user record into user.
     */
    private SQLiteHandler db;
    /**
     * Read on every stats request for "username" and "password_hash"; it is loaded once in
     * onCreate and never refreshed here.
     */
    public HashMap<String, String> user;
    private MyViewPagerAdapter myViewPagerAdapter;
    private RecyclerView recyclerView_online;
    private RecyclerView recyclerView_einzel;
    /**
     * Both managers are replaced with a new LinearLayoutManager on each load and on each popup
     * opening, because one manager instance can serve only one RecyclerView.
     */
    private RecyclerView.LayoutManager recycmanager_online;
    private RecyclerView.LayoutManager recycmanager_einzel;
    /**
     * Kept in fields so the top-players popups can show the adapter built by the latest load; each
     * stays null until a response with at least one row arrives.
     */
    private OnlineStatAdapter recycAdapt_online;
    private EinzelStatAdapter recycAdapt_einzel;
    /**
     * These toggle buttons and their drawables are shared by both pages: each successful load
     * reassigns them to the views of the page that loaded. The click listeners read these fields
     * when clicked, not when registered.
     */
    Button letzten_6_monaten;
    Button gesamt;
    TextView stat_title;
    Drawable selected_left;
    Drawable selected_right;
    Drawable not_selected_left;
    Drawable not_selected_right;
    /**
     * Recycler views inside the top-players popups; each opening of a popup reassigns them.
     */
    private RecyclerView onlinestatrecycler_popup;
    private RecyclerView einzelstatrecycler_popup2;
    /**
     * Popup triggers for page 0 and page 1; each gets a new click listener on every successful
     * load of its page.
     */
    TextView top_aller_spieler1;
    TextView top_aller_spieler2;
    LinearLayout stat_ln;
    /**
     * The online and single-player pages both write through these three fields, which are
     * reassigned to the page's own views (ids ending in 2 on page 1) before each use.
     */
    TextView myscore;
    TextView gespielt;
    TextView percent_txt;
    TextView einzel_fragen_beantwortet;
    TextView anzahl_spiele;
    TextView gewonnen_spiele;
    TextView gewin_proz;
    TextView anzahl_runde;
    TextView richtig_fragen;
    LinearLayout statistik_info_ln;

    /**
     * Created once in onCreate and shared by all four request paths; each path shows it before
     * enqueueing and every callback dismisses it.
     */
    public ProgressDialog progressDialog;
    /**
     * false makes getOnlineStat send the action "getonlinestat_3", true sends "getonlinestat"; the
     * letzten_6_monaten button sets it to false and the gesamt button sets it to true.
     */
    boolean check_tab = false;
    /**
     * Same role as check_tab for getEinzelStat: false sends "geteinzelstat_3", true sends
     * "geteinzelstat".
     */
    boolean  check_tab2=false;

    /**
     * Six parallel lists, one entry per ranking row at the same index, filled together in each
     * load loop. Online and single-player loads share them, so each load overwrites what the other
     * page put there.
     */
    ArrayList<String> username = new ArrayList<>();
    ArrayList<String> ids = new ArrayList<>();
    ArrayList<String> anrede = new ArrayList<>();
    ArrayList<String> score = new ArrayList<>();
    ArrayList<String> totalspiel = new ArrayList<>();
    ArrayList<String> percent = new ArrayList<>();
    /**
     * Evaluated at construction from the runtime class, so log lines carry the fully qualified
     * class name.
     */
    String TAG = getClass().getName();

    /**
     * Used only by the reward-text request, which appends "/rewards_api.php" to it.
     */
    private final String serverUrl = ServerAddress.of("https://api.quiz-portal.example/hpquiz/");

    /**
     * Delegates unchanged to the default back handling of Activity, which finishes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * The order matters. The pager views and the user map come first, then the pager adapter and
     * progressDialog, and only then the first getOnlineStat. That call shows progressDialog and
     * reads user immediately.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.statistiken);

        viewPager = findViewById(R.id.view_pager);
        _online = findViewById(R.id.online_bt);
        _einzel = findViewById(R.id.einzel_bt);
        _back = findViewById(R.id.back);
        // The helper is created with the application context rather than this Activity.
        db = new SQLiteHandler(getApplicationContext());
        user = db.getUserDetails();


        stat_title = findViewById(R.id.stat_title);
        // Tapping the info panel opens a dialog that first shows the cached reward text and then
        // tries to refresh it from the server.
        statistik_info_ln = findViewById(R.id.statistik_info);

        statistik_info_ln.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new Dialog is built on each tap, so views found in it belong to this opening
                // only and are captured by the lambdas below.
                Dialog dialog = new Dialog(Statistiken.this);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
                dialog.setContentView(R.layout.statistik_info_popup);

                TextView rewardText = dialog.findViewById(R.id.reward_text);
                rewardText.setTextColor(Color.WHITE);
                TextView lastUpdated = dialog.findViewById(R.id.last_updated);
                Button yes = dialog.findViewById(R.id.ja);

                // Cache file "RewardCache" holds two keys: cached_text and cached_last_updated.
                // When the cache is empty, the defaults "Kein Text verfügbar" and "Unbekannt" are
                // shown.
                SharedPreferences prefs = getSharedPreferences("RewardCache", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                String cachedText = prefs.getString("cached_text", "Kein Text verfügbar");
                String cachedLastUpdated = prefs.getString("cached_last_updated", "Unbekannt");

                // Cached values are shown at once, so the dialog has content even if the request
                // below fails or is slow.
                rewardText.setText(cachedText);
                lastUpdated.setText("Zuletzt aktualisiert: " + cachedLastUpdated);

                // A plain background thread is used because execute() blocks, and Android forbids
                // network calls on the main thread; every view change inside goes through
                // runOnUiThread.
                new Thread(() -> {
                    try {
                        // The server is asked via a form-encoded POST with one field,
                        // action=fetch_reward_text.
                        FormBody formBody = new FormBody.Builder()
                                .add("action", "fetch_reward_text")
                                .build();

                        // A new client is built per tap, with a 15 second connect timeout and a 30
                        // second read timeout; a timeout throws and lands in the outer catch.
                        OkHttpClient client = new OkHttpClient.Builder()
                                .readTimeout(30, TimeUnit.SECONDS)
                                .connectTimeout(15, TimeUnit.SECONDS)
                                .build();

                        Request request = new Request.Builder()
                                .url(serverUrl + "/rewards_api.php")
                                .post(formBody)
                                .build();

                        // This is a synchronous call on the background thread. An IOException from
                        // it goes to the outer catch, which restores the cached values.
                        Response response = client.newCall(request).execute();

                        if (response.isSuccessful() && response.body() != null) {
                            // string() consumes the body, so it is read once here and reused for
                            // logging and parsing.
                            String responseBody = response.body().string();
                            Log.d("Response Body", responseBody);
                            try {
                                JSONObject jsonResponse = new JSONObject(responseBody);
                                // getString throws JSONException when "erfolg" is missing, which
                                // sends control to the fallback below. Android's JSONObject
                                // coerces a JSON boolean true to the string "true", so both forms
                                // pass the check.
                                String erfolg = jsonResponse.getString("erfolg");
                                // optString falls back to the same defaults as the cache read when
                                // a key is absent, so a missing text compares equal to an empty
                                // cache.
                                String newText = jsonResponse.optString("text", "Kein Text verfügbar");
                                String newLastUpdated = jsonResponse.optString("last_updated", "Unbekannt");

                                if ("true".equals(erfolg)) {
                                    // The cache and views are only written when the text differs.
                                    // A response with the same text and a newer last_updated
                                    // therefore leaves the stored date as it was.
                                    if (!newText.equals(cachedText)) {
                                        editor.putString("cached_text", newText);
                                        editor.putString("cached_last_updated", newLastUpdated);
                                        // apply() writes the preferences asynchronously, so the
                                        // background thread does not wait for disk.
                                        editor.apply();
                                        // The captured dialog views are updated on the main
                                        // thread, since views may only be touched there.
                                        runOnUiThread(() -> {
                                            rewardText.setText(newText);
                                            lastUpdated.setText("Zuletzt aktualisiert: " + newLastUpdated);
                                        });
                                    } else {
                                        Log.d("Cache", "Text is unchanged, no update needed.");
                                    }
                                } else {
                                    // The server answered but erfolg was not "true". The cached
                                    // text stays; these fallback paths write the cached date
                                    // without the "Zuletzt aktualisiert: " prefix used above.
                                    runOnUiThread(() -> {
                                        rewardText.setText(cachedText);
                                        lastUpdated.setText(cachedLastUpdated);
                                        Log.e("API Error", "Response indicated failure.");
                                    });
                                }
                            } catch (JSONException e) {
                                // The body was not valid JSON or lacked "erfolg", so the display
                                // falls back to the cached values.
                                e.printStackTrace();
                                runOnUiThread(() -> {
                                    rewardText.setText(cachedText);
                                    lastUpdated.setText(cachedLastUpdated);
                                    Log.e("JSON Error", "Error parsing JSON response.");
                                });
                            }
                        } else {
                            // Non-2xx status or empty body: the code and message are logged and
                            // the cached values are kept.
                            Log.e("HTTP Error", "Code: " + response.code() + ", Message: " + response.message());
                            runOnUiThread(() -> {
                                rewardText.setText(cachedText);
                                lastUpdated.setText(cachedLastUpdated);
                            });
                        }
                    } catch (Exception e) {
                        // This catch covers network failures, timeouts and any other exception on
                        // the thread, restoring the cached values.
                        e.printStackTrace();
                        runOnUiThread(() -> {
                            rewardText.setText(cachedText);
                            lastUpdated.setText(cachedLastUpdated);
                        });
                    }
                }).start();

                // The only way the shown code closes this dialog; a running request may still
                // finish afterwards and update the captured views.
                yes.setOnClickListener(v -> {
                    dialog.dismiss();
                });

                dialog.show();

                dialog.show();
            }
        });

        // Page 0 is the online layout and page 1 the single-player layout. onPageSelected and the
        // _online/_einzel buttons rely on this order.
        layouts = new int[]{
                R.layout.statistiken1,
                R.layout.statistiken2};
        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        // The listener field is already initialised here, because field initialisers run before
        // onCreate.
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        // Dark-themed, indeterminate and not cancelable, so the user cannot dismiss it while a
        // request runs; only the callbacks close it.
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        progressDialog.setMessage("Verbinde mit \r\n" +
                "Musterakademie \r\n" +
                "Erika Beispiel");
        // onPageSelected fires on page changes, not for the first page shown after setAdapter, so
        // the online data is loaded here directly.
        getOnlineStat();
        // Marks the online tab as active before the first load; getOnlineStat sets the same
        // backgrounds again.
        _online.setBackgroundResource(R.drawable.freunde_item_background);
        _online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button only moves the pager; the load itself comes from onPageSelected, so
                // tapping the tab of the current page does not reload.
                if (viewPager.getCurrentItem() == 1) {
                    viewPager.setCurrentItem(0);
                }
            }
        });
        _einzel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching to page 1 triggers onPageSelected, which calls getEinzelStat.
                if (viewPager.getCurrentItem() == 0) {
                    viewPager.setCurrentItem(1);
                }
            }
        });

        _back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity is started with the extra action=refresh for that screen to act on.
                Intent i = new Intent(Statistiken.this, MainActivity.class);
                i.putExtra("action", "refresh");
                startActivity(i);

            }
        });
    }

    //  ViewPager page change listener
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        // Each page change runs a fresh load for the selected page, using that page's current
        // check_tab or check_tab2, and sets the title.
        @Override
        public void onPageSelected(int position) {

            if (position == 0) {
                getOnlineStat();
                stat_title.setText("Online-Spiel");
            } else if (position == 1) {
                getEinzelStat();
                stat_title.setText("Einzelspielermodus");
            }
        }

        // Scroll callbacks are required by the interface and have no effect here.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    };
    /**
     * Builds the same popup layout as the info panel, but from values passed in, without touching
     * the cache or network. lastUpdated must be non-null; an empty string hides the date line
     * instead of showing a prefix with no value.
     */
    private void showRewardDialog(String rewardText, String lastUpdated) {
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
        dialog.setContentView(R.layout.statistik_info_popup);

        TextView rewardTextView = dialog.findViewById(R.id.reward_text);
        TextView lastUpdatedTextView = dialog.findViewById(R.id.last_updated);
        Button yes = dialog.findViewById(R.id.ja);

        Log.d("rewardstext",rewardText);

        rewardTextView.setText(rewardText);

        // When there is a date, the same prefix as in the info panel is put in front of it.
        if (!lastUpdated.isEmpty()) {
            lastUpdatedTextView.setText("Zuletzt aktualisiert: " + lastUpdated);
        } else {
            lastUpdatedTextView.setVisibility(View.GONE);
        }

        // Close the dialog on button click
        yes.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }
    /**
     * The two branches differ only in the action string sent, "getonlinestat_3" when check_tab is
     * false and "getonlinestat" when it is true; the response handling is the same in both.
     */
    private void getOnlineStat() {
        if (!check_tab) {
            // Highlights the online tab while loading. getEinzelStat sets the opposite
            // backgrounds, so the tab colours follow whichever load ran last.
            _online.setBackgroundResource(R.drawable.freunde_item_background);
            _einzel.setBackgroundResource(R.drawable.button_background);
            progressDialog.show();
            // password_hash is passed in both credential positions of the service call.
            Call<GetonlineStat> call = ApiClient.getApiService().getOnlineStat("getonlinestat_3", user.get("username"), user.get("password_hash"), user.get("password_hash"));
            // enqueue runs the request off the main thread, and Retrofit on Android delivers
            // onResponse and onFailure on the main thread, so the views can be updated directly.
            call.enqueue(new Callback<GetonlineStat>() {
                @Override
                public void onResponse(Call<GetonlineStat> call, retrofit2.Response<GetonlineStat> response) {
                    // The callback expects a parsed body. Retrofit also routes HTTP error statuses
                    // here, and for those body() is null: they are handed to onFailure. Only
                    // erfolg == true updates any view.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // When erfolg is false, nothing in the page changes and only the progress
                    // dialog is closed further down.
                    if (response.body().isErfolg()) {
                        int anzahl = response.body().getDaten().getOnlineStatList().size();
                        // An empty ranking list skips clearing and rebuilding, so the recycler
                        // keeps the previous rows and adapter. The personal figures and listeners
                        // below are still refreshed.
                        if (anzahl != 0) {
                            // The six lists are emptied before refilling so rows from an earlier
                            // load, of either page, do not stay appended.
                            clearallarrays();
                            for (int i = 0; i < anzahl; i++) {
                                String richtig_antworten = response.body().getDaten().getOnlineStatList().get(i).getRichtigAntworten();
                                String total_beantwortet = response.body().getDaten().getOnlineStatList().get(i).getTotalBeantwortet();
                                Log.d(TAG, "richtigatw : " + richtig_antworten);
                                Log.d(TAG, "allatw : " + total_beantwortet);
                                Log.d(TAG, "%% =>  : " + String.valueOf(Math.round((Integer.parseInt(richtig_antworten) * 100.00f) / Integer.parseInt(total_beantwortet))) + "%");
                                Log.d(TAG, "IDS ANREDE  => " + response.body().getDaten().getOnlineStatList().get(i).getAnrede());
                                // Percentage correct, computed in float: 7 right of 9 gives 700f /
                                // 9 = 77.78, Math.round gives 78, shown as "78%". A total of 0
                                // gives Infinity, or NaN when both are 0, which Math.round turns
                                // into Integer.MAX_VALUE or 0. parseInt throws
                                // NumberFormatException on non-numeric text.
                                String percentage = String.valueOf(Math.round((Integer.parseInt(richtig_antworten) * 100.00f) / Integer.parseInt(total_beantwortet))) + "%";
                                // All six adds run for every row, which keeps the lists the same
                                // length and aligned by index.
                                username.add(response.body().getDaten().getOnlineStatList().get(i).getUsername());
                                ids.add(response.body().getDaten().getOnlineStatList().get(i).getIdUser());
                                anrede.add(response.body().getDaten().getOnlineStatList().get(i).getAnrede());
                                score.add(response.body().getDaten().getOnlineStatList().get(i).getScore());
                                totalspiel.add(response.body().getDaten().getOnlineStatList().get(i).getTotalBeantwortet());
                                percent.add(percentage);
                            }
                            // findViewById on the Activity reaches views in the pager pages
                            // because instantiateItem adds each page to the activity's view tree.
                            recyclerView_online = findViewById(R.id.onlinestatrecycler);
                            recycmanager_online = new LinearLayoutManager(Statistiken.this);
                            recyclerView_online.setLayoutManager(recycmanager_online);
                            // A new adapter is built on each non-empty load and stored in
                            // recycAdapt_online, which the top-players popup then reuses.
                            recycAdapt_online = new OnlineStatAdapter(username, ids, anrede, score, totalspiel, percent, Statistiken.this);
                            recyclerView_online.setAdapter(recycAdapt_online);
                        }
                        // Page 0 ids; the single-player page uses the same names with a 2 suffix,
                        // so each lookup finds only its own page's view.
                        letzten_6_monaten = findViewById(R.id.letzten_6_monaten);
                        gesamt = findViewById(R.id.gesamt);
                        stat_ln = findViewById(R.id.stat_ln);
                        // Resources.getDrawable(int) without a theme argument; the four drawables
                        // are looked up again on every successful load.
                        selected_left = getApplicationContext().getResources().getDrawable(R.drawable.stat_selected_left);
                        selected_right = getApplicationContext().getResources().getDrawable(R.drawable.stat_selected_right);
                        not_selected_left = getApplicationContext().getResources().getDrawable(R.drawable.stat_not_selected_left);
                        not_selected_right = getApplicationContext().getResources().getDrawable(R.drawable.stat_not_selected_right);
                        top_aller_spieler1 = findViewById(R.id.top_aller_spieler1);
                        // Acts only when check_tab is true. It sets the flag to false before
                        // reloading, so the recursive getOnlineStat takes the "getonlinestat_3"
                        // branch; then it swaps the left/right backgrounds.
                        letzten_6_monaten.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (check_tab) {
                                    check_tab = false;
                                    getOnlineStat();
                                    letzten_6_monaten.setBackground(selected_left);
                                    gesamt.setBackground(not_selected_right);
                                }

                            }
                        });
                        // Mirror of the button above: it acts only when check_tab is false, sets
                        // it to true so the reload sends "getonlinestat", and marks the right
                        // button as selected.
                        gesamt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!check_tab) {
                                    check_tab = true;
                                    getOnlineStat();
                                    letzten_6_monaten.setBackground(not_selected_left);
                                    gesamt.setBackground(selected_right);
                                }
                            }
                        });
                        // Opens the online_top_20_popup layout showing whatever recycAdapt_online
                        // holds at tap time, so the popup lists the same rows as the page.
                        top_aller_spieler1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Dialog dialog=new Dialog(Statistiken.this);
                                dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
                                dialog.setContentView(R.layout.online_top_20_popup);
                                onlinestatrecycler_popup = dialog.findViewById(R.id.onlinestatrecycler_popup);
                                // The popup needs its own layout manager; reusing the page's
                                // manager on a second RecyclerView is not allowed, so a new one
                                // replaces the field.
                                recycmanager_online = new LinearLayoutManager(Statistiken.this);
                                onlinestatrecycler_popup.setLayoutManager(recycmanager_online);
                                onlinestatrecycler_popup.setAdapter(recycAdapt_online);
                                final Button yes=dialog.findViewById(R.id.ok);
                                dialog.show();
                                yes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });

                            }
                        });
                        // Looked up on every successful load, because the pager may not have
                        // created page 0 before the first response arrives.
                        myscore = findViewById(R.id.myscore_txt);
                        gespielt = findViewById(R.id.gespielt_txt);
                        percent_txt = findViewById(R.id.percent_txt);
                        anzahl_spiele = findViewById(R.id.anzhal_spiele);
                        gewonnen_spiele = findViewById(R.id.gewonnene_spiel);
                        gewin_proz=findViewById(R.id.gewin_proz);
                        anzahl_runde=findViewById(R.id.anzhal_runde);
                        richtig_fragen=findViewById(R.id.richtig_fragen);
                        // The user's own correct-answer percentage, computed the same way as each
                        // row: 45 right of 60 answered gives 4500f / 60 = 75, shown as "75%".
                        String per_txt = String.valueOf(Math.round((Integer.parseInt(response.body().getDaten().getMyonlineStat().getRichtigAntworten()) * 100.00f) / Integer.parseInt(response.body().getDaten().getMyonlineStat().getTotalBeantwortet()))) + "%";
                        myscore.setText(response.body().getDaten().getMyonlineStat().getScore());
                        // gespielt shows the total answered count on the online page; the
                        // single-player page puts the game count in its gespielt view instead.
                        gespielt.setText(response.body().getDaten().getMyonlineStat().getTotalBeantwortet());
                        percent_txt.setText(per_txt);
                        anzahl_spiele.setText(response.body().getDaten().getMyonlineStat().getNummerDesSpiels());
                        gewonnen_spiele.setText(response.body().getDaten().getMyonlineStat().getGewonneSpiele());
                       // Win rate: 3 won of 8 games gives 300f / 8 = 37.5, and Math.round rounds
                       // half up to 38, shown as "38%". Zero games gives Infinity or NaN as with
                       // the row percentages.
                       gewin_proz.setText(String.valueOf(Math.round((Integer.parseInt(response.body().getDaten().getMyonlineStat().getGewonneSpiele()) * 100.00f) / Integer.parseInt(response.body().getDaten().getMyonlineStat().getNummerDesSpiels())))+"%");
                        anzahl_runde.setText(response.body().getDaten().getMyonlineStat().getAnzahlDerRunde());
                        richtig_fragen.setText(response.body().getDaten().getMyonlineStat().getRichtigAntworten());
                        Log.d(TAG, "onResponse: " + response.body().getDaten().getMyonlineStat().getNummerDesSpiels());
                        Log.d(TAG, "onResponse: " + response.body().getDaten().getMyonlineStat().getGewonneSpiele());
                        Log.d(TAG, "onResponse: " + response.body().getDaten().getMyonlineStat().getAnzahlDerRunde());
                    }
                    // Reached for both erfolg true and false, so the dialog never stays open after
                    // a parsed response.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<GetonlineStat> call, Throwable t) {
                    // This is the only stats failure path that logs the throwable; the
                    // single-player callbacks do not.
                    Log.d(TAG, "onFailure: " + t.toString());
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Retrofit calls onFailure for network errors and for responses that cannot be
                    // converted, onResponse hands it HTTP error statuses, yet the message always
                    // reports a missing connection. The retry action re-enters getOnlineStat,
                    // which reads check_tab at that moment rather than at the time of the failed
                    // call.
                    Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), "Keine Internetverbindung", Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction("wiederholen", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The retry re-enters getOnlineStat, which shows the progress dialog
                            // again and sends a new request.
                            getOnlineStat();
                        }
                    });
                    snackbar.show();
                }
            });
        } else {
            // check_tab is true: same flow as the branch above, but the request carries the action
            // "getonlinestat".
            _online.setBackgroundResource(R.drawable.freunde_item_background);
            _einzel.setBackgroundResource(R.drawable.button_background);
            progressDialog.show();
            // Only the first argument differs from the request in the other branch.
            Call<GetonlineStat> call = ApiClient.getApiService().getOnlineStat("getonlinestat", user.get("username"), user.get("password_hash"), user.get("password_hash"));
            call.enqueue(new Callback<GetonlineStat>() {
                @Override
                public void onResponse(Call<GetonlineStat> call, retrofit2.Response<GetonlineStat> response) {
                    // A null body (HTTP error status) is turned into an HttpException and handed
                    // to onFailure, as in the other branch.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // From here the handling is the same as in the other branch: same lists, same
                    // page 0 view ids, same listeners.
                    if (response.body().isErfolg()) {
                        int anzahl = response.body().getDaten().getOnlineStatList().size();
                        // With no rows, the old list contents and adapter are kept; the personal
                        // figures below still update.
                        if (anzahl != 0) {
                            clearallarrays();
                            for (int i = 0; i < anzahl; i++) {
                                String richtig_antworten = response.body().getDaten().getOnlineStatList().get(i).getRichtigAntworten();
                                String total_beantwortet = response.body().getDaten().getOnlineStatList().get(i).getTotalBeantwortet();
                                Log.d(TAG, "richtigatw : " + richtig_antworten);
                                Log.d(TAG, "allatw : " + total_beantwortet);
                                Log.d(TAG, "%% =>  : " + String.valueOf(Math.round((Integer.parseInt(richtig_antworten) * 100.00f) / Integer.parseInt(total_beantwortet))) + "%");
                                Log.d(TAG, "IDS ANREDE  => " + response.body().getDaten().getOnlineStatList().get(i).getAnrede());
                                // Same rounding as before: 1 right of 3 gives 33.33, rounded to
                                // 33, shown as "33%".
                                String percentage = String.valueOf(Math.round((Integer.parseInt(richtig_antworten) * 100.00f) / Integer.parseInt(total_beantwortet))) + "%";
                                username.add(response.body().getDaten().getOnlineStatList().get(i).getUsername());
                                ids.add(response.body().getDaten().getOnlineStatList().get(i).getIdUser());
                                anrede.add(response.body().getDaten().getOnlineStatList().get(i).getAnrede());
                                score.add(response.body().getDaten().getOnlineStatList().get(i).getScore());
                                totalspiel.add(response.body().getDaten().getOnlineStatList().get(i).getTotalBeantwortet());
                                percent.add(percentage);
                            }
                            recyclerView_online = findViewById(R.id.onlinestatrecycler);
                            recycmanager_online = new LinearLayoutManager(Statistiken.this);
                            recyclerView_online.setLayoutManager(recycmanager_online);
                            // A fresh adapter replaces the field, so a top-players popup opened
                            // later shows these rows.
                            recycAdapt_online = new OnlineStatAdapter(username, ids, anrede, score, totalspiel, percent, Statistiken.this);
                            recyclerView_online.setAdapter(recycAdapt_online);
                        }
                        letzten_6_monaten = findViewById(R.id.letzten_6_monaten);
                        gesamt = findViewById(R.id.gesamt);
                        stat_ln = findViewById(R.id.stat_ln);
                        selected_left = getApplicationContext().getResources().getDrawable(R.drawable.stat_selected_left);
                        selected_right = getApplicationContext().getResources().getDrawable(R.drawable.stat_selected_right);
                        not_selected_left = getApplicationContext().getResources().getDrawable(R.drawable.stat_not_selected_left);
                        not_selected_right = getApplicationContext().getResources().getDrawable(R.drawable.stat_not_selected_right);
                        top_aller_spieler1 = findViewById(R.id.top_aller_spieler1);
                        // The same listener logic is registered by both branches;
                        // setOnClickListener replaces the previous listener rather than adding a
                        // second one.
                        letzten_6_monaten.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (check_tab) {
                                    check_tab = false;
                                    getOnlineStat();
                                    letzten_6_monaten.setBackground(selected_left);
                                    gesamt.setBackground(not_selected_right);
                                }
                            }
                        });
                        gesamt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!check_tab) {
                                    check_tab = true;
                                    getOnlineStat();
                                    letzten_6_monaten.setBackground(not_selected_left);
                                    gesamt.setBackground(selected_right);
                                }
                            }
                        });
                        // Reuses recycAdapt_online at tap time, which may be null if no load has
                        // produced rows yet; the popup then shows an empty list.
                        top_aller_spieler1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Dialog dialog=new Dialog(Statistiken.this);
                                dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
                                dialog.setContentView(R.layout.online_top_20_popup);
                                onlinestatrecycler_popup = dialog.findViewById(R.id.onlinestatrecycler_popup);
                                recycmanager_online = new LinearLayoutManager(Statistiken.this);
                                onlinestatrecycler_popup.setLayoutManager(recycmanager_online);
                                onlinestatrecycler_popup.setAdapter(recycAdapt_online);
                                final Button yes=dialog.findViewById(R.id.ok);
                                dialog.show();
                                yes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                        myscore = findViewById(R.id.myscore_txt);
                        gespielt = findViewById(R.id.gespielt_txt);
                        percent_txt = findViewById(R.id.percent_txt);
                        anzahl_spiele = findViewById(R.id.anzhal_spiele);
                        gewonnen_spiele = findViewById(R.id.gewonnene_spiel);
                        gewin_proz=findViewById(R.id.gewin_proz);
                        anzahl_runde=findViewById(R.id.anzhal_runde);
                        richtig_fragen=findViewById(R.id.richtig_fragen);
                        // The personal percentage uses the same formula as the other branch, so 45
                        // of 60 again gives "75%".
                        String per_txt = String.valueOf(Math.round((Integer.parseInt(response.body().getDaten().getMyonlineStat().getRichtigAntworten()) * 100.00f) / Integer.parseInt(response.body().getDaten().getMyonlineStat().getTotalBeantwortet()))) + "%";
                        myscore.setText(response.body().getDaten().getMyonlineStat().getScore());
                        gespielt.setText(response.body().getDaten().getMyonlineStat().getTotalBeantwortet());
                        percent_txt.setText(per_txt);
                        anzahl_spiele.setText(response.body().getDaten().getMyonlineStat().getNummerDesSpiels());
                        gewonnen_spiele.setText(response.body().getDaten().getMyonlineStat().getGewonneSpiele());
                        // Same win-rate rounding: 5 won of 6 gives 83.33, shown as "83%".
                        gewin_proz.setText(String.valueOf(Math.round((Integer.parseInt(response.body().getDaten().getMyonlineStat().getGewonneSpiele()) * 100.00f) / Integer.parseInt(response.body().getDaten().getMyonlineStat().getNummerDesSpiels())))+"%");
                        anzahl_runde.setText(response.body().getDaten().getMyonlineStat().getAnzahlDerRunde());
                        richtig_fragen.setText(response.body().getDaten().getMyonlineStat().getRichtigAntworten());
                        Log.d(TAG, "onResponse: " + response.body().getDaten().getMyonlineStat().getNummerDesSpiels());
                        Log.d(TAG, "onResponse: " + response.body().getDaten().getMyonlineStat().getGewonneSpiele());
                        Log.d(TAG, "onResponse: " + response.body().getDaten().getMyonlineStat().getAnzahlDerRunde());
                    }
                    // Closes the progress dialog whether or not erfolg was true.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<GetonlineStat> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.toString());
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The message says there is no connection for every failure, including HTTP
                    // error statuses passed in from onResponse.
                    Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), "Keine Internetverbindung", Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction("wiederholen", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The retry reads check_tab when tapped, so it follows any toggle made
                            // since the failure.
                            getOnlineStat();
                        }
                    });
                    snackbar.show();
                }
            });
        }
    }

    /**
     * Empties all six parallel lists together so they stay the same length. Both load types call
     * it only right before refilling, and only when the new result has rows.
     */
    private void clearallarrays() {
        username.clear();
        ids.clear();
        anrede.clear();
        score.clear();
        totalspiel.clear();
        percent.clear();
    }

    /**
     * Single-player version of getOnlineStat. check_tab2 chooses "geteinzelstat_3" (false) or
     * "geteinzelstat" (true), and results go to page 1's views, whose ids end in 2. The response
     * model exposes the same getOnlineStatList and getMyonlineStat accessors as the online one.
     */
    private void getEinzelStat() {

        if (!check_tab2) {
            // Highlights the single-player tab and resets the online tab, the opposite of
            // getOnlineStat.
            _einzel.setBackgroundResource(R.drawable.freunde_item_background);
            _online.setBackgroundResource(R.drawable.button_background);

            progressDialog.show();
            // Same credential arguments as the online request: username, then password_hash twice.
            Call<GeteinzelStat> call = ApiClient.getApiService().getEinzelStat("geteinzelstat_3", user.get("username"), user.get("password_hash"), user.get("password_hash"));
            call.enqueue(new Callback<GeteinzelStat>() {
                @Override
                public void onResponse(Call<GeteinzelStat> call, retrofit2.Response<GeteinzelStat> response) {
                    // A null body goes to onFailure as an HttpException, which shows the retry
                    // Snackbar.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    if (response.body().isErfolg()) {
                        // The row list comes from getOnlineStatList even in the single-player
                        // response, so rows share one shape with the online ones.
                        int anzahl = response.body().getDaten().getOnlineStatList().size();
                        if (anzahl != 0) {
                            // Clears the lists the online page also uses. After this the two
                            // pages' adapters receive the same list objects, filled with
                            // single-player rows.
                            clearallarrays();
                            for (int i = 0; i < anzahl; i++) {
                                String richtig_antworten = response.body().getDaten().getOnlineStatList().get(i).getRichtigAntworten();
                                String total_beantwortet = response.body().getDaten().getOnlineStatList().get(i).getTotalBeantwortet();
                                Log.d(TAG, "richtigatw : " + richtig_antworten);
                                Log.d(TAG, "allatw : " + total_beantwortet);
                                Log.d(TAG, "%% =>  : " + String.valueOf(Math.round((Integer.parseInt(richtig_antworten) * 100.00f) / Integer.parseInt(total_beantwortet))) + "%");
                                // Same percentage rule as the online rows: 12 right of 16 gives
                                // 1200f / 16 = 75, shown as "75%".
                                String percentage = String.valueOf(Math.round((Integer.parseInt(richtig_antworten) * 100.00f) / Integer.parseInt(total_beantwortet))) + "%";
                                username.add(response.body().getDaten().getOnlineStatList().get(i).getUsername());
                                ids.add(response.body().getDaten().getOnlineStatList().get(i).getIdUser());
                                anrede.add(response.body().getDaten().getOnlineStatList().get(i).getAnrede());
                                score.add(response.body().getDaten().getOnlineStatList().get(i).getScore());
                                totalspiel.add(response.body().getDaten().getOnlineStatList().get(i).getTotalBeantwortet());
                                percent.add(percentage);
                            }
                            // Page 1's recycler id (spelled eionzelstatrecycler), found through
                            // the activity because the pager added the page to its view tree.
                            recyclerView_einzel = findViewById(R.id.eionzelstatrecycler);
                            recycmanager_einzel = new LinearLayoutManager(Statistiken.this);
                            recyclerView_einzel.setLayoutManager(recycmanager_einzel);
                            // The adapter type differs from the online page, but the constructor
                            // receives the same six lists in the same order.
                            recycAdapt_einzel = new EinzelStatAdapter(username, ids, anrede, score, totalspiel, percent, Statistiken.this);
                            recyclerView_einzel.setAdapter(recycAdapt_einzel);
                            Log.d(TAG, "onResponse: " + response.body().getDaten());
                        }
                        // The shared toggle fields now point at page 1's buttons, so any listener
                        // that reads them acts on these views.
                        letzten_6_monaten = findViewById(R.id.letzten_6_monaten2);
                        gesamt = findViewById(R.id.gesamt2);
                        stat_ln = findViewById(R.id.stat_ln2);
                        selected_left = getApplicationContext().getResources().getDrawable(R.drawable.stat_selected_left);
                        selected_right = getApplicationContext().getResources().getDrawable(R.drawable.stat_selected_right);
                        not_selected_left = getApplicationContext().getResources().getDrawable(R.drawable.stat_not_selected_left);
                        not_selected_right = getApplicationContext().getResources().getDrawable(R.drawable.stat_not_selected_right);
                        top_aller_spieler2 = findViewById(R.id.top_aller_spieler2);
                        // Acts only when check_tab2 is true. It sets it to false so the reload
                        // sends "geteinzelstat_3", then marks the left button as selected.
                        letzten_6_monaten.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (check_tab2) {
                                    check_tab2 = false;
                                    getEinzelStat();
                                    letzten_6_monaten.setBackground(selected_left);
                                    gesamt.setBackground(not_selected_right);
                                }

                            }
                        });
                        // Acts only when check_tab2 is false. It sets it to true so the reload
                        // sends "geteinzelstat", then marks the right button as selected.
                        gesamt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!check_tab2) {
                                    check_tab2 = true;
                                    getEinzelStat();
                                    letzten_6_monaten.setBackground(not_selected_left);
                                    gesamt.setBackground(selected_right);
                                }
                            }
                        });
                        top_aller_spieler2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Dialog dialog2=new Dialog(Statistiken.this);
                                dialog2.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
                                dialog2.setContentView(R.layout.online_top_20_popup);
                                // The single-player popup uses the same online_top_20_popup layout
                                // and recycler id as the online popup, filled with
                                // recycAdapt_einzel instead.
                                einzelstatrecycler_popup2 = dialog2.findViewById(R.id.onlinestatrecycler_popup);
                                recycmanager_einzel = new LinearLayoutManager(Statistiken.this);
                                einzelstatrecycler_popup2.setLayoutManager(recycmanager_einzel);
                                einzelstatrecycler_popup2.setAdapter(recycAdapt_einzel);
                                final Button yes=dialog2.findViewById(R.id.ok);
                                dialog2.show();
                                yes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog2.dismiss();
                                    }
                                });
                            }
                        });
                        // The shared text fields now point at page 1's views; the later writes set
                        // page 1 only.
                        myscore = findViewById(R.id.myscore_txt2);
                        gespielt = findViewById(R.id.gespielt_txt2);
                        percent_txt = findViewById(R.id.percent_txt2);
                        einzel_fragen_beantwortet=findViewById(R.id.einzel_fragen_beatwortet);
                        // Personal correct-answer percentage, computed as on the online page: 30
                        // right of 40 answered gives "75%".
                        String per_txt = String.valueOf(Math.round((Integer.parseInt(response.body().getDaten().getMyonlineStat().getRichtigAntworten()) * 100.00f) / Integer.parseInt(response.body().getDaten().getMyonlineStat().getTotalBeantwortet()))) + "%";
                        myscore.setText(response.body().getDaten().getMyonlineStat().getScore());
                        // On this page gespielt shows the number of games, and the
                        // answered-question count goes to einzel_fragen_beantwortet below.
                        gespielt.setText(response.body().getDaten().getMyonlineStat().getNummerDesSpiels());
                        percent_txt.setText(per_txt);
                        einzel_fragen_beantwortet.setText(response.body().getDaten().getMyonlineStat().getTotalBeantwortet());
                    }
                    // Closes the progress dialog for both erfolg true and false.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<GeteinzelStat> call, Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Indefinite Snackbar on the decor view; it stays until its retry action or
                    // another Snackbar replaces it.
                    Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), "Keine Internetverbindung", Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction("wiederholen", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The retry re-enters getEinzelStat and reads check_tab2 at tap time.
                            getEinzelStat();
                        }
                    });
                    snackbar.show();
                }
            });
        } else {
            // check_tab2 is true: same handling as above, but the request carries the action
            // "geteinzelstat".
            _einzel.setBackgroundResource(R.drawable.freunde_item_background);
            _online.setBackgroundResource(R.drawable.button_background);
            progressDialog.show();
            // Only the action string differs from the request in the other branch.
            Call<GeteinzelStat> call = ApiClient.getApiService().getEinzelStat("geteinzelstat", user.get("username"), user.get("password_hash"), user.get("password_hash"));
            call.enqueue(new Callback<GeteinzelStat>() {
                @Override
                public void onResponse(Call<GeteinzelStat> call, retrofit2.Response<GeteinzelStat> response) {
                    // Same conversion of an empty body into an onFailure call as the other branch.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // When erfolg is false, no view changes; only the progress dialog is closed.
                    if (response.body().isErfolg()) {
                        int anzahl = response.body().getDaten().getOnlineStatList().size();
                        if (anzahl != 0) {
                            // Runs only when the new list has rows, so an empty result keeps the
                            // previous rows on screen.
                            clearallarrays();
                            for (int i = 0; i < anzahl; i++) {
                                String richtig_antworten = response.body().getDaten().getOnlineStatList().get(i).getRichtigAntworten();
                                String total_beantwortet = response.body().getDaten().getOnlineStatList().get(i).getTotalBeantwortet();
                                Log.d(TAG, "richtigatw : " + richtig_antworten);
                                Log.d(TAG, "allatw : " + total_beantwortet);
                                Log.d(TAG, "%% =>  : " + String.valueOf(Math.round((Integer.parseInt(richtig_antworten) * 100.00f) / Integer.parseInt(total_beantwortet))) + "%");
                                // Rounding example: 2 right of 7 gives 28.57, shown as "29%".
                                String percentage = String.valueOf(Math.round((Integer.parseInt(richtig_antworten) * 100.00f) / Integer.parseInt(total_beantwortet))) + "%";
                                username.add(response.body().getDaten().getOnlineStatList().get(i).getUsername());
                                ids.add(response.body().getDaten().getOnlineStatList().get(i).getIdUser());
                                anrede.add(response.body().getDaten().getOnlineStatList().get(i).getAnrede());
                                score.add(response.body().getDaten().getOnlineStatList().get(i).getScore());
                                totalspiel.add(response.body().getDaten().getOnlineStatList().get(i).getTotalBeantwortet());
                                percent.add(percentage);
                            }
                            recyclerView_einzel = findViewById(R.id.eionzelstatrecycler);
                            recycmanager_einzel = new LinearLayoutManager(Statistiken.this);
                            recyclerView_einzel.setLayoutManager(recycmanager_einzel);
                            // Replaces recycAdapt_einzel, which the page 1 popup shows when next
                            // opened.
                            recycAdapt_einzel = new EinzelStatAdapter(username, ids, anrede, score, totalspiel, percent, Statistiken.this);
                            recyclerView_einzel.setAdapter(recycAdapt_einzel);
                            Log.d(TAG, "onResponse: " + response.body().getDaten());
                        }
                        // Same page 1 ids as the other branch; these assignments also redirect the
                        // shared toggle fields to page 1.
                        letzten_6_monaten = findViewById(R.id.letzten_6_monaten2);
                        gesamt = findViewById(R.id.gesamt2);
                        stat_ln = findViewById(R.id.stat_ln2);
                        selected_left = getApplicationContext().getResources().getDrawable(R.drawable.stat_selected_left);
                        selected_right = getApplicationContext().getResources().getDrawable(R.drawable.stat_selected_right);
                        not_selected_left = getApplicationContext().getResources().getDrawable(R.drawable.stat_not_selected_left);
                        not_selected_right = getApplicationContext().getResources().getDrawable(R.drawable.stat_not_selected_right);
                        top_aller_spieler2 = findViewById(R.id.top_aller_spieler2);
                        letzten_6_monaten.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Same toggle logic as the other branch; the flag changes before
                                // the reload so the new request uses the other action.
                                if (check_tab2) {
                                    check_tab2 = false;
                                    getEinzelStat();
                                    letzten_6_monaten.setBackground(selected_left);
                                    gesamt.setBackground(not_selected_right);
                                }

                            }
                        });
                        gesamt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Setting check_tab2 to true first makes the nested getEinzelStat
                                // take the "geteinzelstat" branch.
                                if (!check_tab2) {
                                    check_tab2 = true;
                                    getEinzelStat();
                                    letzten_6_monaten.setBackground(not_selected_left);
                                    gesamt.setBackground(selected_right);
                                }
                            }
                        });
                        top_aller_spieler2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A new dialog is built per tap; its views and the captured
                                // dialog2 live only for that opening.
                                Dialog dialog2=new Dialog(Statistiken.this);
                                dialog2.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
                                dialog2.setContentView(R.layout.online_top_20_popup);
                                einzelstatrecycler_popup2 = dialog2.findViewById(R.id.onlinestatrecycler_popup);
                                recycmanager_einzel = new LinearLayoutManager(Statistiken.this);
                                einzelstatrecycler_popup2.setLayoutManager(recycmanager_einzel);
                                einzelstatrecycler_popup2.setAdapter(recycAdapt_einzel);
                                final Button yes=dialog2.findViewById(R.id.ok);
                                dialog2.show();
                                yes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog2.dismiss();
                                    }
                                });
                            }
                        });
                        // Page 1 text views, looked up again on each load.
                        myscore = findViewById(R.id.myscore_txt2);
                        gespielt = findViewById(R.id.gespielt_txt2);
                        percent_txt = findViewById(R.id.percent_txt2);
                        einzel_fragen_beantwortet=findViewById(R.id.einzel_fragen_beatwortet);
                        // Same formula as the other branch: 30 of 40 gives "75%", and a total of 0
                        // gives the Infinity/NaN results described earlier.
                        String per_txt = String.valueOf(Math.round((Integer.parseInt(response.body().getDaten().getMyonlineStat().getRichtigAntworten()) * 100.00f) / Integer.parseInt(response.body().getDaten().getMyonlineStat().getTotalBeantwortet()))) + "%";
                        myscore.setText(response.body().getDaten().getMyonlineStat().getScore());
                        gespielt.setText(response.body().getDaten().getMyonlineStat().getNummerDesSpiels());
                        percent_txt.setText(per_txt);
                        einzel_fragen_beantwortet.setText(response.body().getDaten().getMyonlineStat().getTotalBeantwortet());
                    }
                    // Every parsed response closes the progress dialog.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<GeteinzelStat> call, Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Shows the same "no connection" message for network errors and for HTTP error
                    // statuses passed in from onResponse.
                    Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), "Keine Internetverbindung", Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction("wiederholen", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The retry re-runs getEinzelStat with whatever check_tab2 holds at
                            // tap time.
                            getEinzelStat();
                        }
                    });
                    snackbar.show();
                }
            });
        }
    }

    /**
     * Returns the current page index shifted by i, for example page 0 with i = 1 gives 1; the
     * result is not clamped to the page count.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    // Pager adapter that inflates one statistics layout per page
    public class MyViewPagerAdapter extends PagerAdapter {
        /**
         * Fetched again on every instantiateItem call rather than once in the constructor.
         */
        private LayoutInflater layoutInflater;

        public MyViewPagerAdapter() {
        }

        /**
         * Inflates layouts[position] with attachToRoot false and then adds the view itself. It
         * returns the view as the page key, which isViewFromObject compares by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(layouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            // Two pages, from the two entries in layouts.
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Works because instantiateItem returns the page view itself as its key.
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view the pager no longer keeps; the next instantiateItem for that
            // position inflates a fresh copy, and the view fields are then found again on the next
            // load.
            container.removeView((View) object);
        }
    }
}
