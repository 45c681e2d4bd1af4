/*
 * Holds a typed reference to the customer service RecyclerView. A subclass finds the view and
 * passes it to the constructor, which stores it in a final field.
 */
package com.xt3011.gameapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentCustomerServiceBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView customerServiceList;

    public FragmentCustomerServiceBinding(Object _bindingComponent, View _root, RecyclerView customerServiceList) {
        super(_bindingComponent, _root, 0);
        this.customerServiceList = customerServiceList;
    }

}
