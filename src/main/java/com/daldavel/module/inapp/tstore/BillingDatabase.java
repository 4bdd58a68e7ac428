package com.daldavel.module.inapp.tstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.daldavel.module.inapp.InApp;
import com.daldavel.module.manager.ModuleManager;

public class BillingDatabase {
	private DatabaseHelper mDatabaseHelper;
	private SQLiteDatabase mDb;
	
	private class DatabaseHelper extends SQLiteOpenHelper{
		public DatabaseHelper(Context context, String name) {
			// The schema version is 2. Raising it makes existing databases go through onUpgrade.
			super(context, name, null, 2);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			createPurchaseTable(db);
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Both tables are created here without ORDERVALUE if they are absent. The switch below
			// then adds ORDERVALUE only when upgrading from version 1.
			db.execSQL("CREATE TABLE IF NOT EXISTS " + Utility.getString(Utility.STRING_DATABASE_TABLE_NAME) +
					"(" + Utility.getString(Utility.STRING_DATABASE_ID) + " TEXT PRIMARY KEY, " +
					Utility.getString(Utility.STRING_DATABASE_PID) + " TEXT, " +
					Utility.getString(Utility.STRING_DATABASE_QUANTITY) + " TEXT, " +
					Utility.getString(Utility.STRING_DATABASE_UID) + " TEXT, " +
					Utility.getString(Utility.STRING_DATABASE_TRANSACTION) + " TEXT, " +
					Utility.getString(Utility.STRING_DATABASE_RESULT) + " TEXT, " +
					Utility.getString(Utility.STRING_DATABASE_ERROR_VALUE) + " TEXT, " +
					Utility.getString(Utility.STRING_DATABASE_ERROR_CODE) + " TEXT, " +
					Utility.getString(Utility.STRING_DATABASE_ERROR_MSG) + " TEXT, " +
					Utility.getString(Utility.STRING_DATABASE_RECEIVE_DATA) + " TEXT)");
			
			db.execSQL("CREATE TABLE IF NOT EXISTS " + Utility.getString(Utility.STRING_DATABASE_SUBTABLE_NAME) +
					"(" + Utility.getString(Utility.STRING_DATABASE_LOG_DATA) + " TEXT PRIMARY KEY)");
			
			// Only version 1 gets ALTER TABLE. Any later version bump needs its own case, because
			// default changes nothing.
			switch(oldVersion){
			case 1:
				db.execSQL("ALTER TABLE " + Utility.getString(Utility.STRING_DATABASE_TABLE_NAME) +
						" ADD COLUMN " + Utility.getString(Utility.STRING_DATABASE_ORDERVALUE) + " TEXT");
				break;
			default:
				break;
			}
		}
		
		private void createPurchaseTable(SQLiteDatabase db) {
			// A new database gets the version 2 schema directly, including ORDERVALUE. onUpgrade
			// must produce the same columns.
			db.execSQL("CREATE TABLE " + Utility.getString(Utility.STRING_DATABASE_TABLE_NAME) +
					"(" + Utility.getString(Utility.STRING_DATABASE_ID) + " TEXT PRIMARY KEY, " +
					Utility.getString(Utility.STRING_DATABASE_PID) + " TEXT, " +
					Utility.getString(Utility.STRING_DATABASE_QUANTITY) + " TEXT, " +
					Utility.getString(Utility.STRING_DATABASE_UID) + " TEXT, " +
					Utility.getString(Utility.STRING_DATABASE_TRANSACTION) + " TEXT, " +
					Utility.getString(Utility.STRING_DATABASE_RESULT) + " TEXT, " +
					Utility.getString(Utility.STRING_DATABASE_ERROR_VALUE) + " TEXT, " +
					Utility.getString(Utility.STRING_DATABASE_ERROR_CODE) + " TEXT, " +
					Utility.getString(Utility.STRING_DATABASE_ERROR_MSG) + " TEXT, " +
					Utility.getString(Utility.STRING_DATABASE_RECEIVE_DATA) + " TEXT, " +
					Utility.getString(Utility.STRING_DATABASE_ORDERVALUE) + " TEXT)");
			
			db.execSQL("CREATE TABLE " + Utility.getString(Utility.STRING_DATABASE_SUBTABLE_NAME) +
					"(" + Utility.getString(Utility.STRING_DATABASE_LOG_DATA) + " TEXT PRIMARY KEY)");
		}
	}
	
	public BillingDatabase(Context context){
		String databaseName = "";
		// The sandbox server uses a separate database file, so sandbox purchase records and live
		// purchase records never share a table.
		if(InApp.getServerState() == ModuleManager.SERVER_STATE.SANDBOX_SERVER){
			databaseName = Utility.getString(Utility.STRING_SANDBOX_DATABASE_NAME);
		}else{
			databaseName = Utility.getString(Utility.STRING_DATABASE_NAME);
		}
		
		mDatabaseHelper = new DatabaseHelper(context, databaseName);
		// Opening the database here runs onCreate or onUpgrade on the calling thread, so any
		// schema error is thrown from this constructor.
		mDb = mDatabaseHelper.getWritableDatabase();
	}
	
	public void close(){
		mDatabaseHelper.close();
	}
	
