/*
 * A search-list header that shows two tag groups: recent search history read from
 * SearchHistoryUtils and recommended goods passed in through swapData. Every constructor calls
 * init, which inflates the layout into this view, binds the fields and sets the tag click
 * listeners. Tapping a history tag posts its text on the EventBus under "SEARCH_TAG_CHOOSED".
 * Tapping a popular tag opens the goods info for the matching entry in the last list given to
 * swapData. Clearing the history deletes the stored entries and then redraws the history tags.
 */
package com.seltefen.oshoperuser.biz.presenter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cunoraz.tagview.Tag;
import com.cunoraz.tagview.TagView;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.beans.ShopcartDeleteGoodsBean;
import com.seltefen.oshoperuser.biz.starter.Starter;
import com.seltefen.oshoperuser.biz.utils.SearchHistoryUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SearchListHeader extends LinearLayout {
    /**
     * Left package-private so that the binding class can assign these fields directly.
     */
    @BindView(R.id.tvClearHistory)
    TextView tvClearHistory;
    //显示搜索历史
    @BindView(R.id.searchHistory)
    TagView searchHistory;
    //显示热门搜索
    @BindView(R.id.popularMaterial)
    TagView popularMaterial;

    /**
     * Stored at the same time the popular tags are built from it, so a popular tag's position
     * indexes the matching goods entry.
     */
    private List<ShopcartDeleteGoodsBean> recommandGoodsList;

    public SearchListHeader(Context context) {
        super(context);
        init();
    }

    public SearchListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchListHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SearchListHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflating with this as root adds the layout's children to the header and returns the header
     * itself, so the binding finds every view inside it.
     */
    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.search_list_header, this);
        ButterKnife.bind(view, this);
        popularMaterial.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(Tag tag, int position) {
                // Relies on showPopularWords adding one tag per bean in list order; position 2
                // maps to the third bean.
                Starter.toGoodsInfoActivity(getContext(), recommandGoodsList.get(position).getGoods_id());
            }
        });
        searchHistory.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(Tag tag, int position) {
                // The tag text is the event and "SEARCH_TAG_CHOOSED" is the EventBus tag, so only
                // subscribers registered for that tag receive it.
                EventBus.getDefault().post(tag.text, "SEARCH_TAG_CHOOSED");
            }
        });
    }

    /**
     * The history is redrawn on every call; a null list leaves both the popular tags and the
     * stored goods list as they were.
     */
    public void swapData(List<ShopcartDeleteGoodsBean> searchKeywords) {
        showSearchHistory();

        if (searchKeywords != null) {
            recommandGoodsList = searchKeywords;
            showPopularWords(searchKeywords);
        }
    }

    public void refreshSearchHistory() {
        showSearchHistory();
    }


    /**
     * Clears the stored history, redraws the now-empty history tags and shows a short confirmation
     * toast.
     */
    @OnClick(R.id.tvClearHistory)
    public void onClick(View view) {
        SearchHistoryUtils.clearSearchHistory(getContext());
        showSearchHistory();
        Toast.makeText(getContext(), "清空成功", Toast.LENGTH_SHORT).show();

    }

    /**
     * 显示搜索历史
     */
    private void showSearchHistory() {
        List<String> tagsNameList = SearchHistoryUtils.getSearchHistory(getContext());
        List<String> tagsLimitNameList = new ArrayList<>();
        List<Tag> tagList = new ArrayList<>();
        int size = tagsNameList.size();
//        只显示8条搜索历史
        if (size > 8) {
            tagsLimitNameList = tagsNameList.subList(size - 8, size);
        } else {
            tagsLimitNameList = tagsNameList;
        }
        // Every history tag gets the same rounded background and text colour as the popular tags.
        for (String name : tagsLimitNameList) {
            Tag tag = new Tag(name);
            tag.background = getResources().getDrawable(R.drawable.common_ed_circle_bg_black);
            tag.tagTextColor = getResources().getColor(R.color.common_content_text_color);
            tagList.add(tag);
        }
        searchHistory.addTags(tagList);
    }

    private void showPopularWords(List<ShopcartDeleteGoodsBean> words) {
        List<Tag> tagList = new ArrayList<>();
        for (ShopcartDeleteGoodsBean bean : words) {
            // A popular tag shows the bean's info string, while its click handler uses the bean's
            // goods id.
            Tag tag = new Tag(bean.getInfostr());
            tag.background = getResources().getDrawable(R.drawable.common_ed_circle_bg_black);
            tag.tagTextColor = getResources().getColor(R.color.common_content_text_color);

            tagList.add(tag);
        }
        popularMaterial.addTags(tagList);
    }
}
