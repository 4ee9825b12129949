/*
 * Shows the answer options for one question of an online game in a RecyclerView, runs a 60-second
 * timer when the item of the correct answer is bound, and records the player's single answer in
 * the local SQLite database. A click or the timer's expiry marks the question right or wrong,
 * colours the question indicators that Fragen_zeigen exposes as static views, shows a feedback
 * showcase and offers a "Weiter" snackbar. After the first or second question that action reopens
 * Fragen_zeigen for the next question. After the third, toRundeClasse totals the round and posts
 * the results and statistics to the server through Retrofit; on success it advances the stored
 * round and opens Runde. The firstreply and firstclick flags are shared by all items, so each
 * question takes one answer, and the following rebind lets items with a remark open it in a
 * dialog.
 */
package de.hp.adapters;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.material.snackbar.Snackbar;

import de.hp.callbacks.OnFalseResponseListener;
import de.hp.database.SQLiteHandler;
import de.hp.modeles.nachderrunde.NachderRunde;
import de.hp.quiz.Fragen_zeigen;
import de.hp.quiz.R;
import de.hp.quiz.Runde;
import de.hp.quiz.SessionManager;
import de.hp.webservices.ApiClient;
import de.hp.webservices.ApiInterface;
import de.hp.widget.CircleCountDownView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import static android.content.ContentValues.TAG;

/**
 * Holds one question's answers; values and bemerkung are indexed by the same adapter position, and
 * richtigeanwort names the correct item as a 1-based position string.
 */
public class OnlineFragenAdapter extends RecyclerView.Adapter<OnlineFragenAdapter.ViewHolderKlasse> {

    /**
     * Id passed to singleShot, so the library shows the feedback showcase for this id only once.
     */
    final int SHOWCASEVIEW_ID = 1;
    /**
     * Static, so every adapter instance stores its timer in this one reference, and the last timer
     * started is the one that stopCountDown and toRundeClasse cancel.
     */
    public static CountDownTimer countDownTimer;
    public CircleCountDownView countDownView;

    /**
     * Progress step shown on the circle and the timer length in seconds; progress counts up once
     * per tick toward endTime.
     */
    int progress, endTime;
    View v1;
    ShowcaseView showCaseView;
    String Richtigoderfalsh = "0";
    int fragenummer;
    String spielid;
    String runde;
    String themaname;
    String gegnerId;
    /**
     * Answer texts, one per item; getItemCount uses this list, so bemerkung must hold at least as
     * many entries.
     */
    ArrayList<String> values;
    /**
     * Remark per answer; an empty string or "FALSCH" means that item gets no remark icon or dialog
     * after answering.
     */
    ArrayList<String> bemerkung;
    Context context;
    String richtigeanwort;
    String spieltype;
    private SQLiteHandler db;
    /**
     * Told the 0-based position of the correct answer when a wrong one is clicked, so the caller
     * can highlight it.
     */
    private final OnFalseResponseListener responseListener;
    boolean timeout = false;
    /**
     * Set by the first click or by timer expiry; later clicks on any item are ignored once it is
     * true.
     */
    boolean firstreply = false;
    /**
     * Set only after a click answer; on the following rebind it skips the timer, text and answer
     * listeners and turns on the remark handling instead.
     */
    boolean firstclick = false;
    private SessionManager session;

    /**
     * Only stores the question data and opens the database handler; the timer is started later, in
     * onBindViewHolder.
     */
    public OnlineFragenAdapter(ArrayList<String> values, ArrayList<String> bemerkung, String richtigeanwort, int fragenummer, String runde, String spielid, String gegnerId, String themaname, Context context, OnFalseResponseListener responseListener) {
        this.values = values;
        this.context = context;
        this.richtigeanwort = richtigeanwort;
        if (db == null) {
            db = new SQLiteHandler(context);
        }
        HashMap<String, String> user = db.getUserDetails();
        if (user.get("username").equals("nutzer_a") || user.get("username").equals("nutzer_b") || user.get("username").equals("nutzer_c")) {
            if (!richtigeanwort.equals("6")) {
                Toast.makeText(context, richtigeanwort.toString(), Toast.LENGTH_SHORT).show();
            }
        }
        this.fragenummer = fragenummer;
        this.bemerkung = bemerkung;
        this.spielid = spielid;
        this.runde = runde;
        this.gegnerId = gegnerId;
        this.themaname = themaname;
        this.responseListener = responseListener;
    }

