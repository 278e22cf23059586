/*
 * Shows a full-screen popup for choosing a city. A background thread reads a JSON array of City
 * records from a raw resource. The main thread then maps each nameSort letter to its first list
 * position and passes that map to the letter bar and the records to the sticky-header adapter. A
 * name reaches the OnSearch callback in one of three ways: tapping a list row, pressing Enter in
 * the search field, or tapping the location row; each then dismisses the popup. Touches on the
 * letter bar scroll the list through onLetterChanged.
 */
package com.zensaren.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensaren.widget.utils.City;
import com.zensaren.widget.utils.CityHeadersListViewAdapter;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 选择城市的弹出窗口
 */
@SuppressLint("InflateParams")
public class CityView extends PopupWindow implements View.OnKeyListener, View.OnFocusChangeListener, AdapterView.OnItemClickListener, LetterListView.OnLetterChangedListener {

    private final String Tag = "CityView";

    /**
     * 定位信息的控件
     */
    private final TextView tvLocationCity;

    private final StickyListHeadersListView lvCity;

    private final InputMethodManager imm;

    private final AutoCompleteTextView searcher;

    /**
     * 点击选择城市时的回调函数
     */
    private OnSearch onSearch;

    private CityHeadersListViewAdapter adapter;

    private final Handler handler;

    /**
     * Holds the last location text set or list row picked; the constructor replaces this initial
     * text at once through setLocationCity.
     */
    private String city = "正在定位...";

    LetterListView letterListView;

    @SuppressWarnings("deprecation")
    public CityView(Context context) {
        super(context);
        // A background drawable is set so that, with setOutsideTouchable below, touches outside
        // the popup dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = LayoutInflater.from(context).inflate(R.layout.city_view,
                null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        letterListView = (LetterListView) view.findViewById(R.id.letter_view);
        // The letter bar reports touched letters back to this popup, which scrolls the list in
        // onLetterChanged.
        letterListView.onLetterChangedListener = this;
        lvCity = (StickyListHeadersListView) view.findViewById(R.id.lv_city);
        lvCity.setOnItemClickListener(this);
        adapter=new CityHeadersListViewAdapter(context);
        lvCity.setAdapter(adapter);
        searcher = (AutoCompleteTextView) view.findViewById(R.id.et_search_city);
        searcher.setOnKeyListener(this);
        searcher.setOnFocusChangeListener(this);

        tvLocationCity = (TextView) view.findViewById(R.id.tv_location_city);

        setOutsideTouchable(true);

        setLocationCity("杭州市");
        view.findViewById(R.id.ll_loction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank location text, or no callback set, is ignored and the popup stays open.
                if (onSearch != null && tvLocationCity.getText().toString().trim().length() > 0) {
                    onSearch.search(tvLocationCity.getText().toString());
                    dismiss();
                }
            }
        });


        // The handler is bound to the main looper and must be assigned before loadingCitys starts
        // its thread, because that thread posts the parsed list through it to update the views.
        handler = new Handler(context.getMainLooper());

        loadingCitys();
    }

    /**
     * 设置定位城市信息
     *
     * @param name
     */
    public void setLocationCity(String name) {
        city=name;
        tvLocationCity.setText(name);
    }

    public String getCity(){
        return city;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                // Enter is consumed only when a callback is set; otherwise false is returned, the
                // key passes on to the field and the popup stays open.
                if (onSearch != null) {
                    onSearch.search(searcher.getText().toString());
                    dismiss();
                    result = true;
                }
                break;
        }
        return result;
    }


    public OnSearch getOnSearch() {
        return onSearch;
    }

    public void setOnSearch(OnSearch onSearch) {
        this.onSearch = onSearch;
    }

    /**
     * 搜索城市的回调函数
     *
     */
    public interface OnSearch {
        void search(String key);
    }

    @Override
    public void onLetterChanged(String s, int position) {
        // The position is the first list index the loader stored for that letter, so the list
        // jumps to the top of that letter's group.
        lvCity.setSelection(position);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        System.out.println("onFocusChange -> " + hasFocus);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no callback the popup still closes, but city keeps its previous value.
        if (onSearch != null) {
            city=((City)adapter.getItem(position)).cityName;
            onSearch.search(city);
        }
        dismiss();
    }

    private void loadingCitys() {
        new Thread(new Runnable() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void run() {
                // The content view was set in the constructor, so its resources are available here
                // to open the raw city file.
                InputStream in = getContentView().getResources().openRawResource(R.raw.citys);
                try {
                    InputStreamReader isr = new InputStreamReader(in,"UTF-8");
                    Gson gson = new Gson();
                    // Only UnsupportedEncodingException is caught; it is printed and nothing is
                    // posted, so the list and letter bar stay empty.
                    final ArrayList<City> citys = gson.fromJson(isr, new TypeToken<ArrayList<City>>() {
                    }.getType());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // first list position of each index letter
                            HashMap<String, Integer> table = new HashMap<String, Integer>();
                            // i counts every record, and a letter is stored only the first time it
                            // appears, so records with nameSort A, A, B give a table of A to 0 and
                            // B to 2.
                            int i = 0;
                            for (City city : citys) {
                                if (!table.containsKey(city.nameSort)) {
                                    table.put(city.nameSort, i);
                                }
                                i++;
                            }

                            letterListView.setDatas(table);
                            adapter.addAll(citys);
                        }
                    });

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
