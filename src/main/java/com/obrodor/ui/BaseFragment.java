/*
 * Base for the app's fragments: when attached, it keeps the host Activity and copies the current
 * user, company, department and token values from SPUtils storage into public fields that
 * subclasses read.
 */
package com.obrodor.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obrodor.Util.SPUtils;

import java.io.Serializable;

public abstract class BaseFragment extends Fragment implements Serializable {

	public String Tag = this.getClass().getName();
    public Activity mActivity;

    public String id;
    public String userId;
    public String companyId;
    public String mCompanyId;
    public String userName;
    public String departmentId;
    public String departmentName;
    public String token;
    public String p_id;

    public BaseFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the fragment to be attached to an Activity, and the SPUtils reads
        // below use that Activity as their context.
        this.mActivity = (Activity) context;


        // companyId takes the "cpy_id_now" entry when it exists and otherwise falls back to
        // "cpy_id", while mCompanyId below always holds "cpy_id". All of these fields are read
        // once per attach, so later changes in storage show up only after a new attach.
        if (SPUtils.contains(mActivity, "cpy_id_now")){
            companyId = (String) SPUtils.get(mActivity, "cpy_id_now","");
        } else {
            companyId = (String) SPUtils.get(mActivity,"cpy_id","");
        }
        mCompanyId = (String) SPUtils.get(mActivity,"cpy_id","");
        userId = (String) SPUtils.get(mActivity,"userid","");
        userName = (String) SPUtils.get(mActivity,"username","");
        departmentId = (String) SPUtils.get(mActivity,"departmentId","");
        departmentName = (String) SPUtils.get(mActivity,"departmentName","");
        token = (String) SPUtils.get(mActivity,"token","");
    }

}
