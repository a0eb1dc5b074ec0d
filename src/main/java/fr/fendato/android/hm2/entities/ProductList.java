/*
 * Maps one product list row for the Room database: a string id, a name, creation and modification
 * dates, a url, a CSV header and a webshop flag. Products point to it through their
 * codeProductList. toString gives a short label, and a static lookup finds a list by id while
 * ignoring case.
 */
package fr.fendato.android.hm2.entities;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Class for entity ProductList
 */
@Entity
public class ProductList {

    /**
     * Starts as an empty string so the non-null primary key has a value before setId is called.
     */
    @PrimaryKey
    @NonNull
    private String id = "";
    private String name;
    private Date dateCreation;
    /**
     * Can be null, and the getter is annotated Nullable as well, so callers must check it before
     * use.
     */
    @Nullable
    private Date dateModification;
    private String url;
    private String csvHeader;
    @Nullable
    private boolean isOnWebshop;

    public ProductList() {
        // Constructeur obligatoire pour Room
    }

    public boolean getOnWebshop() {
        return isOnWebshop;
    }

    public void setOnWebshop(boolean onWebshop) {
        isOnWebshop = onWebshop;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Nullable
    public Date getDateModification() {
        return dateModification;
    }

    public void setDateModification(Date dateModification) {
        this.dateModification = dateModification;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getDateCreation() {
        return dateCreation;
    }

    public void setDateCreation(Date dateCreation) {
        this.dateCreation = dateCreation;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCsvHeader() {
        return csvHeader;
    }

    public void setCsvHeader(String csvHeader) {
        this.csvHeader = csvHeader;
    }

    @Override
    public String toString() {
        // The name is cut to at most 10 characters, e.g. id "PL01" and name "Catalogue été" give
        // "#PL01_Catalogue ". A list without a name gives "#PL01_".
        String name = getName() == null ? "" : getName();
        int fromLength = name.length() < 10 ? name.length() : 10;
        String ljust = name.substring(0, fromLength);
        return String.format(Locale.FRANCE, "#%s_%s", getId(), ljust);
    }

    @Nullable
    public static ProductList getById(List<ProductList> productLists, @NonNull String idProductList) {
        for (ProductList prodList : productLists) {
            if (idProductList.equalsIgnoreCase(prodList.getId())) {
                return prodList;
            }
        }
        return null;
    }
}
