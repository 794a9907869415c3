package com.GarbeDor.sowingcalendar;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

/**
 * The first step of a photo-diary entry: takes or picks its photo as AddPhotoActivity does for a
 * plant's photo, then hands the compressed and the original path on to
 * AddEntryToPhotoDiaryActivity2 with the plant's ID_K and NAME_K. With no photo both paths are "".
 */
public class AddEntryToPhotoDiaryActivity extends AddPhotoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final Intent callingIntent = getIntent();
        // What AddPhotoActivity reads: the garden plant, and no stored photo yet.
        callingIntent.putExtra("ID", callingIntent.getStringExtra("ID_K")).putExtra("NAME", callingIntent.getStringExtra("NAME_K"))
                .putExtra("IMAGE", "").putExtra("ORIGINAL", "").putExtra("FUNCTION", "");
        super.onCreate(savedInstanceState);

        Button nextButton = findViewById(R.id.btnupdateN);
        nextButton.setText(R.string.next);
        nextButton.setOnClickListener(view -> {
            Intent entryIntent = new Intent(this, AddEntryToPhotoDiaryActivity2.class);
            entryIntent.putExtra("ID_K", callingIntent.getStringExtra("ID_K"));
            entryIntent.putExtra("NAME_K", callingIntent.getStringExtra("NAME_K"));
            // imagePath is set once a photo came back; a cancelled camera leaves only its empty file.
            boolean hasPhoto = imagePath != null;
            entryIntent.putExtra("CACHE_IMAGE_KP", hasPhoto ? photoFile.toString() : "");
            entryIntent.putExtra("ORIG_IMAGE_KP", hasPhoto ? imagePath : "");
            startActivity(entryIntent);
            finish();
        });
    }
}
