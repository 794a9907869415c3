/*
 * Records one user's planting of a vegetable as aggregate counters in Cloud Firestore, nested
 * under the country, month and state. The caller supplies a row of string fields; a background
 * thread enriches it with the plant's monthly sowing, harvest and transplant flags and its
 * where-to-sow flags from the local repositories. It then merge-writes everything as atomic
 * increments into a per-plant document. Only after that write succeeds does the success callback
 * bump the month-level and state-level counters. Every upload depends on the write-database
 * preference.
 */
package app.db;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.GarbeDor.sowingcalendar.Common.DateUtils;
import com.GarbeDor.sowingcalendar.Common.SowingPreferences;
import com.GarbeDor.sowingcalendar.PlantRepository;
import com.GarbeDor.sowingcalendar.WhereToSowRepository;
import androidx.core.os.ConfigurationCompat;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/** @noinspection ALL*/
public class PlantDataUploader {
    /**
     * Kept so the repositories created inside the worker thread can be built from it.
     */
    private Context context;
    /** @noinspection FieldCanBeLocal*/
    private SowingPreferences prefs;

    /**
     * Preferences are built from the application context, so they do not hold on to the caller's
     * Activity.
     */
    public PlantDataUploader(Context context) {
        this.context = context;
        prefs = new SowingPreferences(context.getApplicationContext());

    }

