package com.lanvano.jyj.support;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.widget.AdapterView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * Runs the app under Robolectric on the {@link Phone}, with the stand-in shop server in-process, from
 * WelcomeActivity (or the activity named as the first argument, like {@code am start}), and reads commands
 * from standard input, one a line; after each it settles and prints the screen:
 * {@code screen}, {@code tap <id>}, {@code tap <listId> <n> <id>}, {@code type <id> <text>},
 * {@code type <listId> <n> <id> <text>} (a field in a list row), {@code enter <id>}, {@code row <listId> <n>},
 * {@code back}, {@code wait <s>}, {@code picture <file>}, {@code scan <image>} (the camera sees it),
 * {@code start <Activity>}, {@code quit}. Lines starting with # are skipped. Not a test: surefire's default includes leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        System.setProperty("launcher.start", args.length > 0 ? args[0] : "WelcomeActivity");
        Result result = new JUnitCore().run(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        Phone phone = new Phone();
        String line = "start " + System.getProperty("launcher.start", "WelcomeActivity");
        do {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            out.println("> " + line);
            String[] word = line.split("\\s+", 3);
            try {
                switch (word[0]) {
                    case "quit":
                        return;
                    case "screen":
                        phone.settle();
                        break;
                    case "tap":
                        String[] tap = line.split("\\s+");
                        if (tap.length == 4) {
                            phone.tap(tap[1], Integer.parseInt(tap[2]), tap[3]);
                        } else {
                            phone.tap(word[1]);
                        }
                        break;
                    case "type":
                        String[] type = line.split("\\s+", 5);
                        if (type.length == 5 && type[2].matches("\\d+") && phone.view(type[1]) instanceof AdapterView) {
                            phone.type(type[1], Integer.parseInt(type[2]), type[3], type[4]);
                        } else {
                            phone.type(word[1], word.length > 2 ? word[2] : "");
                        }
                        break;
                    case "enter":
                        phone.enter(word[1]);
                        break;
                    case "row":
                        phone.row(word[1], Integer.parseInt(word[2]));
                        break;
                    case "back":
                        phone.back();
                        break;
                    case "wait":
                        phone.wait(Integer.parseInt(word[1]));
                        break;
                    case "picture":
                        phone.picture(new File(word[1]));
                        break;
                    case "scan":
                        phone.scan(new File(word[1]));
                        break;
                    case "start":
                        phone.start(activity(word[1]));
                        break;
                    default:
                        out.println("命令：screen | tap <id> | tap <列表id> <n> <id> | type <id> <文字> | type <列表id> <n> <id> <文字>"
                                + " | enter <id>"
                                + " | row <列表id> <n> | back | wait <秒> | picture <文件> | scan <图片> | start <页面> | quit");
                }
            } catch (AssertionError | IllegalArgumentException e) {
                out.println("! " + e.getMessage()); // what the phone could not do
            } catch (Throwable e) {
                e.printStackTrace(out); // the app crashed
            }
            out.print(phone.screen());
        } while ((line = in.readLine()) != null);
    }

    /** The app's activity with that class name (simple or full), as the manifest declares it. */
    private static Class<? extends Activity> activity(String name) throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (ActivityInfo info : pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.equals(name) || info.name.endsWith("." + name)) {
                return Class.forName(info.name).asSubclass(Activity.class);
            }
        }
        throw new IllegalArgumentException("清单里没有这个页面：" + name);
    }
}
