/*
 * Builds and fills the home page content section: it inflates a layout, binds its views and
 * populates them from a HomePageData object. swapData is the way data comes in. It stores the
 * object, then fills the auto-scrolling banner, the fixed six-entry category grid, the goods and
 * industry news lists, a headline marquee and a single advert image. Click handlers later read
 * from that stored object by position. refresh shows or hides the whole view depending on whether
 * data is set, and onStop and onResume pause and restart the banner and marquee animations;
 * navigation goes through Starter, some of it only after a login check.
 */
package com.seltefen.oshoperuser.biz.presenter;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.seltefen.base.net.picasso.SPicasso;
import com.seltefen.base.ui.widget.auto.AutoScrollViewPager;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.base.adapter.ViewPagerAdapter;
import com.seltefen.oshoperuser.base.ui.LoginModuleActivity;
import com.seltefen.oshoperuser.base.widget.RGridView;
import com.seltefen.oshoperuser.base.widget.RListView;
import com.seltefen.oshoperuser.beans.CategoryBean;
import com.seltefen.oshoperuser.beans.GoodsBean;
import com.seltefen.oshoperuser.beans.HomePageData;
import com.seltefen.oshoperuser.biz.adapter.CategoryItemAdapter;
import com.seltefen.oshoperuser.biz.adapter.ItemIndustryNewsAdapter;
import com.seltefen.oshoperuser.biz.adapter.ItemSaleNewsAdapter;
import com.seltefen.oshoperuser.biz.starter.Starter;
import com.seltefen.oshoperuser.biz.ui.products.GoodsSaleListActivity;
import com.seltefen.oshoperuser.biz.utils.H5ConfigUtils;
import com.seltefen.oshoperuser.biz.utils.UserUtils;
import com.sunfusheng.marqueeview.MarqueeView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class FragmentOneContentPresenter {
    /**
     * Root view inflated in the constructor. getView returns it for the caller to attach.
     */
    private View view;
    @BindView(R.id.banner)
    AutoScrollViewPager banner;
    /**
     * Banner pages from the latest swapData. onResume restarts the banner only when this holds at
     * least one page.
     */
    private List<View> adViews;
    private ViewGroup mParent;
    private Context mContext;
    /**
     * Latest data from swapData, null until then. The item click handlers index into its lists, so
     * those lists must stay the ones the adapters were built from.
     */
    private HomePageData data;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.gvCategory)
    RGridView gvCategory;
    @BindString(R.string.category_1)
    String category_1;
    @BindString(R.string.category_2)
    String category_2;
    @BindString(R.string.category_3)
    String category_3;
    @BindString(R.string.category_4)
    String category_4;
    @BindString(R.string.category_5)
    String category_5;
    @BindString(R.string.category_6)
    String category_6;
    private View viewfaker;
    @BindView(R.id.ivAdver)
    ImageView ivAdver;
    @BindView(R.id.lvSaleNews)
    RListView lvSaleNews;

    @BindView(R.id.lvIndustryNews)
    RListView lvIndustryNews;

    public FragmentOneContentPresenter(Context context, ViewGroup parent) {
        mContext = context;
        mParent = parent;
        // Inflated with a null parent and attachToRoot false, so the caller must add the returned
        // view to a container itself.
        view = LayoutInflater.from(context).inflate(R.layout.fragment_one_content, null, false);
        // Binding must follow inflation. It fills every @BindView and @BindString field and
        // registers the @OnClick and @OnItemClick handlers, so none of them are usable before this
        // line.
        ButterKnife.bind(this, view);

        viewfaker = view.findViewById(R.id.viewfaker);
    }

    public View getView() {
        return view;
    }

    public HomePageData getData() {
        return data;
    }

    /**
     * Sets the section to GONE while no data has arrived, so an empty section takes no space. It
     * does not rebuild any content.
     */
    public void refresh() {
        if (data != null) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the display size in pixels, with width as x and height as y; for example, a 1080 by
     * 1920 display gives Point(1080, 1920).
     */
    public Point getScreenMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }


    /**
     * Passing null only stores null: the views keep what they last showed until refresh hides
     * them. On non-null data, the banner, category grid and both lists are rebuilt on every call.
     */
    public void swapData(final HomePageData data) {
        this.data = data;
        if (data != null) {
            showAds(data.getLunbo());
            showCategoryList();
            showIndustryNews();
            showGoodsList();
            // The marquee is started and given a click handler only when there is at least one
            // headline. With none, any list set by an earlier call keeps running.
            if(data.getToutiao()!=null&&data.getToutiao().size()>0){
                // Titles are collected in getToutiao order, so a marquee position maps straight
                // back to the bean at that index.
                List<String>info=new ArrayList<String>();
                for(HomePageData.ToutiaoBean toutiao:data.getToutiao()){
                    info.add(toutiao.getTitle());
                }
                marqueeView.startWithList(info);
                marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, TextView textView) {


                        // The article address is the configured article base URL with the article
                        // id appended; for example, base "B" and id "42" give "B42". The title is
                        // passed both as the first and the fifth argument.
                        Starter.startHtmlWebViewActivity(mContext,data.getToutiao().get(position).getTitle(),data.getToutiao().get(position).getCate_name(),H5ConfigUtils.getH5Config(mContext).getArticle_h5url()+data.getToutiao().get(position).getArticle_id(),data.getToutiao().get(position).getTitle(),data.getToutiao().get(position).getLink());
                    }
                });
            }
            // Only the first banner entry feeds the single advert image; any further entries are
            // ignored.
            if (data.getBanner()!=null&&data.getBanner().size()>0){
                SPicasso.with(mContext).load(data.getBanner().get(0).getImg_link()).placeholder(R.drawable.os_img_default).fit().into(ivAdver);
                ivAdver.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomePageData.BannerBean bean=data.getBanner().get(0);
                        // Type "1" opens img_url in a web view unless it is "#". Type "2" takes
                        // the goods_id query parameter from img_url, so "x?goods_id=17" passes
                        // "17". Any other type does nothing. Banner pages follow the same rule.
                        if ("1".equals(bean.getAd_type())) {
                            if(!bean.getImg_url().equals("#")){
                                Starter.startHtmlWebViewActivity(mContext, bean.getAdl_name(), bean.getImg_url());
                            }
                        }else if("2".equals(bean.getAd_type())){
                            Uri uri=Uri.parse(bean.getImg_url());
                            String goodsId=uri.getQueryParameter("goods_id");
                            Starter.toGoodsInfoActivity(mContext,goodsId);
                        }
                    }
                });
            }
        }
    }

    private void showGoodsList() {
        // onItemClickListener reads goods_id by position from this same list, so the two must stay
        // in step.
        lvSaleNews.setAdapter(new ItemSaleNewsAdapter(mContext,data.getGoodslist()));
    }

    private void showIndustryNews() {
        lvIndustryNews.setAdapter(new ItemIndustryNewsAdapter(mContext,data.getHangye()));
    }

    /**
     * One handler serves three adapter views and dispatches on the parent's id.
     */
    @OnItemClick({R.id.gvCategory, R.id.lvIndustryNews,R.id.lvSaleNews})
    public void onItemClickListener(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.gvCategory:
                // Positions 0 to 5 follow the order of the entries in showCategoryList. Reordering
                // that list means changing these cases too.
                switch (position) {
                    case 0:
                        Starter.toProductorListActivity(mContext);
                        break;
                    case 1:

                        // Positions 1 and 3 need a login. loginValid reports the state to checker,
                        // and the screen opens only when isLogin is true.
                        UserUtils.loginValid(new UserUtils.LoginValidListener() {
                            @Override
                            public void checker(boolean isLogin) {
                                if (isLogin) {
                                    Starter.startPostNeedsActivity(mContext);
                                }
                            }
                        }, LoginModuleActivity.class);


                        break;
                    case 2:
                        Starter.toMaterialListActivity(mContext);
                        break;
                    case 3:
                        UserUtils.loginValid(new UserUtils.LoginValidListener() {
                            @Override
                            public void checker(boolean isLogin) {
                                if (isLogin) {
                                    Starter.startCustomerNeedsActivity(mContext);
                                }
                            }
                        }, LoginModuleActivity.class);




                        break;
                    case 4:
                        // Same destination and arguments as the rlSaleGoods click in onClick.
                        Starter.startGoodsSaleListActivity(mContext,"今日特价",GoodsSaleListActivity.SALE_MODE,"");
                        break;
                    case 5://vip专区
                        Starter.startVipServiceActivity(mContext);
                        break;
                }
                break;
            case R.id.lvIndustryNews:
                // Builds the article address the same way as the marquee click, but passes the
                // industry item's summary and image URL as the last two arguments.
                Starter.startHtmlWebViewActivity(mContext,data.getHangye().get(position).getTitle(),data.getHangye().get(position).getCate_name(),H5ConfigUtils.getH5Config(mContext).getArticle_h5url()+data.getHangye().get(position).getArticle_id(),data.getHangye().get(position).getJianjie(),data.getHangye().get(position).getImg_url());

                break;
            case R.id.lvSaleNews:
                Starter.toGoodsInfoActivity(mContext,data.getGoodslist().get(position).getGoods_id());
                break;
        }
    }

    /**
     * The six entries come from string resources and fixed drawables, not from HomePageData. Their
     * order sets the positions handled in onItemClickListener.
     */
    public void showCategoryList() {
        List<CategoryBean> dataList = new ArrayList<CategoryBean>();
        dataList.add(new CategoryBean(category_1, R.drawable.os_category_01));
        dataList.add(new CategoryBean(category_2, R.drawable.os_category_02));
        dataList.add(new CategoryBean(category_3, R.drawable.os_category_03));
        dataList.add(new CategoryBean(category_4, R.drawable.os_category_04));
        dataList.add(new CategoryBean(category_5, R.drawable.os_category_05));
        dataList.add(new CategoryBean(category_6, R.drawable.os_category_06));
        gvCategory.setAdapter(new CategoryItemAdapter(mContext, dataList));
    }


    @OnClick({R.id.rlIndustryNews, R.id.rlSaleGoods})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlIndustryNews:
                // The category id comes from the H5 config rather than from the home page data.
                Starter.startIndustryNewsListActivity(mContext, "行情资讯", H5ConfigUtils.getH5Config(mContext).getHangqing_cateid());
                break;
            case R.id.rlSaleGoods:
                Starter.startGoodsSaleListActivity(mContext,"今日特价",GoodsSaleListActivity.SALE_MODE,"");
                break;
        }
    }


    private void showAds(List<HomePageData.LunboBean> lunbo) {
        // Each call replaces the page list and the banner adapter, with one ImageView page per
        // carousel entry, in list order.
        adViews = new ArrayList<View>();
        for (int i = 0; i < lunbo.size(); i++) {
            adViews.add(getViewItem(lunbo.get(i)));
        }
        banner.setAdapter(new ViewPagerAdapter(adViews));
        banner.setDescendantFocusability(AutoScrollViewPager.FOCUS_BLOCK_DESCENDANTS);
        banner.registConflictView(mParent);
        banner.startAutoScroll();
        // The interval is set after auto-scroll starts. The indicator is attached last, once the
        // adapter is in place.
        banner.setInterval(3000l);
        indicator.setViewPager(banner);
    }

    private View getViewItem(final HomePageData.LunboBean bean) {
        ImageView imageView = new ImageView(mContext);
        // Each page fills the pager in both directions.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("OnClickListener", "----Current Index:" + banner.getCurrentItem() + "----");

                if ("1".equals(bean.getAd_type())) {
                    if (!bean.getImg_url().equals("#")) {
                        Starter.startHtmlWebViewActivity(mContext, bean.getAdl_name(), bean.getImg_url());
                    }
                }else if("2".equals(bean.getAd_type())){
                    Uri uri=Uri.parse(bean.getImg_url());
                    String goodsId=uri.getQueryParameter("goods_id");
                    Starter.toGoodsInfoActivity(mContext,goodsId);
                }
            }
        });
        // The placeholder drawable shows until the entry's image loads into this page.
        SPicasso.with(mContext).load(bean.getImg_link()).placeholder(R.drawable.os_img_default).fit().into(imageView);
        return imageView;
    }

    public void onStop() {

        // Both animations stop here and onResume restarts them, so the host should call the two as
        // a pair.
        banner.stopAutoScroll();
        marqueeView.stopFlipping();
    }

    public void onDestroy() {

    }

    public void onResume() {
        // The banner restarts only when it has pages. The marquee restarts either way, even if
        // startWithList was never called.
        if (banner != null && adViews != null && adViews.size() > 0) {
            banner.startAutoScroll();
        }
        marqueeView.startFlipping();
    }

    /**
     * Returns the bound banner as a plain View.
     */
    public View getAutoScrollViewPager() {
        return banner;
    }
}
