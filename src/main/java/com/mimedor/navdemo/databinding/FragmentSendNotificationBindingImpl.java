/*
 * Binds the send-notification layout to a NotificationMessageFragment and wires two buttons to the
 * fragment's onClickPersonnel and onClickSendNotification handlers. Setting the fragment ORs 0x2
 * into mDirtyFlags and requests a rebind, while invalidateAll sets 0x4. executeBindings takes and
 * clears the flags; when either bit is set, it retargets two cached listener stubs and installs
 * them. The view model is stored but no binding reads it, and no LiveData is observed, so
 * onFieldChange never asks for a rebind.
 */
package com.mimedor.navdemo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mimedor.navdemo.R;

public class FragmentSendNotificationBindingImpl extends FragmentSendNotificationBinding {

/**
 * Slots 3 to 7 of the bindings array hold views known only by id; slots 0 to 2 are the root and
 * the two buttons that carry bindings.
 */
@Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_basic_list_header, 3);
        sViewsWithIds.put(R.id.imageViewSos, 4);
        sViewsWithIds.put(R.id.layout_time_tracking, 5);
        sViewsWithIds.put(R.id.editTextDeviceIdNames, 6);
        sViewsWithIds.put(R.id.editTextMessage, 7);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // variables
    private OnClickListenerImpl mFragmentOnClickPersonnelAndroidViewViewOnClickListener;
    /**
     * Both stubs are created on first use in executeBindings and then reused across rebinds.
     */
    private OnClickListenerImpl1 mFragmentOnClickSendNotificationAndroidViewViewOnClickListener;

    /**
     * Starts with every bit set, so bindings count as pending until the first pass; invalidateAll
     * in the constructor narrows the value to 0x4.
     */
    private long mDirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public FragmentSendNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, the two buttons and the five views known only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSendNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, because no LiveData or observable field is bound here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find the bound views.
        this.btnDeviceID.setTag(null);
        this.btnGo.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of mask 0x6, so a full invalidation rebinds both click listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 and 6 are the variable ids for model and fragment; any other id returns false.
        if (10 == variableId) {
            setModel((com.mimedor.navdemo.ui.notification_message_send.NotificationMessageViewModel) variable);
        }
        else if (6 == variableId) {
            setFragment((com.mimedor.navdemo.ui.notification_message_send.NotificationMessageFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model. No dirty bit, notification or rebind follows, and executeBindings
     * never reads mModel.
     */
    public void setModel(@Nullable com.mimedor.navdemo.ui.notification_message_send.NotificationMessageViewModel Model) {
        this.mModel = Model;
    }
    public void setFragment(@Nullable com.mimedor.navdemo.ui.notification_message_send.NotificationMessageFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x2 is the fragment bit; the next executeBindings reinstalls both click listeners
            // for this fragment.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setFragment that lands during this pass
        // sets a fresh bit and triggers another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mimedor.navdemo.ui.notification_message_send.NotificationMessageFragment fragment = mFragment;
        OnClickListenerImpl fragmentOnClickPersonnelAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 fragmentOnClickSendNotificationAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null fragment leaves both locals null, which removes the buttons' click
                // listeners below.
                if (fragment != null) {
                    // read (fragment)::onClickPersonnel
                    mFragmentOnClickPersonnelAndroidViewViewOnClickListener = (mFragmentOnClickPersonnelAndroidViewViewOnClickListener == null) ? new OnClickListenerImpl() : mFragmentOnClickPersonnelAndroidViewViewOnClickListener;
                    fragmentOnClickPersonnelAndroidViewViewOnClickListener = mFragmentOnClickPersonnelAndroidViewViewOnClickListener.setValue(fragment);
                    // read (fragment)::onClickSendNotification
                    mFragmentOnClickSendNotificationAndroidViewViewOnClickListener = (mFragmentOnClickSendNotificationAndroidViewViewOnClickListener == null) ? new OnClickListenerImpl1() : mFragmentOnClickSendNotificationAndroidViewViewOnClickListener;
                    fragmentOnClickSendNotificationAndroidViewViewOnClickListener = mFragmentOnClickSendNotificationAndroidViewViewOnClickListener.setValue(fragment);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnDeviceID.setOnClickListener(fragmentOnClickPersonnelAndroidViewViewOnClickListener);
            this.btnGo.setOnClickListener(fragmentOnClickSendNotificationAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.notification_message_send.NotificationMessageFragment value;
        /**
         * Returns null for a null fragment, so the button gets no listener instead of one that
         * would call into null.
         */
        public OnClickListenerImpl setValue(com.mimedor.navdemo.ui.notification_message_send.NotificationMessageFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Installed only after setValue received a non-null fragment, so value is set whenever
            // this runs.
            this.value.onClickPersonnel(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks on btnGo to onClickSendNotification.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.mimedor.navdemo.ui.notification_message_send.NotificationMessageFragment value;
        public OnClickListenerImpl1 setValue(com.mimedor.navdemo.ui.notification_message_send.NotificationMessageFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSendNotification(arg0); 
        }
    }
}
