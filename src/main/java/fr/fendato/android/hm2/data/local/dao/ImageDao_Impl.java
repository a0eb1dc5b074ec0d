package fr.fendato.android.hm2.data.local.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import fr.fendato.android.hm2.entities.Image;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ImageDao_Impl implements ImageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfImage;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfImage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ImageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImage = new EntityInsertionAdapter<Image>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Image`(`idImage`,`imagePath`,`url`,`latitude`,`longitude`,`altitude`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Image value) {
        stmt.bindLong(1, value.getIdImage());
        if (value.getImagePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImagePath());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        stmt.bindDouble(6, value.getAltitude());
      }
    };
    this.__updateAdapterOfImage = new EntityDeletionOrUpdateAdapter<Image>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Image` SET `idImage` = ?,`imagePath` = ?,`url` = ?,`latitude` = ?,`longitude` = ?,`altitude` = ? WHERE `idImage` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Image value) {
        stmt.bindLong(1, value.getIdImage());
        if (value.getImagePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImagePath());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        stmt.bindDouble(6, value.getAltitude());
        stmt.bindLong(7, value.getIdImage());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Image";
        return _query;
      }
    };
  }

  @Override
  public long[] insertImages(final Image... images) {
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfImage.insertAndReturnIdsArray(images);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Image image) {
    __db.beginTransaction();
    try {
      __updateAdapterOfImage.handle(image);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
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
  public void deleteImages(final Integer... idImages) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Image WHERE idImage IN (");
    final int _inputSize = idImages.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : idImages) {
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

  @Override
  public Single<List<Image>> getListImagesForProduct(final int idProduct) {
    final String _sql = "SELECT Image.* FROM Image INNER JOIN ProductImageLink ON ProductImageLink.idImage = Image.idImage WHERE ProductImageLink.idProduct = ? ORDER BY ProductImageLink.orderImage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idProduct);
    return Single.fromCallable(new Callable<List<Image>>() {
      @Override
      public List<Image> call() throws Exception {
        return __readImages(__db.query(_statement));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<Image>> getImagesWithoutLinks() {
    final String _sql = "SELECT * FROM Image WHERE idImage NOT IN (SELECT idImage FROM ProductImageLink)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<Image>>() {
      @Override
      public List<Image> call() throws Exception {
        return __readImages(__db.query(_statement));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private List<Image> __readImages(final Cursor _cursor) {
    try {
      final int _cursorIndexOfIdImage = _cursor.getColumnIndexOrThrow("idImage");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfAltitude = _cursor.getColumnIndexOrThrow("altitude");
      final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Image _item;
        _item = new Image();
        _item.setIdImage(_cursor.getInt(_cursorIndexOfIdImage));
        _item.setImagePath(_cursor.getString(_cursorIndexOfImagePath));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        _item.setAltitude(_cursor.getDouble(_cursorIndexOfAltitude));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