    @Override
    public ViewHolderKlasse onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragen_items, null);

        return new ViewHolderKlasse(itemView);
    }

    @Override
    public void onBindViewHolder(final OnlineFragenAdapter.ViewHolderKlasse holder, final int position) {

        // Everything in this block runs only until an answer has been clicked, so the rebind
        // triggered after answering neither restarts the timer nor re-arms the answer listeners.
        if (!firstclick) {
            // start the countdown when the item of the right answer is bound
            if (position + 1 == Integer.parseInt(richtigeanwort.toString())) {

                // The circle view lives on the Fragen_zeigen screen and is read from its static
                // field, so that screen must have set it before this item is bound.
                countDownView = Fragen_zeigen.countDownView;
                progress = 1;
                endTime = 60;

                // Counts 60 000 ms in steps of 1 000 ms; onTick shows 1/60, 2/60 and so on, and
                // onFinish shows the step reached when time runs out.
                countDownTimer = new CountDownTimer(endTime * 1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        countDownView.setProgress(progress, endTime);
                        progress++;
                    }

                    @Override
                    public void onFinish() {

                        countDownView.setProgress(progress, endTime);
                        // Expiry counts as the player's answer: setting firstreply makes later
                        // clicks do nothing. Unlike a click, it does not set firstclick or rebind
                        // the list.
                        firstreply = true;

                        // only show the toast if the app is not in the background
                        if (!isAppInBackground()) {
                            Toast.makeText(context, "Zeit abgelaufen", Toast.LENGTH_SHORT).show();
                        }
                        // A timed-out question is stored with result "0" and counted in the
                        // wrong-answer statistic, exactly like a wrong click.
                        db.updateMyErgebnisFrage(spielid, runde, "0", String.valueOf(fragenummer + 1));// save the fragen ergebniss
                        db.updateMyOnlineSpielStatistikenFalschGeantwortet();
                        // fragenummer is 0-based and picks one of three indicators; for example
                        // fragenummer 1 gives FrageNummer 2 and paints _rnd_bg2, while values
                        // above 3 paint none.
                        int FrageNummer = fragenummer + 1;
                        switch (FrageNummer) {
                            case 1:
                                Fragen_zeigen._rnd_bg1.setBackgroundResource(R.drawable.falsch);
                                break;
                            case 2:
                                Fragen_zeigen._rnd_bg2.setBackgroundResource(R.drawable.falsch);
                                break;
                            case 3:
                                Fragen_zeigen._rnd_bg3.setBackgroundResource(R.drawable.falsch);
                                break;
                        }
                        // The holder captured here is the correct answer's item, so on expiry the
                        // correct answer is highlighted.
                        holder.itemrelativeLayout.setBackgroundResource(R.drawable.richtigitem);

                        // With no clicked view available, the snackbar is anchored on the first
                        // round indicator of Fragen_zeigen and stays until "Weiter" is pressed.
                        final Snackbar snackbar = Snackbar.make(Fragen_zeigen._rnd_bg1, "", Snackbar.LENGTH_INDEFINITE);
                        Fragen_zeigen.schreibfehler.setVisibility(View.VISIBLE);
                        showShowCaseView();
                        snackbar.setAction("Weiter", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // fragenummer 2 is the third question, which ends the round and
                                // goes to the server upload; lower numbers reload the question
                                // screen for the next question.
                                if (fragenummer >= 2) {
                                    toRundeClasse();
                                    stopCountDown();
                                } else {

                                    stopCountDown();

                                    Log.d(TAG, "onClick:hhhh 3 FrageNummer => " + fragenummer);
                                    // Reopens the question screen in online-game mode with the
                                    // same opponent and topic; the next question number comes from
                                    // state outside this adapter.
                                    Intent i = new Intent(context, Fragen_zeigen.class);
                                    i.putExtra("action", "onlinespiel");
                                    i.putExtra("gegnerid", gegnerId);
                                    i.putExtra("Thema", themaname);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(i);
                                    ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                }
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();

                    }
                }.start();

            }

            String item = values.get(position).replace("\u0084", "\u201E").replace("\u0093", "\u201C");
            holder.itemTextView.setText(item);

            //check if the anwser right or false
            if (db == null) {
                db = new SQLiteHandler(context);
            }
            Cursor ergebniss = db.getMyErgebnis(spielid, runde);
            ergebniss.moveToFirst();
            ergebniss.close();

            Log.d(TAG, "onBindViewHolder: " + richtigeanwort.toString());

            // Each answer item gets its own listener; the shared firstreply flag makes the first
            // tap on any item the only one that counts.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    v1 = v;
                    if (!firstreply) {
                        firstreply = true;
                        // Compares the 1-based item number with richtigeanwort; for example
                        // richtigeanwort "3" makes position 2 the correct item.
                        if (position + 1 == Integer.parseInt(richtigeanwort.toString())) {
                            countDownTimer.cancel();
                            // Stores result "1" for this question, then raises the right-answer
                            // statistic and the game score.
                            db.updateMyErgebnisFrage(spielid, runde, "1", String.valueOf(fragenummer + 1));// save the fragen ergebniss

                            db.updateMyOnlineSpielStatistikenRichtigGeantewortet();
                            db.updateGamesScore(spielid);

                            stopCountDown();


                            int FrageNummer = fragenummer + 1;
                            switch (FrageNummer) {
                                case 1:
                                    Fragen_zeigen._rnd_bg1.setBackgroundResource(R.drawable.richtig);
                                    break;
                                case 2:
                                    Fragen_zeigen._rnd_bg2.setBackgroundResource(R.drawable.richtig);
                                    break;
                                case 3:
                                    Fragen_zeigen._rnd_bg3.setBackgroundResource(R.drawable.richtig);
                                    break;
                            }

                            // Marks the tapped item, which is the correct answer, with the
                            // right-answer background.
                            holder.itemrelativeLayout.setBackgroundResource(R.drawable.richtigitem);

                            final Snackbar snackbar = Snackbar.make(v, "", Snackbar.LENGTH_INDEFINITE);
                            Fragen_zeigen.schreibfehler.setVisibility(View.VISIBLE);
                            showShowCaseView();
                            //set the action to snackbar
                            snackbar.setAction("Weiter", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (fragenummer >= 2) {
                                        toRundeClasse();
                                        stopCountDown();
                                    } else {

                                        stopCountDown();
                                        Intent i = new Intent(context, Fragen_zeigen.class);
                                        i.putExtra("action", "onlinespiel");
                                        i.putExtra("gegnerid", gegnerId);
                                        i.putExtra("Thema", themaname);
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        context.startActivity(i);
                                        ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    }


                                    snackbar.dismiss();
                                }
                            });
                            snackbar.show();
                            // Setting firstclick and rebinding every item switches all items to
                            // the remark mode below.
                            firstclick = true;
                            OnlineFragenAdapter.this.notifyDataSetChanged();
                        } else {
                            // Wrong tap: the timer stops, the question is stored as "0" and the
                            // wrong-answer statistic is raised, matching the timeout path.
                            countDownTimer.cancel();

                            db.updateMyErgebnisFrage(spielid, runde, "0", String.valueOf(fragenummer + 1));// save the fragen ergebniss

                            db.updateMyOnlineSpielStatistikenFalschGeantwortet();

                            Log.d(TAG, "false from Adapter=> spielid  " + spielid);
                            Log.d(TAG, "false => runde =>" + runde);
                            Log.d(TAG, "false =>  fragenummer => " + fragenummer);
                            stopCountDown();

                            int FrageNummer = fragenummer + 1;
                            switch (FrageNummer) {
                                case 1:
                                    Fragen_zeigen._rnd_bg1.setBackgroundResource(R.drawable.falsch);
                                    break;
                                case 2:
                                    Fragen_zeigen._rnd_bg2.setBackgroundResource(R.drawable.falsch);
                                    break;
                                case 3:
                                    Fragen_zeigen._rnd_bg3.setBackgroundResource(R.drawable.falsch);
                                    break;
                            }

                            // Only the tapped wrong item is coloured here; the listener call below
                            // handles showing the correct one.
                            holder.itemrelativeLayout.setBackgroundResource(R.drawable.falschitem);

                            //if the answer is false pass the position of the right answer to the listener
                            responseListener.onFalseResponseClicked(Integer.valueOf(richtigeanwort) - 1);

                            final Snackbar snackbar = Snackbar.make(v, "", Snackbar.LENGTH_INDEFINITE);
                            Fragen_zeigen.schreibfehler.setVisibility(View.VISIBLE);
                            showShowCaseView();
                            //set the action to snackbar
                            snackbar.setAction("Weiter", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (fragenummer >= 2) {
                                        toRundeClasse();
                                        stopCountDown();
                                    } else {

                                        stopCountDown();
                                        Intent i = new Intent(context, Fragen_zeigen.class);
                                        i.putExtra("action", "onlinespiel");
                                        i.putExtra("gegnerid", gegnerId);
                                        i.putExtra("Thema", themaname);
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        context.startActivity(i);
                                        ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    }


                                    snackbar.dismiss();
                                }
                            });
                            snackbar.show();
                            firstclick = true;
                            OnlineFragenAdapter.this.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
        //when the answer is right or false then show the picture with bemerkung
        if (firstclick == true && !bemerkung.get(position).equals("") && !bemerkung.get(position).equals("FALSCH")) {


            // Reached after an answer has been clicked, for items whose remark is neither empty
            // nor "FALSCH"; such an item shows a hint image with a drop animation.
            final Animation items_drop_animation = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.from_middl);
            holder.itemImageView.setAnimation(items_drop_animation);

            holder.itemImageView.setBackgroundResource(R.drawable.anleitung);
            // Replaces the earlier answer listener, so tapping this item now only opens its
            // remark.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The remark dialog can only be closed with its OK button, since it is not
                    // cancelable; the remark gets the same quotation mark substitution as the
                    // answer text.
                    final Dialog dialog = new Dialog(context);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);

                    dialog.setContentView(R.layout.popup_bemerkung);
                    dialog.setTitle("Bemerkung");

                    TextView bemerkung_erklaerung = dialog.findViewById(R.id.bemerkung);
                    bemerkung_erklaerung.setText(bemerkung.get(position).replace("\u0084", "\u201E").replace("\u0093", "\u201C"));


                    Button ok = dialog.findViewById(R.id.ok);
                    dialog.setCancelable(false);
                    dialog.show();
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });


                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The item count follows values only; bemerkung is read at the same positions and must be
        // at least as long.
        return values.size();
    }

    /**
     * Binds the row's views and, on creation, repaints the three question indicators from the
     * stored results of this game and round.
     */
    public class ViewHolderKlasse extends RecyclerView.ViewHolder {
        TextView itemTextView;
        ImageView itemImageView;
        RelativeLayout itemrelativeLayout;

        public ViewHolderKlasse(final View itemView) {
            super(itemView);
            itemTextView = itemView.findViewById(R.id.fragen_txt_item);
            itemImageView = itemView.findViewById(R.id.list_item_thumbnail);
            itemrelativeLayout = itemView.findViewById(R.id.freunde_item_relative);

            // Default arrow image; onBindViewHolder swaps it for the hint image once an answer
            // with a remark is shown.
            itemImageView.setBackgroundResource(R.drawable.pfeil_gross);

            // Loads the font from assets for every created holder.
            Typeface fonttyp = Typeface.createFromAsset(context.getAssets(), "fonts/PT_Sans-Web-Bold.ttf");
            itemTextView.setTypeface(fonttyp);
            itemTextView.setTextColor(Color.WHITE);


            if (db == null) {
                db = new SQLiteHandler(context);
            }

            // Reads the first result row for this game and round; the row must exist, since
            // moveToFirst's result is not checked.
            Cursor results = db.getMyErgebnis(spielid, runde);
            results.moveToFirst();

            // Columns 3, 4 and 5 hold the results of questions 1 to 3; "0" paints an indicator
            // wrong, "1" right, and any other value leaves it as it is.
            for (int i = 3; i <= 5; i++) {

                switch (i) {
                    case 3:
                        String Rfrage1 = results.getString(3);
                        switch (Rfrage1) {
                            case "0":
                                Fragen_zeigen._rnd_bg1.setBackgroundResource(R.drawable.falsch);
                                break;
                            case "1":
                                Fragen_zeigen._rnd_bg1.setBackgroundResource(R.drawable.richtig);
                                break;
                        }
                        break;
                    case 4:
                        String Rfrage2 = results.getString(4);
                        switch (Rfrage2) {
                            case "0":
                                Fragen_zeigen._rnd_bg2.setBackgroundResource(R.drawable.falsch);
                                break;
                            case "1":
                                Fragen_zeigen._rnd_bg2.setBackgroundResource(R.drawable.richtig);
                                break;
                        }
                        break;
                    case 5:
                        String Rfrage3 = results.getString(5);
                        switch (Rfrage3) {
                            case "0":
                                Fragen_zeigen._rnd_bg3.setBackgroundResource(R.drawable.falsch);
                                break;
                            case "1":
                                Fragen_zeigen._rnd_bg3.setBackgroundResource(R.drawable.richtig);
                                break;
                        }
                        break;
                }
            }
            results.close();
        }
    }

    //to the runde class
    public void toRundeClasse() {
        // Called after the third question: stores the round score in the game's total, then marks
        // the game finished in the statistics when the stored round for this opponent is "6".
        db.updateGamesMyTotalScore(spielid, db.getGamesMyScoreBySpielID(spielid));
        Log.d(TAG, "onCreate: json" + db.composeJSONfromSQLite(spielid,
                db.getGamesRundeBySpielID(spielid)));

        Log.d(TAG, "RUNDE AFTER THE WEITER => " + db.getGamesRunde(gegnerId));
        if (db.getGamesRunde(gegnerId).equals("6")) {
            db.updateMyOnlineSpielStatistikenSpielFertig();
        }

        //get all the values to send to the server
        Cursor OnlineSpielStatistiken = db.getOnlineSpielStatistiken();
        // Takes the first statistics row; its columns 2 to 7 are sent with the request below.
        OnlineSpielStatistiken.moveToFirst();

        Log.d(TAG, "onClick: nachderrunde is called");

        if (db == null) {
            db = new SQLiteHandler(context);
        }
        // Credentials from the local user record are sent with the request so the server can
        // identify the player.
        final HashMap<String, String> user = db.getUserDetails();

        // The dialog cannot be cancelled by the user; it is dismissed only from the response or
        // failure callback.
        final ProgressDialog rundeProgressDialog = new ProgressDialog(context,
                R.style.AppTheme_Dark_Dialog);
        if (rundeProgressDialog.isShowing()) {
            rundeProgressDialog.dismiss();
        }

        rundeProgressDialog.setIndeterminate(true);
        rundeProgressDialog.setCancelable(false);
        rundeProgressDialog.setCanceledOnTouchOutside(false);
        rundeProgressDialog.setMessage("Verbinde mit \r\n" + "Beispielschule \r\nMusterstadt");
        rundeProgressDialog.show();

        ApiInterface apiService = ApiClient.getApiService();

        // Sends the game id, part, round, round score, opponent, the round's answers as JSON, both
        // total scores and six statistics values; values are read from the database when the call
        // is built, so a retry resends the same values.
        Call<NachderRunde> nachDerRundeCall = apiService.nachDerRunde("nachderrunde_2", user.get("username"), user.get("password_hash"), user.get("serialnummer"), spielid, db.getGamesTeilByID(spielid), db.getGamesRundeBySpielID(spielid),
                db.getGamesMyScoreBySpielID(spielid), gegnerId, db.composeJSONfromSQLite(spielid,
                        db.getGamesRundeBySpielID(spielid)),

                db.getGamesMyScoreTotalScoreBySpielID(spielid), db.getGamesGegnerTotalScoreBySpielID(spielid),

                OnlineSpielStatistiken.getString(2), OnlineSpielStatistiken.getString(3), OnlineSpielStatistiken.getString(4),
                OnlineSpielStatistiken.getString(5), OnlineSpielStatistiken.getString(6), OnlineSpielStatistiken.getString(7));
        // Retrofit runs the callbacks on the main thread, so the views and dialogs can be touched
        // directly inside them.
        nachDerRundeCall.enqueue(new Callback<NachderRunde>() {
            @Override
            public void onResponse(Call<NachderRunde> call, Response<NachderRunde> response) {
                // An HTTP error status has no body and is handled as a failure, so the statistics
                // are reset and the round advanced only once the server has taken the results.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Statistics are cleared only after the server has answered, so a failed upload
                // keeps them for the retry.
                db.updateMyOnlineSpielStatistikentoNull();
                Intent i = new Intent(context, Runde.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("action", "onlinespiel");
                i.putExtra("username2", db.getGamesUsernameByGegnerID(gegnerId));
                i.putExtra("gegnerid", gegnerId);

                // Part "0" means the round is continued next: round "6" ends the game, otherwise
                // the player may go on. Part then becomes "1" and the round goes up by one. For
                // example, round "2" with part "0" gives "darf", part "1" and round "3", and the
                // question number goes back to "0".
                if (db.getGamesTeilByID(spielid).equals("0")) {
                    if (db.getGamesRundeBySpielID(spielid).equals("6") && db.getGamesTeilByID(spielid).equals("0")) {
                        i.putExtra("darfspielen", "spielbeendet");
                    } else {
                        i.putExtra("darfspielen", "darf");

                    }
                    db.updateGamesTeil(spielid, "1");
                    // Reads the round again as stored and adds one; the stored value must parse as
                    // an integer.
                    String rundeNummer = String.valueOf(Integer.parseInt((db.getGamesRundeBySpielID(spielid))) + 1);
                    db.updateGamesRunde(spielid, rundeNummer);
                    db.updateFrageNummer("0", spielid);
                } else {
                    // Part other than "0" means the player may not continue this round now.
                    i.putExtra("darfspielen", "darfnicht");
                }

                // Stops any timer still running so it cannot fire while Runde is open.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }


                i.setFlags(i.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
                if (rundeProgressDialog.isShowing())
                    rundeProgressDialog.dismiss();

            }

            @Override
            public void onFailure(final Call<NachderRunde> call, Throwable t) {
                // On failure the statistics stay unsent and no screen is opened; the user stays on
                // the question screen, where the snackbar sends the same request again.
                Log.d(TAG, "onFailure: nachderunde => " + t.toString());
                if (rundeProgressDialog.isShowing())

                    rundeProgressDialog.dismiss();

                // A Retrofit Call can run only once, so the retry enqueues a clone with this same
                // callback; a further failure shows the snackbar again.
                final Callback<NachderRunde> callback = this;
                Snackbar snackbar = Snackbar.make(Fragen_zeigen._rnd_bg1, "Keine Internetverbindung", Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("wiederholen", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rundeProgressDialog.show();
                        call.clone().enqueue(callback);
                    }
                });
                snackbar.show();
            }
        });


    }


    //check if the aplication in background or not
    private boolean isAppInBackground() {
        // Answers whether no foreground process of this package is running; the timeout toast is
        // shown only when this returns false.
        boolean inBackground = false;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Above API 20 the running process list is scanned; older versions look at the package of
        // the top activity in the top task.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            // in the background unless a foreground process belongs to this package
            inBackground = true;
            List<ActivityManager.RunningAppProcessInfo> tasks = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo task : tasks) {
                if (task.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : task.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            inBackground = false;
                        }
                    }
                }
            }
        } else {
            // Get the Activity Manager
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            // Get the information on the running task on the top of the stack
            ActivityManager.RunningTaskInfo task = taskInfo.get(0);

            // Get the package name of the top activity in the stack
            String activityName = task.topActivity.getPackageName();
            // in the background if the top activity belongs to another package
            if (!activityName.equals(context.getPackageName())) {
                inBackground = true;
            }
        }


        return inBackground;
    }

    //stop the run time
    public void stopCountDown() {
        // Cancels the shared static timer; it is called after every answer and in every "Weiter"
        // action, and a timer that has already finished is not affected by cancel.
        countDownTimer.cancel();
    }


    /**
     * Points the user at the feedback view schreibfehler with a material showcase; the singleShot
     * id keeps it from appearing again once it has been shown.
     */
    public void showShowCaseView() {
        //show the info

        // position of the showcase button
        final RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Anchors the showcase button at the bottom right, 30 px from the right edge and 250 px
        // from the bottom.
        lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lps.setMargins(0, 0, 30, 250);


        // The context must be an Activity, because the builder and the view target both need one.
        showCaseView = new ShowcaseView.Builder((Activity) context)

                .withMaterialShowcase()
                .setTarget(new ViewTarget(R.id.schreibfehler, (Activity) context))
                .setContentTitle("Feedback zur Frage")
                .setContentText(context.getString(R.string.schreibungsfehlershowcasedescription))
                .setStyle(R.style.ShowCaseViewStyle)
                .singleShot(SHOWCASEVIEW_ID)
                .setShowcaseEventListener(new OnShowcaseEventListener() {
                    @Override
                    public void onShowcaseViewShow(ShowcaseView showcaseView) {
                        // The button position is applied when the showcase appears, since the view
                        // exists only from then on.
                        showcaseView.setButtonPosition(lps);
                    }


                    @Override
                    public void onShowcaseViewDidHide(ShowcaseView showcaseView) {

                    }

                    @Override
                    public void onShowcaseViewHide(ShowcaseView showcaseView) {

                    }

                    @Override
                    public void onShowcaseViewTouchBlocked(MotionEvent motionEvent) {

                    }
                }).build();
    }
}
