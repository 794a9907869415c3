/*
 * Lets the user overwrite the plant whose ID comes in the intent with the data of another stored
 * vegetable. On creation it reads the rows of the user table and then the predefined table into
 * rows, as string maps with names decrypted. It lists every name but the first one read in the
 * spinner, so spinner position p matches rows index p+1. The copy button writes the chosen row's
 * fields over the user row whose ID_V equals the plant ID, merging its special notes into one
 * encrypted list through buildSpecialNotes, then closes the screen; the other button only closes
 * it.
 */
package com.GarbeDor.sowingcalendar;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.db.RefCountedDatabase;
import app.db.RefCountedDatabaseAlt;
import app.db.SowingCu3DbHelper;
import app.db.SowingDbHelper;
import app.text.AesCipher;

public class AddPlant2 extends AppCompatActivity {
	private Spinner vegSpinner;
	/**
	 * Holds the row being filled while the cursors are walked; each row gets a fresh map, and the
	 * copy handler resets it without reading it afterwards.
	 */
	private HashMap<String,String> currentRow = null;
	/**
	 * Rows in read order: user rows first, highest ID_V first, then predefined rows by their
	 * "Order" column; integers are stored as decimal strings, other columns as read.
	 */
	private List<HashMap<String,String>> rows;
	/**
	 * ID_V of the user row that the copy button overwrites, parsed from the "ID" string extra.
	 */
	private int plantId;
	private String plantName;

	//joins the decrypted special notes of a row into one encrypted list,
	//stopping at the first empty note
	private String buildSpecialNotes(int selectedIndex) {
		// Plain note text is accumulated here and encrypted once, on return.
		String result = "";
		String[] noteKeys = {"SpecialNotes","SpecialNotes2","SpecialNotes3",
				"SpecialNotes4","SpecialNotes5","SpecialNotes6",
				"SpecialNotes7","SpecialNotes8","SpecialNotes9"};
		for (int i = 0; i < noteKeys.length; i++) {
			String encrypted = rows.get(selectedIndex).get(noteKeys[i]);
			String decrypted = "";
			// Null, empty and single-space values count as no note and leave decrypted empty,
			// which ends the loop below; a failing decrypt discards every note and returns "".
			if (encrypted != null && !encrypted.equals("") && !encrypted.equals(" ")) {
				try { decrypted = AesCipher.decrypt(encrypted); }
				catch (Exception e) { return ""; }
			}
			// The first empty note ends the list, so later notes are ignored even if filled.
			// Example: notes "A", "B", "", "D" give the encryption of "- A\n- B"; an empty first
			// note gives the encryption of "".
			if (decrypted.equals("") || decrypted.equals(" ")) {
				try { return AesCipher.encrypt(result); }
				catch (Exception e) { return ""; }
			}
			// Each note gets a "- " prefix, and notes after the first start on a new line.
			result = (i == 0) ? "- " + decrypted : result + "\n- " + decrypted;
		}
		// Reached only when all nine notes are present.
		try { return AesCipher.encrypt(result); }
		catch (Exception e) { return ""; }
	}

	/**
	 * Makes the toolbar up arrow act like the back button; returning true marks the event as
	 * handled.
	 */
	@Override
	public boolean onSupportNavigateUp() { onBackPressed(); return true; }
	@Override
	protected void onCreate(Bundle saved_instance_state) {
		super.onCreate(saved_instance_state);
		setContentView(R.layout.activity_add_plant2);
		Intent incoming_intent = getIntent();
		String idExtra = incoming_intent.getStringExtra("ID");
		// A missing "ID" extra throws NullPointerException here, and a non-numeric one makes
		// parseInt throw NumberFormatException, so the screen cannot open without a numeric ID.
		Objects.requireNonNull(idExtra);
		plantId = Integer.parseInt(idExtra);
		plantName = incoming_intent.getStringExtra("Name");

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// setSupportActionBar above installs the toolbar as the action bar; requireNonNull throws
		// if none is present.
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle(plantName);

		//Animation
		Animation animationFadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);

		//Button CopyRestores
		Button buttonCopy = findViewById(R.id.copyrest);
		//Button manualRestores
		Button buttonManual = findViewById(R.id.manualrest);
		//get the spinner from the xml.
		vegSpinner = findViewById(R.id.veg_spinner);

		// Spinner labels; always one entry shorter than rows once a row has been read, because of
		// skipFirst.
		List<String> dropDownItems = new ArrayList<>();
		rows=new ArrayList<>();
		Cursor cursor;
		boolean skipFirst = true;//the first row read is not listed in the spinner

