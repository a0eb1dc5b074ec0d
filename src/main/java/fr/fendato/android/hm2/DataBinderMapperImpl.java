/*
 * Maps this module's layout resource ids and root-view tags to generated binding classes, and maps
 * bindable property ids to their names. getDataBinder first translates a layout id through
 * INTERNAL_LAYOUT_ID_LOOKUP into a small local id. It then checks the root view's tag against the
 * expected string before constructing the matching binding. getLayoutId runs the other way, from
 * tag to layout resource id, and convertBrIdToString reads the id-to-name table that mirrors BR.
 * All tables are static and filled once in static initializers, so adding a layout means updating
 * a constant, both tables and a switch case together.
 */
package fr.fendato.android.hm2;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import fr.fendato.android.hm2.databinding.ActivityLoginBindingImpl;
import fr.fendato.android.hm2.databinding.ActivityMainBindingImpl;
import fr.fendato.android.hm2.databinding.ActivityProductDetailBindingImpl;
import fr.fendato.android.hm2.databinding.FragListsBindingImpl;
import fr.fendato.android.hm2.databinding.FragProductsBindingImpl;
import fr.fendato.android.hm2.databinding.ItemProductBindingImpl;
import fr.fendato.android.hm2.databinding.ItemProductListBindingImpl;
import fr.fendato.android.hm2.databinding.MainCloudMenuBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
     * "not a layout of this module".
     */
    private static final int LAYOUT_ACTIVITYLOGIN = 1;
    private static final int LAYOUT_ACTIVITYMAIN = 2;
    private static final int LAYOUT_ACTIVITYPRODUCTDETAIL = 3;
    private static final int LAYOUT_FRAGLISTS = 4;
    private static final int LAYOUT_FRAGPRODUCTS = 5;
    private static final int LAYOUT_ITEMPRODUCT = 6;
    private static final int LAYOUT_ITEMPRODUCTLIST = 7;
    private static final int LAYOUT_MAINCLOUDMENU = 8;
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

    static {
        // Keys are R.layout resource ids and values are the local ids above, which are used only
        // to pick a switch case.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_detail, LAYOUT_ACTIVITYPRODUCTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_lists, LAYOUT_FRAGLISTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_products, LAYOUT_FRAGPRODUCTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product, LAYOUT_ITEMPRODUCT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_list, LAYOUT_ITEMPRODUCTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_cloud_menu, LAYOUT_MAINCLOUDMENU);
    }

    @Override // android.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: R.layout.frag_lists yields 4, while an id from another module yields 0 and
        // falls through to the final null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is the only check that the view was inflated from the expected layout, and a
            // missing tag is an error rather than a null result.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYLOGIN:
                    // Calling equals on the constant tolerates tags that are not strings; any
                    // other tag, for example layout/item_product_0 in this case, reaches the throw
                    // below.
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYMAIN:
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYPRODUCTDETAIL:
                    if ("layout/activity_product_detail_0".equals(tag)) {
                        return new ActivityProductDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
                case LAYOUT_FRAGLISTS:
                    if ("layout/frag_lists_0".equals(tag)) {
                        return new FragListsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_lists is invalid. Received: " + tag);
                case LAYOUT_FRAGPRODUCTS:
                    if ("layout/frag_products_0".equals(tag)) {
                        return new FragProductsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for frag_products is invalid. Received: " + tag);
                case LAYOUT_ITEMPRODUCT:
                    if ("layout/item_product_0".equals(tag)) {
                        return new ItemProductBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
                case LAYOUT_ITEMPRODUCTLIST:
                    if ("layout/item_product_list_0".equals(tag)) {
                        return new ItemProductListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_product_list is invalid. Received: " + tag);
                case LAYOUT_MAINCLOUDMENU:
                    if ("layout/main_cloud_menu_0".equals(tag)) {
                        return new MainCloudMenuBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for main_cloud_menu is invalid. Received: " + tag);
                // Unreachable as long as every value in INTERNAL_LAYOUT_ID_LOOKUP has a case
                // above.
                default:
                    return null;
            }
        }
        return null;
    }

    @Override // android.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null for a null or empty array, an unknown layout, or a tagged first view. Only
        // an untagged first view of a known layout throws, so no binding is ever built here.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // android.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // This is the reverse of the tag check in getDataBinder. A null or unrecognised tag gives
        // 0, otherwise the R.layout id; for example, layout/frag_lists_0 gives
        // R.layout.frag_lists.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override // android.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids not in InnerBrLookup, such as 12 or any negative
        // id.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override // android.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Returns a new one-element list on each call, holding the library's base adapters mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the id-to-name pairs matching the BR constants, loaded the first time
     * convertBrIdToString touches the nested class. viewmodel (2) and viewModel (5) are separate
     * entries that differ only by case.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(13);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "images");
            sKeys.put(2, "viewmodel");
            sKeys.put(3, "externalCode");
            sKeys.put(4, "qtyAvailable");
            sKeys.put(5, "viewModel");
            sKeys.put(6, "callback");
            sKeys.put(7, "productImageLink");
            sKeys.put(8, "comment");
            sKeys.put(9, "label");
            sKeys.put(10, "state");
            sKeys.put(11, "productList");
        }
    }

    /**
     * Keys are exactly the tag strings compared in getDataBinder, and both must stay in step for
     * getLayoutId and getDataBinder to agree.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(8);

        static {
            sKeys.put("layout/activity_login_0", Integer.valueOf(R.layout.activity_login));
            sKeys.put("layout/activity_main_0", Integer.valueOf(R.layout.activity_main));
            sKeys.put("layout/activity_product_detail_0", Integer.valueOf(R.layout.activity_product_detail));
            sKeys.put("layout/frag_lists_0", Integer.valueOf(R.layout.frag_lists));
            sKeys.put("layout/frag_products_0", Integer.valueOf(R.layout.frag_products));
            sKeys.put("layout/item_product_0", Integer.valueOf(R.layout.item_product));
            sKeys.put("layout/item_product_list_0", Integer.valueOf(R.layout.item_product_list));
            sKeys.put("layout/main_cloud_menu_0", Integer.valueOf(R.layout.main_cloud_menu));
        }
    }
}
