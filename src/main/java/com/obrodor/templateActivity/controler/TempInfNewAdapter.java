/*
 * Builds the same LinearLayout form as TempInfAdapter but treats nested groups and validation
 * differently. Groups passed to the constructor are shown only when they hold beans, each with a
 * top margin from DensityUtil.dip2px of 11.0F, and their beans are copied one by one into
 * linkedList. Groups added later through addAdapters stay as single List entries. Beans are drawn
 * by TempView with a fresh TempInfAdapter rather than this object, and drawing errors are not
 * caught here.
 */
package com.obrodor.templateActivity.controler;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.obrodor.Util.DensityUtil;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.bean.TemplateInfBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lombok.Data;

@Data
public class TempInfNewAdapter implements TempInterface {

	private List<TemplateInfBean> list = new ArrayList<>();
	private List<TempInterface> tempInterfaces = new ArrayList<>();
	private Context context;
	LinearLayout ll;
	boolean edit = false;
	LinkedList<Object> linkedList = new LinkedList<>();

	public TempInfNewAdapter(Context context, LinearLayout ll) {
		this.context = context;
		this.ll = ll;
	}

	public TempInfNewAdapter(Context context, LinearLayout ll, List<TempInterface> list) {
		this.context = context;
		tempInterfaces.addAll(list);
		this.ll = ll;
		// A single LayoutParams instance is shared by every group view added in this loop, so all
		// of them get the same top margin.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, DensityUtil.dip2px(context, 11.0F), 0, 0);
		for (TempInterface anInterface : list) {
			if (anInterface.getTempBeanList().size() > 0) {
				this.ll.addView(anInterface.createView(context), layoutParams);
				// Because the beans are flattened here, refresh() later draws them one by one
				// through setContent instead of recreating the group views, and isNull checks them
				// directly.
				linkedList.addAll(anInterface.getTempBeanList());

			}
		}
	}

	public TempInfNewAdapter(List<TemplateInfBean> list, Context context, LinearLayout ll) {
		this.list.addAll(list);
		this.context = context;
		this.ll = ll;

		for (TemplateInfBean templateInfBean : list) {
			linkedList.add(templateInfBean);
		}
		setContent();
	}

	public TempInfNewAdapter(List<TemplateInfBean> list, Context context, LinearLayout ll, boolean edit) {
		this.list.addAll(list);
		this.context = context;
		this.ll = ll;
		this.edit = edit;
		linkedList.addAll(list);
		setContent();
	}

	@SuppressWarnings("all")
	public void addAdapters(List<TempInterface> list) {
		tempInterfaces.addAll(list);
		for (TempInterface anInterface : list) {
			ll.addView(anInterface.createView(context));
		}
		linkedList.add(list);
	}

	public void addList(List<TemplateInfBean> list) {
		this.list.addAll(list);
		for (TemplateInfBean templateInfBean : list) {
			// Null beans are not drawn but are still recorded in list and linkedList.
			if (templateInfBean != null) {
				setContent(templateInfBean);
			}
			linkedList.add(templateInfBean);
		}
	}

	private void setContent() {
		TempView view = new TempView();
		// TempView receives a new TempInfAdapter that holds no beans, not this object.
		TempInfAdapter adapter = new TempInfAdapter(context, ll);
		for (TemplateInfBean templateInfBean : list) {
			// Null entries and beans whose isShow is false are skipped; any exception from
			// TempView reaches the caller.
			if (templateInfBean != null && templateInfBean.isShow()) {
				view.createView(adapter, templateInfBean, edit, list, ll, context);
			}
		}
	}

	private void setContent(TemplateInfBean templateInfBean) {
		TempView view = new TempView();
		TempInfAdapter adapter = new TempInfAdapter(context, ll);
		if (templateInfBean.isShow()) {
			view.createView(adapter, templateInfBean, edit, list, ll, context);
		}
	}

	public void edit(boolean edit) {
		ll.removeAllViews();
		this.edit = edit;
		setContent();
	}

	public void refresh(List<TemplateInfBean> list) {
		ll.removeAllViews();
		this.list = list;
		setContent();
	}

	public void refresh() {
		ll.removeAllViews();
		for (Object object : linkedList) {
			if (object instanceof List) {
				List<TempInterface> interfaces = (List<TempInterface>) object;
				for (TempInterface anInterface : interfaces) {
					anInterface.setEdit(edit);
					ll.addView(anInterface.createView(context));
				}
			} else if (object instanceof TemplateInfBean) {
				setContent((TemplateInfBean) object);
			}
		}
	}

	@Override
	public List<TemplateInfBean> getTempBeanList() {
		return list;
	}

	@Override
	public View createView(Context context) {
		return null;
	}

	/**
	 * Nested groups are expanded, so beans inside addAdapters groups are checked too, and there is
	 * no double-click guard. The first named bean that is necessary and uploadable and has an
	 * empty result gives one toast with its title and a result of true.
	 */
	public boolean isNull() {
		List<Object> beans = new ArrayList<>();
		for (Object object : linkedList) {
			if (object instanceof List) {
				for (TempInterface anInterface : (List<TempInterface>) object) {
					beans.addAll(anInterface.getTempBeanList());
				}
			} else {
				beans.add(object);
			}
		}
		for (int i1 = 0; i1 < beans.size(); i1++) {
			TemplateInfBean templateInfBean = (TemplateInfBean) beans.get(i1);
			if (templateInfBean.getName() != null && templateInfBean.isNecessary() && templateInfBean.isUpload() && StringUtils.isEmpty(templateInfBean.getResult())) {
				ToastUtil.error(context, templateInfBean.getTitle() + "不得为空");
				return true;
			}
		}
		return false;
	}

	/**
	 * Own beans come first, then each group's beans; beans from constructor groups appear here
	 * even though they are also in linkedList.
	 */
	public List<TemplateInfBean> getAllList() {
		List<TemplateInfBean> templateInfBrans = new ArrayList<>();
		templateInfBrans.addAll(list);
		for (TempInterface tempInterface : tempInterfaces) {
			templateInfBrans.addAll(tempInterface.getTempBeanList());
		}
		return templateInfBrans;
	}

	/**
	 * 编辑模式
	 */
	public void refresh(boolean edit) {
		this.edit = edit;
		ll.removeAllViews();
		for (Object object : linkedList) {
			if (object instanceof List) {
				List<TempInterface> interfaces = (List<TempInterface>) object;
				for (TempInterface anInterface : interfaces) {
					anInterface.setEdit(edit);
					ll.addView(anInterface.createView(context));
				}
			} else if (object instanceof TemplateInfBean) {
				setContent((TemplateInfBean) object);
			}
		}
	}

}
