/*
 * Shows the user's friends as a list of usernames where each row offers either a play button that
 * sends a game invitation or a delete button that ends the friendship, chosen by the delete flag.
 * Each bind asks the local SQLiteHandler whether the friend is blocked or already invited, and
 * which avatar to show. Both buttons start asynchronous Retrofit calls through ApiClient, using
 * the username, password hash and serial number from getUserDetails(). A successful answer updates
 * the local database, and a failure offers a snackbar that re-runs the same button's handler.
 * refresh swaps the list and the mode and redraws every row.
 */
package de.hp.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import de.hp.database.SQLiteHandler;
import de.hp.modeles.freudeloeschen.FreundeLoeschen;
import de.hp.modeles.gegnersuchen.GegnerSuchen;
import de.hp.quiz.R;
import de.hp.webservices.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class FreundeAdapter extends   RecyclerView.Adapter<FreundeAdapter.ViewHolderKlasse>{

    private Context context;
    /**
     * Chooses which button panel every row shows: true shows the delete panel and hides the play
     * panel, false does the opposite.
     */
    private  boolean delete;
    private int  layout;
    String jsonString;
    private int[] eingeladete_freunde;
    private List<String> mObjects;
    private final String serverUrl = "https://quiz.example/index.php";
    public String TAG = this.getClass().getName();
    ProgressDialog progressDialog;
    private SQLiteHandler db;
    /**
     * Backing list of friend usernames. A row's position indexes straight into it, and the
     * username is the key for the per-row database lookups; the delete handler removes entries
     * from it in place.
     */
    ArrayList<String> values;
    public FreundeAdapter(ArrayList<String>  values, boolean  delete,  Context context ) {
       this.values= values;
        this.context=context;
        this.delete=delete;
    }



    @NonNull
    @Override
    public FreundeAdapter.ViewHolderKlasse onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the inflater ignores the layout_ attributes on the item layout's top
        // element, so the row gets the RecyclerView's default layout params.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.freunde_items,null);
        FreundeAdapter.ViewHolderKlasse viewHolderKlasse= new FreundeAdapter.ViewHolderKlasse(v);


        return  viewHolderKlasse;
    }

    @Override
    public void onBindViewHolder(@NonNull final FreundeAdapter.ViewHolderKlasse viewHolderKlasse, int position) {


        // A new handler is stored in the field on every bind, and the click handlers read the
        // field when clicked, so they use whichever handler the latest bind left there.
        db=  new SQLiteHandler(context);
        viewHolderKlasse.itemTextView.setText(values.get(position));

        // A recycled holder may still show the disabled or relabelled button of another friend.
        viewHolderKlasse.itemBtn.setEnabled(true);
        viewHolderKlasse.itemBtn.setText("Spielen");
        // If either blocking lookup is true, the play button is disabled and relabelled, so no
        // invitation can start from this row.
        if(db.gegnerIstBlockiertByUsername(values.get(position))||db.gegnerIstBlockiert2ByUsername(values.get(position)) ){
            viewHolderKlasse.itemBtn.setEnabled(false);
            viewHolderKlasse.itemBtn.setText("Blockiert");
        }



        // Both panels are set in each branch, so a recycled holder never keeps the other mode's
        // visibility.
        if (delete) {
            viewHolderKlasse.delete.setVisibility(View.VISIBLE);
            viewHolderKlasse.spielen.setVisibility(View.GONE);


        } else {
            viewHolderKlasse.delete.setVisibility(View.GONE);
            viewHolderKlasse.spielen.setVisibility(View.VISIBLE);
        }

        Drawable mannDrawable = context.getResources().getDrawable(R.drawable.mann);
        Drawable frauDrawable = context.getResources().getDrawable(R.drawable.frau);
        // Only the stored value "1" selects the male drawable; any other value, including an empty
        // string, gives the female one.
        if(db.getFreundeAnrede(values.get(position)).equals("1")){
            viewHolderKlasse.itemImageView.setBackground(mannDrawable);

        }
        else {
            viewHolderKlasse.itemImageView.setBackground(frauDrawable);
        }

        viewHolderKlasse. itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });

        // The dialog cannot be cancelled by the user, so it stays on screen until a callback below
        // dismisses it. It is stored in a shared field, so a click shows whichever dialog the most
        // recent bind created.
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
                progressDialog.show();
                // Disabling at once stops a second tap from sending another invitation while this
                // one is pending. The button stays disabled after a refusal or failure; the
                // snackbar retry still works because callOnClick invokes the listener even on a
                // disabled view.
                viewHolderKlasse.itemBtn.setEnabled(false);

                // The opponent id comes from column 2 of the friends cursor at the row's position,
                // so get_FREUNDE must return rows in the same order as values.
                Cursor cursor = db.get_FREUNDE();
                cursor.moveToPosition(position);
                HashMap<String, String> user;
                user = db.getUserDetails();

                Call<GegnerSuchen> call = ApiClient.getApiService().sendeEinladung(
                        "spiel_einladung_senden",
                        user.get("username"),
                        cursor.getString(2),// holds gegener id
                        user.get("password_hash"),
                        user.get("serialnummer")
                );
                // The cursor can be closed here because its value has already been copied into the
                // call's arguments.
                cursor.close();
                call.enqueue(new Callback<GegnerSuchen>() {
                    @Override
                    public void onResponse(Call<GegnerSuchen> call, Response<GegnerSuchen> response) {
                        // Retrofit gives no body for a non-2xx status, so such answers are sent to
                        // onFailure and show the same retry snackbar as a lost connection.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().isErfolg()) {
                            Toast.makeText(context,"Einladung wurde gesendet", Toast.LENGTH_SHORT).show();
                            Cursor cursor = db.get_FREUNDE();
                            // The cursor is queried again so the stored row reflects the database at
                            // response time.
                            cursor.moveToPosition(position);

                            // Stores the invited friend's name (column 1) and id (column 2). On
                            // later binds, eingeladene_oder_nicht then reports the friend and the
                            // play button stays disabled.
                            db.add_eingeladene_freunde(cursor.getString(1),cursor.getString(2),"0","0","1");
                            cursor.close();
                            viewHolderKlasse.itemBtn.setEnabled(false);
                        } else {
                        // An error code not listed here shows no message, but the dialog is still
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
                        // Runs after both the success branch and the refusal branch, so the dialog
                        // closes whichever way the server answered.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<GegnerSuchen> call, Throwable t) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // The indefinite snackbar, anchored to the tapped button, stays until its
                        // action is used or it is dismissed. Its action re-runs the whole click
                        // handler, which builds a fresh call.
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

                if(db==null){
                    db =new SQLiteHandler(context);
                }
                HashMap<String, String> user = db.getUserDetails();
                // The friend's id comes from a lookup by username rather than from the cursor, so
                // the delete flow does not depend on cursor row order.
                Call<FreundeLoeschen> call = ApiClient.getApiService().deleteFreunde(
                        "delete_freunde",
                        user.get("username"),
                        db.getFreundeID(values.get(position)),
                        user.get("password_hash"),
                        user.get("serialnummer")

                );
                call.enqueue(new Callback<FreundeLoeschen>() {
                    @Override
                    public void onResponse(Call<FreundeLoeschen> call, Response<FreundeLoeschen> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // Local data changes only on a successful response; a refused one leaves
                        // the row in place and shows no message.
                        if (response.body().isErfolg()) {

                            //Löschen vom Freund auch in SQLite-Datenbank
                            try {

                                // The database row is removed first, so if it throws the list
                                // entry stays. After the list shrinks, the range update rebinds
                                // the later rows so their listeners get their new positions.
                                // Example: removing position 2 of 5 calls notifyItemRemoved(2) and
                                // then notifyItemRangeChanged(2, 4), since getItemCount() now
                                // returns 4.
                                db.deleteFreundeByUsername(values.get(position));
                                values.remove(position);
                                notifyItemRemoved(position);
                                notifyItemRangeChanged(position, getItemCount());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<FreundeLoeschen> call, Throwable t) {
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

        // Runs after the reset at the top of the bind, so an already invited friend ends with a
        // disabled play button. Only the enabled state changes; the label stays as set earlier.
        if(values!=null) {
            if(db.eingeladene_oder_nicht(values.get(position)))
                viewHolderKlasse.itemBtn.setEnabled(false);

        }



    }

    /**
     * Replaces the list and the mode together, then redraws every row, because each row's panel
     * visibility depends on the mode.
     */
    public void refresh(ArrayList<String> values, boolean delete){
        this.values= values;
        this.delete=delete;
        this.notifyDataSetChanged();



    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * Caches the row's views once per holder; spielen and delete are the two panels that the
     * delete flag switches between.
     */
    public class ViewHolderKlasse extends RecyclerView.ViewHolder {

        TextView itemTextView;
        Button itemBtn;
        Button itemBtn2;
        ImageView itemImageView;
        LinearLayout spielen;
        LinearLayout delete;

        public ViewHolderKlasse(@NonNull View itemView) {
            super(itemView);

            itemTextView = itemView.findViewById(R.id.list_item_text);
            itemBtn = itemView.findViewById(R.id.list_item_btn);
            itemBtn2 = itemView.findViewById(R.id.deletebtn);
            itemImageView = itemView.findViewById(R.id.list_item_thumbnail);
            spielen = itemView.findViewById(R.id.lnSPielen);
            delete = itemView.findViewById(R.id.lnloschen);
        }

    }
}
