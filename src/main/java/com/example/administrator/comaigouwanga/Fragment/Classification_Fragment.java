/*
 * Shows a two-level product category browser: a list of top-level categories, a grid of the
 * selected category's children, and a search box. initData asks NetRun for the top-level
 * categories. Its reply comes back through the handler, which fills the list and then clicks the
 * first row so that row's children load without user input. A row click records the selected
 * position in last and its label in lastview, redraws the list so that only that row is
 * highlighted, and asks NetRun for the children, which the handler puts into the grid. Tapping a
 * grid cell or the search button opens SearchActivity, the first with the child category's name
 * and id, the second with the typed text.
 */
package com.example.administrator.comaigouwanga.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.base.BaseFragment;
import com.example.administrator.comaigouwanga.com.aigouwang.a.SearchActivity;
import com.example.administrator.comaigouwanga.mode.Productchildclassifyinfo;
import com.example.administrator.comaigouwanga.mode.Productclassifyinfo;
import com.example.administrator.comaigouwanga.parse.NetRun;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

//分类Fragment

public class Classification_Fragment extends BaseFragment implements View.OnClickListener{
    private EditText et_input_searclassify;
    private TextView tv_searclassify;
    private ListView lv_classify_group;
    private GridView gv_classify_group;
    /**
     * Sends both category requests; it is built with the handler, so every reply arrives there as
     * a message.
     */
    private NetRun netRun;
    private Productclassifyinfo productclassifyinfo;
    private Productchildclassifyinfo productchildclassifyinfo;
    /**
     * Top-level rows of the latest reply; the posted auto-click checks this list before clicking
     * row 0.
     */
    private List<Productclassifyinfo.mentrow> mentrow;

    /**
     * Loads category images into grid cells; the grid is filled only after a child-category reply,
     * which comes after initData has set this.
     */
    private BitmapUtils bitmaputils;

    @Override
    protected void initView() {
        et_input_searclassify = (EditText) layout.findViewById(R.id.et_input_searclassify);
        tv_searclassify = (TextView) layout.findViewById(R.id.tv_searclassify);
        lv_classify_group = (ListView) layout.findViewById(R.id.lv_classify_group);
        gv_classify_group = (GridView) layout.findViewById(R.id.gv_classify_group);

        // Only the search button uses the fragment's own onClick; list rows and grid cells get
        // their own listeners in the adapters.
        tv_searclassify.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Replies come back as messages whose what is Mark.product_classify_id for top-level
        // categories or Mark.product_childclassify_id for child categories.
        netRun = new NetRun(getActivity(),handler);
        netRun.classify(null);
        bitmaputils = new BitmapUtils(getActivity());

    }

