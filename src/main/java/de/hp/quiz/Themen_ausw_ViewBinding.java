/*
 * Binds Themen_ausw's views by id from a root view into its fields and releases them on unbind.
 * Nine fields are bound: four RelativeLayouts, four TextViews and one ImageView. The one-argument
 * constructor searches the activity window's decor view, so the layout must already be set. Each
 * lookup is required and checks the widget type, so a missing or mismatched view stops
 * construction.
 */
package de.hp.quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Themen_ausw_ViewBinding implements Unbinder {

    private Themen_ausw target;

    public Themen_ausw_ViewBinding(Themen_ausw target)
    {
        // Delegates to the two-argument constructor with the window's decor view as the search
        // root.
        this(target, target.getWindow().getDecorView());

    }

    public Themen_ausw_ViewBinding(Themen_ausw target, View source)
    {
        this.target = target;

        // Ids b1 to b4 map in order to `_b1` to `_b4`, each expected to be a RelativeLayout.
        target._b1 = Utils.findRequiredViewAsType(source, R.id.b1, "field '_b1'", RelativeLayout.class);
        target._b2 = Utils.findRequiredViewAsType(source, R.id.b2, "field '_b2'", RelativeLayout.class);
        target._b3 = Utils.findRequiredViewAsType(source, R.id.b3, "field '_b3'", RelativeLayout.class);
        target._b4 = Utils.findRequiredViewAsType(source, R.id.b4, "field '_b4'", RelativeLayout.class);
        // Ids themen_textview1 to themen_textview4 map in order to `_TextView1` to `_TextView4`.
        target._TextView1 = Utils.findRequiredViewAsType(source, R.id.themen_textview1, "field '_TextView1'", TextView.class);
        target._TextView2 = Utils.findRequiredViewAsType(source, R.id.themen_textview2, "field '_TextView2'", TextView.class);
        target._TextView3 = Utils.findRequiredViewAsType(source, R.id.themen_textview3, "field '_TextView3'", TextView.class);
        target._TextView4 = Utils.findRequiredViewAsType(source, R.id.themen_textview4, "field '_TextView4'", TextView.class);
        // The view with id imageView2 is stored in `_blumen`.
        target._blumen = Utils.findRequiredViewAsType(source, R.id.imageView2, "field '_blumen'", ImageView.class);

    }

    @Override
    public void unbind()
    {
        Themen_ausw target = this.target;
        // A second unbind finds `target` null and throws, so unbinding works only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All nine fields are nulled, so the activity keeps no view references after unbinding.
        target._b1 = null;
        target._b2 = null;
        target._b3 = null;
        target._b4 = null;
        target._TextView1 = null;
        target._TextView2 = null;
        target._TextView3 = null;
        target._TextView4 = null;

        target._blumen = null;
    }
}
