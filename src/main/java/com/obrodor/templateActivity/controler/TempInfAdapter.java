/*
 * Lays out a form of TemplateInfBean fields inside one LinearLayout, then checks and collects
 * their values. Each bean is passed to TempView.createView with this adapter and the current edit
 * flag, while nested TempInterface groups add their own views. linkedList keeps both kinds in
 * insertion order so the refresh methods can rebuild the layout in the same sequence. list holds
 * only this adapter's own beans, and upload reads it, while the isNull checks read linkedList.
 * Lombok @Data supplies the setEdit that TempInterface requires.
 */
package com.obrodor.templateActivity.controler;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.camera.Camera;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class TempInfAdapter implements TempInterface {

	private List<TemplateInfBean> list = new ArrayList<>();
	private List<TempInterface> tempInterfaces = new ArrayList<>();
	private Context context;
	LinearLayout ll;
	boolean edit = false;
	Camera mCamera;
	/**
	 * Mixed record of what was added, in order: each bean is its own entry, and each group of
	 * nested adapters is one List entry; refresh and the isNull checks depend on this mix.
	 */
	LinkedList<Object> linkedList = new LinkedList<>();

	public TempInfAdapter(Context context, LinearLayout ll) {
		this.context = context;
		this.ll = ll;
	}

	/**
	 * Each group's view is appended now, and the whole list is stored as a single linkedList entry
	 * so that refresh can redraw the group at the same position.
	 */
	public TempInfAdapter(Context context, LinearLayout ll, List<TempInterface> list) {
		this.context = context;
		tempInterfaces.addAll(list);
		this.ll = ll;
		for (TempInterface anInterface : list) {
			this.ll.addView(anInterface.createView(context));
		}
		linkedList.add(list);
	}

	public TempInfAdapter(List<TemplateInfBean> list, Context context, LinearLayout ll) {
		this.list.addAll(list);
		this.context = context;
		this.ll = ll;

		for (TemplateInfBean templateInfBean : list) {
			linkedList.add(templateInfBean);
		}
		setContent();
	}

	public TempInfAdapter(List<TemplateInfBean> list, Context context, LinearLayout ll, boolean edit) {
		this.list.addAll(list);
		this.context = context;
		this.ll = ll;
		this.edit = edit;
		for (TemplateInfBean templateInfBean : list) {
			linkedList.add(templateInfBean);
		}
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
			linkedList.add(templateInfBean);
			setContent(templateInfBean);
		}
	}

	/**
	 * Redraws every bean of list in order, skipping beans whose isShow is false. A failure on one
	 * bean is printed and skipped so the rest still render.
	 */
	private void setContent() {
		TempView view = new TempView();
		for (TemplateInfBean templateInfBean : list) {
			try {
				if (templateInfBean.isShow()) {
					view.createView(this, templateInfBean, edit, list, ll, context);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	private void setContent(TemplateInfBean templateInfBean) {
		TempView view = new TempView();
		try {
			if (templateInfBean.isShow()) {
				view.createView(this, templateInfBean, edit, list, ll, context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Rebuilds only from list, so views of nested groups are cleared and not redrawn here;
	 * refresh() and refresh(boolean) do redraw them.
	 */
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
		// Example: beans A and B, then a group [X], then bean C redraw as A, B, X, C; each group
		// member gets the current edit flag before its view is recreated.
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

	//判断本地数据是否为空
	public boolean isNull() {
		// When TimeUtil.isFastDoubleClick reports true, the method answers true without checking
		// or showing a message.
		if (TimeUtil.isFastDoubleClick()) {
			return true;
		}
		// Group entries are skipped, so only beans added directly are checked. The scan stops at
		// the first named bean that is necessary and uploadable and has an empty result; if fields
		// 2 and 5 are both empty, only field 2's title is shown.
		for (int i1 = 0; i1 < linkedList.size(); i1++) {
			if (!(linkedList.get(i1) instanceof TemplateInfBean)) {
				continue;
			}
			TemplateInfBean templateInfBean = (TemplateInfBean) linkedList.get(i1);
			if (templateInfBean != null && templateInfBean.getName() != null && templateInfBean.isNecessary() && templateInfBean.isUpload() && StringUtils.isEmpty(templateInfBean.getResult())) {
				ToastUtil.error(context, templateInfBean.getTitle() + "不得为空");
				return true;
			}
		}
		return false;
	}

	//仅将空提醒给创建信息，不被本地数据立即拦截
	public boolean isNullAlert() {
		if (TimeUtil.isFastDoubleClick()) {
			return true;
		}
		for (int i1 = 0; i1 < linkedList.size(); i1++) {
			if (!(linkedList.get(i1) instanceof TemplateInfBean)) {
				continue;
			}
			TemplateInfBean templateInfBean = (TemplateInfBean) linkedList.get(i1);
			if (templateInfBean != null && templateInfBean.getName() != null && templateInfBean.isNecessary() && templateInfBean.isUpload() && StringUtils.isEmpty(templateInfBean.getResult())) {
				templateInfBean.setAlert("请选择[" + templateInfBean.getTitle() + "]");
				return true;
			}
		}
		return false;
	}

	//仅判断为空
	public boolean isNullIgnore() {
		for (int i1 = 0; i1 < linkedList.size(); i1++) {
			if (!(linkedList.get(i1) instanceof TemplateInfBean)) {
				continue;
			}
			TemplateInfBean templateInfBean = (TemplateInfBean) linkedList.get(i1);
			if (templateInfBean.getName() != null && templateInfBean.isNecessary() && templateInfBean.isUpload() && StringUtils.isEmpty(templateInfBean.getResult())) {
				ToastUtil.error(context, templateInfBean.getTitle() + "不得为空");
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds a fresh list with own beans first, then each group's beans in order; 2 own beans and
	 * groups holding 1 and 3 give 6 entries.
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

	//更新view
	public void updateView(TemplateInfBean templateInfBean) {
		if (templateInfBean.getView() != null) {
			templateInfBean.getLayoutParams();
		}
	}

	//上传数据装配
	public void upload(Map<String, Object> map) {
		// Only own beans are written, not those of nested groups. Photo fields, unnamed beans and
		// beans not marked for upload are left out, and a repeated name keeps the later bean's
		// value because put overwrites.
		for (TemplateInfBean templateInfBean : list) {
			if (templateInfBean.getName() != null && templateInfBean.getType() != ViewTypeEnum.PHOTO && templateInfBean.isUpload()) {
				map.put(templateInfBean.getName(), templateInfBean.getResult());
			}
		}
	}

}
