/*
 * Looks up the four views that SuchenActivity needs by id in a root view and assigns them to the
 * activity's fields, then clears them again on unbind. The one-argument constructor uses the
 * activity window's decor view as that root. Each lookup is required and typed, so a missing id or
 * a wrong widget type fails during construction.
 */
package de.hp.quiz;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SuchenActivity_ViewBinding implements Unbinder {

    private SuchenActivity target;

    public SuchenActivity_ViewBinding(SuchenActivity target)
    {
        // The decor view is searched, so the activity's layout must already be set when this runs.
        this(target,target.getWindow().getDecorView());
    }

    public SuchenActivity_ViewBinding(SuchenActivity target, View source)
    {
        this.target = target;

        target._btsuchen = Utils.findRequiredViewAsType
                (source, R.id.bt_freunde_suchen, "field '_btsuchen'",
                        Button.class);

        target._back = Utils.findRequiredViewAsType
                (source, R.id.back, "field '_back'",
                        ImageView.class);

        target._edsuchen = Utils.findRequiredViewAsType
                (source, R.id.ed_freunde_suchen, "field '_edsuchen'",
                        EditText.class);

        target._recyclerView = Utils.findRequiredViewAsType
                (source, R.id.gegnerliste, "field '_recyclerView'",
                        RecyclerView.class);

    }

    @Override
    public void unbind()
    {
        SuchenActivity target = this.target;
        // Unbinding works once; a second call finds `target` null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binder no longer holds
        // the activity.
        this.target = null;

        target._btsuchen = null;
        target._back = null;
        target._edsuchen = null;
        target._recyclerView = null;
    }
}
