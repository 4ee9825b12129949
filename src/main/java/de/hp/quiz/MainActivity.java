/*
 * Binds the views, opens the local database and builds both list adapters over member lists, then
 * shows what is stored before asking the server. The server answer flows from refresh through
 * speichern, which rewrites the local tables, to show_spiele, which reads them back into the
 * adapters' lists, and finally to einladung_anbieten, which may open one invitation dialog. The
 * user map is read from the database again before each server call and list fill, and the swipe
 * view, alarm manager and pending intent are static so other classes can reach them. Views must be
 * bound and adapters created before the first show_spiele or refresh.
 */
package de.hp.quiz;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import de.hp.adapters.BeendeteSpielAdapter;
import de.hp.adapters.ZugSpielAdapter;
import de.hp.database.SQLiteHandler;
import de.hp.modeles.mainactivityrefresh.Alert;
import de.hp.modeles.mainactivityrefresh.BlockierteSpieler;
import de.hp.modeles.mainactivityrefresh.Blockiertespieler2;
import de.hp.modeles.mainactivityrefresh.Daten;
import de.hp.modeles.mainactivityrefresh.Ergebnis;
import de.hp.modeles.mainactivityrefresh.Ergebnisverlauf;
import de.hp.modeles.mainactivityrefresh.Freunde;
import de.hp.modeles.mainactivityrefresh.Game;
import de.hp.modeles.mainactivityrefresh.Gamesverlauf;
import de.hp.modeles.mainactivityrefresh.MainActivityRefresh;
import de.hp.modeles.newsletter.Newsletter;
import de.hp.modeles.newsletter_check.NewsletterCheck;
import de.hp.services.broadcaster.Notificationalarmbroadcaster;
import de.hp.webservices.ApiClient;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The main screen every other screen returns to. Each start (all callers pass action=refresh) and
 * each pull of the swipe view reloads the account from the server, stores it in the local tables
 * and then lists the running games (ZugSpielAdapter) and the finished ones (BeendeteSpielAdapter)
 * from those tables. The buttons open the other screens, the stored messages, the newsletter
 * sign-up and the school's pages.
 */
