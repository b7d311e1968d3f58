/*
 * Three lists drive the grid: server URLs, picked local paths and removed server URLs. refresh
 * rebuilds every cell from the first two after each change. Both lists count toward maxNum, and
 * the picker's limit is set to the remaining room at each tap. The hosting activity must forward
 * its results, because the picked images only arrive through onActivityResult.
 */
package com.obrodor.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.obrodor.Util.DensityUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos of a form, shown in a GridLayout: the images already on the server (showInternet)
 * and the ones the user picks. When not display-only (isShow false) each photo has a delete mark
 * and a "+" cell opens the picker until maxNum photos are there; the screen hands its activity
 * results to onActivityResult. A tap on a photo shows it full screen. For the upload the picked
 * photos are compressed (getCompressUrl) and the removed server images are listed
 * (getDeleteUrl, getDeleteUrlNew).
 */
public class Camera {

    /**
     * The picker result is matched on this code, so the screen must not use it for another
     * request.
     */
    public static final int REQUEST_CODE_PICK = 1315;

    private final Activity activity;
    private final GridLayout gridLayout;
    private final int maxNum;
    /**
     * True hides the delete marks and the "+" cell; it is changed through init, which also
     * redraws.
     */
    private boolean isShow;
    private final List<String> internetUrls = new ArrayList<>();
    private final List<String> localPaths = new ArrayList<>();
    /**
     * Removed server URLs stay here for the upload; showInternet leaves this list as it is.
     */
    private final List<String> deleteUrls = new ArrayList<>();

    public Camera(Activity activity, GridLayout gridLayout, boolean isShow, int maxNum) {
        this.activity = activity;
        this.gridLayout = gridLayout;
        this.isShow = isShow;
        this.maxNum = maxNum;
        // Each cell is 72dp wide with 4dp margins on each side (80dp in all), so a full row of
        // four needs 320dp.
        gridLayout.setColumnCount(4);
        // Drawing at once makes the "+" cell show before any photos are set.
        refresh();
    }

    /**
     * The handler and title belong to the screen; the grid is the same.
     */
    public Camera(Activity activity, GridLayout gridLayout, boolean isShow, int maxNum, Handler handler, String title) {
        // The handler and title are not used.
        this(activity, gridLayout, isShow, maxNum);
    }

    /**
     * Switches between display-only (true) and editing (false).
     */
    public void init(boolean isShow) {
        this.isShow = isShow;
        refresh();
    }

    public void showInternet(String[] urls) {
        // This replaces the server list rather than appending to it. Null and empty entries are
        // skipped, so {"a", "", null} shows one image, and the picked local photos are kept.
        internetUrls.clear();
        if (urls != null) {
            for (String url : urls) {
                if (url != null && url.length() > 0) {
                    internetUrls.add(url);
                }
            }
        }
        refresh();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, cancelled picks and a missing intent leave the grid unchanged.
        if (requestCode != REQUEST_CODE_PICK || resultCode != ImagePicker.RESULT_CODE_ITEMS || data == null) {
            return;
        }
        @SuppressWarnings("unchecked")
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        if (images != null) {
            for (ImageItem item : images) {
                // The count is checked per item, so with maxNum 9 and 7 shown, a result of 3 adds
                // only the first 2.
                if (count() < maxNum) {
                    localPaths.add(item.path);
                }
            }
        }
        refresh();
    }

    /**
     * Every photo shown: the server's first, then the picked ones.
     */
    public String[] getUrl() {
        // A new array is built, so the caller cannot change the internal lists through it.
        List<String> all = new ArrayList<>(internetUrls);
        all.addAll(localPaths);
        return all.toArray(new String[0]);
    }

    public List<String> getDeleteUrl() {
        // This is the live list, so changes the caller makes show up in getDeleteUrlNew.
        return deleteUrls;
    }

