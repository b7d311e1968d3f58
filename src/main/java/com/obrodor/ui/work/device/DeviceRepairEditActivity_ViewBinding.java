/*
 * Binds the views of DeviceRepairEditActivity's layout to the activity's fields and sends clicks
 * on eight of them to its single onViewClicked(View) handler. The two-argument constructor does
 * every lookup under a given source view. The one-argument form uses the activity window's decor
 * view as that source. Each clickable view is also kept in a field of this object, so unbind() can
 * still detach its listener after the activity's fields are nulled. Construction must come before
 * unbind(), and unbind() may run only once per instance.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class DeviceRepairEditActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind() sets this to null, which is how a second
     * unbind() is detected.
     */
    private DeviceRepairEditActivity target;

    /**
     * One field per view wired to onViewClicked. They are held apart from the activity's fields so
     * their click listeners can be removed in unbind() after those fields are cleared.
     */
    private View rlDeviceView;
    private View rlSubmitView;
    private View tvProblemView;
    private View rlRepairView;
    private View tvRepairManView;
    private View tvRepairStartTimeView;
    private View tvRepairEndTimeView;
    private View btnOkView;

    /**
     * Looks up views across the whole window, so the activity's content view must already be set
     * when this runs; otherwise the required lookups throw.
     */
    public DeviceRepairEditActivity_ViewBinding (DeviceRepairEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Resolves each id under source in a fixed order. If an id is missing or its view has the
     * wrong type, the Utils lookups throw an exception that names the field from the description
     * string. The layout must therefore contain every id below.
     */
    public DeviceRepairEditActivity_ViewBinding (final DeviceRepairEditActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each clickable view, so the same object can be cast into
        // the activity field and also stored here for unbind().
        View view;
        target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_device, "field 'rlDevice' and method 'onViewClicked'");
        target.rlDevice = Utils.castView(view, R.id.rl_device, "field 'rlDevice'", RelativeLayout.class);
        rlDeviceView = view;
        // DebouncingOnClickListener ignores a click that follows too closely on one it has just
        // accepted, so a rapid double tap reaches onViewClicked once. The handler gets the clicked
        // view and has to tell views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDeviceDep = Utils.findRequiredViewAsType(source, R.id.tv_device_dep, "field 'tvDeviceDep'", TextView.class);
        target.rlDeviceDep = Utils.findRequiredViewAsType(source, R.id.rl_device_dep, "field 'rlDeviceDep'", RelativeLayout.class);
        target.tvDeviceBeltline = Utils.findRequiredViewAsType(source, R.id.tv_device_beltline, "field 'tvDeviceBeltline'", TextView.class);
        target.rlDeviceBeltline = Utils.findRequiredViewAsType(source, R.id.rl_device_beltline, "field 'rlDeviceBeltline'", RelativeLayout.class);
        target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.tvMtCode = Utils.findRequiredViewAsType(source, R.id.tv_mt_code, "field 'tvMtCode'", TextView.class);
        target.llDeviceMore = Utils.findRequiredViewAsType(source, R.id.ll_device_more, "field 'llDeviceMore'", LinearLayout.class);
        target.llDevice = Utils.findRequiredViewAsType(source, R.id.ll_device, "field 'llDevice'", LinearLayout.class);
        target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'ivSubmit'", ImageView.class);
        // Same pattern as the device header: the view is cast into rlSubmit, kept in rlSubmitView
        // and sent to the shared handler.
        view = Utils.findRequiredView(source, R.id.rl_submit, "field 'rlSubmit' and method 'onViewClicked'");
        target.rlSubmit = Utils.castView(view, R.id.rl_submit, "field 'rlSubmit'", RelativeLayout.class);
        rlSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSubmitCode = Utils.findRequiredViewAsType(source, R.id.tv_submit_code, "field 'tvSubmitCode'", TextView.class);
        // The problem text view is clickable too, unlike the other submit fields, which are only
        // looked up.
        view = Utils.findRequiredView(source, R.id.tv_problem, "field 'tvProblem' and method 'onViewClicked'");
        target.tvProblem = Utils.castView(view, R.id.tv_problem, "field 'tvProblem'", TextView.class);
        tvProblemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSubmitMan = Utils.findRequiredViewAsType(source, R.id.tv_submit_man, "field 'tvSubmitMan'", TextView.class);
        target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
        target.tvSummitDetail = Utils.findRequiredViewAsType(source, R.id.tv_summit_detail, "field 'tvSummitDetail'", TextView.class);
        target.etSubmitDetail = Utils.findRequiredViewAsType(source, R.id.et_submit_detail, "field 'etSubmitDetail'", EditText.class);
        target.tvSumbmitRemarkName = Utils.findRequiredViewAsType(source, R.id.tv_sumbmit_remark_name, "field 'tvSumbmitRemarkName'", TextView.class);
        target.etSubmitRemark = Utils.findRequiredViewAsType(source, R.id.et_submit_remark, "field 'etSubmitRemark'", EditText.class);
        target.llSubmitMore = Utils.findRequiredViewAsType(source, R.id.ll_submit_more, "field 'llSubmitMore'", LinearLayout.class);
        target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
        target.ivRepair = Utils.findRequiredViewAsType(source, R.id.iv_repair, "field 'ivRepair'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_repair, "field 'rlRepair' and method 'onViewClicked'");
        target.rlRepair = Utils.castView(view, R.id.rl_repair, "field 'rlRepair'", RelativeLayout.class);
        rlRepairView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View v) {
                target.onViewClicked(v);
            }
        });
        // The repair person, start time and end time text views each forward clicks to
        // onViewClicked, where the activity tells them apart by id.
        view = Utils.findRequiredView(source, R.id.tv_repair_man, "field 'tvRepairMan' and method 'onViewClicked'");
        target.tvRepairMan = Utils.castView(view, R.id.tv_repair_man, "field 'tvRepairMan'", TextView.class);
        tvRepairManView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRepairSubmitMan = Utils.findRequiredViewAsType(source, R.id.tv_repair_submit_man, "field 'tvRepairSubmitMan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_repair_start_time, "field 'tvRepairStartTime' and method 'onViewClicked'");
        target.tvRepairStartTime = Utils.castView(view, R.id.tv_repair_start_time, "field 'tvRepairStartTime'", TextView.class);
        tvRepairStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_repair_end_time, "field 'tvRepairEndTime' and method 'onViewClicked'");
        target.tvRepairEndTime = Utils.castView(view, R.id.tv_repair_end_time, "field 'tvRepairEndTime'", TextView.class);
        tvRepairEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRepairDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_repair_detail_title, "field 'tvRepairDetailTitle'", TextView.class);
        target.etRepairDetail = Utils.findRequiredViewAsType(source, R.id.et_repair_detail, "field 'etRepairDetail'", EditText.class);
        target.llRepairMore = Utils.findRequiredViewAsType(source, R.id.ll_repair_more, "field 'llRepairMore'", LinearLayout.class);
        target.llRepair = Utils.findRequiredViewAsType(source, R.id.ll_repair, "field 'llRepair'", LinearLayout.class);
        target.tvCheckMan = Utils.findRequiredViewAsType(source, R.id.tv_check_man, "field 'tvCheckMan'", TextView.class);
        target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tvCheckTime'", TextView.class);
        target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
        // The confirm button uses the same shared handler, so onViewClicked must also branch on
        // R.id.btn_ok.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining fields are plain lookups with no listeners, so unbind() only has to null
        // them.
        target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
        target.tvRepairTime = Utils.findRequiredViewAsType(source, R.id.tv_repair_time, "field 'tvRepairTime'", TextView.class);
        target.tvActTime = Utils.findRequiredViewAsType(source, R.id.tv_act_time, "field 'tvActTime'", TextView.class);
        target.rlRepairTime = Utils.findRequiredViewAsType(source, R.id.rl_repair_time, "field 'rlRepairTime'", RelativeLayout.class);
        target.rlAct = Utils.findRequiredViewAsType(source, R.id.rl_act, "field 'rlAct'", RelativeLayout.class);
        target.tvDeviceTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_title, "field 'tvDeviceTitle'", TextView.class);
        target.tvProblemTitle = Utils.findRequiredViewAsType(source, R.id.tv_problem_title, "field 'tvProblemTitle'", TextView.class);
        target.tvRepairManTitle = Utils.findRequiredViewAsType(source, R.id.tv_repair_man_title, "field 'tvRepairManTitle'", TextView.class);
        target.tvRepairStartTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_repair_start_time_title, "field 'tvRepairStartTimeTitle'", TextView.class);
        target.tvRepairEndTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_repair_end_time_title, "field 'tvRepairEndTimeTitle'", TextView.class);
    }

    @Override
    public void unbind () {
        // Takes a local copy and clears this.target first, so a repeated call throws instead of
        // touching an activity that has already been released.
        DeviceRepairEditActivity target = this.target;
        // A second unbind() ends here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled, so the activity keeps no references
        // to views after unbinding.
        target.ivDevice = null;
        target.rlDevice = null;
        target.tvDeviceDep = null;
        target.rlDeviceDep = null;
        target.tvDeviceBeltline = null;
        target.rlDeviceBeltline = null;
        target.tvDevice = null;
        target.tvCode = null;
        target.tvMtCode = null;
        target.llDeviceMore = null;
        target.llDevice = null;
        target.ivSubmit = null;
        target.rlSubmit = null;
        target.tvSubmitCode = null;
        target.tvProblem = null;
        target.tvSubmitMan = null;
        target.tvSubmitTime = null;
        target.tvSummitDetail = null;
        target.etSubmitDetail = null;
        target.tvSumbmitRemarkName = null;
        target.etSubmitRemark = null;
        target.llSubmitMore = null;
        target.llSubmit = null;
        target.ivRepair = null;
        target.rlRepair = null;
        target.tvRepairMan = null;
        target.tvRepairSubmitMan = null;
        target.tvRepairStartTime = null;
        target.tvRepairEndTime = null;
        target.tvRepairDetailTitle = null;
        target.etRepairDetail = null;
        target.llRepairMore = null;
        target.llRepair = null;
        target.tvCheckMan = null;
        target.tvCheckTime = null;
        target.llCheck = null;
        target.btnOk = null;
        target.llBase = null;
        target.tvRepairTime = null;
        target.tvActTime = null;
        target.rlRepairTime = null;
        target.rlAct = null;
        target.tvDeviceTitle = null;
        target.tvProblemTitle = null;
        target.tvRepairManTitle = null;
        target.tvRepairStartTimeTitle = null;
        target.tvRepairEndTimeTitle = null;

        // Listeners are removed from the views themselves, not just dropped from the fields. Each
        // anonymous listener captures the final target, so a view that outlives this binding would
        // otherwise still reach the activity.
        rlDeviceView.setOnClickListener(null);
        rlDeviceView = null;
        rlSubmitView.setOnClickListener(null);
        rlSubmitView = null;
        tvProblemView.setOnClickListener(null);
        tvProblemView = null;
        rlRepairView.setOnClickListener(null);
        rlRepairView = null;
        tvRepairManView.setOnClickListener(null);
        tvRepairManView = null;
        tvRepairStartTimeView.setOnClickListener(null);
        tvRepairStartTimeView = null;
        tvRepairEndTimeView.setOnClickListener(null);
        tvRepairEndTimeView = null;
        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
