/*
 * Builds a pest search form with nine pest-type checkboxes, all ticked at start, and two spinners
 * filled from the SYMPTOMS and VEGETABLES tables, whose names are decrypted with AesCipher. Each
 * spinner has an extra ALL entry at position 0. The parallel symptomList and vegetableList hold
 * the ID and name of the rows behind positions 1 and up. The floating button reads the current
 * selections and starts IndexPestsActivity with the vegetable, the symptom and nine type flags as
 * extras.
 */
package com.GarbeDor.sowingcalendar;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import app.db.RefCountedDatabase;
import app.db.SowingDbHelper;
import app.text.AesCipher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class SearchActivity extends MenuActivity {

    /**
     * Rows behind the vegetable spinner, keyed ID_V and NAME_V; entry i matches spinner position i
     * + 1.
     */
    List<HashMap<String, String>> vegetableList;
    /**
     * Rows behind the symptom spinner, keyed ID_S and Name_S, shifted by one position in the same
     * way as vegetableList.
     */
    List<HashMap<String, String>> symptomList;
    Spinner vegetableSpinner;
    Spinner symptomSpinner;
    CheckBox symptomBox;
    CheckBox bacteriumBox;
    CheckBox virusBox;
    CheckBox fungusBox;
    CheckBox arachnidBox;
    CheckBox oomyceteBox;
    CheckBox disorderBox;
    CheckBox nematodeBox;
    CheckBox molluscaBox;
    /**
     * Filled from checkBoxViews in onCreate; its index order decides which extra each box sets in
     * FABMenuClickListener.
     */
    CheckBox[] checkBoxes;
    View[] checkBoxViews = new View[9];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        // These slots first take the named fields, which nothing here sets from the layout; the
        // loop below overwrites every slot with the view at the same index in checkBoxViews.
        checkBoxes = new CheckBox[9];
        checkBoxes[0] = symptomBox;
        checkBoxes[1] = bacteriumBox;
        checkBoxes[2] = virusBox;
        checkBoxes[3] = fungusBox;
        checkBoxes[4] = arachnidBox;
        checkBoxes[5] = oomyceteBox;
        checkBoxes[6] = disorderBox;
        checkBoxes[7] = nematodeBox;
        checkBoxes[8] = molluscaBox;
        // Index order is what counts here: slot 1 is the virus box and slot 2 the bacterium box,
        // matching the Virus and Bacterium extras that are later read by index.
        checkBoxViews[0] = findViewById(R.id.insect_cb);
        checkBoxViews[1] = findViewById(R.id.virus_cb);
        checkBoxViews[2] = findViewById(R.id.bacterium_cb);
        checkBoxViews[3] = findViewById(R.id.fungus_cb);
        checkBoxViews[4] = findViewById(R.id.arachnid_cb);
        checkBoxViews[5] = findViewById(R.id.oomycete_cb);
        checkBoxViews[6] = findViewById(R.id.disorder_cb);
        checkBoxViews[7] = findViewById(R.id.nematode_cb);
        checkBoxViews[8] = findViewById(R.id.mollusca_cb);
        // Every type starts checked, so a search run without changes covers all nine types.
        for (int i = 0; i < checkBoxes.length; i++) {
            checkBoxes[i] = (CheckBox)checkBoxViews[i];
            checkBoxes[i].setChecked(true);
        }
        symptomSpinner = findViewById(R.id.sym_spinner);
        List<String> symItems = new ArrayList<>();
        // Position 0 is the ALL entry, which is why later list lookups subtract one.
        symItems.add("ALL SYMPTOMS");
        symptomList = new ArrayList<>();
        Cursor cursor;

        try {
            // release() runs in the finally block, so it follows the acquire even when the query
            // throws SQLiteException.
            RefCountedDatabase.initializeInstance2(new SowingDbHelper(this));
            SQLiteDatabase symDatabase = RefCountedDatabase.getInstance().acquireReadableDatabase();
            // Rows arrive sorted by Order_S, so the spinner follows that column rather than ID_S.
            cursor = symDatabase.rawQuery("Select * from SYMPTOMS ORDER BY \"Order_S\"", null);
            if (cursor != null)
                if (cursor.moveToFirst()) {
                    HashMap<String, String> curSym;
                    do {
                        curSym = new HashMap<>();
                        // The ID is kept as a decimal string, the same form that is later put into
                        // the Symptom extra.
                        curSym.put("ID_S", String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("ID_S"))));
                        String cryptSymp = cursor.getString(cursor.getColumnIndexOrThrow("Name_S"));

                        // Decrypt Symptom name
                        String symptom;
                        // A row that fails to decrypt is still added, with an empty name, so
                        // symptomList and symItems stay aligned and the offset of one still holds.
                        try {
                            symptom = AesCipher.decrypt(cryptSymp);
                        } catch (Exception ex1) {
                            ex1.printStackTrace();
                            symptom = "";
                        }

                        curSym.put("Name_S", symptom);
                        symptomList.add(curSym);
                        symItems.add(symptom);
                    } while (cursor.moveToNext());
                }
            if (cursor != null) cursor.close();
        } catch (SQLiteException ex) {
            Log.e(this.getClass().getSimpleName(), this.getString(R.string.create_open_database_issue));
        } finally {
            RefCountedDatabase.getInstance().release();
        }
        ArrayAdapter<String> symAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, symItems);
        symAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        symptomSpinner.setAdapter(symAdapter);
        vegetableSpinner = findViewById(R.id.veg_spinner);
        List<String> vegItems = new ArrayList<>();
        vegItems.add("ALL VEGETABLES");
        vegetableList = new ArrayList<>();

        try {
            // The same initialise, acquire and release cycle is repeated for the vegetable table.
            RefCountedDatabase.initializeInstance2(new SowingDbHelper(this));
            SQLiteDatabase vegDatabase = RefCountedDatabase.getInstance().acquireReadableDatabase();
            // Vegetables are ordered by the Order column, and their columns are ID_V and NAME_V.
            cursor = vegDatabase.rawQuery("Select * from VEGETABLES ORDER BY \"Order\"", null);
            if (cursor != null)
                if (cursor.moveToFirst()) {
                    HashMap<String, String> curVeg;
                    do {
                        curVeg = new HashMap<>();
                        curVeg.put("ID_V", String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("ID_V"))));
                        String cryptVeg = cursor.getString(cursor.getColumnIndexOrThrow("NAME_V"));

                        // Decrypt vegetable
                        String vegetable;
                        // A failed decryption gives an empty name and keeps vegetableList aligned
                        // with the spinner items.
                        try {
                            vegetable = AesCipher.decrypt(cryptVeg);
                        } catch (Exception ex1) {
                            ex1.printStackTrace();
                            vegetable = "";
                        }

                        curVeg.put("NAME_V", vegetable);
                        vegetableList.add(curVeg);
                        vegItems.add(vegetable);
                    } while(cursor.moveToNext());
                }
            if (cursor != null) cursor.close();
        } catch (SQLiteException ex) {
            Log.e(this.getClass().getSimpleName(), this.getString(R.string.create_open_database_issue));
        } finally {
            RefCountedDatabase.getInstance().release();
        }
        ArrayAdapter<String> vegAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, vegItems);
        vegAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vegetableSpinner.setAdapter(vegAdapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Position 0 sends empty ID and NAME; any other position p reads row p - 1, so choosing
     * position 3 sends ID_V and NAME_V from vegetableList.get(2).
     */
    public void FABMenuClickListener(View view) {
        Intent search = new Intent();
        search.setClass(SearchActivity.this, IndexPestsActivity.class);
        if(vegetableSpinner.getSelectedItemPosition() == 0) {
            search.putExtra("ID", "");
            search.putExtra("NAME", "");
        } else {
            search.putExtra("ID", vegetableList.get(vegetableSpinner.getSelectedItemPosition() - 1).get("ID_V"));
            search.putExtra("NAME", vegetableList.get(vegetableSpinner.getSelectedItemPosition() - 1).get("NAME_V"));
        }
        // The symptom extra stays the literal ALL unless a real symptom is chosen, in which case
        // it is that row's ID_S string.
        String symptomID = "ALL";
        if (symptomSpinner.getSelectedItemPosition() != 0)
            symptomID = symptomList.get(symptomSpinner.getSelectedItemPosition() - 1).get("ID_S");
        search.putExtra("Symptom", symptomID);
        // Flags are read by array index, so each key must stay at the same index as its view in
        // checkBoxViews.
        search.putExtra("Insect", checkBoxes[0].isChecked());
        search.putExtra("Virus", checkBoxes[1].isChecked());
        search.putExtra("Bacterium", checkBoxes[2].isChecked());
        search.putExtra("Fungus", checkBoxes[3].isChecked());
        search.putExtra("Arachnid", checkBoxes[4].isChecked());
        search.putExtra("Oomycete", checkBoxes[5].isChecked());
        search.putExtra("Disorder", checkBoxes[6].isChecked());
        search.putExtra("Nematode", checkBoxes[7].isChecked());
        search.putExtra("Mollusca", checkBoxes[8].isChecked());
        startActivity(search);
    }
}
