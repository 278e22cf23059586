/*
 * Shows a list of stations: when the screen starts it loads stations picked earlier from a private
 * history file, and setDataList replaces the rows with the results of a query. Each history entry
 * is one JSON line. Tapping a row appends that station to the file unless its title is already in
 * titles. It then returns the station to the calling activity under "search_data" with RESULT_OK
 * and finishes. clear, reached through the event's proxy, deletes the file and empties both titles
 * and the rows. The listener field must be set before onCreateView, because that method copies it
 * into the event.
 */
package com.cynenia.bikelease.act.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.google.gson.Gson;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.adapter.BindingHolder;
import com.cynenia.bikelease.act.adapter.RecycleViewAdapter;
import com.cynenia.bikelease.act.bean.BDCloudStationInfo;
import com.cynenia.bikelease.act.databinding.SearchFragmentBinding;
import com.cynenia.bikelease.act.even.SearchFragmentEvent;
import com.cynenia.bikelease.act.util.JSON;
import com.cynenia.bikelease.act.util.RVOnItemTouchListener;
import com.cynenia.bikelease.act.viewModel.VMSearchItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SearchFragment extends BaseFragment implements BindingHolder.OnBindListener<BDCloudStationInfo>, RVOnItemTouchListener.OnItemClickListener,SearchFragmentEvent.IClearProxy {
    SearchFragmentBinding binding;
    SearchFragmentEvent event;

    RecyclerView recyclerView;
    /**
     * Only the value held when onCreateView runs reaches the event; later assignments are not
     * passed on.
     */
    public SearchView.OnQueryTextListener listener;
    /**
     * Titles of stations in the history file. read fills it, save checks it so it does not append
     * duplicates, and clear empties it.
     */
    HashSet<String> titles = new HashSet<>();

    public static final String HISTORY_FILE_NAME="history.log";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.cynenia.bikelease.act.R.layout.search_fragment, container, false);
        binding = DataBindingUtil.bind(view);
        recyclerView = binding.recyclerView;
        event = new SearchFragmentEvent();
        event.listener=listener;
        event.act = activity;
        // The fragment acts as the clear proxy, so the clear action in the layout ends in clear
        // below.
        event.proxy = this;
        binding.setEvent(event);
        adapter = new RecycleViewAdapter<>(this);
        adapter.hasFoot = false;

        recyclerView.setAdapter(adapter);
        // This touch listener is a local variable and is separate from the query listener field
        // that has the same name.
        RVOnItemTouchListener listener = new RVOnItemTouchListener();
        listener.onItemClickListener = this;
        recyclerView.addOnItemTouchListener(listener);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // On the first run, before any save, openFileInput throws FileNotFoundException, which
            // is an IOException; it is printed and the list stays empty.
            read();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    RecycleViewAdapter<BDCloudStationInfo> adapter;
    /**
     * The list shows these rows only: the history, or what the last query found.
     */
    public void setDataList(List<CloudPoiInfo> infos) {
        // The old rows are dropped first, so each call replaces the list rather than adding to it.
        adapter.deleteAll();
        List<BDCloudStationInfo> bdinfos = new ArrayList<>();
        for (CloudPoiInfo info : infos) {
            bdinfos.add(new BDCloudStationInfo(info));
        }
        adapter.addAll(bdinfos);
    }

    @Override
    public Object onBind(BDCloudStationInfo info) {
        VMSearchItem vm = new VMSearchItem();
        vm.address.set(info.address);
        vm.title.set(info.title);
        return vm;
    }

    @Override
    public void onItemClick(View v, int position) {
        BDCloudStationInfo info = adapter.getItem(position);
        // A failed write is only printed, and the picked station is still handed back to the
        // caller.
        try {
            save(info);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent in = new Intent();
        in.putExtra("search_data", info);
        activity.setResult(Activity.RESULT_OK, in);
        activity.finish();

    }

    public void save(BDCloudStationInfo info) throws IOException {
        if (!titles.contains(info.title)) {
            // MODE_APPEND adds one entry per save and keeps the earlier entries.
            FileOutputStream out=activity.openFileOutput(HISTORY_FILE_NAME,Context.MODE_PRIVATE|Context.MODE_APPEND);
            FileWriter writer = new FileWriter(out.getFD());

            // Writing one JSON object and then a newline gives the line format that read parses.
            writer.append(JSON.toJsonString(info));
            writer.append("\n");
            writer.flush();
            writer.close();
            out.close();
        }
    }


    public void read() throws IOException {
        List<CloudPoiInfo> infos = new ArrayList<>();
        FileInputStream in=activity.openFileInput(HISTORY_FILE_NAME);
        FileReader reader = new FileReader(in.getFD());
        BufferedReader br = new BufferedReader(reader);
        String line;
        CloudPoiInfo info;
        Gson gson = new Gson();
        // Reading stops at the end of the file or at the first empty line. Each line is parsed as
        // a CloudPoiInfo and wrapped later by setDataList.
        while (!TextUtils.isEmpty(line = br.readLine())) {
            info = gson.fromJson(line, CloudPoiInfo.class);
            infos.add(info);
            titles.add(info.title);
        }
        br.close();
        reader.close();
        in.close();
        setDataList(infos);
    }

    @Override
    public void clear() {
        File file = new File(activity.getFilesDir(), HISTORY_FILE_NAME);
        file.delete();
        titles.clear();
        // The adapter may not exist yet if the view was never created.
        if(adapter!=null){
            adapter.deleteAll();
        }
    }
}