		// One handle per source; each is assigned only in its own pass.
		SQLiteDatabase dbAlt5 = null;
		SQLiteDatabase dbAlt = null;
		// 0 selects the user table, 1 the predefined table; the loop makes exactly two passes.
		int pointer=0;
		//Look first at user defined vegetables, then at the predefined ones
		do {
			// Kept because finally increments pointer before it chooses which instance to release.
			int i = pointer; //index of the database opened in this pass
			try {
				String countQuery;
				if (pointer == 0) {
					//User defined vegetable database
					SowingCu3DbHelper mDbCu3Helper = new SowingCu3DbHelper(this);
					countQuery = "Select * from VEGETABLES_USER ORDER BY  ID_V DESC";
					// The helper is registered before acquiring; the release in finally pairs with
					// this acquire.
					RefCountedDatabaseAlt.initializeInstance3(mDbCu3Helper);
					dbAlt = RefCountedDatabaseAlt.getInstance().acquireReadableDatabase();
				} else {
					//Original predefined vegetable database
					SowingDbHelper mDbHelperAlt5 = new SowingDbHelper(this);
					countQuery = "Select * from VEGETABLES ORDER BY \"Order\"";
					RefCountedDatabase.initializeInstance2(mDbHelperAlt5);
					dbAlt5 = RefCountedDatabase.getInstance().acquireReadableDatabase();
				}
				if (pointer == 0) {
					cursor = dbAlt.rawQuery(countQuery, null);
				} else {
					cursor = dbAlt5.rawQuery(countQuery, null);
				}
				// An empty result skips the row loop, but the cursor is still closed.
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						do {
							currentRow = new HashMap<>();
							// getColumnIndexOrThrow throws IllegalArgumentException for an absent
							// column; that is not a SQLiteException, so it leaves onCreate after
							// the finally block runs.
							int id = cursor.getInt(cursor.getColumnIndexOrThrow("ID_V"));
							currentRow.put("ID_V", String.valueOf(id));
							String name = cursor.getString(cursor.getColumnIndexOrThrow("NAME_V"));
							try {
								// Only the name is decrypted on load; special notes stay encrypted
								// until buildSpecialNotes. A name that fails to decrypt becomes an
								// empty label.
								name = AesCipher.decrypt(name);
							} catch (Exception e) {
								e.printStackTrace();
								name = "";
							}
							currentRow.put("NAME_V", name);
							String vWhere = cursor.getString(cursor.getColumnIndexOrThrow("VWhere"));
							currentRow.put("VWhere", vWhere);
							String depth = cursor.getString(cursor.getColumnIndexOrThrow("Depth"));
							currentRow.put("Depth", depth);
							id = cursor.getInt(cursor.getColumnIndexOrThrow("BlossomD"));
							currentRow.put("BlossomD", String.valueOf(id));
							id = cursor.getInt(cursor.getColumnIndexOrThrow("BlossomD2"));
							currentRow.put("BlossomD2", String.valueOf(id));
							id = cursor.getInt(cursor.getColumnIndexOrThrow("Sun"));
							currentRow.put("Sun", String.valueOf(id));
							String Soil = cursor.getString(cursor.getColumnIndexOrThrow("Soil"));
							currentRow.put("Soil", Soil);
							id = cursor.getInt(cursor.getColumnIndexOrThrow("DtoMat"));
							currentRow.put("DtoMat", String.valueOf(id));
							id = cursor.getInt(cursor.getColumnIndexOrThrow("DtoMat2"));
							currentRow.put("DtoMat2", String.valueOf(id));
							id = cursor.getInt(cursor.getColumnIndexOrThrow("DtoMatTran"));
							currentRow.put("DtoMatTran", String.valueOf(id));
							id = cursor.getInt(cursor.getColumnIndexOrThrow("DtoMatTran2"));
							currentRow.put("DtoMatTran2", String.valueOf(id));
							String SeedpPack = cursor.getString(cursor.getColumnIndexOrThrow("SeedpPack"));
							currentRow.put("SeedpPack", SeedpPack);
							id = cursor.getInt(cursor.getColumnIndexOrThrow("Easy"));
							currentRow.put("Easy", String.valueOf(id));
							String Tolerate = cursor.getString(cursor.getColumnIndexOrThrow("Tolerate"));
							currentRow.put("Tolerate", Tolerate);
							String Spacing = cursor.getString(cursor.getColumnIndexOrThrow("Spacing"));
							currentRow.put("Spacing", Spacing);
							String SSpacing = cursor.getString(cursor.getColumnIndexOrThrow("SSpacing"));
							currentRow.put("SSpacing", SSpacing);
							String RowSpacing = cursor.getString(cursor.getColumnIndexOrThrow("RowSpacing"));
							currentRow.put("RowSpacing", RowSpacing);
							String SoilPH = cursor.getString(cursor.getColumnIndexOrThrow("SoilPH"));
							currentRow.put("SoilPH", SoilPH);
							String Water = cursor.getString(cursor.getColumnIndexOrThrow("Water"));
							currentRow.put("Water", Water);
							String Companion = cursor.getString(cursor.getColumnIndexOrThrow("Companion"));
							currentRow.put("Companion", Companion);
							String Enemies = cursor.getString(cursor.getColumnIndexOrThrow("Enemies"));
							currentRow.put("Enemies", Enemies);
							String nutritional = cursor.getString(cursor.getColumnIndexOrThrow("nutritional"));
							currentRow.put("nutritional", nutritional);
							String SpecialNotes = cursor.getString(cursor.getColumnIndexOrThrow("SpecialNotes"));
							currentRow.put("SpecialNotes", SpecialNotes);
							String SpecialNotes2 = cursor.getString(cursor.getColumnIndexOrThrow("SpecialNotes2"));
							currentRow.put("SpecialNotes2", SpecialNotes2);
							String SpecialNotes3 = cursor.getString(cursor.getColumnIndexOrThrow("SpecialNotes3"));
							currentRow.put("SpecialNotes3", SpecialNotes3);
							String SpecialNotes4 = cursor.getString(cursor.getColumnIndexOrThrow("SpecialNotes4"));
							currentRow.put("SpecialNotes4", SpecialNotes4);
							String SpecialNotes5 = cursor.getString(cursor.getColumnIndexOrThrow("SpecialNotes5"));
							currentRow.put("SpecialNotes5", SpecialNotes5);
							String SpecialNotes6 = cursor.getString(cursor.getColumnIndexOrThrow("SpecialNotes6"));
							currentRow.put("SpecialNotes6", SpecialNotes6);
							String SpecialNotes7 = cursor.getString(cursor.getColumnIndexOrThrow("SpecialNotes7"));
							currentRow.put("SpecialNotes7", SpecialNotes7);
							String SpecialNotes8 = cursor.getString(cursor.getColumnIndexOrThrow("SpecialNotes8"));
							currentRow.put("SpecialNotes8", SpecialNotes8);
							String SpecialNotes9 = cursor.getString(cursor.getColumnIndexOrThrow("SpecialNotes9"));
							currentRow.put("SpecialNotes9", SpecialNotes9);
							id = cursor.getInt(cursor.getColumnIndexOrThrow("NumSpecialNotes"));
							currentRow.put("NumSpecialNotes", String.valueOf(id));
							id = cursor.getInt(cursor.getColumnIndexOrThrow("Epoxi"));
							currentRow.put("Epoxi", String.valueOf(id));
							//store this row into the rows list
							rows.add(currentRow);
							//fill spinner here, it stores the vegetable names
							if (skipFirst) {
								skipFirst = false;
							} else {
								// If the user table yields no rows, the skipped row is the first
								// predefined row.
								dropDownItems.add(name);
							}
						} while (cursor.moveToNext());
					}
					cursor.close();
				}
			} catch (SQLiteException e) {
				// A failure to open or query one source is logged and the other pass still runs;
				// rows of the failed pass may be partly or fully absent.
				Log.e(this.getClass().getSimpleName(), getString(R.string.create_open_database_issue));
			} finally {
				// Runs even after an exception, so the loop always advances and this pass's
				// acquired reference is released.
				pointer++;
				if (i == 0) {
					RefCountedDatabaseAlt.getInstance().release();
				} else {
					RefCountedDatabase.getInstance().release();
				}
			}
		} while (pointer < 2);

		//set the spinner to use the dropDownItems array variable and setup GUI
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
				this, android.R.layout.simple_spinner_item, dropDownItems);
		spinnerArrayAdapter.setDropDownViewResource
				(android.R.layout.simple_spinner_dropdown_item);
		vegSpinner.setAdapter(spinnerArrayAdapter);
		//Listeners
		buttonCopy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(animationFadeOut);
				currentRow=new HashMap<>();
				String countQuery;
				// Example: the third spinner entry has position 2, so rows.get(3) is copied.
				int selectedItemIdx = vegSpinner.getSelectedItemPosition()+1;
				// index 0 is the first row read, which is not listed
				// in the spinner, so start counting from 1
				try {
					SowingCu3DbHelper mDbCu3NoTrans = new SowingCu3DbHelper(AddPlant2.this);
					RefCountedDatabaseAlt.initializeInstance3(mDbCu3NoTrans);
					// Writable access is needed because this statement changes the user row; the
					// release in finally drops this reference.
					SQLiteDatabase dbNoTrans = RefCountedDatabaseAlt.getInstance().acquireWritableDatabase();
					// Only VEGETABLES_USER is written, and NAME_V and SpecialNotes2 to
					// SpecialNotes9 are left unchanged. NumSpecialNotes is fixed to 1 because all
					// notes are merged into SpecialNotes. The plant ID is put into the text as an
					// int, and every other value is a bound argument in placeholder order.
					countQuery =
							"UPDATE VEGETABLES_USER" +
									" SET VWhere = ?" +
									", Depth = ?" +
									", BlossomD = ?" +
									", BlossomD2 = ?" +
									", Sun = ?" +
									", Soil = ?" +
									", DtoMat = ?" +
									", DtoMat2 = ?" +
									", DtoMatTran = ?" +
									", DtoMatTran2 = ?" +
									", SeedpPack = ?" +
									", Easy = ?" +
									", Tolerate = ?" +
									", Spacing = ?" +
									", SSpacing = ?" +
									", RowSpacing = ?" +
									", SoilPH = ?" +
									", Water = ?" +
									", Companion = ?" +
									", Enemies = ?" +
									", nutritional = ?" +
									", Epoxi = ?" +
									", SpecialNotes = ?" +
									", NumSpecialNotes = "+1+
									" WHERE ID_V = "+ plantId;
					//values are bound as text, a missing value is stored as "null"
					String[] values = {
							String.valueOf(rows.get(selectedItemIdx).get("VWhere")),
							String.valueOf(rows.get(selectedItemIdx).get("Depth")),
							String.valueOf(rows.get(selectedItemIdx).get("BlossomD")),
							String.valueOf(rows.get(selectedItemIdx).get("BlossomD2")),
							String.valueOf(rows.get(selectedItemIdx).get("Sun")),
							String.valueOf(rows.get(selectedItemIdx).get("Soil")),
							String.valueOf(rows.get(selectedItemIdx).get("DtoMat")),
							String.valueOf(rows.get(selectedItemIdx).get("DtoMat2")),
							String.valueOf(rows.get(selectedItemIdx).get("DtoMatTran")),
							String.valueOf(rows.get(selectedItemIdx).get("DtoMatTran2")),
							String.valueOf(rows.get(selectedItemIdx).get("SeedpPack")),
							String.valueOf(rows.get(selectedItemIdx).get("Easy")),
							String.valueOf(rows.get(selectedItemIdx).get("Tolerate")),
							String.valueOf(rows.get(selectedItemIdx).get("Spacing")),
							String.valueOf(rows.get(selectedItemIdx).get("SSpacing")),
							String.valueOf(rows.get(selectedItemIdx).get("RowSpacing")),
							String.valueOf(rows.get(selectedItemIdx).get("SoilPH")),
							String.valueOf(rows.get(selectedItemIdx).get("Water")),
							String.valueOf(rows.get(selectedItemIdx).get("Companion")),
							String.valueOf(rows.get(selectedItemIdx).get("Enemies")),
							String.valueOf(rows.get(selectedItemIdx).get("nutritional")),
							String.valueOf(rows.get(selectedItemIdx).get("Epoxi")),
							buildSpecialNotes(selectedItemIdx)};
					// rawQuery returns a cursor rather than running the UPDATE at once; moving it
					// to the first row makes SQLite step the statement, which yields no rows.
					Cursor cursors=dbNoTrans.rawQuery(countQuery, values);
					if (cursors != null) {
						cursors.moveToFirst();
						cursors.close();
					}
					// The toast appears whenever no exception was thrown, even if no row has an
					// ID_V equal to plantId.
					String selectedItem = getString(R.string.veg_updated);
					Toast toast = Toast.makeText(AddPlant2.this, selectedItem, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER,0,0);
					toast.show();
				} finally {
					// Releases even when the update throws; that exception then leaves the handler
					// and finish is skipped.
					RefCountedDatabaseAlt.getInstance().release();
				}
				// The copy is already written when the screen closes.
				finish();

			}
		});
		//back to manual restore
		buttonManual.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(animationFadeOut);
				// Closes the screen without writing anything.
				finish();
			}
		});
	}
}
