/*
 * Two-pane category browser: a ListView of top categories on the left and a GridView of
 * subcategories on the right, both filled from the same Cyclopediaoneinfo reply. initView sends a
 * first request with a null category id. Tapping a left row highlights it, records its position in
 * selected and requests that row's cat_id; each reply builds new adapters for both panes. The
 * click listener and GroupAdapter.getView share selected, so the highlight survives the rebuild.
 * The search button passes the typed text to Classificationdatas, which runs the search itself.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseActivity;
import com.example.administrator.comaigouwanga.mode.Cyclopediaoneinfo;
import com.example.administrator.comaigouwanga.parse.NetRun;

import java.util.List;

public class CyclopediaLevelTwo extends BaseActivity implements View.OnClickListener {

    private TextView tv_searcher;
    private EditText et_input_searcher;
    private ImageView iv_bk_moreer;
    private ListView lv_level2;
    private GridView gv_level2;
    private NetRun netRun;
    /**
     * Kept from the latest reply so a tapped position can be turned into a cat_id; it is the same
     * list the left adapter shows.
     */
    private List<Cyclopediaoneinfo.most_cate> most_cate;
    private Cyclopediaoneinfo cyclopediaoneinfo;
    /**
     * Position of the highlighted left row; it starts at 0, so the first row is lit before any
     * tap.
     */
    private int selected;

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case cyclopediaone_id:
                    if (msg.obj!=null){
                        cyclopediaoneinfo= (Cyclopediaoneinfo) msg.obj;
                        most_cate= cyclopediaoneinfo.most_cate;
                        // Both adapters are rebuilt from every reply, so the grid always shows the
                        // subcategories from the latest request, and the left list is redrawn with
                        // the selected row highlighted.
                        GroupAdapter groupadapter=new GroupAdapter(cyclopediaoneinfo.most_cate);
                        lv_level2.setAdapter(groupadapter);
                        ChildAdapter childadapter=new ChildAdapter(cyclopediaoneinfo.cate_list);
                        gv_level2.setAdapter(childadapter);
                    }else {
                        // A null reply keeps both panes unchanged and only shows the jsonerr
                        // message.
                        Toast.makeText(CyclopediaLevelTwo.this,getString(R.string.jsonerr),Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encyclopedialeveler);
        findViewById();
    }

    @Override
    protected void findViewById() {
        tv_searcher=(TextView)findViewById(R.id.tv_searcher);
        et_input_searcher=(EditText)findViewById(R.id.et_input_searcher);
        iv_bk_moreer=(ImageView)findViewById(R.id.iv_bk_moreer);
        lv_level2=(ListView)findViewById(R.id.lv_level2);
        gv_level2=(GridView)findViewById(R.id.gv_level2);
        initView();
    }

    @Override
    protected void initView() {
        netRun=new NetRun(this,handler);
        // The first request passes null as the category id; later taps pass the tapped row's
        // cat_id.
        netRun.cyclopediaonee(null);
        // onGroupItemClick is a field initialiser, so it is already set before initView runs.
        lv_level2.setOnItemClickListener(onGroupItemClick);
        tv_searcher.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }


    //listview的点击监听
    private AdapterView.OnItemClickListener onGroupItemClick=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Recolours the visible rows at once, before the new reply arrives; selected then
            // keeps the colour when the next reply rebuilds the list.
            settextcolor(parent,position);//修改列表的颜色
            selected=position;
            //根据点击的列表项,获取列表项id,标识listView的项
            String catid= most_cate.get(position).cat_id;//获取到点击项的分类id
            netRun.cyclopediaonee(catid);
        }
    };

    /**
     * Greys every visible row, then lights the tapped one. The children of parent are only the
     * visible rows, so the tapped row's child index is position minus the first visible position:
     * with rows 3 to 9 on screen, tapping position 5 colours child 2. Rows off screen get their
     * colour from GroupAdapter.getView.
     */
    public void settextcolor(AdapterView<?> parent,int position) {
        // 只有可见的列表项才有子View
        for (int i=0;i<parent.getChildCount();i++){
            TextView tv= (TextView) parent.getChildAt(i).findViewById(R.id.tv_name);
            tv.setTextColor(0xFFBABABA);
        }
        TextView tv1= (TextView) parent.getChildAt(position - parent.getFirstVisiblePosition()).findViewById(R.id.tv_name);
        tv1.setTextColor(0xFFFF8C00);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_searcher:
                // Non-empty text opens Classificationdatas with the searchresult title and the
                // text as the "search" extra; this screen sends no search request itself.
                if (!TextUtils.isEmpty(et_input_searcher.getText().toString())){
                    Intent   intent=new Intent(this,Classificationdatas.class);
                    intent.putExtra("title",  getString(R.string.searchresult));//title
                    intent.putExtra("search",  et_input_searcher.getText().toString());
                    startActivity(intent);
                }else{
                    Toast.makeText(this,getString(R.string.pleaseinput),Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /***
     * 左边分组
     */
    private class GroupAdapter extends  BaseAdapter{
        /**
         * getCount reads most_cate.size() directly, so the list passed in must not be null, or the
         * ListView's count query would throw.
         */
        List<Cyclopediaoneinfo.most_cate> most_cate;
        public GroupAdapter(List<Cyclopediaoneinfo.most_cate> most_cate) {


            this.most_cate=most_cate;
        }

        @Override
        public int getCount() {
            return most_cate.size();
        }

        @Override
        public Object getItem(int position) {
            return most_cate==null? null:most_cate.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView==null){
                // ViewHolder stores itself as the tag, so the getTag call below works for both new
                // and recycled rows.
                convertView = View.inflate(CyclopediaLevelTwo.this, R.layout.oneclassify_item,null);
                holder=new ViewHolder(convertView);
            }
            holder= (ViewHolder) convertView.getTag();
            Cyclopediaoneinfo.most_cate groups=most_cate.get(position);
            holder.tv_name.setText(groups.cat_name);
            // The selected row is lit (row 0 before any tap, then the tapped one) and every other
            // row is greyed, so a recycled view keeps no stale colour.
            if(position==selected)//选中的设置颜色
            {
                holder.tv_name.setTextColor(0xFFFF8C00);
            }
            else
            {
                holder.tv_name.setTextColor(Color.GRAY);//布局里的默认颜色
            }


            return convertView;
        }


        /**
         * Looks up three views and attaches itself as the tag; getView uses only tv_name.
         */
        class ViewHolder{
           TextView tv_name;
            TextView tv_start;
            RelativeLayout rl_item;
            public ViewHolder(View convertView) {
                tv_name= (TextView) convertView.findViewById(R.id.tv_name);
                tv_start= (TextView) convertView.findViewById(R.id.tv_start);
                rl_item= (RelativeLayout) convertView.findViewById(R.id.rl_item);
                convertView.setTag(this);
            }

        }


    }

    /***
     * 右边的子的gridview
     */
    private class ChildAdapter extends  BaseAdapter{
        /**
         * Fills the right-hand grid with the cat_name of each cate_list entry; no click listener
         * is set on the grid in this class.
         */
        List<Cyclopediaoneinfo.cate_list> cate_list;
        public ChildAdapter(List<Cyclopediaoneinfo.cate_list> cate_list) {
            this.cate_list=cate_list;
        }

        @Override
        public int getCount() {
            // Like GroupAdapter, this assumes cate_list is not null.
            return cate_list.size();
        }

        @Override
        public Object getItem(int position) {
            return cate_list==null? null:cate_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView==null){
                // As in the left list, a row is inflated only when there is no recycled view, and
                // its ViewHolder tags itself for the getTag call below.
                convertView = View.inflate(CyclopediaLevelTwo.this, R.layout.oneclassifychild_item,null);
                holder=new ViewHolder(convertView);
            }
            holder= (ViewHolder) convertView.getTag();
            holder.tv_childitem.setText(cate_list.get(position).cat_name);

            return convertView;
        }

        //优化显示的方式
        class ViewHolder{
           TextView tv_childitem;
            public ViewHolder(View convertView) {
                tv_childitem= (TextView) convertView.findViewById(R.id.tv_childitem);
                convertView.setTag(this);
            }
        }
    }

}
