/*
 * Binds one picture-list item by mapping the root ConstraintLayout, the rvPic picture view and the
 * ivDeleteItem icon, then attaching one View.OnClickListener to both child views. setListener, or
 * setVariable with BR.listener, stores the listener, sets dirty bit 0x1 and requests a rebind.
 * executeBindings later takes and clears the flags under the lock and applies the listener when
 * bit 0x1 or 0x2 is set. The constructor calls invalidateAll, so the first binding pass always
 * applies the listener.
 */
package com.example.administrator.picturetransliteration.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.administrator.picturetransliteration.BR;

/**
 *
 * @see SelectPicItemBinding
 */
public class SelectPicItemBindingImpl extends SelectPicItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SelectPicItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array from the root: slot 0 is the root layout, slot 1 the
        // rounded picture view and slot 2 the delete icon, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SelectPicItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.example.administrator.picturetransliteration.common.frame.view.RoundedImagView) bindings[1]
            );
        this.ivDeleteItem.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvPic.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2 and drops any pending bits; because executeBindings tests mask
                // 0x3, the current listener is still reapplied.
                mDirtyFlags = 0x2L;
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
        // Only BR.listener is recognised; any other id returns false and changes nothing. A
        // non-listener value fails the cast with ClassCastException.
        if (BR.listener == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings reapply this listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and reset together under the lock, so a setListener during this pass
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once gives both views the same listener.
        android.view.View.OnClickListener listener = mListener;

        // Example: after setListener alone dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so both
        // views get the listener; with no bits set nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivDeleteItem.setOnClickListener(listener);
            this.rvPic.setOnClickListener(listener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change triggers a rebind.
        return false;
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
