/*
 * Builds the rows of a settings list from a list of label strings and wires each row's click to
 * its settings action. Position 0 is the account row with a logout button, and every other row is
 * matched by its exact label text. Row actions either edit the profile, change the password,
 * toggle reminders, open other screens or log out. Profile and password changes go to the web
 * service first and write to the local SQLite store only after the server reports success. The
 * view holder constructor opens the shared database handle and loads the shared icons, so binding
 * depends on at least one holder having been created first.
 */
package de.hp.adapters;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import de.hp.database.SQLiteHandler;
import de.hp.modeles.anrede_wechseln.AnredeWechseln;
import de.hp.modeles.passwortwechseln.Passwortwechseln;
import de.hp.quiz.Blockierte_spieler;
import de.hp.quiz.Einstellung;
import de.hp.quiz.LoginActivity;
import de.hp.quiz.PrefManager;
import de.hp.quiz.R;
import de.hp.quiz.SessionManager;
import de.hp.quiz.WelcomeActivity;
import de.hp.webservices.ApiClient;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Row labels drive the behaviour: any label not matched in the switch statements below gets no
 * icon and does nothing when clicked.
 */
public class EinstellungAdapter extends RecyclerView.Adapter<EinstellungAdapter.ViewHolderKlasse> {

    /**
     * Shared icons, assigned each time a view holder is constructed rather than once per adapter.
     */
    Drawable konto_abmelden,blokierte_spieler,passwort_wechseln,mitteilung,bewerten,anleitung;
    ArrayList<String> values;
    Context context;
    /**
     * Created only at logout, where the login flag is cleared.
     */
    private SessionManager session;
    /**
     * Opened lazily by whichever path needs it first, which is usually the view holder
     * constructor, and then shared by binding, the dialogs and validation.
     */
    private SQLiteHandler db;
    /**
     * Replaced with a new instance on each profile submission; the response callbacks dismiss
     * whichever instance is current.
     */
    private ProgressDialog progressDialog;


    /**
     * The label list is kept by reference, so its order decides which row is the account row at
     * position 0.
     */
    public EinstellungAdapter(ArrayList<String> values, Context con){
        this.values = values;
        this.context=con;
        }

    @Override
    public EinstellungAdapter.ViewHolderKlasse onCreateViewHolder(final ViewGroup viewGroup, int i) {

        // The row is inflated without a parent view group.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.einstellung_items, null);
        return new ViewHolderKlasse(view);
    }

