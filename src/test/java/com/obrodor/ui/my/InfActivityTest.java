/*
 * Checks the profile screen of the signed-in user: the fields it shows, editing the name through
 * InfEditActivity, and picking a head photo. open starts InfActivity before each test and waits
 * for the seeded name 张三, so every test begins with the profile loaded. The edit test builds the
 * started intent into an activity with Robolectric, then starts InfActivity again to see the
 * stored change.
 */
package com.obrodor.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.obrodor.AppTestBase;
import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class InfActivityTest extends AppTestBase {

    private InfActivity inf;

    @Before
    public void open() {
        signIn();
        inf = start(InfActivity.class);
        waitForText(inf, "张三");
    }

    @Test
    public void theProfileShowsTheUser() {
        assertEquals("正常", ((TextView) inf.findViewById(R.id.tv_status)).getText().toString());
        // MOBILE is the account constant inherited from AppTestBase, and the account row must show
        // exactly that value.
        assertEquals(MOBILE, ((TextView) inf.findViewById(R.id.tv_account)).getText().toString());
        assertEquals("zhangsan@example.com", ((TextView) inf.findViewById(R.id.tv_email)).getText().toString());
    }

    @Test
    public void theNameIsEditedAndShownAgain() {
        inf.findViewById(R.id.rl_name).performClick();
        idle();
        Intent edit = nextStarted(inf);
        assertEquals("姓名", edit.getStringExtra("type"));
        // The intent that was started is built into a real activity, so the edit screen gets the
        // 姓名 type it was asked for and shows the current name.
        InfEditActivity e = Robolectric.buildActivity(InfEditActivity.class, edit).setup().get();
        assertEquals("张三", ((EditText) e.findViewById(R.id.et_content)).getText().toString());
        ((EditText) e.findViewById(R.id.et_content)).setText("张三丰");
        clickMenu(e.toolbar, 0);
        // The edit screen finishing marks the end of the save, and the request body is read only
        // after that.
        waitFor("saved", e::isFinishing);
        assertTrue(backend.lastRequest("sys/user/appUpdateUser").body.contains("\"realName\":\"张三丰\""));
        // A fresh InfActivity has to show 张三丰, which shows that the name came back from the
        // backend after the update.
        inf = start(InfActivity.class);
        waitForText(inf, "张三丰");
    }

    @Test
    public void aPickedPhotoIsUploaded() throws Exception {
        inf.findViewById(R.id.iv_head).performClick();
        idle();
        // The head tap shows a popup window, not an activity. Its photo_album entry is what starts
        // the picker.
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.photo_album).performClick();
        Intent picker = nextStarted(inf);
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        File photo = new File(app().getFilesDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Four bytes, the start of the PNG signature, are written so that the picked path
            // names a real file that is not empty.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(new ImageItem(photo.getAbsolutePath()));
        // The picker's result is fed back with ImagePicker's items code and extra, which should
        // lead to the upload request and then the success toast.
        shadowOf(inf).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        waitForRequest("sys/user/uploadPhoto");
        waitForToast("操作成功");
    }
}
