/*
 * Lists the logged-in member's messages. onCreate sets the layout, then the chain findViewById →
 * initView → initData finds the views. The chain then creates NetRun with this screen's handler
 * and requests the list for Mark.State.UserKey. When the reply comes back to the handler, a
 * non-empty glist is bound to the ListView through MyAdapter. A missing or empty glist hides the
 * ListView and shows the no-info text instead. An error reply only shows a toast, and a null reply
 * changes nothing on screen.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseActivity;
import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.mode.LeavemessageInfo;
import com.example.administrator.comaigouwanga.parse.NetRun;

import java.util.List;

/**
 * 我的留言: the messages the member left with the member centre's dialog.
 */
public class MyLeavemessageActivity extends BaseActivity implements View.OnClickListener {
    private TextView _tv_name;
    private ImageView _iv_back;
    private TextView tv_noinfo;
    private ListView lv_message;
    private NetRun netRun;

    /**
     * Created with the activity on the main thread, so the reply handling below can touch the
     * views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case huiyuan_liuyan_id://会员留言
                    // A null reply shows neither the list nor the no-info text.
                    if (msg.obj != null) {
                        LeavemessageInfo leavemessageInfo = (LeavemessageInfo) msg.obj;
                        // A null glist and a glist of size 0 both count as empty.
                        if (leavemessageInfo.glist != null && leavemessageInfo.glist.size() != 0) {
                            lv_message.setAdapter(new MyAdapter(leavemessageInfo.glist));
                        } else {
                            tv_noinfo.setVisibility(View.VISIBLE);
                            lv_message.setVisibility(View.GONE);
                        }
                    }
                    break;
                case huiyuan_liuyan_err:
                    Toast.makeText(MyLeavemessageActivity.this, getString(R.string.tv_search), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myleavemessage);
        // Must come after setContentView, since the lookups search the layout loaded just above.
        findViewById();
    }

    @Override
    protected void findViewById() {
        _tv_name = (TextView) findViewById(R.id._tv_name);
        _iv_back = (ImageView) findViewById(R.id._iv_back);
        tv_noinfo = (TextView) findViewById(R.id.tv_noinfo);
        lv_message = (ListView) findViewById(R.id.lv_message);
        // initView runs only after the lookups, because it uses the views they found.
        initView();
    }

    @Override
    protected void initView() {
        _tv_name.setText(getString(R.string.iwanttomessage2));
        _iv_back.setOnClickListener(this);
        // NetRun gets this screen's handler, so its replies come back to handleMessage above.
        netRun = new NetRun(MyLeavemessageActivity.this, handler);
        initData();
    }

    @Override
    protected void initData() {
        // Depends on netRun, which initView creates just before calling this.
        netRun.huiyuanliuyan(Mark.State.UserKey);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id._iv_back:
                finish();
                break;
        }
    }

    /**
     * Keeps the list it is given as-is and shows each message's content and time in a
     * leavemessage_item row.
     */
    private class MyAdapter extends BaseAdapter {
        List<LeavemessageInfo.glist> glist;

        public MyAdapter(List<LeavemessageInfo.glist> glist) {
            this.glist = glist;
        }

        @Override
        public int getCount() {
            return glist.size();
        }

        @Override
        public Object getItem(int position) {
            return glist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A fresh row gets a ViewHolder, which tags the row with itself. A recycled row
            // already carries its holder, so its text views are found only once.
            if (convertView == null) {
                convertView = View.inflate(MyLeavemessageActivity.this, R.layout.leavemessage_item, null);
                viewHolder = new ViewHolder(convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Both texts are set on every call, so a recycled row never keeps the previous
            // message.
            LeavemessageInfo.glist message = glist.get(position);
            viewHolder.tv_content.setText(message.addcontent);
            viewHolder.tv_time.setText(message.addtime);
            return convertView;
        }

        class ViewHolder {
            TextView tv_content;
            TextView tv_time;

            public ViewHolder(View convertView) {
                tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                // getView reads this tag back for recycled rows; without it the cast there would
                // return null.
                convertView.setTag(this);
            }
        }
    }
}
