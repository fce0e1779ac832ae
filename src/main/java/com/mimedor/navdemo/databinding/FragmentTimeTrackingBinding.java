/*
 * Declares typed handles for the views of the time-tracking fragment layout, two bindable
 * variables, and factories that inflate or attach that layout. Each factory ends in a base-class
 * call with R.layout.fragment_time_tracking, using the default binding component unless one is
 * passed. A concrete subclass supplies setFragment and setModel and fills the view fields through
 * the protected constructor. The getters return the protected fields those setters are meant to
 * write.
 */
package com.mimedor.navdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.timetracking.TimeTrackingFragment;
import com.mimedor.navdemo.ui.timetracking.TimeTrackingViewModel;

public abstract class FragmentTimeTrackingBinding extends ViewDataBinding {
    @NonNull
    public final Button btnGo;
    @NonNull
    public final Button btnPersonnel;
    @NonNull
    public final Button btnTimeTrackingIn;
    @NonNull
    public final Button btnTimeTrackingOut;
    @NonNull
    public final View dividerMediaFragment;
    @NonNull
    public final EditText edtEmployeeId;
    @NonNull
    public final EditText edtTimeTrackingNotes;
    @NonNull
    public final ImageView imageViewSos;
    @NonNull
    public final EditText labelPersonnel;
    @NonNull
    public final LinearLayout layoutTimeTracking;
    @NonNull
    public final RelativeLayout rLayoutForCustomTimeFieldValue;
    @NonNull
    public final TextView textViewCustomFieldNameHint;
    @NonNull
    public final Spinner timeinoutSpinner;
    @NonNull
    public final TextView tvBasicListHeader;
    @NonNull
    public final TextView tvTimeTrackingHint;
    @Bindable
    protected TimeTrackingFragment mFragment;
    @Bindable
    protected TimeTrackingViewModel mModel;

    /**
     * Each view argument is stored unchanged in its matching final field; _localFieldCount tells
     * the base class how many observable fields it must track.
     */
    protected FragmentTimeTrackingBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button btnGo, Button btnPersonnel, Button btnTimeTrackingIn,
        Button btnTimeTrackingOut, View dividerMediaFragment, EditText edtEmployeeId,
        EditText edtTimeTrackingNotes, ImageView imageViewSos, EditText labelPersonnel,
        LinearLayout layoutTimeTracking, RelativeLayout rLayoutForCustomTimeFieldValue,
        TextView textViewCustomFieldNameHint, Spinner timeinoutSpinner, TextView tvBasicListHeader,
        TextView tvTimeTrackingHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGo = btnGo;
        this.btnPersonnel = btnPersonnel;
        this.btnTimeTrackingIn = btnTimeTrackingIn;
        this.btnTimeTrackingOut = btnTimeTrackingOut;
        this.dividerMediaFragment = dividerMediaFragment;
        this.edtEmployeeId = edtEmployeeId;
        this.edtTimeTrackingNotes = edtTimeTrackingNotes;
        this.imageViewSos = imageViewSos;
        this.labelPersonnel = labelPersonnel;
        this.layoutTimeTracking = layoutTimeTracking;
        this.rLayoutForCustomTimeFieldValue = rLayoutForCustomTimeFieldValue;
        this.textViewCustomFieldNameHint = textViewCustomFieldNameHint;
        this.timeinoutSpinner = timeinoutSpinner;
        this.tvBasicListHeader = tvBasicListHeader;
        this.tvTimeTrackingHint = tvTimeTrackingHint;
    }

    public abstract void setFragment(@Nullable TimeTrackingFragment fragment);

    @Nullable
    public TimeTrackingFragment getFragment() {
        return mFragment;
    }

    public abstract void setModel(@Nullable TimeTrackingViewModel model);

    @Nullable
    public TimeTrackingViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentTimeTrackingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root, following
        // LayoutInflater rules.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTimeTrackingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates by layout id through the base class, which also creates the binding for the new
        // view tree.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_time_tracking, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTimeTrackingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTimeTrackingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so the returned view is not attached and the caller must
        // add it to a container.
        return ViewDataBinding.<FragmentTimeTrackingBinding>inflateInternal(inflater, R.layout.fragment_time_tracking, null, false, component);
    }

    @NonNull
    public static FragmentTimeTrackingBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTimeTrackingBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast is needed because the base bind returns a general binding; the layout id tells
        // it which binding to create for the view.
        return (FragmentTimeTrackingBinding)bind(component, view, R.layout.fragment_time_tracking);
    }
}
