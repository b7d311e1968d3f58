/*
 * Binds the LinearLayout with id ll into DeviceTransFertInfActivity's ll field, looking it up
 * under the window's decor view or a given source. unbind() nulls the field and throws if called
 * twice.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class DeviceTransFertInfActivity_ViewBinding implements Unbinder {
    private DeviceTransFertInfActivity target;

    public DeviceTransFertInfActivity_ViewBinding (DeviceTransFertInfActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceTransFertInfActivity_ViewBinding (DeviceTransFertInfActivity target, View source) {
        this.target = target;
        // Throws if the layout has no LinearLayout with this id.
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    public void unbind () {
        DeviceTransFertInfActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll = null;
    }
}
