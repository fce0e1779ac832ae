/*
 * Keeps the device list layout's search field, header and list in step with a view model and an
 * adapter provider. Setters and LiveData observers only record what changed as bits in mDirtyFlags
 * and then request a rebind. executeBindings later takes those bits under the object lock, reads
 * only the values whose bits are set, and pushes them into the views. The filter text and the item
 * list are observed as LiveData in local slots 0 and 1. An inverse listener writes text typed into
 * the search field back into the filter text LiveData, which makes the search text two-way.
 */
package com.mimedor.navdemo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider;
import com.mimedor.navdemo.ui.basiclist.BasicRecyclerViewAdapter;
import com.mimedor.navdemo.ui.devicelist.DeviceListFragment;
import com.mimedor.navdemo.ui.devicelist.DeviceListViewModel;

public class FragmentDeviceListBindingImpl extends FragmentDeviceListBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views with an id but no binding expression are listed here: the button goes to slot 4 and
    // the image to slot 5 of the array built by mapBindings, while slots 0 to 3 hold the tagged
    // views handled in the constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.btn_done, 4);
    sViewsWithIds.put(R.id.imageViewSos, 5);
  }

  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView rootScrollView;

  // ViewDataBinding
  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Replaces any pending bits with flag 5 (0x20). Every mask in executeBindings includes
        // that bit, so the next pass rereads every value and also installs the text watcher.
        mDirtyFlags = 32L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        // Reads mDirtyFlags under the same lock that every writer of it uses.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The ids 10 and 2 are the same ones setModel and setAdapterProvider pass to
    // notifyPropertyChanged; an unknown id changes nothing and returns false.
    boolean variableSet = true;
    if (10 == variableId) {
      setModel((DeviceListViewModel) variable);
    }
    else if (6 == variableId) {
      setFragment((DeviceListFragment) variable);
    }
    else if (2 == variableId) {
      setAdapterProvider((BasicListAdapterProvider) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets flag 2 (0x4), which is part of the masks 0x25, 0x24 and 0x26. The next pass therefore
   * rereads filter text, hint, header and items from the new model and moves both LiveData
   * registrations to it.
   */
  public void setModel(@Nullable DeviceListViewModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  /**
   * Only stores the fragment: no dirty bit is set, no rebind is requested, and executeBindings
   * never reads mFragment.
   */
  public void setFragment(@Nullable DeviceListFragment Fragment) {
    this.mFragment = Fragment;
  }
  /**
   * Flag 4 (0x10) appears only in mask 0x30, so a new provider refreshes just the list's adapter.
   */
  public void setAdapterProvider(@Nullable BasicListAdapterProvider AdapterProvider) {
    this.mAdapterProvider = AdapterProvider;
    synchronized(this) {
      mDirtyFlags |= 16L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  /**
   * localFieldId is the slot given to updateLiveDataRegistration (0 for filter text, 1 for items);
   * returning true tells the base class that the change needs a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModelFilterText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeModelItems((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelFilterText(androidx.lifecycle.MutableLiveData<java.lang.String> ModelFilterText, int fieldId) {
    // Only fieldId 0 is handled; any other id returns false and schedules nothing.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelItems(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem>> ModelItems, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags under the lock means a change that arrives while the views are
    // being updated sets fresh bits for a later pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults stay null or 0 when the model or a LiveData is missing, and they are still
    // written to the views below.
    java.lang.String modelFilterTextValue = null;
    java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem> modelItemsValue = null;
    int modelSearchHint = 0;
    com.mimedor.navdemo.ui.devicelist.DeviceListViewModel model = mModel;
    com.mimedor.navdemo.ui.basiclist.BasicListAdapterProvider adapterProvider = mAdapterProvider;
    androidx.lifecycle.MutableLiveData<java.lang.String> modelFilterText = null;
    int modelHeader = 0;
    androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.mimedor.navdemo.ui.basiclist.BasicListItem>> modelItems = null;
    BasicRecyclerViewAdapter adapterProviderBasicListAdapter = null;

    // 0x27 combines every model-related bit with the full-refresh bit. Example: a filter text
    // change alone gives dirtyFlags 0x1, which passes this check and 0x25 but not 0x24 or 0x26, so
    // only the filter text is read and later applied.
    if ((dirtyFlags & 0x27L) != 0) {


      if ((dirtyFlags & 0x25L) != 0) {

        if (model != null) {
          // read model.filterText
          modelFilterText = model.getFilterText();
        }
        // Called even when the value is null, so the slot 0 observer follows the current model's
        // LiveData, or follows none when there is no model.
        updateLiveDataRegistration(0, modelFilterText);

        if (modelFilterText != null) {
          // read model.filterText.getValue()
          modelFilterTextValue = modelFilterText.getValue();
        }
      }
      if ((dirtyFlags & 0x24L) != 0) {

        if (model != null) {
          // read model.searchHint
          modelSearchHint = model.getSearchHint();
          // read model.header
          modelHeader = model.getHeader();
        }
      }
      if ((dirtyFlags & 0x26L) != 0) {

        if (model != null) {
          // read model.items
          modelItems = model.getItems();
        }
        // Same as slot 0: with no model or no items LiveData, slot 1 is registered with null.
        updateLiveDataRegistration(1, modelItems);

        if (modelItems != null) {
          // read model.items.getValue()
          modelItemsValue = modelItems.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x30L) != 0) {

        if (adapterProvider != null) {
          // read adapterProvider.basicListAdapter
          adapterProviderBasicListAdapter = adapterProvider.getBasicListAdapter();
        }
    }
    // Runs for a new adapter provider or a full refresh; when there is no provider or it returns
    // no adapter, the list gets a null adapter.
    if ((dirtyFlags & 0x30L) != 0) {

      this.basicList.setAdapter(adapterProviderBasicListAdapter);
    }
    // Items and then the filter text reach the list after its adapter was replaced earlier in this
    // same pass.
    if ((dirtyFlags & 0x26L) != 0) {

      com.mimedor.navdemo.ui.DataBindings.setBasicListItems(this.basicList, modelItemsValue);
    }
    if ((dirtyFlags & 0x25L) != 0) {

      com.mimedor.navdemo.ui.DataBindings.setBasicListFilterText(this.basicList, modelFilterTextValue);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtBasicListSearch, modelFilterTextValue);
    }
    if ((dirtyFlags & 0x24L) != 0) {

      // Hint and header are int values from the model, so these calls use the resource-id
      // overloads.
      this.edtBasicListSearch.setHint(modelSearchHint);
      this.tvBasicListHeader.setText(modelHeader);
    }
    if ((dirtyFlags & 0x20L) != 0) {

      // Runs only on a full refresh, so the watcher is attached once; only the inverse listener is
      // supplied and the three other callbacks are null.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtBasicListSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtBasicListSearchandroidTextAttrChanged);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model.filterText
      flag 1 (0x2L): model.items
      flag 2 (0x4L): model
      flag 4 (0x10L): adapterProvider
      flag 5 (0x20L): null
  flag mapping end*/
  public FragmentDeviceListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings collects 6 views into an array indexed by slot, and the private constructor
      // casts them to their declared types.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentDeviceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // 2 is the number of observed local slots: the filter text and the items LiveData.
      super(bindingComponent, root, 2
          , (androidx.recyclerview.widget.RecyclerView) bindings[3]
          , (android.widget.Button) bindings[4]
          , (android.widget.EditText) bindings[2]
          , (android.widget.ImageView) bindings[5]
          , (android.widget.TextView) bindings[1]
          );
      // The tags of the four located views are cleared once they are found.
      this.basicList.setTag(null);
      this.edtBasicListSearch.setTag(null);
      this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
      this.rootScrollView.setTag(null);
      this.tvBasicListHeader.setTag(null);
      setRootTag(root);
      // Starts with only the full-refresh bit set, so the first executeBindings pass fills every
      // view and attaches the watcher.
      invalidateAll();
  }

  /**
   * Runs when the search field's text changes and copies it into model.filterText. mModel is read
   * once into a local, so the null check and the later use see the same object.
   */
  private androidx.databinding.InverseBindingListener edtBasicListSearchandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of model.filterText
          //         is model.filterText.setValue((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtBasicListSearch);
          // localize variables for thread safety
          // model
          com.mimedor.navdemo.ui.devicelist.DeviceListViewModel model = mModel;
          // model != null
          boolean modelJavaLangObjectNull = false;



          // With no model, or with a model whose filterText is null, the typed text is dropped;
          // otherwise it goes into the LiveData observed in slot 0.
          modelJavaLangObjectNull = (model) != (null);
          if (modelJavaLangObjectNull) {

              MutableLiveData<java.lang.String> modelFilterText = model.getFilterText();
              if (modelFilterText != null) {

                  modelFilterText.setValue(((java.lang.String) (callbackArg_0)));
              }
          }
      }
  };

}
