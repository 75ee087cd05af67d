/*
 * Lets the user type a keyword, looks up matching places through one shared Geocoder and returns
 * the picked place to the caller. A search starts from the button or from the keyboard's search
 * action. Results arrive off the UI thread, and showPlaces moves them onto it, replacing both the
 * places list and the adapter rows together so that row i is places.get(i). Tapping a row puts the
 * place's name, province, city and district into the result intent and finishes the activity.
 * Every lookup failure, from no geocoding service to an error or exception, ends in an empty list.
 */
package com.dw.chopstickshealth.widget.amappoi;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 地点搜索：输入关键字，从系统 Geocoder 查地点，点选后返回
 * name（地点名）、province、city、district（RESULT_OK）。
 * Searches ask one Geocoder, getGeocoder(context), where a host (or a Robolectric test, through
 * ShadowGeocoder.setFromLocation) sets the answers.
 */
public class AmapPoiSearchActivity extends AppCompatActivity {

    /**
     * Created once by getGeocoder and then shared by every instance and every search.
     */
    private static Geocoder geocoder;

    private EditText etKeyword;
    private ArrayAdapter<String> adapter;
    /**
     * Kept in the same order as the adapter rows, so a clicked position indexes it directly.
     */
    private final List<Address> places = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("搜索地点");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        etKeyword = new EditText(this);
        etKeyword.setHint("请输入小区、街道、大厦等");
        etKeyword.setSingleLine(true);
        etKeyword.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        bar.addView(etKeyword, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button btnSearch = new Button(this);
        btnSearch.setText("搜索");
        bar.addView(btnSearch);
        root.addView(bar);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        TextView empty = new TextView(this);
        empty.setText("暂无搜索结果");
        // Added above the list; setEmptyView shows this text and hides the list while the adapter
        // has no rows.
        root.addView(empty);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        listView.setEmptyView(empty);
        setContentView(root);

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; any other action gets the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Address place = places.get(position);
                Intent data = new Intent();
                data.putExtra("name", nameOf(place));
                // The caller joins the three parts, so a missing one is "".
                data.putExtra("province", nonNull(place.getAdminArea()));
                data.putExtra("city", nonNull(place.getLocality()));
                data.putExtra("district", nonNull(place.getSubLocality()));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Looks the keyword up (from Android 13 through the Geocoder's listener, before on a
     * background thread); the list shows the places found.
     */
    private void search() {
        // Blank or spaces-only input only shows a hint and starts no lookup.
        final String keyword = etKeyword.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
            return;
        }
        // With no geocoding service on the device, the list is simply emptied.
        if (!Geocoder.isPresent()) {
            showPlaces(null);
            return;
        }
        final Geocoder geocoder = getGeocoder(getApplicationContext());
        // From Android 13 the listener form answers asynchronously. Older versions have only the
        // blocking call, so that call runs on a new thread. Both ask for at most 10 places.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(keyword, 10, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    showPlaces(addresses);
                }

                @Override
                public void onError(String errorMessage) {
                    showPlaces(null);
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> found;
                try {
                    // Any exception, such as an I/O failure, is treated as no results.
                    found = geocoder.getFromLocationName(keyword, 10);
                } catch (Exception e) {
                    found = null;
                }
                showPlaces(found);
            }
        }).start();
    }

    private void showPlaces(List<Address> found) {
        // Copied here so the UI-thread runnable works on its own list and never on the caller's;
        // null becomes an empty list.
        final List<Address> result = found == null ? new ArrayList<Address>() : new ArrayList<>(found);
        // Results come from the Geocoder callback or the lookup thread, so the list and the
        // adapter are changed only inside runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                places.clear();
                places.addAll(result);
                adapter.clear();
                for (Address place : result) {
                    // getMaxAddressLineIndex is -1 when a place has no address lines; such a row
                    // shows the name alone, and any other row adds the first address line below
                    // the name.
                    String line = place.getMaxAddressLineIndex() >= 0 ? place.getAddressLine(0) : null;
                    adapter.add(line == null ? nameOf(place) : nameOf(place) + "\n" + line);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The Geocoder that finds the places (one per process).
     */
    public static synchronized Geocoder getGeocoder(Context context) {
        // synchronized, so threads calling at the same moment still get one instance; building it
        // on the application context keeps it from holding an activity.
        if (geocoder == null) {
            // Locale.CHINA sets the language of the returned addresses.
            geocoder = new Geocoder(context.getApplicationContext(), Locale.CHINA);
        }
        return geocoder;
    }

    /**
     * Uses the feature name if present, else the first address line, else an empty string.
     */
    private static String nameOf(Address place) {
        if (!TextUtils.isEmpty(place.getFeatureName())) {
            return place.getFeatureName();
        }
        return place.getMaxAddressLineIndex() >= 0 ? place.getAddressLine(0) : "";
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
