/*
 * Lists a company's warm-up terminals and lets the user select some and start or stop their
 * warm-up. setStatus picks a tab, highlights it, sets the isHot flag and calls customer to fetch
 * the list. The response fills one of two views. When isHot is false, the three-column grid shows
 * terminals whose warm-up status is "1". When isHot is true, an expandable list shows the
 * arrayList/array pair grouped by state. The select-all, invert and warm-up buttons act on
 * whichever view isHot selects, and the callbacks passed to the dialog helper switch tabs, which
 * reloads the list.
 */
package com.obrodor.ui.work.device;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.obrodor.Adpter.MyExpandableListPreviewHotAdapter;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.JavaBean.TerminalWarmUpDto;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.CustomerExpandableListView;
import com.obrodor.widget.SpaceItemDecoration;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class PreviewHotActivity extends ToolBarActivity {

    /**
     * Backing list of the grid adapter, so it is cleared and refilled in place. Each selection is
     * stored on the TerminalWarmUpDto itself, not in a separate set.
     */
    private List<TerminalWarmUpDto> list = new ArrayList<>();
    CommonAdapter<TerminalWarmUpDto> adapter;
    MyExpandableListPreviewHotAdapter adapter2;
    @BindView(R.id.tv_select0)
    TextView tvSelect0;
    @BindView(R.id.iv_select0)
    ImageView ivSelect0;
    @BindView(R.id.rl_select0)
    RelativeLayout rlSelect0;
    @BindView(R.id.tv_select1)
    TextView tvSelect1;
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.rl_select1)
    RelativeLayout rlSelect1;
    @BindView(R.id.tv_select2)
    TextView tvSelect2;
    @BindView(R.id.iv_select2)
    ImageView ivSelect2;
    @BindView(R.id.rl_select2)
    RelativeLayout rlSelect2;
    @BindView(R.id.btn_all)
    Button btnAll;
    @BindView(R.id.btn_contrary)
    Button btnContrary;
    @BindView(R.id.btn_preview_hot)
    Button btnPreviewHot;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.lv2)
    CustomerExpandableListView lv2;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.mState_refresh)
    PullToRefreshScrollView mStateRefresh;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;

    /**
     * True only after tab "1" is chosen; tab "0" sets it false and tab "2" leaves it unchanged.
     * Both the buttons and the fetch response read it to choose between the grid and the grouped
     * list.
     */
    private boolean isHot = false;

    /**
     * Terminal groups for the expandable list; entry i belongs to the header at index i of
     * arrayList. Both lists are handed to adapter2 by reference, so they must be cleared and
     * refilled, never reassigned.
     */
    private ArrayList<ArrayList<TerminalWarmUpDto>> array = new ArrayList<>();
    private ArrayList<String> arrayList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_hot);
        // Views must be bound before initView runs, because initView configures the refresh view
        // and both lists.
        ButterKnife.bind(this);
        initToolBar(BaseEnum.PREVIEWHOT.name);
        initView();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // A "status" extra in the launching intent wins on every resume; otherwise the last tab
        // kept in status is restored. Both paths go through setStatus, so every resume refetches
        // the list.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("status")))
        {
            setStatus(getIntent().getStringExtra("status"));
        }else {
            setStatus(status);
        }
    }

    //toolBar的右边按钮
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.toolbar_setting, menu);

        // The settings item opens PreviewHotConfigActivity; the listener returns false for every
        // item.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem)
            {
                if (menuItem.getItemId() == R.id.menu_setting)
                {
                    IntentUtils.startActivity(PreviewHotActivity.this, PreviewHotConfigActivity.class);
                }

                return false;
            }
        });

        return true;
    }




    private void initView()
    {
        mStateRefresh.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mStateRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView)
            {
                // Pull-down clears the dialog fields and sets page to 2, then reloads the first
                // page with type 1 so the grid list is emptied first.
                dialog = null;
                dialogList.clear();
                page = 2;
                customer(1, 1, "");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView)
            {

            }
        });

        // adapter2 must be created before the first fetch, because the response calls refreshList
        // on it.
        adapter2 = new MyExpandableListPreviewHotAdapter(PreviewHotActivity.this, arrayList, array);
        initAdapter();
        lv.setAdapter(adapter);
        lv2.setAdapter(adapter2);

        // The grid shows three cards per row, and the spacing decoration is given the same column
        // count.
        GridLayoutManager manager = new GridLayoutManager(PreviewHotActivity.this, 3);
        lv.setLayoutManager(manager);
        lv.addItemDecoration(new SpaceItemDecoration(20, 3));

    }

    @OnClick({R.id.rl_select0, R.id.rl_select1, R.id.rl_select2, R.id.btn_all, R.id.btn_contrary, R.id.btn_preview_hot})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.rl_select0:
                setStatus("0");
                break;
            case R.id.rl_select1:
                setStatus("1");
                break;
            case R.id.rl_select2:
                setStatus("2");
                break;
            case R.id.btn_all:
                // In the grouped view, selection is delegated to adapter2. In the grid, every
                // terminal is flagged and the whole grid is redrawn.
                if (isHot)
                {
                    adapter2.selectAll();
                } else {
                    for (TerminalWarmUpDto dto : list)
                    {
                        dto.setSelected(true);
                    }
                    adapter.notifyDataSetChanged();
                }

                break;
            case R.id.btn_contrary:
                if (isHot)
                {
                    adapter2.selectContrary();

                } else {
                    for (TerminalWarmUpDto dto : list)
                    {
                        // Inverts each flag one by one, so with flags true, false, false the
                        // result is false, true, true.
                        dto.setSelected(!dto.isSelected());
                    }

                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_preview_hot:

                if (isHot)
                {
                    // A null from getPreviewHot means nothing usable is selected, so only a toast
                    // is shown. The helper is called again to get the value passed to the dialog.
                    if (ViewUtil.getPreviewHot(adapter2.getSelectedList()) == null)
                    {
                        ToastUtil.makeText(getApplicationContext(), getResources().getString(R.string.at_least_one));

                        break;
                    }
                    // Sends the selected ids as "terminalIds" to the stop URL. The callback
                    // switches to tab "0", which reloads the list of terminals that can be warmed
                    // up.
                    DialogUtils.mutiCheckDialog(PreviewHotActivity.this, "设备", "关闭预热", NewBaseUrl.management_warmupterminal_stop, "terminalIds", ViewUtil.getPreviewHot(adapter2.getSelectedList()), new ActionCallback() {
                        @Override
                        public void run() {
                            setStatus("0");
                        }
                    });
                    // This break keeps the start-warm-up path below from running while isHot is
                    // true.
                    break;

                }

                if (ViewUtil.getPreviewHot(list) == null)
                {
                    ToastUtil.makeText(getApplicationContext(), getResources().getString(R.string.at_least_one));

                    break;
                }

               // Grid mode passes the whole list to getPreviewHot, which works out the ids from
               // it. The callback moves to tab "1" so the newly warming terminals show up.
               DialogUtils.mutiCheckDialog(PreviewHotActivity.this, "设备", "预热", NewBaseUrl.management_warmupterminal_warm, "terminalIds", ViewUtil.getPreviewHot(list), new ActionCallback() {
                   @Override
                   public void run() {
                       setStatus("1");
                   }
               });



                break;

            default:
                break;
        }
    }

    /**
     * Stores str in status so onResume can restore the tab. str must not be null, since a switch
     * on a null String throws NullPointerException. Any value other than "0", "1" or "2" updates
     * status but changes no view and fetches nothing.
     */
    private void setStatus(String str)
    {
        status = str;

        switch (str)
        {
            case "0"://可预热

                isHot = false;
                tvSelect0.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect1.setTextColor(getResources().getColor(R.color.black33));
                tvSelect2.setTextColor(getResources().getColor(R.color.black33));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect2.setBackgroundColor(getResources().getColor(R.color.white));
                btnPreviewHot.setText("预热");
                // Every tab reloads page 1 with type 1 and an empty keyword, so the view always
                // starts from a fresh list.
                customer(1, 1, "");

                break;
            case "1"://预热中

                isHot = true;
                tvSelect1.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect2.setTextColor(getResources().getColor(R.color.black33));
                tvSelect0.setTextColor(getResources().getColor(R.color.black33));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect2.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.white));
                btnPreviewHot.setText("关闭预热");
                customer(1, 1, "");

                break;
            // This tab recolours only the tabs and leaves isHot and the button text alone. The
            // fetched data is therefore shown in the layout of the previously chosen tab.
            case "2":

                tvSelect2.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect1.setTextColor(getResources().getColor(R.color.black33));
                tvSelect0.setTextColor(getResources().getColor(R.color.black33));
                ivSelect2.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.white));

                customer(1, 1, "");
                break;
        }
    }

    private void initAdapter()
    {
        adapter = new CommonAdapter<TerminalWarmUpDto>(this, R.layout.item_preview_hot_card, list)
        {
            @Override
            protected void convert(ViewHolder holder, TerminalWarmUpDto entity, int position)
            {
                CardView cv =  holder.getView(R.id.cv);
                RelativeLayout rl_select = (RelativeLayout) holder.getView(R.id.rl_select);
                TextView tv_time = (TextView) holder.getView(R.id.tv_time);
                holder.setText(R.id.tv_terminal_num, entity.getTerminalNum());

                holder.setText(R.id.tv_beltline, entity.getBeltlineName());
                // INVISIBLE rather than GONE keeps the empty output line's space, so the card
                // heights stay aligned.
                if (entity.getDeviceName() == null) {
                    holder.getView(R.id.tv_output).setVisibility(View.INVISIBLE);

                } else {
                    holder.getView(R.id.tv_output).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_output, entity.getDeviceName());
                }


                // The overlay mirrors the terminal's selected flag each time the card is bound.
                if (entity.isSelected())
                {
                    rl_select.setVisibility(View.VISIBLE);
                }
                else
                {
                    rl_select.setVisibility(View.GONE);
                }

                ImageView iv_status = (ImageView) holder.getView(R.id.iv_status);

                // Only onlineStatus 1 gets the online icon; any other value shows the offline one.
                if (entity.getOnlineStatus() == 1)
                {
                    iv_status.setImageResource(R.mipmap.cxxj_icon_online);
                }
                else
                {
                    iv_status.setImageResource(R.mipmap.cxxj_icon_offline);
                }


                // A null belt-line status makes the card gray whatever its warm-up status.
                // Otherwise "2" turns it red and shows the warm-up time through
                // TimeUtil.convert2min, and "1" turns it gray and hides the time. Other values
                // leave the colour and time visibility as the recycled holder last had them.
                if (entity.getBeltlineStatus() == null)
                {
                    cv.setCardBackgroundColor(mContext.getResources().getColor(R.color.beltline_gray));
                }
                else
                {

                    switch (entity.getWarmUpStatus())
                    {
                        case "2": //预热
                            cv.setCardBackgroundColor(mContext.getResources().getColor(R.color.hot_red));
                            tv_time.setVisibility(View.VISIBLE);
                            tv_time.setText(TimeUtil.convert2min(entity.getWarmUpTime()));
                            break;
                        case "1": //可预热
                            cv.setCardBackgroundColor(mContext.getResources().getColor(R.color.hot_gray));
                            tv_time.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                }

            }
        };
        // A tap flips the terminal's flag and changes the overlay directly through
        // ViewUtil.hideView, without rebinding the item.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position)
            {
                RelativeLayout rl_select = (RelativeLayout) view.findViewById(R.id.rl_select);
                ViewUtil.hideView(rl_select);
                TerminalWarmUpDto entity = list.get(position);
                entity.setSelected(!entity.isSelected());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position)
            {
                return false;
            }
        });
    }


    /**
     * Fetches up to 1000 terminals for the company on the given page, with the keyword as filter.
     * A type of 1 empties the grid list before the new data is applied. The token is sent as a
     * header.
     */
    public void customer(final Integer page, final Integer type, String keyword)
    {

        OkHttpUtils.get(NewBaseUrl.management_warmupterminal_list)
                .headers("token", token)
                .params("companyId", mCompanyId)
                .params("key", keyword)
                .params("limit", "1000")
                .params("page", page.toString())
                .execute(new StringLoadingCallback(PreviewHotActivity.this, mStateRefresh, keyword)
                {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response)
                    {
                        Log.i("test","预热: "+s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        // ViewUtil.lagout sees every response code before it is checked here.
                        ViewUtil.lagout(code, getApplicationContext());

                        if (type == 1)
                        {

                            // The grid list is cleared before the code check, so a failed response
                            // with type 1 leaves the grid empty.
                            list.clear();
                            adapter.notifyDataSetChanged();

                        }


                        if (code == 0)
                        {
                            jsonObject = jsonObject.getJSONObject("page");
                            // This local list shadows the field, so the field is reached below as
                            // PreviewHotActivity.this.list.
                            List<TerminalWarmUpDto> list =
                                    new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list"), TerminalWarmUpDto.class));

                            // isHot is read when the response arrives, so a tab switched during
                            // the request decides which view gets this data.
                            if (isHot)
                            {
                                //预热中
                                lv.setVisibility(View.GONE);
                                lv2.setVisibility(View.VISIBLE);


                                array.clear();
                                arrayList.clear();
                                JSONObject exResults = jsonObject.getJSONObject("exResults");
                                java.util.List<TerminalWarmUpDto> warningList =
                                        new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(exResults.getString("warningList"), TerminalWarmUpDto.class));//报警
                                java.util.List<TerminalWarmUpDto> toBeCheckedList =
                                        new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(exResults.getString("toBeCheckedList"), TerminalWarmUpDto.class));//待检查
                                java.util.List<TerminalWarmUpDto> onList =
                                        new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(exResults.getString("onList"), TerminalWarmUpDto.class));//正常预热（待机）
                                java.util.List<TerminalWarmUpDto> okList =
                                        new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(exResults.getString("okList"), TerminalWarmUpDto.class));//正常预热（空转）

                                // Only non-empty groups are added, in the order alarm, to be
                                // checked, standby, idling. For example, with sizes 0, 2, 0 and 3,
                                // arrayList becomes the to-be-checked and idling headers, and
                                // array holds groups of 2 and 3.
                                if (warningList.size() != 0)
                                {
                                    arrayList.add("报警");
                                    array.add(new ArrayList<>(warningList));
                                }

                                if (toBeCheckedList.size() != 0)
                                {
                                    arrayList.add("待检查");
                                    array.add(new ArrayList<>(toBeCheckedList));
                                }

                                if (onList.size() != 0)
                                {
                                    arrayList.add("正常预热（待机）");
                                    array.add(new ArrayList<>(onList));
                                }


                                if (okList.size() != 0)
                                {
                                    arrayList.add("正常预热（空转）");
                                    array.add(new ArrayList<>(okList));
                                }


                                // The "no data" view shows only when all four groups are empty.
                                if (array.size() == 0)
                                {
                                    mMangeNodata.setVisibility(View.VISIBLE);

                                }
                                else
                                {
                                    mMangeNodata.setVisibility(View.GONE);
                                }


                                // adapter2 is refreshed from the rebuilt shared lists, then every
                                // group is expanded. arrayList's size equals the number of groups,
                                // so each header opens.
                                adapter2.refreshList();
                                adapter2.notifyDataSetChanged();

                                for (int i = 0; i < arrayList.size(); i++)
                                {
                                    lv2.expandGroup(i);
                                }


                            }
                            else
                            {
                                lv.setVisibility(View.VISIBLE);
                                lv2.setVisibility(View.GONE);

                                // Only terminals whose warm-up status is exactly "1" go into the
                                // grid; a null status is skipped. For example, statuses "1", "2"
                                // and null keep one terminal.
                                for (TerminalWarmUpDto dto : list)
                                {
                                    if (dto.getWarmUpStatus() != null && dto.getWarmUpStatus().equals("1"))
                                    {
                                        PreviewHotActivity.this.list.add(dto);
                                    }
                                }

                                if (PreviewHotActivity.this.list.size() == 0)
                                {
                                    mMangeNodata.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    mMangeNodata.setVisibility(View.GONE);
                                }

                                adapter.notifyDataSetChanged();
                            }

                            // The pull-to-refresh indicator is completed here only on the success
                            // path.
                            mStateRefresh.onRefreshComplete();


                            //update tab
                            StaticsCount staticsCount = JSON.parseObject(jsonObject.getString("staticsCount"),
                                    new TypeReference<StaticsCount>()
                                    {
                                    });

                            tvSelect0.setText("可预热(" + staticsCount.getCount0() + ")");
                            tvSelect1.setText("预热中(" + staticsCount.getCount1() + ")");

                        } else
                        {
                            // On a non-zero code, the server's msg is shown and the views keep
                            // their previous data, apart from the clearing above.
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }

                    }
                });

    }
}
