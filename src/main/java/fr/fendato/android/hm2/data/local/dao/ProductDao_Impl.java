/*
 * Stores and reads Product rows in SQLite through Room, and turns query rows into
 * ProductWithImages holders whose image-link lists are filled by a second query on
 * ProductImageLink. Writes go through adapters and shared statements created once in the
 * constructor, and each write runs in its own transaction. Read methods bind their arguments into
 * a pooled RoomSQLiteQuery at call time and return a Single or LiveData that runs the query later.
 * Each holder-building read maps Product objects row by row and records each product id in an
 * ArrayMap with an empty list. It then calls one private helper that loads all links for those ids
 * in bulk and appends them into those same lists. Product state crosses the database as an integer
 * through ProductStateEnumConverter, in both directions.
 */
package fr.fendato.android.hm2.data.local.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import fr.fendato.android.hm2.data.local.utils.ProductStateEnumConverter;
import fr.fendato.android.hm2.entities.Product;
import fr.fendato.android.hm2.entities.ProductImageLink;
import fr.fendato.android.hm2.entities.ProductWithImages;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Unchecked warnings are silenced because the adapter fields are declared with raw types, while
 * the constructor assigns parameterised anonymous subclasses to them.
 */
@SuppressWarnings("unchecked")
public class ProductDao_Impl implements ProductDao {
    /**
     * Database that every adapter, statement and query here runs against; its transactions bracket
     * every write and every holder-building read, and its invalidation tracker drives the two
     * LiveData counts.
     */
    private final RoomDatabase __db;
    /**
     * Insert adapter whose SQL uses INSERT OR REPLACE, so inserting a Product whose id already
     * exists replaces the stored row instead of raising a constraint error.
     */
    private final EntityInsertionAdapter __insertionAdapterOfProduct;
    /**
     * Deletes by id only: each Product passed in contributes just getId(), so its other field
     * values play no part, and an id with no stored row deletes nothing without error.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProduct;
    /**
     * Rewrites every column of the row whose id matches the passed Product; the OR REPLACE
     * conflict clause resolves any constraint clash by replacing the conflicting row.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfProduct;
    /**
     * Compiled statement reused across calls for the bulk state reset; every acquire must be
     * paired with a release so the statement can be lent out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetAllAsUnChanged;
    /**
     * Compiled statement reused for wiping the table; like the reset statement it is borrowed with
     * acquire and handed back with release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Builds the write adapters and shared statements that every write method below uses; each
     * gets its SQL from createQuery, which the statement classes call when they need a compiled
     * statement.
     */
    public ProductDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Anonymous insert adapter: createQuery supplies the SQL and bind copies one Product into
        // its placeholders, and the adapter repeats this for every entity given to insert.
        this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
            @Override
            public String createQuery() {
                // Twelve placeholders in the column order listed; bind must fill positions 1 to 12
                // in exactly this order, so adding or moving a column means changing both this
                // list and the bindings together.
                return "INSERT OR REPLACE INTO `Product`(`id`,`codeProductList`,`label`,`comment`,`qtyAvailable`,`externalCode`,`noArticle`,`genCode`,`odlModifDesign`,`noOrdre`,`state`,`csvValues`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Product value) {
                // Primitive getters (id, qtyAvailable, odlModifDesign, noOrdre) can never be null,
                // so they bind directly as long; only the String fields below need the null
                // branch.
                stmt.bindLong(1, value.getId());
                // Nullable strings bind SQL NULL explicitly, because Android's bindString rejects
                // a null argument with an IllegalArgumentException.
                if (value.getCodeProductList() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCodeProductList());
                }
                if (value.getLabel() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLabel());
                }
                if (value.getComment() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getComment());
                }
                // qtyAvailable is an int widened to long; the column is stored as an integer,
                // which matters for the LIKE searches further down that compare it as text.
                stmt.bindLong(5, value.getQtyAvailable());
                if (value.getExternalCode() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getExternalCode());
                }
                if (value.getNoArticle() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getNoArticle());
                }
                if (value.getGenCode() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getGenCode());
                }
                // odlModifDesign and noOrdre are ints; noOrdre is the primary sort key for every
                // list query in this class.
                stmt.bindLong(9, value.getOdlModifDesign());
                stmt.bindLong(10, value.getNoOrdre());
                // State is written as the integer the converter produces; reads turn it back with
                // fromOrdinal, so both conversions must agree or a stored state will load as a
                // different value.
                stmt.bindLong(11, ProductStateEnumConverter.toOrdinal(value.getState()));
                // csvValues is the last column and binds at position 12, closing the placeholder
                // list; the statement needs all twelve positions bound before it runs.
                if (value.getCsvValues() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCsvValues());
                }
            }
        };
        // Anonymous delete adapter; handleMultiple runs its statement once for every Product,
        // binding only the id.
        this.__deletionAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
            @Override
            public String createQuery() {
                // Matches on id alone, so at most the rows carrying that id are removed and
                // nothing else is touched.
                return "DELETE FROM `Product` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Product value) {
                // The single placeholder takes the id; a Product whose id is unset deletes
                // whatever row has that default value.
                stmt.bindLong(1, value.getId());
            }
        };
        // Anonymous update adapter; bind fills the twelve SET values and then the WHERE id.
        this.__updateAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
            @Override
            public String createQuery() {
                // Thirteen placeholders: twelve new column values followed by the lookup id in the
                // WHERE clause at position 13.
                return "UPDATE OR REPLACE `Product` SET `id` = ?,`codeProductList` = ?,`label` = ?,`comment` = ?,`qtyAvailable` = ?,`externalCode` = ?,`noArticle` = ?,`genCode` = ?,`odlModifDesign` = ?,`noOrdre` = ?,`state` = ?,`csvValues` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Product value) {
                // Position 1 (new id) and position 13 (lookup id) read the same getter, so an
                // update through this adapter never moves a row to another id.
                stmt.bindLong(1, value.getId());
                if (value.getCodeProductList() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCodeProductList());
                }
                if (value.getLabel() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLabel());
                }
                if (value.getComment() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getComment());
                }
                stmt.bindLong(5, value.getQtyAvailable());
                if (value.getExternalCode() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getExternalCode());
                }
                if (value.getNoArticle() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getNoArticle());
                }
                if (value.getGenCode() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getGenCode());
                }
                stmt.bindLong(9, value.getOdlModifDesign());
                stmt.bindLong(10, value.getNoOrdre());
                // The same converter as on insert; both adapters must encode state identically so
                // rows written by either one read back the same way.
                stmt.bindLong(11, ProductStateEnumConverter.toOrdinal(value.getState()));
                if (value.getCsvValues() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCsvValues());
                }
                // WHERE binding: the row is found by the Product's current id; if no row has that
                // id, nothing is written and no error is raised.
                stmt.bindLong(13, value.getId());
            }
        };
        // Shared statement that sets the stored state integer to 2 for every row whose
        // codeProductList matches the bound pattern.
        this.__preparedStmtOfSetAllAsUnChanged = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // LIKE makes the argument a pattern: '%' matches any run of characters and,
                // without wildcards, the match is exact except for ASCII letter case.
                String _query = "UPDATE Product SET state = 2 WHERE codeProductList LIKE ?";
                return _query;
            }
        };
        // Shared statement for clearing the table; it takes no arguments.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every Product row, with no filter.
                String _query = "DELETE FROM Product";
                return _query;
            }
        };
    }

    /**
     * All given products are written inside one transaction, so either every row is kept or, if
     * any insert throws, none is; an empty argument list simply commits nothing.
     */
    @Override
    public void insert(Product... products) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfProduct.insert(products);
            // Reached only after every insert returns; an exception skips it, and endTransaction
            // then rolls the whole batch back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on every path and closes the transaction, committing only if it was marked
            // successful just above.
            __db.endTransaction();
        }
    }

    /**
     * Deletes each product by id inside one transaction; a failure on any element rolls back the
     * deletions already made in the same call.
     */
    @Override
    public void delete(Product... products) {
        __db.beginTransaction();
        try {
            // handleMultiple binds and executes the delete statement once for each element of the
            // array, in array order.
            __deletionAdapterOfProduct.handleMultiple(products);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates every given product by id in one transaction; products with no matching row are
     * skipped silently and do not stop the others.
     */
    @Override
    public void update(Product... products) {
        __db.beginTransaction();
        try {
            // Each element is bound and executed in turn against the same compiled update
            // statement.
            __updateAdapterOfProduct.handleMultiple(products);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Resets state for all rows matching one list pattern. The statement is acquired before the
     * transaction and released in finally after endTransaction, so it goes back for reuse whether
     * the update succeeds or throws.
     */
    @Override
    public void setAllAsUnChanged(String codeProductList) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllAsUnChanged.acquire();
        __db.beginTransaction();
        try {
            // A null pattern binds NULL; in SQLite, LIKE NULL evaluates to NULL, never true, so
            // then no row changes.
            if (codeProductList == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, codeProductList);
            }
            // Executes the UPDATE; the affected-row count it returns is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfSetAllAsUnChanged.release(_stmt);
        }
    }

    /**
     * Clears the Product table in one transaction using the shared statement; ProductImageLink
     * rows are not touched by this SQL.
     */
    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Executes the unconditional DELETE; the number of deleted rows is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releases only after endTransaction, so the statement is never handed to another
            // caller while this transaction is still open.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns every product whose codeProductList matches the LIKE pattern, wrapped with its image
     * links and ordered by noOrdre, then id so ties keep a stable order. The argument is bound
     * now, but the query runs only when the Single is subscribed, and again on each later
     * subscription, using the same bound statement.
     */
    @Override
    public Single<List<ProductWithImages>> getproducts(final String codeProductList) {
        // Borrows a statement with room for one argument from Room's shared pool; it goes back to
        // the pool only through finalize below, once the Callable is garbage collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Product WHERE codeProductList LIKE ?  ORDER BY noOrdre, id", 1);
        int _argIndex = 1;
        if (codeProductList == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, codeProductList);
        }
        return Single.fromCallable(new Callable<List<ProductWithImages>>() {
            @Override
            public List<ProductWithImages> call() throws Exception {
                // A transaction holds the product query and the helper's link query together, so
                // no write can slip in between the two reads.
                __db.beginTransaction();
                try {
                    Cursor _cursor = __db.query(_statement);
                    try {
                        // Maps each product id to the list that will receive its links; the same
                        // list object is handed to the holder, so filling the map later fills the
                        // returned holders.
                        final ArrayMap<Long, ArrayList<ProductImageLink>> _collectionProductImageLink = new ArrayMap<Long, ArrayList<ProductImageLink>>();
                        // Column positions are resolved once by name before the loop; a missing
                        // column makes getColumnIndexOrThrow throw instead of reading the wrong
                        // field.
                        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfCodeProductList = _cursor.getColumnIndexOrThrow("codeProductList");
                        final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
                        final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("comment");
                        final int _cursorIndexOfQtyAvailable = _cursor.getColumnIndexOrThrow("qtyAvailable");
                        final int _cursorIndexOfExternalCode = _cursor.getColumnIndexOrThrow("externalCode");
                        final int _cursorIndexOfNoArticle = _cursor.getColumnIndexOrThrow("noArticle");
                        final int _cursorIndexOfGenCode = _cursor.getColumnIndexOrThrow("genCode");
                        final int _cursorIndexOfOdlModifDesign = _cursor.getColumnIndexOrThrow("odlModifDesign");
                        final int _cursorIndexOfNoOrdre = _cursor.getColumnIndexOrThrow("noOrdre");
                        final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
                        final int _cursorIndexOfCsvValues = _cursor.getColumnIndexOrThrow("csvValues");
                        // Pre-sized to the row count, so the list does not need to grow while rows
                        // are added.
                        final List<ProductWithImages> _result = new ArrayList<ProductWithImages>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final Product _item;
                            final boolean _isNull;
                            // A Product is built only when at least one column is non-null; if all
                            // twelve are NULL, the holder gets a null product but is still added
                            // to the result.
                            _isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCodeProductList) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfComment) && _cursor.isNull(_cursorIndexOfQtyAvailable) && _cursor.isNull(_cursorIndexOfExternalCode) && _cursor.isNull(_cursorIndexOfNoArticle) && _cursor.isNull(_cursorIndexOfGenCode) && _cursor.isNull(_cursorIndexOfOdlModifDesign) && _cursor.isNull(_cursorIndexOfNoOrdre) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCsvValues);
                            if (_isNull) {
                                _item = null;
                            } else {
                                _item = new Product();
                                final int _tmpId;
                                // The id is read as an int for the Product here, and again as a
                                // long below to form the map key.
                                _tmpId = _cursor.getInt(_cursorIndexOfId);
                                _item.setId(_tmpId);
                                final String _tmpCodeProductList;
                                _tmpCodeProductList = _cursor.getString(_cursorIndexOfCodeProductList);
                                _item.setCodeProductList(_tmpCodeProductList);
                                final String _tmpLabel;
                                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                                _item.setLabel(_tmpLabel);
                                final String _tmpComment;
                                _tmpComment = _cursor.getString(_cursorIndexOfComment);
                                _item.setComment(_tmpComment);
                                final int _tmpQtyAvailable;
                                _tmpQtyAvailable = _cursor.getInt(_cursorIndexOfQtyAvailable);
                                _item.setQtyAvailable(_tmpQtyAvailable);
                                final String _tmpExternalCode;
                                _tmpExternalCode = _cursor.getString(_cursorIndexOfExternalCode);
                                _item.setExternalCode(_tmpExternalCode);
                                final String _tmpNoArticle;
                                _tmpNoArticle = _cursor.getString(_cursorIndexOfNoArticle);
                                _item.setNoArticle(_tmpNoArticle);
                                final String _tmpGenCode;
                                _tmpGenCode = _cursor.getString(_cursorIndexOfGenCode);
                                _item.setGenCode(_tmpGenCode);
                                final int _tmpOdlModifDesign;
                                _tmpOdlModifDesign = _cursor.getInt(_cursorIndexOfOdlModifDesign);
                                _item.setOdlModifDesign(_tmpOdlModifDesign);
                                final int _tmpNoOrdre;
                                _tmpNoOrdre = _cursor.getInt(_cursorIndexOfNoOrdre);
                                _item.setNoOrdre(_tmpNoOrdre);
                                // The stored integer goes back through the converter, mirroring
                                // the toOrdinal call used by both write adapters.
                                _item.setState(ProductStateEnumConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfState)));
                                final String _tmpCsvValues;
                                _tmpCsvValues = _cursor.getString(_cursorIndexOfCsvValues);
                                _item.setCsvValues(_tmpCsvValues);
                            }
                            final ProductWithImages _item_1 = new ProductWithImages();
                            // With a NULL id, setProductImageLink is never called, so that holder
                            // keeps whatever link list ProductWithImages starts with instead of a
                            // tracked list.
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                // The key is boxed as Long because the helper looks lists up with
                                // Longs from getLong; an Integer key would never be equal to
                                // those.
                                final Long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                                // Reusing an existing list means two rows with the same id share
                                // one list, and that list is filled only once by the helper.
                                ArrayList<ProductImageLink> _tmpProductImageLinkInner = _collectionProductImageLink.get(_tmpKey);
                                if (_tmpProductImageLinkInner == null) {
                                    _tmpProductImageLinkInner = new ArrayList<ProductImageLink>();
                                    _collectionProductImageLink.put(_tmpKey, _tmpProductImageLinkInner);
                                }
                                _item_1.setProductImageLink(_tmpProductImageLinkInner);
                            }
                            _item_1.setProduct(_item);
                            _result.add(_item_1);
                        }
                        // Called after the loop, when every id is known, so all links load in one
                        // query (or in 999-key batches) instead of one query per product.
                        __fetchRelationshipProductImageLinkAsfrFendatoAndroidHm2EntitiesProductImageLink(_collectionProductImageLink);
                        // Marked successful only once both reads finish; an exception in either
                        // one skips this and ends the read transaction unsuccessfully.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed before the outer finally ends the transaction, on
                        // success or failure.
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // Returns the pooled statement when the Callable is collected; the Single may be
            // subscribed again until then, and each run needs the original bindings intact.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same result shape as getproducts, limited to products with no ProductImageLink row. The LEFT
     * JOIN keeps every product and fills the link columns with NULL where no link exists; keeping
     * rows where idProduct IS NULL then leaves only unlinked products.
     */
    @Override
    public Single<List<ProductWithImages>> searchProductsWithoutImage(
            final String codeProductList) {
        // Only Product.* is selected, so the cursor has the same twelve columns as the plain query
        // and the row mapping below reads the same columns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT Product.* FROM Product " 
                        + " LEFT JOIN ProductImageLink ON ProductImageLink.idProduct = Product.id " 
                        + " WHERE codeProductList LIKE ? " 
                        + " AND ProductImageLink.idProduct IS NULL ORDER BY noOrdre, id", 1);
        int _argIndex = 1;
        if (codeProductList == null) {
            _statement.bindNull(_argIndex);
        } else {
            // The list pattern binds at position 1, the only placeholder; a null pattern matches
            // nothing, so the Single emits an empty list.
            _statement.bindString(_argIndex, codeProductList);
        }
        return Single.fromCallable(new Callable<List<ProductWithImages>>() {
            @Override
            public List<ProductWithImages> call() throws Exception {
                // The transaction keeps the join and the link lookup on one view; otherwise a link
                // added in between could turn up for a product this query picked as unlinked.
                __db.beginTransaction();
                try {
                    Cursor _cursor = __db.query(_statement);
                    try {
                        // The join selected only products without links, so the helper's bulk
                        // query usually finds nothing. The map is still filled so that each holder
                        // gets an empty list rather than none.
                        final ArrayMap<Long, ArrayList<ProductImageLink>> _collectionProductImageLink = new ArrayMap<Long, ArrayList<ProductImageLink>>();
                        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfCodeProductList = _cursor.getColumnIndexOrThrow("codeProductList");
                        final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
                        final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("comment");
                        final int _cursorIndexOfQtyAvailable = _cursor.getColumnIndexOrThrow("qtyAvailable");
                        final int _cursorIndexOfExternalCode = _cursor.getColumnIndexOrThrow("externalCode");
                        final int _cursorIndexOfNoArticle = _cursor.getColumnIndexOrThrow("noArticle");
                        final int _cursorIndexOfGenCode = _cursor.getColumnIndexOrThrow("genCode");
                        final int _cursorIndexOfOdlModifDesign = _cursor.getColumnIndexOrThrow("odlModifDesign");
                        final int _cursorIndexOfNoOrdre = _cursor.getColumnIndexOrThrow("noOrdre");
                        final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
                        final int _cursorIndexOfCsvValues = _cursor.getColumnIndexOrThrow("csvValues");
                        final List<ProductWithImages> _result = new ArrayList<ProductWithImages>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final Product _item;
                            final boolean _isNull;
                            // Same all-NULL test as in the other reads; with Product.* selected,
                            // the joined link columns play no part in it.
                            _isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCodeProductList) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfComment) && _cursor.isNull(_cursorIndexOfQtyAvailable) && _cursor.isNull(_cursorIndexOfExternalCode) && _cursor.isNull(_cursorIndexOfNoArticle) && _cursor.isNull(_cursorIndexOfGenCode) && _cursor.isNull(_cursorIndexOfOdlModifDesign) && _cursor.isNull(_cursorIndexOfNoOrdre) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCsvValues);
                            if (_isNull) {
                                _item = null;
                            } else {
                                _item = new Product();
                                final int _tmpId;
                                _tmpId = _cursor.getInt(_cursorIndexOfId);
                                _item.setId(_tmpId);
                                final String _tmpCodeProductList;
                                _tmpCodeProductList = _cursor.getString(_cursorIndexOfCodeProductList);
                                _item.setCodeProductList(_tmpCodeProductList);
                                final String _tmpLabel;
                                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                                _item.setLabel(_tmpLabel);
                                final String _tmpComment;
                                _tmpComment = _cursor.getString(_cursorIndexOfComment);
                                _item.setComment(_tmpComment);
                                final int _tmpQtyAvailable;
                                _tmpQtyAvailable = _cursor.getInt(_cursorIndexOfQtyAvailable);
                                _item.setQtyAvailable(_tmpQtyAvailable);
                                final String _tmpExternalCode;
                                _tmpExternalCode = _cursor.getString(_cursorIndexOfExternalCode);
                                _item.setExternalCode(_tmpExternalCode);
                                final String _tmpNoArticle;
                                _tmpNoArticle = _cursor.getString(_cursorIndexOfNoArticle);
                                _item.setNoArticle(_tmpNoArticle);
                                final String _tmpGenCode;
                                _tmpGenCode = _cursor.getString(_cursorIndexOfGenCode);
                                _item.setGenCode(_tmpGenCode);
                                final int _tmpOdlModifDesign;
                                _tmpOdlModifDesign = _cursor.getInt(_cursorIndexOfOdlModifDesign);
                                _item.setOdlModifDesign(_tmpOdlModifDesign);
                                final int _tmpNoOrdre;
                                _tmpNoOrdre = _cursor.getInt(_cursorIndexOfNoOrdre);
                                _item.setNoOrdre(_tmpNoOrdre);
                                _item.setState(ProductStateEnumConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfState)));
                                final String _tmpCsvValues;
                                _tmpCsvValues = _cursor.getString(_cursorIndexOfCsvValues);
                                _item.setCsvValues(_tmpCsvValues);
                            }
                            final ProductWithImages _item_1 = new ProductWithImages();
                            // Each non-null id still gets its own tracked list, even though it is
                            // expected to stay empty here.
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final Long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                                ArrayList<ProductImageLink> _tmpProductImageLinkInner = _collectionProductImageLink.get(_tmpKey);
                                if (_tmpProductImageLinkInner == null) {
                                    _tmpProductImageLinkInner = new ArrayList<ProductImageLink>();
                                    _collectionProductImageLink.put(_tmpKey, _tmpProductImageLinkInner);
                                }
                                _item_1.setProductImageLink(_tmpProductImageLinkInner);
                            }
                            _item_1.setProduct(_item);
                            _result.add(_item_1);
                        }
                        // Still called so that the link lookup reads the same transaction view as
                        // the join that chose these products.
                        __fetchRelationshipProductImageLinkAsfrFendatoAndroidHm2EntitiesProductImageLink(_collectionProductImageLink);
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                // Releases the borrowed statement back to the pool when the Callable is collected.
                _statement.release();
            }
        });
    }

    /**
     * Filters one product list by a text pattern tested against label, qtyAvailable, comment and
     * externalCode; one match is enough. The caller supplies any '%' wildcards. Example: '%bolt%'
     * matches a label 'Hex Bolt' because LIKE ignores ASCII case, and '5' matches a qtyAvailable
     * of 5 because LIKE compares the integer's text form.
     */
    @Override
    public Single<List<ProductWithImages>> searchProducts(final String codeProductList,
            final String searchText) {
        // Five placeholders: the list pattern first, then one for each of the four OR terms in the
        // order they appear.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Product WHERE codeProductList LIKE ? AND (label LIKE ? OR qtyAvailable LIKE ? OR comment LIKE ? OR externalCode Like ?) ORDER BY noOrdre, id", 5);
        int _argIndex = 1;
        if (codeProductList == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, codeProductList);
        }
        // Positions 2 to 5 all receive searchText; they must stay in step with the four LIKE terms
        // in the SQL.
        _argIndex = 2;
        // A null searchText binds NULL into all four terms; each LIKE then yields NULL, the OR
        // group is never true, and the result is empty.
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex = 3;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex = 4;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex = 5;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        return Single.fromCallable(new Callable<List<ProductWithImages>>() {
            @Override
            public List<ProductWithImages> call() throws Exception {
                __db.beginTransaction();
                try {
                    // The query runs only here, on subscription, with the bindings set when
                    // searchProducts was called.
                    Cursor _cursor = __db.query(_statement);
                    try {
                        final ArrayMap<Long, ArrayList<ProductImageLink>> _collectionProductImageLink = new ArrayMap<Long, ArrayList<ProductImageLink>>();
                        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfCodeProductList = _cursor.getColumnIndexOrThrow("codeProductList");
                        final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
                        final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("comment");
                        final int _cursorIndexOfQtyAvailable = _cursor.getColumnIndexOrThrow("qtyAvailable");
                        final int _cursorIndexOfExternalCode = _cursor.getColumnIndexOrThrow("externalCode");
                        final int _cursorIndexOfNoArticle = _cursor.getColumnIndexOrThrow("noArticle");
                        final int _cursorIndexOfGenCode = _cursor.getColumnIndexOrThrow("genCode");
                        final int _cursorIndexOfOdlModifDesign = _cursor.getColumnIndexOrThrow("odlModifDesign");
                        final int _cursorIndexOfNoOrdre = _cursor.getColumnIndexOrThrow("noOrdre");
                        final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
                        final int _cursorIndexOfCsvValues = _cursor.getColumnIndexOrThrow("csvValues");
                        final List<ProductWithImages> _result = new ArrayList<ProductWithImages>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final Product _item;
                            final boolean _isNull;
                            // The all-NULL check guards the Product build; a real row with a
                            // stored id never takes the null branch.
                            _isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCodeProductList) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfComment) && _cursor.isNull(_cursorIndexOfQtyAvailable) && _cursor.isNull(_cursorIndexOfExternalCode) && _cursor.isNull(_cursorIndexOfNoArticle) && _cursor.isNull(_cursorIndexOfGenCode) && _cursor.isNull(_cursorIndexOfOdlModifDesign) && _cursor.isNull(_cursorIndexOfNoOrdre) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCsvValues);
                            if (_isNull) {
                                _item = null;
                            } else {
                                _item = new Product();
                                final int _tmpId;
                                _tmpId = _cursor.getInt(_cursorIndexOfId);
                                _item.setId(_tmpId);
                                final String _tmpCodeProductList;
                                _tmpCodeProductList = _cursor.getString(_cursorIndexOfCodeProductList);
                                _item.setCodeProductList(_tmpCodeProductList);
                                final String _tmpLabel;
                                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                                _item.setLabel(_tmpLabel);
                                final String _tmpComment;
                                _tmpComment = _cursor.getString(_cursorIndexOfComment);
                                _item.setComment(_tmpComment);
                                final int _tmpQtyAvailable;
                                _tmpQtyAvailable = _cursor.getInt(_cursorIndexOfQtyAvailable);
                                _item.setQtyAvailable(_tmpQtyAvailable);
                                final String _tmpExternalCode;
                                _tmpExternalCode = _cursor.getString(_cursorIndexOfExternalCode);
                                _item.setExternalCode(_tmpExternalCode);
                                final String _tmpNoArticle;
                                _tmpNoArticle = _cursor.getString(_cursorIndexOfNoArticle);
                                _item.setNoArticle(_tmpNoArticle);
                                final String _tmpGenCode;
                                _tmpGenCode = _cursor.getString(_cursorIndexOfGenCode);
                                _item.setGenCode(_tmpGenCode);
                                final int _tmpOdlModifDesign;
                                _tmpOdlModifDesign = _cursor.getInt(_cursorIndexOfOdlModifDesign);
                                _item.setOdlModifDesign(_tmpOdlModifDesign);
                                final int _tmpNoOrdre;
                                _tmpNoOrdre = _cursor.getInt(_cursorIndexOfNoOrdre);
                                _item.setNoOrdre(_tmpNoOrdre);
                                _item.setState(ProductStateEnumConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfState)));
                                final String _tmpCsvValues;
                                _tmpCsvValues = _cursor.getString(_cursorIndexOfCsvValues);
                                _item.setCsvValues(_tmpCsvValues);
                            }
                            final ProductWithImages _item_1 = new ProductWithImages();
                            // The holder is linked to the map's list for its id; the helper
                            // appends into that list after the loop.
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final Long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                                ArrayList<ProductImageLink> _tmpProductImageLinkInner = _collectionProductImageLink.get(_tmpKey);
                                if (_tmpProductImageLinkInner == null) {
                                    _tmpProductImageLinkInner = new ArrayList<ProductImageLink>();
                                    _collectionProductImageLink.put(_tmpKey, _tmpProductImageLinkInner);
                                }
                                _item_1.setProductImageLink(_tmpProductImageLinkInner);
                            }
                            _item_1.setProduct(_item);
                            _result.add(_item_1);
                        }
                        // Loads links for the matched products only, since the map holds just the
                        // ids this search returned.
                        __fetchRelationshipProductImageLinkAsfrFendatoAndroidHm2EntitiesProductImageLink(_collectionProductImageLink);
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                // Releases the five-argument statement back to the pool when the Callable is
                // collected.
                _statement.release();
            }
        });
    }

    /**
     * Combines both filters: products of the matched list that have no image link and that match
     * searchText in at least one of label, qtyAvailable, comment or externalCode. Results are
     * ordered by noOrdre, then id.
     */
    @Override
    public Single<List<ProductWithImages>> searchProductsWithoutImageFiltred(
            final String codeProductList, final String searchText) {
        // Conditions are ANDed, so a product must pass the list pattern, the no-link test and the
        // text group; the parentheses keep the OR terms from escaping the AND chain.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT Product.* FROM Product " 
                        + " LEFT JOIN ProductImageLink ON ProductImageLink.idProduct = Product.id " 
                        + " WHERE codeProductList LIKE ? " 
                        + " AND ProductImageLink.idProduct IS NULL " 
                        + " AND (label LIKE ? OR qtyAvailable LIKE ? OR comment LIKE ? OR externalCode Like ?) " 
                        + " ORDER BY noOrdre, id", 5);
        // Bindings follow the SQL order: list pattern at 1, then searchText at 2 to 5; a null in
        // either argument empties the result.
        int _argIndex = 1;
        if (codeProductList == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, codeProductList);
        }
        _argIndex = 2;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex = 3;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex = 4;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        _argIndex = 5;
        if (searchText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchText);
        }
        return Single.fromCallable(new Callable<List<ProductWithImages>>() {
            @Override
            public List<ProductWithImages> call() throws Exception {
                __db.beginTransaction();
                try {
                    // Runs the join inside the transaction opened just above, so the helper reads
                    // the same state.
                    Cursor _cursor = __db.query(_statement);
                    try {
                        final ArrayMap<Long, ArrayList<ProductImageLink>> _collectionProductImageLink = new ArrayMap<Long, ArrayList<ProductImageLink>>();
                        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfCodeProductList = _cursor.getColumnIndexOrThrow("codeProductList");
                        final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
                        final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("comment");
                        final int _cursorIndexOfQtyAvailable = _cursor.getColumnIndexOrThrow("qtyAvailable");
                        final int _cursorIndexOfExternalCode = _cursor.getColumnIndexOrThrow("externalCode");
                        final int _cursorIndexOfNoArticle = _cursor.getColumnIndexOrThrow("noArticle");
                        final int _cursorIndexOfGenCode = _cursor.getColumnIndexOrThrow("genCode");
                        final int _cursorIndexOfOdlModifDesign = _cursor.getColumnIndexOrThrow("odlModifDesign");
                        final int _cursorIndexOfNoOrdre = _cursor.getColumnIndexOrThrow("noOrdre");
                        final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
                        final int _cursorIndexOfCsvValues = _cursor.getColumnIndexOrThrow("csvValues");
                        final List<ProductWithImages> _result = new ArrayList<ProductWithImages>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final Product _item;
                            final boolean _isNull;
                            // Only Product columns are tested, so the NULL link columns this join
                            // relies on never make a product look empty.
                            _isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCodeProductList) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfComment) && _cursor.isNull(_cursorIndexOfQtyAvailable) && _cursor.isNull(_cursorIndexOfExternalCode) && _cursor.isNull(_cursorIndexOfNoArticle) && _cursor.isNull(_cursorIndexOfGenCode) && _cursor.isNull(_cursorIndexOfOdlModifDesign) && _cursor.isNull(_cursorIndexOfNoOrdre) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCsvValues);
                            if (_isNull) {
                                _item = null;
                            } else {
                                _item = new Product();
                                final int _tmpId;
                                _tmpId = _cursor.getInt(_cursorIndexOfId);
                                _item.setId(_tmpId);
                                final String _tmpCodeProductList;
                                _tmpCodeProductList = _cursor.getString(_cursorIndexOfCodeProductList);
                                _item.setCodeProductList(_tmpCodeProductList);
                                final String _tmpLabel;
                                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                                _item.setLabel(_tmpLabel);
                                final String _tmpComment;
                                _tmpComment = _cursor.getString(_cursorIndexOfComment);
                                _item.setComment(_tmpComment);
                                final int _tmpQtyAvailable;
                                _tmpQtyAvailable = _cursor.getInt(_cursorIndexOfQtyAvailable);
                                _item.setQtyAvailable(_tmpQtyAvailable);
                                final String _tmpExternalCode;
                                _tmpExternalCode = _cursor.getString(_cursorIndexOfExternalCode);
                                _item.setExternalCode(_tmpExternalCode);
                                final String _tmpNoArticle;
                                _tmpNoArticle = _cursor.getString(_cursorIndexOfNoArticle);
                                _item.setNoArticle(_tmpNoArticle);
                                final String _tmpGenCode;
                                _tmpGenCode = _cursor.getString(_cursorIndexOfGenCode);
                                _item.setGenCode(_tmpGenCode);
                                final int _tmpOdlModifDesign;
                                _tmpOdlModifDesign = _cursor.getInt(_cursorIndexOfOdlModifDesign);
                                _item.setOdlModifDesign(_tmpOdlModifDesign);
                                final int _tmpNoOrdre;
                                _tmpNoOrdre = _cursor.getInt(_cursorIndexOfNoOrdre);
                                _item.setNoOrdre(_tmpNoOrdre);
                                _item.setState(ProductStateEnumConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfState)));
                                final String _tmpCsvValues;
                                _tmpCsvValues = _cursor.getString(_cursorIndexOfCsvValues);
                                _item.setCsvValues(_tmpCsvValues);
                            }
                            final ProductWithImages _item_1 = new ProductWithImages();
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final Long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                                ArrayList<ProductImageLink> _tmpProductImageLinkInner = _collectionProductImageLink.get(_tmpKey);
                                if (_tmpProductImageLinkInner == null) {
                                    _tmpProductImageLinkInner = new ArrayList<ProductImageLink>();
                                    _collectionProductImageLink.put(_tmpKey, _tmpProductImageLinkInner);
                                }
                                _item_1.setProductImageLink(_tmpProductImageLinkInner);
                            }
                            _item_1.setProduct(_item);
                            _result.add(_item_1);
                        }
                        // As in the unfiltered variant, this query usually finds no links; it
                        // still gives each holder its tracked list.
                        __fetchRelationshipProductImageLinkAsfrFendatoAndroidHm2EntitiesProductImageLink(_collectionProductImageLink);
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                // Releases the pooled statement when the Callable is collected.
                _statement.release();
            }
        });
    }

    /**
     * Finds the products of a matched list that carry a given genCode. genCode is compared with =,
     * so it must match exactly rather than as a pattern, while codeProductList still uses LIKE.
     * Several products may share a genCode, hence a list ordered by noOrdre, then id.
     */
    @Override
    public Single<List<ProductWithImages>> searchProductsByBarCode(final String codeProductList,
            final String genCode) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Product WHERE codeProductList LIKE ? AND genCode =? ORDER BY noOrdre, id", 2);
        int _argIndex = 1;
        if (codeProductList == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, codeProductList);
        }
        _argIndex = 2;
        // A null genCode binds NULL; '= NULL' is never true in SQL, so the Single then emits an
        // empty list.
        if (genCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, genCode);
        }
        return Single.fromCallable(new Callable<List<ProductWithImages>>() {
            @Override
            public List<ProductWithImages> call() throws Exception {
                __db.beginTransaction();
                try {
                    // The two-argument statement runs here each time the Single is subscribed.
                    Cursor _cursor = __db.query(_statement);
                    try {
                        final ArrayMap<Long, ArrayList<ProductImageLink>> _collectionProductImageLink = new ArrayMap<Long, ArrayList<ProductImageLink>>();
                        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfCodeProductList = _cursor.getColumnIndexOrThrow("codeProductList");
                        final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
                        final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("comment");
                        final int _cursorIndexOfQtyAvailable = _cursor.getColumnIndexOrThrow("qtyAvailable");
                        final int _cursorIndexOfExternalCode = _cursor.getColumnIndexOrThrow("externalCode");
                        final int _cursorIndexOfNoArticle = _cursor.getColumnIndexOrThrow("noArticle");
                        final int _cursorIndexOfGenCode = _cursor.getColumnIndexOrThrow("genCode");
                        final int _cursorIndexOfOdlModifDesign = _cursor.getColumnIndexOrThrow("odlModifDesign");
                        final int _cursorIndexOfNoOrdre = _cursor.getColumnIndexOrThrow("noOrdre");
                        final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
                        final int _cursorIndexOfCsvValues = _cursor.getColumnIndexOrThrow("csvValues");
                        final List<ProductWithImages> _result = new ArrayList<ProductWithImages>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final Product _item;
                            final boolean _isNull;
                            // The same all-columns-NULL test as in the other reads; the row
                            // mapping for this query does not differ from theirs.
                            _isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCodeProductList) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfComment) && _cursor.isNull(_cursorIndexOfQtyAvailable) && _cursor.isNull(_cursorIndexOfExternalCode) && _cursor.isNull(_cursorIndexOfNoArticle) && _cursor.isNull(_cursorIndexOfGenCode) && _cursor.isNull(_cursorIndexOfOdlModifDesign) && _cursor.isNull(_cursorIndexOfNoOrdre) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCsvValues);
                            if (_isNull) {
                                _item = null;
                            } else {
                                _item = new Product();
                                final int _tmpId;
                                _tmpId = _cursor.getInt(_cursorIndexOfId);
                                _item.setId(_tmpId);
                                final String _tmpCodeProductList;
                                _tmpCodeProductList = _cursor.getString(_cursorIndexOfCodeProductList);
                                _item.setCodeProductList(_tmpCodeProductList);
                                final String _tmpLabel;
                                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                                _item.setLabel(_tmpLabel);
                                final String _tmpComment;
                                _tmpComment = _cursor.getString(_cursorIndexOfComment);
                                _item.setComment(_tmpComment);
                                final int _tmpQtyAvailable;
                                _tmpQtyAvailable = _cursor.getInt(_cursorIndexOfQtyAvailable);
                                _item.setQtyAvailable(_tmpQtyAvailable);
                                final String _tmpExternalCode;
                                _tmpExternalCode = _cursor.getString(_cursorIndexOfExternalCode);
                                _item.setExternalCode(_tmpExternalCode);
                                final String _tmpNoArticle;
                                _tmpNoArticle = _cursor.getString(_cursorIndexOfNoArticle);
                                _item.setNoArticle(_tmpNoArticle);
                                final String _tmpGenCode;
                                _tmpGenCode = _cursor.getString(_cursorIndexOfGenCode);
                                _item.setGenCode(_tmpGenCode);
                                final int _tmpOdlModifDesign;
                                _tmpOdlModifDesign = _cursor.getInt(_cursorIndexOfOdlModifDesign);
                                _item.setOdlModifDesign(_tmpOdlModifDesign);
                                final int _tmpNoOrdre;
                                _tmpNoOrdre = _cursor.getInt(_cursorIndexOfNoOrdre);
                                _item.setNoOrdre(_tmpNoOrdre);
                                _item.setState(ProductStateEnumConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfState)));
                                final String _tmpCsvValues;
                                _tmpCsvValues = _cursor.getString(_cursorIndexOfCsvValues);
                                _item.setCsvValues(_tmpCsvValues);
                            }
                            final ProductWithImages _item_1 = new ProductWithImages();
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final Long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                                ArrayList<ProductImageLink> _tmpProductImageLinkInner = _collectionProductImageLink.get(_tmpKey);
                                if (_tmpProductImageLinkInner == null) {
                                    _tmpProductImageLinkInner = new ArrayList<ProductImageLink>();
                                    _collectionProductImageLink.put(_tmpKey, _tmpProductImageLinkInner);
                                }
                                _item_1.setProductImageLink(_tmpProductImageLinkInner);
                            }
                            _item_1.setProduct(_item);
                            _result.add(_item_1);
                        }
                        // Links are loaded for the barcode matches before the transaction is
                        // marked successful.
                        __fetchRelationshipProductImageLinkAsfrFendatoAndroidHm2EntitiesProductImageLink(_collectionProductImageLink);
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                // Returns the two-argument statement to the pool when the Callable is collected.
                _statement.release();
            }
        });
    }

    /**
     * Returns the products linked to one image id, ordered by noOrdre then id. The INNER JOIN
     * yields one row per matching link, so a product linked twice to that image appears twice, and
     * both holders share one link list. The helper then loads all of each product's links, not
     * only the link to this image.
     */
    @Override
    public Single<List<ProductWithImages>> getProductsByImage(final int imageId) {
        // SELECT * also returns the link columns, but the row mapping reads only the twelve
        // Product column names, so those extra columns are ignored.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Product " 
                        + " INNER JOIN ProductImageLink ON ProductImageLink.idProduct = Product.id " 
                        + " WHERE ProductImageLink.idImage = ? ORDER BY noOrdre, id", 1);
        int _argIndex = 1;
        // imageId is a primitive int, so it binds directly as a long with no null branch.
        _statement.bindLong(_argIndex, imageId);
        return Single.fromCallable(new Callable<List<ProductWithImages>>() {
            @Override
            public List<ProductWithImages> call() throws Exception {
                __db.beginTransaction();
                try {
                    // The joined query runs inside the transaction, so the helper sees the same
                    // link rows that chose these products.
                    Cursor _cursor = __db.query(_statement);
                    try {
                        final ArrayMap<Long, ArrayList<ProductImageLink>> _collectionProductImageLink = new ArrayMap<Long, ArrayList<ProductImageLink>>();
                        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfCodeProductList = _cursor.getColumnIndexOrThrow("codeProductList");
                        final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
                        final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("comment");
                        final int _cursorIndexOfQtyAvailable = _cursor.getColumnIndexOrThrow("qtyAvailable");
                        final int _cursorIndexOfExternalCode = _cursor.getColumnIndexOrThrow("externalCode");
                        final int _cursorIndexOfNoArticle = _cursor.getColumnIndexOrThrow("noArticle");
                        final int _cursorIndexOfGenCode = _cursor.getColumnIndexOrThrow("genCode");
                        final int _cursorIndexOfOdlModifDesign = _cursor.getColumnIndexOrThrow("odlModifDesign");
                        final int _cursorIndexOfNoOrdre = _cursor.getColumnIndexOrThrow("noOrdre");
                        final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
                        final int _cursorIndexOfCsvValues = _cursor.getColumnIndexOrThrow("csvValues");
                        final List<ProductWithImages> _result = new ArrayList<ProductWithImages>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final Product _item;
                            final boolean _isNull;
                            _isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCodeProductList) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfComment) && _cursor.isNull(_cursorIndexOfQtyAvailable) && _cursor.isNull(_cursorIndexOfExternalCode) && _cursor.isNull(_cursorIndexOfNoArticle) && _cursor.isNull(_cursorIndexOfGenCode) && _cursor.isNull(_cursorIndexOfOdlModifDesign) && _cursor.isNull(_cursorIndexOfNoOrdre) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCsvValues);
                            if (_isNull) {
                                _item = null;
                            } else {
                                _item = new Product();
                                final int _tmpId;
                                _tmpId = _cursor.getInt(_cursorIndexOfId);
                                _item.setId(_tmpId);
                                final String _tmpCodeProductList;
                                _tmpCodeProductList = _cursor.getString(_cursorIndexOfCodeProductList);
                                _item.setCodeProductList(_tmpCodeProductList);
                                final String _tmpLabel;
                                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                                _item.setLabel(_tmpLabel);
                                final String _tmpComment;
                                _tmpComment = _cursor.getString(_cursorIndexOfComment);
                                _item.setComment(_tmpComment);
                                final int _tmpQtyAvailable;
                                _tmpQtyAvailable = _cursor.getInt(_cursorIndexOfQtyAvailable);
                                _item.setQtyAvailable(_tmpQtyAvailable);
                                final String _tmpExternalCode;
                                _tmpExternalCode = _cursor.getString(_cursorIndexOfExternalCode);
                                _item.setExternalCode(_tmpExternalCode);
                                final String _tmpNoArticle;
                                _tmpNoArticle = _cursor.getString(_cursorIndexOfNoArticle);
                                _item.setNoArticle(_tmpNoArticle);
                                final String _tmpGenCode;
                                _tmpGenCode = _cursor.getString(_cursorIndexOfGenCode);
                                _item.setGenCode(_tmpGenCode);
                                final int _tmpOdlModifDesign;
                                _tmpOdlModifDesign = _cursor.getInt(_cursorIndexOfOdlModifDesign);
                                _item.setOdlModifDesign(_tmpOdlModifDesign);
                                final int _tmpNoOrdre;
                                _tmpNoOrdre = _cursor.getInt(_cursorIndexOfNoOrdre);
                                _item.setNoOrdre(_tmpNoOrdre);
                                _item.setState(ProductStateEnumConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfState)));
                                final String _tmpCsvValues;
                                _tmpCsvValues = _cursor.getString(_cursorIndexOfCsvValues);
                                _item.setCsvValues(_tmpCsvValues);
                            }
                            final ProductWithImages _item_1 = new ProductWithImages();
                            // A product reached through the join always has a non-null id, so in
                            // practice every holder here gets a tracked list.
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final Long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                                ArrayList<ProductImageLink> _tmpProductImageLinkInner = _collectionProductImageLink.get(_tmpKey);
                                if (_tmpProductImageLinkInner == null) {
                                    _tmpProductImageLinkInner = new ArrayList<ProductImageLink>();
                                    _collectionProductImageLink.put(_tmpKey, _tmpProductImageLinkInner);
                                }
                                _item_1.setProductImageLink(_tmpProductImageLinkInner);
                            }
                            _item_1.setProduct(_item);
                            _result.add(_item_1);
                        }
                        // The helper queries ProductImageLink again by idProduct, so each holder
                        // ends up with every link of its product.
                        __fetchRelationshipProductImageLinkAsfrFendatoAndroidHm2EntitiesProductImageLink(_collectionProductImageLink);
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                // Releases the pooled statement when the Callable is collected.
                _statement.release();
            }
        });
    }

    /**
     * Live count of products whose stored state integer is 1 or 3, across all lists.
     * ComputableLiveData runs compute on a background executor while the LiveData is observed, and
     * the observer below makes it run again whenever the Product table changes.
     */
    @Override
    public LiveData<Integer> getUpdatingProductCount() {
        // Takes no arguments, so the statement is borrowed with zero bindings and kept for the
        // LiveData's lifetime, until finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM Product WHERE state IN (1, 3)", 0);
        return new ComputableLiveData<Integer>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected Integer compute() {
                // The observer is created and registered on the first compute only; later runs
                // reuse it, so the tracker never holds duplicates.
                if (_observer == null) {
                    // Watches only the Product table; writes to ProductImageLink or any other
                    // table do not trigger a recount.
                    _observer = new InvalidationTracker.Observer("Product") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // Marks the value stale so compute runs again; the new count is then
                            // delivered to active observers.
                            invalidate();
                        }
                    };
                    // Registered weakly, so the tracker does not keep this LiveData alive; the
                    // _observer field holds the strong reference for as long as the LiveData
                    // exists.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Runs without a transaction, since a single aggregate statement already reads one
                // consistent state.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final Integer _result;
                    // count(*) always yields exactly one row, so the value is the count itself,
                    // and 0 when no product matches.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the zero-argument statement to the pool when the LiveData's computer is
                // collected.
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Same live count, restricted to one list. Unlike the other list filters, codeList is compared
     * with =, so it is matched literally and '%' is not a wildcard; a null codeList makes the
     * comparison NULL and the count 0.
     */
    @Override
    public LiveData<Integer> getUpdatingProductCount(final String codeList) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM Product WHERE state IN (1, 3) AND codeProductList =?", 1);
        int _argIndex = 1;
        if (codeList == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, codeList);
        }
        return new ComputableLiveData<Integer>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected Integer compute() {
                // The observer is registered once per LiveData instance; each call to this method
                // creates a separate LiveData and observer.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("Product") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Queries with the single binding set when the method was called; codeList cannot
                // change for this LiveData.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the one-argument statement to the pool when the computer is collected.
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Loads one product with its links. Unlike the list reads, an empty result is an error: the
     * Single fails with EmptyResultSetException when no row has that id.
     */
    @Override
    public Single<ProductWithImages> getProductById(final int id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Product WHERE id=?", 1);
        int _argIndex = 1;
        // The id binds directly as a long; no null branch is needed for a primitive.
        _statement.bindLong(_argIndex, id);
        return Single.fromCallable(new Callable<ProductWithImages>() {
            @Override
            public ProductWithImages call() throws Exception {
                __db.beginTransaction();
                try {
                    Cursor _cursor = __db.query(_statement);
                    try {
                        final ArrayMap<Long, ArrayList<ProductImageLink>> _collectionProductImageLink = new ArrayMap<Long, ArrayList<ProductImageLink>>();
                        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfCodeProductList = _cursor.getColumnIndexOrThrow("codeProductList");
                        final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
                        final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("comment");
                        final int _cursorIndexOfQtyAvailable = _cursor.getColumnIndexOrThrow("qtyAvailable");
                        final int _cursorIndexOfExternalCode = _cursor.getColumnIndexOrThrow("externalCode");
                        final int _cursorIndexOfNoArticle = _cursor.getColumnIndexOrThrow("noArticle");
                        final int _cursorIndexOfGenCode = _cursor.getColumnIndexOrThrow("genCode");
                        final int _cursorIndexOfOdlModifDesign = _cursor.getColumnIndexOrThrow("odlModifDesign");
                        final int _cursorIndexOfNoOrdre = _cursor.getColumnIndexOrThrow("noOrdre");
                        final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
                        final int _cursorIndexOfCsvValues = _cursor.getColumnIndexOrThrow("csvValues");
                        final ProductWithImages _result;
                        // Only the first row is mapped; any further rows with the same id would be
                        // ignored.
                        if(_cursor.moveToFirst()) {
                            final Product _item;
                            final boolean _isNull;
                            _isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCodeProductList) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfComment) && _cursor.isNull(_cursorIndexOfQtyAvailable) && _cursor.isNull(_cursorIndexOfExternalCode) && _cursor.isNull(_cursorIndexOfNoArticle) && _cursor.isNull(_cursorIndexOfGenCode) && _cursor.isNull(_cursorIndexOfOdlModifDesign) && _cursor.isNull(_cursorIndexOfNoOrdre) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCsvValues);
                            if (_isNull) {
                                _item = null;
                            } else {
                                _item = new Product();
                                final int _tmpId;
                                _tmpId = _cursor.getInt(_cursorIndexOfId);
                                _item.setId(_tmpId);
                                final String _tmpCodeProductList;
                                _tmpCodeProductList = _cursor.getString(_cursorIndexOfCodeProductList);
                                _item.setCodeProductList(_tmpCodeProductList);
                                final String _tmpLabel;
                                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                                _item.setLabel(_tmpLabel);
                                final String _tmpComment;
                                _tmpComment = _cursor.getString(_cursorIndexOfComment);
                                _item.setComment(_tmpComment);
                                final int _tmpQtyAvailable;
                                _tmpQtyAvailable = _cursor.getInt(_cursorIndexOfQtyAvailable);
                                _item.setQtyAvailable(_tmpQtyAvailable);
                                final String _tmpExternalCode;
                                _tmpExternalCode = _cursor.getString(_cursorIndexOfExternalCode);
                                _item.setExternalCode(_tmpExternalCode);
                                final String _tmpNoArticle;
                                _tmpNoArticle = _cursor.getString(_cursorIndexOfNoArticle);
                                _item.setNoArticle(_tmpNoArticle);
                                final String _tmpGenCode;
                                _tmpGenCode = _cursor.getString(_cursorIndexOfGenCode);
                                _item.setGenCode(_tmpGenCode);
                                final int _tmpOdlModifDesign;
                                _tmpOdlModifDesign = _cursor.getInt(_cursorIndexOfOdlModifDesign);
                                _item.setOdlModifDesign(_tmpOdlModifDesign);
                                final int _tmpNoOrdre;
                                _tmpNoOrdre = _cursor.getInt(_cursorIndexOfNoOrdre);
                                _item.setNoOrdre(_tmpNoOrdre);
                                _item.setState(ProductStateEnumConverter.fromOrdinal(_cursor.getInt(_cursorIndexOfState)));
                                final String _tmpCsvValues;
                                _tmpCsvValues = _cursor.getString(_cursorIndexOfCsvValues);
                                _item.setCsvValues(_tmpCsvValues);
                            }
                            // The holder is created whenever a row exists, even if its product
                            // came back null from the all-NULL test.
                            _result = new ProductWithImages();
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final Long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                                ArrayList<ProductImageLink> _tmpProductImageLinkInner = _collectionProductImageLink.get(_tmpKey);
                                if (_tmpProductImageLinkInner == null) {
                                    _tmpProductImageLinkInner = new ArrayList<ProductImageLink>();
                                    _collectionProductImageLink.put(_tmpKey, _tmpProductImageLinkInner);
                                }
                                _result.setProductImageLink(_tmpProductImageLinkInner);
                            }
                            _result.setProduct(_item);
                        } else {
                            _result = null;
                        }
                        // Links are fetched even when no row was found; the map is then empty and
                        // the helper returns at once.
                        __fetchRelationshipProductImageLinkAsfrFendatoAndroidHm2EntitiesProductImageLink(_collectionProductImageLink);
                        // Throwing here skips setTransactionSuccessful, so the read transaction
                        // ends unsuccessfully, and the exception reaches the subscriber as an
                        // error carrying the SQL text.
                        if(_result == null) {
                            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled statement when the Callable is collected.
                _statement.release();
            }
        });
    }

    /**
     * Fills the lists in _map with ProductImageLink rows whose idProduct is one of the map's keys,
     * appending them in cursor order. Results reach callers only through those shared list
     * objects. A map with more than 999 keys is split, and the method calls itself on each chunk,
     * so no single query binds more than 999 arguments, SQLite's traditional default limit on host
     * parameters.
     */
    private void __fetchRelationshipProductImageLinkAsfrFendatoAndroidHm2EntitiesProductImageLink(
            final ArrayMap<Long, ArrayList<ProductImageLink>> _map) {
        final Set<Long> __mapKeySet = _map.keySet();
        // No ids means nothing to load; this also ends the recursion for any empty chunk.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Example: 2500 keys are sent as chunks of 999, 999 and 502; each chunk map holds the same
        // list objects as _map, so links land in the caller's lists.
        if (_map.size() > 999) {
            ArrayMap<Long, ArrayList<ProductImageLink>> _map2 = new ArrayMap<Long, ArrayList<ProductImageLink>>(999);
            // _tmpIndex counts keys in the current chunk and resets at 999; _mapIndex walks the
            // whole map by position with keyAt and valueAt.
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _map2.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    // Each full chunk is queried at once; a fresh map is then started, and the
                    // lists already filled stay reachable through _map.
                    __fetchRelationshipProductImageLinkAsfrFendatoAndroidHm2EntitiesProductImageLink(_map2);
                    _map2 = new ArrayMap<Long, ArrayList<ProductImageLink>>(999);
                    _tmpIndex = 0;
                }
            }
            // Flushes the last partial chunk; when the key count is an exact multiple of 999,
            // _tmpIndex is 0 here and no empty call is made.
            if (_tmpIndex > 0) {
                __fetchRelationshipProductImageLinkAsfrFendatoAndroidHm2EntitiesProductImageLink(_map2);
            }
            // The chunked path has already run every query, so the single-query path below must
            // not run as well.
            return;
        }
        // Builds an IN list with one '?' per key. Example: three keys give "... IN (?,?,?)", with
        // three bindings at positions 1 to 3.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `idProduct`,`idImage`,`orderImage` FROM `ProductImageLink` WHERE `idProduct` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        // Borrowed from the pool with exactly one argument slot per key, matching the placeholders
        // appended above.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys bind in key-set iteration order starting at 1; order does not matter for IN, but
        // the number of bindings must equal _argCount.
        for (Long _item : __mapKeySet) {
            // A null key binds NULL, which IN never matches, so any list under such a key would
            // stay empty.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Runs on the caller's thread and inside the caller's transaction, since this helper opens
        // no transaction of its own.
        final Cursor _cursor = __db.query(_stmt);
        try {
            // _itemKeyIndex_ = index on _cursor which points to the column idProduct where the row's key is stored.
            final int _itemKeyIndex_ = _cursor.getColumnIndex("idProduct");
            // If the cursor lacks idProduct, no row can be matched to a list, so the method
            // returns with every list left as it was; the finally still closes the cursor.
            if (_itemKeyIndex_ == -1) {
                return;
            }
            // Columns, we only care about columns from ProductImageLink across this loop
            final int _cursorIndexOfProductId_ = _cursor.getColumnIndexOrThrow("idProduct");
            // idImage and orderImage become the second and third constructor arguments of each
            // ProductImageLink.
            final int _cursorIndexOfImageId_ = _cursor.getColumnIndexOrThrow("idImage");
            final int _cursorIndexOfOrderImage_ = _cursor.getColumnIndexOrThrow("orderImage");
            // Each link row is read once; a product with several links gets one append for each of
            // them.
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex_)) {
                    // Read as long and boxed, so it is equal to the Long keys put into the map by
                    // the callers.
                    final Long _tmpKey_ = _cursor.getLong(_itemKeyIndex_);
                    final ArrayList<ProductImageLink> _tmpRelation = _map.get(_tmpKey_);
                    // Rows whose idProduct is not a key of this map are skipped instead of causing
                    // an error.
                    if (_tmpRelation != null) {
                        final ProductImageLink _item_1;
                        final int _tmpProductId;
                        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId_);
                        final int _tmpImageId;
                        _tmpImageId = _cursor.getInt(_cursorIndexOfImageId_);
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrderImage_);
                        // The SQL has no ORDER BY, so links are appended in SQLite's row order,
                        // not sorted by orderImage.
                        _item_1 = new ProductImageLink(_tmpProductId,_tmpImageId,_tmpOrder);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            // Closes the cursor on every path, including the early return when idProduct is
            // missing.
            _cursor.close();
        }
    }
}
