/*
 * Shows the plants stored in the garden as a sortable list, and opens a detail screen for a tapped
 * row, sometimes after a full-screen ad. onCreate wires the views, ads, review request and sort
 * spinner. Each spinner selection, each resume and each successful delete goes through
 * loadEntries, which shows a progress panel and calls populateList to reopen the repository, read
 * rows, sort them and bind a new adapter. onResume also loads an interstitial when none is waiting
 * and may ask for a review before reloading. A row tap saves its position in clickedPosition,
 * which the shared ad callback reads to open that same row once the ad closes or fails.
 */
package com.GarbeDor.sowingcalendar;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GarbeDor.sowingcalendar.Common.AdDisplayManager;
import com.GarbeDor.sowingcalendar.Common.DateUtils;
import com.GarbeDor.sowingcalendar.Common.SowingPreferences;
import com.GarbeDor.sowingcalendar.mygarden.IndexGardenActivity;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.play.core.review.ReviewInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import app.text.GestureHandler;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import androidx.core.os.ConfigurationCompat;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;

/**
 * Row taps arrive from GardenAdapter through onRowClick, and swipes arrive from GestureHandler
 * through onSwipe.
 */
public class IndexPlantGardenActivity extends MenuActivity implements OnRowClickListener, GestureHandler.SwipeListener {

	//Ads
	private LinearLayout adsContainer;
	/**
	 * House ad image; its drawable and link both depend on the country in locale.
	 */
	private ImageView adImage;
	/**
	 * Holds a loaded ad until it is shown; it is cleared once shown, so each loaded ad is shown at
	 * most once through this field.
	 */
	private InterstitialAd interstitialAd;
	/**
	 * Its isRated() result is copied into purchased before every ad decision.
	 */
	private AdDisplayManager adManager;
	/**
	 * Refreshed in onCreate, onResume, populateList and onRowClick; true hides the banner and
	 * skips interstitial loading.
	 */
	private boolean purchased = false;
	/**
	 * Kept so the ad callbacks, which run after the ad closes, open the row that was tapped.
	 */
	private int clickedPosition;
	//Review
	private ReviewManager reviewManager;
	/**
	 * Stays null until the review info request succeeds; while it is null, maybeRequestReview only
	 * reloads the list.
	 */
	private ReviewInfo reviewInfo;
	/**
	 * Stores the day of the last review prompt, which maybeRequestReview counts from.
	 */
	private SowingPreferences appPreferences;

	//Start Gesture
	private GestureHandler touchHandler;

	//Stop Gesture

	private Animation openAnimation, closeAnimation;
	private String logTag = "IndexPlantGardenActivity";
	private RecyclerView recyclerView;
	/**
	 * One map per garden row; openDetail indexes it by adapter position, so it must be the same
	 * list the current adapter shows.
	 */
	List<HashMap<String,String>> details;
	/**
	 * Spinner position chosen by the user; populateList maps 1 to 4 to a sort and leaves any other
	 * value in stored order.
	 */
	private int sortOrder = 0;
	/**
	 * Country code of the first system locale; "GB" selects one house ad image and link, any other
	 * value the second.
	 */
	private String locale = "";
	/**
	 * False while a loaded ad waits to be shown; set true again when loading fails or the ad is
	 * dismissed or fails to show.
	 */
	private boolean canShowAd = true;
	private boolean adLoaded = false;
	private LinearLayout progressLayout;
	private TextView progressTitle;
	private TextView progressText;
	private TextView emptyView;
	/**
	 * Nonzero while a load is running and for one second after; loadEntries does nothing while it
	 * is nonzero.
	 */
	private AtomicInteger loadCounter;
	private FullScreenContentCallback fullScreenContentCallback;
	/**
	 * Replaced with a fresh repository by each populateList call and closed in onDestroy.
	 */
	private SowingRepository gardenStore;


	/**
	 * Every branch ends in loadEntries, either directly or after the review flow completes. For
	 * example, 5 days since the last prompt asks for a review, 3 days asks only when purchased is
	 * true, and 1 day never asks.
	 */
	private void maybeRequestReview() {
		if (reviewManager == null || reviewInfo == null) {
			loadEntries(sortOrder);
			return;
		}

		int reviewDays = DateUtils.daysFromToday(appPreferences.getReviewDate(), false);
		boolean shouldRequestReview = reviewDays > 4 || (reviewDays > 1 && purchased);

		if (shouldRequestReview) {
			// The reload waits for onReviewFlowDone, which also records today and so restarts the
			// day count.
			reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(task -> onReviewFlowDone(task));
		} else {
			loadEntries(sortOrder);
		}
	}

