/*
 * Reads a JSON object from the "city" extra and flattens its HotCityList and AllCityList arrays
 * into two parallel lists: row labels and city objects. A heading row sits in both lists with a
 * null city, and the adapter disables it. A tap on a city returns that object's JSON text as
 * "result" with RESULT_OK.
 */
package com.citypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.veltera.im.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市：列出 city 里的热门城市和全部城市，选中的城市对象以 result 返回
 */
public class CityPickerActivity extends Activity {

    private ImageView back;
    private ListView listView;
    /**
     * Same indices as cities: row i shows names[i] and stands for cities[i].
     */
    private final List<String> names = new ArrayList<>();
    // The city of each row; null for a heading.
    private final List<JSONObject> cities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);
        back = findViewById(R.id.back);
        listView = findViewById(R.id.city_list);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A missing or malformed extra is caught here, and the list keeps whatever rows were added
        // before the failure, possibly none. If an item in the hot list fails, the full list is
        // never added.
        try {
            JSONObject city = new JSONObject(getIntent().getStringExtra("city"));
            addCities("热门城市", city.optJSONArray("HotCityList"));
            addCities("全部城市", city.optJSONArray("AllCityList"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names) {
            @Override
            public boolean isEnabled(int position) {
                // Disabled heading rows cannot be clicked, so onItemClick never reads a null city.
                return cities.get(position) != null;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("result", cities.get(position).toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void addCities(String heading, JSONArray list) throws JSONException {
        // A missing or empty array adds no heading either.
        if (list == null || list.length() == 0) {
            return;
        }
        names.add(heading);
        cities.add(null);
        for (int i = 0; i < list.length(); i++) {
            // Throws if an element is not an object, which stops this array and the one after it.
            JSONObject city = list.getJSONObject(i);
            // The indent sets cities off from their heading; a city without a name shows an empty
            // label.
            names.add("    " + city.optString("name"));
            cities.add(city);
        }
    }
}
