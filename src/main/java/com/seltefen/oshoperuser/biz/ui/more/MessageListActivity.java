/*
 * Shows the signed-in user's messages in a pull-to-refresh list, filtered by a status picked from
 * three buttons, and lets the user mark one or all messages read or delete one. The base class
 * drives paging through loadDataFromServer. That method sends the current status with the user's
 * id and m_type_id, then hands the list to fillData or an error to loadError. Delete and read
 * calls reload the list with refresh after a success code of 1000. Row clicks and delete requests
 * arrive as EventBus events, which reach this activity only between registration in onCreate and
 * unregistration in onDestroy.
 */
package com.seltefen.oshoperuser.biz.ui.more;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.seltefen.base.ui.ptr.BasePtrActivity;
import com.seltefen.base.ui.ptr.BasePtrAdapter;
import com.seltefen.base.ui.ptr.LoadDataListener;
import com.seltefen.oshoperuser.MessageItemAdapter;
import com.seltefen.oshoperuser.R;
import com.seltefen.oshoperuser.api.ApiService;
import com.seltefen.oshoperuser.base.fragment.TipDialogFragment;
import com.seltefen.oshoperuser.base.widget.SHeader;
import com.seltefen.oshoperuser.beans.HttpResult;
import com.seltefen.oshoperuser.beans.MessageListPageBean;
import com.seltefen.oshoperuser.biz.utils.PushMessageUtils;
import com.seltefen.oshoperuser.biz.utils.UserUtils;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageListActivity extends BasePtrActivity {

    @BindView(R.id.sHeader)
    SHeader        sHeader;
    @BindView(R.id.rgTypes)
    RadioGroup     rgTypes;
    @BindView(R.id.lvContent)
    ListView       lvContent;
    @BindView(R.id.ptrFrame)
    PtrClassicFrameLayout ptrFrame;

    /**
     * Server filter code for the list: "0" for cbAll, "1" for cbSureGet, "2" for cbFinish. It is
     * set in onClick and read on every loadDataFromServer call.
     */
    private String status = "0";
    private String mTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        // Registration lets the MESSAGE_ON_CLICK and DELETE_PUSH_MESSAGE subscribers below receive
        // events; onDestroy balances it with unregister.
        EventBus.getDefault().register(this);
        initPtrList(true);
        init();
    }

    private void init() {
        sHeader.setTitle("消息通知");
        sHeader.setBackButton(R.drawable.os_icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping this menu only opens a confirmation dialog; readAllMessage runs when the user
        // confirms through submit.
        sHeader.setRightMenu(-1, "全部已读", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipDialogFragment dialogFragment = TipDialogFragment.newInstance("是否设置全部已读?", "");
                dialogFragment.addOnExitListener(new TipDialogFragment.OnTipDialogClickListener() {
                    @Override
                    public void submit() {
                        readAllMessage();
                    }
                });
                dialogFragment.show(getSupportFragmentManager(), MessageListActivity.class.getSimpleName());
            }
        });
        // The filter listeners were attached by ButterKnife.bind earlier in onCreate. If cbAll was
        // not already checked, this fires onClick, which sets status to "0" and calls refresh.
        rgTypes.check(R.id.cbAll);
    }

    @Override
    public void loadDataFromServer(int curPage, final LoadDataListener listener) {
        // The base class calls this with the page to fetch. status is read at call time, so a
        // filter change followed by refresh reloads with the new value. Code 1000 means success
        // and its list goes to fillData; any other code shows the server's message through
        // loadError, as does a network failure.
        ApiService.getMessageList(curPage, UserUtils.getUser(this).getUser_id(), "-1",
                status, UserUtils.getUser(this).getM_type_id(), new Callback<HttpResult<MessageListPageBean>>() {
                    @Override
                    public void onResponse(Call<HttpResult<MessageListPageBean>> call, Response<HttpResult<MessageListPageBean>> response) {
                        if (response.body().getCode() == 1000) {
                            fillData(response.body().getData().getList());
                        } else {
                            loadError(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResult<MessageListPageBean>> call, Throwable t) {
                        loadError("网络异常");
                    }
                });
    }

    /**
     * Deletes one message by id and toasts the server's message on every response. Only code 1000
     * reloads the list, so a rejected delete leaves the rows as they are.
     */
    public void delMessage(String id) {
        ApiService.delMessage(UserUtils.getUser(this).getUser_id(), id, new Callback<HttpResult<List>>() {
            @Override
            public void onResponse(Call<HttpResult<List>> call, Response<HttpResult<List>> response) {
                dismissLoading();
                Toast.makeText(MessageListActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                if (response.body().getCode() == 1000) {
                    refresh();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List>> call, Throwable t) {
                Toast.makeText(MessageListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Marks one message read with no toast on a response; code 1000 reloads the list so the row's
     * read state updates.
     */
    public void readMessage(String id) {
        ApiService.readMessage(UserUtils.getUser(this).getUser_id(), id, new Callback<HttpResult<List>>() {
            @Override
            public void onResponse(Call<HttpResult<List>> call, Response<HttpResult<List>> response) {
                dismissLoading();
                if (response.body().getCode() == 1000) {
                    refresh();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List>> call, Throwable t) {
                Toast.makeText(MessageListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void readAllMessage() {
        // The loading indicator shown here is dismissed in both the response and the failure
        // callback.
        showLoading();
        ApiService.readAllMessage(UserUtils.getUser(this).getUser_id(), UserUtils.getUser(this).getM_type_id(), new Callback<HttpResult<List>>() {
            @Override
            public void onResponse(Call<HttpResult<List>> call, Response<HttpResult<List>> response) {
                dismissLoading();
                Toast.makeText(MessageListActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                if (response.body().getCode() == 1000) {
                    refresh();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<List>> call, Throwable t) {
                dismissLoading();
                Toast.makeText(MessageListActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public BasePtrAdapter getInitAdapter(List dataList) {
        return new MessageItemAdapter(this, dataList);
    }

    @Override
    public AbsListView getAbsListView() {
        return lvContent;
    }

    @Override
    public PtrClassicFrameLayout getPtrFrame() {
        return ptrFrame;
    }

    @OnCheckedChanged({R.id.cbAll, R.id.cbSureGet, R.id.cbFinish})
    public void onClick(CompoundButton view, boolean checked) {
        // Only the newly checked button acts. In a radio group the previously selected button also
        // reports a change with checked false, which would otherwise start a second reload.
        // Example: tapping cbSureGet while cbAll is selected sets status to "1" and calls refresh
        // once.
        if (checked) {
            switch (view.getId()) {
                case R.id.cbAll:
                    status = "0";
                    break;
                case R.id.cbSureGet:
                    status = "1";
                    break;
                case R.id.cbFinish:
                    status = "2";
                    break;
            }
            refresh();
        }
    }

    /**
     * position indexes the data list held by the base class. The message is looked up only when
     * the user confirms, so the id deleted is whatever sits at that position at that moment.
     * Always returns true.
     */
    public boolean onLongClick(View v, final int position) {
        // 长按删除消息
        TipDialogFragment dialogFragment = TipDialogFragment.newInstance("是否删除?", "");
        dialogFragment.addOnExitListener(new TipDialogFragment.OnTipDialogClickListener() {
            @Override
            public void submit() {
                delMessage(((MessageListPageBean.MessageBean) getDataList().get(position)).getId());
            }
        });
        dialogFragment.show(getSupportFragmentManager(), MessageListActivity.class.getSimpleName());
        return true;
    }

    // 点击查看消息详情
    @Subscriber(tag = "MESSAGE_ON_CLICK")
    public void onItemClick(MessageListPageBean.MessageBean bean) {
        // The read call is sent before the detail opens, and the detail is built from the bean's
        // other_content rather than from a fresh fetch.
        readMessage(bean.getId());
        PushMessageUtils.getInstance().showDetail(this, bean.getOther_content());
    }

    // 删除推送消息
    @Subscriber(tag = "DELETE_PUSH_MESSAGE")
    public void deleteMessage(final MessageListPageBean.MessageBean messageBean) {
        // Same confirmation flow as onLongClick, but the message comes with the event, so no list
        // position is involved.
        TipDialogFragment dialogFragment = TipDialogFragment.newInstance("是否删除?", "");
        dialogFragment.addOnExitListener(new TipDialogFragment.OnTipDialogClickListener() {
            @Override
            public void submit() {
                delMessage(messageBean.getId());
            }
        });
        dialogFragment.show(getSupportFragmentManager(), MessageListActivity.class.getSimpleName());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Once the screen closes, true is posted to the GET_MESSAGE_NUM_ONE and
        // GET_MESSAGE_NUM_FOUR tags for other subscribers; this happens after this activity has
        // unregistered.
        EventBus.getDefault().post(true, "GET_MESSAGE_NUM_ONE");
        EventBus.getDefault().post(true, "GET_MESSAGE_NUM_FOUR");
        super.onDestroy();
    }
}
