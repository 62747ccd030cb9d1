/*
 * Holds the parsed home page as five lists, one per section; each list stays null when the reply
 * leaves its section out. Two subclasses reuse fields: BannerBean is a LunboBean with nothing
 * added, and HangyeBean adds a summary and a picture to the headline fields. Code written against
 * the parent type therefore reads both.
 */
package com.seltefen.oshoperuser.beans;

import java.util.List;

/**
 * The home page: carousel (lunbo), headlines (toutiao), one ad banner, today's special goods
 * (goodslist) and industry news (hangye).
 */
public class HomePageData {

    private List<LunboBean> lunbo;
    private List<ToutiaoBean> toutiao;
    private List<BannerBean> banner;
    /**
     * Uses the same GoodsBean item type as GoodsListBean's pages, so the same row code can show
     * either.
     */
    private List<GoodsBean> goodslist;
    private List<HangyeBean> hangye;

    public List<LunboBean> getLunbo() {
        return lunbo;
    }

    public List<ToutiaoBean> getToutiao() {
        return toutiao;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<GoodsBean> getGoodslist() {
        return goodslist;
    }

    public List<HangyeBean> getHangye() {
        return hangye;
    }

    /**
     * A carousel ad. ad_type "1" opens img_url in the web view (unless it is "#"), "2" opens the
     * goods named by img_url's goods_id parameter; img_link is the picture.
     */
    public static class LunboBean {

        /**
         * Text, compared as "1" or "2", not parsed as a number.
         */
        private String ad_type;
        /**
         * The target, not the picture. For type 2 the goods id is a query parameter inside it: a
         * URL ending in ?goods_id=12 opens goods 12.
         */
        private String img_url;
        private String adl_name;
        /**
         * The picture URL. The naming is reversed from what it suggests: img_link is the image and
         * img_url is the target.
         */
        private String img_link;

        public String getAd_type() {
            return ad_type;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getAdl_name() {
            return adl_name;
        }

        public String getImg_link() {
            return img_link;
        }
    }

    /**
     * The single ad under the categories; same fields and meaning as LunboBean.
     */
    public static class BannerBean extends LunboBean {
    }

    /**
     * A headline; article_id is appended to the configured article URL.
     */
    public static class ToutiaoBean {

        private String title;
        private String cate_name;
        /**
         * Kept as text and appended as-is, so an id of "35" yields the configured article URL
         * followed by 35.
         */
        private String article_id;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getCate_name() {
            return cate_name;
        }

        public String getArticle_id() {
            return article_id;
        }

        public String getLink() {
            return link;
        }
    }

    /**
     * An industry news article, also the item of the article lists.
     */
    public static class HangyeBean extends ToutiaoBean {

        private String jianjie;//简介
        /**
         * Here img_url is the article's picture, unlike LunboBean's img_url, which is the tap
         * target.
         */
        private String img_url;

        public String getJianjie() {
            return jianjie;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
