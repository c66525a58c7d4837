/*
 * Stand-in for the maker's rating-reminder module, which no registry serves: it posts the reminders as
 * notifications on its own channel, on the main looper's schedule; a tap on one opens the target activity.
 */
package com.example.tj_notifyrating;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class Module_NotifyRating {
    private final Context context;
    private final Class<?> target;
    private final String packageName;
    private String tag;
    private long firstDelay;
    private int times;
    private long interval;
    private String title;
    private String text;
    private int icon;

    public Module_NotifyRating(Activity activity, Class<?> target, String packageName) {
        this.context = activity.getApplicationContext();
        this.target = target;
        this.packageName = packageName;
    }

    public void setNotificationTag(String tag) {
        this.tag = tag;
    }

    public void setTiming(long firstDelay, int times, long interval) {
        this.firstDelay = firstDelay;
        this.times = times;
        this.interval = interval;
    }

    public void setNotificationContent(String title, String text, int icon) {
        this.title = title;
        this.text = text;
        this.icon = icon;
    }

    public void startNotifying() {
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(packageName, title, NotificationManager.IMPORTANCE_DEFAULT));
        Intent intent = new Intent(context, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final Notification notification = new Notification.Builder(context, packageName)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
                .build();
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 0; i < times; i++) {
            final int id = i;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    manager.notify(tag, id, notification);
                }
            }, firstDelay + i * interval);
        }
    }
}
