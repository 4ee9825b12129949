/*
 * Shows opponent search results as rows built from three parallel lists — display names, opponent
 * ids and anrede codes — all indexed by the same position. Each row has a play button that sends a
 * game invitation and a second button that sends a friend request, both through ApiClient, with
 * credentials taken from the local SQLiteHandler. Binding checks the local database to disable the
 * play button for opponents already invited and the friend button for existing friends. A
 * successful answer writes to the database and disables the button; a failure shows a retry
 * snackbar. refresh replaces all three lists and the context and redraws.
 */
package de.hp.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import de.hp.database.SQLiteHandler;
import de.hp.modeles.freundehinzufuegen.FreundeHinzufuegen;
import de.hp.modeles.gegnersuchen.GegnerSuchen;
import de.hp.quiz.R;
import de.hp.quiz.SessionManager;
import de.hp.webservices.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class GegnerListe extends   RecyclerView.Adapter<GegnerListe.ViewHolderKlasse>{
    /**
     * The three lists must run in parallel: getItemCount follows values alone, so gegner_id and
     * anrede need at least as many entries, or binding a row fails with an index error.
     */
    ArrayList<String> values;
    ArrayList<String> gegner_id;
    ArrayList<String> anrede;
    Context context;
    ProgressDialog progressDialog;
    private SQLiteHandler db;
    private SessionManager session;
    public GegnerListe(ArrayList<String>  values, ArrayList<String> gegner_id, ArrayList<String> anrede, Context context ) {
       this.values= values;
       this.gegner_id=gegner_id;
       this.anrede=anrede;
       this.context=context;
    }

    @NonNull
    @Override
    public ViewHolderKlasse onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.spieler_suchen_items,null);
       ViewHolderKlasse viewHolderKlasse= new ViewHolderKlasse(v);


        return  viewHolderKlasse;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolderKlasse viewHolderKlasse, final int position) {



        Drawable mannDrawable = context.getResources().getDrawable(R.drawable.mann);
        Drawable frauDrawable = context.getResources().getDrawable(R.drawable.frau);
        // Only "1" selects the male drawable; any other anrede code gives the female one.
        if(anrede.get(position).equals("1")){
            viewHolderKlasse.itemImageView.setBackground(mannDrawable);

        }
        else {
            viewHolderKlasse.itemImageView.setBackground(frauDrawable);
        }



    viewHolderKlasse.itemTextView.setText(values.get(position));

        // Created on the first bind and then reused for every later row and click.
        if (db == null) {
            db = new SQLiteHandler(context);
        }

        final HashMap<String, String> user;
        // The credentials are read once per bind and captured by both click handlers, so a request
        // sends the values stored at bind time, not at click time.
        user = db.getUserDetails();
        // A recycled holder may still show the disabled or relabelled buttons of another opponent.
        viewHolderKlasse.itemBtn.setEnabled(true);
        viewHolderKlasse.itemBtn.setText("Spielen");
        viewHolderKlasse.itemBtn2.setEnabled(true);
 // The invitation check is keyed by display name, while the friend check below is keyed by
 // opponent id.
 if(db.eingeladene_oder_nicht(values.get(position))){
            viewHolderKlasse.itemBtn.setEnabled(false);
            viewHolderKlasse.itemBtn.setText("Im Spiel");
        }
        if(db.freundeExistiert(gegner_id.get(position))){
            viewHolderKlasse.itemBtn2.setEnabled(false);
        }

        // The dialog is not cancellable and stays up until a callback dismisses it. It lives in a
        // shared field, so a click shows the dialog from the most recent bind.
        progressDialog = new ProgressDialog(context, R.style.AppTheme_Dark_Dialog);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Verbinde mit \r\nMusterschule \r\nAnna Beispiel");

        viewHolderKlasse.itemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The play button stays enabled while the request is pending; it is disabled only
                // after a successful answer.
                progressDialog.show();
                ApiClient.getApiService().sendeEinladung(
                        "spiel_einladung_senden",
                        user.get("username"),
                        gegner_id.get(position),// holds gegener id
                        user.get("password_hash"),
                        user.get("serialnummer")
                ).enqueue(new Callback<GegnerSuchen>() {
                    @Override
                    public void onResponse(Call<GegnerSuchen> call, Response<GegnerSuchen> response) {
                        // A missing body, as with a non-2xx status, takes the same path as a
                        // network error, which includes the retry snackbar.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().isErfolg()) {
                            Toast.makeText(context,"Einladung wurde gesendet", Toast.LENGTH_SHORT).show();
                            // Records the invitation under the row's name and id. The handler only
                            // disables the button; the "Im Spiel" label appears on the next bind,
                            // through eingeladene_oder_nicht.
                            db.add_eingeladene_freunde(values.get(position),gegner_id.get(position),"0","0","1");
                            viewHolderKlasse.itemBtn.setEnabled(false);
                        } else {
                            // An unrecognised error code shows no toast, and the dialog is still
                            // dismissed below.
                            switch (response.body().getFehler().toString()) {
                                case "my_spiele_max_erreicht":
                                    Toast.makeText(context,"du hast das Maximum der Spiele (80)", Toast.LENGTH_SHORT).show();
                                    break;
                                case "gegner_spiele_max_erreicht":
                                    Toast.makeText(context,"Gegner hat das Maximum von Spielen (80)", Toast.LENGTH_SHORT).show();

                                    break;
                                case "spieler_blockiert":
                                    Toast.makeText(context,"du bist blockiert von diese Spieler", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<GegnerSuchen> call, Throwable t) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        final Snackbar snackbar = Snackbar.make(v, "Keine Internetverbindung", Snackbar.LENGTH_INDEFINITE);

                        snackbar.setAction("wiederholen",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        viewHolderKlasse.itemBtn.callOnClick();
                                    }
                                });
                        snackbar.show();
                    }
                });

            }
        });
        viewHolderKlasse.itemBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();
                // Sends a friend request for the opponent's id; the action name differs from the
                // game invitation above.
                Call<FreundeHinzufuegen> call = ApiClient.getApiService().freundeEinladung(
                        "einladung_senden",
                        user.get("username"),
                        gegner_id.get(position),// holds gegener id
                        user.get("password_hash"),
                        user.get("serialnummer")
                );
                call.enqueue(new Callback<FreundeHinzufuegen>() {
                    @Override
                    public void onResponse(Call<FreundeHinzufuegen> call, Response<FreundeHinzufuegen> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // Nothing changes locally unless the response reports success, and a
                        // refused request shows no message.
                        if (response.body().isErfolg()) {
                            // The opponent id must be a decimal integer, since parseInt would
                            // throw inside this callback otherwise. The string form of the
                            // response's daten is stored alongside the name and id.
                            db.add_freunde(values.get(position),Integer.parseInt(gegner_id.get(position)), response.body().getDaten().toString());
                            viewHolderKlasse.itemBtn2.setEnabled(false);
                            viewHolderKlasse.itemBtn2.setEnabled(false);
                        }


                        // Closes the dialog whether the request succeeded or was refused.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<FreundeHinzufuegen> call, Throwable t) {
                        // Logs the throwable before the user sees the snackbar, including the
                        // HttpException built for a bodiless response.
                        Log.d("Failure", "onFailure: "+t.toString());
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        final Snackbar snackbar = Snackbar.make(v, "Keine Internetverbindung", Snackbar.LENGTH_INDEFINITE);

                        snackbar.setAction("wiederholen",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        viewHolderKlasse.itemBtn2.callOnClick();
                                    }
                                });
                        snackbar.show();
                    }
                });

            }
        });




    }

    /**
     * The context is replaced as well, and later binds use it for drawables, the database
     * handler's creation and toasts.
     */
    public void refresh(ArrayList<String>  values, ArrayList<String> gegner_id, ArrayList<String> anrede, Context context ){
        this.values= values;
        this.gegner_id=gegner_id;
        this.anrede=anrede;
        this.context=context;
        this.notifyDataSetChanged();


    }



    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * Caches the row's text, avatar and two buttons once per holder, so each bind only resets
     * their state.
     */
    public class ViewHolderKlasse extends RecyclerView.ViewHolder {

        TextView itemTextView;
        Button itemBtn;
        Button itemBtn2;
        ImageView itemImageView;
        public ViewHolderKlasse(@NonNull View itemView) {
            super(itemView);

            itemTextView = itemView.findViewById(R.id.list_item_text);
            itemBtn = itemView.findViewById(R.id.list_item_btn);
            itemBtn2 = itemView.findViewById(R.id.list_item_btn2);
            itemImageView = itemView.findViewById(R.id.list_item_thumbnail);

        }


    }
}
