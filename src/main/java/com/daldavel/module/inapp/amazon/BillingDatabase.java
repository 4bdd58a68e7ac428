/*
 * Persists purchase records, records of data sent onward, and log entries in a local SQLite
 * database with three tables, one per kind of record. The constructor picks the file name by
 * server state and opens it writable through the inner SQLiteOpenHelper, which builds or upgrades
 * the schema on that open. Table and column names are fetched at call time through
 * Utility.getString, so create, write and read paths must use the same constants to line up. Each
 * table has an insert-or-replace keyed by its TEXT primary key, a delete by key and a read-all
 * returning String[][], all synchronized on one shared connection.
 */
package com.daldavel.module.inapp.amazon;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.daldavel.module.inapp.InApp;
import com.daldavel.module.manager.ModuleManager;

/**
 * 상품 구매 후 결과를 저장하기 위한 DB 관련 클래스
 *
 */
public class BillingDatabase {
	
	// Database  
	private DatabaseHelper mDatabaseHelper;
	/**
	 * Single writable connection opened in the constructor and shared by every read and write
	 * method; it stays usable until close() is called.
	 */
	private SQLiteDatabase mDb;
	
	/**
	 * Opens the database at once, so schema creation or upgrade runs here rather than on the first
	 * query. A sandbox server state selects a separate database file, which keeps sandbox and live
	 * records in different files.
	 */
	public BillingDatabase(Context context) {
		String databaseName;
		if(InApp.getServerState() == ModuleManager.SERVER_STATE.SANDBOX_SERVER) {
			databaseName = Utility.getString(Utility.STRING_SANDBOX_DATABASE_NAME);
		} else {
			databaseName = Utility.getString(Utility.STRING_DATABASE_NAME);
		}
        mDatabaseHelper = new DatabaseHelper(context, databaseName);
        // getWritableDatabase runs DatabaseHelper.onCreate for a new file or onUpgrade when the
        // stored version is below 2; an SQLite failure there throws out of the constructor.
        mDb = mDatabaseHelper.getWritableDatabase();
        
        return;
    }
	
	/**
	 * Closes the helper's open database; mDb is never reopened, so no other method of this
	 * instance should be called afterwards.
	 */
	public void close() {
		mDatabaseHelper.close();
		
        return;
	}
	
	/**
	 * Writes one purchase row keyed by hash. SQLite REPLACE removes any existing row with the same
	 * primary key before inserting, so two calls with one hash leave a single row holding only the
	 * second call's values. Every field, quantity included, is stored as TEXT exactly as passed.
	 */
	synchronized public void updatePurchase(String hash, String userID, String token, String productID, String Status, String receiveData, 
											String requestID, String quantity, String marketPurchaseID, String receiptID, String marketPlace) {
		ContentValues values = new ContentValues();
		values.put(Utility.getString(Utility.STRING_DATABASE_TABLE_ID), hash);
		values.put(Utility.getString(Utility.STRING_DATABASE_TABLE_USERID), userID);
		values.put(Utility.getString(Utility.STRING_DATABASE_TABLE_TOKEN), token);
		values.put(Utility.getString(Utility.STRING_DATABASE_TABLE_SKU), productID);
		values.put(Utility.getString(Utility.STRING_DATABASE_TABLE_STATE), Status);
		values.put(Utility.getString(Utility.STRING_DATABASE_TABLE_RECEIVE_DATA), receiveData);
		values.put(Utility.getString(Utility.STRING_DATABASE_TABLE_REQUESTID), requestID);
		values.put(Utility.getString(Utility.STRING_DATABASE_TABLE_QUANTITY), quantity);
		values.put(Utility.getString(Utility.STRING_DATABASE_TABLE_UID), marketPurchaseID);
		values.put(Utility.getString(Utility.STRING_DATABASE_TABLE_TRID), receiptID);
		values.put(Utility.getString(Utility.STRING_DATABASE_TABLE_MARKETPLACE), marketPlace);
        // replace returns the new row id, which is discarded here.
        mDb.replace(Utility.getString(Utility.STRING_DATABASE_TABLE_NAME), null, values);
        
        return;
	}

	/**
	 * Removes the purchase row whose key equals hash; the value is bound as a ? argument rather
	 * than concatenated into the SQL, and a hash with no row deletes nothing.
	 */
	synchronized public void deletePurchase(String hash) {
		mDb.delete(Utility.getString(Utility.STRING_DATABASE_TABLE_NAME), 
				Utility.getString(Utility.STRING_DATABASE_TABLE_ID) + "=?", new String[] {hash});
        
        return;
	}
	
