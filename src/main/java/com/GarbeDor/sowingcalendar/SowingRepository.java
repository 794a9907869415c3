/*
 * Stores and reads sowing records and their photo rows in SQLite, and derives day counts and
 * progress labels from each record's dates and its variety's timing columns. Every database method
 * follows the same order: build a helper, initialize the matching ref-counted singleton, acquire a
 * readable or writable database, query, then release that singleton in a finally block. Each
 * acquire is thus paired with one release. Detail reads join three databases: the record tables, a
 * VEGETABLES table for variety ids below 300, and a VEGETABLES_USER table for ids of 300 and up.
 * The derived germination and harvest counts are stored as zero-padded five-digit strings, with
 * 99999 where no count applies.
 */
package com.GarbeDor.sowingcalendar;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.GarbeDor.sowingcalendar.Common.DateUtils;

import app.db.PlantDataUploader;
import app.db.RefCountedDatabase;
import app.db.RefCountedDatabaseAlt;
import app.db.RefCountedDatabaseCopy;
import app.db.SowingCu3DbHelper;
import app.db.SowingCu4DbHelper;
import app.db.SowingDbHelper;
import settings.ActivityHelper;
import app.sow.KiposUserPhoto;
import app.text.AesCipher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Instances hold a Context and the unit setting read once at construction; the static members need
 * only a Context passed in.
 */
public class SowingRepository {
	
	private Context context;
	private ActivityHelper preferences;
	/**
	 * Text columns of KIPOS_USER copied into record maps; together with userIntColumns it is also
	 * the whitelist that updateField checks a column name against before putting it into SQL.
	 */
	private static String[] userTextColumns = { "NAME_K","DESC_K","PLOT_TXT_K",
		"FUTURE_TXT1_K","FUTURE_TXT2_K","FUTURE_TXT3_K","FUTURE_TXT4_K"};
	/**
	 * Integer columns of KIPOS_USER; values are read with getInt and stored in maps as decimal
	 * strings, so callers parse them back, as the detail methods do for FIT_TRAN_K and the date
	 * keys.
	 */
	private static String[] userIntColumns = { "ID_K","ID_V_K","PLOT_K",
		"FIT_DATE_K","FIT_TRAN_K","PR_ANTH_DATE_K","PR_SILOGI_DATE_K","ENERGO_K",
		"FUTURE_INT1_K","FUTURE_INT2_K","FUTURE_INT3_K","FUTURE_INT4_K"};
	/**
	 * Text columns of KIPOS_USER_PHOTOS copied by getPhotos.
	 */
	private String[] photoTextColumns = { "CACHE_IMAGE_KP", "ORIG_IMAGE_KP", "DESC_KP", "CM_IN_KP",
		"FUTURE_TXT1_KP", "FUTURE_TXT2_KP", "FUTURE_TXT3_KP"};
	/**
	 * Integer columns of KIPOS_USER_PHOTOS; countPhotosWith accepts only these names before
	 * concatenating one into its query.
	 */
	private String[] photoIntColumns = {"ID_KP", "ID_K_KP", "DATE_KP", "TIME_KP", "HEIGHT_KP",
			"WATERING_KP", "PRUNE_KP", "FERTILIZE_KP", "AERATION_KP",
			"FUTURE_INT1_KP", "FUTURE_INT2_KP", "FUTURE_INT3_KP"};
	/**
	 * Format setting passed to DateUtils.formatDateSpaced; 0 until the constructor replaces it.
	 */
	private int units = 0;
	
	public SowingRepository(Context c) {
		this.context = c;
		this.preferences = new ActivityHelper(context);
		// getDateFormat returns a string, so a setting that is not a plain integer throws
		// NumberFormatException here and no repository is built.
		this.units = Integer.parseInt(preferences.getDateFormat());
	}
	
	/**
	 * Returns the days from today to the end of the germination window, the seedling date key plus
	 * blosD2 days, as computed by DateUtils.daysFromToday with its flag set. The count is computed
	 * only for non-transplant records (vegType other than 1) whose anthesis and silogi dates are
	 * both unset and whose blosD2 is nonzero. Every other case, and a computed 0, yields the
	 * missing value: 99999 when maxWhenMissing is true, 0 otherwise. Example: blosD2 = 10 targets
	 * the key 10 days after seedlingDateKey.
	 */
	public static int germinationDays(int vegType, int seedlingDateKey, int blosD2,
			int prAnthDate, int prSilogiDate, boolean maxWhenMissing) {
		int age = 0;
		//if not in Transplant mode
		if (vegType != 1) {
			if ((prAnthDate == 0) && (blosD2 != 0) && (prSilogiDate == 0)) {
				age = DateUtils.daysFromToday(DateUtils.addDaysToKey(seedlingDateKey, blosD2), true);
				// A zero count is folded into the missing value, so a caller cannot tell "0 days"
				// apart from "not applicable".
				if (age == 0) return maxWhenMissing?99999:0;
			} else
			age = maxWhenMissing?99999:0;
		} else {
			age = maxWhenMissing?99999:0;
		}
		return age;
	}

	/**
	 * Returns days from today to the end of the harvest window, or the missing value (99999 when
	 * maxWhenMissing, else 0) if a silogi date is set, the offset is 0, or the resulting count is
	 * 0. For seeded records the offset is the flowering start plus dtoMat2; for transplants
	 * (vegType 1) it is dtoMatTran2, or dtoMat2 when dtoMatTran2 is 0. Example: no anthesis date,
	 * blosD2 = 10 and dtoMat2 = 60 give an offset of 70 days after seedlingDateKey.
	 */
	public static int harvestDays(int vegType, int seedlingDateKey, int blosD2,
			int prAnthDate, int prSilogiDate, int dtoMat2, int dtoMatTran2,
			boolean maxWhenMissing) {
		int age = 0;
		if (prSilogiDate > 0) {
			return maxWhenMissing?99999:0;
		}
		//find days remaining to harvest:
		int startFlower = prAnthDate!=0?DateUtils.daysBetweenKeys(seedlingDateKey, prAnthDate):blosD2;
		// A recorded anthesis date replaces the planned blosD2 with the actual days from seedling
		// to anthesis, so the harvest target moves with the real flowering date.
		age = dtoMat2 + startFlower;
		// Transplant mode ignores flowering entirely and measures from the record's date key
		// alone.
		if (vegType == 1) {
			age = dtoMat2;
			if (dtoMatTran2!=0)
				age = dtoMatTran2;
		}
		if (age == 0) return maxWhenMissing?99999:0;
		age = DateUtils.daysFromToday(DateUtils.addDaysToKey(seedlingDateKey, age), true);
		if (age == 0) return maxWhenMissing?99999:0;
		return age;
	}

