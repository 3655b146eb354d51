// Stand-in for Unity's engine class (Unity is an engine and is not here): UnitySendMessage records each
// call in order and prints it, as the game would receive it.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    /** Each call's game object, method and message, in order. */
    public static final List<String[]> messages = new ArrayList<>();

    /**
     * Unlike Unity's native method, this delivers nothing to a game object.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        messages.add(new String[] {gameObject, method, message});
        System.out.println("UnitySendMessage(" + gameObject + ", " + method + ", " + message + ")");
    }
}