	/**
	 * Reads every purchase row into a rows-by-11 array whose column order follows the columns list
	 * below, the same order as updatePurchase's parameters. No ORDER BY is given, so row order is
	 * whatever SQLite returns. An empty table yields a zero-length array rather than null.
	 */
	synchronized public String[][] getPurchaseData() {	
		int cnt = 0;
		String[][] ret = null;

		String[] columns = new String[] {
				Utility.getString(Utility.STRING_DATABASE_TABLE_ID), 
				Utility.getString(Utility.STRING_DATABASE_TABLE_USERID),
				Utility.getString(Utility.STRING_DATABASE_TABLE_TOKEN),
				Utility.getString(Utility.STRING_DATABASE_TABLE_SKU),
				Utility.getString(Utility.STRING_DATABASE_TABLE_STATE),
				Utility.getString(Utility.STRING_DATABASE_TABLE_RECEIVE_DATA), 
				Utility.getString(Utility.STRING_DATABASE_TABLE_REQUESTID),
				Utility.getString(Utility.STRING_DATABASE_TABLE_QUANTITY),
				Utility.getString(Utility.STRING_DATABASE_TABLE_UID),
				Utility.getString(Utility.STRING_DATABASE_TABLE_TRID),
				Utility.getString(Utility.STRING_DATABASE_TABLE_MARKETPLACE) };

		Cursor cursor = mDb.query(Utility.getString(Utility.STRING_DATABASE_TABLE_NAME), columns, null, null, null, null, null, null);
		// Null is returned only when query yields no cursor, so callers must handle both null and
		// an empty array.
		if ((cursor == null)) {
			return ret;
		}
		// Sized from getCount before iterating, so cnt stays within bounds; for example 3 rows
		// give a 3x11 array filled at indices 0, 1 and 2.
		ret = new String[cursor.getCount()][columns.length];
		try {
			// getString(i) uses the projection index, so slot i holds the i-th name in columns;
			// SQL NULL values come back as null strings.
			while (cursor.moveToNext()) {
				for (int i = 0; i <= columns.length - 1; i++)
					ret[cnt][i] = cursor.getString(i);
				cnt++;
			}
		} finally {
			// Closing in finally releases the cursor even if reading a row throws.
			if (cursor != null) {
				cursor.close();
			}
		}

		return ret;
	}
	
	/**
	 * Writes one sent-data row keyed by hash, with the same replace behaviour as updatePurchase.
	 * Its last five columns reuse the purchase-table constants (request id, quantity, uid, trid,
	 * marketplace), so both tables share those column names; createPurchaseTable and getSendedData
	 * use the same constants, keeping all three aligned.
	 */
	synchronized public void updateSendedData(String hash,  String userID, String State, String productID, String hubUID, String token,
												String changeStateValue, String requestID, String quantity, String marketPurchaseID, String receiptID, String marketPlace) {
		ContentValues values = new ContentValues();
		values.put(Utility.getString(Utility.STRING_DATABASE_SUBTABLE_ID), hash);
		values.put(Utility.getString(Utility.STRING_DATABASE_SUBTABLE_USERID), userID);
		values.put(Utility.getString(Utility.STRING_DATABASE_SUBTABLE_STATE), State);
		values.put(Utility.getString(Utility.STRING_DATABASE_SUBTABLE_SKU), productID);
		values.put(Utility.getString(Utility.STRING_DATABASE_SUBTABLE_UID), hubUID);
		values.put(Utility.getString(Utility.STRING_DATABASE_SUBTABLE_TOKEN), token);
		values.put(Utility.getString(Utility.STRING_DATABASE_SUBTABLE_STATEVALUE), changeStateValue);
		values.put(Utility.getString(Utility.STRING_DATABASE_TABLE_REQUESTID), requestID);
		values.put(Utility.getString(Utility.STRING_DATABASE_TABLE_QUANTITY), quantity);
		values.put(Utility.getString(Utility.STRING_DATABASE_TABLE_UID), marketPurchaseID);
		values.put(Utility.getString(Utility.STRING_DATABASE_TABLE_TRID), receiptID);
		values.put(Utility.getString(Utility.STRING_DATABASE_TABLE_MARKETPLACE), marketPlace);
        mDb.replace(Utility.getString(Utility.STRING_DATABASE_SUBTABLE_NAME), null, values);
      
        return;
	}
	
	/**
	 * Deletes the sent-data row with the given key; a key with no row deletes nothing.
	 */
	synchronized public void deleteSendedData(String hash) {
		mDb.delete(Utility.getString(Utility.STRING_DATABASE_SUBTABLE_NAME), 
				Utility.getString(Utility.STRING_DATABASE_SUBTABLE_ID) + "=?", new String[] {hash});
        
        return;
	}
	
