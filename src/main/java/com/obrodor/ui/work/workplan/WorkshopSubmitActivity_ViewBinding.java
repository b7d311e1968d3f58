/*
 * Connects the activity's annotated fields and click handlers to its layout views, and disconnects
 * them again. The constructor finds each required view in source, casts it, assigns it to the
 * target field and, for the filter text, both tabs and the batch button, installs a debounced
 * listener that forwards to onViewClicked. The filter text calls the no-argument overload; the
 * other three call the View overload, which switches on the view id. The four clickable views are
 * kept so unbind can detach their listeners after nulling every field.
 */
package com.obrodor.ui.work.workplan;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class WorkshopSubmitActivity_ViewBinding implements Unbinder {

	private WorkshopSubmitActivity target;

	private View tvSelectView;
	private View rlSelect0View;
	private View rlSelect1View;
	private View btnMutiView;

	public WorkshopSubmitActivity_ViewBinding(WorkshopSubmitActivity target) {
		// Uses the window's decor view as the search root, so the activity's content view must be
		// set before this runs.
		this(target, target.getWindow().getDecorView());
	}

	public WorkshopSubmitActivity_ViewBinding(final WorkshopSubmitActivity target, View source) {
		this.target = target;

		// Throws, naming the quoted field, when the id is absent or the view is of another type.
		target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
		View view;

		view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
		target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
		tvSelectView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			// The debouncing listener collapses rapid repeat clicks, so a double tap runs the
			// handler once.
			@Override public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
		target.tvSelect0 = Utils.findRequiredViewAsType(source, R.id.tv_select0, "field 'tvSelect0'", TextView.class);
		target.ivSelect0 = Utils.findRequiredViewAsType(source, R.id.iv_select0, "field 'ivSelect0'", ImageView.class);

		view = Utils.findRequiredView(source, R.id.rl_select0, "field 'rlSelect0' and method 'onViewClicked'");
		target.rlSelect0 = Utils.castView(view, R.id.rl_select0, "field 'rlSelect0'", RelativeLayout.class);
		rlSelect0View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvSelect1 = Utils.findRequiredViewAsType(source, R.id.tv_select1, "field 'tvSelect1'", TextView.class);
		target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);

		view = Utils.findRequiredView(source, R.id.rl_select1, "field 'rlSelect1' and method 'onViewClicked'");
		target.rlSelect1 = Utils.castView(view, R.id.rl_select1, "field 'rlSelect1'", RelativeLayout.class);
		rlSelect1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
		target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);

		view = Utils.findRequiredView(source, R.id.btn_muti, "field 'btnMuti' and method 'onViewClicked'");
		target.btnMuti = Utils.castView(view, R.id.btn_muti, "field 'btnMuti'", Button.class);
		btnMutiView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.rlMuti = Utils.findRequiredViewAsType(source, R.id.rl_muti, "field 'rlMuti'", RelativeLayout.class);
		target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
		target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
		target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
	}

	@Override
	public void unbind() {
		WorkshopSubmitActivity target = this.target;
		// A second unbind throws, because the first call clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etSearch = null;
		target.tvSelect = null;
		target.flEt = null;
		target.tvSelect0 = null;
		target.ivSelect0 = null;
		target.rlSelect0 = null;
		target.tvSelect1 = null;
		target.ivSelect1 = null;
		target.rlSelect1 = null;
		target.llBase = null;
		target.cbMuti = null;
		target.btnMuti = null;
		target.rlMuti = null;
		target.lv = null;
		target.mPullToRefreshScrollView = null;
		target.mMangeNodata = null;

		// Removing the listeners stops these views from keeping the activity reachable through the
		// anonymous click classes.
		tvSelectView.setOnClickListener(null);
		tvSelectView = null;
		rlSelect0View.setOnClickListener(null);
		rlSelect0View = null;
		rlSelect1View.setOnClickListener(null);
		rlSelect1View = null;
		btnMutiView.setOnClickListener(null);
		btnMutiView = null;
	}
}
