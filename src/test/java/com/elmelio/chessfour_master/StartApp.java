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
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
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
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.server.StubServer;

/**
 * The start command (README, "Start the app"); not a test, surefire runs it only when named:
 * mvn -B -q test -Dtest=StartApp -Dsteps="yszcBox tv_close". It starts the stand-in server,
 * launches StartActivity as the launcher does, and for each step taps the view with that id name
 * on the top dialog or screen, or else the view or list row that shows that text ("id=text" types
 * text into it, "id@x,y" touches it at that point in its own pixels, "back" presses Back). After the
 * start and each step it prints the activity and the texts shown, the texts of messages, dialogs and
 * screens that showed during the step and are gone at its end, and writes target/screens/NN-step.png.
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

    private static final Pattern TOUCH = Pattern.compile("(\\w+)@(\\d+),(\\d+)");

    private final Deque<Screen> stack = new ArrayDeque<>();
    private int shots;
    private int toasts;
    /** The texts seen during the step and the view that showed each, by the screen or dialog that showed them. */
    private final Map<String, Map<String, View>> seen = new LinkedHashMap<>();
    private int dialogsBefore;

    @Test
    public void run() throws Exception {
        StubServer.start();
        File[] old = new File("target/screens").listFiles(); // this run's pictures only
        for (File file : old == null ? new File[0] : old) {
            file.delete();
        }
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
            seen.clear();
            dialogsBefore = ShadowDialog.getShownDialogs().size();
            Map<String, Map<String, View>> before = look(new LinkedHashMap<>(), false);
            step(step);
            settle();
            showGone(before);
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
        Matcher touch = TOUCH.matcher(step);
        boolean touching = touch.matches();
        String[] parts = touching ? new String[]{touch.group(1)} : step.split("=", 2);
        int id = top().getResources().getIdentifier(parts[0], "id", top().getPackageName());
        if (id == 0) { // the sign-in stand-in's views carry android ids (edit, button1)
            id = top().getResources().getIdentifier(parts[0], "id", "android");
        }
        View view = findOnTop(dialog, id);
        if (view == null && parts.length == 1 && !touching) { // no id name there: a shown text
            view = findOnTop(dialog, step);
        }
        if (view == null) {
            System.out.println("(no view \"" + parts[0] + "\" on this screen)");
        } else if (touching) { // a finger down and up at that point, through the view's window
            int[] at = new int[2];
            view.getLocationInWindow(at);
            long time = SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent event = MotionEvent.obtain(time, time, action,
                        at[0] + Integer.parseInt(touch.group(2)), at[1] + Integer.parseInt(touch.group(3)), 0);
                view.getRootView().dispatchTouchEvent(event);
                event.recycle();
            }
        } else if (parts.length == 2) {
            ((TextView) view).setText(parts[1]);
        } else {
            while (!view.isClickable() && view.getParent() instanceof View) { // a touch goes up to the clickable parent
                if (view.getParent() instanceof AdapterView) { // or to the list whose row it is
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                    return;
                }
                view = (View) view.getParent();
            }
            view.performClick();
        }
    }

    /** The first shown view with that id or text on the dialog, else on the top screen. */
    private View findOnTop(Dialog dialog, Object idOrText) {
        View view = dialog == null ? null : find(dialog.getWindow().getDecorView(), idOrText);
        return view != null ? view : find(top().getWindow().getDecorView(), idOrText);
    }

    /** The first shown view with that id (an Integer) or showing that text (a String). */
    private static View find(View view, Object idOrText) {
        if (view.isShown() && (idOrText.equals(view.getId()) || view instanceof TextView
                && ((TextView) view).getText().toString().trim().equals(idOrText))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), idOrText);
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
            look(seen, true);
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
                look(seen, true);
            }
        }
        while (!stack.isEmpty() && top().isFinishing()) {
            look(seen, true);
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
            if (dialog.isShowing() && activity(dialog) == top()) {
                return dialog;
            }
        }
        return null;
    }

    private static Context activity(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /**
     * Adds the texts that the top screen and the dialogs show (and, closedToo, those of the dialogs
     * shown during the step and already closed) to the sets of their screen ("Name" or "Name dialog").
     */
    private Map<String, Map<String, View>> look(Map<String, Map<String, View>> into, boolean closedToo) {
        if (!stack.isEmpty()) {
            add(into, top().getClass().getSimpleName(), top().getWindow().getDecorView());
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = 0; i < dialogs.size(); i++) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() || closedToo && i >= dialogsBefore) {
                add(into, activity(dialog).getClass().getSimpleName() + " dialog", dialog.getWindow().getDecorView());
            }
        }
        return into;
    }

    private static void add(Map<String, Map<String, View>> into, String screen, View root) {
        Map<String, View> shown = into.computeIfAbsent(screen, name -> new LinkedHashMap<>());
        texts(root, new LinkedHashMap<>()).forEach((view, text) -> shown.put(text, view));
    }

    /**
     * Prints the texts seen during the step that were not shown before it and are not shown now, where the
     * view that showed them is gone too (not a view that now shows another text, such as a countdown).
     */
    private void showGone(Map<String, Map<String, View>> before) {
        Map<String, Map<String, View>> now = look(new LinkedHashMap<>(), false);
        for (Map.Entry<String, Map<String, View>> entry : seen.entrySet()) {
            Set<String> gone = new LinkedHashSet<>();
            entry.getValue().forEach((text, view) -> {
                if (!view.isShown() && !before.getOrDefault(entry.getKey(), Map.of()).containsKey(text)
                        && !now.getOrDefault(entry.getKey(), Map.of()).containsKey(text)) {
                    gone.add(text);
                }
            });
            if (!gone.isEmpty()) {
                System.out.println("gone: " + entry.getKey() + ": " + gone);
            }
        }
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
        System.out.println("screen: " + texts(root, new LinkedHashMap<>()).values());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = topDialog();
        if (dialog != null) {
            View decor = dialog.getWindow().getDecorView();
            System.out.println("dialog: " + texts(decor, new LinkedHashMap<>()).values());
            canvas.drawColor(0x99000000);
            canvas.translate((root.getWidth() - decor.getWidth()) / 2f, (root.getHeight() - decor.getHeight()) / 2f);
            decor.draw(canvas);
        }
        File file = new File(String.format("target/screens/%02d-%s.png", shots++, step.replaceAll("[^\\p{L}\\p{N}_]", "_")));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + file);
    }

    /** The texts of the shown views, by view: typed ones as id=[text], ticks as [x] or [ ] before it. */
    private static Map<View, String> texts(View view, Map<View, String> out) {
        if (view.getVisibility() != View.VISIBLE) { // from a window's root, as isShown() (also for a closed one)
            return out;
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString().replace('\n', ' ') : "";
        if (view instanceof EditText && view.getId() != View.NO_ID && !text.isEmpty()) {
            text = view.getResources().getResourceEntryName(view.getId()) + "=[" + text + "]";
        }
        if (view instanceof Checkable) {
            text = (((Checkable) view).isChecked() ? "[x] " : "[ ] ") + text;
        }
        if (view instanceof WebView) {
            text = "page " + shadowOf((WebView) view).getLastLoadedUrl();
        }
        if (!text.trim().isEmpty()) {
            out.put(view, text.trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