    @Override
    public void onBindViewHolder(final EinstellungAdapter.ViewHolderKlasse viewHolderKlasse, final int position) {
        // The row text is always the label itself; only the icon, button and switch depend on the
        // label.
        viewHolderKlasse.itemTextView.setText(values.get(position));
            // Only the first row keeps its button, relabelled as the logout button, with the
            // avatar chosen by gender in the holder constructor.
            if(position==0){
                viewHolderKlasse.itemBtn.setText("Abmelden");
                viewHolderKlasse.itemImageView.setBackground(konto_abmelden);

            }
            else {
                // All other rows hide the button, so the button listener below can only act for
                // position 0.
                viewHolderKlasse.itemBtn.setVisibility(View.GONE);
                switch (values.get(position)) {
                    case "Profil bearbeiten":
                        viewHolderKlasse.itemImageView.setBackground(context.getResources().getDrawable(R.drawable.profil_einstellungen));
                        break;
                    case "Blockierte Spieler":
                        viewHolderKlasse.itemImageView.setBackground(blokierte_spieler);
                        break;
                    case "Passwort ändern":
                        viewHolderKlasse.itemImageView.setBackground(passwort_wechseln);
                        break;
                    case "Bewerten im Play Store":
                        viewHolderKlasse.itemImageView.setBackground(bewerten);
                        break;
                    case "Erinnerungen":

                        // Only the reminder row shows the switch, and it is set from the stored
                        // flag, where "0" means off and any other value means on.
                        viewHolderKlasse.sw1.setVisibility(View.VISIBLE);
                        viewHolderKlasse.itemImageView.setBackground(context.getResources().getDrawable(R.drawable.icon_erinnerung));

                        // Relies on db having been opened by the holder constructor, since this
                        // branch does not open it itself.
                        if(db.getErinnerung().equals("0")) viewHolderKlasse.sw1.setChecked(false);
                        else  viewHolderKlasse.sw1.setChecked(true);

                        break;

                }

            }
            // Attached after the stored state has been applied, so restoring the switch during
            // binding does not write the same value back through this listener.
            viewHolderKlasse.sw1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b) db.updateErinnerung("1");
                    else db.updateErinnerung("0");

                }
            });

        // The clicked action is chosen from the label at the position captured during this
        // binding.
        viewHolderKlasse.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (values.get(position)) {
                    case "Profil bearbeiten": {

                        // Profile dialog: the fields start empty, and each hint shows the stored
                        // value when there is one.
                        final Dialog dialog = new Dialog(context);
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
                        dialog.setContentView(R.layout.geschlecht_einstellung);
                        final CheckBox mann= dialog.findViewById(R.id.mann_checkbox);
                        final CheckBox frau= dialog.findViewById(R.id.frau_checkbox);
                        final Button bestaetigen=dialog.findViewById(R.id.submit);

                        final  EditText _vorname= dialog.findViewById(R.id.vorname);
                        final EditText _nachname= dialog.findViewById(R.id.nachname);
                        final EditText _Handynummer= dialog.findViewById(R.id.handynummer);
                        final TextView _hpschuleText= dialog.findViewById(R.id.hpschuleText);
                        final CheckBox _istschuler= dialog.findViewById(R.id.schuler);
                        TextInputLayout  vorIN=   dialog.findViewById(R.id.vorname_input);
                        TextInputLayout  nachIn=   dialog.findViewById(R.id.nachname_input);
                        TextInputLayout  handyIn=   dialog.findViewById(R.id.handynummmer_input);


                        if (db == null) {
                            db = new SQLiteHandler(context);
                        }
                        // The stored user map provides both the hints and the credentials sent
                        // with the update request.
                        final HashMap<String, String> user = db.getUserDetails();

                        // An empty stored first name gives the plain hint; otherwise the hint
                        // shows the old value, for example "Alte Vorname : Anna".
                        if(user.get("vorname").equals("")) vorIN.setHint("Vorname");
                        else  vorIN.setHint("Alte Vorname : "+user.get("vorname"));

                        if(user.get("nachname").equals("")) nachIn.setHint("Nachname");
                        else   nachIn.setHint("Alte Nachname : "+user.get("nachname"));

                        if(user.get("handynummer").equals("")) handyIn.setHint("Handy Nummer :");
                        else   handyIn.setHint("Alte Handy Nummer : "+user.get("handynummer"));

                        // Stored "0" leaves the pupil box unchecked and any other value checks it.
                        if(user.get("schuler").equals("0")) _istschuler.setChecked(false);
                        else _istschuler.setChecked(true);

                        // Stored gender "1" selects the male box and the masculine question text;
                        // every other value selects the female box.
                        if(user.get("gechlecht").equals("1")){
                            mann.setChecked(true);
                            _hpschuleText.setText("Schüler der HP-Schule?");

                        }
                        else{
                            frau.setChecked(true);
                            _hpschuleText.setText("Schülerin der HP-Schule?");
                        }



                        // The two gender boxes behave like a radio pair, so one of them is always
                        // checked. Checking one unchecks the other, and unchecking one checks the
                        // other. Calling setChecked on the box that already holds that state fires
                        // no further change, so the two listeners do not loop. They are attached
                        // after the initial state is set, so setting it up does not trigger them.
                        frau.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if(isChecked){
                                    mann.setChecked(false);
                                    _hpschuleText.setText("Schülerin der HP-Schule?");

                                }
                                else {
                                    mann.setChecked(true);
                                    _hpschuleText.setText("Schüler der HP-Schule?");
                                }
                            }
                        });
                        mann.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                if(isChecked){
                                    frau.setChecked(false);
                                    _hpschuleText.setText("Schüler der HP-Schule?");

                                }
                                else {
                                    frau.setChecked(true);
                                    _hpschuleText.setText("Schülerin der HP-Schule?");
                                }
                            }
                        });

                        // Submitting reads all fields, but only the two name fields are validated.
                        // The phone number and pupil flag are sent as entered.
                        bestaetigen.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                               final String vornameinputfield=_vorname.getText().toString();
                               final String nachnameinputfield=_nachname.getText().toString();
                               final String handynummer=_Handynummer.getText().toString();
                                final String ist_schuler;
                                // The pupil flag is sent as the string "1" or "0", the same
                                // encoding read from the store above.
                                if(_istschuler.isChecked()) ist_schuler="1";
                                else ist_schuler="0";

                                // Empty name fields pass validation and are sent as empty strings.
                                if(validate(vornameinputfield,_vorname,nachnameinputfield,_nachname)){

                                   final String geschlecht;
                                    if(mann.isChecked()) geschlecht="1";
                                    else geschlecht="0";
                                    // A modal progress dialog that cannot be cancelled by the
                                    // user, so only the callbacks below close it.
                                    progressDialog = new ProgressDialog(context,R.style.AppTheme_Dark_Dialog);
                                    if(progressDialog.isShowing()) progressDialog.dismiss();
                                    progressDialog.setIndeterminate(true);
                                    progressDialog.setCancelable(false);
                                    progressDialog.setCanceledOnTouchOutside(false);
                                    progressDialog.setMessage("Verbinde mit \nBeispielschule \nMusterstadt");
                                    progressDialog.show();

                                    // The request sends the action name, the stored username,
                                    // password hash and serial number, then the new values, with
                                    // gender encoded as "1" for the male box and "0" otherwise.
                                    ApiClient.getApiService().profil_bearbeitung("profil_bearbeitung", user.get("username"),
                                            user.get("password_hash"),
                                            user.get("serialnummer"),
                                            vornameinputfield,
                                            nachnameinputfield,
                                            handynummer,
                                            ist_schuler,
                                            geschlecht).enqueue(new Callback<AnredeWechseln>() {
                                        @Override
                                        public void onResponse(Call<AnredeWechseln> call, Response<AnredeWechseln> response) {
                                            // A response without a body is routed into onFailure
                                            // with an HttpException wrapping it, so both dialogs
                                            // still close.
                                            if (response.body() == null) {
                                                onFailure(call, new HttpException(response));
                                                return;
                                            }
                                            // The local profile is updated only when the server
                                            // reports success, and the settings screen is then
                                            // started again. A reply without success just closes
                                            // the dialogs with no message.
                                            if(response.body().isErfolg()){
                                                Toast.makeText(context,"Profil wurde bearbeitet",Toast.LENGTH_SHORT) .show();
                                                db.UpdateProfile(geschlecht,vornameinputfield,nachnameinputfield,handynummer,ist_schuler);
                                                Intent intent = new Intent(context, Einstellung.class);
                                                context.startActivity(intent);
                                            }
                                            dialog.dismiss();
                                            if(progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<AnredeWechseln> call, Throwable t) {
                                            // On a network or HTTP failure both dialogs are closed
                                            // with no message, so the entered values are lost.
                                            dialog.dismiss();
                                            progressDialog.dismiss();

                                        }
                                    });




                                }

                            }
                        });


                        dialog.show();

                        break;
                    }


                    case "Blockierte Spieler":
                        Intent intent = new Intent(context, Blockierte_spieler.class);
                        context.startActivity(intent);
                        break;
                    // Password dialog: it is cancelable, and the typed values are validated
                    // against the stored hash before any request is made.
                    case "Passwort ändern": {
                        final Dialog dialog = new Dialog(context);
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
                        dialog.setContentView(R.layout.passwort_wechseln);
                        final Button bestaetigen= dialog.findViewById(R.id.bestaetigen);

                        final EditText _alte_pwd=dialog.findViewById(R.id.alte_pwd);
                        final EditText _neue_pwd=dialog.findViewById(R.id.neue_pwd);
                        final EditText _neue_pwd2=dialog.findViewById(R.id.neue_pwd2);

                        dialog.setCancelable(true);

                        dialog.show();
                        bestaetigen.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                if(validate(_alte_pwd,_neue_pwd,_neue_pwd2)){
                                    if (db == null) {
                                        db = new SQLiteHandler(context);
                                    }
                                    // Read fresh on each submit so the credentials sent match the
                                    // current stored hash.
                                    HashMap<String, String> user = db.getUserDetails();

                                    try {
                                        // The new password is hashed with LoginActivity.SHA1
                                        // before it is sent, and it is sent together with the
                                        // stored hash of the current password.
                                        final String neue_pwd= LoginActivity.SHA1( _neue_pwd.getText().toString());
                                        ApiClient.getApiService().passwortWechseln("passwort_wechseln",
                                                user.get("username"),
                                                neue_pwd,
                                                user.get("password_hash"),
                                                user.get("serialnummer")).enqueue(new Callback<Passwortwechseln>() {
                                            @Override
                                            public void onResponse(Call<Passwortwechseln> call, Response<Passwortwechseln> response) {
                                                if (response.body() == null) {
                                                    onFailure(call, new HttpException(response));
                                                    return;
                                                }
                                                // The local hash is replaced only after server
                                                // success, so the next change validates the old
                                                // password against the new hash. When the server
                                                // answers without success, the dialog stays open and
                                                // no message is shown.
                                                if(response.body().isErfolg()){
                                                    db.updateUserPasswort(neue_pwd);
                                                    Toast.makeText(context,"Passwort wurde gewechselt",Toast.LENGTH_SHORT).show();
                                                    dialog.dismiss();

                                                }

                                            }

                                            @Override
                                            public void onFailure(Call<Passwortwechseln> call, Throwable t) {
                                                // On failure the dialog is closed, and the
                                                // snackbar's retry clicks the row again, which opens
                                                // a fresh, empty password dialog rather than
                                                // resending.
                                                dialog.dismiss();
                                                Snackbar snackbar = Snackbar.make(v, "Keine Internetverbindung", Snackbar.LENGTH_INDEFINITE);
                                                snackbar.setAction("wiederholen", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        viewHolderKlasse.itemView.callOnClick();

                                                    }
                                                });
                                                snackbar.show();



                                            }
                                        });


                                    } catch (NoSuchAlgorithmException e) {
                                        e.printStackTrace();
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }


                                }
                            }
                        });



                        break;
                    }

                    case "Anleitung":

                        // Setting the first-launch flag back to true makes the introduction
                        // screens show again. The extra tells WelcomeActivity where it was opened
                        // from.
                        PrefManager prefManager = new PrefManager(context);
                        // make first time launch TRUE
                        prefManager.setFirstTimeLaunch(true);
                        Intent i = new Intent(context, WelcomeActivity.class);
                        i.putExtra("from","Adapter");
                        context.startActivity(i);

                        break;

                    case "Bewerten im Play Store":
                        Intent intent1=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=de.hp.quiz"));
                        context.startActivity(intent1);
                        break;

                    case "Erinnerungen":

                        // Clicking the reminder row flips the switch, which fires its change
                        // listener and so stores the new flag.
                        if(viewHolderKlasse.sw1.isChecked()) viewHolderKlasse.sw1.setChecked(false);
                        else viewHolderKlasse.sw1.setChecked(true);
                        break;


                }

              }
        });

        // The logout needs a confirmation dialog, and logoutUser runs only after its confirm
        // button is pressed.
        viewHolderKlasse.itemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check matches the binding rule that only position 0 keeps its button
                // visible.
                if(position==0){
                    final Dialog dialog = new Dialog(context);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
                    dialog.setContentView(R.layout.bestaetigung_der_abmeldung);
                    final Button confirmButton= dialog.findViewById(R.id.bestaetigen);

                    dialog.show();


                    confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            logoutUser();

                        }
                    });
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        // One row for each label.
        return values.size();
    }


    /**
     * Holds one row's views. Its constructor also sets adapter-wide state: it opens db if needed
     * and reassigns the shared icon fields.
     */
    public class ViewHolderKlasse extends RecyclerView.ViewHolder {
        TextView itemTextView;
        Button itemBtn;
        ImageView itemImageView;
        Switch sw1;


        public ViewHolderKlasse(View itemView) {
            super(itemView);

            itemTextView = itemView.findViewById(R.id.list_item_text);
            itemBtn =  itemView.findViewById(R.id.list_item_btn);
            itemImageView = itemView.findViewById(R.id.list_item_thumbnail);
            sw1=itemView.findViewById(R.id.sw1);
            // Opening the store here is what makes db available to onBindViewHolder for the
            // reminder row.
            if (db == null) {
                db = new SQLiteHandler(context);
            }
            HashMap<String, String> user = db.getUserDetails();
            // Stored gender "0" gives the female avatar; any other value gives the male one.
            if(user.get("gechlecht").equals("0")) konto_abmelden=context.getResources().getDrawable(R.drawable.frau);
            else konto_abmelden=context.getResources().getDrawable(R.drawable.mann);
            blokierte_spieler=context.getResources().getDrawable(R.drawable.blokierte_spieler);
            passwort_wechseln=context.getResources().getDrawable(R.drawable.passwort_wechseln);
            mitteilung=context.getResources().getDrawable(R.drawable.mitteilungen);
            bewerten=context.getResources().getDrawable(R.drawable.ic_star_rate_white_18dp);


        }
    }

    /**
     * Logout clears the login flag, starts the login screen, and then deletes the stored user,
     * friend lists, invited friends and all alerts, and resets one stored counter to 0. It always
     * uses newly created session and database handles.
     */
    private void logoutUser() {
        session = new SessionManager(context);
        db = new SQLiteHandler(context);
        session.setLogin(false);
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);

        db.deleteUsers();
        db.delete_freunde_liste();
        db.delete_eigeladene_freunde();
        db.delete_ALL_ALERT();
        db.updatePS_PS(0);



    }
    /**
     * Password validation runs every check, so each failing field shows its own error at the same
     * time.
     */
    public boolean validate(EditText _alte_pwd , EditText _neue_pwd, EditText _neue_pwd2) {
        boolean valid = true;

        String alte_pwd = _alte_pwd.getText().toString();
        String neue_pwd = _neue_pwd.getText().toString();
        String neue_pwd2 = _neue_pwd2.getText().toString();

        // The EditText length is the length of its text, so this is the same as checking the old
        // password string. Valid lengths are 3 to 20 inclusive.
        if ( _alte_pwd.length() < 3 || _alte_pwd.length() > 20) {
            _alte_pwd.setError("zwischen 3 und 20 Zeichen");
            valid = false;
        }


        if (neue_pwd.length() <3 || neue_pwd.length() > 20) {
            _neue_pwd.setError("zwischen 3 und 20 Zeichen");
            valid = false;
        }
        // The stored hash is compared only when the old password has a valid length. For example,
        // "ab" shows only the length error, with no mismatch error.
        if ( _alte_pwd.length() >= 3 && _alte_pwd.length() <= 20) {
            if (db == null) {
                db = new SQLiteHandler(context);
            }
            HashMap<String, String> user = db.getUserDetails();
            try {
              // The typed old password is hashed with the same SHA1 routine used when sending, so
              // it can be compared directly with the stored password_hash.
              String alte =  LoginActivity.SHA1(alte_pwd);
              if(!user.get("password_hash").equals(alte)){
                  _alte_pwd.setError("Alte Passwort stimmt nicht");
                  valid=false;
              }
              else if(alte_pwd.equals(neue_pwd)) {
                  _neue_pwd.setError("gleiche Passwort gegeben");
                  valid=false;
              }

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }

        // The repeat must match the new password exactly, including case and spaces.
        if(!neue_pwd.equals(neue_pwd2)) {

            _neue_pwd2.setError("falsche wiederholte Passwort");
            valid = false;

        }

        return valid;
    }
    /**
     * Accepts 1 to 20 characters drawn from Latin letters, digits, the German umlauts, spaces and
     * the listed symbols. An input of 21 or more characters, or an empty one, fails.
     */
    private static boolean CheckuserInput(String input) {
        Pattern pattern = Pattern.compile("[A-Za-z0-9-äöüÄÖÜ $#+]{1,20}");
        Matcher matcher = pattern.matcher(input);
        // Logs the match result before returning it.
        Log.d("ff", String.valueOf(matcher.matches()));
        return matcher.matches();
    }

    /**
     * Rejects input with a leading or trailing space, for example " Anna" or "Anna ", while inner
     * spaces such as "Anna Lena" pass.
     */
    private static boolean CheckendSpace(String input){
        boolean b=true;
        if(input.startsWith(" ")) b=false;
        if(input.endsWith(" ")) b=false;
        return b;
    }

    /**
     * A non-empty name passes only if it is at most 40 characters, matches CheckuserInput and has
     * no space at either end. Because CheckuserInput allows at most 20 characters, a 25-character
     * name fails even though it is under 40.
     */
    public boolean validate( String vorname, EditText _vorname,String nachname,EditText _nachname) {
        boolean valid = true;

        if(!vorname.isEmpty()) {
            if (vorname.length() > 40 || !CheckuserInput(vorname) || !CheckendSpace(vorname)) {
                _vorname.setError(" Vorname soll nicht mehr als  40 Zeichen sein");
                valid = false;
            } else {
                // A valid field has its earlier error cleared, so stale errors from a previous
                // submit disappear.
                _vorname.setError(null);
            }
        }

        // The last name follows the same rules as the first name. An empty field is skipped and
        // counts as valid.
        if(!nachname.isEmpty()) {
            if (nachname.length() > 40 || !CheckuserInput(nachname) || !CheckendSpace(nachname)) {
                _nachname.setError("  Nachname soll nicht mehr als  40 characters");
                valid = false;

            } else {
                _nachname.setError(null);
            }
        }


        return valid;
    }
}
