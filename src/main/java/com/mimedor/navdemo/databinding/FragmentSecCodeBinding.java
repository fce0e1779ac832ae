/*
 * Declares the binding for the security-code layout. Nine views are exposed as public final
 * fields, and two bindable variables hold a SecCodeFragment and a SecCodeViewModel. The concrete
 * subclass implements both setters, and each getter returns the last stored value. The inflate and
 * bind factories pass R.layout.fragment_sec_code to ViewDataBinding. The overloads without a
 * component fill in DataBindingUtil's default component and delegate to the deprecated overloads
 * that take one.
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
import com.mimedor.navdemo.ui.scheduling.SecCodeFragment;
import com.mimedor.navdemo.ui.scheduling.SecCodeViewModel;

public abstract class FragmentSecCodeBinding extends ViewDataBinding {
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

    /**
     * Typed as plain View, so only View methods are available on it through this field.
     */
    @NonNull
    public final View stripeLogin;

    @Bindable
    protected SecCodeFragment mFragment;

    @Bindable
    protected SecCodeViewModel mModel;

    /**
     * _localFieldCount sizes the base class's observer slots. The nine view arguments are stored
     * once and never reassigned.
     */
    protected FragmentSecCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnLogin, Button btnLoginHelp, EditText editLoginDomain, EditText edtLoginPin,
            TextView labelLoginDomain, TextView labelLoginPin, ConstraintLayout login,
            ProgressBar progressLoginPin, View stripeLogin) {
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

    /**
     * Implemented by the subclass, which decides whether storing the fragment schedules a rebind.
     */
    public abstract void setFragment(@Nullable SecCodeFragment fragment);

    @Nullable
    public SecCodeFragment getFragment() {
        return mFragment;
    }

    /**
     * Implemented by the subclass, like setFragment.
     */
    public abstract void setModel(@Nullable SecCodeViewModel model);

    @Nullable
    public SecCodeViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentSecCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root; root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSecCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it, cast to this
        // type.
        return ViewDataBinding.<FragmentSecCodeBinding>inflateInternal(inflater, R.layout.fragment_sec_code, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSecCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root view is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSecCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and false mean the view is returned without being attached anywhere.
        return ViewDataBinding.<FragmentSecCodeBinding>inflateInternal(inflater, R.layout.fragment_sec_code, null, false, component);
    }

    public static FragmentSecCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSecCodeBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Works on a view already inflated from this layout; the cast assumes the view belongs to
        // fragment_sec_code.
        return (FragmentSecCodeBinding) bind(component, view, R.layout.fragment_sec_code);
    }
}
