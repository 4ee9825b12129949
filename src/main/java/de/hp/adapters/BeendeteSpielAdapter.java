/*
 * Lists finished games with a bold result label and an avatar per row. On each bind it reads the
 * user and the game's first record from SQLiteHandler; a recorded surrender decides the label,
 * otherwise the two scores are compared. Tapping the row or label starts RundeVerlauf with only
 * the game id, without the "from" extra that AlleBeendeteSpielAdapter adds. The result backgrounds
 * are adapter fields filled when a holder is constructed, which happens before any bind.
 */
package de.hp.adapters;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hp.database.SQLiteHandler;
import de.hp.quiz.R;
import de.hp.quiz.RundeVerlauf;

import java.util.ArrayList;
import java.util.HashMap;

public class BeendeteSpielAdapter extends RecyclerView.Adapter<BeendeteSpielAdapter.ViewHolderKlasse> {

   /**
    * values and ids are matched by index: values is the shown text and ids the game key; the row
    * count comes from values alone.
    */
   ArrayList<String> values,ids;
   Context context;
   /**
    * Shared across rows and assigned only inside the ViewHolderKlasse constructor.
    */
   Drawable unentschieden,gewonnen,verloren,aufgegeben;
   private SQLiteHandler db;
   HashMap<String, String> user;

    public BeendeteSpielAdapter(ArrayList<String> values,ArrayList<String> ids,Context context){
        this.values = values;
        this.ids = ids;
        this.context = context;
    }
    @Override
    public ViewHolderKlasse onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.beendetespiel_items,null);
        return new ViewHolderKlasse(layoutView);
    }

    @Override
    public void onBindViewHolder(ViewHolderKlasse holder, final int position) {
        // A fresh handler and user map per bind; the user's "id" is compared with the surrendering
        // player below.
        db = new SQLiteHandler(context);
        user = db.getUserDetails();
        holder.itemTextView.setText(values.get(position));
        Log.d("BEENDETESPIELADAPTER", "onBindViewHolder: "+ids.get(position));
        Typeface tp_normal = Typeface.createFromAsset(context.getAssets(), "fonts/Magra-Bold.ttf");
        
        // The cursor must have at least one row, since only the first is read: column 0 feeds the
        // surrender lookups and columns 2 and 3 hold the scores.
        Cursor cursor = db.getGamesVerlaufById(ids.get(position));
        cursor.moveToFirst();
        Log.d("BEENDETESPIELADAPTER", "onBindViewHolder: "+cursor.getCount());
        String meinErgebnis = cursor.getString(2);
        String gegnerErgebnis = cursor.getString(3);
        // The bold asset font is applied to the label before its text is set, and it stays on the
        // recycled view.
        holder.itemStatusView.setTypeface(tp_normal);
        // Surrender takes priority over the scores: "1" means someone gave up, and the label is
        // "Aufgegeben" when it was the current user, "Gewonnen" otherwise.
        if (db.getGamesVerlaufAufgebenByID(cursor.getString(0)).equals("1")){
            if (db.getGamesVerlaufAufgebenSpielerId(cursor.getString(0)).equals(user.get("id"))){
                holder.itemStatusView.setText("Aufgegeben");
                holder.itemStatusView.setBackground(aufgegeben);
                holder.itemStatusView.setTextColor(Color.WHITE);
            }
            else{
                holder.itemStatusView.setText("Gewonnen");
                holder.itemStatusView.setBackground(gewonnen);
                holder.itemStatusView.setTextColor(Color.WHITE);
            }
        }else {
            // Integer comparison of the two score strings; non-numeric text throws
            // NumberFormatException. Example: 2 and 6 gives "Verloren", 6 and 6 "Unentschieden", 6
            // and 2 "Gewonnen".
            if (Integer.parseInt(meinErgebnis) < Integer.parseInt(gegnerErgebnis)) {
                holder.itemStatusView.setText("Verloren");
                holder.itemStatusView.setBackground(verloren);
                holder.itemStatusView.setTextColor(Color.WHITE);
            } else if (Integer.parseInt(meinErgebnis) == Integer.parseInt(gegnerErgebnis)) {
                holder.itemStatusView.setText("Unentschieden");
                holder.itemStatusView.setBackground(unentschieden);
                holder.itemStatusView.setTextColor(Color.WHITE);
            } else {
                holder.itemStatusView.setText("Gewonnen");
                holder.itemStatusView.setBackground(gewonnen);
                holder.itemStatusView.setTextColor(Color.WHITE);
            }
        }
        // Released after the score and key strings are read; nothing below touches the cursor.
        cursor.close();

        Drawable img_mann = context.getResources().getDrawable(R.drawable.mann);
        Drawable img_frau = context.getResources().getDrawable(R.drawable.frau);

        // The lookup key is the displayed text; a result of "1" shows the mann drawable, anything
        // else the frau drawable.
        if (db.getGamesVerlaufAnrede(values.get(position)).equals("1")){
            holder.itemImageView.setBackground(img_mann);
        }
        else{
            holder.itemImageView.setBackground(img_frau);
        }


        // The listener keeps the bind-time position and reads ids at that index when tapped, so
        // the lists must not shrink without a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context,RundeVerlauf.class);
                intent.putExtra("id",ids.get(position));
                context.startActivity(intent);
            }
        });

        // Gives the label the same action as the whole row.
        holder.itemStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context,RundeVerlauf.class);
                intent.putExtra("id",ids.get(position));
                context.startActivity(intent);
            }
        });

    }

    /**
     * New list references replace the old ones and all rows are rebound.
     */
    public void refresh(ArrayList<String> values,ArrayList<String> ids){
        this.values = values;
        this.ids = ids;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return  values.size();
    }

    public class ViewHolderKlasse extends RecyclerView.ViewHolder{

        TextView itemTextView, itemStatusView;
        ImageView itemImageView;
        RelativeLayout itemRlv;

        public ViewHolderKlasse(View itemView) {
            super(itemView);
            itemTextView = itemView.findViewById(R.id.list_item_text);
            itemImageView = itemView.findViewById(R.id.list_item_thumbnail);
            itemStatusView = itemView.findViewById(R.id.list_item_btn);
            itemRlv = itemView.findViewById(R.id.freunde_item_relative);

            // Each holder built reloads all four backgrounds into the adapter's shared fields.
            unentschieden = context.getResources().getDrawable(R.drawable.unentschieden_bg);
            gewonnen = context.getResources().getDrawable(R.drawable.gewonnen_bg);
            verloren = context.getResources().getDrawable(R.drawable.veloren_bg);
            aufgegeben = context.getResources().getDrawable(R.drawable.aufgegeben_bg);

        }
    }
}
