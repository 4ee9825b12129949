/*
 * Shows one online quiz game against one opponent as a six-by-six button grid. Each row is a
 * round; the left three buttons mark the local player's three answers and the right three mark the
 * opponent's, using the falsch or richtig drawable. onCreate reads the opponent id and flags from
 * the launching Intent. It then either refreshes the local games and results tables from the
 * server first or fills the screen straight from SQLiteHandler. The darfspielen extra decides
 * whether the play button loads questions, opens topic choice, re-invites or waits. The give-up
 * button posts statistics, rebuilds the local history tables and opens RundeVerlauf.
 */
package de.hp.quiz;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import de.hp.database.SQLiteHandler;
import de.hp.modeles.aufgeben.Aufgeben;
import de.hp.modeles.fragen.defined_fragen.GetDefinedFragen;
import de.hp.modeles.freundehinzufuegen.FreundeHinzufuegen;
import de.hp.modeles.gegnersuchen.GegnerSuchen;
import de.hp.modeles.mainactivityrefresh.MainActivityRefresh;
import de.hp.webservices.ApiClient;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The activity keeps little game state of its own. Opponent name, scores and grid marks are read
 * back from SQLiteHandler tables, which each onCreate path writes, or already finds written,
 * before reading them into the views. Most of the work happens in onCreate and in the listeners
 * and Retrofit callbacks it creates. The other methods are helpers that clear tables, check
 * connectivity, fill the grid or animate a view.
 */
public class Runde extends Activity {

    /**
     * Log tag taken from the runtime class name, so it is the fully qualified name of Runde. As an
     * instance field initializer it is ready before onCreate runs, so every Log.d call in the
     * callbacks below can use it.
     */
    String TAG = getClass().getName();
    /**
     * Database helper for every local table this screen touches: games, friends, invitations,
     * per-round results, questions, history and statistics. It is created in onCreate. remove(),
     * the give-up handlers and the re-invite path also create it from the application context when
     * it is null, so they do not depend on onCreate having set it.
     */
    private SQLiteHandler db;
    /**
     * Map returned by db.getUserDetails(). The keys read in this class are username,
     * password_hash, serialnummer, token, id and gechlecht. It is assigned later in onCreate than
     * the add-friend listener is created, which works because a click can only arrive after
     * onCreate has returned.
     */
    HashMap<String,String> user;
    /**
     * Row holding the add-friend icon. onCreate shows it only when an opponent id is passed and
     * db.freundeExistiert does not know that id. A successful invitation hides it again, so the
     * same screen cannot start a second invitation.
     */
    @BindView(R.id.freunde_ln)
    LinearLayout freunde_ln;
    /**
     * Icon that opens the yes/no dialog for adding the opponent as a friend. The retry action of
     * the friend request's failure snackbar calls this view's listener again, so the dialog
     * reopens instead of resending at once.
     */
    @BindView(R.id.add_freunde)
    ImageView _add_freunde;
    /**
     * Back button. Its listener starts MainActivity with the refresh action and disables itself,
     * so repeated fast taps start MainActivity only once.
     */
    @BindView(R.id.back)
    Button _back;
    /**
     * Avatar of the local player. Its background is the mann drawable when the user's gechlecht
     * value is "1" and the frau drawable for any other value. The opponent avatar below follows
     * the same rule, using the anrede stored with the game.
     */
    @BindView(R.id.imageView13)
    ImageView _mylogo;
    @BindView(R.id.imageView14)
    ImageView _gegnerlogo;
    /**
     * First grid row, round 1. Each grid button is named b plus two digits. The first digit is the
     * round, 1 to 6. The second is the answer slot: 1 to 3 are the local player's three answers
     * and 4 to 6 the opponent's. Cursor row k fills round k+1, and result columns 3, 4 and 5 fill
     * slots 1, 2 and 3, or 4, 5 and 6 on the opponent side.
     */
    @BindView(R.id.b11)
    Button b11;
    @BindView(R.id.b12)
    Button b12;
    @BindView(R.id.b13)
    Button b13;
    @BindView(R.id.b14)
    Button b14;
    @BindView(R.id.b15)
    Button b15;
    @BindView(R.id.b16)
    Button b16;

    /**
     * Round 2 row: b21 to b23 come from the second row of the local player's results cursor, and
     * b24 to b26 from the second row of the opponent's cursor.
     */
    @BindView(R.id.b21)
    Button b21;
    @BindView(R.id.b22)
    Button b22;
    @BindView(R.id.b23)
    Button b23;
    @BindView(R.id.b24)
    Button b24;
    @BindView(R.id.b25)
    Button b25;
    @BindView(R.id.b26)
    Button b26;

    /**
     * Round 3 row, filled from cursor position 2 of each results cursor.
     */
    @BindView(R.id.b31)
    Button b31;
    @BindView(R.id.b32)
    Button b32;
    @BindView(R.id.b33)
    Button b33;
    @BindView(R.id.b34)
    Button b34;
    @BindView(R.id.b35)
    Button b35;
    @BindView(R.id.b36)
    Button b36;

    /**
     * Round 4 row, filled from cursor position 3 of each results cursor.
     */
    @BindView(R.id.b41)
    Button b41;
    @BindView(R.id.b42)
    Button b42;
    @BindView(R.id.b43)
    Button b43;
    @BindView(R.id.b44)
    Button b44;
    @BindView(R.id.b45)
    Button b45;
    @BindView(R.id.b46)
    Button b46;

    /**
     * Round 5 row, filled from cursor position 4 of each results cursor.
     */
    @BindView(R.id.b51)
    Button b51;
    @BindView(R.id.b52)
    Button b52;
    @BindView(R.id.b53)
    Button b53;
    @BindView(R.id.b54)
    Button b54;
    @BindView(R.id.b55)
    Button b55;
    @BindView(R.id.b56)
    Button b56;

    /**
     * Round 6 row, filled from cursor position 5. This is the last position the fill loops read,
     * so each results cursor needs at least six rows.
     */
    @BindView(R.id.b61)
    Button b61;
    @BindView(R.id.b62)
    Button b62;
    @BindView(R.id.b63)
    Button b63;
    @BindView(R.id.b64)
    Button b64;
    @BindView(R.id.b65)
    Button b65;
    @BindView(R.id.b66)
    Button b66;
    Drawable aufgebenn;
    /**
     * Backgrounds for the result label in the end-of-game dialog. gewonnen is used when the local
     * total is higher, unentschieden when the totals are equal and verloren when the local total
     * is lower. They are loaded once in onCreate and used only when darfspielen is spielbeendet on
     * the local path.
     */
    Drawable gewonnen;
    Drawable unentschieden;
    Drawable verloren;


    /**
     * Opponent's total score as text, read from column 12 of the game row for the current
     * opponent. It is shown in _gegnerscore and, on the finished-game path, parsed as an int to
     * choose the result label.
     */
    String GegnerScore;
    /**
     * Play button, looked up with findViewById after ButterKnife has bound the annotated fields.
     * Its label, enabled state and click listener all depend on the darfspielen extra and on the
     * Teil value stored with the game.
     */
    Button spielen;
    /**
     * Give-up button. aufgeben and _aufgeben are both looked up by R.id.aufgeben, so they refer to
     * the same view. Only _aufgeben gets a listener or is disabled in this class.
     */
    Button aufgeben;
    @BindView(R.id.aufgeben)
    Button _aufgeben;
    /**
     * Name and score labels. _username1 and _myscore show the local player; _username2 and
     * _gegnerscore show the opponent. The friend dialog and the invitation bookkeeping read the
     * opponent name back out of _username2.
     */
    TextView _username1;
    TextView _username2;
    TextView _myscore;
    TextView _gegnerscore;

    /**
     * Opponent id of the game shown last, written by both onCreate paths. Because it is static,
     * all instances in the process share it, so opening the screen for another opponent overwrites
     * it. The give-up handlers only log it.
     */
    public static String shared_gegnerid;
    /**
     * Opponent name taken from the game row on both paths. Because it is static, the value left
     * here is the one from the most recently filled screen.
     */
    public static String shared_username;
    /**
     * Game id, set only on the refresh path. On the local path it keeps whatever an earlier
     * instance stored, or null if none did. The give-up handlers use it only in log calls.
     */
    public static String shared_spielid;
    /**
     * Becomes true only when the finished-game dialog finds the local total above the opponent's.
     * It gates the rating prompt that may follow.
     */
    boolean spielGewonnen = false;

    /**
     * Progress dialog
     */
    ProgressDialog progressDialog1;
    /**
     * Dialog shown while the refresh request runs on the rundeservice path; both refresh callbacks
     * dismiss it.
     */
    private ProgressDialog progressDialog3;
    /**
     * Dialog shown while the friend invitation runs. On the local path a final local variable with
     * the same name hides this field, so code inside that branch refers to the local dialog.
     */
    private ProgressDialog progressDialog;

