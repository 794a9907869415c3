/*
 * Edits the personal note of one entry; its ID, name and existing note arrive as the "ID", "NAME"
 * and "PERNOTE" extras. Save cleans the text and checks the USERNOTES table for a row with that
 * ID, then updates it or inserts a new one, shows a toast and closes. Cancel closes without
 * writing. The database comes from the RefCountedDatabase singleton, acquired for the write and
 * released in a finally block.
 */
package com.GarbeDor.sowingcalendar;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

import app.db.RefCountedDatabase;
import app.db.SowingCuDbHelper;

public class NoteActivity extends MenuActivity {

    private String entryID;
    private String entryName;
    private String updatedMessage;
    private String noteText;

    public NoteActivity() {
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_note);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        final Animation fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out);

        Intent intent = getIntent();
        entryID = intent.getStringExtra("ID");
        entryName = intent.getStringExtra("NAME");
        String perNote = intent.getStringExtra("PERNOTE");

        getSupportActionBar().setTitle(entryName);

        Button saveButton = findViewById(R.id.btnsave);
        Button cancelButton = findViewById(R.id.btncancel);
        final EditText editperNote = findViewById(R.id.editPerNote);

        updatedMessage = getString(R.string.record_updated);

        editperNote.setText(perNote);

        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(fadeOutAnim);

                noteText = editperNote.getText().toString();
                // Single quotes and backslashes are stripped from the note, so "it's" is saved as
                // "its".
                noteText = noteText.replace("'", "");
                noteText = noteText.replace("\\", "");
                // An empty note is stored as "-". The field is refilled with the cleaned text, and
                // that field text is what gets written below.
                if (Objects.equals(noteText, "")) {
                    noteText = "-";
                }
                editperNote.setText(noteText);

                //-----------------
                // WRITE TO DATABASE
                //-----------------
                try {
                    // initialize the singleton
                    RefCountedDatabase.initializeInstance2(new SowingCuDbHelper(NoteActivity.this));
                    SQLiteDatabase db = RefCountedDatabase.getInstance().acquireWritableDatabase();

                    String ID_V = "";
                    // ID_V is set to entryID only when a matching row exists, and that choice
                    // picks UPDATE or INSERT below.
                    Cursor cursor = db.rawQuery("Select ID_V from USERNOTES WHERE ID_V = ?", new String[]{entryID});
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            if (cursor.getCount() > 0) {
                                ID_V = entryID;
                            }
                        }
                        cursor.close();
                    }

                    String sql;
                    String[] args;
                    String note = editperNote.getText().toString();
                    if (ID_V.equals(entryID)) {
                        sql = "UPDATE USERNOTES SET Note = ? WHERE ID_V = ?";
                        args = new String[]{note, entryID};
                    } else {
                        // The INSERT gives no column list, so the argument order must match the
                        // table's columns: ID first, note second.
                        sql = "INSERT INTO USERNOTES Values (?, ?)";
                        args = new String[]{entryID, note};
                    }

                    // rawQuery runs the statement only once the cursor is moved, which is why
                    // moveToFirst comes before close.
                    Cursor mCursor = db.rawQuery(sql, args);
                    if (mCursor != null) {
                        mCursor.moveToFirst();
                        mCursor.close();
                    }

                    Toast toast = Toast.makeText(NoteActivity.this, entryName + "\n" + updatedMessage, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } finally {
                    // close database
                    RefCountedDatabase.getInstance().release();
                }
                finish();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                v.startAnimation(fadeOutAnim);
                finish();
            }
        });
    }
}
