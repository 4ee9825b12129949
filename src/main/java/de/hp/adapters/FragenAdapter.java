/*
 * Shows the answer choices of one quiz question as list rows and scores taps on them in
 * single-player mode. Each bound row gets a click handler that compares its 1-based position with
 * the correct answer number. The handler colours the row, writes the result to the local SQLite
 * store and marks the round indicators of the showing screen through that screen's static views.
 * Two adapter-wide flags, shared by all rows, make the first tap the only one recorded and lock
 * the question once the right answer is tapped. After rounds one and two a snackbar leads to the
 * next round. After the last round it opens a summary dialog, uploads the game statistics and may
 * ask for a store rating.
 */
package de.hp.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.material.snackbar.Snackbar;

import de.hp.callbacks.OnTrueResponseListener;
import de.hp.database.SQLiteHandler;
import de.hp.modeles.gegnersuchen.GegnerSuchen;
import de.hp.modeles.statistikenresponse.StatistikenResponse;
import de.hp.quiz.Fragen_zeigen;
import de.hp.quiz.MainActivity;
import de.hp.quiz.R;
import de.hp.quiz.SessionManager;
import de.hp.quiz.Themen_ausw;
import de.hp.webservices.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import static android.content.ContentValues.TAG;

public class FragenAdapter extends RecyclerView.Adapter<FragenAdapter.ViewHolderKlasse>
{
    /**
     * Answer texts, one per row. The row at position i also reads bemerkung at the same index, so
     * both lists must line up.
     */
    ArrayList<String> values;
    Context context;
    /**
     * spieltype selects the click behaviour, and only "einzelSpiel" scores answers. richtigeanwort
     * is the 1-based number of the correct row as a string and must parse as an int. themaname is
     * passed on to the next round's screen.
     */
    String spieltype, richtigeanwort, themaname;
    /**
     * Round number of this question. Values 1 and 2 lead on to another round, and anything above 2
     * ends the game with the summary dialog.
     */
    int fragenummer;
    ShowcaseView showCaseView;
    /**
     * Key for the showcase library's single-shot memory, so the feedback hint is shown once,
     * however many questions call showShowCaseView.
     */
    final int SHOWCASEVIEW_ID = 1;
    /**
     * firstreply and firstclick belong to the adapter, not to a row, so they span every answer of
     * the question. firstreply turns true on the first tap of either kind and stops later taps
     * from writing to the database. firstclick turns true only on the correct tap, and from then
     * on every tap is ignored. Neither flag is reset here, so each question needs its own adapter.
     */
    boolean resul = false, firstreply = false, firstclick = false;
    /**
     * Per-answer remarks shown after a wrong tap. An empty string or "FALSCH" means the row gets
     * no remark popup.
     */
    ArrayList<String> bemerkung;
    private SQLiteHandler db;
    private SessionManager session;
    /**
     * Notified the first time the correct row is tapped, before any database write or snackbar.
     */
    private final OnTrueResponseListener responseListener;

    public FragenAdapter(ArrayList<String> values, ArrayList<String> bemerkung, String spieltype, String richtigeanwort, int fragenummer, String themaname, Context context, OnTrueResponseListener responseListener)
    {
        this.values = values;
        this.context = context;
        this.spieltype = spieltype;
        this.richtigeanwort = richtigeanwort;
        this.fragenummer = fragenummer;
        this.themaname = themaname;
        this.bemerkung = bemerkung;
        this.responseListener = responseListener;
    }

