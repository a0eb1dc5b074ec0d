/*
 * Builds the XML body of a catalogue update by appending strings. It produces one catalogue
 * element carrying the list id, and one ligneCatalogue per product with its id, rounded quantity,
 * comment and first image URL. Values are appended as they are, with the comment and URL placed
 * inside CDATA sections.
 */
package fr.fendato.android.hm2.data.distant.utils;

import fr.fendato.android.hm2.entities.ProductListWithProducts;
import fr.fendato.android.hm2.entities.ProductWithImages;

public class WebshopProductParser {
    private WebshopProductParser(){}

    public static String toXml(ProductListWithProducts productListWithProducts){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<webServiceHOL><catalogue>");
        // With an empty list id, only the empty catalogue wrapper is produced, with no lines.
        if (!productListWithProducts.getListProduct().getId().isEmpty()) {
            stringBuilder.append("<numeroExterne>");
            stringBuilder.append(productListWithProducts.getListProduct().getId());
            stringBuilder.append("</numeroExterne>");
            stringBuilder.append("<listeLignesCatalogue>");
            for (ProductWithImages product : productListWithProducts.getProductsWithImages()) {
                stringBuilder.append("<ligneCatalogue>");
                stringBuilder.append("<numeroExterne>");
                stringBuilder.append(product.getProduct().getId());
                stringBuilder.append("</numeroExterne>");
                stringBuilder.append("<quantiteInitiale>");
                stringBuilder.append(product.getProduct().getQtyAvailable());
                stringBuilder.append("</quantiteInitiale>");
                stringBuilder.append("<commentaireEtiquette><![CDATA[");
                stringBuilder.append(product.getProduct().getComment());
                stringBuilder.append("]]></commentaireEtiquette>");
                stringBuilder.append("<imageURL><![CDATA[");
                // Takes the first image's URL whenever getProductImageLink is non-empty; otherwise
                // the element stays empty.
                stringBuilder.append(product.getProductImageLink().isEmpty() ? "" : product.getImages().get(0).getUrl());
                stringBuilder.append("]]></imageURL>");
                stringBuilder.append("</ligneCatalogue>");
            }
            stringBuilder.append("</listeLignesCatalogue>");
        }
        stringBuilder.append("</catalogue>");
        stringBuilder.append("</webServiceHOL>");
        return stringBuilder.toString();
    }
}
