/*
 * Product search screen built on a pull-to-refresh list base. Typing in the search box asks the
 * server for quick keyword suggestions and shows them in the AutoCompleteTextView dropdown, while
 * a blank box shows the stored search history instead. Pressing submit saves the keyword to
 * history, stores it in keyWords and calls refresh(); page requests for the list arrive in
 * loadDataFromServer, which searches with that stored keyword. A SearchListHeader with recommended
 * keywords sits above the list while it has no results, and initHeader adds or removes it after
 * each change. Tag picks posted on the event bus copy the tag text into the box.
 */
package com.seltefen.oshoperuser.biz.ui.products;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.loadmore.ILoadMoreViewFactory;
import com.seltefen.base.ui.ptr.BasePtrActivity;
import com.seltefen.base.ui.ptr.BasePtrAdapter;
import com.seltefen.base.ui.ptr.LoadDataListener;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.beans.GoodsBean;
import com.seltefen.oshoperuser.beans.GoodsListBean;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.ShopcartDeleteGoodsBean;
import com.seltefen.oshoperuser.beans.User;
import com.seltefen.oshoperuser.biz.adapter.ItemGoodsAdapter;
import com.seltefen.oshoperuser.biz.presenter.SearchListHeader;
import com.seltefen.oshoperuser.biz.starter.Starter;
import com.seltefen.oshoperuser.biz.utils.SearchHistoryUtils;
import com.seltefen.oshoperuser.biz.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Response;

/**商品搜索 Activity*/
public class GoodsSearchActivity extends BasePtrActivity{


    @BindView(R.id.lvContent)
    ListView lvContent;
    @BindView(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.etSearch)
    AutoCompleteTextView etSearch;
    @BindView(R.id.tvSearchSubmit)
    TextView tvSearchSubmit;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * Set only when submit is pressed, so typing alone never changes what loadDataFromServer
     * searches for.
     */
    private String keyWords;
    private BasePtrAdapter adapter;
    private SearchListHeader header;
    /**
     * Backing list for the dropdown; it is cleared and refilled in place, then setSearchData wraps
     * it in a fresh adapter.
     */
    private List<String> keyWordsList = new ArrayList<>();
    private ArrayAdapter<String> keyWordsAdapter;

    /**
     * The header is created before initPtrList because getInitAdapter adds it to the list, and
     * ButterKnife.bind must run first because getAbsListView and getPtrFrame return the bound
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search);
        EventBus.getDefault().register(this);
        header = new SearchListHeader(this);
        ButterKnife.bind(this);
        initPtrList(true);
        User user = UserUtils.getUser(this);
        // With no logged-in user the recommended keywords are requested with an empty user id.
        String userId = "";
        if (null != user) {
            userId = user.getUser_id();
        }
        getGoodsSearchKeywords(userId);
        init();
    }

    private void init() {
        ivBack.setImageResource(R.drawable.os_icon_back_white);
        // Every method of this load-more view does nothing, so the footer never shows loading,
        // no-more or failure states.
        ptrFrame.setFooterView(new ILoadMoreViewFactory() {
            @Override
            public ILoadMoreView madeLoadMoreView() {
                return new ILoadMoreView() {
                    @Override
                    public void init(FootViewAdder footViewHolder, View.OnClickListener onClickLoadMoreListener) {

                    }

                    @Override
                    public void showNormal() {

                    }

                    @Override
                    public void showNomore() {

                    }

                    @Override
                    public void showLoading() {

                    }

                    @Override
                    public void showFail(Exception exception) {

                    }

                    @Override
                    public void setFooterVisibility(boolean isVisible) {

                    }
                };
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {

            // Latest text, written in onTextChanged; beforeTextChanged therefore sees the text
            // left by the previous edit.
            String currentText;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (TextUtils.isEmpty(currentText )) {
                    keyWordsList.clear();
                    setSearchData();
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentText = s.toString();

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-blank input empties the result list, which lets initHeader(1) put the header
                // back, then fetches suggestions for the trimmed text; blank input shows the saved
                // history.
                if (!TextUtils.isEmpty(currentText.trim())) {
                    getDataList().clear();
                    adapter.notifyDataSetChanged();
                    initHeader(1);
                    fastSearch(currentText.trim());
                } else {
                    keyWordsList.clear();
                    keyWordsList.addAll(SearchHistoryUtils.getSearchHistory(GoodsSearchActivity.this));
                    setSearchData();
                }
            }
        });
        // The dropdown may open after a single typed character.
        etSearch.setThreshold(1);
    }

    private void setSearchData() {
        // A new adapter is built on each call over the same keyWordsList, so the dropdown shows
        // whatever the list holds at that moment.
        keyWordsAdapter = new ArrayAdapter<String>(GoodsSearchActivity.this, android.R.layout.simple_list_item_1, keyWordsList);
        etSearch.setAdapter(keyWordsAdapter);
    }


    // 搜索快捷关键字
    public void fastSearch(String keywords) {
        // Code 1000 means success, and only the first inner list is used: data [["a","b"],["c"]]
        // gives suggestions a and b. A null or empty result keeps the previous suggestions, while
        // any other code clears them and shows a toast.
        ApiService.fastSearch(keywords, new retrofit2.Callback<HttpResult<List<List<String>>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<List<String>>>> call, Response<HttpResult<List<List<String>>>> response) {
                if (response.body().getCode() == 1000) {
                    List<List<String>> resultList = response.body().getData();
                    if (resultList != null && resultList.size() > 0) {
                        keyWordsList.clear();
                        keyWordsList.addAll(resultList.get(0));
                        setSearchData();
                    }
                } else {
                    keyWordsList.clear();
                    setSearchData();
                    Toast.makeText(GoodsSearchActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<List<String>>>> call, Throwable t) {
                Toast.makeText(GoodsSearchActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Before any keyword has been submitted keyWords is empty, so an error is reported instead of
     * sending a request.
     */
    @Override
    public void loadDataFromServer(int page, LoadDataListener loadDataListener) {
        if (!TextUtils.isEmpty(keyWords)) {
            searchGoods(page, keyWords, loadDataListener);
        } else {
            loadDataListener.loadError("暂无数据");
        }
    }

