// Stand-in for the UpdateAppUtils library (com.vector.update_app), written from the app's calls: told
// when the user turns the update dialog down.
package com.vector.update_app.listener;

import com.vector.update_app.UpdateAppBean;

public interface IUpdateDialogFragmentListener {
    void onUpdateNotifyDialogCancel(UpdateAppBean updateApp);
}
