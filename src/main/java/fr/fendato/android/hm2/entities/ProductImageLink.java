package fr.fendato.android.hm2.entities;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * Classe du lien entre produit et image.
 * Des contraintes assurent la cohérence de ce lien.
 * <ul>
 * <li>Il ne peut y avoir plusieurs liens identiques,</li>
 * <li>Les clés étrangères vers le produit et l'image
 * sont incorporées dans la définition de la classe.</li>
 * </ul>
 */
@Entity(
        tableName = "ProductImageLink",
        foreignKeys = {
                @ForeignKey(childColumns = "idProduct",
                        entity = Product.class,
                        parentColumns = "id"),
                @ForeignKey(childColumns = "idImage",
                        entity = Image.class,
                        parentColumns = "idImage")
        },
        indices = {@Index("idImage")},
        primaryKeys = {"idProduct", "idImage"}
)
public class ProductImageLink {

    // The primary key is (idProduct, idImage), so a product links to a given image only once.
    // orderImage is not part of the key, so two links may share the same order.
    private int idProduct;
    private int idImage;
    private int orderImage;

    public ProductImageLink(int idProduct, int idImage, int orderImage) {
        this.idImage = idImage;
        this.idProduct = idProduct;
        this.orderImage = orderImage;
    }

    public void setIdProduct(int idProduct) {
        this.idProduct = idProduct;
    }

    public void setIdImage(int idImage) {
        this.idImage = idImage;
    }

    public void setOrderImage(int orderImage) {
        this.orderImage = orderImage;
    }

    public int getIdProduct() {
        return idProduct;
    }

    public int getIdImage() {
        return idImage;
    }

    public int getOrderImage() {
        return orderImage;
    }

    @Nullable
    public static ProductImageLink getFirstLink(List<ProductImageLink> linkList) {
        for (ProductImageLink link : linkList) {
            if (link.getOrderImage() == 1) {
                return link;
            }
        }
        return null;
    }
}
