/*
 * Shows blocked players and lets the user unblock one per row. Three parallel lists give each row
 * its name, the opponent id sent to the server and an avatar flag. Pressing a row's button shows a
 * progress dialog and sends an unblock request through ApiClient. On success it deletes the local
 * SQLiteHandler record, removes the entry from all three lists, and shows or hides
 * Blockierte_spieler._blockierteliste_txt depending on whether any entries remain. A missing body
 * or a network error leaves the lists unchanged and offers a retry.
 */
package de.hp.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import de.hp.database.SQLiteHandler;
import de.hp.modeles.passwortwechseln.Passwortwechseln;
import de.hp.quiz.Blockierte_spieler;
import de.hp.quiz.R;
import de.hp.quiz.SessionManager;
import de.hp.webservices.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class BlockierteListeAdapter extends RecyclerView.Adapter<BlockierteListeAdapter.ViewHolderKlasse> {

    /**
     * Parallel lists indexed alike: display name, opponent id and avatar flag; a removal must drop
     * the same index from all three.
     */
    ArrayList<String> values,gegner_id,anrede;
    Context context;
    /**
     * Created lazily on the first bind and reused for every later bind and callback.
     */
    private SQLiteHandler db;
    /**
     * One field for all rows; each bind replaces it with a new dialog, and the callbacks show and
     * dismiss whatever dialog the field holds when they run.
     */
    ProgressDialog progressDialog;
    private SessionManager session;

    public BlockierteListeAdapter(ArrayList<String> values,ArrayList<String> gegner_id,ArrayList<String> anrede,Context context){
        this.values = values;
        this.gegner_id = gegner_id;
        this.anrede = anrede;
        this.context = context;
    }
    @Override
    public ViewHolderKlasse onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.blockierte_spieler_liste,null);
        return new ViewHolderKlasse(layoutView);
    }

    @Override
    public void onBindViewHolder(final ViewHolderKlasse holder, final int position) {

        Drawable img_mann = context.getResources().getDrawable(R.drawable.mann);
        Drawable img_frau = context.getResources().getDrawable(R.drawable.frau);
        // A flag of "1" selects the mann drawable, any other value the frau drawable.
        if (anrede.get(position).equals("1")){
            holder.itemImageView.setBackground(img_mann);
        }
        else{
            holder.itemImageView.setBackground(img_frau);
        }
        holder.itemTextView.setText(values.get(position));

        if (db == null){
            db = new SQLiteHandler(context);
        }

        // The credentials sent with the unblock request come from this map: username,
        // password_hash and serialnummer.
        final HashMap<String, String> user = db.getUserDetails();



        progressDialog = new ProgressDialog(context,
                R.style.AppTheme_Dark_Dialog);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Non-cancelable, so the dialog stays until a response or failure callback dismisses it.
        progressDialog.setMessage("Verbinde mit \r\nQuizschule \r\nBeispielstadt");


        holder.itemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    progressDialog.show();

                // The opponent id is read at the bind-time position when the button is pressed;
                // "remove_blockierte_spieler" selects the unblock action on the server.
                ApiClient.getApiService().spielerBlockieren("remove_blockierte_spieler",user.get("username"),gegner_id.get(position),user.get("password_hash"),user.get("serialnummer")).enqueue(new Callback<Passwortwechseln>() {
                    @Override
                    public void onResponse(Call<Passwortwechseln> call, Response<Passwortwechseln> response) {
                        // A response with no body is sent to onFailure, so the user sees the retry
                        // prompt and the row stays.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }

                        // The local record and the list entries are removed only when the server
                        // reports success; a failure flag just dismisses the dialog.
                        if (response.body().isErfolg()){
                            try{
                                db.deleteBlockierteSpielerByID(gegner_id.get(position));
                                // Removal order keeps the three lists aligned: all three drop the
                                // same index before the adapter is notified.
                                values.remove(position);
                                gegner_id.remove(position);
                                anrede.remove(position);
                                notifyItemRemoved(position);
                                // Rebinds every row from the removed index on, so their click
                                // handlers capture the new indices. Example: with three rows,
                                // removing index 0 leaves two, and rows formerly at 1 and 2 are
                                // rebound as 0 and 1.
                                notifyItemRangeChanged(position,getItemCount());
                                // The text is hidden when the list becomes empty and visible
                                // otherwise, keeping it in step with refresh.
                                if (values.size()==0){
                                    Blockierte_spieler._blockierteliste_txt.setVisibility(View.GONE);
                                }else {
                                    Blockierte_spieler._blockierteliste_txt.setVisibility(View.VISIBLE);
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        // Runs for every response with a body, successful or not.
                        if (progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<Passwortwechseln> call, Throwable t) {
                        Snackbar snackbar;
                        if (progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        // Indefinite, so the message stays until the user acts; "view" is the
                        // pressed button, which anchors the Snackbar.
                        snackbar = Snackbar.make(view,"Keine Internetverbindung",Snackbar.LENGTH_INDEFINITE)
                                .setAction("wiederholen", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Retry replays the button's own click handler, resending
                                        // the same request and showing the dialog again.
                                        holder.itemBtn.callOnClick();
                                    }
                                });
                        snackbar.show();
                    }
                });
            }
        });

    }

    /**
     * Replaces all three lists and the context, updates the visibility of
     * Blockierte_spieler._blockierteliste_txt with the same rule as a removal, then rebinds every
     * row.
     */
    public void refresh(ArrayList<String> values,ArrayList<String> gegner_id,ArrayList<String> anrede,Context context){
        this.values = values;
        this.gegner_id = gegner_id;
        this.anrede = anrede;
        this.context = context;
        if (values.size()==0){
            Blockierte_spieler._blockierteliste_txt.setVisibility(View.GONE);
        }else {
            Blockierte_spieler._blockierteliste_txt.setVisibility(View.VISIBLE);
        }
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // Only values is counted, so gegner_id and anrede must be at least as long.
        return  values.size();
    }

    public class ViewHolderKlasse extends RecyclerView.ViewHolder{

        TextView itemTextView;
        Button itemBtn;
        ImageView itemImageView;

        public ViewHolderKlasse(View itemView) {
            super(itemView);
            itemTextView = itemView.findViewById(R.id.list_item_text);
            itemBtn = itemView.findViewById(R.id.entfern);
            itemImageView = itemView.findViewById(R.id.list_item_thumbnail);

        }
    }
}
