/*
 * Fills a RecyclerView list of ranked player rows from parallel string lists that share one index
 * per row. Each row shows its 1-based position, the username and the score, and picks one of two
 * drawables by the anrede value. It also highlights the row whose id equals the "id" stored for
 * the local user, read through SQLiteHandler on each bind. The username list sets the row count,
 * and refresh swaps only username and ids before redrawing every row.
 */
package de.hp.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.hp.database.SQLiteHandler;
import de.hp.quiz.R;

import java.util.ArrayList;
import java.util.HashMap;

public class EinzelStatAdapter extends RecyclerView.Adapter<EinzelStatAdapter.ViewHolderKlasse> {
    /**
     * Parallel lists read by adapter position, so every list bound in onBindViewHolder must reach
     * at least username.size() entries.
     */
    ArrayList<String> username, ids, anrede, score, totalspiel, percent;

    Context context;
    HashMap<String, String> user;

    private SQLiteHandler db;


    /**
     * Note the order: percent comes before totalspiel, so callers must pass them that way; the
     * lists are kept by reference, not copied.
     */
    public EinzelStatAdapter(ArrayList<String> username, ArrayList<String> ids, ArrayList<String> anrede, ArrayList<String> score,
                             ArrayList<String> percent, ArrayList<String> totalspiel, Context context) {
        this.username = username;
        this.ids = ids;
        this.anrede = anrede;
        this.score = score;
        this.totalspiel = totalspiel;
        this.percent = percent;
        this.context = context;

    }

    @NonNull
    @Override
    public ViewHolderKlasse onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.onlinestatu_items, null);

        return new ViewHolderKlasse(v);
    }


    public void onBindViewHolder(@NonNull final ViewHolderKlasse viewHolderKlasse, final int i) {

        // The local user's details are loaded anew on each bind, so the highlight follows whatever
        // the database currently holds.
        db = new SQLiteHandler(context);
        user = db.getUserDetails();


        viewHolderKlasse.itemTextView.setText(username.get(i));

        // Position i=0 shows "1", i=4 shows "5".
        viewHolderKlasse.nummer.setText(String.valueOf(i+1));

        viewHolderKlasse.itemStatusView.setText(score.get(i));


        // A null id in ids throws here, while a missing "id" key in user just leaves the row
        // unhighlighted.
        if (ids.get(i).equals(user.get("id"))) {
            viewHolderKlasse.itemView.setBackgroundResource(R.drawable.richtigitem);
            Log.d("aaaa", "onBindViewHolder: " + user.get("username"));
        } else {
            viewHolderKlasse.itemView.setBackgroundResource(R.drawable.freunde_item_background);
        }
        Drawable mDrawableman = context.getResources().getDrawable(R.drawable.mann);
        Drawable mDrawablefrau = context.getResources().getDrawable(R.drawable.frau);


        //bild anhand des Geschlechts auswählen
        Log.d("adapt", "username => " + username.get(i));
        Log.d("adapt", "anrede => " + anrede.get(i));
        // Only the exact string "1" selects the mann drawable; any other value, including an empty
        // string, gets frau.
        if (anrede.get(i).equals("1")) {
            viewHolderKlasse.itemImageView.setBackground(mDrawableman);
        } else {
            viewHolderKlasse.itemImageView.setBackground(mDrawablefrau);
        }

        viewHolderKlasse.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        viewHolderKlasse.itemStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

    }

    /**
     * Only username and ids change, while anrede and score stay as given to the constructor, so
     * those must still cover every index of the new username list.
     */
    public void refresh(ArrayList<String> username, ArrayList<String> ids) {
        this.username = username;
        this.ids = ids;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return username.size();
    }


    /**
     * Looks up the row's views once per inflated row so each rebind can reuse them.
     */
    public class ViewHolderKlasse extends RecyclerView.ViewHolder {

        TextView itemTextView, itemStatusView,nummer;
        ImageView itemImageView;
        RelativeLayout itemRlv;

        public ViewHolderKlasse(@NonNull View itemView) {
            super(itemView);

            itemTextView = itemView.findViewById(R.id.list_item_text);
            itemImageView = itemView.findViewById(R.id.list_item_thumbnail);
            itemStatusView = itemView.findViewById(R.id.list_item_btn);
            itemRlv = itemView.findViewById(R.id.freunde_item_relative);
            nummer = itemView.findViewById(R.id.nummer);
        }

    }
}
