/*
 * Contract for a form section: exposes its beans, builds its view, accepts the edit mode.
 */
package com.obrodor.templateActivity.controler;

import android.content.Context;
import android.view.View;

import com.obrodor.bean.TemplateInfBean;

import java.util.List;

public interface TempInterface {
	List<TemplateInfBean> getTempBeanList();
	View createView(Context context);
	void setEdit(boolean edit);
}
