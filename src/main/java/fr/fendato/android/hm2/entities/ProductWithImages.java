package fr.fendato.android.hm2.entities;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.Relation;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import fr.fendato.android.hm2.BR;

import io.reactivex.annotations.Nullable;

import java.util.List;
import java.util.Locale;

/**
 * Classe pour obtenir plusieurs requêtes d'affilé.
 * Utilisé notamment pour obtenir toutes les images
 * attachées à un produit.<br/>
 * Cette jointure doit utiliser des clés primaires composites
 * (+d'une colonne)
 *
 */
public class ProductWithImages extends BaseObservable {
    @Embedded
    private Product product;

    // Obtention des liens entre produit et images
    @Relation(
            entity = ProductImageLink.class,
            parentColumn = "id",
            entityColumn = "idProduct")
    private List<ProductImageLink> productImageLink;

    // Obtention de la liste des images associées au produit
    @Ignore
    private final ObservableList<Image> images = new ObservableArrayList<>();

    /**
     * Room builds instances through this constructor, so the list callback is registered on every
     * instance it loads.
     */
    @SuppressWarnings("unused")
    public ProductWithImages() {
        // Tout changement de la liste d'images est notifié
        this.images.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<Image>>() {
            @Override
            public void onChanged(ObservableList<Image> sender) {
                notifyPropertyChanged(BR.images);
            }

            @Override
            public void onItemRangeChanged(ObservableList<Image> sender, int positionStart, int itemCount) {
                notifyPropertyChanged(BR.images);
            }

            @Override
            public void onItemRangeInserted(ObservableList<Image> sender, int positionStart, int itemCount) {
                notifyPropertyChanged(BR.images);
            }

            @Override
            public void onItemRangeMoved(ObservableList<Image> sender, int fromPosition, int toPosition, int itemCount) {
                notifyPropertyChanged(BR.images);
            }

            @Override
            public void onItemRangeRemoved(ObservableList<Image> sender, int positionStart, int itemCount) {
                notifyPropertyChanged(BR.images);
            }
        });
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    @Bindable
    public List<ProductImageLink> getProductImageLink() {
        return productImageLink;
    }

    public void setProductImageLink(List<ProductImageLink> productImageLink) {
        this.productImageLink = productImageLink;
        // This notifies even when the same list is set again.
        notifyPropertyChanged(BR.productImageLink);
    }

    @Bindable
    public ObservableList<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        // Effacer puis mettre à jour la liste des images
        this.images.clear();
        this.images.addAll(images);
        notifyPropertyChanged(BR.images);
    }

    @Override
    public String toString() {
        return String.format(Locale.FRANCE, "%s...(x%d)", getProduct(), images.size());
    }

    /**
     * Rechercher un produit en spécifiant son identifiant.
     */
    @Nullable
    public static ProductWithImages find(List<ProductWithImages> productWithImages, int id) {
        // Matches on the product id only and returns the first match in list order, or null when
        // none matches.
        for (ProductWithImages prodImages : productWithImages) {
            if (id == prodImages.getProduct().getId()) {
                return prodImages;
            }
        }
        return null;
    }
}