	/**
	 * Copies twelve fields of the chosen row into extras under the same keys. Before the first
	 * load details is null and nothing opens; position must lie inside the current list.
	 */
	private void openDetail(int position) {

		if(details != null) {
			Intent pldetail = new Intent(IndexPlantGardenActivity.this, PlantGardenDetail.class);
			pldetail.putExtra("ID_K", details.get(position).get("ID_K"));
			pldetail.putExtra("NAME_K", details.get(position).get("NAME_K"));
			pldetail.putExtra("ID_V", details.get(position).get("ID_V"));
			pldetail.putExtra("NAME_V", details.get(position).get("NAME_V"));
			pldetail.putExtra("BlossomD", details.get(position).get("BlossomD"));
			pldetail.putExtra("BlossomD2", details.get(position).get("BlossomD2"));
			pldetail.putExtra("DtoMat", details.get(position).get("DtoMat"));
			pldetail.putExtra("DtoMat2", details.get(position).get("DtoMat2"));
			pldetail.putExtra("DtoMatTran", details.get(position).get("DtoMatTran"));
			pldetail.putExtra("DtoMatTran2", details.get(position).get("DtoMatTran2"));
			pldetail.putExtra("image", details.get(position).get("image"));
			pldetail.putExtra("future1", details.get(position).get("future1"));
			startActivity(pldetail);
		}
	}

	private void hideProgress() {
		progressLayout.setVisibility(View.GONE);
	}

	/**
	 * Runs whether or not the flow succeeded, since the task result is not checked.
	 */
	private void onReviewFlowDone(Task task) {
		appPreferences.setReviewDate(DateUtils.getTodayKey());
		loadEntries(sortOrder);
	}

	/**
	 * A failed request leaves reviewInfo unchanged.
	 */
	private void onReviewInfoReady(Task task) {
		if (task.isSuccessful()) {
			// We can get the ReviewInfo object
			ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
			this.reviewInfo = reviewInfo;
		}
	}

