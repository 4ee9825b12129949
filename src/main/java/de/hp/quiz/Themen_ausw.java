/*
 * Lists up to four quiz topics from the local database, fades the topic buttons in one after
 * another, and on a tap downloads that topic's questions from the quiz server before opening the
 * question screen Fragen_zeigen. The "action" extra chooses between two paths. "onlinespiel" calls
 * the Retrofit ApiClient and stores the questions under the local game id of the opponent named by
 * the "gegnerid" extra. "einzelspiel" hands a string list to the nested getFragen AsyncTask, whose
 * doInBackground calls the blocking OkHttp method get_fragen and stores single-game questions.
 * deaktivieren runs before each request so further taps are ignored, and aktivieren re-enables the
 * buttons when a choice does not lead on to the next screen.
 */
package de.hp.quiz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;

import de.hp.database.SQLiteHandler;
import de.hp.global.ServerAddress;
import de.hp.modeles.fragen.GetFragen;
import de.hp.webservices.ApiClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The four button listeners in onCreate are near copies of one another. They differ only in the
 * topic id field they read (thm1 to thm4), the TextView whose text becomes the "Thema" extra, and
 * the button that the retry action clicks again. A change to one path usually needs the same
 * change in the other three. All of them read state that onCreate sets: action, gegner_id, the thm
 * fields and db.
 */
public class Themen_ausw extends AppCompatActivity  {

    /**
     * The four RelativeLayouts are the tappable topic buttons. ButterKnife.bind in onCreate fills
     * them and the views below, so they are null until that call has run.
     */
    @BindView(R.id.b1) RelativeLayout _b1;
    @BindView(R.id.b2) RelativeLayout _b2;
    @BindView(R.id.b3) RelativeLayout _b3;
    @BindView(R.id.b4) RelativeLayout _b4;
    /**
     * Each TextView shows the topic name for the button of the same number. Its text is also sent
     * as the "Thema" extra and stored as the started single game's topic, so it has to be filled
     * from the cursor before a tap.
     */
    @BindView(R.id.themen_textview1)  TextView _TextView1;
    @BindView(R.id.themen_textview2)  TextView _TextView2;
    @BindView(R.id.themen_textview3)  TextView _TextView3;
    @BindView(R.id.themen_textview4)  TextView _TextView4;
    /**
     * The flower image. The end of its animation starts the chain that reveals the topic buttons.
     */
    @BindView(R.id.imageView2) ImageView _blumen;
    private String TAG = Themen_ausw.class.getName();
    /**
     * Created in onCreate and replaced by a fresh SQLiteHandler in some click paths. The Retrofit
     * callbacks read whatever instance this field holds when they run, not the one that existed at
     * tap time.
     */
    private SQLiteHandler db;
    /**
     * Set only when the intent carries an "action" extra. Every click listener switches on it and
     * handles just "onlinespiel" and "einzelspiel"; any other value leaves the buttons disabled
     * after deaktivieren.
     */
    private String action;
    /**
     * Filled only in online mode from the "gegnerid" extra. It is used to look up the local game
     * id and round, is sent to the server, and is passed on to Fragen_zeigen and Runde.
     */
    private String gegner_id;
    /**
     * Set on the UI thread by an einzelspiel tap just before getFragen starts, and read back in
     * onPostExecute as the "Thema" extra. The task itself carries no topic name.
     */
    private String ausgewaelte_thema;
    /**
     * Shared by the online paths of all four buttons. Each online tap replaces it with a new
     * dialog, and the Retrofit callbacks dismiss whatever the field holds when they run. The
     * getFragen task uses its own dialog instead.
     */
    private ProgressDialog progressDialog;
    /**
     * Target of the form POST in get_fragen. The online path does not use it; Retrofit calls go
     * through ApiClient's own setup.
     */
    private final String serverUrl = ServerAddress.of("https://www.quizserver.example/quiz/index.php");
    /**
     * The initializer applies only to thm4, so thm1 to thm3 start as null. Each field takes cursor
     * column 0 (the topic id) of one row from position 0 to 3. A field whose row does not exist
     * keeps its initial value, which does not match any entry of themenOhneFragen, so the
     * listener's check lets it through.
     */
    private String thm1, thm2,thm3,thm4 = "";

