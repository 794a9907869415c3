/*
 * Shows one vegetable or pest record chosen by the starting Intent. It reads the rows with that ID
 * from the local SQLite database and passes their stored text through AesCipher.decrypt before
 * showing it. onCreate does everything in order: it parses the two Intent extras, picks the table,
 * query and visible sections for the type, walks every cursor row, and then wires the two buttons.
 * For a vegetable the nine SpecialNotes columns are gathered into the shared notes array and
 * joined into one bulleted list by joinBullets. For a pest the Descr and Symptoms columns fill two
 * separate sections, and a decoding or SQLiteException failure calls finish().
 */
package com.GarbeDor.sowingcalendar;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.GarbeDor.sowingcalendar.Common.GlobalClass;

import java.util.Objects;

import app.db.RefCountedDatabase;
import app.db.SowingDbHelper;
import app.text.AesCipher;

public class NotifSplashActivity extends AppCompatActivity {
    /**
     * Both default to 1 but are overwritten from the Intent in onCreate; pestOrVegType 1 selects
     * the vegetable path and any other value selects the pest path.
     */
    private int recordId = 1, pestOrVegType = 1;
    /**
     * Set together by the type branch in onCreate: the SELECT text to run and the column that
     * holds the record's name.
     */
    private String query = "", columnName = "";
    private GlobalClass globalApp;
    /**
     * Slots 0 to 8 receive the decoded SpecialNotes through SpecialNotes9 columns; a slot left
     * null because its column was blank ends the list in joinBullets.
     */
    final String[] notes = new String[9];
    private TextView vegPestName, sectionTextView, sectionDescView, sectionTextView2, sectionDescView2;
    private CardView cardView;
    /**
     * Scratch holder for the raw column value about to be decoded, reused for each column in turn.
     */
    private String currentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notif_splash);
        // Get the Intent that started this activity and extract the string
        Intent intent = getIntent();
        String recordId1 = intent.getStringExtra("ID");
        // Both extras must be present and numeric: a missing extra throws NullPointerException
        // from requireNonNull and non-digits throw NumberFormatException, neither of which is
        // caught here.
        recordId = Integer.parseInt(Objects.requireNonNull(recordId1));
        String vegPestType = intent.getStringExtra("VEGPEST"); //1 for vegetable, otherwise pest
        pestOrVegType = Integer.parseInt(Objects.requireNonNull(vegPestType));
        // Cast so the open button can call restartApp on the application object later.
        globalApp = (GlobalClass) getApplicationContext();

        vegPestName = findViewById(R.id.veg_pest_name);
        sectionDescView = findViewById(R.id.veg_pest_section_desc);
        sectionTextView = findViewById(R.id.veg_pest_section_text);
        sectionDescView2 = findViewById(R.id.veg_pest_section_desc2);
        sectionTextView2 = findViewById(R.id.veg_pest_section_text2);
        cardView = findViewById(R.id.CardView2);

        final Animation animationFadeOut = AnimationUtils.loadAnimation(this,
                R.anim.fade_out);

        Button btnopen = findViewById(R.id.btnopen);
        btnopen.setText(getString(R.string.openapp));
        Button btnclose = findViewById(R.id.btncancel);
        btnclose.setText(getString(R.string.close));

        // Vegetables fill one section and hide the second card; pests show both, labelled
        // description and symptoms. For example VEGPEST "1" with ID "5" runs Select * from
        // VEGETABLES WHERE ID_V = 5 and reads the name from NAME_V.
        if(pestOrVegType == 1){
            cardView.setVisibility(View.GONE);
            sectionDescView.setText(R.string.special_notes_);
            query = "Select * from VEGETABLES WHERE ID_V = "+recordId;
            columnName = "NAME_V";
        } else {
            cardView.setVisibility(View.VISIBLE);
            sectionDescView.setText(R.string.description_);
            sectionDescView2.setText(R.string.symptoms_);
            query = "Select * from PESTS WHERE ID_P = "+recordId;
            columnName = "NAME_T";
        }

        try {
            // The helper is registered before getInstance is used; the reference acquired on the
            // next line is given back by release in the finally block.
            RefCountedDatabase.initializeInstance2(new SowingDbHelper(getApplicationContext()));
            SQLiteDatabase dba = RefCountedDatabase.getInstance().acquireReadableDatabase();
            //rawQuery returns a cursor over a result set for given query
            Cursor cursor = dba.rawQuery(query , null);

            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    // Each row with the matching ID overwrites the same views, so if several rows
                    // share the ID the last one read is what stays on screen.
                    do {

                        currentText = cursor.getString(cursor.getColumnIndexOrThrow(columnName)); //vegpestname
                        // Null, empty and single-space values are not decoded, so the name view
                        // keeps whatever text it already had.
                        if (currentText != null && !currentText.equals("") && !currentText.equals(" ")) {
                            try {
                                String vegpestname = AesCipher.decrypt(currentText);
                                vegPestName.setText(vegpestname);
                            } catch (Exception e) {
                                finish();
                            }
                        }
                        // The type is checked per row because the two tables are read through
                        // different column sets.
                        if ( pestOrVegType  == 1) {
                            // Each of the nine note columns follows the same pattern: skip blank
                            // values, decode the rest into its fixed slot, and call finish() if
                            // decoding throws.
                            currentText = cursor.getString(cursor.getColumnIndexOrThrow("SpecialNotes"));
                            if (currentText != null && !currentText.equals("") && !currentText.equals(" ")) {
                                try {
                                    notes[0] = AesCipher.decrypt(currentText);
                                } catch (Exception e) {
                                    finish();
                                }
                            }
                            currentText = cursor.getString(cursor.getColumnIndexOrThrow("SpecialNotes2"));
                            if (currentText != null && !currentText.equals("") && !currentText.equals(" ")) {
                                try {
                                    notes[1] = AesCipher.decrypt(currentText);
                                } catch (Exception e) {
                                    finish();
                                }
                            }
                            currentText = cursor.getString(cursor.getColumnIndexOrThrow("SpecialNotes3"));
                            if (currentText != null && !currentText.equals("") && !currentText.equals(" ")) {
                                try {
                                    notes[2] = AesCipher.decrypt(currentText);
                                } catch (Exception e) {
                                    finish();
                                }
                            }
                            currentText = cursor.getString(cursor.getColumnIndexOrThrow("SpecialNotes4"));
                            if (currentText != null && !currentText.equals("") && !currentText.equals(" ")) {
                                try {
                                    notes[3] = AesCipher.decrypt(currentText);
                                } catch (Exception e) {
                                    finish();
                                }
                            }
                            currentText = cursor.getString(cursor.getColumnIndexOrThrow("SpecialNotes5"));
                            if (currentText != null && !currentText.equals("") && !currentText.equals(" ")) {
                                try {
                                    notes[4] = AesCipher.decrypt(currentText);
                                } catch (Exception e) {
                                    finish();
                                }
                            }
                            currentText = cursor.getString(cursor.getColumnIndexOrThrow("SpecialNotes6"));
                            if (currentText != null && !currentText.equals("") && !currentText.equals(" ")) {
                                try {
                                    notes[5] = AesCipher.decrypt(currentText);
                                } catch (Exception e) {
                                    finish();
                                }
                            }
                            currentText = cursor.getString(cursor.getColumnIndexOrThrow("SpecialNotes7"));
                            if (currentText != null && !currentText.equals("") && !currentText.equals(" ")) {
                                try {
                                    notes[6] = AesCipher.decrypt(currentText);
                                } catch (Exception e) {
                                    finish();
                                }
                            }
                            currentText = cursor.getString(cursor.getColumnIndexOrThrow("SpecialNotes8"));
                            if (currentText != null && !currentText.equals("") && !currentText.equals(" ")) {
                                try {
                                    notes[7] = AesCipher.decrypt(currentText);
                                } catch (Exception e) {
                                    finish();
                                }
                            }
                            currentText = cursor.getString(cursor.getColumnIndexOrThrow("SpecialNotes9"));
                            if (currentText != null && !currentText.equals("") && !currentText.equals(" ")) {
                                try {
                                    notes[8] = AesCipher.decrypt(currentText);
                                } catch (Exception e) {
                                    finish();
                                }
                            }

                            // Set only after all nine slots for this row are filled, so the list
                            // reflects them together.
                            sectionTextView.setText(joinBullets(notes));
                        } else {
                            // Unlike the vegetable columns, Descr and Symptoms have no blank
                            // check; any exception from decoding, or from requireNonNull on a null
                            // result, leads to finish().
                            currentText = cursor.getString(cursor.getColumnIndexOrThrow("Descr"));
                            try {
                                String vegpestname = AesCipher.decrypt(currentText);
                                Objects.requireNonNull(vegpestname);
                                // A two-character backslash-n sequence in the decoded text becomes
                                // a line break followed by "- ", so each line after the first
                                // reads as a bullet; for example Aphids, backslash-n, Leaves curl
                                // becomes Aphids on one line and "- Leaves curl" on the next.
                                String replacer = vegpestname.replace("\\n", Objects.requireNonNull(System.getProperty("line.separator"))+"- ");
                                sectionTextView.setText(replacer);
                            } catch (Exception e) {
                                finish();
                            }

                            currentText = cursor.getString(cursor.getColumnIndexOrThrow("Symptoms"));
                            try {
                                String vegpestname = AesCipher.decrypt(currentText);
                                Objects.requireNonNull(vegpestname);
                                String replacer2 = vegpestname.replace("\\n", Objects.requireNonNull(System.getProperty("line.separator"))+"- ");
                                sectionTextView2.setText(replacer2);
                            } catch (Exception e) {
                                finish();
                            }
                        }

                    } while (cursor.moveToNext());
                    //Move to the next row in the cursor.
                }
                // Closed only after every row has been read.
                cursor.close();
            }
        } catch (SQLiteException e) {
            finish();
        } finally {
            // Runs after success and after SQLiteException alike, balancing the acquire above.
            RefCountedDatabase.getInstance().release();
        }
        // Both buttons start the fade-out on the tapped view and then finish this activity; the
        // open button also calls restartApp on GlobalClass.
        btnopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animationFadeOut);
                finish();
                globalApp.restartApp();
            }
        });
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animationFadeOut);
                finish();
            }
        });
    }
    // Joins the notes as a bulleted list, stopping at the first missing one
    private String joinBullets(String[] notess){
        if (notess[0] == null || Objects.equals(notess[0], "")) {
            return "";
        }
        String tempHold = "- "+ notess[0];
        if (notess[1] == null || Objects.equals(notess[1], "")) {
            return tempHold;
        }
        tempHold = tempHold+ "\n- "+ notess[1];
        if (notess[2] == null || Objects.equals(notess[2], "")) {
            return tempHold;
        }
        tempHold = tempHold+"\n- " + notess[2];
        if (notess[3] == null || Objects.equals(notess[3], "")) {
            return tempHold;
        }
        tempHold = tempHold+"\n- " + notess[3];
        if (notess[4] == null || Objects.equals(notess[4], "")) {
            return tempHold;
        }
        tempHold = tempHold+"\n- " + notess[4];
        if (notess[5] == null || Objects.equals(notess[5], "")) {
            return tempHold;
        }
        tempHold = tempHold+"\n- " + notess[5];
        if (notess[6] == null || Objects.equals(notess[6], "")) {
            return tempHold;
        }
        tempHold = tempHold+"\n- " + notess[6];
        if (notess[7] == null || Objects.equals(notess[7], "")) {
            return tempHold;
        }
        tempHold = tempHold+"\n- " + notess[7];
        if (notess[8] == null || Objects.equals(notess[8], "")) {
            return tempHold;
        }
        tempHold = tempHold+"\n- " + notess[8];
        return tempHold; //return String
    }
}
