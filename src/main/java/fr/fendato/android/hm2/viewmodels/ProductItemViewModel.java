/*
 * Wraps one product for a list row and decides what the row's logo shows: the selected state, the
 * product's first image, or the FIRST_LETTER type. refreshUi recomputes that choice when the
 * product's images property changes, when the selection flag flips, and after refreshFromDb
 * reloads the product and its images from the database. Instances are built only through from, and
 * a static helper sorts them by label, then by getNoArticle.
 */
package fr.fendato.android.hm2.viewmodels;

import android.app.Application;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import fr.fendato.android.hm2.BR;
import fr.fendato.android.hm2.entities.Image;
import fr.fendato.android.hm2.entities.ProductWithImages;
import fr.fendato.android.hm2.viewmodels.utils.ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductItemViewModel extends ViewModel {
    public final ObservableBoolean isSelectedObservable=new ObservableBoolean(false);
    public final ObservableField<LogoType> logoTypeObservable=new ObservableField<>();
    public final ObservableField<ProductWithImages> productWithImageObserbable = new ObservableField<>();
    public final ObservableField<Image> imageObservable=new ObservableField<>();

    private ProductItemViewModel(Application application, ProductWithImages productWithImages) {
        super(application);
        productWithImageObserbable.set(productWithImages);
        refreshUi();
        // Only BR.images triggers a refresh, so changes to other product properties leave the logo
        // as it is.
        productWithImages.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                if (propertyId==BR.images){
                    refreshUi();
                }
            }
        });

        isSelectedObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                refreshUi();
            }
        });
    }

    /**
     * Reads the id from the current product, so a product must already be set. The reloaded object
     * replaces it in the field before the logo is recomputed.
     */
    public void refreshFromDb(){
      int productId=productWithImageObserbable.get().getProduct().getId();
        add(getDb().productDao().getProductById(productId)
                .zipWith(getDb().imageDao().getListImagesForProduct(productId),(productWithImages, images) -> {
                    productWithImages.setImages(images);
                    return productWithImages;
                })
                .subscribeOn(getScheduler().io())
                .observeOn(getScheduler().ui())
                .subscribe(productWithImages -> {
                    productWithImageObserbable.set(productWithImages);
                    refreshUi();
                },throwable -> showSnackbarMessage(throwable)));
    }

    /**
     * Selection takes priority over images: a selected row shows SELECTED with no image, whatever
     * the product holds.
     */
    private void refreshUi(){
        if (isSelectedObservable.get()){
            logoTypeObservable.set(LogoType.SELECTED);
            imageObservable.set(null);
            return;
        }

        ProductWithImages productWithImages=productWithImageObserbable.get();
        if (productWithImages==null) return;

        // When images exist, the one at index 0 is shown.
        if (!productWithImages.getImages().isEmpty()){
            logoTypeObservable.set(LogoType.FIRST_PICTURE);
            imageObservable.set(productWithImages.getImages().get(0));
        }else{
            logoTypeObservable.set(LogoType.FIRST_LETTER);
            imageObservable.set(null);
        }
    }

    public static List<ProductItemViewModel> from(Application application, List<ProductWithImages> products) {
        List<ProductItemViewModel> productViewModels=new ArrayList<>();
        for (ProductWithImages product:products) {
            productViewModels.add(new ProductItemViewModel(application,product));
        }
        return productViewModels;
    }

    static void sortProductsByLabelThenNoArticle(List<ProductItemViewModel> productItemViewModels)
    {
        // A null list or a one-item list returns unchanged. An empty list still goes to
        // Collections.sort, which has nothing to reorder.
        if((productItemViewModels == null) || (productItemViewModels.size() == 1))
        {
            return;
        }
        // Sorts in place. Labels are compared first with compareTo, and getNoArticle breaks ties
        // only when two labels compare equal.
        Collections.sort(productItemViewModels, (item1, item2) -> {
            int compare= item1.productWithImageObserbable.get().getProduct().getLabel().compareTo(item2.productWithImageObserbable.get().getProduct().getLabel());
            if (compare != 0) return compare;
            else return item1.productWithImageObserbable.get().getProduct().getNoArticle().compareTo(item2.productWithImageObserbable.get().getProduct().getNoArticle());
        });
    }

    /**
     * refreshUi picks SELECTED while the row is selected, FIRST_PICTURE when the product has
     * images, and FIRST_LETTER otherwise.
     */
    public enum LogoType{
        FIRST_LETTER,FIRST_PICTURE,SELECTED
    }
}
