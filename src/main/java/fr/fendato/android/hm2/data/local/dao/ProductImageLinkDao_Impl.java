/*
 * Stores and reads rows of the ProductImageLink table, which ties a product id to an image id with
 * an orderImage position, through a RoomDatabase. The constructor builds four reusable statement
 * holders: one insert adapter, one update adapter and two shared delete statements. The write
 * methods run these inside a begin, setTransactionSuccessful, end sequence, so a throw rolls the
 * work back. Read methods bind the id at call time but run the query only when the returned Maybe
 * or Single is subscribed, mapping each cursor row into a new ProductImageLink.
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

import fr.fendato.android.hm2.entities.ProductImageLink;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ProductImageLinkDao_Impl implements ProductImageLinkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfProductImageLink;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfProductImageLink;

  /**
   * Shared statements are handed out by acquire and must be given back by release so later calls
   * can reuse the compiled query.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProductImageLink;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProductImageLinkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductImageLink = new EntityInsertionAdapter<ProductImageLink>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an insert that clashes with an existing row on a unique constraint
        // removes the old row first, so re-inserting a product/image pair with a new orderImage
        // overwrites it.
        return "INSERT OR REPLACE INTO `ProductImageLink`(`idProduct`,`idImage`,`orderImage`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductImageLink value) {
        // Bind positions 1 to 3 follow the column list order in the query above; changing one
        // means changing the other.
        stmt.bindLong(1, value.getIdProduct());
        stmt.bindLong(2, value.getIdImage());
        stmt.bindLong(3, value.getOrderImage());
      }
    };
    this.__updateAdapterOfProductImageLink = new EntityDeletionOrUpdateAdapter<ProductImageLink>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on idProduct and idImage, and positions 4 and 5 rebind those same
        // values, so for a given entity only orderImage really changes; e.g. link (3,7,0) updated
        // as (3,7,2) rewrites row 3/7 with order 2.
        return "UPDATE OR REPLACE `ProductImageLink` SET `idProduct` = ?,`idImage` = ?,`orderImage` = ? WHERE `idProduct` = ? AND `idImage` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductImageLink value) {
        stmt.bindLong(1, value.getIdProduct());
        stmt.bindLong(2, value.getIdImage());
        stmt.bindLong(3, value.getOrderImage());
        stmt.bindLong(4, value.getIdProduct());
        stmt.bindLong(5, value.getIdImage());
      }
    };
    this.__preparedStmtOfDeleteProductImageLink = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM ProductImageLink where idProduct=? and idImage=? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM ProductImageLink";
        return _query;
      }
    };
  }

  @Override
  public long[] insert(final ProductImageLink... productImageLinks) {
    __db.beginTransaction();
    try {
      // Returns one row id per argument, in argument order; if any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back every insert of the
      // call.
      long[] _result = __insertionAdapterOfProductImageLink.insertAndReturnIdsArray(productImageLinks);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateProductImageLink(final ProductImageLink... productImageLink) {
    __db.beginTransaction();
    try {
      // Applies the update once per entity within the one transaction; an entity with no matching
      // row changes nothing.
      __updateAdapterOfProductImageLink.handleMultiple(productImageLink);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteProductImageLink(final int productId, final int imageId) {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back to the shared holder even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProductImageLink.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, productId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, imageId);
      // Deleting a pair that is absent affects zero rows and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProductImageLink.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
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

  @Override
  public Maybe<List<ProductImageLink>> getProductImageLinks(final int productId) {
    final String _sql = "SELECT * FROM ProductImageLink WHERE idProduct=? ";
    // The pooled query is bound now with productId but executed only on subscription; it is
    // released in finalize, once the callable is garbage collected, so each subscription reruns
    // the same bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    // call returns a list and never null, so the Maybe emits success with an empty list when the
    // product has no links, rather than completing empty.
    return Maybe.fromCallable(new Callable<List<ProductImageLink>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ProductImageLink> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up once per query; getColumnIndexOrThrow throws if the
          // result lacks a column.
          final int _cursorIndexOfIdProduct = _cursor.getColumnIndexOrThrow("idProduct");
          final int _cursorIndexOfIdImage = _cursor.getColumnIndexOrThrow("idImage");
          final int _cursorIndexOfOrderImage = _cursor.getColumnIndexOrThrow("orderImage");
          // Presizes the list to the cursor's row count.
          final List<ProductImageLink> _result = new ArrayList<ProductImageLink>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductImageLink _item;
            final int _tmpIdProduct;
            _tmpIdProduct = _cursor.getInt(_cursorIndexOfIdProduct);
            final int _tmpIdImage;
            _tmpIdImage = _cursor.getInt(_cursorIndexOfIdImage);
            final int _tmpOrderImage;
            _tmpOrderImage = _cursor.getInt(_cursorIndexOfOrderImage);
            _item = new ProductImageLink(_tmpIdProduct,_tmpIdImage,_tmpOrderImage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Single<List<ProductImageLink>> getProductImageLinkByProductId(final int productId) {
    // Unlike getProductImageLinks, rows come back sorted by orderImage ascending, e.g. stored
    // orders 2, 0, 1 are returned as 0, 1, 2.
    final String _sql = "SELECT * FROM ProductImageLink WHERE ProductImageLink.idProduct=? order by orderImage ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    return Single.fromCallable(new Callable<List<ProductImageLink>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ProductImageLink> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfIdProduct = _cursor.getColumnIndexOrThrow("idProduct");
          final int _cursorIndexOfIdImage = _cursor.getColumnIndexOrThrow("idImage");
          final int _cursorIndexOfOrderImage = _cursor.getColumnIndexOrThrow("orderImage");
          final List<ProductImageLink> _result = new ArrayList<ProductImageLink>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductImageLink _item;
            final int _tmpIdProduct;
            _tmpIdProduct = _cursor.getInt(_cursorIndexOfIdProduct);
            final int _tmpIdImage;
            _tmpIdImage = _cursor.getInt(_cursorIndexOfIdImage);
            final int _tmpOrderImage;
            _tmpOrderImage = _cursor.getInt(_cursorIndexOfOrderImage);
            _item = new ProductImageLink(_tmpIdProduct,_tmpIdImage,_tmpOrderImage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Single<List<ProductImageLink>> getProductImageLinkByImageId(final int imageId) {
    // There is no order clause, so the row sequence is whatever SQLite returns.
    final String _sql = "SELECT * FROM ProductImageLink WHERE ProductImageLink.idImage=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, imageId);
    return Single.fromCallable(new Callable<List<ProductImageLink>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<ProductImageLink> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfIdProduct = _cursor.getColumnIndexOrThrow("idProduct");
          final int _cursorIndexOfIdImage = _cursor.getColumnIndexOrThrow("idImage");
          final int _cursorIndexOfOrderImage = _cursor.getColumnIndexOrThrow("orderImage");
          final List<ProductImageLink> _result = new ArrayList<ProductImageLink>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductImageLink _item;
            final int _tmpIdProduct;
            _tmpIdProduct = _cursor.getInt(_cursorIndexOfIdProduct);
            final int _tmpIdImage;
            _tmpIdImage = _cursor.getInt(_cursorIndexOfIdImage);
            final int _tmpOrderImage;
            _tmpOrderImage = _cursor.getInt(_cursorIndexOfOrderImage);
            _item = new ProductImageLink(_tmpIdProduct,_tmpIdImage,_tmpOrderImage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public void deleteProductImageLink(final Integer... productIds) {
    // Builds one placeholder per id, e.g. three ids give DELETE FROM ProductImageLink WHERE
    // idProduct IN (?,?,?).
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ProductImageLink WHERE idProduct IN (");
    final int _inputSize = productIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // A new statement is compiled on every call because the SQL text depends on the argument
    // count, so no fixed shared statement fits.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : productIds) {
      // A null id is bound as SQL NULL, which never compares equal to any idProduct, so it removes
      // no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
