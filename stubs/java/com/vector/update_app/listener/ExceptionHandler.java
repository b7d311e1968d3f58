// Stand-in for the UpdateAppUtils library (com.vector.update_app), written from the app's calls: gets
// what goes wrong during the update check.
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
