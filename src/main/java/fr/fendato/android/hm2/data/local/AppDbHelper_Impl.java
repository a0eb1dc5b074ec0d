/*
 * Builds the SQLite schema behind AppDbHelper through the Room library: four tables, ProductList,
 * Product, Image and ProductImageLink. The last is a link table with a composite key and foreign
 * keys to Product and Image. createOpenHelper wraps a RoomOpenHelper delegate whose hooks create,
 * drop, validate and open the schema, then hands that callback to the helper factory in the
 * configuration. Once a database is opened it is kept in mDatabase, foreign keys are enforced on
 * it, and the invalidation tracker watches the same four tables. clearAllTables empties the tables
 * in one transaction, and each DAO getter lazily creates one implementation that all later callers
 * share.
 */
package fr.fendato.android.hm2.data.local;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import android.os.Build;

import fr.fendato.android.hm2.data.local.dao.ImageDao;
import fr.fendato.android.hm2.data.local.dao.ImageDao_Impl;
import fr.fendato.android.hm2.data.local.dao.ProductDao;
import fr.fendato.android.hm2.data.local.dao.ProductDao_Impl;
import fr.fendato.android.hm2.data.local.dao.ProductImageLinkDao;
import fr.fendato.android.hm2.data.local.dao.ProductImageLinkDao_Impl;
import fr.fendato.android.hm2.data.local.dao.ProductListDao;
import fr.fendato.android.hm2.data.local.dao.ProductListDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class AppDbHelper_Impl extends AppDbHelper {
  /**
   * Each DAO field is volatile so that the unlocked first read in its getter sees a fully built
   * instance published by another thread; it stays null until that getter first runs.
   */
  private volatile ProductListDao _productListDao;

  private volatile ProductDao _productDao;

  private volatile ImageDao _imageDao;

  private volatile ProductImageLinkDao _productImageLinkDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(4) declares schema version 4. The two hash strings passed after the delegate are
    // the identity RoomOpenHelper compares with room_master_table when the database opens, and the
    // first must equal the value inserted at the end of createAllTables. Changing any table below
    // without keeping these in step makes the open be rejected.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run on a file that already holds a table without touching it.
        // ProductList is keyed by a text id, while the other three tables use integer keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductList` (`id` TEXT NOT NULL, `name` TEXT, `dateCreation` INTEGER, `url` TEXT, `csvHeader` TEXT, `dateModification` INTEGER, `isOnWebshop` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`id` INTEGER NOT NULL, `codeProductList` TEXT, `label` TEXT, `comment` TEXT, `qtyAvailable` INTEGER NOT NULL, `externalCode` TEXT, `noArticle` TEXT, `genCode` TEXT, `odlModifDesign` INTEGER NOT NULL, `noOrdre` INTEGER NOT NULL, `state` INTEGER, `csvValues` TEXT, PRIMARY KEY(`id`))");
        // With AUTOINCREMENT, SQLite assigns idImage itself and does not reuse the id of a deleted
        // row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Image` (`idImage` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imagePath` TEXT, `url` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL NOT NULL)");
        // The composite key allows each product and image pair only once, and orderImage carries
        // the position of the image. NO ACTION means that, once foreign keys are on, deleting a
        // Product or Image that links still point to breaks the constraint instead of cascading.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductImageLink` (`idProduct` INTEGER NOT NULL, `idImage` INTEGER NOT NULL, `orderImage` INTEGER NOT NULL, PRIMARY KEY(`idProduct`, `idImage`), FOREIGN KEY(`idProduct`) REFERENCES `Product`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`idImage`) REFERENCES `Image`(`idImage`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // The index serves lookups by idImage; lookups by product can use idProduct, the leading
        // column of the primary key.
        _db.execSQL("CREATE  INDEX `index_ProductImageLink_idImage` ON `ProductImageLink` (`idImage`)");
        // room_master_table keeps the identity hash under the fixed id 42, and INSERT OR REPLACE
        // keeps it to a single row however often this runs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"04598a65c7e370ff036b373d0ca4ed4c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is not dropped here, and createAllTables rewrites its row when the
        // schema is built again.
        _db.execSQL("DROP TABLE IF EXISTS `ProductList`");
        _db.execSQL("DROP TABLE IF EXISTS `Product`");
        _db.execSQL("DROP TABLE IF EXISTS `Image`");
        _db.execSQL("DROP TABLE IF EXISTS `ProductImageLink`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were added to the database, so it is checked before
        // the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker is set up and callbacks run, so both can use
        // it. SQLite leaves foreign key enforcement off for each new connection, so it is switched
        // on at every open.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Rebuilds the expected shape of each table and compares it with what TableInfo.read finds
        // in the migrated file. Any difference in column names, types, NOT NULL flags, primary key
        // positions, foreign keys or indices throws, which stops the open. In each
        // TableInfo.Column the boolean is the NOT NULL flag and the last number is the column's
        // place in the primary key, or 0 when it is not part of it.
        final HashMap<String, TableInfo.Column> _columnsProductList = new HashMap<String, TableInfo.Column>(7);
        _columnsProductList.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsProductList.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsProductList.put("dateCreation", new TableInfo.Column("dateCreation", "INTEGER", false, 0));
        _columnsProductList.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsProductList.put("csvHeader", new TableInfo.Column("csvHeader", "TEXT", false, 0));
        _columnsProductList.put("dateModification", new TableInfo.Column("dateModification", "INTEGER", false, 0));
        _columnsProductList.put("isOnWebshop", new TableInfo.Column("isOnWebshop", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductList = new TableInfo("ProductList", _columnsProductList, _foreignKeysProductList, _indicesProductList);
        final TableInfo _existingProductList = TableInfo.read(_db, "ProductList");
        if (! _infoProductList.equals(_existingProductList)) {
          throw new IllegalStateException("Migration didn't properly handle ProductList(fr.fendato.android.hm2.entities.ProductList).\n"
                  + " Expected:\n" + _infoProductList + "\n"
                  + " Found:\n" + _existingProductList);
        }
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(12);
        _columnsProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsProduct.put("codeProductList", new TableInfo.Column("codeProductList", "TEXT", false, 0));
        _columnsProduct.put("label", new TableInfo.Column("label", "TEXT", false, 0));
        _columnsProduct.put("comment", new TableInfo.Column("comment", "TEXT", false, 0));
        _columnsProduct.put("qtyAvailable", new TableInfo.Column("qtyAvailable", "INTEGER", true, 0));
        _columnsProduct.put("externalCode", new TableInfo.Column("externalCode", "TEXT", false, 0));
        _columnsProduct.put("noArticle", new TableInfo.Column("noArticle", "TEXT", false, 0));
        _columnsProduct.put("genCode", new TableInfo.Column("genCode", "TEXT", false, 0));
        _columnsProduct.put("odlModifDesign", new TableInfo.Column("odlModifDesign", "INTEGER", true, 0));
        _columnsProduct.put("noOrdre", new TableInfo.Column("noOrdre", "INTEGER", true, 0));
        _columnsProduct.put("state", new TableInfo.Column("state", "INTEGER", false, 0));
        _columnsProduct.put("csvValues", new TableInfo.Column("csvValues", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduct = new TableInfo("Product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(_db, "Product");
        if (! _infoProduct.equals(_existingProduct)) {
          throw new IllegalStateException("Migration didn't properly handle Product(fr.fendato.android.hm2.entities.Product).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        final HashMap<String, TableInfo.Column> _columnsImage = new HashMap<String, TableInfo.Column>(6);
        _columnsImage.put("idImage", new TableInfo.Column("idImage", "INTEGER", true, 1));
        _columnsImage.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0));
        _columnsImage.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsImage.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
        _columnsImage.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        _columnsImage.put("altitude", new TableInfo.Column("altitude", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImage = new TableInfo("Image", _columnsImage, _foreignKeysImage, _indicesImage);
        final TableInfo _existingImage = TableInfo.read(_db, "Image");
        if (! _infoImage.equals(_existingImage)) {
          throw new IllegalStateException("Migration didn't properly handle Image(fr.fendato.android.hm2.entities.Image).\n"
                  + " Expected:\n" + _infoImage + "\n"
                  + " Found:\n" + _existingImage);
        }
        final HashMap<String, TableInfo.Column> _columnsProductImageLink = new HashMap<String, TableInfo.Column>(3);
        // idProduct is key position 1 and idImage position 2, matching PRIMARY KEY(idProduct,
        // idImage) in createAllTables.
        _columnsProductImageLink.put("idProduct", new TableInfo.Column("idProduct", "INTEGER", true, 1));
        _columnsProductImageLink.put("idImage", new TableInfo.Column("idImage", "INTEGER", true, 2));
        _columnsProductImageLink.put("orderImage", new TableInfo.Column("orderImage", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductImageLink = new HashSet<TableInfo.ForeignKey>(2);
        // Both foreign keys must use NO ACTION for update and delete, as the CREATE statement
        // does, and the index must keep the same name and stay non-unique.
        _foreignKeysProductImageLink.add(new TableInfo.ForeignKey("Product", "NO ACTION", "NO ACTION", Arrays.asList("idProduct"), Arrays.asList("id")));
        _foreignKeysProductImageLink.add(new TableInfo.ForeignKey("Image", "NO ACTION", "NO ACTION", Arrays.asList("idImage"), Arrays.asList("idImage")));
        final HashSet<TableInfo.Index> _indicesProductImageLink = new HashSet<TableInfo.Index>(1);
        _indicesProductImageLink.add(new TableInfo.Index("index_ProductImageLink_idImage", false, Arrays.asList("idImage")));
        final TableInfo _infoProductImageLink = new TableInfo("ProductImageLink", _columnsProductImageLink, _foreignKeysProductImageLink, _indicesProductImageLink);
        final TableInfo _existingProductImageLink = TableInfo.read(_db, "ProductImageLink");
        if (! _infoProductImageLink.equals(_existingProductImageLink)) {
          throw new IllegalStateException("Migration didn't properly handle ProductImageLink(fr.fendato.android.hm2.entities.ProductImageLink).\n"
                  + " Expected:\n" + _infoProductImageLink + "\n"
                  + " Found:\n" + _existingProductImageLink);
        }
      }
    }, "04598a65c7e370ff036b373d0ca4ed4c", "abd48c47e6a47f787aea20b312e2ef62");
    // The helper is named after the database, driven by the callback above, and built by the
    // factory that the configuration supplies.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers are notified when writes through this database touch any of these four tables.
    return new InvalidationTracker(this, "ProductList","Product","Image","ProductImageLink");
  }

  @Override
  public void clearAllTables() {
    // Clearing runs blocking SQL, so a call from the main thread is rejected.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys holds constraint checks until commit and resets when the transaction
        // ends, so it is set after beginTransaction on each call. This lets ProductImageLink,
        // Product and Image be emptied in any order.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `ProductList`");
      _db.execSQL("DELETE FROM `ProductImageLink`");
      _db.execSQL("DELETE FROM `Product`");
      _db.execSQL("DELETE FROM `Image`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction ends even if a delete throws; without setTransactionSuccessful the deletes
      // are rolled back.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full WAL checkpoint writes the changes back to the main file before VACUUM shrinks it.
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ProductListDao productListDao() {
    // Double-checked locking: the unlocked read returns at once after the first build, and the
    // second check under the lock stops two threads from each creating an implementation. The
    // other three getters use the same pattern.
    if (_productListDao != null) {
      return _productListDao;
    } else {
      synchronized(this) {
        if(_productListDao == null) {
          _productListDao = new ProductListDao_Impl(this);
        }
        return _productListDao;
      }
    }
  }

  @Override
  public ProductDao productDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }

  @Override
  public ImageDao imageDao() {
    if (_imageDao != null) {
      return _imageDao;
    } else {
      synchronized(this) {
        if(_imageDao == null) {
          _imageDao = new ImageDao_Impl(this);
        }
        return _imageDao;
      }
    }
  }

  @Override
  public ProductImageLinkDao productImageLinkDAO() {
    if (_productImageLinkDao != null) {
      return _productImageLinkDao;
    } else {
      synchronized(this) {
        if(_productImageLinkDao == null) {
          _productImageLinkDao = new ProductImageLinkDao_Impl(this);
        }
        return _productImageLinkDao;
      }
    }
  }
}
