/*
 * Binding for Einstellung that looks up its RecyclerView and back icon by id in the window's decor
 * view and clears both fields on unbind.
 */
package de.hp.quiz;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Einstellung_ViewBinding implements Unbinder {
  private Einstellung target;

  public Einstellung_ViewBinding(Einstellung target) {
    this(target, target.getWindow().getDecorView());
  }

  public Einstellung_ViewBinding(Einstellung target, View source) {
    this.target = target;

    target._recyclerView = Utils.findRequiredViewAsType(source, R.id.einstellung_recycler, "field '_recyclerView'", RecyclerView.class);
    target._back = Utils.findRequiredViewAsType(source, R.id.back, "field '_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    Einstellung target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._recyclerView = null;
    target._back = null;
  }
}
