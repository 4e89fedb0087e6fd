/*
 * Builds an encyclopedia screen with a search box, an ad image, a grid of navigation categories
 * and an article list that can be sorted four ways and extended page by page. initData gives
 * NetRun the shared handler and asks for the header data and the first hot page. Replies come back
 * as Messages whose Mark codes choose the handler branch that fills the views. Tab clicks store
 * the chosen sort in isselected and reload page 1, while the more button raises that sort's page
 * counter and asks for the next page with the append flag set. The two inner adapters bind rows
 * through a tag-held ViewHolder and start an activity or a view intent when an item is tapped.
 */
package com.example.administrator.comaigouwanga.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.comaigouwanga.MyView.MyGridView;
import com.example.administrator.comaigouwanga.MyView.MyListView;
import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.base.BaseFragment;
import com.example.administrator.comaigouwanga.com.aigouwang.a.Classificationdatas;
import com.example.administrator.comaigouwanga.com.aigouwang.a.CyclopediaLevelTwo;
import com.example.administrator.comaigouwanga.mode.Cyclopediaclassificationinfo;
import com.example.administrator.comaigouwanga.mode.Cyclopediainfo;
import com.example.administrator.comaigouwanga.parse.NetRun;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 此类用途：百科fragment
 */
public class Cyclopedia_Fragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created in initData; every request in initData and onClick goes through it, and it reports
     * back only through handler.
     */
    private NetRun netRun;                              //处理请求网络类
    private Cyclopediainfo cyclopediainfo;              //百科实体类
    private BitmapUtils bitmaputils;                    //加载图片
    private TextView tv_bk_more;
    private ImageView iv_bk_more;
    private ImageView iv_bk_advertising;                //广告图片
    private MyListView lv_bk_articlelist;               //头条列表
    private TextView tv_bk_hot;                         //指向最热的textview
    private TextView tv_bk_recommended;                 //指向最推荐的TextView
    private TextView tv_bk_newest;                      //指向最新的TextView
    private TextView tv_bk_ranking;                     //指向文章积分的TextView
    private TextView tv_bk_examine;                     //查看更多的TextView
    private MyGridView mgv_bk_navigation;               //百科导航栏
    /**
     * Values 1 to 4 stand for is_hot, is_commend, is_newest and is_click in onClick. It starts at
     * 1 to match the is_hot page that initData requests.
     */
    private int isselected = 1;                         //判断是百科的哪个按键被选中的变量
    /**
     * Holds the list from the latest first-page reply. BkclassificationAdapter keeps this same
     * list object, so rows added through addList also appear in this field.
     */
    private List<Cyclopediaclassificationinfo> cyclopediaclassificationinfo;
    private TextView tv_searchcy;
    private EditText et_input_searchcy;
    /**
     * Null until the first cyclopediaclassify_id reply, and replaced by each later one. The append
     * branch checks it before use.
     */
    private BkclassificationAdapter bca;                 //文章列表适配器

    /**
     * Built without a Looper argument, so it binds to the looper of the thread that constructs the
     * fragment, and handleMessage runs there. NetRun delivers its results to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the fragment has left its activity is dropped: getString
            // would throw there.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                // Code cyclopedia_id carries the page header data, an ad image and the navigation
                // categories. A null payload shows the jsonerr message.
                case Mark.cyclopedia_id: {                //百科联网初始化数据
                    if (msg.obj != null) {
                        cyclopediainfo = (Cyclopediainfo) msg.obj;
                        //广告
                        bitmaputils.display(iv_bk_advertising, cyclopediainfo.ad_list.ad_img);
                        //导航
                        BkNavigationAdapter bna = new BkNavigationAdapter(cyclopediainfo.cat_list);
                        // A new adapter is set on every header reply. Its getCount reads cat_list
                        // directly, so the reply's cat_list has to be set.
                        mgv_bk_navigation.setAdapter(bna);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.jsonerr), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
                // cyclopedia_err and cyclopediaclassify_err show the tv_search text, while cyclopediaclassif2_err shows jsonerr.
                case Mark.cyclopedia_err:
                    Toast.makeText(getActivity(), getString(R.string.tv_search), Toast.LENGTH_SHORT).show();
                    break;
                // Code cyclopediaclassify_id replaces the article list with a fresh adapter, dropping any rows
                // appended by earlier "more" pages.
                case Mark.cyclopediaclassify_id: {                                                //百科的文章分类联网
                    if (msg.obj != null) {
                        // The payload under this code is cast unchecked to a list of
                        // Cyclopediaclassificationinfo, and that list object itself becomes the
                        // adapter's backing list.
                        cyclopediaclassificationinfo = (List<Cyclopediaclassificationinfo>) msg.obj;
                        bca = new BkclassificationAdapter(cyclopediaclassificationinfo);
                        lv_bk_articlelist.setAdapter(bca);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.jsonerr), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
                case Mark.cyclopediaclassify_err:
                    Toast.makeText(getActivity(), getString(R.string.tv_search), Toast.LENGTH_SHORT).show();
                    break;
                // Code cyclopediaclassify2_id appends a further page. It needs bca to be set already by a cyclopediaclassify_id
                // message; while the first page has not arrived the page is dropped, as a null
                // payload is. An empty page only shows the jsonerr toast.
                case Mark.cyclopediaclassify2_id: {                                                //百科文章分类加载更多项
                    if (msg.obj != null && bca != null) {
                        List<Cyclopediaclassificationinfo> morePage = (List<Cyclopediaclassificationinfo>) msg.obj;
                        if (morePage.size() != 0) {
                            bca.addList(morePage);
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.jsonerr), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
                case Mark.cyclopediaclassif2_err:
                    Toast.makeText(getActivity(), getString(R.string.jsonerr), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * Page counters for the four sorts, in the same order as isselected. Each starts at 1 because
     * initData and every tab switch load page 1.
     */
    private int currentpager1 = 1;
    private int currentpager2 = 1;
    private int currentpager3 = 1;
    private int currentpager4 = 1;

    @Override
    protected void initView() {

        et_input_searchcy = (EditText) layout.findViewById(R.id.et_input_searchcy);
        tv_searchcy = (TextView) layout.findViewById(R.id.tv_searchcy);
        tv_bk_hot = (TextView) layout.findViewById(R.id.tv_bk_hot);
        tv_bk_recommended = (TextView) layout.findViewById(R.id.tv_bk_recommended);
        tv_bk_newest = (TextView) layout.findViewById(R.id.tv_bk_newest);
        tv_bk_ranking = (TextView) layout.findViewById(R.id.tv_bk_ranking);
        tv_bk_more = (TextView) layout.findViewById(R.id.tv_bk_more);
        tv_bk_examine = (TextView) layout.findViewById(R.id.tv_bk_examine);
        iv_bk_more = (ImageView) layout.findViewById(R.id.iv_bk_more);
        iv_bk_advertising = (ImageView) layout.findViewById(R.id.iv_bk_advertising);
        mgv_bk_navigation = (MyGridView) layout.findViewById(R.id.mgv_bk_navigation);
        lv_bk_articlelist = (MyListView) layout.findViewById(R.id.lv_bk_articlelist);

        // bitmaputils is created at the end of this method. It must exist before a cyclopedia_id or cyclopediaclassify_id
        // message arrives, since both handlers use it.
        tv_searchcy.setOnClickListener(this);
        iv_bk_more.setOnClickListener(this);
        tv_bk_hot.setOnClickListener(this);
        tv_bk_examine.setOnClickListener(this);
        tv_bk_recommended.setOnClickListener(this);
        tv_bk_newest.setOnClickListener(this);
        tv_bk_ranking.setOnClickListener(this);
        //初始化加载图片
        bitmaputils = new BitmapUtils(getActivity());
    }

    @Override
    protected void initData() {

        // The handler is passed in here, so replies to the two requests below and to later clicks
        // all land in handleMessage.
        netRun = new NetRun(getActivity(), handler);
        //初始化广告
        netRun.cyclopedia();
        //初始化文章分类
        netRun.classificationlist("1", "is_hot", false);
    }

    @Override
    protected int getlayoutResId() {
        // BaseFragment inflates this layout into the layout field that initView searches with
        // findViewById.
        return R.layout.cyclopedia_fragment;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_searchcy:           //搜索
                // Only a zero-length text shows the pleaseinput toast. Any other text, spaces
                // alone included, is sent unchanged as the search extra.
                if (!TextUtils.isEmpty(et_input_searchcy.getText().toString())) {
                    // Search results reuse the category screen, with the searchresult string as
                    // the title and the typed text under the "search" key instead of a cat_id.
                    Intent intent = new Intent(getActivity(), Classificationdatas.class);
                    intent.putExtra("title", getString(R.string.searchresult));
                    intent.putExtra("search", et_input_searchcy.getText().toString());
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.pleaseinput), Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.iv_bk_more: {                   //跳转到全部导航
                // Opens the full navigation screen with no extras.
                Intent intent = new Intent(getActivity(), CyclopediaLevelTwo.class);
                startActivity(intent);
            }
            break;
            case R.id.tv_bk_hot:        //点击最热

                // Tapping the tab that is already chosen skips both the reload and the
                // recolouring. Only the isselected assignment after the block runs, and it sets
                // the same value again.
                if (isselected != 1) {
                    //百科的文章分类联网
                    netRun.classificationlist("1", "is_hot", false);
                    currentpager1 = 1;//切换到的分类从第一页重新开始
                    tv_bk_hot.setTextColor(Color.WHITE);
                    // The chosen tab gets white text on the highlight background, and the other
                    // three get grey text on white. Each of the four tab branches repeats this
                    // pattern for its own tab.
                    tv_bk_hot.setBackgroundColor(0xffff5400);
                    tv_bk_recommended.setTextColor(0xFFC1CDC1);
                    tv_bk_recommended.setBackgroundColor(Color.WHITE);
                    tv_bk_newest.setTextColor(0xFFC1CDC1);
                    tv_bk_newest.setBackgroundColor(Color.WHITE);
                    tv_bk_ranking.setTextColor(0xFFC1CDC1);
                    tv_bk_ranking.setBackgroundColor(Color.WHITE);
                }
                isselected = 1;
                break;
            case R.id.tv_bk_recommended:                 //最推荐
                if (isselected != 2) {
                    //百科的文章分类联网
                    netRun.classificationlist("1", "is_commend", false);
                    // Same steps as the hot tab, with is_commend as the sort key and 2 as the
                    // selection value.
                    currentpager2 = 1;//切换到的分类从第一页重新开始
                    tv_bk_recommended.setTextColor(Color.WHITE);
                    tv_bk_recommended.setBackgroundColor(0xffff5400);
                    tv_bk_hot.setTextColor(0xFFC1CDC1);
                    tv_bk_hot.setBackgroundColor(Color.WHITE);
                    tv_bk_newest.setTextColor(0xFFC1CDC1);
                    tv_bk_newest.setBackgroundColor(Color.WHITE);
                    tv_bk_ranking.setTextColor(0xFFC1CDC1);
                    tv_bk_ranking.setBackgroundColor(Color.WHITE);
                }
                isselected = 2;
                break;
            case R.id.tv_bk_newest:                    //最新
                if (isselected != 3) {
                    // Same steps as the hot tab, with is_newest as the sort key and 3 as the
                    // selection value.
                    netRun.classificationlist("1", "is_newest", false);
                    currentpager3 = 1;//切换到的分类从第一页重新开始
                    tv_bk_newest.setTextColor(Color.WHITE);
                    tv_bk_newest.setBackgroundColor(0xffff5400);
                    tv_bk_hot.setTextColor(0xFFC1CDC1);
                    tv_bk_hot.setBackgroundColor(Color.WHITE);
                    tv_bk_ranking.setTextColor(0xFFC1CDC1);
                    tv_bk_ranking.setBackgroundColor(Color.WHITE);
                    tv_bk_recommended.setTextColor(0xFFC1CDC1);
                    tv_bk_recommended.setBackgroundColor(Color.WHITE);
                }
                isselected = 3;
                break;
            case R.id.tv_bk_ranking:                //积分
                if (isselected != 4) {
                    // Same steps as the hot tab, with is_click as the sort key and 4 as the
                    // selection value.
                    netRun.classificationlist("1", "is_click", false);
                    currentpager4 = 1;//切换到的分类从第一页重新开始
                    tv_bk_ranking.setTextColor(Color.WHITE);
                    tv_bk_ranking.setBackgroundColor(0xffff5400);
                    tv_bk_hot.setTextColor(0xFFC1CDC1);
                    tv_bk_hot.setBackgroundColor(Color.WHITE);
                    tv_bk_newest.setTextColor(0xFFC1CDC1);
                    tv_bk_newest.setBackgroundColor(Color.WHITE);
                    tv_bk_recommended.setTextColor(0xFFC1CDC1);
                    tv_bk_recommended.setBackgroundColor(Color.WHITE);
                }
                isselected = 4;
                break;
            case R.id.tv_bk_examine:                //查看更多
                // Example: with isselected 1 and currentpager1 at 1, a tap raises currentpager1 to
                // 2 and requests page "2" of is_hot with the flag true. A second tap requests "3".
                // The other three counters are reset each time, so paging any sort later starts
                // again from its page 2.
                switch (isselected) {
                    case 1:                         //最热的加载多项数据
                        currentpager1++;
                        currentpager2 = 1;
                        currentpager3 = 1;
                        currentpager4 = 1;
                        // The page number is sent as a decimal string, matching the "1" literal
                        // used for first pages. The true flag is passed only here, while
                        // first-page loads pass false.
                        netRun.classificationlist(currentpager1 + "", "is_hot", true);
                        break;
                    case 2:                            //最推荐
                        currentpager2++;
                        currentpager1 = 1;
                        currentpager3 = 1;
                        currentpager4 = 1;
                        netRun.classificationlist(currentpager2 + "", "is_commend", true);
                        break;
                    case 3:                             //最新
                        currentpager3++;
                        currentpager2 = 1;
                        currentpager1 = 1;
                        currentpager4 = 1;
                        netRun.classificationlist(currentpager3 + "", "is_newest", true);
                        break;
                    case 4:                           //文章分类积分
                        currentpager4++;
                        currentpager2 = 1;
                        currentpager3 = 1;
                        currentpager1 = 1;
                        netRun.classificationlist(currentpager4 + "", "is_click", true);
                        break;
                }
                break;
        }
    }

    /*
    * 百科导航栏
    * */
    private class BkNavigationAdapter extends BaseAdapter {

        /**
         * Category list from the header reply. The grid shows one cell per entry, in list order.
         */
        List<Cyclopediainfo.cat_list> cat_list;

        public BkNavigationAdapter(List<Cyclopediainfo.cat_list> cat_list) {
            this.cat_list = cat_list;
        }

        @Override
        public int getCount() {
            return cat_list.size();
        }

        @Override
        public Object getItem(int position) {
            return cat_list == null ? null : cat_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View layout = convertView;
            ViewHolder viewHolder = null;
            // Only a freshly inflated view builds a ViewHolder. Its constructor stores itself as
            // the view's tag, so the getTag call below works for both new and recycled cells.
            if (layout == null) {
                layout = View.inflate(getActivity(), R.layout.bknavigation_item, null);
                viewHolder = new ViewHolder(layout);
            }
            viewHolder = (ViewHolder) layout.getTag();
            Cyclopediainfo.cat_list navigation = cat_list.get(position);
            // Uses the fragment's single bitmaputils, shared with the ad image and the article
            // rows.
            bitmaputils.display(viewHolder.iv_navigation_img, navigation.cat_img);
            viewHolder.tv_navigation_name.setText(navigation.cat_name);
            // A new listener is set on every bind, so a recycled cell opens the category at its
            // current position. That category's cat_name becomes the title and its cat_id is
            // passed to Classificationdatas.
            viewHolder.iv_navigation_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), Classificationdatas.class);
                    intent.putExtra("title", cat_list.get(position).cat_name);
                    intent.putExtra("cat_id", cat_list.get(position).cat_id);
                    startActivity(intent);
                }
            });
            return layout;
        }

        /**
         * Looks up the image and name views once for each inflated cell and attaches itself to the
         * cell as its tag.
         */
        class ViewHolder {
            ImageView iv_navigation_img;
            TextView tv_navigation_name;

            public ViewHolder(View layout) {
                iv_navigation_img = (ImageView) layout.findViewById(R.id.iv_navigation_img);
                tv_navigation_name = (TextView) layout.findViewById(R.id.tv_navigation_name);
                layout.setTag(this);
            }
        }
    }

    /*
    * 百科文章分类数据
    * */
    private class BkclassificationAdapter extends BaseAdapter {

        /**
         * This is the list object passed to the constructor, not a copy. addList grows it in
         * place, and the fragment's cyclopediaclassificationinfo field refers to the same object.
         */
        List<Cyclopediaclassificationinfo> classify_list;

        public BkclassificationAdapter(List<Cyclopediaclassificationinfo> classify_list) {
            this.classify_list = classify_list;
        }

        /**
         * Appends a later page after the rows already held, keeping reply order. It then calls
         * notifyDataSetChanged so the list view redraws with the extra rows. Example: 10 rows plus
         * a 10-row page gives getCount 20.
         */
        public void addList(List<Cyclopediaclassificationinfo> list) {
            classify_list.addAll(list);
            flushAdapter();
        }

        public void flushAdapter() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return classify_list.size();
        }

        @Override
        public Object getItem(int position) {
            return classify_list == null ? null : classify_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Same recycling scheme as the navigation grid: a ViewHolder is made only on inflate
            // and is read back from the tag for every row.
            View layout = convertView;
            ViewHolder viewHolder = null;
            if (layout == null) {
                layout = View.inflate(getActivity(), R.layout.classification_item, null);
                viewHolder = new ViewHolder(layout);
            }
            viewHolder = (ViewHolder) layout.getTag();
            Cyclopediaclassificationinfo contentlist = classify_list.get(position);

            viewHolder.tv_bkclassification_content.setText(contentlist.about);
            viewHolder.tv_bkclassification_name.setText(contentlist.article_title);
            // Title, summary and image are rebound on every call, so a recycled row never keeps
            // data from its previous position.
            bitmaputils.display(viewHolder.iv_bkclassification_img, contentlist.article_img);

            // Tapping the row's layout parses that row's url and sends it as an ACTION_VIEW
            // intent, letting the system choose which app opens it.
            viewHolder.rl_tv_bkclassification_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(classify_list.get(position).url);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                }
            });

            return layout;
        }

        /**
         * Holds the four child views of one article row. The constructor sets it as the row's tag
         * so getView can read it back for recycled rows.
         */
        class ViewHolder {

            ImageView iv_bkclassification_img;
            TextView tv_bkclassification_name;
            TextView tv_bkclassification_content;
            RelativeLayout rl_tv_bkclassification_item;

            public ViewHolder(View layout) {
                iv_bkclassification_img = (ImageView) layout.findViewById(R.id.iv_bkclassification_img);
                tv_bkclassification_name = (TextView) layout.findViewById(R.id.tv_bkclassification_name);
                tv_bkclassification_content = (TextView) layout.findViewById(R.id.tv_bkclassification_content);
                rl_tv_bkclassification_item = (RelativeLayout) layout.findViewById(R.id.rl_tv_bkclassification_item);
                layout.setTag(this);
            }
        }
    }
}
