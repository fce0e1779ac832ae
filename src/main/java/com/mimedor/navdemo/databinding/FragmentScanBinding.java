/*
 * Declares the typed binding for the scan screen's layout: public final references to each view in
 * it, and two bindable variables, a scan view model and a UI callbacks object. Subclasses take the
 * views in the constructor and must implement setCallbacks and setModel, which store the variables
 * and schedule a rebind. Static inflate and bind helpers tie the class to R.layout.fragment_scan;
 * the overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads that take one.
 */
package com.mimedor.navdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.journeyapps.barcodescanner.BarcodeView;
import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.scan.ScanUiCallbacks;
import com.mimedor.navdemo.ui.scan.ScanViewModel;

/**
 * Holds views only; the rebind logic that reads mModel and mCallbacks belongs to a concrete
 * subclass.
 */
public abstract class FragmentScanBinding extends ViewDataBinding {

    /**
     * Read by getCallbacks and set only through the abstract setCallbacks.
     */
    @Bindable
    protected ScanUiCallbacks mCallbacks;
    /**
     * Each view field is final and assigned once in the constructor, so it points at the same
     * inflated view for the binding's lifetime.
     */
    public final BarcodeView barcodeScanner;

    public final Button btnGo;
    public final ImageView btnInfo;
    public final ImageView btnInfoNfc;
    public final ImageButton btnScanFlash;
    public final ConstraintLayout constrantLayout;
    public final ImageView imageViewNfcTag;
    public final ImageView imageViewSos;
    public final FrameLayout layoutNfc;
    public final FrameLayout layoutScan;
    public final TextView lblType;
    public final RecyclerView listNFCTagMetaData;
    public final RecyclerView listScanPointMetaData;
    public final RelativeLayout rLayoutBottom;
    public final RelativeLayout rLayoutBottomNFC;
    public final RelativeLayout rLayoutForMetada;
    public final RelativeLayout rLayoutForMetadaNFC;
    public final TextView tvBasicListHeader;
    public final TextView tvNfcResultMetada;
    public final TextView tvScanResult;
    public final TextView tvScanResultMetada;
    public final TextView tvTagResult;
    @Bindable
    protected ScanViewModel mModel;

    /**
     * _localFieldCount is passed straight to ViewDataBinding and sets how many observable fields
     * the subclass may register; the views follow in a fixed order that a subclass must match.
     */
    protected FragmentScanBinding(Object _bindingComponent, View _root, int _localFieldCount, BarcodeView barcodeScanner, Button btnGo,
            ImageView btnInfo, ImageView btnInfoNfc, ImageButton btnScanFlash, ConstraintLayout constrantLayout, ImageView imageViewNfcTag,
            ImageView imageViewSos, FrameLayout layoutNfc, FrameLayout layoutScan, TextView lblType, RecyclerView listNFCTagMetaData,
            RecyclerView listScanPointMetaData, RelativeLayout rLayoutBottom, RelativeLayout rLayoutBottomNFC, RelativeLayout rLayoutForMetada,
            RelativeLayout rLayoutForMetadaNFC, TextView tvBasicListHeader, TextView tvNfcResultMetada, TextView tvScanResult,
            TextView tvScanResultMetada, TextView tvTagResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barcodeScanner = barcodeScanner;
        this.btnGo = btnGo;
        this.btnInfo = btnInfo;
        this.btnInfoNfc = btnInfoNfc;
        this.btnScanFlash = btnScanFlash;
        this.constrantLayout = constrantLayout;
        this.imageViewNfcTag = imageViewNfcTag;
        this.imageViewSos = imageViewSos;
        this.layoutNfc = layoutNfc;
        this.layoutScan = layoutScan;
        this.lblType = lblType;
        this.listNFCTagMetaData = listNFCTagMetaData;
        this.listScanPointMetaData = listScanPointMetaData;
        this.rLayoutBottom = rLayoutBottom;
        this.rLayoutBottomNFC = rLayoutBottomNFC;
        this.rLayoutForMetada = rLayoutForMetada;
        this.rLayoutForMetadaNFC = rLayoutForMetadaNFC;
        this.tvBasicListHeader = tvBasicListHeader;
        this.tvNfcResultMetada = tvNfcResultMetada;
        this.tvScanResult = tvScanResult;
        this.tvScanResultMetada = tvScanResultMetada;
        this.tvTagResult = tvTagResult;
    }

    /**
     * An implementation should store the callbacks in mCallbacks so getCallbacks returns them.
     */
    public abstract void setCallbacks(@Nullable ScanUiCallbacks callbacks);

    @Nullable
    public ScanUiCallbacks getCallbacks() {
        return mCallbacks;
    }

    public abstract void setModel(@Nullable ScanViewModel Model);

    @Nullable
    public ScanViewModel getModel() {
        return mModel;
    }

    /**
     * Inflates R.layout.fragment_scan into the parent; attachToParent decides whether the new root
     * is added to it.
     */
    @NonNull
    public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object component) {
        // inflateInternal inflates the layout and builds the binding from it.
        FragmentScanBinding ret = ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scan, parent, attachToParent, component);
        return ret;
    }

    @NonNull
    public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        FragmentScanBinding ret = ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scan, null, false, component);
        return ret;
    }

    /**
     * Builds a binding for a view that was already inflated from R.layout.fragment_scan, using the
     * default component.
     */
    @NonNull
    public static FragmentScanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentScanBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to this type, so the view passed in must be
        // the root of R.layout.fragment_scan.
        FragmentScanBinding ret = (FragmentScanBinding) bind(component, view, R.layout.fragment_scan);
        return ret;
    }
}