    /**
     * Each required key (ID_V_K, BlossomD, BlossomD2, DtoMat, DtoMat2, FIT_TRAN_K, FIT_DATE_K,
     * NAME_V) must be present and, except NAME_V, parse as an int. Otherwise the worker thread
     * throws and nothing is written.
     */
    public void uploadPlant(final HashMap<String, String> plantData)
    {
        // When writing is disabled the method returns at once, and no thread is started.
        if (!prefs.isWriteDatabase())
            return;
        // Repository reads and the Firestore calls run off the caller's thread; the method returns
        // before any of them finish.
        new Thread(new Runnable() {
            @Override
            public void run() {

                int plantId, blossomStart, blossomEnd;
                FirebaseFirestore db = FirebaseFirestore.getInstance();

                // A null map or a plant ID of zero or less ends the thread without writing
                // anything.
                if (plantData != null) {
                    String idVString = plantData.get("ID_V_K");
                    Objects.requireNonNull(idVString);
                    plantId = Integer.parseInt(idVString );
                    if (plantId > 0) {

                        String blossomDString = plantData.get("BlossomD");
                        Objects.requireNonNull(blossomDString);
                        blossomStart = Integer.parseInt(blossomDString);
                        String blossomD2String = plantData.get("BlossomD2");
                        Objects.requireNonNull(blossomD2String);
                        blossomEnd = Integer.parseInt(blossomD2String);

                        // Fields of the plant document
                        Map<String, Object> plant = new HashMap<>();
                        // ID_V is overwritten on each merge, while every other field below adds to
                        // the stored value. iplant therefore counts uploads, and matstr and matend
                        // hold running sums.
                        plant.put("ID_V", plantId);
                        plant.put("iplant", FieldValue.increment(1L));
                        // A blossom value of 0 or less leaves gerstr/gerend out of the map, so the
                        // stored sum is untouched rather than increased.
                        if (blossomStart > 0)
                            plant.put("gerstr", FieldValue.increment(blossomStart));
                        if (blossomEnd > 0)
                            plant.put("gerend", FieldValue.increment(blossomEnd));
                        String dtoMatStr = plantData.get("DtoMat");
                        Objects.requireNonNull(dtoMatStr);
                        // Maturity values are added unconditionally, including 0 or negative
                        // numbers.
                        plant.put("matstr", FieldValue.increment(Integer.parseInt(dtoMatStr)));
                        String dtoMat2Str = plantData.get("DtoMat2");
                        Objects.requireNonNull(dtoMat2Str);
                        plant.put("matend", FieldValue.increment(Integer.parseInt(dtoMat2Str)));
                        PlantRepository plantRepository = new PlantRepository(context);
                        HashMap<String, String> vegetableRow = plantRepository.getVegetableRow(plantId);

                        // Each short month name yields three fields, suffixed S, H and T. A month
                        // that is both sow-in and sow-out still adds only 1 to its S field.
                        for (String monthName : DateUtils.shortMonthNames) {
                            String monthString = vegetableRow.get(monthName);
                            Objects.requireNonNull(monthString);
                            int monthFlag = Integer.parseInt(monthString);
                            boolean isSowing = PlantRepository.isSowOutMonth(monthFlag) || PlantRepository.isSowInMonth(monthFlag);
                            boolean isHarvest = PlantRepository.isHarvestMonth(monthFlag);
                            boolean isTransplant = PlantRepository.isTransplantMonth (monthFlag);
                            // Increment by 0 creates the field as 0 on first write but leaves
                            // existing totals unchanged, so every month field exists after one
                            // upload.
                            plant.put(monthName +"S", isSowing ? FieldValue.increment(1L) : FieldValue.increment(0L));
                            plant.put(monthName +"H", isHarvest ? FieldValue.increment(1L) : FieldValue.increment(0L));
                            plant.put(monthName +"T", isTransplant ? FieldValue.increment(1L) : FieldValue.increment(0L));

                        }
                        String fitTranString = plantData.get("FIT_TRAN_K");
                        Objects.requireNonNull(fitTranString);
                        // tran is counted only when FIT_TRAN_K is exactly 1.
                        if (Integer.parseInt(fitTranString) == 1)
                            plant.put("tran", FieldValue.increment(1L));

                        //Where to sow flags
                        WhereToSowRepository whereToSowRepository = new WhereToSowRepository(context);
                        // Indexes 0, 1 and 2 map to direc, under and windo, so the returned array
                        // needs at least three entries.
                        boolean[] growingFlags = whereToSowRepository.readGrowingFlags(plantId);
                        if (growingFlags[0])
                            plant.put("direc", FieldValue.increment(1L));
                        if (growingFlags[1])
                            plant.put("under", FieldValue.increment(1L));
                        if (growingFlags[2])
                            plant.put("windo", FieldValue.increment(1L));

                        String fitDateString = plantData.get("FIT_DATE_K");
                        Objects.requireNonNull(fitDateString);
                        // The uppercased month name becomes the Months document ID, so uploads
                        // whose FIT_DATE_K falls in the same month share one document.
                        String mthStr = DateUtils.getMonthName(DateUtils.getMonth(Integer.parseInt(fitDateString))-1, 3).toUpperCase();

                        // When the country preference is null, empty or a single space, the
                        // country of the first system locale is used; otherwise the preference is
                        // used. The success callback reads a local copy of this value.
                        String country = "GB";
                        // A non-empty preference wins. If the system locale has no country, the
                        // default GB stays.
                        if (prefs.getCountry() == null || prefs.getCountry().equals("") || prefs.getCountry().equals(" ")) {
                            Locale locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
                            if (!locale.getCountry().isEmpty())
                                country = locale.getCountry();
                        }
                        else
                            country = prefs.getCountry();
                        final String docCountry = country;

                        // A null, empty or single-space state is stored under the "Not Set"
                        // document.
                        String stateName = "Not Set";
                        if (prefs.getState() != null && !prefs.getState().equals("") && !prefs.getState().equals(" "))
                            stateName = prefs.getState();
                        final String docState = stateName;
                        // Plants collection for this country, month and state; the plant name is the document ID
                        CollectionReference plantCollection = db.collection("plantsingarden").document(docCountry)
                                .collection("Months").document(mthStr)
                                .collection("State").document(docState)
                                .collection("Plants");
                        // NAME_V is the document ID, so the same vegetable uploaded for the same
                        // country, month and state merges into one document.
                        String vegNameString = plantData.get("NAME_V");
                        Objects.requireNonNull(vegNameString);
                        //noinspection unchecked
                        plantCollection.document(vegNameString).set(plant, SetOptions.merge())
                                .addOnSuccessListener(new OnSuccessListener<Void>() {

                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        // Runs only after the plant document is written. The two
                                        // follow-up writes have no listeners, so their outcome is
                                        // not observed.
                                        Log.d("ContentValues", "DocumentSnapshot successfully written!");
                                        //Store the imonth field at the month within country to show whether the month and its plants are in database
                                        Map<String, Object> month = new HashMap<>();
                                        // imonth counts successful plant writes for this month
                                        // within the country.
                                        month.put("imonth", FieldValue.increment(1L));
                                        db.collection("plantsingarden").document(docCountry)
                                                .collection("Months").document(mthStr)
                                                .set(month, SetOptions.merge());


                                        //Store the istate field at the month/state level to show state and its plants are in database
                                        Map<String, Object> stateS = new HashMap<>();
                                        // istate counts successful plant writes for this state
                                        // within the month.
                                        stateS.put("istate", FieldValue.increment(1L));
                                        db.collection("plantsingarden").document(docCountry)
                                                .collection("Months").document(mthStr)
                                                .collection("State").document(docState)
                                                .set(stateS, SetOptions.merge());

                                    }
                                })
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        // On failure only a warning is logged, and the imonth and
                                        // istate counters are not incremented.
                                        Log.w("ContentValues", "Error writing document", e);
                                    }
                                });

                    }
                }
            }
        }).start();

    }
}
