/*
 * Holds the result of a Room relation query: one ProductList embedded as columns, plus the
 * products whose codeProductList equals that list's id, each wrapped with its images. getProducts
 * unwraps the products, setUploaded marks all of them as uploaded, and find looks up a loaded list
 * by its id while ignoring case.
 */
package fr.fendato.android.hm2.entities;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.Relation;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProductListWithProducts {
    @Embedded
    private ProductList listProduct;

    /**
     * Room fills this with the Product rows whose codeProductList equals the embedded list's id,
     * each built as a ProductWithImages.
     */
    @Relation(
            entity = Product.class,
            parentColumn = "id",
            entityColumn = "codeProductList")
    private List<ProductWithImages> productsWithImages;

    /**
     * Starts with an empty ProductList and an empty product list, so getters and toString work
     * before Room fills the fields.
     */
    public ProductListWithProducts() {
        // Constructeur obligatoire
        listProduct = new ProductList();
        productsWithImages = new ArrayList<>();
    }

    /**
     * Constructeur ignoré par Room.
     */
    @Ignore
    public ProductListWithProducts(ProductList listProduct, List<ProductWithImages> productsWithImages) {
        // Keeps the given references as they are, so later changes to that list show through
        // getProductsWithImages.
        this.listProduct = listProduct;
        this.productsWithImages = productsWithImages;
    }

    public ProductList getListProduct() {
        return listProduct;
    }

    public void setListProduct(ProductList listProduct) {
        this.listProduct = listProduct;
    }

    public List<ProductWithImages> getProductsWithImages() {
        return productsWithImages;
    }

    public void setProductsWithImages(List<ProductWithImages> productsWithImages) {
        this.productsWithImages = productsWithImages;
    }

    /**
     * Obtention de la liste des produits associés à cette liste
     *
     * @return Liste de produits
     */
    public List<Product> getProducts() {
        // Builds a new list on each call, in the same order, but holds the same Product objects,
        // so changing one changes the wrapped product.
        List<Product> products = new ArrayList<>();
        for (ProductWithImages productWithImages : getProductsWithImages()) {
            products.add(productWithImages.getProduct());
        }
        return products;
    }

    public void setUploaded() {
        // Changer l'état des produits
        for (ProductWithImages productWithImages : getProductsWithImages()) {
            // Goes through setState, so every product becomes UPLOADED whatever its earlier state,
            // and bound views are notified only for products whose state changes.
            productWithImages.getProduct().setState(Product.StateEnum.UPLOADED);
        }
    }

    @Override
    public String toString() {
        // For example, list "#PL01_Catalogue " with three products gives "#PL01_Catalogue -(x3)".
        return String.format(Locale.FRANCE, "%s-(x%d)", getListProduct(), getProductsWithImages().size());
    }

    @Nullable
    public static ProductListWithProducts find(List<ProductListWithProducts> productListWithProductsList, String idProdList) {
        // Returns the first entry whose list id matches ignoring case, or null when none matches
        // or the input is empty.
        for (ProductListWithProducts prodListWithProds : productListWithProductsList) {
            if (idProdList.equalsIgnoreCase(prodListWithProds.getListProduct().getId())) {
                return prodListWithProds;
            }
        }
        return null;
    }
}
