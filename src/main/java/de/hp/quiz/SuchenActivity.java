/*
 * Lets the user search for opponents by name and lists the matches. Pressing the search button, or
 * the keyboard's Done key, sends a Retrofit request through ApiClient with the stored username and
 * password hash and the typed text. A non-cancelable progress dialog is shown meanwhile. A
 * successful reply fills three parallel lists (names, salutations, ids) that back a GegnerListe
 * adapter in the RecyclerView. A failure or empty body shows an indefinite snackbar whose action
 * repeats the search. The back arrow and the Back key both open Neues_Spiel_auswaehlen. Static
 * helpers hash a string with SHA-1 and render the digest as hex.
 */
package de.hp.quiz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import de.hp.adapters.GegnerListe;
import de.hp.database.SQLiteHandler;
import de.hp.modeles.gegnersuchen.GegnerSuchen;
import de.hp.webservices.ApiClient;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SuchenActivity extends Activity {

    /**
     * These view fields are filled by `ButterKnife.bind` in `onCreate` and stay null until then.
     */
    @BindView(R.id.bt_freunde_suchen)
    Button _btsuchen;

    @BindView(R.id.back)
    ImageView _back;

    @BindView(R.id.ed_freunde_suchen)
    EditText _edsuchen;

    @BindView(R.id.gegnerliste)
    RecyclerView _recyclerView;

    private final String serverUrl = "https://quiz-server.example/hpquiz/index.php";
    private GegnerListe recycAdapt;
    private RecyclerView.LayoutManager recycmanager;

    /**
     * Holds the text of the most recent search, read from the field each time the button is
     * clicked.
     */
    String edsuchen;

    private SQLiteHandler db;

    static String TAG = SuchenActivity.class.getName();

    private ProgressDialog progressDialog;
    ListAdapter suchen_liste;
    ListView lv;
    private SessionManager session;
    /**
     * `data`, `anrede` and `gegner_id` are parallel: index i of each describes the same opponent,
     * and they are always cleared and refilled together. The adapter is built from these same list
     * objects.
     */
    public ArrayList<String> data = new ArrayList<>();
    public ArrayList<String> anrede = new ArrayList<>();
    public ArrayList<String> gegner_id = new ArrayList<>();
    public ArrayList<String> null_liste = new ArrayList<>();

    protected void onRestart() {
        super.onRestart();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spieler_suchen);

        // Binding has to happen before any `_` view field is used below.
        ButterKnife.bind(this);
        db = new SQLiteHandler(getApplicationContext());


        // Read once at creation; the click listener captures this map, so changes to the stored
        // user are not seen until the activity is recreated.
        HashMap<String, String> user = db.getUserDetails();



        _edsuchen.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the keyboard runs exactly the button's click path. Returning true
                // consumes the event; any other action returns false so default handling applies.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    _btsuchen.performClick();
                    return true;
                };
                return false;
            }
        });

        _back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the selection screen without finishing this one, so this activity stays
                // on the back stack.
                Intent intent = new Intent(SuchenActivity.this, Neues_Spiel_auswaehlen.class);
                startActivity(intent);

            }
        });

        _btsuchen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Lesen Freundesname ein, und sorgen das kein leerfeld gesendet wird

                edsuchen = _edsuchen.getText().toString();

                // Only a truly empty field is rejected with a toast and no request; text made only
                // of spaces has a length above zero and is sent.
                if (edsuchen.length() == 0) {
                    Toast.makeText(SuchenActivity.this, "bitte Name eingeben", Toast.LENGTH_SHORT).show();

                } else {
                    //Ladebalken
                    progressDialog = new ProgressDialog(SuchenActivity.this,R.style.AppTheme_Dark_Dialog);
                    if (progressDialog.isShowing()){progressDialog.dismiss();}
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage("Verbinde mit \r\nLernakademie \r\nMusterfrau");
                    progressDialog.show();

                    // Arguments in order: action name, stored username, search text, stored
                    // password hash, device id.
                    Call<GegnerSuchen> call = ApiClient.getApiService().gegnerSuchen("gegner_suchen",
                            user.get("username"),
                            edsuchen,
                            user.get("password_hash"),
                            getUniqueID());

                    // `enqueue` runs the call asynchronously; Retrofit on Android delivers both
                    // callbacks on the main thread, which the view, toast and dialog updates rely
                    // on.
                    call.enqueue(new Callback<GegnerSuchen>() {
                        @Override
                        public void onResponse(Call<GegnerSuchen> call, Response<GegnerSuchen> response) {
                            // A null body, as with a non-2xx status, is routed into `onFailure`,
                            // so it gets the same dismiss-and-retry handling as a network error.
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }

                            // The lists are cleared before refilling so a new search replaces the
                            // old results rather than appending. For example, three results leave
                            // each list with three entries.
                            if (response.body().isErfolg()) {
                                data.clear();
                                anrede.clear();
                                gegner_id.clear();

                                for (int i = 0; i < response.body().getDaten().size(); i++) {
                                    data.add(response.body().getDaten().get(i).getUsername());
                                    anrede.add(response.body().getDaten().get(i).getAnrede());
                                    gegner_id.add(response.body().getDaten().get(i).getId());

                                    if ("0".equals(response.body().getDaten().get(i).getAkzeptiert())){
                                        // Not yet a friend: listed like any other match. The row's
                                        // buttons follow the local friends and invitations tables.
                                    }

                                }

                            } else {

                                // With no match, the lists are emptied and the adapter is created
                                // or refreshed with them, which shows an empty list.
                                Toast.makeText(SuchenActivity.this, "Keine Ergebniss gefunden", Toast.LENGTH_SHORT).show();

                                data.clear();
                                anrede.clear();
                                gegner_id.clear();

                                if (recycAdapt== null){

                                    recycmanager = new LinearLayoutManager(SuchenActivity.this);
                                    _recyclerView.setLayoutManager(recycmanager);
                                    recycAdapt = new GegnerListe(data, gegner_id, anrede, SuchenActivity.this);
                                    _recyclerView.setAdapter(recycAdapt);
                                } else {
                                    recycAdapt.refresh(data, gegner_id, anrede, SuchenActivity.this);
                                }
                            }

                            // Runs after both branches: a fresh layout manager and adapter are
                            // always installed over whatever was set above, so the view reflects
                            // the current list contents.
                            recycmanager = new LinearLayoutManager(SuchenActivity.this);
                            _recyclerView.setLayoutManager(recycmanager);

                            recycAdapt = new GegnerListe(data, gegner_id, anrede, SuchenActivity.this);
                            _recyclerView.setAdapter(recycAdapt);

                            if (progressDialog.isShowing()){progressDialog.dismiss();}
                        }

                        @Override
                        public void onFailure(Call<GegnerSuchen> call, Throwable t) {
                            Log.d(TAG, "onFailure: " + t.toString());

                            if (progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }

                            // An indefinite snackbar stays until dismissed. Its action calls the
                            // button's click handler again, which rereads the text field and opens
                            // a new dialog.
                            Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), "Keine Internetverbindung", Snackbar.LENGTH_INDEFINITE);
                            snackbar.setAction("wiederholen", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    _btsuchen.callOnClick();
                                }
                            });

                            snackbar.show();
                        }
                    });
                }
            }
        });
    }


    /**
     * Hashes the UTF-8 bytes of the input and returns the 20-byte digest as 40 lowercase hex
     * characters.
     */
    public static String SHA1(String snum) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md = MessageDigest.getInstance("SHA-1");

        byte[] bytes = snum.getBytes("UTF-8");
        md.update(bytes, 0, bytes.length);
        byte[] sha1hash = md.digest();
        return convertToHex(sha1hash);
    }

    /**
     * Each byte yields two characters, high nibble first. The do-while runs exactly twice because
     * `two_halfs++ < 1` is true at 0 and false at 1. Example: byte 0x3F gives 3 → '3', then 15 →
     * 'a' + 5 = 'f', producing "3f". For a negative byte such as -1, `>>> 4` on the widened int
     * still masks to 15, giving 'f'.
     */
    private static String convertToHex(byte[] data) {
        StringBuilder buf = new StringBuilder();
        for (byte byt : data) {
            int halfbyte = (byt >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                buf.append((0 <= halfbyte) && (halfbyte <= 9) ? (char) ('0' + halfbyte) : (char) ('a' + (halfbyte - 10)));
                halfbyte = byt & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }


    @Override
    public void onBackPressed() {
        // The superclass call finishes this activity; the selection screen is then started in its
        // place.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), Neues_Spiel_auswaehlen.class);
        startActivity(intent);
    }

    public String getUniqueID(){
        return "000000000000000";
    }
}