	/**
	 * Same read pattern as getPurchaseData, giving rows of 12 strings in the order of the columns
	 * list, which matches updateSendedData's parameter order: id, user, state, sku, hub uid,
	 * token, state value, then the five shared columns.
	 */
	synchronized public String[][] getSendedData() {	
		int cnt = 0;
		String[][] ret = null;

		String[] columns = new String[] {
				Utility.getString(Utility.STRING_DATABASE_SUBTABLE_ID), 
				Utility.getString(Utility.STRING_DATABASE_SUBTABLE_USERID),
				Utility.getString(Utility.STRING_DATABASE_SUBTABLE_STATE),
				Utility.getString(Utility.STRING_DATABASE_SUBTABLE_SKU),
				Utility.getString(Utility.STRING_DATABASE_SUBTABLE_UID),
				Utility.getString(Utility.STRING_DATABASE_SUBTABLE_TOKEN), 
				Utility.getString(Utility.STRING_DATABASE_SUBTABLE_STATEVALUE),
				Utility.getString(Utility.STRING_DATABASE_TABLE_REQUESTID),
				Utility.getString(Utility.STRING_DATABASE_TABLE_QUANTITY),
				Utility.getString(Utility.STRING_DATABASE_TABLE_UID),
				Utility.getString(Utility.STRING_DATABASE_TABLE_TRID),
				Utility.getString(Utility.STRING_DATABASE_TABLE_MARKETPLACE) };

		Cursor cursor = mDb.query(Utility.getString(Utility.STRING_DATABASE_SUBTABLE_NAME), columns, null, null, null, null, null, null);
		if ((cursor == null)) {
			return ret;
		}
		ret = new String[cursor.getCount()][columns.length];
		try {
			while (cursor.moveToNext()) {
				for (int i = 0; i <= columns.length - 1; i++)
					ret[cnt][i] = cursor.getString(i);
				cnt++;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return ret;
	}
	
	/**
	 * Stores one log entry under logID in the third table, replacing any entry that already has
	 * the same id.
	 */
	synchronized public void updateLogData(String logID, String logData) {
		ContentValues values = new ContentValues();
		values.put(Utility.getString(Utility.STRING_DATABASE_TRDTABLE_ID), logID);
		values.put(Utility.getString(Utility.STRING_DATABASE_LOG_DATA), logData);
        mDb.replace(Utility.getString(Utility.STRING_DATABASE_TRDTABLE_NAME), null, values);
      
        return;
	}
	
	/**
	 * Deletes the log entry whose id equals logID, bound as a query argument.
	 */
	synchronized public void deleteLogData(String logID) {
		mDb.delete(Utility.getString(Utility.STRING_DATABASE_TRDTABLE_NAME), 
				Utility.getString(Utility.STRING_DATABASE_TRDTABLE_ID) + "=?", new String[] {logID});
        
        return;
	}
	
	/**
	 * Returns all log entries as rows of two strings, id then data, or null if the query yields no
	 * cursor.
	 */
	synchronized public String[][] getLogData() {	
		int cnt = 0;
		String[][] ret = null;

		String[] columns = new String[] {
				Utility.getString(Utility.STRING_DATABASE_TRDTABLE_ID), 
				Utility.getString(Utility.STRING_DATABASE_LOG_DATA) };

		Cursor cursor = mDb.query(Utility.getString(Utility.STRING_DATABASE_TRDTABLE_NAME), columns, null, null, null, null, null, null);
		if ((cursor == null)) {
			return ret;
		}
		ret = new String[cursor.getCount()][columns.length];
		try {
			while (cursor.moveToNext()) {
				for (int i = 0; i <= columns.length - 1; i++)
					ret[cnt][i] = cursor.getString(i);
				cnt++;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return ret;
	}
	
    // Amazon Billing Database
	private class DatabaseHelper extends SQLiteOpenHelper {	
		// database version
        private static final int DATABASE_VERSION = 2;
        
        /**
         * Version 2 is handed to SQLiteOpenHelper, which compares it with the file's stored
         * version to decide between onCreate and onUpgrade.
         */
        public DatabaseHelper(Context context, String databaseName) {
			super(context, databaseName, null, DATABASE_VERSION);
		}

		/**
		 * Runs only for a new database file and builds the full version-2 schema in one step.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			createPurchaseTable(db);
			
			return;
		}

		/**
		 * Brings an older file up to version 2. The two CREATE TABLE IF NOT EXISTS statements
		 * ensure the purchase and sent-data tables exist in their shape without marketplace; the
		 * switch then adds marketplace to both when coming from version 1. Because the column is
		 * added after the creates, a table made here from version 1 also gets it, and existing
		 * tables keep their rows.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			System.out.println("Upgrading database from version " + oldVersion + " to " + newVersion + ".");

			db.execSQL("CREATE TABLE IF NOT EXISTS " + Utility.getString(Utility.STRING_DATABASE_TABLE_NAME) + "(" +
						Utility.getString(Utility.STRING_DATABASE_TABLE_ID) + " TEXT PRIMARY KEY, " +
						Utility.getString(Utility.STRING_DATABASE_TABLE_USERID) + " TEXT, " + 
						Utility.getString(Utility.STRING_DATABASE_TABLE_TOKEN) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_TABLE_SKU) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_TABLE_STATE) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_TABLE_RECEIVE_DATA) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_TABLE_REQUESTID) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_TABLE_QUANTITY) + " TEXT, " +						
						Utility.getString(Utility.STRING_DATABASE_TABLE_UID) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_TABLE_TRID) + " TEXT)");
			
			db.execSQL("CREATE TABLE IF NOT EXISTS " + Utility.getString(Utility.STRING_DATABASE_SUBTABLE_NAME) + "(" +
						Utility.getString(Utility.STRING_DATABASE_SUBTABLE_ID) + " TEXT PRIMARY KEY, " +
						Utility.getString(Utility.STRING_DATABASE_SUBTABLE_USERID) + " TEXT, " + 
						Utility.getString(Utility.STRING_DATABASE_SUBTABLE_STATE) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_SUBTABLE_SKU) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_SUBTABLE_UID) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_SUBTABLE_TOKEN) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_SUBTABLE_STATEVALUE) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_TABLE_REQUESTID) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_TABLE_QUANTITY) + " TEXT, " +						
						Utility.getString(Utility.STRING_DATABASE_TABLE_UID) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_TABLE_TRID) + " TEXT)");
			
			// Only oldVersion 1 gets schema changes; any other old version falls to default and
			// its tables are left as they are.
			switch(oldVersion) {
			case 1:
				// ALTER TABLE ADD COLUMN keeps existing rows and gives them NULL in the new
				// marketplace column.
				db.execSQL("ALTER TABLE " + Utility.getString(Utility.STRING_DATABASE_TABLE_NAME) 
						+ " ADD COLUMN " + Utility.getString(Utility.STRING_DATABASE_TABLE_MARKETPLACE) + " TEXT");
				db.execSQL("ALTER TABLE " + Utility.getString(Utility.STRING_DATABASE_SUBTABLE_NAME) 
						+ " ADD COLUMN " + Utility.getString(Utility.STRING_DATABASE_TABLE_MARKETPLACE) + " TEXT");
				break;
			default:
				break;
			}
		}
		
		/**
		 * Creates all three tables with their full column sets; plain CREATE TABLE throws if a
		 * table already exists, so this suits onCreate, where the file is new.
		 */
		private void createPurchaseTable(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + Utility.getString(Utility.STRING_DATABASE_TABLE_NAME) + "(" +
						Utility.getString(Utility.STRING_DATABASE_TABLE_ID) + " TEXT PRIMARY KEY, " +
						Utility.getString(Utility.STRING_DATABASE_TABLE_USERID) + " TEXT, " + 
						Utility.getString(Utility.STRING_DATABASE_TABLE_TOKEN) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_TABLE_SKU) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_TABLE_STATE) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_TABLE_RECEIVE_DATA) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_TABLE_REQUESTID) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_TABLE_QUANTITY) + " TEXT, " +						
						Utility.getString(Utility.STRING_DATABASE_TABLE_UID) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_TABLE_TRID) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_TABLE_MARKETPLACE) + " TEXT)");
			
			db.execSQL("CREATE TABLE " + Utility.getString(Utility.STRING_DATABASE_SUBTABLE_NAME) + "(" +
						Utility.getString(Utility.STRING_DATABASE_SUBTABLE_ID) + " TEXT PRIMARY KEY, " +
						Utility.getString(Utility.STRING_DATABASE_SUBTABLE_USERID) + " TEXT, " + 
						Utility.getString(Utility.STRING_DATABASE_SUBTABLE_STATE) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_SUBTABLE_SKU) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_SUBTABLE_UID) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_SUBTABLE_TOKEN) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_SUBTABLE_STATEVALUE) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_TABLE_REQUESTID) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_TABLE_QUANTITY) + " TEXT, " +						
						Utility.getString(Utility.STRING_DATABASE_TABLE_UID) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_TABLE_TRID) + " TEXT, " +
						Utility.getString(Utility.STRING_DATABASE_TABLE_MARKETPLACE) + " TEXT)");
			
			// The log table holds one TEXT payload per entry, keyed by its id column.
			db.execSQL("CREATE TABLE " + Utility.getString(Utility.STRING_DATABASE_TRDTABLE_NAME) + "(" +
					Utility.getString(Utility.STRING_DATABASE_TRDTABLE_ID) + " TEXT PRIMARY KEY, " +
					Utility.getString(Utility.STRING_DATABASE_LOG_DATA) + " TEXT )");
			
			return;
		}
    }
}