	/**
	 * Loading runs asynchronously. On success the ad gets the shared fullScreenContentCallback,
	 * and canShowAd becomes false, so onResume does not start another load while this ad waits.
	 */
	private void loadInterstitialAd() {
		AdRequest adRequest = new AdRequest.Builder().build();

		String adUnitId = getString(R.string.Fullbanner_ad_unit_id);
		InterstitialAd.load(this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd ad) {
				interstitialAd = ad;
				adLoaded = true;
				canShowAd = false;
				interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
			}

			@Override
			public void onAdFailedToLoad(LoadAdError adError) {
				// After a failure the flags are reset so the next onResume tries again.
				Log.i(logTag, adError.getMessage());
				interstitialAd = null;
				canShowAd = true;
				adLoaded = false;
			}
		});
	}

	/**
	 * populateList runs at once on the calling thread, and the counter is released only when the
	 * delayed hide runs 1000 ms later. A call made during that second is dropped, not queued, so
	 * its sort order is not applied then.
	 */
	private void loadEntries(int sortOrder) {
		if (loadCounter.get() == 0) {
			loadCounter.incrementAndGet();
			String title = getString(R.string.load_entries);
			String msg = getString(R.string.loading);
			showProgress(title, msg);

			populateList(sortOrder);

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The Handler takes the looper of the thread it is created on, and
					// runOnUiThread makes that the main thread, so the hide runs on the UI thread.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {
							// actions to do after 1secs
							hideProgress();
							loadCounter.decrementAndGet();
						}
					}, 1000);
				}
			});

		}
	}

	private void showProgress(String title, String msg) {
		progressLayout.setVisibility(View.VISIBLE);
		progressTitle.setText(title);
		progressText.setText(msg);
	}

	/**
	 * The spinner lists NAME_K of each row from getAllUsers in the same order, so a spinner index
	 * is also an index into users.
	 */
	private void showDeleteDialog() {
		List<HashMap<String, String>> users =
				gardenStore.getAllUsers();

		String txt_delete = getString(R.string.delete_fromgarden);
		String txt_delete_desc = getString(R.string.delete_fromgarden_desc);

		final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this).create();
		@SuppressLint("InflateParams") final View dialog_view = getLayoutInflater().inflate(R.layout.dialog_spinner, null);
		Spinner spinner = dialog_view.findViewById(R.id.veg_spinner);

		List<String> list = new ArrayList<>();
		for (int k = 0; k < users.size(); k++) {
			list.add(users.get(k).get("NAME_K"));
		}

		ArrayAdapter<String> dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, list);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(dataAdapter);

		final TextView title = dialog_view.findViewById(R.id.alertdialogtitleN);
		final TextView description = dialog_view.findViewById(R.id.alertdialogDescriptionN);
		final Button btnDelete = dialog_view.findViewById(R.id.btnDeleteN);
		final Button btnCancel = dialog_view.findViewById(R.id.btnCancelN);

		title.setText(txt_delete);
		description.setText(txt_delete_desc);

		btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Stays 0 when nothing is selected or ID_K does not parse, and then no
				// confirmation dialog is shown.
				int plant_id = 0;
				int selectedPosition = spinner.getSelectedItemPosition();

				if (selectedPosition >= 0) {
					try {
						plant_id = Integer.parseInt(users.get(selectedPosition).get("ID_K"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}


				if (plant_id > 0) {
					String deleteMsg = "Are you sure you want to delete: " + users.get(selectedPosition).get("NAME_K");

					AlertDialog.Builder builder = new AlertDialog.Builder(IndexPlantGardenActivity.this);
					builder.setTitle("Delete seedling from garden");
					builder.setMessage(deleteMsg).setCancelable(true);

					builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// On success the list reloads through loadEntries, which rebuilds the
							// adapter from the repository.
							if (SowingRepository.deleteUser
									(Integer.parseInt(users.get(selectedPosition).get("ID_K")), IndexPlantGardenActivity.this)) {
								Toast toast = Toast.makeText(IndexPlantGardenActivity.this, R.string.seedling_deleted, Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
								dialog.dismiss();

								loadEntries(sortOrder);
							} else {
								Toast toast = Toast.makeText(IndexPlantGardenActivity.this, R.string.issue_occured, Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
								dialog.dismiss();
							}
						}
					});

					builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
				// The spinner dialog closes on every Delete click; the confirmation dialog is
				// built separately and stays open on its own.
				dialog.dismiss();
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}

		});
		dialog.setView(dialog_view);
		dialog.show();
	}

	/**
	 * Rotates the button forward when the menu opens and back when it is dismissed. Every menu
	 * item is reported as handled.
	 */
	public void FABMenuClickListener(final View v) {
		v.startAnimation(openAnimation);
		PopupMenuHelper helper = new PopupMenuHelper(this, v);
		helper.getMenuInflater().inflate(R.menu.popup_buttons_index_garden, helper.getMenu());

		helper.setOnDismissListener(new PopupMenuHelper.DismissListener() {
			@Override
			public void onDismiss(PopupMenuHelper menuHelper) {
				v.startAnimation(closeAnimation);
			}
		});

		helper.setOnItemClickListener(new PopupMenuHelper.ItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				int i = item.getItemId();
				if (i == R.id.add_plant) {
					Intent screen3 = new Intent();
					screen3.setClass(IndexPlantGardenActivity.this, AddPlantToGarden.class);
					// AddPlantToGarden receives "0" under ID_V from this menu.
					screen3.putExtra("ID_V", "0");
					startActivity(screen3);
					return true;
				} else if (i == R.id.delete_plant) {
					// Without rows the delete dialog would show an empty spinner, so a toast is
					// shown instead.
					if (!gardenStore.hasUsers()) {
						Toast toast = Toast.makeText(IndexPlantGardenActivity.this,
								getString(R.string.no_plants_in_garden),
								Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						return true;
					}
					showDeleteDialog();
					return true;
				}
				if (i == R.id.garden_overview) {
					startActivity(new Intent(IndexPlantGardenActivity.this, IndexGardenActivity.class));
				}

				return true;
			}
		});

		helper.show();
	}

	public void populateList(int sortOrder) {
		GardenAdapter adapter = null;

		// The banner visibility is checked again on each load, since the rating state can change
		// after onCreate.
		purchased = adManager.isRated();
		if(!purchased) {
			//Ads
			adsContainer.setVisibility(View.VISIBLE);
			adImage.setVisibility(View.VISIBLE);
		} else {
			adImage.setVisibility(View.GONE);
			adsContainer.setVisibility(View.GONE);
		}

		// This empty list is replaced by the repository result two lines below.
		details = new ArrayList<>();

		// A new repository replaces gardenStore on each load, after the previous one is closed.
		if (gardenStore != null) {
			gardenStore.close();
		}
		gardenStore = new SowingRepository(this);
		details = gardenStore.getAllUsersWithDetails();
		// Shared by the date and day-count sorts; the name sort uses its own comparator.
		Comparator<HashMap<String, String>> dateSorter;

		// Position 0 keeps the stored order
		switch (sortOrder) {

			case 1:
				dateSorter = new Comparator<HashMap<String,String>>() {

					@Override
					public int compare(HashMap<String, String> row1, HashMap<String, String> row2) {
						// Values are compared as text, and a row lacking the key throws. The
						// day-count sorts below compare their values as numbers.
						return row1.get("FIT_DATE_K").compareTo(row2.get("FIT_DATE_K"));
					}
				};

				// Sort Ascending
				Collections.sort(details, dateSorter);
				break;

			case 2:

				Comparator<HashMap<String, String>> nameSorter = new Comparator<HashMap<String,String>>() {

					@Override
					public int compare(HashMap<String, String> row1, HashMap<String, String> row2) {
						// String.compareTo is case sensitive, so names starting with an uppercase
						// letter come before lowercase ones.
						return row1.get("NAME_V").compareTo(row2.get("NAME_V"));
					}
				};

				// Sort Ascending
				Collections.sort(details, nameSorter);
				break;

			case 3:
				dateSorter = new Comparator<HashMap<String,String>>() {

					@Override
					public int compare(HashMap<String, String> row1, HashMap<String, String> row2) {
						// Compared as numbers, so "3" comes before "12", which a text comparison
						// would put the other way round. A non-numeric or missing value throws
						// NumberFormatException.
						return Integer.compare(Integer.parseInt(row1.get("daysUntilGermination")), Integer.parseInt(row2.get("daysUntilGermination")));
					}
				};

				// Sort Ascending
				Collections.sort(details, dateSorter);
				break;

			case 4:
				dateSorter = new Comparator<HashMap<String,String>>() {

					@Override
					public int compare(HashMap<String, String> row1, HashMap<String, String> row2) {
						return Integer.compare(Integer.parseInt(row1.get("daysUntilHarvest")), Integer.parseInt(row2.get("daysUntilHarvest")));
					}
				};

				// Sort Ascending
				Collections.sort(details, dateSorter);
				break;
		}

		// A new adapter is built on each load, and the click listener must be set on it again.
		adapter = new GardenAdapter(details, IndexPlantGardenActivity.this);

		emptyView.setVisibility(View.GONE);
		// The empty view shows only when the sorted list has no rows.
		if(adapter.getItemCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		}
		
		recyclerView.setAdapter(adapter);
		//Event Detection
		((GardenAdapter)adapter).setClickListener(this);

	}

	//Start Gesture

	@Override
	public void onDoubleTapped() {}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		touchHandler.filterTouchEvent(event);

		//This should always call the super interface
		return super.dispatchTouchEvent(event);
	}


	/**
	 * The toolbar up arrow behaves like the back button.
	 */
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_garden);
		// Starts at zero so the first loadEntries call goes ahead.
		loadCounter = new AtomicInteger();
		loadCounter.set(0);

		// Resources.getSystem() gives the system configuration, not the app's; getCountry returns
		// an empty string when the locale has no country, which falls into the non-GB branch.
		Locale defaultLocale = 	ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
		locale = defaultLocale.getCountry();

		//Ads
		adManager = new AdDisplayManager(this);
		purchased = adManager.isRated();

		appPreferences = new SowingPreferences(getApplicationContext());

		progressLayout = findViewById(R.id.llProgressBar);
		progressTitle = findViewById(R.id.pbTitleText);
		progressText = findViewById(R.id.pbText);

		TextView textName = findViewById(R.id.textName);

		openAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_forward);
		closeAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_backward);

		// One callback is shared by every loaded ad. Both the dismiss and the failure case open
		// the saved row, so a tap always leads to the detail screen.
		fullScreenContentCallback =
				new FullScreenContentCallback() {
					@Override
					public void onAdDismissedFullScreenContent() {
						// Code to be executed when the interstitial ad is dismissed.
						canShowAd = true;
						openDetail(clickedPosition);
					}

					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						// Code to be executed when the interstitial ad failed to show.
						canShowAd = true;
						openDetail(clickedPosition);
					}

					// Clearing the field once the ad is shown makes the next onResume load a new
					// ad.
					@Override
					public void onAdShowedFullScreenContent() {
						// Code to be executed when fullscreen content is shown.
						interstitialAd = null;
					}
				};

		//Home Ad
		adImage = findViewById(R.id.adView);
		adsContainer = findViewById(R.id.adsContainer);

		if(locale.equals("GB")) {
			adImage.setImageDrawable(getResources().getDrawable(R.drawable.dashboardcom, getApplicationContext().getTheme()));
		} else {
			adImage.setImageDrawable(getResources().getDrawable(R.drawable.lingerqanda, getApplicationContext().getTheme()));
		}

		if(!purchased) {
			//Ads
			adsContainer.setVisibility(View.VISIBLE);
			adImage.setVisibility(View.VISIBLE);
		} else {
			adImage.setVisibility(View.GONE);
			adsContainer.setVisibility(View.GONE);
		}
		// Opens a store listing through ACTION_VIEW, choosing the link by the same locale test as
		// the image.
		adImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW);
				String google_play ="";

				if(locale.equals("GB")) {
					google_play = "https://play.google.com/store/apps/details?id=com.example.dashboard";
				} else {
					google_play = "https://play.google.com/store/apps/details?id=com.example.linger";
				}

				browserIntent.setData(Uri.parse(google_play));
				startActivity(browserIntent);
			}
		});

		//Review
		reviewManager = com.google.android.play.core.review.ReviewManagerFactory.create(this);
		// Review info is requested early so it may be ready by the time maybeRequestReview runs;
		// the result arrives asynchronously.
		Task request = reviewManager.requestReviewFlow();
		request.addOnCompleteListener(task -> {
			onReviewInfoReady(task);
		});

		//Start Gesture
		touchHandler = new GestureHandler(this, this);

		//Stop Gesture

		Toolbar toolbar = findViewById(R.id.toolbar);

		CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(
				R.id.collapsing_toolbar);

		// Setting ToolbarLayout
		collapsingToolbarLayout.setTitleEnabled(false);

		setSupportActionBar(toolbar);
		// requireNonNull throws if setSupportActionBar did not install an action bar.
		Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		recyclerView = findViewById(R.id.recyclerview);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		emptyView = findViewById(R.id.empty_view);

		// Spinner Drop down elements
		sortOrder = 0;
		// Labels for the five spinner rows, matched by index with the five icons; the selected
		// index becomes sortOrder.
		String[] items = getResources().getStringArray(R.array.sortByValuesPlants);

		// Spinner element

		Spinner spinner = findViewById(R.id.sortby_spinner);
		spinner.setAdapter(new SortBySpinnerAdapter(this, new int[] {R.drawable.ic_filter_list_white_24dp,
				R.drawable.ic_date_range_white_24dp,
				R.drawable.ic_addplant_white,
				R.drawable.ic_baseline_local_florist_white_24,
				R.drawable.ic_baseline_local_dining_24_white}, items));
		// Spinner item selection Listener
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// Storing item position
				sortOrder = position;
				// Each selection reloads, but only if no load started within the last second.
				loadEntries(sortOrder);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	@Override
	public void onDestroy() {
		// Closes the repository opened by the most recent populateList.
		super.onDestroy();
		hideProgress();
		if (gardenStore != null) {
			gardenStore.close();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only the panel is hidden here; the counter is still released by the pending delayed
		// task.
		hideProgress();
	}

	@Override
	public void onResume() {
		super.onResume();
		purchased = adManager.isRated();
		// For example, with an ad loaded and waiting (canShowAd false, interstitialAd set) no new
		// load starts; once the ad has been shown, interstitialAd is null and a new one loads.
		if(!purchased && (canShowAd || interstitialAd == null)) {
			adLoaded = false;
			loadInterstitialAd();
		}

		// The list reload happens inside maybeRequestReview.
		maybeRequestReview();
	}

	//Event Detection
	@Override
	public void onRowClick(View view, int position) {
		clickedPosition = position;
		purchased = adManager.isRated();
		try {
				// A false result means no ad was shown, so the detail opens at once; when an ad is
				// shown, the callback opens it later. An exception also opens the detail so the
				// tap is not lost.
				if (!adManager.showInterstitial(interstitialAd, adLoaded, purchased, 1)) {
					openDetail(clickedPosition);
					// No Ads
				}
		} catch (Exception e) {
			openDetail(clickedPosition);
		}
	}
	

	@Override
	public void onSwipe(int direction) {
		// Only direction value 4 closes the screen; other swipes are ignored.
		if(direction == 4) 
			finish();
	}
}
