/*
 * Runs a drill-down region picker in a focusable popup. The constructor shows the first list, and
 * each tap stores the region's name and id in the slot for the current level. The tap then either
 * requests that region's children or, on the last level, calls picked() and dismisses the popup.
 * The fields level, list, names and ids are shared between the tap listener and the handler.
 * Because level only rises when a reply arrives, level keeps matching the list on screen, and
 * subclasses read the finished names and ids in picked().
 */
package com.example.administrator.comaigouwanga.MyView;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.mode.AddressInfo;
import com.example.administrator.comaigouwanga.parse.NetRun;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province from the list the caller gives, then each next level, fetched with
 * NetRun.addressinfo2 (replies come back as what 1 and 2), down to the given number of levels.
 * Then picked() hands on the chosen names and region ids, and the window closes.
 */
public abstract class Levelpopu extends PopupWindow {
    private Activity activity;
    private ListView lv_level;
    private NetRun netRun;
    private List<AddressInfo> list;//当前显示的地区
    private int levels;//2省市 3省市区县
    private int level = 1;//当前显示的级别
    protected String[] names, ids;//选中的各级名称和id

    /**
     * Built during construction on that thread's looper; NetRun is given this handler, so replies
     * are handled here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://下一级地区
                    // A null reply leaves both level and the shown list unchanged.
                    if (msg.obj != null) {
                        // Level rises before showlist, so the next tap writes into the next slot
                        // of names and ids.
                        level++;
                        showlist((List<AddressInfo>) msg.obj);
                    }
                    break;
                case 2:
                    // On failure nothing moves back or forward, so tapping a region again simply
                    // repeats the request.
                    Toast.makeText(activity, activity.getString(R.string.tv_search), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    protected Levelpopu(Activity activity, List<AddressInfo> list, int levels) {
        // The popup fills the width, and its height wraps the list; the last argument makes it
        // focusable.
        super(View.inflate(activity, R.layout.popu_level, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.levels = levels;
        // One slot per level, where slot level-1 holds that level's choice. With levels 3, a
        // district lands in slot 2.
        names = new String[levels];
        ids = new String[levels];
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        netRun = new NetRun(activity, handler);
        lv_level = (ListView) getContentView().findViewById(R.id.lv_level);
        lv_level.setOnItemClickListener(listener);
        showlist(list);
    }

    private void showlist(List<AddressInfo> list) {
        // The list is kept so that a tap's position can be mapped back to its AddressInfo.
        this.list = list;
        List<String> regionnames = new ArrayList<String>();
        for (AddressInfo info : list) {
            regionnames.add(info.region_name);
        }
        lv_level.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, regionnames));
    }

    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AddressInfo info = list.get(position);
            // A tap at level 1 writes slot 0, and a second tap at the same level overwrites that
            // slot.
            names[level - 1] = info.region_name;
            ids[level - 1] = info.region_id;
            // With levels 2, a tap at level 1 fetches the cities, and a tap at level 2 finishes.
            if (level < levels) {
                netRun.addressinfo2(Mark.State.UserKey, info.region_id);
            } else {
                // Here every slot from 0 to levels-1 has been written by a tap, so picked() sees a
                // full set of names and ids.
                picked();
                dismiss();
            }
        }
    };

    protected abstract void picked();
}
