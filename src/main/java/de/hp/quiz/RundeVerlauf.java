/*
 * Shows the outcome of one finished quiz game and lets the player act on it. onCreate reads the
 * game record named by the "id" intent extra from the local SQLiteHandler. It fills in both names,
 * scores and avatars, pops up a result dialog and paints a six-round answer grid for each side. It
 * also wires optional actions: adding the opponent as a friend, inviting them to a new game
 * through ApiClient, saving a screenshot, and a delayed rating prompt after a win. The field user
 * is filled late in onCreate, but only click handlers and delayed callbacks read it, and those run
 * after onCreate returns.
 */
package de.hp.quiz;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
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
import de.hp.modeles.freundehinzufuegen.FreundeHinzufuegen;
import de.hp.modeles.gegnersuchen.GegnerSuchen;
import de.hp.webservices.ApiClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Holds all state for the result screen: the ButterKnife-bound views, the database handler and a
 * few flags shared between onCreate and the listeners it installs. Everything shown is rebuilt by
 * onCreate from the intent extras and the database, so no other setup path exists.
 */
public class RundeVerlauf extends Activity {
    /**
     * Becomes true only when the outcome branch decides the user won, either on points or because
     * the opponent gave up. It is read right after the popup is shown to decide whether the rating
     * prompt may be scheduled. Once set, it stays true for the rest of onCreate.
     */
    boolean spielGewonnen = false;
    ProgressDialog progressDialog;
    /**
     * Backgrounds for the status label of the result popup, one per outcome: given up, won, draw
     * and lost. They are loaded once in onCreate and chosen in the outcome branch.
     */
    Drawable aufgebenn, gewonnen, unentschieden, verloren;
    /**
     * Answer grid of 36 buttons. The first digit is the round, 1 to 6, matching cursor rows 0 to
     * 5. Second digits 1 to 3 hold the user's three answers of that round, and 4 to 6 the
     * opponent's. Only their backgrounds are changed, to the falsch or richtig drawable.
     */
    @BindView(R.id.b11) Button b11;
    @BindView(R.id.b21) Button b21;
    @BindView(R.id.b31) Button b31;
    @BindView(R.id.b41) Button b41;
    @BindView(R.id.b51) Button b51;
    @BindView(R.id.b61) Button b61;
    @BindView(R.id.b12) Button b12;
    @BindView(R.id.b22) Button b22;
    @BindView(R.id.b32) Button b32;
    @BindView(R.id.b42) Button b42;
    @BindView(R.id.b52) Button b52;
    @BindView(R.id.b62) Button b62;
    @BindView(R.id.b13) Button b13;
    @BindView(R.id.b23) Button b23;
    @BindView(R.id.b33) Button b33;
    @BindView(R.id.b43) Button b43;
    @BindView(R.id.b53) Button b53;
    @BindView(R.id.b63) Button b63;
    @BindView(R.id.b14) Button b14;
    @BindView(R.id.b24) Button b24;
    @BindView(R.id.b34) Button b34;
    @BindView(R.id.b44) Button b44;
    @BindView(R.id.b54) Button b54;
    @BindView(R.id.b64) Button b64;
    @BindView(R.id.b15) Button b15;
    @BindView(R.id.b25) Button b25;
    @BindView(R.id.b35) Button b35;
    @BindView(R.id.b45) Button b45;
    @BindView(R.id.b55) Button b55;
    @BindView(R.id.b65) Button b65;
    @BindView(R.id.b16) Button b16;
    @BindView(R.id.b26) Button b26;
    @BindView(R.id.b36) Button b36;
    @BindView(R.id.b46) Button b46;
    @BindView(R.id.b56) Button b56;
    @BindView(R.id.b66) Button b66;
    /**
     * Header views: both player names, both scores and both avatars, plus the screenshot icon and
     * the back and play-again buttons. _user2 holds the opponent's name, which the friend prompt
     * later reads back as text.
     */
    @BindView(R.id.username1) TextView _user1;
    @BindView(R.id.username2) TextView _user2;
    @BindView(R.id.screen) ImageView _screen;
    @BindView(R.id.myscore) TextView _myscore;
    @BindView(R.id.gegnerscore) TextView _gegnerscore;
    @BindView(R.id.imageView13) ImageView _mylogo;
    @BindView(R.id.imageView14) ImageView _gegnerlogo;
    @BindView(R.id.back) Button _back;
    @BindView(R.id.spielen) Button _nochmal;
    /**
     * The friend-request icon and its surrounding row. The row is made visible only when the
     * opponent is not yet stored as a friend, and it is hidden again after a successful request.
     */
    @BindView(R.id.add_freunde) ImageView _add_freunde;
    @BindView(R.id.freunde_ln) LinearLayout freunde_ln;
    /**
     * Local database handler, created in onCreate before any query. Every game, friend,
     * rating-counter and user lookup on this screen goes through it.
     */
    private SQLiteHandler db;
    private ProgressDialog progressDialog3,progressDialog4;
    /**
     * The logged-in user's details; the keys used here are id, username, password_hash,
     * serialnummer and gechlecht. It is assigned in the second extras block of onCreate and read
     * from the friend-request and rating callbacks. Those paths therefore rely on that block
     * having run, which happens whenever the extras carry "id".
     */
    HashMap<String, String> user;
    /**
     * Log tag built from the runtime class, so it is the fully qualified class name of this
     * activity.
     */
    String TAG = this.getClass().getName();
    /**
     * Leaves the screen and opens the screen it came from; the invitation callbacks also call it
     * directly to close the screen. A "from" extra selects Alle_letzte_spiele_anzeigen without
     * extras; otherwise MainActivity is started with action=refresh. FLAG_ACTIVITY_CLEAR_TOP
     * removes any activities above an existing instance of the target in the task.
     * super.onBackPressed() already finishes the activity, and the later finish() on an already
     * finishing activity has no further effect.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(this, MainActivity.class);
        // Precondition: the launching intent carries extras. Only the presence of "from" is
        // tested; its value is not used further.
        if (getIntent().getExtras().getString("from") != null) {
            i = new Intent(this, Alle_letzte_spiele_anzeigen.class);
        } else {
            i.putExtra("action", "refresh");
        }
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the @BindView fields can find their views
        // in the inflated layout. Before binding, every annotated field is null.
        setContentView(R.layout.runde_verlauf);
        ButterKnife.bind(this);
        db = new SQLiteHandler(this);
        // Avatar drawables. For the user and the opponent alike, a gender flag equal to "1" picks
        // man and any other value picks frau.
        Drawable man = getResources().getDrawable(R.drawable.mann);
        Drawable frau = getResources().getDrawable(R.drawable.frau);
        // extras is null when the activity is started without extras, so both blocks below test
        // for that before reading.
        Bundle extras = getIntent().getExtras();
        aufgebenn = getResources().getDrawable(R.drawable.aufgegeben_bg);
        gewonnen = getResources().getDrawable(R.drawable.gewonnen_bg);
        unentschieden = getResources().getDrawable(R.drawable.unentschieden_bg);
        verloren = getResources().getDrawable(R.drawable.veloren_bg);

        if (extras != null) {
            // First pass over the game record, used only to find the opponent and decide whether
            // the add-friend row appears.
            if (extras.getString("id") != null) {
                Log.d(TAG, "RundeVerlauf_ID => " + extras.getString("id"));
                // Column 1 of the game row holds the opponent's id. moveToFirst is not checked, so
                // a row for this id is expected to exist. The cursor is closed as soon as the id
                // has been copied out.
                Cursor check = db.getGamesVerlaufById(extras.getString("id"));
                check.moveToFirst();
                Log.d(TAG, "onCreate: size => " + check.getCount());
                final String idgegner = check.getString(1);
                check.close();
                // If the opponent is already a stored friend, the row is hidden in the else
                // branch. Otherwise, tapping the icon opens a yes/no confirmation dialog.
                if (!db.freundeExistiert(idgegner)) {
                    freunde_ln.setVisibility(View.VISIBLE);
                    _add_freunde.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog is built anew on each tap, so its yes and no listeners
                            // always capture this tap's dialog.
                            final Dialog dialog = new Dialog(RundeVerlauf.this);
                            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
                            dialog.setContentView(R.layout.freunde_hizufuegen_popup);
                            final Button ja = dialog.findViewById(R.id.ja);
                            final Button nein = dialog.findViewById(R.id.nein);
                            TextView infoss = dialog.findViewById(R.id.infoss);
                            // _user2 is only filled later in onCreate, but this code runs on a
                            // click, so by then it holds the opponent's name.
                            infoss.setText(_user2.getText().toString() + " als Freund hinzufügen ?");
                            dialog.show();
                            ja.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Disabling the icon keeps a second tap from starting another
                                    // request while this one runs. The snackbar retry below still
                                    // reaches the listener, because callOnClick invokes it
                                    // directly regardless of the enabled state.
                                    _add_freunde.setEnabled(false);
                                    progressDialog4 = new ProgressDialog(RundeVerlauf.this, R.style.AppTheme_Dark_Dialog);
                                    if (progressDialog4.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    // A blocking spinner that neither back nor an outside tap can
                                    // cancel. The success, refusal and failure paths below each
                                    // dismiss it.
                                    progressDialog4.setIndeterminate(true);
                                    progressDialog4.setCancelable(false);
                                    progressDialog4.setCanceledOnTouchOutside(false);
                                    progressDialog4.setMessage("Verbinde mit \r\nQuizschule \r\nBeispiel");
                                    progressDialog4.show();
                                    // Sends the friend invitation with action "einladung_senden",
                                    // the user's name, the opponent id, the password hash and the
                                    // serial number from the user map. enqueue runs the call off
                                    // the main thread, and Retrofit on Android delivers both
                                    // callbacks on the main thread, so views are touched directly.
                                    ApiClient.getApiService().freundeEinladung("einladung_senden", user.get("username"), idgegner, user.get("password_hash"), user.get("serialnummer")).enqueue(new Callback<FreundeHinzufuegen>() {
                                        @Override
                                        public void onResponse(Call<FreundeHinzufuegen> call, Response<FreundeHinzufuegen> response) {
                                            // Retrofit leaves body() null for non-2xx responses.
                                            // Such a response is handed to onFailure wrapped in an
                                            // HttpException, so it gets the same spinner cleanup
                                            // and retry snackbar as a network error.
                                            if (response.body() == null) {
                                                onFailure(call, new HttpException(response));
                                                return;
                                            }
                                            // On success the friend is stored locally. The
                                            // username is resolved through the history row found
                                            // below. The opponent id is stored as an int, so
                                            // idgegner must be a decimal number or parseInt
                                            // throws. The server's getDaten() value is stored as
                                            // text.
                                            if (response.body().isErfolg()) {
                                                // Reads this opponent's history rows by opponent id.
                                                // moveToFirst is not checked, so at least one row is
                                                // expected.
                                                Cursor verlauf = db.getGamesVerlauf(idgegner);
                                                verlauf.moveToFirst();
                                                // Column 0 of the first history row found for this
                                                // opponent; that value is used to look up the
                                                // opponent's username.
                                                String verlaufid = verlauf.getString(0);
                                                verlauf.close();
                                                db.add_freunde(db.getGamesUsernameByID(verlaufid), Integer.parseInt(idgegner), response.body().getDaten().toString());
                                                Toast.makeText(RundeVerlauf.this, "Freund wurde hinzugefügt", Toast.LENGTH_SHORT).show();
                                                // Hiding the row after a successful add leaves no
                                                // way to send a second request from this screen.
                                                freunde_ln.setVisibility(View.GONE);
                                                if (progressDialog4.isShowing()) {
                                                    progressDialog4.dismiss();
                                                }
                                            } else {
                                                // A refused request (isErfolg false) only closes the
                                                // spinner; no message is shown.
                                                if (progressDialog4.isShowing()) {
                                                    progressDialog4.dismiss();
                                                }

                                            }
                                        }
                                        @Override
                                        public void onFailure(Call<FreundeHinzufuegen> call, Throwable t) {
                                            // Every failure, including an HttpException wrapped
                                            // from an empty body, shows the same connectivity
                                            // message. The snackbar is indefinite, so it stays
                                            // until the user taps "wiederholen". That replays the
                                            // icon's click and asks for confirmation again.
                                            Log.d("Failure", "onFailure: " + t.toString());
                                            if (progressDialog4.isShowing()) {
                                                progressDialog4.dismiss();
                                            }
                                            Snackbar s = Snackbar.make(RundeVerlauf.this.getWindow().getDecorView().getRootView(), "Keine Internetverbindung", Snackbar.LENGTH_INDEFINITE);
                                            s.setAction("wiederholen", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    _add_freunde.callOnClick();
                                                }
                                            });
                                            s.show();
                                        }
                                    });
                                    // The confirmation dialog closes right after the call is
                                    // enqueued. The request continues in the background and
                                    // reports through the callback above.
                                    dialog.dismiss();
                                }
                            });
                            // Declining only closes the dialog. The icon was not disabled on this
                            // path, so it can be tapped again.
                            nein.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                } else {
                    freunde_ln.setVisibility(View.GONE);
                }
            }
        }

        // Captures the activity window and writes it as a PNG file to external storage, using the
        // two helper methods at the end of the class.
        _screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = takeScreenshot();
                saveBitmap(bitmap);
            }
        });
        // Opens MainActivity with action=refresh on top of this screen. Unlike onBackPressed, it
        // sets no clear-top flag and does not finish this activity. Disabling the button keeps
        // repeated taps from starting it twice.
        _back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _back.setEnabled(false);
                Intent intent = new Intent(RundeVerlauf.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("action", "refresh");
                startActivity(intent);
            }
        });
        // Invites the opponent to a new game. The opponent id is re-read from column 1 of the game
        // row, and a fresh user map is loaded from the database at click time, so this works
        // independently of the user field.
        _nochmal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _nochmal.setEnabled(false);
                // extras is captured from onCreate; the listener expects it to hold "id".
                final String id = extras.getString("id");
                Cursor check = db.getGamesVerlaufById(id);
                check.moveToFirst();
                final String idgegner = check.getString(1);
                check.close();
                HashMap<String, String> user = db.getUserDetails();
                // Sends the game invitation with action "spiel_einladung_senden", the user's
                // credentials and the opponent id. An empty body is routed to onFailure wrapped in
                // an HttpException, as in the friend request.
                ApiClient.getApiService().sendeEinladung("spiel_einladung_senden", user.get("username"), idgegner, user.get("password_hash"), user.get("serialnummer")).enqueue(new Callback<GegnerSuchen>() {
                    @Override
                    public void onResponse(Call<GegnerSuchen> call, Response<GegnerSuchen> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // On success the invitation is recorded locally under the game's opponent
                        // username and id, with the fixed values "0", "0" and "1". On a refusal,
                        // the error code picks a toast. The three known codes cover the user's
                        // game limit, being blocked and the opponent's game limit; any other code
                        // shows nothing.
                        if (response.body().isErfolg()) {
                            Toast.makeText(RundeVerlauf.this, "Einladung wurde gesendet", Toast.LENGTH_SHORT).show();
                            db.add_eingeladene_freunde(db.getGamesVerlaufUsername(id), idgegner, "0", "0", "1");
                        } else {
                            switch (response.body().getFehler()) {
                                case "my_spiele_max_erreicht":
                                    Toast.makeText(RundeVerlauf.this, "du hast das Maximum der Spiele (80)", Toast.LENGTH_SHORT).show();
                                    break;
                                case "spieler_blockiert":
                                    Toast.makeText(RundeVerlauf.this, "du bist blockiert von diese Spieler", Toast.LENGTH_SHORT).show();
                                    break;
                                case "gegner_spiele_max_erreicht":
                                    Toast.makeText(RundeVerlauf.this, "Gegner hat das Maximum von Spielen (80)", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                        // Both the success and the refusal leave the screen through onBackPressed,
                        // which also finishes this activity.
                        onBackPressed();
                    }

                    @Override
                    public void onFailure(Call<GegnerSuchen> call, Throwable t) {
                        // A failure keeps the user on this screen. The indefinite snackbar's
                        // action replays the button's listener through callOnClick, which works
                        // even though the button was disabled above.
                        Snackbar s = Snackbar.make(RundeVerlauf.this.getWindow().getDecorView().getRootView(), "Keine Internetverbindung", Snackbar.LENGTH_INDEFINITE);
                        s.setAction("wiederholen", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                _nochmal.callOnClick();
                            }
                        });
                        s.show();
                    }
                });
            }
        });
        // Second pass over the same game record, this time to fill the screen.
        if (extras != null) {
            if (extras.containsKey("id")) {
                Log.d(TAG, "username : " + extras.getString("id"));
                final String verlaufid = extras.getString("id");
                // Assigns the shared user field that the friend-request and rating callbacks read
                // later.
                user = db.getUserDetails();
                _user1.setText(user.get("username"));
                // The opponent's name comes from a separate database lookup by game id, not from
                // the game-row cursor.
                _user2.setText(db.getGamesVerlaufUsername(verlaufid));
                Cursor check = db.getGamesVerlaufById(verlaufid);
                // Each row returned for this id runs through the whole block below: it builds and
                // shows its own popup and repaints the grid. An empty cursor skips everything and
                // is only closed.
                if (check != null) {
                    if (check.moveToFirst()) {
                        do {
                            // Columns 2 and 3 hold the user's and the opponent's scores as text.
                            // They are displayed as they are and later compared as integers.
                            final String myscor = check.getString(2);
                            final String gegerscor = check.getString(3);
                            _myscore.setText(myscor);
                            _gegnerscore.setText(gegerscor);
                            // The user's avatar follows the map's "gechlecht" value: "1" selects
                            // the man drawable and anything else the woman drawable.
                            if (user.get("gechlecht").equals("1")) {
                                _mylogo.setBackground(man);
                            } else {
                                _mylogo.setBackground(frau);
                            }
                            // Column 5 is the opponent's gender flag, tested against "1" the same
                            // way.
                            if (check.getString(5).equals("1")) {
                                _gegnerlogo.setBackground(man);
                            } else {
                                _gegnerlogo.setBackground(frau);
                            }
                            progressDialog = new ProgressDialog(RundeVerlauf.this, R.style.AppTheme_Dark_Dialog);
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            progressDialog.setIndeterminate(true);
                            progressDialog.setCancelable(false);
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.setMessage("Verbinde mit \r\nQuizschule \r\nBeispiel");

                            // The result popup is built per row with the dialog_box background.
                            // Here `this` is the activity itself, because this code is not inside
                            // an anonymous class.
                            final Dialog dialog = new Dialog(this);
                            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
                            dialog.setContentView(R.layout.popup_spiel_beendet);
                            ImageView myid = dialog.findViewById(R.id.myid);
                            ImageView gegnerid = dialog.findViewById(R.id.gegnerid);
                            // The popup shows both names, both avatars, the final scores and a
                            // status label whose text and background encode the outcome.
                            TextView spielstat = dialog.findViewById(R.id.spielstatu);
                            TextView mybeendetscore = dialog.findViewById(R.id.mybeendetscore);
                            TextView gegnerbeendetscore = dialog.findViewById(R.id.gegnerbeendetscore);
                            TextView myusername = dialog.findViewById(R.id.myusername);
                            TextView gegnerusername = dialog.findViewById(R.id.gegnerusername);
                            myusername.setText(user.get("username"));
                            gegnerusername.setText(db.getGamesVerlaufUsername(verlaufid));

                            // The popup repeats the avatar choice made for the header, using the
                            // same two flags.
                            if (user.get("gechlecht").equals("1")) {
                                myid.setBackground(man);
                            } else {
                                myid.setBackground(frau);
                            }
                            if (check.getString(5).equals("1")) {
                                gegnerid.setBackground(man);
                            } else {
                                gegnerid.setBackground(frau);
                            }
                            TextView _status = dialog.findViewById(R.id.list_item_btn);
                            Button zurmain = dialog.findViewById(R.id.zurmain);
                            final Button _ergebniss = dialog.findViewById(R.id.ergebniss);
                            final Button nochm = dialog.findViewById(R.id.ok);
                            // The status label's font is loaded from assets/fonts/Magra-Bold.ttf
                            // on each pass. Typeface.createFromAsset throws if that asset is
                            // missing.
                            _status.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + "Magra-Bold.ttf"));
                            Log.d(TAG, "onCreate: " + db.getGamesVerlaufAufgebenByID(check.getString(0)));
                            // The give-up flag is tested before the scores, so a game someone gave
                            // up is never judged by points. If the recorded give-up player id
                            // equals the user's "id", the user gave up. Otherwise the opponent
                            // gave up, which counts as a win and sets spielGewonnen.
                            if (db.getGamesVerlaufAufgebenByID(check.getString(0)).equals("1")) {
                                Log.d(TAG, "onCreate: " + db.getGamesVerlaufAufgebenSpielerId(check.getString(4)));
                                if (db.getGamesVerlaufAufgebenSpielerId(check.getString(0)).equals(user.get("id"))) {
                                    _status.setText("Aufgegeben");
                                    _status.setBackground(aufgebenn);
                                } else {
                                    _status.setText("Gewonnen");
                                    _status.setBackground(gewonnen);
                                    spielGewonnen = true;
                                }
                            } else if (Integer.parseInt(myscor) < Integer.parseInt(gegerscor)) {
                                _status.setBackground(verloren);
                                _status.setText("Verloren");
                                nochm.setText("Revange ?");
                            } else if (Integer.parseInt(myscor) == Integer.parseInt(gegerscor)) {
                                _status.setText("Unentschieden");
                                _status.setBackground(unentschieden);
                            } else {
                                _status.setText("Gewonnen");
                                spielGewonnen = true;
                                _status.setBackground(gewonnen);
                            }
                            // The popup shows the same two score strings as the header.
                            mybeendetscore.setText(myscor);
                            gegnerbeendetscore.setText(gegerscor);
                            // Goes to MainActivity with action=refresh without finishing this
                            // activity or closing the popup. The button disables itself so it
                            // starts the activity only once.
                            zurmain.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    zurmain.setEnabled(false);
                                    Intent intent = new Intent(RundeVerlauf.this, MainActivity.class);
                                    intent.putExtra("action", "refresh");
                                    startActivity(intent);
                                }
                            });
                            // Closes the popup so the answer grid behind it can be seen; nothing
                            // else changes.
                            _ergebniss.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    _ergebniss.setEnabled(false);
                                    dialog.dismiss();
                                }
                            });
                            // Sends the same invitation as the header's play-again button and
                            // handles the error codes the same way.
                            nochm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    nochm.setEnabled(false);
                                    // The ids are re-read at click time instead of being taken
                                    // from the enclosing row's cursor, which has been closed by
                                    // the time anyone can tap.
                                    final String id = extras.getString("id");
                                    Cursor check = db.getGamesVerlaufById(id);
                                    check.moveToFirst();
                                    final String idgegner = check.getString(1);
                                    check.close();
                                    HashMap<String, String> user = db.getUserDetails();
                                    ApiClient.getApiService().sendeEinladung("spiel_einladung_senden", user.get("username"), idgegner, user.get("password_hash"), user.get("serialnummer")).enqueue(new Callback<GegnerSuchen>() {
                                        @Override
                                        public void onResponse(Call<GegnerSuchen> call, Response<GegnerSuchen> response) {
                                            if (response.body() == null) {
                                                onFailure(call, new HttpException(response));
                                                return;
                                            }
                                            if (response.body().isErfolg()) {
                                                Toast.makeText(RundeVerlauf.this, "Einladung wurde gesendet", Toast.LENGTH_SHORT).show();
                                                db.add_eingeladene_freunde(db.getGamesVerlaufUsername(id), idgegner, "0", "0", "1");
                                            } else {
                                                switch (response.body().getFehler()) {
                                                    case "my_spiele_max_erreicht":
                                                        Toast.makeText(RundeVerlauf.this, "du hast das Maximum der Spiele (80)", Toast.LENGTH_SHORT).show();
                                                        break;
                                                    case "spieler_blockiert":
                                                        Toast.makeText(RundeVerlauf.this, "du bist blockiert von diese Spieler", Toast.LENGTH_SHORT).show();
                                                        break;
                                                    case "gegner_spiele_max_erreicht":
                                                        Toast.makeText(RundeVerlauf.this, "Gegner hat das Maximum von Spielen (80)", Toast.LENGTH_SHORT).show();
                                                        break;
                                                }
                                            }
                                            // Whatever the answer, the screen is left, and the
                                            // popup is dismissed so it does not remain attached to
                                            // the finishing activity.
                                            onBackPressed();
                                            dialog.dismiss();
                                        }
                                        @Override
                                        public void onFailure(Call<GegnerSuchen> call, Throwable t) {
                                            // Unlike the header button, this offers no retry. Any
                                            // failure, including an empty body passed on from
                                            // onResponse, simply leaves the screen.
                                            onBackPressed();
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            });
                            // The popup is shown before the rating logic runs, so a rating prompt
                            // that is due appears over it after the 1500 ms delay.
                            dialog.show();

                            // after a win, ask for a rating every fifth time until the user has answered
                            if (spielGewonnen) {
                                // These log lines only trace the counter, its remainder modulo 5
                                // and the answered flag.
                                Log.d(TAG, "onCreate:  " + db.getPS());

                                Log.d(TAG, "onCreate: " + db.getPS() % 5);
                                Log.d(TAG, "Result => " + db.getPSPS());
                                // A win counts only while getPSPS() returns "0".
                                // updatePS_WIEDERHOLUNG runs first and getPS() is read afterwards,
                                // so the modulo test sees the counter after the update. Example: a
                                // getPS() of 10 gives 10 % 5 == 0 and the prompt is scheduled; 7
                                // gives 2 and nothing happens.
                                if (db.getPSPS().equals("0")) {
                                    db.updatePS_WIEDERHOLUNG();
                                    if (db.getPS() % 5 == 0) {
                                        // new Handler() binds to the looper of the thread running
                                        // onCreate, which is the main thread. The delayed dialog
                                        // is therefore created on the UI thread 1500 ms later.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The rating prompt is a separate dialog built
                                                // inside the delayed task. Its popup_ps layout
                                                // supplies the stars and three buttons, and its
                                                // window animation comes from R.style.DialogTheme.
                                                final Dialog dialog = new Dialog(RundeVerlauf.this);
                                                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                                                dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
                                                dialog.setContentView(R.layout.popup_ps);
                                                Button spaeter = dialog.findViewById(R.id.spaeter);
                                                final Button bewerten = dialog.findViewById(R.id.bewerten);
                                                final Button niewieder = dialog.findViewById(R.id.niewieder);
                                                RatingBar ratingBar = dialog.findViewById(R.id.rating);
                                                DrawableCompat.setTint(ratingBar.getProgressDrawable(), Color.YELLOW);
                                                // Any touch on the star bar counts as a rating. It
                                                // reports "1" to the server, stores the local flag
                                                // through updatePS_PS(1), closes the prompt and
                                                // opens the app's store page with ACTION_VIEW. The
                                                // server response is ignored in both callbacks.
                                                // Returning false leaves the event to the
                                                // RatingBar's own handling.
                                                ratingBar.setOnTouchListener(new View.OnTouchListener() {
                                                    @Override
                                                    public boolean onTouch(View v, MotionEvent event) {
                                                        ApiClient.getApiService().psStatSenden("psstat", user.get("username"), user.get("password_hash"), "1").enqueue(new Callback<GegnerSuchen>() {
                                                            @Override
                                                            public void onResponse(Call<GegnerSuchen> call, Response<GegnerSuchen> response) {

                                                            }

                                                            @Override
                                                            public void onFailure(Call<GegnerSuchen> call, Throwable t) {

                                                            }
                                                        });
                                                        db.updatePS_PS(1);
                                                        dialog.dismiss();
                                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=de.hp.quiz"));
                                                        startActivity(intent);
                                                        return false;
                                                    }
                                                });
                                                // At the first prompt, when getPS() is exactly 5,
                                                // the never-again button is hidden. At 10, 15 and
                                                // later multiples it is offered.
                                                if (db.getPS() == 5) {
                                                    niewieder.setVisibility(View.GONE);
                                                }
                                                // "Later" only closes the prompt and leaves the
                                                // local flag untouched. While getPSPS() still
                                                // returns "0", the prompt can appear again at the
                                                // next multiple of five.
                                                spaeter.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                // Has the same effect as touching the stars: it
                                                // reports "1", sets the local flag through
                                                // updatePS_PS(1) and opens the store page.
                                                bewerten.setOnClickListener(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View v) {
                                                        ApiClient.getApiService().psStatSenden("psstat", user.get("username"), user.get("password_hash"), "1").enqueue(new Callback<GegnerSuchen>() {
                                                            @Override
                                                            public void onResponse(Call<GegnerSuchen> call, Response<GegnerSuchen> response) {
                                                            }

                                                            @Override
                                                            public void onFailure(Call<GegnerSuchen> call, Throwable t) {
                                                            }
                                                        });
                                                        db.updatePS_PS(1);
                                                        dialog.dismiss();
                                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=de.hp.quiz"));
                                                        startActivity(intent);
                                                    }
                                                });

                                                // Declining for good reports "0" to the server but
                                                // stores the same local value 1 as rating does. No
                                                // store page is opened.
                                                niewieder.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        ApiClient.getApiService().psStatSenden("psstat", user.get("username"), user.get("password_hash"), "0").enqueue(new Callback<GegnerSuchen>() {
                                                            @Override
                                                            public void onResponse(Call<GegnerSuchen> call, Response<GegnerSuchen> response) {

                                                            }

                                                            @Override
                                                            public void onFailure(Call<GegnerSuchen> call, Throwable t) {

                                                            }
                                                        });
                                                        db.updatePS_PS(1);
                                                        dialog.dismiss();
                                                    }
                                                });
                                                dialog.show();
                                            }
                                        }, 1500);
                                    }
                                }
                            }

                            // rows 0..5 are the rounds, columns 3..5 hold the answer results ("0" wrong, "1" right)
                            Cursor verlauf = db.getMyErgebnisVerlauf(check.getString(0));
                            // The user's grid is painted only when answer rows exist for this
                            // game. Row i colours buttons b(i+1)1 to b(i+1)3 from columns 3, 4 and
                            // 5. A value other than "0" or "1" leaves a button's background as
                            // laid out.
                            if (verlauf.getCount() > 0) {
                                Drawable falsch = getResources().getDrawable(R.drawable.falsch);
                                Drawable richtig = getResources().getDrawable(R.drawable.richtig);
                                verlauf.moveToFirst();
                                // A fixed loop over six rounds. moveToPosition(i) selects round i
                                // before its three columns are read; for example, row 2, column 4
                                // colours b32.
                                for (int i = 0; i <= 5; i++) {
                                    verlauf.moveToPosition(i);
                                    switch (i) {
                                        case 0:
                                            for (int j = 3; j <= 5; j++) {
                                                switch (j) {
                                                    case 3:
                                                        switch (verlauf.getString(j)) {
                                                            case "0":
                                                                b11.setBackground(falsch);
                                                                break;
                                                            case "1":
                                                                b11.setBackground(richtig);
                                                                break;
                                                        }
                                                        break;
                                                    case 4:
                                                        switch (verlauf.getString(j)) {
                                                            case "0":
                                                                b12.setBackground(falsch);
                                                                break;
                                                            case "1":
                                                                b12.setBackground(richtig);
                                                                break;
                                                        }
                                                        break;
                                                    case 5:
                                                        switch (verlauf.getString(j)) {
                                                            case "0":
                                                                b13.setBackground(falsch);
                                                                break;
                                                            case "1":
                                                                b13.setBackground(richtig);
                                                                break;
                                                        }
                                                        break;
                                                }
                                            }
                                            break;
                                        case 1:
                                            for (int j = 3; j <= 5; j++) {
                                                switch (j) {
                                                    case 3:
                                                        switch (verlauf.getString(j)) {
                                                            case "0":
                                                                b21.setBackground(falsch);
                                                                break;
                                                            case "1":
                                                                b21.setBackground(richtig);
                                                                break;
                                                        }
                                                        break;
                                                    case 4:
                                                        switch (verlauf.getString(j)) {
                                                            case "0":
                                                                b22.setBackground(falsch);
                                                                break;
                                                            case "1":
                                                                b22.setBackground(richtig);
                                                                break;
                                                        }
                                                        break;
                                                    case 5:
                                                        switch (verlauf.getString(j)) {
                                                            case "0":
                                                                b23.setBackground(falsch);
                                                                break;
                                                            case "1":
                                                                b23.setBackground(richtig);
                                                                break;
                                                        }
                                                        break;
                                                }
                                            }
                                            break;
                                        case 2:
                                            for (int j = 3; j <= 5; j++) {
                                                switch (j) {
                                                    case 3:
                                                        switch (verlauf.getString(j)) {
                                                            case "0":
                                                                b31.setBackground(falsch);
                                                                break;
                                                            case "1":
                                                                b31.setBackground(richtig);
                                                                break;
                                                        }
                                                        break;
                                                    case 4:
                                                        switch (verlauf.getString(j)) {
                                                            case "0":
                                                                b32.setBackground(falsch);
                                                                break;
                                                            case "1":
                                                                b32.setBackground(richtig);
                                                                break;
                                                        }
                                                        break;
                                                    case 5:
                                                        switch (verlauf.getString(j)) {
                                                            case "0":
                                                                b33.setBackground(falsch);
                                                                break;
                                                            case "1":
                                                                b33.setBackground(richtig);
                                                                break;
                                                        }
                                                        break;
                                                }
                                            }
                                            break;
                                        case 3:
                                            for (int j = 3; j <= 5; j++) {
                                                switch (j) {
                                                    case 3:
                                                        switch (verlauf.getString(j)) {
                                                            case "0":
                                                                b41.setBackground(falsch);
                                                                break;
                                                            case "1":
                                                                b41.setBackground(richtig);
                                                                break;
                                                        }
                                                        break;
                                                    case 4:
                                                        switch (verlauf.getString(j)) {
                                                            case "0":
                                                                b42.setBackground(falsch);
                                                                break;
                                                            case "1":
                                                                b42.setBackground(richtig);
                                                                break;
                                                        }
                                                        break;
                                                    case 5:
                                                        switch (verlauf.getString(j)) {
                                                            case "0":
                                                                b43.setBackground(falsch);
                                                                break;
                                                            case "1":
                                                                b43.setBackground(richtig);
                                                                break;
                                                        }
                                                        break;
                                                }
                                            }
                                            break;
                                        case 4:
                                            for (int j = 3; j <= 5; j++) {
                                                switch (j) {
                                                    case 3:
                                                        switch (verlauf.getString(j)) {
                                                            case "0":
                                                                b51.setBackground(falsch);
                                                                break;
                                                            case "1":
                                                                b51.setBackground(richtig);
                                                                break;
                                                        }
                                                        break;
                                                    case 4:
                                                        switch (verlauf.getString(j)) {
                                                            case "0":
                                                                b52.setBackground(falsch);
                                                                break;
                                                            case "1":
                                                                b52.setBackground(richtig);
                                                                break;
                                                        }
                                                        break;
                                                    case 5:
                                                        switch (verlauf.getString(j)) {
                                                            case "0":
                                                                b53.setBackground(falsch);
                                                                break;
                                                            case "1":
                                                                b53.setBackground(richtig);
                                                                break;
                                                        }
                                                        break;
                                                }
                                            }
                                            break;
                                        case 5:
                                            for (int j = 3; j <= 5; j++) {
                                                switch (j) {
                                                    case 3:
                                                        switch (verlauf.getString(j)) {
                                                            case "0":
                                                                b61.setBackground(falsch);
                                                                break;
                                                            case "1":
                                                                b61.setBackground(richtig);
                                                                break;
                                                        }
                                                        break;
                                                    case 4:
                                                        switch (verlauf.getString(j)) {
                                                            case "0":
                                                                b62.setBackground(falsch);
                                                                break;
                                                            case "1":
                                                                b62.setBackground(richtig);
                                                                break;
                                                        }
                                                        break;
                                                    case 5:
                                                        switch (verlauf.getString(j)) {
                                                            case "0":
                                                                b63.setBackground(falsch);
                                                                break;
                                                            case "1":
                                                                b63.setBackground(richtig);
                                                                break;
                                                        }
                                                        break;
                                                }
                                            }
                                            break;
                                    }
                                }
                                // The opponent's grid uses the same row and column layout but
                                // buttons b(i+1)4 to b(i+1)6; for example, row 0, column 3 colours
                                // b14. The query runs once for the null test and again for the
                                // cursor that is actually read. It sits inside the user's branch,
                                // so it is painted only when the user's rows exist.
                                if (db.getGegnerErgebnisVerlauf(check.getString(0)) != null) {
                                    Cursor verlauf2 = db.getGegnerErgebnisVerlauf(check.getString(0));
                                    verlauf2.moveToFirst();
                                    for (int i = 0; i <= 5; i++) {
                                        verlauf2.moveToPosition(i);
                                        switch (i) {
                                            case 0:
                                                for (int j = 3; j <= 5; j++) {
                                                    switch (j) {
                                                        case 3:
                                                            switch (verlauf2.getString(j)) {
                                                                case "0":
                                                                    b14.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    b14.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 4:
                                                            switch (verlauf2.getString(j)) {
                                                                case "0":
                                                                    b15.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    b15.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 5:
                                                            switch (verlauf2.getString(j)) {
                                                                case "0":
                                                                    b16.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    b16.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                    }
                                                }
                                                break;
                                            case 1:
                                                for (int j = 3; j <= 5; j++) {
                                                    switch (j) {
                                                        case 3:
                                                            switch (verlauf2.getString(j)) {
                                                                case "0":
                                                                    b24.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    b24.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 4:
                                                            switch (verlauf2.getString(j)) {
                                                                case "0":
                                                                    b25.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    b25.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 5:
                                                            switch (verlauf2.getString(j)) {
                                                                case "0":
                                                                    b26.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    b26.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                    }
                                                }
                                                break;
                                            case 2:
                                                for (int j = 3; j <= 5; j++) {
                                                    switch (j) {
                                                        case 3:
                                                            switch (verlauf2.getString(j)) {
                                                                case "0":
                                                                    b34.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    b34.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 4:
                                                            switch (verlauf2.getString(j)) {
                                                                case "0":
                                                                    b35.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    b35.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 5:
                                                            switch (verlauf2.getString(j)) {
                                                                case "0":
                                                                    b36.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    b36.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                    }
                                                }
                                                break;
                                            case 3:
                                                for (int j = 3; j <= 5; j++) {
                                                    switch (j) {
                                                        case 3:
                                                            switch (verlauf2.getString(j)) {
                                                                case "0":
                                                                    b44.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    b44.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 4:
                                                            switch (verlauf2.getString(j)) {
                                                                case "0":
                                                                    b45.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    b45.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 5:
                                                            switch (verlauf2.getString(j)) {
                                                                case "0":
                                                                    b46.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    b46.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                    }
                                                }
                                                break;
                                            case 4:
                                                for (int j = 3; j <= 5; j++) {
                                                    switch (j) {
                                                        case 3:
                                                            switch (verlauf2.getString(j)) {
                                                                case "0":
                                                                    b54.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    b54.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 4:
                                                            switch (verlauf2.getString(j)) {
                                                                case "0":
                                                                    b55.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    b55.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 5:
                                                            switch (verlauf2.getString(j)) {
                                                                case "0":
                                                                    b56.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    b56.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                    }
                                                }
                                                break;
                                            case 5:
                                                for (int j = 3; j <= 5; j++) {
                                                    switch (j) {
                                                        case 3:
                                                            switch (verlauf2.getString(j)) {
                                                                case "0":
                                                                    b64.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    b64.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 4:
                                                            switch (verlauf2.getString(j)) {
                                                                case "0":
                                                                    b65.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    b65.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                        case 5:
                                                            switch (verlauf2.getString(j)) {
                                                                case "0":
                                                                    b66.setBackground(falsch);
                                                                    break;
                                                                case "1":
                                                                    b66.setBackground(richtig);
                                                                    break;
                                                            }
                                                            break;
                                                    }
                                                }
                                                break;
                                        }
                                    }
                                    verlauf2.close();
                                } else {
                                    // A null opponent cursor is only logged, and the opponent's
                                    // half of the grid keeps its layout backgrounds.
                                    Log.d(TAG, "run: Failed");
                                }
                            }
                            // Closed once per row, after both grids are painted; the next row
                            // opens a new cursor.
                            verlauf.close();

                        } while (check.moveToNext());

                    }
                    // The game-row cursor is closed only after all of its rows have been
                    // processed.
                    check.close();
                }
            }
        }
    }

    /**
     * Enables the drawing cache on the activity window's root view and returns the cached bitmap.
     * Dialogs have their own windows and are not in the image. The bitmap belongs to the view's
     * cache, and the cache stays enabled after the call.
     */
    public Bitmap takeScreenshot() {
        View rootView = findViewById(android.R.id.content).getRootView();
        rootView.setDrawingCacheEnabled(true);
        return rootView.getDrawingCache();
    }

    /**
     * Writes the bitmap as a PNG to the root of external storage, named HP_Screenshot_ plus a
     * yyyyMMdd_HHmmss timestamp: eight date digits, an underscore and six time digits. Two saves
     * within the same second get the same name, and the second overwrites the first. PNG is
     * lossless, so the quality value 100 has no effect.
     */
    public void saveBitmap(Bitmap bitmap) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        Log.d(TAG, "saveBitmap: " + timeStamp);
        File imagePath = new File(Environment.getExternalStorageDirectory() + "/HP_Screenshot_" + timeStamp + ".png");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            // The confirmation toast appears after flush and before close. On
            // FileNotFoundException or IOException, no toast is shown and the error is only logged
            // under the tag GREC.
            Toast.makeText(RundeVerlauf.this, "Gespeischert", Toast.LENGTH_SHORT).show();
            fos.close();
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
    }
}
