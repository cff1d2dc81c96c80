package com.lanvano.jyj.support;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone that the tests and the launcher play, and no more: it starts activities the way the system does
 * (Robolectric's ActivityController: create, start, resume, visible) and keeps the back stack, follows every
 * activity the app starts, hands results back to {@code startActivityForResult} callers, answers picture
 * requests with a named file, and between actions runs the main looper and waits for the app's requests to
 * the stand-in shop server and for its timers. The server runs in-process, once; the app's test application
 * ({@code common.TestMyShopApplication}) reloads its seed for each test. Views are named by their id names.
 */
public class Phone {

    private static final long PATIENCE_MS = 20000;
    private static ShopServer server;
    /** The addresses of the app's requests, oldest first, as the app made them (before the routing setting). */
    private static final List<HttpUrl> made = new CopyOnWriteArrayList<>();

    /** An activity on the back stack, with the request that started it when its caller waits for a result. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final Intent intent;

        Entry(ActivityController<? extends Activity> controller, Activity caller, Intent intent) {
            this.controller = controller;
            this.caller = caller;
            this.intent = intent;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    /** Activities the app started that the phone has yet to open, oldest first, and the requests among them. */
    private final List<Intent> started = new ArrayList<>();
    private final List<ShadowActivity.IntentForResult> requests = new ArrayList<>();
    private Activity last;
    private File picture;
    private int toasts;

    /** The stand-in shop server, started at the first call, with the routing setting pointing at it. */
    public static ShopServer server() {
        if (server == null) {
            server = ShopServer.start();
            System.setProperty("shop.server", server.baseUrl());
            recordRequests();
        }
        return server;
    }

    /** Has the app's one HTTP client note each request's address before it is routed. */
    private static void recordRequests() {
        OkHttpClient.Builder builder = OkHttpUtils.getInstance().getOkHttpClient().newBuilder();
        builder.interceptors().add(0, chain -> {
            made.add(chain.request().url());
            return chain.proceed(chain.request());
        });
        try {
            Field client = OkHttpUtils.class.getDeclaredField("okHttpClient");
            client.setAccessible(true);
            client.set(OkHttpUtils.getInstance(), builder.build());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The schemes of the requests the app has made for an operation, such as "act=login&op=register". */
    public static Set<String> schemes(String actAndOp) {
        Set<String> schemes = new TreeSet<>();
        for (HttpUrl url : made) {
            if (("&" + url.query() + "&").contains("&" + actAndOp + "&")) {
                schemes.add(url.scheme());
            }
        }
        return schemes;
    }

    /** Starts the activity as the launcher would, then settles; returns the activity on top. */
    public Activity start(Class<? extends Activity> type) {
        return start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public Activity start(Intent intent) {
        launch(intent, null, false);
        settle();
        return current();
    }

    /** The activity on top of the back stack, or null when the app has closed. */
    public Activity current() {
        return stack.isEmpty() ? null : top().controller.get();
    }

    /**
     * Runs the main looper, follows the activities the app starts and finishes, and waits for requests in
     * flight and for running timers, until nothing more happens.
     */
    public Phone settle() {
        long deadline = System.currentTimeMillis() + PATIENCE_MS;
        boolean drawn = false;
        while (true) {
            // what the app was waiting for before the looper runs: work that ends after this look has already
            // started its activity or posted its result by then, so the looks below still see it
            String waited = busy();
            shadowOf(Looper.getMainLooper()).idle();
            if (followStarted() || popFinished()) {
                drawn = false;
                continue;
            }
            String busy = waited != null ? waited : busy();
            if (busy == null && shadowOf(Looper.getMainLooper()).isIdle()) {
                if (drawn) {
                    showFocus();
                    return this;
                }
                draw();
                drawn = true;
                continue;
            }
            if (busy != null && System.currentTimeMillis() > deadline) {
                throw new AssertionError("手机等得太久：" + busy);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Draws the screen once, as a phone draws its frames (Robolectric draws none): views' running scrolls and
     * slides (a drawer opening, a list flung) move on to where the app's clock has got to.
     */
    private void draw() {
        if (current() != null) {
            for (View window : windows(current())) {
                window.draw(new Canvas());
            }
        }
    }

    /** Taps the shown view with that id name in the topmost window (a dialog, a popup, else the activity). */
    public Phone tap(String idName) {
        return click(find(topWindow(), idName));
    }

    /** Taps the view with that id name inside row n of the list (AdapterView or RecyclerView). */
    public Phone tap(String listIdName, int n, String idName) {
        return click(find(rowView(find(topWindow(), listIdName), n), idName));
    }

    /** Types the text into the field (replacing what it held); the field takes the focus. */
    public Phone type(String idName, String text) {
        return type((EditText) find(topWindow(), idName), text);
    }

    /** Types the text into the field inside row n of the list (replacing what it held). */
    public Phone type(String listIdName, int n, String idName, String text) {
        return type((EditText) find(rowView(find(topWindow(), listIdName), n), idName), text);
    }

    private Phone type(EditText field, String text) {
        focus(field);
        field.setText(text);
        return settle();
    }

    /** Presses the keyboard's action key (search, done...) in the field. */
    public Phone enter(String idName) {
        TextView field = (TextView) find(topWindow(), idName);
        focus(field);
        int action = field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION;
        field.onEditorAction(action == 0 ? android.view.inputmethod.EditorInfo.IME_ACTION_DONE : action);
        return settle();
    }

    /** The user's finger in the field: it takes the focus. */
    private void focus(TextView field) {
        field.requestFocus();
        showFocus();
    }

    /**
     * Robolectric's activity answers getCurrentFocus() from a field of its own: hand it the focused view of
     * the activity's window, as a phone's activity gives it.
     */
    private void showFocus() {
        Activity activity = current();
        if (activity != null) {
            shadowOf(activity).setCurrentFocus(activity.getWindow().getDecorView().findFocus());
        }
    }


    /**
     * Taps row n of the list, header rows counted as the list counts them; a row that takes its own taps
     * (its view has a click listener) gets the tap itself, as on a phone, instead of the list.
     */
    public Phone row(String listIdName, int n) {
        AdapterView<?> list = (AdapterView<?>) find(topWindow(), listIdName);
        View row = rowView(list, n);
        if (row.hasOnClickListeners()) {
            return click(row);
        }
        list.performItemClick(row, n, list.getItemIdAtPosition(n));
        return settle();
    }

    /** Presses the back key in the topmost window. */
    public Phone back() {
        View window = topWindow();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return settle();
    }

    /**
     * Lets the app's clock run on by that many seconds (delayed messages fall due), and draws a frame: each
     * view's scroll animation (a drawer sliding in, a pager settling) moves on as a phone's drawing moves it.
     */
    public Phone wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return settle();
    }

    /** The picture that answers the app's next gallery, camera or crop requests (null: the user cancels). */
    public Phone picture(File file) {
        picture = file;
        return this;
    }

    /**
     * Holds the picture in the image file before the camera that the top activity has open: the camera
     * delivers one preview frame of it (NV21, the picture's brightness) to the activity's preview callback.
     */
    public Phone scan(File image) {
        Camera camera = null;
        for (Class<?> c = current().getClass(); camera == null && c != Activity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getType() == Camera.class && get(field, current()) != null) {
                    camera = (Camera) get(field, current());
                }
            }
        }
        if (camera == null) {
            throw new AssertionError("没有打开的相机");
        }
        BufferedImage picture;
        try {
            picture = ImageIO.read(image);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        if (picture == null) {
            throw new AssertionError("不是图片：" + image);
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, width * height, frame.length, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = picture.getRGB(x, y);
                frame[y * width + x] = (byte) ((299 * (rgb >> 16 & 0xff) + 587 * (rgb >> 8 & 0xff) + 114 * (rgb & 0xff)) / 1000);
            }
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(width, height);
        camera.setParameters(parameters);
        // the app's background decoding runs at once, so that its result is on the main looper when the phone settles
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            shadowOf(camera).invokePreviewCallback(frame);
        } finally {
            ShadowPausedAsyncTask.overrideExecutor(null);
        }
        return settle();
    }

    /** The text of the latest toast, or null. */
    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The shown view with that id name in the topmost window. */
    @SuppressWarnings("unchecked")
    public <T extends View> T view(String idName) {
        return (T) find(topWindow(), idName);
    }

    /**
     * What the screen shows: the activity, its shown views (id name, class, text, states), the rows of its
     * lists, then each dialog or popup over it, and a toast shown since the last look.
     */
    public String screen() {
        Activity activity = current();
        if (activity == null) {
            return "== (没有打开的页面：应用已关闭) ==\n";
        }
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + " ==\n");
        for (View window : windows(activity)) {
            if (window != activity.getWindow().getDecorView()) {
                out.append("-- ").append(windowName(window)).append(" --\n");
            }
            dump(window, out);
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            out.append("toast: ").append(toast()).append('\n');
        }
        return out.toString();
    }

    // ---- the back stack ----

    private Entry top() {
        return stack.get(stack.size() - 1);
    }

    /** Opens the intent's activity; one the app starts may come back to the front (singleTask). */
    private void launch(Intent intent, Activity caller, boolean byApp) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("没有这个页面：" + intent, e);
        }
        if (byApp && bringToFront(intent, type)) {
            return;
        }
        Activity below = current();
        if (below != null) {
            top().controller.pause();
        }
        Entry entry = new Entry(Robolectric.buildActivity(type, parcelled(intent, type)), caller, intent);
        stack.add(entry);
        last = entry.controller.get();
        try {
            entry.controller.setup();
        } catch (RuntimeException e) {
            stack.remove(entry);
            if (below != null) {
                top().controller.resume();
            }
            throw e;
        }
        if (below != null) {
            stack.get(stack.size() - 2).controller.stop();
        }
    }

    /**
     * The intent as a phone hands it over: a copy made through a Parcel, so that the receiver never
     * shares the sender's extras objects.
     */
    private static Intent parcelled(Intent intent, Class<?> receiver) {
        if (intent == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(receiver.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * An activity the manifest declares singleTask that is already on the stack comes back to the front
     * with the new intent, and the activities above it close, as on a phone; true if so.
     */
    private boolean bringToFront(Intent intent, Class<? extends Activity> type) {
        int launchMode;
        try {
            launchMode = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        int index = -1;
        for (int i = 0; i < stack.size(); i++) {
            if (type.isInstance(stack.get(i).controller.get())) {
                index = i;
            }
        }
        if (launchMode != ActivityInfo.LAUNCH_SINGLE_TASK || index < 0) {
            return false;
        }
        while (stack.size() > index + 1) {
            Entry above = stack.remove(stack.size() - 1);
            if (stack.size() == index + 1) {
                above.controller.pause().stop();
            }
            above.controller.destroy();
        }
        Entry entry = top();
        entry.controller.newIntent(parcelled(intent, type));
        entry.controller.restart().resume();
        last = entry.controller.get();
        return true;
    }

    /**
     * Follows one activity the app started, the oldest first as a phone opens them (Robolectric hands them
     * back newest first); true if there was one.
     */
    private boolean followStarted() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(0, next);
        }
        for (ShadowActivity.IntentForResult next; last != null && (next = shadowOf(last).getNextStartedActivityForResult()) != null; ) {
            requests.add(0, next);
        }
        if (started.isEmpty()) {
            return false;
        }
        Intent intent = started.remove(0);
        ShadowActivity.IntentForResult request = null;
        for (ShadowActivity.IntentForResult made : requests) {
            request = made.intent == intent ? made : request;
        }
        requests.remove(request);
        Activity caller = request != null && request.requestCode >= 0 ? current() : null;
        String target = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
        if (target.startsWith(app.getPackageName() + ".")) {
            launch(intent, caller, true);
        } else if (caller != null) {
            answerOutside(caller, intent);
        } else {
            System.out.println("(打开应用外的页面：" + intent + ")");
        }
        return true;
    }

    /** Answers a request to another app: a picture when one is named and asked for, else the user cancels. */
    private void answerOutside(Activity caller, Intent request) {
        String action = String.valueOf(request.getAction());
        boolean wantsPicture = action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT)
                || action.equals(MediaStore.ACTION_IMAGE_CAPTURE) || action.equals("com.android.camera.action.CROP");
        Intent data = null;
        if (wantsPicture && picture != null) {
            data = new Intent().setData(Uri.fromFile(picture));
            if (!action.equals(Intent.ACTION_PICK) && !action.equals(Intent.ACTION_GET_CONTENT)) {
                data.putExtra("data", BitmapFactory.decodeFile(picture.getPath()));
                Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                copy(picture, output);
            }
        }
        ActivityController<? extends Activity> controller = top().controller;
        controller.pause();
        shadowOf(caller).receiveResult(request, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        controller.resume();
    }

    private static void copy(File from, Uri to) {
        if (to != null && to.getPath() != null) {
            try {
                Files.copy(from.toPath(), new File(to.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Closes one finished activity, handing its result to its caller; true if there was one. */
    private boolean popFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            if (!entry.controller.get().isFinishing()) {
                continue;
            }
            boolean onTop = i == stack.size() - 1;
            stack.remove(i);
            if (onTop) {
                entry.controller.pause();
                if (entry.caller != null && !entry.caller.isDestroyed()) {
                    ShadowActivity finished = shadowOf(entry.controller.get());
                    shadowOf(entry.caller).receiveResult(entry.intent, finished.getResultCode(),
                            parcelled(finished.getResultIntent(), entry.caller.getClass()));
                }
                if (!stack.isEmpty()) {
                    top().controller.restart().resume();
                }
                entry.controller.stop();
            }
            entry.controller.destroy();
            return true;
        }
        return false;
    }

    /** What the phone still waits for: requests in flight to the shop server, or an activity's running timer. */
    private String busy() {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        List<Call> calls = new ArrayList<>(dispatcher.runningCalls());
        calls.addAll(dispatcher.queuedCalls());
        for (Call call : calls) {
            // the IM socket's long polls never end: they are not waited for
            if (!call.request().url().encodedPath().startsWith("/socket.io")) {
                return "请求 " + call.request().url();
            }
        }
        for (Entry entry : stack) {
            for (Class<?> c = entry.controller.get().getClass(); c != Activity.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.getType() == java.util.Timer.class && get(field, entry.controller.get()) != null) {
                        return c.getSimpleName() + " 的定时器";
                    }
                }
            }
        }
        Thread[] threads = new Thread[Thread.activeCount() + 8];
        for (int i = Thread.enumerate(threads) - 1; i >= 0; i--) {
            // a worker thread of the app's own (new Thread() {...}): its result comes back to the main looper
            if (threads[i].getClass().getName().startsWith("com.lanvano.jyj.")) {
                return "线程 " + threads[i].getClass().getName();
            }
        }
        return null;
    }

    private static Object get(Field field, Object owner) {
        try {
            field.setAccessible(true);
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    // ---- windows and views ----

    /** The activity's windows, bottom first: its own, then the dialogs and popups over it. */
    private static List<View> windows(Activity activity) {
        List<View> windows = new ArrayList<>();
        View decor = activity.getWindow().getDecorView();
        windows.add(decor);
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root != decor && root.getVisibility() == View.VISIBLE && owner(root) == activity) {
                windows.add(root);
            }
        }
        return windows;
    }

    private static Activity owner(View root) {
        android.content.Context context = root.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private View topWindow() {
        Activity activity = current();
        if (activity == null) {
            throw new AssertionError("没有打开的页面：应用已关闭");
        }
        List<View> windows = windows(activity);
        return windows.get(windows.size() - 1);
    }

    private static String windowName(View root) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getWindow() != null && dialog.getWindow().getDecorView() == root) {
                return "对话框 " + dialog.getClass().getSimpleName();
            }
        }
        return "弹窗";
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The first shown view with that id name under root (root included), the top one where views are stacked. */
    private static View find(View root, String idName) {
        View found = search(root, idName);
        if (found == null) {
            throw new AssertionError("屏幕上没有 " + idName + "：\n" + dumpOf(root));
        }
        return found;
    }

    private static View search(View view, String idName) {
        if (!shown(view)) {
            return null;
        }
        if (idName.equals(idName(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean stacked = view instanceof android.widget.FrameLayout; // its last child lies on top, as the user sees it
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = search(group.getChildAt(stacked ? group.getChildCount() - 1 - i : i), idName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Visible, and not a pager's page off its screen (a phone shows a ViewPager's current page only). */
    private static boolean shown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (!(view.getParent() instanceof ViewPager)) {
            return true;
        }
        ViewPager pager = (ViewPager) view.getParent();
        return pager.getWidth() == 0
                || view.getRight() > pager.getScrollX() && view.getLeft() < pager.getScrollX() + pager.getWidth();
    }

    private Phone click(View view) {
        if (!view.isEnabled() || !view.isClickable()) { // a phone's tap does not reach a view that is not clickable
            throw new AssertionError(idName(view) + " 不可点");
        }
        view.performClick();
        return settle();
    }

    /** Row n of the list: its laid-out child when there is one, else the row the adapter makes. */
    private static View rowView(View list, int n) {
        if (list instanceof RecyclerView) {
            RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(n);
            if (holder == null) {
                throw new AssertionError(idName(list) + " 没有第 " + n + " 行");
            }
            return holder.itemView;
        }
        AdapterView<?> adapterView = (AdapterView<?>) list;
        if (n < 0 || n >= adapterView.getCount()) {
            throw new AssertionError(idName(list) + " 只有 " + adapterView.getCount() + " 行，没有第 " + n + " 行");
        }
        View child = adapterView.getChildAt(n - adapterView.getFirstVisiblePosition());
        return child != null ? child : adapterView.getAdapter().getView(n, null, adapterView);
    }

    private static String dumpOf(View root) {
        StringBuilder out = new StringBuilder();
        dump(root, out);
        return out.toString();
    }

    private static void dump(View view, StringBuilder out) {
        if (!shown(view)) {
            return;
        }
        String line = describe(view);
        if (line != null) {
            out.append(line).append('\n');
        }
        if (view instanceof AdapterView || view instanceof RecyclerView) {
            rows(view, out);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), out);
            }
        }
    }

    /** "id (Class) text [states]" for a view with an id or a text; null for others. */
    private static String describe(View view) {
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        boolean hasText = text != null && text.length() > 0;
        boolean frame = view instanceof ViewGroup && !(view instanceof AdapterView) && id != null
                && "android".equals(view.getResources().getResourcePackageName(view.getId()));
        if (frame || id == null && !hasText && !(view instanceof EditText)) {
            return null; // the system's own frames (content, parentPanel...) and views that show nothing
        }
        StringBuilder line = new StringBuilder(id == null ? "" : id + " ");
        line.append('(').append(view.getClass().getSimpleName()).append(')');
        if (view instanceof EditText) {
            line.append(" \"").append(text).append('"');
        } else if (hasText) {
            line.append(' ').append(text.toString().replace('\n', ' '));
        }
        CharSequence hint = view instanceof TextView ? ((TextView) view).getHint() : null;
        if (!hasText && hint != null) {
            line.append(" 提示:").append(hint);
        }
        if (view instanceof Checkable) {
            line.append(((Checkable) view).isChecked() ? " [checked]" : " [unchecked]");
        }
        if (view.isSelected()) {
            line.append(" [selected]");
        }
        if (!view.isEnabled()) {
            line.append(" [disabled]");
        }
        return line.toString();
    }

    /** The numbered rows of a list, each as the texts it shows. */
    private static void rows(View list, StringBuilder out) {
        int count = list instanceof RecyclerView
                ? ((RecyclerView) list).getAdapter() == null ? 0 : ((RecyclerView) list).getAdapter().getItemCount()
                : ((AdapterView<?>) list).getCount();
        for (int n = 0; n < count; n++) {
            StringBuilder texts = new StringBuilder();
            try {
                texts(rowView(list, n), texts);
            } catch (AssertionError e) {
                texts.append(" (未显示)");
            }
            out.append("  [").append(n).append(']').append(texts).append('\n');
        }
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(' ').append(id == null ? "" : id + "=").append(((TextView) view).getText().toString().replace('\n', ' '));
            if (view instanceof Checkable && ((Checkable) view).isChecked()) {
                out.append("[checked]");
            }
        } else if (id != null && !(view instanceof ViewGroup)) {
            out.append(' ').append(id);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
