/*
 * Opens the app's SQLite database through Room and hands out one lazily built DAO for each data
 * area. createOpenHelper wires a RoomOpenHelper delegate at schema version 17. That delegate
 * creates the 24 entity tables on a new file, drops them for a destructive rebuild, turns on
 * foreign keys at every open and checks each table's shape after a migration.
 * createInvalidationTracker registers the same 24 table names so observers hear about writes, and
 * clearAllTables empties them in one transaction before compacting the file. The DAO getters share
 * this instance's monitor and volatile fields, so each DAO is built at most once and receives this
 * database as its owner.
 */
package com.selnorel.app.global.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selnorel.app.bookmarks.db.BookmarksDao;
import com.selnorel.app.bookmarks.db.BookmarksDao_Impl;
import com.selnorel.app.browser.rating.db.AppEnjoymentDao;
import com.selnorel.app.browser.rating.db.AppEnjoymentDao_Impl;
import com.selnorel.app.cta.db.DismissedCtaDao;
import com.selnorel.app.cta.db.DismissedCtaDao_Impl;
import com.selnorel.app.download.db.DownloadsDao;
import com.selnorel.app.download.db.DownloadsDao_Impl;
import com.selnorel.app.global.exception.UncaughtExceptionDao;
import com.selnorel.app.global.exception.UncaughtExceptionDao_Impl;
import com.selnorel.app.history.db.HistoryDao;
import com.selnorel.app.history.db.HistoryDao_Impl;
import com.selnorel.app.httpsupgrade.db.HttpsBloomFilterSpecDao;
import com.selnorel.app.httpsupgrade.db.HttpsBloomFilterSpecDao_Impl;
import com.selnorel.app.httpsupgrade.db.HttpsWhitelistDao;
import com.selnorel.app.httpsupgrade.db.HttpsWhitelistDao_Impl;
import com.selnorel.app.notification.db.NotificationDao;
import com.selnorel.app.notification.db.NotificationDao_Impl;
import com.selnorel.app.password.db.PasswordDao;
import com.selnorel.app.password.db.PasswordDao_Impl;
import com.selnorel.app.privacy.db.NetworkLeaderboardDao;
import com.selnorel.app.privacy.db.NetworkLeaderboardDao_Impl;
import com.selnorel.app.privacy.db.PrivacyProtectionCountDao;
import com.selnorel.app.privacy.db.PrivacyProtectionCountDao_Impl;
import com.selnorel.app.survey.db.SurveyDao;
import com.selnorel.app.survey.db.SurveyDao_Impl;
import com.selnorel.app.tabs.db.TabsDao;
import com.selnorel.app.tabs.db.TabsDao_Impl;
import com.selnorel.app.trackerdetection.db.TdsDomainEntityDao;
import com.selnorel.app.trackerdetection.db.TdsDomainEntityDao_Impl;
import com.selnorel.app.trackerdetection.db.TdsEntityDao;
import com.selnorel.app.trackerdetection.db.TdsEntityDao_Impl;
import com.selnorel.app.trackerdetection.db.TdsMetadataDao;
import com.selnorel.app.trackerdetection.db.TdsMetadataDao_Impl;
import com.selnorel.app.trackerdetection.db.TdsTrackerDao;
import com.selnorel.app.trackerdetection.db.TdsTrackerDao_Impl;
import com.selnorel.app.trackerdetection.db.TemporaryTrackingWhitelistDao;
import com.selnorel.app.trackerdetection.db.TemporaryTrackingWhitelistDao_Impl;
import com.selnorel.app.usage.app.AppDaysUsedDao;
import com.selnorel.app.usage.app.AppDaysUsedDao_Impl;
import com.selnorel.app.usage.search.SearchCountDao;
import com.selnorel.app.usage.search.SearchCountDao_Impl;
import com.selnorel.app.vpn.db.ProxyDao;
import com.selnorel.app.vpn.db.ProxyDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Final subclass of AppDatabase that supplies the concrete schema, the open helper, the
 * invalidation tracker and the DAO instances. The unchecked and deprecation warnings are
 * suppressed for the whole class. Any table added, removed or reshaped must be changed in step in
 * createAllTables, dropAllTables, validateMigration, createInvalidationTracker and clearAllTables,
 * since each keeps its own copy of the table list.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each of these 22 volatile fields caches one DAO. It stays null until its getter first runs and
  // is assigned nowhere else, so every caller shares one instance per database object. volatile
  // lets the unlocked null check in a getter see a fully constructed object that another thread
  // published.
  private volatile TdsTrackerDao _tdsTrackerDao;

  private volatile TdsEntityDao _tdsEntityDao;

  private volatile TdsDomainEntityDao _tdsDomainEntityDao;

  private volatile TemporaryTrackingWhitelistDao _temporaryTrackingWhitelistDao;

  private volatile HttpsWhitelistDao _httpsWhitelistDao;

  private volatile HttpsBloomFilterSpecDao _httpsBloomFilterSpecDao;

  private volatile NetworkLeaderboardDao _networkLeaderboardDao;

  private volatile TabsDao _tabsDao;

  private volatile BookmarksDao _bookmarksDao;

  private volatile HistoryDao _historyDao;

  private volatile PasswordDao _passwordDao;

  private volatile DownloadsDao _downloadsDao;

  private volatile ProxyDao _proxyDao;

  private volatile SurveyDao _surveyDao;

  private volatile DismissedCtaDao _dismissedCtaDao;

  private volatile SearchCountDao _searchCountDao;

  private volatile AppDaysUsedDao _appDaysUsedDao;

  private volatile AppEnjoymentDao _appEnjoymentDao;

  private volatile NotificationDao _notificationDao;

  private volatile PrivacyProtectionCountDao _privacyProtectionCountDao;

  private volatile UncaughtExceptionDao _uncaughtExceptionDao;

  // Filled only by tdsDao(), not by a getter named after the field, so a search by field name
  // alone will not find its accessor.
  private volatile TdsMetadataDao _tdsMetadataDao;

  // The base class calls this while setting the database up. It builds the callback that owns
  // schema creation, migration checks and open-time setup, then asks the configured factory for
  // the helper. No file is opened here: the callback methods run later, when the helper first
  // hands out a database.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 17 passed to the Delegate is the schema version. RoomOpenHelper compares it with the
    // version stored in the file. A new file goes through createAllTables and then onCreate. An
    // older file runs the registered migrations followed by validateMigration, or dropAllTables
    // plus createAllTables when destructive fallback applies.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
      // Runs on an empty schema: a brand-new file, or right after dropAllTables. The table
      // statements use IF NOT EXISTS, but the two CREATE INDEX statements do not, so they would
      // fail if their index already existed. The DDL here must match the expectations in
      // validateMigration column for column, or a later migration check throws.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // tds_tracker is keyed by domain alone, so a second row for the same domain collides with
        // the primary key. All five columns are NOT NULL TEXT, so every one must be supplied on
        // insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tds_tracker` (`domain` TEXT NOT NULL, `defaultAction` TEXT NOT NULL, `ownerName` TEXT NOT NULL, `categories` TEXT NOT NULL, `rules` TEXT NOT NULL, PRIMARY KEY(`domain`))");
        // prevalence is the only REAL column in the tracker-related tables. It is NOT NULL, so an
        // entity row always carries a number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tds_entity` (`name` TEXT NOT NULL, `displayName` TEXT NOT NULL, `prevalence` REAL NOT NULL, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tds_domain_entity` (`domain` TEXT NOT NULL, `entityName` TEXT NOT NULL, PRIMARY KEY(`domain`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `temporary_tracking_whitelist` (`domain` TEXT NOT NULL, PRIMARY KEY(`domain`))");
        // The id here is a plain INTEGER primary key without AUTOINCREMENT, so the caller chooses
        // it. The same id written twice targets the same row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `https_bloom_filter_spec` (`id` INTEGER NOT NULL, `errorRate` REAL NOT NULL, `totalEntries` INTEGER NOT NULL, `sha256` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `https_whitelisted_domain` (`domain` TEXT NOT NULL, PRIMARY KEY(`domain`))");
        // One row per networkName, with count NOT NULL, so a name always maps to exactly one
        // stored number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `network_leaderboard` (`networkName` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`networkName`))");
        // sites_visited has the same key/count shape as search_count further down. Both are keyed
        // by a text key holding one integer per key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sites_visited` (`key` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // url, title and tabPreviewFile may be NULL. skipHome, viewed and position are NOT NULL
        // INTEGER columns, so each tab row must carry all three.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tabs` (`tabId` TEXT NOT NULL, `url` TEXT, `title` TEXT, `skipHome` INTEGER NOT NULL, `viewed` INTEGER NOT NULL, `position` INTEGER NOT NULL, `tabPreviewFile` TEXT, PRIMARY KEY(`tabId`))");
        // validateMigration expects a non-unique index under exactly this name on tabId. Renaming
        // or removing it here alone makes the post-migration check throw.
        _db.execSQL("CREATE  INDEX `index_tabs_tabId` ON `tabs` (`tabId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tab_selection` (`id` INTEGER NOT NULL, `tabId` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`tabId`) REFERENCES `tabs`(`tabId`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        // An index on the child column lets SQLite find the selection rows that point at a tab
        // when that tab is deleted and the SET NULL action has to run.
        _db.execSQL("CREATE  INDEX `index_tab_selection_tabId` ON `tab_selection` (`tabId`)");
        // AUTOINCREMENT makes SQLite track the highest id ever used in sqlite_sequence and never
        // reuse an id from a deleted row. url is required while title may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bookmarks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `url` TEXT NOT NULL)");
        // history has id plus three nullable TEXT columns. The date is stored as text, so ordering
        // by date follows string comparison.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `url` TEXT, `date` TEXT)");
        // proxy repeats the column layout of history exactly, but validateMigration checks the two
        // tables separately.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `proxy` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `url` TEXT, `date` TEXT)");
        // downloads extends the history layout with size, which is also nullable TEXT rather than
        // a number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `url` TEXT, `date` TEXT, `size` TEXT)");
        // All three text columns are nullable; only the autoincrement id is guaranteed on every
        // row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `passwords` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `website` TEXT, `username` TEXT, `password` TEXT)");
        // surveyId is the key and status is required. url and daysInstalled may be NULL, so a
        // survey row can exist before either is known.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `survey` (`surveyId` TEXT NOT NULL, `url` TEXT, `daysInstalled` INTEGER, `status` TEXT NOT NULL, PRIMARY KEY(`surveyId`))");
        // A single-column table keyed by ctaId, so each id appears at most once. Storing an id
        // that is already present collides with the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dismissed_cta` (`ctaId` TEXT NOT NULL, PRIMARY KEY(`ctaId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_count` (`key` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // One row per distinct date string. Inserting the same date again collides with the
        // primary key instead of adding a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_days_used` (`date` TEXT NOT NULL, PRIMARY KEY(`date`))");
        // The key column is declared last here, yet it is still the sole primary key.
        // validateMigration accordingly gives primaryKey position 1 and the other three columns
        // position 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_enjoyment` (`eventType` INTEGER NOT NULL, `promptCount` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`notificationId` TEXT NOT NULL, PRIMARY KEY(`notificationId`))");
        // Two NOT NULL counters are kept per key, so one row holds both the blocked-tracker total
        // and the upgrade total for that key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `privacy_protection_count` (`key` TEXT NOT NULL, `blocked_tracker_count` INTEGER NOT NULL, `upgrade_count` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // Each stored exception gets a new autoincrement id. Both exceptionSource and message are
        // required text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UncaughtExceptionEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `exceptionSource` TEXT NOT NULL, `message` TEXT NOT NULL)");
        // tdsMetadata keeps an eTag per caller-chosen integer id. Writing the same id again
        // targets the same row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tdsMetadata` (`id` INTEGER NOT NULL, `eTag` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds the schema identity hash. It is created here but is absent from
        // dropAllTables, createInvalidationTracker and clearAllTables, so it survives destructive
        // rebuilds and clears.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed row id keeps exactly one row, so re-running creation
        // overwrites the stored hash instead of adding another row. This literal must stay
        // identical to the first hash passed to RoomOpenHelper below, which is compared with the
        // stored value when the database opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '13a5a2427ea66a32def10a79e4bf67c9')");
      }

      // Used for destructive rebuilds, after which createAllTables runs again. IF EXISTS lets it
      // run on a schema where some tables were never created. The list follows the creation order
      // and has to gain an entry whenever a table is added.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tds_tracker`");
        _db.execSQL("DROP TABLE IF EXISTS `tds_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `tds_domain_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `temporary_tracking_whitelist`");
        _db.execSQL("DROP TABLE IF EXISTS `https_bloom_filter_spec`");
        _db.execSQL("DROP TABLE IF EXISTS `https_whitelisted_domain`");
        _db.execSQL("DROP TABLE IF EXISTS `network_leaderboard`");
        _db.execSQL("DROP TABLE IF EXISTS `sites_visited`");
        _db.execSQL("DROP TABLE IF EXISTS `tabs`");
        _db.execSQL("DROP TABLE IF EXISTS `tab_selection`");
        _db.execSQL("DROP TABLE IF EXISTS `bookmarks`");
        _db.execSQL("DROP TABLE IF EXISTS `history`");
        _db.execSQL("DROP TABLE IF EXISTS `proxy`");
        _db.execSQL("DROP TABLE IF EXISTS `downloads`");
        _db.execSQL("DROP TABLE IF EXISTS `passwords`");
        _db.execSQL("DROP TABLE IF EXISTS `survey`");
        _db.execSQL("DROP TABLE IF EXISTS `dismissed_cta`");
        _db.execSQL("DROP TABLE IF EXISTS `search_count`");
        _db.execSQL("DROP TABLE IF EXISTS `app_days_used`");
        _db.execSQL("DROP TABLE IF EXISTS `app_enjoyment`");
        _db.execSQL("DROP TABLE IF EXISTS `notification`");
        _db.execSQL("DROP TABLE IF EXISTS `privacy_protection_count`");
        _db.execSQL("DROP TABLE IF EXISTS `UncaughtExceptionEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `tdsMetadata`");
      }

      // Runs only after createAllTables on a new file. It forwards to the callbacks registered
      // with the Room builder, in registration order. The list comes from the base class and is
      // guarded against null for when no callbacks were added.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          // _size is read once before the loop, so the number of callbacks invoked is fixed when
          // the loop starts.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration. mDatabase is stored first so the base
      // class works on this connection. Change tracking is initialised next, and user callbacks
      // run last, once the connection is fully set up.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // SQLite leaves foreign key enforcement off for each new connection. Without this line the
        // SET NULL action between tab_selection and tabs would not fire.
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before any migration step. DBUtil.dropFtsSyncTriggers removes Room's FTS
      // synchronisation triggers if any exist. No virtual tables appear in createAllTables, and
      // onPostMigrate below does nothing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Runs after the migrations have been applied, not after a fresh create. For each of the 24
      // tables it builds the expected TableInfo from columns, foreign keys and indices, and reads
      // the live shape with TableInfo.read. On the first mismatch it throws IllegalStateException
      // showing both, so opening fails instead of handing DAOs a wrong schema. Tables are checked
      // in creation order.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // TableInfo.Column takes name, declared type, NOT NULL flag and primary key position.
        // domain here is NOT NULL with position 1, while the other four use 0, meaning they are
        // outside the key. The capacity 5 only sizes the map for the five columns.
        final HashMap<String, TableInfo.Column> _columnsTdsTracker = new HashMap<String, TableInfo.Column>(5);
        _columnsTdsTracker.put("domain", new TableInfo.Column("domain", "TEXT", true, 1));
        _columnsTdsTracker.put("defaultAction", new TableInfo.Column("defaultAction", "TEXT", true, 0));
        _columnsTdsTracker.put("ownerName", new TableInfo.Column("ownerName", "TEXT", true, 0));
        _columnsTdsTracker.put("categories", new TableInfo.Column("categories", "TEXT", true, 0));
        _columnsTdsTracker.put("rules", new TableInfo.Column("rules", "TEXT", true, 0));
        // Empty sets state that the migrated tds_tracker is expected to have no foreign keys and
        // no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTdsTracker = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTdsTracker = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTdsTracker = new TableInfo("tds_tracker", _columnsTdsTracker, _foreignKeysTdsTracker, _indicesTdsTracker);
        // TableInfo.read inspects the schema actually present in the file. The comparison
        // therefore judges what the migration produced, not what the DDL above would have
        // produced.
        final TableInfo _existingTdsTracker = TableInfo.read(_db, "tds_tracker");
        if (! _infoTdsTracker.equals(_existingTdsTracker)) {
          // The message names the table and its entity class and prints the expected and found
          // shapes one after the other, so the differing column or index can be read off directly.
          throw new IllegalStateException("Migration didn't properly handle tds_tracker(com.selnorel.app.trackerdetection.model.TdsTracker).\n"
                  + " Expected:\n" + _infoTdsTracker + "\n"
                  + " Found:\n" + _existingTdsTracker);
        }
        final HashMap<String, TableInfo.Column> _columnsTdsEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsTdsEntity.put("name", new TableInfo.Column("name", "TEXT", true, 1));
        _columnsTdsEntity.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0));
        // prevalence must come back as REAL and NOT NULL, matching its declaration in
        // createAllTables.
        _columnsTdsEntity.put("prevalence", new TableInfo.Column("prevalence", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTdsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTdsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTdsEntity = new TableInfo("tds_entity", _columnsTdsEntity, _foreignKeysTdsEntity, _indicesTdsEntity);
        final TableInfo _existingTdsEntity = TableInfo.read(_db, "tds_entity");
        if (! _infoTdsEntity.equals(_existingTdsEntity)) {
          throw new IllegalStateException("Migration didn't properly handle tds_entity(com.selnorel.app.trackerdetection.model.TdsEntity).\n"
                  + " Expected:\n" + _infoTdsEntity + "\n"
                  + " Found:\n" + _existingTdsEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsTdsDomainEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsTdsDomainEntity.put("domain", new TableInfo.Column("domain", "TEXT", true, 1));
        // entityName is required but outside the key, so many domains may share one entity name.
        _columnsTdsDomainEntity.put("entityName", new TableInfo.Column("entityName", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTdsDomainEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTdsDomainEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTdsDomainEntity = new TableInfo("tds_domain_entity", _columnsTdsDomainEntity, _foreignKeysTdsDomainEntity, _indicesTdsDomainEntity);
        final TableInfo _existingTdsDomainEntity = TableInfo.read(_db, "tds_domain_entity");
        if (! _infoTdsDomainEntity.equals(_existingTdsDomainEntity)) {
          throw new IllegalStateException("Migration didn't properly handle tds_domain_entity(com.selnorel.app.trackerdetection.model.TdsDomainEntity).\n"
                  + " Expected:\n" + _infoTdsDomainEntity + "\n"
                  + " Found:\n" + _existingTdsDomainEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsTemporaryTrackingWhitelist = new HashMap<String, TableInfo.Column>(1);
        // A single NOT NULL key column is the whole expected shape. A migration that leaves an
        // extra column on this table fails the check.
        _columnsTemporaryTrackingWhitelist.put("domain", new TableInfo.Column("domain", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemporaryTrackingWhitelist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemporaryTrackingWhitelist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemporaryTrackingWhitelist = new TableInfo("temporary_tracking_whitelist", _columnsTemporaryTrackingWhitelist, _foreignKeysTemporaryTrackingWhitelist, _indicesTemporaryTrackingWhitelist);
        final TableInfo _existingTemporaryTrackingWhitelist = TableInfo.read(_db, "temporary_tracking_whitelist");
        if (! _infoTemporaryTrackingWhitelist.equals(_existingTemporaryTrackingWhitelist)) {
          throw new IllegalStateException("Migration didn't properly handle temporary_tracking_whitelist(com.selnorel.app.trackerdetection.model.TemporaryTrackingWhitelistedDomain).\n"
                  + " Expected:\n" + _infoTemporaryTrackingWhitelist + "\n"
                  + " Found:\n" + _existingTemporaryTrackingWhitelist);
        }
        final HashMap<String, TableInfo.Column> _columnsHttpsBloomFilterSpec = new HashMap<String, TableInfo.Column>(4);
        // id is INTEGER NOT NULL with key position 1. The Column entries carry only type,
        // nullability and key position, so nothing about AUTOINCREMENT is compared here.
        _columnsHttpsBloomFilterSpec.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsHttpsBloomFilterSpec.put("errorRate", new TableInfo.Column("errorRate", "REAL", true, 0));
        _columnsHttpsBloomFilterSpec.put("totalEntries", new TableInfo.Column("totalEntries", "INTEGER", true, 0));
        // sha256 is expected as NOT NULL TEXT, the same as its declaration above.
        _columnsHttpsBloomFilterSpec.put("sha256", new TableInfo.Column("sha256", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHttpsBloomFilterSpec = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHttpsBloomFilterSpec = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHttpsBloomFilterSpec = new TableInfo("https_bloom_filter_spec", _columnsHttpsBloomFilterSpec, _foreignKeysHttpsBloomFilterSpec, _indicesHttpsBloomFilterSpec);
        final TableInfo _existingHttpsBloomFilterSpec = TableInfo.read(_db, "https_bloom_filter_spec");
        if (! _infoHttpsBloomFilterSpec.equals(_existingHttpsBloomFilterSpec)) {
          throw new IllegalStateException("Migration didn't properly handle https_bloom_filter_spec(com.selnorel.app.httpsupgrade.model.HttpsBloomFilterSpec).\n"
                  + " Expected:\n" + _infoHttpsBloomFilterSpec + "\n"
                  + " Found:\n" + _existingHttpsBloomFilterSpec);
        }
        // Same one-column layout as temporary_tracking_whitelist, checked as a separate table.
        final HashMap<String, TableInfo.Column> _columnsHttpsWhitelistedDomain = new HashMap<String, TableInfo.Column>(1);
        _columnsHttpsWhitelistedDomain.put("domain", new TableInfo.Column("domain", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHttpsWhitelistedDomain = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHttpsWhitelistedDomain = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHttpsWhitelistedDomain = new TableInfo("https_whitelisted_domain", _columnsHttpsWhitelistedDomain, _foreignKeysHttpsWhitelistedDomain, _indicesHttpsWhitelistedDomain);
        final TableInfo _existingHttpsWhitelistedDomain = TableInfo.read(_db, "https_whitelisted_domain");
        if (! _infoHttpsWhitelistedDomain.equals(_existingHttpsWhitelistedDomain)) {
          throw new IllegalStateException("Migration didn't properly handle https_whitelisted_domain(com.selnorel.app.httpsupgrade.model.HttpsWhitelistedDomain).\n"
                  + " Expected:\n" + _infoHttpsWhitelistedDomain + "\n"
                  + " Found:\n" + _existingHttpsWhitelistedDomain);
        }
        final HashMap<String, TableInfo.Column> _columnsNetworkLeaderboard = new HashMap<String, TableInfo.Column>(2);
        _columnsNetworkLeaderboard.put("networkName", new TableInfo.Column("networkName", "TEXT", true, 1));
        // count is NOT NULL with position 0, so the key consists of networkName alone.
        _columnsNetworkLeaderboard.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNetworkLeaderboard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNetworkLeaderboard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNetworkLeaderboard = new TableInfo("network_leaderboard", _columnsNetworkLeaderboard, _foreignKeysNetworkLeaderboard, _indicesNetworkLeaderboard);
        final TableInfo _existingNetworkLeaderboard = TableInfo.read(_db, "network_leaderboard");
        if (! _infoNetworkLeaderboard.equals(_existingNetworkLeaderboard)) {
          throw new IllegalStateException("Migration didn't properly handle network_leaderboard(com.selnorel.app.privacy.db.NetworkLeaderboardEntry).\n"
                  + " Expected:\n" + _infoNetworkLeaderboard + "\n"
                  + " Found:\n" + _existingNetworkLeaderboard);
        }
        final HashMap<String, TableInfo.Column> _columnsSitesVisited = new HashMap<String, TableInfo.Column>(2);
        // Matches the key/count pair declared for sites_visited: key at position 1, count outside
        // the key.
        _columnsSitesVisited.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsSitesVisited.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSitesVisited = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSitesVisited = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSitesVisited = new TableInfo("sites_visited", _columnsSitesVisited, _foreignKeysSitesVisited, _indicesSitesVisited);
        final TableInfo _existingSitesVisited = TableInfo.read(_db, "sites_visited");
        if (! _infoSitesVisited.equals(_existingSitesVisited)) {
          throw new IllegalStateException("Migration didn't properly handle sites_visited(com.selnorel.app.privacy.db.SitesVisitedEntity).\n"
                  + " Expected:\n" + _infoSitesVisited + "\n"
                  + " Found:\n" + _existingSitesVisited);
        }
        // The seven expected tabs columns mirror the DDL. url, title and tabPreviewFile are the
        // only ones with the NOT NULL flag false.
        final HashMap<String, TableInfo.Column> _columnsTabs = new HashMap<String, TableInfo.Column>(7);
        _columnsTabs.put("tabId", new TableInfo.Column("tabId", "TEXT", true, 1));
        _columnsTabs.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsTabs.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsTabs.put("skipHome", new TableInfo.Column("skipHome", "INTEGER", true, 0));
        _columnsTabs.put("viewed", new TableInfo.Column("viewed", "INTEGER", true, 0));
        _columnsTabs.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsTabs.put("tabPreviewFile", new TableInfo.Column("tabPreviewFile", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTabs = new HashSet<TableInfo.Index>(1);
        // The Index arguments are the index name, the unique flag (false) and the ordered column
        // list, matching index_tabs_tabId in createAllTables.
        _indicesTabs.add(new TableInfo.Index("index_tabs_tabId", false, Arrays.asList("tabId")));
        final TableInfo _infoTabs = new TableInfo("tabs", _columnsTabs, _foreignKeysTabs, _indicesTabs);
        final TableInfo _existingTabs = TableInfo.read(_db, "tabs");
        if (! _infoTabs.equals(_existingTabs)) {
          throw new IllegalStateException("Migration didn't properly handle tabs(com.selnorel.app.tabs.model.TabEntity).\n"
                  + " Expected:\n" + _infoTabs + "\n"
                  + " Found:\n" + _existingTabs);
        }
        final HashMap<String, TableInfo.Column> _columnsTabSelection = new HashMap<String, TableInfo.Column>(2);
        _columnsTabSelection.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        // tabId is expected to be nullable. A NOT NULL tabId would clash with the SET NULL action
        // declared on the foreign key.
        _columnsTabSelection.put("tabId", new TableInfo.Column("tabId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTabSelection = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey takes the parent table, the ON DELETE action, the ON UPDATE action, the child
        // columns and the parent columns. Here that is tabs, SET NULL, NO ACTION, tabId and tabId,
        // which is the reverse of the action order written in the DDL.
        _foreignKeysTabSelection.add(new TableInfo.ForeignKey("tabs", "SET NULL", "NO ACTION", Arrays.asList("tabId"), Arrays.asList("tabId")));
        final HashSet<TableInfo.Index> _indicesTabSelection = new HashSet<TableInfo.Index>(1);
        // The child index on tab_selection.tabId is part of the expected shape, so a migration
        // must create it under exactly this name.
        _indicesTabSelection.add(new TableInfo.Index("index_tab_selection_tabId", false, Arrays.asList("tabId")));
        final TableInfo _infoTabSelection = new TableInfo("tab_selection", _columnsTabSelection, _foreignKeysTabSelection, _indicesTabSelection);
        final TableInfo _existingTabSelection = TableInfo.read(_db, "tab_selection");
        if (! _infoTabSelection.equals(_existingTabSelection)) {
          throw new IllegalStateException("Migration didn't properly handle tab_selection(com.selnorel.app.tabs.model.TabSelectionEntity).\n"
                  + " Expected:\n" + _infoTabSelection + "\n"
                  + " Found:\n" + _existingTabSelection);
        }
        final HashMap<String, TableInfo.Column> _columnsBookmarks = new HashMap<String, TableInfo.Column>(3);
        // Bookmark ids are checked only as NOT NULL INTEGER primary key.
        _columnsBookmarks.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBookmarks.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        // url is the one bookmark field with the NOT NULL flag true. A migration that left it
        // nullable would fail here.
        _columnsBookmarks.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmarks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmarks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookmarks = new TableInfo("bookmarks", _columnsBookmarks, _foreignKeysBookmarks, _indicesBookmarks);
        final TableInfo _existingBookmarks = TableInfo.read(_db, "bookmarks");
        if (! _infoBookmarks.equals(_existingBookmarks)) {
          throw new IllegalStateException("Migration didn't properly handle bookmarks(com.selnorel.app.bookmarks.db.BookmarkEntity).\n"
                  + " Expected:\n" + _infoBookmarks + "\n"
                  + " Found:\n" + _existingBookmarks);
        }
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(4);
        // Four columns with only id required, matching the history DDL.
        _columnsHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsHistory.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsHistory.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _existingHistory = TableInfo.read(_db, "history");
        if (! _infoHistory.equals(_existingHistory)) {
          throw new IllegalStateException("Migration didn't properly handle history(com.selnorel.app.history.db.HistoryEntity).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsProxy = new HashMap<String, TableInfo.Column>(4);
        // Proxy expectations copy the history ones exactly, so a migration that changes one of
        // these tables must leave both matching their own lists.
        _columnsProxy.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsProxy.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsProxy.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsProxy.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProxy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProxy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProxy = new TableInfo("proxy", _columnsProxy, _foreignKeysProxy, _indicesProxy);
        final TableInfo _existingProxy = TableInfo.read(_db, "proxy");
        if (! _infoProxy.equals(_existingProxy)) {
          throw new IllegalStateException("Migration didn't properly handle proxy(com.selnorel.app.vpn.db.ProxyEntity).\n"
                  + " Expected:\n" + _infoProxy + "\n"
                  + " Found:\n" + _existingProxy);
        }
        final HashMap<String, TableInfo.Column> _columnsDownloads = new HashMap<String, TableInfo.Column>(5);
        _columnsDownloads.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDownloads.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsDownloads.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsDownloads.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        // size completes the five expected download columns and is nullable TEXT, as declared.
        _columnsDownloads.put("size", new TableInfo.Column("size", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloads = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloads = new TableInfo("downloads", _columnsDownloads, _foreignKeysDownloads, _indicesDownloads);
        final TableInfo _existingDownloads = TableInfo.read(_db, "downloads");
        if (! _infoDownloads.equals(_existingDownloads)) {
          throw new IllegalStateException("Migration didn't properly handle downloads(com.selnorel.app.download.db.DownloadsEntity).\n"
                  + " Expected:\n" + _infoDownloads + "\n"
                  + " Found:\n" + _existingDownloads);
        }
        // The map variables use the singular name, but the table compared is passwords, the string
        // passed to TableInfo and TableInfo.read below.
        final HashMap<String, TableInfo.Column> _columnsPassword = new HashMap<String, TableInfo.Column>(4);
        _columnsPassword.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPassword.put("website", new TableInfo.Column("website", "TEXT", false, 0));
        _columnsPassword.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsPassword.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPassword = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPassword = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPassword = new TableInfo("passwords", _columnsPassword, _foreignKeysPassword, _indicesPassword);
        final TableInfo _existingPassword = TableInfo.read(_db, "passwords");
        if (! _infoPassword.equals(_existingPassword)) {
          throw new IllegalStateException("Migration didn't properly handle passwords(com.selnorel.app.password.db.PasswordEntity).\n"
                  + " Expected:\n" + _infoPassword + "\n"
                  + " Found:\n" + _existingPassword);
        }
        final HashMap<String, TableInfo.Column> _columnsSurvey = new HashMap<String, TableInfo.Column>(4);
        _columnsSurvey.put("surveyId", new TableInfo.Column("surveyId", "TEXT", true, 1));
        _columnsSurvey.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        // daysInstalled is the only nullable INTEGER column in this schema. A migrated survey
        // table must keep it nullable.
        _columnsSurvey.put("daysInstalled", new TableInfo.Column("daysInstalled", "INTEGER", false, 0));
        // status is required, so every survey row must carry one after a migration.
        _columnsSurvey.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurvey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurvey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurvey = new TableInfo("survey", _columnsSurvey, _foreignKeysSurvey, _indicesSurvey);
        final TableInfo _existingSurvey = TableInfo.read(_db, "survey");
        if (! _infoSurvey.equals(_existingSurvey)) {
          throw new IllegalStateException("Migration didn't properly handle survey(com.selnorel.app.survey.model.Survey).\n"
                  + " Expected:\n" + _infoSurvey + "\n"
                  + " Found:\n" + _existingSurvey);
        }
        final HashMap<String, TableInfo.Column> _columnsDismissedCta = new HashMap<String, TableInfo.Column>(1);
        // A single NOT NULL text key forms the whole expected dismissed_cta table.
        _columnsDismissedCta.put("ctaId", new TableInfo.Column("ctaId", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDismissedCta = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDismissedCta = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDismissedCta = new TableInfo("dismissed_cta", _columnsDismissedCta, _foreignKeysDismissedCta, _indicesDismissedCta);
        final TableInfo _existingDismissedCta = TableInfo.read(_db, "dismissed_cta");
        if (! _infoDismissedCta.equals(_existingDismissedCta)) {
          throw new IllegalStateException("Migration didn't properly handle dismissed_cta(com.selnorel.app.cta.model.DismissedCta).\n"
                  + " Expected:\n" + _infoDismissedCta + "\n"
                  + " Found:\n" + _existingDismissedCta);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchCount = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchCount.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        // Same expected shape as sites_visited, checked against search_count by name.
        _columnsSearchCount.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchCount = new TableInfo("search_count", _columnsSearchCount, _foreignKeysSearchCount, _indicesSearchCount);
        final TableInfo _existingSearchCount = TableInfo.read(_db, "search_count");
        if (! _infoSearchCount.equals(_existingSearchCount)) {
          throw new IllegalStateException("Migration didn't properly handle search_count(com.selnorel.app.usage.search.SearchCountEntity).\n"
                  + " Expected:\n" + _infoSearchCount + "\n"
                  + " Found:\n" + _existingSearchCount);
        }
        final HashMap<String, TableInfo.Column> _columnsAppDaysUsed = new HashMap<String, TableInfo.Column>(1);
        // date is both the only column and the key, so the table must hold nothing beyond one text
        // value per row.
        _columnsAppDaysUsed.put("date", new TableInfo.Column("date", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppDaysUsed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppDaysUsed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppDaysUsed = new TableInfo("app_days_used", _columnsAppDaysUsed, _foreignKeysAppDaysUsed, _indicesAppDaysUsed);
        final TableInfo _existingAppDaysUsed = TableInfo.read(_db, "app_days_used");
        if (! _infoAppDaysUsed.equals(_existingAppDaysUsed)) {
          throw new IllegalStateException("Migration didn't properly handle app_days_used(com.selnorel.app.usage.app.AppDaysUsedEntity).\n"
                  + " Expected:\n" + _infoAppDaysUsed + "\n"
                  + " Found:\n" + _existingAppDaysUsed);
        }
        final HashMap<String, TableInfo.Column> _columnsAppEnjoyment = new HashMap<String, TableInfo.Column>(4);
        _columnsAppEnjoyment.put("eventType", new TableInfo.Column("eventType", "INTEGER", true, 0));
        _columnsAppEnjoyment.put("promptCount", new TableInfo.Column("promptCount", "INTEGER", true, 0));
        _columnsAppEnjoyment.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        // The key appears last in this map, but HashMap order does not matter. What is checked is
        // position 1 on primaryKey and 0 on the other three.
        _columnsAppEnjoyment.put("primaryKey", new TableInfo.Column("primaryKey", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppEnjoyment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppEnjoyment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppEnjoyment = new TableInfo("app_enjoyment", _columnsAppEnjoyment, _foreignKeysAppEnjoyment, _indicesAppEnjoyment);
        final TableInfo _existingAppEnjoyment = TableInfo.read(_db, "app_enjoyment");
        if (! _infoAppEnjoyment.equals(_existingAppEnjoyment)) {
          throw new IllegalStateException("Migration didn't properly handle app_enjoyment(com.selnorel.app.browser.rating.db.AppEnjoymentEntity).\n"
                  + " Expected:\n" + _infoAppEnjoyment + "\n"
                  + " Found:\n" + _existingAppEnjoyment);
        }
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(1);
        // The expected notification table is a single required text key.
        _columnsNotification.put("notificationId", new TableInfo.Column("notificationId", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(_db, "notification");
        if (! _infoNotification.equals(_existingNotification)) {
          throw new IllegalStateException("Migration didn't properly handle notification(com.selnorel.app.notification.model.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        final HashMap<String, TableInfo.Column> _columnsPrivacyProtectionCount = new HashMap<String, TableInfo.Column>(3);
        _columnsPrivacyProtectionCount.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        // The underscore column names are checked literally. A migration that wrote
        // blockedTrackerCount instead would fail here.
        _columnsPrivacyProtectionCount.put("blocked_tracker_count", new TableInfo.Column("blocked_tracker_count", "INTEGER", true, 0));
        _columnsPrivacyProtectionCount.put("upgrade_count", new TableInfo.Column("upgrade_count", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrivacyProtectionCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrivacyProtectionCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrivacyProtectionCount = new TableInfo("privacy_protection_count", _columnsPrivacyProtectionCount, _foreignKeysPrivacyProtectionCount, _indicesPrivacyProtectionCount);
        final TableInfo _existingPrivacyProtectionCount = TableInfo.read(_db, "privacy_protection_count");
        if (! _infoPrivacyProtectionCount.equals(_existingPrivacyProtectionCount)) {
          throw new IllegalStateException("Migration didn't properly handle privacy_protection_count(com.selnorel.app.privacy.model.PrivacyProtectionCountsEntity).\n"
                  + " Expected:\n" + _infoPrivacyProtectionCount + "\n"
                  + " Found:\n" + _existingPrivacyProtectionCount);
        }
        final HashMap<String, TableInfo.Column> _columnsUncaughtExceptionEntity = new HashMap<String, TableInfo.Column>(3);
        // Only id sits in the key. exceptionSource and message below must both be NOT NULL.
        _columnsUncaughtExceptionEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUncaughtExceptionEntity.put("exceptionSource", new TableInfo.Column("exceptionSource", "TEXT", true, 0));
        _columnsUncaughtExceptionEntity.put("message", new TableInfo.Column("message", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUncaughtExceptionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUncaughtExceptionEntity = new HashSet<TableInfo.Index>(0);
        // The table name keeps its mixed case here and in every other list in this class.
        final TableInfo _infoUncaughtExceptionEntity = new TableInfo("UncaughtExceptionEntity", _columnsUncaughtExceptionEntity, _foreignKeysUncaughtExceptionEntity, _indicesUncaughtExceptionEntity);
        final TableInfo _existingUncaughtExceptionEntity = TableInfo.read(_db, "UncaughtExceptionEntity");
        if (! _infoUncaughtExceptionEntity.equals(_existingUncaughtExceptionEntity)) {
          throw new IllegalStateException("Migration didn't properly handle UncaughtExceptionEntity(com.selnorel.app.global.exception.UncaughtExceptionEntity).\n"
                  + " Expected:\n" + _infoUncaughtExceptionEntity + "\n"
                  + " Found:\n" + _existingUncaughtExceptionEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsTdsMetadata = new HashMap<String, TableInfo.Column>(2);
        _columnsTdsMetadata.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        // eTag is expected NOT NULL TEXT. This is the last table checked, so passing it means the
        // whole schema matched.
        _columnsTdsMetadata.put("eTag", new TableInfo.Column("eTag", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTdsMetadata = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTdsMetadata = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTdsMetadata = new TableInfo("tdsMetadata", _columnsTdsMetadata, _foreignKeysTdsMetadata, _indicesTdsMetadata);
        final TableInfo _existingTdsMetadata = TableInfo.read(_db, "tdsMetadata");
        if (! _infoTdsMetadata.equals(_existingTdsMetadata)) {
          throw new IllegalStateException("Migration didn't properly handle tdsMetadata(com.selnorel.app.trackerdetection.model.TdsMetadata).\n"
                  + " Expected:\n" + _infoTdsMetadata + "\n"
                  + " Found:\n" + _existingTdsMetadata);
        }
      }

      // Nothing to restore after migrating, because the only pre-migration step is the FTS trigger
      // cleanup and the schema declares no virtual tables.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "13a5a2427ea66a32def10a79e4bf67c9", "3fc3fb121aedd9fa7254d21d6c42ebc2");
    // configuration.name comes from the Room builder. The callback built above is what later runs
    // creation, migration and open logic on the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied through the Room configuration decides which SQLite implementation
    // actually backs the returned helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables that Room observers may watch. An observer naming a table missing from this
  // list is rejected, so each new table has to be added here. Both maps stay empty because the
  // schema declares no FTS shadow tables and no views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tds_tracker","tds_entity","tds_domain_entity","temporary_tracking_whitelist","https_bloom_filter_spec","https_whitelisted_domain","network_leaderboard","sites_visited","tabs","tab_selection","bookmarks","history","proxy","downloads","passwords","survey","dismissed_cta","search_count","app_days_used","app_enjoyment","notification","privacy_protection_count","UncaughtExceptionEntity","tdsMetadata");
  }

  // Deletes every row from the 24 entity tables as one unit, leaving room_master_table and the
  // schema itself untouched.
  @Override
  public void clearAllTables() {
    // Refuses a call from the main thread according to the base class's rules, because the
    // deletes, checkpoint and VACUUM below block on disk I/O.
    super.assertNotMainThread();
    // Getting the writable database opens the file if it is not open yet, which first runs
    // creation or migration and onOpen.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // From LOLLIPOP on, foreign key checks are deferred to commit. On older releases enforcement
    // is switched off entirely for the duration of the clear.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      // foreign_keys is a no-op inside a transaction in SQLite, so on older releases it must be
      // switched off before beginTransaction.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // The transaction is started through the base class so Room's own transaction handling and
      // change tracking see it.
      super.beginTransaction();
      // SQLite resets defer_foreign_keys at every commit or rollback, so it has to be set after
      // the transaction begins, not before.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // The deletes follow creation order, so tabs is emptied before its child tab_selection. With
      // checks deferred, no violation is reported before commit, and by then both tables are
      // empty. DELETE does not reset sqlite_sequence, so if bookmarks had reached id 10 the next
      // bookmark after a clear still gets 11.
      _db.execSQL("DELETE FROM `tds_tracker`");
      _db.execSQL("DELETE FROM `tds_entity`");
      _db.execSQL("DELETE FROM `tds_domain_entity`");
      _db.execSQL("DELETE FROM `temporary_tracking_whitelist`");
      _db.execSQL("DELETE FROM `https_bloom_filter_spec`");
      _db.execSQL("DELETE FROM `https_whitelisted_domain`");
      _db.execSQL("DELETE FROM `network_leaderboard`");
      _db.execSQL("DELETE FROM `sites_visited`");
      _db.execSQL("DELETE FROM `tabs`");
      _db.execSQL("DELETE FROM `tab_selection`");
      _db.execSQL("DELETE FROM `bookmarks`");
      _db.execSQL("DELETE FROM `history`");
      _db.execSQL("DELETE FROM `proxy`");
      _db.execSQL("DELETE FROM `downloads`");
      _db.execSQL("DELETE FROM `passwords`");
      _db.execSQL("DELETE FROM `survey`");
      _db.execSQL("DELETE FROM `dismissed_cta`");
      _db.execSQL("DELETE FROM `search_count`");
      _db.execSQL("DELETE FROM `app_days_used`");
      _db.execSQL("DELETE FROM `app_enjoyment`");
      _db.execSQL("DELETE FROM `notification`");
      _db.execSQL("DELETE FROM `privacy_protection_count`");
      _db.execSQL("DELETE FROM `UncaughtExceptionEntity`");
      _db.execSQL("DELETE FROM `tdsMetadata`");
      // Reached only if every DELETE succeeded. If any statement throws, this is skipped and
      // endTransaction rolls all 24 deletes back together.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint copies the write-ahead log into the main file. The cursor is closed at
      // once because only the side effect matters. These steps also run after a rollback, before
      // the exception propagates.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already had an outer transaction
      // open, endTransaction only closed the nested level, so compaction is skipped and the freed
      // pages stay in the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Lazy, thread-shared creation. The first call builds TdsTrackerDao_Impl bound to this database,
  // and later calls return the same object without taking the lock.
  @Override
  public TdsTrackerDao tdsTrackerDao() {
    // Fast path: once the volatile field is set, readers never block on the monitor.
    if (_tdsTrackerDao != null) {
      return _tdsTrackerDao;
    } else {
      // All DAO getters lock on this same object, so first-time creation of different DAOs is
      // serialised briefly.
      synchronized(this) {
        // Re-checked under the lock because another thread may have built the DAO while this one
        // waited. For example, with two threads arriving together, the second finds the field set
        // and reuses that instance.
        if(_tdsTrackerDao == null) {
          _tdsTrackerDao = new TdsTrackerDao_Impl(this);
        }
        // Returning from inside the block gives the caller the value as seen under the lock, never
        // a null.
        return _tdsTrackerDao;
      }
    }
  }

  // Same double-checked pattern. The tds_entity-related DAO is created on first request and then
  // shared for the life of this database object.
  @Override
  public TdsEntityDao tdsEntityDao() {
    if (_tdsEntityDao != null) {
      return _tdsEntityDao;
    } else {
      synchronized(this) {
        if(_tdsEntityDao == null) {
          _tdsEntityDao = new TdsEntityDao_Impl(this);
        }
        return _tdsEntityDao;
      }
    }
  }

  // Built on first use. The constructor receives this database, so the DAO runs its statements
  // through the same open helper and transaction state.
  @Override
  public TdsDomainEntityDao tdsDomainEntityDao() {
    if (_tdsDomainEntityDao != null) {
      return _tdsDomainEntityDao;
    } else {
      synchronized(this) {
        if(_tdsDomainEntityDao == null) {
          _tdsDomainEntityDao = new TdsDomainEntityDao_Impl(this);
        }
        return _tdsDomainEntityDao;
      }
    }
  }

  // Threads racing on the first call all receive the single instance that wins under the lock.
  @Override
  public TemporaryTrackingWhitelistDao temporaryTrackingWhitelistDao() {
    if (_temporaryTrackingWhitelistDao != null) {
      return _temporaryTrackingWhitelistDao;
    } else {
      synchronized(this) {
        if(_temporaryTrackingWhitelistDao == null) {
          _temporaryTrackingWhitelistDao = new TemporaryTrackingWhitelistDao_Impl(this);
        }
        return _temporaryTrackingWhitelistDao;
      }
    }
  }

  // The getter name is fixed by the abstract method in AppDatabase and differs from both the field
  // and the DAO type. Callers reach HttpsWhitelistDao only through httpsWhitelistedDao().
  @Override
  public HttpsWhitelistDao httpsWhitelistedDao() {
    if (_httpsWhitelistDao != null) {
      return _httpsWhitelistDao;
    } else {
      synchronized(this) {
        if(_httpsWhitelistDao == null) {
          _httpsWhitelistDao = new HttpsWhitelistDao_Impl(this);
        }
        return _httpsWhitelistDao;
      }
    }
  }

  // Created lazily like the others. Until the first call, _httpsBloomFilterSpecDao stays null and
  // no Impl object exists.
  @Override
  public HttpsBloomFilterSpecDao httpsBloomFilterSpecDao() {
    if (_httpsBloomFilterSpecDao != null) {
      return _httpsBloomFilterSpecDao;
    } else {
      synchronized(this) {
        if(_httpsBloomFilterSpecDao == null) {
          _httpsBloomFilterSpecDao = new HttpsBloomFilterSpecDao_Impl(this);
        }
        return _httpsBloomFilterSpecDao;
      }
    }
  }

  // Returns the shared NetworkLeaderboardDao, creating it under the common lock only when the
  // field is still null.
  @Override
  public NetworkLeaderboardDao networkLeaderboardDao() {
    if (_networkLeaderboardDao != null) {
      return _networkLeaderboardDao;
    } else {
      synchronized(this) {
        if(_networkLeaderboardDao == null) {
          _networkLeaderboardDao = new NetworkLeaderboardDao_Impl(this);
        }
        return _networkLeaderboardDao;
      }
    }
  }

  @Override
  public TabsDao tabsDao() {
    if (_tabsDao != null) {
      return _tabsDao;
    } else {
      synchronized(this) {
        if(_tabsDao == null) {
          _tabsDao = new TabsDao_Impl(this);
        }
        return _tabsDao;
      }
    }
  }

  // After the first call this is a plain volatile read with no locking.
  @Override
  public BookmarksDao bookmarksDao() {
    if (_bookmarksDao != null) {
      return _bookmarksDao;
    } else {
      synchronized(this) {
        if(_bookmarksDao == null) {
          _bookmarksDao = new BookmarksDao_Impl(this);
        }
        return _bookmarksDao;
      }
    }
  }

  // Lazily built and kept; a second call from any thread returns the identical object.
  @Override
  public HistoryDao historyDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }

  // Same creation pattern. The object returned is bound to this database instance, not to any
  // particular thread.
  @Override
  public PasswordDao passwordDao() {
    if (_passwordDao != null) {
      return _passwordDao;
    } else {
      synchronized(this) {
        if(_passwordDao == null) {
          _passwordDao = new PasswordDao_Impl(this);
        }
        return _passwordDao;
      }
    }
  }

  // Built under the shared monitor only on first use and reused afterwards.
  @Override
  public DownloadsDao downloadsDao() {
    if (_downloadsDao != null) {
      return _downloadsDao;
    } else {
      synchronized(this) {
        if(_downloadsDao == null) {
          _downloadsDao = new DownloadsDao_Impl(this);
        }
        return _downloadsDao;
      }
    }
  }

  // Creation happens at most once because of the null re-check inside the lock.
  @Override
  public ProxyDao proxyDao() {
    if (_proxyDao != null) {
      return _proxyDao;
    } else {
      synchronized(this) {
        if(_proxyDao == null) {
          _proxyDao = new ProxyDao_Impl(this);
        }
        return _proxyDao;
      }
    }
  }

  // First call constructs SurveyDao_Impl with this database, and every later call returns that
  // object.
  @Override
  public SurveyDao surveyDao() {
    if (_surveyDao != null) {
      return _surveyDao;
    } else {
      synchronized(this) {
        if(_surveyDao == null) {
          _surveyDao = new SurveyDao_Impl(this);
        }
        return _surveyDao;
      }
    }
  }

  // Reuses the cached DAO. Only the very first call pays for the lock and construction.
  @Override
  public DismissedCtaDao dismissedCtaDao() {
    if (_dismissedCtaDao != null) {
      return _dismissedCtaDao;
    } else {
      synchronized(this) {
        if(_dismissedCtaDao == null) {
          _dismissedCtaDao = new DismissedCtaDao_Impl(this);
        }
        return _dismissedCtaDao;
      }
    }
  }

  // Same lazy pattern; _searchCountDao is written only here.
  @Override
  public SearchCountDao searchCountDao() {
    if (_searchCountDao != null) {
      return _searchCountDao;
    } else {
      synchronized(this) {
        if(_searchCountDao == null) {
          _searchCountDao = new SearchCountDao_Impl(this);
        }
        return _searchCountDao;
      }
    }
  }

  // The getter name is given by AppDatabase and differs from the field _appDaysUsedDao, which this
  // method alone assigns.
  @Override
  public AppDaysUsedDao appsDaysUsedDao() {
    if (_appDaysUsedDao != null) {
      return _appDaysUsedDao;
    } else {
      synchronized(this) {
        if(_appDaysUsedDao == null) {
          _appDaysUsedDao = new AppDaysUsedDao_Impl(this);
        }
        return _appDaysUsedDao;
      }
    }
  }

  // Built once, on demand, and shared across threads through the volatile field.
  @Override
  public AppEnjoymentDao appEnjoymentDao() {
    if (_appEnjoymentDao != null) {
      return _appEnjoymentDao;
    } else {
      synchronized(this) {
        if(_appEnjoymentDao == null) {
          _appEnjoymentDao = new AppEnjoymentDao_Impl(this);
        }
        return _appEnjoymentDao;
      }
    }
  }

  // Returns the cached NotificationDao, creating it under the common lock if needed.
  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  // The overridden name, privacyProtectionCountsDao, differs from the DAO type and field names. It
  // still returns the single cached PrivacyProtectionCountDao.
  @Override
  public PrivacyProtectionCountDao privacyProtectionCountsDao() {
    if (_privacyProtectionCountDao != null) {
      return _privacyProtectionCountDao;
    } else {
      synchronized(this) {
        if(_privacyProtectionCountDao == null) {
          _privacyProtectionCountDao = new PrivacyProtectionCountDao_Impl(this);
        }
        return _privacyProtectionCountDao;
      }
    }
  }

  // Lazily created like the other DAOs; callers get the same instance on every call.
  @Override
  public UncaughtExceptionDao uncaughtExceptionDao() {
    if (_uncaughtExceptionDao != null) {
      return _uncaughtExceptionDao;
    } else {
      synchronized(this) {
        if(_uncaughtExceptionDao == null) {
          _uncaughtExceptionDao = new UncaughtExceptionDao_Impl(this);
        }
        return _uncaughtExceptionDao;
      }
    }
  }

  // Despite its short name, this getter returns the TdsMetadataDao, not the tracker, entity or
  // domain-entity DAO returned by the three tds getters above.
  @Override
  public TdsMetadataDao tdsDao() {
    if (_tdsMetadataDao != null) {
      return _tdsMetadataDao;
    } else {
      synchronized(this) {
        if(_tdsMetadataDao == null) {
          _tdsMetadataDao = new TdsMetadataDao_Impl(this);
        }
        return _tdsMetadataDao;
      }
    }
  }
}