	/**
	 * Deletes a record and all its photo rows inside one transaction, and returns true only when
	 * both statements ran. Any exception skips setTransactionSuccessful, so endTransaction rolls
	 * both deletes back and the method returns false.
	 */
	public static boolean deleteUser(int id, Context c) {
		SQLiteDatabase db = null;
		try{
			SowingCu4DbHelper helper = new SowingCu4DbHelper(c);
			RefCountedDatabaseCopy.initializeInstance4(helper);
			db = RefCountedDatabaseCopy.getInstance().acquireWritableDatabase();
			db.beginTransaction();
			String sql = "Delete from KIPOS_USER WHERE ID_K = " + id;
			// rawQuery returns a cursor that runs its statement lazily; moveToFirst forces the
			// DELETE to execute before the cursor is closed.
			Cursor c2 = db.rawQuery(sql, null);
			c2.moveToFirst();
			c2.close();
			// Photos reference their record through ID_K_KP, so they are removed by the same id in
			// the same transaction.
			sql = "Delete from KIPOS_USER_PHOTOS WHERE ID_K_KP = " + id;
			c2 = db.rawQuery(sql, null);
			c2.moveToFirst();
			c2.close();
			db.setTransactionSuccessful();
			return true;
		}
		catch(Exception ex) {
			ex.printStackTrace();
			return false;
		}
		finally {
			// db stays null when acquiring fails, and endTransaction belongs only after
			// beginTransaction was reached on that database.
			if(null != db) {
				db.endTransaction();
			}
			RefCountedDatabaseCopy.getInstance().release();
		}
	}
	
	/**
	 * Returns one record's raw columns as strings: text columns as stored, possibly null, and
	 * integer columns in decimal. An unknown id gives an empty map. Exceptions are not caught
	 * here; they reach the caller after the singleton is released.
	 */
	public static HashMap<String,String> getUser(int id, Context c) {
		HashMap<String, String> userMap = new HashMap<String,String>();
		try{
			SowingCu4DbHelper helper = new SowingCu4DbHelper(c);
			RefCountedDatabaseCopy.initializeInstance4(helper);
			SQLiteDatabase db = RefCountedDatabaseCopy.getInstance().acquireReadableDatabase();
			String sql = "Select * from KIPOS_USER WHERE ID_K = " + id;
			Cursor c1 = db.rawQuery(sql, null);
			if(null != c1) {
				if(c1.moveToFirst()) {
					// Should several rows match, each overwrites the same keys, so the last row's
					// values remain.
					do{
						for(String key : userTextColumns) {
							userMap.put(key, c1.getString(c1.getColumnIndexOrThrow(key)));
						}
						for(String key : userIntColumns) {
							userMap.put(key, String.valueOf(c1.getInt(c1.getColumnIndexOrThrow(key))));
						}
					}while(c1.moveToNext());
				}
				c1.close();
			}	
		}
		finally {
			RefCountedDatabaseCopy.getInstance().release();
		}
		return userMap;
	}
		
	/**
	 * Inserts a new record for variety vegId with a generated display name and the given date as
	 * its date key, then optionally uploads it. Returns false when any database step throws; the
	 * upload runs only after a successful insert.
	 */
	public boolean insertUser(int vegId, String plantName,
			int year, int month, int day,
			boolean seedling, boolean upload) {
		String userName = "";
		// The name keeps at most the first six characters of plantName, then appends the year, the
		// month name from DateUtils.getMonthName for index month-1, and the day; "Tomatoes"
		// becomes "Tomato-" followed by those parts.
		userName = plantName.length()>6?plantName.substring(0,6):plantName;
		userName += "-" + year + "/" + DateUtils.getMonthName(month-1, 3) + "/" + day;
		// Single quotes are doubled because the name is placed inside a quoted SQL literal below.
		userName = userName.replace("'", "''");
		int key = DateUtils.toDateKey(year, month, day);
		boolean succes = false;
		int nextId = 1;
		try {
			SowingCu4DbHelper helper = new SowingCu4DbHelper(context);
			RefCountedDatabaseCopy.initializeInstance4(helper);
			SQLiteDatabase db = RefCountedDatabaseCopy.getInstance().acquireWritableDatabase();
			String insert = "";
			try {
				// On an empty table the cursor has no row, so nextId stays 1.
				Cursor c = db.rawQuery("Select * from KIPOS_USER WHERE ID_K = (SELECT MAX(ID_K)  FROM KIPOS_USER)", null);
				// The new id is the current maximum ID_K plus one; with ids 3 and 7 present it
				// becomes 8, even though lower ids are free.
				if (c.moveToFirst()) nextId = c.getInt(c.getColumnIndexOrThrow("ID_K")) + 1;
				c.close();
			} catch (Exception e) {
				nextId = 1;
			}
			// Values are positional, so their order and count (19) must match the KIPOS_USER
			// column order; the seedling flag is stored as 1 or 0.
			insert = "INSERT INTO KIPOS_USER Values ("+
					nextId +",'"+ userName+ "','',"+ +vegId+",0,'',"+key+","+(seedling?1:0)+",0,"+
					+0+",1,0,0,0,0,'','','',''"+")";
			// As in deleteUser, moveToFirst makes the lazily run INSERT execute.
			Cursor cursor = db.rawQuery(insert, null);
			cursor.moveToFirst();
			cursor.close();
			succes = true;
		}
		catch (Exception e){
			e.printStackTrace();
		}
		finally {
			RefCountedDatabaseCopy.getInstance().release();
		}
		if(succes && upload) {
			PlantDataUploader uploader = new PlantDataUploader(context);
			// Re-reads the new row through getUserDetails, so the upload receives the stored
			// columns plus the variety fields and computed day counts.
			HashMap<String, String> userDetails = getUserDetails(nextId);
			uploader.uploadPlant(userDetails);
		}
		return succes;
	}
	
