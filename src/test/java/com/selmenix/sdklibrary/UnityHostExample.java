/*
 * Replays a text file of SdkBridge calls against a launched game activity and prints each Unity
 * message as it arrives, plus any String return value. Each line is parsed by the parameter types
 * of the matching SdkBridge method and invoked statically, then idle() runs so that posted replies
 * are printed after the call that caused them.
 */
package com.selmenix.sdklibrary;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/**
 * Plays Unity's part: launches the app, then makes the SdkBridge calls of the file named by -Dcalls, one a
 * line (the method's name, then its arguments split on spaces; the last keeps its spaces), and prints what
 * Unity received and what each call returned. Run: mvn -B -ntp test -Dtest=UnityHostExample -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /**
     * Only methods whose parameters all have these types can be called, since text is converted
     * only to int, boolean or String.
     */
    private static final List<Class<?>> UNITY_TYPES = Arrays.asList(String.class, int.class, boolean.class);

    @Test
    public void playUnity() throws Exception {
        Intent game = SdkBridgeTestBase.launchFromLauncher();
        Robolectric.buildActivity(Class.forName(game.getComponent().getClassName()).asSubclass(Activity.class), game)
                .setup();
        // Counts the UnityPlayer lines already printed, so each message appears once, after the
        // call that produced it.
        int printed = 0;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) continue;
            String[] call = line.trim().split(" ", 2);
            Method method = unityMethod(call[0]);
            Class<?>[] types = method.getParameterTypes();
            // The limit of types.length keeps spaces in the last argument: "TrackEvent ClientLogin
            // level 3" gives "ClientLogin" and "level 3". A line with fewer words than parameters
            // throws ArrayIndexOutOfBoundsException.
            String[] parts = call.length < 2 ? new String[] {""} : call[1].split(" ", types.length);
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = types[i] == int.class ? Integer.parseInt(parts[i])
                        : types[i] == boolean.class ? Boolean.parseBoolean(parts[i]) : parts[i];
            }
            Object returned = method.invoke(null, args);
            SdkBridgeTestBase.idle();
            List<String> received = SdkBridgeTestBase.logs("UnityPlayer");
            for (; printed < received.size(); printed++) System.out.println(received.get(printed));
            if (method.getReturnType() == String.class) System.out.println(call[0] + " returned " + returned);
        }
    }

    private static Method unityMethod(String name) throws NoSuchMethodException {
        for (Method method : SdkBridge.class.getMethods()) {
            // With overloads, the first match in getMethods order wins, and that order is not
            // specified.
            if (method.getName().equals(name) && UNITY_TYPES.containsAll(Arrays.asList(method.getParameterTypes()))) {
                return method;
            }
        }
        throw new NoSuchMethodException("SdkBridge." + name);
    }
}
