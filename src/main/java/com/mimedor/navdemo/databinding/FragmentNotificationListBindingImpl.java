/*
 * Binds the notification list layout, where the header TextView's text is the only value the view
 * model drives. Only setModel marks a dirty bit and requests a rebind. The fragment and
 * adapter-provider setters just store their values. No observable fields are watched, so the
 * header refreshes only when a model is set or everything is invalidated.
 */
package com.mimedor.navdemo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mimedor.navdemo.R;

public class FragmentNotificationListBindingImpl extends FragmentNotificationListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageViewSos, 2);
        sViewsWithIds.put(R.id.basic_list, 3);
    }
    /**
     * 0x1 marks a new model and 0x8 a full invalidate, so mask 0x9 matches either.
     */
    private long mDirtyFlags = -1L;

    public FragmentNotificationListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the layout into a 4-slot array (indexes 0 to 3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, consistent with onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (ImageView) bindings[2]
            , (NestedScrollView) bindings[0]
            , (TextView) bindings[1]
            );
        // The two tag-located views have their tags cleared after mapping.
        this.scrollViewNotificationList.setTag(null);
        this.tvBasicListHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside mask 0x9, so the next pass re-reads the header.
                mDirtyFlags = 0x8L;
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
        // Ids 10, 6 and 2 go to the model, fragment and adapter-provider setters. Any other id
        // returns false.
        if (10 == variableId) {
            setModel((com.mimedor.navdemo.ui.notification.NotificationListViewModel) variable);
        }
        else if (6 == variableId) {
            setFragment((com.mimedor.navdemo.ui.notification.NotificationListFragment) variable);
        }
        else if (2 == variableId) {
            setAdapterProvider((com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.mimedor.navdemo.ui.notification.NotificationListViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Stores the value only: no dirty bit, no rebind. Nothing in executeBindings reads it.
     */
    public void setFragment(@Nullable com.mimedor.navdemo.ui.notification.NotificationListFragment Fragment) {
        this.mFragment = Fragment;
    }
    /**
     * Stores the value only, like setFragment, and executeBindings never reads it.
     */
    public void setAdapterProvider(@Nullable com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider AdapterProvider) {
        this.mAdapterProvider = AdapterProvider;
    }

    /**
     * No observable fields are registered, so no field change ever schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The pending bits are read and reset together under the lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The header value stays 0 when the model is null.
        int modelGetHeader = 0;
        com.mimedor.navdemo.ui.notification.NotificationListViewModel model = mModel;

        if ((dirtyFlags & 0x9L) != 0) {



                if (model != null) {
                    // read model.getHeader()
                    modelGetHeader = model.getHeader();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // getHeader returns an int, so this calls TextView.setText(int), which treats the
            // value as a string resource id.
            this.tvBasicListHeader.setText(modelGetHeader);
        }
    }
}
