/*
 * Exposes the views of the login layout as final fields and holds two bindable variables, a
 * LoginViewModel and a LoginFragment, that a concrete subclass applies to those views. Callers get
 * an instance through the static inflate or bind factories, each of which resolves
 * R.layout.fragment_login through ViewDataBinding. setModel and setFragment are abstract, so the
 * subclass decides how a new value reaches the views, while the getters only return the last value
 * stored.
 */
package com.mimedor.navdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.login.LoginFragment;
import com.mimedor.navdemo.ui.login.LoginViewModel;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnLoginHelp;

  @NonNull
  public final EditText editLoginDomain;

  @NonNull
  public final EditText edtLoginPin;

  @NonNull
  public final TextView labelLoginDomain;

  @NonNull
  public final TextView labelLoginPin;

  @NonNull
  public final ConstraintLayout login;

  @NonNull
  public final ProgressBar progressLoginPin;

  @NonNull
  public final View stripeLogin;

  /**
   * Written only through the subclass's setModel; stays null until a model is supplied, and
   * getModel then returns null.
   */
  @Bindable
  protected LoginViewModel mModel;

  @Bindable
  protected LoginFragment mFragment;

  /**
   * _localFieldCount tells the base class how many observable sources the subclass tracks; each
   * view argument is stored as given.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull Button btnLogin, @NonNull Button btnLoginHelp, @NonNull EditText editLoginDomain,
      @NonNull EditText edtLoginPin, @NonNull TextView labelLoginDomain,
      @NonNull TextView labelLoginPin, @NonNull ConstraintLayout login,
      @NonNull ProgressBar progressLoginPin, @NonNull View stripeLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnLoginHelp = btnLoginHelp;
    this.editLoginDomain = editLoginDomain;
    this.edtLoginPin = edtLoginPin;
    this.labelLoginDomain = labelLoginDomain;
    this.labelLoginPin = labelLoginPin;
    this.login = login;
    this.progressLoginPin = progressLoginPin;
    this.stripeLogin = stripeLogin;
  }

  public abstract void setModel(@Nullable LoginViewModel model);

  @Nullable
  public LoginViewModel getModel() {
    return mModel;
  }

  public abstract void setFragment(@Nullable LoginFragment fragment);

  @Nullable
  public LoginFragment getFragment() {
    return mFragment;
  }

  /**
   * Uses the default binding component; with attachToRoot false the parent only supplies layout
   * parameters and the caller adds the returned root view itself.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both deprecated overloads pass an explicit component straight to inflateInternal instead of
   * the default one.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no parent layout
   * parameters.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  /**
   * Wraps a view already inflated from the login layout instead of creating new views; the base
   * class's result is cast to this type.
   */
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
