/*
 * Hosts the app's preference screen by placing a SettingsFragment as the activity's whole content.
 * The static summaryListener turns a stored value into the summary text under a preference, and
 * bindPreference attaches it and runs it once with the value already saved, so the summary is
 * right before any change. Every touch is first handed to a GestureHandler, which calls back
 * onSwipe and onDoubleTapped on this activity. In the fragment, a date format change restarts the
 * dashboard in a fresh task, while temperature and notification changes only show a toast.
 */
package com.GarbeDor.sowingcalendar;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.RingtonePreference;
import android.preference.SwitchPreference;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.Toast;

import base.BaseActivity;
import app.text.GestureHandler;
import androidx.appcompat.app.ActionBar;

public class SettingsActivity extends BaseActivity implements
        GestureHandler.SwipeListener
{
    /**
     * Static so the static bindPreference can reach it; one instance serves every bound
     * preference. It always returns true, so the new value is always saved.
     */
    private static Preference.OnPreferenceChangeListener summaryListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object value) {
            // For switch and checkbox preferences the value is a Boolean, so toString gives "true"
            // or "false", and the final else branch shows that text as the summary.
            String stringValue = value.toString();
            if (!(preference instanceof ListPreference)) {
                if (preference instanceof RingtonePreference) {
                    // An empty string means no ringtone was chosen, so the silent label is shown
                    // instead of a title.
                    if (TextUtils.isEmpty(stringValue)) {
                        preference.setSummary(R.string.pref_ringtone_silent);
                    } else {
                        Ringtone ringtone = RingtoneManager.getRingtone(preference.getContext(), Uri.parse(stringValue));
                        // getRingtone returns null when the URI can't be resolved, and the summary
                        // is then cleared.
                        if (ringtone == null) {
                            preference.setSummary(null);
                        } else {
                            String name = ringtone.getTitle(preference.getContext());
                            preference.setSummary(name);
                        }
                    }
                } else {
                    preference.setSummary(stringValue);
                }
            } else {
                ListPreference listPreference = (ListPreference) preference;
                // findIndexOfValue returns -1 when the value is not among the entry values, for
                // example the "" default from bindPreference, and the summary becomes null. With
                // entry values {"c","f"} and value "f", index is 1 and entries[1] is shown.
                int index = listPreference.findIndexOfValue(stringValue);
                preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
            }
            return true;
        }
    };

    /**
     * The preference must be non-null and have a key. The listener only fires on user changes, so
     * this reads the saved value itself to fill the summary on first display.
     */
    private static void bindPreference(Preference preference) {
        preference.setOnPreferenceChangeListener(summaryListener);

        // When the key has never been saved, a switch shows false and a checkbox shows true.
        if (preference instanceof SwitchPreference) {
            summaryListener.onPreferenceChange(preference, PreferenceManager.getDefaultSharedPreferences(preference.getContext())
                    .getBoolean(preference.getKey(), false));
        } else if (preference instanceof CheckBoxPreference) {
            summaryListener.onPreferenceChange(preference,
                    PreferenceManager.getDefaultSharedPreferences(preference.getContext())
                            .getBoolean(preference.getKey(), true));
        } else {
            // Any other type is read as a String; SharedPreferences throws ClassCastException if
            // the key holds a non-string value.
            summaryListener.onPreferenceChange(preference,
                    PreferenceManager.getDefaultSharedPreferences(preference.getContext())
                            .getString(preference.getKey(), ""));
        }
    }
     /**
      * Created in onCreate; dispatchTouchEvent needs it to be set.
      */
     private GestureHandler touchTracker;
    @Override
    protected boolean isValidFragment(String fragmentName) {
        return PreferenceFragment.class.getName().equals(fragmentName)
                || SettingsFragment.class.getName().equals(fragmentName);
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is both the context and the swipe listener the tracker calls back.
        touchTracker = new GestureHandler(this, this);
        enableHomeUp();

        // Display the fragment as the main content.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new SettingsFragment())
                .commit();


    }

    private void enableHomeUp() {
        // getSupportActionBar can return null, depending on the theme, hence the guard.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each event goes through the gesture tracker and then normal dispatch, so swipes are
        // detected while child views still get every touch.
        touchTracker.filterTouchEvent((event));
        return super.dispatchTouchEvent(event);

    }

    @Override
    public void onSwipe(int direction) {

        // Only direction value 4 closes the screen; every other direction is ignored.
        if (direction == 4) {
            finish();
        }

    }

    @Override
    public void onDoubleTapped() {

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        finish();

    }




    @Override
    public void onResume() {
        super.onResume();
    }


    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The XML must be inflated before any findPreference call below, or those calls find
            // nothing.
            addPreferencesFromResource(R.xml.preferences);
            // Needed so onOptionsItemSelected receives the home (Up) item.
            setHasOptionsMenu(true);

            // Only this one key gets the summary binding; the three preferences below get their
            // own listeners instead.
            bindPreference(findPreference(getResources().getString(R.string.category_Functional_key)));


            // The cast assumes the XML declares this key as a ListPreference; a missing key gives
            // null and fails on the next line.
            ListPreference temperaturepref = (ListPreference) findPreference(getResources().getString(R.string.temperature_key));

            temperaturepref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {

                    Toast.makeText(getActivity().getApplicationContext(),getResources().getString(R.string.temperature_toast), Toast.LENGTH_LONG).show();


                    // Returning true lets the new value be saved; the toast only informs.
                    return true;
                }
            });


            ListPreference dateformatpref = (ListPreference) findPreference(getResources().getString(R.string.date_format_key));

            dateformatpref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {

                    Toast.makeText(getActivity().getApplicationContext(),getResources().getString(R.string.date_format_toast), Toast.LENGTH_LONG).show();
                    // The three flags start the dashboard as the root of a new task with the old
                    // stack cleared, so screens are rebuilt under the new date format. The
                    // settings activity is then finished.
                    Context context = getActivity().getApplicationContext();
                    Intent intent = new Intent(context, DashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    getActivity().startActivity(intent);
                    getActivity().finish();


                    return true;
                }
            });

            // Assumes the key is declared as a CheckBoxPreference, like the casts above.
            CheckBoxPreference notificationpref = (CheckBoxPreference) findPreference(getResources().getString(R.string.notifications_key));

            notificationpref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {

                    Toast.makeText(getActivity().getApplicationContext(),getResources().getString(R.string.notifications_toast), Toast.LENGTH_LONG).show();


                    return true;
                }
            });




        }




        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            // The Up arrow behaves exactly like Back.
            if (id == android.R.id.home) {
                getActivity().onBackPressed();
                return true;
            }
            return super.onOptionsItemSelected(item);
        }


    }
}
