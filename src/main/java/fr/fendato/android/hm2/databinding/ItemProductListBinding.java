/*
 * Declares the generated binding for the item_product_list layout: public final fields for its
 * views, and the two bindable variables, a ProductListWithProducts and a
 * ProductListsAdapter.ProductListCallback. Setting those variables is left to a concrete subclass,
 * while the getters just return the stored fields. The static inflate and bind methods obtain an
 * instance through DataBindingUtil, using the default DataBindingComponent unless one is given,
 * always with the layout id R.layout.item_product_list.
 */
package fr.fendato.android.hm2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Barrier;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.fendato.android.hm2.R;
import fr.fendato.android.hm2.entities.ProductListWithProducts;
import fr.fendato.android.hm2.ui.ProductListsAdapter;

public abstract class ItemProductListBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Group group;

  @NonNull
  public final Group group2;

  @NonNull
  public final Group group3;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RelativeLayout iconBack;

  @NonNull
  public final RelativeLayout iconFront;

  @NonNull
  public final ImageView iconProfile;

  @NonNull
  public final TextView iconText;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final ImageView imageViewWebShop;

  @NonNull
  public final ImageView imageload;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvDateCreation;

  @NonNull
  public final TextView tvDateModifcation;

  @NonNull
  public final TextView tvNOperationOrigine;

  /**
   * Set only by the subclass setter; the getter returns it unchanged and returns null until set.
   */
  @Bindable
  protected ProductListWithProducts mProductList;

  @Bindable
  protected ProductListsAdapter.ProductListCallback mCallback;

  /**
   * Called by the concrete subclass after mapping the layout's views. _localFieldCount is the
   * number of observable slots the subclass will register.
   */
  protected ItemProductListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier2, Group group, Group group2, Group group3,
      Guideline guideline, RelativeLayout iconBack, RelativeLayout iconFront, ImageView iconProfile,
      TextView iconText, ImageView imageShare, ImageView imageViewWebShop, ImageView imageload,
      TextView textView, TextView textView2, TextView textView3, TextView textView4,
      TextView tvDateCreation, TextView tvDateModifcation, TextView tvNOperationOrigine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier2 = barrier2;
    this.group = group;
    this.group2 = group2;
    this.group3 = group3;
    this.guideline = guideline;
    this.iconBack = iconBack;
    this.iconFront = iconFront;
    this.iconProfile = iconProfile;
    this.iconText = iconText;
    this.imageShare = imageShare;
    this.imageViewWebShop = imageViewWebShop;
    this.imageload = imageload;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tvDateCreation = tvDateCreation;
    this.tvDateModifcation = tvDateModifcation;
    this.tvNOperationOrigine = tvNOperationOrigine;
  }

  /**
   * Subclasses store the value and decide which views to refresh and when.
   */
  public abstract void setProductList(@Nullable ProductListWithProducts productList);

  @Nullable
  public ProductListWithProducts getProductList() {
    return mProductList;
  }

  public abstract void setCallback(@Nullable ProductListsAdapter.ProductListCallback callback);

  @Nullable
  public ProductListsAdapter.ProductListCallback getCallback() {
    return mCallback;
  }

  /**
   * Passes the default component, so behavior matches the four-argument version with
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds as long as R.layout.item_product_list is bound to a subclass of this type.
    return (ItemProductListBinding)DataBindingUtil.<ItemProductListBinding>inflate(inflater, R.layout.item_product_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static ItemProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemProductListBinding)DataBindingUtil.<ItemProductListBinding>inflate(inflater, R.layout.item_product_list, null, false, component);
  }

  /**
   * Binds an already inflated view instead of inflating; the view must come from item_product_list
   * for the cast to succeed.
   */
  public static ItemProductListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemProductListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ItemProductListBinding)bind(component, view, R.layout.item_product_list);
  }
}
