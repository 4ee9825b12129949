/*
 * Shows a ranked player list: each row has a place number, the player's name and score, and a male
 * or female icon picked by the anrede value, and the signed-in user's own row is highlighted. The
 * lists passed to the constructor are read in parallel by row position, and the signed-in user is
 * reloaded from the local SQLite handler on every bind. Tapping another player's row opens a popup
 * from which the user can send a friend request or a game invitation through the API service. Each
 * request shows a blocking progress dialog, writes the result to the local tables on success and
 * greys out the matching button. The popup view fields are reassigned whenever a popup opens, so
 * asynchronous callbacks act on the popup opened last.
 */
package de.hp.adapters;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import de.hp.database.SQLiteHandler;
import de.hp.modeles.freundehinzufuegen.FreundeHinzufuegen;
import de.hp.modeles.gegnersuchen.GegnerSuchen;
import de.hp.quiz.R;
import de.hp.webservices.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Element i of username, ids, anrede and score describes the same player, and the row count comes
 * from username, so the other lists must be at least that long.
 */
public class OnlineStatAdapter extends RecyclerView.Adapter<OnlineStatAdapter.ViewHolderKlasse> {
    ArrayList<String> username;
    ArrayList<String> ids;
    ArrayList<String> score;
    ArrayList<String> anrede;
    ArrayList<String> totalspiel;
    ArrayList<String> percent;
    /**
     * Holds the dialog of the latest game invitation so that its callback can dismiss it;
     * freundProgressDialog plays the same role for friend requests.
     */
    ProgressDialog progressDialog;
    /**
     * Shared by every row's popup and overwritten each time a popup is opened.
     */
    ImageView popup_userlogo;
    TextView popup_username;
    LinearLayout popup_einladung_ln, popup_hinzu_ln;
    private SQLiteHandler db;
    /**
     * Signed-in user's details; this code reads the keys "id", "username", "password_hash" and
     * "serialnummer".
     */
    HashMap<String, String> user;
    Context context;
    private ProgressDialog freundProgressDialog;

    public class ViewHolderKlasse extends RecyclerView.ViewHolder {

        TextView itemTextView;
        ImageView itemImageView;
        TextView itemStatusView;
        RelativeLayout itemRlv;
        TextView nummer;
        /**
         * Looks up the row's child views once, so later binds reuse them instead of searching the
         * view tree again.
         */
        public ViewHolderKlasse(View itemView) {

            super(itemView);
            itemTextView = itemView.findViewById(R.id.list_item_text);
            itemImageView = itemView.findViewById(R.id.list_item_thumbnail);
            itemStatusView = itemView.findViewById(R.id.list_item_btn);
            itemRlv = itemView.findViewById(R.id.freunde_item_relative);
            nummer = itemView.findViewById(R.id.nummer);
        }
    }

    /**
     * percent and totalspiel arrive in a different order than they are assigned.
     */
    public OnlineStatAdapter(ArrayList<String> username, ArrayList<String> ids ,ArrayList<String> anrede ,ArrayList<String> score ,ArrayList<String> percent ,ArrayList<String> totalspiel,  Context context) {
        this.username = username;
        this.ids = ids;
        this.anrede = anrede;
        this.score = score;
        this.totalspiel = totalspiel;
        this.percent = percent;
        this.context = context;

    }