public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";

    /**
     * Filled by ButterKnife.bind in onCreate; until then every bound field is null.
     */
    @BindView(R.id.keinleztespiel) TextView _beendete_spiel_txt;
    @BindView(R.id.neues_spiel) Button _neues_spiel;
    @BindView(R.id.letzteSpiele) Button _letzteSpiele;
    @BindView(R.id.anleitung) Button _anleitung;
    @BindView(R.id.aktuelle_spiel) ListView lv_aktuelle_spiel;
    @BindView(R.id.lv_letztespiele) ListView lv_letztespiele;
    @BindView(R.id.main_scroll) ScrollView _ScrollView;
    @BindView(R.id.buttons_layout) LinearLayout _Lnbuttons;
    @BindView(R.id.ln_aktuelle) LinearLayout ln_aktuelle;
    @BindView(R.id.ln_letztespiele) LinearLayout ln_letztespiele;
    @BindView(R.id.ln_letztespiele1) LinearLayout ln_letztespiele1;
    @BindView(R.id.main_info) LinearLayout main_info;
    @BindView(R.id.main_info_ln) LinearLayout main_info_ln;
    @BindView(R.id.einstellung) Button einstellung;
    @BindView(R.id.notification_icon) Button notification;
    @BindView(R.id.zug_spiel) RecyclerView _RecyclerViewZugSpiel;
    @BindView(R.id.statistiken) Button _statistiken;
    @BindView(R.id.knt) Button _kontakt;
    @BindView(R.id.youtube) Button _youtube;
    @BindView(R.id.facebook) Button _facebook;
    @BindView(R.id.homepage_blume) Button _homepage_blume;
    @BindView(R.id.fb) Button _fb;
    @BindView(R.id.youtube2) Button _youtube2;
    @BindView(R.id.telefon) Button _telefon;
    @BindView(R.id.newsletter2) Button _newsletter2;
    @BindView(R.id.bildungsangebot) Button _bildungsangebot;
    @BindView(R.id.keinspiel) TextView _keinspiel;
    @BindView(R.id.teilen) TextView _share;
    @BindView(R.id.alle_letzte_spiele_anzeigen_txt) TextView _letzte_spiele_txt;

    /**
     * Static because FCM_Messaging_Design asks isRefreshing() to drop invitations that arrive
     * while the lists are reloaded.
     */
    static SwipeRefreshLayout _swipeView;

    /**
     * The pending reminder. Notificationalarmbroadcaster cancels it before it schedules the next
     * one of the chain.
     */
    public static AlarmManager alarmManager;
    public static PendingIntent pendingIntent;

    /**
     * Opened once in onCreate and used by every instance method, including the network callbacks.
     */
    private SQLiteHandler db;
    /**
     * The stored user row as a column-to-value map; refresh, show_spiele and newsletter read it
     * again so each uses the row as it is at that moment.
     */
    private HashMap<String, String> user;

    private RecyclerView _RecyclerViewBeendeteSpiel;
    /**
     * Both adapters are built once over the lists below; show_spiele refills those lists and hands
     * them over again with refresh.
     */
    private ZugSpielAdapter zugSpielAdapter;
    private BeendeteSpielAdapter beendeteSpielAdapter;

    /**
     * Parallel lists for ZugSpielAdapter, one entry per row of eingeladene_freunde.
     */
    private ArrayList<String> zug_username = new ArrayList<>();
    private ArrayList<String> zug_status = new ArrayList<>();
    private ArrayList<String> zug_spielt = new ArrayList<>();
    private ArrayList<String> zug_idgegner = new ArrayList<>();
    private ArrayList<String> zug_anrede = new ArrayList<>();

    /**
     * Parallel lists for BeendeteSpielAdapter: opponent name and game id of each games_verlauf row.
     */
    private ArrayList<String> beendetespiel_username = new ArrayList<>();
    private ArrayList<String> beendetespiel_id = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Comes after setContentView, because binding searches the inflated layout.
        ButterKnife.bind(this);

        db = new SQLiteHandler(getApplicationContext());
        // Its id, username, serialnummer, password_hash and token keys feed the server calls and
        // the row filters below.
        user = db.getUserDetails();

        // Assigned on each create, so the static field points at the newest instance's view, the
        // one FCM_Messaging_Design checks.
        _swipeView = findViewById(R.id.Srl);
        _RecyclerViewBeendeteSpiel = findViewById(R.id.beendetespiel);

        // Nested scrolling is off for both lists so they scroll with the surrounding ScrollView
        // instead of on their own.
        _RecyclerViewZugSpiel.setLayoutManager(new LinearLayoutManager(this));
        _RecyclerViewZugSpiel.setNestedScrollingEnabled(false);
        // Passed the same list objects that show_spiele later clears and refills; the five lists
        // stay parallel, index i of each describing the same game.
        zugSpielAdapter = new ZugSpielAdapter(zug_username, zug_status, zug_spielt, zug_idgegner, zug_anrede, this);
        _RecyclerViewZugSpiel.setAdapter(zugSpielAdapter);

        _RecyclerViewBeendeteSpiel.setLayoutManager(new LinearLayoutManager(this));
        _RecyclerViewBeendeteSpiel.setNestedScrollingEnabled(false);
        // Two parallel lists again: opponent name and game id at the same index.
        beendeteSpielAdapter = new BeendeteSpielAdapter(beendetespiel_username, beendetespiel_id, this);
        _RecyclerViewBeendeteSpiel.setAdapter(beendeteSpielAdapter);

        // What is stored shows at once; the refresh below replaces it with the server's state.
        show_spiele();

        // A pull runs the same server reload as the start; refresh turns the spinner on itself and
        // its callbacks turn it off.
        _swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        setButtons();

        // Starts the reminder chain; Notificationalarmbroadcaster schedules the 3- and 7-day ones.
        erinnerungBenachrichtigung(1, "1 TAG", "Erinnerung:", getApplicationContext(), "Du hast heute noch nicht gespielt. Starte eine neue Runde!");

        // Runs last, after adapters and listeners exist, because its callback calls show_spiele
        // and einladung_anbieten.
        refresh();
    }

    @Override
    public void onBackPressed() {
        // send the task to the background instead of going back to the screen that opened this one
        moveTaskToBack(true);
    }

    /**
     * Asks the server for the whole account (main_activity_refresh_2_ab_24), stores it and shows
     * the lists again. A failed call keeps the stored state and offers a retry.
     */
    public void refresh() {
        // Shows the spinner also when called from onCreate or the Snackbar retry, where no pull
        // started it.
        _swipeView.setRefreshing(true);
        // Read again so the credentials sent are the ones stored now.
        user = db.getUserDetails();

        // Sends the action name, the credentials from the stored row and the app's version code;
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, which is why they may touch views.
        ApiClient.getApiService().mainActivityRefresh("main_activity_refresh_2_ab_24", user.get("username"), user.get("serialnummer"), user.get("password_hash"), user.get("token"), String.valueOf(BuildConfig.VERSION_CODE)).enqueue(new Callback<MainActivityRefresh>() {
            @Override
            public void onResponse(Call<MainActivityRefresh> call, Response<MainActivityRefresh> response) {
                // Only a body with erfolg true replaces the tables; an empty body or erfolg false
                // leaves the stored state, which show_spiele then shows again.
                if (response.body() != null && response.body().isErfolg()) {
                    speichern(response.body().getDaten());
                } else {
                    Log.d(TAG, "onResponse: refresh without success");
                }
                // Runs in both cases, so the lists always match the tables after a reply.
                show_spiele();
                _swipeView.setRefreshing(false);
                // Comes after the spinner is stopped, because FCM_Messaging_Design checks
                // isRefreshing on _swipeView.
                einladung_anbieten();
            }

            @Override
            public void onFailure(Call<MainActivityRefresh> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.toString());
                _swipeView.setRefreshing(false);
                // The retry action calls refresh again, which turns the spinner back on; a failure
                // changes nothing that is stored.
                Snackbar snackbar = Snackbar
                        .make(_swipeView, "Keine Internetverbindung", Snackbar.LENGTH_LONG)
                        .setAction("wiederholen", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                refresh();
                            }
                        });
                snackbar.show();
            }
        });
    }

    /**
     * Replaces the local tables with the server's answer, each from the user's side as Runde's
     * refresh and FCM_Messaging_Service do it: running games with their invitations and round
     * results, finished games with their results, friends and blocked players. The statistics
     * tables hold the counts not yet sent to the server, so they are only created when missing.
     */
    private void speichern(Daten daten) {
        // Running games: each is written to the invitation list and to the games table, with the
        // opponent's id and the scores seen from the user.
        db.deleteGames();
        // All four tables are emptied before the loop, so a game the server no longer returns
        // disappears; the refresh is a full replace, not a merge.
        db.deleteAllMyErgebnis();
        db.deleteAllGegnerErgebnis();
        db.delete_eigeladene_freunde();
        // Iterated without a null check, so the reply must carry the games list, though it may be
        // empty.
        for (Game game : daten.getGames()) {
            String gegner_id;
            String my_score;
            String gegner_score;
            String my_total_score;
            String gegner_total_score;

            // Decides the user's side: if the user's id equals the creator's, the opponent is
            // spieler2 and the ersteller scores are the user's. Example: user 7, ersteller 7,
            // spieler2 12 gives gegner_id 12 and my_score from ersteller_akt_score; with ersteller
            // 12 it is the other way round.
            if (daten.getUserInfo().getId().equals(game.getErstellerId())) {
                gegner_id = game.getSpieler2Id();
                my_score = game.getErstellerAktScore();
                gegner_score = game.getSpieler2AktScore();
                my_total_score = game.getErstellerTotalScore();
                gegner_total_score = game.getSpieler2TotalScore();
            } else {
                gegner_id = game.getErstellerId();
                my_score = game.getSpieler2AktScore();
                gegner_score = game.getErstellerAktScore();
                my_total_score = game.getSpieler2TotalScore();
                gegner_total_score = game.getErstellerTotalScore();
            }

            // One row per game in the invitation list that show_spiele reads for the running
            // games, in the column order name, opponent id, status, whose move, anrede.
            db.add_eingeladene_freunde(game.getUsername(), gegner_id, game.getSpielStatus(), game.getSpielt(), game.getGegneranrede());

            // Game row with the scores already turned to the user's side; the literal "0" fills
            // the ninth argument, between aktuelle_runde and the scores.
            db.addGame(game.getId(), gegner_id, game.getSpielStatus(), game.getGameType(), game.getGameThemenIds(),
                    game.getGameFragenIds(), game.getGameEndzeit(), game.getAktuelleRunde(), "0",
                    my_score, gegner_score, my_total_score, gegner_total_score,
                    game.getUsername(), game.getTeil(), game.getGegneranrede());
        }

        // Round results: the user's answers go to the own table, the opponent's to the other.
        if (daten.getErgebnis() != null) {
            // A missing list skips this step, and the result tables stay empty since they were
            // cleared above. The side test uses the stored user's id: when spieler1 is the user,
            // the sp1 answers go to the own table and the sp2 answers to the opponent's, otherwise
            // swapped.
            for (Ergebnis ergebnis : daten.getErgebnis()) {
                // Example: stored id 7 and spieler1 7 give addMyErgebnis the sp1_ant1 to sp1_ant3
                // values and addGegnerErgebnis the sp2 ones, both for the same spiel_id and runde.
                if (ergebnis.getSpieler1Id().equals(user.get("id"))) {
                    db.addMyErgebnis(ergebnis.getSpielId(), ergebnis.getRunde(), ergebnis.getSp1Ant1(), ergebnis.getSp1Ant2(), ergebnis.getSp1Ant3());
                    db.addGegnerErgebnis(ergebnis.getSpielId(), ergebnis.getRunde(), ergebnis.getSp2Ant1(), ergebnis.getSp2Ant2(), ergebnis.getSp2Ant3());
                } else {
                    db.addMyErgebnis(ergebnis.getSpielId(), ergebnis.getRunde(), ergebnis.getSp2Ant1(), ergebnis.getSp2Ant2(), ergebnis.getSp2Ant3());
                    db.addGegnerErgebnis(ergebnis.getSpielId(), ergebnis.getRunde(), ergebnis.getSp1Ant1(), ergebnis.getSp1Ant2(), ergebnis.getSp1Ant3());
                }
            }
        }

        // Finished games and their results.
        db.deleteGamesVerlauf();
        // Finished games get the same full replace; these tables are cleared even when the reply
        // has no verlauf lists.
        db.deleteAllMyErgebnisVerlauf();
        db.deleteAllGegnerErgebnisVerlauf();
        if (daten.getGamesverlauf() != null) {
            for (Gamesverlauf verlauf : daten.getGamesverlauf()) {
                String gegner_id;
                String my_total_score;
                String gegner_total_score;

                // When the user is spieler2, the other player's id becomes gegner_id and the two
                // total scores are swapped.
                if (verlauf.getSpieler1Id().equals(user.get("id"))) {
                    gegner_id = verlauf.getSpieler2Id();
                    my_total_score = verlauf.getSpieler1TotalScore();
                    gegner_total_score = verlauf.getSpieler2TotalScore();
                } else {
                    gegner_id = verlauf.getSpieler1Id();
                    my_total_score = verlauf.getSpieler2TotalScore();
                    gegner_total_score = verlauf.getSpieler1TotalScore();
                }

                // Also keeps aufgeben and the id of the player who gave up, exactly as sent.
                db.addGamesVerlauf(verlauf.getId(), gegner_id, my_total_score, gegner_total_score, verlauf.getUsername(),
                        verlauf.getGegneranrede(), verlauf.getAufgeben(), verlauf.getAufgegebene_spieler_id());
            }
        }
        if (daten.getErgebnisverlauf() != null) {
            for (Ergebnisverlauf ergebnis : daten.getErgebnisverlauf()) {
                // Same split as for the running results, into the Verlauf tables.
                if (ergebnis.getSpieler1Id().equals(user.get("id"))) {
                    db.addMyErgebnisVerlauf(ergebnis.getSpielId(), ergebnis.getRunde(), ergebnis.getSp1Ant1(), ergebnis.getSp1Ant2(), ergebnis.getSp1Ant3());
                    db.addGegnerErgebnisVerlauf(ergebnis.getSpielId(), ergebnis.getRunde(), ergebnis.getSp2Ant1(), ergebnis.getSp2Ant2(), ergebnis.getSp2Ant3());
                } else {
                    db.addMyErgebnisVerlauf(ergebnis.getSpielId(), ergebnis.getRunde(), ergebnis.getSp2Ant1(), ergebnis.getSp2Ant2(), ergebnis.getSp2Ant3());
                    db.addGegnerErgebnisVerlauf(ergebnis.getSpielId(), ergebnis.getRunde(), ergebnis.getSp1Ant1(), ergebnis.getSp1Ant2(), ergebnis.getSp1Ant3());
                }
            }
        }

        // Invitations received, answered one at a time by einladung_anbieten.
        db.delete_ALL_ALERT();
        // Rows keep the server's akzeptiert value; einladung_anbieten later offers only those with
        // "0".
        for (Alert alert : daten.getAlert()) {
            db.add_ALERT_DIALOGUE(alert.getGegnerName(), alert.getGegnerId(), alert.getAkzeptiert());
        }

        // Friends, as LoginActivity stores them.
        db.delete_freunde_liste();
        for (Freunde freund : daten.getFreunde()) {
            // Integer.parseInt throws NumberFormatException on a null or non-numeric id, which
            // stops speichern with the tables above already rewritten and the ones below
            // untouched.
            db.add_freunde(freund.getUsername(), Integer.parseInt(freund.getId()), freund.getAnrede());
        }

        // Players the user blocked, and players who blocked the user.
        db.deleteBlockiertSpieler();
        for (BlockierteSpieler spieler : daten.getBlockierteSpieler()) {
            db.addBlockierteSpieler(spieler.getId(), spieler.getUsername(), spieler.getAnrede());
        }
        // Both blocked tables are replaced as a whole, like the others.
        db.deleteBlockiertSpieler2();
        for (Blockiertespieler2 spieler : daten.getBlockiertespieler2()) {
            db.addBlockierteSpieler2(spieler.getId(), spieler.getUsername(), spieler.getAnrede());
        }

        // The game screens count answers into the first statistics row and send the counts after
        // each game, then set them to 0. The server's totals are not copied in, or they would be
        // counted twice; a missing row is created with the server's id and zero counts.
        if (daten.getEinzelspielStatistik() != null && !daten.getEinzelspielStatistik().isEmpty()
                && db.getEinzelSpielStatistiken().getCount() == 0) {
            // Example: server id 55 and no local row gives a row 55 with five counts of 0; a later
            // refresh finds a count of 1 and leaves that row as it is.
            db.addMyEinzelSpielStatistiken(daten.getEinzelspielStatistik().get(0).getId(), "0", "0", "0", "0", "0");
        }
        if (daten.getOnlinespielStatistik() != null && !daten.getOnlinespielStatistik().isEmpty()
                && db.getOnlineSpielStatistiken().getCount() == 0) {
            // The online statistics row gets six zero counts instead of five.
            db.addMyOnlineSpielStatistiken(daten.getOnlinespielStatistik().get(0).getId(), "0", "0", "0", "0", "0", "0");
        }
    }

    /**
     * Fills both lists from the local tables. The running games come from eingeladene_freunde,
     * ordered so that the games where the user is to move come last, which ZugSpielAdapter shows
     * first. An empty list is replaced by its "no games" text.
     */
    public void show_spiele() {
        // Read again, since the running games are filtered by the current user's id.
        user = db.getUserDetails();

        // Cleared in place rather than replaced, because the adapters were handed these same list
        // objects in onCreate.
        zug_username.clear();
        zug_status.clear();
        zug_spielt.clear();
        zug_idgegner.clear();
        zug_anrede.clear();
        // Columns: 1 name, 2 opponent id, 3 status, 4 id of the player to move, 5 anrede.
        Cursor zug = db.get_eingeladene_freunde(user.get("id"));
        // moveToNext on a fresh cursor starts at the first row, so an empty result skips the loop
        // and leaves the lists empty.
        while (zug.moveToNext()) {
            zug_username.add(zug.getString(1));
            zug_idgegner.add(zug.getString(2));
            zug_status.add(zug.getString(3));
            zug_spielt.add(zug.getString(4));
            zug_anrede.add(zug.getString(5));
        }
        // Closed before the adapter refresh; the adapter only gets the copied strings.
        zug.close();
        zugSpielAdapter.refresh(zug_username, zug_status, zug_spielt, zug_idgegner, zug_anrede);

        beendetespiel_username.clear();
        beendetespiel_id.clear();
        // Columns: 0 game id, 4 opponent name.
        Cursor beendet = db.getGamesVerlauf();
        // Only columns 4 and 0 are read; the scores stay in the table.
        while (beendet.moveToNext()) {
            beendetespiel_username.add(beendet.getString(4));
            beendetespiel_id.add(beendet.getString(0));
        }
        beendet.close();
        beendeteSpielAdapter.refresh(beendetespiel_username, beendetespiel_id);

        // The branch is needed both ways, because a later call may go from empty to filled or
        // back.
        if (zug_username.isEmpty()) {
            _RecyclerViewZugSpiel.setVisibility(View.GONE);
            _keinspiel.setVisibility(View.VISIBLE);
        } else {
            _RecyclerViewZugSpiel.setVisibility(View.VISIBLE);
            _keinspiel.setVisibility(View.GONE);
        }

        // Same for finished games, where the whole ln_letztespiele1 block is hidden.
        if (beendetespiel_username.isEmpty()) {
            ln_letztespiele1.setVisibility(View.GONE);
            _beendete_spiel_txt.setVisibility(View.VISIBLE);
        } else {
            ln_letztespiele1.setVisibility(View.VISIBLE);
            _beendete_spiel_txt.setVisibility(View.GONE);
        }
    }

    /**
     * Offers the first open invitation of alert_dialogue with FCM_Messaging_Design's dialog. Its
     * reply deletes the invitation and refreshes this screen, which then offers the next one.
     * Columns: 1 inviter's name, 2 inviter's id, 3 akzeptiert.
     */
    private void einladung_anbieten() {
        Cursor alert = db.get_ALERT();
        while (alert.moveToNext()) {
            // Rows whose akzeptiert is anything other than "0" are skipped; "0".equals also copes
            // with a null column.
            if ("0".equals(alert.getString(3))) {
                Intent intent = new Intent(this, FCM_Messaging_Design.class);
                // Extras: value holds the inviter's name, id_einlader the inviter's id.
                intent.putExtra("value", alert.getString(1));
                intent.putExtra("id_einlader", alert.getString(2));
                startActivity(intent);
                // Stops after the first match, so at most one dialog opens per call.
                break;
            }
        }
        alert.close();
    }

    /**
     * Only attaches listeners; each opens a screen, a link, the dialer, the share chooser or a
     * dialog when tapped.
     */
    private void setButtons() {
        _neues_spiel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Neues_Spiel_auswaehlen.class));
            }
        });

        // One listener shared by the button and the text, so both open the same list of finished
        // games.
        View.OnClickListener letzteSpiele = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Alle_letzte_spiele_anzeigen.class));
            }
        };
        _letzteSpiele.setOnClickListener(letzteSpiele);
        _letzte_spiele_txt.setOnClickListener(letzteSpiele);

        _statistiken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Statistiken.class));
            }
        });

        einstellung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Einstellung.class));
            }
        });

        _kontakt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Kontakt.class));
            }
        });

        _anleitung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefManager prefManager = new PrefManager(MainActivity.this);
                // make first time launch TRUE
                prefManager.setFirstTimeLaunch(true);
                startActivity(new Intent(MainActivity.this, WelcomeActivity.class));
            }
        });

        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A count of 0 only shows a toast and opens no cursor.
                if (db.getBENACHRICHTIGUNG_MAINACTIVITY() == 0) {
                    Toast.makeText(MainActivity.this, "Keine Mitteilungen", Toast.LENGTH_SHORT).show();
                } else {
                    // newest first
                    Cursor cursor = db.getBENACHRICHTIGUNG_MAINACTIVITY_CR();
                    cursor.moveToLast();
                    // The cursor stays open while the dialogs walk it backwards;
                    // benachrichtigung_zeigen closes it after the oldest message.
                    benachrichtigung_zeigen(cursor);
                }
            }
        });

        _share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SEND with text/plain inside a chooser lets the user pick any app that
                // accepts plain text.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Lerne mit mir für die Heilpraktikerprüfung: https://play.google.com/store/apps/details?id=de.hp.quiz");
                startActivity(Intent.createChooser(sendIntent, "App teilen"));
            }
        });

        main_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new Dialog on each tap; its OK button only dismisses it.
                final Dialog dialog = new Dialog(MainActivity.this);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
                dialog.setContentView(R.layout.main_info_popup);
                Button ok = dialog.findViewById(R.id.ok);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        _newsletter2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newsletter();
            }
        });

        // Each link button passes a fixed address to goToUrl, which opens it with ACTION_VIEW.
        _youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToUrl("https://www.youtube.example/heilpraktikerschule");
            }
        });
        _youtube2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToUrl("https://www.youtube.example/heilpraktikerschule/lernvideos");
            }
        });
        _facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToUrl("https://www.facebook.example/heilpraktikerschule");
            }
        });
        _fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToUrl("https://www.facebook.example/groups/heilpraktikerschule");
            }
        });
        _homepage_blume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToUrl("https://www.heilpraktikerschule.example/");
            }
        });
        _bildungsangebot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToUrl("https://www.heilpraktikerschule.example/bildungsangebot/");
            }
        });
        _telefon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only fills the number into the dialer and the user starts the call,
                // so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+490000000000")));
            }
        });
    }

    /**
     * Shows the stored message at the cursor's position in popup_benachrichtigung; OK moves on to
     * the next older one. A link button appears when the message came with a url ("0" means none).
     * Columns: 1 title, 2 description, 4 url.
     */
    private void benachrichtigung_zeigen(final Cursor cursor) {
        // Each call builds a fresh dialog for the current row, while one cursor is shared by the
        // whole chain.
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
        dialog.setContentView(R.layout.popup_benachrichtigung);

        TextView title = dialog.findViewById(R.id.title);
        TextView description = dialog.findViewById(R.id.description);
        Button link = dialog.findViewById(R.id.link);
        Button ok = dialog.findViewById(R.id.ok);

        // Reads the row the caller positioned the cursor on, so the caller must have moved it onto
        // a valid row.
        title.setText(cursor.getString(1));
        description.setText(cursor.getString(2));
        final String url = cursor.getString(4);
        // Null and "0" both mean no url; the link button's visibility is then left as the layout
        // sets it.
        if (url != null && !url.equals("0")) {
            link.setVisibility(View.VISIBLE);
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToUrl(url);
                }
            });
        }

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // moveToPrevious steps to the next older message and returns false at the first
                // row, which ends the chain and closes the cursor. Example: three messages show
                // rows 2, 1 and 0, and OK on row 0 closes it.
                if (cursor.moveToPrevious()) {
                    benachrichtigung_zeigen(cursor);
                } else {
                    cursor.close();
                }
            }
        });
        dialog.show();
    }

    /**
     * Newsletter sign-up. newsletter_check tells whether the user is signed up and with which
     * address. A new or repeated confirmation mail is sent by newsletter_insert, at most once a
     * day, which the resend_newsletter table remembers.
     */
    private void newsletter() {
        // Reloaded so the check uses the current credentials; newsletter_senden reads this field
        // too.
        user = db.getUserDetails();
        ApiClient.getApiService().newsletter_check("newsletter_check", user.get("username"), user.get("password_hash"), user.get("serialnummer")).enqueue(new Callback<NewsletterCheck>() {
            @Override
            public void onResponse(Call<NewsletterCheck> call, Response<NewsletterCheck> response) {
                // A missing body, erfolg false or no daten all end in the same toast, and no
                // dialog opens.
                if (response.body() == null || !response.body().isErfolg() || response.body().getDaten() == null) {
                    Toast.makeText(MainActivity.this, "Der Newsletter ist gerade nicht erreichbar", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Fully qualified, since the imported mainactivityrefresh Daten has the same
                // simple name.
                de.hp.modeles.newsletter_check.Daten daten = response.body().getDaten();

                final Dialog dialog = new Dialog(MainActivity.this);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
                dialog.setContentView(R.layout.newsletter);

                final TextView info = dialog.findViewById(R.id.newsletterinfo);
                final EditText email = dialog.findViewById(R.id.email11);
                final Button bestaetigen = dialog.findViewById(R.id.bestaetigen);

                // Prefilled with the address the server knows; only the sign-up branch keeps the
                // field visible.
                email.setText(daten.getExistierteEmailAdresse());

                // Shared close action for the branches whose button only says OK.
                View.OnClickListener schliessen = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                };

                // A found sign-up has three cases: verified shows the address and OK; unverified
                // with a day passed since the last mail offers a resend; unverified within the day
                // only says a mail was sent. Otherwise the user enters an address.
                if ("1".equals(daten.getSpielGefundenOderNicht())) {
                    email.setVisibility(View.GONE);
                    if ("1".equals(daten.getVerifiedOderNichts())) {
                        info.setText("Du bist mit " + daten.getExistierteEmailAdresse() + " für den Newsletter angemeldet.");
                        bestaetigen.setText("OK");
                        bestaetigen.setOnClickListener(schliessen);
                    } else if (newsletter_darf_senden()) {
                        info.setText("Bitte bestätige deine Anmeldung mit dem Link in der E-Mail an " + daten.getExistierteEmailAdresse() + ".");
                        bestaetigen.setText("E-Mail erneut senden");
                        // Copied to a final local so the anonymous listener can use it.
                        final String adresse = daten.getExistierteEmailAdresse();
                        bestaetigen.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                newsletter_senden(adresse, info, bestaetigen, dialog);
                            }
                        });
                    } else {
                        // Same text as after a send, shown while the day has not passed, with no
                        // resend button.
                        info.setText("Wir haben dir eine E-Mail an " + daten.getExistierteEmailAdresse() + " geschickt. Bitte bestätige darin deine Anmeldung.");
                        bestaetigen.setText("OK");
                        bestaetigen.setOnClickListener(schliessen);
                    }
                } else {
                    info.setText("Melde dich für unseren Newsletter an:");
                    bestaetigen.setText("Anmelden");
                    bestaetigen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String adresse = email.getText().toString().trim();
                            // Rejects empty, malformed or overlong input: Patterns.EMAIL_ADDRESS
                            // checks the form and SignupActivity.MAX_EMAIL caps the length; the
                            // error shows on the field and no request is sent.
                            if (adresse.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(adresse).matches() || adresse.length() > SignupActivity.MAX_EMAIL) {
                                email.setError("gib eine gültige E-Mail-Adresse an");
                                return;
                            }
                            newsletter_senden(adresse, info, bestaetigen, dialog);
                        }
                    });
                }
                dialog.show();
            }

            @Override
            public void onFailure(Call<NewsletterCheck> call, Throwable t) {
                Toast.makeText(MainActivity.this, "Keine Internetverbindung", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends newsletter_insert with the address and its SHA1 from LoginActivity and, on success,
     * records the send time so newsletter_darf_senden blocks a second mail within a day. A server
     * answer always turns the button into an OK that only closes the dialog.
     */
    private void newsletter_senden(final String adresse, final TextView info, final Button bestaetigen, final Dialog dialog) {
        // If hashing throws, the request goes out with an empty web_hash, since the exceptions are
        // only printed.
        String web_hash = "";
        try {
            web_hash = LoginActivity.SHA1(adresse);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Disabled while the request runs so a second tap cannot send a second mail; both
        // callbacks enable it again.
        bestaetigen.setEnabled(false);

        ApiClient.getApiService().newsletter_insert("newsletter_insert", user.get("username"), user.get("password_hash"), user.get("serialnummer"), adresse, web_hash).enqueue(new Callback<Newsletter>() {
            @Override
            public void onResponse(Call<Newsletter> call, Response<Newsletter> response) {
                // Enabled again before the result is shown, in both outcomes.
                bestaetigen.setEnabled(true);
                if (response.body() != null && response.body().isErfolg()) {
                    // Remembers when the mail went out, so it is not sent again the same day.
                    Calendar jetzt = Calendar.getInstance();
                    // Only one row is kept: old rows are deleted before the new time is stored.
                    db.delete_all_RESEND_NEWSLETTER();
                    // Calendar.MONTH is zero-based, and newsletter_darf_senden hands it back to
                    // Calendar.set unchanged, so the two stay consistent; the last argument 1 is
                    // stored with the row.
                    db.addNewsletter_resend(jetzt.get(Calendar.SECOND), jetzt.get(Calendar.MINUTE), jetzt.get(Calendar.HOUR_OF_DAY),
                            jetzt.get(Calendar.DAY_OF_MONTH), jetzt.get(Calendar.MONTH), jetzt.get(Calendar.YEAR), 1);

                    info.setText("Wir haben dir eine E-Mail an " + adresse + " geschickt. Bitte bestätige darin deine Anmeldung.");
                } else {
                    info.setText("Die Anmeldung hat nicht geklappt. Bitte versuche es später noch einmal.");
                }
                // Whatever the outcome, the button becomes OK and only closes the dialog, so a
                // failed sign-up needs the dialog opened again.
                bestaetigen.setText("OK");
                bestaetigen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onFailure(Call<Newsletter> call, Throwable t) {
                // The button keeps its old label and listener here, so a tap retries the same
                // request.
                bestaetigen.setEnabled(true);
                info.setText("Keine Internetverbindung");
            }
        });
    }

    /**
     * True when no confirmation mail was sent yet, or the last one is a day old. Columns of
     * resend_newsletter: 1 sec, 2 min, 3 hour, 4 day, 5 month, 6 year.
     */
    private boolean newsletter_darf_senden() {
        Cursor cursor = db.getRESEND_NEWSLETTER();
        boolean darf = true;
        // No row means nothing was sent yet, so sending is allowed.
        if (cursor.moveToFirst()) {
            Calendar gesendet = Calendar.getInstance();
            // Rebuilds the send time from the stored fields in Calendar.set order year, month,
            // day, hour, minute, second; the milliseconds keep the current value.
            gesendet.set(cursor.getInt(6), cursor.getInt(5), cursor.getInt(4), cursor.getInt(3), cursor.getInt(2), cursor.getInt(1));
            // Example: a mail sent at 14:05:00 allows the next one only after 14:05:00 on the
            // following day; adding a day rolls over month and year ends.
            gesendet.add(Calendar.DAY_OF_MONTH, 1);
            // after is strict, so the exact same moment still counts as too early.
            darf = Calendar.getInstance().after(gesendet);
        }
        cursor.close();
        return darf;
    }

    /**
     * Needs an app that handles ACTION_VIEW for the url; without one, startActivity throws
     * ActivityNotFoundException.
     */
    private void goToUrl(String url) {
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(launchBrowser);
    }

    /**
     * Schedules the reminder notification (Notificationalarmbroadcaster) tage days from now with
     * title, zeit (the label that picks the next reminder of the chain) and description, as long as
     * reminders are switched on in the settings. A later call replaces the pending reminder.
     */
    public static void erinnerungBenachrichtigung(int tage, String zeit, String title, Context context, String description) {
        // The method is static, so it opens its own handler from the context it is given.
        SQLiteHandler db = new SQLiteHandler(context);
        // Returns without scheduling unless the reminder setting is exactly "1"; an alarm already
        // pending is left as it is.
        if (!db.getErinnerung().equals("1")) {
            return;
        }

        // The same target class and request code 0 make every call match the same PendingIntent,
        // which FLAG_UPDATE_CURRENT refreshes with the new extras, so set replaces the earlier
        // alarm.
        Intent intent = new Intent(context, Notificationalarmbroadcaster.class);
        intent.putExtra("VALUE", title);
        intent.putExtra("zeit", zeit);
        intent.putExtra("description", description);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // API 31 and later require an explicit mutability flag.
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // 24L makes the product a long, so large day counts cannot overflow int: 1 day is 86400000
        // ms and 7 days 604800000 ms. RTC_WAKEUP counts in wall-clock time and wakes the device,
        // and from API 19 on set may deliver later than asked.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + tage * 24L * 60 * 60 * 1000, pendingIntent);
    }
}