    @Override
    protected int getlayoutResId() {
        return R.layout.classification_fragment;
    }

    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * the fragment, and the views are updated on that thread.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case Mark.product_classify_id:
                    // A null payload leaves the current list or grid as it was.
                    if (msg.obj != null)
                    {
                        productclassifyinfo = (Productclassifyinfo) msg.obj;
                        mentrow = productclassifyinfo.mentrow;
                        ClassifyAdapter classifyAdapter = new ClassifyAdapter(productclassifyinfo.mentrow);
                        lv_classify_group.setAdapter(classifyAdapter);

                        // select the first top-level category once the list is laid out
                        if (mentrow != null&&mentrow.size()!=0)
                        {
                            // Posting queues the click behind pending work, so the list can lay
                            // out rows from the new adapter first; getActivity is checked because
                            // the fragment may be detached by then.
                            lv_classify_group.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity()!=null)
                                    {

                                        Log.i("---------------","1211");
                                        // A hidden tab lays out no rows: row 0 is then made by the
                                        // adapter, so the click below still selects it.
                                        View row0 = lv_classify_group.getChildAt(0);
                                        if (row0 == null)
                                            row0 = lv_classify_group.getAdapter().getView(0, null, lv_classify_group);
                                        RelativeLayout viewByPosition = (RelativeLayout) row0.findViewById(R.id.rl_item);
                                        // Runs the rl_item listener set in getView: last starts at
                                        // 1, so position 0 passes its check, row 0 is highlighted
                                        // and its children are requested.
                                        viewByPosition.performClick();
                                    }
                                }
                            });
                        }



                    }

                    break;
                case Mark.product_childclassify_id:
                    if (msg.obj != null)
                    {
                        productchildclassifyinfo = (Productchildclassifyinfo) msg.obj;
                        // Each child reply replaces the grid adapter, so the grid always shows the
                        // most recently delivered child list.
                        ClassifychildAdapter classifychildAdapter = new ClassifychildAdapter(productchildclassifyinfo.childrenrow);
                        gv_classify_group.setAdapter(classifychildAdapter);
                    }
                    break;
            }
        }
    };

    /**
     * Adapter over the top-level categories; it reads and updates the fragment's selection state
     * in last and lastview.
     */
    private class ClassifyAdapter extends  BaseAdapter
    {
        List<Productclassifyinfo.mentrow> mentrow;
        public ClassifyAdapter(List<Productclassifyinfo.mentrow> mentrow)
        {
            this.mentrow = mentrow;
        }
        /**
         * notifyDataSetChanged makes the list call getView again for the visible rows, and that
         * call is what recolours them from last.
         */
        public void flushAdapter()
        {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The reply may carry no top-level rows at all (mentrow null): then the list is empty.
            return mentrow==null?0:mentrow.size();
        }

        @Override
        public Object getItem(int position) {
            return mentrow==null?null:mentrow.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null)
            {
                // The new ViewHolder attaches itself to the view as its tag, so it is read back
                // just below.
                convertView = View.inflate(getActivity(), R.layout.oneclassify_item, null);
                new ViewHolder(convertView);
            }
            final ViewHolder holder = (ViewHolder) convertView.getTag();
            Productclassifyinfo.mentrow data = mentrow.get(position);
            holder.tv_name.setText(data.cat_name);
            // A recycled view may still carry another row's colour, so each row is coloured here;
            // nothing is lit before the first (automatic) click.
            holder.tv_name.setTextColor(lastview != null && last == position ? 0xffff5400 : Color.GRAY);
            // The tv_start label is hidden on every top-level row.
            holder.tv_start.setVisibility(View.GONE);

            // A fresh listener is set on each bind, so on a recycled row it captures that row's
            // current position and holder.
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the row that is already selected does nothing, so no duplicate
                    // child request is sent.
                    if (last != position)
                    {
                        holder.tv_name.setTextColor(0xffff5400);
                        if (lastview!= null)
                            lastview.setTextColor(Color.GRAY);
                        last = position;
                        lastview = holder.tv_name;
                        // Redraws the visible rows from last, since lastview may be a recycled
                        // view that now shows another row.
                        flushAdapter();
                        // Asks for the clicked category's children; the handler puts the reply
                        // into the grid.
                        netRun.childclassify(mentrow.get(position).cat_id);

                    }
                }
            });

            return convertView;
        }

        /**
         * Caches the row's child views; the constructor stores itself with setTag, which is why
         * getView may drop the new instance and use getTag instead.
         */
        class ViewHolder
        {
            TextView tv_name;
            TextView tv_start;
            RelativeLayout rl_item;

            public ViewHolder(View convertView)
            {
                tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                tv_start = (TextView) convertView.findViewById(R.id.tv_start);
                rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
                convertView.setTag(this);
            }
        }
    }
    /**
     * Adapter over the selected category's children, shown as image-and-name cells in the grid.
     */
    private class ClassifychildAdapter extends BaseAdapter
    {
        List<Productchildclassifyinfo.childrenrow> childrenrow;
        public ClassifychildAdapter(List<Productchildclassifyinfo.childrenrow> childrenrow)
        {
            this.childrenrow = childrenrow;
        }
        public void flushAdapter()
        {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return childrenrow.size();
        }

        @Override
        public Object getItem(int position) {
            return childrenrow==null?null:childrenrow.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null)
            {
                convertView = View.inflate(getActivity(), R.layout.classifychild_item, null);
                new ViewHolder(convertView);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            Productchildclassifyinfo.childrenrow data = childrenrow.get(position);
            holder.tv_classify_goodsname.setText(data.cat_name);

            // xUtils loads cat_img into the image view asynchronously, and a recycled cell gets a
            // new request for its new row.
            bitmaputils.display(holder.iv_classify_goodsimage,data.cat_img);
            holder.ll_goodsitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    // String concatenation turns cat_name into text; a null name becomes the
                    // string "null".
                    intent.putExtra("search",""+childrenrow.get(position).cat_name);
                    intent.putExtra("cat_id",childrenrow.get(position).cat_id);
                    // Marks this as a category browse that carries cat_id, whereas the search
                    // button sends true and no cat_id.
                    intent.putExtra("issearch",false);
                    startActivity(intent);

                }
            });
            return convertView;
        }

        /**
         * Same tag-based caching as the top-level holder, for the grid cell's image, name and
         * clickable container.
         */
        class ViewHolder
        {
            ImageView iv_classify_goodsimage;
            TextView tv_classify_goodsname;
            LinearLayout ll_goodsitem;
            public ViewHolder(View convertView)
            {
                iv_classify_goodsimage = (ImageView) convertView.findViewById(R.id.iv_classify_goodsimage);
                tv_classify_goodsname = (TextView) convertView.findViewById(R.id.tv_classify_goodsname);
                ll_goodsitem = (LinearLayout) convertView.findViewById(R.id.ll_goodsitem);
                convertView.setTag(this);
            }
        }
    }
    /**
     * Position of the selected top-level row; it starts at 1 so that the automatic click on row 0
     * differs from it and loads row 0's children.
     */
    private int last = 1;
    private AdapterView.OnItemClickListener categoryClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (last != position)
            {
                netRun.childclassify(mentrow.get(position).cat_id);
            }
        }
    };
    /**
     * Label of the selected row, set only by a row click; the next click turns it grey, and while
     * it is null getView highlights no row.
     */
    private TextView  lastview;

    public void settextcolor(AdapterView<?> parent,int position)
    {
        TextView tv_name = (TextView) parent.getChildAt(last).findViewById(R.id.tv_name);
        tv_name.setTextColor(0xffbababa);
        TextView tv_name1 = (TextView) parent.getChildAt(position).findViewById(R.id.tv_name);
        tv_name1.setTextColor(0xffff8c00);
        last = position;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.tv_searclassify:
                // Only empty text is rejected: a field holding just a space, " ", passes and is
                // sent as the search.
                if (!TextUtils.isEmpty(et_input_searclassify.getText().toString())) {

                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("search",et_input_searclassify.getText().toString());
                    intent.putExtra("issearch",true);
                    startActivity(intent);
                }
                else
                {
                    // With an empty field a short toast asks for input and no activity starts.
                    Toast.makeText(getActivity(),getString(R.string.pleaseinput), Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

}
