/*
 * Draws a 600×600 bitmap centred at (400, 400) in two halves: the top half flat and the bottom
 * half tilted 30 degrees about the centre line by a graphics Camera, which gives a folded-page
 * look.
 */
package com.obrodor.test.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.obrodor.R;
import com.obrodor.Util.BitmapUtil;

public class CameraView extends View {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Camera camera = new Camera();//类似View的工具类，但专门用来实现3D效果

    /**
     * Field initialisers run after the View super constructor, so getContext() is already
     * available here.
     */
    Bitmap bitmap = BitmapUtil.getBitmapFromResource(getContext(),R.mipmap.zxingcode_toman, 600, 600);
    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);

        camera.rotateX(30);//旋转大一点
        camera.setLocation(0, 0, -8);//deepin设为负才能向屏幕外（用户方向去
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画上半部
        canvas.save();                                              //原始状态
        canvas.translate(400, 400);                           //画布移到中点
        // In centred coordinates this keeps x from −300 to 300 and y from −300 to 0, which is
        // screen area 100–700 by 100–400: the top half of the bitmap drawn at (100, 100).
        canvas.clipRect(-300, -300, 300, 0);      //裁剪
        canvas.translate(-400, -400);
        canvas.drawBitmap(bitmap, 100, 100, paint); //正常绘制
        canvas.restore(); //画布恢复

        //画下半部
        canvas.save();                                  //原始状态

        canvas.translate(400,400);              //（1）原始回到中点
        // The camera is applied after moving the origin to the centre, so the tilt pivots on the
        // bitmap's middle row; the clip that follows works in the tilted plane.
        camera.applyToCanvas(canvas);        //（2）应用Camera内容（旋转的错觉）
        canvas.clipRect(-300,  0,  300,  300);//（3）裁剪
        canvas.translate(-400, -400);           //（4）原始左移

        canvas.drawBitmap(bitmap, 100, 100, paint);
        canvas.restore();
    }
}
