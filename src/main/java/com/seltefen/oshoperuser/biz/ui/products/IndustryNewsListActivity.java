/*
 * Article list screen for one menu, with category radio buttons above a pull-to-refresh list.
 * onCreate reads title and menuId from the intent, sets up the list and header, and requests the
 * categories. fillCategoryView builds one RadioButton per category; checking one stores its id in
 * categoryId and calls refresh(), and loadDataFromServer then fetches that category's articles
 * page by page. The first category is checked automatically. A SCROLL_OVER bus event shows or
 * hides a scroll-to-top button, and tapping an article opens a web view at the article address
 * taken from the H5 config.
 */
package com.seltefen.oshoperuser.biz.ui.products;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.seltefen.base.ui.ptr.BasePtrActivity;
import com.seltefen.base.ui.ptr.BasePtrAdapter;
import com.seltefen.base.ui.ptr.LoadDataListener;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.beans.ArticleCategoryBean;
import com.seltefen.oshoperuser.beans.HomePageData;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.IndustoryListResult;
import com.seltefen.oshoperuser.biz.adapter.IndustoryCategoryNewsItemAdapter;
import com.seltefen.oshoperuser.biz.starter.Starter;
import com.seltefen.oshoperuser.biz.utils.H5ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Response;

public class IndustryNewsListActivity extends BasePtrActivity {

  @BindView(R.id.lvContent)
  ListView lvContent;
  @BindView(R.id.ptrFrame)
  PtrClassicFrameLayout ptrFrame;
  @BindView(R.id.sHeader)
  SHeader sHeader;
  @BindView(R.id.rgTypes)
  RadioGroup rgTypes;
  @BindView(R.id.ivScrollTop)
  ImageView ivScrollTop;

  private IndustoryCategoryNewsItemAdapter adapter;
  /**
   * Stays "-1" until categories arrive, so any page requested earlier uses "-1".
   */
  private String categoryId = "-1";
  private String title = "";
  private String menuId = "";


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_industry_news_list);
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);
    // getStringExtra returns null when the extra is absent, so title and menuId can be null here.
    title = getIntent().getStringExtra("title");
    menuId = getIntent().getStringExtra("menuId");
    initPtrList(true);
    getCategoryList();
    initHeader();
  }

  private void initHeader() {
    sHeader.setBackButton(R.drawable.os_icon_back_white,new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    sHeader.setTitle(title);
  }

  /**
   * true shows the scroll-to-top button; false hides it with INVISIBLE, which still keeps its
   * space in the layout.
   */
  @Subscriber(tag = "SCROLL_OVER")
  public void scroll(boolean over) {
    ivScrollTop.setVisibility(over ? View.VISIBLE : View.INVISIBLE);
  }

  @Override public void loadDataFromServer(int page, final LoadDataListener loadDataListener) {
    ApiService.getArticleByCategoryId(page, categoryId, new retrofit2.Callback<HttpResult<IndustoryListResult>>() {
      @Override
      public void onResponse(Call<HttpResult<IndustoryListResult>> call, Response<HttpResult<IndustoryListResult>> response) {
        // Code 1000 hands the page's list to the base list, and any other code passes the server
        // message as the error.
        if (response.body().getCode() == 1000) {
          loadDataListener.fillData(response.body().getData().getList());
        } else {
          loadDataListener.loadError(response.body().getMessage());
        }
      }

      @Override
      public void onFailure(Call<HttpResult<IndustoryListResult>> call, Throwable t) {
        loadDataListener.loadError("网络异常");
      }
    });
  }

  @Override public BasePtrAdapter getInitAdapter(List list) {
    adapter = new IndustoryCategoryNewsItemAdapter(this, list);
    return adapter;
  }

  @Override public AbsListView getAbsListView() {
    return lvContent;
  }

  @Override public PtrClassicFrameLayout getPtrFrame() {
    return ptrFrame;
  }

  public void getCategoryList() {
    ApiService.getArticleCategoryList(menuId, new retrofit2.Callback<HttpResult<List<ArticleCategoryBean>>>() {
      @Override
      public void onResponse(Call<HttpResult<List<ArticleCategoryBean>>> call, Response<HttpResult<List<ArticleCategoryBean>>> response) {
        // Code 1000 builds the category buttons; any other code shows the server message in a
        // toast.
        if (response.body().getCode() == 1000) {
          fillCategoryView(response.body().getData());
        } else {
          Toast.makeText(IndustryNewsListActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
        }
      }

      @Override
      public void onFailure(Call<HttpResult<List<ArticleCategoryBean>>> call, Throwable t) {
        Toast.makeText(IndustryNewsListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
      }
    });
  }

  private void fillCategoryView(List<ArticleCategoryBean> categoryEntities) {
    // A null list becomes empty, so every button is removed, none is added, and categoryId keeps
    // its old value.
    if (categoryEntities == null) {
      categoryEntities = new ArrayList<>();
    }
    rgTypes.removeAllViews();

    if (categoryEntities != null) {
      int index = 0;
      for (ArticleCategoryBean categoryEntity : categoryEntities) {
        RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.brand_category_item, null);
        // The category id doubles as the view id, and the checked listener reads it back as the
        // category to load.
        radioButton.setId(categoryEntity.getCate_id());
        radioButton.setText(categoryEntity.getCate_name());
        radioButton.setTag(index);
        // Padding values are in pixels, not dp.
        radioButton.setPadding(30, 10, 30, 10);
        radioButton.setBackgroundResource(R.drawable.common_underline_selector);
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        radioButton.setLayoutParams(layoutParams);
        rgTypes.addView(radioButton);
        // The listener is attached before the first button is checked, so checking it triggers
        // refresh(). For categories with ids 5 and 8, button 5 gets checked, categoryId becomes
        // "5" and the list reloads. Choosing 8 later unchecks 5, which is ignored, and reloads
        // with "8".
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
              categoryId = buttonView.getId() + "";
              refresh();
            }
          }
        });
        if (index == 0) {
          categoryId = categoryEntity.getCate_id() + "";
          radioButton.setChecked(true);
        }
        index++;
      }
    }
    rgTypes.invalidate();
  }

  @OnItemClick(R.id.lvContent) public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // Each row is cast to HangyeBean, and the page address is the configured article H5 URL with
    // the article id appended.
    Starter.startHtmlWebViewActivity(this, ((HomePageData.HangyeBean) getDataList().get(position)).getTitle(),
        ((HomePageData.HangyeBean) getDataList().get(position)).getCate_name(),
        H5ConfigUtils.getH5Config(this).getArticle_h5url() + ((HomePageData.HangyeBean) getDataList().get(position)).getArticle_id(),
        ((HomePageData.HangyeBean) getDataList().get(position)).getJianjie(),
        ((HomePageData.HangyeBean) getDataList().get(position)).getImg_url());
  }

  @Override protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @OnClick(R.id.ivScrollTop) public void onViewClicked() {
    // Jumping to the first row happens only when the list has data.
    if (getDataList().size() > 0) {
      getAbsListView().setSelection(0);
    }
  }
}
