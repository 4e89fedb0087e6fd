package com.example.administrator.comaigouwanga.MyView;

import android.app.Activity;

import com.example.administrator.comaigouwanga.mode.AddressInfo;

import java.util.List;

/**
 * Picks a province, a city and a district. The three names and the three region ids go to the
 * address2 callback.
 */
public class Level3popu extends Levelpopu {
    private address2 onaddress2;

    public Level3popu(Activity activity, List<AddressInfo> list) {
        super(activity, list, 3);
    }

    public void setaddress2(address2 onaddress2) {
        this.onaddress2 = onaddress2;
    }

    @Override
    protected void picked() {
        onaddress2.onClick(names[0], names[1], names[2], ids[0], ids[1], ids[2]);
    }

    public interface address2 {
        void onClick(String level1menu, String level2menu, String level3menu,
                     String level1menuid, String level2menuid, String level3menuid);
    }
}
