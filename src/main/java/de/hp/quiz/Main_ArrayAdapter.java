/*
 * Adapts a list of strings to list rows, inflating the layout id given to the constructor and
 * writing each string into the row's text view. A ViewHolder stored as the row's tag caches the
 * looked-up child views, so recycled rows reuse them instead of searching again.
 */
package de.hp.quiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class Main_ArrayAdapter extends ArrayAdapter<String> {
    private  int layout;
    private final Context context;
    private final ArrayList<String> values;

    public Main_ArrayAdapter(Context context, int layout , ArrayList<String> values) {
        // The superclass receives a fixed layout, but getView is overridden and inflates the
        // layout field instead, so the constructor argument decides what rows look like.
        super(context, R.layout.laufendenspiele, values);
        this.context = context;
        this.values = values;
        this.layout=layout;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
            if (rowView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Passing parent with attachToRoot false lets the row take its layout params from
                // the list without being added to it.
                rowView = inflater.inflate(layout, parent, false);
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.thumbnail =  rowView.findViewById(R.id.icon);
                viewHolder.title =  rowView.findViewById(R.id.secondLine);
                rowView.setTag(viewHolder);
            }
            // Recycled rows must show the text of their current position
            ViewHolder holder = (ViewHolder) rowView.getTag();
            holder.title.setText(values.get(position));
            System.out.println(values.get(position));



        return rowView;
    }

    public class ViewHolder {
        ImageView thumbnail;
        TextView title;
        Button button;
        Button button2;
    }
}
