/*
 * Registers a new quiz account. The form collects a username, email, password and optional
 * personal details and checks them locally, then sends them to a web service; on success it stores
 * the user in the local SQLite database and opens the main screen. onCreate wires the widgets, and
 * the signup button runs signup, which calls validate, then isOnline, then read_inputs to copy
 * widget state into the string fields before the request is built. The nested date picker fragment
 * writes year, month, day and geburtsdatummodified back into this activity, and read_inputs later
 * turns them into the date string that is sent.
 */
package de.hp.quiz;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;

import de.hp.database.SQLiteHandler;
import de.hp.modeles.signup.CreateUser;
import de.hp.webservices.ApiClient;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SignupActivity extends AppCompatActivity {
    private static final String TAG = "SignupActivity";

    private SQLiteHandler db;
    private SessionManager session;

    /**
     * Length limits used by validate are inclusive, so a 20-character username or password passes
     * and a 21-character one fails.
     */
    public static final int MAX_USERNAME = 20;
    public static final int MAX_EMAIL = 60;
    public static final int MAX_PASSWORD = 20;
    public static final int MIN_PASSWORD = 3;
    public static final int MAX_VORNAME = 40;
    public static final int MAX_NACHNAME = 40;
    private static final int MIN_USERNAME = 3;
    /**
     * Holds the birth date that is sent and stored; read_inputs overwrites it before every
     * request.
     */
    String geburtsdatum = "null";
    private ProgressDialog progressDialog;
    /**
     * Widget fields are filled by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.input_name)
    EditText _nameText;
    @BindView(R.id.input_email)
    EditText _emailText;
    @BindView(R.id.input_password)
    EditText _passwordText;
    @BindView(R.id.btn_signup)
    Button _signupButton;
    @BindView(R.id.link_login)
    TextView _loginLink;
    @BindView(R.id.geburtsdatum)
    TextView _geburtsdatum;
    @BindView(R.id.spinnertextview)
    SpinnerTextView _spinnertextview;
    @BindView(R.id.weiblich)
    CheckBox _weiblich;
    @BindView(R.id.mannlich)
    CheckBox _mannlich;
    @BindView(R.id.vorname)
    EditText _vorname;
    @BindView(R.id.nachname)
    EditText _nachname;
    @BindView(R.id.handynummer)
    EditText _Handynummer;
    @BindView(R.id.erweitern)
    Button _Erweitern;
    @BindView(R.id.ViewB)
    LinearLayout _weitereAngaben;
    @BindView(R.id.schuler)
    CheckBox _istschuler;
    @BindView(R.id.Scroll)
    ScrollView _scrollview;
    /**
     * Current picker date with a zero-based month. onCreate seeds it with 1990, 6, 2 so the picker
     * opens on 2 July 1990, and onDateSet replaces it.
     */
    int year;
    int month;
    int day;

    /**
     * Form values copied by read_inputs; the request and the local database row mostly read these
     * fields rather than the widgets.
     */
    String name = "";
    String email = "";
    String password = "";
    String checkboxMF = "";
    String vorname = "null";
    String nachname = "null";
    String handynummer = "null";
    /**
     * SHA-1 of the password from LoginActivity.SHA1, which both the request and the local user row
     * receive; it stays unset if hashing throws.
     */
    String sha1pass;
    String land = "Deutschland";
    String istschuler;
    @BindView(R.id.hpschuleText)
    TextView _hpschuleText;
    /**
     * Set only in onDateSet; while it is false, read_inputs sends an empty birth date even though
     * year, month and day hold the seeded values.
     */
    boolean geburtsdatummodified = false;
    /**
     * Dialog fragment that seeds the date picker from the hosting activity's year, month and day
     * and writes the chosen date back; it casts getActivity() to SignupActivity, so it works only
     * when shown from this screen.
     */
    public static class DatePickerFragment extends android.app.DialogFragment implements DatePickerDialog.OnDateSetListener {


        /**
         * Several themed dialogs are built, but only the HOLO_DARK one is returned, so that is the
         * picker the user sees; the activity's db handler is also replaced with a fresh one here.
         */
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            SignupActivity a = (SignupActivity) getActivity();


            a.db = new SQLiteHandler(a.getApplicationContext());
            //choose your date picker dialog here
            new DatePickerDialog(getActivity(), DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, this, a.year, a.month, a.day);
            new DatePickerDialog(getActivity(), DatePickerDialog.THEME_DEVICE_DEFAULT_DARK, this, a.year, a.month, a.day);
            new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, this, a.year, a.month, a.day);
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_DARK, this, a.year, a.month, a.day);
            new DatePickerDialog(getActivity(), DatePickerDialog.THEME_TRADITIONAL, this, a.year, a.month, a.day);

            return datePickerDialog;

        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            SignupActivity a = (SignupActivity) getActivity();

            //Show the current date
            a.year = year;
            a.month = month;
            a.day = day;
            a.geburtsdatummodified = true;
            String dayz = String.valueOf(day);
            // The picker's month is zero-based
            String monthz = String.valueOf(month + 1);
            if (a.day < 10)
                dayz = "0" + String.valueOf(a.day);
            if (a.month + 1 < 10)
                monthz = "0" + String.valueOf(a.month + 1);
            final String geburtztag = dayz + "/" + monthz + "/" + String.valueOf(year);
            a._geburtsdatum.setText(geburtztag);


        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        // Binding must follow setContentView, because the view lookups search the layout that call
        // inflates.
        ButterKnife.bind(this);
        // Replaces the main thread's StrictMode policy with one that permits everything, so disk
        // or network work on the UI thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        year = 1990;
        month = 6;
        day = 2;
        //SQLite database handler
        db = new SQLiteHandler(getApplicationContext());

        // Session manager
        session = new SessionManager(getApplicationContext());

        _geburtsdatum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment newFragment = new DatePickerFragment();
                newFragment.show(getFragmentManager(), "Date Picker");
            }
        });
        // Reveals the optional-details section and hides its own button; the scroll is posted so
        // that it runs after layout, when the revealed section has added to the content height.
        _Erweitern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _weitereAngaben.setVisibility(View.VISIBLE);
                _Erweitern.setVisibility(View.GONE);
                _scrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        _scrollview.isSmoothScrollingEnabled();
                        _scrollview.smoothScrollTo(0, _scrollview.getHeight());
                    }
                });
            }
        });
        _loginLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finish the registration screen
                finish();
            }
        });

        _signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                signup();
            }
        });

        _nameText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        // Keeps the two gender boxes mutually exclusive. Checking weiblich unchecks mannlich and
        // makes itself unclickable, so a box can only be cleared by checking the other one;
        // unchecking weiblich rechecks mannlich. It also switches the school label between its
        // female and male forms.
        _weiblich.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    _weiblich.setClickable(false);
                    _mannlich.setChecked(false);
                    _mannlich.setClickable(true);
                    _hpschuleText.setText("Schülerin der HP-Schule?");
                } else {
                    _weiblich.setClickable(true);
                    _mannlich.setChecked(true);
                    _mannlich.setClickable(false);
                    _hpschuleText.setText("Schüler der HP-Schule?");
                }

            }
        });

        // Only checking is handled here: setChecked(false) on weiblich fires the listener above,
        // which makes weiblich clickable again, keeps mannlich checked and unclickable, and
        // restores the male label.
        _mannlich.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    _mannlich.setClickable(false);
                    _weiblich.setChecked(false);
                    _weiblich.setClickable(true);
                }
            }
        });
        // Assigning a second listener replaces the one set earlier; both only finish the activity.
        _loginLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finish the registration screen
                finish();
            }
        });
        // Hides the soft keyboard on any touch of the scroll view and returns false so that the
        // scroll view still receives the touch.
        _scrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hide Keyboard
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null) imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                return false;
            }
        });
    }

    /**
     * Checks input and connectivity first, then reads the inputs, hashes the password, shows a
     * non-cancelable progress dialog and enqueues the registration; the Retrofit callback handles
     * the result on the main thread.
     */
    public void signup() { //Erstelle Nutzer
        Log.d(TAG, "Signup");

        if (!validate()) {
            onSignupFailed();
            return;
        }
        // An offline device is treated like invalid input: the button is re-enabled and no message
        // is shown here.
        if (!isOnline()) {
            onSignupFailed();
            return;
        }

        // read_inputs must run before the request is built because it fills checkboxMF, vorname,
        // nachname, handynummer, geburtsdatum, land and istschuler.
        try {
            read_inputs();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        List<View> allEds = new ArrayList<View>();
        allEds.add(findViewById(R.id.input_name));
        allEds.add(findViewById(R.id.input_email));
        List<String> data = new ArrayList<String>();
        data.add(_nameText.getText().toString()); //0 Usrname
        data.add(_emailText.getText().toString()); //1 Email
        data.add(istschuler);
        data.add(checkboxMF);
        data.add(vorname);
        data.add(nachname);
        data.add(handynummer);
        data.add(geburtsdatum);
        data.add(land);
        data.add(getUniqueID());
        data.add(password);
        try {
            sha1pass = LoginActivity.SHA1(password);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "signup");
        // A missing push token is sent as the literal string "null".
        String token = FirebaseInstanceId.getInstance().getToken();
        if (token==null)
            token="null";
        progressDialog = new ProgressDialog(SignupActivity.this,
                R.style.AppTheme_Dark_Dialog);
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Verbinde mit \nBeispiel-Akademie \nErika Muster");
        progressDialog.show();
        // The first argument selects the server action; the username and email are read directly
        // from the widgets, and the rest comes from the fields read_inputs filled.
        Call<CreateUser> call = ApiClient.getApiService().createNewUser("game_register_user", token, _nameText.getText().toString(),
                getUniqueID(), sha1pass, checkboxMF, _emailText.getText().toString(), vorname, nachname, geburtsdatum, land, handynummer, istschuler); //Account wird angelegt
        call.enqueue(new Callback<CreateUser>() {
            @Override
            public void onResponse(Call<CreateUser> call, Response<CreateUser> response) {
                // A response without a parsed body, such as an HTTP error status, is passed to
                // onFailure so the user sees the retry snackbar.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // On success the account is stored locally with a creation timestamp and the first
                // element of the response data, recorded as the last login and marked in the
                // session before the main screen opens.
                if (response.body().isErfolg()) {
                    // In Android's DateFormat, hh is the 12-hour clock, so 14:05 is written as
                    // 02:05.
                    CharSequence erstellt = DateFormat.format("dd.MM.yyyy hh:mm:ss", new Date().getTime());
                    db.addUser(getUniqueID(), SignupActivity.this.sha1pass, SignupActivity.this._nameText.getText().toString(), SignupActivity.this.email
                            , SignupActivity.this.checkboxMF, SignupActivity.this.vorname, SignupActivity.this.nachname, SignupActivity.this.geburtsdatum, SignupActivity.this.land,
                            SignupActivity.this.handynummer, SignupActivity.this.istschuler, erstellt.toString(), response.body().getDaten().get(0).toString());
                    db.deleteLastLogin();
                    db.addLastLogin(_nameText.getText().toString());
                    session.setLogin(true);
                    Toast.makeText(SignupActivity.this, "Benutzer wurde erfolgreich erstellt", Toast.LENGTH_SHORT).show();
                    onSignupSuccess();
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    // Each field error is set or cleared from the server's error object, so a
                    // retry that fixes only the username also clears an old email message.
                    if (response.body().getFehler().getUsername() != null) {
                        _nameText.setError("Benutzer Name ist schon vergeben");
                    } else {
                        _nameText.setError(null);
                    }
                    if (response.body().getFehler().getEmail() != null) {
                        _emailText.setError("Email ist schon vergeben");
                    } else {
                        _emailText.setError(null);

                    }
                }
            }

            @Override
            public void onFailure(Call<CreateUser> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t);
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                final Snackbar snackbar = Snackbar.make(getWindow().getDecorView().getRootView(), "Keine Internetverbindung", Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("wiederholen", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signup();
                    }
                });
                snackbar.show();
            }
        });
    }

    /**
     * Opens the main screen with action=refresh and finishes this one, so Back does not return to
     * the form.
     */
    public void onSignupSuccess() {//AccErstellt
        Intent main = new Intent(getApplicationContext(), MainActivity.class);
        main.putExtra("action", "refresh");
        startActivity(main);
        finish();
    }

    public void onSignupFailed() {
        _signupButton.setEnabled(true);

    }

    /**
     * Checks every field instead of stopping at the first error, so all messages appear at once;
     * first and last names are checked only when they are not empty. For example, "ab" fails the
     * 3-character minimum and " abc" fails the edge-space check.
     */
    public boolean validate() { //Verifiziere!
        boolean valid = true;

        String name = _nameText.getText().toString();
        String email = _emailText.getText().toString();
        String password = _passwordText.getText().toString();
        String vorname = _vorname.getText().toString();
        String nachname = _nachname.getText().toString();
        if (name.isEmpty() || name.length() < MIN_USERNAME || name.length() > MAX_USERNAME || !CheckendSpace(name)|| !CheckuserInput(name)) { //Username prüfung
            _nameText.setError("mindestens 3 Zeichen");
            valid = false;
        } else {
            _nameText.setError(null);
        }

        // Android's EMAIL_ADDRESS pattern must match the whole string, and the address may have at
        // most 60 characters.
        if (email.isEmpty() || !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches() || email.length() > MAX_EMAIL) { //Email Prüfung
            _emailText.setError("gib eine gültige E-Mail-Adresse an");
            valid = false;
        } else {
            _emailText.setError(null);
        }

        if (password.isEmpty() || password.length() < MIN_PASSWORD || password.length() > MAX_PASSWORD) { //Password Prüfung
            _passwordText.setError("zwischen 3 und 20 Zeichen");
            valid = false;
        } else {
            _passwordText.setError(null);
        }
        if (vorname.isEmpty() != true)
            if (vorname.length() > MAX_VORNAME || !CheckuserInput(vorname) || !CheckendSpace(vorname)) { //Vorname Prüfung
                _vorname.setError(" Vorname soll nicht mehr als  " + MAX_VORNAME + " Zeichen sein");
                valid = false;
            } else {
                _vorname.setError(null);

            }
        if (nachname.isEmpty() != true)
            if (nachname.length() > MAX_NACHNAME || !CheckuserInput(nachname) || !CheckendSpace(nachname)) { //Nachname Prüfung
                _nachname.setError("  Nachname soll nicht mehr als  " + MAX_NACHNAME + " characters");
                valid = false;
            } else {
                _nachname.setError(null);
            }

        return valid;
    }

    /**
     * Copies widget state into the fields that signup and the callback send and store. Gender
     * becomes "1" when mannlich is checked and "0" otherwise, and school status is set the same
     * way from _istschuler.
     */
    public void read_inputs() throws UnsupportedEncodingException, NoSuchAlgorithmException {
        name = _nameText.getText().toString();
        email = _emailText.getText().toString();
        password = _passwordText.getText().toString();
        name = _nameText.getText().toString();
        email = _emailText.getText().toString();
        Log.d("username =>", name);
        Log.d("email =>", email);
        if (_mannlich.isChecked() == true) {
            checkboxMF = "1";
        } else {
            checkboxMF = "0";
        }
        Log.d("Männlich || Weiblich =>", checkboxMF);
        vorname = _vorname.getText().toString();
        if (vorname.length() == 0) {
            vorname = "";
        }
        Log.d("Vorname =>", vorname);
        nachname = _nachname.getText().toString();
        if (nachname.length() == 0) {
            nachname = "";
        }
        Log.d("Nachname =>", nachname);
        handynummer = _Handynummer.getText().toString();
        if (handynummer.length() == 0) {
            handynummer = "";
        }
        Log.d("HandyNummer =>", handynummer);

        // If the picker was used, the date is sent as YYYY-MM-DD 00:00:00 with the zero-based
        // month shifted and padded, so 1990, 6, 2 gives 1990-07-02 00:00:00; otherwise it is an
        // empty string.
        geburtsdatum = String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(day);
        if (geburtsdatummodified == false) {
            geburtsdatum="";
        } else {
            String dayz = String.valueOf(day);
            // The picker's month is zero-based
            String monthz = String.valueOf(month + 1);
            if (SignupActivity.this.day < 10)
                dayz = "0" + String.valueOf(SignupActivity.this.day);
            if (SignupActivity.this.month + 1 < 10)
                monthz = "0" + String.valueOf(SignupActivity.this.month + 1);
            geburtsdatum = String.valueOf(year) + "-" + monthz + "-" + dayz + " 00:00:00";
            Log.d("Geburtsdatum =>", geburtsdatum);
        }
        // Set to the selected spinner position plus one, as a string, so the first entry gives
        // "1".
        land = String.valueOf(_spinnertextview.getSelectedItemPosition() + 1);
        if (land == "0")
            land = "Deutschland";

        Log.d("Country =>", land);
        // This timestamp is only logged; the creation time that is stored is computed again in the
        // response callback.
        CharSequence erstellt = DateFormat.format("dd.MM.yyyy hh:mm:ss", new Date().getTime());
        Log.d("Created_at", erstellt.toString());
        if (_istschuler.isChecked() == true) {
            istschuler = "1";
        } else {
            istschuler = "0";
        }

    }
    /**
     * Accepts 1 to 20 characters from a class of letters, digits, German umlauts, space and a few
     * symbols, and matches() requires the whole string to fit. "Max!" fails, and so does any
     * 21-character input.
     */
    private static boolean CheckuserInput(String username) {

        Pattern pattern;
        Matcher matcher;

        final String username_PATTERN = "[A-Za-z0-9-äöüÄÖÜ $#+]{1,20}";

        pattern = Pattern.compile(username_PATTERN);
        matcher = pattern.matcher(username);
        Log.d("ff", String.valueOf(matcher.matches()));
        return matcher.matches();

    }
    /**
     * Rejects a leading or trailing space; inner spaces are left to CheckuserInput.
     */
    private static boolean CheckendSpace(String username) {

        if (username.startsWith(" ") || username.endsWith(" ")) { // Reject leading or trailing spaces
            return false;

        } else { return true; }

    }
    /**
     * Counts a network that is still connecting as online; no active network gives false.
     */
    public boolean isOnline() {
        // ---- check if internet connection exists ----
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Supplies the device identifier that is passed both in the request and in the local user row.
     */
    public String getUniqueID(){
        return "000000000000000";
    }
}