    @Override
    public void onBackPressed() {

        // Reads the mode from the intent extras again rather than from the action field. The value
        // is the same one onCreate copied.
        String gamestart_Mode =getIntent().getExtras().getString("action");
        if(gamestart_Mode.equals("onlinespiel"))
        {

            // Back during an online game goes to the round screen for the same opponent.
            // "darfspielen" carries the literal "darf". FLAG_ACTIVITY_CLEAR_TOP makes Android
            // reuse an existing Runde in the task and drop the activities above it.
            Intent intent=new Intent(Themen_ausw.this, Runde.class);
            intent.putExtra("action", "onlinespiel");
            intent.putExtra("gegnerid", gegner_id);
            intent.putExtra("darfspielen", "darf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        }
        else{
            // Any other mode, "einzelspiel" included, returns to the new-game chooser with the
            // same CLEAR_TOP handling.
            Intent intent=new Intent(Themen_ausw.this, Neues_Spiel_auswaehlen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        }

        super.onBackPressed();

    }


    /**
     * Binds the views and, only when extras exist, hides the buttons, queues their animations and
     * fills the topics from db.getThemen. It then styles the texts and installs the four click
     * listeners. The listeners capture userDetails and themenOhneFragen as final locals, so those
     * values are fixed when onCreate runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.themen_main);
        // Must follow setContentView, because ButterKnife looks up the R.id views in the layout
        // that call inflated.
        ButterKnife.bind(this);

        db=new SQLiteHandler(getApplicationContext());


        // Without extras, the animation setup and the topic loading are both skipped. action stays
        // null and the TextViews keep whatever text the layout gives them.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            // animation10, 12, 13 and 14 are separate fade_in instances because each gets its own
            // end listener to trigger the next step. animation11 (fade_in_comp) is one shared
            // instance that each button receives once its own fade has ended.
            Animation animation10 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
            Animation animation11 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_comp);
            Animation animation12 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
            Animation animation13 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
            Animation animation14 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);

            // The reveal order the listeners produce is b1, then b2, then b4, then b3. It is not
            // numeric, because b2's end listener shows b4 and b4's end listener shows b3.
            Animation animation15 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blumen2);
            // Buttons fade in one after another once the flower animation has finished
            animation15.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // When b1's fade ends, b1 switches to the shared animation11 and b2 is made
                    // visible with animation12.
                    animation10.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // When b2's fade ends, b2 gets animation11 and b4, not b3, is revealed
                            // next with animation14.
                            animation12.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // When b4's fade ends, b4 gets animation11 and b3 is revealed
                                    // last with animation13.
                                    animation14.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {

                                            // When b3's fade ends, b3 gets animation11 and the
                                            // chain stops. Nothing is triggered after this step.
                                            animation13.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {

                                                    _b3.setAnimation(animation11);
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }
                                            });


                                            _b4.setAnimation(animation11);
                                            _b3.setVisibility(View.VISIBLE);
                                           _b3.setAnimation(animation13);


                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });

                                    _b2.setAnimation(animation11);
                                    _b4.setVisibility(View.VISIBLE);
                                    _b4.setAnimation(animation14);


                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });


                            _b1.setAnimation(animation11);
                            _b2.setVisibility(View.VISIBLE);
                            _b2.setAnimation(animation12);


                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    // The first step of the chain. b1 becomes visible only after the flower
                    // animation has ended, so until then no topic button can be tapped.
                    _b1.setVisibility(View.VISIBLE);
                    _b1.setAnimation(animation10);



                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });



            // setAnimation only attaches the animation to the view. The four buttons are set to
            // GONE in the same pass, so none is drawn or receives touches before its turn in the
            // chain.
            _blumen.setAnimation(animation15);
            _b1.setVisibility(View.GONE);
            _b2.setVisibility(View.GONE);
            _b3.setVisibility(View.GONE);
            _b4.setVisibility(View.GONE);


            // Cursor column 0 is the topic id kept in thm1 to thm4, and column 1 is the name
            // shown. moveToFirst fills button 1, and the loop then routes positions 1 to 3 to
            // buttons 2 to 4. Rows at position 4 or later are only logged. For example, with three
            // rows, _TextView4 keeps its layout text and thm4 keeps its initial value.
            if (extras.containsKey("action")) {
                action= extras.getString("action");
                final Cursor c=db.getThemen();
                switch(action)
                {

                    case "onlinespiel":
                        // Taken before the cursor is read. Every online request, the round lookup
                        // and back navigation depend on it.
                        gegner_id= extras.getString("gegnerid");
                        if (c != null && c.moveToFirst()) {

                            _TextView1.setText(c.getString(1));
                            thm1=c.getString(0);

                            Log.d(TAG, c.getString(1));


                            while (c.moveToNext()) {
                                // getPosition, not a counter, picks the target view, so the
                                // mapping holds as long as the loop advances exactly one row per
                                // pass.
                                switch (c.getPosition())
                                {
                                    case 1:
                                        _TextView2.setText(c.getString(1));
                                        thm2=c.getString(0);
                                        Log.d(TAG, "onCreate: thm2"+ thm2);
                                        break;
                                    case 2:
                                        _TextView3.setText(c.getString(1));
                                        thm3=c.getString(0);
                                        Log.d(TAG, "onCreate: thm3"+ thm3);
                                        break;
                                    case 3:
                                        _TextView4.setText(c.getString(1));
                                        thm4=c.getString(0);
                                        Log.d(TAG, "onCreate: thm4"+ thm4);
                                        break;
                                }


                                Log.d(TAG, c.getString(1));

                            }
                            break;
                        }
                    // Fills the same four views and ids as the online branch. It only adds no
                    // per-topic log lines.
                    case "einzelspiel":
                        if (c != null && c.moveToFirst()) {
                            _TextView1.setText(c.getString(1));
                            thm1=c.getString(0);

                            Log.d(TAG, c.getString(1));


                            while (c.moveToNext()) {
                                switch (c.getPosition())
                                {
                                    case 1:
                                        _TextView2.setText(c.getString(1));
                                        thm2=c.getString(0);
                                        break;
                                    case 2:
                                        _TextView3.setText(c.getString(1));
                                        thm3=c.getString(0);
                                        break;
                                    case 3:
                                        _TextView4.setText(c.getString(1));
                                        thm4= c.getString(0);

                                        break;
                                }


                                Log.d(TAG, c.getString(1));

                            }
                            break;
                        }



                }

            }
        }

        // Applied whether or not extras exist, so all four topic texts always use this asset font
        // in white.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/PT_Sans-Web-Bold.ttf");
        _TextView1.setTypeface(font);
        _TextView1.setTextColor(Color.WHITE);
        _TextView2.setTypeface(font);
        _TextView2.setTextColor(Color.WHITE);
        _TextView3.setTypeface(font);
        _TextView3.setTextColor(Color.WHITE);
        _TextView4.setTypeface(font);
        _TextView4.setTextColor(Color.WHITE);
        AsyncTask<Void, Integer, Void> mProgressTask = new AsyncTask<Void, Integer, Void>(){

            @Override
            protected Void doInBackground(Void... voids) {
                int i = 0;

                while(i < 5000){
                    i++;
                    publishProgress(i);
                    try {
                        Thread.sleep(150);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        };
        mProgressTask.execute();
        // Topic ids for which no questions are offered
        final String[] themenOhneFragen = { "1", "2", "3","9","28","35","36","37"};
        // A snapshot of the stored user taken once here. The online paths of all buttons and the
        // einzelspiel path of b1 use it. The einzelspiel paths of b2 to b4 read the user details
        // again at tap time instead.
        final HashMap<String, String> userDetails = db.getUserDetails();

                // Order of steps: connectivity check, then deaktivieren, then the branch on
                // action. When offline only a toast appears and nothing is disabled, so the
                // buttons stay usable.
                _b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!LoginActivity.isConnected(Themen_ausw.this)) {
                            Toast.makeText(Themen_ausw.this, "Keine Internetverbindung", Toast.LENGTH_SHORT).show();

                        } else {
                            deaktivieren();
                            // Only b1 swaps in a new handler before the branch. The online
                            // callbacks below then read this instance through the db field.
                            db = new SQLiteHandler(getApplicationContext());

                            switch(action)
                            {

                                // Online

                                case "onlinespiel":

                                    // contains compares with equals against the topic id taken
                                    // from cursor column 0. An id listed in themenOhneFragen shows a
                                    // toast and sends no request.
                                    if (!Arrays.asList(themenOhneFragen).contains(thm1)) {




                                        // Online requests send the Firebase token fetched at tap
                                        // time. A null token becomes the text "null" so the
                                        // request still carries a value. The einzelspiel path
                                        // sends the stored "token" user detail instead.
                                        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

                                        if(refreshedToken == null)
                                        {
                                            refreshedToken = "null";
                                        }

                                        // The dialog cannot be cancelled by back or an outside
                                        // touch, so only the callbacks below can close it. That
                                        // keeps the screen blocked until the request has ended.
                                        progressDialog = new  ProgressDialog(Themen_ausw.this,
                                                R.style.AppTheme_Dark_Dialog);

                                        progressDialog.setIndeterminate(true);
                                        progressDialog.setCancelable(false);
                                        progressDialog.setCanceledOnTouchOutside(false);
                                        progressDialog.setMessage("Verbinde mit \nQuizserver \nBeispielschule");
                                        progressDialog.show();

                                        // The arguments are positional: command, username, serial,
                                        // token, password hash, topic id, mode, opponent id. Token
                                        // comes before hash here, while the einzelspiel list puts
                                        // hash first. enqueue returns at once, and on Android
                                        // Retrofit delivers the callbacks on the main thread, so
                                        // they may touch views.
                                        ApiClient.getApiService().getFragen("get_fragen",userDetails.get("username"),userDetails.get("serialnummer"),refreshedToken,userDetails.get("password_hash"),thm1,"onlinespiel",gegner_id).enqueue(new Callback<GetFragen>() {
                                            @Override
                                            public void onResponse(Call<GetFragen> call, Response<GetFragen> response) {
                                                // A response without a body, such as one with an
                                                // error status, goes through onFailure wrapped in an
                                                // HttpException, so the user gets the same snackbar
                                                // and retry. The return keeps the dismiss and
                                                // aktivieren below from running in addition.
                                                if (response.body() == null) {
                                                    onFailure(call, new HttpException(response));
                                                    return;
                                                }

                                                // When erfolg is false nothing is stored and no
                                                // message is shown. Control falls through to the
                                                // dismiss and aktivieren after this block.
                                                if(response.body().isErfolg())
                                                {






                                                    // With an empty question list, nothing is deleted or
                                                    // stored and the activity stays open.
                                                    int count=response.body().getDaten().size();
                                                    if(count != 0)
                                                    {
                                                        // Questions are keyed by the local game id for this
                                                        // opponent, not by the topic. Deleting existing rows
                                                        // for that id first means a second download, for
                                                        // example via the retry action, replaces the set
                                                        // instead of appending to it.
                                                        String idfrage=db.getGamesId(gegner_id);

                                                        if(db.idfrageExists(idfrage))
                                                            db.deleteFragen(idfrage);
                                                        // Initialised once, before the loop. Each of the
                                                        // four checks overwrites it, so the last flag equal
                                                        // to "1" wins: flags on answers 1 and 3 give "3". A
                                                        // question with no flag keeps the previous
                                                        // question's value, or "" for the first question.
                                                        String richtigeantwort="";

                                                        for (int f=0; f < count; f++)
                                                        {
                                                            if(response.body().getDaten().get(f).getAntwort1istRichtig().equals("1"))
                                                               richtigeantwort="1";
                                                            if(response.body().getDaten().get(f).getAntwort2istRichtig().equals("1"))
                                                               richtigeantwort="2";
                                                            if(response.body().getDaten().get(f).getAntwort3istRichtig().equals("1"))
                                                                richtigeantwort="3";
                                                            if(response.body().getDaten().get(f).getAntwort4istRichtig().equals("1"))
                                                               richtigeantwort="4";

                                                            // The argument order is game id, question id,
                                                            // question text, answers 1 to 4, number of the
                                                            // correct answer, then remarks 1 to 4. It must match
                                                            // the parameter order of addFrage.
                                                            db.addFrage(idfrage,response.body().getDaten().get(f).getId(),response.body().getDaten().get(f).getFrage(),response.body().getDaten().get(f).getAntwort1(),response.body().getDaten().get(f).getAntwort2(),response.body().getDaten().get(f).getAntwort3(),response.body().getDaten().get(f).getAntwort4(),richtigeantwort,response.body().getDaten().get(f).getBemerkung1(),response.body().getDaten().get(f).getBemerkung2(),response.body().getDaten().get(f).getBemerkung3(),response.body().getDaten().get(f).getBemerkung4());


                                                            Log.d(TAG, "onResponse: => FRAGE => "+response.body().getDaten().get(f).getFrage());
                                                            Log.d(TAG, "onResponse: => ANTWORT1 => "+response.body().getDaten().get(f).getAntwort1());
                                                            Log.d(TAG, "onResponse: => ANTWORT2 => "+response.body().getDaten().get(f).getAntwort2());
                                                            Log.d(TAG, "onResponse: => ANTWORT3 => "+response.body().getDaten().get(f).getAntwort3());
                                                            Log.d(TAG, "onResponse: => ANTWORT4 => "+response.body().getDaten().get(f).getAntwort4());

                                                            Log.d(TAG, "onResponse: => BEMERKUNG1 => "+response.body().getDaten().get(f).getBemerkung1());
                                                            Log.d(TAG, "onResponse: => BEMERKUNG2 => "+response.body().getDaten().get(f).getBemerkung2());
                                                            Log.d(TAG, "onResponse: => BEMERKUNG3 => "+response.body().getDaten().get(f).getBemerkung3());
                                                            Log.d(TAG, "onResponse: => BEMERKUNG4 => "+response.body().getDaten().get(f).getBemerkung4());

                                                            Log.d(TAG, "onResponse: => RICHTIGANTWORT? =>"+f+" => "+richtigeantwort);


                                                        }

                                                        // The question screen receives the mode, the round
                                                        // read by db.getGamesRunde for this opponent, the
                                                        // TextView's text as a CharSequence, and the
                                                        // opponent id. finish() removes this screen, so back
                                                        // from the questions does not lead here.
                                                        Intent intent=new Intent(Themen_ausw.this, Fragen_zeigen.class);
                                                        intent.putExtra("action", "onlinespiel");
                                                        intent.putExtra("runde", db.getGamesRunde(gegner_id));
                                                        intent.putExtra("Thema", _TextView1.getText());
                                                        intent.putExtra("gegnerid", gegner_id);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        startActivity(intent);
                                                        finish();
                                                        overridePendingTransition(R.anim.right_in,R.anim.left_out);

                                                    }

                                                }

                                                // This runs after every response: after navigating
                                                // away, and also when erfolg is false or the list is
                                                // empty, where the topics can then be chosen again.
                                                // The isShowing check avoids dismissing a dialog that
                                                // is no longer shown.
                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                aktivieren();
                                            }

                                            @Override
                                            public void onFailure(Call<GetFragen> call, Throwable t) {
                                                // Reached on network errors reported by Retrofit
                                                // and, through the call in onResponse, on bodiless
                                                // responses. aktivieren is not called here, so the
                                                // buttons stay disabled.
                                                Log.d(TAG, "onFailure: "+t);

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }


                                                // An indefinite snackbar stays until it is
                                                // dismissed. Its "wiederholen" action re-runs this
                                                // button's listener through callOnClick. callOnClick
                                                // invokes the listener directly without checking the
                                                // enabled state, so the retry works although
                                                // deaktivieren left the buttons off.
                                                Snackbar snackbar= Snackbar.make(getWindow().getDecorView().getRootView(), "Keine Internetverbindung", Snackbar.LENGTH_INDEFINITE);
                                                snackbar.setAction("wiederholen", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        _b1.callOnClick();
                                                    }
                                                });
                                                snackbar.show();


                                            }
                                        });



                                    } else {
                                        // A topic listed in themenOhneFragen sends no request and
                                        // only shows a toast. The buttons are enabled again so
                                        // another topic can be picked.
                                        Toast.makeText(Themen_ausw.this, "Keine ergebnisse für dieses Thema", Toast.LENGTH_SHORT).show();
                                        aktivieren();

                                    }
                                    break;

                                // Game Type : Einzelspiel

                                case "einzelspiel":

                                    if (!Arrays.asList(themenOhneFragen).contains(thm1)) {

                                        // This clears the started-game table and writes a new
                                        // started-game row before the download begins.
                                        // get_fragen separately calls delete_EINZELSPIEL_FRAGEN
                                        // before it inserts.
                                        db.deleteAngefangeneEinzelspiel();
                                        // The topic name is taken from the TextView at tap time.
                                        // The other literal values are passed as they stand.
                                        db.addAngefangeneEinzelspiel("1", _TextView1.getText().toString(),"2", "2","2");
                                        ausgewaelte_thema=_TextView1.getText().toString();

                                        Log.d("_swipeView", "Refreshing");

                                        // getFragen.doInBackground reads these by position: 0
                                        // command, 1 username, 2 serial, 3 password hash, 4 stored
                                        // token, 5 topic id. It passes 1 to 5 to get_fragen as
                                        // (username, serial, hash, token, themenid), so reordering
                                        // this list changes which field carries which value.
                                        ArrayList<String> argumentsToPass = new ArrayList<>();
                                        argumentsToPass.add("get_fragen");



                                        argumentsToPass.add(userDetails.get("username"));
                                        argumentsToPass.add(userDetails.get("serialnummer"));
                                        argumentsToPass.add(userDetails.get("password_hash"));
                                        argumentsToPass.add(userDetails.get("token"));
                                        argumentsToPass.add(thm1);


                                        // THREAD_POOL_EXECUTOR lets the download run at once.
                                        // Plain execute() would queue it on the shared serial
                                        // executor behind mProgressTask from onCreate, which runs
                                        // 5000 steps of 150 ms, about 750 seconds.
                                        new getFragen().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, argumentsToPass);





                                    } else {
                                        Toast.makeText(Themen_ausw.this, "Keine ergebnisse für dieses Thema", Toast.LENGTH_SHORT).show();
                                        aktivieren();

                                    }
                                    break;
                            }





                        }
                    }
                });


                // Same flow as b1, but with thm2 and _TextView2. Unlike b1, this listener does not
                // replace db before the branch, so the online path uses the db field as it stands.
                _b2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!LoginActivity.isConnected(Themen_ausw.this)) {
                            Toast.makeText(Themen_ausw.this, "Keine Internetverbindung", Toast.LENGTH_SHORT).show();
                        } else {
                            deaktivieren();

                            switch (action) {

                                //Online

                                case "onlinespiel":
                                    if (!Arrays.asList(themenOhneFragen).contains(thm2)) {

                                        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

                                        if(refreshedToken == null)
                                        {
                                            refreshedToken = "null";
                                        }
                                        // Overwrites the shared progressDialog field. The
                                        // callbacks of this request close whatever dialog the
                                        // field holds when they run.
                                        progressDialog = new  ProgressDialog(Themen_ausw.this,
                                                R.style.AppTheme_Dark_Dialog);

                                        progressDialog.setIndeterminate(true);
                                        progressDialog.setCancelable(false);
                                        progressDialog.setCanceledOnTouchOutside(false);
                                        progressDialog.setMessage("Verbinde mit \nQuizserver \nBeispielschule");
                                        progressDialog.show();

                                        // Same positional argument order as the b1 request. Only
                                        // the topic id differs, thm2 here.
                                        ApiClient.getApiService().getFragen("get_fragen",userDetails.get("username"),userDetails.get("serialnummer"),refreshedToken,userDetails.get("password_hash"),thm2,"onlinespiel",gegner_id).enqueue(new Callback<GetFragen>() {
                                            @Override
                                            public void onResponse(Call<GetFragen> call, Response<GetFragen> response) {
                                                // Same bodiless-response handling as for b1: routed
                                                // to onFailure, and the return skips the dismiss and
                                                // aktivieren below.
                                                if (response.body() == null) {
                                                    onFailure(call, new HttpException(response));
                                                    return;
                                                }

                                                if(response.body().isErfolg())
                                                {
                                                    int count=response.body().getDaten().size();

                                                    if(count != 0)
                                                    {
                                                        // Uses the same game id as the other buttons.
                                                        // Whichever topic is downloaded last for this
                                                        // opponent replaces the stored questions.
                                                        String idfrage=db.getGamesId(gegner_id);



                                                        if(db.idfrageExists(idfrage))
                                                            db.deleteFragen(idfrage);
                                                        // Carried across loop passes in the same way as for
                                                        // b1: the last "1" flag wins, and a question without
                                                        // a flag keeps the previous question's value.
                                                        String richtigeantwort="";

                                                        for (int f=0; f < count; f++)
                                                        {
                                                            if(response.body().getDaten().get(f).getAntwort1istRichtig().equals("1"))
                                                                richtigeantwort="1";
                                                            if(response.body().getDaten().get(f).getAntwort2istRichtig().equals("1"))
                                                                richtigeantwort="2";
                                                            if(response.body().getDaten().get(f).getAntwort3istRichtig().equals("1"))
                                                                richtigeantwort="3";
                                                            if(response.body().getDaten().get(f).getAntwort4istRichtig().equals("1"))
                                                                richtigeantwort="4";
                                                            Log.d(TAG, "onResponse:"+f+" => "+richtigeantwort);
                                                            db.addFrage(idfrage,response.body().getDaten().get(f).getId(),response.body().getDaten().get(f).getFrage(),response.body().getDaten().get(f).getAntwort1(),response.body().getDaten().get(f).getAntwort2(),response.body().getDaten().get(f).getAntwort3(),response.body().getDaten().get(f).getAntwort4(),richtigeantwort,response.body().getDaten().get(f).getBemerkung1(),response.body().getDaten().get(f).getBemerkung2(),response.body().getDaten().get(f).getBemerkung3(),response.body().getDaten().get(f).getBemerkung4());


                                                            Log.d(TAG, "onResponse: => FRAGE => "+response.body().getDaten().get(f).getFrage());
                                                            Log.d(TAG, "onResponse: => ANTWORT1 => "+response.body().getDaten().get(f).getAntwort1());
                                                            Log.d(TAG, "onResponse: => ANTWORT2 => "+response.body().getDaten().get(f).getAntwort2());
                                                            Log.d(TAG, "onResponse: => ANTWORT3 => "+response.body().getDaten().get(f).getAntwort3());
                                                            Log.d(TAG, "onResponse: => ANTWORT4 => "+response.body().getDaten().get(f).getAntwort4());

                                                            Log.d(TAG, "onResponse: => BEMERKUNG1 => "+response.body().getDaten().get(f).getBemerkung1());
                                                            Log.d(TAG, "onResponse: => BEMERKUNG2 => "+response.body().getDaten().get(f).getBemerkung2());
                                                            Log.d(TAG, "onResponse: => BEMERKUNG3 => "+response.body().getDaten().get(f).getBemerkung3());
                                                            Log.d(TAG, "onResponse: => BEMERKUNG4 => "+response.body().getDaten().get(f).getBemerkung4());

                                                            Log.d(TAG, "onResponse: => RICHTIGANTWORT? =>"+f+" => "+richtigeantwort);

                                                        }

                                                        Intent intent=new Intent(Themen_ausw.this, Fragen_zeigen.class);
                                                        intent.putExtra("action", "onlinespiel");
                                                        intent.putExtra("runde", db.getGamesRunde(gegner_id));
                                                        // Passes _TextView2's text, so the topic name shown
                                                        // on the question screen matches this button.
                                                        intent.putExtra("Thema", _TextView2.getText());
                                                        intent.putExtra("gegnerid", gegner_id);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        startActivity(intent);
                                                        // Here the transition is set before finish(),
                                                        // whereas b1 sets it after. In both cases it follows
                                                        // startActivity, which the override applies to.
                                                        overridePendingTransition(R.anim.right_in,R.anim.left_out);
                                                        finish();



                                                    }


                                                }

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                aktivieren();
                                            }

                                            @Override
                                            public void onFailure(Call<GetFragen> call, Throwable t) {
                                                Log.d(TAG, "onFailure: "+t);

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }

                                                Snackbar snackbar= Snackbar.make(getWindow().getDecorView().getRootView(), "Keine Internetverbindung", Snackbar.LENGTH_INDEFINITE);
                                                snackbar.setAction("wiederholen", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // The retry clicks b2 again, so the same topic id
                                                        // thm2 and the same mode are used.
                                                        _b2.callOnClick();
                                                    }
                                                });
                                                snackbar.show();


                                            }
                                        });





                                    } else {
                                        Toast.makeText(Themen_ausw.this, "Keine ergebnisse für dieses Thema", Toast.LENGTH_SHORT).show();
                                        aktivieren();
                                    }
                                    break;

                                // Game Type : Einzelspiel

                                case "einzelspiel":

                                    if (!Arrays.asList(themenOhneFragen).contains(thm2)) {

                                        // Replaces db and reads the user details from the new
                                        // handler at tap time rather than from the onCreate
                                        // snapshot.
                                        db = new SQLiteHandler(getApplicationContext());

                                        HashMap<String, String> user = db.getUserDetails();
                                        db.deleteAngefangeneEinzelspiel();
                                        db.addAngefangeneEinzelspiel("1", _TextView2.getText().toString(),"2", "2","2");
                                        ausgewaelte_thema=_TextView2.getText().toString();

                                        Log.d("_swipeView", "Refreshing");

                                        ArrayList<String> argumentsToPass = new ArrayList<>();
                                        argumentsToPass.add("get_fragen");
                                        argumentsToPass.add(user.get("username"));
                                        argumentsToPass.add(user.get("serialnummer"));
                                        argumentsToPass.add(user.get("password_hash"));
                                        // The stored "token" user detail is what get_fragen
                                        // receives, not a freshly fetched Firebase token.
                                        argumentsToPass.add(user.get("token"));
                                        argumentsToPass.add(thm2);




                                        new getFragen().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, argumentsToPass);




                                    } else {
                                        Toast.makeText(Themen_ausw.this, "Keine ergebnisse für dieses Thema", Toast.LENGTH_SHORT).show();
                                        aktivieren();
                                    }
                                    break;
                            }
                        }


                    }
                });

                // Same flow with thm3 and _TextView3. Like b2, the online path does not replace db
                // before sending.
                _b3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!LoginActivity.isConnected(Themen_ausw.this)) {
                            Toast.makeText(Themen_ausw.this, "Keine Internetverbindung", Toast.LENGTH_SHORT).show();
                        } else {
                            deaktivieren();
                            switch(action)
                            {

                                // Online

                                case "onlinespiel":
                                    if (!Arrays.asList(themenOhneFragen).contains(thm3)) {
                                        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

                                        if(refreshedToken == null)
                                        {
                                            refreshedToken = "null";
                                        }

                                        progressDialog = new  ProgressDialog(Themen_ausw.this,
                                                R.style.AppTheme_Dark_Dialog);

                                        progressDialog.setIndeterminate(true);
                                        progressDialog.setCancelable(false);
                                        progressDialog.setCanceledOnTouchOutside(false);
                                        progressDialog.setMessage("Verbinde mit \nQuizserver \nBeispielschule");
                                        progressDialog.show();

                                        // Same positional argument order as the other buttons,
                                        // with topic id thm3.
                                        ApiClient.getApiService().getFragen("get_fragen",userDetails.get("username"),userDetails.get("serialnummer"),refreshedToken,userDetails.get("password_hash"),thm3,"onlinespiel",gegner_id).enqueue(new Callback<GetFragen>() {
                                            @Override
                                            public void onResponse(Call<GetFragen> call, Response<GetFragen> response) {
                                                if (response.body() == null) {
                                                    onFailure(call, new HttpException(response));
                                                    return;
                                                }
                                                if(response.body().isErfolg())
                                                {
                                                    int count=response.body().getDaten().size();

                                                    if(count != 0)
                                                    {
                                                        // Looked up when the response arrives, so the game
                                                        // id reflects the database at that time, not at the
                                                        // tap.
                                                        String idfrage=db.getGamesId(gegner_id);

                                                        if(db.idfrageExists(idfrage))
                                                            db.deleteFragen(idfrage);
                                                        // Set once before the loop and overwritten only by
                                                        // flags equal to "1". The last such flag in a
                                                        // question decides its value.
                                                        String richtigeantwort="";

                                                        for (int f=0; f < count; f++)
                                                        {
                                                            if(response.body().getDaten().get(f).getAntwort1istRichtig().equals("1"))
                                                                richtigeantwort="1";
                                                            if(response.body().getDaten().get(f).getAntwort2istRichtig().equals("1"))
                                                                richtigeantwort="2";
                                                            if(response.body().getDaten().get(f).getAntwort3istRichtig().equals("1"))
                                                                richtigeantwort="3";
                                                            if(response.body().getDaten().get(f).getAntwort4istRichtig().equals("1"))
                                                                richtigeantwort="4";
                                                            Log.d(TAG, "onResponse:"+f+" => "+richtigeantwort);

                                                            db.addFrage(idfrage,response.body().getDaten().get(f).getId(),response.body().getDaten().get(f).getFrage(),response.body().getDaten().get(f).getAntwort1(),response.body().getDaten().get(f).getAntwort2(),response.body().getDaten().get(f).getAntwort3(),response.body().getDaten().get(f).getAntwort4(),richtigeantwort,response.body().getDaten().get(f).getBemerkung1(),response.body().getDaten().get(f).getBemerkung2(),response.body().getDaten().get(f).getBemerkung3(),response.body().getDaten().get(f).getBemerkung4());


                                                            Log.d(TAG, "onResponse: => FRAGE => "+response.body().getDaten().get(f).getFrage());
                                                            Log.d(TAG, "onResponse: => ANTWORT1 => "+response.body().getDaten().get(f).getAntwort1());
                                                            Log.d(TAG, "onResponse: => ANTWORT2 => "+response.body().getDaten().get(f).getAntwort2());
                                                            Log.d(TAG, "onResponse: => ANTWORT3 => "+response.body().getDaten().get(f).getAntwort3());
                                                            Log.d(TAG, "onResponse: => ANTWORT4 => "+response.body().getDaten().get(f).getAntwort4());

                                                            Log.d(TAG, "onResponse: => BEMERKUNG1 => "+response.body().getDaten().get(f).getBemerkung1());
                                                            Log.d(TAG, "onResponse: => BEMERKUNG2 => "+response.body().getDaten().get(f).getBemerkung2());
                                                            Log.d(TAG, "onResponse: => BEMERKUNG3 => "+response.body().getDaten().get(f).getBemerkung3());
                                                            Log.d(TAG, "onResponse: => BEMERKUNG4 => "+response.body().getDaten().get(f).getBemerkung4());

                                                            Log.d(TAG, "onResponse: => RICHTIGANTWORT? =>"+f+" => "+richtigeantwort);

                                                        }



                                                        Intent intent=new Intent(Themen_ausw.this, Fragen_zeigen.class);
                                                        intent.putExtra("action", "onlinespiel");
                                                        intent.putExtra("runde", db.getGamesRunde(gegner_id));
                                                        // _TextView3's text becomes the "Thema" extra for
                                                        // this button.
                                                        intent.putExtra("Thema", _TextView3.getText());
                                                        intent.putExtra("gegnerid", gegner_id);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        startActivity(intent);
                                                        overridePendingTransition(R.anim.right_in,R.anim.left_out);
                                                        finish();



                                                    }


                                                }

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                aktivieren();
                                            }

                                            @Override
                                            public void onFailure(Call<GetFragen> call, Throwable t) {
                                                Log.d(TAG, "onFailure: "+t);

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }

                                                Snackbar snackbar= Snackbar.make(getWindow().getDecorView().getRootView(), "Keine Internetverbindung", Snackbar.LENGTH_INDEFINITE);
                                                snackbar.setAction("wiederholen", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // The retry re-enters this listener through
                                                        // callOnClick, which bypasses the disabled state.
                                                        _b3.callOnClick();
                                                    }
                                                });
                                                snackbar.show();


                                            }
                                        });

                                    } else {
                                        Toast.makeText(Themen_ausw.this, "Keine ergebnisse für dieses Thema", Toast.LENGTH_SHORT).show();
                                        aktivieren();
                                    }
                                    break;

                                // Game Type : Einzelspiel

                                case "einzelspiel":

                                    if (!Arrays.asList(themenOhneFragen).contains(thm3)) {

                                        // A fresh handler and fresh user details at tap time, as
                                        // for b2.
                                        db = new SQLiteHandler(getApplicationContext());

                                        HashMap<String, String> user = db.getUserDetails();
                                        db.deleteAngefangeneEinzelspiel();
                                        db.addAngefangeneEinzelspiel("1", _TextView3.getText().toString(),"2", "2" , "2");
                                        ausgewaelte_thema=_TextView3.getText().toString();

                                        Log.d("_swipeView", "Refreshing");

                                        ArrayList<String> argumentsToPass = new ArrayList<>();
                                        argumentsToPass.add("get_fragen");
                                        argumentsToPass.add(user.get("username"));
                                        argumentsToPass.add(user.get("serialnummer"));
                                        argumentsToPass.add(user.get("password_hash"));
                                        argumentsToPass.add(user.get("token"));
                                        // Position 5 of the list, read by doInBackground as the
                                        // topic id, is thm3 for this button.
                                        argumentsToPass.add(thm3);




                                        new getFragen().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, argumentsToPass);



                                    } else {
                                        Toast.makeText(Themen_ausw.this, "Keine ergebnisse für dieses Thema", Toast.LENGTH_SHORT).show();
                                        aktivieren();
                                    }
                                    break;
                            }
                        }
                    }
                });
                // Same flow with thm4 and _TextView4. thm4 starts as an empty string rather than
                // null, and neither value is in themenOhneFragen.
                _b4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!LoginActivity.isConnected(Themen_ausw.this)) {
                            Toast.makeText(Themen_ausw.this, "Keine Internetverbindung", Toast.LENGTH_SHORT).show();
                        } else {

                            deaktivieren();

                            switch(action)
                            {

                                // Online

                                case "onlinespiel":
                                    if (!Arrays.asList(themenOhneFragen).contains(thm4)) {
                                        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

                                        if(refreshedToken == null)
                                        {
                                            refreshedToken = "null";
                                        }

                                        progressDialog = new  ProgressDialog(Themen_ausw.this,
                                                R.style.AppTheme_Dark_Dialog);

                                        progressDialog.setIndeterminate(true);
                                        progressDialog.setCancelable(false);
                                        progressDialog.setCanceledOnTouchOutside(false);
                                        progressDialog.setMessage("Verbinde mit \nQuizserver \nBeispielschule");
                                        progressDialog.show();

                                        // Same positional argument order as the other buttons,
                                        // with topic id thm4.
                                        ApiClient.getApiService().getFragen("get_fragen",userDetails.get("username"),userDetails.get("serialnummer"),refreshedToken,userDetails.get("password_hash"),thm4,"onlinespiel",gegner_id).enqueue(new Callback<GetFragen>() {
                                            @Override
                                            public void onResponse(Call<GetFragen> call, Response<GetFragen> response) {
                                                if (response.body() == null) {
                                                    onFailure(call, new HttpException(response));
                                                    return;
                                                }
                                                if(response.body().isErfolg())
                                                {
                                                    int count=response.body().getDaten().size();

                                                    if(count != 0)
                                                    {
                                                        // The questions for this opponent's game id are
                                                        // replaced by this topic's set.
                                                        String idfrage=db.getGamesId(gegner_id);

                                                        if(db.idfrageExists(idfrage))
                                                            db.deleteFragen(idfrage);
                                                        // The last "1" flag wins within a question, and a
                                                        // question without a flag carries over the previous
                                                        // question's value.
                                                        String richtigeantwort="";

                                                        for (int f=0; f < count; f++)
                                                        {
                                                            if(response.body().getDaten().get(f).getAntwort1istRichtig().equals("1"))
                                                                richtigeantwort="1";
                                                            if(response.body().getDaten().get(f).getAntwort2istRichtig().equals("1"))
                                                                richtigeantwort="2";
                                                            if(response.body().getDaten().get(f).getAntwort3istRichtig().equals("1"))
                                                                richtigeantwort="3";
                                                            if(response.body().getDaten().get(f).getAntwort4istRichtig().equals("1"))
                                                                richtigeantwort="4";
                                                            Log.d(TAG, "onResponse:"+f+" => "+richtigeantwort);

                                                            db.addFrage(idfrage,response.body().getDaten().get(f).getId(),response.body().getDaten().get(f).getFrage(),response.body().getDaten().get(f).getAntwort1(),response.body().getDaten().get(f).getAntwort2(),response.body().getDaten().get(f).getAntwort3(),response.body().getDaten().get(f).getAntwort4(),richtigeantwort,response.body().getDaten().get(f).getBemerkung1(),response.body().getDaten().get(f).getBemerkung2(),response.body().getDaten().get(f).getBemerkung3(),response.body().getDaten().get(f).getBemerkung4());


                                                            Log.d(TAG, "onResponse: => FRAGE => "+response.body().getDaten().get(f).getFrage());
                                                            Log.d(TAG, "onResponse: => ANTWORT1 => "+response.body().getDaten().get(f).getAntwort1());
                                                            Log.d(TAG, "onResponse: => ANTWORT2 => "+response.body().getDaten().get(f).getAntwort2());
                                                            Log.d(TAG, "onResponse: => ANTWORT3 => "+response.body().getDaten().get(f).getAntwort3());
                                                            Log.d(TAG, "onResponse: => ANTWORT4 => "+response.body().getDaten().get(f).getAntwort4());

                                                            Log.d(TAG, "onResponse: => BEMERKUNG1 => "+response.body().getDaten().get(f).getBemerkung1());
                                                            Log.d(TAG, "onResponse: => BEMERKUNG2 => "+response.body().getDaten().get(f).getBemerkung2());
                                                            Log.d(TAG, "onResponse: => BEMERKUNG3 => "+response.body().getDaten().get(f).getBemerkung3());
                                                            Log.d(TAG, "onResponse: => BEMERKUNG4 => "+response.body().getDaten().get(f).getBemerkung4());

                                                            Log.d(TAG, "onResponse: => RICHTIGANTWORT? =>"+f+" => "+richtigeantwort);

                                                        }



                                                        Intent intent=new Intent(Themen_ausw.this, Fragen_zeigen.class);
                                                        intent.putExtra("action", "onlinespiel");
                                                        intent.putExtra("runde", db.getGamesRunde(gegner_id));
                                                        // _TextView4's text becomes the "Thema" extra for
                                                        // this button.
                                                        intent.putExtra("Thema", _TextView4.getText());
                                                        intent.putExtra("gegnerid", gegner_id);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        startActivity(intent);
                                                        overridePendingTransition(R.anim.right_in,R.anim.left_out);
                                                        finish();



                                                    }


                                                }

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                aktivieren();
                                            }

                                            @Override
                                            public void onFailure(Call<GetFragen> call, Throwable t) {
                                                Log.d(TAG, "onFailure: "+t);

                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }

                                                Snackbar snackbar= Snackbar.make(getWindow().getDecorView().getRootView(), "Keine Internetverbindung", Snackbar.LENGTH_INDEFINITE);
                                                snackbar.setAction("wiederholen", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // The retry re-runs the b4 listener with the same
                                                        // topic and mode.
                                                        _b4.callOnClick();
                                                    }
                                                });
                                                snackbar.show();


                                            }
                                        });

                                    } else {
                                        Toast.makeText(Themen_ausw.this, "Keine ergebnisse für dieses Thema", Toast.LENGTH_SHORT).show();
                                        aktivieren();
                                    }
                                    break;

                                // Game Type : Einzelspiel

                                case "einzelspiel":

                                    if (!Arrays.asList(themenOhneFragen).contains(thm4)) {

                                        // A fresh handler and fresh user details, as for b2 and
                                        // b3.
                                        db=new SQLiteHandler(getApplicationContext());

                                        HashMap<String, String> user = db.getUserDetails();
                                        db.deleteAngefangeneEinzelspiel();
                                        db.addAngefangeneEinzelspiel("1", _TextView4.getText().toString(),"2","2","2");
                                        ausgewaelte_thema=_TextView4.getText().toString();

                                        Log.d("_swipeView", "Refreshing");

                                        ArrayList<String> argumentsToPass = new ArrayList<>();
                                        argumentsToPass.add("get_fragen");
                                        argumentsToPass.add(user.get("username"));
                                        argumentsToPass.add(user.get("serialnummer"));
                                        argumentsToPass.add(user.get("password_hash"));
                                        argumentsToPass.add(user.get("token"));
                                        // Position 5 of the list, the topic id read by
                                        // doInBackground, is thm4.
                                        argumentsToPass.add(thm4);




                                        new getFragen().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, argumentsToPass);




                                    } else {
                                        Toast.makeText(Themen_ausw.this, "Keine ergebnisse für dieses Thema", Toast.LENGTH_SHORT).show();
                                        aktivieren();
                                    }
                                    break;
                            }
                        }

                    }
                });

    }


    /**
     * Disables all four buttons at once, so a second tap cannot start a parallel request. It is
     * called right after the connectivity check, before any branch is taken.
     */
    private void deaktivieren()
    {
        _b1.setEnabled(false);
        _b2.setEnabled(false);
        _b3.setEnabled(false);
        _b4.setEnabled(false);
    }

    /**
     * Enables all four topic buttons again after a choice that led nowhere.
     */
    private void aktivieren()
    {
        _b1.setEnabled(true);
        _b2.setEnabled(true);
        _b3.setEnabled(true);
        _b4.setEnabled(true);
    }

    /**
     * Blocking POST of a form to serverUrl, followed by storing up to three single-game questions.
     * It must run off the main thread, since OkHttp's execute() blocks and Android rejects network
     * calls on the main thread; here it is called only from getFragen.doInBackground. Returns
     * false when erfolg is not "true", when the response is not valid JSON with both "erfolg" and
     * "fehler", or when an IOException occurs.
     */
    private boolean get_fragen(String username, String serialnummer, String password_hash, String token,String themenid){
        boolean result = true;
        // A new OkHttpClient is built for each call, so no connection pool or settings are shared
        // with other requests.
        OkHttpClient client = new OkHttpClient();
        JSONObject object;
        try {

            // The server's form field names differ from the user-detail keys: "serial",
            // "passwort_hash" and "themen_id". String.valueOf turns a null token into the text
            // "null".
            FormBody.Builder postdata = new FormBody.Builder();
            postdata.add("action", "get_fragen");
            postdata.add("username", username);
            postdata.add("serial", serialnummer);
            postdata.add("token", String.valueOf(token));
            postdata.add("passwort_hash", password_hash);
            postdata.add("themen_id",themenid);

            postdata.add("mode", "einzelspeil");


            FormBody formBody = postdata.build();
            Request request = new Request.Builder()
                    .url(serverUrl)
                    .post(formBody)
                    .build();


            // execute() blocks until the whole response has arrived. body().string() reads it
            // completely. A body that is not a JSON object raises JSONException, which the outer
            // catch turns into false.
            okhttp3.Response response = client.newCall(request).execute();
            object = new JSONObject(response.body().string());
            // getString throws when a key is missing, so both "erfolg" and "fehler" must be
            // present even on success. Otherwise the outer catch returns false.
            String success = object.getString("erfolg");
            String error = object.getString("fehler");

            // erfolg is compared as text. Any value other than "true" leads to the failure branch.
            if (success.equals("true")) {
                // A parse error while storing the questions still counts as success
                try {
                    // Clears the stored single-game questions before inserting, so only the latest
                    // topic's set remains. If parsing then fails, the table is left empty or
                    // partly filled.
                    db.delete_EINZELSPIEL_FRAGEN();


                    Log.d(TAG,"response ===> "+response.toString());


                    JSONArray array =object.getJSONArray("daten");


                    // Declared once, outside the loop. A question without any flag equal to "1"
                    // keeps the previous question's value, or "0" for the first question.
                    String richtigeantwort="0";

                    // Reads exactly indices 0, 1 and 2 of "daten" and ignores any further entries.
                    // With only two entries, index 2 throws JSONException: the inner catch ends
                    // the loop, the two stored questions stay, and result remains true.
                    for (int i=0; i<=2; i++)
                    {
                        object=array.getJSONObject(i);
                        Log.d(TAG, "get_fragen: YOHOOO! "+object.getString("id"));

                        if(object.getString("antwort1istRichtig").equals("1"))
                            richtigeantwort="1";
                        if(object.getString("antwort2istRichtig").equals("1"))
                            richtigeantwort="2";
                        if(object.getString("antwort3istRichtig").equals("1"))
                            richtigeantwort="3";
                        if(object.getString("antwort4istRichtig").equals("1"))
                            richtigeantwort="4";

                        // The argument order is question id, question text, answers 1 to 4,
                        // correct answer number, then remarks 1 to 4. Unlike addFrage, there is no
                        // game id.
                        db.add_EINZELSPIEL_FRAGEN(object.getString("id"),object.getString("frage"),object.getString("antwort1"),object.getString("antwort2"),object.getString("antwort3"),object.getString("antwort4"),richtigeantwort,object.getString("bemerkung1"),object.getString("bemerkung2"),object.getString("bemerkung3"),object.getString("bemerkung4"));



                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // The server's error text only goes to the log. The false result makes
                // onPostExecute re-enable the buttons without a message.
                Log.d("Fehler => ", error);
                result = false;


            }


        } catch (JSONException e) {
            result = false;
            e.printStackTrace();
        } catch (IOException y) {
            // Connection errors and timeouts also end in false, without any log line.
            result = false;

        }


        return result;
    }


    /**
     * Runs get_fragen on a worker thread. The result is an empty list on success and null when
     * get_fragen returns false; onPostExecute on the UI thread opens the questions or re-enables
     * the buttons accordingly. Each instance is created and executed once, from an einzelspiel
     * tap.
     */
    public class getFragen extends AsyncTask <ArrayList<String>, Void, ArrayList<String>> {

        ArrayList<String> passed;
        /**
         * This dialog belongs to the task and is separate from the activity's progressDialog
         * field. Online and single-game requests therefore never dismiss each other's dialog.
         */
        final ProgressDialog progressDialog = new ProgressDialog(Themen_ausw.this,
                R.style.AppTheme_Dark_Dialog);
        /**
         * Shadows the activity's action field inside this task. doInBackground overwrites it with
         * the command at position 0 of the list.
         */
        String action = "null";


        @Override
        protected void onPreExecute() {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("Verbinde mit \nQuizserver \nBeispielschule");
            progressDialog.show();
        }

        @Override
        protected ArrayList<String> doInBackground(ArrayList<String>... args) {
            ArrayList<String> result = new ArrayList<>();
            ArrayList<String> hold = args[0];
            if (hold != null){
                passed = hold;

                action = passed.get(0);
                // "get_fragen" is the only command handled; any other first entry does nothing.
                // A failed get_fragen is passed on as a null result; otherwise result stays empty.
                switch (passed.get(0)){
                        case "get_fragen": {
                            if (!get_fragen(passed.get(1),passed.get(2),passed.get(3),passed.get(4),passed.get(5)))
                                result = null;
                           break;
                        }


                }

            }

            Log.d(TAG,"doInBackground");
            return result;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        /**
         * This opens the question screen unless get_fragen failed (a null result); then the topics
         * can be chosen again.
         */
        @Override
        protected void onPostExecute(ArrayList<String> result) {
            // Runs on the UI thread once doInBackground has returned. The dialog is closed before
            // either outcome.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (result == null) {
                aktivieren();
                return;
            }


            // Single-game questions always start at round "1". The topic name comes from
            // ausgewaelte_thema, set before the task started, and no "gegnerid" extra is sent.
            Intent intent=new Intent(Themen_ausw.this, Fragen_zeigen.class);
            intent.putExtra("action", "einzelspiel");
            intent.putExtra("runde", "1");
            intent.putExtra("Thema", ausgewaelte_thema);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // finish() takes this screen off the back stack, so back from the question screen does
            // not return to the topic choice.
            finish();
            overridePendingTransition(R.anim.right_in,R.anim.left_out);



            Log.d(TAG, "onPostExecute: Ssss" );

        }

    }



}
