/*
 * Shows one tab's permission tree: a vertical list of groups, each with a tri-state parent
 * checkbox and a four-column grid of leaf checkboxes. The tab's JSON is parsed in initView, and
 * all check and highlight state lives on those SysMenuEntity objects. The host activity reads that
 * state through getMenuIdList and getCount, and pushes search text in through showRed. The confirm
 * button calls back into the activity's updateText. Outside edit mode the bulk bar is hidden and
 * every checkbox is disabled.
 */
package com.obrodor.ui.work.choose;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.buildware.widget.indeterm.IndeterminateCheckBox;
import com.obrodor.JavaBean.SysMenuEntity;
import com.obrodor.R;
import com.obrodor.Util.ListUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ViewUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RolePermissionFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mDataStr;
    private Boolean mIsEdit;
    private CommonAdapter<SysMenuEntity> commonAdapter;

    public RolePermissionFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments go in a Bundle so that they survive the fragment being recreated.
     */
    public static RolePermissionFragment newInstance(String param1, boolean isEdit) {
        RolePermissionFragment fragment = new RolePermissionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putBoolean(ARG_PARAM2, isEdit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDataStr = getArguments().getString(ARG_PARAM1);
            // mIsEdit stays null if no arguments were set; initView unboxes it, so create the
            // fragment through newInstance.
            mIsEdit = getArguments().getBoolean(ARG_PARAM2, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_role_permission, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after ButterKnife.bind in onCreateView, so the bound views are non-null here.
        initView();
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    Unbinder unbinder;
    private List<SysMenuEntity> list;
    SysMenuEntity bean;

    private void initView() {
        btnMuti.setText("确定");
        tvNum.setVisibility(View.VISIBLE);
        if (!mIsEdit) {
            rlMuti.setVisibility(View.GONE);
        }
        // Select-all sets every group and every leaf to the new state, then redraws and recounts.
        // It expects each group's getList to be non-null.
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheck(isChecked);
                    for (int j = 0; j < list.get(i).getList().size(); j++) {
                        list.get(i).getList().get(j).setCheck(isChecked);
                    }
                }
                commonAdapter.notifyDataSetChanged();
                setCount();
            }
        });
        // Parsed here, so this fragment edits its own objects rather than the activity's
        // permissionAllList.
        bean = JSON.parseObject(mDataStr, SysMenuEntity.class);
        list = bean.getList();

        commonAdapter = new CommonAdapter<SysMenuEntity>(getContext(), R.layout.item_role_permission, list) {
            @Override
            protected void convert(ViewHolder holder, final SysMenuEntity bean, int position) {
                ImageView ivMuti = holder.getView(R.id.iv);
                final IndeterminateCheckBox checkBoxParent = holder.getView(R.id.checkBox);
                checkBoxParent.setText(bean.getName());
                final RecyclerView rv = holder.getView(R.id.recyclerView);
                ivMuti.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flips the open flag from the grid's current visibility, and the rebind
                        // below shows or hides it.
                        bean.setOpen(rv.getVisibility() != View.VISIBLE);
                        notifyItemChanged(position);
                    }
                });
                if (bean.isOpen()) {
                    ViewUtil.visible(rv);
                    ivMuti.setImageResource(R.mipmap.upward);
                } else {
                    ViewUtil.gone(rv);
                    ivMuti.setImageResource(R.mipmap.down);
                }
                final CommonAdapter<SysMenuEntity> adapter = new CommonAdapter<SysMenuEntity>(getContext(), R.layout.item_role_permission_sub, bean.getList()) {
                    @Override
                    protected void convert(ViewHolder holder, final SysMenuEntity subBean, int position) {
                        CheckBox checkBox = holder.getView(R.id.checkBox);
                        checkBox.setText(subBean.getName());
                        // isRed is set by showRed when the leaf name matches the search text.
                        if (subBean.isRed()) {
                            checkBox.setTextColor(getContext().getResources().getColor(R.color.red));
                        } else {
                            checkBox.setTextColor(getContext().getResources().getColor(R.color.black33));
                        }
                        // The listener is replaced before setChecked, so a recycled checkbox never
                        // writes into the leaf it showed before. If setChecked changes the state,
                        // the listener stores the same value and refreshes the parent and the
                        // total.
                        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                subBean.setCheck(isChecked);
                                setCheckStatusParent(bean, checkBoxParent);
                                setCount();
                            }
                        });
                        checkBox.setChecked(subBean.isCheck());
                        if (!mIsEdit) {
                            checkBox.setEnabled(false);
                        }
                    }
                };
                rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
                rv.setAdapter(adapter);
                // The listener is detached while the parent state is recomputed, so setting it
                // from the code does not cascade to all children.
                checkBoxParent.setOnCheckedChangeListener(null);
                setCheckStatusParent(bean,checkBoxParent);
                // A user tap on the parent sets the group and all its leaves. Rebinding the grid
                // then fires the leaves' listeners, which update the parent state and the total.
                checkBoxParent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        bean.setCheck(isChecked);
                        for (SysMenuEntity rolePermissionSubBean : bean.getList()) {
                            rolePermissionSubBean.setCheck(isChecked);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                if (!mIsEdit) {
                    checkBoxParent.setEnabled(false);
                }
            }

            // Tri-state rule: no leaves or none checked gives false, all checked gives true,
            // otherwise null (indeterminate). For example, 4 leaves with 2 matched by getMutiList
            // on "isCheck" gives null.
            private void setCheckStatusParent(SysMenuEntity bean, IndeterminateCheckBox checkBoxParent) {


                Boolean isParentCheckStatus = false;

                if (bean.getList().size() == 0) {
                    //没有权限项目
                    isParentCheckStatus = false;
                } else if (bean.getList().size() == ViewUtil.getMutiList(bean.getList(), "isCheck").size()) {
                    //权限全选
                    isParentCheckStatus = true;
                } else if (ViewUtil.getMutiList(bean.getList(), "isCheck").size() == 0) {
                    //权限全不选
                    isParentCheckStatus = false;
                } else {
                    //权限部份选择
                    isParentCheckStatus = null;
                }
                checkBoxParent.setState(isParentCheckStatus);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(commonAdapter);
    }

    /**
     * Same sum as getCount, written into tvNum instead of returned; with no list it shows 0.
     */
    public void setCount() {
        int num = 0;
        if (list != null) {
            for (SysMenuEntity bean : list) {
                List<SysMenuEntity> mutiList = ViewUtil.getMutiList(bean.getList(), "isCheck");
                num += mutiList.size();
            }
        }
        tvNum.setText("合计" + num + "项");
    }

    /**
     * Counts only leaves, summing per group the size of ViewUtil.getMutiList on "isCheck"; group
     * check flags are not counted.
     */
    public int getCount() {
        int num = 0;
        if (list != null) {
            for (SysMenuEntity bean : list) {
                List<SysMenuEntity> mutiList = ViewUtil.getMutiList(bean.getList(), "isCheck");
                num += mutiList.size();
            }
        }
        return num;
    }

    /**
     * For each checked leaf it adds the leaf id and its group id. If any were added, it also adds
     * the tab's own id from the field bean (the loop variable shadows it only inside the loop).
     * For example, tab 1 with leaves 11 and 12 of group 10 checked gives 11, 10, 12, 10, 1 before
     * duplicates are removed. With nothing checked the list is empty.
     */
    public List<Long> getMenuIdList() {
        List<Long> menuIdList = new ArrayList<>();
        if (list != null) {
            menuIdList = new ArrayList<>();
            for (SysMenuEntity bean : list) {
                Long parentId = bean.getMenuId();
                List<SysMenuEntity> sysMenuEntities = bean.getList();
                for (SysMenuEntity sysMenuEntity : sysMenuEntities) {
                    //选中
                    if (sysMenuEntity.isCheck()) {
                        menuIdList.add(sysMenuEntity.getMenuId());
                        menuIdList.add(parentId);
                    }
                }
            }
        }
        if (menuIdList.size()>0){
            menuIdList.add(bean.getMenuId());
        }
        return ListUtils.duplicateRemoval(menuIdList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; onDestroyView must not unbind twice, since the binder throws
        // on a second call.
        unbinder.unbind();
    }

    /**
     * Assumes the host is RolePermissionActivity; the cast fails in any other activity.
     */
    @OnClick(R.id.btn_muti)
    public void onViewClicked() {
        ((RolePermissionActivity) getActivity()).updateText();
    }

    /**
     * A leaf turns red when its name contains key; an empty or null key clears every mark. The
     * list scrolls only to the first group with a match, then redraws so the grid colours update.
     */
    public void showRed(String key) {
        if (list != null) {
            SysMenuEntity scrollItem = null;
            for (int i = 0; i < list.size(); i++) {
                List<SysMenuEntity> sysMenuEntities = list.get(i).getList();
                for (SysMenuEntity sysMenuEntity : sysMenuEntities) {
                    if (StringUtils.isNotEmpty(key) && sysMenuEntity.getName().contains(key)) {
                        sysMenuEntity.setRed(true);
                        if (scrollItem == null) {
                            scrollItem = list.get(i);
                            recyclerView.smoothScrollToPosition(i);
                        }
                    } else {
                        sysMenuEntity.setRed(false);
                    }
                }
            }
            commonAdapter.notifyDataSetChanged();
        }
    }
}
