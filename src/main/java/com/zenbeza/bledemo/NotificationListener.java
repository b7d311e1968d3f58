/*
 * Logs each posted and removed status-bar notification under the tag "zpf", including the posted
 * notification's ticker text, which concatenation prints as "null" when unset.
 */
package com.zenbeza.bledemo;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

public class NotificationListener extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
		Log.i("zpf","open-----"+sbn.toString()); 
		Log.i("zpf", "content-----" + sbn.getNotification().tickerText);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    	    Log.i("zpf","shut-----"+sbn.toString());  
    }
}
