/*
 * Builds a popup menu anchored to a view, which shows a vertical list of TypeSelect entries, each
 * with an optional icon, and an arrow above or below the list. Every constructor stores its fields
 * before calling init, because init reads isBlackStyle and the list to pick drawables, colors and
 * adapter data. init sizes the window once from its measured content. showPopupWindow then chooses
 * above or below from the anchor's screen position, dims the Activity window, and centers the
 * popup horizontally on the anchor. Clicking an item dismisses the popup first and then reports
 * the position and entry to OnItemListener. Dismissal restores the window alpha to 1.
 */
package com.obrodor.widget.custom_operation_popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.R;
import com.obrodor.Util.ScreenUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CustomOperationPopWindowManager {
    private Context context;
    private boolean isBlackStyle;
    private ImageView arrow_up, arrow_down;
    /**
     * The adapter is built over this same list object, so setDataSource changes it in place rather
     * than replacing the reference.
     */
    private List<TypeSelect> typeSelectlist = new ArrayList<>();
    private PopupWindow popupWindow;
    private LinearLayout conentView;
    private RecyclerView recyclerView;
    private CommonAdapter<TypeSelect> selectAdapter;
    /**
     * This is reused by each showPopupWindow call to receive the anchor's screen x and y.
     */
    private int[] location = new int[2];
    private OnItemListener onItemListener;

    public CustomOperationPopWindowManager(Context context, OnItemListener onItemListener) {
        this.context = context;
        this.onItemListener = onItemListener;
        init();
    }

    public CustomOperationPopWindowManager(Context context, List<TypeSelect> typeSelectlist, OnItemListener onItemListener) {
        this.context = context;
        this.typeSelectlist = typeSelectlist;
        this.onItemListener = onItemListener;
        init();
    }

    public CustomOperationPopWindowManager(Context context, List<TypeSelect> typeSelectlist, boolean isBlackStyle, OnItemListener onItemListener) {
        this.context = context;
        this.typeSelectlist = typeSelectlist;
        this.isBlackStyle = isBlackStyle;
        this.onItemListener = onItemListener;
        init();
    }

    private void init() {
        popupWindow = new PopupWindow();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = (LinearLayout) inflater.inflate(R.layout.pop_like_qq, null);
        // 设置PopupWindow的View
        popupWindow.setContentView(conentView);
        // 设置PopupWindow弹出窗体可点击
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

        recyclerView = (RecyclerView) conentView.findViewById(R.id.lv_list);
        arrow_up = conentView.findViewById(R.id.arrow_up);
        arrow_down = conentView.findViewById(R.id.arrow_down);

        // The dark style swaps both arrow drawables and the list background, and the item binding
        // below also switches text and divider colors.
        if (isBlackStyle) {
            arrow_up.setImageResource(R.drawable.rectangle_pop_black_up);
            arrow_down.setImageResource(R.drawable.rectangle_pop_black_down);
            recyclerView.setBackground(context.getResources().getDrawable(R.drawable.black_circle_cornel_bg));
        }

        selectAdapter = new CommonAdapter<TypeSelect>(context, R.layout.pop_like_qq_item, typeSelectlist) {
            @Override
            protected void convert(ViewHolder holder, TypeSelect typeSelect, final int position) {
                TextView textView = holder.getView(R.id.text);
                holder.setText(R.id.text, typeSelect.getItem());

                if (isBlackStyle) {
                    holder.setTextColor(R.id.text, context.getResources().getColor(R.color.white));
                    holder.setBackgroundColor(R.id.line, context.getResources().getColor(R.color.black66));
                }

                // An itemResId of -1 is TypeSelect's default and means the entry has no icon, so
                // the image view is hidden.
                if (typeSelect.getItemResId() != -1) {
                    holder.setVisible(R.id.image, true);
                    holder.setImageResource(R.id.image, typeSelect.getItemResId());
                } else {
                    holder.setVisible(R.id.image, false);
                }
                // The divider is hidden only on the last row. With 3 items, rows 0 and 1 show it
                // and row 2 does not.
                holder.setVisible(R.id.line, position != typeSelectlist.size() - 1);
            }
        };
        final LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(selectAdapter);
        selectAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Dismissing triggers the dismiss listener, which resets the background alpha
                // before the caller's callback runs.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (onItemListener != null) {
                    onItemListener.OnItemListener(position, typeSelectlist.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // This undoes the dimming from showPopupWindow however the popup closes, whether by item
        // click, outside touch or back key.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        // The popup gets a fixed width and height here from the list's content at construction
        // time.
        measure();
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. An alpha of 1 is
     * fully opaque and 0.6 dims the window behind the popup.
     */
    public void setBackgroundAlpha(float f) {
        WindowManager.LayoutParams localLayoutParams = ((Activity) context).getWindow().getAttributes();
        localLayoutParams.alpha = f;
        ((Activity) context).getWindow().setAttributes(localLayoutParams);
    }

    public void setDataSource(List<TypeSelect> typeSelectlist) {
        // If the caller passes the very list already held, clear() would empty it before addAll
        // copied it back, leaving nothing, so that case only refreshes.
        if (this.typeSelectlist != typeSelectlist) {
            this.typeSelectlist.clear();
            this.typeSelectlist.addAll(typeSelectlist);
        }
        selectAdapter.notifyDataSetChanged();
    }

    public void setTriangleGravity(int gravity) {
        // This sets the gravity of the inflated root layout, which aligns its children, including
        // the arrows and the list, within it.
        conentView.setGravity(gravity);
    }

    public void showPopupWindow(View parent) {
        // The dark style leaves the background undimmed, while the default style dims it to 0.6.
        if (isBlackStyle) {
            setBackgroundAlpha(1f);
        } else {
            setBackgroundAlpha(0.6f);
        }
        parent.getLocationOnScreen(location);
        // The popup goes above once the anchor's top passes half the screen height plus 100 px. On
        // a 1920 px screen the limit is 1060, so an anchor at y=1200 opens upward.
        if (location[1] > ScreenUtils.getScreenHeight(context) / 2 + 100) {//弹窗往上
            popupWindow.setAnimationStyle(R.style.popp_anim);
            arrow_up.setVisibility(View.INVISIBLE);
            arrow_down.setVisibility(View.VISIBLE);
            // x centers the popup on the anchor. With anchor x=100, width 200 and popup width 300,
            // x = 100 + 100 - 150 = 50. y places the popup's bottom at the anchor's top.
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,
                    location[0] + parent.getWidth() / 2 - popupWindow.getWidth() / 2, location[1] - popupWindow.getHeight());
        } else {//弹窗往下
            popupWindow.setAnimationStyle(R.style.popp_anim);
            arrow_up.setVisibility(View.VISIBLE);
            arrow_down.setVisibility(View.INVISIBLE);
            // Below, the popup's top is placed at the anchor's bottom edge, location[1] plus the
            // anchor height.
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,
                    location[0] + parent.getWidth() / 2 - popupWindow.getWidth() / 2, location[1] + parent.getHeight());
        }
    }

    private void measure() {
        // Passing 0 for both specs is MeasureSpec.UNSPECIFIED, so the content reports its natural
        // size, which then becomes the window size.
        conentView.measure(0, 0);
        popupWindow.setHeight(conentView.getMeasuredHeight());
        popupWindow.setWidth(conentView.getMeasuredWidth());
    }

    public interface OnItemListener {
        void OnItemListener(int position, TypeSelect typeSelect);
    }
}