    /**
     * Once results exist the header is removed; it is added back only when the list is empty, the
     * page is 1 and no header is present. For example, page 1 returning ten items with the header
     * showing gives size 10 and one header, so it is removed.
     */
    private void initHeader(int page) {
        if (getDataList().size() > 0 && lvContent.getHeaderViewsCount() > 0) {
            lvContent.removeHeaderView(header);
        }
        if (getDataList().size() == 0 && 1 == page && lvContent.getHeaderViewsCount() == 0) {
            lvContent.addHeaderView(header);
        }
    }


    @Override
    public BasePtrAdapter getInitAdapter(List list) {
        // The header is added here before the first load, and the adapter is kept so the text
        // watcher can notify it after clearing results.
        lvContent.addHeaderView(header);
        adapter = new ItemGoodsAdapter(this, list);
        return adapter;
    }

    @Override
    public AbsListView getAbsListView() {
        return lvContent;
    }

    @Override
    public PtrClassicFrameLayout getPtrFrame() {
        return ptrFrame;
    }

    @OnClick({R.id.tvSearchSubmit,R.id.ivCancel,R.id.rlBack})
    public void onClick(View view) {
        switch (view.getId()){
            // 提交搜索
            case R.id.tvSearchSubmit:
                keyWords = etSearch.getText().toString();
                // Blank or whitespace-only input such as "   " shows a toast and starts no search.
                if (TextUtils.isEmpty(keyWords.trim()) || keyWords.trim().length() <= 0) {
                    Toast.makeText(this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                } else {
                    // 保存搜索
                    SearchHistoryUtils.addSearchHistory(this, keyWords);
                    // History is saved before the header refreshes, so the header can show the new
                    // keyword, and only then does the list reload.
                    header.refreshSearchHistory();
                    refresh();
                }
                break;
            // 点击清空
            case R.id.ivCancel:
                // Clearing the text fires the text watcher, which fills the dropdown with search
                // history.
                etSearch.setText("");
                break;
            // 点击返回
            case R.id.rlBack:
                finish();
                break;
        }
    }

    private void searchGoods(int page, String keyWords, LoadDataListener loadDataListener) {
        ApiService.searchGoods(page, keyWords, new retrofit2.Callback<HttpResult<GoodsListBean>>() {
            @Override
            public void onResponse(Call<HttpResult<GoodsListBean>> call, Response<HttpResult<GoodsListBean>> response) {
                HttpResult<GoodsListBean> result = response.body();
                if (result.getCode() == 1000 && result.getData() != null) {
                    // A first page with no goods shows a toast but still passes the empty list on.
                    // initHeader runs after the listener on success, error and failure alike, so
                    // the header matches the list at that point.
                    if (page == 1 && result.getData().getList().isEmpty()) {
                        Toast.makeText(GoodsSearchActivity.this, "未搜索到数据", Toast.LENGTH_SHORT).show();
                    }
                    loadDataListener.fillData(result.getData().getList());
                } else {
                    loadDataListener.loadError(result.getMessage());
                }
                initHeader(page);
            }

            @Override
            public void onFailure(Call<HttpResult<GoodsListBean>> call, Throwable t) {
                loadDataListener.loadError("网络异常");
                initHeader(page);

            }
        });
    }

    private void getGoodsSearchKeywords(String userId) {
        ApiService.getRecommendKeywords(userId, new retrofit2.Callback<HttpResult<List<ShopcartDeleteGoodsBean>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<ShopcartDeleteGoodsBean>>> call, Response<HttpResult<List<ShopcartDeleteGoodsBean>>> response) {
                HttpResult<List<ShopcartDeleteGoodsBean>> result = response.body();
                // Recommended keywords go to the header only on code 1000 with data; other codes
                // are ignored without a message.
                if (result.getCode() == 1000 && result.getData() != null) {
                    header.swapData(result.getData());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List<ShopcartDeleteGoodsBean>>> call, Throwable t) {
                Toast.makeText(GoodsSearchActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnItemClick(R.id.lvContent)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on an empty list are ignored, and the tapped position is used directly as the index
        // into the data list.
        if (getDataList()!=null&&getDataList().size()>0) {
            Starter.toGoodsInfoActivity(GoodsSearchActivity.this, ((GoodsBean) getDataList().get(position)).getGoods_id());
        }
    }

    /**标签点击事件*/
    @Subscriber(tag = "SEARCH_TAG_CHOOSED")
    public void onTagClick(String tagName) {
        // Setting the text fires the text watcher and fetches suggestions for the tag, but
        // keyWords is unchanged, so no goods search starts until submit.
        etSearch.setText(tagName);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops bus events from reaching the activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