	/**
	 * Inserts a photo row from a map keyed by photo column names and returns whether the insert
	 * ran. Every integer key must be present and parse as an int. A missing or non-numeric value
	 * throws NullPointerException or NumberFormatException before the database is opened, and that
	 * exception is not caught here.
	 */
	public boolean	insertPhotoMap(HashMap<String,String> userPhoto) {
		if(null == userPhoto) return false;
		// Text values may be absent; String.valueOf then stores the four-character text "null" for
		// them.
		String DESC_KP = userPhoto.get("DESC_KP");
		String CACHE_IMAGE_KP = userPhoto.get("CACHE_IMAGE_KP");
		String ORIG_IMAGE_KP = userPhoto.get("ORIG_IMAGE_KP");
		String CM_IN_KP = userPhoto.get("CM_IN_KP");
		String FUTURE_TXT1_KP = userPhoto.get("FUTURE_TXT1_KP");
		String FUTURE_TXT2_KP = userPhoto.get("FUTURE_TXT2_KP");
		String FUTURE_TXT3_KP = userPhoto.get("FUTURE_TXT3_KP");
		int ID_K_KP = Integer.parseInt(Objects.requireNonNull(userPhoto.get("ID_K_KP")));
		int DATE_KP = Integer.parseInt(Objects.requireNonNull(userPhoto.get("DATE_KP")));
		int TIME_KP = Integer.parseInt(Objects.requireNonNull(userPhoto.get("TIME_KP")));
		int HEIGHT_KP = Integer.parseInt(Objects.requireNonNull(userPhoto.get("HEIGHT_KP")));
		int WATERING_KP = Integer.parseInt(Objects.requireNonNull(userPhoto.get("WATERING_KP")));
		int PRUNE_KP = Integer.parseInt(Objects.requireNonNull(userPhoto.get("PRUNE_KP")));
		int FERTILIZE_KP = Integer.parseInt(Objects.requireNonNull(userPhoto.get("FERTILIZE_KP")));
		int AERATION_KP = Integer.parseInt(Objects.requireNonNull(userPhoto.get("AERATION_KP")));
		int FUTURE_INT1_KP = Integer.parseInt(Objects.requireNonNull(userPhoto.get("FUTURE_INT1_KP")));
		int FUTURE_INT2_KP = Integer.parseInt(Objects.requireNonNull(userPhoto.get("FUTURE_INT2_KP")));
		int FUTURE_INT3_KP = Integer.parseInt(Objects.requireNonNull(userPhoto.get("FUTURE_INT3_KP")));
		int nextId=1;
        try {
			SowingCu4DbHelper helper = new SowingCu4DbHelper(context);
        	RefCountedDatabaseCopy.initializeInstance4(helper);
			SQLiteDatabase db = RefCountedDatabaseCopy.getInstance().acquireWritableDatabase();
			String insert = "";
			try {
				// Same max-plus-one id scheme as insertUser, applied to ID_KP; an empty table
				// leaves nextId at 1.
				Cursor c = db.rawQuery("Select * from KIPOS_USER_PHOTOS WHERE ID_KP = (SELECT MAX(ID_KP)  FROM KIPOS_USER_PHOTOS)", null);
				if (c.moveToFirst()) nextId = c.getInt(c.getColumnIndexOrThrow("ID_KP")) + 1;
				c.close();
			} catch (Exception e) {
				nextId = 1;
			}
        	// Placeholders bind all 19 values in table column order, so quotes in descriptions or
        	// paths need no escaping.
        	insert = "INSERT INTO KIPOS_USER_PHOTOS Values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			db.execSQL(insert, new Object[] {
        			nextId, ID_K_KP, DATE_KP, TIME_KP,
        			String.valueOf(CACHE_IMAGE_KP), String.valueOf(ORIG_IMAGE_KP), String.valueOf(DESC_KP), HEIGHT_KP,
        			String.valueOf(CM_IN_KP), WATERING_KP, PRUNE_KP, FERTILIZE_KP,
        			AERATION_KP, String.valueOf(FUTURE_TXT1_KP), String.valueOf(FUTURE_TXT2_KP),
        			String.valueOf(FUTURE_TXT3_KP), FUTURE_INT1_KP, FUTURE_INT2_KP, FUTURE_INT3_KP});
		}
		catch (Exception e){
			e.printStackTrace();
			return false;
		}
		finally {
			RefCountedDatabaseCopy.getInstance().release();
		}
		return true;
	}
	
	/**
	 * Performs the same insertion as insertPhotoMap with values taken from a KiposUserPhoto, so
	 * there is no string parsing before the database is opened.
	 */
	public boolean	insertPhoto(KiposUserPhoto photo) {
		if(null == photo) return false;
		String DESC_KP = photo.getDESC_KP();
		String CACHE_IMAGE_KP = photo.getCACHE_IMAGE_KP();
		String ORIG_IMAGE_KP = photo.getORIG_IMAGE_KP();
		String CM_IN_KP = photo.getCM_IN_KP();
		String FUTURE_TXT1_KP = photo.getFUTURE_TXT1_KP();
		String FUTURE_TXT2_KP = photo.getFUTURE_TXT2_KP();
		String FUTURE_TXT3_KP = photo.getFUTURE_TXT3_KP();
		int ID_K_KP = photo.getID_K_KP();
		int DATE_KP = photo.getDATE_KP();
		int TIME_KP = photo.getTIME_KP();
		int HEIGHT_KP = photo.getHEIGHT_KP();
		int WATERING_KP = photo.getWATERING_KP();
		int PRUNE_KP = photo.getPRUNE_KP();
		int FERTILIZE_KP = photo.getFERTILIZE_KP();
		int AERATION_KP = photo.getAERATION_KP();
		int FUTURE_INT1_KP = photo.getFUTURE_INT1_KP();
		int FUTURE_INT2_KP = photo.getFUTURE_INT2_KP();
		int FUTURE_INT3_KP = photo.getFUTURE_INT3_KP();
		int nextId=1;
        try {
			SowingCu4DbHelper helper = new SowingCu4DbHelper(context);
        	RefCountedDatabaseCopy.initializeInstance4(helper);
			SQLiteDatabase db = RefCountedDatabaseCopy.getInstance().acquireWritableDatabase();
			String insert = "";
			try {
				Cursor c = db.rawQuery("Select * from KIPOS_USER_PHOTOS WHERE ID_KP = (SELECT MAX(ID_KP)  FROM KIPOS_USER_PHOTOS)", null);
				if (c.moveToFirst()) nextId = c.getInt(c.getColumnIndexOrThrow("ID_KP")) + 1;
				c.close();
			} catch (Exception e) {
				nextId = 1;
			}
        	insert = "INSERT INTO KIPOS_USER_PHOTOS Values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			// Binding order mirrors insertPhotoMap; a change to the column layout needs the same
			// change in both methods.
			db.execSQL(insert, new Object[] {
        			nextId, ID_K_KP, DATE_KP, TIME_KP,
        			String.valueOf(CACHE_IMAGE_KP), String.valueOf(ORIG_IMAGE_KP), String.valueOf(DESC_KP), HEIGHT_KP,
        			String.valueOf(CM_IN_KP), WATERING_KP, PRUNE_KP, FERTILIZE_KP,
        			AERATION_KP, String.valueOf(FUTURE_TXT1_KP), String.valueOf(FUTURE_TXT2_KP),
        			String.valueOf(FUTURE_TXT3_KP), FUTURE_INT1_KP, FUTURE_INT2_KP, FUTURE_INT3_KP});
		}
		catch (Exception e){
			e.printStackTrace();
			return false;
		}
		finally {
			RefCountedDatabaseCopy.getInstance().release();
		}
		return true;
	}
	
	/**
	 * Returns true when KIPOS_USER has at least one row; an SQLiteException is logged and yields
	 * false, while other exceptions propagate after release.
	 */
	public boolean hasUsers(){
		boolean hasUsers = false;
		try{
			SowingCu4DbHelper helper = new SowingCu4DbHelper(context);
			RefCountedDatabaseCopy.initializeInstance4(helper);
			RefCountedDatabaseCopy dBase = RefCountedDatabaseCopy.getInstance();
			SQLiteDatabase db = dBase.acquireReadableDatabase();
			Cursor c = db.rawQuery("Select * from KIPOS_USER", null);
			if(null != c) {
				hasUsers = c.getCount() > 0;
				c.close();
			}
		}
		catch(SQLiteException ex) {
			Log.e(SowingRepository.class.getSimpleName(), context.getString(R.string.create_open_database_issue));
		}
		finally {
			RefCountedDatabaseCopy.getInstance().release();
		}
		return hasUsers;
	}
	
	/**
	 * Returns the most recent positive height for a record as "<height/10> <unit>", or an empty
	 * string when none exists. Rows are ordered by date, then time, descending, so the first row
	 * is the latest measurement.
	 */
	public String getLatestHeight(String seedingId){
		String res = "";
		try {
			SowingCu4DbHelper helper = new SowingCu4DbHelper(context);
			RefCountedDatabaseCopy.initializeInstance4(helper);
			RefCountedDatabaseCopy dBase = RefCountedDatabaseCopy.getInstance();
			SQLiteDatabase db = dBase.acquireReadableDatabase();
			String sql = "Select * from KIPOS_USER_PHOTOS"
					+ " WHERE ID_K_KP = ?"
					+ " And HEIGHT_KP > 0 ORDER BY DATE_KP DESC, TIME_KP DESC";
			Cursor c = db.rawQuery(sql, new String[] { String.valueOf(seedingId) });
			if(null != c){
				if(c.moveToFirst()){
					int h = c.getInt(c.getColumnIndexOrThrow("HEIGHT_KP"));
					String un = c.getString(c.getColumnIndexOrThrow("CM_IN_KP"));
					// Heights are stored in tenths: 123 with unit "cm" becomes "12.3 cm".
					if(h/10.0 > 0) {
						res = h/10.0 + " " + un;
					}
				}
				c.close();
			}
		}
		catch(SQLiteException ex) {
			Log.e(SowingRepository.class.getSimpleName(), context.getString(R.string.create_open_database_issue));
		}
		finally {
			RefCountedDatabaseCopy.getInstance().release();
		}
		return res;
	}
	
	/**
	 * Lists all records, newest id first, with each map holding only NAME_K and ID_K; an
	 * SQLiteException is logged and the list built so far is returned.
	 */
	public List<HashMap<String, String>> getAllUsers() {
		List<HashMap<String, String>> users = new ArrayList<HashMap<String, String>>();
		try{
			SowingCu4DbHelper helper = new SowingCu4DbHelper(context);
			RefCountedDatabaseCopy.initializeInstance4(helper);
			RefCountedDatabaseCopy dBase = RefCountedDatabaseCopy.getInstance();
			SQLiteDatabase db = dBase.acquireReadableDatabase();
			String sql = "Select * from KIPOS_USER ORDER BY  ID_K DESC";
			Cursor c = db.rawQuery(sql, null);
			if(null != c) {
				if(c.moveToFirst()) {
					do{
						HashMap<String, String> userMap = new HashMap<String,String>();
						userMap.put("NAME_K", c.getString(c.getColumnIndexOrThrow("NAME_K")));
						userMap.put("ID_K", String.valueOf(c.getInt(c.getColumnIndexOrThrow("ID_K"))));
						users.add(userMap);
					}while(c.moveToNext());
				}
				c.close();
			}	
		}
		catch(SQLiteException ex) {
			Log.e(SowingRepository.class.getSimpleName(), context.getString(R.string.create_open_database_issue));
		}
		finally {
			RefCountedDatabaseCopy.getInstance().release();
		}
		return users;
	}

	/**
	 * Builds a full map for every record, newest id first, merging its KIPOS_USER columns with its
	 * variety's name and timing columns and the derived germination and harvest counts. All three
	 * ref-counted databases are opened up front, and all three are released in the finally block.
	 */
	public List<HashMap<String, String>> getAllUsersWithDetails() {
		List<HashMap<String, String>> users = new ArrayList<HashMap<String, String>>();
		try{
			SowingDbHelper sDbHlpr = new SowingDbHelper(context);
			RefCountedDatabase.initializeInstance2(sDbHlpr);
			RefCountedDatabase sDB = RefCountedDatabase.getInstance();
			SQLiteDatabase venDB = sDB.acquireReadableDatabase();
			SowingCu3DbHelper sCu1DbHlpr = new SowingCu3DbHelper(context);
			RefCountedDatabaseAlt.initializeInstance3(sCu1DbHlpr);
			RefCountedDatabaseAlt vency = RefCountedDatabaseAlt.getInstance();
			SQLiteDatabase db = vency.acquireReadableDatabase();
			SowingCu4DbHelper helper = new SowingCu4DbHelper(context);
			RefCountedDatabaseCopy.initializeInstance4(helper);
			RefCountedDatabaseCopy dBase = RefCountedDatabaseCopy.getInstance();
			SQLiteDatabase cdb = dBase.acquireReadableDatabase();
			String sql = "Select * from KIPOS_USER ORDER BY  ID_K DESC";
			Cursor c = cdb.rawQuery(sql, null);
			if(null != c) {
				if(c.moveToFirst()) {
					do {
						HashMap<String, String> uMap = new HashMap<String, String>();
						for(String col: userTextColumns) {
							String v = c.getString(c.getColumnIndexOrThrow(col));
							// Null, empty and single-space text are all normalized to one space,
							// so every text key is present and non-empty in the map.
							if (v == null || v.equals("") || v.equals(" ")) v = " ";
							uMap.put(col, v);
						}
						// Replaced by ID_V_K in the loop below, since that name is in
						// userIntColumns.
						int var_id = 1;
						for(String col: userIntColumns) {
							int v = c.getInt(c.getColumnIndexOrThrow(col));
							if(col.equals("ID_V_K")) var_id = v;
							uMap.put(col, String.valueOf(v));
						}
						Cursor cV = null;
						String var_name = "";
						int bD=0, bD2=0, dtoMat=0, dtoMat2=0, dtoMatTran=0, dtoMatTran2=0;
						// Ids 1 to 299 come from VEGETABLES and ids of 300 and up from
						// VEGETABLES_USER. An id of 0 or below skips the lookup, leaving an empty
						// name and zero timings.
						if(var_id > 0 && var_id < 300) {
							sql = "Select * from VEGETABLES WHERE ID_V = " + var_id;
							cV = venDB.rawQuery(sql, null);
						}
						else if(var_id > 0) {
							sql = "Select * from VEGETABLES_USER WHERE ID_V = " + var_id;
							cV = db.rawQuery(sql, null);
						}
						if(null != cV) {
							if(cV.moveToFirst() && cV.getCount() > 0) {
								var_name = cV.getString(cV.getColumnIndexOrThrow("NAME_V"));
								try {
									// The stored name is passed through AesCipher.decrypt; if that
									// throws, the name is left empty rather than failing the whole
									// list.
									var_name = AesCipher.decrypt(var_name);
								} catch (Exception e) {
									e.printStackTrace();
									var_name = "";
								}
								bD = cV.getInt(cV.getColumnIndexOrThrow("BlossomD"));	
								bD2 = cV.getInt(cV.getColumnIndexOrThrow("BlossomD2"));
								dtoMat = cV.getInt(cV.getColumnIndexOrThrow("DtoMat"));
								dtoMat2 = cV.getInt(cV.getColumnIndexOrThrow("DtoMat2"));
								dtoMatTran = cV.getInt(cV.getColumnIndexOrThrow("DtoMatTran"));	
								dtoMatTran2 = cV.getInt(cV.getColumnIndexOrThrow("DtoMatTran2"));
								// Only VEGETABLES_USER rows are read for image and future1, so
								// those keys exist only for ids of 300 and up.
								if(var_id >= 300) {
									uMap.put("image", cV.getString(cV.getColumnIndexOrThrow("image")));
									uMap.put("future1", cV.getString(cV.getColumnIndexOrThrow("future1")));
								}
							}
							cV.close();
						}
						
						// Timing fields are written even when no variety row was found, defaulting
						// to "0".
						uMap.put("ID_V", String.valueOf(var_id));
						uMap.put("NAME_V", var_name);
						uMap.put("BlossomD", String.valueOf(bD));
						uMap.put("BlossomD2", String.valueOf(bD2));
						uMap.put("DtoMat", String.valueOf(dtoMat));
						uMap.put("DtoMat2", String.valueOf(dtoMat2));
						uMap.put("DtoMatTran", String.valueOf(dtoMatTran));
						uMap.put("DtoMatTran2", String.valueOf(dtoMatTran2));
						
						// FIT_TRAN_K serves as vegType and FIT_DATE_K as the seedling date key;
						// requireNonNull cannot fail here because the integer loop just filled
						// every int key.
						int daysUntilGermination = germinationDays(
								Integer.parseInt(Objects.requireNonNull(uMap.get("FIT_TRAN_K"))),
								Integer.parseInt(Objects.requireNonNull(uMap.get("FIT_DATE_K"))),
								bD2,
								Integer.parseInt(Objects.requireNonNull(uMap.get("PR_ANTH_DATE_K"))),
								Integer.parseInt(Objects.requireNonNull(uMap.get("PR_SILOGI_DATE_K"))),
								true);
						// "%05d" pads to five digits, so 7 becomes "00007". String order of these
						// values then matches numeric order for counts up to five digits, and the
						// 99999 missing value sorts after any real count below it.
						uMap.put("daysUntilGermination", String.format("%05d", daysUntilGermination));
						
						int daysUntilHarvest = harvestDays(
								Integer.parseInt(Objects.requireNonNull(uMap.get("FIT_TRAN_K"))),
								Integer.parseInt(Objects.requireNonNull(uMap.get("FIT_DATE_K"))),
								bD2,
								Integer.parseInt(Objects.requireNonNull(uMap.get("PR_ANTH_DATE_K"))),
								Integer.parseInt(Objects.requireNonNull(uMap.get("PR_SILOGI_DATE_K"))),
								dtoMat2,
								dtoMatTran2,
								true);
						uMap.put("daysUntilHarvest", String.format("%05d", daysUntilHarvest));
						
						users.add(uMap);
						
					}while(c.moveToNext());
				}
				c.close();
			}
		}
		catch(SQLiteException ex) {
			Log.e(SowingRepository.class.getSimpleName(), context.getString(R.string.create_open_database_issue));
		}
		finally {
			RefCountedDatabase.getInstance().release();
			RefCountedDatabaseAlt.getInstance().release();
			RefCountedDatabaseCopy.getInstance().release();
		}
		return users;
	}

	/**
	 * Returns the merged map that getAllUsersWithDetails builds per row, for the single record
	 * whose ID_K equals id. An unknown id, or an SQLiteException, yields an empty map. insertUser
	 * uses it to assemble upload data.
	 */
	public HashMap<String,String> getUserDetails(int id) {
		HashMap<String, String> userMap = new HashMap<String,String>();
		try{
			SowingDbHelper sDbHlpr = new SowingDbHelper(context);
			RefCountedDatabase.initializeInstance2(sDbHlpr);
			RefCountedDatabase sDB = RefCountedDatabase.getInstance();
			SQLiteDatabase venDB = sDB.acquireReadableDatabase();
			SowingCu3DbHelper sCu1DbHlpr = new SowingCu3DbHelper(context);
			RefCountedDatabaseAlt.initializeInstance3(sCu1DbHlpr);
			RefCountedDatabaseAlt dBs = RefCountedDatabaseAlt.getInstance();
			SQLiteDatabase userVenDB = dBs.acquireReadableDatabase();
			SowingCu4DbHelper helper = new SowingCu4DbHelper(context);
			RefCountedDatabaseCopy.initializeInstance4(helper);
			RefCountedDatabaseCopy dB = RefCountedDatabaseCopy.getInstance();
			SQLiteDatabase db = dB.acquireReadableDatabase();
			String sql = "Select * from KIPOS_USER WHERE ID_K = " + id;
			Cursor c = db.rawQuery(sql, null);
			if(null != c) {
				if(c.moveToFirst()) {
					for(String column : userTextColumns) {
						String v = c.getString(c.getColumnIndexOrThrow(column));
						if (v == null || v.equals("") || v.equals(" ")) v = " ";
						userMap.put(column, v);
					}
					int var_id = 1;
					for(String column : userIntColumns) {
						int v = c.getInt(c.getColumnIndexOrThrow(column));
						if(column.equals("ID_V_K")) var_id = v;
						userMap.put(column, String.valueOf(v));
					}
					
					Cursor cV = null;
					String var_name = "";
					int bD=0, bD2=0, dtoMat=0, dtoMat2=0, dtoMatTran=0, dtoMatTran2=0;
					// Same id split as in getAllUsersWithDetails: below 300 from VEGETABLES, 300
					// and up from VEGETABLES_USER.
					if(var_id > 0 && var_id < 300) {
						sql = "Select * from VEGETABLES WHERE ID_V = " + var_id;
						cV = venDB.rawQuery(sql, null);
					}
					else if(var_id > 0) {
						sql = "Select * from VEGETABLES_USER WHERE ID_V = " + var_id;
						cV = userVenDB.rawQuery(sql, null);
					}
					if(null != cV) {
						if(cV.moveToFirst() && cV.getCount() > 0) {
							var_name = cV.getString(cV.getColumnIndexOrThrow("NAME_V"));
							try {
								var_name = AesCipher.decrypt(var_name);
							} catch (Exception e) {
								e.printStackTrace();
								var_name = "";
							}
							bD = cV.getInt(cV.getColumnIndexOrThrow("BlossomD"));	
							bD2 = cV.getInt(cV.getColumnIndexOrThrow("BlossomD2"));
							dtoMat = cV.getInt(cV.getColumnIndexOrThrow("DtoMat"));
							dtoMat2 = cV.getInt(cV.getColumnIndexOrThrow("DtoMat2"));
							dtoMatTran = cV.getInt(cV.getColumnIndexOrThrow("DtoMatTran"));	
							dtoMatTran2 = cV.getInt(cV.getColumnIndexOrThrow("DtoMatTran2"));	
							if(var_id >= 300) {
								userMap.put("image", cV.getString(cV.getColumnIndexOrThrow("image")));
								userMap.put("future1", cV.getString(cV.getColumnIndexOrThrow("future1")));
							}
						}
						cV.close();
					}
					
					userMap.put("ID_V", String.valueOf(var_id));
					userMap.put("NAME_V", var_name);
					userMap.put("BlossomD", String.valueOf(bD));
					userMap.put("BlossomD2", String.valueOf(bD2));
					userMap.put("DtoMat", String.valueOf(dtoMat));
					userMap.put("DtoMat2", String.valueOf(dtoMat2));
					userMap.put("DtoMatTran", String.valueOf(dtoMatTran));
					userMap.put("DtoMatTran2", String.valueOf(dtoMatTran2));
					
					// Same derived counts and "%05d" formatting as the list method, so single and
					// list results compare the same way.
					int daysUntilGermination = germinationDays(
							Integer.parseInt(Objects.requireNonNull(userMap.get("FIT_TRAN_K"))),
							Integer.parseInt(Objects.requireNonNull(userMap.get("FIT_DATE_K"))),
							bD2,
							Integer.parseInt(Objects.requireNonNull(userMap.get("PR_ANTH_DATE_K"))),
							Integer.parseInt(Objects.requireNonNull(userMap.get("PR_SILOGI_DATE_K"))),
							true);
					userMap.put("daysUntilGermination", String.format("%05d", daysUntilGermination));
					
					int daysUntilHarvest = harvestDays(
							Integer.parseInt(Objects.requireNonNull(userMap.get("FIT_TRAN_K"))),
							Integer.parseInt(Objects.requireNonNull(userMap.get("FIT_DATE_K"))),
							bD2,
							Integer.parseInt(Objects.requireNonNull(userMap.get("PR_ANTH_DATE_K"))),
							Integer.parseInt(Objects.requireNonNull(userMap.get("PR_SILOGI_DATE_K"))),
							dtoMat2,
							dtoMatTran2,
							true);
					userMap.put("daysUntilHarvest", String.format("%05d", daysUntilHarvest));
				}
				c.close();
			}
		}
		catch(SQLiteException ex) {
			Log.e(SowingRepository.class.getSimpleName(), context.getString(R.string.create_open_database_issue));
		}
		finally {
			RefCountedDatabase.getInstance().release();
			RefCountedDatabaseAlt.getInstance().release();
			RefCountedDatabaseCopy.getInstance().release();
		}
		return userMap;
	}

	/**
	 * Returns every photo row of one record, newest date and time first, with text columns as
	 * stored and integer columns as decimal strings.
	 */
	public List<HashMap<String, String>> getPhotos(String seedingId) {
		List<HashMap<String, String>> photos = new ArrayList<HashMap<String, String>>();
		try{
			SowingCu4DbHelper helper = new SowingCu4DbHelper(context);
			RefCountedDatabaseCopy.initializeInstance4(helper);
			RefCountedDatabaseCopy dBase = RefCountedDatabaseCopy.getInstance();
			SQLiteDatabase db = dBase.acquireReadableDatabase();
			String sql = "Select * from KIPOS_USER_PHOTOS WHERE ID_K_KP = ? ORDER BY  DATE_KP DESC, TIME_KP DESC";
			Cursor c = db.rawQuery(sql, new String[] { String.valueOf(seedingId) });
			if(null != c) {
				if(c.moveToFirst()) {
					do {
						HashMap<String, String> uMap = new HashMap<String, String>();
						for(String col: photoTextColumns) {
							uMap.put(col, c.getString(c.getColumnIndexOrThrow(col)));
						}
						for(String col: photoIntColumns) {
							uMap.put(col, String.valueOf(c.getInt(c.getColumnIndexOrThrow(col))));
						}
						photos.add(uMap);
					}while(c.moveToNext());
				}
				c.close();
			}	
		}
		catch(SQLiteException ex) {
			Log.e(SowingRepository.class.getSimpleName(), context.getString(R.string.create_open_database_issue));
		}
		finally {
			RefCountedDatabaseCopy.getInstance().release();
		}
		return photos;
	}
	
	/**
	 * Counts photo rows of a record whose flag column what equals 1; what = "WATERING_KP" counts
	 * watering entries. A name outside photoIntColumns returns 0 without querying, so only known
	 * column names are ever concatenated into the SQL.
	 */
	public int countPhotosWith(String seedingId, String what) {
		int res=0;
		if (!Arrays.asList(photoIntColumns).contains(what)) {
			return res;
		}
		try{
			SowingCu4DbHelper helper = new SowingCu4DbHelper(context);
			RefCountedDatabaseCopy.initializeInstance4(helper);
			RefCountedDatabaseCopy dBase = RefCountedDatabaseCopy.getInstance();
			SQLiteDatabase db = dBase.acquireReadableDatabase();
			String sql = "SELECT "+what+" FROM KIPOS_USER_PHOTOS WHERE "+what+" = 1 And ID_K_KP = ?";
			Cursor c = db.rawQuery(sql, new String[] { String.valueOf(seedingId) });
			if(null != c) {
				if(c.moveToFirst()) {
					// getCount covers all matched rows; the moveToFirst guard leaves res at 0 when
					// nothing matched.
					res += c.getCount();
				}
				c.close();
			}
		} catch(SQLiteException ex) {
			Log.e(SowingRepository.class.getSimpleName(), context.getString(R.string.create_open_database_issue));
		}
		finally {
			RefCountedDatabaseCopy.getInstance().release();
		}
		return res;
	}
	
	/**
	 * Returns twelve strings for a progress view. [0] is the start label with its formatted date,
	 * [1] and [2] are germination and harvest status texts, and [3] and [6] are the window ends.
	 * [4]/[5] and [7]/[8] are the germination and harvest progress pairs, and [9] is days since
	 * the seedling date. [10] and [11] hold the harvest window before any silogi override.
	 */
	public String[] buildProgressLabels(int vegType, int seedlingDateKey,
			int blosD, int blosD2, int prAnthDate,
			int dtoMat, int dtoMat2,
			int dtoMatTran, int dtoMatTran2, int prSilogiDate) {
		String[] res = new String[]{"tvSeedStartedAt", "tvGermination", "tvHarvest" , "0", "0", "0", "0", "0", "0", "0", "0", "0"};
		//House Keeping Labels
		int currDays = DateUtils.daysFromToday(seedlingDateKey,false);
		// currDays is computed with the flag false, unlike the remaining-day counts, and it drives
		// every status branch below.
		res[9] = String.valueOf(currDays);
		//returned values
		int startGerm = blosD, endGerm = blosD2;
		// A recorded anthesis date collapses the germination window to that single day offset.
		if(prAnthDate != 0) {
			startGerm = DateUtils.daysBetweenKeys(seedlingDateKey, prAnthDate);
			endGerm = DateUtils.daysBetweenKeys(seedlingDateKey, prAnthDate);
		}
		int startHarv = startGerm + dtoMat;
		int endHarv = endGerm + dtoMat2;
		// Transplant mode replaces the harvest window: the transplant pair when both are nonzero,
		// else the dtoMat pair measured from the record's date.
		if(vegType == 1) {
			//in transplant mode, override previous calculations
			if(dtoMatTran!=0 && dtoMatTran2 != 0) {
				startHarv = dtoMatTran;
				endHarv = dtoMatTran2;
			}
			else {
				startHarv = dtoMat;
				endHarv = dtoMat2;
			}
		}
		// Saved before the silogi override, so [10] and [11] keep the planned window.
		res[10] = String.valueOf(startHarv);
		res[11] = String.valueOf(endHarv);
		
		// A recorded silogi date collapses harvest to that day offset and marks germination as
		// complete by moving its start to its end.
		if(prSilogiDate != 0) {
			startHarv = DateUtils.daysBetweenKeys(seedlingDateKey, prSilogiDate);
			endHarv = DateUtils.daysBetweenKeys(seedlingDateKey, prSilogiDate);
			startGerm = endGerm;
		}
		
		res[1] = context.getString(R.string.germination_progress);
		res[2] = context.getString(R.string.harvest_progress);
		res[3] = String.valueOf(endGerm);
		res[4] = context.getString(R.string.zero);
		res[5] = context.getString(R.string.zero);
		res[6] = String.valueOf(endHarv);
		res[7] = context.getString(R.string.zero);
		res[8] = context.getString(R.string.zero);
		res[0] = (vegType==1?context.getString(R.string.transplanted):context.getString(R.string.seed_started))+" "
				+ DateUtils.formatDateSpaced(seedlingDateKey, units);
		//no days elapsed yet: labels depend on whether the date is today or later, then return early
		if(currDays == 0) {
			// This path leaves [4], [5], [7] and [8] at R.string.zero. For a date of today, only a
			// transplant changes [1]; any other date gets the "future" texts.
			if(DateUtils.isToday(seedlingDateKey)) {
				if(vegType==1) {
					res[1] = "Germination: Not used in Transplant";
				}
			}
			else {
				if(vegType==1) {
					res[1] = "Germination: Not used in Transplant";
					res[2] = "Harvest: Transplant in future";
				} else {
					res[1] = "Germination: Seed date in future";
					res[2] = "Harvest: Seed date in future";
				}
			}
			return res;
		}
		
		//progress lines
		if(vegType != 1) {
			// Example for seeds: blosD 5, blosD2 10, dtoMat 50, dtoMat2 60, no recorded dates and
			// currDays 7. Germination has started, so [4]=5 and [5]=7. The harvest window of 55 to
			// 70 is not yet reached, so [7]=7.
			if (currDays >= endGerm || prSilogiDate != 0 || prAnthDate != 0) {
				res[1] = "Germination: Completed";
				res[4] = String.valueOf(endGerm);
				res[5] = String.valueOf(endGerm);
			} else if (currDays >= startGerm) {
				res[1] = context.getString(R.string.germination_period_started);
				res[4] = String.valueOf(startGerm);
				res[5] = String.valueOf(currDays);
			} else {
				res[4] = String.valueOf(currDays);
			}
		} else {
			res[1] = "Germination: Not used in Transplant";
		}
		
		// Harvest counts as completed once currDays reaches endHarv or a silogi date exists; in
		// the started case the pair holds the window start and the current day count.
		if(currDays >= endHarv || prSilogiDate != 0) {
			res[2] = "Harvest: Completed";
			res[7] = String.valueOf(endHarv);
			res[8] = String.valueOf(endHarv);
		} else if (currDays >= startHarv){
			res[2] = context.getString(R.string.harvest_period_started);
			res[7] = String.valueOf(startHarv);
			res[8] = String.valueOf(currDays);
		} else {
			res[7] = String.valueOf(currDays);
		}
		
		return res;
	}
	
	/**
	 * Sets one KIPOS_USER column of record id and returns the update_succ or update_error resource
	 * string. The column name must be in userTextColumns or userIntColumns because it is
	 * concatenated into the SQL; the value itself is bound.
	 */
	public String updateField(int id, String what, String value, boolean isInt) {
		String res = context.getString(R.string.update_error);
		if (!Arrays.asList(userTextColumns).contains(what) && !Arrays.asList(userIntColumns).contains(what)) {
			return res;
		}
		try{
			SowingCu4DbHelper helper = new SowingCu4DbHelper(context);
			RefCountedDatabaseCopy.initializeInstance4(helper);
			RefCountedDatabaseCopy dBase = RefCountedDatabaseCopy.getInstance();
			SQLiteDatabase db = dBase.acquireWritableDatabase();
			String sql = "UPDATE KIPOS_USER SET "+ what + " = ? WHERE ID_K = " + id;
			Object bindValue = String.valueOf(value);
			if(isInt) {
				// With isInt the value is trimmed and parsed as a long, so " 12 " binds 12. A
				// non-numeric value throws, is caught below, and returns update_error.
				bindValue = Long.parseLong(value.trim());
			}
			db.execSQL(sql, new Object[] { bindValue });
			res = context.getString(R.string.update_succ);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		finally {
			RefCountedDatabaseCopy.getInstance().release();
		}
		return res;
	}
	
	/**
	 * Deletes one photo row by ID_KP and returns true when the statement ran, including when no
	 * row matched.
	 */
	public boolean deletePhoto(String photoId){
		try{
			SowingCu4DbHelper helper = new SowingCu4DbHelper(context);
			RefCountedDatabaseCopy.initializeInstance4(helper);
			RefCountedDatabaseCopy dBase = RefCountedDatabaseCopy.getInstance();
			SQLiteDatabase db = dBase.acquireWritableDatabase();
			String sql = "Delete from KIPOS_USER_PHOTOS WHERE ID_KP = ?";
			db.execSQL(sql, new Object[] { String.valueOf(photoId) });
			return true;
		}
		catch(Exception ex) {
			ex.printStackTrace();
			return false;
		}
		finally {
			RefCountedDatabaseCopy.getInstance().release();
		}
	}
	
	/**
	 * Formats a stored date key with the unit setting, followed by a time value padded to four
	 * digits before DateUtils.formatTime, so "930" becomes "0930". Null or non-numeric arguments
	 * throw.
	 */
	public String formatSowingDate(String day, String zeroSec){
		String timeN = String.format("%04d", Integer.parseInt(Objects.requireNonNull(zeroSec)));
		String res;
		res = DateUtils.formatDateSpaced(Integer.parseInt(Objects.requireNonNull(day)), units) + " " + DateUtils.formatTime(timeN);
		return res;
	}
	
	/**
	 * Returns true when any record references variety idV; errors are printed and yield false.
	 */
	public boolean isVarietyInUse(int idV){
		boolean inUse = false;
		try {
			SowingCu4DbHelper helper = new SowingCu4DbHelper(context);
			RefCountedDatabaseCopy.initializeInstance4(helper);
			RefCountedDatabaseCopy dBase = RefCountedDatabaseCopy.getInstance();
			SQLiteDatabase db = dBase.acquireReadableDatabase();
			String sql = "Select * from KIPOS_USER WHERE ID_V_K = " + idV;
			Cursor cKV = db.rawQuery(sql, null);
			if(null != cKV){
				if(cKV.moveToFirst() && cKV.getCount() > 0) inUse = true;
				cKV.close();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			RefCountedDatabaseCopy.getInstance().release();
		}
		return inUse;
	}
	
	/*
	 * Helper Methods
	 */
	public boolean isSowingAllowed(int idV, int date, boolean transplant) {
		// Reads the variety's int column named by the short month name of date. The month from
		// DateUtils.getMonth is taken as 1-based, so month 1 indexes shortMonthNames[0]. Without
		// transplant, a sow-out or sow-in month allows sowing; with transplant, only a transplant
		// month does.
		int params = new PlantRepository(context).readIntColumn(idV, DateUtils.shortMonthNames[DateUtils.getMonth(date)-1]);
		if (!transplant) {
			if (PlantRepository.isSowOutMonth(params)) return true;
			if (PlantRepository.isSowInMonth(params)) return true;
		}
		else {
			return PlantRepository.isTransplantMonth(params);
		}
		return false;
	}
	
	/**
	 * Drops the Context reference; afterwards, every method that builds a database helper or reads
	 * a string resource would get a null Context.
	 */
	public void close() {
		if(null != context) {
			context = null;
		}
	}
}
