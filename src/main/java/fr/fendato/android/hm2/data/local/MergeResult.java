/*
 * Holds the outcome of comparing product lists and products. ProductList entries go into insert,
 * update and delete lists, and Product entries into insert, update, delete and conflicts. Results
 * can be merged with addAll, cut down to one list code with findByProductList, and subtracted with
 * removeAll, so pairing those last two takes one list's share out of a larger result.
 * cancelConflicts resets each conflicting product's state and moves it into the update list.
 */
package fr.fendato.android.hm2.data.local;

import android.support.annotation.NonNull;

import fr.fendato.android.hm2.entities.Product;
import fr.fendato.android.hm2.entities.ProductList;

import java.util.ArrayList;
import java.util.List;

public class MergeResult {
    /**
     * Each list starts empty and is never replaced, so the getters always hand back the same live
     * list.
     */
    private List<ProductList> updateList = new ArrayList<>();
    private List<ProductList> insertList = new ArrayList<>();
    private List<ProductList> deleteList = new ArrayList<>();

    /**
     * Products in conflict stay here until cancelConflicts moves them to update.
     */
    private List<Product> conflicts = new ArrayList<>();
    private List<Product> insert = new ArrayList<>();
    private List<Product> update = new ArrayList<>();
    private List<Product> delete = new ArrayList<>();

    /**
     * Builds a new list each call, in the order insert, update, delete. The elements are the same
     * objects, and a list present in more than one category appears more than once.
     */
    public List<ProductList> getAllLists() {
        List<ProductList> allLists = new ArrayList<>();
        allLists.addAll(insertList);
        allLists.addAll(updateList);
        allLists.addAll(deleteList);
        return allLists;
    }

    /**
     * Returns the live list, so changes made by the caller change this result.
     */
    public List<ProductList> getUpdateList() {
        return updateList;
    }

    public List<ProductList> getInsertList() {
        return insertList;
    }

    public List<ProductList> getDeleteList() {
        return deleteList;
    }

    public List<Product> getConflicts() {
        return conflicts;
    }

    public List<Product> getInsert() {
        return insert;
    }

    public List<Product> getUpdate() {
        return update;
    }

    public List<Product> getDelete() {
        return delete;
    }

    /**
     * EDITED becomes NONE and REEDITED becomes UPLOADED; a product in any other state keeps it but
     * is still moved. For example, conflicts holding one EDITED and one REEDITED product leaves
     * update with both, now NONE and UPLOADED, and conflicts empty.
     */
    public void cancelConflicts() {
        // Restore in initial state the detected conflicts
        for (Product product : conflicts) {
            switch (product.getState()) {
                case EDITED:
                    // Edited Product not uploaded
                    product.setState(Product.StateEnum.NONE);
                    break;
                case REEDITED:
                    // Edited Product, re-synched and set to update
                    product.setState(Product.StateEnum.UPLOADED);
                    break;
            }
        }

        // Clearing conflicts afterwards keeps a product out of two categories at once.
        update.addAll(conflicts);
        conflicts.clear();
    }

    /**
     * Appends every category of the other result without removing duplicates, and leaves that
     * other result as it was.
     */
    public void addAll(MergeResult dataInProgress) {
        updateList.addAll(dataInProgress.updateList);
        insertList.addAll(dataInProgress.insertList);
        deleteList.addAll(dataInProgress.deleteList);
        conflicts.addAll(dataInProgress.conflicts);
        insert.addAll(dataInProgress.insert);
        update.addAll(dataInProgress.update);
        delete.addAll(dataInProgress.delete);
    }

    /**
     * At most one ProductList per category is taken, since getById gives back a single object or
     * null, while every product with the matching code is copied. The returned result has its own
     * lists but shares the objects.
     */
    public MergeResult findByProductList(@NonNull String codeProductList) {
        MergeResult result = new MergeResult();
        ProductList productList;

        productList = ProductList.getById(insertList, codeProductList);
        if (productList != null) {
            result.insertList.add(productList);
        }
        productList = ProductList.getById(updateList, codeProductList);
        if (productList != null) {
            result.updateList.add(productList);
        }
        productList = ProductList.getById(deleteList, codeProductList);
        if (productList != null) {
            result.deleteList.add(productList);
        }

        List<Product> productsOfList;
        productsOfList = Product.getByCodeProductList(insert, codeProductList);
        result.insert.addAll(productsOfList);
        productsOfList = Product.getByCodeProductList(update, codeProductList);
        result.update.addAll(productsOfList);
        productsOfList = Product.getByCodeProductList(delete, codeProductList);
        result.delete.addAll(productsOfList);
        productsOfList = Product.getByCodeProductList(conflicts, codeProductList);
        result.conflicts.addAll(productsOfList);

        return result;
    }

    /**
     * Uses List.removeAll, which relies on equals and drops every occurrence matching any element
     * of the other result. Passing the output of findByProductList removes that list's share from
     * this one.
     */
    public void removeAll(MergeResult result) {
        insertList.removeAll(result.insertList);
        updateList.removeAll(result.updateList);
        deleteList.removeAll(result.deleteList);

        insert.removeAll(result.insert);
        update.removeAll(result.update);
        delete.removeAll(result.delete);
        conflicts.removeAll(result.conflicts);
    }

    /**
     * True only when all seven lists are empty.
     */
    public boolean isEmpty() {
        return
                insertList.isEmpty()
                        && updateList.isEmpty()
                        && deleteList.isEmpty()

                        && insert.isEmpty()
                        && update.isEmpty()
                        && delete.isEmpty()
                        && conflicts.isEmpty()
                ;
    }
}
