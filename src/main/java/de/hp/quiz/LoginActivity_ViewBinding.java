/*
 * Binds LoginActivity's views: the constructors look up six views of the login layout by id and
 * store them in the activity's fields, failing if any is missing or of the wrong type, and unbind
 * clears them again.
 */
package de.hp.quiz;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit root view, views are searched from the window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target._username = Utils.findRequiredViewAsType(source, R.id.input_username, "field '_username'", EditText.class);
    target._passwordText = Utils.findRequiredViewAsType(source, R.id.input_password, "field '_passwordText'", EditText.class);
    target._loginButton = Utils.findRequiredViewAsType(source, R.id.btn_login, "field '_loginButton'", Button.class);
    target._signupLink = Utils.findRequiredViewAsType(source, R.id.link_signup, "field '_signupLink'", TextView.class);
    target._pwd_vergessen = Utils.findRequiredViewAsType(source, R.id.pwd_vergessen, "field '_pwd_vergessen'", TextView.class);
    target._scrollview = Utils.findRequiredViewAsType(source, R.id.Scroll, "field '_scrollview'", ScrollView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._username = null;
    target._passwordText = null;
    target._loginButton = null;
    target._signupLink = null;
    target._pwd_vergessen = null;
    target._scrollview = null;
  }
}
