/*
 * Runs a single quiz question screen in two modes chosen by the "action" intent extra: a local
 * single game ("einzelspiel") and an online duel ("onlinespiel"). onCreate reads the question, its
 * four answers, the correct-answer value and four remarks from SQLiteHandler cursors into
 * fragenarray, bemerkung and richtigeanwort. It hands them to FragenAdapter or
 * OnlineFragenAdapter, whose listener callbacks come back here to mark answer rows. Three static
 * TextViews show the round's right/wrong results. The back button's confirm dialog can finish an
 * online round early: it writes the remaining results, posts them with nachDerRunde and opens
 * Runde. send_feedback posts a user-typed error report for the current question.
 */
package de.hp.quiz;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hp.adapters.FragenAdapter;
import de.hp.adapters.OnlineFragenAdapter;
import de.hp.callbacks.OnFalseResponseListener;
import de.hp.callbacks.OnTrueResponseListener;
import de.hp.database.SQLiteHandler;
import de.hp.modeles.nachderrunde.NachderRunde;
import de.hp.modeles.passwortwechseln.Passwortwechseln;
import de.hp.webservices.ApiClient;
import de.hp.widget.CircleCountDownView;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragen_zeigen extends AppCompatActivity
{

    private static final float BYTES_PER_PX = 4.0F;
    /**
     * Log tag built from the runtime class name, so every log line here is prefixed with the fully
     * qualified activity class.
     */
    private String TAG = this.getClass().getName();
    int height = 0;
    int width = 0;
    String gegnerid;
    String spielId;

    /**
     * Static, so it can be reached without a reference to this activity; it is reassigned each
     * time onCreate runs and hidden after a report is sent.
     */
    public static Button schreibfehler;
    @BindView(R.id.frage)
    TextView _frage;
    @BindView(R.id.fragen_recycler)
    RecyclerView _fragenrecycler;

    /**
     * These three indicators show the results of questions 1 to 3 of the round: _rnd_bg1 is the
     * first, _rnd_bg3 the third. onCreate sets their backgrounds from the stored results, "0" to
     * falsch and "1" to richtig. Being static, they stay reachable without this instance and are
     * reassigned on every onCreate.
     */
    public static TextView _rnd_bg3;
    public static TextView _rnd_bg2;
    public static TextView _rnd_bg1;
    /**
     * Holds the correct-answer value for the shown question. Once a question row loads, it is
     * overwritten from column 7 (single game) or column 8 (online), and it is passed unchanged to
     * the adapter.
     */
    private String richtigeanwort = "6";
    /**
     * Question id of an online question, read from column 2 of getFragen; stays null in a single
     * game, which send_feedback relies on to pick einzelspiel_frage_id instead.
     */
    String frage_id;
    boolean beantwortet = false;
    FragenAdapter fragenadapter;

    /**
     * The four answer texts of the shown question, in row order; the adapter gets this list, so
     * its order is the order of the answer rows on screen.
     */
    private ArrayList<String> fragenarray = new ArrayList<>();
    /**
     * Remark texts for the four answers, with the same index as fragenarray; an empty string or
     * "FALSCH" means that answer gets no remark icon.
     */
    private ArrayList<String> bemerkung = new ArrayList<>();
    /**
     * Question position: 1 to 3 in a single game, taken from the "runde" extra; 0 to 2 in an
     * online game, taken from column 8 of the games row. onBackPressed branches on this 0-based
     * online value.
     */
    private int fragenummer;
    //--------------------------------------- circle timer --------------------------
    int endTime;

    CountDownTimer countDownTimer;
    int progress;

    protected Button cancelTimerBt;
    protected EditText etTime;
    protected Button startTimerBt;

    @BindView(R.id.linearLayout)
    LinearLayout _frageln;


    @BindView(R.id.anzahlderrunde)
    TextView _anzahlderrunde;
    @BindView(R.id.imageView)
    ImageView _logobenutzer;
    @BindView(R.id.themen_name)
    TextView _themenname;
    @BindView(R.id.fragen_scroll)
    ScrollView _fragenscrollview;
    private SQLiteHandler db;


    @BindView(R.id.themaln_id)
    LinearLayout themaln_id;
    String themenname;
    /**
     * Question id of a single-game question, read from column 1 of the single-game question
     * cursor; used for feedback when frage_id is null.
     */
    String einzelspiel_frage_id;


    /**
     * Static handle to the round timer view, looked up only in the online branch of onCreate.
     */
    public static CircleCountDownView countDownView;


    RecyclerView.LayoutManager layoutmanager;
    ProgressDialog progressDialog;
    OnlineFragenAdapter onlinefragenadapter;


    /**
     * Asks the user to confirm leaving the question. On "ja" in an online game it closes the
     * round: unanswered questions are written as wrong, totals are updated and sent, and the app
     * moves on to Runde. In any other mode it returns to MainActivity with a refresh request.
     * "nein" only closes the dialog.
     */
    @Override
    public void onBackPressed()
    {

        final Dialog dialog = new Dialog(Fragen_zeigen.this);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
        dialog.setContentView(R.layout.popup_frage_leave);
        final Button ja_btn = (Button) dialog.findViewById(R.id.ja);
        final Button nein_btn = (Button) dialog.findViewById(R.id.nein);
        // Not cancelable, so the user must pick ja or nein; a back press does not simply dismiss
        // it.
        dialog.setCancelable(false);
        dialog.show();
        ja_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                // Stops the adapter's shared static question timer first, so its tick or finish
                // handling cannot run after the round is closed here.
                if (OnlineFragenAdapter.countDownTimer != null)
                    OnlineFragenAdapter.countDownTimer.cancel();
                final Bundle extras = getIntent().getExtras();

                // db is created lazily at each entry point in this class that needs it; onCreate
                // normally sets it already.
                if (db == null)
                    db = new SQLiteHandler(getApplicationContext());
                // Without extras or an "action" key, the ja button does nothing further.
                if (extras != null)
                {
                    if (extras.containsKey("action"))
                    {

                        final String action = extras.getString("action");
                        if (action.equals("onlinespiel"))
                        {

                            // Round number of this game as stored in the games table; every result
                            // write below is keyed by spielId plus this round.
                            final String runde = db.getGamesRundeBySpielID(spielId);


                            // fragenummer is the 0-based index of the current question. Results
                            // from that question onward are rewritten: the current one keeps a
                            // stored "1" (correct) and every later one becomes "0". Example:
                            // fragenummer 1 with question 2 stored as "1" writes 2 → "1" and 3 →
                            // "0", so leaving counts the unanswered third question as wrong.
                            switch (fragenummer)
                            {
                                // Leaving during the first question: question 1 keeps a stored
                                // "1", and questions 2 and 3 are set to "0".
                                case 0:
                                    if (db.getMyRundeErgebnis(spielId, runde, "0", String.valueOf(1)).equals("1"))
                                    {
                                        db.updateMyErgebnisFrage(spielId, runde, "1", String.valueOf(1));
                                        db.updateMyErgebnisFrage(spielId, runde, "0", String.valueOf(2));
                                        db.updateMyErgebnisFrage(spielId, runde, "0", String.valueOf(3));
                                    } else
                                    {
                                        db.updateMyErgebnisFrage(spielId, runde, "0", String.valueOf(1));
                                        db.updateMyErgebnisFrage(spielId, runde, "0", String.valueOf(2));
                                        db.updateMyErgebnisFrage(spielId, runde, "0", String.valueOf(3));
                                    }

                                    break;

                                // Leaving during the second question: question 1 is untouched,
                                // question 2 keeps a stored "1", and question 3 is set to "0".
                                case 1:
                                    if (db.getMyRundeErgebnis(spielId, runde, "0", String.valueOf(2)).equals("1"))
                                    {
                                        db.updateMyErgebnisFrage(spielId, runde, "1", String.valueOf(2));
                                        db.updateMyErgebnisFrage(spielId, runde, "0", String.valueOf(3));
                                    } else
                                    {
                                        db.updateMyErgebnisFrage(spielId, runde, "0", String.valueOf(2));
                                        db.updateMyErgebnisFrage(spielId, runde, "0", String.valueOf(3));
                                    }

                                    break;


                                // Leaving during the last question: only question 3 is rewritten,
                                // keeping "1" if already stored and "0" otherwise.
                                case 2:
                                    if (db.getMyRundeErgebnis(spielId, runde, "0", String.valueOf(3)).equals("1"))
                                    {
                                        db.updateMyErgebnisFrage(spielId, runde, "1", String.valueOf(3));
                                    } else
                                    {
                                        db.updateMyErgebnisFrage(spielId, runde, "0", String.valueOf(3));
                                    }

                                    break;


                            }


                            // Recomputes the game's total score from the round score after the
                            // rewrites above, so the totals sent to the server include the forced
                            // zeros.
                            db.updateGamesMyTotalScore(spielId, db.getGamesMyScoreBySpielID(spielId));
                            final HashMap<String, String> user = db.getUserDetails();
                            Log.d(TAG, "Onbackpressed runde => : " + db.getGamesRunde(gegnerid));
                            // When the opponent's game has reached round "6", the local online
                            // statistics are marked as a finished game before they are read and
                            // sent.
                            if (db.getGamesRunde(gegnerid).equals("6"))
                                db.updateMyOnlineSpielStatistikenSpielFertig();
                            // The first statistics row supplies columns 2 to 7 as the last six
                            // arguments of nachDerRunde; it must have at least one row.
                            final Cursor cursor = db.getOnlineSpielStatistiken();
                            cursor.moveToFirst();

                            Log.d(TAG, "onClick: nachderrunde is called");
                            final ProgressDialog progressDialog = new ProgressDialog(Fragen_zeigen.this, R.style.AppTheme_Dark_Dialog);
                            if (progressDialog.isShowing())
                            {
                                progressDialog.dismiss();
                            }
                            progressDialog.setIndeterminate(true);
                            progressDialog.setCancelable(false);
                            progressDialog.setCanceledOnTouchOutside(false);
                            // The message is split over three lines with \r\n separators.
                            progressDialog.setMessage("Verbinde mit \r\n" + "Lernzentrum \r\n" + "Musterstadt");
                            // The confirm dialog is closed before the progress dialog appears, so
                            // only one dialog is visible during the request.
                            dialog.dismiss();
                            progressDialog.show();
                            // Sends the round end: credentials from getUserDetails, the game id,
                            // its part flag and round, the round score, the opponent id, the round
                            // results as JSON, both total scores and the six statistics values.
                            // All arguments, cursor reads included, are evaluated before enqueue,
                            // so the request is complete before the cursor is closed.
                            ApiClient.getApiService().nachDerRunde("nachderrunde_2", user.get("username"), user.get("password_hash"),
                                    user.get("serialnummer"), spielId, db.getGamesTeilByID(spielId), runde, db.getGamesMyScoreBySpielID(spielId),
                                    gegnerid, db.composeJSONfromSQLite(spielId, db.getGamesRundeBySpielID(spielId)), db.getGamesMyScoreTotalScoreBySpielID(spielId)
                                    , db.getGamesGegnerTotalScoreBySpielID(spielId), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7))
                                    .enqueue(new Callback<NachderRunde>()
                                    {
                                        @Override
                                        public void onResponse(final Call<NachderRunde> call, final Response<NachderRunde> response)
                                        {

                                            // Once the server has answered, the local online
                                            // statistics are reset so the next round starts
                                            // counting from zero.
                                            db.updateMyOnlineSpielStatistikentoNull();
                                            Intent intent = new Intent(Fragen_zeigen.this, Runde.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("action", "onlinespiel");
                                            intent.putExtra("username2", db.getGamesUsernameByGegnerID(gegnerid));
                                            intent.putExtra("gegnerid", gegnerid);
                                            // The part flag "0" is treated as this player's first
                                            // half of the round. The turn passes to Runde as
                                            // "darf", or "spielbeendet" when round "6" is reached.
                                            // The flag becomes "1", the round number goes up by
                                            // one and the question counter is reset to "0".
                                            // Example: round "3" becomes "4".
                                            if (db.getGamesTeilByID(spielId).equals("0"))
                                            {
                                                if (db.getGamesRundeBySpielID(spielId).equals("6") && db.getGamesTeilByID(spielId).equals("0"))
                                                {
                                                    intent.putExtra("darfspielen", "spielbeendet");
                                                } else
                                                {
                                                    intent.putExtra("darfspielen", "darf");
                                                }
                                                db.updateGamesTeil(spielId, "1");
                                                String runde = db.getGamesRundeBySpielID(spielId);
                                                // Integer.parseInt throws NumberFormatException if
                                                // the stored round is not a plain integer string.
                                                int nr = Integer.parseInt(runde);
                                                runde = String.valueOf(nr + 1);
                                                db.updateGamesRunde(spielId, runde);
                                                db.updateFrageNummer("0", spielId);

                                            } else
                                            {
                                                // With the part flag already "1", Runde is told the
                                                // player may not play now.
                                                intent.putExtra("darfspielen", "darfnicht");

                                            }
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            // finish removes this question screen so back from
                                            // Runde cannot return to it; the transition override
                                            // then slides Runde in from the right.
                                            finish();
                                            overridePendingTransition(R.anim.right_in, R.anim.left_out);


                                            // The progress dialog is dismissed only after the next
                                            // activity has been started, so it stays visible until
                                            // the switch.
                                            if (progressDialog.isShowing())
                                            {
                                                progressDialog.dismiss();
                                            }
                                        }

                                        @Override
                                        public void onFailure(final Call<NachderRunde> call, final Throwable t)
                                        {
                                            // On a network failure only the progress dialog is
                                            // closed; no navigation happens and the database
                                            // changes made above remain.
                                            Log.d(TAG, "onFailure: nachderunde => " + t.toString());
                                            if (progressDialog.isShowing())
                                            {
                                                progressDialog.dismiss();
                                            }
                                        }
                                    });
                            // Closed right after enqueue; the callbacks do not use the cursor,
                            // since its values were already copied into the request.
                            cursor.close();

                        } else
                        {
                            // Any action other than "onlinespiel" leaves for MainActivity with the
                            // "refresh" action, clearing activities above it.
                            dialog.dismiss();
                            Intent intent = new Intent(Fragen_zeigen.this, MainActivity.class);
                            intent.putExtra("action", "refresh");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }


                    }


                }


            }
        });

        // "nein" only dismisses the dialog; the question and its timer carry on.
        nein_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                dialog.dismiss();
            }
        });

    }

    /**
     * Logs the question position when the screen stops; no state is saved here.
     */
    @Override
    protected void onStop()
    {
        Log.d(TAG, "onStop: " + fragenummer);

        super.onStop();
    }


    /**
     * Logs the question position after teardown; nothing is released here.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        Log.d(TAG, "onDestroy: " + fragenummer);
    }

    /**
     * Builds the screen from the intent extras. "action" chooses the mode and "Thema" chooses the
     * background; single games also need "runde", online games need "gegnerid". The question data
     * must be loaded into the lists before the matching adapter is built, because the adapters get
     * those lists and values in their constructors.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragen);
        // Binds all @BindView fields; they are null before this call, so it must stay right after
        // setContentView.
        ButterKnife.bind(this);
        // The custom bold font is loaded from app assets and used for both the question text and
        // the topic name.
        Typeface quiz_frage_font = Typeface.createFromAsset(getAssets(), "fonts/PT_Sans-Web-Bold.ttf");


        _rnd_bg3 = (TextView) findViewById(R.id.rnd_bg3);
        _rnd_bg2 = (TextView) findViewById(R.id.rnd_bg2);
        _rnd_bg1 = (TextView) findViewById(R.id.rnd_bg1);

        schreibfehler = (Button) findViewById(R.id.schreibfehler);
        schreibfehler.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {

                send_feedback();

            }
        });
        // Both avatar drawables are loaded up front; the stored user detail picks one below.
        Drawable mann = getResources().getDrawable(R.drawable.mann);
        Drawable frau = getResources().getDrawable(R.drawable.frau);
        // Asks for finalization and garbage collection before the animations and drawables below
        // are loaded.
        freeMemory();

        Animation fragenummer_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move);

        Animation thema_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_thema);
        Animation ok_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move);
        Animation name_benutzer_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move);

        if (db == null)
            db = new SQLiteHandler(getApplicationContext());
        // The "gechlecht" user detail picks the avatar: "0" shows the frau drawable and any other
        // value shows mann. A missing key makes get return null, and the equals call then throws.
        if (db.getUserDetails().get("gechlecht").equals("0"))

        {
            _logobenutzer.setBackground(frau);
        } else
        {
            _logobenutzer.setBackground(mann);
        }

        _frage.setTextColor(Color.WHITE);
        _frage.setTypeface(quiz_frage_font);
        _themenname.setTypeface(quiz_frage_font);
        _themenname.setTextColor(Color.BLACK);
        final Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            if (extras.containsKey("action"))
            {

                final String action = extras.getString("action");
                if (action.equals("onlinespiel"))
                {

                    if (db == null)
                        db = new SQLiteHandler(this);
                    // The game row for this opponent gives the game id in column 0; the cursor is
                    // closed once the id has been read.
                    gegnerid = extras.getString("gegnerid");
                    final String runde = db.getGanesRunde(gegnerid);
                    final Cursor games = db.getGames(gegnerid);
                    games.moveToFirst();
                    spielId = games.getString(0);
                    games.close();
                    // The result row for this game and round gives three results in columns 3, 4
                    // and 5, each "0" or "1".
                    final Cursor cursor = db.getMyErgebnis(spielId, runde);
                    cursor.moveToFirst();
                    // Walks columns 3 to 5 and paints _rnd_bg1 to _rnd_bg3 in that order. A value
                    // other than "0" or "1", such as an unanswered question, leaves that
                    // indicator's background unchanged.
                    for (int ii = 3; ii <= 5; ii++)
                    {

                        switch (ii)
                        {
                            case 3:

                                switch (cursor.getString(3))
                                {
                                    case "0":
                                        _rnd_bg1.setBackgroundResource(R.drawable.falsch);
                                        break;
                                    case "1":
                                        _rnd_bg1.setBackgroundResource(R.drawable.richtig);
                                        break;
                                }

                                break;


                            case 4:

                                switch (cursor.getString(4))
                                {
                                    case "0":
                                        _rnd_bg2.setBackgroundResource(R.drawable.falsch);
                                        break;
                                    case "1":
                                        _rnd_bg2.setBackgroundResource(R.drawable.richtig);
                                        break;
                                }

                                break;


                            case 5:

                                switch (cursor.getString(5))
                                {
                                    case "0":
                                        _rnd_bg3.setBackgroundResource(R.drawable.falsch);
                                        break;
                                    case "1":
                                        _rnd_bg3.setBackgroundResource(R.drawable.richtig);
                                        break;
                                }

                                break;

                        }
                    }
                    cursor.close();


                }
                // Picks the question background from the topic extra. Switching on a null String
                // throws NullPointerException, so "Thema" must be present. Unknown topics fall
                // back to the zelle drawable.
                switch (extras.getString("Thema"))
                {

                    case "Auge":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.auge));
                        break;
                    case "Ohr":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.ohr));
                        break;
                    case "Galle":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.galle));
                        break;
                    case "Haut":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.haut));
                        break;
                    case "Verdauung":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.verdauung));
                        break;
                    case "Kreislauf":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.kreislauf));
                        break;
                    case "Herz":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.herz));
                        break;
                    case "Blut":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.blut));
                        break;
                    case "Pankreas":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.pankreas));
                        break;
                    case "Leber":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.leber));
                        break;
                    case "Zelle":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.zelle));
                        break;
                    case "Fortpflanzung":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.fortpflanzung));
                        break;
                    case "Atmung":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.atmung));
                        break;
                    case "Lymphe":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.lymphe));
                        break;
                    case "Infektionskrankheiten":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.infektionskrankheiten));
                        break;
                    case "Onkologie":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.onkologie));
                        break;
                    case "Gewebe":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.gewebe));
                        break;
                    case "Allergie":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.allergie));
                        break;
                    case "Grundlagen":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.grundlagen));
                        break;
                    case "Psyche":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.psyche));
                        break;
                    case "Bewegungsapparat":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.bewegungsapparat));
                        break;
                    case "Nervensystem":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.nervensystem));
                        break;
                    case "Stoffwechsel":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.stoffwechsel));
                        break;
                    case "Harnapparat":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.harnapparat));
                        break;
                    case "Hormone":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.hormone));
                        break;
                    case "Injektion":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.injektionen));
                        break;
                    // This topic reuses the infektionskrankheiten drawable, and "Schock" below
                    // reuses gewebe.
                    case "Allg-Infektionslehre":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.infektionskrankheiten));
                        break;
                    case "Schock":
                        _frageln.setBackground(getResources().getDrawable(R.drawable.gewebe));
                        break;
                    default:
                        _frageln.setBackground(getResources().getDrawable(R.drawable.zelle));
                        break;

                }

                switch (action)
                {
                    case "einzelspiel":
                        _themenname.setText(extras.getString("Thema"));
                        themenname = extras.getString("Thema");
                        // A new handler replaces the one created above for the single-game path.
                        db = new SQLiteHandler(getApplicationContext());
                        // Single-game question rows are read by position: column 1 is the question
                        // id, 2 the text, 3 to 6 the answers, 7 the correct-answer value and 8 to
                        // 11 the remarks.
                        Cursor einzelspiel = db.getEinzelSpielFrage();
                        einzelspiel.moveToFirst();
                        final Cursor ergebniss = db.getAngefangeneEinzelspiel();
                        ergebniss.moveToFirst();
                        // Paints the three result indicators from columns 1, 2 and 3 of the
                        // started single-game row; values other than "0" or "1" leave an indicator
                        // unchanged.
                        for (int i = 1; i <= 3; i++)
                        {
                            switch (ergebniss.getString(1))
                            {
                                case "0":
                                    _rnd_bg1.setBackground(getResources().getDrawable(R.drawable.falsch));
                                    break;
                                case "1":
                                    _rnd_bg1.setBackground(getResources().getDrawable(R.drawable.richtig));
                                    break;
                            }
                            switch (ergebniss.getString(2))
                            {
                                case "0":
                                    _rnd_bg2.setBackground(getResources().getDrawable(R.drawable.falsch));
                                    break;
                                case "1":
                                    _rnd_bg2.setBackground(getResources().getDrawable(R.drawable.richtig));
                                    break;
                            }
                            switch (ergebniss.getString(3))
                            {
                                case "0":
                                    _rnd_bg3.setBackground(getResources().getDrawable(R.drawable.falsch));
                                    break;
                                case "1":
                                    _rnd_bg3.setBackground(getResources().getDrawable(R.drawable.richtig));
                                    break;
                            }
                        }

                        // The header shows the "runde" extra as the question number, so "2" shows
                        // "Frage 2".
                        _anzahlderrunde.setText("Frage " + extras.getString("runde"));
                        // The "runde" extra picks the question row: "1", "2" and "3" move to
                        // positions 0, 1 and 2. "4" reads the row at the cursor's current position
                        // and shows a round-finished toast. Any other value loads no question and
                        // leaves the lists empty.
                        switch (extras.getString("runde"))
                        {

                            case "1":
                                einzelspiel.moveToPosition(0);
                                Log.d(TAG, "onCreate: " + (einzelspiel.getString(2)).toString());
                                Log.d(TAG, "onCreate: " + einzelspiel.getString(3));
                                Log.d(TAG, "onCreate: " + einzelspiel.getString(4));
                                Log.d(TAG, "onCreate: " + einzelspiel.getString(5));
                                Log.d(TAG, "onCreate: " + einzelspiel.getString(6));
                                fragenarray.add(einzelspiel.getString(3));
                                fragenarray.add(einzelspiel.getString(4));
                                fragenarray.add(einzelspiel.getString(5));
                                fragenarray.add(einzelspiel.getString(6));
                                // The correct-answer value comes from column 7 of the same row
                                // whose answers were just added.
                                richtigeanwort = einzelspiel.getString(7);
                                bemerkung.add(einzelspiel.getString(8));
                                bemerkung.add(einzelspiel.getString(9));
                                bemerkung.add(einzelspiel.getString(10));
                                bemerkung.add(einzelspiel.getString(11));
                                fragenummer = 1;
                                einzelspiel_frage_id = einzelspiel.getString(1);
                                // Two characters in the stored question text are replaced with
                                // typographic quotation marks before display; the same replacement
                                // is used for online questions and for remarks.
                                String frage = einzelspiel.getString(2).replace("\u0084", "\u201e").replace("\u0093", "\u201c");
                                _frage.setText(frage);
                                break;


                            case "2":
                                einzelspiel.moveToPosition(1);
                                Log.d(TAG, "onCreate: " + (einzelspiel.getString(2)).toString());
                                Log.d(TAG, "onCreate: " + einzelspiel.getString(3));
                                Log.d(TAG, "onCreate: " + einzelspiel.getString(4));
                                Log.d(TAG, "onCreate: " + einzelspiel.getString(5));
                                Log.d(TAG, "onCreate: " + einzelspiel.getString(6));
                                fragenarray.add(einzelspiel.getString(3));
                                fragenarray.add(einzelspiel.getString(4));
                                fragenarray.add(einzelspiel.getString(5));
                                fragenarray.add(einzelspiel.getString(6));
                                bemerkung.add(einzelspiel.getString(8));
                                bemerkung.add(einzelspiel.getString(9));
                                bemerkung.add(einzelspiel.getString(10));
                                bemerkung.add(einzelspiel.getString(11));
                                richtigeanwort = einzelspiel.getString(7);
                                fragenummer = 2;
                                einzelspiel_frage_id = einzelspiel.getString(1);
                                String frage1 = einzelspiel.getString(2).replace("\u0084", "\u201e").replace("\u0093", "\u201c");
                                _frage.setText(frage1);
                                break;

                            case "3":
                                einzelspiel.moveToPosition(2);
                                Log.d(TAG, "onCreate: " + (einzelspiel.getString(2)).toString());
                                Log.d(TAG, "onCreate: " + einzelspiel.getString(3));
                                Log.d(TAG, "onCreate: " + einzelspiel.getString(4));
                                Log.d(TAG, "onCreate: " + einzelspiel.getString(5));
                                Log.d(TAG, "onCreate: " + einzelspiel.getString(6));
                                fragenarray.add(einzelspiel.getString(3));
                                fragenarray.add(einzelspiel.getString(4));
                                fragenarray.add(einzelspiel.getString(5));
                                fragenarray.add(einzelspiel.getString(6));
                                bemerkung.add(einzelspiel.getString(8));
                                bemerkung.add(einzelspiel.getString(9));
                                bemerkung.add(einzelspiel.getString(10));
                                bemerkung.add(einzelspiel.getString(11));
                                richtigeanwort = einzelspiel.getString(7);
                                fragenummer = 3;
                                einzelspiel_frage_id = einzelspiel.getString(1);
                                String frage2 = einzelspiel.getString(2).replace("\u0084", "\u201e").replace("\u0093", "\u201c");
                                _frage.setText(frage2);

                                break;

                            // No moveToPosition here, so the row left by moveToFirst, the first
                            // question, supplies the data; fragenummer stays 3.
                            case "4":
                                fragenarray.add(einzelspiel.getString(3));
                                fragenarray.add(einzelspiel.getString(4));
                                fragenarray.add(einzelspiel.getString(5));
                                fragenarray.add(einzelspiel.getString(6));
                                bemerkung.add(einzelspiel.getString(8));
                                bemerkung.add(einzelspiel.getString(9));
                                bemerkung.add(einzelspiel.getString(10));
                                bemerkung.add(einzelspiel.getString(11));
                                richtigeanwort = einzelspiel.getString(7);
                                fragenummer = 3;
                                einzelspiel_frage_id = einzelspiel.getString(1);
                                String frage3 = einzelspiel.getString(2).replace("\u0084", "\u201e").replace("\u0093", "\u201c");
                                _frage.setText(frage3);


                                Toast.makeText(Fragen_zeigen.this, "Runde ist fertig", Toast.LENGTH_SHORT).show();
                                break;
                            case "onlinespiel":
                                break;


                        }
                        // Both cursors are closed only after all their values have been copied
                        // into the lists and fields.
                        einzelspiel.close();
                        ergebniss.close();
                        Animation fragebemerkung_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_fade_out);



                        // The scroll view takes focus before its children, which keeps the answer
                        // list from grabbing focus when the screen opens.
                        _fragenscrollview.setFocusableInTouchMode(true);

                        _fragenscrollview.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);


                        layoutmanager = new LinearLayoutManager(this);
                        _fragenrecycler.setLayoutManager(layoutmanager);
                        // The single-game adapter gets the answer and remark lists, the correct
                        // value, the question number and the topic. Its listener runs when a
                        // correct answer is chosen.
                        fragenadapter = new FragenAdapter(fragenarray, bemerkung, "einzelSpiel", richtigeanwort, fragenummer, themenname, this, new OnTrueResponseListener()
                        {
                            @Override
                            public void onTrueResponseClicked()
                            {
                                // Checks all four answer rows. getChildAt(i) assumes the four rows
                                // are laid out as children 0 to 3 of the list.
                                for (int i = 0; i <= 3; i++)
                                {
                                    // Only answers with a real remark get the anleitung icon and
                                    // fade animation and become clickable; "" and "FALSCH" are
                                    // skipped.
                                    if (!bemerkung.get(i).equals("") && !bemerkung.get(i).equals("FALSCH"))
                                    {

                                        _fragenrecycler.getLayoutManager().getChildAt(i).findViewById(R.id.list_item_thumbnail).setBackgroundResource(R.drawable.anleitung);
                                        _fragenrecycler.getLayoutManager().getChildAt(i).findViewById(R.id.list_item_thumbnail).startAnimation(fragebemerkung_anim);
                                        // Copies the loop index into a final local so the click
                                        // listener keeps the row it belongs to, not the loop's
                                        // last value.
                                        final int index = i;
                                        _fragenrecycler.getLayoutManager().getChildAt(i).findViewById(R.id.freunde_item_relative).setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(final View v)
                                            {
                                                // The animation is stopped when the remark is
                                                // opened; the icon stays on its anleitung
                                                // background.
                                                _fragenrecycler.getLayoutManager().getChildAt(index).findViewById(R.id.list_item_thumbnail).clearAnimation();
                                                final Dialog dialog = new Dialog(Fragen_zeigen.this);
                                                dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
                                                dialog.setContentView(R.layout.popup_bemerkung);
                                                dialog.setTitle("Bemerkung");
                                                TextView bem = (TextView) dialog.findViewById(R.id.bemerkung);

                                                // Index matches the answer row, so tapping the third
                                                // row shows bemerkung.get(2).
                                                String bme = bemerkung.get(index);
                                                Log.d(TAG, "onClick: " + index);
                                                bem.setText(bme.replace("\u0084", "\u201e").replace("\u0093", "\u201c"));
                                                final Button ok_btn = (Button) dialog.findViewById(R.id.ok);
                                                dialog.setCancelable(false);
                                                dialog.show();
                                                ok_btn.setOnClickListener(new View.OnClickListener()
                                                {
                                                    @Override
                                                    public void onClick(final View v)
                                                    {
                                                        dialog.dismiss();
                                                    }
                                                });
                                            }
                                        });

                                    }
                                }
                            }
                        });
                        // The adapter is set only after the lists are filled, so the list shows
                        // the loaded question.
                        _fragenrecycler.setAdapter(fragenadapter);


                        break;

                    case "onlinespiel":
                        themenname = extras.getString("Thema");
                        gegnerid = extras.getString("gegnerid");
                        Log.d(TAG, "onCreate: richtig antwort => " + extras.getString("richtigoderfalsh"));
                        _themenname.setText(themenname);


                        if (db == null)
                            db = new SQLiteHandler(getApplicationContext());
                        // Online game state comes from the games row for this opponent: column 0
                        // is the game id and column 8 the 0-based question index.
                        final Cursor games = db.getGames(gegnerid);
                        games.moveToFirst();
                        spielId = games.getString(0);

                        // parseInt throws NumberFormatException if column 8 is not an integer
                        // string.
                        fragenummer = Integer.parseInt(games.getString(8));
                        // The 0-based index is shown 1-based: stored "0" shows "Frage 1".
                        _anzahlderrunde.setText("Frage " + (fragenummer + 1));
                        switch (fragenummer)
                        {
                            // For the first question the game score is initialised, then execution
                            // falls through to the shared loading code of cases 1 and 2. An index
                            // above 2 loads no question and leaves the lists empty.
                            case 0:
                                db.iniGamesScore(spielId);
                            case 1:
                            case 2:
                                Log.d(TAG, "onCreate: frage nummer => " + fragenummer);
                                Cursor cursor = db.getFragen(spielId);

                                // With a null or empty question cursor nothing is loaded and the
                                // stored question number is not advanced.
                                if (cursor != null)
                                {
                                    if (cursor.getCount() != 0)
                                    {

                                        // The stored question number is advanced before the
                                        // question is shown. Example: index 1 is stored as "2"
                                        // while row 1 is displayed. Reopening the screen therefore
                                        // moves on to the next question, and onBackPressed still
                                        // sees the index that was shown.
                                        int nr = fragenummer + 1;
                                        db.updateFrageNummer(String.valueOf(nr), spielId);
                                        cursor.moveToFirst();
                                        // Row position equals the 0-based index: column 2 is the
                                        // question id, 3 the text, 4 to 7 the answers, 8 the
                                        // correct-answer value and 9 to 12 the remarks.
                                        cursor.moveToPosition(fragenummer);
                                        fragenarray.add(cursor.getString(4));
                                        fragenarray.add(cursor.getString(5));
                                        fragenarray.add(cursor.getString(6));
                                        fragenarray.add(cursor.getString(7));

                                        bemerkung.add(cursor.getString(9));
                                        bemerkung.add(cursor.getString(10));
                                        bemerkung.add(cursor.getString(11));
                                        bemerkung.add(cursor.getString(12));

                                        // The correct-answer value comes from column 8 of the same
                                        // row as the answers.
                                        richtigeanwort = cursor.getString(8);
                                        frage_id = cursor.getString(2);
                                        String frage = cursor.getString(3).replace("\u0084", "\u201e").replace("\u0093", "\u201c");
                                        _frage.setText(frage);


                                    }
                                }
                                break;

                        }



                        layoutmanager = new LinearLayoutManager(this);
                        _fragenrecycler.setLayoutManager(layoutmanager);
                        // Round number for this opponent, passed to the online adapter together
                        // with the game id.
                        String runde = db.getGanesRunde(gegnerid);

                        // The timer view is looked up here, before the adapter is created.
                        countDownView = (CircleCountDownView) findViewById(R.id.circle_count_down_view);


                        // The online adapter gets the question data, position, round, game id,
                        // opponent id and topic. Its listener receives the row index of the
                        // correct answer after a wrong answer is chosen.
                        onlinefragenadapter = new OnlineFragenAdapter(fragenarray, bemerkung, richtigeanwort, fragenummer, runde, spielId, gegnerid, themenname, this, new OnFalseResponseListener()
                        {
                            @Override
                            public void onFalseResponseClicked(final int richtige)
                            {
                                // Highlights the correct row at once with the richtigitem
                                // background; getChildAt assumes that row is laid out as a child
                                // of the list.
                                _fragenrecycler.getLayoutManager().getChildAt(richtige).findViewById(R.id.freunde_item_relative).setBackgroundResource(R.drawable.richtigitem);
                                // A blink of the correct row: highlight at 0 ms, normal
                                // antworten_items_background at 250 ms, highlight again at 500 ms.
                                new Handler().postDelayed(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        // Queued from inside the first delayed run, so its 250 ms
                                        // count from that moment, putting the second highlight at
                                        // about 500 ms.
                                        new Handler().postDelayed(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                _fragenrecycler.getLayoutManager().getChildAt(richtige).findViewById(R.id.freunde_item_relative).
                                                        setBackgroundResource(R.drawable.richtigitem);
                                            }
                                        }, 250);
                                        // Runs in the first delayed run, right after the second
                                        // timer is queued, and resets the row to its normal
                                        // background until that timer fires.
                                        _fragenrecycler.getLayoutManager().getChildAt(richtige).findViewById(R.id.freunde_item_relative).
                                                setBackgroundResource(R.drawable.antworten_items_background);

                                    }
                                }, 250);


                            }
                        });
                        _fragenrecycler.setAdapter(onlinefragenadapter);


                        break;
                }

            }

        }


    }

    /**
     * Opens a dialog where the user reports an error in the current question. A non-empty text is
     * cleaned and sent with sendSchreibfehler, and the report button is hidden after a server
     * answer. An empty text only shows an error on the field.
     */
    private void send_feedback()
    {
        final Dialog dialog = new Dialog(Fragen_zeigen.this);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
        dialog.setContentView(R.layout.schreibfehler);
        dialog.show();

        final EditText schreibfehler_edittext = (EditText) dialog.findViewById(R.id.schreibfehler_edit_text);
        final Button bt2 = (Button) dialog.findViewById(R.id.bt2);
        // The keyboard's send action triggers the same path as the send button; other editor
        // actions return false and are left to the default handling.
        schreibfehler_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event)
            {
                if (actionId == EditorInfo.IME_ACTION_SEND)
                {
                    bt2.performClick();
                    return true;
                }
                return false;
            }
        });

        bt2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                if (db == null)
                    db = new SQLiteHandler(getApplicationContext());
                final HashMap<String, String> user = db.getUserDetails();
                // A new progress dialog for each press; it is shown only when there is text to
                // send.
                final ProgressDialog progressDialog = new ProgressDialog(Fragen_zeigen.this, R.style.AppTheme_Dark_Dialog);
                if (progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage("Verbinde mit \r\n" + "Lernzentrum \r\n" + "Musterstadt");

                // Empty input goes to the else branch, which leaves the dialog open.
                String sfehler = schreibfehler_edittext.getText().toString();
                if (sfehler.length() > 0)
                {
                    // Replaces single quotes, double quotes, backslashes and slashes with spaces.
                    // Example: a'b/c becomes "a b c".
                    sfehler = sfehler.replace("'", " ");
                    sfehler = sfehler.replace("\"", " ");
                    sfehler = sfehler.replace("\\", " ");
                    sfehler = sfehler.replace("/", " ");

                    dialog.dismiss();
                    progressDialog.show();
                    // Online questions use frage_id; in a single game it is null, so the
                    // single-game question id is sent instead.
                    String frageid = frage_id == null?einzelspiel_frage_id:frage_id;
                    ApiClient.getApiService().sendSchreibfehler("schreibfehler", user.get("username"), user.get("password_hash"),
                            user.get("serialnummer"), frageid, sfehler)
                            .enqueue(new Callback<Passwortwechseln>()
                            {
                                @Override
                                public void onResponse(final Call<Passwortwechseln> call, final Response<Passwortwechseln> response)
                                {
                                    if (progressDialog.isShowing())
                                    {
                                        progressDialog.dismiss();
                                    }
                                    // After any server answer the static report button is hidden,
                                    // so only one report can be sent for this question screen.
                                    schreibfehler.setVisibility(View.GONE);
                                    Toast.makeText(Fragen_zeigen.this, "Feedback wurde gesendet", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onFailure(final Call<Passwortwechseln> call, final Throwable t)
                                {
                                    // On failure only the progress dialog is closed; the input
                                    // dialog was already dismissed, so the typed text is lost and
                                    // the button stays visible for another try.
                                    if (progressDialog.isShowing())
                                    {
                                        progressDialog.dismiss();
                                    }
                                }
                            });
                } else
                {
                    // Sets an error message on the field and leaves the dialog open for the user
                    // to type text.
                    schreibfehler_edittext.setError("keine Nachricht wurde eingegeben");

                }
            }
        });
    }


    /**
     * Requests finalization and garbage collection; both calls are hints to the runtime, which may
     * defer or ignore them.
     */
    public void freeMemory()
    {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }


}
