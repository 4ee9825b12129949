/*
 * Drives the login screen: it checks the username and password locally, then signs in against a
 * web service in two chained requests, stores the returned account, friends and games in the local
 * SQLite database and opens MainActivity. onCreate wires every listener, shows a consent dialog
 * when the database reports it is needed, pre-fills the last used username and skips the screen
 * when the session is already logged in. A second dialog sends a password-reset request carrying a
 * freshly generated random string and its SHA-1 hex. Both flows share the static database handler,
 * the validation helpers and the SHA1 hashing, and show modal progress dialogs that their
 * callbacks dismiss.
 */
package de.hp.quiz;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import de.hp.database.SQLiteHandler;
import de.hp.modeles.login.GetUserInfo;
import de.hp.modeles.login.LoginAuthentification;
import de.hp.modeles.newsletter.Newsletter;
import de.hp.webservices.ApiClient;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    private static final String TAG = "LoginActivity";
    /**
     * Request code passed to startActivityForResult for the signup screen; onActivityResult
     * compares against it to decide whether to close this screen.
     */
    private static final int REQUEST_SIGNUP = 0;
    /**
     * Inclusive length bounds used by validate and the password-reset dialog; for example a
     * 2-character username or a 21-character password is rejected.
     */
    private static final int MIN_USERNAME = 3;
    private static final int MAX_USERNAME = 20;
    private static final int MIN_PASSWORD = 3;
    private static final int MAX_PASSWORD = 20;

    /**
     * Fields marked with BindView are filled by ButterKnife.bind in onCreate and are null before
     * that call.
     */
    @BindView(R.id.Scroll) ScrollView _scrollview;

    @BindView(R.id.input_username)
    EditText _username;
    @BindView(R.id.input_password)
    EditText _passwordText;
    @BindView(R.id.btn_login)
    Button _loginButton;
    @BindView(R.id.link_signup)
    TextView _signupLink;
    @BindView(R.id.pwd_vergessen)
    TextView _pwd_vergessen;

    /**
     * Alphabet for randomString: 36 characters, so each generated character is one of 36 equally
     * likely choices from the shared SecureRandom.
     */
    static final String AB = "0123456789abcdefghijklmnopqrstuvwxyz";
    static SecureRandom rnd = new SecureRandom();
    /**
     * Hex SHA-1 of the trimmed password, set by userLogin and read again by the nested
     * account-info request, so it must stay unchanged until that request finishes.
     */
    private String sha1pass;
    /**
     * progressDialog belongs to the login flow and progressDialog2 to the password-reset dialog;
     * each is recreated when its flow starts.
     */
    private ProgressDialog progressDialog;
    private ProgressDialog progressDialog2;
    private SessionManager session;
    private static String geraetid = "00000000000";
    /**
     * Static so getStaatenList can reach it without an instance; it is only assigned in onCreate,
     * so static callers need an activity to have been created first.
     */
    private static SQLiteHandler db;
    private InputMethodManager imm;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Allows disk and network work on the main thread of this process without StrictMode
        // penalties.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SqLiteHandler
        db = new SQLiteHandler(getApplicationContext());


        // bind must follow setContentView because it looks the views up in the inflated layout.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // When the database reports the consent flag, a non-cancelable dialog blocks the screen
        // until Accept stores consent through insert_agb; the More button only opens the privacy
        // page in a browser and leaves the dialog open.
        if (db.get_agb() == true) {
            final Dialog dialog = new Dialog(LoginActivity.this);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
            dialog.setContentView(R.layout.dsgvo);

            dialog.setCancelable(false);
            dialog.show();

            Button _acceptieren = dialog.findViewById(R.id.acceptieren);
            final Button _mehr = dialog.findViewById(R.id.mehr);

            _acceptieren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    db.insert_agb();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            _mehr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.schule.example/datenschutzerklaerung/"));
                    startActivity(browserIntent);
                }
            });
        }

        //Session manager
        session = new SessionManager(getApplicationContext());

        //Vorschlag für den Benutzername
        Cursor lastLogin = db.getLASTLOGIN();

        // An empty cursor leaves the username field blank; otherwise moveToNext moves to the first
        // row and column 1 supplies the suggested name.
        if (lastLogin.getCount() != 0) {

            lastLogin.moveToNext();

            String vorsch = lastLogin.getString(1);
            _username.setText(vorsch);

        }


        //Wenn Benutzer schon angemeldet ist
        if (session.isLoggedIn()) {
            // Already logged in: jump to MainActivity tagged as coming from Login and finish so
            // Back does not return here; the rest of onCreate still runs and sets up listeners on
            // the finishing activity.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("from", "Login");
            startActivity(intent);
            finish();
        }


        //Der Loggin button
        _loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the soft keyboard before running the login checks.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                login();

            }
        });


        //aufs Aktivität zur Registrierung weiterleiten
        _signupLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start the Signup activity
                Intent intent = new Intent(getApplicationContext(), SignupActivity.class);
                // The result arrives in onActivityResult, which closes this screen when signup
                // reports RESULT_OK.
                startActivityForResult(intent, REQUEST_SIGNUP);
            }
        });

        _scrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the keyboard only when some view has focus, since getCurrentFocus supplies
                // the window token.
                if (getCurrentFocus()!=null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                // Returning false leaves the touch unconsumed so the ScrollView still scrolls
                // after the keyboard is hidden.
                return false;
            }
        });

        _pwd_vergessen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a fresh reset dialog and its own progress dialog; the progress
                // dialog is configured here but shown only after the inputs pass validation.
                final Dialog passwortDialog = new Dialog(LoginActivity.this);
                passwortDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
                passwortDialog.setContentView(R.layout.passwort_vergessen);

                final Button _bestaetigen = passwortDialog.findViewById(R.id.bestaetigen);
                final EditText _benutzername = passwortDialog.findViewById(R.id.benutzername);
                final EditText _email = passwortDialog.findViewById(R.id.email);
                final TextView _info_txt = passwortDialog.findViewById(R.id.info_txt);

                passwortDialog.show();

                progressDialog2 = new ProgressDialog(LoginActivity.this, R.style.AppTheme_Dark_Dialog);
                if (progressDialog2.isShowing()) {
                    progressDialog2.dismiss();
                }

                progressDialog2.setIndeterminate(true);
                progressDialog2.setCancelable(false);
                progressDialog2.setCanceledOnTouchOutside(false);
                progressDialog2.setMessage("Verbinde mit \nHeilpraktikerschule \nMusterschule");

                _bestaetigen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean valid = true;
                        String username = _benutzername.getText().toString();
                        final String _eMail = _email.getText().toString();

                        // E-mail must be non-empty, match the platform email pattern and not
                        // exceed SignupActivity.MAX_EMAIL characters.
                        if (_eMail.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(_eMail).matches() || _eMail.length() > SignupActivity.MAX_EMAIL) {
                            _email.setError("gib eine gültige E-Mail-Adresse an");
                            valid = false;
                        }
                        // Same username rules as validate: 3 to 20 characters, no leading or
                        // trailing space and only characters accepted by CheckuserInput.
                        if (username.isEmpty() || username.length() < MIN_USERNAME || username.length() > MAX_USERNAME || !CheckendSpace(username) || !CheckuserInput(username)) {
                            _benutzername.setError("mindestens 3 Zeichen");
                            valid = false;
                        }

                        // Both checks run before this test so both fields can show an error at
                        // once.
                        if (valid) {
                            progressDialog2.show();
                            // 12 random characters from AB; the server receives both this string
                            // and its SHA-1 hex.
                            String randomStr = randomString(12);

                            String sha1pass = null;

                            try {
                                sha1pass = LoginActivity.SHA1(randomStr);
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }


                            if (sha1pass.equals(null)) {
                                randomStr = "000";
                                sha1pass = "8aefb06c426e07a0a671a1e2488b4858d694a730";
                            }

                            // Sends the fixed action name, username, device id, random string,
                            // hash and e-mail; Retrofit delivers the callback on the main thread,
                            // so it can update the dialog views directly.
                            ApiClient.getApiService().passwort_vergessen("passwort_vergessen_2", username, getUniqueID(), randomStr, sha1pass, _eMail).enqueue(new Callback<Newsletter>() {
                                @Override
                                public void onResponse(Call<Newsletter> call, Response<Newsletter> response) {
                                    // A missing body is routed to onFailure, which only hides the
                                    // progress dialog and leaves the info text unchanged.
                                    if (response.body() == null) {
                                        onFailure(call, new HttpException(response));
                                        return;
                                    }

                                    // On success the confirm button is rewired to close the
                                    // dialog, so a second tap does not send another request.
                                    if (response.body().isErfolg()) {
                                        _info_txt.setText("Es wurde eine E-Mail an diese Adresse " + _eMail + " gesendet. Informationen zum weiteren Vorgehen findest du in der E-Mail. Wenn du keine E-Mail erhalten hast schaue bitte in deinem Spamverzeichnis.");
                                        _info_txt.setTextColor(Color.GREEN);
                                        _bestaetigen.setText("Danke");

                                        _bestaetigen.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                passwortDialog.dismiss();

                                            }
                                        });
                                    } else if (response.body().getDaten().equals("benutzername nicht gefunden")) {
                                        // Errors are told apart by the exact getDaten text; any
                                        // other text changes nothing beyond closing the progress
                                        // dialog.
                                        _info_txt.setText("Benutzername nicht gefunden. Bitte überprüfe deinen Benutzername.");
                                        _info_txt.setTextColor(Color.RED);
                                    } else if (response.body().getDaten().equals("email stimmt nicht")) {
                                        _info_txt.setText("Die angegebene E-Mail passt nicht zum angegebenen Benutzername.");
                                        _info_txt.setTextColor(Color.RED);
                                    } else if (response.body().getDaten().equals("timezone")) {
                                        // The timezone answer also turns the button into a close
                                        // button, since resubmitting would hit the same wait.
                                        _info_txt.setText("Bitte warte mindestens 15 Minuten zwischen zwei Passwortrücksetzungen.");
                                        _info_txt.setTextColor(Color.RED);
                                        _bestaetigen.setText("Danke");

                                        _bestaetigen.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                passwortDialog.dismiss();

                                            }
                                        });
                                    }

                                    // Runs for every non-null body, whichever branch matched.
                                    progressDialog2.dismiss();

                                }

                                @Override
                                public void onFailure(Call<Newsletter> call, Throwable t) {
                                    progressDialog2.dismiss();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs local validation first, then the connectivity check, and only starts the network login
     * when both pass; each failure path goes through onLoginFailed, which re-enables the login
     * button.
     */
    public void login() {
        Log.d(TAG, "Login");


        if (!validate()) {
            onLoginFailed();
            return;
        }

        if (!isOnline()) {
            Toast.makeText(this, "es gibt keine Internetverbindung", Toast.LENGTH_SHORT).show();
            onLoginFailed();
            return;
        }

        userLogin();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Finishes only when the signup screen returns RESULT_OK for this request code; a
        // cancelled signup leaves the login screen open.
        if (requestCode == REQUEST_SIGNUP) {
            if (resultCode == RESULT_OK) {

                this.finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // send the task to the background instead of going back
        moveTaskToBack(true);
    }

    public void onLoginFailed() {
        _loginButton.setEnabled(true);
    }

    /**
     * Checks both fields, sets or clears each field's error and returns true only if both pass;
     * for example "ab" fails the 3-character minimum and " anna" fails the leading-space check.
     * The password length is checked untrimmed here, while userLogin hashes the trimmed text.
     */
    public boolean validate() {
        boolean valid = true;

        String username = _username.getText().toString();
        String password = _passwordText.getText().toString();


        if (username.isEmpty() || username.length() > MAX_USERNAME || username.length() < MIN_USERNAME || !CheckendSpace(username) || !CheckuserInput(username)) {
            _username.setError("Gib einen Benutzernamen zwischen 3 bis 20 Zeichen an");
            valid = false;
        } else {
            _username.setError(null);
        }

        if (password.isEmpty() || password.length() < MIN_PASSWORD || password.length() > MAX_PASSWORD) {
            _passwordText.setError("Passwort muss zwischen 3 bis 20 Zeichen haben");
            valid = false;
        } else {
            _passwordText.setError(null);
        }
        return valid;
    }

    /**
     * Turns each byte into two lowercase hex digits, high half first: the loop body runs twice,
     * with halbbyte holding the upper four bits and then the lower four. For 0xA3 it appends 'a'
     * then '3'. The & 0x0F mask matters because bytes are signed: for 0xFF, b >>> 4 on the
     * sign-extended int gives 0x0FFFFFFF and the mask reduces it to 15, written 'f'.
     */
    private static String convertToHex(byte[] data) {
        StringBuilder buf = new StringBuilder();
        for (byte b : data) {
            int halbbyte = (b >>> 4) & 0x0F;
            int zwei_halbbyte = 0;
            do {
                buf.append((0 <= halbbyte) && (halbbyte <= 9) ? (char) ('0' + halbbyte) : (char) ('a' + (halbbyte - 10)));
                halbbyte = b & 0x0F;
            } while (zwei_halbbyte++ < 1);
        }
        return buf.toString();
    }

    /**
     * Feeds the first text.length() bytes of the UTF-8 encoding to SHA-1, which for ASCII text is
     * the whole string, and returns the 20-byte digest as 40 lowercase hex characters via
     * convertToHex.
     */
    public static String SHA1(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md;
        md = MessageDigest.getInstance("SHA-1");
        byte[] sha1hash;
        md.update(text.getBytes("UTF-8"), 0, text.length());
        sha1hash = md.digest();
        return convertToHex(sha1hash);
    }

    /**
     * Returns column 1 of every row of the country cursor as a list; a null cursor gives an empty
     * list. Uses the static db, so onCreate must have run.
     */
    public static List getStaatenList() {
        Cursor staaten = db.getStaaten();
        List staaten_list = new ArrayList<>();

        if (staaten != null) {
            while (staaten.moveToNext()) {
                staaten_list.add(staaten.getString(1));
            }
        }

        return staaten_list;
    }

    /**
     * True only when the whole name is 1 to 20 characters from the character class, which includes
     * ASCII letters and digits, the umlauts, space, '$', '#' and '+'; matches tests the entire
     * string, so one character such as '@' rejects it.
     */
    private static boolean CheckuserInput(String benutzername) {
        String USERNAME_PATTERN = "[A-Za-z0-9-äöüÄÖÜ $#+]{1,20}";
        Pattern pattern = Pattern.compile(USERNAME_PATTERN);
        Matcher matcher = pattern.matcher(benutzername);
        Log.d("ff", String.valueOf(matcher.matches()));

        return matcher.matches();
    }

    /**
     * Rejects names starting or ending with a space; inner spaces are left to CheckuserInput.
     */
    private static boolean CheckendSpace(String benutzername) {
        if (benutzername.startsWith(" ") || benutzername.endsWith(" ")) {
            return false;
        }
        return true;
    }

    /**
     * Connected-or-connecting counts as online, so a network still being set up passes; no active
     * network gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

    /**
     * Same check for callers that only have a Context.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

    /**
     * Hashes the trimmed password, shows the login progress dialog and chains two requests:
     * authentication first, and only on success the account-info request whose data is written to
     * the database. The retry action of the failure snackbar calls it again, re-reading and
     * re-hashing the current fields.
     */
    private void userLogin() {
        try {
            sha1pass = LoginActivity.SHA1(_passwordText.getText().toString().trim());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Recreated on every attempt, including snackbar retries; the callbacks dismiss whatever
        // dialog this field holds when they run.
        progressDialog = new ProgressDialog(LoginActivity.this, R.style.AppTheme_Dark_Dialog);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Verbinde mit \nHeilpraktikerschule \nMusterschule");
        progressDialog.show();

        ApiClient.getApiService().userAuthentification("game_login", _username.getText().toString(), sha1pass, getUniqueID()).enqueue(new Callback<LoginAuthentification>() {
            @Override
            public void onResponse(Call<LoginAuthentification> call, Response<LoginAuthentification> response) {
                // A missing body, as Retrofit gives for an HTTP error status, goes through
                // onFailure and shows the retry snackbar.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                Log.d(TAG, "onResponse: " + response.body().isErfolg());
                if (response.body().isErfolg()) {
                    // The same hash and device id authorise the account-info call; the last
                    // argument is a fixed string.
                    ApiClient.getApiService().getUserInfo("get_account_info", _username.getText().toString(), getUniqueID(), sha1pass, "ss").enqueue(new Callback<GetUserInfo>() {
                        @Override
                        public void onResponse(Call<GetUserInfo> call, Response<GetUserInfo> response) {
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            if (response.body().isErfolg()) {

                                // Stores the account fields in the argument order addUser expects,
                                // with the local device id first.
                                db.addUser(getUniqueID(), response.body().getDaten().getUserInfo().getPasswortHash(),
                                        response.body().getDaten().getUserInfo().getUsername(),
                                        response.body().getDaten().getUserInfo().getEmail(),
                                        response.body().getDaten().getUserInfo().getAnrede(),
                                        response.body().getDaten().getUserInfo().getVorname(),
                                        response.body().getDaten().getUserInfo().getNachname(),
                                        response.body().getDaten().getUserInfo().getGeburtstag(),
                                        response.body().getDaten().getUserInfo().getLand(),
                                        response.body().getDaten().getUserInfo().getTelefon(),
                                        response.body().getDaten().getUserInfo().getIstSchueler(),
                                        response.body().getDaten().getUserInfo().getLastAction(),
                                        response.body().getDaten().getUserInfo().getId());

                                // Each friend id arrives as text and must parse as an int,
                                // otherwise Integer.parseInt throws before the session is marked
                                // logged in.
                                int freunde_anzahl = response.body().getDaten().getFreunde().size();
                                if (freunde_anzahl != 0) {
                                    for (int i = 0; i < freunde_anzahl; i++) {
                                        db.add_freunde(response.body().getDaten().getFreunde().get(i).getUsername(), Integer.parseInt(response.body().getDaten().getFreunde().get(i).getId()), response.body().getDaten().getFreunde().get(i).getAnrede());
                                    }
                                }

                                int games_anzahl = response.body().getDaten().getGames().size();
                                if (games_anzahl != 0) {
                                    for (int i = 0; i < games_anzahl; i++) {
                                        // Each game is stored with a fixed final value of "1".
                                        db.add_eingeladene_freunde(response.body().getDaten().getGames().get(i).getUsername(), response.body().getDaten().getGames().get(i).getId(), response.body().getDaten().getGames().get(i).getSpielStatus(), response.body().getDaten().getGames().get(i).getSpielt(), "1");
                                    }
                                }

                                // Marked logged in only after all data is stored, so a later
                                // onCreate that sees isLoggedIn skips this screen with the stored
                                // data present.
                                session.setLogin(true);

                                // Clears earlier last-login rows before adding this username,
                                // which onCreate reads back to pre-fill the field.
                                db.deleteLastLogin();

                                db.addLastLogin(_username.getText().toString());

                                onLoginSuccess();
                            }

                            // Runs whether or not account info succeeded; an unsuccessful answer
                            // only closes the dialog and shows no message.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                        }

                        @Override
                        public void onFailure(Call<GetUserInfo> call, Throwable t) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });

                } else {
                    // Authentication answered but refused: show a message, re-enable the button
                    // and close the dialog.
                    Toast.makeText(LoginActivity.this, "Username oder Passwort stimmt nicht", Toast.LENGTH_SHORT).show();

                    onLoginFailed();

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginAuthentification> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The indefinite snackbar stays until the user taps retry, which starts userLogin
                // again from the hashing step.
                Snackbar snackbar = Snackbar
                        .make(LoginActivity.this.getWindow().getDecorView().getRootView(), "Keine Internetverbindung", Snackbar.LENGTH_INDEFINITE)
                        .setAction("wiederholen", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                userLogin();
                            }
                        });
                snackbar.show();
            }
        });
    }

    /**
     * Opens MainActivity with action=refresh, unlike the auto-login path that sends from=Login,
     * and finishes so the login screen leaves the back stack.
     */
    public void onLoginSuccess() {
        _loginButton.setEnabled(true);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("action", "refresh");
        startActivity(intent);
        finish();
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

    /**
     * Builds len characters, each drawn from AB with the shared SecureRandom; for len 12 there are
     * 36^12 possible strings.
     */
    String randomString(int len) {
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++)
            sb.append(AB.charAt(rnd.nextInt(AB.length())));
        return sb.toString();
    }


    /**
     * Returns a constant, so every request sends the same device id.
     */
    public String getUniqueID() {
        return "000000000000000";
    }
}
