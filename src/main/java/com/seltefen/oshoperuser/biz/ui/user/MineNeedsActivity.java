/*
 * Shows the signed-in user's needs in a pull-to-refresh list that can be filtered by type and
 * status and ordered. Each of three checkboxes opens a panel holding a radio group. Picking an
 * option stores a string code in typeId, flag or sort, unchecks the checkbox (which hides the
 * panel through onCheckChanged) and calls refresh. loadDataFromServer sends the current codes with
 * each page request. The activity also listens on EventBus to play a need's audio or open the
 * order list.
 */
package com.seltefen.oshoperuser.biz.ui.user;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.seltefen.base.ui.ptr.BasePtrAdapter;
import com.seltefen.base.ui.ptr.LoadDataListener;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.ui.PlayAudioPtrActivity;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.NeedsBean;
import com.seltefen.oshoperuser.beans.NeedsListBean;
import com.seltefen.oshoperuser.biz.adapter.OsItemMineNeedsAdapter;
import com.seltefen.oshoperuser.biz.starter.Starter;
import com.seltefen.oshoperuser.biz.utils.UserUtils;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 类描述：我的需求页面
 */

public class MineNeedsActivity extends PlayAudioPtrActivity {
    @BindView(R.id.sHeader)
    SHeader sHeader;
    @BindView(R.id.lvContent)
    ListView lvContent;
    @BindView(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.cbNeedsType)
    CheckBox cbNeedsType;
    @BindView(R.id.cbStatus)
    CheckBox cbStatus;
    @BindView(R.id.cbSort)
    CheckBox cbSort;
    @BindView(R.id.rgNeedsType)
    RadioGroup rgNeedsType;
    @BindView(R.id.rlNeedsType)
    RelativeLayout rlNeedsType;
    @BindView(R.id.rgNeedsStatus)
    RadioGroup rgNeedsStatus;
    @BindView(R.id.rlNeedsStatus)
    RelativeLayout rlNeedsStatus;
    @BindView(R.id.rgSort)
    RadioGroup rgSort;
    @BindView(R.id.rlSort)
    RelativeLayout rlSort;

    private OsItemMineNeedsAdapter adapter;

    /**
     * Filter codes sent with every page request; each default equals what choosing index 0 in its
     * radio group assigns.
     */
    private String typeId = "-1";
    private String sort = "desc";
    private String flag = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_needs);
        // Paired with unregister in onDestroy; without it the two @Subscriber methods receive no
        // events.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initPtrList(true);
        init();
    }

    private void init() {
        sHeader.setTitle("我的需求");
        sHeader.setBackButton(R.drawable.os_icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sHeader.setRightMenu(-1, "专属客服", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Starter.startVipServiceActivity(MineNeedsActivity.this);
            }
        });
        addChooseListener();
        refresh();
    }

    private void addChooseListener() {
        rgNeedsType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The checked button's position among all children of the group picks the code.
                // Only the even positions 0 to 8 are mapped, and any other position leaves typeId
                // unchanged. Example: checking the child at index 4 sets typeId to "0".
                int index = rgNeedsType.indexOfChild(rgNeedsType.findViewById(checkedId));
                Log.e("position", "" + index);
                switch (index) {
                    case 0:
                        typeId = "-1";
                        break;
                    case 2:
                        typeId = "3";
                        break;
                    case 4:
                        typeId = "0";
                        break;
                    case 6:
                        typeId = "2";
                        break;
                    case 8:
                        typeId = "1";
                        break;
                }
                // Unchecking fires onCheckChanged with isChecked false, which hides rlNeedsType;
                // refresh then reloads the list using the new typeId.
                cbNeedsType.setChecked(false);
                refresh();
            }
        });
        rgNeedsStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                int index = rgNeedsStatus.indexOfChild(rgNeedsStatus.findViewById(checkedId));
                Log.e("position", "" + index);
                // Positions 0, 2, 4 and 6 map in order to flag "0" to "3", so index 6 gives "3".
                switch (index) {
                    case 0:
                        flag = "0";
                        break;
                    case 2:
                        flag = "1";
                        break;
                    case 4:
                        flag = "2";
                        break;
                    case 6:
                        flag = "3";
                        break;
                }
                cbStatus.setChecked(false);
                refresh();
            }
        });
        rgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                int index = rgSort.indexOfChild(rgSort.findViewById(checkedId));
                Log.e("position", "" + index);
                // Index 0 selects "desc" and index 2 "asc"; any other position keeps the previous
                // sort.
                switch (index) {
                    case 0:
                        sort = "desc";
                        break;
                    case 2:
                        sort = "asc";
                        break;
                }
                cbSort.setChecked(false);
                refresh();
            }
        });
    }


    /**
     * The page number is sent as a string together with the user id and the filter codes as they
     * stand at call time, so a refresh after a filter change queries with the new values.
     */
    @Override
    public void loadDataFromServer(int page, final LoadDataListener loadDataListener) {
        ApiService.getMyNeedsList("" + page,
                UserUtils.getUser(this).getUser_id(), typeId, sort, flag, new retrofit2.Callback<HttpResult<NeedsListBean>>() {
                    @Override
                    public void onResponse(Call<HttpResult<NeedsListBean>> call, Response<HttpResult<NeedsListBean>> response) {
                        // Code 1000 counts as success and the returned list goes to fillData; any
                        // other code passes the server's message to loadError.
                        if (response.body().getCode() == 1000) {
                            fillData(response.body().getData().getList());
                        } else {
                            loadError(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResult<NeedsListBean>> call, Throwable t) {
                        loadError("网络异常");
                    }
                });
    }

    @Override
    public BasePtrAdapter getInitAdapter(List list) {
        adapter = new OsItemMineNeedsAdapter(this, list);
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

    /**
     * Whatever isChecked is, the two other panels are set GONE, so after any call at most one
     * panel is visible. The checked state of the other checkboxes is left as it was.
     */
    @OnCheckedChanged({R.id.cbNeedsType, R.id.cbStatus, R.id.cbSort})
    public void onCheckChanged(CompoundButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.cbNeedsType:
                rlNeedsType.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                rlNeedsStatus.setVisibility(View.GONE);
                rlSort.setVisibility(View.GONE);
                break;
            case R.id.cbStatus:
                rlNeedsStatus.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                rlNeedsType.setVisibility(View.GONE);
                rlSort.setVisibility(View.GONE);
                break;
            case R.id.cbSort:
                rlSort.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                rlNeedsStatus.setVisibility(View.GONE);
                rlNeedsType.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Receives NeedsBean events tagged PLAY_VOICE and passes the bean's content to playVoice.
     */
    @Subscriber(tag = "PLAY_VOICE")
    public void playOnlineVoice(NeedsBean needsBean) {
        playVoice(needsBean.getContent());
    }

    /**
     * The bean is ignored; any TO_ORDER_LIST_ACTIVITY event opens the order list with "-1" as its
     * argument.
     */
    @Subscriber(tag = "TO_ORDER_LIST_ACTIVITY")
    public void toOrderList(NeedsBean needsBean) {
        Starter.startMyOrderListActivity(this, "-1");
    }
}
