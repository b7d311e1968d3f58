/*
 * Static helpers that build and show the app's dialogs. They cover plain message and confirm
 * boxes, single- and multi-choice pickers filled from local lists or from server lookups through
 * BaseNetUtil, tree and expandable pickers, a bottom-sheet filter form, completion and
 * weight-setting sheets, and confirmation dialogs that send an action to a server endpoint. Most
 * pickers hand the chosen ItemListBean, and usually the shown dialog, to an ActionCallback, so the
 * caller decides when to close. The network helpers read the token stored under "token" in SPUtils
 * and send it as a header. They parse the reply with fastjson and treat a "code" of 0 as success.
 * Many show methods wrap their work in try/catch and only log when showing fails.
 */
package com.obrodor.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Adpter.ItemListAdapter;
import com.obrodor.Adpter.MyExpandableListProductAdapter;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BeltlineplanBaseVo;
import com.obrodor.JavaBean.DeviceHouseDayPlanMappingEntity;
import com.obrodor.JavaBean.ProductEntity;
import com.obrodor.JavaBean.ProductOperateMappingDto;
import com.obrodor.MyApplication;
import com.obrodor.R;
import com.obrodor.Util.dialoglistener.DialogValueListener;
import com.obrodor.bean.DialogBean;
import com.obrodor.bean.ItemBean;
import com.obrodor.bean.ItemListBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.CustomerExpandableListView;
import com.obrodor.widget.MyListView;
import com.obrodor.widget.callback.http.AddCallback;
import com.obrodor.widget.treeview.TreeNode;
import com.obrodor.widget.treeview.TreeView;
import com.obrodor.widget.treeview.holder.MyNodeViewFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 弹出框工具类
 */

public class DialogUtils {
	/**
	 * Log tag used by most show methods here; the completion and weight sheets further down log
	 * under a different literal tag.
	 */
	private static final String TAG = "DialogUtils";

	/**
	 * 弹出带title的editview
	 */
	public static AlertDialog.Builder createEditDialog(Context ctx, int title) {
		// Returns the builder without showing it and with only the title set from a string
		// resource. The caller adds content and buttons and must call show() itself.
		AlertDialog.Builder builder=new AlertDialog.Builder(ctx);
		builder.setTitle(title);
		return builder;
	}
	/**
	 * 弹出editview
	 */
	public static AlertDialog.Builder createEditDialog(Context ctx, View edit) {
		// Same pattern as the title overload, but the given view becomes the content; nothing
		// appears until the caller shows the returned builder.
		AlertDialog.Builder builder=new AlertDialog.Builder(ctx);
		builder.setView(edit);
		return builder;
	}