    @Override
    public ViewHolderKlasse onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated without a parent, so the item root's own layout_width and layout_height are not
        // applied and RecyclerView supplies default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragen_items, null);
        ViewHolderKlasse viewHolderKlasse = new ViewHolderKlasse(view);
        return viewHolderKlasse;
    }

    @Override
    public void onBindViewHolder(final ViewHolderKlasse viewHolderKlasse, final int i)
    {
        // Replaces the C1 control characters U+0084 and U+0093 with the German quotation marks „
        // and “ before display. The remark popup applies the same mapping.
        String antwortText = values.get(i).replace("\u0084", "\u201E").replace("\u0093", "\u201C");

        Log.d(TAG, "onBindViewHolder: RICHTIG! "+richtigeanwort.toString());

        viewHolderKlasse.itemTextView.setText(antwortText);

        // The field is replaced on every bind. The click handlers read the field when they run, so
        // they use the handler created by the most recent bind.
        db = new SQLiteHandler(context);

        // Each row gets its own listener, which captures the bind position i. A wrong tap on a row
        // with a remark later replaces this listener.
        viewHolderKlasse.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v) {
                if (spieltype.equals("einzelSpiel")) {
                    // Positions are 0-based and the answer number is 1-based. For example,
                    // richtigeanwort "3" matches the third row, i = 2. A non-numeric value throws
                    // here on every tap in single-player mode.
                    if (i+1 == Integer.parseInt(richtigeanwort.toString()))
                    {
                        // Once the correct row has been tapped, every later tap on any row falls
                        // through both branches without effect.
                        if (firstclick == false)
                        {
                            firstclick = true;
                            viewHolderKlasse.itemrelativeLayout.setBackgroundResource(R.drawable.richtigitem);
                            responseListener.onTrueResponseClicked();

                            // Rounds 1 and 2 lead on to another question. Any higher round number
                            // takes the final-round path below.
                            if (fragenummer <= 2)
                            {
                                // Only the first tap of the question is scored. If a wrong row was
                                // tapped first, firstreply is already true, so the stored answer
                                // stays "0" and the round indicator keeps its wrong mark.
                                if (firstreply == false) {
                                    firstreply = true;
                                    db.updateAngefangeneEinzelSpielAntwort("1", String.valueOf(fragenummer));
                                    db.updateMyEinzelSpielStatistikenRichtigGeantewortet();

                                    switch (fragenummer) {
                                        case 1:
                                            // These are static views of the Fragen_zeigen screen,
                                            // which must have assigned them before any tap arrives
                                            // here.
                                            Fragen_zeigen._rnd_bg1.setBackgroundResource(R.drawable.richtig);
                                            break;
                                        case 2:
                                            Fragen_zeigen._rnd_bg2.setBackgroundResource(R.drawable.richtig);
                                            break;
                                    }
                                }

                                // The snackbar has empty text and indefinite length, so it stays
                                // until its "Weiter" action is pressed.
                                final Snackbar  snackbar = Snackbar
                                        .make(v,  "", Snackbar.LENGTH_INDEFINITE);

                                // The feedback view is made visible before showShowCaseView, so
                                // the showcase can target a shown view.
                                Fragen_zeigen.schreibfehler.setVisibility(View.VISIBLE);

                            // Built with singleShot, so the library shows this hint only the first
                            // time across all questions.
                            showShowCaseView();

                                snackbar.setAction("Weiter", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        snackbar.dismiss();

                                        Intent intent = new Intent(context, Fragen_zeigen.class);
                                        intent.putExtra("action", "einzelspiel");
                                        // The next round number is passed as a string. For
                                        // example, fragenummer 2 sends runde "3", which takes the
                                        // final-round path on the next screen.
                                        intent.putExtra("runde", String.valueOf(fragenummer+1));
                                        intent.putExtra("Thema", themaname);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                        // The current round screen is finished right after
                                        // starting the next one, and the override gives the switch
                                        // a right-in, left-out slide.
                                        context.startActivity(intent);
                                        ((Activity) context).finish();
                                        ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    }
                                });

                                snackbar.show();
                            }
                            else
                            {
                                // Final round: the first tap is recorded once, and a correct first
                                // tap marks the third round indicator.
                                if (firstreply == false)
                                {
                                    firstreply = true;
                                    db.updateAngefangeneEinzelSpielAntwort("1", String.valueOf(fragenummer));
                                    db.updateMyEinzelSpielStatistikenRichtigGeantewortet();
                                    Fragen_zeigen._rnd_bg3.setBackgroundResource(R.drawable.richtig);
                                }

                                final Snackbar  snackbar = Snackbar
                                        .make(v,  "", Snackbar.LENGTH_INDEFINITE);

                                Fragen_zeigen.schreibfehler.setVisibility(View.VISIBLE);

                            showShowCaseView();

                                snackbar.setAction("Weiter", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        snackbar.dismiss();

                                        // Summary dialog that shows the three round results and
                                        // offers two ways out.
                                        final Dialog fertigspieldialog = new Dialog(context);
                                        fertigspieldialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
                                        fertigspieldialog.setContentView(R.layout.fertigspiel);

                                        Button rnd1 = fertigspieldialog.findViewById(R.id.rnd_bg1);
                                        Button rnd2 = fertigspieldialog.findViewById(R.id.rnd_bg2);
                                        Button rnd3 = fertigspieldialog.findViewById(R.id.rnd_bg3);

                                        Cursor einzelSpielFrage = db.getEinzelSpielFrage();
                                        einzelSpielFrage.moveToFirst();
                                        einzelSpielFrage.close();
                                        // Row of the game in progress. Columns 1 to 3 hold the
                                        // stored result of rounds 1 to 3.
                                        Cursor meineEinzelspielAntowrten = db.getAngefangeneEinzelspiel();
                                        meineEinzelspielAntowrten.moveToFirst();

                                        for (int ant = 1; ant <= 3;ant++)
                                        {
                                            // "1" paints the round button as right and "0" as
                                            // wrong. Any other value, such as a round with no
                                            // recorded answer, leaves the button's layout default.
                                            switch (meineEinzelspielAntowrten.getString(1)) {
                                                case "1":
                                                    rnd1.setBackground(context.getResources().getDrawable(R.drawable.richtig));
                                                    break;
                                                case "0":
                                                    rnd1.setBackground(context.getResources().getDrawable(R.drawable.falsch));
                                                    break;
                                            }

                                            switch (meineEinzelspielAntowrten.getString(2)) {
                                                case "1":
                                                    rnd2.setBackground(context.getResources().getDrawable(R.drawable.richtig));
                                                    break;
                                                case "0":
                                                    rnd2.setBackground(context.getResources().getDrawable(R.drawable.falsch));
                                                    break;
                                            }

                                            switch (meineEinzelspielAntowrten.getString(3)) {
                                                case "1":
                                                    rnd3.setBackground(context.getResources().getDrawable(R.drawable.richtig));
                                                    break;
                                                case "0":
                                                    rnd3.setBackground(context.getResources().getDrawable(R.drawable.falsch));
                                                    break;
                                            }
                                        }
                                        // The cursor is closed only after all three columns have
                                        // been read.
                                        meineEinzelspielAntowrten.close();

                                        // The game is counted as finished before the statistics
                                        // are read, so the uploaded row already includes it.
                                        db.updateMyEinzelSpielStatistikenSpielFertig();

                                        // The upload and the rating calls send the username,
                                        // password hash and serial number from the local user
                                        // table.
                                        final HashMap<String, String> user = db.getUserDetails();
                                        Cursor meinEinzelSpielstatistiken = db.getEinzelSpielStatistiken();
                                        meinEinzelSpielstatistiken.moveToFirst();

                                        // Column 2, richtig_antworten, is read as a string here and
                                        // only parsed after the upload is queued. It must be numeric, or
                                        // Integer.valueOf throws.
                                        String richtigAntworten = meinEinzelSpielstatistiken.getString(2);

                                        // Columns 2 to 6 are read as strings while the cursor is
                                        // open. The call runs later on enqueue, after the cursor
                                        // has been closed in the next step.
                                        Call<StatistikenResponse> call = ApiClient.getApiService().updateeinzelspiel("update_einzel_statistiken_2", user.get("username"), user.get("password_hash"), user.get("serialnummer"), meinEinzelSpielstatistiken.getString(2), meinEinzelSpielstatistiken.getString(3), meinEinzelSpielstatistiken.getString(4), meinEinzelSpielstatistiken.getString(5), meinEinzelSpielstatistiken.getString(6));
                                        meinEinzelSpielstatistiken.close();
                                        call.enqueue(new Callback<StatistikenResponse>() {
                                            @Override
                                            public void onResponse(Call<StatistikenResponse> call, Response<StatistikenResponse> response) {
                                                // An HTTP error status has no body and is handled
                                                // as a failure, so the local counters are cleared
                                                // only once the server has taken them. Otherwise
                                                // they are kept, to be sent again with the next
                                                // finished game.
                                                if (response.body() == null) {
                                                    onFailure(call, new HttpException(response));
                                                    return;
                                                }
                                                db.updateMyEinzelSpielStatistikentoNull();
                                            }

                                            @Override
                                            public void onFailure(Call<StatistikenResponse> call, Throwable t) {
                                                // A failure is only logged. The local counters stay
                                                // unchanged and grow further with the next game.
                                                Log.d(TAG, "onFailure: "+t.toString());
                                            }
                                        });

                                        TextView fertigtxt = fertigspieldialog.findViewById(R.id.fertig_txt);
                                        Button nochmalspielen = fertigspieldialog.findViewById(R.id.nochmalspielen);
                                        Button zurstartseite = fertigspieldialog.findViewById(R.id.zurstartzeite);

                                        // Not cancelable, so back or an outside touch cannot
                                        // dismiss it. The player leaves through one of its two
                                        // buttons.
                                        fertigspieldialog.setCancelable(false);
                                        fertigspieldialog.show();

                                        nochmalspielen.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                fertigspieldialog.dismiss();
                                                // Starts Themen_ausw with action "einzelspiel" and
                                                // finishes the current screen. CLEAR_TOP drops any
                                                // screens above an existing instance.
                                                Intent intent = new Intent(context, Themen_ausw.class);
                                                intent.putExtra("action", "einzelspiel");
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                context.startActivity(intent);
                                                ((Activity) context).finish();
                                            }
                                        });

                                        zurstartseite.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                fertigspieldialog.dismiss();
                                                // Goes back to MainActivity with action "refresh"
                                                // and finishes the current screen.
                                                Intent intent = new Intent(context, MainActivity.class);
                                                intent.putExtra("action", "refresh");
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                context.startActivity(intent);
                                                ((Activity) context).finish();
                                            }
                                        });

                                        // Parses the string read from column 2 before the cursor
                                        // was closed. For example, "2" gives 2, which passes the
                                        // threshold below.
                                        int anzahlRichtig = Integer.valueOf(richtigAntworten);

                                        // The rating prompt is considered only for games with at
                                        // least two correct answers.
                                        if (anzahlRichtig >= 2)
                                        {
                                            // "0" means no choice has been stored yet. The rate
                                            // button, a touch on the stars and the "never" button
                                            // each store 1 via updatePS_PS(1), after which this
                                            // check fails for good.
                                            if (db.getPSPS().equals("0"))
                                            {
                                                // The counter is raised before the check. Counts 5,
                                                // 10, 15 and so on open the prompt, and counts 6 to
                                                // 9 pass silently.
                                                db.updatePS_WIEDERHOLUNG();
                                                // Rating prompt only on every fifth count
                                                if (db.getPS() % 5 == 0)
                                                {
                                                    // Posted on the current thread's looper with a 500
                                                    // ms delay, so the summary dialog is already shown
                                                    // when the prompt opens over it.
                                                    Handler handler = new Handler();
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run()
                                                        {
                                                            final Dialog Psdialog = new Dialog(context);

                                                            Psdialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                                                            Psdialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
                                                            Psdialog.setContentView(R.layout.popup_ps);

                                                            Button spaeter = Psdialog.findViewById(R.id.spaeter);
                                                            Button bewerten = Psdialog.findViewById(R.id.bewerten);
                                                            Button niewieder = Psdialog.findViewById(R.id.niewieder);
                                                            RatingBar ratingBar = Psdialog.findViewById(R.id.rating);

                                                            Drawable drawable = ratingBar.getProgressDrawable();
                                                            // The tint is set on the bar's progress drawable, so
                                                            // the stars appear yellow.
                                                            DrawableCompat.setTint(drawable, Color.YELLOW);

                                                            // A touch on the stars counts as rating when it lifts:
                                                            // it sends the same flag and opens the same store page
                                                            // as the rate button. Returning false leaves the event
                                                            // to the RatingBar.
                                                            ratingBar.setOnTouchListener(new View.OnTouchListener() {
                                                                @Override
                                                                public boolean onTouch(View v, MotionEvent event) {
                                                                    // Every touch phase except the final lift passes
                                                                    // straight through.
                                                                    if (event.getAction() != MotionEvent.ACTION_UP) return false;

                                                                    // Sends the choice flag "1" to the server. Both
                                                                    // callbacks are empty, so the result of this call is
                                                                    // ignored.
                                                                    Call<GegnerSuchen> call = ApiClient.getApiService().psStatSenden("psstat", user.get("username"), user.get("password_hash"), "1");
                                                                    call.enqueue(new Callback<GegnerSuchen>() {
                                                                        @Override
                                                                        public void onResponse(Call<GegnerSuchen> call, Response<GegnerSuchen> response) {

                                                                        }

                                                                        @Override
                                                                        public void onFailure(Call<GegnerSuchen> call, Throwable t) {

                                                                        }
                                                                    });

                                                                    db.updatePS_PS(1);
                                                                    Psdialog.dismiss();

                                                                    // Opens the app's store page through ACTION_VIEW,
                                                                    // leaving the choice of app to handle it to the
                                                                    // system.
                                                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=de.hp.quiz"));
                                                                    context.startActivity(browserIntent);
                                                                    return false;
                                                                }
                                                            });

                                                            // On the first prompt, at count 5, the "never"
                                                            // button is hidden, so the player can only rate or
                                                            // postpone.
                                                            if (db.getPS() == 5) {
                                                                niewieder.setVisibility(View.GONE);
                                                            }

                                                            // "Later" only closes the dialog. The flag stays
                                                            // "0", so the prompt returns at the next multiple of
                                                            // five.
                                                            spaeter.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    Psdialog.dismiss();
                                                                }
                                                            });

                                                            // Sends the same flag, stores the same local choice
                                                            // and opens the same store page as a touch on the
                                                            // stars.
                                                            bewerten.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {

                                                                    Call<GegnerSuchen> call = ApiClient.getApiService().psStatSenden("psstat", user.get("username"), user.get("password_hash"), "1");
                                                                    call.enqueue(new Callback<GegnerSuchen>() {
                                                                        @Override
                                                                        public void onResponse(Call<GegnerSuchen> call, Response<GegnerSuchen> response) {

                                                                        }

                                                                        @Override
                                                                        public void onFailure(Call<GegnerSuchen> call, Throwable t) {

                                                                        }
                                                                    });

                                                                    db.updatePS_PS(1);
                                                                    Psdialog.dismiss();

                                                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=de.hp.quiz"));
                                                                    context.startActivity(browserIntent);
                                                                }
                                                            });

                                                            niewieder.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {

                                                                    // "Never" sends flag "0" to the server, but locally
                                                                    // it stores 1 like the rating paths, so this device
                                                                    // stops asking.
                                                                    Call<GegnerSuchen> call = ApiClient.getApiService().psStatSenden("psstat", user.get("username"), user.get("password_hash"), "0");
                                                                    call.enqueue(new Callback<GegnerSuchen>() {
                                                                        @Override
                                                                        public void onResponse(Call<GegnerSuchen> call, Response<GegnerSuchen> response) {

                                                                        }

                                                                        @Override
                                                                        public void onFailure(Call<GegnerSuchen> call, Throwable t) {

                                                                        }
                                                                    });

                                                                    db.updatePS_PS(1);

                                                                    if (Psdialog.isShowing()) {
                                                                        Psdialog.dismiss();
                                                                    }
                                                                }
                                                            });

                                                            if (Psdialog.isShowing()) {
                                                                Psdialog.dismiss();
                                                            }

                                                            // The player may leave through a summary button
                                                            // during the 500 ms delay. The prompt is shown only
                                                            // while the activity is not finishing.
                                                            if (!((Activity) context).isFinishing()) {
                                                                Psdialog.show();
                                                            }
                                                        }
                                                    }, 500);
                                                }
                                            }
                                        }
                                    }
                                });

                                snackbar.show();
                            }
                        }
                    } else {
                        // A wrong row counts only while the correct row has not been tapped yet.
                        if (firstclick == false) {
                        // Only the first tap of the question stores "0" and raises the
                        // wrong-answer count. Further wrong taps only repaint.
                        if (firstreply == false) {

                            firstreply = true;
                            db.updateAngefangeneEinzelSpielAntwort("0", String.valueOf(fragenummer));
                            db.updateMyEinzelSpielStatistikenFalschGeantwortet();
                        }

                            // Rounds 1 and 2 mark their indicator as wrong on every wrong tap
                            // before the correct one. Round 3 is handled after this block.
                            switch (fragenummer) {
                                case 1:
                                    Fragen_zeigen._rnd_bg1.setBackgroundResource(R.drawable.falsch);
                                    break;
                                case 2:
                                    Fragen_zeigen._rnd_bg2.setBackgroundResource(R.drawable.falsch);
                                    break;
                            }

                            // A non-empty remark other than "FALSCH" turns the row into a remark
                            // button with the guide icon.
                            if (!bemerkung.get(i).equals("")) {
                                if (!bemerkung.get(i).equals("FALSCH")) {
                                    viewHolderKlasse.itemImageView.setBackgroundResource(R.drawable.anleitung);

                                    // This replaces the row's scoring listener. From now on a tap
                                    // on this row opens its remark instead of being scored again.
                                    viewHolderKlasse.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {


                                            final Dialog popUpBemerkung = new Dialog(context);
                                            popUpBemerkung.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
                                            popUpBemerkung.setContentView(R.layout.popup_bemerkung);
                                            popUpBemerkung.setTitle("Bemerkung");
                                            TextView bemerkungtext = popUpBemerkung.findViewById(R.id.bemerkung);
                                            bemerkungtext.setText(bemerkung.get(i).replace("\u0084", "\u201E").replace("\u0093", "\u201C"));

                                            Button btnok = popUpBemerkung.findViewById(R.id.ok);

                                            // Not cancelable, so the remark can only be closed
                                            // with its OK button.
                                            popUpBemerkung.setCancelable(false);
                                            popUpBemerkung.show();

                                            btnok.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    popUpBemerkung.dismiss();
                                                }
                                            });
                                        }
                                    });
                                }
                            }

                            // The tapped wrong row keeps the wrong-answer background while the
                            // others stay unchanged.
                            viewHolderKlasse.itemrelativeLayout.setBackgroundResource(R.drawable.falschitem);
                        }

                        // In the final round the third indicator is marked wrong on any wrong tap
                        // made before the correct answer.
                        if (fragenummer > 2)
                        {
                            if (firstclick == false) {
                                Fragen_zeigen._rnd_bg3.setBackgroundResource(R.drawable.falsch);
                            }
                        }
                    }
                } else {
                    switch (values.get(i))
                    {
                        case "Passwort wechseln":
                            break;
                        case "Fragen stellen":
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    public void showShowCaseView()
    {
        // Layout params for the showcase's own button, captured by the listener below and applied
        // when the showcase appears.
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Moves the button to the bottom right, 30 pixels from the right edge and 250 pixels from
        // the bottom, since setMargins takes pixels.
        lps.setMargins(0, 0, 30, 250);

        // Highlights the feedback view of the current activity. singleShot(SHOWCASEVIEW_ID) makes
        // the library skip the showcase once it has been shown for this ID.
        showCaseView = new ShowcaseView.Builder((Activity) context)
                .withMaterialShowcase()
                .setTarget(new ViewTarget(R.id.schreibfehler, (Activity) context))
                .setContentTitle("Feedback zur Frage")
                .setContentText(context.getString(R.string.schreibungsfehlershowcasedescription))
                .setStyle(R.style.ShowCaseViewStyle)
                .singleShot(SHOWCASEVIEW_ID)
                .setShowcaseEventListener(new OnShowcaseEventListener() {
                    @Override
                    public void onShowcaseViewHide(ShowcaseView showcaseView) {

                    }

                    @Override
                    public void onShowcaseViewDidHide(ShowcaseView showcaseView) {

                    }

                    @Override
                    public void onShowcaseViewShow(final ShowcaseView showcaseView)
                    {
                        // The button position can only be set on the showcase instance once it
                        // exists, so it is applied here on show rather than in the builder.
                        showcaseView.setButtonPosition(lps);
                    }

                    @Override
                    public void onShowcaseViewTouchBlocked(MotionEvent motionEvent) {

                    }
                }).build();
    }

    @Override
    public int getItemCount()
    {
        // One row per answer text. The remarks list is read at the same positions but does not set
        // the count.
        return values.size();
    }


    /**
     * Holds the three views of one answer row and styles the text once when the holder is created.
     */
    public class ViewHolderKlasse extends RecyclerView.ViewHolder
    {
        TextView itemTextView;
        ImageView itemImageView;
        RelativeLayout itemrelativeLayout;

        public ViewHolderKlasse(View viewItem)
        {
            super(viewItem);

            itemTextView = viewItem.findViewById(R.id.fragen_txt_item);
            itemImageView = viewItem.findViewById(R.id.list_item_thumbnail);
            itemrelativeLayout = viewItem.findViewById(R.id.freunde_item_relative);
            // Every row starts with the arrow icon. A wrong tap on a row with a remark swaps it
            // for the guide icon.
            itemImageView.setBackgroundResource(R.drawable.pfeil_gross);

            // The font is loaded from the app's assets for each new holder, and the asset file
            // must exist or creation fails.
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/PT_Sans-Web-Bold.ttf");

            itemTextView.setTypeface(tf);
            itemTextView.setTextColor(Color.WHITE);
        }
    }
}