    @Override
    public ViewHolderKlasse onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because the parent passed is null, the root's layout_ attributes from the XML are not
        // applied, and RecyclerView gives the row default layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.onlinestatu_items, null);
        ViewHolderKlasse vh = new ViewHolderKlasse(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolderKlasse holder,final int position) {
        // A new handler is made on each bind and stored in the field, so click listeners use
        // whichever handler was created last.
        db = new SQLiteHandler(context);

        // Reloaded on each bind, so row highlighting and requests follow the currently stored
        // user.
        user = db.getUserDetails();

        // These instances are used for the row icon and the greyed-out invite button; the popup icon
        // and the greyed-out add-friend button load their own, as a drawable serves one view.
        final Drawable benutzer = context.getResources().getDrawable(R.drawable.mann);
        final Drawable benutzerin = context.getResources().getDrawable(R.drawable.frau);
        final Drawable desactivated = context.getResources().getDrawable(R.drawable.einladung_button_popup_desactivated);

        // Only other players' rows get the popup listener; the own row is handled further down.
        if(!ids.get(position).equals(user.get("id"))){
            holder.itemRlv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh dialog is built on every tap; nothing is kept between taps except
                    // the shared popup view fields.
                    final Dialog dialog = new Dialog(context);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_box);
                    dialog.setContentView(R.layout.statistik_einladung_popup);
                    Button dialogButton = dialog.findViewById(R.id.ok);
                    dialog.show();

                    popup_userlogo = dialog.findViewById(R.id.popup_logo);
                    popup_username = dialog.findViewById(R.id.popup_username);
                    popup_hinzu_ln = dialog.findViewById(R.id.einladung_freunde_popup);
                    popup_einladung_ln = dialog.findViewById(R.id.einladung_spiel_popup);
                    // position is captured, but username, ids and anrede are fields, so the list
                    // in place when the popup opens decides which player is shown.
                    popup_username.setText(username.get(position));
                    // Only "1" picks the male icon; any other value, including an empty string,
                    // picks the female one.
                    if(anrede.get(position).equals("1")){
                        popup_userlogo.setBackgroundResource(R.drawable.mann);
                    }else{
                        popup_userlogo.setBackgroundResource(R.drawable.frau);
                    }

                    // Greys out the add-friend button at once if the player is already a local
                    // friend; the listener is still attached, so a tap then only shows a toast.
                    if (db.freundeExistiert(ids.get(position))){
                        popup_hinzu_ln.setBackgroundResource(R.drawable.einladung_button_popup_desactivated);
                    }

                    popup_hinzu_ln.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checked again on click, because a friend may have been added since
                            // the popup opened.
                            if (db.freundeExistiert(ids.get(position))){
                                Toast.makeText(context, "freunde schon hinzufügt", Toast.LENGTH_SHORT).show();
                            }else{
                                freundProgressDialog = new ProgressDialog(context,
                                        R.style.AppTheme_Dark_Dialog);
                                if (freundProgressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }
                                // Indeterminate and not cancelable, so the user cannot dismiss it
                                // by tapping; only the response or failure callback closes it.
                                freundProgressDialog.setIndeterminate(true);
                                freundProgressDialog.setCancelable(false);
                                freundProgressDialog.setCanceledOnTouchOutside(false);

                                freundProgressDialog.setMessage("Verbinde mit \r\n" + "Musterschule \r\n" + "Beispiel Akademie");

                                freundProgressDialog.show();

                                // Sends action "einladung_senden" with the user's name, the target
                                // id, the stored password hash and the serial number. enqueue runs
                                // the call asynchronously, and Retrofit delivers the callbacks on
                                // Android's main thread, so the toasts and view changes in them
                                // are allowed.
                                ApiClient.getApiService().freundeEinladung("einladung_senden", user.get("username"), ids.get(position), user.get("password_hash"), user.get("serialnummer")).enqueue(new Callback<FreundeHinzufuegen>() {
                                    @Override
                                    public void onResponse(Call<FreundeHinzufuegen> call, Response<FreundeHinzufuegen> response) {
                                        // Retrofit leaves the body null for a non-2xx status, so
                                        // such responses are passed to onFailure as an
                                        // HttpException, giving one place for error handling.
                                        if (response.body() == null) {
                                            onFailure(call, new HttpException(response));
                                            return;
                                        }
                                        FreundeHinzufuegen responseBody = response.body();
                                        if (responseBody.isErfolg()){
                                            // The friend is stored locally only on success.
                                            // Integer.parseInt throws NumberFormatException if the
                                            // id string is not a decimal integer.
                                            db.add_freunde(username.get(position), Integer.parseInt(ids.get(position)), anrede.get(position));
                                            Toast.makeText(context, "Freund wurde hinzugefügt", Toast.LENGTH_SHORT).show();
                                            // Sets the background of whatever popup_hinzu_ln
                                            // refers to when the response arrives.
                                            popup_hinzu_ln.setBackgroundResource(R.drawable.einladung_button_popup_desactivated);
                                        }
                                        // Runs for both success and a false isErfolg; in the false
                                        // case no toast is shown.
                                        if (freundProgressDialog.isShowing()){
                                            freundProgressDialog.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<FreundeHinzufuegen> call, Throwable t) {
                                        // Reached on network or conversion errors and on an HTTP
                                        // error status. The local table is left unchanged.
                                        Log.d("Failure", "onFailure: "+ t.toString());
                                        if (freundProgressDialog.isShowing()){
                                            freundProgressDialog.dismiss();
                                        }
                                        Toast.makeText(context, "Keine Internetverbindung gefunden", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                        }
                    });

                    // If either block check matches or the player is already invited, the button
                    // is greyed and gets no listener, so tapping it does nothing.
                    if (db.gegnerIstBlockiertByUsername(username.get(position)) || db.gegnerIstBlockiert2ByUsername(username.get(position)) ||db.eingeladene_oder_nicht(username.get(position))){
                        popup_einladung_ln.setBackground(desactivated);
                    }
                    else{
                        popup_einladung_ln.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Block and invited state are checked again on click, since they
                                // may have changed while the popup was open.
                                if (db.gegnerIstBlockiertByUsername(username.get(position)) || db.gegnerIstBlockiert2ByUsername(username.get(position))){
                                    Toast.makeText(context, "Spieler Blockiert", Toast.LENGTH_SHORT).show();
                                }
                                else{
                                    if (db.eingeladene_oder_nicht(username.get(position))){
                                        Toast.makeText(context, "schon eingeladet",  Toast.LENGTH_SHORT).show();
                                    }else{

                                        progressDialog = new ProgressDialog(context,
                                                R.style.AppTheme_Dark_Dialog);
                                        if (progressDialog.isShowing()){
                                            progressDialog.dismiss();
                                        }
                                        progressDialog.setIndeterminate(true);
                                        progressDialog.setCancelable(false);
                                        progressDialog.setCanceledOnTouchOutside(false);

                                        progressDialog.setMessage("Verbinde mit \r\n" + "Musterschule \r\n" + "Beispiel Akademie");

                                        progressDialog.show();

                                        // Local copy read fresh for this request; it shadows the
                                        // user field.
                                        HashMap<String, String> user = db.getUserDetails();

                                        // Same credentials as the friend request, but with action
                                        // "spiel_einladung_senden" and a GegnerSuchen response.
                                        ApiClient.getApiService().sendeEinladung("spiel_einladung_senden", user.get("username"), ids.get(position), user.get("password_hash"), user.get("serialnummer")).enqueue(new Callback<GegnerSuchen>() {
                                            @Override
                                            public void onResponse(Call<GegnerSuchen> call, Response<GegnerSuchen> response) {
                                                if (response.body() == null) {
                                                    onFailure(call, new HttpException(response));
                                                    return;
                                                }
                                                GegnerSuchen responseBody = response.body();
                                                if(responseBody.isErfolg()){
                                                    Toast.makeText(context, "Einladung wurde gesendet", Toast.LENGTH_SHORT).show();
                                                    popup_einladung_ln.setBackground(desactivated);

                                                    // Records the invited player by name and id in the
                                                    // local table, so the eingeladene_oder_nicht check
                                                    // can see this player.
                                                    db.add_eingeladene_freunde(username.get(position), ids.get(position), "0", "0", "1");
                                                }else{
                                                    // Only the three listed error codes show a toast and
                                                    // grey out the button; any other code falls through,
                                                    // leaving the button active.
                                                    switch (responseBody.getFehler().toString()){
                                                        case "spieler_blockiert":
                                                            Toast.makeText(context, "du bist blockiert von diese Spieler", Toast.LENGTH_SHORT).show();
                                                            popup_einladung_ln.setBackground(desactivated);
                                                            break;

                                                        case "gegner_spiele_max_erreicht":
                                                            Toast.makeText(context, "Gegner hat das Maximum von Spielen (80)", Toast.LENGTH_SHORT).show();
                                                            popup_einladung_ln.setBackground(desactivated);
                                                            break;
                                                        case "my_spiele_max_erreicht":
                                                            Toast.makeText(context, "du hast das Maximum der Spiele (80)", Toast.LENGTH_SHORT).show();
                                                            popup_einladung_ln.setBackground(desactivated);
                                                            break;


                                                    }

                                                }
                                                // The dialog is closed after success or error
                                                // handling; the null-body path closes it in
                                                // onFailure instead.
                                                if (progressDialog.isShowing()){
                                                    progressDialog.dismiss();
                                                }

                                            }

                                            @Override
                                            public void onFailure(Call<GegnerSuchen> call, Throwable t) {
                                                if (progressDialog.isShowing()){
                                                    progressDialog.dismiss();
                                                }
                                                Toast.makeText(context, "Keine Internet Verbindung", Toast.LENGTH_SHORT).show();

                                            }
                                        });

                                    }




                                }




                            }
                        });
                    }




                    // The ok button only closes the popup; requests already sent keep running and
                    // their callbacks still update the shared fields.
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            });
        }

        holder.itemTextView.setText(username.get(position));
        // Shows the 1-based place: position 0 is displayed as "1".
        holder.nummer.setText(String.valueOf(position + 1));
        holder.itemStatusView.setText(score.get(position));
        Log.d("sayyeb", "onBindViewHolder: "+ String.valueOf(username.size()));
        Log.d("adapt", "username => " + username.get(position));
        Log.d("adapt", "anrede => " + anrede.get(position));
        if(anrede.get(position).equals("1")){
            holder.itemImageView.setBackground(benutzer);
        }else{
            holder.itemImageView.setBackground(benutzerin);
        }

        // The own row gets its highlight and an empty listener. The empty listener replaces any
        // popup listener a recycled holder still carries from another player's row.
        if(ids.get(position).equals(user.get("id"))){
            holder.itemView.setBackgroundResource(R.drawable.richtigitem2);
            Log.d("aaaa", "onBindViewHolder: "+ user.get("username"));

            holder.itemRlv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }else{
            // Sets the normal background explicitly, because a recycled holder may still show the
            // highlight.
            holder.itemView.setBackgroundResource(R.drawable.freunde_item_background);
        }



    }

    @Override
    public int getItemCount() {
        // Row count follows username only.
        return username.size();
    }

    /**
     * Replaces only names and ids; anrede and score stay as they were, so the new lists must not
     * be longer than those, since binding reads every list at the same position.
     */
    public void refresh(ArrayList<String> username, ArrayList<String> ids){
        this.username = username;
        this.ids = ids;
        notifyDataSetChanged();
    }




}
