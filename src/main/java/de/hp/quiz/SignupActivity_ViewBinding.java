/*
 * Connects each SignupActivity widget field to its view in the inflated layout and clears those
 * references again on unbind. The one-argument constructor searches the activity's decor view, and
 * the other searches any root it is given. unbind may run only once, and afterwards the target no
 * longer holds any of its bound views.
 */
package de.hp.quiz;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SignupActivity_ViewBinding implements Unbinder {
  private SignupActivity target;

  public SignupActivity_ViewBinding(SignupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at once, naming the quoted field, if the id is missing from the layout or
   * the view has a different type, so a layout change shows up when binding rather than later.
   */
  public SignupActivity_ViewBinding(SignupActivity target, View source) {
    this.target = target;

    target._nameText = Utils.findRequiredViewAsType(source, R.id.input_name, "field '_nameText'", EditText.class);
    target._emailText = Utils.findRequiredViewAsType(source, R.id.input_email, "field '_emailText'", EditText.class);
    target._passwordText = Utils.findRequiredViewAsType(source, R.id.input_password, "field '_passwordText'", EditText.class);
    target._signupButton = Utils.findRequiredViewAsType(source, R.id.btn_signup, "field '_signupButton'", Button.class);
    target._loginLink = Utils.findRequiredViewAsType(source, R.id.link_login, "field '_loginLink'", TextView.class);
    target._geburtsdatum = Utils.findRequiredViewAsType(source, R.id.geburtsdatum, "field '_geburtsdatum'", TextView.class);
    target._spinnertextview = Utils.findRequiredViewAsType(source, R.id.spinnertextview, "field '_spinnertextview'", SpinnerTextView.class);
    target._mannlich = Utils.findRequiredViewAsType(source, R.id.mannlich, "field '_mannlich'", CheckBox.class);
    target._weiblich = Utils.findRequiredViewAsType(source, R.id.weiblich, "field '_weiblich'", CheckBox.class);
    target._vorname = Utils.findRequiredViewAsType(source, R.id.vorname, "field '_vorname'", EditText.class);
    target._nachname = Utils.findRequiredViewAsType(source, R.id.nachname, "field '_nachname'", EditText.class);
    target._Handynummer = Utils.findRequiredViewAsType(source, R.id.handynummer, "field '_Handynummer'", EditText.class);
    target._Erweitern = Utils.findRequiredViewAsType(source, R.id.erweitern, "field '_Erweitern'", Button.class);
    target._weitereAngaben = Utils.findRequiredViewAsType(source, R.id.ViewB, "field '_weitereAngaben'", LinearLayout.class);
    target._istschuler = Utils.findRequiredViewAsType(source, R.id.schuler, "field '_istschuler'", CheckBox.class);
    target._scrollview = Utils.findRequiredViewAsType(source, R.id.Scroll, "field '_scrollview'", ScrollView.class);
    target._hpschuleText = Utils.findRequiredViewAsType(source, R.id.hpschuleText, "field '_hpschuleText'", TextView.class);
  }

  @Override
  public void unbind() {
    SignupActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind throws instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here; a new binding must be added to both
    // places.
    target._nameText = null;
    target._emailText = null;
    target._passwordText = null;
    target._signupButton = null;
    target._loginLink = null;
    target._geburtsdatum = null;
    target._spinnertextview = null;
    target._mannlich = null;
    target._weiblich = null;
    target._vorname = null;
    target._nachname = null;
    target._Handynummer = null;
    target._Erweitern = null;
    target._weitereAngaben = null;
    target._istschuler = null;
    target._scrollview = null;
    target._hpschuleText = null;
  }
}
