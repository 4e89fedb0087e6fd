/*
 * Shows a list of encyclopedia articles, each with a title, a summary and an image, for either a
 * category or a search. initView reads the intent: a "cat_id" extra starts a category request and
 * a "search" extra starts a search. The search button starts a new search from the typed text.
 * Every non-null list reply builds a fresh DatasAdapter and replaces the ListView adapter.
 * DatasAdapter holds one of the two row lists and reads from the category list when it is
 * non-null, otherwise from the search list.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseActivity;
import com.example.administrator.comaigouwanga.mode.Classificationdatasinfo;
import com.example.administrator.comaigouwanga.mode.CyclopediaSearchInfo;
import com.example.administrator.comaigouwanga.parse.NetRun;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 百科分类资料列表及搜索结果页面
 *
 */
public class Classificationdatas extends BaseActivity implements View.OnClickListener{

    private EditText et_input_searchdatas;
    private TextView tv_searchdatas;
    private TextView tv_bkdatas_title;
    private ImageView iv_bk_moredatas;
    private ListView lv_bkdatas_list;
    private NetRun netrun;
    /**
     * Created at the end of initView; getView uses it to load each row's image from article_img.
     */
    private BitmapUtils bitmapUtils;
    private Classificationdatasinfo classificationdatasinfo;
    private CyclopediaSearchInfo cyclopediaSearchInfo;


    /**
     * Each list reply replaces the adapter, so the list shows only the latest result. cyclopediasearchh_err only
     * shows a message.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case classificationdatas_id://百科列表
                    if (msg.obj!=null){
                        classificationdatasinfo= (Classificationdatasinfo) msg.obj;
                        // Category rows: the search list is passed as null, so the adapter reads
                        // news_list.
                        DatasAdapter dataadapter=new DatasAdapter(classificationdatasinfo.news_list,null);
                        lv_bkdatas_list.setAdapter(dataadapter);

                    }

                    break;
                case cyclopediasearchh_id://百科搜索

                    if (msg.obj!=null){
                        cyclopediaSearchInfo= (CyclopediaSearchInfo) msg.obj;
                        // Search rows: news_list is null here, so the adapter falls through to
                        // list.
                        DatasAdapter dataadapter=new DatasAdapter(null,cyclopediaSearchInfo.list);
                        lv_bkdatas_list.setAdapter(dataadapter);

                    }else {
                        // A null search reply keeps the current adapter and only shows the jsonerr
                        // message.
                        Toast.makeText(Classificationdatas.this,getString(R.string.jsonerr),Toast.LENGTH_SHORT).show();
                    }

                    break;
                case cyclopediasearchh_err:
                    Toast.makeText(Classificationdatas.this,getString(R.string.tv_search),Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classificationdatas);
        findViewById();
    }

    @Override
    protected void findViewById() {
        et_input_searchdatas=(EditText)findViewById(R.id.et_input_searchdatas);
        tv_searchdatas=(TextView)findViewById(R.id.tv_searchdatas);
        tv_bkdatas_title=(TextView)findViewById(R.id.tv_bkdatas_title);
        iv_bk_moredatas=(ImageView)findViewById(R.id.iv_bk_moredatas);
        lv_bkdatas_list=(ListView)findViewById(R.id.lv_bkdatas_list);
        initView();
    }

    @Override
    protected void initView() {
        Intent intent=getIntent();
       // Any of the three extras may be null. If both cat_id and search are given, both requests
       // run and the list shows whichever reply is handled last.
       String title= intent.getStringExtra("title");
       String cat_id= intent.getStringExtra("cat_id");
       String search= intent.getStringExtra("search");
        // A null title leaves the title view showing empty text.
        tv_bkdatas_title.setText(title);
        tv_searchdatas.setOnClickListener(this);
        netrun=new NetRun(this,handler);
        if (cat_id!=null){
            netrun.classificationdatas(cat_id,"1");
        }
        if (search!=null){
            netrun.cyclopediasearch(search);
        }
        bitmapUtils = new BitmapUtils(this);
            }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.tv_searchdatas:
                // Empty input only shows a toast. Otherwise the search reply replaces the current
                // list, including category results.
                if (!TextUtils.isEmpty(et_input_searchdatas.getText().toString())) {
                    netrun.cyclopediasearch(et_input_searchdatas.getText().toString());
                }else{
                    Toast.makeText(this,getString(R.string.pleaseinput),Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Callers must pass at least one non-null list: getCount falls back to list.size() when
     * news_list is null, so two null lists would throw there.
     */
    private class DatasAdapter extends BaseAdapter{
        List<Classificationdatasinfo.news_list> news_list;
                List<CyclopediaSearchInfo.list> list;
        public DatasAdapter(List<Classificationdatasinfo.news_list> news_list, List<CyclopediaSearchInfo.list> list) {
            this.news_list=news_list;
            this.list=list;
        }

        @Override
        public int getCount() {
            return news_list!=null? news_list.size():list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null when the list it picks is null; otherwise returns the row object at
            // position from news_list first, then from list.
            Object item=null;
            if (news_list != null) {
                if (news_list != null) {
                    item=news_list.get(position);
                }
            } else {
                if (list != null) {
                    item=list.get(position);
                }
            }
            return item;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when there is no view to recycle; the ViewHolder constructor
            // stores itself as the new view's tag.
            if (convertView==null){
                convertView = View.inflate(Classificationdatas.this, R.layout.classification_item,null);
                holder=new ViewHolder(convertView);
            }
            // Reading the tag works for new and recycled views alike, because every inflated row
            // received its ViewHolder tag above.
            holder= (ViewHolder) convertView.getTag();
            // Both row types fill the same three views from article_title, about and article_img;
            // only the source list differs.
            if (news_list!=null){
                Classificationdatasinfo.news_list childs=news_list.get(position);
                holder.tv_bkclassification_name.setText(childs.article_title);
                holder.tv_bkclassification_content.setText(childs.about);
                // BitmapUtils.display loads the image at the article_img address into the row's
                // ImageView.
                bitmapUtils.display(holder.iv_bkclassification_img,childs.article_img);
            }else{
                CyclopediaSearchInfo.list childs=list.get(position);
                holder.tv_bkclassification_name.setText(childs.article_title);
                holder.tv_bkclassification_content.setText(childs.about);
                bitmapUtils.display(holder.iv_bkclassification_img,childs.article_img);
            }

            return convertView;
        }


        /**
         * Keeps the three row views so a recycled row needs no further lookups; the constructor
         * attaches the holder as the view's tag.
         */
        class ViewHolder{
            ImageView iv_bkclassification_img;
            TextView tv_bkclassification_name;
            TextView tv_bkclassification_content;
            public ViewHolder(View convertView) {
                iv_bkclassification_img= (ImageView) convertView.findViewById(R.id.iv_bkclassification_img);
                tv_bkclassification_name= (TextView) convertView.findViewById(R.id.tv_bkclassification_name);
                tv_bkclassification_content= (TextView) convertView.findViewById(R.id.tv_bkclassification_content);
                convertView.setTag(this);
            }
        }
    }



}