    /**
     * The removed server images joined by ",".
     */
    public String getDeleteUrlNew() {
        // ["a", "b"] gives "a,b", and an empty list gives "".
        StringBuilder sb = new StringBuilder();
        for (String url : deleteUrls) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(url);
        }
        return sb.toString();
    }

    /**
     * The picked photos as JPEG files of at most 1280 px a side, in the app's cache.
     */
    public ArrayList<String> getCompressUrl() {
        ArrayList<String> result = new ArrayList<>();
        for (String path : localPaths) {
            // The order follows localPaths; a photo that cannot be compressed keeps its original
            // path.
            result.add(compress(path));
        }
        return result;
    }

    private String compress(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles until the longer side divided by it is at most 1280: 4000x3000 gives
        // 4000, then 2000, then 1000, so sample 4 decodes about 1000x750. An unreadable file
        // reports -1 and keeps sample 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A file that will not decode is passed on unchanged.
        if (bitmap == null) {
            return path;
        }
        // The index and the base name keep two picks with the same file name apart; the regex
        // strips only the last extension, so index 2 of "a.b.png" becomes "compress_2_a.b.jpg".
        File out = new File(activity.getCacheDir(), "compress_" + localPaths.indexOf(path) + "_" + new File(path).getName().replaceAll("\\.\\w+$", "") + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            // On a write failure the original path is used instead.
            e.printStackTrace();
            return path;
        } finally {
            // This runs after the return value is computed, on both paths, and frees the decoded
            // pixels.
            bitmap.recycle();
        }
    }

    private int count() {
        return internetUrls.size() + localPaths.size();
    }

    private void refresh() {
        // Every change clears and redraws all cells, with server images first and then the picked
        // ones.
        gridLayout.removeAllViews();
        for (String url : internetUrls) {
            addImage(url, true);
        }
        for (String path : localPaths) {
            addImage(path, false);
        }
        // The "+" cell appears only while editing and while there is room.
        if (!isShow && count() < maxNum) {
            TextView add = new TextView(activity);
            add.setText("+");
            add.setTextSize(30);
            add.setGravity(Gravity.CENTER);
            add.setTextColor(Color.GRAY);
            add.setBackgroundColor(Color.parseColor("#EEEEEE"));
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The limit is worked out at tap time: with maxNum 6 and 4 shown, the picker
                    // allows 2. It is set on the shared picker instance.
                    ImagePicker.getInstance().setSelectLimit(maxNum - count());
                    activity.startActivityForResult(new Intent(activity, ImageGridActivity.class), REQUEST_CODE_PICK);
                }
            });
            gridLayout.addView(add, cellParams());
        }
    }

    private void addImage(final String path, final boolean internet) {
        FrameLayout cell = new FrameLayout(activity);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(Color.parseColor("#DDDDDD"));
        if (internet) {
            // Server images load from their URL, and picked ones from the local file.
            Picasso.with(activity).load(path).into(imageView);
        } else {
            Picasso.with(activity).load(new File(path)).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PreviewImgActivity.class);
                // The preview receives the URL or local path under "imgpath".
                intent.putExtra("imgpath", path);
                activity.startActivity(intent);
            }
        });
        cell.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (!isShow) {
            TextView delete = new TextView(activity);
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setGravity(Gravity.CENTER);
            delete.setBackgroundColor(Color.parseColor("#99000000"));
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (internet) {
                        // Removing a server image also queues it in deleteUrls; a removed local
                        // pick is simply dropped.
                        internetUrls.remove(path);
                        deleteUrls.add(path);
                    } else {
                        localPaths.remove(path);
                    }
                    refresh();
                }
            });
            // The delete mark is a 20dp square pinned to the top end corner of the cell.
            int size = DensityUtil.dip2px(activity, 20);
            cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }
        gridLayout.addView(cell, cellParams());
    }

    private GridLayout.LayoutParams cellParams() {
        // Each view gets its own params object because layout params are per view.
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = DensityUtil.dip2px(activity, 72);
        // Cells are square.
        params.height = params.width;
        int margin = DensityUtil.dip2px(activity, 4);
        params.setMargins(margin, margin, margin, margin);
        return params;
    }
}
