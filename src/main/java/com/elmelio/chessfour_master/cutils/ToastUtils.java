/*
 * Shows short toasts through one shared Toast. init must run first so the static context is set,
 * and show(int) looks up the string before posting.
 */
package com.elmelio.chessfour_master.cutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils
{
    public static Context context;
    /**
     * Reused across calls, so a new message replaces the current toast's text instead of queuing
     * another toast.
     */
    private static Toast toast;

    /**
     * Bound to the main looper when the class loads.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Context applicationContext)
    {
        context = applicationContext.getApplicationContext();
    }

    public static void show(int resId)
    {
        show(context.getString(resId));
    }

    public static void show(final String text)
    {
        // The toast is made and shown on the main looper, so callers on any thread can trigger it.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (toast == null)
                {
                    toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                }
                else
                {
                    toast.setText(text);
                    toast.setDuration(Toast.LENGTH_SHORT);
                }
                toast.show();
            }
        });
    }
}
