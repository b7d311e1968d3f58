// Stand-in for the BottomDialog library (me.curzbin.library), written from the app's calls: a dialog
// at the bottom of the screen that shows the entries of a menu resource under a title, leaves out the
// titles given to menuList(..) (the app puts there the actions the user may not take), and hands the
// tapped entry to the listener. The caller dismisses it.
package me.curzbin.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import java.util.ArrayList;
import java.util.List;

public class BottomDialog {

    public static final int LINEAR = 0;
    public static final int GRID = 1;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Context context;
    private final Dialog dialog;
    private String title;
    private int layout = LINEAR;
    private List<String> hidden = new ArrayList<>();

    public BottomDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BottomDialog title(String title) {
        this.title = title;
        return this;
    }

    public BottomDialog layout(int layout) {
        this.layout = layout;
        return this;
    }

    /** The entries are always laid out in rows; the orientation of the original's paging is not kept. */
    public BottomDialog orientation(int orientation) {
        return this;
    }

    public BottomDialog menuList(List<String> hiddenTitles) {
        this.hidden = hiddenTitles;
        return this;
    }

    public BottomDialog inflateMenu(int menuRes, final OnItemClickListener listener) {
        Menu menu = new MenuBuilder(context);
        new MenuInflater(context).inflate(menuRes, menu);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        if (title != null) {
            TextView tv = new TextView(context);
            tv.setText(title);
            tv.setTextSize(16);
            tv.setTextColor(Color.BLACK);
            tv.setPadding(0, 0, 0, pad);
            root.addView(tv);
        }
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(layout == GRID ? 4 : 1);
        for (int i = 0; i < menu.size(); i++) {
            final String itemTitle = String.valueOf(menu.getItem(i).getTitle());
            if (hidden.contains(itemTitle)) {
                continue;
            }
            TextView entry = new TextView(context);
            entry.setText(itemTitle);
            entry.setTextColor(Color.DKGRAY);
            entry.setGravity(Gravity.CENTER);
            entry.setPadding(pad, pad, pad, pad);
            if (menu.getItem(i).getIcon() != null) {
                entry.setCompoundDrawablesWithIntrinsicBounds(null, menu.getItem(i).getIcon(), null, null);
            }
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.click(new Item(itemTitle));
                }
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = layout == GRID ? 0 : ViewGroup.LayoutParams.MATCH_PARENT;
            lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            grid.addView(entry, lp);
        }
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        return this;
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
