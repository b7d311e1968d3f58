/*
 * Wires the views of ProblemFeedbackDistributionActivity's layout into the activity's fields and
 * sends clicks on eleven of them to its single onViewClicked(View) handler, following
 * ButterKnife's Unbinder contract. A constructor looks up each id under a root view, casts the
 * result to the field's type and stores it in the activity. For each clickable view it also keeps
 * the view in this binding's own fields. unbind() undoes this: it nulls every activity field the
 * constructor set and detaches each stored listener. A binding can be unbound only once.
 */
package com.obrodor.ui.work.management;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class ProblemFeedbackDistributionActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind() sets this to null and then uses null as its
     * already-unbound marker, so a second unbind() throws.
     */
    private ProblemFeedbackDistributionActivity target;

    /**
     * These eleven fields hold the views that received a click listener. They let unbind() detach
     * each listener after the activity's own fields for those views have been nulled.
     */
    private View rlMore1View;
    private View tvCompanyView;
    private View tvDepView;
    private View tvProblemTypeView;
    private View tvProblemObjectView;
    private View tvBeltlineView;
    private View tvTerminalView;
    private View rlMore2View;
    private View rlMore3View;
    private View tvPreProgressManView;
    private View tvPreProgressTimeView;

    public ProblemFeedbackDistributionActivity_ViewBinding(ProblemFeedbackDistributionActivity target) {
        // The window's decor view is the search root, so any id inflated in the activity window
        // can be found. The content view must already be set when this runs, or the required
        // lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run top to bottom, and the first missing id or wrong view type throws. Fields
     * earlier in the list may therefore already be assigned when a later lookup fails. The quoted
     * strings only name the field and method in that error message.
     */
    public ProblemFeedbackDistributionActivity_ViewBinding(final ProblemFeedbackDistributionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one step. It is used for views
        // that need a field but no listener.
        target.ivMore1 = Utils.findRequiredViewAsType(source, R.id.iv_more1, "field 'ivMore1'", ImageView.class);
        // Clickable views are fetched untyped and cast in a separate step. The same View reference
        // is needed both for the typed activity field and for the listener field kept in this
        // binding.
        View view = Utils.findRequiredView(source, R.id.rl_more1, "field 'rlMore1' and method 'onViewClicked'");
        target.rlMore1 = Utils.castView(view, R.id.rl_more1, "field 'rlMore1'", RelativeLayout.class);
        rlMore1View = view;
        // The debouncing listener filters rapid repeat clicks before doClick runs. The anonymous
        // class captures the target parameter, which is why that parameter is declared final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound click goes to the same onViewClicked, which receives the clicked
                // view as v. Telling the eleven sources apart is left to that handler; here v has
                // the id R.id.rl_more1.
                target.onViewClicked(v);
            }
        });
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        // The local variable view is reused for each clickable view. It must be copied into its
        // binding field, here tvCompanyView, before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
        target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
        tvCompanyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only the text view tvCompany reacts to clicks. rlCompany is looked up just to fill its
        // field.
        target.rlCompany = Utils.findRequiredViewAsType(source, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
        target.etProblem = Utils.findRequiredViewAsType(source, R.id.et_problem, "field 'etProblem'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_dep, "field 'tvDep' and method 'onViewClicked'");
        target.tvDep = Utils.castView(view, R.id.tv_dep, "field 'tvDep'", TextView.class);
        tvDepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_problem_type, "field 'tvProblemType' and method 'onViewClicked'");
        target.tvProblemType = Utils.castView(view, R.id.tv_problem_type, "field 'tvProblemType'", TextView.class);
        tvProblemTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_problem_object, "field 'tvProblemObject' and method 'onViewClicked'");
        target.tvProblemObject = Utils.castView(view, R.id.tv_problem_object, "field 'tvProblemObject'", TextView.class);
        tvProblemObjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_beltline, "field 'tvBeltline' and method 'onViewClicked'");
        target.tvBeltline = Utils.castView(view, R.id.tv_beltline, "field 'tvBeltline'", TextView.class);
        tvBeltlineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlBeltline = Utils.findRequiredViewAsType(source, R.id.rl_beltline, "field 'rlBeltline'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_terminal, "field 'tvTerminal' and method 'onViewClicked'");
        target.tvTerminal = Utils.castView(view, R.id.tv_terminal, "field 'tvTerminal'", TextView.class);
        tvTerminalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlTerminal = Utils.findRequiredViewAsType(source, R.id.rl_terminal, "field 'rlTerminal'", RelativeLayout.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
        // llMore1, llMore2 and llMore3 are bound as plain LinearLayouts with no listeners, while
        // the matching rlMore1, rlMore2 and rlMore3 rows receive clicks.
        target.llMore1 = Utils.findRequiredViewAsType(source, R.id.ll_more1, "field 'llMore1'", LinearLayout.class);
        target.ivMore2 = Utils.findRequiredViewAsType(source, R.id.iv_more2, "field 'ivMore2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_more2, "field 'rlMore2' and method 'onViewClicked'");
        target.rlMore2 = Utils.castView(view, R.id.rl_more2, "field 'rlMore2'", RelativeLayout.class);
        rlMore2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The six creator and editor views, from tvCreateMan through llEdit, get no listener.
        target.tvCreateMan = Utils.findRequiredViewAsType(source, R.id.tv_create_man, "field 'tvCreateMan'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.llCreate = Utils.findRequiredViewAsType(source, R.id.ll_create, "field 'llCreate'", LinearLayout.class);
        target.tvEditMan = Utils.findRequiredViewAsType(source, R.id.tv_edit_man, "field 'tvEditMan'", TextView.class);
        target.tvEditTime = Utils.findRequiredViewAsType(source, R.id.tv_edit_time, "field 'tvEditTime'", TextView.class);
        target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
        target.llMore2 = Utils.findRequiredViewAsType(source, R.id.ll_more2, "field 'llMore2'", LinearLayout.class);
        target.ivMore3 = Utils.findRequiredViewAsType(source, R.id.iv_more3, "field 'ivMore3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_more3, "field 'rlMore3' and method 'onViewClicked'");
        target.rlMore3 = Utils.castView(view, R.id.rl_more3, "field 'rlMore3'", RelativeLayout.class);
        rlMore3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The pre-progress man and time views are clickable, unlike the creator and editor text,
        // and they go to onViewClicked like the other listeners.
        view = Utils.findRequiredView(source, R.id.tv_pre_progress_man, "field 'tvPreProgressMan' and method 'onViewClicked'");
        target.tvPreProgressMan = Utils.castView(view, R.id.tv_pre_progress_man, "field 'tvPreProgressMan'", TextView.class);
        tvPreProgressManView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pre_progress_time, "field 'tvPreProgressTime' and method 'onViewClicked'");
        target.tvPreProgressTime = Utils.castView(view, R.id.tv_pre_progress_time, "field 'tvPreProgressTime'", TextView.class);
        tvPreProgressTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last three bindings are plain lookups. Every lookup here is required, so once the
        // constructor returns, all 31 activity fields it assigns are non-null.
        target.llMore3 = Utils.findRequiredViewAsType(source, R.id.ll_more3, "field 'llMore3'", LinearLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.llFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The field is copied into a local, and the field is cleared before any other work. A
        // repeated call then fails at the null check instead of clearing fields a second time.
        ProblemFeedbackDistributionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each of the 31 activity fields the constructor set, so the activity stops holding
        // references into the view tree. Reading any of these fields afterwards yields null.
        target.ivMore1 = null;
        target.rlMore1 = null;
        target.tvCode = null;
        target.tvCompany = null;
        target.rlCompany = null;
        target.etProblem = null;
        target.tvDep = null;
        target.tvProblemType = null;
        target.tvProblemObject = null;
        target.tvBeltline = null;
        target.rlBeltline = null;
        target.tvTerminal = null;
        target.rlTerminal = null;
        target.etRemark = null;
        target.llMore1 = null;
        target.ivMore2 = null;
        target.rlMore2 = null;
        target.tvCreateMan = null;
        target.tvCreateTime = null;
        target.llCreate = null;
        target.tvEditMan = null;
        target.tvEditTime = null;
        target.llEdit = null;
        target.llMore2 = null;
        target.ivMore3 = null;
        target.rlMore3 = null;
        target.tvPreProgressMan = null;
        target.tvPreProgressTime = null;
        target.llMore3 = null;
        target.ll = null;
        target.llFeedback = null;

        // Listeners are removed through the views kept in this binding, because the activity
        // fields were just cleared. Each anonymous listener references the activity, so a listener
        // left attached would keep the activity reachable from any view that outlives it.
        rlMore1View.setOnClickListener(null);
        rlMore1View = null;
        tvCompanyView.setOnClickListener(null);
        tvCompanyView = null;
        tvDepView.setOnClickListener(null);
        tvDepView = null;
        tvProblemTypeView.setOnClickListener(null);
        tvProblemTypeView = null;
        tvProblemObjectView.setOnClickListener(null);
        tvProblemObjectView = null;
        tvBeltlineView.setOnClickListener(null);
        tvBeltlineView = null;
        tvTerminalView.setOnClickListener(null);
        tvTerminalView = null;
        rlMore2View.setOnClickListener(null);
        rlMore2View = null;
        rlMore3View.setOnClickListener(null);
        rlMore3View = null;
        tvPreProgressManView.setOnClickListener(null);
        tvPreProgressManView = null;
        tvPreProgressTimeView.setOnClickListener(null);
        // After this line every reference this binding held is null.
        tvPreProgressTimeView = null;
    }
}