	/**
	 * 显示消息对话框
	 * 
	 * @param context 上下文
	 * @param message 消息内容
	 */
	public static void showDialog(final Context context, String message) {
		// Builds a dialog titled by app_dialog_title with a single OK button. The null listener
		// just lets AlertDialog's default dismissal close it on tap. setCancelable(false) means
		// back press and outside taps are ignored, so OK is the only way out. Any exception thrown
		// while creating or showing, for example when the screen is no longer in front (as the log
		// text says), is caught and only logged, so callers never see it.
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(false);
			builder.setTitle(R.string.app_dialog_title);
			builder.setPositiveButton(R.string.app_dialog_ok,null);
			builder.create().show();
		} catch (Exception e) {
			Log.i(TAG, "对话框所在界面不在栈顶！");
		}
	}

	/**
	 * 显示消息对话框
	 * 
	 * @param context 上下文
	 * @param message 消息内容
	 */
	public static void showDialog(final Context context, int message) {
		// Identical to the String overload except that the message is read from a string resource
		// id.
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(false);
			builder.setTitle(R.string.app_dialog_title);
			builder.setPositiveButton(R.string.app_dialog_ok,null);
			builder.create().show();
		} catch (Exception e) {
			Log.i(TAG, "对话框所在界面不在栈顶！");
		}
	}

	/**
	 * 显示消息对话框
	 *
	 * @param context 上下文
	 * @param view View
	 */
	public static void showDialog(final Context context, final View view) {
		// Shows the caller's view with no title and no buttons. Because setCancelable(false) is
		// set, back press and outside taps do not dismiss it.
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(view).setCancelable(false);
			builder.create().show();
		} catch (Exception e) {
			Log.i(TAG, "对话框所在界面不在栈顶！");
		}
	}


	/**
	 * 显示消息对话框并 按ok按钮修改界面finish
	 * 
	 * @param activity 上下文
	 * @param message 消息内容
	 */
	public static void showDialogViewFinish(final Activity activity, int message) {
		// Tapping OK closes the dialog and then finishes the activity. setCancelable is not
		// called, so the dialog stays cancelable; backing out of it leaves the activity running.
		try {
			AlertDialog.Builder builder=new AlertDialog.Builder(activity).setMessage(message);
			builder.setTitle(R.string.app_dialog_title);
			builder.setPositiveButton(R.string.app_dialog_ok,
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							activity.finish();
						}
					}).show();
		} catch (Exception e) {
			Log.i(TAG, "对话框所在界面不在栈顶！");
		}
	}

	/**
	 * 显示消息框
	 * 
	 * @param activity 上下文
	 * @param message 消息内容
	 * @param onClickListener onClick监听
	 */
	public static void showDialog(final Activity activity, int message,
								  DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener negativeClickListener) {
		// Both listeners come from the caller and either may be null, in which case that button
		// simply closes the dialog. setCancelable(false) forces the user to choose one of the two
		// buttons.
		try {
			AlertDialog.Builder builder=new AlertDialog.Builder(activity).setMessage(message);
			builder.setTitle(R.string.app_dialog_title);
			builder.setPositiveButton(R.string.app_dialog_ok,onClickListener)
					.setNegativeButton(R.string.app_dialog_cancel,negativeClickListener)
					.setCancelable(false)
					.show();
		} catch (Exception e) {
			Log.i(TAG, "对话框所在界面不在栈顶！");
		}
	}

	/**
	 * 显示消息框
	 *
	 * @param activity 上下文
	 * @param message 消息内容
	 * @param onClickListener onClick监听
	 */
	public static void showDialog(final Activity activity, int message, final String positiveText, final String negativeText,
								  DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener negativeClickListener) {
		// Shows three buttons: a positive and a negative button with caller-supplied labels and
		// listeners, plus a neutral cancel button that only dismisses. The dialog cannot be
		// cancelled by back press, so one of the three must be tapped.
		try {
			AlertDialog.Builder builder=new AlertDialog.Builder(activity).setMessage(message);
			builder.setTitle(R.string.app_dialog_title);
			builder.setPositiveButton(positiveText,onClickListener)
					.setNegativeButton(negativeText,negativeClickListener)
					.setNeutralButton(R.string.app_dialog_cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
											int which) {
							dialog.dismiss();
						}
					})
					.setCancelable(false)
					.show();
		} catch (Exception e) {
			Log.i(TAG, "对话框所在界面不在栈顶！");
		}
	}

	/**
	 * 显示消息框
	 * 
	 * @param activity 上下文
	 * @param message 消息内容
	 */
	public static void showDialog(final Activity activity, int message,
								  android.content.DialogInterface.OnClickListener onClickListener) {
		// The cancel button only dismisses. Only the positive OK button runs caller code.
		try {
			AlertDialog.Builder builder=new AlertDialog.Builder(activity).setMessage(message);
			builder.setTitle(R.string.app_dialog_title);
			builder.setPositiveButton(R.string.app_dialog_ok,onClickListener)
					.setNegativeButton(R.string.app_dialog_cancel,
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).show();
		} catch (Exception e) {
			Log.i(TAG, "对话框所在界面不在栈顶！");
		}
	}

	/**
	 * 显示消息框
	 * 
	 * @param activity 上下文
	 * @param positiveText 确定按钮文字
	 * @param negativeText 取消按钮文字
	 * @param onClickListener onClick监听
	 */
	public static void showDialog(final Activity activity, String positiveText, String negativeText,
			DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener negativeClickListener) {
		// The message is fixed to app_dialog_content; only the button labels and listeners vary.
		// setCancelable(true) lets back press close the dialog without calling either listener.
		try {
			AlertDialog.Builder builder=new AlertDialog.Builder(activity).setMessage(R.string.app_dialog_content);
			builder.setTitle(R.string.app_dialog_title);
			builder.setPositiveButton(positiveText,onClickListener)
					.setNegativeButton(negativeText,negativeClickListener)
					.setCancelable(true)
					.show();
		} catch (Exception e) {
			Log.i(TAG, "对话框所在界面不在栈顶！");
		}
	}

	/**
	 * 显示消息框
	 * 
	 * @param activity 上下文
	 * @param message 消息内容
	 * @param onClickListener onClick监听
	 */
	public static void showDialog(final Activity activity, String message,
			DialogInterface.OnClickListener onClickListener) {
		// String-message variant of the OK/cancel confirm. Only OK runs the caller's listener.
		try {
			AlertDialog.Builder builder=new AlertDialog.Builder(activity).setMessage(message);
			builder.setTitle(R.string.app_dialog_title);
			builder.setPositiveButton(R.string.app_dialog_ok,onClickListener)
					.setNegativeButton(R.string.app_dialog_cancel,new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();
		} catch (Exception e) {
			Log.i(TAG, "对话框所在界面不在栈顶！");
		}
	}

	/**
	 * 显示消息框
	 *
	 * @param activity 上下文
	 * @param title 标题
	 * @param message 消息内容
	 * @param onClickListener onClick监听
	 */
	public static void showDialog(final Activity activity, String title, String message,
							  DialogInterface.OnClickListener onClickListener) {
		// Same as the String-message confirm, except that the title text comes from the caller
		// instead of app_dialog_title.
		try {
			AlertDialog.Builder builder=new AlertDialog.Builder(activity).setMessage(message);
			builder.setTitle(title);
			builder.setPositiveButton(R.string.app_dialog_ok,onClickListener)
					.setNegativeButton(R.string.app_dialog_cancel,new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();
		} catch (Exception e) {
			Log.i(TAG, "对话框所在界面不在栈顶！");
		}
	}

	/**
	 * editText修改弹框
	 *
	 * @param activity
	 * @param titleId 标题
	 * @param hint 提示
	 * @param title 初始内容
	 * @param textView 显示结果的控件
	 */
	public static void showEditDialog(final Activity activity,int titleId, int hint, String title,final TextView textView) {
		// Builds the input field in code. The title parameter is the field's initial text, and
		// setSelection(length) puts the cursor after it so typing appends. On OK the text is
		// copied unchanged into textView. There is no cancel button, so backing out leaves
		// textView as it was. Unlike the message dialogs above, nothing here is wrapped in
		// try/catch.
		final EditText eText=new EditText(activity);
		eText.setHint(hint);
		eText.setText(title);
		eText.setSelection(eText.length());
		AlertDialog.Builder builder=new AlertDialog.Builder(activity);
		builder.setTitle(titleId);
		builder.setView(eText);
		builder.setPositiveButton(R.string.app_dialog_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				textView.setText(eText.getText().toString());
			}
		}).show();
	}

	public static void showNumerEditDialog(final Activity activity,int titleId, int hint, String title,final TextView textView) {
		final EditText eText=new EditText(activity);
		eText.setHint(hint);
		// TYPE_CLASS_NUMBER asks for a digits keyboard. Apart from that, this behaves exactly like
		// showEditDialog.
		eText.setInputType(InputType.TYPE_CLASS_NUMBER);
		eText.setText(title);
		eText.setSelection(eText.length());
		AlertDialog.Builder builder=new AlertDialog.Builder(activity);
		builder.setTitle(titleId);
		builder.setView(eText);
		builder.setPositiveButton(R.string.app_dialog_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				textView.setText(eText.getText().toString());
			}
		}).show();
	}

	/**
	 * 搜索框弹框
	 * @param context
	 * @param title 标题
	 * @param url 请求url
	 * @param name 请求字段
	 * @param callback 回调
	 */
	public static void showDialog(final Context context, final String title, final String url, final String name, final ActionCallback callback) {
		// The token and the company id are read from SPUtils with empty-string defaults. Both are
		// passed to every BaseNetUtil.base call made by this dialog.
		final String token = (String) SPUtils.get(context, "token", "");
		final String mCompanyId = (String) SPUtils.get(context, "cpy_id", "");

		// The same adapter and list are passed to the first load and to every search reload, so
		// all requests for this dialog share one pair.
		final ItemListAdapter adapter = new ItemListAdapter(context);
		final List<ItemListBean> list = new ArrayList<>();

		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		final View v = inflater.inflate(R.layout.dialog_list_search, null);//加载自定义的布局文件
		final ListView lv = (ListView) v.findViewById(R.id.lv);

		final EditText et_search = (EditText) v.findViewById(R.id.et_search);
		// Only afterTextChanged acts. Each edit, including deleting characters, sends a new lookup
		// with the trimmed text, so typing "ab" sends one request for "a" and one for "ab".
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				BaseNetUtil.base(context, title, url, name, list, token, mCompanyId, adapter, s.toString().trim());
			}
		};
		et_search.addTextChangedListener(watcher);

		lv.setAdapter(adapter);

		// "取消" sits in the positive slot with an empty listener, so it only closes the dialog
		// through AlertDialog's default dismissal. "清除" calls back with a bean whose name is null
		// and whose id is "-1". It also passes a new, never-shown Dialog, so a callback that
		// dismisses that object does not touch the list dialog, which closes by itself after the
		// button tap.
		builder.setTitle("选择" + title)
				.setView(v)
				.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setNegativeButton("清除", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.run(new ItemListBean(null,"-1"), new Dialog(context));

					}
				})
				.setCancelable(true)
				.create();
		// builder.show() creates a dialog from the builder's current settings and shows it; item
		// clicks pass on the instance it returns. The first load runs only after the dialog is up,
		// using the overload without a search-text argument.
		final androidx.appcompat.app.AlertDialog dia = builder.show();
		BaseNetUtil.base(context, title, url, name, list, token, mCompanyId, adapter);
		// The listener is registered after show() because it needs dia. position indexes into the
		// adapter, which holds whatever results were loaded last.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The callback gets the shown dialog and decides whether to close it.
				ItemListBean select = adapter.getItem(position);
				callback.run(select,dia);
			}
		});
	}
	/**
	 * 搜索框弹框
	 *
	 * @param context
	 * @param ne
	 * @param callback 回调
	 */
	public static void showDialog(final Context context, NetworkEnum ne, String companyId, final ActionCallback callback) {
		// NetworkEnum overload. It has no 清除 button, takes the company id from the caller instead
		// of the stored preference, and passes tv_nodata to the lookups along with the list and
		// adapter.
		final String token = (String) SPUtils.get(context, "token", "");
		final ItemListAdapter adapter = new ItemListAdapter(context);
		final List<ItemListBean> list = new ArrayList<>();

		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		final View v = inflater.inflate(R.layout.dialog_list_search, null);//加载自定义的布局文件
		final ListView lv = v.findViewById(R.id.lv);

		final EditText et_search = v.findViewById(R.id.et_search);
		final TextView tv_nodata = v.findViewById(R.id.tv_nodata);
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				BaseNetUtil.base(context, ne, list, tv_nodata, token, companyId, adapter, s.toString().trim());
			}
		};
		et_search.addTextChangedListener(watcher);

		lv.setAdapter(adapter);

		// The title is "选择" followed by the enum's title field, so ne must not be null.
		builder.setTitle("选择" + ne.title)
				.setView(v)
				.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setCancelable(true)
				.create();
		final androidx.appcompat.app.AlertDialog dia = builder.show();
		// The first load uses the search box's current text, which is empty at this point because
		// the layout was just inflated.
		BaseNetUtil.base(context, ne, list, tv_nodata, token, companyId, adapter,et_search.getText().toString());
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ItemListBean select = adapter.getItem(position);
				callback.run(select,dia);
			}
		});
	}
	/**
	 * 搜索框弹框
	 *
	 * @param context
	 * @param ne
	 * @param callback 回调
	 */
	public static void showDialog(final Context context, final NetworkEnum ne,final String companyId, Map<String, String> map, final ActionCallback callback) {
		// Wraps the enum, the company id and the extra request map into a TemplateInfBean, so
		// every lookup goes through the template-based BaseNetUtil.base overload.
		final String token = (String) SPUtils.get(context, "token", "");
		final ItemListAdapter adapter = new ItemListAdapter(context);
		final List<ItemListBean> list = new ArrayList<>();

		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		final View v = inflater.inflate(R.layout.dialog_list_search, null);//加载自定义的布局文件
		final ListView lv = v.findViewById(R.id.lv);

		final EditText et_search = v.findViewById(R.id.et_search);
		final TextView tv_nodata = v.findViewById(R.id.tv_nodata);
		// build is created once and captured by the watcher and the first load, so every search
		// reuses the same template object.
		TemplateInfBean build = new TemplateInfBean();
		build.setMap(map);
		build.setCompanyId(companyId);
		build.setNetwork(ne);
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				BaseNetUtil.base(build, list, adapter, tv_nodata, s.toString().trim());
			}
		};
		et_search.addTextChangedListener(watcher);

		lv.setAdapter(adapter);

		builder.setTitle("选择" + ne.title)
				.setView(v)
				.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setCancelable(true)
				.create();
		final androidx.appcompat.app.AlertDialog dia = builder.show();
		BaseNetUtil.base(build, list, adapter, tv_nodata, et_search.getText().toString().trim());
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ItemListBean select = adapter.getItem(position);
				callback.run(select,dia);
			}
		});
	}
	/**
	 * 搜索框弹框
	 * @param context
	 * @param build
	 * @param callback 回调
	 */
	public static void showDialog(final Context context, final TemplateInfBean build, final ActionCallback callback) {
		// Template-driven picker: the network, map, company id and clear flag all come from build.
		// build.getNetwork() must be non-null because the title reads its title field.
		final String token = (String) SPUtils.get(context, "token", "");
		final ItemListAdapter adapter = new ItemListAdapter(context);
		final List<ItemListBean> list = new ArrayList<>();

		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		final View v = inflater.inflate(R.layout.dialog_list_search, null);//加载自定义的布局文件
		final ListView lv = v.findViewById(R.id.lv);

		final EditText et_search = v.findViewById(R.id.et_search);
		final TextView tv_nodata = v.findViewById(R.id.tv_nodata);
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				BaseNetUtil.base(build, list, adapter, tv_nodata, s.toString().trim());
			}
		};
		et_search.addTextChangedListener(watcher);

		lv.setAdapter(adapter);

		builder.setTitle("选择" + build.getNetwork().title)
				.setView(v)
				.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setNegativeButton("清除", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Passes a bean with both fields null plus a fresh unshown Dialog. Callers
						// that check for a null id can tell "clear" apart from a real row.
						callback.run(new ItemListBean(null,null), new Dialog(context));
					}
				})
				.setCancelable(true)
				.create();
		// builder.show() builds from the builder's current state. Replacing the negative button
		// with a null label after create() therefore still leaves 清除 off the shown dialog whenever
		// build.isClear() is false.
		if (!build.isClear()){
			builder.setNegativeButton(null, null);
		}
		final androidx.appcompat.app.AlertDialog dia = builder.show();
		BaseNetUtil.base(build, list, adapter, tv_nodata, et_search.getText().toString().trim());
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ItemListBean select = adapter.getItem(position);
				callback.run(select,dia);
			}
		});
	}
	/**
	 * 搜索框弹框
	 * @param context
	 * @param build
	 * @param callback 回调
	 */
	public static void showDialogInput(final Context context, final TemplateInfBean build, final ActionCallback callback) {
		// Input variant. The user either picks a row from the lookup results or types free text
		// and presses btn_ok. Either way the shown dialog goes to the callback.
		final ItemListAdapter adapter = new ItemListAdapter(context);
		final List<ItemListBean> list = new ArrayList<>();

		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		final View v = inflater.inflate(R.layout.dialog_list_search_input, null);//加载自定义的布局文件
		final ListView lv = v.findViewById(R.id.lv);

		final EditText et_search = v.findViewById(R.id.et_search);
		final TextView tv_nodata = v.findViewById(R.id.tv_nodata);
		final TextView tv_list_title = v.findViewById(R.id.tv_list_title);
		final Button btn_ok = v.findViewById(R.id.btn_ok);
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				BaseNetUtil.base(build, list, adapter, tv_nodata, s.toString().trim());
			}
		};
		et_search.addTextChangedListener(watcher);

		// The watcher is already attached, so filling in build.getResult() here triggers a lookup
		// with that text before the dialog is shown. A second lookup with the same trimmed text is
		// sent after show().
		et_search.setText(build.getResult());

		// The list heading is replaced only when contentTemp is non-empty; otherwise the layout's
		// own heading text stays.
		if (StringUtils.isNotEmpty(build.getContentTemp())) {
			tv_list_title.setText(build.getContentTemp());
		}

		lv.setAdapter(adapter);

		builder.setTitle(build.getNetwork().title)
				.setView(v)
				.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setNegativeButton("清除", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.run(new ItemListBean(null,null), new Dialog(context));
					}
				})
				.setCancelable(true)
				.create();
		if (!build.isClear()){
			builder.setNegativeButton(null, null);
		}
		final androidx.appcompat.app.AlertDialog dia = builder.show();
		BaseNetUtil.base(build, list, adapter, tv_nodata, et_search.getText().toString().trim());

		// Sends the typed text, untrimmed, as both name and id. A caller reading getID() therefore
		// gets the same string it would show.
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				callback.run(new ItemListBean(et_search.getText().toString(), et_search.getText().toString()), dia);
			}
		});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ItemListBean select = adapter.getItem(position);
				callback.run(select,dia);
			}
		});
	}

	/**
	 * 单个搜索框弹框
	 * @param context
	 * @param build
	 * @param callback 回调
	 */
	public static void showDialogSingle(final Context context, final TemplateInfBean build, final ActionCallback callback) {
		// Single-list variant with no search box. build.setSearch(false) changes the caller's
		// template object, and that change stays if the caller reuses the same object.
		final String token = (String) SPUtils.get(context, "token", "");
		final ItemListAdapter adapter = new ItemListAdapter(context);
		final ArrayList<ItemListBean> list = new ArrayList<>();

		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		final View v = inflater.inflate(R.layout.dialog_list_search, null);//加载自定义的布局文件
		final ListView lv = v.findViewById(R.id.lv);

		final EditText et_search = v.findViewById(R.id.et_search);
		et_search.setVisibility(View.GONE);
		final TextView tv_nodata = v.findViewById(R.id.tv_nodata);
		build.setSearch(false);
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		// The watcher sits on a hidden field and does nothing; results come only from the one
		// baseSingle call below.
		et_search.addTextChangedListener(watcher);

		lv.setAdapter(adapter);

		builder.setTitle("选择" + build.getNetwork().title)
				.setView(v)
				.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setCancelable(true)
				.create();
		final androidx.appcompat.app.AlertDialog dia = builder.show();
		// baseSingle is the only load here that receives the dialog itself. It is called with an
		// empty filter.
		BaseNetUtil.baseSingle(build, list, adapter, tv_nodata, "", dia);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ItemListBean select = adapter.getItem(position);
				// The callback gets null as its dialog here, so it cannot close the picker through
				// that argument, unlike the other list pickers.
				callback.run(select,null);
			}
		});
	}
	/**
	 * 搜索框弹框
	 *
	 * @param context
	 * @param n
	 * @param isShowMessage
	 * @param companyId
	 * @param callback 回调
	 */
	public static void showDialog(final Context context, final NetworkEnum n, final boolean isShowMessage,final String message,String companyId, Map<String, String> map, final ActionCallback callback) {
		// An empty companyId falls back to the stored "cpy_id" preference before the template is
		// built. Example: passing "" with "12" stored sends "12".
		final String token = (String) SPUtils.get(context, "token", "");
		final String mCompanyId = (String) SPUtils.get(context, "cpy_id", "");
		if (StringUtils.isEmpty(companyId)) {
			companyId = mCompanyId;
		}
		final ItemListAdapter adapter = new ItemListAdapter(context);
		final List<ItemListBean> list = new ArrayList<>();

		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		final View v = inflater.inflate(R.layout.dialog_list_search, null);//加载自定义的布局文件
		final ListView lv = v.findViewById(R.id.lv);

		final EditText et_search = v.findViewById(R.id.et_search);
		final TextView tv_nodata = v.findViewById(R.id.tv_nodata);
		final TextView tv_message = v.findViewById(R.id.tv_message);
		// tv_message is shown with the given text only when isShowMessage is true. Otherwise it is
		// set to GONE so it takes no space above the list.
		if (isShowMessage){
			tv_message.setVisibility(View.VISIBLE);
			tv_message.setText(message);
		}else {
			tv_message.setVisibility(View.GONE);
		}
		TemplateInfBean build = new TemplateInfBean();
		build.setMap(map);
		build.setCompanyId(companyId);
		build.setNetwork(n);
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				BaseNetUtil.base(build, list, adapter, tv_nodata, s.toString().trim());
			}
		};
		et_search.addTextChangedListener(watcher);

		lv.setAdapter(adapter);
		builder.setTitle("选择" + n.title)
				.setView(v)
				.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setCancelable(true)
				.create();
		final androidx.appcompat.app.AlertDialog dia = builder.show();
		BaseNetUtil.base(build, list, adapter, tv_nodata, et_search.getText().toString().trim());
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ItemListBean select = adapter.getItem(position);
				callback.run(select,dia);
			}
		});
	}

	/**
	 * 多选搜索框弹框
	 *
	 * @param context
	 * @param selected 选中
	 * @param build 配置信息
	 * @param callback
	 */
	public static void showMutiDialog(final Context context, final String selected, final TemplateInfBean build, final ActionCallback callback) {
		// Multi-choice picker. When build carries no company id, the stored "cpy_id" is written
		// into build, so the caller's template keeps that value after the dialog closes.
		final String token = (String) SPUtils.get(context, "token", "");
		final String cpyId = (String) SPUtils.get(context, "cpy_id", "");
		if (StringUtils.isEmpty(build.getCompanyId())) {
			build.setCompanyId(cpyId);
		}

		// The adapter is created in multiple-choice mode and the ListView's choice mode is set to
		// match. Checked state lives in the ListView by position, not in the ItemListBean objects.
		final ItemListAdapter adapter = new ItemListAdapter(context, ListView.CHOICE_MODE_MULTIPLE);
		final List<ItemListBean> list = new ArrayList<>();

		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		final View v = inflater.inflate(R.layout.dialog_list_search, null);//加载自定义的布局文件
		final ListView lv = v.findViewById(R.id.lv);
		final TextView tv_nodata = v.findViewById(R.id.tv_nodata);
		lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		final EditText et_search = v.findViewById(R.id.et_search);
		// The search box is hidden when build.isSearch() is false; otherwise its hint shows the
		// network title.
		if (!build.isSearch()) {
			et_search.setVisibility(View.GONE);
		} else {
			et_search.setHint(build.getNetwork().title);
		}
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// After each search reload, every position up to list.size() is unchecked. Checks
				// are kept by position, so without this, old checks would land on whatever new
				// rows now sit at those positions.
				BaseNetUtil.base(context, build, list, tv_nodata, token, build.getCompanyId(), adapter, s.toString().trim(), build.getMap(), new DefaultAcitonCallback() {
					@Override
					public void run() {
						for (int i = 0; i < list.size(); i++) {
							lv.setItemChecked(i, false);//取消勾选
						}
					}
				});
			}
		};
		et_search.addTextChangedListener(watcher);

		lv.setAdapter(adapter);

		builder.setTitle("选择" + build.getNetwork().title)
				.setView(v)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
					@Override
					public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
						// Walks the list positions in order and joins the names and ids of checked
						// rows with commas. Example: rows A(id 1), B(2), C(3) with positions 0 and
						// 2 checked give "A,C" and "1,3". With nothing checked, both strings are
						// empty and the callback is still called.
						SparseBooleanArray checkedItemPositions = lv.getCheckedItemPositions();
						StringBuilder sb = new StringBuilder();
						StringBuilder sb2 = new StringBuilder();
						for (int i = 0; i < list.size(); i++) {
							ItemListBean data = adapter.getItem(i);

							if (checkedItemPositions.get(i)) {
								if (sb.length() <= 0) {
									sb.append(data.getName());
									sb2.append(data.getID());
								} else {
									sb.append(",").append(data.getName());
									sb2.append(",").append(data.getID());
								}
							}
						}

						ItemListBean selected = new ItemListBean(sb.toString(), sb2.toString());
						// A fresh Dialog is passed instead of dia; the picker itself closes
						// through the positive button's default dismissal.
						callback.run(selected, new Dialog(context));
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
                .setNeutralButton("全选", null)
				.setCancelable(true)
				.create();
		final androidx.appcompat.app.AlertDialog dia = builder.show();
        // "全选" was added with a null listener and gets its real listener here, on the Button view.
        // A view listener set after show() replaces the dialog's own handling, so checking every
        // row keeps the dialog open. refreshData redraws the rows so their checkboxes match the
        // new state.
        Button b = dia.getButton(AlertDialog.BUTTON_NEUTRAL);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < list.size(); i++) {
                    lv.setItemChecked(i, true);//全部勾选
                }
				adapter.refreshData(list);
            }
        });
		// Initial load. After it finishes, each comma-separated name in selected is matched
		// exactly against the loaded names and checked. Only the first row with a matching name is
		// checked for each entry, and names that are not loaded are ignored. Example: selected
		// "B,X" over rows A, B, C checks position 1 only.
		BaseNetUtil.base(context, build, list, tv_nodata, token, build.getCompanyId(), adapter, et_search.getText().toString(), build.getMap(), new DefaultAcitonCallback() {
			@Override
			public void run() {
				if (StringUtils.isNotEmpty(selected)) {
					String[] split = selected.split(",");
					for (int i = 0; i < split.length; i++) {
						for (int i1 = 0; i1 < list.size(); i1++) {
							if (split[i].equals(list.get(i1).getName())) {
								lv.setItemChecked(i1, true);//回填勾选
								break;
							}
						}
					}
				}
			}
		});
	}

	/**
	 * 多选搜索框弹框
	 *
	 * @param context
	 * @param selected 选中
	 * @param build 配置信息
	 * @param callback
	 */
	public static void showMutiLocalDialog(final Context context, final String selected, final TemplateInfBean build,
										   final ActionCallback callback) {
		// Local multi-choice picker. The rows are build.getItemListBeans() itself, and the
		// previous selection is checked before the dialog is shown because the data is already
		// present.
		final String token = (String) SPUtils.get(context, "token", "");
		final ItemListAdapter adapter = new ItemListAdapter(context, ListView.CHOICE_MODE_MULTIPLE);

		final List<ItemListBean> list = build.getItemListBeans();

		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		final View v = inflater.inflate(R.layout.dialog_list_search, null);//加载自定义的布局文件
		final ListView lv = v.findViewById(R.id.lv);
		final TextView tv_nodata = v.findViewById(R.id.tv_nodata);
		lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		lv.setAdapter(adapter);

		adapter.refreshData(list);

		// Prefill follows the same exact-name, first-match rule as the network multi picker, so
		// duplicate names only get their first row checked.
		if (StringUtils.isNotEmpty(selected)) {
			String[] split = selected.split(",");
			for (int i = 0; i < split.length; i++) {
				for (int i1 = 0; i1 < list.size(); i1++) {
					if (split[i].equals(list.get(i1).getName())) {
						lv.setItemChecked(i1, true);//回填勾选
						break;
					}
				}
			}
		}

		final EditText et_search = v.findViewById(R.id.et_search);
		// The search box is hidden and its watcher is empty; this picker never filters.
		et_search.setVisibility(View.GONE);
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		et_search.addTextChangedListener(watcher);


		builder.setTitle("选择" + build.getTitle())
				.setView(v)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
					@Override
					public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
						SparseBooleanArray checkedItemPositions = lv.getCheckedItemPositions();
						StringBuilder sb = new StringBuilder();
						StringBuilder sb2 = new StringBuilder();
						for (int i = 0; i < list.size(); i++) {
							ItemListBean data = adapter.getItem(i);
							if (checkedItemPositions.get(i)) {
								if (sb.length() <= 0) {
									sb.append(data.getName());
									sb2.append(data.getID());
								} else {
									sb.append(",").append(data.getName());
									sb2.append(",").append(data.getID());
								}
							}
						}
						// With nothing checked, a toast naming build.getTitle() appears and the
						// method returns without calling the callback.
						if (sb.length() <= 0) {
							ToastUtil.makeText(context, "至少选中一个" + build.getTitle());
							return;
						}
						ItemListBean selected = new ItemListBean(sb.toString(), sb2.toString());
						callback.run(selected, new Dialog(context));
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setNeutralButton("全选", null)
				.setCancelable(true)
				.create();
		final androidx.appcompat.app.AlertDialog dia = builder.show();
		// As in showMutiDialog, setting the listener on the neutral Button after show() keeps the
		// dialog open while every position is checked.
		Button b = dia.getButton(AlertDialog.BUTTON_NEUTRAL);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				for (int i = 0; i < list.size(); i++) {
					lv.setItemChecked(i, true);//全部勾选
				}
				adapter.refreshData(list);
			}
		});
		// The empty click listener leaves check toggling to the ListView's multiple-choice mode.
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});
	}

	/**
	 * 树形选择器
	 *
	 * @param context
	 * @param build
	 * @param callback
	 */
	public static void showTreeDialog(final Context context, final String title, final TemplateInfBean build, final ActionCallback callback) {
		// Single-choice tree picker. root starts empty and is filled by BaseNetUtil.tree; the
		// TreeView's view is placed inside rl.
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dialog_list_tree, null);//加载自定义的布局文件
		final RelativeLayout rl = v.findViewById(R.id.rl);
		final TreeNode root = TreeNode.root();
		final TextView tv_nodata = v.findViewById(R.id.tv_nodata);

		final EditText et_search = v.findViewById(R.id.et_search);
		builder.setTitle("选择" + build.getNetwork().title)
				.setView(v)
				.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setNeutralButton("清除", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The builder's 清除 handler passes null name, null id and null dialog.
						callback.run(new ItemListBean(null, null), null);
					}
				})
				.setCancelable(true)
				.create();
		final androidx.appcompat.app.AlertDialog dia = builder.show();
        // Setting the neutral Button's own listener after show() takes over its clicks, so the
        // dialog is not dismissed automatically. The callback receives empty strings, not nulls,
        // for name and id, together with dia to close.
        dia.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清除全部
                ItemListBean itemListBean = new ItemListBean("", "");
                callback.run(itemListBean,dia);
            }
        });

		// Clicks on nodes whose id is "0" are ignored. Any other node yields a bean named by the
		// node's value, with the node's id. The node itself is attached through setObject so
		// callers can read more than name and id.
		final TreeView treeView = new TreeView(root, context, new MyNodeViewFactory(), new DefaultAcitonCallback() {
			@Override
			public void run(TreeNode treeNode) {
				if (!treeNode.getId().equals("0")) {
					ItemListBean itemListBean = new ItemListBean(treeNode.getValue().toString(), treeNode.getId());
					itemListBean.setObject(treeNode);
					callback.run(itemListBean,dia);
				}
			}
		});
		//设置不可选择
		treeView.setItemSelectable(false);
		// The tree view gets full width and wrapped height before it is added to rl.
		View view = treeView.getView();
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(layoutParams);
		rl.addView(view);
		// The first load uses an empty keyword. Each later edit reloads the same root and treeView
		// with the raw, untrimmed box text.
		BaseNetUtil.tree(context, "", build, root, treeView);

		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				BaseNetUtil.tree(context, et_search.getText().toString(), build, root, treeView);

			}
		});
	}

	/**
	 * 多选树形选择器
	 *
	 * @param context
	 * @param build
	 * @param callback
	 */
	public static void showMutiTreeDialog(final Context context, final String title, final TemplateInfBean build, final ActionCallback callback) {
		// Multi-choice tree picker. The node-click callback is empty because choosing happens
		// through selectable items, and the confirm button collects the result.
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dialog_list_tree, null);//加载自定义的布局文件
		final RelativeLayout rl = v.findViewById(R.id.rl);
		final TreeNode root = TreeNode.root();
		final TextView tv_nodata = v.findViewById(R.id.tv_nodata);

		final EditText et_search = v.findViewById(R.id.et_search);

		final TreeView treeView = new TreeView(root, context, new MyNodeViewFactory(), new DefaultAcitonCallback() {
			@Override
			public void run(TreeNode treeNode) {
			}
		});
		//设置可选择
		treeView.setItemSelectable(true);
		treeView.setSelectedChild(false);
		builder.setTitle("选择" + build.getTitle())
				.setView(v)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setNeutralButton("清除", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The builder's 清除 handler passes null name, null id and null dialog.
						callback.run(new ItemListBean(null, null), null);
					}
				})
				.setCancelable(true)
				.create();
		final androidx.appcompat.app.AlertDialog dia = builder.show();
		// As in showTreeDialog, overriding the neutral Button keeps the dialog open, and the
		// callback gets empty strings and dia.
		dia.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//清除全部
				ItemListBean itemListBean = new ItemListBean("", "");
				callback.run(itemListBean, dia);
			}
		});
		// The positive Button is also overridden, so 确定 does not close the dialog by itself. The
		// name and id strings come from ViewUtil.getMutiString over the selected nodes' "value"
		// and "id", and the callback decides whether to dismiss.
		dia.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ItemListBean itemListBean = new ItemListBean(ViewUtil.getMutiString(treeView.getSelectedNodes(), "value"), ViewUtil.getMutiString(treeView.getSelectedNodes(), "id"));
				callback.run(itemListBean, dia);
			}
		});

		View view = treeView.getView();
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(layoutParams);
		rl.addView(view);
		// mutiTree handles both the first load and every keyword reload, just as tree does for the
		// single picker.
		BaseNetUtil.mutiTree(context, "", build, root, treeView);

		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				BaseNetUtil.mutiTree(context, et_search.getText().toString(), build, root, treeView);

			}
		});
	}

	/**
	 * 产品搜索框弹框
	 * @param context
	 * @param title 标题
	 * @param url 请求url
	 * @param name 请求字段
	 * @param callback 回调
	 */
	public static void showProductDialog(final Context context, final String title, final String url, final String name, final ActionCallback callback) {
		// Product picker. Lookups go through baseProduct, which takes the keyword before the field
		// name, unlike base.
		final String token = (String) SPUtils.get(context, "token", "");
		final String mCompanyId = (String) SPUtils.get(context, "cpy_id", "");

		final ItemListAdapter adapter = new ItemListAdapter(context);
		final List<ItemListBean> list = new ArrayList<>();

		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		final View v = inflater.inflate(R.layout.dialog_list_search, null);//加载自定义的布局文件
		final ListView lv = (ListView) v.findViewById(R.id.lv);

		final EditText et_search = (EditText) v.findViewById(R.id.et_search);
		lv.setAdapter(adapter);
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Reads the box text directly, untrimmed, rather than using s.
				BaseNetUtil.baseProduct(context, title, url, et_search.getText().toString(), name, list, token, mCompanyId, adapter);
			}
		};
		et_search.addTextChangedListener(watcher);

		builder.setTitle("选择" + title)
				.setView(v)
				.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setCancelable(true)
				.create();
		final androidx.appcompat.app.AlertDialog dia = builder.show();
		BaseNetUtil.baseProduct(context, title, url, et_search.getText().toString(), name, list, token, mCompanyId, adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ItemListBean select = adapter.getItem(position);
				callback.run(select,dia);
			}
		});
	}

	/**
	 * 一级菜单单选框弹框
	 *
	 * @param context
	 * @param title 标题
	 * @param items 选项
	 * @param callback 回调
	 */
	public static void showDialog(final Context context, final String title, String[] items, String selectValue, final ActionCallback callback) {
		// Rows are built from the array with position strings as ids, so the callback can map a
		// pick back to its index. Example: {"A","B"} gives ("A","0") and ("B","1").
		final String token = (String) SPUtils.get(context, "token", "");
		final String mCompanyId = (String) SPUtils.get(context, "cpy_id", "");

		final ItemListAdapter adapter = new ItemListAdapter(context);
		List<ItemListBean> list = new ArrayList<>();
		for (int i = 0; i < items.length; i++) {
			list.add(new ItemListBean(items[i], i + ""));
		}
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		// dialog_list has no search box; the rows never change after refreshData.
		final View v = inflater.inflate(R.layout.dialog_list, null);//加载自定义的布局文件
		final ListView lv = (ListView) v.findViewById(R.id.lv);

		lv.setAdapter(adapter);

		adapter.refreshData(list);

		builder.setTitle("选择" + title)
				.setView(v)
				.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setCancelable(true)
				.create();
		final androidx.appcompat.app.AlertDialog dia = builder.show();
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ItemListBean item = adapter.getItem(position);
				callback.run(item,dia);
			}
		});
	}

	/**
	 * 一级菜单单选框弹框
	 *
	 * @param context
	 * @param title 标题
	 * @param list 数据源
	 * @param callback 回调
	 */
	public static void showDialog(final Context context, final String title, List<ItemListBean> list, final ActionCallback callback) {
		// Picker over a caller-supplied list with a 清除 button that passes null name, null id and a
		// null dialog. Callers must therefore check for a null id before using the dialog
		// argument.
		final ItemListAdapter adapter = new ItemListAdapter(context);
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		final View v = inflater.inflate(R.layout.dialog_list, null);//加载自定义的布局文件
		final ListView lv = (ListView) v.findViewById(R.id.lv);
		final TextView tv_nodata = v.findViewById(R.id.tv_nodata);

		lv.setAdapter(adapter);
		builder.setTitle("选择" + title)
				.setView(v)
				.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setNegativeButton("清除", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.run(new ItemListBean(null, null), null);
					}
				})
				.setCancelable(true)
				.create();
		final androidx.appcompat.app.AlertDialog dia = builder.show();
		// Rows are loaded after show(); tv_nodata is shown only when the list is empty.
		adapter.refreshData(list);
		if (list.size() == 0) {
			tv_nodata.setVisibility(View.VISIBLE);
		} else {
			tv_nodata.setVisibility(View.GONE);
		}
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ItemListBean item = adapter.getItem(position);
				callback.run(item,dia);
			}
		});
	}

	/**
	 * 一级菜单单选框弹框
	 *
	 * @param context
	 * @param title 标题
	 * @param templateInfBean 数据源
	 * @param callback 回调
	 */
	public static void showLocalDialog(final Context context, final String title, final TemplateInfBean templateInfBean, final ActionCallback callback) {
		// Local template picker. The rows come from templateInfBean.getItemListBeans(), and the
		// clear button follows the isClear() rule used by the network template pickers.
		final List<ItemListBean> itemListBeans = templateInfBean.getItemListBeans();

		final ItemListAdapter adapter = new ItemListAdapter(context);
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		final View v = inflater.inflate(R.layout.dialog_list, null);//加载自定义的布局文件
		final ListView lv = (ListView) v.findViewById(R.id.lv);
		final TextView tv_nodata = v.findViewById(R.id.tv_nodata);

		lv.setAdapter(adapter);
		builder.setTitle("选择" + title)
				.setView(v)
				.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setNegativeButton("清除", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.run(new ItemListBean(null, null), null);
					}
				})
				.setCancelable(true)
				.create();
		if (!templateInfBean.isClear()){
			builder.setNegativeButton(null, null);
		}
		final androidx.appcompat.app.AlertDialog dia = builder.show();
		adapter.refreshData(itemListBeans);
		if (itemListBeans.size() == 0) {
			tv_nodata.setVisibility(View.VISIBLE);
		} else {
			tv_nodata.setVisibility(View.GONE);
		}
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ItemListBean item = adapter.getItem(position);
				callback.run(item,dia);
			}
		});
	}

	/**
	 * Returns a raw List of ItemListBean whose ids are position strings, matching the array-based
	 * picker.
	 */
	public static List getList(String[] items) {
		List<ItemListBean> list = new ArrayList<>();
		for (int i = 0; i < items.length; i++) {
			list.add(new ItemListBean(items[i], i + ""));
		}
		return list;
	}
	/**
	 * Ids start from begin instead of 0. Example: begin 1 over {"A","B"} gives ids "1" and "2".
	 */
	public static List getList(String[] items,int begin) {
		List<ItemListBean> list = new ArrayList<>();
		for (int i = 0; i < items.length; i++) {
			list.add(new ItemListBean(items[i], (begin+i)+ ""));
		}
		return list;
	}

    /**
     * The confirm button runs check, which posts to url with ids appended to the path; callback
     * runs only when the reply's code is 0.
     */
    public static void mutiCheckDialog(Activity activity,String label,String url,final String ids,final ActionCallback callback){
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setTitle("确认审核选中的"+ label+"吗？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
						check(ids,url,callback);
                    }
                })

                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })

                .setCancelable(true)
                .create().show();
    }
    /**
     * Builds a bottom-sheet filter form from beanList, one row per DialogBean. Type 0 is a text
     * field, type 1 picks from the bean's own list in a second panel, and type 2 picks a date.
     * Values are written back into the beans, so the caller reads beanList once btn_search calls
     * callback.run(). The dialog is returned unshown.
     */
    public static Dialog selectNewDialog(final Context context,List<DialogBean> beanList, ActionCallback callback) {
        final Dialog bottomDialog = new Dialog(context, R.style.BottomDialog);
        bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomDialog.setContentView(R.layout.dialog_select_normal);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);// 添加动画
		WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is 60% of the screen height in pixels. Example: a 2000 px screen gives 1200.
        lp.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6);
        window.setAttributes(lp);

        // The four animations are used in pairs to slide between the form panel rl_base and the
        // list panel lin_pay_way.
        final Animation gpsin_in_right = AnimationUtils.loadAnimation(context, R.anim.slide_left_to_left);
        final Animation gpsin_out = AnimationUtils.loadAnimation(context, R.anim.slide_right_to_left);
        final Animation gpsin_out_right = AnimationUtils.loadAnimation(context, R.anim.slide_left_to_right);
        final Animation out_right_in = AnimationUtils.loadAnimation(context, R.anim.slide_left_to_left_in);

        final RelativeLayout rl_base = bottomDialog.findViewById(R.id.re_pay_detail);
        final LinearLayout lin_pay_way = bottomDialog.findViewById(R.id.lin_pay_way);

        final LinearLayout ll = bottomDialog.findViewById(R.id.ll);

        final List<ItemListBean> list2 = new ArrayList<>();
        final MyListView lv_bank = bottomDialog.findViewById(R.id.lv_bank);

        final ItemListAdapter adapter = new ItemListAdapter(context);
        lv_bank.setAdapter(adapter);

        Button btn_search = bottomDialog.findViewById(R.id.btn_search);
        ImageView close_one = bottomDialog.findViewById(R.id.close_one);
		ImageView close_two = bottomDialog.findViewById(R.id.close_two);
        ImageView iv_back = bottomDialog.findViewById(R.id.iv_back);
        // Each row is a RelativeLayout with the bean's name on the left and a type-specific
        // control on the right, followed by a divider. The row is added to ll inside each case, so
        // a type outside 0 to 2 adds only the divider.
        for (int i = 0; i < beanList.size(); i++) {
            // dp10 holds one dp converted to pixels. Icon padding uses five times it, and the
            // divider height equals it.
            int dp10 = DensityUtil.dip2px(context,1);

            RelativeLayout relativeLayout1 = new RelativeLayout(new ContextThemeWrapper(context, R.style.rl_et_parent_code));
            RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//左边字体

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final DialogBean bean = beanList.get(i);
            TextView tv_code_title = new TextView(new ContextThemeWrapper(context, R.style.tv_select_title_left_code));
            tv_code_title.setText(bean.getName());
            // Every row's title reuses R.id.tv_code_title. The ids only anchor relative
            // positioning within a row, so repeats across rows do not clash there.
            tv_code_title.setId(R.id.tv_code_title);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
            relativeLayout1.addView(tv_code_title, layoutParams1);
            switch (bean.getType()) {
                case 0:
                    final ClearEditText tv_code_content = new ClearEditText(new ContextThemeWrapper(context, R.style.et_select_right_code));
                    tv_code_content.setId(R.id.tv_code_content);
                    tv_code_content.setHint("请输入");
                    // Every edit is written straight into the bean's result; there is no separate
                    // confirm step for text rows.
                    tv_code_content.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            bean.setResult(tv_code_content.getText().toString());
                        }
                    });
                    tv_code_content.setBackground(null);
                    // The field is prefilled only when result is non-empty. Because the watcher is
                    // already attached, this write sets the same value back into result.
                    if (StringUtils.isNotEmpty(bean.getResult())) {
                        tv_code_content.setText(bean.getResult());
                    }
                    layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
                    relativeLayout1.addView(tv_code_content, layoutParams2);
                    ll.addView(relativeLayout1, parentLayoutParams);
                    break;
                case 1:
                    final ImageView tv_code_img1 = new ImageView(new ContextThemeWrapper(context, R.style.iv_select_del_code));
                    tv_code_img1.setId(R.id.tv_code_img);
                    tv_code_img1.setImageResource(R.mipmap.right);
                    tv_code_img1.setPadding(dp10 * 5, dp10 * 5, dp10 * 5, dp10 * 5);
                    layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
                    relativeLayout1.addView(tv_code_img1, layoutParams2);

                    final TextView tv_content = new TextView(new ContextThemeWrapper(context, R.style.tv_select_right_code));

                    final RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The content text is placed to the left of the arrow icon, found through the
                    // id set on the icon just above.
                    layoutParams3.addRule(RelativeLayout.LEFT_OF, tv_code_img1.getId());
                    layoutParams3.addRule(RelativeLayout.CENTER_VERTICAL);
                    relativeLayout1.addView(tv_content, layoutParams3);

                    relativeLayout1.setFocusableInTouchMode(false);

                    // A row that already has content shows it and swaps the arrow for b_shut,
                    // which then works as a clear button.
                    if (StringUtils.isNotEmpty(bean.getContent())) {
                        tv_content.setText(bean.getContent());
                        tv_code_img1.setImageResource(R.mipmap.b_shut);
                    }

                    // position is a final copy of the loop index so the click listener can record
                    // which bean this row belongs to.
                    final int position = i;
                    relativeLayout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opening the list panel loads this bean's choices into the shared
                            // adapter. It records the row index, text view and icon under keyed
                            // tags on lv_bank so the item click knows which row to update, then
                            // slides the form out and the list in.
                            adapter.refreshData(bean.getListItem());
                            lv_bank.setTag(R.id.a, position);//记录了哪些
                            lv_bank.setTag(R.id.b, tv_content);//记录了哪些
                            lv_bank.setTag(R.id.c, tv_code_img1);//记录了哪些
                            rl_base.startAnimation(gpsin_in_right);
                            rl_base.setVisibility(View.GONE);

                            lin_pay_way.startAnimation(gpsin_out);
                            lin_pay_way.setVisibility(View.VISIBLE);
                        }
                    });

                    tv_code_img1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing resets the bean's result to null, shows "请选择" again and
                            // restores the arrow icon.
                            bean.setResult(null);
                            tv_content.setText("请选择");
                            ((ImageView) v).setImageResource(R.mipmap.right);
                        }
                    });

                    ll.addView(relativeLayout1, parentLayoutParams);

                    break;
                case 2:
                    final ImageView tv_code_img2 = new ImageView(new ContextThemeWrapper(context, R.style.iv_select_del_code));
                    tv_code_img2.setId(R.id.tv_code_img);
                    tv_code_img2.setImageResource(R.mipmap.right);
                    tv_code_img2.setPadding(dp10 * 5, dp10 * 5, dp10 * 5, dp10 * 5);
                    layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
                    relativeLayout1.addView(tv_code_img2, layoutParams2);

                    final TextView tv_content1 = new TextView(new ContextThemeWrapper(context, R.style.tv_select_right_code));

                    final RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams4.addRule(RelativeLayout.LEFT_OF, tv_code_img2.getId());
                    layoutParams4.addRule(RelativeLayout.CENTER_VERTICAL);
                    relativeLayout1.addView(tv_content1, layoutParams4);

                    relativeLayout1.setFocusableInTouchMode(false);
                    relativeLayout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Date rows delegate to ViewUtil.getDate for tv_content1. When it
                            // calls back, the displayed text is copied into the bean's result.
                            ViewUtil.getDate(context, tv_content1, new DefaultAcitonCallback() {
                                @Override
                                public void run() {
                                    super.run();
                                    bean.setResult(tv_content1.getText().toString());
                                }
                            });
                        }
                    });

                    if (StringUtils.isNotEmpty(bean.getContent())) {
                        tv_content1.setText(bean.getContent());
                        tv_code_img2.setImageResource(R.mipmap.b_shut);
                    }
                    tv_code_img2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bean.setResult(null);
                            tv_content1.setText("请选择");
                            tv_code_img2.setImageResource(R.mipmap.right);
                        }
                    });
                    ll.addView(relativeLayout1, parentLayoutParams);
                    break;
            }
            View v1 = new View(context);
            // A divider of one dp in height and the given grey is added after every row.
            v1.setBackgroundColor(Color.parseColor("#F1F1F3"));
            ll.addView(v1, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp10));
        }


        final TextView tv_none = bottomDialog.findViewById(R.id.tv_none);
        final EditText et_content1 = bottomDialog.findViewById(R.id.et_content1);
        final EditText et_content2 = bottomDialog.findViewById(R.id.et_content2);

        // This sets the plain tag, which is separate from the keyed tags R.id.a to R.id.c that the
        // item click reads.
        lv_bank.setTag(1);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before any action. btn_search runs callback.run() without
                // closing, both close icons dismiss, and iv_back slides back to the form.
                KeybordS.hideKeyboard(v);
                switch (v.getId()) {

                    case R.id.btn_search:
                        callback.run();
                        break;
                    case R.id.close_one:
                        bottomDialog.dismiss();
                        break;
					case R.id.close_two:
						bottomDialog.dismiss();
						break;
                    case R.id.iv_back:
                        rl_base.startAnimation(out_right_in);
                        rl_base.setVisibility(View.VISIBLE);
                        lin_pay_way.startAnimation(gpsin_out_right);
                        lin_pay_way.setVisibility(View.GONE);
                        break;
                }
            }
        };
        btn_search.setOnClickListener(clickListener);
        close_one.setOnClickListener(clickListener);
        close_two.setOnClickListener(clickListener);
        iv_back.setOnClickListener(clickListener);

        lv_bank.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row recorded when the list panel opened. Those tags are set only by
                // type-1 row clicks, which are also the only way the list gets filled. The item's
                // id becomes the bean's result and its name the content. The icon switches to the
                // clear image, the form slides back, and the bean's own callback, if any, gets the
                // item and a null dialog.
                ItemListBean item = adapter.getItem(position);
                int indexTag = (int) lv_bank.getTag(R.id.a);
                TextView contentView = (TextView) lv_bank.getTag(R.id.b);
                ImageView imageView = (ImageView) lv_bank.getTag(R.id.c);
                imageView.setImageResource(R.mipmap.b_shut);
                beanList.get(indexTag).setResult(item.getID());
                beanList.get(indexTag).setContent(item.getName());
                contentView.setText(item.getName());

                rl_base.startAnimation(out_right_in);
                rl_base.setVisibility(View.VISIBLE);
                lin_pay_way.startAnimation(gpsin_out_right);
                lin_pay_way.setVisibility(View.GONE);
                if(beanList.get(indexTag).getActionCallback()!=null){
                    beanList.get(indexTag).getActionCallback().run(item,null);
                }
            }
        });

        return bottomDialog;
    }
    /**
     * Map overload: check adds "ids" to the caller's map before posting it as the body.
     */
    public static void mutiCheckDialog(Activity activity,String name,String action,String url,final String ids,final Map<String,Object>map,final ActionCallback callback){
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setTitle("确认"+action+"选中的"+ name+"吗？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        check(ids,map,url,callback);
                    }
                })

                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })

                .setCancelable(true)
                .create().show();
    }
    public static void mutiCheckDialog(Activity activity,String name,String action,String url,final String ids,final ActionCallback callback){
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setTitle("确认"+action+"选中的"+ name+"吗？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        check(ids,url,callback);
                    }
                })

                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })

                .setCancelable(true)
                .create().show();
    }
    /**
     * The message appears as a styled TextView set as the custom view beneath the confirm title.
     */
    public static void mutiCheckAlertDialog(Activity activity,String name,String action,String message,String url,final String ids,final ActionCallback callback){
        TextView textView = new TextView(new ContextThemeWrapper(activity, R.style.tv_dialog_alert));
        textView.setText(message);
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setTitle("确认"+action+"选中的"+ name+"吗？")
                .setView(textView)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        check(ids,url,callback);
                    }
                })

                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })

                .setCancelable(true)
                .create().show();
    }
    /**
     * Field overload: the confirm leads to a GET with ids sent as a query parameter named by
     * field.
     */
    public static void mutiCheckDialog(Activity activity,String name,String action,String url,final String field,final String ids,final ActionCallback callback){
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setTitle("确认"+action+"选中的"+ name+"吗？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        check(field,ids,url,callback);
                    }
                })

                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })

                .setCancelable(true)
                .create().show();
    }
	/**
	 * The confirm posts the caller's JSON string to url unchanged, through checkPost.
	 */
	public static void mutiCheckAlertPostDialog(Activity activity,String name,String action,String message,String url,final String postJson,final ActionCallback callback){
		TextView textView = new TextView(new ContextThemeWrapper(activity, R.style.tv_dialog_alert));
		textView.setText(message);
		new androidx.appcompat.app.AlertDialog.Builder(activity)
				.setTitle("确认"+action+"选中的"+ name+"吗？")
				.setView(textView)
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						checkPost(postJson,url,callback);
					}
				})

				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})

				.setCancelable(true)
				.create().show();
	}
	/**
	 * Posts {"ids": ids} as JSON to url with ids appended to the path, with the token header.
	 * Example: ids "3,5" goes to url + "3,5" with body {"ids":"3,5"}. ViewUtil.lagout receives the
	 * code first. Code 0 shows msg as a success toast and runs callback.run(); any other code
	 * shows msg as an error. The code is unboxed to int, so a reply without "code" throws inside
	 * the response handler.
	 */
	public static void check(final String ids,String url,final ActionCallback callback){
		final MyApplication myApplication = MyApplication.getInstance();
		String token = (String) SPUtils.get(myApplication, "token","");
		Map<String,String>map = new HashMap<>();
		map.put("ids",ids);
		String json = JsonUtils.obj2JsonString(map);
		OkHttpUtils.post(url+ids)
				.headers("token",token)
				.postJson(json)
				.execute(new StringCallback() {
					@Override
					public void onResponse(boolean isFromCache, String s, Request request, Response response) {
						Log.i("test", "操作: " + s);
						JSONObject jsonObject = JSON.parseObject(s);
						int code = jsonObject.getInteger("code");
						ViewUtil.lagout(code, myApplication);
						if (code == 0) {//操作成功
							ToastUtil.success(myApplication,jsonObject.getString("msg"));
							callback.run();
						} else {
							ToastUtil.error(myApplication,jsonObject.getString("msg"));
						}
					}
				});
	}
	/**
	 * Same request as check, but ViewUtil.lagout is not called, and on success the integer "data"
	 * goes to callback.run instead of running it with no argument.
	 */
	public static void preCheck(final String ids,String url,final ActionCallback callback){
		final MyApplication myApplication = MyApplication.getInstance();
		String token = (String) SPUtils.get(myApplication, "token","");
		Map<String,String>map = new HashMap<>();
		map.put("ids",ids);
		String json = JsonUtils.obj2JsonString(map);
		OkHttpUtils.post(url+ids)
				.headers("token",token)
				.postJson(json)
				.execute(new StringCallback() {
					@Override
					public void onResponse(boolean isFromCache, String s, Request request, Response response) {
						Log.i("test", "操作: " + s);
						JSONObject jsonObject = JSON.parseObject(s);
						int code = jsonObject.getInteger("code");
						// data is read as an int only when code is 0, so a success reply must
						// carry it, or unboxing throws.
						if (code == 0) {//操作成功
							int data = jsonObject.getInteger("data");
							callback.run(data);
						} else {
							ToastUtil.error(myApplication,jsonObject.getString("msg"));
						}
					}
				});
	}

	/**
	 * Puts ids into the caller's map, so that map still holds the "ids" key after the call. The
	 * path suffix map.get("ids") is the same ids string. Both outcomes use a plain toast.
	 */
	public static void check(final String ids, Map<String,Object>map, String url, final ActionCallback callback){
		final MyApplication myApplication = MyApplication.getInstance();
		String token = (String) SPUtils.get(myApplication, "token","");
		map.put("ids",ids);
		String json = JsonUtils.obj2JsonString(map);
		OkHttpUtils.post(url+map.get("ids"))
				.headers("token",token)
				.postJson(json)
				.execute(new StringCallback() {
					@Override
					public void onResponse(boolean isFromCache, String s, Request request, Response response) {
						Log.i("test", "操作: " + s);
						JSONObject jsonObject = JSON.parseObject(s);
						int code = jsonObject.getInteger("code");
						ViewUtil.lagout(code, myApplication);
						if (code == 0) {//操作成功
							ToastUtil.makeText(myApplication,jsonObject.getString("msg"));
							callback.run();
						} else {
							ToastUtil.makeText(myApplication,jsonObject.getString("msg"));
						}
					}
				});
	}
	/**
	 * Sends ids as a query parameter named by field, using GET rather than POST; no body is sent.
	 */
	private static void check(String field, final String ids, String url, final ActionCallback callback){
		final MyApplication myApplication = MyApplication.getInstance();
		String token = (String) SPUtils.get(myApplication, "token","");
		Map<String,String>map = new HashMap<>();
		map.put(field,ids);
		JsonUtils.obj2JsonString(map);
		OkHttpUtils.get(url)
				.headers("token",token)
				.params(field,ids)
				.execute(new StringCallback() {
					@Override
					public void onResponse(boolean isFromCache, String s, Request request, Response response) {
						Log.i("test", "操作: " + s);
						JSONObject jsonObject = JSON.parseObject(s);
						int code = jsonObject.getInteger("code");
						ViewUtil.lagout(code, myApplication);
						if (code == 0) {//操作成功
							ToastUtil.makeText(myApplication,jsonObject.getString("msg"));
							callback.run();
						} else {
							ToastUtil.makeText(myApplication,jsonObject.getString("msg"));
						}
					}
				});
	}
	/**
	 * Logs the JSON and posts it unchanged to url. The outcome handling matches the map overload
	 * of check.
	 */
	private static void checkPost(final String json, String url, final ActionCallback callback){
		final MyApplication myApplication = MyApplication.getInstance();
		String token = (String) SPUtils.get(myApplication, "token","");
		Log.i(TAG, "checkPost: " + json);
		OkHttpUtils.post(url)
				.headers("token",token)
				.postJson(json)
				.execute(new StringCallback() {
					@Override
					public void onResponse(boolean isFromCache, String s, Request request, Response response) {
						Log.i("test", "操作: " + s);
						JSONObject jsonObject = JSON.parseObject(s);
						int code = jsonObject.getInteger("code");
						ViewUtil.lagout(code, myApplication);
						if (code == 0) {//操作成功
							ToastUtil.makeText(myApplication,jsonObject.getString("msg"));
							callback.run();
						} else {
							ToastUtil.makeText(myApplication,jsonObject.getString("msg"));
						}
					}
				});
	}

	/**
	 * 生产计划添加带生产产线
	 * @param context
	 * @param adapter
	 * @param list
	 * @param listRemove
	 */
	public static void showAddBeltDialog(Context context, CommonAdapter<DeviceHouseDayPlanMappingEntity> adapter, List<DeviceHouseDayPlanMappingEntity> list, List<DeviceHouseDayPlanMappingEntity> listRemove) {
		// Adds one production-line row to a day plan. listRemove holds the lines still offered,
		// and list is what adapter displays.
		final String token = (String) SPUtils.get(context, "token", "");
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_dayplan_belt_add, null);//加载自定义的布局文件
		final List<ItemListBean> arrayList = new ArrayList<>();
		// There is one bean per dialog. Picking another line overwrites the same bean's fields, so
		// only the last choice is kept.
		final DeviceHouseDayPlanMappingEntity bean = new DeviceHouseDayPlanMappingEntity();
		for (DeviceHouseDayPlanMappingEntity productEntity1 : listRemove) {
			arrayList.add(new ItemListBean(productEntity1.getBeltlineName(), "" + productEntity1.getBeltlineId()));
		}
		final EditText et_plan = (EditText) view.findViewById(R.id.et_belt_plan);
		final TextView tv_beltline = (TextView) view.findViewById(R.id.tv_beltline);
		tv_beltline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The nested picker's 清除 path passes a null id and a null dialog, which is why
				// that branch returns before dismiss(). Long.valueOf needs a numeric id; ids here
				// come from getBeltlineId.
				DialogUtils.showDialog(context, "产线名称", arrayList, new DefaultAcitonCallback() {
					@Override
					public void run(ItemListBean bean1, Dialog dia) {
						if (bean1.getID() == null) {
							tv_beltline.setText("");
							return;
						}
						bean.setBeltlineId(Long.valueOf(bean1.getID()));
						bean.setBeltlineName(bean1.getName());
						bean.setPlanOutput(0);
						tv_beltline.setText(bean1.getName());
						dia.dismiss();
					}
				});
			}
		});
		builder.setView(view)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
					@Override
					public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
						// Requires a chosen line and non-empty plan text. Either failure shows a
						// toast and returns before list is touched.
						String content = tv_beltline.getText().toString();
						if (StringUtils.isEmpty(content)) {
							ToastUtil.makeText(context, "请选择产线");
							return;
						}
						String content1 = et_plan.getText().toString();
						if (StringUtils.isEmpty(content1)) {
							ToastUtil.makeText(context, "产线计划产量不得为空");
							return;
						}
						// The bean is added before the output is parsed. Text such as "12a" throws
						// NumberFormatException and stores 0. Afterwards listRemove is cleared
						// entirely and the adapter is told to redraw.
						list.add(bean);

						try {
							bean.setPlanOutput(Integer.valueOf(et_plan.getText().toString()));
						} catch (NumberFormatException e) {
							e.printStackTrace();
							bean.setPlanOutput(0);
						}
						listRemove.clear();
						adapter.notifyDataSetChanged();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				})
				.setCancelable(true)
				.create();
		builder.show();
	}

	/**
	 * 简易弹框:标题内容自定义
	 *
	 * @param activity
	 * @param title
	 * @param message
	 * @param onClickListener
	 */
	public static void showEasyDialog(final Activity activity, String title, String message,
									  DialogInterface.OnClickListener onClickListener) {
		// The title and message come from the caller; cancel only dismisses, and OK runs
		// onClickListener.
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title);
			builder.setMessage(message);
			builder.setPositiveButton(R.string.app_dialog_ok, onClickListener)
					.setNegativeButton(R.string.app_dialog_cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();
		} catch (Exception e) {
			Log.i(TAG, "对话框所在界面不在栈顶！");
		}
	}

	/**
	 * 简易弹框:标题内容自定义,是否显示
	 *
	 * @param activity
	 * @param isShow
	 * @param title
	 * @param message
	 */
	public static void showBoolDialog(final Activity activity, boolean isShow, String title, String message,
									  ActionCallback callback) {
		// When isShow is false, no dialog appears and the callback runs at once. When it is true,
		// the callback runs only after OK, once the dialog has been dismissed.
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title);
			builder.setMessage(message);
			builder.setPositiveButton(R.string.app_dialog_ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					callback.run();
				}
			})
					.setNegativeButton(R.string.app_dialog_cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			if (isShow) {
				builder.show();
			} else {
				callback.run();
			}
		} catch (Exception e) {
			Log.i(TAG, "对话框所在界面不在栈顶！");
		}
	}

	/**
	 * 选择日期
	 * @param context
	 * @param tv_day
	 * @param callback
	 */
	public static void getDate(final Context context, final TextView tv_day, final ActionCallback callback) {
		// Shows a DatePicker and writes the chosen day into tv_day as year-month-day.
		View view1 = View.inflate(context, R.layout.date_picker, null);
		final DatePicker dp = (DatePicker) view1.findViewById(R.id.data_picker);
		androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(context);
		dialog.setView(view1);
		dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// DatePicker months start at 0, hence the +1. Month and day are zero-padded to two
				// digits and the year is not. Example: month index 2 and day 5 give "-03-05" after
				// the year. The callback runs after the text is set, so it can read tv_day.
				int month = dp.getMonth() + 1;
				String strMonth = "";
				if (month < 10) {
					strMonth = "0" + month;
				} else {
					strMonth = "" + month;
				}
				String strDay = "";
				if (dp.getDayOfMonth() < 10) {
					strDay = "0" + dp.getDayOfMonth();
				} else {
					strDay = "" + dp.getDayOfMonth();
				}

				String time = dp.getYear() + "-" + strMonth + "-" + strDay;
				tv_day.setText(time);
				callback.run();
			}
		});
		dialog.show();
	}

	/**
	 * 带两个button的弹框--一个取消界面，一个逻辑操作
	 * @param activity 上下文
	 * @param message 消息内容
	 * @param onClickListener onClick监听
	 */
	public static void showCancelDialog(final Activity activity, String message,
								  DialogInterface.OnClickListener onClickListener) {
		// Button roles are the reverse of their labels. The negative slot, labelled OK, runs the
		// caller's listener; the positive slot, labelled cancel, dismisses and finishes the
		// activity.
		try {
			AlertDialog.Builder builder=new AlertDialog.Builder(activity).setMessage(message);
			builder.setTitle(R.string.app_dialog_title);
			builder.setNegativeButton(R.string.app_dialog_ok,onClickListener)
					.setPositiveButton(R.string.app_dialog_cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							activity.finish();
						}
					}).show();
		} catch (Exception e) {
			Log.i(TAG, "对话框所在界面不在栈顶！");
		}
	}

	/**
	 * 控制弹框是否弹出隐藏
	 * @param dialog
	 * @param close
	 */
	public static void canCloseDialog(DialogInterface dialog, boolean close) {
		// Sets the boolean mShowing field declared in the dialog class's direct superclass through
		// reflection. With close false, the framework Dialog treats itself as not showing, so a
		// following dismiss() is skipped and the dialog stays up; passing true restores normal
		// closing. If that superclass does not declare the field, getDeclaredField throws, the
		// exception is printed and the dialog is left unchanged.
		try {
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			// 修改mShowing变量的值
			field.set(dialog, close);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//完工弹框
	public static void showSingleCompleteDialog(final Activity activity, BeltlineplanBaseVo beltlineplanBaseVo,
												final DialogValueListener dialogValueListener) {
		// Completion sheet built on getBottomDialog. completeExplain is an array so the anonymous
		// listeners can update its cells while the reference stays final. Slot 0 holds the remark
		// text. This variant hands only slot 0 to the listener and hides the rl section.
		try {
			final Dialog dialog = DialogUtils.getBottomDialog(activity, R.layout.dialog_single_complete);

			final String[] completeExplain = {null, null};
			TextView tv_count1 = (TextView) dialog.findViewById(R.id.tv_count1);
			TextView tv_count2 = (TextView) dialog.findViewById(R.id.tv_count2);
			TextView tv_count3 = (TextView) dialog.findViewById(R.id.tv_count3);
			TextView tv_count4 = (TextView) dialog.findViewById(R.id.tv_count4);
			TextView tv_select = (TextView) dialog.findViewById(R.id.tv_select);
			final Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
			Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
			final View rl = dialog.findViewById(R.id.rl);

			rl.setVisibility(View.GONE);

			btn_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialogValueListener != null) {
						dialogValueListener.onValue(completeExplain[0]);
					}
					KeybordS.hideKeyboard(btn_ok);
					dialog.dismiss();
				}
			});

			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			ClearEditText et_content = (ClearEditText) dialog.findViewById(R.id.et_content);
			TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);


			// getProductEntity() must not return null. Any exception here is caught by the outer
			// catch, so the sheet is never shown and only a log line is written.
			tv_title.setText(beltlineplanBaseVo.getProductEntity().getProductName());
			tv_count1.setText(StringUtils.null2Empty(beltlineplanBaseVo.getPlanNum()));
			tv_count2.setText(StringUtils.null2Empty(beltlineplanBaseVo.getCompletedCount()));
			tv_count3.setText(StringUtils.null2Empty(beltlineplanBaseVo.getScrappedCount()));
			tv_count4.setText(StringUtils.null2Zero(beltlineplanBaseVo.getQualifiedWeightCount()));

			et_content.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					completeExplain[0] = s.toString();
				}
			});

			dialog.show();
		} catch (Exception e) {
			Log.i("PickingAuditActivity", "对话框所在界面不在栈顶！");
		}
	}
	//正常完工弹框
	public static void showSingleCompleteAlertDialog(final Activity activity, BeltlineplanBaseVo beltlineplanBaseVo,
													 final DialogValueListener dialogValueListener) {
		try {
			final Dialog dialog = DialogUtils.getBottomDialog(activity, R.layout.dialog_single_complete_alert);

			final String[] completeExplain = {null, null};
			TextView tv_count1 = (TextView) dialog.findViewById(R.id.tv_count1);
			TextView tv_count2 = (TextView) dialog.findViewById(R.id.tv_count2);
			TextView tv_count3 = (TextView) dialog.findViewById(R.id.tv_count3);
			TextView tv_count4 = (TextView) dialog.findViewById(R.id.tv_count4);
			TextView tv_alert = (TextView) dialog.findViewById(R.id.tv_alert);
			TextView tv_select = (TextView) dialog.findViewById(R.id.tv_select);
			// Requests a completion message for this plan's id before the views are wired; the
			// reply arrives later. Non-empty "data" gets "正常完工？" appended in tv_alert, and an
			// empty value hides tv_alert.
			BaseNetUtil.getInf(NewBaseUrl.beltlineplan_department_completeMsg, new HashMap<String, Object>() {
				{
					put("id", beltlineplanBaseVo.getId());
				}
			}, result -> {
				if (StringUtils.isNotEmpty(JsonUtils.get(result, "data"))) {
					tv_alert.setText(JsonUtils.get(result, "data") + "正常完工？");
				} else {
					tv_alert.setVisibility(View.GONE);
				}
			});
			final Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
			Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
			final View rl = dialog.findViewById(R.id.rl);

			rl.setVisibility(View.GONE);

			btn_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialogValueListener != null) {
						dialogValueListener.onValue(completeExplain[0]);
					}
					KeybordS.hideKeyboard(btn_ok);
					dialog.dismiss();
				}
			});

			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			ClearEditText et_content = (ClearEditText) dialog.findViewById(R.id.et_content);
			TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);


			tv_title.setText(beltlineplanBaseVo.getProductEntity().getProductName());
			tv_count1.setText(StringUtils.null2Empty(beltlineplanBaseVo.getPlanNum()));
			tv_count2.setText(StringUtils.null2Empty(beltlineplanBaseVo.getCompletedCount()));
			tv_count3.setText(StringUtils.null2Empty(beltlineplanBaseVo.getScrappedCount()));
			tv_count4.setText(StringUtils.null2Zero(beltlineplanBaseVo.getQualifiedWeightCount()));

			et_content.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					completeExplain[0] = s.toString();
				}
			});

			dialog.show();
		} catch (Exception e) {
			Log.i("PickingAuditActivity", "对话框所在界面不在栈顶！");
		}
	}
	/**
	 * Sheet for editing a product's auxiliary unit and per-process conversion rows. The rows live
	 * in listW, the chosen unit's id and type sit in tags a and b on tv_content, and saving goes
	 * through weightUpdate.
	 */
	public static void showWeightConfigDialog(final Activity activity, String productId,String title, final DialogValueListener dialogValueListener) {
		try {
			final Dialog dialog = DialogUtils.getBottomDialog(activity, R.layout.dialog_nobeltplanreport_weightconfig);

			final Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
			Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
			final RecyclerView rv = (RecyclerView) dialog.findViewById(R.id.rv);

			ImageView iv_add = (ImageView) dialog.findViewById(R.id.iv_add);

			final List<ProductOperateMappingDto> listW = new ArrayList<>();
			final HashMap<String, List<ProductOperateMappingDto>> map = new HashMap<>();
			map.put("list", listW);
			final CommonAdapter<ProductOperateMappingDto> adapter3 = new CommonAdapter<ProductOperateMappingDto>(activity, R.layout.item_customer_weight, listW) {
				@Override
				protected void convert(ViewHolder holder, final ProductOperateMappingDto bean, final int position) {
					EditText et_weight = (EditText) holder.getView(R.id.et_weight);
					TextView tv_orderName = (TextView) holder.getView(R.id.tv_orderName);
					ImageView iv_del = (ImageView) holder.getView(R.id.iv_del);
					// Rows are recycled, so the watcher from the row's previous binding is removed
					// before setText. Without that, setText would fire the old watcher and write
					// this text into another bean, and watchers would pile up on the field.
					Object oldWatcher = et_weight.getTag(R.id.a);
					if (oldWatcher instanceof TextWatcher) {
						et_weight.removeTextChangedListener((TextWatcher) oldWatcher);
					}
					et_weight.setText(bean.getWeightCount());
					tv_orderName.setText(bean.getOperateOrderNames());
					TextWatcher watcher = new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {

						}

						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {

						}

						@Override
						public void afterTextChanged(Editable s) {
							bean.setWeightCount(s.toString());
						}
					};
					et_weight.addTextChangedListener(watcher);
					et_weight.setTag(R.id.a, watcher);

					iv_del.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Removes the bean from listW and redraws every row rather than only
							// the removed position.
							listW.remove(bean);
							notifyDataSetChanged();
						}
					});

				}
			};
			rv.setAdapter(adapter3);
			rv.setLayoutManager(new LinearLayoutManager(activity));

			final TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
			tv_content.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the measurement_unit dictionary picker with clear enabled. A pick
					// stores the name as text, the id in tag a and the object's "num1" in tag b.
					// Clear passes a bean with null fields, which empties the text and tag a.
					TemplateInfBean build = TemplateInfBean.builder.newBuilder()
							.withNetwork(NetworkEnum.DICTIONARYDATA_LIST_GET)
							.withMap(new HashMap<String, String>() {{put("dictType","measurement_unit");}})
							.withClear(true)
							.build();
					DialogUtils.showDialog(activity, build, new DefaultAcitonCallback() {
						@Override
						public void run(ItemListBean selectItem, Dialog dialog) {

							tv_content.setText(selectItem.getName());
							tv_content.setTag(R.id.a, selectItem.getID());
							tv_content.setTag(R.id.b, JsonUtils.get(selectItem.getObject(),"num1"));

							if (dialog != null) {
								dialog.dismiss();
							}
						}
					});
				}
			});

			iv_add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A row can be added only after a unit type is present in tag b. The new row
					// is appended and announced at index listW.size() - 1.
					if (StringUtils.isEmpty((String) tv_content.getTag(R.id.b))) {
						ToastUtil.error("请先选择辅助单位");
						return;
					}
					ProductOperateMappingDto pom = new ProductOperateMappingDto();
					pom.setNum(6);
					listW.add(pom);
					adapter3.notifyItemInserted(listW.size() - 1);
				}
			});

			btn_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					//校验辅助单位是否选择
					if (StringUtils.isEmpty((String) tv_content.getTag(R.id.b))) {
						ToastUtil.error("请先选择辅助单位");
						return;
					}

					// weightUpdate returns true when validation fails; its toast is already shown.
					// It returns false once the request has been sent, and the sheet is dismissed
					// in the success reply. With a null listener, nothing is sent and only the
					// keyboard is hidden.
					if (dialogValueListener != null) {
						//提交称量设置
						boolean update = weightUpdate(dialog, activity, productId, listW, dialogValueListener, tv_content);

						if (update) return;
					}
					KeybordS.hideKeyboard(btn_ok);

				}
			});

			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});


			TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
			tv_title.setText(title);

			//加载产品详情
			initWeight(productId, new ActionCallback() {
				@Override
				public void run(Object result) {
					ProductEntity data = (ProductEntity) result;
					listW.clear();
					if (result != null) {
						tv_content.setText(data.getAssistUnitName());
						tv_content.setTag(R.id.a, data.getAssistUnitId());
						tv_content.setTag(R.id.b, data.getAssistUnitType());
						if (data.getOperateMappingValues() != null) {
							listW.addAll(data.getOperateMappingValues());
						}
					}
					adapter3.notifyDataSetChanged();
				}

				@Override
				public void run() {

				}
			});
			dialog.show();
		} catch (Exception e) {
			Log.i("PickingAuditActivity", "对话框所在界面不在栈顶！");
		}
	}

	/**
	 * GET for product detail, with id appended to product_inf and fixed page 1 and limit 100. The
	 * callback runs only when code is 0: with the parsed "product", or with null if the reply had
	 * none. Other codes only show msg.
	 */
	private static void initWeight(String id, final ActionCallback actionCallback) {
		String url = NewBaseUrl.product_inf + id;
		String token = ViewUtil.getSpByName("token");
		OkHttpUtils.get(url)
				.headers("token", token).params("page", "1").params("limit", "100")
				.execute(new StringCallback() {

					@Override
					public void onResponse(boolean isFromCache, String s, Request request, Response response) {
						Log.i("test", "获取产品详情: " + s);
						JSONObject jsonObject = JSON.parseObject(s);
						int intValue = jsonObject.getInteger("code");//返回码
						jsonObject.getJSONObject("page");
						if (intValue == 0) {
							//解析成功
							ProductEntity product = JSON.parseObject(jsonObject.getString("product"), ProductEntity.class);

							if (product == null) {
								actionCallback.run(null);
							} else {
								actionCallback.run(product);
							}
						} else {
							ToastUtil.error(jsonObject.getString("msg"));
						}
					}
				});
	}
	private static boolean weightUpdate(Dialog dialog, Activity activity, String id, List<ProductOperateMappingDto> listW, final DialogValueListener dialogValueListener, TextView tv_content) {

		// Builds a form POST. assistUnitId comes from tag a concatenated with "", so a null tag
		// sends the text "null". The product id and one indexed group of params per row follow.
		PostRequest request = OkHttpUtils.post(NewBaseUrl.product_updateWeightInfos)
				.headers("User-Agent", "Android")
				.headers("token", ViewUtil.getSpByName("token"))
				.params("assistUnitId", tv_content.getTag(R.id.a) + "")
				.params("id", id);
		// Duplicate check: every comma-separated process id across all rows goes into a set and is
		// counted. Example: rows "1,2" and "2,3" give count 4 and set {1,2,3} of size 3, so the
		// request is refused.
		Set<String> set = new HashSet<>();
		int count = 0;
		if (listW.size() != 0) {
			for (int i = 0; i < listW.size(); i++) {
				request.params("operateMappingValues[" + i + "].operateOrderIds",
						listW.get(i).getOperateOrderIds());
				//校验工序id重复
				if (StringUtils.isNotEmpty(listW.get(i).getOperateOrderIds())) {
					String[] orderIds = listW.get(i).getOperateOrderIds().split(",");
					for (String i1 : orderIds) {
						set.add(i1);
						count++;
					}
				} else {
					// Rows with empty process ids skip the weightCount param and its check, but i
					// still advances. Example: rows 0 and 2 filled with row 1 empty send [0] and
					// [2] with weightCount, and [1] with only operateOrderIds.
					continue;
				}
				request.params("operateMappingValues[" + i + "].weightCount",
						listW.get(i).getWeightCount());
				// The weightCount param is added before the emptiness check. Returning true
				// abandons the whole request, so those partial params are never sent.
				if (StringUtils.isEmpty(listW.get(i).getWeightCount())) {
					ToastUtil.error("转换系数不得为空！");
					return true;
				}
			}
		}

		if (set.size() != count) {
			ToastUtil.error("工序名称不得重复！");
			return true;
		}
		// On code 0 a success toast is shown, the listener gets null, and the sheet is dismissed.
		// Any other code shows msg and leaves the sheet open for correction.
		request.execute(new AddCallback(activity) {
			@Override
			public void onResponse(boolean isFromCache, String s, Request request, Response response) {
				Log.i("test", ": " + s);
				JSONObject jsonObject = JSON.parseObject(s);
				if (jsonObject.getInteger("code") == 0) {
					ToastUtil.success(jsonObject.getString("msg"));
					dialogValueListener.onValue(null);
					dialog.dismiss();
				} else {
					ToastUtil.error(jsonObject.getString("msg"));
				}
			}
		});
		return false;
	}

	/**
	 * Error-completion sheet. tv_select opens a multi-select of the
	 * beltlineplan_base_error_complete_type dictionary and stores the chosen ids in slot 1. OK
	 * hands the whole array, remark then ids, to the listener; a slot the user never touched stays
	 * null.
	 */
	public static void showSingleCompleteErrorDialog(final Activity activity, final String mCompanyId, BeltlineplanBaseVo beltlineplanBaseVo,
													 final DialogValueListener dialogValueListener) {
		try {
			final Dialog dialog = DialogUtils.getBottomDialog(activity, R.layout.dialog_single_complete);

			final String[] completeExplain = {null, null};
			TextView tv_count1 = (TextView) dialog.findViewById(R.id.tv_count1);
			TextView tv_count2 = (TextView) dialog.findViewById(R.id.tv_count2);
			TextView tv_count3 = (TextView) dialog.findViewById(R.id.tv_count3);
			TextView tv_count4 = (TextView) dialog.findViewById(R.id.tv_count4);
			TextView tv_select = (TextView) dialog.findViewById(R.id.tv_select);

			tv_select.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SelectItemDialogUtils.showMultipleSelectItemDialog(
							activity, "page.list", NetworkEnum.DICTIONARYDATA_LIST_GET, mCompanyId, null, new HashMap<String, String>(){{put("dictType","beltlineplan_base_error_complete_type");}},
							new SelectItemDialogUtils.OnDialogItemSelectedListener() {
								@Override
								public void afterItemSelectJson(List<String> selectItemNameList) {

								}

								@Override
								public void afterItemSelect(String selectedItemName, String selectedItemIDs) {
									completeExplain[1] = selectedItemIDs;
									tv_select.setText(selectedItemName);
								}
							}
					);

				}
			});
			final Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
			Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);


			btn_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialogValueListener != null) {
						dialogValueListener.onValue(completeExplain);
					}
					KeybordS.hideKeyboard(btn_ok);
					dialog.dismiss();
				}
			});

			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			ClearEditText et_content = (ClearEditText) dialog.findViewById(R.id.et_content);
			TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);


			tv_title.setText(beltlineplanBaseVo.getProductEntity().getProductName());
			tv_count1.setText(StringUtils.null2Empty(beltlineplanBaseVo.getPlanNum()));
			tv_count2.setText(StringUtils.null2Empty(beltlineplanBaseVo.getCompletedCount()));
			tv_count3.setText(StringUtils.null2Empty(beltlineplanBaseVo.getScrappedCount()));
			tv_count4.setText(StringUtils.null2Zero(beltlineplanBaseVo.getQualifiedWeightCount()));

			et_content.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					completeExplain[0] = s.toString();
				}
			});

			dialog.show();
		} catch (Exception e) {
			Log.i("PickingAuditActivity", "对话框所在界面不在栈顶！");
		}
	}
	/**
	 * Same as the error sheet, with the completion-message request used by the normal alert
	 * variant; non-empty data gets "异常完工？" appended.
	 */
	public static void showSingleCompleteErrorAlertDialog(final Activity activity, final String mCompanyId, BeltlineplanBaseVo beltlineplanBaseVo,
														  final DialogValueListener dialogValueListener) {
		try {
			final Dialog dialog = DialogUtils.getBottomDialog(activity, R.layout.dialog_single_complete_alert);

			final String[] completeExplain = {null, null};
			TextView tv_count1 = (TextView) dialog.findViewById(R.id.tv_count1);
			TextView tv_count2 = (TextView) dialog.findViewById(R.id.tv_count2);
			TextView tv_count3 = (TextView) dialog.findViewById(R.id.tv_count3);
			TextView tv_count4 = (TextView) dialog.findViewById(R.id.tv_count4);
			TextView tv_select = (TextView) dialog.findViewById(R.id.tv_select);
			TextView tv_alert = (TextView) dialog.findViewById(R.id.tv_alert);

			BaseNetUtil.getInf(NewBaseUrl.beltlineplan_department_completeMsg, new HashMap<String, Object>() {
				{
					put("id", beltlineplanBaseVo.getId());
				}
			}, result -> {
				if (StringUtils.isNotEmpty(JsonUtils.get(result, "data"))) {
					tv_alert.setText(JsonUtils.get(result, "data") + "异常完工？");
				} else {
					tv_alert.setVisibility(View.GONE);
				}
			});

			final Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
			Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);

			tv_select.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SelectItemDialogUtils.showMultipleSelectItemDialog(
							activity, "page.list", NetworkEnum.DICTIONARYDATA_LIST_GET, mCompanyId, null, new HashMap<String, String>(){{put("dictType","beltlineplan_base_error_complete_type");}},
							new SelectItemDialogUtils.OnDialogItemSelectedListener() {
								@Override
								public void afterItemSelectJson(List<String> selectItemNameList) {

								}

								@Override
								public void afterItemSelect(String selectedItemName, String selectedItemIDs) {
									completeExplain[1] = selectedItemIDs;
									tv_select.setText(selectedItemName);
								}
							}
					);

				}
			});

			btn_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialogValueListener != null) {
						dialogValueListener.onValue(completeExplain);
					}
					KeybordS.hideKeyboard(btn_ok);
					dialog.dismiss();
				}
			});

			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			ClearEditText et_content = (ClearEditText) dialog.findViewById(R.id.et_content);
			TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);


			tv_title.setText(beltlineplanBaseVo.getProductEntity().getProductName());
			tv_count1.setText(StringUtils.null2Empty(beltlineplanBaseVo.getPlanNum()));
			tv_count2.setText(StringUtils.null2Empty(beltlineplanBaseVo.getCompletedCount()));
			tv_count3.setText(StringUtils.null2Empty(beltlineplanBaseVo.getScrappedCount()));
			tv_count4.setText(StringUtils.null2Zero(beltlineplanBaseVo.getQualifiedWeightCount()));

			et_content.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					completeExplain[0] = s.toString();
				}
			});

			dialog.show();
		} catch (Exception e) {
			Log.i("PickingAuditActivity", "对话框所在界面不在栈顶！");
		}
	}
	/**
	 * Uses the default height of 0.6 of the screen height.
	 */
	public static Dialog getBottomDialog(Activity activity, int layoutId) {
		return getBottomDialog(activity,layoutId,0.6f);
	}
	/**
	 * Creates a titleless, full-width dialog anchored to the bottom that closes on outside taps.
	 * Its height is the given fraction of the screen height, for example 0.6 of 2000 px gives
	 * 1200. It is returned unshown, so callers look up their views and then call show().
	 */
	public static Dialog getBottomDialog(Activity activity, int layoutId,float height) {
		final Dialog bottomDialog = new Dialog(activity, R.style.BottomDialog);
		bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		bottomDialog.setContentView(layoutId);
		bottomDialog.setCanceledOnTouchOutside(true);
		Window window = bottomDialog.getWindow();
		window.setWindowAnimations(R.style.AnimBottom);// 添加动画
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = (int) (activity.getResources().getDisplayMetrics().heightPixels * height);
		window.setAttributes(lp);
		return bottomDialog;
	}

	/**
	 * 通用标题列表弹框
	 * @param activity
	 * @param title
	 * @param list
	 * @param onClickListener
	 */
	public static void showTitleContentListDialog(final Activity activity, final String title, final List<ItemBean> list,
												  final DialogInterface.OnClickListener onClickListener
	) {
		// Uses a vertical, non-reversed LinearLayoutManager by default.
		showTitleContentListDialog(activity,title,list,new LinearLayoutManager(activity, RecyclerView.VERTICAL,false),onClickListener);
	}

	/**
	 * 通用标题列表弹框
	 * @param activity
	 * @param title
	 * @param list
	 * @param layoutManager
	 * @param onClickListener
	 */
	public static void showTitleContentListDialog(final Activity activity, final String title, final List<ItemBean> list,
												  RecyclerView.LayoutManager layoutManager,
												  final DialogInterface.OnClickListener onClickListener
	) {
		// Each ItemBean row shows its name and content. OK runs the caller's listener and cancel
		// only dismisses.
		try {
			AlertDialog.Builder builder=new AlertDialog.Builder(activity).setTitle(title);
			View inflate = LayoutInflater.from(activity).inflate(R.layout.layout_recycleview_content, null);
			RecyclerView layoutRecycleView = (RecyclerView) inflate.findViewById(R.id.layoutRecycleView);

			CommonAdapter<ItemBean> adapter = new CommonAdapter<ItemBean>(activity, R.layout.item_title_content_list_dialog, list) {
				@Override
				protected void convert(ViewHolder holder, final ItemBean bean, int position) {
					holder.setText(R.id.tv_title,bean.getName());
					holder.setText(R.id.tv_content,bean.getContent());
				}
			};
			layoutRecycleView.setLayoutManager(layoutManager);
			layoutRecycleView.setAdapter(adapter);
			builder.setView(inflate);
			builder.setPositiveButton(R.string.app_dialog_ok, onClickListener)
					.setNegativeButton(R.string.app_dialog_cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();
		} catch (Exception e) {
			Log.i(TAG, "对话框所在界面不在栈顶！");
		}
	}

	/**
	 * 多层级联
	 * @param context
	 * @param build
	 * @param callback
	 */
	public static void showExpandDialog(Context context, TemplateInfBean build, final DefaultAcitonCallback callback) {
		// Expandable two-level picker. startTime measures setup from entry until after the first
		// baseExpand call and is printed at the end.
		long startTime = System.currentTimeMillis();
		//数据定义
		final ArrayList<ArrayList<ItemListBean>> listChild = new ArrayList<>();
		final ArrayList<String> listGroup = new ArrayList<>();
		// listGroup and listChild are shared with the adapter. baseExpand receives the list view
		// and adapter for the first load and for every search.
		final MyExpandableListProductAdapter adapter = new MyExpandableListProductAdapter(context, listGroup, listChild);

		//弹框布局
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.dialog_list_search_expand, null);//加载自定义的布局文件


		/*----------初始化控件-----------*/
		CustomerExpandableListView lv = view.findViewById(R.id.lv);
		EditText et_search = view.findViewById(R.id.et_search);
		et_search.setHint(build.getNetwork().hint);
		TextView tv_nodata = view.findViewById(R.id.tv_nodata);


		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				BaseNetUtil.baseExpand(build, lv, adapter, tv_nodata, s.toString().trim());
			}
		});


		lv.setAdapter(adapter);


		builder.setTitle("选择" + build.getNetwork().title)
				.setView(view)
				.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setNegativeButton("清除", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.run(new ItemListBean(null, null), new Dialog(context));
					}
				})
				.setCancelable(true)
				.create();
		// As in the template list picker, 清除 is kept only when build.isClear() is true.
		if (!build.isClear()) {
			builder.setNegativeButton(null, null);
		}

		final androidx.appcompat.app.AlertDialog dia = builder.show();


		// Selections reported by the adapter go to the callback together with the shown dialog.
		adapter.setActionClickListener(new MyExpandableListProductAdapter.ActionClickListener() {
			@Override
			public void onChangeClick(ItemListBean itemListBean) {
				callback.run(itemListBean, dia);
			}
		});
		//查询数据
		BaseNetUtil.baseExpand(build, lv, adapter, tv_nodata, et_search.getText().toString().trim());


		// Elapsed milliseconds from entry, printed to standard output rather than logged.
		long elapsed = System.currentTimeMillis() - startTime;
		System.out.println("运行时间总共" + (elapsed) + "毫秒");

	}
}