	synchronized public void updatePurchase(String orderkey, String pid, String quantity, String uid,
			String transaction, String result, String errorvalue, String errorcode, 
			String errormsg, String receivedata, String ordervalue){
		
		ContentValues cv = new ContentValues();
		cv.put(Utility.getString(Utility.STRING_DATABASE_ID), orderkey);
		cv.put(Utility.getString(Utility.STRING_DATABASE_PID), pid);
		cv.put(Utility.getString(Utility.STRING_DATABASE_QUANTITY), quantity);
		cv.put(Utility.getString(Utility.STRING_DATABASE_UID), uid);
		cv.put(Utility.getString(Utility.STRING_DATABASE_TRANSACTION), transaction);
		cv.put(Utility.getString(Utility.STRING_DATABASE_RESULT), result);
		cv.put(Utility.getString(Utility.STRING_DATABASE_ERROR_VALUE), errorvalue);
		cv.put(Utility.getString(Utility.STRING_DATABASE_ERROR_CODE), errorcode);
		cv.put(Utility.getString(Utility.STRING_DATABASE_ERROR_MSG), errormsg);
		cv.put(Utility.getString(Utility.STRING_DATABASE_RECEIVE_DATA), receivedata);
		cv.put(Utility.getString(Utility.STRING_DATABASE_ORDERVALUE), ordervalue);
		
		// replace works as INSERT OR REPLACE on the ID primary key. A row with the same orderkey
		// is fully overwritten, and null arguments store NULL.
		mDb.replace(Utility.getString(Utility.STRING_DATABASE_TABLE_NAME), null, cv);
	}
	
	synchronized public void deletePurchase(String orderKey){
		// Deleting a key that has no row changes nothing.
		mDb.delete(Utility.getString(Utility.STRING_DATABASE_TABLE_NAME), 
				Utility.getString(Utility.STRING_DATABASE_ID) + "=?", 
				new String[]{orderKey});
	}
	
	synchronized public String[][] getPurchaseData(){
		String[][] purchaseData = null;
		
		String[] columns = new String[]{
				Utility.getString(Utility.STRING_DATABASE_ID),
				Utility.getString(Utility.STRING_DATABASE_PID),
				Utility.getString(Utility.STRING_DATABASE_QUANTITY),
				Utility.getString(Utility.STRING_DATABASE_UID),
				Utility.getString(Utility.STRING_DATABASE_TRANSACTION),
				Utility.getString(Utility.STRING_DATABASE_RESULT),
				Utility.getString(Utility.STRING_DATABASE_ERROR_VALUE),
				Utility.getString(Utility.STRING_DATABASE_ERROR_CODE),
				Utility.getString(Utility.STRING_DATABASE_ERROR_MSG),
				Utility.getString(Utility.STRING_DATABASE_RECEIVE_DATA),
				Utility.getString(Utility.STRING_DATABASE_ORDERVALUE)
		};
		
		Cursor c = mDb.query(Utility.getString(Utility.STRING_DATABASE_TABLE_NAME), columns, null, null, null, null, null, null);
		// Callers must handle both results: null when there is no cursor, and a zero-length array
		// when the table is empty.
		if(c == null){
			return null;
		}
		
		int cnt = 0;
		// Rows are sized from getCount, and column indexes 0 to 10 follow the order of the columns
		// array above. No sort order is requested.
		purchaseData = new String[c.getCount()][11];
		try{
			while(c.moveToNext()){
				purchaseData[cnt][0] = c.getString(0);
				purchaseData[cnt][1] = c.getString(1);
				purchaseData[cnt][2] = c.getString(2);
				purchaseData[cnt][3] = c.getString(3);
				purchaseData[cnt][4] = c.getString(4);
				purchaseData[cnt][5] = c.getString(5);
				purchaseData[cnt][6] = c.getString(6);
				purchaseData[cnt][7] = c.getString(7);
				purchaseData[cnt][8] = c.getString(8);
				purchaseData[cnt][9] = c.getString(9);
				purchaseData[cnt][10] = c.getString(10);
				
				cnt++;
			}
			return purchaseData;
		}finally{
			if (c != null) {
				c.close();
			}
		}
	}
	
	synchronized public void updateLogData(String logData){
		ContentValues cv = new ContentValues();
		cv.put(Utility.getString(Utility.STRING_DATABASE_LOG_DATA), logData);
		
		// LOG_DATA is the primary key, so storing the same string twice leaves only one row.
		mDb.replace(Utility.getString(Utility.STRING_DATABASE_SUBTABLE_NAME), null, cv);
	}
	
	synchronized public void deleteLogData(String logData){
		mDb.delete(Utility.getString(Utility.STRING_DATABASE_SUBTABLE_NAME), 
				Utility.getString(Utility.STRING_DATABASE_LOG_DATA) + "=?", 
				new String[]{logData});
	}
	
	synchronized public String[][] getLogData(){
		String[][] logData = null;
		
		String[] columns = new String[]{
				Utility.getString(Utility.STRING_DATABASE_LOG_DATA)
		};
		
		Cursor c = mDb.query(Utility.getString(Utility.STRING_DATABASE_SUBTABLE_NAME), columns, null, null, null, null, null, null);
		if(c == null){
			return null;
		}
		int cnt = 0;
		logData = new String[c.getCount()][1];
		try{
			while(c.moveToNext()){
				logData[cnt][0] = c.getString(0);
				
				cnt++;
			}
			
			return logData;
		}finally{
			if(c != null){
				c.close();
			}
		}
	}
}
