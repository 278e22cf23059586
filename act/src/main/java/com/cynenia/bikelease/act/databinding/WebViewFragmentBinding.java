/*
 * Binds the web_view_fragment layout to a VMWebView, driving a progress bar's progress and
 * visibility from the view model's two observable ints. Replacing the view model, or a change to
 * its progress or visibility, sets bits in mDirtyFlags and requests a rebind. executeBindings
 * consumes those bits and updates only the affected progress-bar property. The web view gets a
 * field but no bound values. Instances come from the static inflate or bind methods, which check
 * the root's layout tag.
 */
package com.cynenia.bikelease.act.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.viewModel.VMWebView;

public class WebViewFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // webView has an id but no expression, so it is mapped to slot 2 by its id and keeps its
        // tag.
        sViewsWithIds.put(R.id.web_view, 2);
    }
    // views
    private final LinearLayout mboundView0;
    public final ProgressBar progressBar;
    public final WebView webView;
    // variables
    private VMWebView mVm;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;


    public WebViewFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed slots: 0 for vm.progress and 1 for vm.visibility; the view model itself is
        // not registered.
        super(bindingComponent, root, 2);
        // Three slots: root 0, progress bar 1, web view 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.webView = (WebView) bindings[2];
        setRootTag(root);
        // Queues an initial bind; with no view model, the bar gets progress 0 and is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 19 is accepted; any other id returns false.
            case 19 :
                setVm((VMWebView) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setVm(VMWebView Vm) {
        // Only the reference and bit 0x4 are set here; the view model's fields are observed
        // through the registrations made in executeBindings.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public VMWebView getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is progress and slot 1 is visibility, as registered in executeBindings; other
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmProgress((ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmProgress(ObservableInt Vmprogress, int fieldId) {
        switch (fieldId) {
            // An ObservableInt reports value changes with property id 0; any other id returns
            // false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmVisibility(ObservableInt Vmvisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes that arrive mid-pass set fresh bits and
        // cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            int vmProgressGet = 0;
            VMWebView vm = mVm;
            ObservableInt vmProgress = null;
            ObservableInt vmVisibility = null;
            int vmVisibilityGet = 0;
            int vmVisibilityInt0ViewGONEViewVISIBLE = 0;
            boolean vmVisibilityInt0 = false;

        if ((dirtyFlags & 0xf) != 0) {

                // 0xd means progress, vm or full refresh, so a visibility-only change skips
                // re-reading progress.
                if ((dirtyFlags & 0xd) != 0) {

                        if (vm != null) {
                            // read vm.progress
                            vmProgress = vm.progress;
                        }
                        // Re-registered each pass, so observation follows the current progress
                        // object; a null vm clears the slot and the bar is set to 0.
                        updateRegistration(0, vmProgress);


                        if (vmProgress != null) {
                            // read vm.progress.get()
                            vmProgressGet = vmProgress.get();
                        }
                }
                // 0xe means visibility, vm or full refresh, so a progress-only change skips this
                // block.
                if ((dirtyFlags & 0xe) != 0) {

                        if (vm != null) {
                            // read vm.visibility
                            vmVisibility = vm.visibility;
                        }
                        updateRegistration(1, vmVisibility);


                        // Example: visibility 0 maps to View.GONE, and any other value, such as 1,
                        // maps to View.VISIBLE; a null vm or field reads as 0 and hides the bar.
                        if (vmVisibility != null) {
                            // read vm.visibility.get()
                            vmVisibilityGet = vmVisibility.get();
                        }


                        // read vm.visibility.get() == 0
                        vmVisibilityInt0 = (vmVisibilityGet) == (0);
                    // These bits go only into the local copy and lie outside the 0xe and 0xd masks
                    // tested below, so they don't change which views update.
                    if((dirtyFlags & 0xe) != 0) {
                        if(vmVisibilityInt0) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read vm.visibility.get() == 0 ? View.GONE : View.VISIBLE
                        vmVisibilityInt0ViewGONEViewVISIBLE = ((vmVisibilityInt0) ? (View.GONE) : (View.VISIBLE));
                }
        }
        // Visibility and progress are applied independently, so a progress-only change (0x1) never
        // touches visibility.
        if ((dirtyFlags & 0xeL) != 0) {

            this.progressBar.setVisibility(vmVisibilityInt0ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.progressBar.setProgress(vmProgressGet);
        }
    }
    public static WebViewFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static WebViewFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil mapping web_view_fragment to this binding class.
        return (WebViewFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.web_view_fragment, root, attachToRoot, bindingComponent);
    }
    public static WebViewFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static WebViewFragmentBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds the root directly.
        return bind(inflater.inflate(R.layout.web_view_fragment, null, false), bindingComponent);
    }
    public static WebViewFragmentBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static WebViewFragmentBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout's tag; any other view throws before any field is mapped.
        if (!"layout/web_view_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WebViewFragmentBinding(bindingComponent, view);
    }
}
