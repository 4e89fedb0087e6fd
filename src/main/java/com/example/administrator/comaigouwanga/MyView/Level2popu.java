package com.example.administrator.comaigouwanga.MyView;

import android.app.Activity;

import com.example.administrator.comaigouwanga.mode.AddressInfo;

import java.util.List;

/**
 * Picks a province and one of its cities. The two names go to the address callback.
 */
public class Level2popu extends Levelpopu {
    private address onaddress;

    public Level2popu(Activity activity, List<AddressInfo> list) {
        super(activity, list, 2);
    }

    public void setaddress(address onaddress) {
        this.onaddress = onaddress;
    }

    @Override
    protected void picked() {
        onaddress.onClick(names[0], names[1]);
    }

    public interface address {
        void onClick(String level1menu, String level2menu);
    }
}
