/*
 * Stores ProductList rows in a Room database and reads them back with their products and each
 * product's image links. Writes go through three statement adapters built in the constructor, plus
 * a shared delete-all statement, and each write runs inside its own transaction. Reads query
 * ProductList first and collect one empty ArrayList per list id in a map. That map goes to a
 * helper that loads matching Product rows, and that helper collects product ids and loads
 * ProductImageLink rows the same way. The returned wrappers hold the same ArrayList instances
 * stored in those maps, so filling the maps afterwards also fills the results.
 */
package fr.fendato.android.hm2.data.local.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.v4.util.ArrayMap;

import fr.fendato.android.hm2.data.local.utils.DateConverter;
import fr.fendato.android.hm2.data.local.utils.ProductStateEnumConverter;
import fr.fendato.android.hm2.entities.Product;
import fr.fendato.android.hm2.entities.ProductImageLink;
import fr.fendato.android.hm2.entities.ProductList;
import fr.fendato.android.hm2.entities.ProductListWithProducts;
import fr.fendato.android.hm2.entities.ProductWithImages;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class ProductListDao_Impl implements ProductListDao {
  /**
   * Database that every statement and transaction here runs against; the caller supplies it and it
   * is never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Writes all seven ProductList columns; on a conflict the existing row is replaced rather than
   * the insert failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProductList;

  /**
   * Deletes by id alone, so only the id of each passed ProductList matters.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProductList;

  /**
   * Rewrites every column of the row whose id matches; its conflict mode aborts the statement
   * instead of replacing.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfProductList;

  /**
   * Parameterless statement that wipes the whole table; deleteAll acquires and releases it on each
   * call so the compiled statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProductListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductList = new EntityInsertionAdapter<ProductList>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 7 used in bind below; changing one
        // means changing the other.
        return "INSERT OR REPLACE INTO `ProductList`(`id`,`name`,`dateCreation`,`url`,`csvHeader`,`dateModification`,`isOnWebshop`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductList value) {
        // Each nullable object is bound explicitly as SQL NULL, because the Android string and
        // long binders accept only non-null values.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final Long _tmp;
        // Dates go through DateConverter as a nullable Long; a null result is stored as NULL, any
        // other value as an integer.
        _tmp = DateConverter.dateToTimestamp(value.getDateCreation());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getCsvHeader() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCsvHeader());
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.dateToTimestamp(value.getDateModification());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        final int _tmp_2;
        // The flag is stored as 1 for true and 0 for false, with no NULL branch; reads turn any
        // non-zero value back into true.
        _tmp_2 = value.getOnWebshop() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
      }
    };
    this.__deletionAdapterOfProductList = new EntityDeletionOrUpdateAdapter<ProductList>(__db) {
      @Override
      public String createQuery() {
        // A ProductList whose id matches no row deletes nothing and raises no error.
        return "DELETE FROM `ProductList` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductList value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfProductList = new EntityDeletionOrUpdateAdapter<ProductList>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 7 follow the same order and conversions as the insert binder; parameter
        // 8 picks the row to change.
        return "UPDATE OR ABORT `ProductList` SET `id` = ?,`name` = ?,`dateCreation` = ?,`url` = ?,`csvHeader` = ?,`dateModification` = ?,`isOnWebshop` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductList value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final Long _tmp;
        _tmp = DateConverter.dateToTimestamp(value.getDateCreation());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getCsvHeader() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCsvHeader());
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.dateToTimestamp(value.getDateModification());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.getOnWebshop() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        // The id is bound twice, at 1 for SET and at 8 for WHERE, from the same getter, so update
        // always finds the row by its current id and cannot move it to another id.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every ProductList row is removed; this statement by itself touches
        // no Product or ProductImageLink rows.
        final String _query = "DELETE FROM ProductList";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ProductList... users) {
    // All given lists are written in one transaction: if any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the ones already written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductList.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProductList... users) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element; an empty array changes nothing but still
      // opens and commits a transaction.
      __deletionAdapterOfProductList.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ProductList... users) {
    __db.beginTransaction();
    try {
      // Each element updates the row matching its id; an element with no matching row changes
      // nothing.
      __updateAdapterOfProductList.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in the finally after it ends,
    // so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Loads every list with its products and their image links. The main query and both relation
   * queries run in one transaction so the three tables are read together, and the inner finally
   * closes the cursor and releases the statement on every path.
   */
  @Override
  public List<ProductListWithProducts> getProductList() {
    final String _sql = "SELECT * FROM ProductList";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Maps each list id to the ArrayList that will receive its products; the lists stay empty
        // until the relation fetch after the loop.
        final ArrayMap<String, ArrayList<ProductWithImages>> _collectionProductsWithImages = new ArrayMap<String, ArrayList<ProductWithImages>>();
        // Column positions are looked up once by name because SELECT * gives no fixed order; a
        // missing column throws IllegalArgumentException.
        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
        final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
        final int _cursorIndexOfDateCreation = _cursor.getColumnIndexOrThrow("dateCreation");
        final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
        final int _cursorIndexOfCsvHeader = _cursor.getColumnIndexOrThrow("csvHeader");
        final int _cursorIndexOfDateModification = _cursor.getColumnIndexOrThrow("dateModification");
        final int _cursorIndexOfOnWebshop = _cursor.getColumnIndexOrThrow("isOnWebshop");
        // Presized to the row count; one wrapper is added per row, even when that row's
        // ProductList ends up null.
        final List<ProductListWithProducts> _result = new ArrayList<ProductListWithProducts>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ProductList _item;
          final boolean _isNull;
          // The list object is null only when all seven columns are NULL; a row with any non-null
          // column gets a ProductList whose other fields may still be null.
          _isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDateCreation) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfCsvHeader) && _cursor.isNull(_cursorIndexOfDateModification) && _cursor.isNull(_cursorIndexOfOnWebshop);
          if (_isNull) {
            _item = null;
          }
          else {
            _item = new ProductList();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final Long _tmp;
            // isNull is checked first so a NULL date reaches DateConverter as null rather than
            // being read through getLong.
            if (_cursor.isNull(_cursorIndexOfDateCreation)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDateCreation);
            }
            _item.setDateCreation(DateConverter.fromTimestamp(_tmp));
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpCsvHeader;
            _tmpCsvHeader = _cursor.getString(_cursorIndexOfCsvHeader);
            _item.setCsvHeader(_tmpCsvHeader);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDateModification)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDateModification);
            }
            _item.setDateModification(DateConverter.fromTimestamp(_tmp_1));
            final boolean _tmpOnWebshop;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOnWebshop);
            _tmpOnWebshop = _tmp_2 != 0;
            _item.setOnWebshop(_tmpOnWebshop);
          }
          final ProductListWithProducts _item_1;
          _item_1 = new ProductListWithProducts();
          // A row with a NULL id gets no map entry and no product collection, so
          // productsWithImages keeps whatever default ProductListWithProducts has.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfId);
            // Rows with the same id would share one ArrayList, so their wrappers would show the
            // same products.
            ArrayList<ProductWithImages> _productsWithImagesCollection = _collectionProductsWithImages.get(_tmpKey);
            if (_productsWithImagesCollection == null) {
              _productsWithImagesCollection = new ArrayList<ProductWithImages>();
              _collectionProductsWithImages.put(_tmpKey, _productsWithImagesCollection);
            }
            _item_1.setProductsWithImages(_productsWithImagesCollection);
          }
          _item_1.setListProduct(_item);
          _result.add(_item_1);
        }
        // Runs after the loop so every list id is already in the map; it fills the attached
        // ArrayLists in place, which is why _result needs no further change.
        __fetchRelationshipProductAsfrFendatoAndroidHm2EntitiesProductWithImages(_collectionProductsWithImages);
        // Marked successful only after the relation fetch, so an exception there ends the
        // transaction without committing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<ProductListWithProducts> getProductList(final String idProductList) {
    // LIKE is used rather than =, so % and _ in the argument act as wildcards and can match
    // several rows, of which only the first is used; SQLite's LIKE also ignores ASCII case by
    // default.
    final String _sql = "SELECT * FROM ProductList WHERE id LIKE ?";
    // The statement is built and bound once, when this method is called, not once per
    // subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idProductList == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idProductList);
    }
    // Nothing touches the database until the Maybe is subscribed, and each subscription reruns the
    // query with the same bound argument; a null result makes the Maybe complete with no value.
    return Maybe.fromCallable(new Callable<ProductListWithProducts>() {
      @Override
      public ProductListWithProducts call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = __db.query(_statement);
          try {
            final ArrayMap<String, ArrayList<ProductWithImages>> _collectionProductsWithImages = new ArrayMap<String, ArrayList<ProductWithImages>>();
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfDateCreation = _cursor.getColumnIndexOrThrow("dateCreation");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfCsvHeader = _cursor.getColumnIndexOrThrow("csvHeader");
            final int _cursorIndexOfDateModification = _cursor.getColumnIndexOrThrow("dateModification");
            final int _cursorIndexOfOnWebshop = _cursor.getColumnIndexOrThrow("isOnWebshop");
            final ProductListWithProducts _result;
            // moveToFirst returns false when no row matches, which gives a null _result and so an
            // empty Maybe; any further matching rows are ignored.
            if (_cursor.moveToFirst()) {
              final ProductList _item;
              final boolean _isNull;
              _isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDateCreation) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfCsvHeader) && _cursor.isNull(_cursorIndexOfDateModification) && _cursor.isNull(_cursorIndexOfOnWebshop);
              if (_isNull) {
                _item = null;
              }
              else {
                _item = new ProductList();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfDateCreation)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfDateCreation);
                }
                _item.setDateCreation(DateConverter.fromTimestamp(_tmp));
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpCsvHeader;
                _tmpCsvHeader = _cursor.getString(_cursorIndexOfCsvHeader);
                _item.setCsvHeader(_tmpCsvHeader);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDateModification)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfDateModification);
                }
                _item.setDateModification(DateConverter.fromTimestamp(_tmp_1));
                final boolean _tmpOnWebshop;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfOnWebshop);
                _tmpOnWebshop = _tmp_2 != 0;
                _item.setOnWebshop(_tmpOnWebshop);
              }
              _result = new ProductListWithProducts();
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfId);
                ArrayList<ProductWithImages> _productsWithImagesCollection = _collectionProductsWithImages.get(_tmpKey);
                if (_productsWithImagesCollection == null) {
                  _productsWithImagesCollection = new ArrayList<ProductWithImages>();
                  _collectionProductsWithImages.put(_tmpKey, _productsWithImagesCollection);
                }
                _result.setProductsWithImages(_productsWithImagesCollection);
              }
              _result.setListProduct(_item);
            } else {
              _result = null;
            }
            // Called even when nothing matched; the map is then empty and the helper returns at
            // once.
            __fetchRelationshipProductAsfrFendatoAndroidHm2EntitiesProductWithImages(_collectionProductsWithImages);
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here; the statement stays bound so later subscriptions can
            // reuse it.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement goes back to the pool only when this Callable is garbage-collected, which
      // ties its lifetime to the Maybe that holds it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Loads ProductImageLink rows whose idProduct is a key of _map and appends each one to that
   * key's list. It returns nothing and works only by filling lists the caller already holds.
   */
  private void __fetchRelationshipProductImageLinkAsfrFendatoAndroidHm2EntitiesProductImageLink(final ArrayMap<Long, ArrayList<ProductImageLink>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    // No keys means no query at all, which also avoids an IN clause with zero placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits how many parameters one statement may bind, 999 by default in older versions,
    // so larger maps are split; 2500 keys run as recursive calls of 999, 999 and 502 keys.
    if(_map.size() > 999) {
      ArrayMap<Long, ArrayList<ProductImageLink>> _tmpInnerMap = new ArrayMap<Long, ArrayList<ProductImageLink>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        // The inner map holds references to the same ArrayLists, so rows found for a chunk land in
        // the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == 999) {
          __fetchRelationshipProductImageLinkAsfrFendatoAndroidHm2EntitiesProductImageLink(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<Long, ArrayList<ProductImageLink>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk; when the size is an exact multiple of 999 the counter is 0
      // here and nothing more runs.
      if(_tmpIndex > 0) {
        __fetchRelationshipProductImageLinkAsfrFendatoAndroidHm2EntitiesProductImageLink(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `idProduct`,`idImage`,`orderImage` FROM `ProductImageLink` WHERE `idProduct` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one comma-separated placeholder per key, matching the bind loop below one for one.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order starting at index 1; that order does not matter because rows
    // are matched back by key value.
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_stmt);
    try {
      final int _itemKeyIndex = _cursor.getColumnIndex("idProduct");
      // Without an idProduct column no row can be matched to a key, so the method returns quietly
      // and the lists stay empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfIdProduct = _cursor.getColumnIndexOrThrow("idProduct");
      final int _cursorIndexOfIdImage = _cursor.getColumnIndexOrThrow("idImage");
      final int _cursorIndexOfOrderImage = _cursor.getColumnIndexOrThrow("orderImage");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          // A row whose key is not in this map is skipped rather than added anywhere.
          final ArrayList<ProductImageLink> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final ProductImageLink _item_1;
            final int _tmpIdProduct;
            // The key was read as a long for the map lookup, while the link fields are read as
            // ints for the constructor.
            _tmpIdProduct = _cursor.getInt(_cursorIndexOfIdProduct);
            final int _tmpIdImage;
            _tmpIdImage = _cursor.getInt(_cursorIndexOfIdImage);
            final int _tmpOrderImage;
            _tmpOrderImage = _cursor.getInt(_cursorIndexOfOrderImage);
            // Links are appended in cursor order; the query has no ORDER BY, so orderImage plays
            // no part in the order of this list.
            _item_1 = new ProductImageLink(_tmpIdProduct,_tmpIdImage,_tmpOrderImage);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Loads Product rows whose codeProductList is a key of _map, wraps each one in a
   * ProductWithImages and appends it to that key's list, then loads the image links of the
   * products found.
   */
  private void __fetchRelationshipProductAsfrFendatoAndroidHm2EntitiesProductWithImages(final ArrayMap<String, ArrayList<ProductWithImages>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Uses the same 999-key chunking as the image-link helper, and each recursive chunk also runs
    // its own nested image-link fetch.
    if(_map.size() > 999) {
      ArrayMap<String, ArrayList<ProductWithImages>> _tmpInnerMap = new ArrayMap<String, ArrayList<ProductWithImages>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == 999) {
          __fetchRelationshipProductAsfrFendatoAndroidHm2EntitiesProductWithImages(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<ProductWithImages>>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipProductAsfrFendatoAndroidHm2EntitiesProductWithImages(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are named explicitly rather than with *, and the index lookups below read them by
    // the same names.
    _stringBuilder.append("SELECT `id`,`codeProductList`,`label`,`comment`,`qtyAvailable`,`externalCode`,`noArticle`,`genCode`,`odlModifDesign`,`noOrdre`,`state`,`csvValues` FROM `Product` WHERE `codeProductList` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_stmt);
    try {
      // This is the grouping column; if it is absent the method returns before reading any row.
      final int _itemKeyIndex = _cursor.getColumnIndex("codeProductList");
      if (_itemKeyIndex == -1) {
        return;
      }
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
      // Holds one ArrayList per product id for this call's rows only, so each chunk fetches images
      // just for its own products.
      final ArrayMap<Long, ArrayList<ProductImageLink>> _collectionProductImageLink = new ArrayMap<Long, ArrayList<ProductImageLink>>();
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<ProductWithImages> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final ProductWithImages _item_1;
            final Product _tmpProduct;
            final boolean _isNull;
            // A Product object is created unless all twelve columns are NULL; a wrapper is added
            // to the list either way.
            _isNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCodeProductList) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfComment) && _cursor.isNull(_cursorIndexOfQtyAvailable) && _cursor.isNull(_cursorIndexOfExternalCode) && _cursor.isNull(_cursorIndexOfNoArticle) && _cursor.isNull(_cursorIndexOfGenCode) && _cursor.isNull(_cursorIndexOfOdlModifDesign) && _cursor.isNull(_cursorIndexOfNoOrdre) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCsvValues);
            if (_isNull) {
              _tmpProduct = null;
            }
            else {
              _tmpProduct = new Product();
              final int _tmpId;
              // id is read as an int for the entity but as a long a few lines below for the
              // image-link key; both reads come from the same column.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _tmpProduct.setId(_tmpId);
              final String _tmpCodeProductList;
              _tmpCodeProductList = _cursor.getString(_cursorIndexOfCodeProductList);
              _tmpProduct.setCodeProductList(_tmpCodeProductList);
              final String _tmpLabel;
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
              _tmpProduct.setLabel(_tmpLabel);
              final String _tmpComment;
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
              _tmpProduct.setComment(_tmpComment);
              final int _tmpQtyAvailable;
              _tmpQtyAvailable = _cursor.getInt(_cursorIndexOfQtyAvailable);
              _tmpProduct.setQtyAvailable(_tmpQtyAvailable);
              final String _tmpExternalCode;
              _tmpExternalCode = _cursor.getString(_cursorIndexOfExternalCode);
              _tmpProduct.setExternalCode(_tmpExternalCode);
              final String _tmpNoArticle;
              _tmpNoArticle = _cursor.getString(_cursorIndexOfNoArticle);
              _tmpProduct.setNoArticle(_tmpNoArticle);
              final String _tmpGenCode;
              _tmpGenCode = _cursor.getString(_cursorIndexOfGenCode);
              _tmpProduct.setGenCode(_tmpGenCode);
              final int _tmpOdlModifDesign;
              _tmpOdlModifDesign = _cursor.getInt(_cursorIndexOfOdlModifDesign);
              _tmpProduct.setOdlModifDesign(_tmpOdlModifDesign);
              final int _tmpNoOrdre;
              _tmpNoOrdre = _cursor.getInt(_cursorIndexOfNoOrdre);
              _tmpProduct.setNoOrdre(_tmpNoOrdre);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfState);
              // state is stored as an int and mapped back through
              // ProductStateEnumConverter.fromOrdinal, which decides what any stored value
              // becomes.
              _tmpProduct.setState(ProductStateEnumConverter.fromOrdinal(_tmp));
              final String _tmpCsvValues;
              _tmpCsvValues = _cursor.getString(_cursorIndexOfCsvValues);
              _tmpProduct.setCsvValues(_tmpCsvValues);
            }
            _item_1 = new ProductWithImages();
            // A product with a NULL id gets no image-link list and no entry in the map.
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ProductImageLink> _productImageLinkCollection = _collectionProductImageLink.get(_tmpKey_1);
              if (_productImageLinkCollection == null) {
                _productImageLinkCollection = new ArrayList<ProductImageLink>();
                _collectionProductImageLink.put(_tmpKey_1, _productImageLinkCollection);
              }
              _item_1.setProductImageLink(_productImageLinkCollection);
            }
            _item_1.setProduct(_tmpProduct);
            _tmpRelation.add(_item_1);
          }
        }
      }
      // Runs inside the try and before the cursor closes, but only after every row is read, so all
      // product ids of this chunk are in the map.
      __fetchRelationshipProductImageLinkAsfrFendatoAndroidHm2EntitiesProductImageLink(_collectionProductImageLink);
    } finally {
      // Closes the cursor on every path, including the early return when the grouping column is
      // missing.
      _cursor.close();
    }
  }
}