    /**
     * Builds the whole screen. After the layout, the binding and the database, it wires the back
     * and add-friend buttons, loads the user and then branches on the extras. action together with
     * from equal to rundeservice takes the refresh path; action without a from key takes the local
     * path. Any other combination leaves the grid, names and scores at their layout defaults, with
     * only the back and friend buttons working.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every @BindView
        // id in the inflated view tree and has no views to find before it.
        setContentView(R.layout.runde);
        ButterKnife.bind(this);
        // The helper must exist before the extras check, which asks it whether the opponent is
        // already a friend.
        db = new SQLiteHandler(this);


        // Avatar drawables kept as final locals so that the refresh callback, the grid Runnable
        // and the finished-game dialog can capture them. The same instance may end up as the
        // background of more than one view.
        final Drawable benutzer = getResources().getDrawable(R.drawable.mann);
        final Drawable benutzerin = getResources().getDrawable(R.drawable.frau);
        //Aufgegeben Bild
        aufgebenn = getResources().getDrawable(R.drawable.aufgegeben_bg);
        // gewonnen Bild
        gewonnen = getResources().getDrawable(R.drawable.gewonnen_bg);
        // unentscheiden Bild
        unentschieden = getResources().getDrawable(R.drawable.unentschieden_bg);
        // Verloren Bild
        verloren = getResources().getDrawable(R.drawable.veloren_bg);

        // The back button disables itself first, so a second tap during the transition does
        // nothing. It then starts MainActivity with action refresh and FLAG_ACTIVITY_NEW_TASK.
        // Unlike onBackPressed, it does not call finish() on this activity.
        _back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _back.setEnabled(false);
                Intent returnIntent = new Intent(Runde.this, MainActivity.class);
                returnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                returnIntent.putExtra("action", "refresh");
                startActivity(returnIntent);
            }
        });


        // Extras are kept in a final variable because the listeners and callbacks below read
        // gegnerid and darfspielen from it long after onCreate returns. Without extras, only the
        // back button is wired and nothing else is filled.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The friend row is handled only when gegnerid is present. db.freundeExistiert decides
            // the outcome: an unknown opponent gets a visible row with a click listener, and a
            // known one gets the row hidden.
            if (extras.getString("gegnerid") != null) {
                if (!db.freundeExistiert(extras.getString("gegnerid"))) {
                    freunde_ln.setVisibility(View.VISIBLE);
                    _add_freunde.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each tap builds a new confirmation dialog. Its question uses
                            // whatever opponent name is in _username2 at tap time. Each path fills
                            // that label later in onCreate, or on the refresh path only once the
                            // reply has arrived.
                            Dialog dialog = new Dialog(Runde.this);
                            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
                            dialog.setContentView(R.layout.freunde_hizufuegen_popup);
                            // ja starts the invitation request; nein only closes the confirmation
                            // dialog.
                            final Button ja = (Button) dialog.findViewById(R.id.ja);
                            final Button nein = (Button) dialog.findViewById(R.id.nein);
                            TextView infos = (TextView) dialog.findViewById(R.id.infoss);
                            infos.setText(_username2.getText().toString() + " als Freund hinzufügen ?");
                            dialog.show();
                            ja.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // A new progress dialog goes into the field progressDialog so
                                    // the callback below can reach it. It cannot be cancelled by
                                    // back press or an outside touch, so the user waits until a
                                    // callback dismisses it.
                                    progressDialog = new ProgressDialog(Runde.this,
                                            R.style.AppTheme_Dark_Dialog);
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    progressDialog.setIndeterminate(true);
                                    progressDialog.setCancelable(false);
                                    progressDialog.setCanceledOnTouchOutside(false);

                                    progressDialog.setMessage("Verbinde mit \r\nBeispielschule \r\nMusterstadt");
                                    progressDialog.show();
                                    // Sends the friend invitation with the action string, the
                                    // local username, the opponent id, password_hash and
                                    // serialnummer, in that order. The request runs in the
                                    // background, and Retrofit delivers the reply to the callback
                                    // on the main thread, where views may be changed.
                                    ApiClient.getApiService().freundeEinladung("einladung_senden", user.get("username"), extras.getString("gegnerid"), user.get("password_hash"), user.get("serialnummer"))
                                            .enqueue(new Callback<FreundeHinzufuegen>() {
                                                @Override
                                                public void onResponse(Call<FreundeHinzufuegen> call, Response<FreundeHinzufuegen> response) {
                                                    // A null body, which Retrofit gives for an
                                                    // unsuccessful HTTP status, is wrapped in an
                                                    // HttpException and passed to onFailure. This keeps
                                                    // the dismiss-and-retry handling in one place.
                                                    if (response.body() == null) {
                                                        onFailure(call, new HttpException(response));
                                                        return;
                                                    }
                                                    // On success the friend is stored locally. The game
                                                    // row for this opponent supplies the game id in
                                                    // column 0, and that id yields the opponent name.
                                                    // The opponent id is parsed to int, and the reply's
                                                    // daten is stored as its toString text. The game row
                                                    // must exist, because moveToFirst on an empty cursor
                                                    // leaves it before the first row and getString(0)
                                                    // then throws. A non-numeric id makes
                                                    // Integer.parseInt throw NumberFormatException.
                                                    if (response.body().isErfolg()) {
                                                        Cursor cursor = db.getGames(extras.getString("gegnerid"));
                                                        cursor.moveToFirst();
                                                        String spielid = cursor.getString(0);
                                                        db.add_freunde(db.getGamesUsernameByID(spielid), Integer.parseInt(extras.getString("gegnerid")), response.body().getDaten().toString());
                                                        Toast.makeText(Runde.this, "Freund wurde hinzugefügt", Toast.LENGTH_SHORT).show();
                                                        freunde_ln.setVisibility(View.GONE);
                                                    }
                                                    // The progress dialog is dismissed whether or not
                                                    // the server reported success. When isErfolg is
                                                    // false, nothing else happens: the row stays visible
                                                    // and the user can try again.
                                                    if (progressDialog.isShowing()){
                                                        progressDialog.dismiss();
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<FreundeHinzufuegen> call, Throwable t) {
                                                    // Handles network errors and the null-body case from
                                                    // onResponse. The indefinite snackbar stays until
                                                    // the user acts on it or it is replaced.
                                                    Log.d("Failure", "onFailure: " + t.toString());
                                                    if (progressDialog.isShowing()){
                                                        progressDialog.dismiss();
                                                    }
                                                    Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), "Keine Internetverbindung", Snackbar.LENGTH_INDEFINITE);
                                                    // The retry action calls the add-friend icon's
                                                    // listener, which opens the confirmation dialog
                                                    // again. The user therefore confirms once more
                                                    // before anything is resent.
                                                    snackbar.setAction("wiederholen", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            _add_freunde.callOnClick();
                                                        }
                                                    });
                                                    snackbar.show();
                                                }
                                            });
                                    // Closing the confirmation right after enqueue works because
                                    // enqueue returns at once; the progress dialog covers the wait
                                    // for the reply.
                                    dialog.dismiss();
                                }
                            });
                            nein.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                } else {
                    // The opponent is already a friend, so the row stays hidden and no listener is
                    // attached to the icon.
                    freunde_ln.setVisibility(View.GONE);
                }
            }
        }


        // Loaded after the friend listener is created but before any click can run it, since
        // clicks are delivered only after onCreate returns. Every request below takes its
        // credentials from this map, apart from the two invitation handlers, which load their own
        // fresh copy.
        user = db.getUserDetails();


        _username1 = (TextView) findViewById(R.id.username1);
        _username2 = (TextView) findViewById(R.id.username2);
        _myscore = (TextView) findViewById(R.id.myscore);
        _gegnerscore = (TextView) findViewById(R.id.gegnerscore);


        // Both buttons are looked up with findViewById; aufgeben points to the same view as the
        // bound _aufgeben.
        aufgeben = (Button) findViewById(R.id.aufgeben);
        spielen = (Button) findViewById(R.id.spielen);


        if (extras != null) {
            // When the player may play, the play button gets a fade animation as a visual cue. The
            // click listener itself is attached further down on each path. containsKey is tested
            // first, so a missing key skips the check.
            if (extras.containsKey("darfspielen") && extras.getString("darfspielen").equals("darf")) {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_fade_out2);
                spielen.setAnimation(animation);
            }
            // Path selection. With action present and from equal to rundeservice, the server state
            // is fetched first. With action but no from key, the local tables are used as they
            // are. A from value other than rundeservice, or no action at all, reaches neither
            // path.
            if (extras.containsKey("action")) {
                if (extras.containsKey("from")) {
                    Log.d(TAG, "onCreate: " + extras.getString("from"));
                    if (extras.getString("from").equals("rundeservice")) {
                        // Progress dialog for the refresh. It blocks the screen until a callback
                        // dismisses it, and it is a field so that both callbacks can reach it.
                        progressDialog3 = new ProgressDialog(Runde.this,
                                R.style.AppTheme_Dark_Dialog);
                        if (progressDialog3.isShowing()) {
                            progressDialog3.dismiss();
                        }
                        progressDialog3.setIndeterminate(true);
                        progressDialog3.setCancelable(false);
                        progressDialog3.setCanceledOnTouchOutside(false);

                        progressDialog3.setMessage("Verbinde mit \r\nBeispielschule \r\nMusterstadt");
                        progressDialog3.show();
                        // Requests the user's current state, passing the refresh action name,
                        // username, serialnummer, password_hash, token and the app's version code
                        // as a string. The reply carries the user's info, the list of running
                        // games and the per-round results, which replace the local copies below.
                        ApiClient.getApiService().mainActivityRefresh("refresh_runde_ab_24", user.get("username"), user.get("serialnummer"), user.get("password_hash"), user.get("token"), String.valueOf(BuildConfig.VERSION_CODE)).enqueue(new Callback<MainActivityRefresh>() {
                            @Override
                            public void onResponse(Call<MainActivityRefresh> call, Response<MainActivityRefresh> response) {
                                // A null body goes to onFailure, which only dismisses the dialog.
                                // The screen then keeps its layout defaults, and the play and
                                // give-up buttons get no listeners.
                                if (response.body() == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }

                                // remove() empties the games table and both results tables first,
                                // so the loops below rebuild them from the reply instead of adding
                                // to old rows. A game the server no longer lists disappears
                                // locally.
                                remove();
                                // With no games in the reply nothing is added here, and the lookup
                                // of the current game further down then finds no row.
                                int sizeg = response.body().getDaten().getGames().size();
                                if (sizeg != 0) {
                                    for (int a = 0; a < sizeg; a++) {

                                        String spieler2id;
                                        String my_score;
                                        String gegner_score;
                                        String my_total_score;
                                        String gegner_total_score;

                                        // The user id from the reply decides the point of view for
                                        // each game. The results loop below compares against the
                                        // locally stored id instead.
                                        String meinid = response.body().getDaten().getUserInfo().getId();
                                        String erstellerid = response.body().getDaten().getGames().get(a).getErstellerId();
                                        // Scores are stored from the local player's point of view.
                                        // If the user id is 7 and the creator id is 7, the
                                        // opponent is spieler2 and the Ersteller scores are the
                                        // player's own. If the creator id is 9, the opponent id
                                        // becomes 9 and the Ersteller and Spieler2 score fields
                                        // swap roles.
                                        if (meinid.equals(erstellerid)) {
                                            spieler2id  = response.body().getDaten().getGames().get(a).getSpieler2Id();
                                            my_score = response.body().getDaten().getGames().get(a).getErstellerAktScore();
                                            gegner_score   = response.body().getDaten().getGames().get(a).getSpieler2AktScore();
                                            my_total_score = response.body().getDaten().getGames().get(a).getErstellerTotalScore();
                                            gegner_total_score   = response.body().getDaten().getGames().get(a).getSpieler2TotalScore();

                                        }
                                        else {
                                            spieler2id  = response.body().getDaten().getGames().get(a).getErstellerId();
                                            my_score = response.body().getDaten().getGames().get(a).getSpieler2AktScore();
                                            gegner_score   = response.body().getDaten().getGames().get(a).getErstellerAktScore();
                                            my_total_score = response.body().getDaten().getGames().get(a).getSpieler2TotalScore();
                                            gegner_total_score   = response.body().getDaten().getGames().get(a).getErstellerTotalScore();
                                        }

                                        // Each game also writes the invited-friends table with the
                                        // opponent name, the opponent id, the game status, the
                                        // spielt value and the opponent's anrede.
                                        db.add_eingeladene_freunde(
                                                response.body().getDaten().getGames().get(a).getUsername(),
                                                spieler2id,
                                                response.body().getDaten().getGames().get(a).getSpielStatus(),
                                                response.body().getDaten().getGames().get(a).getSpielt(),
                                                response.body().getDaten().getGames().get(a).getGegneranrede()
                                        );

                                        // Stores the game in this order: opponent id, status,
                                        // type, topic ids, question ids, end time and current
                                        // round, then a fixed "0", then the player's and
                                        // opponent's current and total scores, the opponent name,
                                        // the Teil value and the anrede. Later lookups by game id,
                                        // such as the totals and Teil, read these values already
                                        // turned to the player's side.
                                        db.addGame(
                                                response.body().getDaten().getGames().get(a).getId(),
                                                spieler2id,
                                                response.body().getDaten().getGames().get(a).getSpielStatus(),
                                                response.body().getDaten().getGames().get(a).getGameType(),
                                                response.body().getDaten().getGames().get(a).getGameThemenIds(),
                                                response.body().getDaten().getGames().get(a).getGameFragenIds(),
                                                response.body().getDaten().getGames().get(a).getGameEndzeit(),
                                                response.body().getDaten().getGames().get(a).getAktuelleRunde(),
                                                "0",
                                                my_score,
                                                gegner_score,
                                                my_total_score,
                                                gegner_total_score,
                                                response.body().getDaten().getGames().get(a).getUsername(),
                                                response.body().getDaten().getGames().get(a).getTeil(),
                                                response.body().getDaten().getGames().get(a).getGegneranrede()
                                        );

                                    }
                                }

                                // Results are optional in the reply. When the list is null, the
                                // results tables stay empty after remove(), and the fill code
                                // below seeds six empty rows per side.
                                if (response.body().getDaten().getErgebnis() != null) {
                                    for (int i = 0; i < response.body().getDaten().getErgebnis().size(); i++) {
                                        // Each result row holds both players' three answers for
                                        // one round. If spieler1 is the local user, sp1 answers go
                                        // to the player's table and sp2 answers to the opponent's;
                                        // otherwise they swap. For example, with local id 7 and
                                        // spieler1Id 9, Sp2Ant1 to Sp2Ant3 become the player's
                                        // answers for that round.
                                        if (response.body().getDaten().getErgebnis().get(i).getSpieler1Id().equals(user.get("id"))){
                                            db.addMyErgebnis(response.body().getDaten().getErgebnis().get(i).getSpielId(),
                                                    response.body().getDaten().getErgebnis().get(i).getRunde(),
                                                    response.body().getDaten().getErgebnis().get(i).getSp1Ant1(),
                                                    response.body().getDaten().getErgebnis().get(i).getSp1Ant2(),
                                                    response.body().getDaten().getErgebnis().get(i).getSp1Ant3());

                                            db.addGegnerErgebnis(response.body().getDaten().getErgebnis().get(i).getSpielId(),
                                                    response.body().getDaten().getErgebnis().get(i).getRunde(),
                                                    response.body().getDaten().getErgebnis().get(i).getSp2Ant1(),
                                                    response.body().getDaten().getErgebnis().get(i).getSp2Ant2(),
                                                    response.body().getDaten().getErgebnis().get(i).getSp2Ant3());

                                        }
                                        else {
                                            db.addMyErgebnis(response.body().getDaten().getErgebnis().get(i).getSpielId(),
                                                    response.body().getDaten().getErgebnis().get(i).getRunde(),
                                                    response.body().getDaten().getErgebnis().get(i).getSp2Ant1(),
                                                    response.body().getDaten().getErgebnis().get(i).getSp2Ant2(),
                                                    response.body().getDaten().getErgebnis().get(i).getSp2Ant3());

                                            db.addGegnerErgebnis(response.body().getDaten().getErgebnis().get(i).getSpielId(),
                                                    response.body().getDaten().getErgebnis().get(i).getRunde(),
                                                    response.body().getDaten().getErgebnis().get(i).getSp1Ant1(),
                                                    response.body().getDaten().getErgebnis().get(i).getSp1Ant2(),
                                                    response.body().getDaten().getErgebnis().get(i).getSp1Ant3());
                                        }
                                    }
                                }

                                // The current opponent id again comes from the extras. The
                                // refreshed games table must contain a game with this opponent,
                                // because the first column of the first matching row is taken as
                                // the game id.
                                final String gegnerid = extras.getString("gegnerid");
                                shared_gegnerid = gegnerid;
                                Cursor cursor = db.getGames(gegnerid);
                                cursor.moveToFirst();
                                String SpielID = cursor.getString(0);

                                // Only this path stores the game id in the static field.
                                shared_spielid = SpielID;

                                Log.d(TAG, "after refresh anrede => " + db.getGamesAnredeBySpielID(SpielID));
                                // Local avatar: gechlecht "1" picks the mann drawable and any
                                // other value the frau drawable. The opponent avatar uses the
                                // anrede stored for this game with the same rule.
                                if (user.get("gechlecht").equals("1")) {
                                    _mylogo.setBackground(benutzer);
                                } else {
                                    _mylogo.setBackground(benutzerin);
                                }

                                if (db.getGamesAnredeBySpielID(SpielID).equals("1")) {
                                    _gegnerlogo.setBackground(benutzer);
                                } else {
                                    _gegnerlogo.setBackground(benutzerin);
                                }
                                // The opponent name is read from the database twice, once for the
                                // label and once for the static field.
                                _username2.setText(db.getGamesUsernameByID(SpielID));
                                shared_username = db.getGamesUsernameByID(SpielID);

                                _username1.setText(user.get("username"));
                                // Column 12 of the game row gives the opponent's total as text.
                                // The player's total comes from a separate lookup by game id.
                                GegnerScore = cursor.getString(12);
                                _myscore.setText(db.getGamesMyTotalScoreBySpielID(SpielID));
                                _gegnerscore.setText(GegnerScore);


                                // Fills the grid from the freshly written results. A count above
                                // zero means result rows exist for this game. Otherwise six empty
                                // rows per side are created and nothing is drawn this time.
                                Cursor cc = db.getMyErgebnis(SpielID);
                                if (cc.getCount() > 0) {
                                    // The null test runs the query a second time; the marks
                                    // themselves are read from cc.
                                    if (db.getMyErgebnis(SpielID) != null) {
                                        // One falsch and one richtig drawable are loaded per side
                                        // and shared by every button set from them.
                                        Drawable falsch = getResources().getDrawable(R.drawable.falsch);
                                        Drawable richtig = getResources().getDrawable(R.drawable.richtig);
                                        Cursor c = cc;
                                        c.moveToFirst();
                                        // Rows are read by position: k from 0 to 5 stands for
                                        // rounds 1 to 6, so the query's row order decides which
                                        // round lands in which grid row. The loop needs six rows,
                                        // because moveToPosition past the end returns false and
                                        // getString then throws.
                                        for (int k = 0; k <= 5; k++) {//*******************Zeile
                                            c.moveToPosition(k);

                                            switch (k) {
                                                case 0: {
                                                    // Columns 3, 4 and 5 hold the three answers of a
                                                    // round. "0" sets falsch, "1" sets richtig, and any
                                                    // other string leaves the button as it is. A null
                                                    // value makes the string switch throw
                                                    // NullPointerException, so these columns must be
                                                    // non-null here.
                                                    for (int i = 3; i <= 5; i++) {//***************Spalte
                                                        switch (i) {
                                                            case 3:
                                                                String Ant1 = c.getString(i);
                                                                switch (Ant1) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b11.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b11.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                            case 4:
                                                                String Ant2 = c.getString(i);
                                                                switch (Ant2) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b12.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b12.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                            case 5:
                                                                String Ant3 = c.getString(i);
                                                                switch (Ant3) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b13.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b13.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                        }
                                                    }
                                                    break;
                                                }
                                                // Round 2 from cursor position 1. If that row holds
                                                // "1", "1", "0", then b21 and b22 get richtig and
                                                // b23 gets falsch.
                                                case 1: {
                                                    for (int i = 3; i <= 5; i++) {
                                                        switch (i) {
                                                            case 3:
                                                                String Ant1 = c.getString(i);
                                                                switch (Ant1) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b21.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b21.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                            case 4:
                                                                String Ant2 = c.getString(i);
                                                                switch (Ant2) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b22.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b22.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                            case 5:
                                                                String Ant3 = c.getString(i);
                                                                switch (Ant3) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b23.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b23.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                        }
                                                    }
                                                    break;
                                                }
                                                // Round 3 from cursor position 2. If all three
                                                // columns hold "0", then b31, b32 and b33 all get
                                                // falsch.
                                                case 2: {
                                                    for (int i = 3; i <= 5; i++) {
                                                        switch (i) {
                                                            case 3:
                                                                String Ant1 = c.getString(i);
                                                                switch (Ant1) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b31.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b31.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                            case 4:
                                                                String Ant2 = c.getString(i);
                                                                switch (Ant2) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b32.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b32.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                            case 5:
                                                                String Ant3 = c.getString(i);
                                                                switch (Ant3) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b33.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b33.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                        }
                                                    }
                                                    break;
                                                }
                                                // Round 4 from cursor position 3. If the row holds
                                                // "1", "2", "0", then b41 gets richtig, b42 keeps
                                                // its current background because "2" matches neither
                                                // case, and b43 gets falsch.
                                                case 3: {
                                                    for (int i = 3; i <= 5; i++) {
                                                        switch (i) {
                                                            case 3:
                                                                String Ant1 = c.getString(i);
                                                                switch (Ant1) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b41.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b41.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                            case 4:
                                                                String Ant2 = c.getString(i);
                                                                switch (Ant2) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b42.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b42.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                            case 5:
                                                                String Ant3 = c.getString(i);
                                                                switch (Ant3) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b43.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b43.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                        }
                                                    }
                                                    break;
                                                }
                                                // Round 5 from cursor position 4, filling b51 to b53
                                                // with the same "0" or "1" rule as the rows above.
                                                case 4: {
                                                    for (int i = 3; i <= 5; i++) {
                                                        switch (i) {
                                                            case 3:
                                                                String Ant1 = c.getString(i);
                                                                switch (Ant1) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b51.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b51.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                            case 4:
                                                                String Ant2 = c.getString(i);
                                                                switch (Ant2) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b52.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b52.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                            case 5:
                                                                String Ant3 = c.getString(i);
                                                                switch (Ant3) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b53.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b53.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                        }
                                                    }
                                                    break;
                                                }
                                                // Round 6 from cursor position 5, the last row read.
                                                // If the cursor has only five rows, moving to this
                                                // position fails and the following getString throws.
                                                case 5: {
                                                    for (int i = 3; i <= 5; i++) {
                                                        switch (i) {
                                                            case 3:
                                                                String Ant1 = c.getString(i);
                                                                switch (Ant1) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b61.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b61.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                            case 4:
                                                                String Ant2 = c.getString(i);
                                                                switch (Ant2) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b62.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b62.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                            case 5:
                                                                String Ant3 = c.getString(i);
                                                                switch (Ant3) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b63.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b63.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // Opponent side, same rule, written into slots 4 to 6 of each
                                    // row. It runs only inside the branch where the player's
                                    // result rows exist, so both sides are drawn together or both
                                    // are seeded together.
                                    if (db.getGegnerErgebnis(SpielID) != null) {
                                        Drawable falsch = getResources().getDrawable(R.drawable.falsch);
                                        Drawable richtig = getResources().getDrawable(R.drawable.richtig);
                                        Cursor c = db.getGegnerErgebnis(SpielID);
                                        c.moveToFirst();
                                        for (int k = 0; k <= 5; k++) {          //**************ZEILE

                                            c.moveToPosition(k);

                                            switch (k) {
                                                // Opponent's round 1. If cursor position 0 holds
                                                // "0", "1", "1", then b14 gets falsch and b15 and
                                                // b16 get richtig.
                                                case 0: {
                                                    for (int i = 3; i <= 5; i++) {
                                                        switch (i) {
                                                            case 3:
                                                                String Ant1 = c.getString(i);
                                                                switch (Ant1) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b14.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b14.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                            case 4:
                                                                String Ant2 = c.getString(i);
                                                                switch (Ant2) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b15.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b15.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                            case 5:
                                                                String Ant3 = c.getString(i);
                                                                switch (Ant3) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b16.setBackground(falsch);

                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b16.setBackground(richtig);
                                                                        break;
                                                                }

                                                                break;
                                                        }
                                                    }
                                                    break;
                                                }
                                                // Opponent's round 2 from cursor position 1, written
                                                // into b24 to b26.
                                                case 1: {
                                                    for (int i = 3; i <= 5; i++) {
                                                        switch (i) {
                                                            case 3:
                                                                String Ant1 = c.getString(i);
                                                                switch (Ant1) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b24.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b24.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                            case 4:
                                                                String Ant2 = c.getString(i);
                                                                switch (Ant2) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b25.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b25.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                            case 5:
                                                                String Ant3 = c.getString(i);
                                                                switch (Ant3) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b26.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b26.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                        }
                                                    }
                                                    break;
                                                }
                                                // Opponent's round 3 from cursor position 2. If the
                                                // row holds "1", "0", "1", then b34 and b36 get
                                                // richtig and b35 gets falsch.
                                                case 2: {
                                                    for (int i = 3; i <= 5; i++) {
                                                        switch (i) {
                                                            case 3:
                                                                String Ant1 = c.getString(i);
                                                                switch (Ant1) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b34.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b34.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                            case 4:
                                                                String Ant2 = c.getString(i);
                                                                switch (Ant2) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b35.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b35.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                            case 5:
                                                                String Ant3 = c.getString(i);
                                                                switch (Ant3) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b36.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b36.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                        }
                                                    }
                                                    break;
                                                }
                                                // Opponent's round 4 from cursor position 3, written
                                                // into b44 to b46.
                                                case 3: {
                                                    for (int i = 3; i <= 5; i++) {
                                                        switch (i) {
                                                            case 3:
                                                                String Ant1 = c.getString(i);
                                                                switch (Ant1) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b44.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b44.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                            case 4:
                                                                String Ant2 = c.getString(i);
                                                                switch (Ant2) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b45.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b45.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                            case 5:
                                                                String Ant3 = c.getString(i);
                                                                switch (Ant3) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b46.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b46.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                        }
                                                    }
                                                    break;
                                                }
                                                // Opponent's round 5 from cursor position 4, written
                                                // into b54 to b56.
                                                case 4: {
                                                    for (int i = 3; i <= 5; i++) {
                                                        switch (i) {
                                                            case 3:
                                                                String Ant1 = c.getString(i);
                                                                switch (Ant1) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b54.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b54.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                            case 4:
                                                                String Ant2 = c.getString(i);
                                                                switch (Ant2) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b55.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b55.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                            case 5:
                                                                String Ant3 = c.getString(i);
                                                                switch (Ant3) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b56.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b56.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                        }
                                                    }
                                                    break;
                                                }
                                                // Opponent's round 6 from cursor position 5, written
                                                // into b64 to b66. It has the same six-row
                                                // requirement as the player's side.
                                                case 5: {
                                                    for (int i = 3; i <= 5; i++) {
                                                        switch (i) {
                                                            case 3:
                                                                String Ant1 = c.getString(i);
                                                                switch (Ant1) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b64.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b64.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                            case 4:
                                                                String Ant2 = c.getString(i);
                                                                switch (Ant2) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b65.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b65.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                            case 5:
                                                                String Ant3 = c.getString(i);
                                                                switch (Ant3) {
                                                                    case "0":
                                                                        //nicht bestanden
                                                                        b66.setBackground(falsch);
                                                                        break;
                                                                    case "1":
                                                                        //bestanden
                                                                        b66.setBackground(richtig);
                                                                        break;
                                                                }
                                                                break;
                                                        }
                                                    }
                                                    break;

                                                }
                                            }
                                        }
                                    } else {
                                        // Reached only when getGegnerErgebnis returns null. The
                                        // case is only logged, and the opponent's buttons keep
                                        // their layout look.
                                        Log.d(TAG, "run: Failed");
                                    }
                                } else {
                                    // No results for this game yet: one empty row per side is
                                    // added for each round "1" to "6". This gives later fills the
                                    // six rows per cursor they need. Nothing is drawn now.
                                    for (int i = 0; i < 6; i++) {
                                        db.addMyErgebnis(SpielID, String.valueOf(i + 1));
                                        db.addGegnerErgebnis(SpielID, String.valueOf(i + 1));
                                    }
                                    Log.d(TAG, "run: Created");
                                }

                                // darfspielen is read again inside the callback, so the play
                                // button is set up only after the refresh has written the tables
                                // that its listener reads.
                                String darfspielen = extras.getString("darfspielen");
                                if (darfspielen != null) {
                                    if (darfspielen.equals("darf")) {
                                        // The play listener branches on the game's Teil value at
                                        // tap time. "1" opens the topic choice, and "0" loads the
                                        // already chosen questions from the server.
                                        spielen.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The button disables itself first so a second tap
                                                // cannot start a second request or activity; only
                                                // the paths that report failure turn it back on.
                                                spielen.setEnabled(false);
                                                if (db.getGamesTeilByID(SpielID).equals("1")) {
                                                    Log.d(TAG, "onClick Themen TEIL 1 : " + db.getGamesThemenID(SpielID));
                                                    // Topic choice for this game, given the action
                                                    // onlinespiel and the opponent id.
                                                    // FLAG_ACTIVITY_CLEAR_TOP removes activities above
                                                    // an existing Themen_ausw instance, if the task has
                                                    // one.
                                                    Intent in = new Intent(Runde.this, Themen_ausw.class);
                                                    in.putExtra("action", "onlinespiel");
                                                    in.putExtra("gegnerid", gegnerid);
                                                    if (db.getGamesTeilByID(SpielID).equals("0")) {
                                                        in.putExtra("darfspielen", "darf");
                                                    }
                                                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(in);
                                                } else if (db.getGamesTeilByID(SpielID).equals("0")) {
                                                    Log.d(TAG, "onClick Themen : TEIL 2 " + db.getGamesThemenID(SpielID));
                                                    Log.d(TAG, "onClick: " + db.getGamesFragenIDByID(SpielID));
                                                    final String fragen_ids = db.getGamesFragenIDByID(SpielID);
                                                    JSONArray jsonArray = null;
                                                    try {
                                                        // Parsing throws JSONException for text that is not
                                                        // a JSON array. get throws it for an array with
                                                        // fewer than three entries. Either case lands in the
                                                        // catch below, where the stack trace is printed and
                                                        // the play button stays disabled.
                                                        jsonArray = new JSONArray(fragen_ids);
                                                        Log.d(TAG, "onResponse: " + jsonArray.get(0));
                                                        Log.d(TAG, "onResponse: " + jsonArray.get(1));
                                                        Log.d(TAG, "onResponse: " + jsonArray.get(2));

                                                        // A final local dialog, hiding the field with the
                                                        // same name, so the callback below can dismiss this
                                                        // exact instance.
                                                        final ProgressDialog progressDialog1 = new ProgressDialog(Runde.this,
                                                                R.style.AppTheme_Dark_Dialog);
                                                        progressDialog1.setIndeterminate(true);
                                                        progressDialog1.setCancelable(false);
                                                        progressDialog1.setCanceledOnTouchOutside(false);

                                                        progressDialog1.setMessage("Verbinde mit \nBeispielschule \nMusterstadt");
                                                        progressDialog1.show();
                                                        // Asks for the questions by their ids. The arguments
                                                        // are the action string, username, serialnummer,
                                                        // password_hash, the game's topic id, the three
                                                        // question ids as strings, the game id and the
                                                        // opponent id.
                                                        ApiClient.getApiService().getDefinedFragen("get_defined_fragen", user.get("username"), user.get("serialnummer"), user.get("password_hash"), db.getGamesThemenID(SpielID), jsonArray.get(0).toString(), jsonArray.get(1).toString(), jsonArray.get(2).toString(), SpielID, gegnerid)
                                                                .enqueue(new Callback<GetDefinedFragen>() {
                                                                    @Override
                                                                    public void onResponse(Call<GetDefinedFragen> call, Response<GetDefinedFragen> response) {
                                                                        if (response.body() == null) {
                                                                            onFailure(call, new HttpException(response));
                                                                            return;
                                                                        }
                                                                        // Only a successful reply with at least one question
                                                                        // replaces the stored questions and moves on. A
                                                                        // successful reply with an empty list just dismisses
                                                                        // the dialog and leaves the button disabled.
                                                                        if (response.body().isErfolg()) {
                                                                            int size = response.body().getDaten().size();
                                                                            if (size != 0) {
                                                                                Log.d(TAG, "onResponse: " + response.body().getDaten().get(0).getFrage());
                                                                                String antwortrichtig = "";
                                                                                // Questions already stored for this game are deleted
                                                                                // first, so fetching again does not duplicate them.
                                                                                if (db.idfrageExists(SpielID)) {
                                                                                    // delete from fragen
                                                                                    db.deleteFragen(SpielID);
                                                                                }

                                                                                // The correct-answer index is found by testing the
                                                                                // four flags in order, and a later "1" overwrites an
                                                                                // earlier one. For a question whose second and
                                                                                // fourth flags are both "1", the stored value is
                                                                                // "4"; for one with only the third flag set, it is
                                                                                // "3".
                                                                                for (int i = 0; i < size; i++) {
                                                                                    if (response.body().getDaten().get(i).getAntwort1istRichtig().equals("1")) {
                                                                                        antwortrichtig = "1";
                                                                                    }
                                                                                    if (response.body().getDaten().get(i).getAntwort2istRichtig().equals("1")) {
                                                                                        antwortrichtig = "2";
                                                                                    }
                                                                                    if (response.body().getDaten().get(i).getAntwort3istRichtig().equals("1")) {
                                                                                        antwortrichtig = "3";
                                                                                    }
                                                                                    if (response.body().getDaten().get(i).getAntwort4istRichtig().equals("1")) {
                                                                                        antwortrichtig = "4";
                                                                                    }

                                                                                    Log.d(TAG, "onResponse: => FRAGE => " + response.body().getDaten().get(i).getFrage());
                                                                                    Log.d(TAG, "onResponse: => ANTWORT1 => " + response.body().getDaten().get(i).getAntwort1());
                                                                                    Log.d(TAG, "onResponse: => ANTWORT2 => " + response.body().getDaten().get(i).getAntwort2());
                                                                                    Log.d(TAG, "onResponse: => ANTWORT3 => " + response.body().getDaten().get(i).getAntwort3());
                                                                                    Log.d(TAG, "onResponse: => ANTWORT4 => " + response.body().getDaten().get(i).getAntwort4());

                                                                                    Log.d(TAG, "onResponse: => BEMERKUNG1 => " + response.body().getDaten().get(i).getBemerkung1());
                                                                                    Log.d(TAG, "onResponse: => BEMERKUNG2 => " + response.body().getDaten().get(i).getBemerkung2());
                                                                                    Log.d(TAG, "onResponse: => BEMERKUNG3 => " + response.body().getDaten().get(i).getBemerkung3());
                                                                                    Log.d(TAG, "onResponse: => BEMERKUNG4 => " + response.body().getDaten().get(i).getBemerkung4());

                                                                                    Log.d(TAG, "onResponse: => RICHTIGANTWORT? => " + i + " => " + antwortrichtig);

                                                                                    // Each question is stored under this game id with
                                                                                    // its server id, text, four answers, the correct
                                                                                    // index and four remarks.
                                                                                    db.addFrage(SpielID,
                                                                                            response.body().getDaten().get(i).getId(),
                                                                                            response.body().getDaten().get(i).getFrage(),
                                                                                            response.body().getDaten().get(i).getAntwort1(),
                                                                                            response.body().getDaten().get(i).getAntwort2(),
                                                                                            response.body().getDaten().get(i).getAntwort3(),
                                                                                            response.body().getDaten().get(i).getAntwort4(),
                                                                                            antwortrichtig,
                                                                                            response.body().getDaten().get(i).getBemerkung1(),
                                                                                            response.body().getDaten().get(i).getBemerkung2(),
                                                                                            response.body().getDaten().get(i).getBemerkung3(),
                                                                                            response.body().getDaten().get(i).getBemerkung4());

                                                                                }
                                                                                // Opens the question screen with the round looked up
                                                                                // by opponent id, the topic name looked up from the
                                                                                // game's topic id, and the opponent id. It clears
                                                                                // activities above an existing instance and slides
                                                                                // in from the right.
                                                                                Intent in = new Intent(Runde.this, Fragen_zeigen.class);
                                                                                in.putExtra("action", "onlinespiel");
                                                                                in.putExtra("runde", db.getGamesRunde(gegnerid));
                                                                                in.putExtra("Thema", db.getThemaNameByID(db.getGamesThemenID(SpielID)));
                                                                                in.putExtra("gegnerid", gegnerid);
                                                                                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                                startActivity(in);
                                                                                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                                                            }
                                                                            // The dialog is dismissed after a successful reply,
                                                                            // including one with an empty question list.
                                                                            if (progressDialog1.isShowing()) {
                                                                                progressDialog1.dismiss();
                                                                            }
                                                                        } else {
                                                                            // The server refused: the dialog is closed and the
                                                                            // play button turned back on, so the user can tap
                                                                            // again.
                                                                            if (progressDialog1.isShowing()) {
                                                                                progressDialog1.dismiss();
                                                                            }
                                                                            spielen.setEnabled(true);
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onFailure(Call<GetDefinedFragen> call, Throwable t) {
                                                                        if (progressDialog1.isShowing()) {
                                                                            progressDialog1.dismiss();
                                                                        }
                                                                        Toast.makeText(Runde.this, "Keine Internetverbindung", Toast.LENGTH_SHORT).show();
                                                                        Intent in = new Intent(Runde.this, MainActivity.class);
                                                                        in.putExtra("action", "refresh");
                                                                        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                        startActivity(in);
                                                                    }
                                                                });
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        });
                                    } else if (darfspielen.equals("spielbeendet")) {
                                        // Finished game on the refresh path: the button reads
                                        // Nochmal and giving up is disabled. No play listener is
                                        // attached on this path.
                                        spielen.setText("Nochmal");
                                        _aufgeben.setEnabled(false);
                                    } else if (darfspielen.equals("darfnicht")) {
                                        // The player must wait for the opponent, so the button is
                                        // disabled and labelled Warten...
                                        spielen.setEnabled(false);
                                        spielen.setText("Warten...");
                                    } else {
                                        // Any other darfspielen value only changes the label. The
                                        // button stays enabled, but this path gives it no
                                        // listener.
                                        spielen.setText("Warten...");
                                    }
                                }

                                // Give-up listener for the refresh path. It sends the surrender
                                // with local statistics, rebuilds the local history from the reply
                                // and opens RundeVerlauf.
                                _aufgeben.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Both buttons are disabled to block a second surrender.
                                        // The snackbar retry still reaches this listener, because
                                        // callOnClick invokes the listener without checking the
                                        // enabled state.
                                        _aufgeben.setEnabled(false);
                                        spielen.setEnabled(false);
                                        if (db == null) {
                                            db = new SQLiteHandler(getApplicationContext());
                                        }
                                        // A fresh progress dialog per click. The variable is
                                        // assigned once, so the callbacks below can capture it.
                                        ProgressDialog progressDialog1;
                                        progressDialog1 = new ProgressDialog(Runde.this,
                                                R.style.AppTheme_Dark_Dialog);
                                        progressDialog1.setIndeterminate(true);
                                        progressDialog1.setCancelable(false);
                                        progressDialog1.setCanceledOnTouchOutside(false);

                                        progressDialog1.setMessage("Verbinde mit \nBeispielschule \nMusterstadt");
                                        progressDialog1.show();
                                        Log.d(TAG, "onClick:shared_gegnerid => " + shared_gegnerid);
                                        Log.d(TAG, "onClick:shared_spielid => " + shared_spielid);
                                        // These log lines use the static game id, which on this
                                        // path was set to the id of the game shown.
                                        Log.d(TAG, "onClick: getGamesMyScoreTotalScoreBySpielID(shared_spielid) => " + db.getGamesMyScoreTotalScoreBySpielID(shared_spielid));
                                        Log.d(TAG, "onClick: getGamesMyScoreTotalScoreBySpielID(shared_spielid) => " + db.getGamesGegnerTotalScoreBySpielID(shared_spielid));



                                        // The opponent id is read from the extras again at click
                                        // time, and its first game row gives the id sent with the
                                        // surrender.
                                        final String gegnerid1 = extras.getString("gegnerid");
                                        Cursor cc = db.getGames(gegnerid1);
                                        cc.moveToFirst();
                                        String SpielID2 = cc.getString(0);

                                        Log.d(TAG, "onClick:gegnerid1 => " + gegnerid1);
                                        Log.d(TAG, "onClick:SpielID2 => " + SpielID2);

                                        // The local statistics are updated before they are read,
                                        // so columns 2 to 7 of the statistics row sent below
                                        // already include this finished, surrendered game. Each
                                        // run of this listener, including a retry, performs both
                                        // updates again.
                                        db.updateMyOnlineSpielStatistikenSpielFertig();
                                        db.updateMyOnlineSpielStatistikenSpielAufgegeben();
                                        Cursor cursor = db.getOnlineSpielStatistiken();
                                        cursor.moveToFirst();
                                        // Sends the action string, username, password_hash,
                                        // serialnummer, the game id for this opponent, the
                                        // opponent id, both locally stored totals and statistics
                                        // columns 2 to 7 as strings.
                                        ApiClient.getApiService().aufGeben("aufgeben_2", user.get("username"), user.get("password_hash"), user.get("serialnummer"), db.getGamesId(gegnerid1), gegnerid1, db.getGamesMyScoreTotalScoreBySpielID(SpielID2), db.getGamesGegnerTotalScoreBySpielID(SpielID2), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7))
                                                .enqueue(new Callback<Aufgeben>() {
                                                    @Override
                                                    public void onResponse(Call<Aufgeben> call, Response<Aufgeben> response) {
                                                        // A null body is handled like a network failure,
                                                        // which offers the snackbar retry.
                                                        if (response.body() == null) {
                                                            onFailure(call, new HttpException(response));
                                                            return;
                                                        }

                                                        final int sizeg;

                                                        // On success the three history tables are cleared
                                                        // and rebuilt from the reply, so they hold exactly
                                                        // the server's list afterwards. If the server
                                                        // reports no success, they are left untouched.
                                                        if (response.body().isErfolg()) {
                                                            db.deleteGamesVerlauf();
                                                            db.deleteAllMyErgebnisVerlauf();
                                                            db.deleteAllGegnerErgebnisVerlauf();
                                                            sizeg = response.body().getDaten().getGamesverlauf().size();

                                                            if (sizeg != 0) {
                                                                for (int a = 0; a < sizeg; a++) {

                                                                    String spieler2id;
                                                                    String my_total_score;
                                                                    String gegner_total_score;

                                                                    String spieler1id = response.body().getDaten().getGamesverlauf().get(a).getSpieler1Id();
                                                                    String meinid = user.get("id");
                                                                    // History rows use the same point-of-view swap as
                                                                    // the running games, keyed on the local user id. If
                                                                    // spieler1 is someone else, that player becomes the
                                                                    // stored opponent and the two totals swap places.
                                                                    if (spieler1id.equals(meinid)) {
                                                                        spieler2id = response.body().getDaten().getGamesverlauf().get(a).getSpieler2Id();
                                                                        my_total_score = response.body().getDaten().getGamesverlauf().get(a).getSpieler1TotalScore();
                                                                        gegner_total_score = response.body().getDaten().getGamesverlauf().get(a).getSpieler2TotalScore();
                                                                    } else {
                                                                        spieler2id = response.body().getDaten().getGamesverlauf().get(a).getSpieler1Id();
                                                                        my_total_score = response.body().getDaten().getGamesverlauf().get(a).getSpieler2TotalScore();
                                                                        gegner_total_score = response.body().getDaten().getGamesverlauf().get(a).getSpieler1TotalScore();
                                                                    }
                                                                    Log.d(TAG, "USERNAMEEE " + response.body().getDaten().getGamesverlauf().get(a).getUsername());
                                                                    // Each history game is stored with its id, the
                                                                    // opponent id, both totals from the player's side,
                                                                    // the opponent name and anrede, the aufgeben value
                                                                    // and the id of the player who gave up.
                                                                    db.addGamesVerlauf(
                                                                            response.body().getDaten().getGamesverlauf().get(a).getId(),
                                                                            spieler2id,
                                                                            my_total_score,
                                                                            gegner_total_score,
                                                                            response.body().getDaten().getGamesverlauf().get(a).getUsername(),
                                                                            response.body().getDaten().getGamesverlauf().get(a).getGegneranrede(),
                                                                            response.body().getDaten().getGamesverlauf().get(a).getAufgeben(),
                                                                            response.body().getDaten().getGamesverlauf().get(a).getAufgegebene_spieler_id()
                                                                    );


                                                                }
                                                            }
                                                            // History results are optional; when present, each
                                                            // round's answers are split between the player's and
                                                            // the opponent's history tables by the same spieler1
                                                            // test.
                                                            if (response.body().getDaten().getErgebnisverlauf() != null) {
                                                                for (int i = 0; i < response.body().getDaten().getErgebnisverlauf().size(); i++) {
                                                                    if (response.body().getDaten().getErgebnisverlauf().get(i).getSpieler1Id().equals(user.get("id"))) {
                                                                        db.addMyErgebnisVerlauf(response.body().getDaten().getErgebnisverlauf().get(i).getSpielId(),
                                                                                response.body().getDaten().getErgebnisverlauf().get(i).getRunde(),
                                                                                response.body().getDaten().getErgebnisverlauf().get(i).getSp1Ant1(),
                                                                                response.body().getDaten().getErgebnisverlauf().get(i).getSp1Ant2(),
                                                                                response.body().getDaten().getErgebnisverlauf().get(i).getSp1Ant3());

                                                                        db.addGegnerErgebnisVerlauf(response.body().getDaten().getErgebnisverlauf().get(i).getSpielId(),
                                                                                response.body().getDaten().getErgebnisverlauf().get(i).getRunde(),
                                                                                response.body().getDaten().getErgebnisverlauf().get(i).getSp2Ant1(),
                                                                                response.body().getDaten().getErgebnisverlauf().get(i).getSp2Ant2(),
                                                                                response.body().getDaten().getErgebnisverlauf().get(i).getSp2Ant3());


                                                                    } else {
                                                                        db.addMyErgebnisVerlauf(response.body().getDaten().getErgebnisverlauf().get(i).getSpielId(),
                                                                                response.body().getDaten().getErgebnisverlauf().get(i).getRunde(),
                                                                                response.body().getDaten().getErgebnisverlauf().get(i).getSp2Ant1(),
                                                                                response.body().getDaten().getErgebnisverlauf().get(i).getSp2Ant2(),
                                                                                response.body().getDaten().getErgebnisverlauf().get(i).getSp2Ant3());

                                                                        db.addGegnerErgebnisVerlauf(response.body().getDaten().getErgebnisverlauf().get(i).getSpielId(),
                                                                                response.body().getDaten().getErgebnisverlauf().get(i).getRunde(),
                                                                                response.body().getDaten().getErgebnisverlauf().get(i).getSp1Ant1(),
                                                                                response.body().getDaten().getErgebnisverlauf().get(i).getSp1Ant2(),
                                                                                response.body().getDaten().getErgebnisverlauf().get(i).getSp1Ant3());

                                                                    }


                                                                }
                                                            }

                                                        } // if isErfolg

                                                        // The dialog is dismissed whether or not the server
                                                        // reported success.
                                                        if (progressDialog1.isShowing()) {
                                                            progressDialog1.dismiss();
                                                        }

                                                        // This logs column 4 of every history row. An
                                                        // empty history logs nothing.
                                                        Cursor c = db.getGamesVerlauf();
                                                        if (c != null && c.moveToFirst()) do {
                                                            Log.d(TAG, "onResponse: " + c.getString(4));
                                                        } while (c.moveToNext());

                                                        // RundeVerlauf is opened with the surrendered game's
                                                        // id in both cases, success or not. It is started
                                                        // from the application context.
                                                        final Intent in = new Intent(getApplicationContext(), RundeVerlauf.class);
                                                        in.putExtra("id", SpielID2);
                                                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        startActivity(in);
                                                    }

                                                    @Override
                                                    public void onFailure(Call<Aufgeben> call, Throwable t) {

                                                        // On failure the dialog closes and an indefinite
                                                        // snackbar offers a retry. Both buttons stay
                                                        // disabled in the meantime.
                                                        if (progressDialog1.isShowing()) {
                                                            progressDialog1.dismiss();
                                                        }

                                                        Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), "Keine Internetverbindung", Snackbar.LENGTH_INDEFINITE);
                                                        snackbar.setAction("wiederholen", new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // The retry runs the whole give-up listener again,
                                                                // including the statistics updates, a new progress
                                                                // dialog and a new request.
                                                                _aufgeben.callOnClick();
                                                            }
                                                        });
                                                        snackbar.show();
                                                    }
                                                });
                                        _aufgeben.setEnabled(false);
                                    }
                                });


                                // The refresh dialog is closed last, after the grid is filled and
                                // the listeners are attached, so the user cannot tap before the
                                // buttons are ready.
                                if (progressDialog3.isShowing()) {
                                    progressDialog3.dismiss();
                                }
                            }

                            @Override
                            public void onFailure(Call<MainActivityRefresh> call, Throwable t) {
                                // On failure the dialog is only dismissed. Names, scores and grid
                                // keep their layout defaults, and the play and give-up buttons get
                                // no listeners.
                                if (progressDialog3.isShowing()) {
                                    progressDialog3.dismiss();
                                }
                            }
                        });
                    }
                }

                else {
                // Local path: no network call before display. The games table must already hold a
                // row for this opponent, whose first column is the game id used for every lookup
                // below.
                final String gegnerid = extras.getString("gegnerid");
                Cursor cursor = db.getGames(gegnerid);
                shared_gegnerid = gegnerid;
                cursor.moveToFirst();
                String SpielID = cursor.getString(0);
                Log.d(TAG, " SpielID " + SpielID);
                Log.d(TAG, " GEGNERANREDE " + db.getGamesAnredeBySpielID( SpielID));
                if (user.get("gechlecht").equals("1")) {
                    _mylogo.setBackground(benutzer);
                } else {
                    _mylogo.setBackground(benutzerin);
                }

                if (db.getGamesAnredeBySpielID( SpielID).equals("1")) {
                    _gegnerlogo.setBackground(benutzer);
                } else {
                    _gegnerlogo.setBackground(benutzerin);
                }
                // For the first round of a game whose Teil value is "1", the play button reads
                // Anfangen instead of its layout text.
                if (db.getGamesRundeBySpielID(SpielID).equals("1")) {
                    if (db.getGamesTeilByID(SpielID).equals("1")) {
                        spielen.setText("Anfangen");
                    }
                }
                _username2.setText(db.getGamesUsernameByID(SpielID));
                shared_username = db.getGamesUsernameByID(SpielID);

                _username1.setText(user.get("username"));
                // The player's total comes from a lookup by game id and the opponent's from column
                // 12 of the same game row, as on the refresh path.
                _myscore.setText(db.getGamesMyTotalScoreBySpielID( SpielID));
                _gegnerscore.setText(cursor.getString(12));

                // This local dialog is final so that the grid filling and the end-of-game
                // handlers below can all reach it.
                final ProgressDialog progressDialog = new ProgressDialog(this,
                        R.style.AppTheme_Dark_Dialog);
                // The dialog cannot be cancelled by the user; the grid Runnable dismisses it when
                // it has finished.
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);

                progressDialog.setMessage("Verbinde mit \nBeispielschule \nMusterstadt");
                progressDialog.show();

                // The grid is filled on the UI thread, the only one that may change views. Any
                // exception inside is caught and dropped, so a missing row or an unexpected value
                // just stops the filling. The progress dialog is still dismissed afterwards.
                Runnable rasterFuellen = new Runnable() {
                    // Reads both results cursors for the game and sets the grid backgrounds, or
                    // seeds empty rows when there are none.
                    public void run() {
                        try{
                            // cc is final and is also the cursor the player's marks are read from;
                            // the null check below queries again.
                            final Cursor cc = db.getMyErgebnis(SpielID);
                            if (cc.getCount() > 0) {
                                if (db.getMyErgebnis(SpielID) != null) {
                                    // One falsch and one richtig drawable serve all of the
                                    // player's buttons.
                                    Drawable falsch = getResources().getDrawable(R.drawable.falsch);
                                    Drawable richtig = getResources().getDrawable(R.drawable.richtig);
                                    Cursor c = cc;
                                    c.moveToFirst();
                                    // Position k is round k+1. Each of the six positions must
                                    // exist; otherwise the exception ends the filling for both
                                    // sides.
                                    for (int k = 0; k <= 5; k++) {//*******************Zeile
                                        c.moveToPosition(k);

                                        switch (k) {
                                            case 0: {
                                                // Columns 3 to 5 are the three answers: "0" means
                                                // falsch, "1" means richtig, and other strings leave
                                                // the button unchanged.
                                                for (int i = 3; i <= 5; i++) {//***************Spalte
                                                    switch (i) {
                                                        case 3:
                                                            String Ant1 = c.getString(i);
                                                            switch (Ant1) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b11.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b11.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 4:
                                                            String Ant2 = c.getString(i);
                                                            switch (Ant2) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b12.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b12.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 5:
                                                            String Ant3 = c.getString(i);
                                                            switch (Ant3) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b13.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b13.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                    }
                                                }
                                                break;
                                            }
                                            // Round 2 from position 1. With "0", "1", "0", b21 and
                                            // b23 get falsch and b22 gets richtig.
                                            case 1: {
                                                for (int i = 3; i <= 5; i++) {
                                                    switch (i) {
                                                        case 3:
                                                            String Ant1 = c.getString(i);
                                                            switch (Ant1) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b21.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b21.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 4:
                                                            String Ant2 = c.getString(i);
                                                            switch (Ant2) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b22.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b22.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 5:
                                                            String Ant3 = c.getString(i);
                                                            switch (Ant3) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b23.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b23.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                    }
                                                }
                                                break;
                                            }
                                            // Round 3 from position 2, written into b31 to b33.
                                            case 2: {
                                                for (int i = 3; i <= 5; i++) {
                                                    switch (i) {
                                                        case 3:
                                                            String Ant1 = c.getString(i);
                                                            switch (Ant1) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b31.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b31.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 4:
                                                            String Ant2 = c.getString(i);
                                                            switch (Ant2) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b32.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b32.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 5:
                                                            String Ant3 = c.getString(i);
                                                            switch (Ant3) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b33.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b33.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                    }
                                                }
                                                break;
                                            }
                                            // Round 4 from position 3. With "1", "1", "1", all of
                                            // b41 to b43 get richtig.
                                            case 3: {
                                                for (int i = 3; i <= 5; i++) {
                                                    switch (i) {
                                                        case 3:
                                                            String Ant1 = c.getString(i);
                                                            switch (Ant1) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b41.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b41.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 4:
                                                            String Ant2 = c.getString(i);
                                                            switch (Ant2) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b42.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b42.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 5:
                                                            String Ant3 = c.getString(i);
                                                            switch (Ant3) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b43.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b43.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                    }
                                                }
                                                break;
                                            }
                                            // Round 5 from position 4, written into b51 to b53.
                                            case 4: {
                                                for (int i = 3; i <= 5; i++) {
                                                    switch (i) {
                                                        case 3:
                                                            String Ant1 = c.getString(i);
                                                            switch (Ant1) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b51.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b51.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 4:
                                                            String Ant2 = c.getString(i);
                                                            switch (Ant2) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b52.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b52.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 5:
                                                            String Ant3 = c.getString(i);
                                                            switch (Ant3) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b53.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b53.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                    }
                                                }
                                                break;
                                            }
                                            // Round 6 from position 5, the last one read from the
                                            // player's cursor.
                                            case 5: {
                                                for (int i = 3; i <= 5; i++) {
                                                    switch (i) {
                                                        case 3:
                                                            String Ant1 = c.getString(i);
                                                            switch (Ant1) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b61.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b61.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 4:
                                                            String Ant2 = c.getString(i);
                                                            switch (Ant2) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b62.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b62.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 5:
                                                            String Ant3 = c.getString(i);
                                                            switch (Ant3) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b63.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b63.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                                // The opponent side is drawn only when the player's cursor had
                                // rows, using a new cursor from getGegnerErgebnis for slots 4 to
                                // 6.
                                if (db.getGegnerErgebnis(SpielID) != null) {
                                    Drawable falsch = getResources().getDrawable(R.drawable.falsch);
                                    Drawable richtig = getResources().getDrawable(R.drawable.richtig);
                                    Cursor c = db.getGegnerErgebnis(SpielID);
                                    c.moveToFirst();
                                    for (int k = 0; k <= 5; k++) {          //**************ZEILE

                                        c.moveToPosition(k);

                                        switch (k) {
                                            // Opponent's round 1. With "1", "0", "0", b14 gets
                                            // richtig and b15 and b16 get falsch.
                                            case 0: {
                                                for (int i = 3; i <= 5; i++) {
                                                    switch (i) {
                                                        case 3:
                                                            String Ant1 = c.getString(i);
                                                            switch (Ant1) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b14.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b14.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 4:
                                                            String Ant2 = c.getString(i);
                                                            switch (Ant2) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b15.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b15.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 5:
                                                            String Ant3 = c.getString(i);
                                                            switch (Ant3) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b16.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b16.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                    }
                                                }
                                                break;
                                            }
                                            // Opponent's round 2 from position 1, written into b24
                                            // to b26.
                                            case 1: {
                                                for (int i = 3; i <= 5; i++) {
                                                    switch (i) {
                                                        case 3:
                                                            String Ant1 = c.getString(i);
                                                            switch (Ant1) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b24.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b24.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 4:
                                                            String Ant2 = c.getString(i);
                                                            switch (Ant2) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b25.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b25.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 5:
                                                            String Ant3 = c.getString(i);
                                                            switch (Ant3) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b26.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b26.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                    }
                                                }
                                                break;
                                            }
                                            // Opponent's round 3 from position 2, written into b34
                                            // to b36.
                                            case 2: {
                                                for (int i = 3; i <= 5; i++) {
                                                    switch (i) {
                                                        case 3:
                                                            String Ant1 = c.getString(i);
                                                            switch (Ant1) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b34.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b34.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 4:
                                                            String Ant2 = c.getString(i);
                                                            switch (Ant2) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b35.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b35.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 5:
                                                            String Ant3 = c.getString(i);
                                                            switch (Ant3) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b36.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b36.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                    }
                                                }
                                                break;
                                            }
                                            // Opponent's round 4 from position 3. With "0", "0",
                                            // "1", b44 and b45 get falsch and b46 gets richtig.
                                            case 3: {
                                                for (int i = 3; i <= 5; i++) {
                                                    switch (i) {
                                                        case 3:
                                                            String Ant1 = c.getString(i);
                                                            switch (Ant1) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b44.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b44.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 4:
                                                            String Ant2 = c.getString(i);
                                                            switch (Ant2) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b45.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b45.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 5:
                                                            String Ant3 = c.getString(i);
                                                            switch (Ant3) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b46.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b46.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                    }
                                                }
                                                break;
                                            }
                                            // Opponent's round 5 from position 4, written into b54
                                            // to b56.
                                            case 4: {
                                                for (int i = 3; i <= 5; i++) {
                                                    switch (i) {
                                                        case 3:
                                                            String Ant1 = c.getString(i);
                                                            switch (Ant1) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b54.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b54.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 4:
                                                            String Ant2 = c.getString(i);
                                                            switch (Ant2) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b55.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b55.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 5:
                                                            String Ant3 = c.getString(i);
                                                            switch (Ant3) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b56.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b56.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                    }
                                                }
                                                break;
                                            }
                                            // Opponent's round 6 from position 5, the last
                                            // opponent row read.
                                            case 5: {
                                                for (int i = 3; i <= 5; i++) {
                                                    switch (i) {
                                                        case 3:
                                                            String Ant1 = c.getString(i);
                                                            switch (Ant1) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b64.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b64.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 4:
                                                            String Ant2 = c.getString(i);
                                                            switch (Ant2) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b65.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b65.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 5:
                                                            String Ant3 = c.getString(i);
                                                            switch (Ant3) {
                                                                case "0":
                                                                    //nicht bestanden
                                                                    b66.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    //bestanden
                                                                    b66.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    // Only logged when the opponent cursor is null; the opponent
                                    // side keeps its layout look.
                                    Log.d(TAG, "run: Failed");
                                }
                            } else {
                                // Empty game: six rows per side, numbered "1" to "6", are created
                                // so that later fills find six positions. The grid stays as laid
                                // out for now.
                                for (int i = 0; i < 6; i++) {
                                    db.addMyErgebnis(SpielID, String.valueOf(i + 1));
                                    db.addGegnerErgebnis(SpielID, String.valueOf(i + 1));
                                }
                                Log.d(TAG, "run: Created");
                            }
                        }
                        catch (Exception e){

                        }
                        // The dismiss sits after the catch, so it runs whether or not filling
                        // threw.
                        if (progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                    }
                };
                // onCreate already runs on the UI thread, and runOnUiThread then executes the
                // Runnable immediately. The grid is therefore filled and the dialog dismissed
                // before the play and give-up listeners below are attached.
                runOnUiThread(rasterFuellen);


                // The play button on the local path depends on darfspielen: darf plays,
                // spielbeendet shows the result and offers a rematch, darfnicht waits, and a
                // missing value leaves the button as laid out.
                String darfspielen = extras.getString("darfspielen");
                if (darfspielen != null) {
                    if (darfspielen.equals("darf")) {
                        // Play listener for the local path. It follows the refresh path's logic,
                        // except that failures offer a snackbar retry instead of returning to
                        // MainActivity.
                        spielen.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                spielen.setEnabled(false);
                                // Teil "1": the topic choice opens without extra intent flags,
                                // unlike on the refresh path.
                                if (db.getGamesTeilByID(SpielID).equals("1")) {
                                    Log.d(TAG, "onClick Themen TEIL 1 : " + db.getGamesThemenID(SpielID));
                                    Intent in = new Intent(Runde.this, Themen_ausw.class);
                                    in.putExtra("action", "onlinespiel");
                                    in.putExtra("gegnerid", gegnerid);
                                    if (db.getGamesTeilByID(SpielID).equals("0")) {
                                        in.putExtra("darfspielen", "darf");
                                    }
                                    startActivity(in);
                                } else if (db.getGamesTeilByID(SpielID).equals("0")) {
                                    Log.d(TAG, "onClick Themen : TEIL 2 " + db.getGamesThemenID(SpielID));
                                    Log.d(TAG, "onClick: " + db.getGamesFragenIDByID(SpielID));
                                    // Stored question ids for this game. The first three entries
                                    // of the JSON array are sent; a shorter or malformed array
                                    // ends in the catch below, with the button still disabled.
                                    final String fragen_ids = db.getGamesFragenIDByID(SpielID);
                                    JSONArray jsonArray = null;
                                    try {
                                        jsonArray = new JSONArray(fragen_ids);
                                        Log.d(TAG, "onResponse: " + jsonArray.get(0));
                                        Log.d(TAG, "onResponse: " + jsonArray.get(1));
                                        Log.d(TAG, "onResponse: " + jsonArray.get(2));

                                        // This is the progressDialog1 field, since no local of
                                        // that name is in scope here. Each tap replaces it with a
                                        // new dialog, and the callback reads the field, so it
                                        // dismisses the dialog of the latest tap.
                                        if (progressDialog1 != null) {
                                            progressDialog1 = null;
                                        }
                                        progressDialog1 = new ProgressDialog(Runde.this,
                                                R.style.AppTheme_Dark_Dialog);
                                        progressDialog1.setIndeterminate(true);
                                        progressDialog1.setCancelable(false);
                                        progressDialog1.setCanceledOnTouchOutside(false);

                                        progressDialog1.setMessage("Verbinde mit \nBeispielschule \nMusterstadt");
                                        progressDialog1.show();
                                        // Same question request as on the refresh path: action,
                                        // credentials, the game's topic id, three question ids,
                                        // game id and opponent id.
                                        ApiClient.getApiService().getDefinedFragen("get_defined_fragen", user.get("username"), user.get("serialnummer"), user.get("password_hash"), db.getGamesThemenID(SpielID), jsonArray.get(0).toString(), jsonArray.get(1).toString(), jsonArray.get(2).toString(), SpielID, gegnerid)
                                                .enqueue(new Callback<GetDefinedFragen>() {
                                                    @Override
                                                    public void onResponse(Call<GetDefinedFragen> call, Response<GetDefinedFragen> response) {
                                                        if (response.body() == null) {
                                                            onFailure(call, new HttpException(response));
                                                            return;
                                                        }
                                                        // Only a successful reply with questions replaces
                                                        // the stored ones and opens the question screen. A
                                                        // successful empty reply only reaches the dismiss at
                                                        // the end.
                                                        if (response.body().isErfolg()) {
                                                            int size = response.body().getDaten().size();
                                                            if (size != 0) {
                                                                Log.d(TAG, "onResponse: " + response.body().getDaten().get(0).getFrage());
                                                                String antwortrichtig = "";
                                                                // Old questions for this game are removed so that a
                                                                // repeated fetch does not duplicate them.
                                                                if (db.idfrageExists(SpielID)) {
                                                                    // delete from fragen
                                                                    db.deleteFragen(SpielID);
                                                                }

                                                                // For each question the last of the four answer
                                                                // flags equal to "1" sets the stored index. Flags
                                                                // "0", "1", "0", "0" give "2".
                                                                for (int i = 0; i < size; i++) {
                                                                    if (response.body().getDaten().get(i).getAntwort1istRichtig().equals("1")) {
                                                                        antwortrichtig = "1";
                                                                    }
                                                                    if (response.body().getDaten().get(i).getAntwort2istRichtig().equals("1")) {
                                                                        antwortrichtig = "2";
                                                                    }
                                                                    if (response.body().getDaten().get(i).getAntwort3istRichtig().equals("1")) {
                                                                        antwortrichtig = "3";
                                                                    }
                                                                    if (response.body().getDaten().get(i).getAntwort4istRichtig().equals("1")) {
                                                                        antwortrichtig = "4";
                                                                    }
                                                                    Log.d(TAG, "onResponse:" + i + " => " + antwortrichtig);
                                                                    db.addFrage(SpielID,
                                                                            response.body().getDaten().get(i).getId(),
                                                                            response.body().getDaten().get(i).getFrage(),
                                                                            response.body().getDaten().get(i).getAntwort1(),
                                                                            response.body().getDaten().get(i).getAntwort2(),
                                                                            response.body().getDaten().get(i).getAntwort3(),
                                                                            response.body().getDaten().get(i).getAntwort4(),
                                                                            antwortrichtig,
                                                                            response.body().getDaten().get(i).getBemerkung1(),
                                                                            response.body().getDaten().get(i).getBemerkung2(),
                                                                            response.body().getDaten().get(i).getBemerkung3(),
                                                                            response.body().getDaten().get(i).getBemerkung4());

                                                                    if (progressDialog1.isShowing()) {
                                                                        progressDialog.dismiss();
                                                                    }
                                                                }
                                                                // The dialog is closed before the question screen
                                                                // opens.
                                                                if (progressDialog1.isShowing()) {
                                                                    progressDialog1.dismiss();
                                                                }
                                                                // Opens the question screen with the round, the
                                                                // topic name and the opponent id, without clearing
                                                                // activities above it, and slides it in from the
                                                                // right.
                                                                Intent in = new Intent(Runde.this, Fragen_zeigen.class);
                                                                in.putExtra("action", "onlinespiel");
                                                                in.putExtra("runde", db.getGamesRunde(gegnerid));
                                                                in.putExtra("Thema", db.getThemaNameByID(db.getGamesThemenID(SpielID)));
                                                                in.putExtra("gegnerid", gegnerid);
                                                                startActivity(in);
                                                                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                                            }
                                                        } else {
                                                            // A refusal from the server turns the play button
                                                            // back on for another try.
                                                            spielen.setEnabled(true);
                                                        }
                                                        // The dialog is dismissed at the end of every
                                                        // non-null reply.
                                                        if (progressDialog1.isShowing()) {
                                                            progressDialog1.dismiss();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Call<GetDefinedFragen> call, Throwable t) {
                                                        // On failure the dialog closes and the snackbar
                                                        // retry taps the play button programmatically.
                                                        // callOnClick runs the listener even though the
                                                        // button is still disabled.
                                                        if (progressDialog1.isShowing()) {
                                                            progressDialog1.dismiss();
                                                        }
                                                        Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), "Keine Internetverbindung", Snackbar.LENGTH_INDEFINITE);
                                                        snackbar.setAction("wiederholen", new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                spielen.callOnClick();
                                                            }
                                                        });
                                                        snackbar.show();
                                                    }
                                                });
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        });
                    } else if (darfspielen.equals("spielbeendet")) {

                        // Finished game: a result dialog shows both players, both totals and a
                        // win, draw or loss label. It offers a button back to the main screen, one
                        // to look at the grid and one for a rematch invitation.
                        final Dialog dialog = new Dialog(this);
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
                        dialog.setContentView(R.layout.popup_spiel_beendet);

                        ImageView my = (ImageView) dialog.findViewById(R.id.myid);
                        ImageView gegner = (ImageView) dialog.findViewById(R.id.gegnerid);
                        TextView spielstatus = (TextView) dialog.findViewById(R.id.spielstatu);
                        TextView mybeendetscore = (TextView) dialog.findViewById(R.id.mybeendetscore);
                        TextView gegnerbeendetscore = (TextView) dialog.findViewById(R.id.gegnerbeendetscore);
                        TextView myusername = (TextView) dialog.findViewById(R.id.myusername);
                        TextView gegnerusername = (TextView) dialog.findViewById(R.id.gegnerusername);
                        // The result label is the view with id list_item_btn inside the dialog's
                        // layout. Its text and background are set from the score comparison below.
                        TextView result = (TextView) dialog.findViewById(R.id.list_item_btn);
                        final Button ok = (Button) dialog.findViewById(R.id.ok);
                        final Button _zurmain = (Button) dialog.findViewById(R.id.zurmain);
                        final Button _ergebniss = (Button) dialog.findViewById(R.id.ergebniss);



                        // The play button becomes a rematch button with the label Nochmal, and
                        // giving up is turned off for a finished game.
                        spielen.setText("Nochmal");
                        _aufgeben.setEnabled(false);
                        myusername.setText(user.get("username"));
                        // The label font is loaded from the app's assets, so fonts/Magra-Bold.ttf
                        // must be present there; createFromAsset throws when the asset cannot be
                        // read.
                        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/Magra-Bold.ttf");
                        result.setTypeface(type);

                        // Returns to MainActivity with the refresh action. The button disables
                        // itself so a double tap starts it once. This activity is not finished
                        // here.
                        _zurmain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                _zurmain.setEnabled(false);
                                Intent returnIntent = new Intent(Runde.this, MainActivity.class);
                                returnIntent.putExtra("action", "refresh");
                                startActivity(returnIntent);
                            }
                        });
                        // Closes only the dialog, so the player can study the filled grid behind
                        // it. The button disables itself before closing.
                        _ergebniss.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                _ergebniss.setEnabled(false);
                                dialog.dismiss();
                            }
                        });

                        // The dialog's ok button sends a rematch invitation to the same opponent
                        // and disables itself against a second send.
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ok.setEnabled(false);
                                // This reuses the progress dialog created at the start of this
                                // branch, which the grid filling has already dismissed; show()
                                // brings it back.
                                progressDialog.show();
                                // A fresh user map is read here, hiding the field of the same name
                                // inside this listener.
                                HashMap<String, String> user = db.getUserDetails();

                                // Invitation request: action string, username, opponent id,
                                // password_hash and serialnummer.
                                ApiClient.getApiService().sendeEinladung("spiel_einladung_senden", user.get("username"), gegnerid, user.get("password_hash"), user.get("serialnummer"))
                                    .enqueue(new Callback<GegnerSuchen>() {
                                        @Override
                                        public void onResponse(Call<GegnerSuchen> call, Response<GegnerSuchen> response) {
                                            if (response.body() == null) {
                                                onFailure(call, new HttpException(response));
                                                return;
                                            }
                                            // On success the invitation is recorded locally under
                                            // the opponent name from the label and the opponent
                                            // id. The three remaining slots, which the refresh
                                            // path fills with status, spielt and anrede, get "0",
                                            // "0" and "1". The play button is turned off.
                                            if (response.body().isErfolg()) {
                                                Toast.makeText(Runde.this, "Einladung wurde gesendet", Toast.LENGTH_SHORT).show();
                                                db.add_eingeladene_freunde(_username2.getText().toString(), gegnerid, "0", "0", "1");
                                                spielen.setEnabled(false);
                                            }
                                            else {
                                                // Known refusal codes each get a toast: the player's
                                                // game limit, the opponent's game limit, or being
                                                // blocked by this player. Any other code shows
                                                // nothing.
                                                switch (response.body().getFehler())
                                                {
                                                    case "my_spiele_max_erreicht": Toast.makeText(Runde.this, "du hast das Maximum der Spiele (80)", Toast.LENGTH_SHORT).show(); break;
                                                    case "gegner_spiele_max_erreicht": Toast.makeText(Runde.this, "Gegner hat das Maximum von Spielen (80)", Toast.LENGTH_SHORT).show(); break;
                                                    case "spieler_blockiert": Toast.makeText(Runde.this, "du bist blockiert von diese Spieler", Toast.LENGTH_SHORT).show(); break;
                                                }

                                            }
                                            // After any non-null reply the dialog is dismissed and
                                            // onBackPressed opens MainActivity and finishes this
                                            // screen. The result dialog is closed right after.
                                            if (progressDialog.isShowing()){
                                                progressDialog.dismiss();
                                            }
                                            onBackPressed();
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onFailure(Call<GegnerSuchen> call, Throwable t) {
                                            // On failure the screen is left the same way. The
                                            // snackbar with the retry, which taps ok again, is
                                            // then shown on this activity's window.
                                            if (progressDialog.isShowing()){
                                                progressDialog.dismiss();
                                            }
                                            onBackPressed();
                                            dialog.dismiss();
                                            Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), "Keine Internetverbindung", Snackbar.LENGTH_INDEFINITE);
                                            snackbar.setAction("wiederholen", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    ok.callOnClick();
                                                }
                                            });
                                            snackbar.show();
                                        }
                                    });
                            }
                        });
                        // The opponent's name in the dialog is copied from the label that onCreate
                        // filled above.
                        gegnerusername.setText(_username2.getText());

                        // Dialog avatars use the same "1" rule as the screen's avatars: gechlecht
                        // for the player and the stored anrede for the opponent.
                        if (user.get("gechlecht").equals("1")) {
                            my.setBackground(benutzer);
                        } else {
                            my.setBackground(benutzerin);
                        }

                        if (db.getGamesAnredeBySpielID( SpielID).equals("1")) {
                            gegner.setBackground(benutzer);
                        } else {
                            gegner.setBackground(benutzerin);
                        }
                        // The opponent total is taken again from column 12 of the game row, the
                        // same value onCreate already shows.
                        GegnerScore = cursor.getString(12);

                        // Win, draw or loss is decided by parsing both totals as ints. For
                        // example, 12 against 9 shows Gewonnen and sets spielGewonnen, and 9 against 9
                        // shows Unentschieden. Both strings must be decimal integers; otherwise
                        // Integer.parseInt throws NumberFormatException before the dialog is
                        // shown.
                        if (Integer.parseInt(db.getGamesMyTotalScoreBySpielID(SpielID)) < Integer.parseInt(GegnerScore)) {
                            result.setText("Verloren");
                            result.setBackground(verloren);
                        } else if (Integer.parseInt(db.getGamesMyTotalScoreBySpielID(SpielID)) == Integer.parseInt(GegnerScore)) {
                            result.setText("Unentschieden");
                            result.setBackground(unentschieden);
                        } else if (Integer.parseInt(db.getGamesMyTotalScoreBySpielID(SpielID)) > Integer.parseInt(GegnerScore)) {
                            result.setText("Gewonnen");
                            spielGewonnen = true;
                            result.setBackground(gewonnen);
                        }

                        // Both totals are shown as stored. Only the comparison above parses them.
                        mybeendetscore.setText(db.getGamesMyTotalScoreBySpielID(SpielID));
                        gegnerbeendetscore.setText(GegnerScore);


                        // The dialog is shown only after every view in it has been filled.
                        dialog.show();

                        // The rating prompt is considered only after a win, and only while
                        // db.getPSPS() returns "0". Each such win first calls
                        // updatePS_WIEDERHOLUNG.
                        if (spielGewonnen && db.getPSPS().equals("0")) {

                            db.updatePS_WIEDERHOLUNG();
                            // The prompt is scheduled only when the count returned afterwards is a
                            // multiple of five. A count of 10 shows it, and a count of 7 does not.
                            if (db.getPS() % 5 == 0) {
                                // The Handler is bound to the looper of the thread creating it,
                                // here the main thread, so the delayed Runnable may build and show
                                // a dialog.
                                Handler handler = new Handler();
                                final Runnable r = new Runnable() {
                                    public void run() {

                                        // Rating dialog with its own window animation and
                                        // background. Its buttons are looked up from the popup_ps
                                        // layout.
                                        final Dialog d = new Dialog(Runde.this);
                                        d.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                                        d.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
                                        d.setContentView(R.layout.popup_ps);

                                        Button spaeter = (Button) d.findViewById(R.id.spaeter);
                                        Button bewerten = (Button) d.findViewById(R.id.bewerten);
                                        Button niewieder = (Button) d.findViewById(R.id.niewieder);
                                        RatingBar ratingBar = (RatingBar) d.findViewById(R.id.rating);


                                        // The rating bar's progress drawable is tinted yellow
                                        // through DrawableCompat, which also works on older
                                        // platform levels.
                                        Drawable drawable = ratingBar.getProgressDrawable();
                                        DrawableCompat.setTint(drawable, Color.YELLOW);


                                        // Touching the rating bar counts as agreeing to rate: it
                                        // reports "1", marks the prompt as handled, closes the
                                        // dialog and opens the app's store listing.
                                        ratingBar.setOnTouchListener(new View.OnTouchListener() {
                                            @Override
                                            public boolean onTouch(View v, MotionEvent event) {

                                                // The statistics report is sent without waiting;
                                                // both callbacks are empty, so a failed report is
                                                // silently dropped.
                                                ApiClient.getApiService().psStatSenden("psstat", user.get("username"), user.get("password_hash"), "1")
                                                        .enqueue(new Callback<GegnerSuchen>() {
                                                            @Override
                                                            public void onResponse(Call<GegnerSuchen> call, Response<GegnerSuchen> response) {

                                                            }

                                                            @Override
                                                            public void onFailure(Call<GegnerSuchen> call, Throwable t) {

                                                            }
                                                        });
                                                // updatePS_PS(1) is called on every exit from the
                                                // dialog except spaeter.
                                                db.updatePS_PS(1);
                                                d.dismiss();
                                                // An ACTION_VIEW intent with the store URI lets the
                                                // system choose an app that can show the listing.
                                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=de.hp.quiz"));
                                                startActivity(i);
                                                // Returning false leaves the touch unconsumed, so
                                                // the rating bar still handles it itself.
                                                return false;
                                            }
                                        });

                                        // The niewieder button is hidden when getPS() equals the
                                        // Integer 5, so at that count the player cannot opt out
                                        // for good from this dialog.
                                        if (db.getPS().equals(5))
                                            niewieder.setVisibility(View.GONE);

                                        // spaeter only closes the dialog and records nothing.
                                        spaeter.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                d.dismiss();
                                            }
                                        });

                                        // bewerten does the same as touching the rating bar:
                                        // reports "1", marks the prompt as handled, closes it and
                                        // opens the listing.
                                        bewerten.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                ApiClient.getApiService().psStatSenden("psstat", user.get("username"), user.get("password_hash"), "1")
                                                        .enqueue(new Callback<GegnerSuchen>() {
                                                            @Override
                                                            public void onResponse(Call<GegnerSuchen> call, Response<GegnerSuchen> response) {

                                                            }

                                                            @Override
                                                            public void onFailure(Call<GegnerSuchen> call, Throwable t) {

                                                            }
                                                        });
                                                db.updatePS_PS(1);
                                                d.dismiss();
                                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=de.hp.quiz"));
                                                startActivity(i);
                                            }
                                        });

                                        // niewieder reports "0" instead of "1", marks the prompt
                                        // as handled and closes it without opening the listing.
                                        niewieder.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                ApiClient.getApiService().psStatSenden("psstat", user.get("username"), user.get("password_hash"), "0")
                                                        .enqueue(new Callback<GegnerSuchen>() {
                                                            @Override
                                                            public void onResponse(Call<GegnerSuchen> call, Response<GegnerSuchen> response) {

                                                            }

                                                            @Override
                                                            public void onFailure(Call<GegnerSuchen> call, Throwable t) {

                                                            }
                                                        });
                                                db.updatePS_PS(1);
                                                d.dismiss();
                                            }
                                        });
                                        d.show();

                                    }
                                };
                                // The rating dialog appears 1.5 seconds after the result dialog,
                                // so it opens over a screen that is already showing the result.
                                handler.postDelayed(r, 1500);
                            }
                        }
                        if (db == null) {
                            db = new SQLiteHandler(getApplicationContext());
                        }
                        // On a finished game the play button, labelled Nochmal, sends the same
                        // rematch invitation as the dialog's ok button. Its retry taps the play
                        // button instead.
                        spielen.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                spielen.setEnabled(false);
                                // This reuses the final progress dialog of the local path, which
                                // the grid filling dismissed earlier.
                                progressDialog.show();
                                HashMap<String, String> user = db.getUserDetails();

                                ApiClient.getApiService().sendeEinladung("spiel_einladung_senden", user.get("username"), gegnerid, user.get("password_hash"), user.get("serialnummer"))
                                        .enqueue(new Callback<GegnerSuchen>() {
                                            @Override
                                            public void onResponse(Call<GegnerSuchen> call, Response<GegnerSuchen> response) {
                                                if (response.body() == null) {
                                                    onFailure(call, new HttpException(response));
                                                    return;
                                                }
                                                // Same success handling as the dialog's ok button:
                                                // toast, local invitation record and a disabled play
                                                // button.
                                                if (response.body().isErfolg()) {
                                                    Toast.makeText(Runde.this, "Einladung wurde gesendet", Toast.LENGTH_SHORT).show();
                                                    db.add_eingeladene_freunde(_username2.getText().toString(), gegnerid, "0", "0", "1");
                                                    spielen.setEnabled(false);
                                                }
                                                else {
                                                    // The same three refusal codes get toasts, and any
                                                    // other code passes silently.
                                                    switch (response.body().getFehler())
                                                    {
                                                        case "my_spiele_max_erreicht": Toast.makeText(Runde.this, "du hast das Maximum der Spiele (80)", Toast.LENGTH_SHORT).show(); break;
                                                        case "gegner_spiele_max_erreicht": Toast.makeText(Runde.this, "Gegner hat das Maximum von Spielen (80)", Toast.LENGTH_SHORT).show(); break;
                                                        case "spieler_blockiert": Toast.makeText(Runde.this, "du bist blockiert von diese Spieler", Toast.LENGTH_SHORT).show(); break;
                                                    }

                                                }
                                                // After the reply the screen is left through
                                                // onBackPressed, and the result dialog, if still
                                                // open, is closed.
                                                if (progressDialog.isShowing()){
                                                    progressDialog.dismiss();
                                                }
                                                onBackPressed();
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onFailure(Call<GegnerSuchen> call, Throwable t) {
                                                // On failure the screen is left first; the retry in
                                                // the snackbar then taps the play button again.
                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                onBackPressed();
                                                dialog.dismiss();
                                                Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), "Keine Internetverbindung", Snackbar.LENGTH_INDEFINITE);
                                                snackbar.setAction("wiederholen", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        spielen.callOnClick();
                                                    }
                                                });
                                                snackbar.show();
                                            }
                                        });
                            }
                        });
                    } else if (darfspielen.equals("darfnicht")) {
                        // The player must wait for the opponent: the button is disabled and
                        // labelled Warten...
                        spielen.setEnabled(false);
                        spielen.setText("Warten...");
                    } else {
                        // Any other darfspielen value only sets the label, and the button keeps no
                        // listener from this path.
                        spielen.setText("Warten...");
                    }
                }
                // Give-up listener for the local path, with the same request and history rebuild
                // as on the refresh path.
                _aufgeben.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both buttons are disabled against repeated surrender. The snackbar retry
                        // still gets through via callOnClick.
                        _aufgeben.setEnabled(false);
                        spielen.setEnabled(false);
                        if (db == null) {
                            db = new SQLiteHandler(getApplicationContext());
                        }
                        // A new dialog per click, captured by the callbacks because it is assigned
                        // only once.
                        ProgressDialog progressDialog1;
                        progressDialog1 = new ProgressDialog(Runde.this,
                                R.style.AppTheme_Dark_Dialog);
                        progressDialog1.setIndeterminate(true);
                        progressDialog1.setCancelable(false);
                        progressDialog1.setCanceledOnTouchOutside(false);

                        progressDialog1.setMessage("Verbinde mit \nBeispielschule \nMusterstadt");
                        progressDialog1.show();
                        Log.d(TAG, "onClick:shared_gegnerid => " + shared_gegnerid);
                        Log.d(TAG, "onClick:shared_spielid => " + shared_spielid);
                        Log.d(TAG, "onClick: getGamesMyScoreTotalScoreBySpielID(shared_spielid) => " + db.getGamesMyScoreTotalScoreBySpielID(shared_spielid));
                        Log.d(TAG, "onClick: getGamesMyScoreTotalScoreBySpielID(shared_spielid) => " + db.getGamesGegnerTotalScoreBySpielID(shared_spielid));

                        // The opponent id comes from the extras at click time. Its first game row
                        // supplies the game id used for the totals and for RundeVerlauf.
                        final String gegnerid1 = extras.getString("gegnerid");
                        Cursor cc = db.getGames(gegnerid1);
                        cc.moveToFirst();
                        String SpielID2 = cc.getString(0);
                        Log.d(TAG, "onClick:gegnerid1 => " + gegnerid1);
                        Log.d(TAG, "onClick:SpielID2 => " + SpielID2);
                        // The statistics are bumped before the row is read, so the values sent
                        // already count this surrendered game.
                        db.updateMyOnlineSpielStatistikenSpielFertig();
                        db.updateMyOnlineSpielStatistikenSpielAufgegeben();
                        Cursor cursor = db.getOnlineSpielStatistiken();
                        cursor.moveToFirst();

                        // Statistics columns 2 to 7 follow the totals in the request, all read
                        // from the local database.
                        ApiClient.getApiService().aufGeben("aufgeben_2",
                                user.get("username"), user.get("password_hash"), user.get("serialnummer"),
                                db.getGamesId(gegnerid1), gegnerid1,
                                db.getGamesMyScoreTotalScoreBySpielID(SpielID2), // LOCAL
                                db.getGamesGegnerTotalScoreBySpielID(SpielID2), // LOCAL
                                cursor.getString(2),
                                cursor.getString(3),
                                cursor.getString(4),
                                cursor.getString(5),
                                cursor.getString(6),
                                cursor.getString(7)
                        )
                                .enqueue(new Callback<Aufgeben>() {
                                    @Override
                                    public void onResponse(Call<Aufgeben> call, Response<Aufgeben> response) {
                                        if (response.body() == null) {
                                            onFailure(call, new HttpException(response));
                                            return;
                                        }

                                        final int sizeg;

                                        // Only a successful reply clears and refills the three
                                        // history tables; otherwise they keep their previous
                                        // content.
                                        if (response.body().isErfolg()) {
                                            db.deleteGamesVerlauf();
                                            db.deleteAllMyErgebnisVerlauf();
                                            db.deleteAllGegnerErgebnisVerlauf();

                                            sizeg = response.body().getDaten().getGamesverlauf().size();

                                            if (sizeg != 0) {
                                                for (int a = 0; a < sizeg; a++) {

                                                    String spieler2id;
                                                    String my_total_score;
                                                    String gegner_total_score;

                                                    String spieler1id = response.body().getDaten().getGamesverlauf().get(a).getSpieler1Id();
                                                    String meinid = user.get("id");
                                                    // If spieler1 of a history game is the local user,
                                                    // spieler2 is stored as opponent with the totals in
                                                    // order; otherwise spieler1 becomes the opponent and
                                                    // the totals swap.
                                                    if (spieler1id.equals(meinid)) {
                                                        spieler2id  = response.body().getDaten().getGamesverlauf().get(a).getSpieler2Id();
                                                        my_total_score = response.body().getDaten().getGamesverlauf().get(a).getSpieler1TotalScore();
                                                        gegner_total_score   = response.body().getDaten().getGamesverlauf().get(a).getSpieler2TotalScore();
                                                    }
                                                    else {
                                                        spieler2id  = response.body().getDaten().getGamesverlauf().get(a).getSpieler1Id();
                                                        my_total_score = response.body().getDaten().getGamesverlauf().get(a).getSpieler2TotalScore();
                                                        gegner_total_score   = response.body().getDaten().getGamesverlauf().get(a).getSpieler1TotalScore();
                                                    }
                                                     Log.d(TAG, "USERNAMEEE " +  response.body().getDaten().getGamesverlauf().get(a).getUsername());
                                                    db.addGamesVerlauf(
                                                            response.body().getDaten().getGamesverlauf().get(a).getId(),
                                                            spieler2id,
                                                            my_total_score,
                                                            gegner_total_score,
                                                            response.body().getDaten().getGamesverlauf().get(a).getUsername(),
                                                            response.body().getDaten().getGamesverlauf().get(a).getGegneranrede(),
                                                            response.body().getDaten().getGamesverlauf().get(a).getAufgeben(),
                                                            response.body().getDaten().getGamesverlauf().get(a).getAufgegebene_spieler_id()
                                                    );


                                                }
                                            }
                                            // Round results of the history are split per player by
                                            // the same spieler1 test and stored in the two history
                                            // result tables.
                                            if (response.body().getDaten().getErgebnisverlauf() != null) {
                                                for (int i = 0; i < response.body().getDaten().getErgebnisverlauf().size(); i++) {
                                                    if (response.body().getDaten().getErgebnisverlauf().get(i).getSpieler1Id().equals(user.get("id"))){
                                                        db.addMyErgebnisVerlauf(response.body().getDaten().getErgebnisverlauf().get(i).getSpielId(),
                                                                response.body().getDaten().getErgebnisverlauf().get(i).getRunde(),
                                                                response.body().getDaten().getErgebnisverlauf().get(i).getSp1Ant1(),
                                                                response.body().getDaten().getErgebnisverlauf().get(i).getSp1Ant2(),
                                                                response.body().getDaten().getErgebnisverlauf().get(i).getSp1Ant3());

                                                        db.addGegnerErgebnisVerlauf(response.body().getDaten().getErgebnisverlauf().get(i).getSpielId(),
                                                                response.body().getDaten().getErgebnisverlauf().get(i).getRunde(),
                                                                response.body().getDaten().getErgebnisverlauf().get(i).getSp2Ant1(),
                                                                response.body().getDaten().getErgebnisverlauf().get(i).getSp2Ant2(),
                                                                response.body().getDaten().getErgebnisverlauf().get(i).getSp2Ant3());


                                                    }
                                                    else {
                                                        db.addMyErgebnisVerlauf(response.body().getDaten().getErgebnisverlauf().get(i).getSpielId(),
                                                                response.body().getDaten().getErgebnisverlauf().get(i).getRunde(),
                                                                response.body().getDaten().getErgebnisverlauf().get(i).getSp2Ant1(),
                                                                response.body().getDaten().getErgebnisverlauf().get(i).getSp2Ant2(),
                                                                response.body().getDaten().getErgebnisverlauf().get(i).getSp2Ant3());

                                                        db.addGegnerErgebnisVerlauf(response.body().getDaten().getErgebnisverlauf().get(i).getSpielId(),
                                                                response.body().getDaten().getErgebnisverlauf().get(i).getRunde(),
                                                                response.body().getDaten().getErgebnisverlauf().get(i).getSp1Ant1(),
                                                                response.body().getDaten().getErgebnisverlauf().get(i).getSp1Ant2(),
                                                                response.body().getDaten().getErgebnisverlauf().get(i).getSp1Ant3());

                                                    }



                                                }
                                            }
                                            Log.d(TAG, "onResponse: HEYY");
                                        } // if isErfolg

                                        // Logs column 4 of each stored history row; with an empty
                                        // table or a null cursor nothing is logged.
                                        Cursor c = db.getGamesVerlauf();
                                        if (c != null && c.moveToFirst()) do {
                                            Log.d(TAG, "onResponse: " + c.getString(4));
                                        } while (c.moveToNext());

                                        Log.d(TAG, "onResponse: HOOYY");
                                        // The dialog is dismissed whether or not the server
                                        // reported success.
                                        if (progressDialog1.isShowing())
                                            progressDialog1.dismiss();


                                        // Opens RundeVerlauf for the surrendered game from the
                                        // application context. Unlike the refresh path, it uses
                                        // only FLAG_ACTIVITY_NEW_TASK.
                                        Intent in = new Intent(getApplicationContext(), RundeVerlauf.class);
                                        in.putExtra("id", SpielID2);
                                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(in);
                                    }

                                    @Override
                                    public void onFailure(Call<Aufgeben> call, Throwable t) {
                                        // On failure the dialog closes and the snackbar retry
                                        // reruns this whole listener, including the statistics
                                        // updates.
                                        if (progressDialog1.isShowing())
                                            progressDialog1.dismiss();
                                        Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), "Keine Internetverbindung", Snackbar.LENGTH_INDEFINITE);
                                        snackbar.setAction("wiederholen", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                _aufgeben.callOnClick();
                                            }
                                        });
                                        snackbar.show();
                                    }
                                });


                    }
                });

                }
            }

        }
    }

    /**
     * Sends the user back to MainActivity with the refresh action and FLAG_ACTIVITY_CLEAR_TOP,
     * then finishes this screen. The invitation callbacks also call it to leave after a reply. The
     * start request comes before finish, and super.onBackPressed runs last on an activity that is
     * already finishing.
     */
    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent(Runde.this, MainActivity.class);
        returnIntent.putExtra("action", "refresh");
        returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(returnIntent);
        finish();
        super.onBackPressed();
    }

    /**
     * Fills the grid for one game id from the local results tables, the same way both onCreate
     * paths do. It uses toasts instead of log lines and changes views, so it must run on the UI
     * thread. Like them, it needs six rows per results cursor and non-null answer columns.
     */
    private void ini(final String SpielID) {


        // A count above zero means result rows exist. With none, six empty rows per side are
        // created instead.
        Cursor cc = db.getMyErgebnis(SpielID);
        if (cc.getCount() > 0) {
            if (db.getMyErgebnis(SpielID) != null) {
                // One pair of drawables for the player's side, shared by all the buttons it sets.
                Drawable falsch = getResources().getDrawable(R.drawable.falsch);
                Drawable richtig = getResources().getDrawable(R.drawable.richtig);
                Cursor c = cc;
                c.moveToFirst();
                // Position k is round k+1, read in the query's order; the first row fills b11 to
                // b13.
                for (int k = 0; k <= 5; k++) {//*******************Zeile
                    c.moveToPosition(k);

                    switch (k) {
                        case 0: {
                            // Columns 3 to 5 are answers 1 to 3: "0" sets falsch, "1" sets
                            // richtig, anything else leaves the button.
                            for (int i = 3; i <= 5; i++) {//***************Spalte
                                switch (i) {
                                    case 3:
                                        String Ant1 = c.getString(i);
                                        switch (Ant1) {
                                            case "0":
                                                //nicht bestanden
                                                b11.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b11.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                    case 4:
                                        String Ant2 = c.getString(i);
                                        switch (Ant2) {
                                            case "0":
                                                //nicht bestanden
                                                b12.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b12.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                    case 5:
                                        String Ant3 = c.getString(i);
                                        switch (Ant3) {
                                            case "0":
                                                //nicht bestanden
                                                b13.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b13.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                }
                            }
                            break;
                        }
                        // Round 2 from position 1, written into b21 to b23.
                        case 1: {
                            for (int i = 3; i <= 5; i++) {
                                switch (i) {
                                    case 3:
                                        String Ant1 = c.getString(i);
                                        switch (Ant1) {
                                            case "0":
                                                //nicht bestanden
                                                b21.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b21.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                    case 4:
                                        String Ant2 = c.getString(i);
                                        switch (Ant2) {
                                            case "0":
                                                //nicht bestanden
                                                b22.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b22.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                    case 5:
                                        String Ant3 = c.getString(i);
                                        switch (Ant3) {
                                            case "0":
                                                //nicht bestanden
                                                b23.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b23.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                }
                            }
                            break;
                        }
                        // Round 3 from position 2. With "1", "0", "0", b31 gets richtig and b32
                        // and b33 get falsch.
                        case 2: {
                            for (int i = 3; i <= 5; i++) {
                                switch (i) {
                                    case 3:
                                        String Ant1 = c.getString(i);
                                        switch (Ant1) {
                                            case "0":
                                                //nicht bestanden
                                                b31.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b31.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                    case 4:
                                        String Ant2 = c.getString(i);
                                        switch (Ant2) {
                                            case "0":
                                                //nicht bestanden
                                                b32.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b32.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                    case 5:
                                        String Ant3 = c.getString(i);
                                        switch (Ant3) {
                                            case "0":
                                                //nicht bestanden
                                                b33.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b33.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                }
                            }
                            break;
                        }
                        // Round 4 from position 3, written into b41 to b43.
                        case 3: {
                            for (int i = 3; i <= 5; i++) {
                                switch (i) {
                                    case 3:
                                        String Ant1 = c.getString(i);
                                        switch (Ant1) {
                                            case "0":
                                                //nicht bestanden
                                                b41.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b41.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                    case 4:
                                        String Ant2 = c.getString(i);
                                        switch (Ant2) {
                                            case "0":
                                                //nicht bestanden
                                                b42.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b42.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                    case 5:
                                        String Ant3 = c.getString(i);
                                        switch (Ant3) {
                                            case "0":
                                                //nicht bestanden
                                                b43.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b43.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                }
                            }
                            break;
                        }
                        // Round 5 from position 4, written into b51 to b53.
                        case 4: {
                            for (int i = 3; i <= 5; i++) {
                                switch (i) {
                                    case 3:
                                        String Ant1 = c.getString(i);
                                        switch (Ant1) {
                                            case "0":
                                                //nicht bestanden
                                                b51.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b51.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                    case 4:
                                        String Ant2 = c.getString(i);
                                        switch (Ant2) {
                                            case "0":
                                                //nicht bestanden
                                                b52.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b52.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                    case 5:
                                        String Ant3 = c.getString(i);
                                        switch (Ant3) {
                                            case "0":
                                                //nicht bestanden
                                                b53.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b53.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                }
                            }
                            break;
                        }
                        // Round 6 from position 5, the last of the six rows this loop needs.
                        case 5: {
                            for (int i = 3; i <= 5; i++) {
                                switch (i) {
                                    case 3:
                                        String Ant1 = c.getString(i);
                                        switch (Ant1) {
                                            case "0":
                                                //nicht bestanden
                                                b61.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b61.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                    case 4:
                                        String Ant2 = c.getString(i);
                                        switch (Ant2) {
                                            case "0":
                                                //nicht bestanden
                                                b62.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b62.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                    case 5:
                                        String Ant3 = c.getString(i);
                                        switch (Ant3) {
                                            case "0":
                                                //nicht bestanden
                                                b63.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b63.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                }
                            }
                            break;
                        }
                    }
                }
            }
            // The opponent side is drawn from a second cursor into slots 4 to 6, only when the
            // player's rows exist.
            if (db.getGegnerErgebnis(SpielID) != null) {
                Drawable falsch = getResources().getDrawable(R.drawable.falsch);
                Drawable richtig = getResources().getDrawable(R.drawable.richtig);
                Cursor c = db.getGegnerErgebnis(SpielID);
                c.moveToFirst();
                for (int k = 0; k <= 5; k++) {          //**************ZEILE

                    c.moveToPosition(k);

                    switch (k) {
                        // Opponent's round 1 from position 0, written into b14 to b16.
                        case 0: {
                            for (int i = 3; i <= 5; i++) {
                                switch (i) {
                                    case 3:
                                        String Ant1 = c.getString(i);
                                        switch (Ant1) {
                                            case "0":
                                                //nicht bestanden
                                                b14.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b14.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                    case 4:
                                        String Ant2 = c.getString(i);
                                        switch (Ant2) {
                                            case "0":
                                                //nicht bestanden
                                                b15.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b15.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                    case 5:
                                        String Ant3 = c.getString(i);
                                        switch (Ant3) {
                                            case "0":
                                                //nicht bestanden
                                                b16.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b16.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                }
                            }
                            break;
                        }
                        // Opponent's round 2 from position 1. With "1", "1", "0", b24 and b25 get
                        // richtig and b26 gets falsch.
                        case 1: {
                            for (int i = 3; i <= 5; i++) {
                                switch (i) {
                                    case 3:
                                        String Ant1 = c.getString(i);
                                        switch (Ant1) {
                                            case "0":
                                                //nicht bestanden
                                                b24.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b24.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                    case 4:
                                        String Ant2 = c.getString(i);
                                        switch (Ant2) {
                                            case "0":
                                                //nicht bestanden
                                                b25.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b25.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                    case 5:
                                        String Ant3 = c.getString(i);
                                        switch (Ant3) {
                                            case "0":
                                                //nicht bestanden
                                                b26.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b26.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                }
                            }
                            break;
                        }
                        // Opponent's round 3 from position 2, written into b34 to b36.
                        case 2: {
                            for (int i = 3; i <= 5; i++) {
                                switch (i) {
                                    case 3:
                                        String Ant1 = c.getString(i);
                                        switch (Ant1) {
                                            case "0":
                                                //nicht bestanden
                                                b34.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b34.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                    case 4:
                                        String Ant2 = c.getString(i);
                                        switch (Ant2) {
                                            case "0":
                                                //nicht bestanden
                                                b35.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b35.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                    case 5:
                                        String Ant3 = c.getString(i);
                                        switch (Ant3) {
                                            case "0":
                                                //nicht bestanden
                                                b36.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b36.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                }
                            }
                            break;
                        }
                        // Opponent's round 4 from position 3, written into b44 to b46.
                        case 3: {
                            for (int i = 3; i <= 5; i++) {
                                switch (i) {
                                    case 3:
                                        String Ant1 = c.getString(i);
                                        switch (Ant1) {
                                            case "0":
                                                //nicht bestanden
                                                b44.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b44.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                    case 4:
                                        String Ant2 = c.getString(i);
                                        switch (Ant2) {
                                            case "0":
                                                //nicht bestanden
                                                b45.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b45.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                    case 5:
                                        String Ant3 = c.getString(i);
                                        switch (Ant3) {
                                            case "0":
                                                //nicht bestanden
                                                b46.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b46.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                }
                            }
                            break;
                        }
                        // Opponent's round 5 from position 4, written into b54 to b56.
                        case 4: {
                            for (int i = 3; i <= 5; i++) {
                                switch (i) {
                                    case 3:
                                        String Ant1 = c.getString(i);
                                        switch (Ant1) {
                                            case "0":
                                                //nicht bestanden
                                                b54.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b54.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                    case 4:
                                        String Ant2 = c.getString(i);
                                        switch (Ant2) {
                                            case "0":
                                                //nicht bestanden
                                                b55.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b55.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                    case 5:
                                        String Ant3 = c.getString(i);
                                        switch (Ant3) {
                                            case "0":
                                                //nicht bestanden
                                                b56.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b56.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                }
                            }
                            break;
                        }
                        // Opponent's round 6 from position 5, written into b64 to b66.
                        case 5: {
                            for (int i = 3; i <= 5; i++) {
                                switch (i) {
                                    case 3:
                                        String Ant1 = c.getString(i);
                                        switch (Ant1) {
                                            case "0":
                                                //nicht bestanden
                                                b64.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b64.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                    case 4:
                                        String Ant2 = c.getString(i);
                                        switch (Ant2) {
                                            case "0":
                                                //nicht bestanden
                                                b65.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b65.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                    case 5:
                                        String Ant3 = c.getString(i);
                                        switch (Ant3) {
                                            case "0":
                                                //nicht bestanden
                                                b66.setBackground(falsch);
                                                break;
                                            case "1":
                                                //bestanden
                                                b66.setBackground(richtig);
                                                break;
                                        }
                                        break;
                                }
                            }
                            break;
                        }
                    }
                }
            } else {
                // Shown when the opponent cursor is null; the player's side has already been drawn
                // at this point.
                Toast.makeText(this, "not found", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Seeds rounds "1" to "6" for both sides. The toast is the only visible sign, and the
            // grid is not redrawn here.
            for (int i = 0; i < 6; i++) {
                db.addMyErgebnis(SpielID, String.valueOf((i + 1)));
                db.addGegnerErgebnis(SpielID, String.valueOf((i + 1)));
            }
            Toast.makeText(this, "Created !!! ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true when the system reports an active network that is connected or connecting. With
     * no active network, getActiveNetworkInfo returns null and the result is false. It checks only
     * the device side, not whether the server answers.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Clears the games table and both per-round results tables. The refresh path calls it before
     * rebuilding them from the server reply, so afterwards they hold only what the server sent.
     * The null guard first recreates the helper from the application context.
     */
    public void remove(){
        if (db == null) {
            db = new SQLiteHandler(getApplicationContext());
        }
        db.deleteGames();
        db.deleteAllMyErgebnis();
        db.deleteAllGegnerErgebnis();
    }


    /**
     * Makes the view's background alternate between two solid colour frames of 400 ms each,
     * looping because setOneShot is false. The drawable is set as background first and started 100
     * ms later through a Handler on the calling thread's looper, so start() runs after the view
     * has taken the drawable.
     */
    private void startanimationbackground(final View button) {
        final AnimationDrawable aniDrawable = new AnimationDrawable();
        Handler handler = new Handler();

        ColorDrawable drawable1 = new ColorDrawable(Color.parseColor("#ff0000"));
        ColorDrawable drawable2 = new ColorDrawable(Color.parseColor("#00ff00"));

        // You can then determine how long to show each individual frame.
        aniDrawable.addFrame(drawable1, 400);
        aniDrawable.addFrame(drawable2, 400);

        aniDrawable.setOneShot(false);
        button.setBackgroundDrawable(aniDrawable);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                aniDrawable.start();
            }
        }, 100);

    }

    /**
     * Animates the view's backgroundColor property from the green to the LimeGreen colour resource
     * over 2 seconds, then back, forever. ArgbEvaluator blends each colour channel separately;
     * plain int interpolation would step through unrelated colours. Example: one full cycle, green
     * to lime and back, takes 4 seconds.
     */
    private void startColorAnimation(final View button) {
        ValueAnimator colorAnimation = ObjectAnimator.ofInt(button, "backgroundColor", getResources().getColor(R.color.green), getResources().getColor(R.color.LimeGreen));
        colorAnimation.setDuration(2000);
        colorAnimation.setEvaluator(new ArgbEvaluator());
        colorAnimation.setRepeatCount(ValueAnimator.INFINITE);
        colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimation.start();
    }

    /**
     * Builds a repeating animator for the button whose int values are replaced by five drawable
     * resource ids. On each update the listener passes the current animated int to
     * setBackgroundResource. It runs for 2 seconds per pass, reversing forever, like
     * startColorAnimation.
     */
    private void changeButtonColor(final Button button) {
        ValueAnimator colorAnimation = ObjectAnimator.ofInt(button, "backgroundColor", getResources().getColor(R.color.green), getResources().getColor(R.color.LimeGreen));
        colorAnimation.setIntValues(R.drawable.falschitem,R.drawable.richtigitem,R.drawable.falschitem,R.drawable.richtigitem,R.drawable.falschitem);
        colorAnimation.setEvaluator(new ArgbEvaluator());
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                button.setBackgroundResource((int)animation.getAnimatedValue());

            }
        });
        colorAnimation.setValues();
        colorAnimation.setDuration(2000);
        colorAnimation.setEvaluator(new ArgbEvaluator());
        colorAnimation.setRepeatCount(ValueAnimator.INFINITE);
        colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimation.start();
    }
}
