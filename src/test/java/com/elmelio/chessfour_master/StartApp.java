package com.elmelio.chessfour_master;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelio.chessfour_master.ui.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import stub.server.StubServer;

/**
 * The start command (README, "Start the app"); not a test, surefire runs it only when named:
 * mvn -B -q test -Dtest=StartApp -Dsteps="yszcBox tv_close". It starts the stand-in server,
 * launches StartActivity as the launcher does, and for each step taps the view with that id name
 * on the top dialog or screen ("id=text" types text into it, "back" presses Back). After the start
 * and each step it prints the activity and the texts shown, and writes target/screens/NN-step.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** An activity on the back stack, with the intent and request code that started it. */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final IntentForResult started;

        Screen(ActivityController<? extends Activity> controller, IntentForResult started) {
            this.controller = controller;
            this.started = started;
        }
    }

    private final Deque<Screen> stack = new ArrayDeque<>();
    private int shots;
    private int toasts;

    @Test
    public void run() throws Exception {
        StubServer.start();
        // Robolectric's MediaPlayer plays a sound only when it is told the sound's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName());
        stack.push(new Screen(Robolectric.buildActivity(StartActivity.class, launch).setup(), null));
        settle();
        show("start");
        String steps = System.getProperty("steps", "").trim();
        for (String step : steps.isEmpty() ? new String[0] : steps.split("\\s+")) {
            if (stack.isEmpty()) {
                break;
            }
            System.out.println("> " + step);
            step(step);
            settle();
            show(step);
        }
    }

    private void step(String step) {
        Dialog dialog = topDialog();
        if (step.equals("back")) {
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                if (dialog != null) {
                    dialog.dispatchKeyEvent(key);
                } else {
                    top().dispatchKeyEvent(key);
                }
            }
            return;
        }
        String[] parts = step.split("=", 2);
        int id = top().getResources().getIdentifier(parts[0], "id", top().getPackageName());
        if (id == 0) { // the sign-in stand-in's views carry android ids (edit, button1)
            id = top().getResources().getIdentifier(parts[0], "id", "android");
        }
        View view = null;
        if (dialog != null) {
            view = find(dialog.getWindow().getDecorView(), id);
        }
        if (view == null) {
            view = find(top().getWindow().getDecorView(), id);
        }
        if (view == null) {
            System.out.println("(no view \"" + parts[0] + "\" on this screen)");
        } else if (parts.length == 2) {
            ((TextView) view).setText(parts[1]);
        } else {
            while (!view.isClickable() && view.getParent() instanceof View) { // a touch goes up to the clickable parent
                view = (View) view.getParent();
            }
            view.performClick();
        }
    }

    /** The first shown view with that id. */
    private static View find(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper for 1.5 s of app time, following activities as they start and finish. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 30 && !stack.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            Thread.sleep(50);
        }
    }

    private void follow() {
        IntentForResult next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult()) != null) {
            Intent intent = next.intent;
            String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
            Class<? extends Activity> type = null;
            try {
                type = Class.forName(name).asSubclass(Activity.class);
            } catch (Exception e) {
                System.out.println("(outside the app: " + intent + ")");
            }
            if (type != null) {
                stack.peek().controller.pause().stop();
                stack.push(new Screen(Robolectric.buildActivity(type, intent).setup(), next));
            }
        }
        while (!stack.isEmpty() && top().isFinishing()) {
            Screen done = stack.pop();
            done.controller.pause().stop().destroy();
            if (!stack.isEmpty()) {
                if (done.started != null && done.started.requestCode >= 0) {
                    Activity finished = done.controller.get();
                    shadowOf(top()).receiveResult(done.started.intent,
                            shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                }
                stack.peek().controller.restart().resume();
            }
        }
    }

    private Activity top() {
        return stack.peek().controller.get();
    }

    /** The last dialog shown over the top activity. */
    private Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && context == top()) {
                return dialog;
            }
        }
        return null;
    }

    private void show(String step) throws Exception {
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            View toast = ShadowToast.getLatestToast().getView(); // a custom toast (blankj's) holds its text in a view
            TextView message = toast == null ? null : toast.findViewById(android.R.id.message);
            System.out.println("toast: " + (message != null ? message.getText() : ShadowToast.getTextOfLatestToast()));
        }
        if (stack.isEmpty()) {
            System.out.println(ShadowProcess.wasKilled(Process.myPid()) ? "(the app has exited)" : "(no activity left)");
            return;
        }
        View root = top().getWindow().getDecorView();
        System.out.println("activity: " + top().getClass().getSimpleName());
        System.out.println("screen: " + texts(root, new ArrayList<>()));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = topDialog();
        if (dialog != null) {
            View decor = dialog.getWindow().getDecorView();
            System.out.println("dialog: " + texts(decor, new ArrayList<>()));
            canvas.drawColor(0x99000000);
            canvas.translate((root.getWidth() - decor.getWidth()) / 2f, (root.getHeight() - decor.getHeight()) / 2f);
            decor.draw(canvas);
        }
        File file = new File(String.format("target/screens/%02d-%s.png", shots++, step.replaceAll("[^A-Za-z0-9_]", "_")));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + file);
    }

    /** The texts of the shown views, typed ones as id=[text]. */
    private static List<String> texts(View view, List<String> out) {
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof WebView) {
            out.add("page " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString().replace('\n', ' ');
            out.add(view instanceof EditText && view.getId() != View.NO_ID ? view.getResources().getResourceEntryName(view.getId()) + "=[" + text + "]" : text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
