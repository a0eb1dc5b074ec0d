/*
 * Maps one product row for the Room database and also exposes it to data binding. Setters for
 * label, comment, quantity, external code and state skip unchanged values and notify bound views,
 * while the other setters only store the value. The state field tracks editing: setEdited moves
 * NONE to EDITED and UPLOADED to REEDITED, and isEdited treats both EDITED and REEDITED as pending
 * changes. Static helpers pick products by their list code and check whether any product in a list
 * is edited.
 */
package fr.fendato.android.hm2.entities;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.NonNull;

import fr.fendato.android.hm2.BR;
import fr.fendato.android.hm2.data.local.utils.ProductStateEnumConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Class for entity Product
 */
@SuppressWarnings("unused")
@Entity
public class Product extends BaseObservable {

    /**
     * Editing life cycle: NONE becomes EDITED and UPLOADED becomes REEDITED through setEdited; the
     * list-level setUploaded sets UPLOADED directly.
     */
    public enum StateEnum {
        NONE,
        EDITED,
        UPLOADED,
        REEDITED
    }

    @PrimaryKey
    private int id;

    private String noArticle;

    private String label;

    private String comment;

    private String externalCode;

    private String genCode;

    private int qtyAvailable;

    /**
     * Stored through the enum converter; it starts at NONE, so a product built by either
     * constructor counts as unedited.
     */
    @TypeConverters(ProductStateEnumConverter.class)
    private StateEnum state = StateEnum.NONE;

    /**
     * Holds the id of the owning ProductList; getByCodeProductList matches it ignoring case, and
     * ProductListWithProducts uses it as the relation column.
     */
    @ForeignKey(entity = ProductList.class, parentColumns = "id", childColumns = "codeProductList")
    private String codeProductList;

    private int odlModifDesign;

    private int noOrdre;

    private String csvValues;

    public Product() {
        // Constructeur nu obligatoire pour Room
    }

    /**
     * Utilisé pour créer de toutes pièces un produit.
     */
    @Ignore
    public Product(String label, String comment, int qtyAvailable, String externalCode, String genCode, String codeProductList) {
        // Delegates to the Room constructor, so id, noOrdre and odlModifDesign stay 0, state stays
        // NONE, and noArticle and csvValues stay null.
        this();
        this.label = label;
        this.comment = comment;
        this.qtyAvailable = qtyAvailable;
        this.externalCode = externalCode;
        this.genCode = genCode;
        this.codeProductList = codeProductList;
    }

    // Ni l'id, ni le numéro d'ordre, ni l'état ne sont comparés
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Product product = (Product) obj;
        // Besides id, noOrdre and state, noArticle, codeProductList, odlModifDesign and csvValues
        // are also ignored, so the same product in two different lists compares equal.
        return qtyAvailable == product.qtyAvailable &&
                Objects.equals(label, product.label) &&
                Objects.equals(comment, product.comment) &&
                Objects.equals(externalCode, product.externalCode) &&
                Objects.equals(genCode, product.genCode);
    }

    @Override
    public int hashCode() {
        // genCode is left out, but every hashed field is also compared in equals, so equal
        // products still get the same hash.
        return Objects.hash(label, comment, qtyAvailable, externalCode);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Bindable
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        // Returning early on an equal value, null included through Objects.equals, avoids a
        // needless binding notification; the same pattern guards the other observable setters.
        if (Objects.equals(label, this.label)) {
            return;
        }
        this.label = label;
        notifyPropertyChanged(BR.label);
    }

    @Bindable
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        if (Objects.equals(comment, this.comment)) {
            return;
        }
        this.comment = comment;
        notifyPropertyChanged(BR.comment);
    }


    @Bindable
    public int getQtyAvailable() {
        return qtyAvailable;
    }

    public void setQtyAvailable(int qtyAvailable) {
        if(qtyAvailable==this.qtyAvailable)
            return;

        this.qtyAvailable = qtyAvailable;
        notifyPropertyChanged(BR.qtyAvailable);
    }

    @Bindable
    public String getExternalCode() {
        return externalCode;
    }

    public void setExternalCode(String externalCode) {
        if (Objects.equals(externalCode, this.externalCode)) {
            return;
        }
        this.externalCode = externalCode;
        notifyPropertyChanged(BR.externalCode);
    }

    /**
     * Not marked Bindable, and setGenCode sends no notification, so bound views do not refresh
     * when the gen code changes.
     */
    public String getGenCode() {
        return genCode;
    }

    public void setGenCode(String genCode) {
        this.genCode = genCode;
    }

    public String getNoArticle() {
        return noArticle;
    }

    public void setNoArticle(String noArticle) {
        this.noArticle = noArticle;
    }

    public String getCodeProductList() {
        return codeProductList;
    }

    public void setCodeProductList(String codeProductList) {
        this.codeProductList = codeProductList;
    }

    public int getOdlModifDesign() {
        return odlModifDesign;
    }

    public int getNoOrdre() {
        return noOrdre;
    }

    public void setNoOrdre(int noOrdre) {
        this.noOrdre = noOrdre;
    }

    public void setOdlModifDesign(int odlModifDesign) {
        this.odlModifDesign = odlModifDesign;
    }

    @Bindable
    public StateEnum getState() {
        return state;
    }

    public void setState(StateEnum state) {
        // Si l'état ne change pas, retour immédiat
        if (state == this.state) return;

        // Mémorisation de l'état et notification du changement
        this.state = state;
        notifyPropertyChanged(BR.state);
    }

    /**
     * True for EDITED and for REEDITED, so an uploaded product that was changed again still counts
     * as edited.
     */
    public boolean isEdited() {
        return state == StateEnum.EDITED ||
                state == StateEnum.REEDITED;
    }

    /**
     * Passe le produit à l'état 'Modifié'.
     * Si le produit est à l'état 'Transféré', alors l'état
     * passe de lui-même à 'Retransféré'
     */
    public void setEdited() {
        // EDITED and REEDITED have no case and stay unchanged, so calling this again on an edited
        // product does nothing.
        switch (state) {
            case NONE:
                setState(StateEnum.EDITED);
                break;
            case UPLOADED:
                // Un produit Uploadé est Modifié lors d'un réenregistrement
                // -> état 'Retransféré' = 'Uploadé' avec marque de modification
                setState(StateEnum.REEDITED);
                break;
        }
    }

    public String getCsvValues() {
        return csvValues;
    }

    public void setCsvValues(String csvValues) {
        this.csvValues = csvValues;
    }

    @Override
    public String toString() {
        // The label is cut to at most 10 characters, e.g. id 12 and label "Chaise longue" give
        // "#12_Chaise lon". A product without a label gives "#12_".
        String label = getLabel() == null ? "" : getLabel();
        int fromLength = label.length() < 10 ? label.length() : 10;
        String ljust = label.substring(0, fromLength);
        return String.format(Locale.FRANCE, "#%d_%s", getId(), ljust);
    }

    @NonNull
    public static List<Product> getByCodeProductList(List<Product> products, @NonNull String codeProductList) {
        List<Product> productsWanted = new ArrayList<>();
        for (Product prod : products) {
            if (codeProductList.equalsIgnoreCase(prod.codeProductList)) {
                productsWanted.add(prod);
            }
        }
        return productsWanted;
    }

    /**
     * Stops at the first edited product; an empty list gives false.
     */
    public static boolean isEdited(List<Product> products) {
        for (Product product : products) {
            if (product.isEdited()) {
                return true;
            }
        }
        return false;
    }
}
