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
 * Picks a province from the list the caller gives, then a city and a district, each fetched with
 * NetRun.addressinfo2 (replies come back as what 1 and 2). The three names and the three region ids
 * go to the address2 callback and the window closes.
 */
public class Level3popu extends PopupWindow {
    private Activity activity;
    private ListView lv_level;
    private NetRun netRun;
    private List<AddressInfo> list;//当前显示的地区
    private int level = 1;//1省 2市 3区县
    private String province, provinceid, city, cityid;
    private address2 onaddress2;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://下一级地区
                    if (msg.obj != null) {
                        level++;
                        showlist((List<AddressInfo>) msg.obj);
                    }
                    break;
                case 2:
                    Toast.makeText(activity, activity.getString(R.string.tv_search), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    public Level3popu(Activity activity, List<AddressInfo> list) {
        super(View.inflate(activity, R.layout.popu_level, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        netRun = new NetRun(activity, handler);
        lv_level = (ListView) getContentView().findViewById(R.id.lv_level);
        lv_level.setOnItemClickListener(listener);
        showlist(list);
    }

    public void setaddress2(address2 onaddress2) {
        this.onaddress2 = onaddress2;
    }

    private void showlist(List<AddressInfo> list) {
        this.list = list;
        List<String> names = new ArrayList<String>();
        for (AddressInfo info : list) {
            names.add(info.region_name);
        }
        lv_level.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
    }

    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AddressInfo info = list.get(position);
            if (level == 1) {//选省
                province = info.region_name;
                provinceid = info.region_id;
                netRun.addressinfo2(Mark.State.UserKey, info.region_id);
            } else if (level == 2) {//选市
                city = info.region_name;
                cityid = info.region_id;
                netRun.addressinfo2(Mark.State.UserKey, info.region_id);
            } else {//选区县
                onaddress2.onClick(province, city, info.region_name, provinceid, cityid, info.region_id);
                dismiss();
            }
        }
    };

    public interface address2 {
        void onClick(String level1menu, String level2menu, String level3menu,
                     String level1menuid, String level2menuid, String level3menuid);
    }
}
