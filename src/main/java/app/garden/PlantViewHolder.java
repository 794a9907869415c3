/*
 * Fills one garden row for a plant entry: its truncated name, an image chosen from the vegetable
 * id, and two progress bars with their labels. bind takes the growth figures from the built-in
 * list for ids below 300, or from the user list otherwise. It hands them, with the entry's dates,
 * to SowingRepository.buildProgressLabels and writes the returned strings into the views. When no
 * matching vegetable is found, clearProgress blanks the labels and bars instead, and each bind
 * points the row's click listener at the current entry.
 */
package app.garden;

import androidx.core.content.res.ResourcesCompat;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GarbeDor.sowingcalendar.Common.ImageLoader;
import com.GarbeDor.sowingcalendar.R;
import com.GarbeDor.sowingcalendar.SowingRepository;

import java.util.List;
import java.util.Locale;

import app.sow.KiposUser;
import app.sow.Vegetable;
import app.sow.VegetableUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlantViewHolder extends RecyclerView.ViewHolder {

    /**
     * Static instance through which PlantAdapter creates holders.
     */
    public static final Companion Companion = new Companion();

    private final Context context;
    private final ImageLoader imageHelper;
    private final SowingRepository calendarHelper;
    private final TextView plantName;
    private final TextView seedStartedAt;
    private final TextView germination;
    private final TextView harvest;
    private final ImageView listImage;
    private final ProgressBar germinationBar;
    private final ProgressBar harvestBar;

    public PlantViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        // Each holder builds its own image loader and calendar helper over the row's context.
        imageHelper = new ImageLoader(context);
        calendarHelper = new SowingRepository(context);
        View nameView = itemView.findViewById(R.id.tvPlantName);
        plantName = (TextView) nameView;
        View startedView = itemView.findViewById(R.id.tvSeedStartedAt);
        seedStartedAt = (TextView) startedView;
        View germinationView = itemView.findViewById(R.id.tvGermination);
        germination = (TextView) germinationView;
        View harvestView = itemView.findViewById(R.id.tvHarvest);
        harvest = (TextView) harvestView;
        View imageView = itemView.findViewById(R.id.list_image);
        listImage = (ImageView) imageView;
        View germinationBarView = itemView.findViewById(R.id.prGerminationBar);
        germinationBar = (ProgressBar) germinationBarView;
        View harvestBarView = itemView.findViewById(R.id.prHarvestBar);
        harvestBar = (ProgressBar) harvestBarView;

    }

    /**
     * The clicked view is ignored, and only the entry is handed to the listener.
     */
    private static final void onClick(Function1 onClickListener, KiposUser kiposUser, View view) {
        onClickListener.invoke(kiposUser);
    }

    /**
     * Holders are recycled, so without this reset a row would keep the dates and bar levels of the
     * entry it showed before. The click listener is still set so the row stays clickable.
     */
    private void clearProgress(KiposUser kiposUser, Function1<? super KiposUser, Unit> onClickListener) {
        seedStartedAt.setText("");
        germination.setText("");
        harvest.setText("");
        germinationBar.setProgress(0);
        germinationBar.setSecondaryProgress(0);
        harvestBar.setProgress(0);
        harvestBar.setSecondaryProgress(0);
        itemView.setOnClickListener((view) -> onClick(onClickListener, kiposUser, view));
    }

    public final void bind(KiposUser kiposUser, List<Vegetable> vegetableList, List<VegetableUser> userVegList, Function1<? super KiposUser, Unit> onClickListener) {
        int blossomP;
        int blossomP_2;
        int matP;
        int matP_2;
        int matP_transp;
        int matP_2_transp;

        String valueOf = String.valueOf(kiposUser.getNAME_K());
        String SP = valueOf;
        // Names longer than 26 characters are cut to their first 26, so a 30-character name loses
        // its last 4.
        if ((valueOf.length() > 26)) {
            String substring = valueOf.substring(0, 26);
            SP = substring;
        }
        plantName.setText((CharSequence) SP);

        String logo = context.getString(R.string.logo_uri);

        int vegetableId = kiposUser.getID_V_K();
        // Ids below 300 build a resource name from v_uri plus the id, so id 12 appends "12". Ids
        // of 300 and up use the logo name.
        String vegImage = vegetableId < 300 ? context.getString(R.string.v_uri) + vegetableId : (String) logo;

        Locale forLanguageTag = Locale.ENGLISH;
        // Lowercased with a fixed locale so the resource name does not change with the device
        // language.
        String lowerCase = vegImage.toLowerCase(forLanguageTag);
        // With no type or package defaults, the string must already name the type and entry. When
        // nothing matches, the returned id is 0, and getDrawable then throws.
        int imageId = context.getResources().getIdentifier(lowerCase, null, context.getPackageName());
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), imageId, null);
        listImage.setImageDrawable(drawable);
        VegetableUser vegUser;
        // The same threshold as the image choice: ids below 300 are looked up among built-in
        // vegetables, others among the user's own vegetables.
        if (vegetableId < 300) {
            //vegList set up
            Vegetable vegetable = vegetableList.stream().filter(it -> it.getID_V() == vegetableId).findFirst().orElse(null);
            // The lists load apart from the plants: a row whose list is not in yet shows no progress
            // until the screen builds the next adapter with it.
            if (vegetable == null) { clearProgress(kiposUser, onClickListener); return; }
            blossomP = vegetable.getBlossomD();
            blossomP_2 = vegetable.getBlossomD2();
            matP = vegetable.getDtoMat();
            matP_2 = vegetable.getDtoMat2();
            matP_transp = vegetable.getDtoMatTran();
            matP_2_transp = vegetable.getDtoMatTran2();
        } else {
            //userList setup
            vegUser = userVegList.stream().filter(it -> it.getID_V() == vegetableId).findFirst().orElse(null);
            if (vegUser == null) { clearProgress(kiposUser, onClickListener); return; }
            blossomP = vegUser.getBlossomD();
            blossomP_2 = vegUser.getBlossomD2();
            matP = vegUser.getDtoMat();
            matP_2 = vegUser.getDtoMat2();
            matP_transp = vegUser.getDtoMatTran();
            matP_2_transp = vegUser.getDtoMatTran2();

            // The user's picture is loaded into the same view that already holds the logo drawable
            // set above.
            imageHelper.loadImage(listImage, vegUser.getImage(), vegUser.getFuture1());

        }

        // 0-2: label texts, 3-5: germination bar values, 6-8: harvest bar values
        String[] outCollection = calendarHelper.buildProgressLabels(
                kiposUser.getFIT_TRAN_K(),
                kiposUser.getFIT_DATE_K(),
                blossomP, blossomP_2,
                kiposUser.getPR_ANTH_DATE_K(),
                matP, matP_2,
                matP_transp, matP_2_transp,
                kiposUser.getPR_SILOGI_DATE_K());


        seedStartedAt.setText((CharSequence) outCollection[0]);

        germination.setText((CharSequence) outCollection[1]);

        // Not clickable, so touches on the bar are left for the row's click listener.
        germinationBar.setClickable(false);
        // Max is set before progress because ProgressBar clamps progress to its current max, and a
        // non-numeric string makes parseInt throw.
        germinationBar.setMax(Integer.parseInt(outCollection[3]));
        germinationBar.setProgress(Integer.parseInt(outCollection[4]));
        germinationBar.setSecondaryProgress(Integer.parseInt(outCollection[5]));

        harvest.setText((CharSequence) outCollection[2]);

        harvestBar.setClickable(false);
        harvestBar.setMax(Integer.parseInt(outCollection[6]));
        harvestBar.setProgress(Integer.parseInt(outCollection[7]));
        harvestBar.setSecondaryProgress(Integer.parseInt(outCollection[8]));


        // Set on every bind so a recycled row reports the entry it now shows, not an earlier one.
        itemView.setOnClickListener((view) -> {
            onClick(onClickListener, kiposUser, view);
        });
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Inflates without attaching, since RecyclerView adds the row itself, and passing parent
         * still gives the layout its parameters.
         */
        public final PlantViewHolder create(ViewGroup parent) {
            Context context2 = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context2);
            View view = inflater.inflate(R.layout.list_row_garden, parent, false);
            Object obj = this;

            return new PlantViewHolder(view);
        }
    }
}
